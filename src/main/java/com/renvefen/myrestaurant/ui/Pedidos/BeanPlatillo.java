/*
 * Describes one dish line inside an order. It carries the same identifier strings found on
 * BeanPedido plus the dish's own name, price, type, person, notes, date, two states, two drink
 * fields, a stored string and a nested list of BeanSubPedidos. It is the middle level: BeanPedido
 * holds a list of these, and BeanSubPedidos repeats every field here except the two drink fields
 * and the list. All values are Strings with package access and nothing converts or checks them, so
 * the price stays text until a caller parses it.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import java.util.ArrayList;

public class BeanPlatillo {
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
    String PresentacionBebida;
    String DescripcionBebida;
    String Json;

    /**
     * The constructor replaces this starting list with its argument. After construction the field
     * holds the caller's own list, or null if null was passed.
     */
    ArrayList<BeanSubPedidos> Beansubpedido = new ArrayList<>();

    /**
     * The parameter order differs from the field layout: json and the sub-pedido list come before
     * presentacionBebida and descripcionBebida, which are last. With twenty-two String parameters,
     * swapping any two still compiles, so each call must follow this order exactly.
     */
    public BeanPlatillo(String IDPedidoCarrito, String IDPlatoFuerte, String UUIDPedidoCarrito, String IDrestaurante, String IDEmpresa, String UUIDRestaurante, String UUIDMesa, String UUIDMesero, String UUIDPedidoGeneral, String UUIDPedido, String UUIDPlatillo, String nombrePlatillo, String precioPlatillo, String tipoPlatillo, String nombrePersona, String indicacionesAdicionales, String fechaPedido, String estadoPedido, String estadoAPP, String json, ArrayList<BeanSubPedidos> beansubpedido, String presentacionBebida, String descripcionBebida) {
    this.IDPedidoCarrito= IDPedidoCarrito;
    this.IDPlatoFuerte=IDPlatoFuerte;
    this.UUIDPedidoCarrito = UUIDPedidoCarrito;
    this.IDrestaurante = IDrestaurante;
    this.IDEmpresa = IDEmpresa;
    this.UUIDRestaurante = UUIDRestaurante;
    this.UUIDMesa = UUIDMesa;
    this.UUIDMesero = UUIDMesero;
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
        PresentacionBebida = presentacionBebida;
        DescripcionBebida = descripcionBebida;
        Json = json;
        // The list is kept by reference. Changes the caller later makes to it, or makes through
        // getBeansubpedido, affect this dish.
        Beansubpedido = beansubpedido;
}

    /**
     * BeanSubPedidos has no field for this value or for DescripcionBebida, so a sub-pedido built
     * from this dish cannot carry either one.
     */
    public String getPresentacionBebida() {
        return PresentacionBebida;
    }

    public void setPresentacionBebida(String presentacionBebida) {
        PresentacionBebida = presentacionBebida;
    }

    public String getDescripcionBebida() {
        return DescripcionBebida;
    }

    public void setDescripcionBebida(String descripcionBebida) {
        DescripcionBebida = descripcionBebida;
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
     * Returns the price as stored text. Any total must parse it first, and that parse has to
     * handle text that is not a number.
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

    public String getEstadoPedido() {
        return EstadoPedido;
    }

    public void setEstadoPedido(String estadoPedido) {
        EstadoPedido = estadoPedido;
    }

    /**
     * EstadoAPP and EstadoPedido are two separate strings. Setting one leaves the other unchanged,
     * because nothing here derives either from the other.
     */
    public String getEstadoAPP() {
        return EstadoAPP;
    }

    public void setEstadoAPP(String estadoAPP) {
        EstadoAPP = estadoAPP;
    }

    /**
     * Like the other fields, this string is not rebuilt when setters change other values, so it
     * can fall out of step with them.
     */
    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        Json = json;
    }

    /**
     * Returns the live list, not a copy, so entries added through it become part of this dish.
     */
    public ArrayList<BeanSubPedidos> getBeansubpedido() {
        return Beansubpedido;
    }

    public void setBeansubpedido(ArrayList<BeanSubPedidos> beansubpedido) {
        Beansubpedido = beansubpedido;
    }
}
