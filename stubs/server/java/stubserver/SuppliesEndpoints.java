// Supplies endpoints of the replacement backend: catalogue, new orders, a sent order, back orders, deliveries received.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

public final class SuppliesEndpoints {

    /** Catalogue cards: [0] key "Tipo:id", [1] name, [2] price, [3] unit, [4] image, [5] mode (never
     *  "ProductoIndividual": every key says its kind), [6] stock. */
    static final String[] CARTA = {"Clave", "Nombre", "Precio", "Unidad", "Imagen", "Modo", "Existencia"};
    // A product's key, the same in every reply the screens match against each other.
    private static final String CLAVE = "'IDProducto:' || p.IDProducto AS Clave";
    private static final String PRODUCTOS = "SELECT " + CLAVE + ", p.Nombre, p.Precio, p.Unidad, p.Imagen,"
            + " 'Producto' AS Modo, p.Existencia FROM ProductoInsumo p ";
    // The back-order rows of an order's deliveries, with the order line they fall short of.
    private static final String FALTANTES = " FROM RecepcionInsumoDetalle r"
            + " JOIN RecepcionInsumo e ON e.IDRecepcion = r.IDRecepcion"
            + " JOIN PedidoInsumoDetalle d ON d.IDDetalle = r.IDDetalle"
            + " JOIN ProductoInsumo p ON p.IDProducto = d.IDProducto WHERE e.IDPedido = ? AND r.Estatus = 'BackOrder'";

    public static void register() {
        Backend.route("/APP2/RecuperaPedidosInsumos3.php", SuppliesEndpoints::insumos);
        Backend.route("/restaurante1/GenerarBackOrder.php", SuppliesEndpoints::generarBackOrder);
        Backend.route("/restaurante1/GuardaCambiosPedidoEdicion.php", SuppliesEndpoints::comentarioProveedor);
    }

    /** The one script of the supplies screens, by {@code Accion}; an unknown one gets "No". */
    static String insumos(Map<String, String> p, Connection db) throws Exception {
        switch (p.getOrDefault("Accion", "")) {
            case "RecuperaInsumosNuevo":
                return Backend.rows(db, "SELECT 'IDCategoria:' || IDCategoria AS Clave, Nombre, 'Categoria' AS Modo"
                        + " FROM CategoriaInsumo WHERE UUIDRestaurante = ? ORDER BY IDCategoria",
                        new String[] {"Clave", "Nombre", null, null, null, "Modo", null},
                        p.getOrDefault("UUIDRestaurante", "")).toString();
            case "RecuperaProductosNuevo": // the root only offers categories, so TipoConsulta is IDCategoria
                return Backend.rows(db, PRODUCTOS + "WHERE p.IDCategoria = ? ORDER BY p.IDProducto", CARTA,
                        p.getOrDefault("IDENvio", "")).toString();
            case "RecuperaInsumosProveedor":
                return Backend.rows(db, PRODUCTOS + "JOIN Proveedor v ON v.IDProveedor = p.IDProveedor"
                        + " WHERE p.IDProveedor = ? AND v.UUIDRestaurante = ? ORDER BY p.IDProducto", CARTA,
                        p.getOrDefault("IDDistribuidor", ""), p.getOrDefault("UUIDRestaurante", "")).toString();
            case "IDProducto":
                return Backend.rows(db, "SELECT " + CLAVE + ", p.Nombre, '$' || p.Precio AS Precio, p.Unidad, p.Imagen,"
                        + " p.Existencia FROM ProductoInsumo p WHERE p.IDProducto = ?",
                        new String[] {"Clave", "Nombre", "Precio", "Unidad", "Imagen", "Existencia"},
                        producto(p.getOrDefault("IDENvio", ""))).toString();
            case "GuardarPedidoonsumo2":
                return guardarPedido(p, db);
            case "RecuperaProductosPedido":
                return pedido(p.getOrDefault("IDPedido", ""), db);
            case "ReenvioCorreo":
                return update(db, "UPDATE PedidoInsumo SET CorreosAutorizacion = CorreosAutorizacion + 1"
                        + " WHERE IDPedido = ? AND UUIDRestaurante = ? AND Estatus = 'En Autorizacion'",
                        p.getOrDefault("IDPedido", ""), p.getOrDefault("UUIDRestaurante", "")) > 0 ? "Si" : "No";
            case "RecuperaPorDistribuidor": // the lines of the order that this provider has still to deliver
                return Backend.rows(db, "SELECT d.IDDetalle, p.Nombre, d.Cantidad * d.Precio AS Total, p.Unidad,"
                        + " d.Cantidad, " + CLAVE + ", p.Existencia FROM PedidoInsumoDetalle d"
                        + " JOIN ProductoInsumo p ON p.IDProducto = d.IDProducto"
                        + " WHERE d.IDPedido = ? AND p.IDProveedor = ? AND d.Estatus <> 'Entregado' ORDER BY d.IDDetalle",
                        new String[] {"IDDetalle", "Nombre", "Total", "Unidad", "Cantidad", "Clave", "Existencia"},
                        p.getOrDefault("IDPedido", ""), p.getOrDefault("IDDistribuidor", "")).toString();
            case "Recepcionpedido":
                return recepcion(p, db);
            default:
                return "No";
        }
    }

