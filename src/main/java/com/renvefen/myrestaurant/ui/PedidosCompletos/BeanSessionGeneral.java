/*
 * Stores a fixed set of string fields for one order record: restaurant, waiter, order and table
 * ids, customer contact, status, dates, total, payment method, invoice data, tip amount and
 * percentage, and payment folio. Every value is a String kept exactly as given. Nothing is parsed,
 * checked or defaulted, so nulls and empty strings pass straight through. The constructor fills
 * all fields at once, and each field has a plain getter and setter that read or overwrite it with
 * no side effects.
 */
package com.renvefen.myrestaurant.ui.PedidosCompletos;

public class BeanSessionGeneral {


    /**
     * Takes 23 Strings positionally, in an order that differs from the field declaration:
     * IDInicioSesion comes first here but last in the field list. Dinero and Porcentaje fill
     * PropinaDinero and PropinaPorcentaje. Because every parameter is a String, swapping two
     * arguments still compiles and silently stores values in the wrong fields, so callers must
     * follow this exact order.
     */
    public BeanSessionGeneral(String IDInicioSesion, String UUIDRestaurante, String UUIDMesero, String UUIDPedidoGeneral, String UUIDPedido, String UUIDMesa, String nombre, String EMail, String estatusPedido, String fecha, String totalFinal, String IP, String numeroMesa, String fechaCierre, String metodoPago, String factura, String RS, String RFC, String correo, String telefono,String Dinero,String Porcentaje,String FolioPago) {
        this.IDInicioSesion = IDInicioSesion;
        this.UUIDRestaurante = UUIDRestaurante;
        this.UUIDMesero = UUIDMesero;
        this.UUIDPedidoGeneral = UUIDPedidoGeneral;
        this.UUIDPedido = UUIDPedido;
        this.UUIDMesa = UUIDMesa;
        Nombre = nombre;
        this.EMail = EMail;
        EstatusPedido = estatusPedido;
        Fecha = fecha;
        TotalFinal = totalFinal;
        this.IP = IP;
        NumeroMesa = numeroMesa;
        FechaCierre = fechaCierre;
        MetodoPago = metodoPago;
        Factura = factura;
        this.RS = RS;
        this.RFC = RFC;
        Correo = correo;
        Telefono = telefono;
        PropinaDinero = Dinero;
        PropinaPorcentaje = Porcentaje;
        this.FolioPago = FolioPago;
    }

    /**
     * Package-private, so code in this package can read or change them directly, bypassing the
     * accessors.
     */
    String UUIDRestaurante, UUIDMesero, UUIDPedidoGeneral, UUIDPedido, UUIDMesa, Nombre, EMail, EstatusPedido, Fecha, TotalFinal, IP, NumeroMesa, FechaCierre, MetodoPago, Factura, RS, RFC, Correo, Telefono, IDInicioSesion,PropinaDinero,PropinaPorcentaje,FolioPago;

    public String getFolioPago() {
        return FolioPago;
    }

    public void setFolioPago(String folioPago) {
        FolioPago = folioPago;
    }

    /**
     * Tip values stay as text; any arithmetic on them needs the caller to parse them first.
     */
    public String getPropinaDinero() {
        return PropinaDinero;
    }

    public void setPropinaDinero(String propinaDinero) {
        PropinaDinero = propinaDinero;
    }

    public String getPropinaPorcentaje() {
        return PropinaPorcentaje;
    }

    public void setPropinaPorcentaje(String propinaPorcentaje) {
        PropinaPorcentaje = propinaPorcentaje;
    }

    public String getIDInicioSesion() {
        return IDInicioSesion;
    }

    public void setIDInicioSesion(String IDInicioSesion) {
        this.IDInicioSesion = IDInicioSesion;
    }

    public String getUUIDRestaurante() {
        return UUIDRestaurante;
    }

    public void setUUIDRestaurante(String UUIDRestaurante) {
        this.UUIDRestaurante = UUIDRestaurante;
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

    public String getUUIDMesa() {
        return UUIDMesa;
    }

    public void setUUIDMesa(String UUIDMesa) {
        this.UUIDMesa = UUIDMesa;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getEstatusPedido() {
        return EstatusPedido;
    }

    public void setEstatusPedido(String estatusPedido) {
        EstatusPedido = estatusPedido;
    }

    /**
     * Dates are kept as raw strings with no format imposed, so comparing or sorting them depends
     * on what the caller supplied.
     */
    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    /**
     * The total is text as well, in whatever number format the caller supplied.
     */
    public String getTotalFinal() {
        return TotalFinal;
    }

    public void setTotalFinal(String totalFinal) {
        TotalFinal = totalFinal;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getNumeroMesa() {
        return NumeroMesa;
    }

    public void setNumeroMesa(String numeroMesa) {
        NumeroMesa = numeroMesa;
    }

    public String getFechaCierre() {
        return FechaCierre;
    }

    public void setFechaCierre(String fechaCierre) {
        FechaCierre = fechaCierre;
    }

    public String getMetodoPago() {
        return MetodoPago;
    }

    public void setMetodoPago(String metodoPago) {
        MetodoPago = metodoPago;
    }

    public String getFactura() {
        return Factura;
    }

    public void setFactura(String factura) {
        Factura = factura;
    }

    public String getRS() {
        return RS;
    }

    public void setRS(String RS) {
        this.RS = RS;
    }

    public String getRFC() {
        return RFC;
    }

    public void setRFC(String RFC) {
        this.RFC = RFC;
    }

    public String getCorreo() {
        return Correo;
    }

    public void setCorreo(String correo) {
        Correo = correo;
    }

    public String getTelefono() {
        return Telefono;
    }

    public void setTelefono(String telefono) {
        Telefono = telefono;
    }
}
