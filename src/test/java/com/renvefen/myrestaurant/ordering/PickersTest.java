/*
 * Checks that the dish and table pickers, fed with data that sign-in stored in the local SQLite
 * database, return the chosen item. It also checks that the websocket trial screen logs the feed's
 * message for an order posted straight to the server. Each test starts and resets TestServer
 * first, and signIn and tap come from OrderingTest.
 */
package com.renvefen.myrestaurant.ordering;

import static com.renvefen.myrestaurant.ordering.OrderingTest.signIn;
import static com.renvefen.myrestaurant.ordering.OrderingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.StartTest;
import com.renvefen.myrestaurant.TestServer;
import com.renvefen.myrestaurant.Pruebas.WebSocketExamplehttp;
import com.renvefen.myrestaurant.ui.Pedidos.SeleccionMesaMeseros;
import com.renvefen.myrestaurant.ui.Pedidos.SeleccionPlatillo;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A dish picker and the table picker, both over what sign-in stored, and the order feed's trial screen. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Before
    public void server() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void theDishPickerReturnsTheChosenDish() {
        // Called only for what sign-in stores locally. Its intent goes unused, and stored reads
        // that data below.
        signIn();
        SeleccionPlatillo picker = Robolectric.buildActivity(SeleccionPlatillo.class, new Intent()
                .putExtra("JsonPlatillos", stored("select JsonPlatillos from MenuPletillos"))
                .putExtra("JsonMenus", stored("select JsonMenus from MenuPletillos")).putExtra("Cliente", 0)).setup().get();
        tap(picker.getWindow().getDecorView(), "Bebidas");
        tap(picker.getWindow().getDecorView(), "Refresco");
        // No size or quantity is picked, so the result carries the Refresco's 25.00 price and
        // quantity 1.
        picker.findViewById(R.id.botonagregaralregistro).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent dish = shadowOf(picker).getResultIntent();
        assertTrue(dish.getStringExtra("platillo").contains("\"plat-refresco\""));
        assertEquals("25.00", dish.getStringExtra("preciotamanoplatillo"));
        assertEquals("1", dish.getStringExtra("cantidad"));
    }

    @Test
    public void theTablePickerReturnsTheChosenTable() {
        signIn();
        SeleccionMesaMeseros picker = Robolectric.buildActivity(SeleccionMesaMeseros.class,
                new Intent().putExtra("json", stored("select jmesas from Mesas"))).setup().get();
        // A single tap on the table returns its result at once, with no confirm step.
        tap(picker.getWindow().getDecorView(), "Terraza");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent table = shadowOf(picker).getResultIntent();
        assertEquals("3", table.getStringExtra("NumeroMesa"));
        assertEquals("6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c23", table.getStringExtra("UUIDMesa"));
        assertEquals("Si", table.getStringExtra("essumesa"));
    }

    @Test
    public void theTrialScreenReceivesTheFeedsMessageForAStoredOrder() throws Exception {
        Robolectric.buildActivity(WebSocketExamplehttp.class).setup();
        // The post waits for the socket to connect; otherwise the feed message could arrive before
        // anything listens.
        TestServer.await(() -> logged("WebSocket conectado."));
        JSONArray dish = new JSONArray().put(1).put(new JSONArray().put("3").put("plat-refresco").put("").put("").put("")
                .put("").put("").put("").put("").put("Refresco")).put("").put(new JSONArray()).put("").put("").put("")
                .put("").put("1").put(0).put("cantidadplatillo1234").put("25.00").put("Lata").put("").put("");
        // Posted straight to the fast-food order endpoint the app uses, with no ordering screens
        // involved.
        String reply = post("MedioPago=Efectivo&UUIDMesero=" + StartTest.WAITER + "&UUDIRestaurante=6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01"
                + "&Json=" + URLEncoder.encode(new JSONArray().put(new JSONArray().put("Cliente 1").put("").put("")
                .put(new JSONArray().put(dish)).put("")).toString(), "UTF-8"));
        // Element 2 of the JSON reply is the stored order's folio, which the feed message must
        // carry.
        String folio = new JSONArray(reply).getString(2);
        TestServer.await(() -> logged("\"Folio\":\"" + folio + "\""));
    }

    private static String stored(String sql) {
        // Opens the app's own database by its name, so it reads the rows that sign-in wrote.
        SQLiteDatabase db = new AdminSqliteOpenHelper(RuntimeEnvironment.getApplication(), "oriyarommisrestaurantes",
                null, R.string.Bdversion).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, null)) {
            // Only the first column of the first row is returned.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private static boolean logged(String text) {
        // ShadowLog keeps every Log call, so this searches the messages logged under the
        // websockets tag.
        return ShadowLog.getLogsForTag("websockets").stream().anyMatch(l -> l.msg.contains(text));
    }

    private static String post(String form) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.urlserverAPP)
                + "/GuardandoPedidosComidaRapidaV1.php").openConnection();
        // Enabling output makes the request a POST that carries the form body.
        con.setDoOutput(true);
        try (OutputStream out = con.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request, and HttpURLConnection throws here on an error
        // status.
        try (InputStream in = con.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
