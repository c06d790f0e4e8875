package com.renvefen.myrestaurant.Imprimir;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.renvefen.myrestaurant.Impresora.PrintBitmap;
import com.renvefen.myrestaurant.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds the ESC/POS ticket of a closed bill and writes it to the printer's stream. The stream
 * and the socket are only written to and flushed, never closed: the callers keep reusing them.
 */
public class ImprimirRegistros {
    private static final int ANCHO_IMG_58_MM = 384;
    private static final int MODE_PRINT_IMG = 0x00;
    private static final byte[] CODEPAGE = new byte[]{0x1C, 0x2E, 0x1B, 0x74, 0x10};
    private static final byte[] ESC_ALIGN_LEFT = new byte[]{0x1B, 0x61, 0x00};
    private static final byte[] ESC_ALIGN_CENTER = new byte[]{0x1B, 0x61, 0x01};
    private static final byte[] CORTE_PAPEL = new byte[]{0x1D, 0x56, 0x42, 0x00};

    /**
     * Ticket with the picture the caller downloaded (a QR or payment-link image) under the total.
     */
    public void imprimircuentaformato2(String folio, String mesa, String mesero, String fecha, String total, BluetoothSocket bluetoothSocket, OutputStream outputStream, Context context, Bitmap imagen) throws IOException {
        enviar(outputStream, armarticket(folio, mesa, mesero, fecha, total, context, imagen, null, null));
    }

    /**
     * Ticket without picture. Runs inside the callers' Runnables, so a write error is only logged.
     */
    public void imprimircuentaformato3(String folio, String mesa, String mesero, String fecha, String total, BluetoothSocket bluetoothSocket, OutputStream outputStream, Context context) {
        try {
            enviar(outputStream, armarticket(folio, mesa, mesero, fecha, total, context, null, null, null));
        } catch (IOException e) {
            Log.e("ImprimirRegistros", e.toString());
        }
    }

    /**
     * Ticket for a network printer; the picture is printed when one is given.
     */
    public void imprimircuentawifi(String folio, String mesa, String mesero, String fecha, String total, BluetoothSocket bluetoothSocket, OutputStream outputStream, Context context, Bitmap imagen) throws IOException {
        enviar(outputStream, armarticket(folio, mesa, mesero, fecha, total, context, imagen, null, null));
    }

    /**
     * Ticket with the payment method, and a QR of urlqr when qrticket is 1. A write error is only
     * logged.
     */
    public void imprimircuentaformato5(String folio, String mesa, String mesero, String fecha, String total, BluetoothSocket bluetoothSocket, OutputStream outputStream, Context context, String urlqr, int qrticket, String metodopago) {
        try {
            enviar(outputStream, armarticket(folio, mesa, mesero, fecha, total, context, null, qrticket == 1 ? urlqr : null, metodopago));
        } catch (IOException e) {
            Log.e("ImprimirRegistros", e.toString());
        }
    }

    private static void enviar(OutputStream outputStream, byte[] ticket) throws IOException {
        outputStream.write(ticket);
        outputStream.flush();
    }

    /**
     * The whole ticket: branch name, the bill's data, the optional payment method, picture and
     * QR, the closing legend and the paper cut.
     */
    private static byte[] armarticket(String folio, String mesa, String mesero, String fecha, String total, Context context, Bitmap imagen, String urlqr, String metodopago) throws IOException {
        ByteArrayOutputStream ticket = new ByteArrayOutputStream();
        ticket.write(CODEPAGE);
        ticket.write(ESC_ALIGN_CENTER);
        linea(ticket, ((Session) context.getApplicationContext()).getNombreSuscursal(), 0x01, 0x11);
        ticket.write("\n".getBytes());
        ticket.write(ESC_ALIGN_LEFT);
        linea(ticket, "Folio: " + folio, 0x00, 0x00);
        linea(ticket, "Mesa: " + mesa, 0x00, 0x00);
        linea(ticket, "Mesero: " + mesero, 0x00, 0x00);
        linea(ticket, "Fecha: " + fecha, 0x00, 0x00);
        ticket.write("\n".getBytes());
        linea(ticket, "Total: $" + total, 0x01, 0x01);
        if (metodopago != null) {
            linea(ticket, "Metodo de pago: " + metodopago, 0x00, 0x00);
        }
        ticket.write(ESC_ALIGN_CENTER);
        if (imagen != null) {
            ticket.write("\n".getBytes());
            ticket.write(PrintBitmap.POS_PrintBMP(imagen, ANCHO_IMG_58_MM, MODE_PRINT_IMG));
            ticket.write("\n".getBytes());
        }
        if (urlqr != null) {
            ticket.write("\n".getBytes());
            qr(ticket, urlqr);
            ticket.write("\n".getBytes());
        }
        ticket.write("\n".getBytes());
        linea(ticket, "Este ticket no es una factura", 0x00, 0x00);
        ticket.write("\n\n\n\n".getBytes());
        ticket.write(CORTE_PAPEL);
        return ticket.toByteArray();
    }

    /**
     * One line of text: ESC E bold, ESC M 0 (font A), GS ! size, the text in ISO-8859-1, newline.
     */
    private static void linea(ByteArrayOutputStream ticket, String texto, int bold, int size) throws IOException {
        ticket.write(new byte[]{0x1B, 0x45, (byte) bold, 0x1B, 0x4D, 0x00, 0x1D, 0x21, (byte) size});
        ticket.write(texto.getBytes(StandardCharsets.ISO_8859_1));
        ticket.write("\n".getBytes());
    }

    /**
     * GS ( k commands: model 2, module size 6, error level M, store the data, print it.
     */
    private static void qr(ByteArrayOutputStream ticket, String datos) throws IOException {
        byte[] bytes = datos.getBytes(StandardCharsets.ISO_8859_1);
        int largo = bytes.length + 3;
        ticket.write(new byte[]{0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00});
        ticket.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x06});
        ticket.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31});
        ticket.write(new byte[]{0x1D, 0x28, 0x6B, (byte) (largo & 0xFF), (byte) ((largo >> 8) & 0xFF), 0x31, 0x50, 0x30});
        ticket.write(bytes);
        ticket.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30});
    }
}
