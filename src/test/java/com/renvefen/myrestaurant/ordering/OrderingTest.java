/*
 * Drives the fast-food ordering screens under Robolectric against TestServer, then checks what the
 * screens show and what the server stores. The tests chain screens by hand: next builds the
 * activity the previous screen started from its recorded intent, and deliver passes a finished
 * screen's result back to its caller, so a screen must be built with next before its result can be
 * delivered. To find a sale on the server, orders() snapshots the order ids before the sale, and
 * added() is polled until exactly one new id appears. tap matches views by their exact visible
 * text, and PickersTest reuses signIn and tap.
 */
package com.renvefen.myrestaurant.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvefen.myrestaurant.MainActivity;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.StartTest;
import com.renvefen.myrestaurant.TestServer;
import com.renvefen.myrestaurant.ui.Pedidos.AlertPagoCombinado;
import com.renvefen.myrestaurant.ui.Pedidos.CerrarCuentaComidaRapida;
import com.renvefen.myrestaurant.ui.Pedidos.PedidoEmpleado;
import com.renvefen.myrestaurant.ui.Pedidos.PlatilloSeleccionado;
import com.renvefen.myrestaurant.ui.Pedidos.SeleccionPlatilloComidaRapida;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A fast-food order from the drawer's Pedidos screen to the server, its offline queue, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    /**
     * Runs before every test. The server-down test restarts the server in its finally block, so
     * the server is up again for that test's later steps and for the tests after it.
     */
    @Before
    public void server() {
        TestServer.start();
        TestServer.reset();
        // a device has an id, which the sales carry
    }

    @Test
    public void anOrderPaidInCashWithChangeReachesTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        // button15 starts PedidoEmpleado. Building the order screen starts the menu picker at
        // once, since the next line reads that start without any click.
        main.findViewById(R.id.button15).performClick();
        PedidoEmpleado order = next(main, PedidoEmpleado.class);
        SeleccionPlatilloComidaRapida menu = next(order, SeleccionPlatilloComidaRapida.class);
        tap(menu.getWindow().getDecorView(), "Comidas");
        tap(menu.getWindow().getDecorView(), "Hamburguesa");
        PlatilloSeleccionado burger = next(menu, PlatilloSeleccionado.class);
        tap(burger.getWindow().getDecorView(), "Doble");
        // Picks the doneness the server later stores as Medio in Termino.
        burger.findViewById(R.id.contentmediotermino).performClick();
        // the second add-on, after an unchecked one
        ((ViewGroup) burger.findViewById(R.id.contenedorcomplementosadicionales)).getChildAt(1)
                .findViewById(R.id.checkBox).performClick();
        burger.findViewById(R.id.imagenbajarcantidad).performClick(); // stays at 1
        // Raising from 1 gives quantity 2, so the burger counts twice in the $305.00 below.
        burger.findViewById(R.id.imagensubircantidad).performClick();
        burger.findViewById(R.id.botonagregaralregistro).performClick();
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        addDish(menu, "Bebidas", "Refresco");
        // The check action finishes the menu with the chosen dishes, and deliver hands them to the
        // order screen.
        shadowOf(menu).clickMenuItem(R.id.action_check);
        deliver(order, menu);
        assertEquals("$305.00", text(order, R.id.textView148)); // 2 x (120 + 20) + 25

        CerrarCuentaComidaRapida pay = checkout(order);
        pay.findViewById(R.id.efectivoboton).performClick();
        pay.findViewById(R.id.button4).performClick();
        // Confirming opens the cash keypad dialog, which is read through its decor view below.
        tap(dialog(), "Si");
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView rest = keypad.findViewById(R.id.textView158);
        // The keypad shows what is still owed: 305 - 4 = 301.0, shown in red while the amount is
        // positive.
        keypad.findViewById(R.id.button15b).performClick(); // 4: still owed
        assertEquals("301.0", rest.getText().toString());
        assertEquals(Color.RED, rest.getCurrentTextColor());
        keypad.findViewById(R.id.button16d).performClick();
        // Each button16d press adds a 0, so 4 becomes 40 and then 400; 305 - 400 = -95.0, shown in
        // black as change.
        keypad.findViewById(R.id.button16d).performClick(); // 400: change
        assertEquals("-95.0", rest.getText().toString());
        assertEquals(Color.BLACK, rest.getCurrentTextColor());
        // button14 accepts the amount and must finish the payment screen, because deliver asserts
        // that it is finishing.
        keypad.findViewById(R.id.button14).performClick();
        // The snapshot is taken before deliver; the await below then polls until exactly one order
        // id has been added.
        List<String> before = orders();
        deliver(order, pay);

        TestServer.await(() -> added(before) != null);
        // Efectivo holds 305.00, the order total, not the 400 tendered, and the order is stored as
        // Cerrado.
        assertEquals(List.of("ComidaRapida|Cerrado|" + StartTest.WAITER + "|Efectivo|305.00|305.00|305.00"), TestServer.query(
                "SELECT p.Tipo, p.Estatus, p.UUIDMesero, g.MedioPago, g.Subtotal, g.Total, g.Efectivo FROM Pedido p"
                        + " JOIN Pago g ON g.IDPedido = p.IDPedido WHERE p.IDPedido = ?", added(before)));
        List<String> dishes = TestServer.query("SELECT d.Nombre, Tamano, Precio, Cantidad, Termino, Complementos FROM"
                + " PlatilloPedido d JOIN ClientePedido c ON c.IDCliente = d.IDCliente WHERE c.IDPedido = ?"
                + " ORDER BY IDPlatilloPedido", added(before));
        assertEquals(2, dishes.size());
        // Precio is the unit price of the Doble size without the 20 add-on, and Cantidad is 2;
        // Complementos is matched only by its prefix.
        assertTrue(dishes.get(0), dishes.get(0).startsWith("Hamburguesa|Doble|120.00|2|Medio|[[\"2\""));
        // addDish picks no size, yet the Refresco is stored as Lata at 25.00, with no doneness and
        // no add-ons.
        assertTrue(dishes.get(1), dishes.get(1).startsWith("Refresco|Lata|25.00|1||[]"));
    }

    @Test
    public void withTheServerDownTheSaleIsQueuedAndSendAllDeliversIt() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        MainActivity main = screen.get();
        // The server is stopped only after setup, so sign-in and the main screen load while it is
        // up.
        TestServer.stop();
        try {
            PedidoEmpleado order = orderARefresco(main);
            CerrarCuentaComidaRapida pay = checkout(order);
            pay.findViewById(R.id.tarjetadedebitoboton).performClick();
            pay.findViewById(R.id.button4).performClick();
            tap(dialog(), "Si");
            deliver(order, pay);
            // The order screen closes even though the sale could not be sent. Waiting for that
            // keeps the restart from letting the failed send go through.
            TestServer.await(order::isFinishing);
        } finally {
            TestServer.start();
        }
        // The pending list is read after a pause and resume of the main screen; the assertions
        // below expect the queued sale to show by then.
        screen.pause().resume();
        ListView queue = main.findViewById(R.id.listamesascomidarapida);
        assertEquals(1, queue.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpendienteenvio).getVisibility());

        List<String> before = orders();
        // imageView54 sends the queued sales, and the list empties once the server has taken them.
        main.findViewById(R.id.imageView54).performClick();
        TestServer.await(() -> queue.getAdapter().getCount() == 0);
        // The queued debit sale arrives with its 25.00 total in Debito.
        assertEquals(List.of("Tarjeta de Débito|25.00|25.00"),
                TestServer.query("SELECT MedioPago, Total, Debito FROM Pago WHERE IDPedido = ?", added(before)));
        assertEquals(View.GONE, main.findViewById(R.id.viewpendienteenvio).getVisibility());
    }

    @Test
    public void aCombinedPaymentIsRefusedUntilItsRowsCoverTheTotalAndTheServerGetsTheRowsShown() {
        PedidoEmpleado order = orderARefresco(Robolectric.buildActivity(MainActivity.class, signIn()).setup().get());
        CerrarCuentaComidaRapida pay = checkout(order); // 25.00
        pay.findViewById(R.id.pagoconvinadoboton).performClick();
        // A cash part of 10 leaves 25 - 10 owed, shown as -15.0 in red. On this screen the
        // remaining amount is negative while money is owed, the opposite sign to the cash keypad.
        payPart(pay, R.id.efectivoboton, "10");
        assertEquals("-15.0", text(pay, R.id.totalrestanteh));
        assertEquals(Color.RED, ((TextView) pay.findViewById(R.id.totalrestante)).getCurrentTextColor());
        // Saving while the parts fall short is refused with an error dialog, and the payment
        // screen stays open.
        pay.findViewById(R.id.button4).performClick();
        tap(dialog(), "Si");
        assertEquals("Error en Pago Combinado.", title(dialog()));
        assertFalse(pay.isFinishing());

        // The rows now hold cash 10, credit 10 and debit 15, 35 in all.
        payPart(pay, R.id.tarjetadecreditoboton, "10");
        payPart(pay, R.id.tarjetadedebitoboton, "15");
        deletePart(pay, 0); // cash
        // Index 1 still names the credit row after row 0 is deleted, because deleted rows stay in
        // the container, hidden. Only the debit 15 remains, so -10.0 is left.
        deletePart(pay, 1); // credit
        assertEquals("-10.0", text(pay, R.id.totalrestanteh));
        // A new cash part of 10 brings the rows to 25, the order total.
        payPart(pay, R.id.efectivoboton, "10");
        // Only visible rows count, in the order they were added: debit 15, then cash 10.
        assertEquals(List.of("15", "10"), partsShown(pay));
        pay.findViewById(R.id.button4).performClick();
        tap(dialog(), "Si");
        List<String> before = orders();
        deliver(order, pay);
        TestServer.await(() -> added(before) != null);
        // Only the shown rows reach the server: Efectivo 10, Credito 0, Debito 15.
        assertEquals(List.of("Pago Combinado|25.00|10.00|0.00|15.00"), TestServer.query(
                "SELECT MedioPago, Total, Efectivo, Credito, Debito FROM Pago WHERE IDPedido = ?", added(before)));
    }

    @Test
    public void aCombinedPartTakesItsTipAsPercentOrAsMoney() {
        // Built directly with a tip of 10 as a percentage (TipoPropina 1) and 300 still owed.
        AlertPagoCombinado part = Robolectric.buildActivity(AlertPagoCombinado.class, new Intent()
                .putExtra("UUIDPadidoGeneral", "").putExtra("TipoPropina", "1").putExtra("Cantidadpropina", "10")
                .putExtra("CantidadRestante", "-300.0")).setup().get();
        EditText amount = part.findViewById(R.id.cantidadpagocliente2);
        amount.setText("200");
        // The key event triggers the recalculation: 10 percent of 200 is 20, so the total is 220.
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
        assertEquals("20.0", text(part, R.id.propinadinerohiddenpagoconv));
        assertEquals("220.0", text(part, R.id.totalhidden));
        // After the switch the 10 counts as money: 200 + 10 = 210.
        part.findViewById(R.id.imageView35).performClick(); // tip in money
        assertEquals("10.0", text(part, R.id.propinadinerohiddenpagoconv));
        assertEquals("210.0", text(part, R.id.totalhidden));

        amount.setText("300"); // a software keyboard sends no key events
        part.findViewById(R.id.efectivoboton).performClick();
        part.findViewById(R.id.button9).performClick();
        // button9 recomputes from the field's text: 300 plus the money tip of 10 gives 310.0.
        assertEquals("310.0", shadowOf(part).getResultIntent().getStringExtra("TotalFinal"));
    }

    @Test
    public void theSameDishAddedTwiceShowsAndChargesTheSummedQuantity() throws Exception {
        PedidoEmpleado order = Robolectric.buildActivity(PedidoEmpleado.class, new Intent()).setup().get();
        order.findViewById(R.id.contenedoragregarmsa).performClick();
        // The picker's start intent is kept so it can serve as the request that both results
        // answer.
        Intent picker = shadowOf(order).getNextStartedActivity();
        JSONArray dish = new JSONArray();
        for (int i = 0; i < 28; i++) dish.put("");
        dish.put(1, "plat-agua").put(9, "Agua");
        // a dish whose only size has no name: [dish, add-ons, notes, quantity, kind, mixer, doneness, time, price, size, client]
        JSONArray chosen = new JSONArray().put(new JSONArray().put(dish.toString()).put("[]").put("").put("1")
                .put("").put("").put("").put("").put("15.00").put("").put("0"));
        // The same dish arrives twice and shows as one row: 1 + 1 = 2, charged 2 x 15.00 = $30.00.
        for (int i = 0; i < 2; i++)
            shadowOf(order).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("JsonPlatillos", chosen.toString()));
        assertEquals("2", text(order, R.id.cantidadplatillopres));
        assertEquals("$30.00", text(order, R.id.textView148));
    }

    /**
     * The waiter account used for every sale in these tests, and by PickersTest.
     */
    static Intent signIn() {
        return StartTest.signIn("mesero1", "mesero123");
    }

    private static List<String> orders() {
        return TestServer.query("SELECT IDPedido FROM Pedido");
    }

    /** The one order stored since {@code before}, or null. */
    private static String added(List<String> before) {
        // Copied so that removeAll does not touch the list query returned. Any count other than
        // one, whether none yet or several, gives null, and the awaits keep polling.
        List<String> now = new ArrayList<>(orders());
        now.removeAll(before);
        return now.size() == 1 ? now.get(0) : null;
    }

    /** Builds the screen {@code from} started last, which must be a {@code type}. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent it returns, so each start is used once, and a second next
        // on the same screen reads the following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the very intent that was started, so deliver can pass finished.getIntent()
        // back as the request that the caller's receiveResult matches.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void deliver(Activity caller, Activity finished) {
        // Refuses a result from a screen that never called finish; the result code and intent
        // passed on are the ones that screen set.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Clicks the nearest clickable view around the text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Only whole-text matches on shown views count, so hidden copies of a label are skipped.
        // The search is depth-first, and the first match in child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void addDish(SeleccionPlatilloComidaRapida menu, String folder, String dish) {
        tap(menu.getWindow().getDecorView(), folder);
        tap(menu.getWindow().getDecorView(), dish);
        // The dish is added with its default options: no size, doneness or add-on is picked.
        next(menu, PlatilloSeleccionado.class).findViewById(R.id.botonagregaralregistro).performClick();
    }

    /** A new order from the main screen with one Refresco (25.00). */
    private static PedidoEmpleado orderARefresco(MainActivity main) {
        main.findViewById(R.id.button15).performClick();
        PedidoEmpleado order = next(main, PedidoEmpleado.class);
        SeleccionPlatilloComidaRapida menu = next(order, SeleccionPlatilloComidaRapida.class);
        addDish(menu, "Bebidas", "Refresco");
        shadowOf(menu).clickMenuItem(R.id.action_check);
        deliver(order, menu);
        return order;
    }

    private static CerrarCuentaComidaRapida checkout(PedidoEmpleado order) {
        order.findViewById(R.id.txvbotonfinalizar).performClick();
        // This confirmation reads Sí with an accent, unlike the Si buttons elsewhere, and tap
        // needs the exact text.
        tap(dialog(), "Sí");
        return next(order, CerrarCuentaComidaRapida.class);
    }

    /** Adds a part of a combined payment through AlertPagoCombinado. */
    public static void payPart(Activity pay, int method, String amount) {
        pay.findViewById(R.id.agregarpagobotonmas).performClick();
        AlertPagoCombinado part = next(pay, AlertPagoCombinado.class);
        ((EditText) part.findViewById(R.id.cantidadpagocliente2)).setText(amount);
        part.findViewById(method).performClick();
        // button9 finishes the part screen with its result, and deliver adds that result as a row.
        part.findViewById(R.id.button9).performClick();
        deliver(pay, part);
    }

    /** Deletes the combined payment's row {@code i} (in the order they were added) and confirms. */
    public static void deletePart(Activity pay, int i) {
        ((ViewGroup) pay.findViewById(R.id.pagosrecibidos)).getChildAt(i).findViewById(R.id.imageView45).performClick();
        // Confirms the delete dialog. The row stays in the container but is hidden, which
        // partsShown relies on.
        tap(dialog(), "Aceptar");
    }

    /** The amounts of the combined payment's rows still shown. */
    public static List<String> partsShown(Activity pay) {
        ViewGroup rows = pay.findViewById(R.id.pagosrecibidos);
        List<String> shown = new ArrayList<>();
        // Deleted rows stay as hidden children, so only the visible ones are read.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).getVisibility() == View.VISIBLE)
                shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.creditocuentaseparada)).getText().toString());
        return shown;
    }

    private static View dialog() {
        // Always the most recently shown dialog, so each tap reads the one that the last click
        // opened.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String title(View dialog) {
        // The title view comes from the SweetAlert dialog library that the app's alerts use.
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
