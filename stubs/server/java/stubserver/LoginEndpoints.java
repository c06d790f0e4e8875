// Sign-in endpoints of the replacement backend: password and PIN sign-in, the default printer, a process restart.
package stubserver;

import org.json.JSONArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Map;

public final class LoginEndpoints {

    /** The sign-in USER array: slot i is column USER[i] of the employee joined with the branch (spec/core.md). */
    static final String[] USER = {
            "IDRestaurante", "IDEmpleado", "UUIDEmpleado", "Nombre", "Correo", "UUIDRestaurante",
            "ActivarFacturacion", "ActivarPropinas", "ActivarEstacionTrabajo", "ActivarImpresoraPersonal", "Tiempo",
            "NombreImpresoraDefault", "DireccionImpresoraDefault", "TipoUsuario", "NombreSucursal", "ActivarImagenes",
            "Comisariato", "Puntodeventa", "Puntodeestacion", "LatSucursal", "LongSucursal", "Mesasvariables",
            "IdiomaHotel", "ActivarMenusSinOrdenar", "PuntodeventaEmpleado", "PagodeClientes", "Facturar",
            "ActivarCerrarCuentaEmpleado", "ActivarImpresoraWifi", "ActivarNumeroHabitacion", "VentaSimple", "ActivarQr",
            "ParcheNetPay", "CerrarCuentaNetPay", "ActivarVerEcommerce", "CerrarCuentaGetNet", "Proveedores",
            "Inventario", "ActivarEfectivo", "ActivarImpresoraZona", "ExchangeInput", "ColaRabbitMQ",
            "ActivarLoginNumerico", "ComidaRapida", "ImpresionDoble", "SinImpresion"};
    // Catalogue rows as the ordering screens read them (spec/ordering.md 2.5); [23] add-ons and [26] sizes are filled in.
    static final String[] MENU = {"ID", "IDMenu", "IDPadre", "UUIDRestaurante", null, null, "Titulo", null, "Imagen",
            null, null, "Color"};
    static final String[] PLATILLO = {"ID", "IDPlatillo", "IDMenu", "UUIDRestaurante", null, null, null, null, null,
            "Nombre", "Descripcion", "Imagen", "Tipo", null, null, "Botella", null, "Copa", null, null, null, null, null,
            null, "TipoBebida", "Termino", null, "Color"};
    static final String[] COMPLEMENTO = {"ID", "IDPlatillo", null, null, "Nombre", "Descripcion", "Imagen", "Precio"};
    static final String[] TAMANO = {"ID", "IDPlatillo", "Precio", "Nombre"};
    // Table rows in BeanMesaConjunta order.
    static final String[] MESA = {"IDMesa", "IDEmpresa", "IDRestaurante", "UUIDRestaurante", "UUIDMesa", "NumeroMesa",
            "Capacidad", "Estatus", "UUIDEmpleado", "NombreEmpleado", "Zona", "HayPedido"};
    static final String[] FUSION = {"ID", "UUIDUsuarioFusion", "Nombre"};
    static final String[] USUARIO = {"IDEmpleado", "UUIDEmpleado", "Nombre", "Correo", "Usuario", "Password", "TipoUsuario"};

    private static final String EMPLEADO =
            "SELECT * FROM Empleado e JOIN Restaurante r ON r.UUIDRestaurante = e.UUIDRestaurante WHERE ";

    public static void register() {
        Backend.route("/APP2/LoginAppV26.php", LoginEndpoints::login);
        Backend.route("/APP2/LoginAppNumericoV23.php", LoginEndpoints::loginNumerico);
        Backend.route("/APP2/ActualizarImpresoraDefault.php", LoginEndpoints::impresoraDefault);
        Backend.route("/APP2/reinicioProceso.php", LoginEndpoints::reinicioProceso);
    }

    /** ["Vieja", "", "", DescargarAPK, TiendaApp] for an older app; else ["Si", USER, PLATILLOS, MENUS, FECHA_JP,
     *  FECHA_JM, MESAS, FUSION, USUARIOS], FECHA_JP "No" when the app's catalogue dates are current; else ["No"]. */
    static String login(Map<String, String> p, Connection db) throws Exception {
        JSONArray version = Backend.rows(db, "SELECT * FROM VersionApp", new String[] {"Version", "DescargarAPK", "TiendaApp"})
                .getJSONArray(0);
        if (older(p.getOrDefault("ValorVersion", ""), version.getString(0)))
            return new JSONArray().put("Vieja").put("").put("").put(version.get(1)).put(version.get(2)).toString();
        JSONArray user = Backend.rows(db, EMPLEADO + "e.Usuario = ? AND e.Password = ?", USER,
                p.getOrDefault("Ususario", ""), p.getOrDefault("Contrasena", ""));
        if (user.length() == 0) return new JSONArray().put("No").toString();
        JSONArray reply = signIn(db, user.getJSONArray(0), p.getOrDefault("FechaActPlatillo", ""),
                p.getOrDefault("FechaActMenu", ""));
        return reply.put(Backend.rows(db, "SELECT * FROM Empleado WHERE UUIDRestaurante = ? ORDER BY IDEmpleado",
                USUARIO, user.getJSONArray(0).getString(5))).toString();
    }

