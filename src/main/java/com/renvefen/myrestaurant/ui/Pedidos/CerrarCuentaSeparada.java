/*
 * Splits a table's order by client so each open client's share can get a tip, a payment method and
 * optional invoice data, then sends the closing to a server. The launching intent supplies a JSON
 * string and four identifiers. crearregistrosnombres inflates one row per client record and adds
 * matching entries to tipopropina and jsonmetodopago, so all three are indexed by the client's
 * position in the JSON. Row listeners recompute totals as tips change, and onActivityResult stores
 * the payment method picked in MetododePago. The confirm button validates the rows, packs open
 * clients into jsonenviar and posts them with enviandodatos.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.renvefen.myrestaurant.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Per-client state lives in parallel collections. Every lookup by index assumes
 * crearregistrosnombres built the rows in the same order as the client records in the JSON.
 */
public class CerrarCuentaSeparada extends AppCompatActivity {
    /**
     * Raw order JSON from the intent. Element 0 is an array of client records, each a JSON array
     * read by fixed positions: 10 name, 12 dishes, 16 status, 18 tip, 20 invoiced amount, 23
     * amount paid, 24 to 27 invoice details, 28 payment method.
     */
    String JsonCompleto ="";
    /**
     * totalcuenta accumulates each client's dish total while the rows are built and is the base
     * for the balance in Actualizarsaldos. Pagadocuenta adds up the amounts already paid, read
     * from closed clients.
     */
    Float totalcuenta = 0f,Pagadocuenta = 0f;
    /**
     * Payload built on confirmation. It holds one entry per open client: the original record
     * followed by eleven values read from that client's row.
     */
    JSONArray jsonenviar = new JSONArray();
    /**
     * Payment method per client index. Each row starts as an empty string, and onActivityResult
     * fills it in once a method is chosen.
     */
    JSONArray jsonmetodopago = new JSONArray();
    /**
     * Tip mode per client index. "pocentaje" means the tip field is a percentage of the dish
     * total, and "cantidad" means it is a fixed amount. Closed clients are switched to "cantidad".
     */
    JSONArray tipopropina = new JSONArray();
    /**
     * Inflated client rows in JSON order. Index i here matches index i in tipopropina,
     * jsonmetodopago and the client records.
     */
    ArrayList<View> vistasclientes =  new ArrayList<View>();
    /**
     * US currency format, so 1234.5 is shown as "$1,234.50". Every place that reads a shown amount
     * back strips "$" and "," before Float.parseFloat.
     */
    NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);

    /**
     * Identifiers from the launching intent. enviandodatos forwards them unchanged as form fields.
     */
    String UUIDMesa = "";
    String UUIDMesero="";
    String UUIDRestaurante="";
    String UUIDPadidoGeneral ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All screen setup happens here, including reading the intent extras, so nothing else
        // needs to run first.
        hacervistanormal();
    }

    private void hacervistanormal() {
        setContentView(R.layout.cerrarcuentaseparada);
        // The JSON must be read before the rows are built, because crearregistrosnombres and the
        // confirm handler both parse it.
        JsonCompleto = getIntent().getStringExtra("JsonCompleto");
        UUIDMesa = getIntent().getStringExtra("UUIDMesa");
        UUIDMesero = getIntent().getStringExtra("UUIDMesero");
        UUIDRestaurante = getIntent().getStringExtra("UUIDRestaurante");
        UUIDPadidoGeneral = getIntent().getStringExtra("UUIDPadidoGeneral");
        if (JsonCompleto!=""){
            crearregistrosnombres(JsonCompleto);
        }

        // Closing this way sets no result, so the caller receives the default cancelled result
        // instead of the "cerrar" state.
        Button close =  findViewById(R.id.botoncerraralertasempleados);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs three checks in order and shows an alert for the first one that fails. Only if all
        // pass does it ask for confirmation and send.
        Button confirmarcerrar =  findViewById(R.id.button3);
        confirmarcerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // preciopersonal is declared outside the client loop, so after the loop it
                    // holds the dish total of all clients combined. The combined invoiced amount
                    // is compared against that total.
                    Float cantidadfacturado=0f,preciopersonal = 0f;
                    JSONArray temintgeneral = new JSONArray(JsonCompleto);
                    ViewGroup vistacontent = findViewById(R.id.contentclientescerrarcuenta);
                    // facturagenerado becomes 1 when any open client's row still shows textView89,
                    // which onActivityResult hides once a payment method is stored. g is only a
                    // loop index here.
                    int g = 0,facturagenerado = 0;
                    JSONArray temint3 = new JSONArray(temintgeneral.get(0).toString());
                    for (int w = 0;w<temint3.length();w++){
                        JSONArray temint4 = new JSONArray(temint3.get(w).toString());
                        // Index 12 of a client record is that client's array of dishes, each
                        // itself a JSON array.
                        JSONArray temint5 = new JSONArray(temint4.get(12).toString());
                        for (int z = 0;z<temint5.length();z++) {
                            try {
                                // Each dish adds price (index 12) times quantity (29), minus the
                                // per-unit discount (25) times quantity, plus the price at index
                                // 12 of each complement listed at index 19. For example, price 50,
                                // quantity 2, discount 5 and one complement of 10 give 100 - 10 +
                                // 10 = 100. A dish that fails to parse is skipped by the empty
                                // catch.
                                JSONArray temint = new JSONArray(temint5.get(z).toString());
                                Log.e("quebrantahuesos", "MostrarPedidosprecio:" + temint.get(12).toString() + " Cantidad: " + temint.get(29).toString() + " Descuento:" + temint.get(25).toString());
                                String temp = "";
                                Float descuentotemporal = 0f;
                                // The discount is applied only when the discount and quantity are
                                // non-empty and the quantity is not "0". Otherwise it stays 0.
                                if (temint.get(25).toString().equals("") == false && temint.get(29).toString().equals("") == false && temint.get(29).toString().equals("0") == false) {
                                    descuentotemporal = Float.parseFloat(temint.get(25).toString()) * Float.parseFloat(temint.get(29).toString());
                                }
                                preciopersonal = preciopersonal + (Float.parseFloat(temint.get(12).toString()) * Float.parseFloat(temint.get(29).toString())) - descuentotemporal;
                                temp = temint.get(19).toString();
                                JSONArray temint2 = new JSONArray(temp);
                                for (g = 0; g < temint2.length(); g++) {
                                    temp = temint2.get(g).toString();
                                    JSONArray temint5262 = new JSONArray(temp);
                                    preciopersonal = preciopersonal + Float.parseFloat(temint5262.get(12).toString());
                                }
                            } catch (Exception e) {

                            }
                        }
                        // The row is fetched by the same index w as the record. This relies on one
                        // view having been added per record, in order.
                        View vistatemp = vistasclientes.get(w);
                        Switch btnfactura = vistatemp.findViewById(R.id.switcimpresorapersonal);
                        // Only rows with the invoice switch on add their typed invoiced amount. An
                        // empty or non-numeric field makes parseFloat throw, and the outer catch
                        // ends the click with no dialog.
                        if (btnfactura.isChecked() == true){
                            String facturacliente = ((EditText)vistatemp.findViewById(R.id.cantidadfacturadocerrarcuantaseparada)).getText().toString();
                            cantidadfacturado= cantidadfacturado +Float.parseFloat(facturacliente);
                        }
                        // Closed clients add their stored invoiced amount from index 20 and are
                        // not checked for a payment method.
                        if (temint4.get(16).toString().equals("Cerrado")){
                            cantidadfacturado=cantidadfacturado + Float.parseFloat(temint4.get(20).toString());
                        }else {
                            TextView validarmetododepago = vistatemp.findViewById(R.id.textView89);
                            if (validarmetododepago.getVisibility()==View.VISIBLE){
                                facturagenerado = 1;
                            }
                        }
                    }
                    // This balance label is written by Actualizarsaldos and by the tip-mode
                    // listeners.
                    String saldos = ((TextView)findViewById(R.id.totalsaldoccs)).getText().toString();


                    // Example: dishes for all clients total 300 and the invoiced amounts add up to
                    // 320. The check fails, and the alert stops the close.
                    if (cantidadfacturado>preciopersonal){
                        AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSeparada.this);
                        builder.setTitle("La cantidad facturada supera a la cantidad de los Platillos");
                        builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        return;
                    }

                    // Blocks closing while any open client has no payment method stored.
                    if (facturagenerado==1){
                        AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSeparada.this);
                        builder.setTitle("Falta seleccionar forma de pago");
                        builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        return;
                    }
                    // Compares against the exact formatted text "$0.00". Any remaining balance, as
                    // formatted by nf, blocks the close.
                    if (saldos.equals("$0.00")==false){
                        AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSeparada.this);
                        builder.setTitle("Falta saldo por asignar");
                        builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaSeparada.this);
                    builder.setTitle("¿Cerrar Cuenta?");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                // The JSON is parsed again so each packed entry can carry the
                                // original client record as its first element.
                                JSONArray temintgeneral = new JSONArray(JsonCompleto);
                                JSONArray hdjs = new JSONArray(temintgeneral.get(0).toString());
                                for (int q = 0;q<hdjs.length();q++) {
                                    JSONArray temint = new JSONArray(hdjs.get(q).toString());
                                    Log.e("canario", "enviarrespuesta 1:" + temint);
                                    JSONArray tempenviar = new JSONArray();
                                    // Closed clients are left out of the payload entirely.
                                    if (temint.get(16).toString().equals("Cerrado")){
                                    }
                                    else {
                                        tempenviar.put(hdjs.get(q));
                                        View vistaregistroactivo = vistasclientes.get(q);
                                        // Read as displayed text. Depending on which listener
                                        // wrote it last, it may still contain "$" and ",".
                                        String catidadapagar = ((EditText)vistaregistroactivo.findViewById(R.id.cantidadapagarcliente)).getText().toString();
                                        String temptotal2000 = catidadapagar.replace("$","").replace(",","");
                                        String Tipopropina = tipopropina.get(q).toString();
                                        String catidapropina = ((EditText)vistaregistroactivo.findViewById(R.id.propina)).getText().toString();
                                        // The payment method comes from jsonmetodopago at the same
                                        // index. The earlier check has already made sure one was
                                        // stored for every open client.
                                        String Tipopago = jsonmetodopago.get(q).toString();
                                        // The invoice flag is sent as the text "true" or "false".
                                        String factura = "" + ((Switch)vistaregistroactivo.findViewById(R.id.switcimpresorapersonal)).isChecked();
                                        String catidafactura = ((EditText)vistaregistroactivo.findViewById(R.id.cantidadfacturadocerrarcuantaseparada)).getText().toString();
                                        String rs = ((EditText)vistaregistroactivo.findViewById(R.id.rasonsocial)).getText().toString();
                                        String rfc = ((EditText)vistaregistroactivo.findViewById(R.id.rfcrasonsocial)).getText().toString();
                                        String correo = ((EditText)vistaregistroactivo.findViewById(R.id.correroelectronico)).getText().toString();
                                        String numero = ((EditText)vistaregistroactivo.findViewById(R.id.telefonofactura)).getText().toString();
                                        String costoplatillos =  ((TextView)vistaregistroactivo.findViewById(R.id.cantidadpagocliente)).getText().toString();
                                        String temptotal2001 = costoplatillos.replace("$","").replace(",","");
                                        // The order of these puts sets the positions that follow
                                        // the record: amount to pay, tip type, tip value, payment
                                        // method, invoice flag, invoiced amount, rs, rfc, correo,
                                        // numero, and dish cost.
                                        tempenviar.put(catidadapagar);
                                        tempenviar.put(Tipopropina);
                                        tempenviar.put(catidapropina);
                                        tempenviar.put(Tipopago);
                                        tempenviar.put(factura);
                                        tempenviar.put(catidafactura);
                                        tempenviar.put(rs);
                                        tempenviar.put(rfc);
                                        tempenviar.put(correo);
                                        tempenviar.put(numero);
                                        tempenviar.put(costoplatillos);
                                        jsonenviar.put(tempenviar);
                                    }
                                }

                                Log.e("canario", "enviarrespuesta 2:");
                                // The task's onPreExecute shows this dialog and its onPostExecute
                                // dismisses it.
                                ProgressDialog dialogoslocos = new ProgressDialog(CerrarCuentaSeparada.this);
                                dialogoslocos.setMessage("Cerrando cuenta separada.");
                                // The payload is handed over as a string snapshot of jsonenviar at
                                // this moment.
                                enviandodatos envio = new CerrarCuentaSeparada.enviandodatos(UUIDMesa,UUIDMesero,UUIDRestaurante,UUIDPadidoGeneral,jsonenviar.toString(),dialogoslocos);
                                envio.execute();
                            }
                            catch (Exception e){
                                Log.e("canario", "error 2:"+e);
                            }
                        }
                    });
                    builder.setNegativeButton( R.string.nueva_mesa_cancelar,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e){
                }

            }
        });
    }
    /**
     * Builds one row per client record, computes each client's dish total, and fills in the
     * subtotal, total, balance and tip labels. An exception in any record ends the whole build
     * through the outer catch. Only rows from earlier records remain, and the summary labels below
     * are not written.
     */
    private void crearregistrosnombres(String JsonCompleto) {
        try {
            JSONArray temintgeneral = new JSONArray(JsonCompleto);
            ViewGroup vistacontent = findViewById(R.id.contentclientescerrarcuenta);
            // Only element 0 of the outer array is read; it holds the client records.
            String registroJson = temintgeneral.get(0).toString();
            JSONArray temint3 = new JSONArray(registroJson);
            for (int w = 0;w<temint3.length();w++) {
                registroJson = temint3.get(w).toString();
                JSONArray temint4 = new JSONArray(registroJson);
                JSONArray tempregistro = new JSONArray();
                tempregistro.put(temint4.get(8).toString());
                // One entry per record goes into both arrays before the row is built. That keeps
                // index w in them aligned with record w and with the row added later to
                // vistasclientes.
                tipopropina.put("pocentaje");
                jsonmetodopago.put("");
                String pedidosJson = temint4.get(12).toString();
                JSONArray temint5 = new JSONArray(pedidosJson);
                LayoutInflater inflater = (LayoutInflater) this.getSystemService ( Context.LAYOUT_INFLATER_SERVICE );
                // Inflated with no parent and attached to vistacontent only after all its fields
                // and listeners are set.
                View view = inflater.inflate ( R.layout.clientecuentaseparada, null );
                // The listeners below use view2 because their own parameter, also named view,
                // refers to the clicked widget.
                final View view2 = view;
                TextView  nombrecliente = view.findViewById(R.id.nombreCliente);
                nombrecliente.setText(""+ temint4.get(10).toString());
                Float preciopersonal = 0F;
                // A status of "Cerrado" at index 16 makes the row read-only, filled from stored
                // values.
                boolean cuentacerrada = temint4.get(16).toString().equals("Cerrado");
                // Closed rows hide textView89, so the confirm check never flags them for a payment
                // method.
                if (cuentacerrada){
                    ((TextView)view.findViewById(R.id.nombreCliente)).setBackground(ContextCompat.getDrawable(this,R.drawable.iconopagado));
                    TextView  textoasignado = view.findViewById(R.id.textView89);
                    textoasignado.setVisibility(View.GONE);

                    ImageView  imagentarjeta = view.findViewById(R.id.imageView27);
                    imagentarjeta.setVisibility(View.VISIBLE);
                    // Maps the stored method at index 28 to an icon. Any other text leaves
                    // imageView27 visible with whatever image the layout gives it.
                    if (temint4.get(28).toString().equals("Efectivo")){

                        ImageView  metodopagoimagen = view.findViewById(R.id.imageView27);
                        metodopagoimagen.setVisibility(View.VISIBLE);
                        metodopagoimagen.setImageResource(R.drawable.iconoefectivo);
                    }
                    else if (temint4.get(28).toString().equals("Tarjeta de Débito")){
                        ImageView  metodopagoimagen = view.findViewById(R.id.imageView27);
                        metodopagoimagen.setVisibility(View.VISIBLE);
                        metodopagoimagen.setImageResource(R.drawable.iconodebito);
                    }
                    else if (temint4.get(28).toString().equals("Tarjeta de Crédito")){
                        ImageView  metodopagoimagen = view.findViewById(R.id.imageView27);
                        metodopagoimagen.setVisibility(View.VISIBLE);
                        metodopagoimagen.setImageResource(R.drawable.iconocredito);
                    }

                    ((TextView) view.findViewById(R.id.nombreCliente)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewGroup contenedordatosrfc = view2.findViewById(R.id.contenedordatosrfc);
                            contenedordatosrfc.setVisibility(View.VISIBLE);
                        }
                    });

                }
                else {
                    // A final copy of w for the listeners. It travels as the "numeroregistro"
                    // extra, and onActivityResult reads the row index back from "noregistro".
                    final int numeroregistrofinal = w;
                    ((ImageView) view.findViewById(R.id.imageView27)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent iop = new Intent(CerrarCuentaSeparada.this, MetododePago.class);
                            iop.putExtra("numeroregistro", "" + numeroregistrofinal);
                            // 5001 is the only request code onActivityResult handles.
                            startActivityForResult(iop, 5001);
                        }
                    });
                    ((TextView) view.findViewById(R.id.textView89)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent iop = new Intent(CerrarCuentaSeparada.this, MetododePago.class);
                            iop.putExtra("numeroregistro", "" + numeroregistrofinal);
                            startActivityForResult(iop, 5001);
                        }
                    });
                    ((TextView) view.findViewById(R.id.nombreCliente)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewGroup contenedordatosrfc = view2.findViewById(R.id.contenedordatosrfc);
                            contenedordatosrfc.setVisibility(View.VISIBLE);
                        }
                    });
                    ((EditText) view.findViewById(R.id.propina)).setText("0");
                    Switch btnfactura = view.findViewById(R.id.switcimpresorapersonal);
                    // Turning the switch on shows the invoice form and pre-fills the invoiced
                    // amount with the client's dish total without "$" and ",", so "$1,234.50"
                    // becomes "1234.50". Turning it off only hides the form; typed values stay and
                    // are still sent.
                    btnfactura.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                final ViewGroup contendioformulario = view2.findViewById(R.id.contenedordatosrfc);
                                contendioformulario.setVisibility(View.VISIBLE);
                                String numerocantidadfactura = ((TextView)view2.findViewById(R.id.cantidadpagocliente)).getText().toString();
                                ((EditText)view2.findViewById(R.id.cantidadfacturadocerrarcuantaseparada)).setText(""+numerocantidadfactura.replace("$","").replace(",",""));
                            }
                            else {
                                final ViewGroup contendioformulario = view2.findViewById(R.id.contenedordatosrfc);
                                contendioformulario.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                // Suma de los platillos del cliente: precio por cantidad menos descuento, mas complementos
                for (int z = 0;z<temint5.length();z++){
                    try {
                        String temp = "";
                        String registroactual = temint5.get(z).toString();
                        JSONArray temint = new JSONArray(registroactual);
                        Log.e("quebrantahuesos", "MostrarPedidosprecio:" + temint.get(12).toString() + " Cantidad: " +  temint.get(29).toString() +" Descuento:"+  temint.get(25).toString() );
                        Float descuentotemporal = 0f;
                        if (temint.get(25).toString().equals("")==false && temint.get(29).toString().equals("")==false && temint.get(29).toString().equals("0")==false){
                            descuentotemporal =  Float.parseFloat(temint.get(25).toString()) * Float.parseFloat(temint.get(29).toString());
                        }
                        // For open clients the dish line is added before the complements; for
                        // closed clients it is added after them. The total is the same either way,
                        // up to float rounding.
                        if (!cuentacerrada) {
                            preciopersonal =  preciopersonal +  Float.parseFloat(temint.get(12).toString()) *  Float.parseFloat(temint.get(29).toString()) - descuentotemporal;
                        }
                        temp = temint.get(19).toString();
                        JSONArray temint2 = new JSONArray(temp);
                        for (int g = 0;g<temint2.length();g++){
                            temp = temint2.get(g).toString();
                            JSONArray temint5262 = new JSONArray(temp);
                            preciopersonal =  preciopersonal +  Float.parseFloat(temint5262.get(12).toString());
                        }
                        if (cuentacerrada) {
                            preciopersonal =  preciopersonal +  Float.parseFloat(temint.get(12).toString()) *  Float.parseFloat(temint.get(29).toString()) - descuentotemporal;
                        }
                    } catch (Exception e) {
                    }
                }
                // Closed clients show stored figures: amount paid at index 23, invoiced amount at
                // 20, invoice details at 24 to 27, and tip at 18. All fields are then disabled.
                if (cuentacerrada){
                    totalcuenta = totalcuenta + preciopersonal;
                    Log.e("quebrantahuesos", "MostrarPedidosNuevos:" + preciopersonal);
                    ((TextView) view.findViewById(R.id.cantidadpagocliente)).setText("" + nf.format(preciopersonal));
                    ((EditText) view.findViewById(R.id.cantidadapagarcliente)).setText("" + temint4.get(23).toString());
                    // The amount paid must parse as a float. Otherwise the exception ends the
                    // whole build at this record.
                    Pagadocuenta = Pagadocuenta + Float.parseFloat(temint4.get(23).toString());
                    Log.e("cotorro", "" + temint4.get(23).toString());
                    Log.e("cotorro", "" + temint4.get(18).toString());
                    ((EditText) view.findViewById(R.id.cantidadapagarcliente)).setEnabled(false);
                    ((EditText) view.findViewById(R.id.cantidadfacturadocerrarcuantaseparada)).setText("$" + temint4.get(20).toString());
                    ((EditText) view.findViewById(R.id.rasonsocial)).setText("" + temint4.get(24).toString());
                    ((EditText) view.findViewById(R.id.rfcrasonsocial)).setText("" + temint4.get(25).toString());
                    ((EditText) view.findViewById(R.id.correroelectronico)).setText(""+temint4.get(26).toString());
                    ((EditText) view.findViewById(R.id.telefonofactura)).setText(""+ temint4.get(27).toString());
                    ((EditText) view.findViewById(R.id.propinacuentaseparada)).setText("" + temint4.get(18).toString());
                    ((EditText) view.findViewById(R.id.propina)).setText("" + temint4.get(18).toString());
                    ((ImageView) view.findViewById(R.id.porcentajecuentaseparada)).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.cantidadcuentaseparada)).setVisibility(View.VISIBLE);
                    ((EditText) view.findViewById(R.id.propinacuentaseparada)).setEnabled(false);
                    ((EditText) view.findViewById(R.id.cantidadfacturadocerrarcuantaseparada)).setEnabled(false);
                    ((EditText) view.findViewById(R.id.rasonsocial)).setEnabled(false);
                    ((EditText) view.findViewById(R.id.rfcrasonsocial)).setEnabled(false);
                    ((EditText) view.findViewById(R.id.correroelectronico)).setEnabled(false);
                    ((EditText) view.findViewById(R.id.telefonofactura)).setEnabled(false);
                    ((EditText) view.findViewById(R.id.propina)).setEnabled(false);
                    ((ImageView) view.findViewById(R.id.porcentajecuentaseparada2)).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.cantidadcuentaseparada2)).setVisibility(View.VISIBLE);
                    // For closed rows the switch only shows or hides the form, without pre-filling
                    // any amount.
                    Switch btnfactura = view.findViewById(R.id.switcimpresorapersonal);

                    btnfactura.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                final ViewGroup contendioformulario = view2.findViewById(R.id.contenedordatosrfc);
                                contendioformulario.setVisibility(View.VISIBLE);
                            }
                            else {
                                final ViewGroup contendioformulario = view2.findViewById(R.id.contenedordatosrfc);
                                contendioformulario.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Put with an index replaces the "pocentaje" added at the start of this
                    // iteration. Closed tips therefore count as fixed amounts in the tip totals.
                    tipopropina.put(w,"cantidad");
                } else {
                    // Open clients get live tip handling. The row total is refreshed on each
                    // keystroke in the tip field.
                    Log.e("quebrantahuesos", "MostrarPedidosNuevos:" + preciopersonal);
                    final int numeroregistro = w;
                    // Captured dish total for the listeners. It stays fixed after the row is
                    // built.
                    final Float finpreciopersonal = preciopersonal;
                    ((EditText) view.findViewById(R.id.propina)).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                                // Empty text skips the row update but still recomputes the totals.
                                // In percentage mode a tip of 10 on 200 gives 220, shown as
                                // "220.00". In amount mode a tip of 10 gives "210.00".
                                if (s.length() > 0) {
                                    if (tipopropina.get(numeroregistro).toString().equals("pocentaje")){
                                        String catidadpropina = ((EditText) view2.findViewById(R.id.propina)).getText().toString();
                                        Float cantidadpropinasol = Float.parseFloat(catidadpropina) * finpreciopersonal / 100f;
                                        ((EditText) view2.findViewById(R.id.cantidadapagarcliente)).setText("" + nf.format(finpreciopersonal + cantidadpropinasol).replace("$", ""));
                                    }else {
                                        String catidadpropina = ((EditText) view2.findViewById(R.id.propina)).getText().toString();
                                        Float cantidadpropinasol = Float.parseFloat(catidadpropina)+ finpreciopersonal;
                                        ((EditText) view2.findViewById(R.id.cantidadapagarcliente)).setText("" + nf.format(cantidadpropinasol ).replace("$", ""));
                                    }
                                }
                                // Totals across all rows. totalcuentasep adds up the dish totals,
                                // and propina adds up each row's amount to pay minus its dish
                                // total. For example, rows 100 to 120 and 50 to 40 give a tip of
                                // 20 - 10 = 10. Only the combined tip is clamped at zero.
                                Float propina = 0f;
                                Float totalasignado = 0f;
                                Float valortemp555;
                                Float totalcuentasep = 0f;
                                for (int u = 0; u < vistasclientes.size(); u++) {
                                    View tempview = vistasclientes.get(u);
                                    String temptotaview = ((EditText)tempview.findViewById(R.id.cantidadapagarcliente)).getText().toString();
                                    String cantidadapagar = ((TextView)tempview.findViewById(R.id.cantidadpagocliente)).getText().toString();
                                    totalcuentasep =  totalcuentasep + Float.parseFloat(cantidadapagar.replace("$","").replace(",",""));
                                    Float cantidadpropina = Float.parseFloat(temptotaview.replace("$","").replace(",","")) -  Float.parseFloat(cantidadapagar.replace("$","").replace(",",""));
                                    propina = propina+cantidadpropina;
                                    totalasignado= totalasignado+Float.parseFloat(temptotaview.replace("$","").replace(",",""));
                                }
                                Log.e("cotorro", "totalasignado:" + totalasignado);
                                valortemp555 = totalcuentasep - totalasignado;
                                if (valortemp555 < 0) {
                                    valortemp555 = 0f;
                                }
                                // These writes refresh the grand total (dishes plus tip) and the
                                // tip label. The balance label is left as it was.
                                if (propina < 0) {
                                    propina = 0f;
                                }


                                ((TextView)findViewById(R.id.totalpagadocuentageneral)).setText(""+nf.format(totalcuentasep + propina));
                                ((TextView)findViewById(R.id.txvpropinacerrarcuentaccs)).setText(""+nf.format(propina));
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    ((ImageView) view.findViewById(R.id.porcentajecuentaseparada2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Switches this row to fixed-amount mode. The amount to pay becomes
                            // the dish total plus the tip as an amount, so "$200.00" with tip "15"
                            // gives "215.00". The icons swap so cantidadcuentaseparada2 offers the
                            // way back.
                            try {
                                String valorinicial = ((TextView) view2.findViewById(R.id.cantidadpagocliente)).getText().toString();
                                String valorpropina = ((EditText) view2.findViewById(R.id.propina)).getText().toString();
                                ((EditText) view2.findViewById(R.id.cantidadapagarcliente)).setText(("" + nf.format(Float.parseFloat(valorinicial.replace("$","").replace(",","")) + Float.parseFloat(valorpropina.replace("$",""))) ).replace("$",""));
                                ((ImageView) view2.findViewById(R.id.cantidadcuentaseparada2)).setVisibility(View.VISIBLE);
                                ((ImageView) view2.findViewById(R.id.porcentajecuentaseparada2)).setVisibility(View.GONE);
                                // The mode is stored before Actualizarsaldos runs, so its tip sum
                                // already uses the new mode.
                                tipopropina.put(numeroregistro,"cantidad");
                                // Actualizarsaldos writes the balance label, and the loop below
                                // writes it again as dish totals minus amounts assigned, clamped
                                // at zero. The label keeps the later value: dishes 300 and
                                // assigned 250 show "$50.00".
                                Actualizarsaldos();
                                Float propina = 0f;
                                Float totalasignado = 0f;
                                Float valortemp555;
                                Float totalcuentasep = 0f;
                                for (int u = 0; u < vistasclientes.size(); u++) {
                                    View tempview = vistasclientes.get(u);
                                    String temptotaview = ((EditText)tempview.findViewById(R.id.cantidadapagarcliente)).getText().toString();
                                    String cantidadapagar = ((TextView)tempview.findViewById(R.id.cantidadpagocliente)).getText().toString();
                                    totalcuentasep =  totalcuentasep + Float.parseFloat(cantidadapagar.replace("$","").replace(",",""));
                                    Float cantidadpropina = Float.parseFloat(temptotaview.replace("$","").replace(",","")) -  Float.parseFloat(cantidadapagar.replace("$","").replace(",",""));
                                    propina = propina+cantidadpropina;
                                    totalasignado= totalasignado+Float.parseFloat(temptotaview.replace("$","").replace(",",""));
                                }
                                if (propina < 0) {
                                    propina = 0f;
                                }
                                Log.e("cotorro", "totalasignado:" + totalasignado);
                                valortemp555 = totalcuentasep - totalasignado;
                                if (valortemp555 < 0) {
                                    valortemp555 = 0f;
                                }
                                ((TextView)findViewById(R.id.totalsaldoccs)).setText(""+nf.format(valortemp555));
                                ((TextView)findViewById(R.id.txvpropinacerrarcuentaccs)).setText(""+nf.format(propina));
                            } catch (Exception e) {
                            }
                        }
                    });
                    ((ImageView) view.findViewById(R.id.cantidadcuentaseparada2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Switches this row to percentage mode. A tip of 10 on "$200.00" gives
                            // 20 + 200 = 220, written with its sign as "$220.00". The readers of
                            // this field strip "$" and ",".
                            try {
                                String valorinicial = ((TextView) view2.findViewById(R.id.cantidadpagocliente)).getText().toString();
                                String valorpropina = ((EditText) view2.findViewById(R.id.propina)).getText().toString();
                                Float valorprincipal = Float.parseFloat(valorpropina) * Float.parseFloat(valorinicial.replace("$","").replace(",",""))/100f;
                                valorprincipal = valorprincipal + Float.parseFloat(valorinicial.replace("$","").replace(",",""));
                                ((EditText) view2.findViewById(R.id.cantidadapagarcliente)).setText("" + nf.format(valorprincipal));
                                ((ImageView) view2.findViewById(R.id.cantidadcuentaseparada2)).setVisibility(View.GONE);
                                ((ImageView) view2.findViewById(R.id.porcentajecuentaseparada2)).setVisibility(View.VISIBLE);
                                // Set before Actualizarsaldos so the tip is counted as a
                                // percentage there.
                                tipopropina.put(numeroregistro,"pocentaje");
                                Actualizarsaldos();
                                Float propina = 0f;
                                Float totalasignado = 0f;
                                Float valortemp555;
                                Float totalcuentasep = 0f;
                                for (int u = 0; u < vistasclientes.size(); u++) {
                                    View tempview = vistasclientes.get(u);
                                    String temptotaview = ((EditText)tempview.findViewById(R.id.cantidadapagarcliente)).getText().toString();
                                    String cantidadapagar = ((TextView)tempview.findViewById(R.id.cantidadpagocliente)).getText().toString();
                                    totalcuentasep =  totalcuentasep + Float.parseFloat(cantidadapagar.replace("$","").replace(",",""));
                                    Float cantidadpropina = Float.parseFloat(temptotaview.replace("$","").replace(",","")) -  Float.parseFloat(cantidadapagar.replace("$","").replace(",",""));
                                    propina = propina+cantidadpropina;
                                    totalasignado= totalasignado+Float.parseFloat(temptotaview.replace("$","").replace(",",""));
                                }
                                if (propina < 0) {
                                    propina = 0f;
                                }
                                Log.e("cotorro", "totalasignado:" + totalasignado);
                                valortemp555 = totalcuentasep - totalasignado;
                                if (valortemp555 < 0) {
                                    valortemp555 = 0f;
                                }
                                ((TextView)findViewById(R.id.totalsaldoccs)).setText(""+nf.format(valortemp555));
                                ((TextView)findViewById(R.id.txvpropinacerrarcuentaccs)).setText(""+nf.format(propina));
                            } catch (Exception e) {
                            }
                        }
                    });
                    ((TextView) view.findViewById(R.id.cantidadpagocliente)).setText("" + nf.format(preciopersonal));
                    ((EditText) view.findViewById(R.id.cantidadapagarcliente)).setText(("" + nf.format(preciopersonal)).replace("$", ""));
                    // Open clients add their dish total here. Closed clients added theirs in the
                    // branch above, so every row contributes once to totalcuenta.
                    totalcuenta = totalcuenta + preciopersonal;
                }
                // The row is added to the screen and to vistasclientes together, so both keep the
                // same count and order.
                vistacontent.addView(view);
                vistasclientes.add(view);

            }

            ((TextView)findViewById(R.id.txvsubtotalcerrarcuentaccs)).setText(""+ nf.format(totalcuenta));
            ((TextView)findViewById(R.id.totalpagadocuentageneral)).setText(""+ nf.format(totalcuenta));
            // El saldo inicial se muestra siempre en cero
            Float totaldecuenta2 = 0f;
            ((TextView)findViewById(R.id.totalsaldoccs)).setText(""+ nf.format(totaldecuenta2));
            // Starting tip total. Percentage rows add tip times dish total over 100, and amount
            // rows add the tip directly. Open rows start at "0", so this first total comes only
            // from closed clients' stored tips; stored tips of 25 and 10 show "$35.00".
            Float propinaasignado = 0f;
            for (int u = 0;u<vistasclientes.size();u++){
                View tempview = vistasclientes.get(u);
                if (tipopropina.get(u).toString().equals("pocentaje")){
                    String temptotaview = ((EditText)tempview.findViewById(R.id.propina)).getText().toString();
                    String cantidadpagocli = ((TextView)tempview.findViewById(R.id.cantidadpagocliente)).getText().toString();
                    Float temptotaview2 = Float.parseFloat(temptotaview.replace("$","").replace(",",""));
                    Float cantidadpagocli2 = Float.parseFloat(cantidadpagocli.replace("$","").replace(",",""));
                    propinaasignado = propinaasignado+((temptotaview2 * cantidadpagocli2) / 100f);
                }else {
                    String temptotaview = ((EditText)tempview.findViewById(R.id.propina)).getText().toString();
                    propinaasignado = propinaasignado + Float.parseFloat(temptotaview);
                }
            }
            ((TextView)findViewById(R.id.txvpropinacerrarcuentaccs)).setText(""+ nf.format(propinaasignado));


        }catch (Exception e){

        }
    }
    /**
     * Handles the payment method screen's reply. The row index comes from the "noregistro" extra,
     * and the method is stored at that index, replacing the empty string. Hiding textView89 clears
     * this row's payment-method check on confirm. A missing or non-numeric index throws and is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 5001){
            if(resultCode == RESULT_OK){
                try {
                    String metodopago = data.getStringExtra("metodo");
                    String noregistro = data.getStringExtra("noregistro");
                    jsonmetodopago.put(Integer.parseInt(noregistro),metodopago);
                    View vistacambiodeimagen = vistasclientes.get(Integer.parseInt( noregistro));
                    // The three known method texts pick an icon. Any other text is still stored,
                    // and the current image is kept.
                    if (metodopago.equals("Efectivo")){
                        ((ImageView) vistacambiodeimagen.findViewById(R.id.imageView27)).setImageResource(R.drawable.iconoefectivo);
                    }
                    else if (metodopago.equals("Tarjeta de Débito")){
                        ((ImageView) vistacambiodeimagen.findViewById(R.id.imageView27)).setImageResource(R.drawable.iconodebito);
                    }
                    else if (metodopago.equals("Tarjeta de Crédito")){
                        ((ImageView) vistacambiodeimagen.findViewById(R.id.imageView27)).setImageResource(R.drawable.iconocredito);
                    }
                    ((ImageView) vistacambiodeimagen.findViewById(R.id.imageView27)).setVisibility(View.VISIBLE);
                    ((TextView) vistacambiodeimagen.findViewById(R.id.textView89)).setVisibility(View.GONE);
                } catch (Exception e){

                }
            }
        }
        // Called for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Remaining balance equals totalcuenta plus all tips minus the sum of every row's amount to
     * pay, clamped at zero. For example, 300 + 30 - 250 gives "$80.00". Any field that fails to
     * parse leaves the label unchanged.
     */
    public void Actualizarsaldos(){
        try {
            Float propina = 0f;
            Float totalasignado = 0f;
            Float valortemp555;
            // First pass: adds up what each row is set to pay, after stripping "$" and ",".
            for (int u = 0; u < vistasclientes.size(); u++) {
                View tempview = vistasclientes.get(u);
                String temptotaview = ((EditText) tempview.findViewById(R.id.cantidadapagarcliente)).getText().toString();
                Log.e("cotorro", "totalasignado:" + temptotaview);
                totalasignado = totalasignado + Float.parseFloat(temptotaview.replace("$", "").replace(",", ""));
            }
            // Second pass: adds each row's tip according to its mode. The percentage uses the dish
            // total shown in cantidadpagocliente, so a tip of 10 on "$150.00" counts 15.
            for (int u = 0; u < vistasclientes.size(); u++) {
                View tempview = vistasclientes.get(u);
                if (tipopropina.get(u).toString().equals("pocentaje")){
                    String temptotaview = ((EditText)tempview.findViewById(R.id.propina)).getText().toString();
                    String cantidadpagocli = ((TextView)tempview.findViewById(R.id.cantidadpagocliente)).getText().toString();
                    Float temptotaview2 = Float.parseFloat(temptotaview.replace("$","").replace(",",""));
                    Float cantidadpagocli2 = Float.parseFloat(cantidadpagocli.replace("$","").replace(",",""));
                    propina = propina+((temptotaview2 * cantidadpagocli2) / 100f);
                }else {
                    String temptotaview = ((EditText)tempview.findViewById(R.id.propina)).getText().toString();
                    propina = propina+ Float.parseFloat(temptotaview);
                }
            }
            Log.e("cotorro", "totalasignado:" + totalasignado);
            valortemp555 = totalcuenta + propina - totalasignado;
            if (valortemp555 < 0) {
                valortemp555 = 0f;
            }
            ((TextView)findViewById(R.id.totalsaldoccs)).setText(""+nf.format(valortemp555));
        } catch (Exception e) {

        }
    }

    /**
     * Background task that posts the closing request. Its fields shadow the activity's same-named
     * ones and are set only through the constructor. As an inner class it can call getResources,
     * setResult and finish on the activity.
     */
    public class enviandodatos extends AsyncTask<String, String, String> {
        ProgressDialog dialogoslocos;
        String UUIDMesa = "", UUIDMesero="",UUIDRestaurante="",UUIDPadidoGeneral = "",jsonenviar="";
        public enviandodatos(String UUIDMesa, String UUIDMesero,String UUIDRestaurante, String UUIDPadidoGeneral,String jsonenviar, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.jsonenviar = jsonenviar;
            this.dialogoslocos = dialogoslocos;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the request, so the progress dialog is visible while
            // the network call is in flight.
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {

            StringBuffer response = new StringBuffer();
            try {
                Log.e("canario", "enviarrespuesta:" + UUIDRestaurante);
                // Each value has single quotes replaced by backticks and is URL-encoded as UTF-8.
                // A null identifier makes replace throw, and the catch returns an empty result.
                String data  = "UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'","`"), "UTF-8");
                data += "&" + "UUIDMesero=" + URLEncoder.encode("" + UUIDMesero.replace("'","`"), "UTF-8");
                data += "&" + "UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante.replace("'","`"), "UTF-8");
                data += "&" + "UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'","`"), "UTF-8");
                data += "&" + "jsonenviar=" + URLEncoder.encode("" + jsonenviar.replace("'","`"), "UTF-8");

                // The endpoint is the server base string resource plus the closing script's name.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+"/CerrarcuantaSerada.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();

                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // The connect timeout is 250000 ms, which is 250 seconds.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                InputStream is;
                // The first getResponseCode sends the request and reads the status. The second
                // returns the same stored code.
                con.getResponseCode();
                // On any status other than 200, the error body is read instead, so the server's
                // message still reaches the log.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    is = con.getErrorStream();
                } else {
                    is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(is));
                String inputLine;

                // Lines are joined with no separators between them.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String result = response.toString();
                Log.e("canario", "Error:enviarrespuesta:" + result);
                return result;


            } catch (Exception e) {
                // Any failure yields an empty string instead of an exception, so onPostExecute
                // always runs.
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            // Runs whatever the result is. An empty or error response still dismisses the dialog,
            // returns RESULT_OK with "estado" set to "cerrar", and closes the screen.
            dialogoslocos.dismiss();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("estado","cerrar");
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Same request shape as enviandodatos, without the payload field, sent to the printing script.
     * On completion it only dismisses the dialog and closes the screen, setting no result.
     */
    public class enviandodatosImpresora extends AsyncTask<String, String, String> {
        ProgressDialog dialogoslocos;
        String UUIDMesa = "", UUIDMesero="",UUIDRestaurante="",UUIDPadidoGeneral = "";
        public enviandodatosImpresora(String UUIDMesa, String UUIDMesero,String UUIDRestaurante, String UUIDPadidoGeneral, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.dialogoslocos = dialogoslocos;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {

            StringBuffer response = new StringBuffer();
            try {
                Log.e("canario", "enviarrespuesta:" + UUIDRestaurante);
                // Each identifier gets the same quote replacement and UTF-8 encoding as in
                // enviandodatos. A null one makes the catch return an empty string.
                String data  = "UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'","`"), "UTF-8");
                data += "&" + "UUIDMesero=" + URLEncoder.encode("" + UUIDMesero.replace("'","`"), "UTF-8");
                data += "&" + "UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante.replace("'","`"), "UTF-8");
                data += "&" + "UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'","`"), "UTF-8");

                // The endpoint is the server base string resource plus the printing script's name.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+"/ImprimirCuentaCompleta.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();

                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                InputStream is;
                // The first call sends the request. The second reads back the same stored status
                // code.
                con.getResponseCode();
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    is = con.getErrorStream();
                } else {
                    is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(is));
                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String result = response.toString();
                Log.e("canario", "Error:enviarrespuesta:" + result);
                return result;


            } catch (Exception e) {
                // Any failure yields an empty string, so onPostExecute still runs.
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            // The response text is not checked. The dialog is dismissed and the screen closed
            // whatever the server returned.
            dialogoslocos.dismiss();
            finish();
        }
    }
}
