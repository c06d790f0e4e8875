/*
 * Holds one supply-order row as five String fields, set together by the constructor and then read
 * or replaced one at a time through getters and setters. Nothing is validated or derived, so null
 * values pass through unchanged.
 */
package com.renvefen.myrestaurant.Insumos;

public class BeanInsumos {

    String Folio,NombreUsuario,Fecha,IDPedido,FolioPedido;



    /**
     * All five parameters are Strings, so swapping two compiles without complaint; the lowercase
     * foliopedido argument is stored in FolioPedido.
     */
    public BeanInsumos(String Folio, String NombreUsuario, String Fecha, String IDPedido, String foliopedido  ) {

        this.Folio =  Folio;
        this.NombreUsuario = NombreUsuario;
        this.Fecha = Fecha;
        this.IDPedido = IDPedido;
        this.FolioPedido = foliopedido;



    }

    public String getFolio() {
        return Folio;
    }

    public void setFolio(String Folio) {
        this.Folio = Folio;
    }

    public String getNombreUsuario() {
        return NombreUsuario;
    }

    public void setNombreUsuario(String NombreUsuario) {
        this.NombreUsuario = NombreUsuario;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String Fecha) {
        this.Fecha = Fecha;
    }

    public String getIDPedido() {
        return IDPedido;
    }

    public void setIDPedido(String IDPedido) {
        this.IDPedido = IDPedido;
    }

    public String getFolioPedido() {
        return FolioPedido;
    }

    public void setFolioPedido(String FolioPedido) {
        this.FolioPedido = FolioPedido;
    }



}
