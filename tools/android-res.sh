#!/usr/bin/env bash
# Android resources + AAR classes for a plain Maven build (run by maven-antrun at generate-sources).
#  1. installs Debian's aapt + android-framework-res (+unzip) when missing (fresh CI machine)
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}:
#     classes.jar (+libs/*.jar) -> target/classes (main) or target/test-classes (test)
#  3. aapt pass 1 (no pins) -> names of all resources; public.xml pinning every R.java field of
#     src/main/java/**/R.java to its value; aapt pass 2 -> target/aapt/resources.ap_ + R sources
#  4. drops aapt's R.java for packages that ship their own R.java, checks the pinned ids
#  5. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
A=$T/aapt; GEN=$T/generated-sources/aapt

need=""
command -v aapt >/dev/null || need="$need aapt"
[ -f $FW ] || need="$need android-framework-res"
command -v unzip >/dev/null || need="$need unzip"
if [ -n "$need" ]; then
  echo "android-res: installing$need"
  [ "$(id -u)" = 0 ] || { echo "android-res: needs root for: apt-get install -y$need" >&2; exit 1; }
  apt-get update -q >/dev/null && DEBIAN_FRONTEND=noninteractive apt-get install -y -q $need >/dev/null
fi

rm -rf "$A" "$GEN"; mkdir -p "$A/res" "$GEN" "$T/classes" "$T/test-classes"
S=(); PKGS=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    [ $scope = test ] && [ -f "$T/aar/main/${aar##*/}" ] && continue   # test scope copy lists all AARs
    d=${aar%.aar}; rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x META-INF/MANIFEST.MF 2>/dev/null
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      # aapt (v1) knows <item type="id" name="x"/> but not aapt2's <id name="x"/>
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
      S+=(-S "$d/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
[ -d "$B/src/main/res" ] && cp -r "$B/src/main/res/." "$A/res/"
# aapt (v1) has no res/navigation: move each graph to res/xml and alias it as a navigation resource
for f in "$A"/res/navigation*/*.xml; do
  [ -f "$f" ] || continue
  dir=$(basename "$(dirname "$f")"); name=$(basename "$f" .xml)
  mkdir -p "$A/res/xml${dir#navigation}"; mv "$f" "$A/res/xml${dir#navigation}/navigation__$name.xml"
  echo "  <item type=\"navigation\" name=\"$name\">@xml/navigation__$name</item>" >> "$A/nav.body"
done
rm -rf "$A"/res/navigation*
if [ -f "$A/nav.body" ]; then mkdir -p "$A/res/values"
  { echo '<resources>'; sort -u "$A/nav.body"; echo '</resources>'; } > "$A/res/values/zz_navigation.xml"; fi
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
aapt_pkg() { aapt package -f --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$A/res" "${S[@]}" \
  -I $FW "${ASSETS[@]}" --extra-packages "$EXTRA" "$@"; }
dump() { aapt dump resources "$1" | sed -n 's/^ *spec resource 0x\([0-9a-f]*\) [^:]*:\([^/]*\)\/\([^:]*\):.*/\2 \3 \1/p'; }

# pass 1: which resources exist (real names, e.g. style AppTheme.NoActionBar)
aapt_pkg -F "$A/pass1.ap_"
dump "$A/pass1.ap_" > "$A/names.txt"

# fields of every shipped R.java: "type field decimal-id"
find "$B/src/main/java" -name R.java -print0 | xargs -0 awk '
  /static (final )?class [a-z]+/ { for (i = 1; i <= NF; i++) if ($i == "class") t = $(i + 1) }
  /static int [A-Za-z0-9_]+ *= *[0-9]+/ { line = $0; sub(/.*static int /, "", line); gsub(/[ ;]/, "", line)
    split(line, kv, "="); print t, kv[1], kv[2] }' | sort -u > "$A/pins.txt"
awk '{ if (seen[$1" "$2] && seen[$1" "$2] != $3) { print "android-res: conflicting ids for " $1 "/" $2 > "/dev/stderr"; bad = 1 }
       seen[$1" "$2] = $3 } END { exit bad }' "$A/pins.txt"

# public.xml: pin each R.java field that names an existing resource ('.' '-' in names are '_' in R)
awk 'NR == FNR { n = $2; gsub(/[.-]/, "_", n); real[$1" "n] = $2; next }
     ($1" "$2) in real { printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, real[$1" "$2], $3
       # an id made only by @+id in a layout counts as undefined for <public>: declare it
       if ($1 == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", real[$1" "$2]; next }
     { miss++; if (miss <= 10) m = m " " $1 "/" $2 }
     END { if (miss) printf "android-res: %d R.java fields have no resource yet:%s%s\n", miss, m, (miss > 10 ? " ..." : "") > "/dev/stderr" }' \
  "$A/names.txt" "$A/pins.txt" > "$A/public.body"
mkdir -p "$A/res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$A/public.body"; echo '</resources>'; } > "$A/res/values/zz_pinned_public.xml"

# pass 2: the real table + R sources
aapt_pkg -m -J "$GEN" -F "$A/resources.ap_"
# keep the project's own R.java where it ships one (aapt would make a duplicate class)
( cd "$GEN" && find . -name R.java | while read -r r; do if [ -f "$B/src/main/java/$r" ]; then rm "$r"; fi; done )
# check: every pin has its id in the final table
dump "$A/resources.ap_" > "$A/final.txt"
awk 'NR == FNR { n = $2; gsub(/[.-]/, "_", n); id[$1" "n] = $3; next }
     ($1" "$2) in id { want = sprintf("%08x", $3); if (id[$1" "$2] != want) { print "android-res: " $1 "/" $2 " is 0x" id[$1" "$2] " not 0x" want; bad = 1 } else ok++ }
     END { print "android-res: " ok + 0 " R.java ids pinned and verified"; exit bad }' "$A/final.txt" "$A/pins.txt"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
EOF
