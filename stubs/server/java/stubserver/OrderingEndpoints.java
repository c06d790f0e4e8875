// Fast-food ordering endpoints of the replacement backend: a paid sale becomes an order, pushed to the order feed.
package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class OrderingEndpoints {

    /** The order feed's port (the trial screen WebSocketExamplehttp connects to ws://<urlserver host>:3001). */
    static final int FEED_PORT = 3001;
    private static WebSocketServer feed;

    public static void register() {
        Backend.route("/APP2/GuardandoPedidosComidaRapidaV1.php", OrderingEndpoints::guardarComidaRapida);
        if (feed != null) return;
        feed = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), FEED_PORT)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onMessage(WebSocket conn, String message) { }
            @Override public void onError(WebSocket conn, Exception ex) { ex.printStackTrace(); }
            @Override public void onStart() { }
        };
        feed.setReuseAddr(true);
        feed.setDaemon(true);
        feed.start();
    }

    /**
     * Stores a paid fast-food sale: a closed Pedido without table, its clients (Json: [name, sex, age, dishes, ""]),
     * their active dishes (flag [0] 1; [1] catalogue row, [2] notes, [3] add-ons, [4] bottle/glass, [5] course,
     * [6] mixer, [7] doneness, [8] quantity, [11] unit price, [12] size) and its Pago, whose amounts come from the
     * stored dishes. Answers ["Si", IDPedido, Folio] and pushes the order to the feed.
     */
    static String guardarComidaRapida(Map<String, String> p, Connection db) throws Exception {
        String uuid = UUID.randomUUID().toString();
        int pedido;
        try (PreparedStatement st = db.prepareStatement("INSERT INTO Pedido (UUIDPedidoGeneral, UUIDRestaurante, UUIDMesero,"
                + " Tipo, Folio, Estatus, FechaCierre) VALUES (?, ?, ?, 'ComidaRapida', ?, 'Cerrado', CURRENT_TIMESTAMP)",
                Statement.RETURN_GENERATED_KEYS)) {
            st.setString(1, uuid);
            st.setString(2, p.getOrDefault("UUDIRestaurante", ""));
            st.setString(3, p.getOrDefault("UUIDMesero", ""));
            st.setString(4, p.getOrDefault("FolioComidaRapida", ""));
            st.executeUpdate();
            pedido = key(st);
        }
        String folio = p.getOrDefault("FolioComidaRapida", "");
        if (folio.isEmpty()) {
            folio = String.valueOf(pedido);
            update(db, "UPDATE Pedido SET Folio = ? WHERE IDPedido = ?", folio, pedido);
        }
        BigDecimal subtotal = BigDecimal.ZERO;
        JSONArray clientes = new JSONArray(p.getOrDefault("Json", "[]"));
        for (int c = 0; c < clientes.length(); c++) {
            JSONArray cliente = clientes.getJSONArray(c);
            int idCliente;
            try (PreparedStatement st = db.prepareStatement("INSERT INTO ClientePedido (IDPedido, Nombre) VALUES (?, ?)",
                    Statement.RETURN_GENERATED_KEYS)) {
                st.setInt(1, pedido);
                st.setString(2, cliente.getString(0));
                st.executeUpdate();
                idCliente = key(st);
            }
            JSONArray platillos = cliente.getJSONArray(3);
            for (int d = 0; d < platillos.length(); d++) {
                JSONArray pl = platillos.getJSONArray(d);
                if (pl.getInt(0) != 1) continue;
                JSONArray catalogo = pl.getJSONArray(1);
                JSONArray complementos = new JSONArray();
                BigDecimal unidad = number(pl.getString(11));
                for (int a = 0; a < pl.getJSONArray(3).length(); a++) {
                    JSONArray co = pl.getJSONArray(3).optJSONArray(a); // "" for an add-on not chosen
                    if (co == null) continue;
                    complementos.put(co);
                    unidad = unidad.add(new BigDecimal(co.getString(7)));
                }
                int cantidad = Integer.parseInt(pl.get(8).toString());
                subtotal = subtotal.add(unidad.multiply(BigDecimal.valueOf(cantidad)));
                update(db, "INSERT INTO PlatilloPedido (IDCliente, IDPlatillo, Nombre, Tamano, Precio, Cantidad, Complementos,"
                        + " Indicaciones, Presentacion, Tiempo, Mezclador, Termino) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        idCliente, catalogo.getString(1), catalogo.getString(9), pl.getString(12),
                        number(pl.getString(11)), cantidad, complementos.toString(), pl.getString(2),
                        pl.getString(4), pl.getString(5), pl.getString(6), pl.getString(7));
            }
        }
        // a combined payment's parts: [method, amount, index, tip, tip %, tip kind, amount with tip]
        String medio = p.getOrDefault("MedioPago", "");
        Map<String, BigDecimal> metodos = new HashMap<>();
        BigDecimal propina = BigDecimal.ZERO;
        if (medio.equals("Pago Combinado")) {
            JSONArray pagos = new JSONArray(p.getOrDefault("jsonpagoconvinado", "[]"));
            for (int i = 0; i < pagos.length(); i++) {
                JSONArray pago = pagos.getJSONArray(i);
                metodos.merge(pago.getString(0), new BigDecimal(pago.getString(1)), BigDecimal::add);
                propina = propina.add(number(pago.optString(3)));
            }
        }
        BigDecimal descuento = number(p.get("DescuentoDineroGeneral"));
        BigDecimal total = subtotal.subtract(descuento).add(propina);
        if (!medio.equals("Pago Combinado")) metodos.put(medio, total);
        update(db, "INSERT INTO Pago (IDPedido, MedioPago, Subtotal, Descuento, DescuentoPorcentaje, Propina, Total, Efectivo,"
                + " Credito, Debito, AmericanExpress) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                pedido, medio, subtotal, descuento, number(p.get("DescuentoPorcentajeGeneral")), propina, total,
                metodos.getOrDefault("Efectivo", BigDecimal.ZERO), metodos.getOrDefault("Tarjeta de Crédito", BigDecimal.ZERO),
                metodos.getOrDefault("Tarjeta de Débito", BigDecimal.ZERO),
                metodos.getOrDefault("American Express", BigDecimal.ZERO));
        feed.broadcast(new JSONObject().put("UUIDPedidoGeneral", uuid).put("Folio", folio).put("Tipo", "ComidaRapida")
                .put("Total", total.toPlainString()).toString());
        return new JSONArray().put("Si").put(String.valueOf(pedido)).put(folio).toString();
    }

    private static int key(PreparedStatement st) throws Exception {
        try (ResultSet rs = st.getGeneratedKeys()) {
            rs.next();
            return rs.getInt(1);
        }
    }

    private static void update(Connection db, String sql, Object... params) throws Exception {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            st.executeUpdate();
        }
    }

    /** A money text as the app sends it ("12.5", "", "null"), blank or unreadable as 0. */
    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
