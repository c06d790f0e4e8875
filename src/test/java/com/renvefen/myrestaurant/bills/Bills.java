package com.renvefen.myrestaurant.bills;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.TestServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The seeded open order of table 1 (stubs/server/data/seed-bills.sql) and the steps the bills tests share. */
final class Bills {

    static final String RESTAURANTE = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01";
    static final String MESERO = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11";
    static final String GERENTE = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c12";
    static final String MESA = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c21";
    static final String PEDIDO = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b01";
    static final String CLIENTE1 = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b11";
    static final String CLIENTE2 = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b12";
    static final String CLAVE = "4321";

    private Bills() {
    }

    /** Starts the server with fresh data and fills the session as the waiter's sign-in does. */
    static Session signIn() {
        TestServer.start();
        TestServer.reset();
        Session s = (Session) RuntimeEnvironment.getApplication();
        s.setUUIDRestaurante(RESTAURANTE);
        s.setUUIDEmpleado(MESERO);
        s.setNombre("Juan Mesero");
        s.setActivarPropinas("Si");
        s.setActivarFacturacion("No");
        s.setActivarefectivo("Si");
        return s;
    }

    /** Types {@code text} into a field that computes on key events (its last key released). */
    static void type(View field, String text) {
        ((EditText) field).setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
    }

    /** The confirm button of the dialog on top (a SweetAlertDialog). */
    static void confirm() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** The positive button of the AlertDialog on top. */
    static void accept() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static Dialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** The one row of {@code sql}, columns joined by "|". */
    static String row(String sql, Object... params) {
        return String.join("\n", TestServer.query(sql, params));
    }

    /** JsonCompleto as the table's screen passes it: [[client record...]], records by {@link #client}. */
    static String order(JSONArray... clients) throws JSONException {
        JSONArray all = new JSONArray();
        for (JSONArray c : clients) all.put(c);
        return new JSONArray().put(all).toString();
    }

    /** An open client's record: [9] UUIDPedido, [10] name, [12] dishes, [16] state. */
    static JSONArray client(String uuid, String name, JSONArray... dishes) throws JSONException {
        JSONArray d = new JSONArray();
        for (JSONArray x : dishes) d.put(x);
        return slots(29, 9, uuid, 10, name, 12, d, 16, "Abierto");
    }

    /** A dish: [12] unit price, [19] add-ons ([12] price each), [25] discount per unit, [29] units. */
    static JSONArray dish(String price, String units, String discount, String... addOns) throws JSONException {
        JSONArray a = new JSONArray();
        for (String p : addOns) a.put(slots(13, 12, p));
        return slots(30, 12, price, 19, a, 25, discount, 29, units);
    }

    private static JSONArray slots(int n, Object... indexValue) throws JSONException {
        JSONArray a = new JSONArray();
        for (int i = 0; i < n; i++) a.put("");
        for (int i = 0; i < indexValue.length; i += 2) a.put((int) indexValue[i], indexValue[i + 1]);
        return a;
    }
}
