// Completed-order endpoints of the replacement backend: the day's closed orders, one order's detail and ticket rows,
// printing on the branch's network printers, the ticket's QR picture, cancelling a payment, invoice data and the
// invoice link.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.json.JSONArray;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public final class CompletedEndpoints {

    /** A closed order of the list, in BeanSessionGeneral order (spec/reports-completed.md, F1). */
    static final String[] CERRADO = {"IDPedido", "UUIDRestaurante", "UUIDMesero", "UUIDPedidoGeneral",
            "UUIDPedidoGeneral", "UUIDMesa", "NombreMesero", "CorreoMesero", "Estatus", "Fecha", "TotalFinal", null,
            "NumeroMesa", "FechaCierre", "MedioPago", "Factura", "RazonSocial", "RFC", "Correo", "Telefono", "Propina",
            "PropinaPorcentaje", "Folio"};
    /** A ticket row (spec/bills-a.md, print rows): [24] "1" prints it; [30] the picture under the total: for a branch
     *  with ActivarQr the address of the PNG of the order's payment link, else "". */
    static final String[] TICKET = {null, null, null, null, null, null, "NumeroMesa", null, "NombreMesero", "Folio",
            null, null, null, null, null, null, null, null, "FechaDia", "Hora", null, null, null, null, "Imprimir",
            "Total", null, null, null, null, "Imagen", "MedioPago"};
    /** The order's head for the detail: [1] kind, [4] state, [5]-[12] the payment's figures and the folio. */
    static final String[] CUENTA = {null, "Tipo", null, null, "Estatus", "Subtotal", "ConDescuento", "Facturado",
            "Total", "MedioPago", "Propina", "PropinaPorcentaje", "Folio"};
    /** A client of the detail: [9] id, [10] name, [13] added by, [16] the order's state; [12] gets the dishes. */
    static final String[] CLIENTE = {null, null, null, null, null, null, null, null, null, "IDCliente", "Nombre",
            null, null, "AgregadoPor", null, null, "EstatusPedido", null, null, null, null, null, null, null, null,
            null, null, null, null, null};
    /** A dish of the detail (MostarPedidosNuevoCompleto); [19] gets the add-ons as [11] name, [12] price. */
    static final String[] PLATILLO = {"IDPlatilloPedido", null, null, null, null, null, null, null, null, null, null,
            "Nombre", "Precio", null, null, "Indicaciones", null, null, "IDPlatillo", "Complementos", null,
            "Presentacion", "Tiempo", "AgregadoPor", null, null, null, "Mezclador", "Tamano", "Cantidad", "Tamano",
            "TipoBebida", null};
    /** A dish's card (DetallesPedidocompleto): [7] name, [8] description, [9] picture, [10] unit price. */
    static final String[] DETALLE = {"IDPlatilloPedido", null, null, null, null, null, null, "Nombre", "Descripcion",
            "Imagen", "Precio"};

    private static final String TICKETS = "SELECT p.Folio, e.Nombre AS NombreMesero,"
            + " COALESCE(CAST(m.NumeroMesa AS VARCHAR), '') AS NumeroMesa,"
            + " FORMATDATETIME(p.FechaCierre, 'yyyy-MM-dd') AS FechaDia,"
            + " FORMATDATETIME(p.FechaCierre, 'HH:mm:ss') AS Hora,"
            + " CASE WHEN pg.IDPago IS NULL THEN '0' ELSE '1' END AS Imprimir, pg.Total, pg.MedioPago,"
            + " CASE WHEN r.ActivarQr = 'Si' THEN CONCAT(?, p.UUIDPedidoGeneral) ELSE '' END AS Imagen"
            + " FROM Pedido p JOIN Empleado e ON e.UUIDEmpleado = p.UUIDMesero"
            + " JOIN Restaurante r ON r.UUIDRestaurante = p.UUIDRestaurante"
            + " LEFT JOIN Mesa m ON m.UUIDMesa = p.UUIDMesa LEFT JOIN Pago pg ON pg.IDPedido = p.IDPedido"
            + " WHERE p.UUIDPedidoGeneral = ? AND p.UUIDRestaurante = ?";
    /** Paths of the order's payment link (the QR the completed orders' reprint prints) and of the PNG of it. */
    private static final String PAGO = "/restaurante1/PagoyDetalles.php", QR = "/restaurante1/QRPagoyDetalles.php";

    public static void register() {
        Backend.route("/APP2/BuscarCompletosPedidosyMesasComidaRapida.php", CompletedEndpoints::cerrados);
        Backend.route("/APP2/BuscarPedidosyMesasV11.php", CompletedEndpoints::cuenta);
        Backend.route("/APP2/DetallesPlatillo.php", CompletedEndpoints::detallePlatillo);
        Backend.route("/APP2/BuscarCuentaCompleta3.php", CompletedEndpoints::tickets);
        Backend.route("/APP2/BuscarCuentaCompleta4.php", CompletedEndpoints::tickets);
        Backend.route("/APP2/BuscarCuentaCompletaWifi.php", CompletedEndpoints::ticketsRed);
        Backend.route("/APP2/ImprimirCuentaCompleta2.php", CompletedEndpoints::imprimir);
        Backend.route(QR, CompletedEndpoints::qrPago);
        Backend.route("/APP2/CancelandoCuentaComidaRapida.php", CompletedEndpoints::cancelar);
        Backend.route("/APP2/Actualizarfactura.php", CompletedEndpoints::actualizarFactura);
        Backend.route("/APP2/Generayenvialinkfatura.php", CompletedEndpoints::enviarLigaFactura);
    }

    /** ["Si", rows]: the waiter's (IDUsuario) orders of the branch closed or cancelled today, oldest first. */
    static String cerrados(Map<String, String> p, Connection db) throws Exception {
        return new JSONArray().put("Si").put(Backend.rows(db, "SELECT p.IDPedido, p.UUIDRestaurante, p.UUIDMesero,"
                + " p.UUIDPedidoGeneral, p.UUIDMesa, p.Estatus, p.Folio, e.Nombre AS NombreMesero,"
                + " e.Correo AS CorreoMesero, COALESCE(CAST(m.NumeroMesa AS VARCHAR), '') AS NumeroMesa,"
                + " pg.Subtotal - pg.Descuento AS TotalFinal, pg.MedioPago, pg.Factura, pg.RazonSocial, pg.RFC,"
                + " pg.Correo, pg.Telefono, pg.Propina, pg.PropinaPorcentaje,"
                + " FORMATDATETIME(p.Fecha, 'yyyy-MM-dd HH:mm:ss') AS Fecha,"
                + " FORMATDATETIME(p.FechaCierre, 'yyyy-MM-dd HH:mm:ss') AS FechaCierre FROM Pedido p"
                + " JOIN Pago pg ON pg.IDPedido = p.IDPedido JOIN Empleado e ON e.UUIDEmpleado = p.UUIDMesero"
                + " LEFT JOIN Mesa m ON m.UUIDMesa = p.UUIDMesa WHERE p.UUIDRestaurante = ? AND p.UUIDMesero = ?"
                + " AND p.Estatus IN ('Cerrado', 'Cancelado') AND CAST(p.FechaCierre AS DATE) = CURRENT_DATE"
                + " ORDER BY p.FechaCierre, p.IDPedido", CERRADO,
                p.getOrDefault("UUIDRestaurante", ""), p.getOrDefault("IDUsuario", ""))).toString();
    }

    /** One order with its payment: CUENTA with [0] its clients, each with its dishes; "[]" for an unknown order. */
    static String cuenta(Map<String, String> p, Connection db) throws Exception {
        JSONArray cuenta = Backend.rows(db, "SELECT p.Tipo, p.Estatus, p.Folio, pg.Subtotal,"
                + " pg.Subtotal - pg.Descuento AS ConDescuento,"
                + " CASE WHEN pg.Factura = 'Factura Solicitada' THEN pg.Total ELSE 0 END AS Facturado, pg.Total,"
                + " pg.MedioPago, pg.Propina, pg.PropinaPorcentaje FROM Pedido p"
                + " LEFT JOIN Pago pg ON pg.IDPedido = p.IDPedido"
                + " WHERE p.UUIDPedidoGeneral = ? AND p.UUIDRestaurante = ?", CUENTA,
                p.getOrDefault("UUIDPadidoGeneral", ""), p.getOrDefault("UUIDRestaurante", ""));
        if (cuenta.length() == 0) return "[]";
        JSONArray clientes = Backend.rows(db, "SELECT c.*, p.Estatus AS EstatusPedido FROM ClientePedido c"
                + " JOIN Pedido p ON p.IDPedido = c.IDPedido WHERE p.UUIDPedidoGeneral = ? ORDER BY c.IDCliente",
                CLIENTE, p.get("UUIDPadidoGeneral"));
        for (int c = 0; c < clientes.length(); c++) {
            JSONArray cliente = clientes.getJSONArray(c);
            JSONArray platillos = Backend.rows(db, "SELECT pp.*, c.AgregadoPor, pl.TipoBebida FROM PlatilloPedido pp"
                    + " JOIN ClientePedido c ON c.IDCliente = pp.IDCliente"
                    + " LEFT JOIN Platillo pl ON pl.IDPlatillo = pp.IDPlatillo WHERE pp.IDCliente = ?"
                    + " ORDER BY pp.IDPlatilloPedido", PLATILLO, cliente.getString(9));
            for (int d = 0; d < platillos.length(); d++) {
                // stored as catalogue rows: [4] name, [7] price
                JSONArray guardados = new JSONArray(platillos.getJSONArray(d).getString(19));
                JSONArray complementos = new JSONArray();
                for (int a = 0; a < guardados.length(); a++)
                    complementos.put(new JSONArray().put(11, guardados.getJSONArray(a).getString(4))
                            .put(12, guardados.getJSONArray(a).getString(7)));
                platillos.getJSONArray(d).put(19, complementos);
            }
            cliente.put(12, platillos);
        }
        return cuenta.getJSONArray(0).put(0, clientes).toString();
    }

    /** The card of an ordered dish (IDRegistro: IDPlatilloPedido); "[]" for an unknown one. */
    static String detallePlatillo(Map<String, String> p, Connection db) throws Exception {
        JSONArray fila = Backend.rows(db, "SELECT pp.IDPlatilloPedido, pp.Nombre, pl.Descripcion, pl.Imagen, pp.Precio"
                + " FROM PlatilloPedido pp JOIN Platillo pl ON pl.IDPlatillo = pp.IDPlatillo"
                + " WHERE CAST(pp.IDPlatilloPedido AS VARCHAR) = ?", DETALLE, p.getOrDefault("IDRegistro", ""));
        return fila.length() == 0 ? "[]" : fila.getJSONArray(0).toString();
    }

    /** ["Si", rows] with the order's ticket row, "1" at [24] once it is paid; ["No"] for an unknown order. */
    static String tickets(Map<String, String> p, Connection db) throws Exception {
        JSONArray filas = filas(p, db);
        return filas.length() == 0 ? "[\"No\"]" : new JSONArray().put("Si").put(filas).toString();
    }

    /** As {@link #tickets}, plus [2] the branch's network printers [[host, port], ...], or "" when it has none. */
    static String ticketsRed(Map<String, String> p, Connection db) throws Exception {
        JSONArray reply = new JSONArray(tickets(p, db));
        if (reply.length() == 1) return reply.toString();
        JSONArray impresoras = impresoras(db, p.getOrDefault("UUIDRestaurante", ""));
        return reply.put(impresoras.length() == 0 ? "" : impresoras).toString();
    }

    /** The ticket rows of the order UUIDPadidoGeneral of the branch UUIDRestaurante. */
    private static JSONArray filas(Map<String, String> p, Connection db) throws Exception {
        return Backend.rows(db, TICKETS, TICKET, Backend.url() + QR + "?UUIDPedidogeneral=",
                p.getOrDefault("UUIDPadidoGeneral", ""), p.getOrDefault("UUIDRestaurante", ""));
    }

    /** The PNG of the QR code of the order's payment link (UUIDPedidogeneral) for a branch with ActivarQr; "No" for
     *  another order. */
    static Object qrPago(Map<String, String> p, Connection db) throws Exception {
        JSONArray pedido = Backend.rows(db, "SELECT p.UUIDPedidoGeneral FROM Pedido p JOIN Restaurante r"
                + " ON r.UUIDRestaurante = p.UUIDRestaurante WHERE p.UUIDPedidoGeneral = ? AND r.ActivarQr = 'Si'",
                new String[] {"UUIDPedidoGeneral"}, p.getOrDefault("UUIDPedidogeneral", ""));
        if (pedido.length() == 0) return "No";
        BitMatrix qr = new QRCodeWriter().encode(Backend.url() + PAGO + "?UUIDPedidogeneral="
                + pedido.getJSONArray(0).getString(0), BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage imagen = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < qr.getHeight(); y++)
            for (int x = 0; x < qr.getWidth(); x++) imagen.setRGB(x, y, qr.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(imagen, "png", png);
        return png.toByteArray();
    }

    private static JSONArray impresoras(Connection db, String restaurante) throws Exception {
        return Backend.rows(db, "SELECT IP, Puerto FROM ImpresoraRed WHERE UUIDRestaurante = ? ORDER BY ID",
                new String[] {"IP", "Puerto"}, restaurante);
    }

    /** Prints the paid order's ticket on each network printer of the branch: "Si" when one took it, else "No". */
    static String imprimir(Map<String, String> p, Connection db) throws Exception {
        JSONArray filas = filas(p, db);
        if (filas.length() == 0 || !filas.getJSONArray(0).getString(24).equals("1")) return "No";
        JSONArray f = filas.getJSONArray(0);
        String sucursal = Backend.rows(db, "SELECT NombreSucursal FROM Restaurante WHERE UUIDRestaurante = ?",
                new String[] {"NombreSucursal"}, p.get("UUIDRestaurante")).getJSONArray(0).getString(0);
        byte[] ticket = (sucursal + "\nFolio: " + f.getString(9) + "\nMesa: " + f.getString(6) + "\nMesero: "
                + f.getString(8) + "\nFecha: " + f.getString(18) + " " + f.getString(19) + "\nTotal: $"
                + f.getString(25)
                + "\nMetodo de pago: " + f.getString(31) + "\n\n\n\n").getBytes(ISO_8859_1);
        String impreso = "No";
        JSONArray impresoras = impresoras(db, p.get("UUIDRestaurante"));
        for (int i = 0; i < impresoras.length(); i++) {
            JSONArray impresora = impresoras.getJSONArray(i);
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(impresora.getString(0), impresora.getInt(1)), 2000);
                OutputStream out = s.getOutputStream();
                out.write(ticket);
                out.write(new byte[] {0x1D, 0x56, 0x42, 0x00}); // paper cut
                out.flush();
                impreso = "Si";
            } catch (java.io.IOException e) {
                System.err.println("ImprimirCuentaCompleta2: " + impresora + ": " + e);
            }
        }
        return impreso;
    }

    /** Cancels a closed order with the reason, authorized by a manager's key (Contrasena, the ClaveAutorizacion of
     *  the bills area): "Si", or "No" when refused. */
    static String cancelar(Map<String, String> p, Connection db) throws Exception {
        String restaurante = p.getOrDefault("UUDIRestaurante", "");
        JSONArray gerente = Backend.rows(db, "SELECT UUIDEmpleado FROM Empleado WHERE UUIDRestaurante = ?"
                + " AND ClaveAutorizacion = ? AND ClaveAutorizacion <> ''", new String[] {"UUIDEmpleado"}, restaurante,
                p.getOrDefault("Contrasena", ""));
        if (gerente.length() == 0) return "No";
        return update(db, "UPDATE Pedido SET Estatus = 'Cancelado', MotivoCancelacion = ?, UUIDAutorizaCancelacion = ?"
                + " WHERE UUIDPedidoGeneral = ? AND UUIDRestaurante = ? AND Estatus = 'Cerrado'",
                p.getOrDefault("MotivoCancelacion", ""), gerente.getJSONArray(0).getString(0),
                p.getOrDefault("UUIDPadidoGeneral", ""), restaurante) ? "Si" : "No";
    }

    /** Changes one invoice field of the order's payment: NumeroCampo 1 razón social, 2 RFC, 3 e-mail. "Si" or "No". */
    static String actualizarFactura(Map<String, String> p, Connection db) throws Exception {
        String campo = switch (p.getOrDefault("NumeroCampo", "")) {
            case "1" -> "RazonSocial";
            case "2" -> "RFC";
            case "3" -> "Correo";
            default -> null;
        };
        if (campo == null) return "No";
        return update(db, "UPDATE Pago SET " + campo + " = ? WHERE IDPedido ="
                + " (SELECT IDPedido FROM Pedido WHERE UUIDPedidoGeneral = ?)",
                p.getOrDefault("Textocambiado", ""), p.getOrDefault("UUIDPedidoGeneral", "")) ? "Si" : "No";
    }

    /** Queues the mail with the self-invoicing link of the branch's order to the given address: "Si" or "No". */
    static String enviarLigaFactura(Map<String, String> p, Connection db) throws Exception {
        return update(db, "INSERT INTO EnvioFactura (UUIDPedidoGeneral, Correo) SELECT UUIDPedidoGeneral, ? FROM Pedido"
                + " WHERE UUIDPedidoGeneral = ? AND UUIDRestaurante = ?", p.getOrDefault("email", ""),
                p.getOrDefault("UUIDPadidoGeneral", ""), p.getOrDefault("UUDIRestaurante", "")) ? "Si" : "No";
    }

    private static boolean update(Connection db, String sql, Object... params) throws Exception {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            return st.executeUpdate() > 0;
        }
    }
}
