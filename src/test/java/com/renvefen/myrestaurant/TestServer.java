package com.renvefen.myrestaurant;

/**
 * Starts the replacement backend (stubs/server) for tests. It is loaded through the system class loader, so it runs
 * once per JVM outside Robolectric's sandbox, whose class loader would instrument and duplicate it.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the server on 127.0.0.1:8089 unless it already runs, puts the device on a network with internet,
     *  gives it an id and starts Picasso's provider. */
    public static void start() {
        call("start");
        android.net.ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities nc = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(nc).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        // a device has an id; the sales the app sends carry it
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c9a1e2b7d4c60");
        // library manifests are not merged and Robolectric starts no provider: start Picasso's as a device would
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.renvefen.myrestaurant.com.squareup.picasso");
    }

    /** Recreates the server's data from its schema and seed files. */
    public static void reset() {
        call("reset");
    }

    /** Stops the server, as when it can't be reached; the next start() brings it back. */
    public static void stop() {
        call("stop");
    }

    /** Runs the main looper until {@code done} holds, while the app's background threads finish; fails after 15 s. */
    public static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Runs {@code sql} with {@code params} on the server's database (through the system class loader, where it
     *  lives); each row as its columns' text joined by "|". */
    public static java.util.List<String> query(String sql, Object... params) {
        try {
            Object source = ClassLoader.getSystemClassLoader().loadClass("org.h2.jdbcx.JdbcDataSource")
                    .getConstructor().newInstance();
            source.getClass().getMethod("setURL", String.class).invoke(source, "jdbc:h2:mem:restaurante");
            try (java.sql.Connection c = (java.sql.Connection) source.getClass().getMethod("getConnection").invoke(source);
                 java.sql.PreparedStatement st = c.prepareStatement(sql)) {
                for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
                java.util.List<String> rows = new java.util.ArrayList<>();
                try (java.sql.ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        StringBuilder row = new StringBuilder();
                        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                            row.append(i > 1 ? "|" : "").append(rs.getString(i));
                        rows.add(row.toString());
                    }
                }
                return rows;
            }
        } catch (ReflectiveOperationException | java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(String method) {
        try {
            ClassLoader.getSystemClassLoader().loadClass("stubserver.Backend").getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