    /** Sign-in by PIN within the branch: the same reply as {@link #login} without USUARIOS; else ["No"]. */
    static String loginNumerico(Map<String, String> p, Connection db) throws Exception {
        JSONArray user = Backend.rows(db, EMPLEADO + "e.UUIDRestaurante = ? AND e.PIN = ?", USER,
                p.getOrDefault("UUIDRestaurnate", ""), p.getOrDefault("Contrasena", ""));
        if (user.length() == 0) return new JSONArray().put("No").toString();
        return signIn(db, user.getJSONArray(0), "", "").toString();
    }

    private static JSONArray signIn(Connection db, JSONArray user, String fechaPlatillos, String fechaMenus)
            throws Exception {
        String restaurante = user.getString(5);
        JSONArray fechas = Backend.rows(db, "SELECT FechaPlatillos, FechaMenus FROM Restaurante WHERE UUIDRestaurante = ?",
                new String[] {"FechaPlatillos", "FechaMenus"}, restaurante).getJSONArray(0);
        boolean vigente = fechas.getString(0).equals(fechaPlatillos) && fechas.getString(1).equals(fechaMenus);
        JSONArray platillos = Backend.rows(db, "SELECT * FROM Platillo WHERE UUIDRestaurante = ? ORDER BY ID",
                PLATILLO, restaurante);
        for (int i = 0; i < platillos.length(); i++) {
            JSONArray platillo = platillos.getJSONArray(i);
            platillo.put(23, Backend.rows(db, "SELECT * FROM Complemento WHERE IDPlatillo = ? ORDER BY ID",
                    COMPLEMENTO, platillo.getString(1)));
            platillo.put(26, Backend.rows(db, "SELECT * FROM TamanoPlatillo WHERE IDPlatillo = ? ORDER BY ID",
                    TAMANO, platillo.getString(1)));
        }
        return new JSONArray().put("Si").put(user).put(platillos)
                .put(Backend.rows(db, "SELECT * FROM Menu WHERE UUIDRestaurante = ? ORDER BY ID", MENU, restaurante))
                .put(vigente ? "No" : fechas.getString(0)).put(fechas.getString(1))
                .put(Backend.rows(db, "SELECT m.*, r.IDEmpresa, r.IDRestaurante,"
                        + " COALESCE(e.Nombre, 'Sin Asignar') AS NombreEmpleado,"
                        + " CASE WHEN EXISTS (SELECT 1 FROM Pedido p WHERE p.UUIDMesa = m.UUIDMesa AND p.Estatus = 'Abierto')"
                        + " THEN '1' ELSE '0' END AS HayPedido"
                        + " FROM Mesa m JOIN Restaurante r ON r.UUIDRestaurante = m.UUIDRestaurante"
                        + " LEFT JOIN Empleado e ON e.UUIDEmpleado = m.UUIDEmpleado"
                        + " WHERE m.UUIDRestaurante = ? ORDER BY m.NumeroMesa", MESA, restaurante))
                .put(Backend.rows(db, "SELECT * FROM UsuarioFusion WHERE UUIDRestaurante = ? ORDER BY ID", FUSION,
                        restaurante));
    }

    /** True when version a is older than b, comparing the dot-separated numbers ("1.9" before "1.10"). */
    static boolean older(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d < 0;
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        try {
            return Integer.parseInt(parts[i]);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Stores the waiter's default printer (Nombre, Direccion); the next sign-in returns it at USER [11], [12]. */
    static String impresoraDefault(Map<String, String> p, Connection db) throws Exception {
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE Empleado SET NombreImpresoraDefault = ?, DireccionImpresoraDefault = ? WHERE UUIDEmpleado = ?")) {
            st.setString(1, p.getOrDefault("Nombre", ""));
            st.setString(2, p.getOrDefault("Direccion", ""));
            st.setString(3, p.getOrDefault("UUIDMesero", ""));
            return st.executeUpdate() > 0 ? "Si" : "No";
        }
    }

    /** Records a restart request (the app sends no data and ignores the reply). */
    static String reinicioProceso(Map<String, String> p, Connection db) throws Exception {
        try (PreparedStatement st = db.prepareStatement("INSERT INTO ReinicioProceso (Fecha) VALUES (CURRENT_TIMESTAMP)")) {
            st.executeUpdate();
        }
        return "Si";
    }
}
