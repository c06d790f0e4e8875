/*
 * Opens four payment screens under Robolectric from intent extras, changes their widgets and reads
 * back the amounts they derive. It checks tips on one bill, per-client amounts on a split bill,
 * the remainder of a combined payment and the rejection of an oversized dish discount. Order JSON,
 * typing, dialog handling and the sign-in come from the statically imported Bills helpers, and the
 * server's tables are queried to see what a payment stored.
 */
package com.renvefen.myrestaurant.bills;

import static com.renvefen.myrestaurant.bills.Bills.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.TestServer;
import com.renvefen.myrestaurant.ui.Pedidos.CerrarCuenta;
import com.renvefen.myrestaurant.ui.Pedidos.CerrarCuentaSeparada;
import com.renvefen.myrestaurant.ui.Pedidos.CerrarCuentaWeb;
import com.renvefen.myrestaurant.ui.Pedidos.DetallesPedido;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The rules the bills rest on: tips, split totals, the combined payment's remainder, dish discount caps. */
@RunWith(RobolectricTestRunner.class)
public class BillsRulesTest {

    /**
     * Runs before every test, so each screen opens after the same signIn call from Bills.
     */
    @Before
    public void server() {
        signIn();
    }

    /**
     * The view under id must be a TextView (EditText qualifies), or the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aTipIsAPercentOfTheBillOrAnAmount() {
        // The bill is 340, so the spinner's 15 % entry gives 340 × 0.15 = 51.0 and a total of
        // 391.0.
        CerrarCuenta screen = Robolectric.buildActivity(CerrarCuenta.class,
                new Intent().putExtra("costototalcomidafinal", "340")).setup().get();
        ((Spinner) screen.findViewById(R.id.spinnerpropinas)).setSelection(3);
        // Spinner selection callbacks are posted to the main looper, so without idling, the tip
        // and total would still show their old values.
        ShadowLooper.idleMainLooper();
        assertEquals("$51.0", text(screen, R.id.txvpropinacerrarcuenta));
        assertEquals("$391.0", text(screen, R.id.totalcerrarcuenta));

        // The click turns the tip into a typed amount: 50 gives 340 + 50 = 390.0, and an empty
        // field counts as no tip, leaving 340.0.
        screen.findViewById(R.id.txvpocentajechange).performClick();
        ((EditText) screen.findViewById(R.id.edtcantidadpropina)).setText("50");
        assertEquals("$390.0", text(screen, R.id.totalcerrarcuenta));
        ((EditText) screen.findViewById(R.id.edtcantidadpropina)).setText("");
        assertEquals("$340.0", text(screen, R.id.totalcerrarcuenta));

        screen.findViewById(R.id.txvpocentajechange).performClick(); // back to the spinner's 15 %
        assertEquals("$51.0", text(screen, R.id.txvpropinacerrarcuenta));
        assertEquals("$391.0", text(screen, R.id.totalcerrarcuenta));
    }

    @Test
    public void eachClientOfASplitBillPaysItsDishesAndItsTip() throws Exception {
        // The second client's dish adds 50 to the first client's 195.00, which gives the 245.00
        // subtotal.
        CerrarCuentaSeparada screen = Robolectric.buildActivity(CerrarCuentaSeparada.class, new Intent().putExtra("JsonCompleto",
                order(client(CLIENTE1, "Cliente 1", dish("100", "2", "10", "15")),
                        client(CLIENTE2, "Cliente 2", dish("50", "1", ""))))).setup().get();
        View row = ((ViewGroup) screen.findViewById(R.id.contentclientescerrarcuenta)).getChildAt(0);
        assertEquals("$195.00", ((TextView) row.findViewById(R.id.cantidadpagocliente)).getText().toString());
        assertEquals("$245.00", text(screen, R.id.txvsubtotalcerrarcuentaccs));

        ((EditText) row.findViewById(R.id.propina)).setText("10");
        // A 10 % tip on 195.00 is 19.50, so that client owes 214.50 and the bill 245.00 + 19.50 =
        // 264.50.
        assertEquals("214.50", ((EditText) row.findViewById(R.id.cantidadapagarcliente)).getText().toString());
        assertEquals("$19.50", text(screen, R.id.txvpropinacerrarcuentaccs));
        assertEquals("$264.50", text(screen, R.id.totalpagadocuentageneral));

        // After the switch the same 10 is read as an amount: 195.00 + 10 = 205.00, with a 10.00
        // tip.
        row.findViewById(R.id.porcentajecuentaseparada2).performClick();
        assertEquals("205.00", ((EditText) row.findViewById(R.id.cantidadapagarcliente)).getText().toString());
        assertEquals("$10.00", text(screen, R.id.txvpropinacerrarcuentaccs));
        assertEquals("$0.00", text(screen, R.id.totalsaldoccs));
    }

    @Test
    public void aCombinedPaymentGoesToTheCashDeskOnlyOnceItCoversTheBill() {
        CerrarCuentaWeb screen = Robolectric.buildActivity(CerrarCuentaWeb.class, new Intent().putExtra("UUIDMesa", MESA)
                .putExtra("UUIDMesero", MESERO).putExtra("UUIDPadidoGeneral", PEDIDO).putExtra("Costototal", "340")).setup().get();
        screen.findViewById(R.id.pagoconvinadoboton).performClick();
        type(screen.findViewById(R.id.efectivocuentaseparadas), "200");
        // The remainder is paid minus owed: 200 − 340 = −140.0, shown in red while it is below
        // zero.
        assertEquals("-140.0", text(screen, R.id.totalrestanteh));
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.totalrestante)).getCurrentTextColor());
        type(screen.findViewById(R.id.creditocuentaseparada), "140");
        // Adding 140 in credit brings the paid sum to 340, so the remainder is 0.0 and turns
        // black.
        assertEquals("0.0", text(screen, R.id.totalrestanteh));
        assertEquals(Color.BLACK, ((TextView) screen.findViewById(R.id.totalrestante)).getCurrentTextColor());

        // A 10 tip raises the amount due above the 340 now paid, so confirming must fail.
        type(screen.findViewById(R.id.propinacuentaweb), "10");
        screen.findViewById(R.id.button4).performClick();
        confirm();
        assertEquals("Error en Pago Combinado.", ((SweetAlertDialog) latestDialog()).getTitleText());
        // An empty EnvioCaja shows that the failed payment sent nothing to the cash desk.
        assertEquals(0, TestServer.query("SELECT IDEnvio FROM EnvioCaja").size());
    }

    @Test
    public void aDishDiscountIsAtMostAllOfItsPrice() {
        DetallesPedido screen = Robolectric.buildActivity(DetallesPedido.class, new Intent().putExtra("Titulo", "Tacos al pastor")
                .putExtra("precioplato", "60").putExtra("numeroregistro", "1").putExtra("PorcentajeDescuento", "")
                .putExtra("CantidadDescuento", "").putExtra("MotivoDescuento", "")).setup().get();
        ((EditText) screen.findViewById(R.id.contrasenaadministrador)).setText(CLAVE);
        // 101 is just over 100 % and 61 just over the 60 price; the toggle at the loop's end
        // switches the entry mode, so each value is tried in its own mode.
        for (String over : new String[] {"101", "61"}) {
            ((EditText) screen.findViewById(R.id.editTextTextPersonName5)).setText(over);
            screen.findViewById(R.id.btnaceptareliminarplatillo).performClick();
            assertEquals("Descuento es superior el costo del platillo",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // Reset so the next iteration cannot read the previous dialog's title.
            ShadowAlertDialog.reset();
            screen.findViewById(R.id.iconoporcentajedescuento).performClick();
        }
        // A rejected discount keeps the screen open.
        assertFalse(screen.isFinishing());
    }
}
