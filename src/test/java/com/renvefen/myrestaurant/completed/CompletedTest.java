package com.renvefen.myrestaurant.completed;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvefen.myrestaurant.ConfigGeneral.ConfigGen;
import com.renvefen.myrestaurant.Impresora.ListaBluetoohtActivity;
import com.renvefen.myrestaurant.MainActivity;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.StartTest;
import com.renvefen.myrestaurant.TestServer;
import com.renvefen.myrestaurant.ui.Pedidos.ImprimirCuentaTotal;
import com.renvefen.myrestaurant.ui.PedidosCompletos.BeanSessionGeneral;
import com.renvefen.myrestaurant.ui.PedidosCompletos.CambioFactura;
import com.renvefen.myrestaurant.ui.PedidosCompletos.DetallesPedidocompleto;
import com.renvefen.myrestaurant.ui.PedidosCompletos.MostarPedidosNuevoCompleto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The completed orders (stubs/server/data/seed-completed.sql), their detail, printing and the settings. */
@RunWith(RobolectricTestRunner.class)
public class CompletedTest {

    static final String RESTAURANTE = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01";
    static final String MESERO = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11";
    static final String MESA = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c21";
    static final String PEDIDO = "c0c0c0c0-0c4d-4b8a-9d3e-5a1f2e3dc002"; // C-1002, table 1, 190.00 + 19.00 tip
    static final String IMPRESORA = "00:11:22:33:44:55";
    static final String CORTE = "\u001DVB\u0000";

    @Before
    public void server() {
        TestServer.start();
        TestServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    static Session session() {
        return (Session) RuntimeEnvironment.getApplication();
    }

    /** Signs the waiter in on Login (session and local tables); the main screen's Intent. */
    static Intent signIn() {
        return StartTest.signIn("mesero1", "mesero123");
    }

    /** The completed orders, opened from the drawer, once their list is loaded. */
    static Fragment completados(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_pedidoscompletos, 0);
        ShadowLooper.idleMainLooper();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        TestServer.await(() -> lista(f).getAdapter() != null && lista(f).getAdapter().getCount() > 0);
        return f;
    }

    static ListView lista(Fragment f) {
        return f.getView().findViewById(R.id.listamesas);
    }

