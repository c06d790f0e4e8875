/*
 * Holds the signed-in employee's data and the restaurant's feature switches in memory for the
 * whole app process; screens reach it by casting getApplicationContext() to Session. onCreate
 * starts Rollbar and Sentry error reporting, with a Sentry filter that drops DEBUG events. Every
 * value is a string except the Intent and the selected-dishes array. Nothing here stores them, so
 * each field returns to its declared default when the process restarts. MainActivity treats an
 * empty UUIDEmpleado as signed out.
 */
package com.renvefen.myrestaurant;

import android.app.Application;
import android.content.Intent;

import com.rollbar.android.Rollbar;

import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;

import org.json.JSONArray;

public class Session extends Application {
    /**
     * Stores whatever Intent a caller passes to setIntent; null until then.
     */
    Intent intent;
    String IDusuario="";
    /**
     * Empty means no employee is signed in: MainActivity finishes at startup in that case, and its
     * logout item sets this back to empty.
     */
    String UUIDEmpleado="";
    String Nombre="";
    String Correo="";
    /**
     * Used by MainActivity and MensajeEnvioPedido to build logo URLs; when it is empty,
     * MainActivity falls back to the local usuario table.
     */
    String UUIDRestaurante="" ;
    /**
     * Starts as No, but MainActivity's logout sets this and the next three switches to the empty
     * string, so after logout they hold an empty string rather than No.
     */
    String ActivarFacturacion="No";
    String ActivarPropinas="No";
    String ActivarEstacionTrabajo="No";
    String ActivarImpresoraPersonal="No";
    /**
     * Has a setter but no getter here; the fields are package-private, so classes in this package
     * can still read it directly. The same holds for Comisariato, Proveedores, parcheNetPay,
     * CerrarCuentaNetPay, CerrarCuentaGetNet, ActivarQr, ActivarVentaSimple, exchangeinput,
     * ColaRabbitMQ and ActivarLoginNumerico.
     */
    String estadoalerta="0";
    String DireccionImpresora="";
    String Tiempo="";
    String NombreImpresoraDefault="";
    String DireccionImpresoraDefault="";
    String TipoUsuario="";
    String NombreSuscursal="";
    String ActivarImagenes="";
    String Comisariato="";
    /**
     * Written only through setActivarProveedores, whose name differs from the field.
     */
    String Proveedores="";
    /**
     * Read and written through getActivarInventario and setActivarInventario.
     */
    String Inventario="";
    String puntodeventa="";
    String puntodeestacion="";
    String LatSucursal="";
    String LongSucursal="";
    String mesasvariables="No";
    String ChatActivo="No";
    String ImpresoraWifi="No";
    String ActivarNumeroHabitacion="No";
    String ActivarVentaSimple="No";
    String ActivarQr="No";
    String OperacionNetPay="";
    String parcheNetPay="";
    String CerrarCuentaNetPay="";
    String ActivarVerEcommerce="";
    String CerrarCuentaGetNet="";
    String mensajevistyo="0";
    String activarefectivo="No";

    String activarimpresorazona="No";
    /**
     * Starts as an empty array; the getter hands out this same instance, so callers that modify it
     * change the shared selection seen by every screen.
     */
    JSONArray platillosseleccionados=new JSONArray();
    String exchangeinput= "";
    String ColaRabbitMQ="";
    String ActivarLoginNumerico="";
    String ComidaRapida="";
    String ImprecionDoble="";
    @Override
    public void onCreate() {
        super.onCreate();
        // Both reporters are set up in Application.onCreate, which runs before any activity, so
        // errors from the first screen can be reported.
        Rollbar.init(this);
        SentryAndroid.init(this, options -> {
            options.setDsn("https://examplePublicKey@o0.ingest.sentry.io/0");
            // Returning null from the before-send callback discards the event, so a DEBUG event is
            // dropped while an ERROR event is sent unchanged.
            options.setBeforeSend((event, hint) -> {
                // Descarta los eventos de nivel DEBUG
                if (SentryLevel.DEBUG.equals(event.getLevel())) {
                    return null;
                }
                return event;
            });
        });

    }

