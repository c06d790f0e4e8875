/*
 * Represents one entry in a BeanPlatillo's sub-pedido list using twenty strings. It has the same
 * field names, order and accessors as BeanPlatillo, minus the two drink fields and the nested
 * list. It is the deepest level of the nesting and holds no further children. Values enter through
 * the constructor or setters and come back unchanged from the getters; no method validates, parses
 * or relates them.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

/**
 * This class has no equals or hashCode, so contains or remove on a list of these compares object
 * identity, not field values.
 */
public class BeanSubPedidos {
    String IDPedidoCarrito;
    String IDPlatoFuerte;
    String UUIDPedidoCarrito;
    String IDrestaurante;
    String IDEmpresa;
    String UUIDRestaurante;
    String UUIDMesa;
    String UUIDMesero;
    String UUIDPedidoGeneral;
    String UUIDPedido;
    String UUIDPlatillo;
    String NombrePlatillo;
    String PrecioPlatillo;
    String TipoPlatillo;
    String NombrePersona;
    String IndicacionesAdicionales;
    String FechaPedido;
    String EstadoPedido;
    String EstadoAPP;
    String Json;

    /**
     * The twenty parameters follow field declaration order, which matches BeanPlatillo's
     * constructor up to json. A BeanPlatillo call can therefore be adapted by dropping its last
     * three arguments: the list and the two drink strings. Because every parameter is a String, a
     * swapped pair compiles without error.
     */
    public BeanSubPedidos(String IDPedidoCarrito, String IDPlatoFuerte, String UUIDPedidoCarrito, String IDrestaurante, String IDEmpresa, String UUIDRestaurante, String UUIDMesa, String UUIDMesero, String UUIDPedidoGeneral, String UUIDPedido, String UUIDPlatillo, String nombrePlatillo, String precioPlatillo, String tipoPlatillo, String nombrePersona, String indicacionesAdicionales, String fechaPedido, String estadoPedido, String estadoAPP, String json) {
        this.IDPedidoCarrito= IDPedidoCarrito;
        this.IDPlatoFuerte=IDPlatoFuerte;
        this.UUIDPedidoCarrito = UUIDPedidoCarrito;
        this.IDrestaurante = IDrestaurante;
        this.IDEmpresa = IDEmpresa;
        this.UUIDRestaurante = UUIDRestaurante;
        this.UUIDMesa = UUIDMesa;
        this.UUIDMesero = UUIDMesero;
        // UUIDPedidoGeneral, UUIDPedido and UUIDPlatillo are stored as given. Nothing checks them
        // against the BeanPlatillo whose list holds this entry, so mismatched values are kept
        // without error.
        this.UUIDPedidoGeneral = UUIDPedidoGeneral;
        this.UUIDPedido = UUIDPedido;
        this.UUIDPlatillo = UUIDPlatillo;
        NombrePlatillo = nombrePlatillo;
        PrecioPlatillo = precioPlatillo;
        TipoPlatillo = tipoPlatillo;
        NombrePersona = nombrePersona;
        IndicacionesAdicionales = indicacionesAdicionales;
        FechaPedido = fechaPedido;
        EstadoPedido = estadoPedido;
        EstadoAPP = estadoAPP;
        Json = json;
    }

    public String getIDPedidoCarrito() {
        return IDPedidoCarrito;
    }

    public void setIDPedidoCarrito(String IDPedidoCarrito) {
        this.IDPedidoCarrito = IDPedidoCarrito;
    }

    public String getIDPlatoFuerte() {
        return IDPlatoFuerte;
    }

    public void setIDPlatoFuerte(String IDPlatoFuerte) {
        this.IDPlatoFuerte = IDPlatoFuerte;
    }

    public String getUUIDPedidoCarrito() {
        return UUIDPedidoCarrito;
    }

    public void setUUIDPedidoCarrito(String UUIDPedidoCarrito) {
        this.UUIDPedidoCarrito = UUIDPedidoCarrito;
    }

    public String getIDrestaurante() {
        return IDrestaurante;
    }

    public void setIDrestaurante(String IDrestaurante) {
        this.IDrestaurante = IDrestaurante;
    }

    public String getIDEmpresa() {
        return IDEmpresa;
    }

    public void setIDEmpresa(String IDEmpresa) {
        this.IDEmpresa = IDEmpresa;
    }

    public String getUUIDRestaurante() {
        return UUIDRestaurante;
    }

    public void setUUIDRestaurante(String UUIDRestaurante) {
        this.UUIDRestaurante = UUIDRestaurante;
    }

    public String getUUIDMesa() {
        return UUIDMesa;
    }

    public void setUUIDMesa(String UUIDMesa) {
        this.UUIDMesa = UUIDMesa;
    }

    public String getUUIDMesero() {
        return UUIDMesero;
    }

    public void setUUIDMesero(String UUIDMesero) {
        this.UUIDMesero = UUIDMesero;
    }

    public String getUUIDPedidoGeneral() {
        return UUIDPedidoGeneral;
    }

    public void setUUIDPedidoGeneral(String UUIDPedidoGeneral) {
        this.UUIDPedidoGeneral = UUIDPedidoGeneral;
    }

    public String getUUIDPedido() {
        return UUIDPedido;
    }

    public void setUUIDPedido(String UUIDPedido) {
        this.UUIDPedido = UUIDPedido;
    }

    public String getUUIDPlatillo() {
        return UUIDPlatillo;
    }

    public void setUUIDPlatillo(String UUIDPlatillo) {
        this.UUIDPlatillo = UUIDPlatillo;
    }

    public String getNombrePlatillo() {
        return NombrePlatillo;
    }

    public void setNombrePlatillo(String nombrePlatillo) {
        NombrePlatillo = nombrePlatillo;
    }

    /**
     * The price is kept as text here too, so any arithmetic on it needs a parse by the caller,
     * which has to handle text that is not a number.
     */
    public String getPrecioPlatillo() {
        return PrecioPlatillo;
    }

    public void setPrecioPlatillo(String precioPlatillo) {
        PrecioPlatillo = precioPlatillo;
    }

    public String getTipoPlatillo() {
        return TipoPlatillo;
    }

    public void setTipoPlatillo(String tipoPlatillo) {
        TipoPlatillo = tipoPlatillo;
    }

    public String getNombrePersona() {
        return NombrePersona;
    }

    public void setNombrePersona(String nombrePersona) {
        NombrePersona = nombrePersona;
    }

    public String getIndicacionesAdicionales() {
        return IndicacionesAdicionales;
    }

    public void setIndicacionesAdicionales(String indicacionesAdicionales) {
        IndicacionesAdicionales = indicacionesAdicionales;
    }

    public String getFechaPedido() {
        return FechaPedido;
    }

    public void setFechaPedido(String fechaPedido) {
        FechaPedido = fechaPedido;
    }

    /**
     * This accessor is singular like BeanPlatillo's, unlike getEstadoPedidos on BeanPedido. It is
     * independent of EstadoAPP, and setting one leaves the other as it was.
     */
    public String getEstadoPedido() {
        return EstadoPedido;
    }

    public void setEstadoPedido(String estadoPedido) {
        EstadoPedido = estadoPedido;
    }

    public String getEstadoAPP() {
        return EstadoAPP;
    }

    public void setEstadoAPP(String estadoAPP) {
        EstadoAPP = estadoAPP;
    }

    /**
     * Stored as given and not refreshed when other setters run, so it can disagree with the
     * individual fields.
     */
    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        Json = json;
    }
}
