/*
 * Screen for printing a table's whole bill, and also for closing the account. On creation it reads
 * the table, waiter and order IDs from the Intent and the restaurant from Session. It hides the
 * print options that Session doesn't enable, and if a personal Bluetooth printer has an address it
 * starts an RFCOMM connection on a background thread. Each print option runs an AsyncTask that
 * posts the IDs form-encoded to a server endpoint; the Bluetooth and Wi-Fi searches parse the JSON
 * reply and pass each flagged row to conectaraimpresora or conectaraimpresorawifi, which hand the
 * text to ImprimirRegistros. The Bluetooth socket and its streams are shared fields, opened under
 * candadoBluetooth and closed in onDestroy, and impresoraconectada decides whether printing reuses
 * that link or connects first. hacervistanormal swaps in a form for tip, payment type and invoice
 * data and submits it through Cerrarcuenta.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvefen.myrestaurant.Imprimir.ImprimirRegistros;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

/**
 * The AsyncTask classes inside are non-static, so they read this activity's fields such as
 * costototalcomidafinal, bluetoothSocket and outputStream, and they can call finish() and show
 * toasts directly.
 */
public class ImprimirCuentaTotal extends Activity {

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Current printer link. It is replaced only inside abrirConexionBluetooth while holding
     * candadoBluetooth, and it is closed in onDestroy.
     */
    private BluetoothSocket bluetoothSocket;
    private BluetoothDevice dispositivoBluetooth;
    /**
     * Stream that conectaraimpresora gives to ImprimirRegistros. It is taken from bluetoothSocket
     * only after connect() succeeds, so it stays null until the first successful connection.
     */
    private OutputStream outputStream;
    private InputStream inputStream;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord. The printer must offer a
     * matching record or connect() throws an IOException.
     */
    private UUID aplicacionUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Device address read from Session. An empty string or the word null in three casings counts
     * as no printer selected.
     */
    String direccionDispositivo;


    /**
     * These three IDs and costototalcomidafinal belong to the account-closing form;
     * hacervistanormal fills them and Cerrarcuenta sends them.
     */
    String UUIDEmpleado = "";
    String UUIDREstaurante = "";
    String UUIDMesa = "";
    /**
     * Subtotal text from the Intent. Every tip change parses it with Float.parseFloat, so it must
     * be a decimal number.
     */
    String costototalcomidafinal;

    //Datos de la factura
    String TipodePago = "";
    /**
     * Empty at first. hacervistanormal sets it to "Facturacion Desactivada", and the invoice
     * choices overwrite it with "Factura Solicitada" or "Solicitar Despues".
     */
    String Factura = "";
    String RasonSocial = "";
    String RFC = "";
    String CorreoElectronico = "";
    String Telefono = "";
    /**
     * Session flags. They are compared with the literal strings "Si" and "No".
     */
    String ActivarFacturacion = "";
    String ActivarPropinas = "";
    /**
     * Tip as a money amount in text. It is either the typed amount or the percentage result, e.g.
     * 10 percent of "250" gives "25.0".
     */
    String catidadpropina;
    /**
     * Tip percentage from the spinner. It is set to 0 when an amount is typed, so in that mode
     * Cerrarcuenta sends a percentage of 0 together with the amount.
     */
    int valorpropina;
    int tipopropina = 0; // 0 Porcentaje 1 cantidad

    /**
     * IDs for the print requests, read in onCreate and copied into each task when its option is
     * tapped.
     */
    String UUIDMesero = "";
    String UUIDRestaurante = "";
    String UUIDPadidoGeneral = "";
    String ipAddress = "192.168.5.156";
    int portNumber = 9100;
    /**
     * Log tag used for socket and close errors.
     */
    String TAG = "LoginRestaurant";
    /**
     * Holds "Si" once abrirConexionBluetooth has succeeded and "No" after a failure. It is written
     * only through runOnUiThread, and conectaraimpresora reads it on the UI thread to choose
     * between reusing the socket and connecting first.
     */
    String impresoraconectada = "No";

