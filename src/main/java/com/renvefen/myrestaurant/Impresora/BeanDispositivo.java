package com.renvefen.myrestaurant.Impresora;

/**
 * One bonded Bluetooth device of the printer list: its name, MAC address and alias.
 */
public class BeanDispositivo {
    String Nombre;
    String Direccion;
    String Alias;

    public BeanDispositivo(String nombre, String direccion, String alias) {
        Nombre = nombre;
        Direccion = direccion;
        Alias = alias;
    }

    public String getDireccion() {
        return Direccion;
    }

    public String getAlias() {
        return Alias;
    }
}
