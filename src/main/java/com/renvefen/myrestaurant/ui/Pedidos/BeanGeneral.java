/*
 * Only the implicit no-argument constructor exists and there are no setters, so every field is
 * null until code in the same package assigns it. The getters then return each field as is.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

/**
 * One open table of the waiter's list, as plain strings. Numeromensajes holds the count of unread
 * messages as text.
 */
public class BeanGeneral {
    String Estaus, EstatusApp, NombreEmplaedo, UUIDPedidoFoodCourt, NumeroMesa, EstautusPago, Nopersonas, Numeromensajes, UUIDMesa, UUIDMesero, UUIDRestaurante, UUIDPedidoGeneral, Pralillosjson;

    public String getEstaus() {
        return Estaus;
    }

    public String getEstatusApp() {
        return EstatusApp;
    }

    public String getNombreEmplaedo() {
        return NombreEmplaedo;
    }

    public String getUUIDPedidoFoodCourt() {
        return UUIDPedidoFoodCourt;
    }

    public String getNumeroMesa() {
        return NumeroMesa;
    }

    public String getEstautusPago() {
        return EstautusPago;
    }

    public String getNopersonas() {
        return Nopersonas;
    }

    /**
     * The count comes back as text, or null if it was never set, so callers must parse it before
     * comparing it with zero.
     */
    public String getNumeromensajes() {
        return Numeromensajes;
    }

    public String getUUIDMesa() {
        return UUIDMesa;
    }

    public String getUUIDMesero() {
        return UUIDMesero;
    }

    public String getUUIDRestaurante() {
        return UUIDRestaurante;
    }

    public String getUUIDPedidoGeneral() {
        return UUIDPedidoGeneral;
    }

    public String getPralillosjson() {
        return Pralillosjson;
    }
}