    /**
     * Wires the close button and the three print options, hides the options Session disables, and
     * may start the Bluetooth connection early. Layout lookups happen before the visibility
     * checks, so every listener is attached even when its group is later hidden.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vista_impresora);
        // A missing extra yields null; the tasks then fail inside their try blocks while building
        // the request body and end with an empty reply.
        UUIDMesa = this.getIntent().getStringExtra("UUIDMesa");
        UUIDMesero = this.getIntent().getStringExtra("UUIDMesero");
        UUIDRestaurante = ((Session) this.getApplicationContext()).getUUIDRestaurante();
        UUIDPadidoGeneral = this.getIntent().getStringExtra("UUIDPadidoGeneral");

        Log.e("canario", "UUIDMesa::" + UUIDMesa + "::UUIDMesero::" + UUIDMesero + "::UUIDRestaurante::" + UUIDRestaurante + "::UUIDPadidoGeneral::" + UUIDPadidoGeneral);


        Button botoncerraralertasempleados;
        //Alertas cuenta completa
        botoncerraralertasempleados = (Button) this.findViewById(R.id.botoncerraralertasempleados);
        // Leaves the screen without printing or returning a result.
        botoncerraralertasempleados.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        // Option for printing on the server side. enviandodatosImpresora posts the IDs and closes
        // this screen once the call returns.
        ViewGroup cuentaalertaImpresora = (ViewGroup) findViewById(R.id.cuentaalertaImpresora);
        cuentaalertaImpresora.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProgressDialog dialogoslocos = new ProgressDialog(ImprimirCuentaTotal.this);
                dialogoslocos.setMessage("Imprimiendo Registro...");
                // A new task and dialog are created on every tap, because an AsyncTask instance
                // can run only once.
                new ImprimirCuentaTotal.enviandodatosImpresora(UUIDMesa, UUIDMesero, UUIDRestaurante, UUIDPadidoGeneral, dialogoslocos).execute();
            }
        });


        // Wi-Fi option. The reply from BuscarCuentaCompletaWifi.php carries both the bill rows and
        // the list of network printers.
        ViewGroup cuentaimpresorawifi = (ViewGroup) findViewById(R.id.cuentaimpresorawifi);
        cuentaimpresorawifi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProgressDialog dialogoslocos = new ProgressDialog(ImprimirCuentaTotal.this);
                dialogoslocos.setMessage("Buscando Datos...");
                new ImprimirCuentaTotal.BuscandodatosImpresoraWifi(UUIDMesa, UUIDMesero, UUIDRestaurante, UUIDPadidoGeneral, dialogoslocos).execute();
            }
        });


        // A hidden group with GONE visibility receives no taps, so this is the only gate on the
        // Bluetooth option. The listener itself is attached further down regardless.
        if (!((Session) this.getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {
            ViewGroup cuentaalertaImpresorapersonal = (ViewGroup) this.findViewById(R.id.cuentaalertaImpresorapersonal);
            cuentaalertaImpresorapersonal.setVisibility(View.GONE);
        }
        // Reassigns the local view found above. Hiding it blocks the Wi-Fi path even though its
        // listener stays attached.
        if (!((Session) this.getApplicationContext()).getImpresoraWifi().equals("Si")) {
            cuentaimpresorawifi = (ViewGroup) this.findViewById(R.id.cuentaimpresorawifi);
            cuentaimpresorawifi.setVisibility(View.GONE);
        }


        // Bluetooth option. BuscandodatosImpresora fetches the rows and prints them through
        // conectaraimpresora.
        ViewGroup cuentaalertaImpresorapersonal = (ViewGroup) this.findViewById(R.id.cuentaalertaImpresorapersonal);
        cuentaalertaImpresorapersonal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProgressDialog dialogoslocos = new ProgressDialog(ImprimirCuentaTotal.this);
                dialogoslocos.setMessage("Buscando Datos...");
                new ImprimirCuentaTotal.BuscandodatosImpresora(UUIDMesa, UUIDMesero, UUIDRestaurante, UUIDPadidoGeneral, dialogoslocos).execute();
            }
        });


        // Same view ID as the close button above. setOnClickListener replaces the earlier
        // listener, so a tap still just finishes the activity.
        Button botoncancelarpedidonvo = (Button) ImprimirCuentaTotal.this.findViewById(R.id.botoncerraralertasempleados);
        botoncancelarpedidonvo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        // Starts connecting as soon as the screen opens. By the time a search reply arrives,
        // impresoraconectada may already be "Si", and printing skips the connect step.
        if (((Session) this.getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            direccionDispositivo = ((Session) this.getApplicationContext()).getDireccionImpresora();
            // The empty branch makes no attempt, and impresoraconectada stays "No". A later print
            // then goes through the connecting branch of conectaraimpresora, which reports
            // "Impresora no Seleccionada".
            if (direccionDispositivo.equals("") || direccionDispositivo.equals("null") || direccionDispositivo.equals("Null") || direccionDispositivo.equals("NULL") || direccionDispositivo.equals(null)) {

            } else {
                // getRemoteDevice throws IllegalArgumentException when the address isn't a valid
                // hardware address string, so Session must store one in the usual colon-separated
                // form.
                dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Blocks until the link is up or an IOException is thrown. That is why
                            // it runs on a plain thread and not on the UI thread.
                            abrirConexionBluetooth();

                            // Dispositivo conectado exitosamente

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The flag is set on the UI thread together with the toast, so
                                    // conectaraimpresora, which also runs on the UI thread, sees a
                                    // consistent value.
                                    impresoraconectada = "Si";
                                    Toast.makeText(ImprimirCuentaTotal.this, "Impresora Conectada", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } catch (IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the flag goes back to "No", so the next print
                                    // tries to connect again.
                                    impresoraconectada = "No";
                                    Toast.makeText(ImprimirCuentaTotal.this, "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                }
                            });

                            e.printStackTrace();
                        }
                    }
                });

                // The thread is not kept; onDestroy closes the socket, and that ends a finished
                // link.
                thread.start();
            }
        }

    }


    /**
     * Lock that makes the check-then-connect in abrirConexionBluetooth atomic. The onCreate thread
     * and threads started by printing cannot open two sockets at the same time.
     */
    private final Object candadoBluetooth = new Object();
    /**
     * Strong references to pending Picasso targets. Picasso keeps a Target only weakly, so without
     * this list a target could be collected before its callback runs. Each callback removes
     * itself.
     */
    private final List<Target> objetivosImagen = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cerrarConexionBluetooth();
    }

    /**
     * Returns at once if the current socket still reports connected. Otherwise it closes the old
     * one, opens a new RFCOMM socket to dispositivoBluetooth and publishes the socket and its
     * streams only after connect() succeeds. dispositivoBluetooth must be set before the call, and
     * any IOException reaches the caller's thread.
     */
    private void abrirConexionBluetooth() throws IOException {
        synchronized (candadoBluetooth) {
            if (bluetoothSocket != null && bluetoothSocket.isConnected()) {
                return;
            }
            // Releases a stale socket before it is replaced, so two open sockets to the printer
            // never coexist.
            cerrarConexionBluetooth();
            BluetoothSocket nuevoSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);
            try {
                nuevoSocket.connect();
            } catch (IOException e) {
                // Closes the failed socket so it does not leak, then rethrows so the caller can
                // set impresoraconectada to "No".
                nuevoSocket.close();
                throw e;
            }
            // The fields are assigned only after connect() succeeds, so they never point at an
            // unconnected socket.
            bluetoothSocket = nuevoSocket;
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
        }
    }

    /**
     * Closes the socket but keeps the field and streams. abrirConexionBluetooth then sees
     * isConnected() false and replaces them. Close errors are only logged.
     */
    private void cerrarConexionBluetooth() {
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }

    /**
     * Adds the target to objetivosImagen and returns that same target, so it can be passed
     * straight to into().
     */
    private Target retenerObjetivo(Target objetivo) {
        objetivosImagen.add(objetivo);
        return objetivo;
    }

    /**
     * Prints one bill over Bluetooth and is called on the UI thread for each flagged row. When
     * impresoraconectada is "Si" it reuses the open socket; otherwise it reads the address again,
     * connects on a new thread and prints from the UI thread once connected. A non-empty
     * direccionImagen loads that image with Picasso and prints with imprimircuentaformato2; an
     * empty one prints text only with imprimircuentaformato3.
     */
    private void conectaraimpresora(String primerparametro, String segundoparametro, String TercerParametro, String total, String CostoTotal, String direccionImagen) {
        Log.e("agregarplatillonuevo", "impresoraconectada:" + impresoraconectada);
        // Reuse branch: the link was opened earlier, either in onCreate or by a previous row.
        if (impresoraconectada.equals("Si")) {
            if (((Session) this.getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {
                Log.e("agregarplatillonuevo", "direccionDispositivo::" + direccionDispositivo);
                // The address is checked again because the personal-printer setting can be "Si"
                // while no address is stored.
                if (direccionDispositivo.equals("") || direccionDispositivo.equals("null") || direccionDispositivo.equals("Null") || direccionDispositivo.equals("NULL") || direccionDispositivo.equals(null)) {
                    Toast.makeText(ImprimirCuentaTotal.this, "Impresora no Seleccionada", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Picasso's into(Target) must be called on the main thread, so the whole
                        // print step is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("agregarplatillonuevo", "urlqr==" + direccionImagen);
                                // An empty URL skips the image load and selects the text-only
                                // format. direccionImagen must not be null, or equals throws here.
                                if (!direccionImagen.equals("")) {
                                    Picasso.get()
                                            .load("" + direccionImagen)
                                            .into(retenerObjetivo(new Target() {
                                                @Override
                                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                    // Removes the strong reference first, so the target
                                                    // is released even if printing throws.
                                                    objetivosImagen.remove(this);
                                                    try {
                                                        ImprimirRegistros printer = new ImprimirRegistros();
                                                        printer.imprimircuentaformato2(primerparametro, segundoparametro, TercerParametro, total, CostoTotal, bluetoothSocket, outputStream, ImprimirCuentaTotal.this.getApplicationContext(), bitmap);
                                                    } catch (Exception errorgeneral) {
                                                        Log.e("agregarplatillonuevo", "error==" + errorgeneral.toString());
                                                        Toast.makeText(ImprimirCuentaTotal.this, "Error al imprimir", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                    // When the image fails to load, the target is
                                                    // released and this bill is not printed.
                                                    objetivosImagen.remove(this);
                                                }

                                                @Override
                                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                                }
                                            }));
                                } else {
                                    Log.e("agregarplatillonuevo", "imprimir3==");
                                    ImprimirRegistros printer = new ImprimirRegistros();
                                    // Text-only print. It runs on the UI thread and writes to the
                                    // shared outputStream.
                                    printer.imprimircuentaformato3(primerparametro, segundoparametro, TercerParametro, total, CostoTotal, bluetoothSocket, outputStream, ImprimirCuentaTotal.this.getApplicationContext());
                                }
                            }
                        });

                    } catch (Exception ex) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ImprimirCuentaTotal.this, "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                            }
                        });
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            Log.e("agregarplatillonuevo", "direccionDispositivo::" + ((Session) this.getApplicationContext()).getActivarImpresoraPersonal());
            // The not-yet-connected path connects on a background thread, since connect() blocks
            // until the link is up or throws.
            if (((Session) this.getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {
                // Re-reads the adapter and address, because onCreate may have skipped this step
                // when the address was empty at that time.
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                direccionDispositivo = ((Session) this.getApplicationContext()).getDireccionImpresora();
                Log.e("agregarplatillonuevo", "direccionDispositivo::" + direccionDispositivo);
                if (direccionDispositivo.equals("") || direccionDispositivo.equals("null") || direccionDispositivo.equals("Null") || direccionDispositivo.equals("NULL") || direccionDispositivo.equals(null)) {
                    Log.e("agregarplatillonuevo", "else==");
                    Toast.makeText(ImprimirCuentaTotal.this, "Impresora no Seleccionada", Toast.LENGTH_SHORT).show();
                } else {
                    // Must be set before the thread starts, because abrirConexionBluetooth builds
                    // the socket from dispositivoBluetooth.
                    dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                    try {

                        // If several rows from one reply take this path, their threads queue on
                        // candadoBluetooth. The first one connects, and the later ones return
                        // early because the socket is already connected.
                        abrirConexionBluetooth();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Set before printing, so rows processed after this point take the
                                // reuse branch.
                                impresoraconectada = "Si";
                                Log.e("agregarplatillonuevo", "urlqr==" + direccionImagen);
                                if (!direccionImagen.equals("")) {
                                    Picasso.get()
                                            .load("" + direccionImagen)
                                            .into(retenerObjetivo(new Target() {
                                                @Override
                                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                    objetivosImagen.remove(this);
                                                    try {
                                                        Log.e("agregarplatillonuevo", "direccionDispositivo==" + direccionImagen);
                                                        ImprimirRegistros printer = new ImprimirRegistros();
                                                        printer.imprimircuentaformato2(primerparametro, segundoparametro, TercerParametro, total, CostoTotal, bluetoothSocket, outputStream, ImprimirCuentaTotal.this.getApplicationContext(), bitmap);
                                                    } catch (Exception errorgeneral) {
                                                        Log.e("agregarplatillonuevo", "error==" + errorgeneral.toString());
                                                        Toast.makeText(ImprimirCuentaTotal.this, "Error al imprimir", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                    objetivosImagen.remove(this);
                                                }

                                                @Override
                                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                                }
                                            }));
                                } else {
                                    Log.e("agregarplatillonuevo", "imprimir3==");
                                    ImprimirRegistros printer = new ImprimirRegistros();
                                    printer.imprimircuentaformato3(primerparametro, segundoparametro, TercerParametro, total, CostoTotal, bluetoothSocket, outputStream, ImprimirCuentaTotal.this.getApplicationContext());
                                }
                            }
                        });

                    } catch (Exception ex) {
                        // Any exception, not only IOException, lands here, and the flag is reset
                        // so the next attempt reconnects.
                        Log.e("agregarplatillonuevo", "error==" + ex.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                impresoraconectada = "No";
                                Toast.makeText(ImprimirCuentaTotal.this, "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                            }
                        });
                        ex.printStackTrace();
                    }
                        }
                    }).start();
                }
            }
        }
    }


    /**
     * Sends one bill to a network printer. Each call opens a new TCP socket to direccionImpresora
     * and Puerto, writes through imprimircuentawifi, flushes, and closes the socket in finally. It
     * runs on its own thread because creating the socket blocks while connecting. Puerto must be a
     * decimal integer string.
     */
    private void conectaraimpresorawifi(String primerparametro, String segundoparametro, String TercerParametro, String total, String CostoTotal, String direccionImpresora, String Puerto) {
        Log.e("Puntonazul", "IP2:");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket clientSocket = null;
                try {
                    // The constructor both resolves and connects, so unknown hosts and refused
                    // connections surface here as the exceptions caught below.
                    clientSocket = new Socket(direccionImpresora, Integer.parseInt(Puerto));
                    DataOutputStream outToServer = new DataOutputStream(clientSocket.getOutputStream());
                    Log.e("Puntonazul", "IP2:");
                    ImprimirRegistros printer = new ImprimirRegistros();
                    printer.imprimircuentawifi(primerparametro, segundoparametro, TercerParametro, total, CostoTotal, bluetoothSocket, outToServer, ImprimirCuentaTotal.this.getApplicationContext(), null);
                    // Flushes before the finally block closes the socket, so buffered bytes reach
                    // the printer.
                    outToServer.flush();
                } catch (ConnectException connectException) {
                    Log.e(TAG, connectException.toString(), connectException);
                } catch (UnknownHostException unknownHostException) {
                    Log.e(TAG, unknownHostException.toString(), unknownHostException);
                } catch (IOException ioException) {
                    Log.e(TAG, ioException.toString(), ioException);
                } finally {
                    // The check is needed because clientSocket stays null when the constructor
                    // threw.
                    if (clientSocket != null) {
                        try {
                            clientSocket.close();
                        } catch (IOException cierreException) {
                            Log.e(TAG, cierreException.toString(), cierreException);
                        }
                    }
                }
            }
        });
        thread.start();
    }


    /**
     * Builds a printer byte sequence: a 9-byte header of three commands, each carrying one
     * parameter (bold, font and size), followed by the text encoded as ISO-8859-1. Returns null
     * for empty text, a width or height outside 0..3, or a font outside 0..1; bold is not
     * range-checked and is cast to one byte.
     */
    public static byte[] getByteString(String string, int bold, int font, int widthsize, int heigthsize) {
        // The non-short-circuit | evaluates every test, and any true test returns null. Example:
        // width 4 gives null even for valid text.
        if (string.length() == 0 | (widthsize < 0 | widthsize > 3) | (heigthsize < 0 | heigthsize > 3) | (font < 0 | font > 1))
            return null;

        // The width index selects the high nibble of the size byte and the height index the low
        // nibble. Example: width 1 and height 2 give 0x10 + 0x02 = 0x12.
        final int[] thicknessFonts = new int[]{0x00, 0x10, 0x20, 0x30};
        final int[] heigthFonts = new int[]{0x00, 0x01, 0x02, 0x03};

        byte[] somestr = null;
        try {
            // One byte per character. Characters outside ISO-8859-1 become the charset's
            // replacement byte instead of failing.
            somestr = string.getBytes("iso-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        // 9 header bytes plus the text. Example: "Hola" gives 13 bytes.
        byte[] retorna = new byte[somestr.length + 9];
        retorna[0] = 0x1B;
        retorna[1] = 'E';
        retorna[2] = (byte) bold;
        retorna[3] = 0x1B;
        retorna[4] = 'M';
        retorna[5] = (byte) font;
        retorna[6] = 0x1D;
        retorna[7] = '!';
        retorna[8] = (byte) (thicknessFonts[widthsize] + heigthFonts[heigthsize]);
        // The text starts right after the header, at index 9.
        System.arraycopy(somestr, 0, retorna, 9, somestr.length);

        return retorna;
    }


    /**
     * Posts the account-closing data form-encoded to CerrarCuentaGeneralV2.php. The subtotal comes
     * from the outer costototalcomidafinal field, not from the constructor. If the reply is a JSON
     * array whose first element is "Si", the activity returns RESULT_OK with estado=eliminado and
     * finishes. Any other reply, an empty result or a parse error leaves the screen open without a
     * message.
     */
    public class Cerrarcuenta extends AsyncTask<String, String, String> {


        String UUIDEmpleado;
        String UUIDREstaurante;
        String UUIDMesa;
        String TipodePago;
        String Factura;
        String RasonSocial;
        String RFC;
        String CorreoElectronico;
        String Telefono;
        /**
         * propina carries the percentage as text and propinastr the money amount, e.g. "10" and
         * "25.0" for a 250 subtotal.
         */
        String propina;
        String propinastr;
        ProgressDialog dialogoslocos;

        public Cerrarcuenta(String UUIDEmpleado, String UUIDREstaurante, String UUIDMesa, String TipodePago, String Factura, String RasonSocial, String RFC, String CorreoElectronico, String Telefono, String propina, String propinastr, ProgressDialog dialogoslocos) {
            this.UUIDEmpleado = UUIDEmpleado;
            this.UUIDREstaurante = UUIDREstaurante;
            this.UUIDMesa = UUIDMesa;
            this.TipodePago = TipodePago;
            this.Factura = Factura;
            this.RasonSocial = RasonSocial;
            this.RFC = RFC;
            this.CorreoElectronico = CorreoElectronico;
            this.Telefono = Telefono;
            this.propina = propina;
            this.propinastr = propinastr;
            this.dialogoslocos = dialogoslocos;
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog is showing while the request
         * is in flight.
         */
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String res = "";
            StringBuffer response = new StringBuffer();
            try {
                Log.e("foca", ""+costototalcomidafinal);
                // Each value has single quotes replaced by backticks and is then URL-encoded, so
                // O'Neil is sent as O%60Neil. A null field throws here, and the catch returns an
                // empty result.
                String data =
                        "UUIDEmpleado=" + URLEncoder.encode("" + UUIDEmpleado.replace("'", "`"), "UTF-8") +
                                "&UUIDREstaurante=" + URLEncoder.encode("" + UUIDREstaurante.replace("'", "`"), "UTF-8") +
                                "&UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                                "&TipodePago=" + URLEncoder.encode("" + TipodePago.replace("'", "`"), "UTF-8") +
                                "&Factura=" + URLEncoder.encode("" + Factura.replace("'", "`"), "UTF-8") +
                                "&RasonSocial=" + URLEncoder.encode("" + RasonSocial.replace("'", "`"), "UTF-8") +
                                "&RFC=" + URLEncoder.encode("" + RFC.replace("'", "`"), "UTF-8") +
                                "&propina=" + URLEncoder.encode("" + propina.replace("'", "`"), "UTF-8") +
                                "&costototalcomidafinal=" + URLEncoder.encode("" + costototalcomidafinal.replace("'", "`"), "UTF-8") +
                                "&propinastr=" + URLEncoder.encode("" + propinastr.replace("'", "`"), "UTF-8") +
                                "&CorreoElectronico=" + URLEncoder.encode("" + CorreoElectronico.replace("'", "`"), "UTF-8") +
                                "&Telefono=" + URLEncoder.encode("" + Telefono.replace("'", "`"), "UTF-8");
                // The base URL comes from the urlserverAPP string resource.
                URL url = new URL(ImprimirCuentaTotal.this.getResources().getString(R.string.urlserverAPP) + "/CerrarCuentaGeneralV2.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // The connect timeout is 250000 ms, about four minutes. No read timeout is set.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream _is;
                // A non-200 reply is read from the error stream, so the server's body still ends
                // up in res.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    _is = con.getErrorStream();
                } else {
                    _is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(_is));
                String inputLine;
                // Lines are joined without separators, so a JSON reply spread over several lines
                // still parses as one string.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                res = response.toString();
                Log.e("foca", "res" + res);
            } catch (Exception e) {
                Log.e("foca", "Error:enviarrespuesta:" + e.toString());
            }
            return res;
        }

        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // The empty-reply guard keeps JSONArray from being built on "".
            if (!result.equals("")) {
                try {
                    JSONArray tempprincipal = new JSONArray(result);
                    // Only the literal "Si" counts as success. Any other first element keeps the
                    // form open.
                    if (tempprincipal.get(0).toString().equals("Si")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("estado", "eliminado");
                        ImprimirCuentaTotal.this.setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                } catch (Exception erroral) {

                }
            }
        }
    }


    /**
     * Sends the four IDs to ImprimirCuentaCompleta2.php for printing on the server side. The reply
     * is logged but never inspected.
     */
    public class enviandodatosImpresora extends AsyncTask<String, String, String> {
        String UUIDMesa = "";
        String UUIDMesero = "";
        String UUIDRestaurante = "";
        String UUIDPadidoGeneral = "";
        ProgressDialog dialogoslocos;

        public enviandodatosImpresora(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.dialogoslocos = dialogoslocos;
        }

        /**
         * Shows the dialog on the UI thread before the request starts.
         */
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String res = "";
            StringBuffer response = new StringBuffer();
            try {
                Log.e("canario", "UUIDMesa::" + UUIDMesa + "::UUIDMesero::" + UUIDMesero + "::UUIDRestaurante::" + UUIDRestaurante + "::UUIDPadidoGeneral::" + UUIDPadidoGeneral);
                String data =
                        "UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                                "&UUIDMesero=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8") +
                                "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +
                                "&UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");
                URL url = new URL(ImprimirCuentaTotal.this.getResources().getString(R.string.urlserverAPP) + "/ImprimirCuentaCompleta2.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream _is;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    _is = con.getErrorStream();
                } else {
                    _is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(_is));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                res = response.toString();
                Log.e("canario", "" + res);
            } catch (Exception e) {
                Log.e("canario", "Error:enviarrespuesta:" + e.toString());
            }
            return res;
        }

        /**
         * Dismisses the dialog and closes the screen whether or not the request succeeded, and
         * without setting a result.
         */
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            finish();
        }
    }

    /**
     * Fetches the bill rows from BuscarCuentaCompleta4.php and prints over Bluetooth each row
     * whose element 24 is "1". Fields are taken by position: 9, 6 and 8 as the first three texts,
     * 18 and 19 joined by a space as the total, 25 as the cost, and 30 as the image URL.
     */
    public class BuscandodatosImpresora extends AsyncTask<String, String, String> {
        String UUIDMesa = "";
        String UUIDMesero = "";
        String UUIDRestaurante = "";
        String UUIDPadidoGeneral = "";
        ProgressDialog dialogoslocos;

        public BuscandodatosImpresora(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.dialogoslocos = dialogoslocos;
        }

        /**
         * The dialog stays up until onPostExecute, which dismisses it before parsing.
         */
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String res = "";
            StringBuffer response = new StringBuffer();
            try {
                Log.e("agregarplatillonuevo", "UUIDRestaurante==" + UUIDRestaurante);
                String data =
                        "UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                                "&UUIDMesero=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8") +
                                "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +
                                "&UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");
                URL url = new URL(ImprimirCuentaTotal.this.getResources().getString(R.string.urlserverAPP) + "/BuscarCuentaCompleta4.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream _is;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    _is = con.getErrorStream();
                } else {
                    _is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(_is));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                res = response.toString();
                Log.e("agregarplatillonuevo", "" + res);
            } catch (Exception e) {
                Log.e("agregarplatillonuevo", "Error:enviarrespuesta:" + e.toString());
            }
            return res;
        }

        /**
         * An empty result, from a failed request, reaches the JSONArray constructor and ends in
         * the catch toast.
         */
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            try {
                // Expected reply: element 0 is "Si" on success, and element 1 holds the rows, each
                // row itself a JSON array. An empty or malformed reply fails here and the catch
                // reports it with a message.
                JSONArray tempprincipal = new JSONArray(result);
                // Reply structure is checked next: element 0 decides, and element 1 is itself JSON
                // text that is parsed again.
                Log.i("agregarplatillonuevo", "Inicio");
                if (tempprincipal.get(0).toString().equals("Si")) {
                    JSONArray tempsecun = new JSONArray(tempprincipal.get(1).toString());
                    // Rows are handled in reply order, but each one may start its own connect
                    // thread or image load, so the printouts can come out in a different order.
                    for (int i = 0; i < tempsecun.length(); i++) {
                        JSONArray objetotercero = new JSONArray(tempsecun.get(i).toString());
                        // A row with fewer than 25 elements throws here, outside the inner try.
                        // The outer handler then stops the loop and shows the toast.
                        if (objetotercero.get(24).toString().equals("1")) {
                            try {
                                Log.e("agregarplatillonuevo", "UUID:" + objetotercero.toString());
                                // Errors for this row, such as a missing element 30, are logged by
                                // the inner catch and the loop moves on to the next row.
                                conectaraimpresora(objetotercero.get(9).toString(), objetotercero.get(6).toString(), objetotercero.get(8).toString(), objetotercero.get(18).toString() + " " + objetotercero.get(19).toString(), objetotercero.get(25).toString(), objetotercero.get(30).toString());
                            } catch (Exception errorImpresion) {
                                Log.e("agregarplatillonuevo", "" + errorImpresion.toString());
                            }
                        }
                    }
                }
            } catch (Exception erroral) {
                // Reached on an empty or malformed reply, and on a short row.
                Log.e("agregarplatillonuevo", "" + erroral.toString());
                Toast.makeText(ImprimirCuentaTotal.this, "No se pudieron obtener los datos", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same request as the Bluetooth search but sent to BuscarCuentaCompletaWifi.php. The reply
     * adds a third element listing printers as [host, port] arrays, and every flagged row goes to
     * every listed printer. Example: two flagged rows and three printers start six socket threads.
     */
    public class BuscandodatosImpresoraWifi extends AsyncTask<String, String, String> {
        String UUIDMesa = "";
        String UUIDMesero = "";
        String UUIDRestaurante = "";
        String UUIDPadidoGeneral = "";
        ProgressDialog dialogoslocos;

        public BuscandodatosImpresoraWifi(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.dialogoslocos = dialogoslocos;
        }

        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Empty unless the whole exchange succeeds, which onPostExecute reports with a toast.
            String res = "";
            StringBuffer response = new StringBuffer();
            try {
                String data =
                        "UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                                "&UUIDMesero=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8") +
                                "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +
                                "&UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");
                URL url = new URL(ImprimirCuentaTotal.this.getResources().getString(R.string.urlserverAPP) + "/BuscarCuentaCompletaWifi.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream _is;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    _is = con.getErrorStream();
                } else {
                    _is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(_is));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                res = response.toString();
                Log.e("canario", "" + res);
            } catch (Exception e) {
                Log.e("canario", "Error:enviarrespuesta:" + e.toString());
            }
            return res;
        }

        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            try {
                JSONArray tempprincipal = new JSONArray(result);
                Log.i("jamon", "Inicio");
                // Logs the number of top-level elements. A reply without element 2 fails inside
                // the per-row try and is only logged.
                Log.e("Puntoblando", "IP:" + tempprincipal.length());
                if (tempprincipal.get(0).toString().equals("Si")) {
                    // Element 1 carries the bill rows and element 2 the printers, both as nested
                    // JSON text.
                    JSONArray tempsecun = new JSONArray(tempprincipal.get(1).toString());
                    for (int i = 0; i < tempsecun.length(); i++) {
                        JSONArray objetotercero = new JSONArray(tempsecun.get(i).toString());
                        Log.e("Puntoblando", "IP:" + objetotercero.get(24).toString());
                        // Same flag as the Bluetooth search: only rows marked "1" are sent.
                        if (objetotercero.get(24).toString().equals("1")) {
                            try {
                                Log.e("Puntoblando", "IP:" + objetotercero.get(24).toString());
                                // An empty third element means no printers are listed, so the row
                                // is skipped without a message.
                                if (!tempprincipal.get(2).toString().equals("")) {
                                    JSONArray tempimpre = new JSONArray(tempprincipal.get(2).toString());
                                    // The printer list is parsed again for each flagged row. Every
                                    // printer receives the same bill, each over its own thread.
                                    for (int k = 0; k < tempimpre.length(); k++) {
                                        JSONArray tempimpreint = new JSONArray(tempimpre.get(k).toString());
                                        Log.e("Puntoblando", "IP:" + tempimpreint.get(0).toString() + "Puerto:" + tempimpreint.get(1).toString());
                                        Log.e("Puntonazul", "IP2:");
                                        // Element 0 of a printer entry is the host and element 1
                                        // the port, both passed as text.
                                        conectaraimpresorawifi(objetotercero.get(9).toString(), objetotercero.get(6).toString(), objetotercero.get(8).toString(), objetotercero.get(18).toString() + " " + objetotercero.get(19).toString(), objetotercero.get(25).toString(), tempimpreint.get(0).toString(), tempimpreint.get(1).toString());
                                    }
                                }
                            } catch (Exception errorWifi) {

                                Log.e("Puntoblando", "" + errorWifi.toString());
                            }
                        }
                    }
                }
            } catch (Exception erroral) {
                // Reached on an empty or malformed reply, or on a row with fewer than 25 elements.
                Log.e("Puntoblando", "" + erroral.toString());
                Toast.makeText(ImprimirCuentaTotal.this, "No se pudieron obtener los datos", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Replaces the layout with the account-closing form. It shows the subtotal, wires the tip
     * controls and the payment and invoice choices, and starts Cerrarcuenta after a confirmation
     * dialog. The tip and invoice values are read from fields when the task is built, so whatever
     * they hold at confirmation is what gets sent.
     */
    private void hacervistanormal(){
        setContentView(R.layout.cerrarcuenta);
        Factura = "Facturacion Desactivada";
        UUIDEmpleado = ((Session) this.getApplicationContext()).getUUIDEmpleado();
        UUIDREstaurante = ((Session) this.getApplicationContext()).getUUIDRestaurante();
        // The table ID is taken again from the Intent, together with the subtotal that
        // Cerrarcuenta sends as costototalcomidafinal.
        UUIDMesa = this.getIntent().getStringExtra("UUIDMesa");
        costototalcomidafinal = this.getIntent().getStringExtra("costototalcomidafinal");
        TextView txvsubtotalcerrarcuenta = (TextView) this.findViewById(R.id.txvsubtotalcerrarcuenta);
        // Subtotal and total both start as the plain subtotal text with a dollar prefix, until a
        // tip changes the total.
        txvsubtotalcerrarcuenta.setText("$" + costototalcomidafinal);
        TextView totalcerrarcuenta = (TextView) this.findViewById(R.id.totalcerrarcuenta);
        totalcerrarcuenta.setText("$" + costototalcomidafinal);
        final TextView txvpocentajechange = (TextView) this.findViewById(R.id.txvpocentajechange);
        // Toggles between percentage mode (0) and amount mode (1), swapping the spinner for the
        // amount field.
        txvpocentajechange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tipopropina == 0) {
                    tipopropina = 1;
                    TextView txvpocentajechange = (TextView) ImprimirCuentaTotal.this.findViewById(R.id.txvpocentajechange);
                    txvpocentajechange.setText("$");
                    Spinner spinnerpropinas = (Spinner) ImprimirCuentaTotal.this.findViewById(R.id.spinnerpropinas);
                    spinnerpropinas.setVisibility(View.GONE);
                    EditText edtcantidadpropina = (EditText) ImprimirCuentaTotal.this.findViewById(R.id.edtcantidadpropina);
                    edtcantidadpropina.setVisibility(View.VISIBLE);
                } else {
                    tipopropina = 0;
                    TextView txvpocentajechange = (TextView) ImprimirCuentaTotal.this.findViewById(R.id.txvpocentajechange);
                    txvpocentajechange.setText("%");
                    Spinner spinnerpropinas = (Spinner) ImprimirCuentaTotal.this.findViewById(R.id.spinnerpropinas);
                    spinnerpropinas.setVisibility(View.VISIBLE);
                    EditText edtcantidadpropina = (EditText) ImprimirCuentaTotal.this.findViewById(R.id.edtcantidadpropina);
                    edtcantidadpropina.setVisibility(View.GONE);
                    EditText edtcantidadpropinanew = (EditText) ImprimirCuentaTotal.this.findViewById(R.id.edtcantidadpropina);
                    // Setting "0" fires the text watcher, which sets the tip label to $0 and the
                    // total back to the subtotal. The spinner's percentage is recomputed only when
                    // its selection changes.
                    edtcantidadpropinanew.setText("0");
                }
            }
        });
        final EditText edtcantidadpropina = (EditText) this.findViewById(R.id.edtcantidadpropina);
        edtcantidadpropina.addTextChangedListener(new TextWatcher() {
            // The typed amount replaces any percentage, and the total is recomputed on each
            // keystroke.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Solo se recalcula cuando el campo tiene texto
                if (s.length() > 0) {
                    // A typed amount is absolute, so the percentage is cleared.
                    valorpropina = 0;
                    catidadpropina = edtcantidadpropina.getText().toString();
                    TextView txvpropinacerrarcuenta = (TextView) ImprimirCuentaTotal.this.findViewById(R.id.txvpropinacerrarcuenta);
                    txvpropinacerrarcuenta.setText("$" + catidadpropina);
                    TextView totalcerrarcuenta = (TextView) ImprimirCuentaTotal.this.findViewById(R.id.totalcerrarcuenta);
                    // Example: subtotal "200" with "30" typed shows $230.0, since float
                    // concatenation always prints a decimal part.
                    float sumatotal = Float.parseFloat(costototalcomidafinal) + Float.parseFloat(catidadpropina);
                    totalcerrarcuenta.setText("$" + sumatotal);
                    Spinner spinnerpropinas = (Spinner) ImprimirCuentaTotal.this.findViewById(R.id.spinnerpropinas);
                    Log.e("alacran", (String) spinnerpropinas.getSelectedItem());
                }
            }

            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {}

            public void afterTextChanged(Editable c) {}

        });


        Spinner spinnerpropinas = (Spinner) this.findViewById(R.id.spinnerpropinas);
        // Android also calls this once for the initial selection after layout, so catidadpropina
        // gets a value before the user picks anything.
        spinnerpropinas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Selections are ignored in amount mode, so a typed amount is not overwritten by
                // the spinner.
                if (tipopropina == 0) {
                    Spinner spinnerpropinas = (Spinner) ImprimirCuentaTotal.this.findViewById(R.id.spinnerpropinas);
                    // Spinner items must be integer strings, or parseInt throws.
                    valorpropina = Integer.parseInt((String) spinnerpropinas.getSelectedItem());
                    // Example: item "15" with subtotal "200" gives 15 * 200 / 100 = 30.0, shown as
                    // $30.0 with a total of $230.0.
                    catidadpropina = "" + (((float) valorpropina * Float.parseFloat(costototalcomidafinal)) / 100);
                    TextView txvpropinacerrarcuenta = (TextView) ImprimirCuentaTotal.this.findViewById(R.id.txvpropinacerrarcuenta);
                    txvpropinacerrarcuenta.setText("$" + catidadpropina);
                    TextView totalcerrarcuenta = (TextView) ImprimirCuentaTotal.this.findViewById(R.id.totalcerrarcuenta);
                    float sumatotal = Float.parseFloat(costototalcomidafinal) + Float.parseFloat(catidadpropina);
                    totalcerrarcuenta.setText("$" + sumatotal);
                    Log.e("alacran", (String) spinnerpropinas.getSelectedItem());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        // Read once when the form is built. The payment listeners compare it later, so a Session
        // change after this point has no effect here.
        ActivarFacturacion = ((Session) this.getApplicationContext()).getActivarFacturacion();

        ActivarPropinas = ((Session) this.getApplicationContext()).getActivarPropinas();

        if (ActivarPropinas.equals("Si")) {//Activar Propinas
            ViewGroup contentpropina = (ViewGroup) this.findViewById(R.id.contentpropina);
            contentpropina.setVisibility(View.VISIBLE);
        } else {
            // With tips disabled, the tip is fixed at zero so Cerrarcuenta still receives numeric
            // values.
            valorpropina = 0;
            catidadpropina = "0";
            ViewGroup contentpropina = (ViewGroup) this.findViewById(R.id.contentpropina);
            contentpropina.setVisibility(View.GONE);
        }

        //Tarjetas/
        ViewGroup contpagocontarjeta = (ViewGroup) this.findViewById(R.id.contpagocontarjeta);
        // Card payment: hides the other sections and shows the choice between credit and debit.
        contpagocontarjeta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ViewGroup contentmetodopago = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contentmetodopago);
                contentmetodopago.setVisibility(View.GONE);
                ViewGroup confacturapregunta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.confacturapregunta);
                confacturapregunta.setVisibility(View.GONE);
                ViewGroup contenedordatosrfc = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contenedordatosrfc);
                contenedordatosrfc.setVisibility(View.GONE);
                ViewGroup contipopagotarjeta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contipopagotarjeta);
                contipopagotarjeta.setVisibility(View.VISIBLE);
            }
        });
        ViewGroup contpagoefectivo = (ViewGroup) this.findViewById(R.id.contpagoefectivo);
        // Cash payment: with invoicing "No" it asks for confirmation and closes the account; with
        // "Si" it shows the invoice question instead. Any other value changes nothing visible.
        contpagoefectivo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TipodePago = "Efectivo";

                if (ActivarFacturacion.equals("No")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ImprimirCuentaTotal.this);
                    builder.setTitle("¿Cerrar Cuenta?");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            ProgressDialog dialogoslocos = new ProgressDialog(ImprimirCuentaTotal.this);
                            dialogoslocos.setMessage("Buscando Datos");
                            // The tip percentage is converted to text here, and the strings are
                            // captured when the task is built.
                            new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialogoslocos).execute();
                        }
                    });
                    builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (ActivarFacturacion.equals("Si")) {
                    ViewGroup contentmetodopago = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contentmetodopago);
                    contentmetodopago.setVisibility(View.GONE);
                    ViewGroup confacturapregunta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.confacturapregunta);
                    confacturapregunta.setVisibility(View.VISIBLE);
                    ViewGroup contenedordatosrfc = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contenedordatosrfc);
                    contenedordatosrfc.setVisibility(View.GONE);
                    ViewGroup contipopagotarjeta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contipopagotarjeta);
                    contipopagotarjeta.setVisibility(View.GONE);
                }
            }
        });

        ViewGroup contentfacturaahora = (ViewGroup) this.findViewById(R.id.contentfacturaahora);
        // Invoice now: shows the RFC form. Submission happens through botonaceptarfactura, which
        // reads the fields at that moment.
        contentfacturaahora.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Factura = "Factura Solicitada";
                ViewGroup contentmetodopago = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contentmetodopago);
                contentmetodopago.setVisibility(View.GONE);
                ViewGroup confacturapregunta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.confacturapregunta);
                confacturapregunta.setVisibility(View.GONE);
                ViewGroup contenedordatosrfc = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contenedordatosrfc);
                contenedordatosrfc.setVisibility(View.VISIBLE);
                ViewGroup contipopagotarjeta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contipopagotarjeta);
                contipopagotarjeta.setVisibility(View.GONE);
            }
        });

        ViewGroup contentfacturadespues = (ViewGroup) this.findViewById(R.id.contentfacturadespues);
        // Invoice later: marks Factura and asks for confirmation right away, sending empty invoice
        // fields unless they were filled earlier.
        contentfacturadespues.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Factura = "Solicitar Despues";
                ViewGroup contentmetodopago = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contentmetodopago);
                contentmetodopago.setVisibility(View.GONE);
                ViewGroup confacturapregunta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.confacturapregunta);
                confacturapregunta.setVisibility(View.VISIBLE);
                ViewGroup contenedordatosrfc = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contenedordatosrfc);
                contenedordatosrfc.setVisibility(View.GONE);
                ViewGroup contipopagotarjeta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contipopagotarjeta);
                contipopagotarjeta.setVisibility(View.GONE);


                AlertDialog.Builder builder = new AlertDialog.Builder(ImprimirCuentaTotal.this);
                builder.setTitle("¿Cerrar Cuenta?");
                builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        ProgressDialog dialogoslocos = new ProgressDialog(ImprimirCuentaTotal.this);
                        dialogoslocos.setMessage("Buscando Datos");
                        new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialogoslocos).execute();
                    }
                });
                builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        ViewGroup contenttarjetacredito = (ViewGroup) this.findViewById(R.id.contenttarjetacredito);
        // Credit card follows the same rules as cash: confirmation only on "No", the invoice
        // question on "Si".
        contenttarjetacredito.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TipodePago = "Tarjeta de Crédito";
                if (ActivarFacturacion.equals("No")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ImprimirCuentaTotal.this);
                    builder.setTitle("¿Cerrar Cuenta?");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ProgressDialog dialogoslocos = new ProgressDialog(ImprimirCuentaTotal.this);
                            dialogoslocos.setMessage("Buscando Datos");
                            new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialogoslocos).execute();
                        }
                    });
                    builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (ActivarFacturacion.equals("Si")) {
                    ViewGroup contentmetodopago = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contentmetodopago);
                    contentmetodopago.setVisibility(View.GONE);
                    ViewGroup confacturapregunta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.confacturapregunta);
                    confacturapregunta.setVisibility(View.VISIBLE);
                    ViewGroup contenedordatosrfc = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contenedordatosrfc);
                    contenedordatosrfc.setVisibility(View.GONE);
                    ViewGroup contipopagotarjeta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contipopagotarjeta);
                    contipopagotarjeta.setVisibility(View.GONE);
                }
            }
        });

        ViewGroup contenttarjetadebito = (ViewGroup) this.findViewById(R.id.contenttarjetadebito);
        // Debit differs: any value other than "Si" goes straight to the confirmation dialog.
        contenttarjetadebito.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TipodePago = "Tarjeta de Débito";
                if (ActivarFacturacion.equals("Si")) {
                    ViewGroup contentmetodopago = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contentmetodopago);
                    contentmetodopago.setVisibility(View.GONE);
                    ViewGroup confacturapregunta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.confacturapregunta);
                    confacturapregunta.setVisibility(View.VISIBLE);
                    ViewGroup contenedordatosrfc = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contenedordatosrfc);
                    contenedordatosrfc.setVisibility(View.GONE);
                    ViewGroup contipopagotarjeta = (ViewGroup) ImprimirCuentaTotal.this.findViewById(R.id.contipopagotarjeta);
                    contipopagotarjeta.setVisibility(View.GONE);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ImprimirCuentaTotal.this);
                    builder.setTitle("¿Cerrar Cuenta?");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cerrar la cuenta
                            ProgressDialog dialogoslocos = new ProgressDialog(ImprimirCuentaTotal.this);
                            dialogoslocos.setMessage("Buscando Datos");
                            new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialogoslocos).execute();
                        }
                    });
                    builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        //Alertas cuenta completa
        Button botoncerraralertasempleados = (Button) this.findViewById(R.id.botoncerraralertasempleados);
        // Leaves the form without closing the account.
        botoncerraralertasempleados.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Confirms with invoice data. The four invoice fields are read only when the user accepts,
        // so edits made while the dialog is open are still included.
        Button botonaceptarfactura = (Button) this.findViewById(R.id.botonaceptarfactura);
        botonaceptarfactura.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ImprimirCuentaTotal.this);
                builder.setTitle("¿Cerrar Cuenta?");
                builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        EditText rasonsocial = (EditText) ImprimirCuentaTotal.this.findViewById(R.id.rasonsocial);
                        RasonSocial = rasonsocial.getText().toString();


                        EditText rfcrasonsocial = (EditText) ImprimirCuentaTotal.this.findViewById(R.id.rfcrasonsocial);
                        RFC = rfcrasonsocial.getText().toString();


                        EditText correroelectronico = (EditText) ImprimirCuentaTotal.this.findViewById(R.id.correroelectronico);
                        CorreoElectronico = correroelectronico.getText().toString();


                        EditText telefonofactura = (EditText) ImprimirCuentaTotal.this.findViewById(R.id.telefonofactura);
                        Telefono = telefonofactura.getText().toString();
                        // Cerrar la cuenta

                        ProgressDialog dialogoslocos = new ProgressDialog(ImprimirCuentaTotal.this);
                        dialogoslocos.setMessage("Buscando Datos");
                        // TipodePago holds whichever payment button was tapped last; it is empty
                        // if none was tapped.
                        new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialogoslocos).execute();
                    }
                });
                builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }
}
