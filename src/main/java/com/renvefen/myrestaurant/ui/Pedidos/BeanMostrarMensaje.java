/*
 * Carries one message as four strings: a type, the message, a translated form and a date, all set
 * by the constructor and reachable through getters and setters.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

public class BeanMostrarMensaje {
    String Tipo;
    String Mensaje;
    String MensajeTraducido;
    String Fecha;

    /**
     * Nothing derives the translated text from the original or parses the date. Each value is
     * stored exactly as given.
     */
    public BeanMostrarMensaje(String tipo, String mensaje, String mensajeTraducido, String fecha) {
        Tipo = tipo;
        Mensaje = mensaje;
        MensajeTraducido = mensajeTraducido;
        Fecha = fecha;
    }

    public String getMensajeTraducido() {
        return MensajeTraducido;
    }

    public void setMensajeTraducido(String mensajeTraducido) {
        MensajeTraducido = mensajeTraducido;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getMensaje() {
        return Mensaje;
    }

    public void setMensaje(String mensaje) {
        Mensaje = mensaje;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }
}
