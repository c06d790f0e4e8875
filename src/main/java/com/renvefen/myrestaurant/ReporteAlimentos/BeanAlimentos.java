/*
 * Holds one row of the dishes-sold report as four strings, set through the constructor and read by
 * the list adapter through the getters.
 */
package com.renvefen.myrestaurant.ReporteAlimentos;

public class BeanAlimentos {
/**
 * All four values stay as the text received in the server reply, so quantity and total are not
 * numbers here. AlimentosVendidos stores the product key in Folio.
 */
String Folio,NombreAlimento,CantidadAlimentos,TotalAlimentos;

    public BeanAlimentos(String Folio,String NombreAlimento,String CantidadAlimentos,String TotalAlimentos) {
        this.Folio = Folio;
        this.NombreAlimento = NombreAlimento;
        this.CantidadAlimentos = CantidadAlimentos;
        this.TotalAlimentos = TotalAlimentos;
    }

    public String getFolio() {
        return Folio;
    }

    public void setFolio(String Folio) {
        this.Folio = Folio;
    }

    public String getNombreAlimento() {
        return NombreAlimento;
    }

    public void setNombreAlimento(String NombreAlimento) {
        this.NombreAlimento = NombreAlimento;
    }

    public String getCantidadAlimentos() {
        return CantidadAlimentos;
    }

    public void setCantidadAlimentos(String CantidadAlimentos) {
        this.CantidadAlimentos = CantidadAlimentos;
    }

    public String getTotalAlimentos() {
        return TotalAlimentos;
    }

    public void setTotalAlimentos(String TotalAlimentos) {
        this.TotalAlimentos = TotalAlimentos;
    }
}
