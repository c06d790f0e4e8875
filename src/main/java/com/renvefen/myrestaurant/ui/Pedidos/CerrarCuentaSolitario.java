/*
 * Closes a table's bill from one screen. It shows the subtotal passed in the intent and lets the
 * user add a tip, either as a percentage or as a fixed amount. The user then picks cash or card
 * and can give invoice details before everything is posted to the server. Activity fields hold the
 * state the listeners share: tip mode, percentage and amount, payment type, invoice status and
 * invoice details; the employee and restaurant IDs come from the Session application object. Each
 * path ends in a confirm dialog whose accept button builds a CerrarcuentaSolito task from the
 * current field values and runs it. On a JSON array reply whose first element is "Si", the task
 * returns RESULT_OK and closes the screen.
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
import android.widget.Toast;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

public class CerrarCuentaSolitario extends Activity {

    String UUIDEmpleado = "";
    String UUIDREstaurante = "";
    /**
     * The order ID is never passed to the task's constructor; the task reads this field directly
     * when it builds the request.
     */
    String UUIDPedido;
    String UUIDPedidoGeneral = "";
    String UUIDMesa = "";
    /**
     * Payment label sent to the server. The cash, credit-card and debit-card handlers set it
     * before any invoice step, so the invoice paths send the method chosen earlier.
     */
    String TipodePago="";
    /**
     * Invoice status sent to the server. onCreate sets "Facturacion Desactivada", and only the two
     * invoice choices replace it, with "Factura Solicitada" or "Solicitar Despues".
     */
    String Factura = "";
    /**
     * Invoice details here and in the next three fields are filled only when the invoice form's
     * accept dialog is confirmed; until then they go out as empty strings.
     */
    String RasonSocial = "";
    String RFC = "";
    String CorreoElectronico = "";
    String Telefono = "";
    /**
     * Subtotal text from the intent. Every total is computed with Float.parseFloat on it, so it
     * must be numeric text such as "200" or "185.50".
     */
    String costototalcomidafinal;
    /**
     * Session flags compared with "Si" and "No". They decide whether the tip section shows and
     * whether choosing a payment method leads to the invoice question or straight to closing.
     */
    String ActivarFacturacion="";
    String ActivarPropinas="";
    /**
     * Tip mode: 0 takes a percentage from the spinner, 1 takes a fixed amount typed in the field.
     * The spinner listener ignores selections while it is 1.
     */
    int tipopropina=0;
    /**
     * Tip amount as text, sent as propinastr. The percentage path, the typed-amount path and the
     * disabled-tips branch all write it.
     */
    String catidadpropina;
    /**
     * Tip percentage, sent as propina. It is 0 whenever the tip is a fixed amount, an empty field
     * or disabled.
     */
    int valorpropina;

    /**
     * Fills the three amount views with the subtotal, then wires the tip controls and the payment,
     * invoice and close buttons. Nothing is sent until a confirm dialog is accepted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cerrarcuentasolitario);
        Factura="Facturacion Desactivada";
        UUIDEmpleado = ((Session) getApplicationContext()).getUUIDEmpleado();
        UUIDREstaurante = ((Session) getApplicationContext()).getUUIDRestaurante();
        UUIDMesa = getIntent().getStringExtra("UUIDMesa");
        UUIDPedido = getIntent().getStringExtra("UUIDPedido");
        costototalcomidafinal = getIntent().getStringExtra("costototalcomidafinal");
        TextView txvcosto = (TextView) findViewById(R.id.txvsubtotalcerrarcuenta);
        // Subtotal and total start equal and carry a dollar sign. The amount to pay holds the bare
        // number, so it can later be copied into the invoice amount and sent as is.
        txvcosto.setText("$"+costototalcomidafinal);
        TextView totalcerrarcuenta = (TextView) findViewById(R.id.totalcerrarcuenta);
        totalcerrarcuenta.setText("$"+costototalcomidafinal);

        TextView cantidadapagar=(TextView)findViewById(R.id.cantidadapagar);
        cantidadapagar.setText(costototalcomidafinal);

        TextView txvpocentajechange=(TextView)findViewById(R.id.txvpocentajechange);
        // Flips between percentage and fixed-amount tip modes. It swaps which of the spinner and
        // the amount field is visible and changes the sign shown on the toggle itself.
        txvpocentajechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tipopropina==0){
                    // Entering fixed mode does not reset anything: the last percentage, tip amount
                    // and totals stay on screen and in the fields until the amount field's text
                    // changes.
                    tipopropina=1;
                    TextView txvpocentajechange=(TextView)findViewById(R.id.txvpocentajechange);
                    txvpocentajechange.setText("$");
                    Spinner spinnerpropinas=(Spinner)findViewById(R.id.spinnerpropinas);
                    spinnerpropinas.setVisibility(View.GONE);
                    EditText edtcantidadpropina=(EditText)findViewById(R.id.edtcantidadpropina);
                    edtcantidadpropina.setVisibility(View.VISIBLE);

                }else{
                    tipopropina=0;
                    TextView txvpocentajechange=(TextView)findViewById(R.id.txvpocentajechange);
                    txvpocentajechange.setText("%");
                    Spinner spinnerpropinas=(Spinner)findViewById(R.id.spinnerpropinas);
                    spinnerpropinas.setVisibility(View.VISIBLE);
                    EditText edtcantidadpropina=(EditText)findViewById(R.id.edtcantidadpropina);
                    edtcantidadpropina.setVisibility(View.GONE);
                    // Writing "0" fires the text watcher below while tipopropina is already 0.
                    // That sets the tip to "0" and the total back to the subtotal. The spinner's
                    // current percentage is then applied again right away.
                    edtcantidadpropina.setText("0");
                    spinnerpropinas.getOnItemSelectedListener().onItemSelected(spinnerpropinas, null, spinnerpropinas.getSelectedItemPosition(), spinnerpropinas.getSelectedItemId());
                }
            }
        });
        EditText edtcantidadpropina=(EditText)findViewById(R.id.edtcantidadpropina);
        // Recomputes the tip and the totals on every edit of the amount field. It does not check
        // the tip mode, which is why the toggle's setText("0") also runs it.
        edtcantidadpropina.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as a tip of 0.
                if(s.length() > 0){
                    try {
                        // Text that is not a float, such as "12a" or a lone ".", returns here and
                        // leaves the previous tip and totals in place.
                        Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // A fixed tip sends percentage 0. The amount goes in catidadpropina exactly as
                    // typed, for example "50" rather than "50.0".
                    valorpropina=0;
                    EditText edtcantidadpropina=(EditText)findViewById(R.id.edtcantidadpropina);
                    catidadpropina=edtcantidadpropina.getText().toString();
                    TextView txvpropinacerrarcuenta=(TextView)findViewById(R.id.txvpropinacerrarcuenta);
                    txvpropinacerrarcuenta.setText("$"+catidadpropina);
                    TextView totalcerrarcuenta=(TextView)findViewById(R.id.totalcerrarcuenta);
                    // Total is the subtotal plus the typed amount: "200" and "50" show "$250.0".
                    // As on the percentage path, cantidadapagar is updated here too.
                    totalcerrarcuenta.setText("$"+(Float.parseFloat(costototalcomidafinal)+Float.parseFloat(catidadpropina)));
                    TextView txvcaantidadapagar=(TextView)findViewById(R.id.cantidadapagar);
                    txvcaantidadapagar.setText((Float.parseFloat(costototalcomidafinal)+Float.parseFloat(catidadpropina))+"");
                    Spinner sp = (Spinner) findViewById(R.id.spinnerpropinas);
                    // Logs the spinner's current item; the value is not used further.
                    String lenguaje=(String)sp.getSelectedItem();
                    Log.e("alacran", lenguaje);
                }else{
                    valorpropina=0;
                    catidadpropina="0";
                    ((TextView)findViewById(R.id.txvpropinacerrarcuenta)).setText("$"+catidadpropina);
                    ((TextView)findViewById(R.id.totalcerrarcuenta)).setText("$"+Float.parseFloat(costototalcomidafinal));
                    ((TextView)findViewById(R.id.cantidadapagar)).setText(Float.parseFloat(costototalcomidafinal)+"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Spinner sp = (Spinner) this.findViewById(R.id.spinnerpropinas);

        // Applies the selected percentage in percentage mode. The toggle also calls this listener
        // directly when switching back, passing a null view, which the code never reads.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if(tipopropina==0) {
                        Spinner sp = (Spinner) findViewById(R.id.spinnerpropinas);
                        // Spinner items are parsed as whole numbers, so each must be integer text
                        // such as "10". Any other item throws here.
                        valorpropina = Integer.parseInt((String) sp.getSelectedItem());
                        // Integer percent times the float subtotal, divided by 100. For example 15
                        // and "200" give 3000.0 / 100, so the tip is "30.0" and the total shows
                        // "$230.0".
                        catidadpropina = valorpropina * Float.parseFloat(costototalcomidafinal) / 100 + "";
                        TextView txvcaantidadapagar = (TextView) findViewById(R.id.cantidadapagar);
                        txvcaantidadapagar.setText((Float.parseFloat(costototalcomidafinal) + Float.parseFloat(catidadpropina)) + "");
                        TextView txvpropinacerrarcuenta = (TextView) findViewById(R.id.txvpropinacerrarcuenta);
                        txvpropinacerrarcuenta.setText("$" + catidadpropina);
                        TextView totalcerrarcuenta = (TextView) findViewById(R.id.totalcerrarcuenta);
                        totalcerrarcuenta.setText("$" + (Float.parseFloat(costototalcomidafinal) + Float.parseFloat(catidadpropina)));
                        String lenguaje = (String) sp.getSelectedItem();
                        Log.e("alacran", lenguaje);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });

        ActivarFacturacion = ((Session) getApplicationContext()).getActivarFacturacion();
        ActivarPropinas = ((Session) getApplicationContext()).getActivarPropinas();
        if(ActivarPropinas.equals("Si")){
            ViewGroup contentpropina = (ViewGroup) findViewById(R.id.contentpropina);
            contentpropina.setVisibility(View.VISIBLE);
        }else{
            // With tips disabled, the tip fields are forced to zero so the request sends propina
            // "0" and propinastr "0". Otherwise catidadpropina would still be unset.
            valorpropina=0;
            catidadpropina="0";
            ViewGroup contentpropina = (ViewGroup) findViewById(R.id.contentpropina);
            contentpropina.setVisibility(View.GONE);
        }


        //evento boton pago con tarjeta
        ViewGroup contpagocontarjeta = (ViewGroup) findViewById(R.id.contpagocontarjeta);
        // Card payment only opens the card-type panel and hides the method, invoice-question and
        // invoice-form panels. No payment type is set and nothing is sent here.
        contpagocontarjeta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup contentmetodopago = (ViewGroup) findViewById(R.id.contentmetodopago);
                contentmetodopago.setVisibility(View.GONE);
                ViewGroup confacturapregunta = (ViewGroup) findViewById(R.id.confacturapregunta);
                confacturapregunta.setVisibility(View.GONE);
                ViewGroup contenedordatosrfc = (ViewGroup) findViewById(R.id.contenedordatosrfc);
                contenedordatosrfc.setVisibility(View.GONE);
                ViewGroup contipopagotarjeta = (ViewGroup) findViewById(R.id.contipopagotarjeta);
                contipopagotarjeta.setVisibility(View.VISIBLE);

            }
        });

        ViewGroup contpagoefectivo = (ViewGroup) findViewById(R.id.contpagoefectivo);
        // Cash payment. With invoicing off it asks to close right away; with invoicing on it shows
        // the invoice question first.
        contpagoefectivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipodePago="Efectivo";

                // With invoicing off, confirming closes the bill with empty amount-to-pay and
                // amount-to-invoice values. The server still receives the subtotal and tip fields.
                if (ActivarFacturacion.equals("No")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSolitario.this);
                    builder.setTitle("¿Cerrar Cuenta?");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Each confirmation creates its own progress dialog and hands it to
                            // the task. The task shows it before the request and dismisses it when
                            // the reply is handled.
                            ProgressDialog progres = new ProgressDialog(CerrarCuentaSolitario.this);
                            progres.setMessage("Buscando Datos");
                            new CerrarcuentaSolito(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina+"", catidadpropina, "", "", progres).execute();
                        }
                    });
                    builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });


                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // With invoicing on, nothing is sent yet. The screen switches to the invoice
                    // question, whose two choices carry on from here.
                    if (ActivarFacturacion.equals("Si")) {
                        ViewGroup contentmetodopago = (ViewGroup) findViewById(R.id.contentmetodopago);
                        contentmetodopago.setVisibility(View.GONE);
                        ViewGroup confacturapregunta = (ViewGroup) findViewById(R.id.confacturapregunta);
                        confacturapregunta.setVisibility(View.VISIBLE);
                        ViewGroup contenedordatosrfc = (ViewGroup) findViewById(R.id.contenedordatosrfc);
                        contenedordatosrfc.setVisibility(View.GONE);
                        ViewGroup contipopagotarjeta = (ViewGroup) findViewById(R.id.contipopagotarjeta);
                        contipopagotarjeta.setVisibility(View.GONE);
                    }
                }

            }
        });

        ViewGroup contentfacturaahora=(ViewGroup)findViewById(R.id.contentfacturaahora);
        // Invoice now: marks the request as "Factura Solicitada" and opens the invoice form. The
        // bill is closed later from that form's accept button.
        contentfacturaahora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Factura="Factura Solicitada";
                ViewGroup contentmetodopago = (ViewGroup) findViewById(R.id.contentmetodopago);
                contentmetodopago.setVisibility(View.GONE);
                ViewGroup confacturapregunta = (ViewGroup) findViewById(R.id.confacturapregunta);
                confacturapregunta.setVisibility(View.GONE);
                ViewGroup contenedordatosrfc = (ViewGroup) findViewById(R.id.contenedordatosrfc);
                contenedordatosrfc.setVisibility(View.VISIBLE);
                ViewGroup contipopagotarjeta = (ViewGroup) findViewById(R.id.contipopagotarjeta);
                contipopagotarjeta.setVisibility(View.GONE);
                // Pre-fills the amount to invoice with the amount to pay. That amount includes the
                // tip, whether a percentage or a fixed amount.
                EditText cantidadapagar=(EditText)findViewById(R.id.cantidadapagar);
                String cajapago=cantidadapagar.getText().toString();
                EditText edtcantidadafacturar=(EditText)findViewById(R.id.edtcantidadafacturar);
                edtcantidadafacturar.setText(cajapago);

            }
        });
        ViewGroup contentfacturadespues=(ViewGroup)findViewById(R.id.contentfacturadespues);
        // Invoice later: keeps the invoice question visible and asks at once whether to close the
        // bill. It sends the amount to pay but an empty amount to invoice.
        contentfacturadespues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Factura="Solicitar Despues";
                ViewGroup contentmetodopago = (ViewGroup) findViewById(R.id.contentmetodopago);
                contentmetodopago.setVisibility(View.GONE);
                ViewGroup confacturapregunta = (ViewGroup) findViewById(R.id.confacturapregunta);
                confacturapregunta.setVisibility(View.VISIBLE);
                ViewGroup contenedordatosrfc = (ViewGroup) findViewById(R.id.contenedordatosrfc);
                contenedordatosrfc.setVisibility(View.GONE);
                ViewGroup contipopagotarjeta = (ViewGroup) findViewById(R.id.contipopagotarjeta);
                contipopagotarjeta.setVisibility(View.GONE);

                AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSolitario.this);
                builder.setTitle("¿Cerrar Cuenta?");
                builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ProgressDialog progres = new ProgressDialog(CerrarCuentaSolitario.this);
                        progres.setMessage("Buscando Datos");
                        // The amount to pay is read when the user confirms, so it includes
                        // whichever tip is current at that moment.
                        EditText cantidadapagar=(EditText)findViewById(R.id.cantidadapagar);
                        String canyidadapagar=cantidadapagar.getText().toString();
                        new CerrarcuentaSolito(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina+"", catidadpropina, canyidadapagar, "", progres).execute();
                    }
                });
                builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });


                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        //evento boton pagar con tarjeta de crédito
        ViewGroup contenttarjetacredito = (ViewGroup) findViewById(R.id.contenttarjetacredito);
        // Credit-card payment follows the same branching as cash, differing only in the payment
        // label.
        contenttarjetacredito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipodePago="Tarjeta de Crédito";

                if (ActivarFacturacion.equals("No")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSolitario.this);
                    builder.setTitle("¿Cerrar Cuenta?");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ProgressDialog progres = new ProgressDialog(CerrarCuentaSolitario.this);
                            progres.setMessage("Buscando Datos");
                            new CerrarcuentaSolito(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina+"", catidadpropina, "", "", progres).execute();
                        }
                    });
                    builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });


                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    if (ActivarFacturacion.equals("Si")) {
                        ViewGroup contentmetodopago = (ViewGroup) findViewById(R.id.contentmetodopago);
                        contentmetodopago.setVisibility(View.GONE);
                        ViewGroup confacturapregunta = (ViewGroup) findViewById(R.id.confacturapregunta);
                        confacturapregunta.setVisibility(View.VISIBLE);
                        ViewGroup contenedordatosrfc = (ViewGroup) findViewById(R.id.contenedordatosrfc);
                        contenedordatosrfc.setVisibility(View.GONE);
                        ViewGroup contipopagotarjeta = (ViewGroup) findViewById(R.id.contipopagotarjeta);
                        contipopagotarjeta.setVisibility(View.GONE);
                    }
                }
            }
        });

        //evento botón de pagar con tarjeta de débito
        ViewGroup contenttarjetadebito=(ViewGroup)findViewById(R.id.contenttarjetadebito);
        // Debit-card payment tests only for "Si". Any other flag value, not just "No", goes
        // straight to the close confirmation.
        contenttarjetadebito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipodePago="Tarjeta de Débito";

                if (ActivarFacturacion.equals("Si")) {
                ViewGroup contentmetodopago = (ViewGroup) findViewById(R.id.contentmetodopago);
                contentmetodopago.setVisibility(View.GONE);
                ViewGroup confacturapregunta = (ViewGroup) findViewById(R.id.confacturapregunta);
                confacturapregunta.setVisibility(View.VISIBLE);
                ViewGroup contenedordatosrfc = (ViewGroup) findViewById(R.id.contenedordatosrfc);
                contenedordatosrfc.setVisibility(View.GONE);
                ViewGroup contipopagotarjeta = (ViewGroup) findViewById(R.id.contipopagotarjeta);
                contipopagotarjeta.setVisibility(View.GONE);

            }else{

                    AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSolitario.this);
                    builder.setTitle("¿Cerrar Cuenta?");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ProgressDialog progres = new ProgressDialog(CerrarCuentaSolitario.this);
                            progres.setMessage("Buscando Datos");
                            new CerrarcuentaSolito(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina+"", catidadpropina, "", "", progres).execute();
                        }
                    });
                    builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });


                    AlertDialog dialog = builder.create();
                    dialog.show();

            }
            }
        });




        Button botoncerraralertasempleados = (Button) findViewById(R.id.botoncerraralertasempleados);
        // Leaves without sending anything or setting a result, so the caller gets the default
        // cancelled result.
        botoncerraralertasempleados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button botonaceptarfactura=(Button)findViewById(R.id.botonaceptarfactura);
        // Accepting the invoice form asks for confirmation first. Only on accept are the form's
        // details copied into the activity fields and sent along with both amounts.
        botonaceptarfactura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSolitario.this);
                builder.setTitle("¿Cerrar Cuenta?");
                builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        EditText rasonsocial = (EditText) findViewById(R.id.rasonsocial);
                        RasonSocial = rasonsocial.getText().toString();
                        EditText rfcrasonsocial = (EditText) findViewById(R.id.rfcrasonsocial);
                        RFC = rfcrasonsocial.getText().toString();
                        EditText correroelectronico = (EditText) findViewById(R.id.correroelectronico);
                        CorreoElectronico = correroelectronico.getText().toString();
                        EditText telefonofactura = (EditText) findViewById(R.id.telefonofactura);
                        Telefono = telefonofactura.getText().toString();
                        EditText cantidadapagar=(EditText)findViewById(R.id.cantidadapagar);
                        String canyidadapagar=cantidadapagar.getText().toString();
                        EditText edtcantidadafacturar=(EditText)findViewById(R.id.edtcantidadafacturar);
                        // The invoice amount is whatever the field holds now. The invoice-now
                        // handler prefilled it with the amount to pay.
                        String canyidadafacturar=edtcantidadafacturar.getText().toString();

                        ProgressDialog progres = new ProgressDialog(CerrarCuentaSolitario.this);
                        progres.setMessage("Buscando Datos");
                        new CerrarcuentaSolito(UUIDEmpleado, UUIDREstaurante, UUIDMesa, TipodePago, Factura, RasonSocial, RFC, CorreoElectronico, Telefono, valorpropina+"", catidadpropina, canyidadapagar, canyidadafacturar, progres).execute();
                    }
                });
                builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });


                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });


    }

    /**
     * Inner class, so besides its own copies it reads the activity's UUIDPedido and
     * costototalcomidafinal and calls the activity's setResult and finish. Its fields share names
     * with the activity's and shadow them. That freezes the values passed at construction, even if
     * the screen's fields change while the request runs.
     */
    public class CerrarcuentaSolito extends AsyncTask<String, String, String> {

        String UUIDEmpleado;
        String UUIDREstaurante;
        String UUIDMesa;
        String TipodePago;
        String Factura;
        String RasonSocial;
        String RFC;
        String CorreoElectronico;
        String Telefono;
        String propina;
        String propinastr;
        ProgressDialog dialogoslocos;
        String canyidadapagar;
        String canyidadafacturar;

        /**
         * All arguments but the dialog are Strings, so their order matters. propina is the
         * percentage and propinastr the tip amount; the two trailing amounts are empty on the
         * paths without an invoice form.
         */
        public CerrarcuentaSolito(String UUIDEmpleado, String UUIDREstaurante, String UUIDMesa, String TipodePago, String Factura, String RasonSocial, String RFC, String CorreoElectronico, String Telefono, String propina, String propinastr, String canyidadapagar, String canyidadafacturar, ProgressDialog progres) {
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
            this.dialogoslocos = progres;
            this.canyidadapagar = canyidadapagar;
            this.canyidadafacturar = canyidadafacturar;
        }

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before doInBackground, so the dialog is up for the whole
            // request.
            dialogoslocos.show();
        }


        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {

                Log.e("foca",costototalcomidafinal+"");
                // For example, "ab'c" is sent as "ab`c". A null value throws on replace and lands
                // in the catch, which turns the whole result into an empty string.
                String data = "UUIDEmpleado=" + URLEncoder.encode(UUIDEmpleado.replace("'", "`") + "", "UTF-8");
                data += "&UUIDREstaurante=" + URLEncoder.encode(UUIDREstaurante.replace("'", "`") + "", "UTF-8");
                data += "&UUIDMesa=" + URLEncoder.encode(UUIDMesa.replace("'", "`") + "", "UTF-8");
                data += "&TipodePago=" + URLEncoder.encode(TipodePago.replace("'", "`") + "", "UTF-8");
                data += "&Factura=" + URLEncoder.encode(Factura.replace("'", "`") + "", "UTF-8");
                data += "&RasonSocial=" + URLEncoder.encode(RasonSocial.replace("'", "`") + "", "UTF-8");
                data += "&RFC=" + URLEncoder.encode(RFC.replace("'", "`") + "", "UTF-8");
                data += "&canyidadapagar=" + URLEncoder.encode(canyidadapagar.replace("'", "`") + "", "UTF-8");
                data += "&canyidadafacturar=" + URLEncoder.encode(canyidadafacturar.replace("'", "`") + "", "UTF-8");
                // These two values come from the activity, not from the constructor, and are read
                // here on the background thread.
                data += "&UUIDPedido=" + URLEncoder.encode(UUIDPedido.replace("'", "`") + "", "UTF-8");
                data += "&propina=" + URLEncoder.encode(propina.replace("'", "`") + "", "UTF-8");
                data += "&costototalcomidafinal=" + URLEncoder.encode(costototalcomidafinal.replace("'", "`") + "", "UTF-8");
                data += "&propinastr=" + URLEncoder.encode(propinastr.replace("'", "`") + "", "UTF-8");
                data += "&CorreoElectronico=" + URLEncoder.encode(CorreoElectronico.replace("'", "`") + "", "UTF-8");
                data += "&Telefono=" + URLEncoder.encode(Telefono.replace("'", "`") + "", "UTF-8");

                String getURL = "/CerrarCuentaSolito.php";
                // The server base comes from the urlserverAPP string resource, with the endpoint
                // path appended.
                String urloriginal = getResources().getString(R.string.urlserverAPP) + getURL;
                URL url = null;
                url = new URL(urloriginal);
                HttpURLConnection con = null;
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");//definir metodo post
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Output must be enabled before getOutputStream, or the POST body cannot be
                // written.
                con.setDoOutput(true);
                // 250000 ms is about four minutes for connecting. No read timeout is set here.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());//objeto de java para enviar datos post
                // writeBytes keeps only the low byte of each char. The body is plain ASCII after
                // URL encoding, so nothing is lost.
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();// terminar de consumir
                InputStream inputStream;

                // A non-200 reply's body is read from the error stream and returned like a normal
                // one, so onPostExecute decides by parsing it.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }

                //se crea el objeto "in" para leer la respuesta del servidor
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                //imprimiendo result
                String rc = response.toString();
                Log.e("foca", "res" + rc + "");
                return rc;
            } catch (Exception e) {

                // Any failure, network or encoding, becomes an empty string. onPostExecute shows
                // a message for it.
                return "";
            }

        }

        @Override
        public void onPostExecute(String result) {

            dialogoslocos.dismiss();
            String res = result;
            // An empty result closes the progress dialog and shows a message, and the screen
            // stays open for another try.
            if (!res.equals("")) {
                try {
                    JSONArray jsonArray = new JSONArray(res);
                    // Only the first element is read. An empty array, or a reply that is not a
                    // JSON array, throws and ends in the toast below.
                    String respu = jsonArray.get(0).toString();

                    // Any other answer leaves the screen open with no message. A parse error caught
                    // below shows a message.
                    if(respu.equals("Si")) {

                        // The caller receives RESULT_OK with the extra "estado" set to
                        // "eliminado".
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("estado", "eliminado");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();

                    }

                } catch (Exception e) {
                    Toast.makeText(CerrarCuentaSolitario.this, "Respuesta del servidor no válida. No se pudo confirmar el cierre de la cuenta.", Toast.LENGTH_LONG).show();
                }


            } else {
                Toast.makeText(CerrarCuentaSolitario.this, "No se pudo confirmar el cierre de la cuenta. Verifique la conexión.", Toast.LENGTH_LONG).show();
            }

        }
    }
}
