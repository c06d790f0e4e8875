/*
 * Drives the supplies screens end to end under Robolectric. Helpers find views by their text, tap
 * them, open each started screen from its intent and answer dialogs, while TestServer.await polls
 * until the server-fed data shows up. Each test then checks what the screens display and, through
 * TestServer.query, the rows the server stored, so the expected numbers rest on the data present
 * after TestServer.reset.
 */
package com.renvefen.myrestaurant.Insumos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.myrestaurant.MensajeEnvioPedido;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** A new supplies order, a sent order and a delivery received, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SuppliesTest {

    /**
     * Before each test the server is started and reset, then the Session gets the restaurant id,
     * user id and name that the screens send, with ActivarInventario set to Si.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        Session session = (Session) RuntimeEnvironment.getApplication();
        session.setUUIDRestaurante("6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01");
        session.setIDusuario("1");
        session.setNombre("Juan Mesero");
        session.setActivarInventario("Si");
    }

    /** The view under {@code v} that shows {@code text}, or null. */
    static View find(View v, String text) {
        // Searches depth-first by exact text, and the first match in child order wins, so a text
        // shown twice returns its first view.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** Taps the card or row that shows {@code text}. */
    static void tap(Activity a, String text) {
        // Climbs from the matched text to the nearest ancestor that has a click listener. If the
        // text is missing, v is null and the climb throws, which fails the test at once.
        View v = find(a, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen {@code from} started, opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call sees the next screen started,
        // and that screen is built here from its intent because Robolectric does not launch it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the latest dialog's field {@code field} (when not 0) and taps its button. */
    static void answer(int field, String value, int button) {
        // The latest dialog is the one the preceding click opened, and passing 0 for field skips
        // the typing for dialogs that only confirm.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (field != 0) ((TextView) dialog.findViewById(field)).setText(value);
        dialog.findViewById(button).performClick();
    }

    /** Opens the count of the delivery's line {@code product} and types {@code quantity}; the dialog. */
    static Dialog count(EntregaDeInsumos entrega, String product, String quantity) {
        View line = (View) find(entrega, product).getParent();
        // The count opens from a touch on textView135, so a raw ACTION_DOWN is dispatched instead
        // of performClick.
        line.findViewById(R.id.textView135).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtCantidadNueva)).setText(quantity);
        return dialog;
    }

    /** Picks a product on the catalogue and orders {@code quantity} with the user's own count. */
    static void order(ActivityController<InsumosMenu> menu, String product, String quantity, String count) {
        tap(menu.get(), product);
        PedidoInsumo producto = next(menu.get(), PedidoInsumo.class);
        // The product screen loads its data from the server, so typing waits until its title is
        // filled.
        TestServer.await(() -> text(producto, R.id.titleInsumo).length() > 0);
        ((TextView) producto.findViewById(R.id.edtCantidadInsumo)).setText(quantity);
        ((TextView) producto.findViewById(R.id.edtInventarioInsumo)).setText(count);
        producto.findViewById(R.id.btnAgregarInsumoRegistro).performClick();
        // Pausing and resuming makes the menu run its resume path again, which the later check for
        // the ordered quantity depends on.
        menu.pause().resume();
    }

    @Test
    public void newOrderIsSentAndStored() {
        ActivityController<InsumosMenu> menu = Robolectric.buildActivity(InsumosMenu.class).setup();
        TestServer.await(() -> find(menu.get(), "Abarrotes") != null);
        tap(menu.get(), "Abarrotes");
        TestServer.await(() -> find(menu.get(), "Arroz") != null);
        order(menu, "Arroz", "5", "3");
        order(menu, "Aceite", "2", "1");
        assertNotNull(find(menu.get(), "Pedido: 5"));

        // The first navigate-up returns to the categories, and the second, from there, starts the
        // order list that next then opens.
        menu.get().onSupportNavigateUp();
        TestServer.await(() -> find(menu.get(), "Abarrotes") != null);
        menu.get().onSupportNavigateUp();
        ListaInsumosPedido lista = next(menu.get(), ListaInsumosPedido.class);
        // 5 Arroz at 25 plus 2 Aceite at 45 make 125 + 90 = 215, and deleting the Aceite line and
        // confirming leaves 125.
        assertEquals("Total: $215.00", text(lista, R.id.txtTotalPedido));
        ((ViewGroup) find(lista, "Aceite").getParent()).findViewById(R.id.imageView52).performClick();
        answer(0, null, R.id.aceptar_borrado);
        assertEquals("Total: $125.00", text(lista, R.id.txtTotalPedido));

        lista.findViewById(R.id.txtEnviarPedidoInsumo).performClick();
        answer(0, null, R.id.aceptar_borrado);
        // Sending needs a server round trip, so the test waits until the message screen has been
        // started before it opens it.
        TestServer.await(() -> shadowOf(lista).peekNextStartedActivity() != null);
        MensajeEnvioPedido mensaje = next(lista, MensajeEnvioPedido.class);
        ImageView logo = mensaje.findViewById(R.id.immClienteMensaje);
        ImageView marca = mensaje.findViewById(R.id.imgRestauranteMensaje);
        // Picasso hands its images over after a batch delay, which runs on the looper's clock
        TestServer.await(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return logo.getDrawable() != null && marca.getDrawable() != null;
        });
        // The new order is expected under id 4, after the orders 1 to 3 that the other tests open.
        // Its row holds the Session's user name, status En Autorizacion, product 1, quantity 5,
        // price 25 and the typed count 3.
        assertEquals(List.of("Juan Mesero|En Autorizacion|1|5|25|3"), TestServer.query("SELECT p.NombreUsuario, p.Estatus,"
                + " d.IDProducto, d.Cantidad, d.Precio, d.Inventario FROM PedidoInsumo p JOIN PedidoInsumoDetalle d"
                + " ON d.IDPedido = p.IDPedido WHERE p.IDPedido = 4"));
    }

    static ListadoPedidoEnviado sentOrder(String id, String status) {
        Intent intent = new Intent().putExtra("IDENvio", id).putExtra("Estatus", status);
        ListadoPedidoEnviado pedido = Robolectric.buildActivity(ListadoPedidoEnviado.class, intent).setup().get();
        TestServer.await(() -> text(pedido, R.id.txtTotalPedidoInsumo).length() > 0);
        return pedido;
    }

    @Test
    public void sentOrderShowsItsLinesAndGeneratesItsBackOrder() {
        ListadoPedidoEnviado pedido = sentOrder("2", "Entregado");
        assertEquals("2", text(pedido, R.id.txtNumPedidoInsumos));
        assertEquals("Total: $390", text(pedido, R.id.txtTotalPedidoInsumo));
        View aceite = (View) find(pedido, "Aceite").getParent();
        // Aceite's line reads 6 units and $270, which is 6 × 45.
        assertEquals("6", ((TextView) aceite.findViewById(R.id.textView135)).getText().toString());
        assertEquals("$270", ((TextView) aceite.findViewById(R.id.textView137)).getText().toString());
        assertNotNull(find(pedido, "(Entregado)"));
        assertNotNull(find(pedido, "BACK ORDER"));

        Button backOrder = pedido.findViewById(R.id.BtnGenerarBackOrder);
        backOrder.performClick();
        answer(0, null, R.id.aceptar_borrado);
        // The button is disabled only once the server has answered. The back order then repeats
        // product 3 with the 2 missing units at price 45, linked to order 2 through
        // IDPedidoOrigen.
        TestServer.await(() -> !backOrder.isEnabled());
        assertEquals("BACK ORDER GENERADA", backOrder.getText().toString());
        assertEquals(List.of("2|En Autorizacion|3|2|45"), TestServer.query("SELECT p.IDPedidoOrigen, p.Estatus,"
                + " d.IDProducto, d.Cantidad, d.Precio FROM PedidoInsumo p JOIN PedidoInsumoDetalle d"
                + " ON d.IDPedido = p.IDPedido WHERE p.IDPedido = 4"));
    }

    @Test
    public void pendingOrderResendsItsMailAndTakesACommentForItsProvider() {
        ListadoPedidoEnviado pedido = sentOrder("3", "En Autorizacion");
        assertEquals("Motivo: Sin existencia hasta el lunes", text(pedido, R.id.ComentarioNegacion));
        pedido.findViewById(R.id.txtReenviarPedido).performClick();
        answer(0, null, R.id.aceptar_borrado);
        // Tapping the provider row opens the comment dialog, and its text is stored under provider
        // 1 with the Session's user name.
        tap(pedido, "Abarrotes del Centro");
        answer(R.id.edtobservacionesRecepcion, "Mejor en lata", R.id.btnagregarComentarioRecepcion);
        TestServer.await(() -> TestServer.query("SELECT 1 FROM ComentarioPedidoInsumo").size() == 1);
        assertEquals(List.of("1|Juan Mesero|Mejor en lata"),
                TestServer.query("SELECT IDProveedor, NombreUsuario, Comentarios FROM ComentarioPedidoInsumo"));
        // One resend leaves CorreosAutorizacion at 2 for order 3.
        assertEquals(List.of("2"), TestServer.query("SELECT CorreosAutorizacion FROM PedidoInsumo WHERE IDPedido = 3"));
    }

    /** Opens the reception of order {@code id}'s lines from provider {@code provider}. */
    static EntregaDeInsumos delivery(String id, String provider) {
        Intent intent = new Intent().putExtra("VieneDe", "PorProveedor").putExtra("IDPedidoEnvio", id)
                .putExtra("NumeroRecuperado", provider).putExtra("NonbreProveedor", "Carnes Selectas");
        EntregaDeInsumos entrega = Robolectric.buildActivity(EntregaDeInsumos.class, intent).setup().get();
        TestServer.await(() -> text(entrega, R.id.txtTotalPedidoInsumoRecepcion).length() > 0);
        return entrega;
    }

    /** Signs the box tagged {@code tag} on CaptureSignature. */
    static void sign(FirmarEntrega firmar, String tag) {
        firmar.findViewById(R.id.divContenedorPedidosInsumosRecepcion).findViewWithTag(tag).performClick();
        Intent pad = shadowOf(firmar).getNextStartedActivity();
        CaptureSignature captura = Robolectric.buildActivity(CaptureSignature.class, pad).setup().get();
        View area = ((ViewGroup) captura.findViewById(R.id.linearLayout)).getChildAt(0);
        // A down at (20,40) and an up at (90,60) draw one straight line, which is enough for a
        // non-blank PNG.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 40, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 90, 60, 0));
        captura.findViewById(R.id.getsign).performClick();
        // The result is handed back with receiveResult because the two activities were built
        // separately and nothing else routes it.
        shadowOf(firmar).receiveResult(pad, shadowOf(captura).getResultCode(), shadowOf(captura).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deliveryOneShortIsSignedAndStored() {
        EntregaDeInsumos entrega = delivery("1", "2");
        assertEquals("Total: $2,340", text(entrega, R.id.txtTotalPedidoInsumoRecepcion));
        Dialog cantidad = count(entrega, "Carne de res", "8");
        // A count of 8 gives a difference of 2, so the line had 10 ordered.
        assertEquals("2", ((TextView) cantidad.findViewById(R.id.Diferencia)).getText().toString());
        answer(R.id.edtObservacionesNuevasIndi, "Faltan 2 kg", R.id.btnCambbiarCantidad);
        assertEquals("8", ((TextView) ((View) find(entrega, "Carne de res").getParent())
                .findViewById(R.id.textView135)).getText().toString());
        // The total stays at 2,340 after the recount, so it follows the ordered quantities, not
        // the counted ones.
        assertEquals("Total: $2,340", text(entrega, R.id.txtTotalPedidoInsumoRecepcion));

        entrega.findViewById(R.id.txtEnviarPedidoInsumoRecepcion).performClick();
        FirmarEntrega firmar = next(entrega, FirmarEntrega.class);
        ((TextView) firmar.findViewById(R.id.edtRecepcion)).setText("Pedro Repartidor");
        sign(firmar, "objrepuesta1");
        ((TextView) firmar.findViewById(R.id.edtRecepcionRecibe)).setText("Juan Mesero");
        sign(firmar, "objrepuesta21");
        firmar.findViewById(R.id.txtEnviarRecoecion).performClick();
        answer(R.id.edtobservacionesRecepcion, "Sin novedad", R.id.btnagregarComentarioRecepcion);
        TestServer.await(firmar::isFinishing);

        // Both signatures are checked by their first eight Base64 characters, which are the same
        // for any PNG.
        assertEquals(List.of("1|Sin novedad|Pedro Repartidor|iVBORw0K|Juan Mesero|iVBORw0K"), TestServer.query(
                "SELECT IDPedido, Comentarios, NombreEntrega, LEFT(FirmaEntrega, 8), NombreRecibe, LEFT(FirmaRecibe, 8)"
                        + " FROM RecepcionInsumo WHERE IDRecepcion = 2"));
        assertEquals(List.of("1|8|Entregado|Faltan 2 kg", "2|6|Entregado|", "1|2|BackOrder|Faltan 2 kg"),
                TestServer.query("SELECT IDDetalle, Cantidad, Estatus, Observaciones FROM RecepcionInsumoDetalle"
                        + " WHERE IDRecepcion = 2 ORDER BY ID"));
    }

    @Test
    public void aProductThatCameUnorderedJoinsTheDelivery() {
        EntregaDeInsumos entrega = delivery("1", "2");
        count(entrega, "Carne de res", "8");
        answer(R.id.edtObservacionesNuevasIndi, "Faltan 2 kg", R.id.btnCambbiarCantidad);
        shadowOf(entrega).clickMenuItem(R.id.action_agregarPedido);
        InsumosMenusProveedor proveedor = next(entrega, InsumosMenusProveedor.class);
        TestServer.await(() -> find(proveedor, "Chorizo") != null);
        assertNotNull(find(proveedor, "Pedido: 8"));
        tap(proveedor, "Chorizo");
        AgregaProductoEntrega agrega = next(proveedor, AgregaProductoEntrega.class);
        TestServer.await(() -> text(agrega, R.id.titleInsumo).length() > 0);
        ((TextView) agrega.findViewById(R.id.edtCantidadInsumo)).setText("3");
        ((TextView) agrega.findViewById(R.id.edtInventarioInsumo)).setText("1");
        agrega.findViewById(R.id.btnAgregarInsumoRegistro).performClick();
        InsumosMenusProveedor vuelta = next(agrega, InsumosMenusProveedor.class);
        vuelta.onSupportNavigateUp();
        EntregaDeInsumos conNuevo = next(vuelta, EntregaDeInsumos.class);
        // Adding 3 Chorizo raises the total from 2,340 to 2,460, so it is priced at 40 here, and
        // this reopened screen prints the total without a thousands separator.
        assertEquals("Total: $2460", text(conNuevo, R.id.txtTotalPedidoInsumoRecepcion));

        conNuevo.findViewById(R.id.txtEnviarPedidoInsumoRecepcion).performClick();
        FirmarEntrega firmar = next(conNuevo, FirmarEntrega.class);
        // Sending without names or signatures is accepted, and the comment dialog is closed with
        // its field left empty.
        firmar.findViewById(R.id.txtEnviarRecoecion).performClick();
        answer(0, null, R.id.btnagregarComentarioRecepcion);
        TestServer.await(firmar::isFinishing);
        // The unordered product becomes a row with no detail id, product 7, quantity 3 and status
        // Nuevo, placed after the three rows of the recounted order.
        assertEquals(List.of("1|4|8|Entregado", "2|5|6|Entregado", "1|4|2|BackOrder", "null|7|3|Nuevo"), TestServer.query(
                "SELECT IDDetalle, IDProducto, Cantidad, Estatus FROM RecepcionInsumoDetalle WHERE IDRecepcion = 2 ORDER BY ID"));
    }

    @Test
    public void aDeliveredOrderIsNotReceivedTwice() {
        // Order 2 is already delivered, so opening its reception shows this error dialog while the
        // screen still loads its total.
        delivery("2", "1");
        assertEquals("Este pedido ya fue entregado anteriormente",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titulo_borradoerror)).getText().toString());
    }
}
