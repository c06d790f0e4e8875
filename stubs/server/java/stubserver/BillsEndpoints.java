// Table-bill endpoints of the replacement backend: closing bills, the cash desk, discounts, deleted dishes, names, chat.
package stubserver;

import org.json.JSONArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BillsEndpoints {

    private static final String SI = "[\"Si\"]";
    private static final String NO = "[\"No\"]";
    /** The payment methods the app names, in the order of Pago's columns Efectivo, Credito, Debito, AmericanExpress. */
    private static final String[] METODOS = {"Efectivo", "Tarjeta de Crédito", "Tarjeta de Débito", "American Express"};
    // Chat rows: [9] message, [10] its translation, [11] "Cliente" or other, [12] date.
    private static final String[] MENSAJE = {"ID", "UUIDPedidoGeneral", "UUIDPedido", "UUIDMesa", "UUIDRestaurante",
            "UUIDEmpleado", "NombreEmpleado", "NombreUsuario", null, "Mensaje", "MensajeTraducido", "Tipo", "Hora"};

    public static void register() {
        Backend.route("/APP2/CerrarCuentaGeneralV2M.php", BillsEndpoints::cerrarMesa);
        Backend.route("/APP2/GetDatosFacturacion.php", BillsEndpoints::datosFacturacion);
        Backend.route("/APP2/CerrarCuentaSolito.php", BillsEndpoints::cerrarCliente);
        Backend.route("/APP2/CerrarcuantaSerada.php", BillsEndpoints::cerrarSeparada);
        Backend.route("/restaurante1/CerrandoPedidoCajaAndroid4M.php", BillsEndpoints::cerrarEnCaja);
        Backend.route("/restaurante1/EnviandoPedidoCajaM2.php", BillsEndpoints::enviarACaja);
        Backend.route("/restaurante1/CerrandoPedidoPagadoAndroidM.php", BillsEndpoints::cerrarPagado);
        Backend.route("/APP2/CondonacionCuenta.php", BillsEndpoints::condonacionCuenta);
        Backend.route("/APP2/CondonacionPlatilloV3M.php", BillsEndpoints::condonacionPlatillo);
        Backend.route("/APP2/eliminarCondonacionPlatilloM.php", BillsEndpoints::eliminarCondonacion);
        Backend.route("/APP2/eliminarRegistroV3M.php", BillsEndpoints::eliminarRegistro);
        Backend.route("/APP2/ActualizarNombre.php", BillsEndpoints::actualizarNombre);
        Backend.route("/APP2/BuscarMensajesPedido.php", BillsEndpoints::buscarMensajes);
        Backend.route("/APP2/CrearMensajesPedido.php", BillsEndpoints::crearMensaje);
    }

    /** Closes the table's open order with one payment: tip {@code propina} percent of the dishes, else the amount
     *  {@code propinastr}; the invoice data unless Factura is "Facturacion Desactivada". ["Si"], or ["No"] without one. */
    static String cerrarMesa(Map<String, String> p, Connection db) throws Exception {
        int pedido = pedido(db, "UUIDMesa = ? AND UUIDRestaurante = ?", p.get("UUIDMesa"), p.get("UUIDREstaurante"));
        if (pedido < 0) return NO;
        cerrar(db, pedido, p.get("TipodePago"), null, 0, num(p.get("propina")), num(p.get("propinastr")), "", "",
                factura(p.get("Factura"), p.get("RasonSocial"), p.get("RFC"), p.get("CorreoElectronico"), p.get("Telefono")));
        return SI;
    }

    /** The invoice data last given for an RFC in the branch, at a bill's close or else a client's: ["Si", RasonSocial,
     *  Correo, Telefono], else ["No"]. */
    static String datosFacturacion(Map<String, String> p, Connection db) throws Exception {
        JSONArray f = Backend.rows(db, "SELECT * FROM (SELECT g.RazonSocial, g.Correo, g.Telefono, 0 AS Orden, g.IDPago AS ID"
                        + " FROM Pago g JOIN Pedido p ON p.IDPedido = g.IDPedido WHERE g.RFC = ? AND p.UUIDRestaurante = ?"
                        + " UNION ALL SELECT c.RazonSocial, c.Correo, c.Telefono, 1, c.IDCliente FROM ClientePedido c"
                        + " JOIN Pedido p ON p.IDPedido = c.IDPedido WHERE c.RFC = ? AND p.UUIDRestaurante = ?)"
                        + " WHERE ? <> '' ORDER BY Orden, ID DESC", new String[] {"RazonSocial", "Correo", "Telefono"},
                p.get("RFC"), p.get("UUIDRestaurante"), p.get("RFC"), p.get("UUIDRestaurante"), p.getOrDefault("RFC", ""));
        return f.length() == 0 ? NO : new JSONArray().put("Si").put(f.getJSONArray(0).get(0))
                .put(f.getJSONArray(0).get(1)).put(f.getJSONArray(0).get(2)).toString();
    }

    /** One client (UUIDPedido) pays its dishes plus its tip (as in {@link #cerrarMesa}); the order closes with its last
     *  client. ["Si"], or ["No"] when the client has nothing open. */
    static String cerrarCliente(Map<String, String> p, Connection db) throws Exception {
        JSONArray c = cliente(db, p.get("UUIDPedido"), "p.UUIDRestaurante = ?", p.get("UUIDREstaurante"));
        if (c == null) return NO;
        double subtotal = subtotal(db, c.getInt(0)), porcentaje = num(p.get("propina"));
        pagar(db, c, p.get("TipodePago"), porcentaje > 0 ? subtotal * porcentaje / 100 : num(p.get("propinastr")),
                p.get("canyidadafacturar"), factura(p.get("Factura"), p.get("RasonSocial"), p.get("RFC"),
                        p.get("CorreoElectronico"), p.get("Telefono")));
        return SI;
    }

    /** A split bill: each row of jsonenviar pays one open client (row [0][9]) by its method [4], tip [3] a percent
     *  ([2] "pocentaje") or an amount, invoice [5]..[10]; the order closes with its last client. */
    static String cerrarSeparada(Map<String, String> p, Connection db) throws Exception {
        JSONArray filas = new JSONArray(p.get("jsonenviar"));
        for (int i = 0; i < filas.length(); i++) {
            JSONArray f = filas.getJSONArray(i);
            Object registro = f.get(0);
            JSONArray r = registro instanceof JSONArray ? (JSONArray) registro : new JSONArray(registro.toString());
            JSONArray c = cliente(db, r.getString(9), "p.UUIDPedidoGeneral = ? AND p.UUIDRestaurante = ?",
                    p.get("UUIDPadidoGeneral"), p.get("UUIDRestaurante"));
            if (c == null) continue;
            double subtotal = subtotal(db, c.getInt(0)), propina = num(f.getString(3));
            pagar(db, c, f.getString(4), f.getString(2).equals("pocentaje") ? subtotal * propina / 100 : propina,
                    f.getString(6), factura(f.getString(5).equals("true") ? "Factura Solicitada" : "No", f.getString(7),
                            f.getString(8), f.getString(9), f.getString(10)));
        }
        return SI;
    }

    /** The cash desk closes the order (UUIDPedidoGeneral) with one method (MedioPago): discount
     *  DescuentoPorcentajeGeneral percent, tip PropinaPorcentaje percent or else PropinaDinero, invoice if asked. */
    static String cerrarEnCaja(Map<String, String> p, Connection db) throws Exception {
        int pedido = pedido(db, "UUIDPedidoGeneral = ? AND UUIDRestaurante = ?", p.get("UUIDPedidoGeneral"),
                p.get("UUIDrestaurante"));
        if (pedido < 0) return NO;
        cerrar(db, pedido, p.get("MedioPago"), null, num(p.get("DescuentoPorcentajeGeneral")),
                num(p.get("PropinaPorcentaje")), num(p.get("PropinaDinero")), p.get("IDUsuarioAutorizaDescuento"),
                p.get("MotivoDescuentoGeneral"), factura(p.get("Factura"), p.get("Nombre"), p.get("RFC"), p.get("EMail"),
                        p.get("Telefono")));
        return SI;
    }

    /** Sends the open order's bill to the cash desk with its combined payment: the amounts per method from the list
     *  jsonpagocombinado ([method, amount, ...] each), or from the four split totals when the list is empty; invoice
     *  from jsonfactura [name, RFC, régimen, postal code, phone, email]. The order stays open. */
    static String enviarACaja(Map<String, String> p, Connection db) throws Exception {
        int pedido = pedido(db, "UUIDPedidoGeneral = ? AND UUIDRestaurante = ?", p.get("UUIDPedidoGeneral"),
                p.get("UUIDrestaurante"));
        if (pedido < 0) return NO;
        double subtotal = 0;
        JSONArray abiertos = Backend.rows(db, "SELECT IDCliente FROM ClientePedido WHERE IDPedido = ? AND Estatus = 'Abierto'",
                new String[] {"IDCliente"}, pedido);
        for (int i = 0; i < abiertos.length(); i++) subtotal += subtotal(db, abiertos.getJSONArray(i).getInt(0));
        double descuentoPct = num(p.get("DescuentoPorcentajeGeneral")), propinaPct = num(p.get("PropinaPorcentaje"));
        double descuento = subtotal * descuentoPct / 100;
        double propina = propinaPct > 0 ? subtotal * propinaPct / 100 : num(p.get("PropinaDinero"));
        JSONArray pagos = new JSONArray(p.getOrDefault("jsonpagocombinado", "[]"));
        double[] montos = new double[4];
        String[] separados = {"totalEfectivo", "totalCredito", "totalDebito", "totalAmericanExpress"};
        for (int m = 0; m < 4; m++) {
            if (pagos.length() == 0) montos[m] = num(p.get(separados[m]));
            for (int i = 0; i < pagos.length(); i++)
                if (pagos.getJSONArray(i).getString(0).equals(METODOS[m])) montos[m] += num(pagos.getJSONArray(i).getString(1));
        }
        update(db, "INSERT INTO EnvioCaja (IDPedido, Subtotal, Descuento, DescuentoPorcentaje, Propina, PropinaPorcentaje,"
                        + " Total, Efectivo, Credito, Debito, AmericanExpress, Pagos, Factura, AutorizaDescuento,"
                        + " MotivoDescuento) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", pedido, money(subtotal),
                money(descuento), money(descuentoPct), money(propina), money(propinaPct), money(subtotal - descuento + propina),
                money(montos[0]), money(montos[1]), money(montos[2]), money(montos[3]), pagos.toString(),
                p.getOrDefault("jsonfactura", "[]"), p.getOrDefault("IDUsuarioAutorizaDescuento", ""),
                p.getOrDefault("MotivoDescuentoGeneral", ""));
        return SI;
    }

    /** Closes an order the cash desk was paid for: its last sending (EnvioCaja) becomes its payment. ["Si"], or ["No"]
     *  when the order is not open or was never sent to the cash desk. */
    static String cerrarPagado(Map<String, String> p, Connection db) throws Exception {
        int pedido = pedido(db, "UUIDPedidoGeneral = ? AND UUIDRestaurante = ?", p.get("UUIDPedidoGeneral"),
                p.get("UUIDRestaurante"));
        JSONArray envio = Backend.rows(db, "SELECT * FROM EnvioCaja WHERE IDPedido = ? ORDER BY IDEnvio DESC",
                new String[] {"Efectivo", "Credito", "Debito", "AmericanExpress", "DescuentoPorcentaje",
                        "PropinaPorcentaje", "Propina", "AutorizaDescuento", "MotivoDescuento", "Factura"}, pedido);
        if (envio.length() == 0) return NO;
        JSONArray e = envio.getJSONArray(0), f = new JSONArray(e.getString(9));
        Map<String, Double> montos = new LinkedHashMap<>();
        for (int m = 0; m < 4; m++) montos.put(METODOS[m], e.getDouble(m));
        cerrar(db, pedido, "Pago Combinado", montos, e.getDouble(4), e.getDouble(5), e.getDouble(6), e.getString(7),
                e.getString(8), f.length() < 6 ? factura("No", "", "", "", "")
                        : factura("Factura Solicitada", f.getString(0), f.getString(1), f.getString(5), f.getString(4)));
        return SI;
    }

    /** A manager's password for a bill discount: ["Si", UUIDEmpleado, Nombre] of the manager, else ["No"]. */
    static String condonacionCuenta(Map<String, String> p, Connection db) throws Exception {
        JSONArray gerente = autoriza(db, p.get("UUIDRestaurante"), p.get("contrasena"));
        return gerente == null ? NO : new JSONArray().put("Si").put(gerente.get(0)).put(gerente.get(1)).toString();
    }

    /** Discounts a dish of an open order (NumeroRegistro) per unit: tipodescuento "1" descuento percent of its price,
     *  "2" the amount descuento. ["Si"]; ["No"] for a wrong password. */
    static String condonacionPlatillo(Map<String, String> p, Connection db) throws Exception {
        JSONArray gerente = autoriza(db, p.get("UUIDRestaurante"), p.get("contrasena"));
        if (gerente == null) return NO;
        JSONArray d = platillo(db, p.get("NumeroRegistro"), p.get("UUIDRestaurante"));
        if (d == null) return "[\"Error\"]";
        double descuento = num(p.get("descuento"));
        boolean porcentaje = p.getOrDefault("tipodescuento", "").equals("1");
        update(db, "UPDATE PlatilloPedido SET Descuento = ?, DescuentoPorcentaje = ?, MotivoDescuento = ?,"
                        + " AutorizaDescuento = ? WHERE IDPlatilloPedido = ?",
                money(porcentaje ? d.getDouble(1) * descuento / 100 : descuento), porcentaje ? money(descuento) : null,
                p.getOrDefault("motivo", ""), gerente.getString(0), d.getInt(0));
        return SI;
    }

    /** Removes a dish's discount (NumeroRegistro). ["Si"]; ["No"] for a wrong password. */
    static String eliminarCondonacion(Map<String, String> p, Connection db) throws Exception {
        if (autoriza(db, p.get("UUIDREstaurante"), p.get("contrasena")) == null) return NO;
        JSONArray d = platillo(db, p.get("NumeroRegistro"), p.get("UUIDREstaurante"));
        if (d == null) return "[\"Error\"]";
        update(db, "UPDATE PlatilloPedido SET Descuento = 0, DescuentoPorcentaje = NULL, MotivoDescuento = '',"
                + " AutorizaDescuento = '' WHERE IDPlatilloPedido = ?", d.getInt(0));
        return SI;
    }

    /** Takes CatidadEliminar units of a dish (IDRegistro) off an open order, with the reason Motivo; the dish goes when
     *  none is left. ["Si"]; ["No"] for a wrong password; ["Error"] for a quantity it hasn't. */
    static String eliminarRegistro(Map<String, String> p, Connection db) throws Exception {
        JSONArray gerente = autoriza(db, p.get("UUIDRestaurante"), p.get("contrasena"));
        if (gerente == null) return NO;
        JSONArray d = platillo(db, p.get("IDRegistro"), p.get("UUIDRestaurante"));
        int cantidad = (int) num(p.get("CatidadEliminar"));
        if (d == null || cantidad < 1 || cantidad > d.getInt(2)) return "[\"Error\"]";
        update(db, "INSERT INTO PlatilloEliminado (IDPlatilloPedido, Nombre, Cantidad, Motivo, Autoriza, FechaApp)"
                + " VALUES (?, ?, ?, ?, ?, ?)", d.getInt(0), d.getString(3), cantidad, p.getOrDefault("Motivo", ""),
                gerente.getString(0), p.getOrDefault("FechaApp", ""));
        update(db, "UPDATE PlatilloPedido SET Cantidad = Cantidad - ? WHERE IDPlatilloPedido = ?", cantidad, d.getInt(0));
        update(db, "DELETE FROM PlatilloPedido WHERE IDPlatilloPedido = ? AND Cantidad = 0", d.getInt(0));
        return SI;
    }

    /** Renames a client (UUIDPedidoGeneral carries its UUIDPedido) with its sex and age: "Si", or "" for none. */
    static String actualizarNombre(Map<String, String> p, Connection db) throws Exception {
        return update(db, "UPDATE ClientePedido SET Nombre = ?, Sexo = ?, Edad = ? WHERE UUIDPedido = ?",
                p.getOrDefault("Nombre", ""), p.getOrDefault("Sexo", ""), p.getOrDefault("Edad", ""),
                p.get("UUIDPedidoGeneral")) > 0 ? "Si" : "";
    }

    /** A client's chat in the order, oldest first (rows: {@link #MENSAJE}). */
    static String buscarMensajes(Map<String, String> p, Connection db) throws Exception {
        return Backend.rows(db, "SELECT *, FORMATDATETIME(Fecha, 'yyyy-MM-dd HH:mm:ss') AS Hora FROM MensajePedido"
                        + " WHERE UUIDPedidoGeneral = ? AND UUIDPedido = ? ORDER BY ID", MENSAJE,
                p.get("UUIDPadidoGeneral"), p.get("UUIDPedido")).toString();
    }

    /** Stores the waiter's message to a client. */
    static String crearMensaje(Map<String, String> p, Connection db) throws Exception {
        update(db, "INSERT INTO MensajePedido (UUIDPedidoGeneral, UUIDPedido, UUIDMesa, UUIDRestaurante, UUIDEmpleado,"
                        + " NombreEmpleado, NombreUsuario, Mensaje, MensajeTraducido, Tipo) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 'Mesero')",
                p.get("UUIDPadidoGeneral"), p.get("UUIDPedido"), p.getOrDefault("UUIDMesa", ""), p.get("UUIDRestaurante"),
                p.getOrDefault("UUIDEmpleado", ""), p.getOrDefault("UUIDNombre", ""), p.getOrDefault("NombreUsuario", ""),
                p.getOrDefault("Mensaje", ""), p.getOrDefault("Mensaje", ""));
        return SI;
    }

    /** The order's open clients pay one bill: their dishes, less {@code descuentoPct} percent, plus a tip of
     *  {@code propinaPct} percent of the dishes or else {@code propina}; by {@code medio}, or over {@code montos} (method
     *  → amount) when given. The order's Pago then adds the clients that paid on their own before, and the order closes. */
    private static void cerrar(Connection db, int pedido, String medio, Map<String, Double> montos, double descuentoPct,
            double propinaPct, double propina, String autoriza, String motivo, String[] factura) throws Exception {
        double previo = 0, propinas = 0, subtotal = 0;
        Map<String, Double> metodos = new LinkedHashMap<>();
        JSONArray clientes = Backend.rows(db, "SELECT * FROM ClientePedido WHERE IDPedido = ?",
                new String[] {"IDCliente", "Estatus", "MedioPago", "Pagado", "Propina"}, pedido);
        for (int i = 0; i < clientes.length(); i++) {
            JSONArray c = clientes.getJSONArray(i);
            double s = subtotal(db, c.getInt(0));
            if (c.getString(1).equals("Cerrado")) {
                previo += s;
                propinas += c.getDouble(4);
                metodos.merge(c.getString(2), c.getDouble(3), Double::sum);
            } else {
                subtotal += s;
                update(db, "UPDATE ClientePedido SET Estatus = 'Cerrado', MedioPago = ?, Pagado = ? WHERE IDCliente = ?",
                        medio, money(s), c.getInt(0));
            }
        }
        double descuento = subtotal * descuentoPct / 100;
        double tip = propinaPct > 0 ? subtotal * propinaPct / 100 : propina;
        if (montos == null) metodos.merge(medio, subtotal - descuento + tip, Double::sum);
        else montos.forEach((m, v) -> metodos.merge(m, v, Double::sum));
        metodos.values().removeIf(v -> v == 0);
        update(db, "INSERT INTO Pago (IDPedido, MedioPago, Subtotal, Descuento, DescuentoPorcentaje, Propina,"
                        + " PropinaPorcentaje, Total, Efectivo, Credito, Debito, AmericanExpress, AutorizaDescuento,"
                        + " MotivoDescuento, Factura, RazonSocial, RFC, Correo, Telefono)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", pedido,
                metodos.size() == 1 ? metodos.keySet().iterator().next() : "Pago Combinado", money(previo + subtotal),
                money(descuento), money(descuentoPct), money(propinas + tip), money(propinaPct),
                money(previo + subtotal - descuento + propinas + tip), money(metodos.getOrDefault(METODOS[0], 0.0)),
                money(metodos.getOrDefault(METODOS[1], 0.0)), money(metodos.getOrDefault(METODOS[2], 0.0)),
                money(metodos.getOrDefault(METODOS[3], 0.0)), autoriza, motivo, factura[0], factura[1], factura[2],
                factura[3], factura[4]);
        update(db, "UPDATE Pedido SET Estatus = 'Cerrado', FechaCierre = CURRENT_TIMESTAMP WHERE IDPedido = ?", pedido);
    }

    /** Client {@code c} ([IDCliente, IDPedido]) pays its dishes and {@code propina} by {@code medio}, with its invoice
     *  ({@link #factura}) of {@code facturado}; the order closes when no client is left open. */
    private static void pagar(Connection db, JSONArray c, String medio, double propina, String facturado,
            String[] factura) throws Exception {
        boolean pide = !factura[0].equals("No");
        update(db, "UPDATE ClientePedido SET Estatus = 'Cerrado', MedioPago = ?, Propina = ?, Pagado = ?, Facturado = ?,"
                        + " RazonSocial = ?, RFC = ?, Correo = ?, Telefono = ? WHERE IDCliente = ?", medio, money(propina),
                money(subtotal(db, c.getInt(0)) + propina), money(pide ? num(facturado) : 0), factura[1], factura[2],
                factura[3], factura[4], c.getInt(0));
        if (Backend.rows(db, "SELECT IDCliente FROM ClientePedido WHERE IDPedido = ? AND Estatus = 'Abierto'",
                new String[] {"IDCliente"}, c.getInt(1)).length() == 0)
            cerrar(db, c.getInt(1), null, Map.of(), 0, 0, 0, "", "", factura("No", "", "", "", ""));
    }

    /** A client's dishes: per unit its price less its discount plus its add-ons ([7] of each), times the units. */
    static double subtotal(Connection db, int cliente) throws Exception {
        double s = 0;
        JSONArray platillos = Backend.rows(db, "SELECT * FROM PlatilloPedido WHERE IDCliente = ?",
                new String[] {"Precio", "Descuento", "Cantidad", "Complementos"}, cliente);
        for (int i = 0; i < platillos.length(); i++) {
            JSONArray d = platillos.getJSONArray(i);
            double unidad = d.getDouble(0) - d.getDouble(1);
            JSONArray complementos = new JSONArray(d.getString(3));
            for (int j = 0; j < complementos.length(); j++) unidad += complementos.getJSONArray(j).getDouble(7);
            s += unidad * d.getInt(2);
        }
        return s;
    }

    /** The IDPedido of the open order matching {@code where}, or -1. */
    private static int pedido(Connection db, String where, Object... params) throws Exception {
        JSONArray r = Backend.rows(db, "SELECT IDPedido FROM Pedido WHERE Estatus = 'Abierto' AND " + where,
                new String[] {"IDPedido"}, params);
        return r.length() == 0 ? -1 : r.getJSONArray(0).getInt(0);
    }

    /** The open client {@code uuidPedido} of an open order matching {@code where} (on Pedido p): [IDCliente, IDPedido],
     *  or null. */
    private static JSONArray cliente(Connection db, String uuidPedido, String where, Object... params) throws Exception {
        Object[] all = new Object[params.length + 1];
        all[0] = uuidPedido;
        System.arraycopy(params, 0, all, 1, params.length);
        JSONArray r = Backend.rows(db, "SELECT c.IDCliente, c.IDPedido FROM ClientePedido c JOIN Pedido p"
                + " ON p.IDPedido = c.IDPedido WHERE c.UUIDPedido = ? AND c.Estatus = 'Abierto' AND p.Estatus = 'Abierto'"
                + " AND " + where, new String[] {"IDCliente", "IDPedido"}, all);
        return r.length() == 0 ? null : r.getJSONArray(0);
    }

    /** A dish of an open order of the branch: [IDPlatilloPedido, Precio, Cantidad, Nombre], or null. */
    private static JSONArray platillo(Connection db, String id, String restaurante) throws Exception {
        JSONArray r = Backend.rows(db, "SELECT d.* FROM PlatilloPedido d JOIN ClientePedido c ON c.IDCliente = d.IDCliente"
                        + " JOIN Pedido p ON p.IDPedido = c.IDPedido WHERE CAST(d.IDPlatilloPedido AS VARCHAR) = ?"
                        + " AND p.UUIDRestaurante = ? AND p.Estatus = 'Abierto'",
                new String[] {"IDPlatilloPedido", "Precio", "Cantidad", "Nombre"}, id, restaurante);
        return r.length() == 0 ? null : r.getJSONArray(0);
    }

    /** The manager of the branch whose authorization password is {@code clave}: [UUIDEmpleado, Nombre], or null. */
    private static JSONArray autoriza(Connection db, String restaurante, String clave) throws Exception {
        JSONArray r = Backend.rows(db, "SELECT * FROM Empleado WHERE UUIDRestaurante = ? AND ClaveAutorizacion = ?"
                + " AND ClaveAutorizacion <> ''", new String[] {"UUIDEmpleado", "Nombre"}, restaurante, clave);
        return r.length() == 0 ? null : r.getJSONArray(0);
    }

    /** The invoice of a close: {@code estatus} "Factura Solicitada" or "Solicitar Despues" with its data, else "No". */
    private static String[] factura(String estatus, String rasonSocial, String rfc, String correo, String telefono) {
        return "Factura Solicitada".equals(estatus) || "Solicitar Despues".equals(estatus)
                ? new String[] {estatus, rasonSocial, rfc, correo, telefono} : new String[] {"No", "", "", "", ""};
    }

    private static int update(Connection db, String sql, Object... params) throws Exception {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            return st.executeUpdate();
        }
    }

    /** An amount as the app writes it ("1,234.50", "$230.00", "450.0"); "" or none is 0. */
    private static double num(String s) {
        String n = s == null ? "" : s.replace("$", "").replace(",", "").trim();
        return n.isEmpty() ? 0 : Double.parseDouble(n);
    }

    private static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }
}
