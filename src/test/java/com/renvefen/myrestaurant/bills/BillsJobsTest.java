/*
 * Drives each bill screen with an Intent built by hand, clicks through its fields and dialogs,
 * waits for the screen to finish, then reads the server's database to check what the screen sent.
 * Each test starts from a freshly reset server and a session filled as the waiter's sign-in does,
 * and works on the seeded open order PEDIDO of table MESA. The dialog and typing steps come from
 * Bills and the combined-payment steps from OrderingTest. Results are compared as rows of columns
 * joined by "|", with SQL nulls appearing as the text null.
 */
package com.renvefen.myrestaurant.bills;

import static com.renvefen.myrestaurant.bills.Bills.*;
import static com.renvefen.myrestaurant.ordering.OrderingTest.deletePart;
import static com.renvefen.myrestaurant.ordering.OrderingTest.partsShown;
import static com.renvefen.myrestaurant.ordering.OrderingTest.payPart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.TestServer;
import com.renvefen.myrestaurant.ui.Pedidos.CambioNombre;
import com.renvefen.myrestaurant.ui.Pedidos.CerrarCuenta;
import com.renvefen.myrestaurant.ui.Pedidos.CerrarCuentaSeparada;
import com.renvefen.myrestaurant.ui.Pedidos.CerrarCuentaWeb;
import com.renvefen.myrestaurant.ui.Pedidos.CerrarCuentaWebPagada;
import com.renvefen.myrestaurant.ui.Pedidos.DetallesPedido;
import com.renvefen.myrestaurant.ui.Pedidos.EliminarPlatillo;
import com.renvefen.myrestaurant.ui.Pedidos.MetododePago;
import com.renvefen.myrestaurant.ui.Pedidos.MostrarMensajesLista;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The table bills, from an Intent to each screen against the replacement server's open order of table 1. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {

    /**
     * Payment state of the whole order. The LEFT JOIN keeps the order row even before a Pago
     * exists. It yields status, method, subtotal, discount, tip, total, cash and credit, in that
     * order.
     */
    private static final String PAGO = "SELECT p.Estatus, g.MedioPago, g.Subtotal, g.Descuento, g.Propina, g.Total,"
            + " g.Efectivo, g.Credito FROM Pedido p LEFT JOIN Pago g ON g.IDPedido = p.IDPedido WHERE p.UUIDPedidoGeneral = ?";

    @Before
    public void server() {
        signIn();
    }

    private static Intent to(Class<? extends Activity> screen) {
        // Every bill screen here gets the same table, waiter and order ids; each test adds the
        // screen's own extras to the returned Intent.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("UUIDMesa", MESA)
                .putExtra("UUIDMesero", MESERO).putExtra("UUIDPadidoGeneral", PEDIDO);
    }

    /**
     * Id of the named dish in the order. row turns no rows into an empty string, which is how a
     * deleted dish shows.
     */
    private static String dishId(String name) {
        return row("SELECT d.IDPlatilloPedido FROM PlatilloPedido d JOIN ClientePedido c ON c.IDCliente = d.IDCliente"
                + " JOIN Pedido p ON p.IDPedido = c.IDPedido WHERE p.UUIDPedidoGeneral = ? AND d.Nombre = ?", PEDIDO, name);
    }

    @Test
    public void aBillPaidInCashWithATenPercentTipClosesTheOrder() {
        CerrarCuenta screen = Robolectric.buildActivity(CerrarCuenta.class,
                to(CerrarCuenta.class).putExtra("costototalcomidafinal", "340")).setup().get();
        ((Spinner) screen.findViewById(R.id.spinnerpropinas)).setSelection(2);
        // Idling lets the spinner's selection reach its listener before paying. Position 2 is the
        // ten percent tip, so a 340 bill stores tip 34.00 and total and cash 374.00.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.contpagoefectivo).performClick();
        // Paying in cash asks for confirmation in an AlertDialog before the bill is sent.
        accept();
        TestServer.await(screen::isFinishing);
        assertEquals("Cerrado|Efectivo|340.00|0.00|34.00|374.00|374.00|0.00", row(PAGO, PEDIDO));
    }

    @Test
    public void aSplitBillPaysEachClientByItsOwnMethod() throws Exception {
        // Client 1 has 85 plus a 15 add-on once and 25 twice, making 150; client 2 has 60 twice
        // and 70 once, making 190. Together they make 340, the order's subtotal.
        Intent intent = to(CerrarCuentaSeparada.class).putExtra("UUIDRestaurante", RESTAURANTE).putExtra("JsonCompleto",
                order(client(CLIENTE1, "Cliente 1", dish("85", "1", "", "15"), dish("25", "2", "")),
                        client(CLIENTE2, "Cliente 2", dish("60", "2", ""), dish("70", "1", ""))));
        CerrarCuentaSeparada screen = Robolectric.buildActivity(CerrarCuentaSeparada.class, intent).setup().get();
        ViewGroup rows = screen.findViewById(R.id.contentclientescerrarcuenta);
        // Client 1 pays in cash; client 2 picks card and then credit card.
        int[][] choices = {{R.id.contpagoefectivo}, {R.id.contpagocontarjeta, R.id.contenttarjetacredito}};
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(i).findViewById(R.id.textView89).performClick();
            // The method screen is started for a result, so it is built from that Intent and its
            // result is handed back to the split bill by hand.
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            MetododePago method = Robolectric.buildActivity(MetododePago.class, pick).setup().get();
            for (int view : choices[i]) method.findViewById(view).performClick();
            shadowOf(screen).receiveResult(pick, shadowOf(method).getResultCode(), shadowOf(method).getResultIntent());
        }
        ((EditText) rows.getChildAt(1).findViewById(R.id.propina)).setText("10");
        // The tip of 10 typed for client 2 is a percent of its 190, so that client pays 209 with a
        // 19.00 tip, while client 1 pays its 150 with no tip.
        screen.findViewById(R.id.button3).performClick();
        accept();
        TestServer.await(screen::isFinishing);
        // Sorting by name puts Cliente 1 first.
        assertEquals("Cerrado|Efectivo|0.00|150.00\nCerrado|Tarjeta de Crédito|19.00|209.00",
                row("SELECT Estatus, MedioPago, Propina, Pagado FROM ClientePedido WHERE UUIDPedido IN (?, ?) ORDER BY Nombre",
                        CLIENTE1, CLIENTE2));
        // The order sums both clients: subtotal 340 and tip 19 make a total of 359, split into 150
        // cash and 209 credit, and recorded as a combined payment.
        assertEquals("Cerrado|Pago Combinado|340.00|0.00|19.00|359.00|150.00|209.00", row(PAGO, PEDIDO));
    }

    @Test
    public void aCombinedPaymentGoesToTheCashDeskWhichClosesTheBillOncePaid() {
        CerrarCuentaWeb screen = Robolectric.buildActivity(CerrarCuentaWeb.class,
                to(CerrarCuentaWeb.class).putExtra("Costototal", "340")).setup().get();
        // Parts of 100 cash, 100 credit and 140 debit are entered, then two are removed and 200
        // cash is added. That leaves 140 debit and 200 cash, which sum to the 340 bill.
        screen.findViewById(R.id.pagoconvinadoboton).performClick();
        payPart(screen, R.id.efectivoboton, "100");
        payPart(screen, R.id.tarjetadecreditoboton, "100");
        payPart(screen, R.id.tarjetadedebitoboton, "140");
        deletePart(screen, 0); // cash
        deletePart(screen, 1); // credit
        payPart(screen, R.id.efectivoboton, "200");
        assertEquals(List.of("140", "200"), partsShown(screen));
        screen.findViewById(R.id.button4).performClick();
        // Two successive confirmation dialogs come before the split is sent to the cash desk.
        confirm();
        confirm();
        TestServer.await(screen::isFinishing);
        assertEquals("340.00|200.00|0.00|140.00", row("SELECT Total, Efectivo, Credito, Debito FROM EnvioCaja"));
        // Sending to the cash desk stores the split in EnvioCaja but leaves the order open.
        assertEquals("Abierto", row("SELECT Estatus FROM Pedido WHERE UUIDPedidoGeneral = ?", PEDIDO));

        // The paid screen then closes the bill with the combined method passed in its extras.
        CerrarCuentaWebPagada paid = Robolectric.buildActivity(CerrarCuentaWebPagada.class, to(CerrarCuentaWebPagada.class)
                .putExtra("Costototal", "340").putExtra("TotalDescuentoPropina", "340").putExtra("MetodoPago", "Pago Combinado")
                .putExtra("PropinaPorcentaje", "0")).setup().get();
        paid.findViewById(R.id.button4).performClick();
        assertEquals("Pago Combinado", ((SweetAlertDialog) latestDialog()).getContentText());
        confirm();
        TestServer.await(paid::isFinishing);
        // The closed payment records 200 cash and 0 credit, matching the EnvioCaja row.
        assertEquals("Cerrado|Pago Combinado|340.00|0.00|0.00|340.00|200.00|0.00", row(PAGO, PEDIDO));
    }

    @Test
    public void aBillDiscountedWithTheManagersPasswordClosesInCash() {
        CerrarCuentaWeb screen = Robolectric.buildActivity(CerrarCuentaWeb.class,
                to(CerrarCuentaWeb.class).putExtra("Costototal", "340")).setup().get();
        // The wrong password 0000 comes first, then CLAVE. The percent field stays hidden after
        // the rejection and appears only after acceptance.
        for (String password : new String[] {"0000", CLAVE}) {
            screen.findViewById(R.id.imageView36).performClick();
            ((EditText) latestDialog().findViewById(R.id.editTextTextPersonName7)).setText("Cliente frecuente");
            ((EditText) latestDialog().findViewById(R.id.editTextTextPassword)).setText(password);
            confirm();
            // Waits for either outcome: the rejection title in the dialog or the percent field
            // shown.
            TestServer.await(() -> "Contraseña Incorrecta.".equals(((SweetAlertDialog) latestDialog()).getTitleText())
                    || screen.findViewById(R.id.descuentoporcentaje).getVisibility() == View.VISIBLE);
            assertEquals(password.equals(CLAVE) ? View.VISIBLE : View.GONE,
                    screen.findViewById(R.id.descuentoporcentaje).getVisibility());
        }
        // type sends a key release because the field computes on it. Ten percent of 340 is a 34.00
        // discount, which leaves 306.00 paid in cash.
        type(screen.findViewById(R.id.descuentoporcentaje), "10");
        screen.findViewById(R.id.efectivoboton).performClick();
        screen.findViewById(R.id.button4).performClick();
        confirm();
        TestServer.await(screen::isFinishing);
        assertEquals("Cerrado|Efectivo|340.00|34.00|0.00|306.00|306.00|0.00", row(PAGO, PEDIDO));
        // The authorizer stored for password CLAVE is GERENTE, next to the reason typed in the
        // dialog.
        assertEquals(GERENTE + "|Cliente frecuente", row("SELECT g.AutorizaDescuento, g.MotivoDescuento FROM Pago g"
                + " JOIN Pedido p ON p.IDPedido = g.IDPedido WHERE p.UUIDPedidoGeneral = ?", PEDIDO));
    }

    /** Opens the dish discount screen for {@code dish}, with the discount it already has. */
    private static DetallesPedido discount(String dish, String percent, String amount) {
        // precioplato 60 is the base that a percent applies to, and numeroregistro ties the screen
        // to the dish's row on the server.
        return Robolectric.buildActivity(DetallesPedido.class, new Intent().putExtra("Titulo", dish)
                .putExtra("precioplato", "60").putExtra("numeroregistro", dishId(dish)).putExtra("PorcentajeDescuento", percent)
                .putExtra("CantidadDescuento", amount).putExtra("MotivoDescuento", "")).setup().get();
    }

    @Test
    public void aDishIsDiscountedByPercentThenByAmountThenTheDiscountIsRemoved() {
        String dish = "SELECT Descuento, DescuentoPorcentaje FROM PlatilloPedido WHERE IDPlatilloPedido = ?";
        // Each step opens a fresh screen. Ten percent of 60 stores 6.00 with percent 10.00. After
        // the icon switches the field to an amount, 15 stores 15.00 with no percent.
        for (String[] step : new String[][] {{"10", "6.00|10.00"}, {"15", "15.00|null"}}) {
            DetallesPedido screen = discount("Tacos al pastor", "", "");
            if (step[0].equals("15")) screen.findViewById(R.id.iconoporcentajedescuento).performClick();
            ((EditText) screen.findViewById(R.id.motivoelimienacioneliminarplatillo)).setText("Cortesia");
            ((EditText) screen.findViewById(R.id.editTextTextPersonName5)).setText(step[0]);
            ((EditText) screen.findViewById(R.id.contrasenaadministrador)).setText(CLAVE);
            screen.findViewById(R.id.btnaceptareliminarplatillo).performClick();
            TestServer.await(screen::isFinishing);
            assertEquals(step[1], row(dish, dishId("Tacos al pastor")));
        }
        // Reopened with the 15.00 amount already applied. The remove button asks for AlertDialog
        // confirmation and then stores 0.00 with no percent.
        DetallesPedido screen = discount("Tacos al pastor", "", "15.00");
        ((EditText) screen.findViewById(R.id.contrasenaadministrador)).setText(CLAVE);
        screen.findViewById(R.id.botoncerrarcancelempleados).performClick();
        accept();
        TestServer.await(screen::isFinishing);
        assertEquals("0.00|null", row(dish, dishId("Tacos al pastor")));
    }

    @Test
    public void twoUnitsOfADishAreDeletedWithAReason() {
        EliminarPlatillo screen = Robolectric.buildActivity(EliminarPlatillo.class, new Intent().putExtra("Titulo", "Refresco")
                .putExtra("numeroregistro", dishId("Refresco")).putExtra("CantidadPlatillos", "2")).setup().get();
        ((EditText) screen.findViewById(R.id.motivoelimienacioneliminarplatillo)).setText("Se derramaron");
        ((EditText) screen.findViewById(R.id.cajacantidadeliminar)).setText("2");
        ((EditText) screen.findViewById(R.id.contrasenaadministrador)).setText("0000");
        View accept = screen.findViewById(R.id.btnaceptareliminarplatillo);
        // The first try uses the wrong password 0000.
        accept.performClick();
        TestServer.await(accept::isEnabled); // a wrong password can be typed again
        ((EditText) screen.findViewById(R.id.contrasenaadministrador)).setText(CLAVE);
        accept.performClick();
        TestServer.await(screen::isFinishing);
        // Deleting both units removes the dish row altogether.
        assertEquals("", dishId("Refresco"));
        // The deletion log keeps the name, the count, the reason and GERENTE as the authorizer of
        // CLAVE.
        assertEquals("Refresco|2|Se derramaron|" + GERENTE, row("SELECT Nombre, Cantidad, Motivo, Autoriza FROM PlatilloEliminado"));
    }

    @Test
    public void theClientIsRenamed() {
        CambioNombre screen = Robolectric.buildActivity(CambioNombre.class, new Intent().putExtra("nombrecliente", "Cliente 1")
                .putExtra("uuidpedidofinal", CLIENTE1).putExtra("PrecioComidaCliente", "").putExtra("sexo", "Masculino")
                .putExtra("edad", "31-40")).setup().get();
        ((EditText) screen.findViewById(R.id.Nombrecientecambiodenombre)).setText("Laura");
        ((Spinner) screen.findViewById(R.id.spinnersexocambiodenombre)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinneredad)).setSelection(2);
        // As stored below, spinner position 1 is Femenino and position 2 is 21-30.
        screen.findViewById(R.id.botoncambiofacuta).performClick();
        TestServer.await(screen::isFinishing);
        assertEquals("Laura|Femenino|21-30", row("SELECT Nombre, Sexo, Edad FROM ClientePedido WHERE UUIDPedido = ?", CLIENTE1));
    }

    /** Opens the client's chat and waits for its messages. */
    private static ListView chat(int messages) {
        MostrarMensajesLista screen = Robolectric.buildActivity(MostrarMensajesLista.class, to(MostrarMensajesLista.class)
                .putExtra("UUIDPadido", CLIENTE1).putExtra("Nombre", "Cliente 1")).setup().get();
        ListView list = screen.findViewById(R.id.listaclientesmesa);
        // The list fills in the background. Waiting on the exact count keeps the test from reading
        // the list before the server has answered.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == messages);
        return list;
    }

    @Test
    public void aChatMessageIsSentAndListed() {
        // The seeded chat of client 1 holds one message.
        ListView list = chat(1);
        Activity screen = (Activity) list.getContext();
        ((EditText) screen.findViewById(R.id.editTextTextMultiLine)).setText("Enseguida");
        screen.findViewById(R.id.imageView26).performClick();
        // Waits on the database rather than the screen, until the sent message is the second one
        // stored.
        TestServer.await(() -> TestServer.query("SELECT ID FROM MensajePedido").size() == 2);

        // A new screen reloads the chat from the server; the sent message sits at position 1 and
        // is labelled Tù.
        list = chat(2);
        View sent = list.getAdapter().getView(1, null, list);
        assertEquals("Enseguida", ((TextView) sent.findViewById(R.id.textView92)).getText().toString());
        assertEquals("Tù", ((TextView) sent.findViewById(R.id.textView94)).getText().toString());

        Activity again = (Activity) list.getContext();
        // With the server stopped, sending fails with a toast; the finally block restarts the
        // server for later tests.
        TestServer.stop();
        try {
            ((EditText) again.findViewById(R.id.editTextTextMultiLine)).setText("¿Algo más?");
            again.findViewById(R.id.imageView26).performClick();
            TestServer.await(() -> "No se pudo enviar el mensaje".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.start();
        }
    }
}
