/*
 * Holds one table's record as plain text fields, built all at once through the constructor and
 * then read or changed one field at a time through getters and setters. Every field is a String
 * with package access, so code in this package can also read and write them directly without the
 * accessors. No method validates, converts or links the values. The company, restaurant, table and
 * employee identifiers sit side by side with no check that they agree.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

public class BeanMesaConjunta {
    //BESTRUCTURA DE UNA MESA
    String IDMesa;
    String IDEmpresa;
    String IDrestaurante;
    String UUIDrestaurante;
    String UUIDMesa;
    String NumeroMesa;
    String Capacidad;
    String UUIDEmpleado;
    String NombreEmpleado;
    String statusmesa;
    String Zona;
    //SI HAY PEDIDOS EN LA MESA
    String haypedido;

    /**
     * The parameters are in a different order from the field declarations: capacidad comes before
     * statusmesa, and statusmesa comes before UUIDEmpleado and NombreEmpleado. All twelve
     * parameters are Strings, so a call with two arguments swapped still compiles and stores each
     * value under the wrong field. Callers must match this exact order.
     */
    public BeanMesaConjunta(String IDMesa, String IDEmpresa, String IDrestaurante, String UUIDrestaurante, String UUIDMesa, String NumeroMesa, String capacidad, String statusmesa, String UUIDEmpleado, String NombreEmpleado, String zona, String haypedido) {
        this.IDMesa = IDMesa;
        this.IDEmpresa = IDEmpresa;
        this.IDrestaurante = IDrestaurante;
        this.UUIDrestaurante = UUIDrestaurante;
        this.UUIDMesa = UUIDMesa;
        this.NumeroMesa = NumeroMesa;
        Capacidad = capacidad;
        this.UUIDEmpleado = UUIDEmpleado;
        this.NombreEmpleado = NombreEmpleado;
        this.statusmesa = statusmesa;
        Zona = zona;
        this.haypedido = haypedido;
    }

    /**
     * Returns the text as stored. Because it is a String rather than a boolean, callers must
     * compare it with equals instead of testing it as a flag. It is null if the constructor or
     * setter received null.
     */
    public String getHaypedido() {
        return haypedido;
    }

    public void setHaypedido(String haypedido) {
        this.haypedido = haypedido;
    }

    public String getZona() {
        return Zona;
    }

    public void setZona(String zona) {
        Zona = zona;
    }

    public String getIDMesa() {
        return IDMesa;
    }

    public void setIDMesa(String IDMesa) {
        this.IDMesa = IDMesa;
    }

    public String getIDEmpresa() {
        return IDEmpresa;
    }

    public void setIDEmpresa(String IDEmpresa) {
        this.IDEmpresa = IDEmpresa;
    }

    public String getIDrestaurante() {
        return IDrestaurante;
    }

    public void setIDrestaurante(String IDrestaurante) {
        this.IDrestaurante = IDrestaurante;
    }

    public String getUUIDrestaurante() {
        return UUIDrestaurante;
    }

    public void setUUIDrestaurante(String UUIDrestaurante) {
        this.UUIDrestaurante = UUIDrestaurante;
    }

    public String getUUIDMesa() {
        return UUIDMesa;
    }

    public void setUUIDMesa(String UUIDMesa) {
        this.UUIDMesa = UUIDMesa;
    }

    public String getNumeroMesa() {
        return NumeroMesa;
    }

    public void setNumeroMesa(String numeroMesa) {
        NumeroMesa = numeroMesa;
    }

    public String getCapacidad() {
        return Capacidad;
    }

    public void setCapacidad(String capacidad) {
        Capacidad = capacidad;
    }

    public String getStatusmesa() {
        return statusmesa;
    }

    public void setStatusmesa(String statusmesa) {
        this.statusmesa = statusmesa;
    }

    public String getUUIDEmpleado() {
        return UUIDEmpleado;
    }

    public void setUUIDEmpleado(String UUIDEmpleado) {
        this.UUIDEmpleado = UUIDEmpleado;
    }

    public String getNombreEmpleado() {
        return NombreEmpleado;
    }

    public void setNombreEmpleado(String nombreEmpleado) {
        NombreEmpleado = nombreEmpleado;
    }
}
