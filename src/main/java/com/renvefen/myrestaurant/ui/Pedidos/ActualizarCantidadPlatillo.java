/*
 * Runnable that, when run, writes a quantity into the cantidadplatillopres text of one row in
 * pedidoEmpleado.vistasplatillos; the row index and the quantity arrive as strings and are parsed
 * only at run time.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.view.View;
import android.widget.TextView;

import com.renvefen.myrestaurant.R;

class ActualizarCantidadPlatillo implements Runnable {
    private final PedidoEmpleado pedidoEmpleado;
    private final String indiceVista;
    private final String cantidad;

    ActualizarCantidadPlatillo(PedidoEmpleado pedidoEmpleado, String indiceVista, String cantidad) {
        this.pedidoEmpleado = pedidoEmpleado;
        this.indiceVista = indiceVista;
        this.cantidad = cantidad;
    }

    @Override
    public void run() {
        View viewrt = pedidoEmpleado.vistasplatillos.get(Integer.parseInt(this.indiceVista));
        TextView cantidadplatillopres = viewrt.findViewById(R.id.cantidadplatillopres);
        // Parsing and then concatenating normalizes the text, so "007" is shown as "7"; a
        // non-numeric quantity throws NumberFormatException out of run.
        cantidadplatillopres.setText("" + Integer.parseInt(this.cantidad));
    }
}