    public String getImprecionDoble() {
        return ImprecionDoble;
    }

    public void setImprecionDoble(String imprecionDoble) {
        ImprecionDoble = imprecionDoble;
    }

    public String getComidaRapida() {
        return ComidaRapida;
    }

    public void setComidaRapida(String comidaRapida) {
        ComidaRapida = comidaRapida;
    }

    public void setActivarLoginNumerico(String activarLoginNumerico) {
        ActivarLoginNumerico = activarLoginNumerico;
    }

    public void setColaRabbitMQ(String colaRabbitMQ) {
        ColaRabbitMQ = colaRabbitMQ;
    }

    public void setExchangeinput(String exchangeinput) {
        this.exchangeinput = exchangeinput;
    }

    public JSONArray getPlatillosseleccionados() {
        return platillosseleccionados;
    }

    /**
     * Replaces the shared array; anyone still holding the old instance from
     * getPlatillosseleccionados keeps the old contents.
     */
    public void setPlatillosseleccionados(JSONArray platillosseleccionados) {
        this.platillosseleccionados = platillosseleccionados;
    }
    /**
     * JSONArray.put appends its argument as a single element, so the whole array is nested:
     * starting from [] and adding [a,b] gives [[a,b]], not [a,b].
     */
    public void AgregarPlatillos(JSONArray platillosseleccionados){
        this.platillosseleccionados.put(platillosseleccionados);
    }

    public String getActivarimpresorazona() {
        return activarimpresorazona;
    }

    public void setActivarimpresorazona(String activarimpresorazona) {
        this.activarimpresorazona = activarimpresorazona;
    }

    public String getActivarefectivo() {
        return activarefectivo;
    }

    public void setActivarefectivo(String activarefectivo) {
        this.activarefectivo = activarefectivo;
    }

    public String getMensajevistyo() {
        return mensajevistyo;
    }

    public void setMensajevistyo(String mensajevistyo) {
        this.mensajevistyo = mensajevistyo;
    }

    public void setCerrarCuentaGetNet(String cerrarCuentaGetNet) {
        CerrarCuentaGetNet = cerrarCuentaGetNet;
    }

    public void setCerrarCuentaNetPay(String cerrarCuentaNetPay) {
        CerrarCuentaNetPay = cerrarCuentaNetPay;
    }

    public void setParcheNetPay(String parcheNetPay) {
        this.parcheNetPay = parcheNetPay;
    }

    public String getOperacionNetPay() {
        return OperacionNetPay;
    }

    public void setOperacionNetPay(String operacionNetPay) {
        OperacionNetPay = operacionNetPay;
    }

    public void setActivarQr(String activarQr) {
        ActivarQr = activarQr;
    }

    public void setActivarVentaSimple(String activarVentaSimple) {
        ActivarVentaSimple = activarVentaSimple;
    }

    public String getActivarNumeroHabitacion() {
        return ActivarNumeroHabitacion;
    }

    public void setActivarNumeroHabitacion(String activarNumeroHabitacion) {
        ActivarNumeroHabitacion = activarNumeroHabitacion;
    }

    public String getImpresoraWifi() {
        return ImpresoraWifi;
    }

    public void setImpresoraWifi(String impresoraWifi) {
        ImpresoraWifi = impresoraWifi;
    }

    public String getChatActivo() {
        return ChatActivo;
    }

    public void setChatActivo(String chatActivo) {
        ChatActivo = chatActivo;
    }

    public String getPuntodeestacion() {
        return puntodeestacion;
    }

    public void setPuntodeestacion(String puntodeestacion) {
        this.puntodeestacion = puntodeestacion;
    }

    public String getPuntodeventa() {
        return puntodeventa;
    }

    public void setPuntodeventa(String puntodeventa) {
        this.puntodeventa = puntodeventa;
    }

    public String getNombreImpresoraDefault() {
        return NombreImpresoraDefault;
    }

    public void setNombreImpresoraDefault(String nombreImpresoraDefault) {
        NombreImpresoraDefault = nombreImpresoraDefault;
    }

    public String getDireccionImpresoraDefault() {
        return DireccionImpresoraDefault;
    }

