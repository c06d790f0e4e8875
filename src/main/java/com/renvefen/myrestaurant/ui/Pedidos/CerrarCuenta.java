/*
 * Closes a table's bill: the screen shows the food total from the launching intent, lets the
 * waiter add a tip as a percentage or a fixed amount, choose cash or card, and optionally enter
 * invoice data looked up by RFC. Click listeners only move between panels and update activity
 * fields; a confirm dialog then builds a Cerrarcuenta task from the current field values and posts
 * them as a form to the server. The RFC lookup task must run before invoice data is sent, because
 * it fills the invoice fields and sets RFCExiste, which the close task reads straight from the
 * activity at send time. A "Si" reply to the close request ends the activity with RESULT_OK and an
 * "estado" extra of "eliminado". A third task posts the table, waiter and order ids to a print
 * endpoint and finishes on any reply.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

/**
 * Activity holding all bill-closing state in plain fields that the listeners and the inner
 * AsyncTasks read and write on the UI thread.
 */
public class CerrarCuenta extends Activity {
    /// Seccion de Datos
    String UUIDEmpleado = "";
    /**
     * Restaurant id from Session, passed to both the RFC lookup and the close request;
     * UUIDRestaurante below is loaded from the same Session getter.
     */
    String UUIDREstaurante = "";
    String UUIDMesa = "";
    /**
     * Set only by the cash, credit and debit handlers to "Efectivo", "Tarjeta de Crédito" or
     * "Tarjeta de Débito"; it stays empty if no method was tapped.
     */
    String TipodePago = "";
    /**
     * Starts as "Facturacion Desactivada" in hacervistanormal and becomes "Factura Solicitada" or
     * "Solicitar Despues" from the invoice question panel.
     */
    String Factura = "";
    /**
     * RasonSocial, RFC, CorreoElectronico and Telefono are filled only when the invoice accept
     * dialog is confirmed; the other close paths send them as empty strings.
     */
    String RasonSocial = "";
    String RFC = "";
    String CorreoElectronico = "";
    String Telefono = "";
    /**
     * Tip amount as text, sent as propinastr; set by the percentage spinner, the amount field, or
     * to "0" when tips are disabled.
     */
    String catidadpropina;

    /**
     * Both flags come from Session and are compared with "Si"/"No" to decide whether the tip panel
     * shows and whether payment goes through the invoice question.
     */
    String ActivarFacturacion = "";
    String ActivarPropinas = "";
    /**
     * Tip percentage from the spinner, sent as propina; it is 0 whenever the amount field or the
     * disabled-tips branch sets the tip.
     */
    int valorpropina;
    /**
     * 0 means percent mode with the spinner visible, 1 means amount mode with the EditText
     * visible; toggled by tapping txvpocentajechange.
     */
    int tipopropina = 0;
    /**
     * These three ids are the ones the print task takes; UUIDMesero and UUIDPadidoGeneral come
     * only from the intent.
     */
    String UUIDMesero = "";
    String UUIDRestaurante = "";
    String UUIDPadidoGeneral = "";

    /**
     * Food total as text from the intent; every displayed total is this value parsed as a float
     * plus the tip, and it is sent unchanged in the close request.
     */
    String costototalcomidafinal;

