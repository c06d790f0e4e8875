/*
 * Holds one sale row exactly as it was read, with all 24 values as Strings. The constructor stores
 * each argument in the field of the same name, and each getter returns it untouched. Nothing is
 * parsed, checked or defaulted, so a null or malformed value reaches whoever reads it.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

/**
 * One row of the local RegistroComidaRapida table (a fast-food sale kept for sending), as plain
 * strings in the table's column order.
 */
public class BeanComidaRapida {
    /**
     * The fields are package-private and there are no setters, so after construction only code in
     * ui.Pedidos can change a value.
     */
    String UUIDEmleadoseleccionad, UUDIRestaurantetemp, finalJson, mesa, Totalfinal, TotalConDescuento, PropinaDinero, MedioPago, costototalcomidafinal, TotalDescuentoPropina, totalEfectivof, totalCreditof, totalDebitof, totalAmericanExpressf, IDUsuarioAutorizaDescuento, NombreUsuarioActivaDescuento, MotivoDescuentoGeneral, DescuentoPorcentajeGeneral, DescuentoDineroGeneral, jsonpagoconvinado, FolioComidaRapida, Estatus, Fecha, Cantidad;

    /**
     * Takes the 24 columns in the order of the RegistroComidaRapida table.
     */
    public BeanComidaRapida(String UUIDEmleadoseleccionad, String UUDIRestaurantetemp, String finalJson, String mesa, String Totalfinal, String TotalConDescuento, String PropinaDinero, String MedioPago, String costototalcomidafinal, String TotalDescuentoPropina, String totalEfectivof, String totalCreditof, String totalDebitof, String totalAmericanExpressf, String IDUsuarioAutorizaDescuento, String NombreUsuarioActivaDescuento, String MotivoDescuentoGeneral, String DescuentoPorcentajeGeneral, String DescuentoDineroGeneral, String jsonpagoconvinado, String FolioComidaRapida, String Estatus, String Fecha, String Cantidad) {
        // Every parameter is a String, so passing two columns in swapped order still compiles and
        // is stored without notice, and callers must follow the table's order exactly.
        this.UUIDEmleadoseleccionad = UUIDEmleadoseleccionad;
        this.UUDIRestaurantetemp = UUDIRestaurantetemp;
        this.finalJson = finalJson;
        this.mesa = mesa;
        this.Totalfinal = Totalfinal;
        this.TotalConDescuento = TotalConDescuento;
        this.PropinaDinero = PropinaDinero;
        this.MedioPago = MedioPago;
        this.costototalcomidafinal = costototalcomidafinal;
        this.TotalDescuentoPropina = TotalDescuentoPropina;
        this.totalEfectivof = totalEfectivof;
        this.totalCreditof = totalCreditof;
        this.totalDebitof = totalDebitof;
        this.totalAmericanExpressf = totalAmericanExpressf;
        this.IDUsuarioAutorizaDescuento = IDUsuarioAutorizaDescuento;
        this.NombreUsuarioActivaDescuento = NombreUsuarioActivaDescuento;
        this.MotivoDescuentoGeneral = MotivoDescuentoGeneral;
        this.DescuentoPorcentajeGeneral = DescuentoPorcentajeGeneral;
        this.DescuentoDineroGeneral = DescuentoDineroGeneral;
        this.jsonpagoconvinado = jsonpagoconvinado;
        this.FolioComidaRapida = FolioComidaRapida;
        this.Estatus = Estatus;
        this.Fecha = Fecha;
        this.Cantidad = Cantidad;
    }

    /**
     * Getters return the stored reference as is, so a column read as null stays null here.
     */
    public String getUUIDEmleadoseleccionad() {
        return UUIDEmleadoseleccionad;
    }

    public String getUUDIRestaurantetemp() {
        return UUDIRestaurantetemp;
    }

    /**
     * finalJson is only carried as text, and this class never parses it.
     */
    public String getFinalJson() {
        return finalJson;
    }

    public String getMesa() {
        return mesa;
    }

    /**
     * Amounts such as Totalfinal come back as text, so the caller must parse them before any sum
     * or comparison and must handle empty or non-numeric text.
     */
    public String getTotalfinal() {
        return Totalfinal;
    }

    public String getTotalConDescuento() {
        return TotalConDescuento;
    }

    public String getPropinaDinero() {
        return PropinaDinero;
    }

    public String getMedioPago() {
        return MedioPago;
    }

    public String getCostototalcomidafinal() {
        return costototalcomidafinal;
    }

    public String getTotalDescuentoPropina() {
        return TotalDescuentoPropina;
    }

    public String getTotalEfectivof() {
        return totalEfectivof;
    }

    public String getTotalCreditof() {
        return totalCreditof;
    }

    public String getTotalDebitof() {
        return totalDebitof;
    }

    public String getTotalAmericanExpressf() {
        return totalAmericanExpressf;
    }

    public String getIDUsuarioAutorizaDescuento() {
        return IDUsuarioAutorizaDescuento;
    }

    public String getNombreUsuarioActivaDescuento() {
        return NombreUsuarioActivaDescuento;
    }

    public String getMotivoDescuentoGeneral() {
        return MotivoDescuentoGeneral;
    }

    public String getDescuentoPorcentajeGeneral() {
        return DescuentoPorcentajeGeneral;
    }

    public String getDescuentoDineroGeneral() {
        return DescuentoDineroGeneral;
    }

    /**
     * jsonpagoconvinado is likewise kept as unparsed text.
     */
    public String getJsonpagoconvinado() {
        return jsonpagoconvinado;
    }

    /**
     * The folio is a plain String, so two rows with the same folio are not told apart here.
     */
    public String getFolioComidaRapida() {
        return FolioComidaRapida;
    }

    public String getEstatus() {
        return Estatus;
    }

    /**
     * Fecha is kept in whatever text form it was stored in, and no date type or format is applied.
     */
    public String getFecha() {
        return Fecha;
    }

    /**
     * Cantidad is text as well, and turning it into a number is left to the reader.
     */
    public String getCantidad() {
        return Cantidad;
    }
}