    public void setDireccionImpresoraDefault(String direccionImpresoraDefault) {
        DireccionImpresoraDefault = direccionImpresoraDefault;
    }

    public String getTiempo() {
        return Tiempo;
    }

    public void setTiempo(String tiempo) {
        Tiempo = tiempo;
    }

    public String getActivarEstacionTrabajo() {
       return ActivarEstacionTrabajo;
    }

    public  void setActivarEstacionTrabajo(String Act) {
        ActivarEstacionTrabajo = Act;
    }

    public  String getActivarImpresoraPersonal() {
        return ActivarImpresoraPersonal;
    }

    public  void setActivarImpresoraPersonal(String Act) {
        ActivarImpresoraPersonal = Act;
    }

    public String getDireccionImpresora() {
        return DireccionImpresora;
    }

    public void setDireccionImpresora( String direccionImprimir) {
        DireccionImpresora = direccionImprimir;
    }

    /**
     * Not Activity.getIntent: returns only the Intent stored through setIntent, or null if none
     * was stored.
     */
    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getIDusuario() {
        return IDusuario;
    }

    public void setIDusuario(String IDusuario) {
        this.IDusuario = IDusuario;
    }

    public String getUUIDEmpleado() {
        return UUIDEmpleado;
    }

    public void setUUIDEmpleado(String UUIDEmpleado) {
        this.UUIDEmpleado = UUIDEmpleado;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getCorreo() {
        return Correo;
    }

    public void setCorreo(String correo) {
        Correo = correo;
    }

    public String getUUIDRestaurante() {
        return UUIDRestaurante;
    }

    /**
     * MainActivity's logout sets this to the empty string, after which logo URLs end in Logo-.png
     * until a new value is stored.
     */
    public void setUUIDRestaurante(String UUIDRestaurante) {
        this.UUIDRestaurante = UUIDRestaurante;
    }

    public void setEstadoalerta(String estadoalerta) {
        this.estadoalerta = estadoalerta;
    }

    public String getActivarFacturacion() {
        return ActivarFacturacion;
    }

    public void setActivarFacturacion(String activarFacturacion) {
        ActivarFacturacion = activarFacturacion;
    }

    public String getActivarPropinas() {
        return ActivarPropinas;
    }

    public void setActivarPropinas(String activarPropinas) {
        ActivarPropinas = activarPropinas;
    }

    public String getTipoUsuario() {
        return TipoUsuario;
    }

    public void setTipoUsuario(String tipoUsuario) {
        TipoUsuario = tipoUsuario;
    }

    public String getNombreSuscursal() {
        return NombreSuscursal;
    }

    public void setNombreSuscursal(String nombreSuscursal) {
        NombreSuscursal = nombreSuscursal;
    }

    public String getActivarImagenes() {
        return ActivarImagenes;
    }

    public void setActivarImagenes(String activarImagenes) {
        ActivarImagenes = activarImagenes;
    }

    public void setComisariato(String comisariato) {
        Comisariato = comisariato;
    }

    /**
     * Coordinates are stored as strings, with no parsing or range check here.
     */
    public String getLatSucursal() {
        return LatSucursal;
    }

    public void setLatSucursal(String latSucursal) {
        LatSucursal = latSucursal;
    }

    public String getLongSucursal() {
        return LongSucursal;
    }

    public void setLongSucursal(String longSucursal) {
        LongSucursal = longSucursal;
    }

    public String getMesasvariables() {
        return mesasvariables;
    }

    public void setMesasvariables(String mesasvariables) {
        this.mesasvariables = mesasvariables;
    }
    /**
     * Starts as the empty string, whereas switches such as ChatActivo start as No.
     */
    public String getActivarVerEcommerce() {return ActivarVerEcommerce;}
    public void setActivarVerEcommerce(String activarverecommerce) {
        ActivarVerEcommerce=activarverecommerce;
    }


    public void setActivarProveedores(String activarProveedores) {
        Proveedores = activarProveedores;
    }


    public String getActivarInventario() {
        return Inventario;
    }

    public void setActivarInventario(String activarInventario) {
        Inventario = activarInventario;
    }
}
