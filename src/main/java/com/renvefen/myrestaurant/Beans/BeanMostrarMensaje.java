/*
 * Holds thirteen String values for one record. The constructor sets them all together, and
 * matching getter and setter pairs read or replace them one at a time. No method checks, converts
 * or combines values, so whatever the caller passes, including null or empty text, comes back
 * unchanged. The fields have no access modifier, so other classes in the same package can read and
 * write them directly without going through the setters.
 */
package com.renvefen.myrestaurant.Beans;

public class BeanMostrarMensaje {
    String ID;
    /**
     * Kept apart from ID, so each record carries two separate identifier values that the caller
     * must fill in independently.
     */
    String IDChatClienteEmpleado;
    String UUIDEmpleado;
    String UUIDQR;
    String UUIDCliente;
    String Nombre;
    String ChatOriginal;
    String ChatTraducido;
    String IdiomaOrigen;
    String IdiomaDestino;
    /**
     * FechaSTR and Fecha are two independent String fields with nothing keeping them consistent,
     * so calling the setter on one leaves the other as it was.
     */
    String FechaSTR;
    String Fecha;
    /**
     * Held as text rather than a boolean, so any test on it must compare strings, and it may be
     * null if null was passed in.
     */
    String Visto;

    /**
     * All thirteen parameters are Strings, so the compiler cannot catch arguments given in the
     * wrong order; for example, swapping chatOriginal and chatTraducido compiles and silently
     * stores each text in the other's field.
     */
    public BeanMostrarMensaje(String ID, String IDChatClienteEmpleado, String UUIDEmpleado, String UUIDQR, String UUIDCliente, String nombre, String chatOriginal, String chatTraducido, String idiomaOrigen, String idiomaDestino, String fechaSTR, String fecha, String visto) {
        this.ID = ID;
        this.IDChatClienteEmpleado = IDChatClienteEmpleado;
        this.UUIDEmpleado = UUIDEmpleado;
        this.UUIDQR = UUIDQR;
        this.UUIDCliente = UUIDCliente;
        Nombre = nombre;
        ChatOriginal = chatOriginal;
        ChatTraducido = chatTraducido;
        IdiomaOrigen = idiomaOrigen;
        IdiomaDestino = idiomaDestino;
        FechaSTR = fechaSTR;
        Fecha = fecha;
        Visto = visto;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIDChatClienteEmpleado() {
        return IDChatClienteEmpleado;
    }

    public void setIDChatClienteEmpleado(String IDChatClienteEmpleado) {
        this.IDChatClienteEmpleado = IDChatClienteEmpleado;
    }

    public String getUUIDEmpleado() {
        return UUIDEmpleado;
    }

    public void setUUIDEmpleado(String UUIDEmpleado) {
        this.UUIDEmpleado = UUIDEmpleado;
    }

    public String getUUIDQR() {
        return UUIDQR;
    }

    public void setUUIDQR(String UUIDQR) {
        this.UUIDQR = UUIDQR;
    }

    public String getUUIDCliente() {
        return UUIDCliente;
    }

    public void setUUIDCliente(String UUIDCliente) {
        this.UUIDCliente = UUIDCliente;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getChatOriginal() {
        return ChatOriginal;
    }

    public void setChatOriginal(String chatOriginal) {
        ChatOriginal = chatOriginal;
    }

    public String getChatTraducido() {
        return ChatTraducido;
    }

    public void setChatTraducido(String chatTraducido) {
        ChatTraducido = chatTraducido;
    }

    public String getIdiomaOrigen() {
        return IdiomaOrigen;
    }

    public void setIdiomaOrigen(String idiomaOrigen) {
        IdiomaOrigen = idiomaOrigen;
    }

    public String getIdiomaDestino() {
        return IdiomaDestino;
    }

    public void setIdiomaDestino(String idiomaDestino) {
        IdiomaDestino = idiomaDestino;
    }

    public String getFechaSTR() {
        return FechaSTR;
    }

    public void setFechaSTR(String fechaSTR) {
        FechaSTR = fechaSTR;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public String getVisto() {
        return Visto;
    }

    public void setVisto(String visto) {
        Visto = visto;
    }
}