    /** The product id of "<id>" or "Tipo:<id>". */
    static String producto(String clave) {
        return clave.substring(clave.lastIndexOf(':') + 1);
    }

    /** Stores a new order (IDSEnvio, Cantidades, JsonInventarioInsumos "<count>:-<notes>" index-aligned), each line at
     *  the product's price; answers its id. */
    static String guardarPedido(Map<String, String> p, Connection db) throws Exception {
        JSONArray ids = new JSONArray(p.getOrDefault("IDSEnvio", "[]"));
        JSONArray cantidades = new JSONArray(p.getOrDefault("Cantidades", "[]"));
        JSONArray inventarios = new JSONArray(p.getOrDefault("JsonInventarioInsumos", "[]"));
        int pedido = insert(db, "INSERT INTO PedidoInsumo (UUIDRestaurante, IDUsuario, NombreUsuario, Comentarios)"
                + " VALUES (?, ?, ?, ?)", p.getOrDefault("UUIDRestaurante", ""), p.getOrDefault("IDUsuario", ""),
                p.getOrDefault("NobreUsuario", ""), p.getOrDefault("ComentariosGenerales", ""));
        for (int i = 0; i < ids.length(); i++) {
            String[] inventario = inventarios.optString(i, "").split(":-", 2);
            update(db, "INSERT INTO PedidoInsumoDetalle (IDPedido, IDProducto, Cantidad, Precio, Inventario, Observaciones)"
                    + " SELECT ?, IDProducto, ?, Precio, ?, ? FROM ProductoInsumo WHERE IDProducto = ?",
                    pedido, cantidad(cantidades, i), inventario[0],
                    inventario.length > 1 ? inventario[1] : "", producto(ids.getString(i)));
        }
        return String.valueOf(pedido);
    }

    /** A sent order as "<lines>:-<back-order rows>:-<'1' once generated>:-<date>:-<number>"; "[]" for no such order.
     *  Lines: id, name, "$" line total, unit, quantity, the provider's rejection (JSON null when none), status,
     *  provider name and id, notes, stock, the user's count; grouped by provider. */
    static String pedido(String id, Connection db) throws Exception {
        JSONArray pedido = Backend.rows(db, "SELECT IDPedido, BackOrderGenerada, FORMATDATETIME(Fecha, 'dd/MM/yyyy HH:mm')"
                + " AS Fecha FROM PedidoInsumo WHERE IDPedido = ?", new String[] {"IDPedido", "BackOrderGenerada", "Fecha"}, id);
        if (pedido.length() == 0) return "[]";
        JSONArray lineas = Backend.rows(db, "SELECT d.*, p.Nombre, '$' || (d.Cantidad * d.Precio) AS Total, p.Unidad,"
                + " p.Existencia, v.Nombre AS Proveedor, v.IDProveedor FROM PedidoInsumoDetalle d"
                + " JOIN ProductoInsumo p ON p.IDProducto = d.IDProducto JOIN Proveedor v ON v.IDProveedor = p.IDProveedor"
                + " WHERE d.IDPedido = ? ORDER BY v.Nombre, d.IDDetalle", new String[] {"IDDetalle", "Nombre", "Total",
                "Unidad", "Cantidad", "ComentarioRechazo", "Estatus", "Proveedor", "IDProveedor", "Observaciones",
                "Existencia", "Inventario"}, id);
        for (int i = 0; i < lineas.length(); i++)
            if (lineas.getJSONArray(i).getString(5).isEmpty()) lineas.getJSONArray(i).put(5, JSONObject.NULL);
        JSONArray faltantes = Backend.rows(db, "SELECT r.ID, p.Nombre, '$' || (r.Cantidad * d.Precio) AS Total, p.Unidad,"
                + " r.Cantidad" + FALTANTES + " ORDER BY r.ID", new String[] {"ID", "Nombre", "Total", "Unidad", "Cantidad"}, id);
        JSONArray cabecera = pedido.getJSONArray(0);
        return lineas + ":-" + faltantes + ":-" + cabecera.getString(1) + ":-" + cabecera.getString(2) + ":-"
                + cabecera.getString(0);
    }