    /**
     * "0" until a lookup returns "Si", then "1"; Cerrarcuenta reads this activity field inside
     * doInBackground instead of copying it in its constructor.
     */
    String RFCExiste = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /////// Extraigo Las Variables con el intento
        UUIDMesa = getIntent().getStringExtra("UUIDMesa");
        UUIDMesero = getIntent().getStringExtra("UUIDMesero");
        UUIDRestaurante = ((Session) getApplicationContext()).getUUIDRestaurante();
        UUIDPadidoGeneral = getIntent().getStringExtra("UUIDPadidoGeneral");
        Log.e("Dionnesita", "Entre PRincipal");
        // All layout inflation and listener wiring happens here; it reads UUIDMesa from the intent
        // again on its own.
        hacervistanormal();
    }

    /**
     * Builds the screen and wires every listener. The panels form a small flow: contentmetodopago
     * is the method chooser, contipopagotarjeta picks credit or debit, confacturapregunta asks now
     * or later, and contenedordatosrfc holds the RFC search and invoice fields.
     */
    private void hacervistanormal() {
        // Must run before any findViewById below, which would otherwise find no views.
        setContentView(R.layout.cerrarcuenta);
        ///// asigno cuanto defecto la factura no requerida
        Factura = "Facturacion Desactivada";
        /// Variables Necesarias
        UUIDEmpleado = ((Session) getApplicationContext()).getUUIDEmpleado();
        UUIDREstaurante = ((Session) getApplicationContext()).getUUIDRestaurante();
        UUIDMesa = getIntent().getStringExtra("UUIDMesa");
        // For "250" the subtotal and total both show "$250" until a tip is applied, after which
        // the total is rebuilt from the float value.
        costototalcomidafinal = getIntent().getStringExtra("costototalcomidafinal");
        ((TextView) findViewById(R.id.txvsubtotalcerrarcuenta)).setText("$" + costototalcomidafinal);
        ((TextView) findViewById(R.id.totalcerrarcuenta)).setText("$" + costototalcomidafinal);

        ///// Busco al Cliente
        ((Button) findViewById(R.id.botonbuscarfactura2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RFC typed here is the same field read into RFC when the invoice is
                // confirmed, so the lookup and the send use the same text unless it is edited
                // between them.
                String rfc = ((EditText) findViewById(R.id.rfcrasonsocial)).getText().toString();
                ProgressDialog dialoslocos = new ProgressDialog(CerrarCuenta.this);
                dialoslocos.setMessage("Buscando Datos...");
                // The task shows the dialog in onPreExecute and dismisses it in onPostExecute.
                new buscardatosrfc(rfc, UUIDREstaurante, dialoslocos).execute();
            }
        });
        //////////////////////////////////Cambiando el tipo de propina
        ((TextView) findViewById(R.id.txvpocentajechange)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipopropina == 0) {
                    // Switching to amount mode does not reset valorpropina or catidadpropina, so
                    // until the amount field changes the send still carries the last percentage
                    // values.
                    tipopropina = 1;
                    ((TextView) findViewById(R.id.txvpocentajechange)).setText("$");
                    ((Spinner) findViewById(R.id.spinnerpropinas)).setVisibility(View.GONE);
                    ((EditText) findViewById(R.id.edtcantidadpropina)).setVisibility(View.VISIBLE);
                } else {
                    // Writing "0" here runs the text watcher below, which sets the tip to "0" and
                    // valorpropina to 0. Making the spinner visible again does not itself trigger
                    // onItemSelected, so the listener is called directly to apply its percentage.
                    tipopropina = 0;
                    ((TextView) findViewById(R.id.txvpocentajechange)).setText("%");
                    ((Spinner) findViewById(R.id.spinnerpropinas)).setVisibility(View.VISIBLE);
                    ((EditText) findViewById(R.id.edtcantidadpropina)).setVisibility(View.GONE);
                    ((EditText) findViewById(R.id.edtcantidadpropina)).setText("0");
                    Spinner spinner = (Spinner) findViewById(R.id.spinnerpropinas);
                    spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), spinner.getSelectedItemPosition(), spinner.getSelectedItemId());

                }
            }
        });
        //////////////////////////////////PROPINA EN CANTIDAD CAPTANDO CADA TECLA PULSADA
        ((EditText) findViewById(R.id.edtcantidadpropina)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every keystroke and also on the setText("0") from the mode toggle.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Amount mode: valorpropina is forced to 0, so the close request sends propina
                    // "0" and the typed amount only through propinastr. Empty text counts as a
                    // tip of "0".
                    valorpropina = 0;
                    // Text is re-read from the field instead of s; example: food "250" and typed
                    // "30" give total "$" + (250.0 + 30.0) = "$280.0".
                    catidadpropina = ((EditText) findViewById(R.id.edtcantidadpropina)).getText().toString();
                    try {
                        Float.parseFloat(catidadpropina);
                    } catch (NumberFormatException e) {
                        // A partial entry such as "." or "-" is not a number yet, so it counts
                        // as no tip.
                        catidadpropina = "0";
                    }
                    ((TextView) findViewById(R.id.txvpropinacerrarcuenta)).setText("$" + catidadpropina);
                    ((TextView) findViewById(R.id.totalcerrarcuenta)).setText("$" + (Float.parseFloat(costototalcomidafinal) + Float.parseFloat(catidadpropina)));
                    // Spinner selection is only logged here; in amount mode it has no effect on
                    // the tip.
                    String pro = (String) ((Spinner) findViewById(R.id.spinnerpropinas)).getSelectedItem();
                    Log.e("alacran", pro);
                } else {
                    // Clearing the field is treated as a zero tip, so the total falls back to the
                    // food total alone, e.g. "$250.0".
                    valorpropina = 0;
                    catidadpropina = "0";
                    ((TextView) findViewById(R.id.txvpropinacerrarcuenta)).setText("$" + catidadpropina);
                    ((TextView) findViewById(R.id.totalcerrarcuenta)).setText("$" + Float.parseFloat(costototalcomidafinal));
                }
            }
        });
        //////////////////////////////////PORCENTAJE PARA CALCULAR LA PROPINA
        ((Spinner) findViewById(R.id.spinnerpropinas)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections are ignored in amount mode, where the spinner is hidden anyway.
                if (tipopropina == 0) {
                    // Spinner entries must be integer strings, since the selected item is parsed
                    // with parseInt.
                    valorpropina = Integer.parseInt((String) ((Spinner) findViewById(R.id.spinnerpropinas)).getSelectedItem());
                    // Example: 15% of "250" gives 15 * 250.0 / 100 = 37.5, so the tip shows
                    // "$37.5" and the total "$287.5".
                    catidadpropina = "" + ((valorpropina * Float.parseFloat(costototalcomidafinal)) / 100);
                    ((TextView) findViewById(R.id.txvpropinacerrarcuenta)).setText("$" + catidadpropina);
                    ((TextView) findViewById(R.id.totalcerrarcuenta)).setText("$" + (Float.parseFloat(costototalcomidafinal) + Float.parseFloat(catidadpropina)));
                    String pro = (String) ((Spinner) findViewById(R.id.spinnerpropinas)).getSelectedItem();
                    Log.e("alacran", pro);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Read on each layout build; the payment handlers compare ActivarFacturacion with
        // "Si"/"No" at click time.
        ActivarFacturacion = ((Session) getApplicationContext()).getActivarFacturacion();
        ActivarPropinas = ((Session) getApplicationContext()).getActivarPropinas();
        if (ActivarPropinas.equals("Si")) {
            ((ViewGroup) findViewById(R.id.contentpropina)).setVisibility(View.VISIBLE);
        } else {
            // With tips disabled the close request carries propina "0" and propinastr "0" no
            // matter what the hidden controls hold.
            valorpropina = 0;
            catidadpropina = "0";
            ((ViewGroup) findViewById(R.id.contentpropina)).setVisibility(View.GONE);
        }

        /// Metodo de Pago del Cliente
        ((ViewGroup) findViewById(R.id.contpagocontarjeta)).setOnClickListener(new View.OnClickListener() {
            // Card payment only opens the credit/debit chooser; TipodePago is not set until one of
            // those is tapped.
            @Override
            public void onClick(View v) {
                ((ViewGroup) findViewById(R.id.contentmetodopago)).setVisibility(View.GONE);
                ((ViewGroup) findViewById(R.id.confacturapregunta)).setVisibility(View.GONE);
                ((ViewGroup) findViewById(R.id.contenedordatosrfc)).setVisibility(View.GONE);
                ((ViewGroup) findViewById(R.id.contipopagotarjeta)).setVisibility(View.VISIBLE);
            }
        });
        ((ViewGroup) findViewById(R.id.contpagoefectivo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipodePago = "Efectivo";
                // "No" confirms and sends at once, "Si" goes to the invoice question; any other
                // value only records TipodePago.
                if (ActivarFacturacion.equals("No")) {
                    final AlertDialog.Builder alerta = new AlertDialog.Builder(CerrarCuenta.this);
                    alerta.setTitle("¿Cerrar Cuenta?");

                    alerta.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProgressDialog dialoslocos = new ProgressDialog(CerrarCuenta.this);
                            dialoslocos.setMessage("Buscando Datos");
                            // The task is built inside the confirm callback, so it captures the
                            // field values at confirm time; valorpropina + "" turns 15 into "15".
                            new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialoslocos).execute();

                        }
                    });

                    alerta.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialogo = alerta.create();
                    dialogo.show();
                } else if (ActivarFacturacion.equals("Si")) {
                    ((ViewGroup) findViewById(R.id.contentmetodopago)).setVisibility(View.GONE);
                    ((ViewGroup) findViewById(R.id.confacturapregunta)).setVisibility(View.VISIBLE);
                    ((ViewGroup) findViewById(R.id.contenedordatosrfc)).setVisibility(View.GONE);
                    ((ViewGroup) findViewById(R.id.contipopagotarjeta)).setVisibility(View.GONE);
                }

            }
        });
        ((ViewGroup) findViewById(R.id.contentfacturaahora)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invoice now: shows the RFC search panel; the send happens later from
                // botonaceptarfactura.
                Factura = "Factura Solicitada";
                ((ViewGroup) findViewById(R.id.contentmetodopago)).setVisibility(View.GONE);
                ((ViewGroup) findViewById(R.id.confacturapregunta)).setVisibility(View.GONE);
                ((ViewGroup) findViewById(R.id.contenedordatosrfc)).setVisibility(View.VISIBLE);
                ((ViewGroup) findViewById(R.id.contipopagotarjeta)).setVisibility(View.GONE);

            }
        });
        ((ViewGroup) findViewById(R.id.contentfacturadespues)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invoice later: keeps the question panel and confirms straight away, sending
                // empty invoice fields with this Factura value.
                Factura = "Solicitar Despues";
                ((ViewGroup) findViewById(R.id.contentmetodopago)).setVisibility(View.GONE);
                ((ViewGroup) findViewById(R.id.confacturapregunta)).setVisibility(View.VISIBLE);
                ((ViewGroup) findViewById(R.id.contenedordatosrfc)).setVisibility(View.GONE);
                ((ViewGroup) findViewById(R.id.contipopagotarjeta)).setVisibility(View.GONE);
                final AlertDialog.Builder alerta = new AlertDialog.Builder(CerrarCuenta.this);
                alerta.setTitle("¿Cerrar Cuenta?");
                alerta.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressDialog dialoslocos = new ProgressDialog(CerrarCuenta.this);
                        dialoslocos.setMessage("Buscando Datos");
                        new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialoslocos).execute();

                    }
                });
                alerta.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialogo = alerta.create();
                dialogo.show();
            }
        });
        ((ViewGroup) findViewById(R.id.contenttarjetacredito)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as cash, with the credit card label.
                TipodePago = "Tarjeta de Crédito";
                if (ActivarFacturacion.equals("No")) {
                    final AlertDialog.Builder alerta = new AlertDialog.Builder(CerrarCuenta.this);
                    alerta.setTitle("¿Cerrar Cuenta?");

                    alerta.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProgressDialog dialoslocos = new ProgressDialog(CerrarCuenta.this);
                            dialoslocos.setMessage("Buscando Datos");
                            new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialoslocos).execute();

                        }
                    });

                    alerta.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialogo = alerta.create();
                    dialogo.show();
                } else if (ActivarFacturacion.equals("Si")) {
                    ((ViewGroup) findViewById(R.id.contentmetodopago)).setVisibility(View.GONE);
                    ((ViewGroup) findViewById(R.id.confacturapregunta)).setVisibility(View.VISIBLE);
                    ((ViewGroup) findViewById(R.id.contenedordatosrfc)).setVisibility(View.GONE);
                    ((ViewGroup) findViewById(R.id.contipopagotarjeta)).setVisibility(View.GONE);
                }

            }
        });
        ((ViewGroup) findViewById(R.id.contenttarjetadebito)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipodePago = "Tarjeta de Débito";
                // Unlike cash and credit, any value other than "Si" goes straight to the confirm
                // dialog here.
                if (ActivarFacturacion.equals("Si")) {
                    ((ViewGroup) findViewById(R.id.contentmetodopago)).setVisibility(View.GONE);
                    ((ViewGroup) findViewById(R.id.confacturapregunta)).setVisibility(View.VISIBLE);
                    ((ViewGroup) findViewById(R.id.contenedordatosrfc)).setVisibility(View.GONE);
                    ((ViewGroup) findViewById(R.id.contipopagotarjeta)).setVisibility(View.GONE);
                } else {
                    final AlertDialog.Builder alerta = new AlertDialog.Builder(CerrarCuenta.this);
                    alerta.setTitle("¿Cerrar Cuenta?");
                    alerta.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProgressDialog dialoslocos = new ProgressDialog(CerrarCuenta.this);
                            dialoslocos.setMessage("Buscando Datos");
                            new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialoslocos).execute();

                        }
                    });
                    alerta.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialogo = alerta.create();
                    dialogo.show();

                }

            }
        });
        ////// Cerrar esta actividad
        ((Button) findViewById(R.id.botoncerraralertasempleados)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }
        });
        ((Button) findViewById(R.id.botonaceptarfactura)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only becomes visible after an RFC lookup returns, in either branch.
                final AlertDialog.Builder alerta = new AlertDialog.Builder(CerrarCuenta.this);
                alerta.setTitle("¿Cerrar Cuenta?");
                alerta.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Fields are read when the dialog is confirmed, so edits made after the
                        // lookup filled them are what gets sent.
                        RasonSocial = ((EditText) findViewById(R.id.rasonsocial)).getText().toString();
                        RFC = ((EditText) findViewById(R.id.rfcrasonsocial)).getText().toString();
                        CorreoElectronico = ((EditText) findViewById(R.id.correroelectronico)).getText().toString();
                        Telefono = ((EditText) findViewById(R.id.telefonofactura)).getText().toString();
                        ProgressDialog dialoslocos = new ProgressDialog(CerrarCuenta.this);
                        dialoslocos.setMessage("Buscando Datos");
                        new Cerrarcuenta(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina + "", catidadpropina, dialoslocos).execute();

                    }
                });

                alerta.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialogo = alerta.create();
                dialogo.show();
            }
        });


    }

    ///// hacer async task segun necesito
    public class Cerrarcuenta extends AsyncTask<String, String, String> {
        //////Definición de Variables
        String UUIDEmpleado = "";
        String UUIDREstaurante = "";
        String UUIDMesa = "";
        String TipodePago = "";
        String Factura = "";
        String RasonSocial = "";
        String RFC = "";
        String CorreoElectronico = "";
        String Telefono = "";
        String propina = "";
        String propinastr = "";

        ProgressDialog dialoslocos;

        /**
         * Copies every value when constructed, so later changes to the activity fields do not
         * reach a task that is already built.
         */
        public Cerrarcuenta(String UUIDEmpleado, String UUIDREstaurante, String UUIDMesa, String TipodePago, String Factura, String RasonSocial, String RFC, String CorreoElectronico, String Telefono, String propina, String propinastr, ProgressDialog dialoslocos) {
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
            this.dialoslocos = dialoslocos;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the progress dialog is up while the
            // request is in flight.
            dialoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {

            final StringBuffer response = new StringBuffer();
            try {
                Log.e("foca", "" + costototalcomidafinal);
                // Each value has single quotes replaced by backticks and is then URL-encoded, e.g.
                // "O'Brien" becomes "O`Brien" and then "O%60Brien". RFCExiste and
                // costototalcomidafinal come from the activity, not from this task's copies.
                String datos = "UUIDEmpleado=" + URLEncoder.encode("" + UUIDEmpleado.replace("'", "`"), "UTF-8") +
                        "&UUIDREstaurante=" + URLEncoder.encode("" + UUIDREstaurante.replace("'", "`"), "UTF-8") +
                        "&RFCExiste=" + URLEncoder.encode("" + RFCExiste.replace("'", "`"), "UTF-8") +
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


                ////// Definimos la url
                URL obj = new URL(getResources().getString(R.string.urlserverAPP) + "/CerrarCuentaGeneralV2M.php");
                // The endpoint is the urlserverAPP string resource plus a fixed path, the same
                // base used by the other two tasks.
                HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
                ////// definimos el metodo
                conn.setRequestMethod("POST");
                // Matches the URL-encoded key=value&... body built above.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                //// activamos para enviar datos
                conn.setDoOutput(true);
                //// tiempo de espera de la conexion
                conn.setConnectTimeout(250000);
                //////// Entramos datos
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                // writeBytes keeps only the low byte of each char, which holds here because
                // URL-encoding leaves the body ASCII.
                wr.writeBytes(datos);
                wr.flush();
                wr.close();
                // The first getResponseCode sends the request and waits for the reply; the second
                // call below returns the same code.
                conn.getResponseCode();
                BufferedReader in;
                // On a non-200 status the error body is read instead, so the server's error text
                // reaches onPostExecute and fails the JSON parse there.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(
                            new InputStreamReader(conn.getErrorStream()));
                } else {
                    in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                }
                String inputLine;
                // Lines are joined without separators, which is harmless for the JSON array the
                // server returns.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();


                String json = response.toString();
                Log.e("foca", "res" + json);

                return json;

            } catch (Exception e) {
                // Any network, encoding or stream failure returns an empty string, which
                // onPostExecute skips.
                Log.e("foca", "Error:enviarrespuesta:" + e.toString());
                return "";
            }


        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed first so the dialog closes whatever the reply is.
            dialoslocos.dismiss();
            if (!result.equals("")) {
                try {
                    // The reply must be a JSON array whose first element is "Si" for the bill to
                    // count as closed; any other value or a parse error leaves the screen open
                    // with no message.
                    JSONArray var = new JSONArray(result);
                    String mensaje = var.get(0).toString();
                    if (mensaje.equals("Si")) {
                        // The caller receives RESULT_OK with estado "eliminado" before the
                        // activity finishes.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("estado", "eliminado");
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Looks up stored invoice data for an RFC and restaurant, then reveals the invoice fields and
     * the accept button.
     */
    public class buscardatosrfc extends AsyncTask<String, String, String> {
        //////Definición de Variables
        String RFC = "";
        String UUIDREstaurante = "";
        ProgressDialog dialoslocos;

        public buscardatosrfc(String RFC, String UUIDREstaurante, ProgressDialog dialoslocos) {
            this.RFC = RFC;
            this.UUIDREstaurante = UUIDREstaurante;
            this.dialoslocos = dialoslocos;
        }

        @Override
        protected void onPreExecute() {

            dialoslocos.show();

        }

        @Override
        protected String doInBackground(String... params) {

            final StringBuffer response = new StringBuffer();
            try {
                // Logs the activity's restaurant id; the next log shows this task's copy, which
                // the form actually sends.
                Log.e("canario", UUIDRestaurante);
                // Same quote replacement and URL encoding as the close request, with RFC and
                // UUIDRestaurante as the only keys.
                String datos = "RFC=" + URLEncoder.encode("" + RFC.replace("'", "`"), "UTF-8") +
                        "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDREstaurante.replace("'", "`"), "UTF-8");
                Log.e("canario", UUIDREstaurante);


                ////// Definimos la url
                URL obj = new URL(getResources().getString(R.string.urlserverAPP) + "/GetDatosFacturacion.php");
                HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
                ////// definimos el metodo
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                //// activamos para enviar datos
                conn.setDoOutput(true);
                //// tiempo de espera de la conexion
                conn.setConnectTimeout(250000);
                //////// Entramos datos
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(datos);
                wr.flush();
                wr.close();
                // Sends the request; the status is read again below to choose the stream.
                conn.getResponseCode();
                BufferedReader in;
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(
                            new InputStreamReader(conn.getErrorStream()));
                } else {
                    in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                }
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();


                String json = response.toString();
                // The raw reply is logged under the error prefix even on success.
                Log.e("canario", "Error:enviarrespuesta:" + json);

                return json;

            } catch (Exception e) {
                Log.e("canario", "Error:enviarrespuesta:" + e.toString());
                // An empty result makes the JSONArray constructor throw, which the catch in
                // onPostExecute swallows, so the search panel stays as it was.
                return "";
            }


        }

        @Override
        public void onPostExecute(String result) {
            // Closes the progress dialog before the UI is changed.
            dialoslocos.dismiss();

            try {

                JSONArray var = new JSONArray(result);
                String mensaje = var.get(0).toString();
                // On "Si", elements 1, 2 and 3 hold the business name, email and phone, in that
                // order.
                if (mensaje.equals("Si")) {

                    // Marks the RFC as known, which the next close request sends as RFCExiste=1.
                    RFCExiste = "1";
                    ((EditText) findViewById(R.id.rasonsocial)).setText("" + var.get(1).toString());
                    ((EditText) findViewById(R.id.correroelectronico)).setText("" + var.get(2).toString());
                    ((EditText) findViewById(R.id.telefonofactura)).setText("" + var.get(3).toString());
                    ((ViewGroup) findViewById(R.id.viewcamposextras)).setVisibility(View.VISIBLE);
                    ((Button) findViewById(R.id.botonbuscarfactura2)).setVisibility(View.GONE);
                    ((Button) findViewById(R.id.botonaceptarfactura)).setVisibility(View.VISIBLE);
                } else {

                    ((ViewGroup) findViewById(R.id.viewcamposextras)).setVisibility(View.VISIBLE);
                    ((Button) findViewById(R.id.botonbuscarfactura2)).setVisibility(View.GONE);
                    ((Button) findViewById(R.id.botonaceptarfactura)).setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Posts the table, waiter, restaurant and order ids to the print endpoint with a progress
     * dialog, then ends the activity.
     */
    public class enviandodatosImpresora extends AsyncTask<String, String, String> {
        //////Definición de Variables
        String UUIDMesa = "";
        String UUIDMesero = "";
        String UUIDRestaurante = "";
        String UUIDPadidoGeneral = "";
        ProgressDialog dialoslocos;

        /**
         * Stores its own copies of the ids, so it does not read the activity fields with the same
         * names.
         */
        public enviandodatosImpresora(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, ProgressDialog dialoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.dialoslocos = dialoslocos;

        }

        @Override
        protected void onPreExecute() {

            dialoslocos.show();

        }

        @Override
        protected String doInBackground(String... params) {

            final StringBuffer response = new StringBuffer();
            try {
                Log.e("canario", UUIDRestaurante);
                // Same quote replacement and URL encoding as the other tasks, with four keys.
                String datos = "UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                        "&UUIDMesero=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8") +
                        "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +
                        "&UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");
                Log.e("canario", UUIDRestaurante);


                ////// Definimos la url
                URL obj = new URL(getResources().getString(R.string.urlserverAPP) + "/ImprimirCuentaCompleta.php");
                HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
                ////// definimos el metodo
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                //// activamos para enviar datos
                conn.setDoOutput(true);
                //// tiempo de espera de la conexion
                conn.setConnectTimeout(250000);
                //////// Entramos datos
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(datos);
                wr.flush();
                wr.close();
                // Sends the request; the status is read again below to choose the stream.
                conn.getResponseCode();
                BufferedReader in;
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(
                            new InputStreamReader(conn.getErrorStream()));
                } else {
                    in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                }
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();


                String json = response.toString();
                Log.e("canario", "Error:enviarrespuesta:" + json);

                // The reply text is returned, but onPostExecute does not read it.
                return json;

            } catch (Exception e) {
                Log.e("canario", "Error:enviarrespuesta:" + e.toString());
                // A failure also returns an empty string, so the activity finishes either way.
                return "";
            }


        }

        @Override
        public void onPostExecute(String result) {
            dialoslocos.dismiss();
            // The activity finishes on any result, success or failure, without calling setResult.
            finish();
        }
    }


}
