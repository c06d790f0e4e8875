/*
 * Holds thirteen String values for one record. The constructor passes them in together, and getter
 * and setter pairs afterwards read or replace them one at a time. Seven of the fields are declared
 * below the constructor, but Java gives fields the same scope wherever they appear in the class,
 * so the constructor can still assign them. Nothing validates or converts the values, and no
 * equals or hashCode is defined, so two instances with the same contents compare equal only by
 * reference.
 */
package com.renvefen.myrestaurant.Beans;

public class ChatClienteEmpleadoBean {
    String ID;
    String UUIDEmpleado;
    String UUIDQR;
    String UUIDCliente;
    String Nombre;
    /**
     * Stored as text, so counting or sorting by it needs parsing first; compared as Strings, "10"
     * orders before "9" because comparison goes character by character.
     */
    String NumeroMensajes;

    /**
     * Every parameter is a String, so a misplaced argument, such as latitud and longitud swapped,
     * compiles without error and lands in the wrong field.
     */
    public ChatClienteEmpleadoBean(String ID, String UUIDEmpleado, String UUIDQR, String UUIDCliente, String nombre, String numeroMensajes, String fechaUltimoChat, String fechaUltimoChatSTR, String idiomaCliente, String idiomaContraccion, String nombreZona, String latitud, String longitud) {
        this.ID = ID;
        this.UUIDEmpleado = UUIDEmpleado;
        this.UUIDQR = UUIDQR;
        this.UUIDCliente = UUIDCliente;
        Nombre = nombre;
        NumeroMensajes = numeroMensajes;
        FechaUltimoChat = fechaUltimoChat;
        FechaUltimoChatSTR = fechaUltimoChatSTR;
        IdiomaCliente = idiomaCliente;
        IdiomaContraccion = idiomaContraccion;
        NombreZona = nombreZona;
        Latitud = latitud;
        Longitud = longitud;
    }

    String FechaUltimoChat;
    /**
     * FechaUltimoChat and FechaUltimoChatSTR are filled in separately, and calling the setter on
     * one does not update the other.
     */
    String FechaUltimoChatSTR;
    String IdiomaCliente;
    String IdiomaContraccion;
    String NombreZona;
    /**
     * Latitud and Longitud stay as text, so any numeric use needs parsing first;
     * Double.parseDouble throws on null or on text that is not a number.
     */
    String Latitud;
    String Longitud;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public String getNumeroMensajes() {
        return NumeroMensajes;
    }

    public void setNumeroMensajes(String numeroMensajes) {
        NumeroMensajes = numeroMensajes;
    }

    public String getFechaUltimoChat() {
        return FechaUltimoChat;
    }

    public void setFechaUltimoChat(String fechaUltimoChat) {
        FechaUltimoChat = fechaUltimoChat;
    }

    public String getFechaUltimoChatSTR() {
        return FechaUltimoChatSTR;
    }

    public void setFechaUltimoChatSTR(String fechaUltimoChatSTR) {
        FechaUltimoChatSTR = fechaUltimoChatSTR;
    }

    public String getIdiomaCliente() {
        return IdiomaCliente;
    }

    public void setIdiomaCliente(String idiomaCliente) {
        IdiomaCliente = idiomaCliente;
    }

    public String getIdiomaContraccion() {
        return IdiomaContraccion;
    }

    public void setIdiomaContraccion(String idiomaContraccion) {
        IdiomaContraccion = idiomaContraccion;
    }

    public String getNombreZona() {
        return NombreZona;
    }

    public void setNombreZona(String nombreZona) {
        NombreZona = nombreZona;
    }

    public String getLatitud() {
        return Latitud;
    }

    public void setLatitud(String latitud) {
        Latitud = latitud;
    }

    public String getLongitud() {
        return Longitud;
    }

    public void setLongitud(String longitud) {
        Longitud = longitud;
    }
}
