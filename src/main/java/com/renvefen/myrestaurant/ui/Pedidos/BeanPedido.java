/*
 * Groups a list of BeanPlatillo objects under one set of order identifiers, making it the top of
 * the nesting BeanPedido, then BeanPlatillo, then BeanSubPedidos. The constructor takes the list
 * and thirteen strings, and afterwards each value can be read or replaced on its own. Nothing here
 * copies the identifiers into the contained dishes or checks that theirs match, so keeping parent
 * and children consistent is up to the caller.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import java.util.ArrayList;

public class BeanPedido {

    /**
     * The only constructor always overwrites this starting list with its argument. A null argument
     * therefore leaves the field null, and getPlatillo then returns null.
     */
    ArrayList<BeanPlatillo> Platillo = new ArrayList<>();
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
    String NombrePersona;
    String EstadoPedidos;
    String Json;

    /**
     * The list is stored by reference, not copied. Later changes the caller makes to that list
     * show up in this object, and the reverse also holds.
     */
    public BeanPedido(ArrayList<BeanPlatillo> platillo, String IDPedidoCarrito, String IDPlatoFuerte,String UUIDPedidoCarrito, String IDrestaurante, String IDEmpresa, String UUIDRestaurante, String UUIDMesa, String UUIDMesero, String UUIDPedidoGeneral, String UUIDPedido, String nombrePersona, String estadoPedidos, String json) {
        Platillo = platillo;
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
        NombrePersona = nombrePersona;
        EstadoPedidos = estadoPedidos;
        Json = json;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this order directly.
     */
    public ArrayList<BeanPlatillo> getPlatillo() {
        return Platillo;
    }

    public void setPlatillo(ArrayList<BeanPlatillo> platillo) {
        Platillo = platillo;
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

    public String getNombrePersona() {
        return NombrePersona;
    }

    public void setNombrePersona(String nombrePersona) {
        NombrePersona = nombrePersona;
    }

    /**
     * This accessor is plural, unlike getEstadoPedido on BeanPlatillo and BeanSubPedidos, so code
     * moving a state between levels must use the matching accessor.
     */
    public String getEstadoPedidos() {
        return EstadoPedidos;
    }

    public void setEstadoPedidos(String estadoPedidos) {
        EstadoPedidos = estadoPedidos;
    }

    /**
     * The string is stored as given and no method here parses or rebuilds it. It does not follow
     * changes made through the other setters.
     */
    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        Json = json;
    }
}
