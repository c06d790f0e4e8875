package androidx.lifecycle.runtime;

/** R class */
public final class R {
  private R() {}

  public static final class id {
    /**
     * The ResId of {@code androidx.lifecycle.runtime:view_tree_lifecycle_owner}.
     */
    public static int view_tree_lifecycle_owner = 2131297720;

    private id() {}
  }
}