    /** Stores a delivery: the two signers' names and Base64 signatures, the general comment and one row per entry of
     *  the index-aligned arrays (a "Nuevo" entry is a product that came unordered); the lines received are delivered,
     *  and so is the order once all its lines are. */
    static String recepcion(Map<String, String> p, Connection db) throws Exception {
        String pedido = p.getOrDefault("IDPedido", "");
        JSONArray nombres = new JSONArray(p.getOrDefault("JSONNombres", "[]"));
        JSONArray firmas = new JSONArray(p.getOrDefault("JSONFirmas", "[]"));
        int recepcion = insert(db, "INSERT INTO RecepcionInsumo (IDPedido, Comentarios, NombreEntrega, FirmaEntrega,"
                + " NombreRecibe, FirmaRecibe) VALUES (?, ?, ?, ?, ?, ?)", pedido, p.getOrDefault("Comentarios", ""),
                texto(nombres, 0), texto(firmas, 0), texto(nombres, 1), texto(firmas, 1));
        JSONArray lineas = new JSONArray(p.getOrDefault("IDSEnvio", "[]"));
        JSONArray cantidades = new JSONArray(p.getOrDefault("JSONCantidades", "[]"));
        JSONArray productos = new JSONArray(p.getOrDefault("jsonIdproductos", "[]"));
        JSONArray inventario = new JSONArray(p.getOrDefault("jsonInventario", "[]"));
        JSONArray estatus = new JSONArray(p.getOrDefault("jsonEstatus", "[]"));
        JSONArray observaciones = new JSONArray(p.getOrDefault("jsonObservaciones", "[]"));
        for (int i = 0; i < lineas.length(); i++) {
            String linea = estatus.getString(i).equals("Nuevo") ? null : lineas.getString(i);
            update(db, "INSERT INTO RecepcionInsumoDetalle (IDRecepcion, IDDetalle, IDProducto, Cantidad, Inventario,"
                    + " Estatus, Observaciones) VALUES (?, ?, ?, ?, ?, ?, ?)", recepcion, linea,
                    producto(productos.getString(i)), cantidad(cantidades, i),
                    String.valueOf(inventario.get(i)), estatus.getString(i), observaciones.optString(i, ""));
            update(db, "UPDATE PedidoInsumoDetalle SET Estatus = 'Entregado' WHERE IDDetalle = ? AND IDPedido = ?",
                    linea, pedido);
        }
        update(db, "UPDATE PedidoInsumo SET Estatus = 'Entregado' WHERE IDPedido = ? AND NOT EXISTS"
                + " (SELECT 1 FROM PedidoInsumoDetalle WHERE IDPedido = ? AND Estatus <> 'Entregado')", pedido, pedido);
        return "Si";
    }

    /** Orders again, once, what the order's deliveries fell short of (a new order pointing back to it); answers the new
     *  order's id, or "No" when it was generated already or nothing is missing. */
    static String generarBackOrder(Map<String, String> p, Connection db) throws Exception {
        String origen = p.getOrDefault("IDPedido", "");
        JSONArray pedido = Backend.rows(db, "SELECT UUIDRestaurante FROM PedidoInsumo WHERE IDPedido = ?"
                + " AND BackOrderGenerada = '0' AND EXISTS (SELECT 1" + FALTANTES + ")",
                new String[] {"UUIDRestaurante"}, origen, origen);
        if (pedido.length() == 0) return "No";
        int nuevo = insert(db, "INSERT INTO PedidoInsumo (UUIDRestaurante, NombreUsuario, IDPedidoOrigen) VALUES (?, ?, ?)",
                pedido.getJSONArray(0).getString(0), p.getOrDefault("NombreUsuario", ""), origen);
        update(db, "INSERT INTO PedidoInsumoDetalle (IDPedido, IDProducto, Cantidad, Precio)"
                + " SELECT ?, d.IDProducto, r.Cantidad, d.Precio" + FALTANTES + " ORDER BY r.ID", nuevo, origen);
        update(db, "UPDATE PedidoInsumo SET BackOrderGenerada = '1' WHERE IDPedido = ?", origen);
        return String.valueOf(nuevo);
    }

    /** Stores a comment on one provider's part of an order. */
    static String comentarioProveedor(Map<String, String> p, Connection db) throws Exception {
        update(db, "INSERT INTO ComentarioPedidoInsumo (IDPedido, IDProveedor, NombreUsuario, Comentarios)"
                + " VALUES (?, ?, ?, ?)", p.getOrDefault("IDPedido", ""), p.getOrDefault("IDProveedor", ""),
                p.getOrDefault("NombreUsuario", ""), p.getOrDefault("Comentarios", ""));
        return "Si";
    }

    /** Quantity i, a JSON string or number; blanks around it are dropped (the reception's list text leaves some). */
    private static int cantidad(JSONArray a, int i) throws Exception {
        return Integer.parseInt(String.valueOf(a.get(i)).trim());
    }

    /** Slot i of a JSON array as text, null when missing or JSON null. */
    private static String texto(JSONArray a, int i) throws Exception {
        return a.isNull(i) ? null : a.getString(i);
    }

    private static int update(Connection db, String sql, Object... params) throws Exception {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            return st.executeUpdate();
        }
    }

    /** Runs an INSERT; answers the generated key. */
    private static int insert(Connection db, String sql, Object... params) throws Exception {
        try (PreparedStatement st = db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            st.executeUpdate();
            try (ResultSet keys = st.getGeneratedKeys()) {
                keys.next();
                return keys.getInt(1);
            }
        }
    }
}