    static View fila(Fragment f, int i) {
        return lista(f).getAdapter().getView(i, null, lista(f));
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the confirm button of the dialog on top. */
    static void confirmar() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** The bonded Bluetooth printer (Robolectric hands every device the same socket): what its socket receives. */
    static ByteArrayOutputStream impresoraBluetooth() throws IOException {
        BluetoothDevice impresora = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(IMPRESORA);
        InputStream sink = shadowOf(impresora.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        return recibir(sink);
    }

    /** A network printer on 127.0.0.1: what its connections receive, each one up to the paper cut. */
    static ByteArrayOutputStream impresoraRed(ServerSocket red) {
        ByteArrayOutputStream recibido = new ByteArrayOutputStream();
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = red.accept()) {
                        InputStream in = s.getInputStream();
                        ByteArrayOutputStream ticket = new ByteArrayOutputStream();
                        for (int b; !ticket.toString(ISO_8859_1).endsWith(CORTE) && (b = in.read()) >= 0; ) ticket.write(b);
                        recibido.writeBytes(ticket.toByteArray());
                    }
                }
            } catch (IOException e) {
                // the printer is switched off
            }
        });
        t.setDaemon(true);
        t.start();
        return recibido;
    }

    private static ByteArrayOutputStream recibir(InputStream in) {
        ByteArrayOutputStream recibido = new ByteArrayOutputStream();
        Thread t = new Thread(() -> {
            try {
                for (int b; (b = in.read()) >= 0; ) recibido.write(b);
            } catch (IOException e) {
                // the connection ended
            }
        });
        t.setDaemon(true);
        t.start();
        return recibido;
    }

    static void esperarTexto(ByteArrayOutputStream impresora, String... textos) {
        TestServer.await(() -> List.of(textos).stream().allMatch(impresora.toString(ISO_8859_1)::contains));
    }

    @Test
    public void theDaysClosedOrdersAreListedReprintedSummedUpAndOpened() throws Exception {
        ByteArrayOutputStream impresora = impresoraBluetooth();
        Intent inicio = signIn();
        session().setDireccionImpresora(IMPRESORA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, inicio).setup().get();
        Fragment f = completados(main);

        assertEquals(3, lista(f).getAdapter().getCount()); // today's: C-1001, C-1002, C-1003 (cancelled)
        assertEquals("$375.00", texto(f.getView(), R.id.preciottotalcomidamesa));
        View mostrada = lista(f).getChildAt(1); // as the list lays it out, the row covers its buttons
        assertEquals(mostrada.getHeight(), mostrada.findViewById(R.id.idbagronpedidoscompletos).getHeight());
        View fila = fila(f, 1);
        assertEquals("C-1002", texto(fila, R.id.nombremesacompletas));
        assertEquals("$190.00", texto(fila, R.id.txvpropinapedidosterminados));

        fila.findViewById(R.id.impresionpago).performClick();
        confirmar();
        esperarTexto(impresora, "Folio: C-1002", "Total: $209.00", "Metodo de pago: Tarjeta de Crédito");

        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_impresora));
        esperarTexto(impresora, "Cuentas Cerradas", "Comanda: C-1003", "Efectivo(Cancelado)", "$375.00"); // fast food: no tips
        // centred (ESC a 1), then bold, font A, 2x wide and 2x high
        assertTrue(impresora.toString(ISO_8859_1).contains("\u001Ba\u0001\u001BE\u0001\u001BM\u0000\u001D!\u0011Sucursal Centro\n\n"));

        View renglon = fila.findViewById(R.id.idbagronpedidoscompletos);
        renglon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        renglon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent detalle = shadowOf(main).getNextStartedActivity();
        assertEquals(MostarPedidosNuevoCompleto.class.getName(), detalle.getComponent().getClassName());
        assertEquals(PEDIDO, detalle.getStringExtra("UUIDPadidoGeneral"));
        assertEquals(MESA, detalle.getStringExtra("UUIDMesa"));
    }

    @Test
    public void cancellingAPaymentTakesAManagersPassword() {
        Fragment f = completados(Robolectric.buildActivity(MainActivity.class, signIn()).setup().get());
        for (String clave : new String[] {"gerente123", "4321"}) { // the manager's sign-in password, then his key
            Object antes = lista(f).getAdapter();
            fila(f, 0).findViewById(R.id.cancelarpago).performClick(); // C-1001, 185.00
            ShadowLooper.idleMainLooper();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.numerohabitacion)).setText(clave);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextTextMultiLine2)).setText("Cliente se retiro");
            confirmar();
            TestServer.await(() -> lista(f).getAdapter() != antes);
        }
        assertEquals("Cancelado", ((BeanSessionGeneral) lista(f).getAdapter().getItem(0)).getEstatusPedido());
        assertEquals("$190.00", texto(f.getView(), R.id.preciottotalcomidamesa));
        assertEquals(List.of("Cliente se retiro|6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c12"), TestServer.query(
                "SELECT MotivoCancelacion, UUIDAutorizaCancelacion FROM Pedido WHERE Folio = 'C-1001'"));
    }

    @Test
    public void theDetailShowsTheOrdersClientsAndDishes() {
        TestServer.query("SELECT * FROM FINAL TABLE (UPDATE PlatilloPedido SET Complementos = ?"
                + " WHERE Nombre = 'Tacos al pastor' AND Cantidad = 2)", // an add-on on each of the two orders
                "[[\"1\",\"plat-pastor\",\"\",\"\",\"Piña\",\"Porcion\",\"complemento.png\",\"10.00\"]]");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MostarPedidosNuevoCompleto.class)
                .putExtra("UUID", "").putExtra("UUIDMesa", MESA).putExtra("UUIDMesero", MESERO)
                .putExtra("UUIDRestaurante", RESTAURANTE).putExtra("UUIDPadidoGeneral", PEDIDO).putExtra("UUIDPedido", PEDIDO)
                .putExtra("NoMesa", "1").putExtra("comanda", "C-1002").putExtra("PlatillosJson", "");
        MostarPedidosNuevoCompleto a = Robolectric.buildActivity(MostarPedidosNuevoCompleto.class, i).setup().get();
        ViewGroup clientes = a.findViewById(R.id.contenedorpedido);
        TestServer.await(() -> clientes.getChildCount() == 2);

        assertEquals("$209.00", texto(a.getWindow().getDecorView(), R.id.preciottotalcomidamesa));
        View cliente1 = clientes.getChildAt(0), cliente2 = clientes.getChildAt(1);
        assertEquals("Cliente 1", texto(cliente1, R.id.nombrepersona));
        assertEquals("Tacos al pastor", texto(cliente1, R.id.nombreplato));
        assertEquals("2", texto(cliente1, R.id.cantidadplatillopres2));
        assertEquals("Sin cebolla", texto(cliente1, R.id.opcionesespecialesmostrar));
        assertEquals("$140.00", texto(cliente1, R.id.precioplatillocompleto));
        assertEquals("$140.0", texto(cliente1, R.id.preciopersona));
        assertEquals("Cliente 2", texto(cliente2, R.id.nombrepersona));
        assertEquals("Agregado por gerente", texto(cliente2, R.id.txvagregadoporusuario));
        assertEquals("Tequila", texto(cliente2, R.id.nombreplato));

        String tequila = TestServer.query("SELECT IDPlatilloPedido FROM PlatilloPedido pp JOIN ClientePedido c"
                + " ON c.IDCliente = pp.IDCliente JOIN Pedido p ON p.IDPedido = c.IDPedido"
                + " WHERE p.UUIDPedidoGeneral = ? AND pp.Nombre = 'Tequila'", PEDIDO).get(0);
        DetallesPedidocompleto d = Robolectric.buildActivity(DetallesPedidocompleto.class,
                new Intent().putExtra("idregistro", tequila)).setup().get();
        TestServer.await(() -> texto(d.getWindow().getDecorView(), R.id.nombreplatillo).equals("Tequila"));
        assertEquals("Tequila reposado", texto(d.getWindow().getDecorView(), R.id.descripcionplatillo));
        assertEquals("$70.00", texto(d.getWindow().getDecorView(), R.id.precioplatillo));
    }

    @Test
    public void aSlowPrinterHoldsNoScreenAndIsLetGoOnPause() throws Exception {
        ByteArrayOutputStream impresora = impresoraBluetooth();
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(IMPRESORA)
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).blockConnect(); // the printer answers once the screen's thread is free, or after 5 s
        CountDownLatch libre = new CountDownLatch(1);
        AtomicBoolean retenida = new AtomicBoolean();
        Thread impresoraLenta = new Thread(() -> {
            try {
                retenida.set(!libre.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(socket).unblockConnect();
        });
        impresoraLenta.start();
        Intent inicio = signIn();
        session().setDireccionImpresora(IMPRESORA);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, inicio).setup();
        Fragment f = completados(main.get());

        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_impresora));
        fila(f, 1).findViewById(R.id.impresionpago).performClick();
        confirmar();
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the ticket's data came
        libre.countDown();
        impresoraLenta.join();
        assertFalse(retenida.get());
        esperarTexto(impresora, "Cuentas Cerradas", "Folio: C-1002");

        main.pause();
        assertFalse(socket.isConnected());
    }

    /** The text of the QR code in the ticket's first picture: GS v 0 0, bytes a row and rows (LE), the dots. */
    static String qr(String ticket) throws Exception {
        byte[] b = ticket.substring(ticket.indexOf("\u001Dv0\u0000")).getBytes(ISO_8859_1);
        int ancho = ((b[4] & 0xFF) | (b[5] & 0xFF) << 8) * 8, alto = (b[6] & 0xFF) | (b[7] & 0xFF) << 8;
        int[] puntos = new int[ancho * alto];
        for (int i = 0; i < puntos.length; i++) puntos[i] = (b[8 + i / 8] & 0x80 >> i % 8) != 0 ? 0xFF000000 : -1;
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(ancho, alto,
                puntos)))).getText();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded for real
    public void aWholeBillPrintsByBluetoothOnTheNetworkPrinterAndThroughTheServer() throws Exception {
        ByteArrayOutputStream bluetooth = impresoraBluetooth();
        signIn();
        session().setDireccionImpresora(IMPRESORA);
        try (ServerSocket red = new ServerSocket(9100, 5, InetAddress.getLoopbackAddress())) {
            ByteArrayOutputStream tickets = impresoraRed(red);
            Intent i = new Intent(RuntimeEnvironment.getApplication(), ImprimirCuentaTotal.class).putExtra("UUIDMesa", MESA)
                    .putExtra("UUIDMesero", MESERO).putExtra("UUIDRestaurante", RESTAURANTE)
                    .putExtra("UUIDPadidoGeneral", PEDIDO).putExtra("costototalcomidafinal", "190.00").putExtra("TipoRegistro", "");
            ImprimirCuentaTotal a = Robolectric.buildActivity(ImprimirCuentaTotal.class, i).setup().get();

            a.findViewById(R.id.cuentaalertaImpresorapersonal).performClick();
            esperarTexto(bluetooth, "Folio: C-1002", "Mesa: 1", "Total: $209.00", CORTE);
            assertFalse(bluetooth.toString(ISO_8859_1).contains("\u001Dv0")); // no picture: the branch has no ActivarQr
            // a branch with ActivarQr: the QR of the order's payment link under the total
            TestServer.query("SELECT ActivarQr FROM FINAL TABLE (UPDATE Restaurante SET ActivarQr = 'Si'"
                    + " WHERE UUIDRestaurante = ?)", RESTAURANTE);
            a.findViewById(R.id.cuentaalertaImpresorapersonal).performClick();
            TestServer.await(() -> { // Picasso hands the picture over after a batch delay, on the looper's clock
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
                return bluetooth.toString(ISO_8859_1).split(CORTE, -1).length == 3;
            });
            String ticket = bluetooth.toString(ISO_8859_1).split(CORTE)[1];
            assertEquals("http://127.0.0.1:8089/restaurante1/PagoyDetalles.php?UUIDPedidogeneral=" + PEDIDO,
                    qr(ticket.substring(ticket.indexOf("Total: $209.00"))));
            a.findViewById(R.id.cuentaimpresorawifi).performClick();
            esperarTexto(tickets, "Folio: C-1002", "Mesero: Juan Mesero", "Total: $209.00");
            a.findViewById(R.id.cuentaalertaImpresora).performClick();
            TestServer.await(() -> a.isFinishing() && tickets.toString(ISO_8859_1).split("Folio: C-1002").length == 3);
        }
    }

    @Test
    public void invoiceDataIsLoadedChangedStoredAndTheLinkSent() {
        Fragment f = completados(Robolectric.buildActivity(MainActivity.class, signIn()).setup().get());
        BeanSessionGeneral cuenta = (BeanSessionGeneral) lista(f).getAdapter().getItem(1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CambioFactura.class).putExtra("NombreTitulo", "RFC")
                .putExtra("UUIDPedidoGeneral", cuenta.getUUIDPedidoGeneral()).putExtra("NumeroCampo", "2")
                .putExtra("Texto", cuenta.getRFC());
        CambioFactura c = Robolectric.buildActivity(CambioFactura.class, i).setup().get();
        EditText rfc = c.findViewById(R.id.editTextTextPersonName);
        assertEquals("CDE010101AB1", rfc.getText().toString());
        rfc.setText("XAXX010101000");
        c.findViewById(R.id.botoncambiofacuta).performClick();
        TestServer.await(c::isFinishing);
        assertEquals(List.of("XAXX010101000"), TestServer.query(
                "SELECT g.RFC FROM Pago g JOIN Pedido p ON p.IDPedido = g.IDPedido WHERE p.UUIDPedidoGeneral = ?", PEDIDO));

        fila(f, 1).findViewById(R.id.correofacturar).performClick();
        confirmar();
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.correoaenviar)).setText("cliente@correo.example");
        confirmar();
        TestServer.await(() -> TestServer.query("SELECT Correo FROM EnvioFactura WHERE UUIDPedidoGeneral = ?", PEDIDO)
                .equals(List.of("cliente@correo.example")));
    }

    @Test
    public void aPairedPrinterChosenInTheSettingsIsKeptAndGetsTheTestTicket() throws Exception {
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adaptador).setEnabled(true);
        BluetoothDevice caja = adaptador.getRemoteDevice(IMPRESORA);
        shadowOf(caja).setAlias("Impresora Caja");
        shadowOf(adaptador).setBondedDevices(Set.of(caja));
        ByteArrayOutputStream impresora = impresoraBluetooth();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imagelogorestaurante).performClick();
        ConfigGen ajustes = Robolectric.buildActivity(ConfigGen.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ajustes.findViewById(R.id.buscarimpresora).performClick();
        Intent buscar = shadowOf(ajustes).getNextStartedActivity();
        ListaBluetoohtActivity lista = Robolectric.buildActivity(ListaBluetoohtActivity.class, buscar).setup().get();
        ListView dispositivos = lista.findViewById(R.id.listdispositivos);
        View elegida = dispositivos.getAdapter().getView(0, null, dispositivos);
        assertEquals("Impresora Caja", texto(elegida, R.id.nombredispositivo));
        elegida.performClick();
        shadowOf(ajustes).receiveResult(buscar, Activity.RESULT_OK, shadowOf(lista).getResultIntent());
        assertEquals(IMPRESORA, session().getDireccionImpresora());
        TestServer.await(() -> TestServer.query("SELECT NombreImpresoraDefault, DireccionImpresoraDefault FROM Empleado"
                + " WHERE UUIDEmpleado = ?", MESERO).equals(List.of("Impresora Caja|" + IMPRESORA)));

        session().setDireccionImpresora("");
        signIn();
        assertEquals(IMPRESORA, session().getDireccionImpresora());
        assertEquals("Impresora Caja", session().getNombreImpresoraDefault());

        ajustes.findViewById(R.id.textView146).performClick();
        esperarTexto(impresora, "Prueba");
        assertTrue(impresora.toString(ISO_8859_1).endsWith(CORTE));
    }
}
