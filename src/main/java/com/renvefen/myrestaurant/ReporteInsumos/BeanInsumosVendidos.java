/*
 * Holds one row of the sold-items report as four display strings, filled by InsumosVendidos from
 * each inner JSON array and read back by its list adapter to fill the row's text views.
 */
package com.renvefen.myrestaurant.ReporteInsumos;

public class BeanInsumosVendidos {
    String Folio;
    String NombreAlimento;
    String CantidadAlimentos;
    String TotalAlimentos;

    /**
     * All four values stay text, including quantity and total; the fragment parses the total
     * itself when it adds up the report.
     */
    public BeanInsumosVendidos(String folio, String nombreAlimento, String cantidadAlimentos, String totalAlimentos) {
        Folio=folio;
        NombreAlimento=nombreAlimento;
        CantidadAlimentos=cantidadAlimentos;
        TotalAlimentos=totalAlimentos;
    }

    public String getFolio() {
        return Folio;
    }

    public void setFolio(String folio) {
        Folio = folio;
    }

    public String getNombreAlimento() {
        return NombreAlimento;
    }

    public void setNombreAlimento(String nombreAlimento) {
        NombreAlimento = nombreAlimento;
    }

    public String getCantidadAlimentos() {
        return CantidadAlimentos;
    }

    public void setCantidadAlimentos(String cantidadAlimentos) {
        CantidadAlimentos = cantidadAlimentos;
    }

    public String getTotalAlimentos() {
        return TotalAlimentos;
    }

    public void setTotalAlimentos(String totalAlimentos) {
        TotalAlimentos = totalAlimentos;
    }
}
