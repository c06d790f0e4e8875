// Report endpoints of the replacement backend: branches, the executive report, foods and supplies sold, mailed reports.
package stubserver;

import org.json.JSONArray;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public final class ReportsEndpoints {

    private static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** Orders closed in [?, ?) (Pedido p). */
    private static final String CERRADO = " p.Estatus = 'Cerrado' AND p.FechaCierre >= ? AND p.FechaCierre < ?";
    private static final String PLATILLOS = " FROM PlatilloPedido pp JOIN ClientePedido c ON c.IDCliente = pp.IDCliente"
            + " JOIN Pedido p ON p.IDPedido = c.IDPedido";
    private static final String SUCURSALES = "SELECT r.UUIDRestaurante FROM Restaurante r"
            + " JOIN Restaurante s ON s.IDEmpresa = r.IDEmpresa WHERE s.UUIDRestaurante = ?";
    private static final Map<String, String> ORDEN_ALIMENTOS = Map.of(
            "NombreAscendente", "pp.Nombre", "NombreDescendente", "pp.Nombre DESC",
            "CantidadAscendente", "Cantidad, pp.Nombre", "CantidadDescendente", "Cantidad DESC, pp.Nombre");
    private static final Map<String, String> ORDEN_INSUMOS = Map.of(
            "Clave", "i.IDProducto", "Nombre", "i.Nombre", "Cantidad", "Cantidad", "Precio", "Total");

    public static void register() {
        Backend.route("/APP2/RecuperaSucursalesReporte.php", ReportsEndpoints::sucursales);
        Backend.route("/APP2/ReporteEjecutivoApp.php", ReportsEndpoints::ejecutivo);
        Backend.route("/APP2/ReporteAlimentosApp2.php", ReportsEndpoints::alimentos);
        Backend.route("/restaurante1/EnviarReporteAlimentosVendidos.php", ReportsEndpoints::enviarAlimentos);
        Backend.route("/APP2/ReporteInsumosVendidos.php", ReportsEndpoints::insumos);
    }

    /** The company's branches as [UUIDRestaurante, NombreSucursal], then [UUIDRestaurante, "Todo"] for all of them. */
    static String sucursales(Map<String, String> p, Connection db) throws Exception {
        String restaurante = p.getOrDefault("UUIDRestaurante", "");
        return Backend.rows(db, "SELECT * FROM Restaurante WHERE UUIDRestaurante IN (" + SUCURSALES
                        + ") ORDER BY IDRestaurante", new String[] {"UUIDRestaurante", "NombreSucursal"}, restaurante)
                .put(new JSONArray().put(restaurante).put("Todo")).toString();
    }

    /** "V:-M:-P:-H:-F" for the branch (every branch of the company for NombreSucursal "Todo") and the period:
     *  V [[cash, credit, debit, AmEx]], M orders, P average, H [["HH:00", orders, sales]] by hour, F invoiced (an order
     *  closed with "Factura Solicitada", or what its clients invoiced when each paid apart). */
    static String ejecutivo(Map<String, String> p, Connection db) throws Exception {
        LocalDate[] periodo = periodo(p);
        String where = " FROM Pedido p JOIN Pago pg ON pg.IDPedido = p.IDPedido WHERE" + CERRADO
                + (p.getOrDefault("NombreSucursal", "").equals("Todo") ? " AND p.UUIDRestaurante IN (" + SUCURSALES + ")"
                : " AND p.UUIDRestaurante = ?");
        String restaurante = p.getOrDefault("UUIDRestaurante", "");
        JSONArray totales = Backend.rows(db, "SELECT CAST(COALESCE(SUM(pg.Efectivo), 0) AS DECIMAL(12,2)) AS Efectivo,"
                        + " CAST(COALESCE(SUM(pg.Credito), 0) AS DECIMAL(12,2)) AS Credito,"
                        + " CAST(COALESCE(SUM(pg.Debito), 0) AS DECIMAL(12,2)) AS Debito,"
                        + " CAST(COALESCE(SUM(pg.AmericanExpress), 0) AS DECIMAL(12,2)) AS AmericanExpress,"
                        + " COUNT(*) AS Mesas,"
                        + " CAST(COALESCE(AVG(pg.Total), 0) AS DECIMAL(12,2)) AS Promedio,"
                        + " CAST(COALESCE(SUM(CASE WHEN pg.Factura = 'Factura Solicitada' THEN pg.Total ELSE"
                        + " (SELECT SUM(c.Facturado) FROM ClientePedido c WHERE c.IDPedido = p.IDPedido) END), 0)"
                        + " AS DECIMAL(12,2)) AS Facturado" + where,
                new String[] {"Efectivo", "Credito", "Debito", "AmericanExpress", "Mesas", "Promedio", "Facturado"},
                periodo[0], periodo[1], restaurante).getJSONArray(0);
        JSONArray ventas = new JSONArray().put(new JSONArray().put(totales.get(0)).put(totales.get(1))
                .put(totales.get(2)).put(totales.get(3)));
        JSONArray horas = Backend.rows(db, "SELECT FORMATDATETIME(p.FechaCierre, 'HH') || ':00' AS Hora,"
                        + " COUNT(*) AS Pedidos, SUM(pg.Total) AS Venta" + where + " GROUP BY Hora ORDER BY Hora",
                new String[] {"Hora", "Pedidos", "Venta"}, periodo[0], periodo[1], restaurante);
        return ventas + ":-" + totales.get(4) + ":-" + totales.get(5) + ":-" + horas + ":-" + totales.get(6);
    }

    /** [from, to) asked: the range Fechainicio..FechaFin when both are set in month mode, else the month mes/annio
     *  in month mode, else the day FechaEnvio (all dates dd-MM-yyyy). */
    static LocalDate[] periodo(Map<String, String> p) {
        String inicio = p.getOrDefault("Fechainicio", ""), fin = p.getOrDefault("FechaFin", "");
        if (p.getOrDefault("TipoProceso", "").equals("Mensual")) {
            if (!inicio.isEmpty() && !fin.isEmpty())
                return new LocalDate[] {LocalDate.parse(inicio, FECHA), LocalDate.parse(fin, FECHA).plusDays(1)};
            LocalDate mes = LocalDate.of(Integer.parseInt(p.get("annio")), Integer.parseInt(p.get("mes")), 1);
            return new LocalDate[] {mes, mes.plusMonths(1)};
        }
        return dia(p.getOrDefault("FechaEnvio", ""));
    }

    private static LocalDate[] dia(String fecha) {
        LocalDate dia = LocalDate.parse(fecha, FECHA);
        return new LocalDate[] {dia, dia.plusDays(1)};
    }

    /** The dishes sold on the day FechaEnvio, "[[name, quantity, total, orders, IDPlatillo], ...]:-total", sorted as
     *  Acomodo asks (by default by total, highest first). */
    static String alimentos(Map<String, String> p, Connection db) throws Exception {
        LocalDate[] dia = dia(p.getOrDefault("FechaEnvio", ""));
        JSONArray filas = Backend.rows(db, "SELECT pp.Nombre, SUM(pp.Cantidad) AS Cantidad,"
                        + " CAST(SUM(pp.Precio * pp.Cantidad) AS DECIMAL(12,2)) AS Total,"
                        + " COUNT(DISTINCT p.IDPedido) AS Pedidos, pp.IDPlatillo" + PLATILLOS
                        + " WHERE p.UUIDRestaurante = ? AND" + CERRADO + " GROUP BY pp.IDPlatillo, pp.Nombre ORDER BY "
                        + ORDEN_ALIMENTOS.getOrDefault(p.getOrDefault("Acomodo", ""), "Total DESC, pp.Nombre"),
                new String[] {"Nombre", "Cantidad", "Total", "Pedidos", "IDPlatillo"},
                p.getOrDefault("UUIDRestaurante", ""), dia[0], dia[1]);
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < filas.length(); i++) total = total.add(new BigDecimal(filas.getJSONArray(i).getString(2)));
        return filas + ":-" + total.toPlainString();
    }

    /** Records the request to mail a foods-sold report (nothing is sent); "Si". */
    static String enviarAlimentos(Map<String, String> p, Connection db) throws Exception {
        try (PreparedStatement st = db.prepareStatement("INSERT INTO CorreoReporte (UUIDRestaurante, Correo, Fecha,"
                + " JsonEnvio, TotalFinal) VALUES (?, ?, ?, ?, ?)")) {
            st.setString(1, p.getOrDefault("UUIDRestaurante", ""));
            st.setString(2, p.getOrDefault("Correo", ""));
            st.setString(3, p.getOrDefault("Fecha", ""));
            st.setString(4, p.getOrDefault("JsonEnvio", ""));
            st.setBigDecimal(5, new BigDecimal(p.getOrDefault("TotalFinal", "0")));
            st.executeUpdate();
        }
        return "Si";
    }

    /** The supplies (ProductoInsumo) the dishes sold on the day FechaEnvio consumed by their recipes,
     *  [[IDProducto, name, quantity, cost at its price], ...], sorted by Acomodo (Clave, Nombre, Cantidad, Precio; by
     *  default Clave), descending when TipoAcomodo is "Descendente". */
    static String insumos(Map<String, String> p, Connection db) throws Exception {
        LocalDate[] dia = dia(p.getOrDefault("FechaEnvio", ""));
        return Backend.rows(db, "SELECT i.IDProducto, i.Nombre,"
                        + " CAST(SUM(pp.Cantidad * r.Cantidad) AS DECIMAL(12,3)) AS Cantidad,"
                        + " CAST(SUM(pp.Cantidad * r.Cantidad * i.Precio) AS DECIMAL(12,2)) AS Total" + PLATILLOS
                        + " JOIN RecetaInsumo r ON r.IDPlatillo = pp.IDPlatillo"
                        + " JOIN ProductoInsumo i ON i.IDProducto = r.IDProducto WHERE p.UUIDRestaurante = ? AND" + CERRADO
                        + " GROUP BY i.IDProducto, i.Nombre ORDER BY "
                        + ORDEN_INSUMOS.getOrDefault(p.getOrDefault("Acomodo", ""), "i.IDProducto")
                        + (p.getOrDefault("TipoAcomodo", "").equals("Descendente") ? " DESC" : ""),
                new String[] {"IDProducto", "Nombre", "Cantidad", "Total"}, p.getOrDefault("UUIDRestaurante", ""),
                dia[0], dia[1]).toString();
    }
}
