/*
 * Collects one payment for an order in a dialog-styled Activity and hands the amount, tip, total
 * and chosen payment method back to the caller as a result Intent. onCreate reads the order id,
 * remaining balance, tip mode and default tip from Intent extras and shows the balance as an
 * absolute amount, red when it is negative. The tip and total are recomputed by key listeners on
 * the amount and tip fields, by the tip-mode icon and just before accepting. The results go into
 * hidden TextViews, which the accept handler reads back. The payment tiles set MedioPago, accept
 * returns "Aceptada" for card or cash, and cancel returns "Cancelada". Three inner AsyncTasks POST
 * form data to server scripts under the urlserver resource and then finish the Activity.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jpvs0101.currencyfy.Currencyfy;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in fields shared between onCreate's listeners and the inner AsyncTasks, which
 * read them and the views from the background or post-execute callbacks.
 */
public class AlertPagoCombinado extends Activity {
    EditText edtcantidaddepago;
    /**
     * Parsed as a JSON array by MandandoCancelaciondesdeWeb and MandandoErrordesdeWeb, which read
     * its elements 0, 1, 2 and 5; a parse failure there is caught, logged, and the task returns an
     * empty string.
     */
    String JSOnPagoRecibidoInicio="";

    /**
     * Empty until a payment tile is tapped; the accept handler compares it against exact literals,
     * so tile handlers and the accept checks must use identical spelling, accents included.
     */
    String MedioPago = "";
    /**
     * Raw tip-mode extra from the caller; only the exact string "1" makes the tip section visible.
     */
    String TipoPropina="";
    String UUIDPedidoGeneral="";
    String UUIDEmpelado="";
    /**
     * Must hold a numeric string such as "-25.5"; onCreate parses it with Float.parseFloat with no
     * guard, so a missing or non-numeric extra throws during onCreate.
     */
    String CantidadRestante="";
    /**
     * 1 means the tip field is a percentage of the amount, 2 means it is a fixed money amount; it
     * starts at 1 whatever the TipoPropina extra says and is flipped only by the tip icon.
     */
    int tipopropina=1;
    /**
     * Initial value is overwritten in onCreate by the "Cantidadpropina" extra, which prefills the
     * tip field.
     */
    String Cantidadpropinadefault="0";
    /**
     * Read from the application Session in onCreate and sent as IDRestaurante by
     * PagoRealizadodesdeWeb.
     */
    String UUIDRestaurante;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, otherwise every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aalertdialogpagocombinado);
        // Taps outside the dialog do not close it, so the only exits are the accept and cancel
        // buttons or one of the AsyncTasks finishing.
        setFinishOnTouchOutside(false);
        // The application object must be the Session subclass; otherwise this cast throws
        // ClassCastException.
        UUIDEmpelado=((Session) this.getApplicationContext()).getUUIDEmpleado();
        UUIDRestaurante=((Session) this.getApplicationContext()).getUUIDRestaurante();
        edtcantidaddepago=(EditText)findViewById(R.id.cantidadpagocliente2);
        // Extra keys must match the caller's keys exactly as written, including
        // "UUIDPadidoGeneral".
        UUIDPedidoGeneral=getIntent().getStringExtra("UUIDPadidoGeneral");
        CantidadRestante=getIntent().getStringExtra("CantidadRestante");
        TipoPropina=getIntent().getStringExtra("TipoPropina");
        Cantidadpropinadefault=getIntent().getStringExtra("Cantidadpropina");

        Log.e("TipoPropina",""+TipoPropina);

        // A missing TipoPropina extra makes this equals call throw; the tip field is prefilled in
        // both branches, so a hidden tip section still feeds its default into every recalculation.
        if(TipoPropina.equals("1")) {
            ViewGroup layout = (ViewGroup) findViewById(R.id.vistapropina);
            layout.setVisibility(View.VISIBLE);
            ((EditText)findViewById(R.id.propinacuentaweb)).setText(""+Cantidadpropinadefault);
        }else{
            ViewGroup layout = (ViewGroup) findViewById(R.id.vistapropina);
            layout.setVisibility(View.GONE);
            ((EditText)findViewById(R.id.propinacuentaweb)).setText(""+Cantidadpropinadefault);

        }


        ((TextView)findViewById(R.id.textView124)).setText( Currencyfy.currencyfy(new Locale("es","mx"),Float.parseFloat(CantidadRestante.replace("-", ""))));
        // The minus sign was stripped above for display, so colour alone shows the sign: "-25.5"
        // is shown as 25.50 in red, "40" as 40.00 in black.
        if( Float.parseFloat(CantidadRestante)>=0){
            ((TextView)findViewById(R.id.textView124)).setTextColor(0xFF000000);
            ((EditText)findViewById(R.id.propinacuentaweb)).setText(""+Cantidadpropinadefault);

        }else {
            ((EditText)findViewById(R.id.propinacuentaweb)).setText(""+Cantidadpropinadefault);

            ((TextView) findViewById(R.id.textView124)).setTextColor(0xFFFF0000);
        }


        // Tapping the icon switches how the same tip number is read and recomputes at once, so the
        // totals never reflect the previous mode.
        ImageView imagenclick = (ImageView)findViewById(R.id.imageView35);
        imagenclick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggle between mode 2 (money, dinero icon) and mode 1 (percentage, porcentaje
                // icon).
                if(tipopropina==2){
                    tipopropina=1;
                    ((ImageView)findViewById(R.id.imageView35)).setImageResource(R.drawable.iconoporcentajeboton);
                }else{
                    tipopropina=2;
                    ((ImageView)findViewById(R.id.imageView35)).setImageResource(R.drawable.iconodineroboton);
                }
                // Worked example: amount 200 and tip 10 gives tip money 200*(10/100)=20 and total
                // 220 in mode 1, or tip 10 and total 210 in mode 2. Any exception leaves the
                // previous totals in place.
                try {

                    Float cantidadtotal=Float.parseFloat(edtcantidaddepago.getText().toString());
                    String tempvalor=((EditText)findViewById(R.id.propinacuentaweb)).getText().toString();
                    // A blank tip counts as 0, but the amount gets no such default, so a blank
                    // amount throws NumberFormatException and is only logged.
                    if(tempvalor.trim().replace(" ","").equals("")){
                        tempvalor="0";
                    }

                    Log.e("PAgocombinado","1");
                    Float propinacuentaweb=Float.parseFloat(tempvalor);
                    if(tipopropina==2){
                        ((TextView)findViewById(R.id.propinadinerohiddenpagoconv)).setText(""+propinacuentaweb);
                        // Fixed-amount mode: the tip is added as typed.
                        cantidadtotal=cantidadtotal+propinacuentaweb;
                    }else{
                        ((TextView)findViewById(R.id.propinadinerohiddenpagoconv)).setText(""+cantidadtotal*(propinacuentaweb/100));
                        // The percentage is taken from the amount before it is reassigned, so the
                        // tip is never compounded on itself.
                        cantidadtotal=cantidadtotal+(cantidadtotal*(propinacuentaweb/100));
                    }
                    // totalhidden keeps the raw float string that accept returns as TotalFinal;
                    // totalcuentaweb and totalrestante show the same number formatted in the es-MX
                    // locale.
                    Log.e("PAgocombinado","2");

                    ((TextView)findViewById(R.id.totalhidden)).setText(""+cantidadtotal);
                    ((TextView)findViewById(R.id.totalcuentaweb)).setText( Currencyfy.currencyfy(new Locale("es","mx"),cantidadtotal));

                    ((TextView)findViewById(R.id.totalrestanteh)).setText(""+cantidadtotal);
                    ((TextView)findViewById(R.id.totalrestante)).setText( Currencyfy.currencyfy(new Locale("es","mx"),cantidadtotal));
                    Log.e("PAgocombinado","3");

                }catch (Exception fr){
                    // Parse and lookup failures end here, so typing partial input such as "."
                    // never crashes the dialog.
                    Log.e("PAgocombinado",""+fr.toString());}

            }
        });



        // Held in a local variable, not an inline listener, because the accept handler calls it
        // directly to refresh the totals before reading them.
        View.OnKeyListener recalculo = new View.OnKeyListener() {
            // Called for both key down and key up of hardware keys, before the EditText handles
            // them, so only the key-up pass sees the new character. Software keyboards generally
            // do not deliver these events. Toggling the tip icon and accepting are the other paths
            // that recompute.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same computation as the icon handler: amount plus tip, in the mode held by
                // tipopropina.
                try {

                    Float cantidadtotal=Float.parseFloat(edtcantidaddepago.getText().toString());
                    String tempvalor=((EditText)findViewById(R.id.propinacuentaweb)).getText().toString();
                    if(tempvalor.trim().replace(" ","").equals("")){
                        tempvalor="0";
                    }

                    Log.e("PAgocombinado","1");
                    Float propinacuentaweb=Float.parseFloat(tempvalor);
                    if(tipopropina==2){
                        ((TextView)findViewById(R.id.propinadinerohiddenpagoconv)).setText(""+propinacuentaweb);
                        cantidadtotal=cantidadtotal+propinacuentaweb;
                    }else{
                        ((TextView)findViewById(R.id.propinadinerohiddenpagoconv)).setText(""+cantidadtotal*(propinacuentaweb/100));
                        cantidadtotal=cantidadtotal+(cantidadtotal*(propinacuentaweb/100));
                    }
                    Log.e("PAgocombinado","2");

                    ((TextView)findViewById(R.id.totalhidden)).setText(""+cantidadtotal);
                    ((TextView)findViewById(R.id.totalcuentaweb)).setText( Currencyfy.currencyfy(new Locale("es","mx"),cantidadtotal));

                    ((TextView)findViewById(R.id.totalrestanteh)).setText(""+cantidadtotal);
                    ((TextView)findViewById(R.id.totalrestante)).setText( Currencyfy.currencyfy(new Locale("es","mx"),cantidadtotal));
                    Log.e("PAgocombinado","3");

                }catch (Exception fr){
                    Log.e("PAgocombinado",""+fr.toString());}
                // Returning false lets the EditText still handle the key, so typing keeps working;
                // true would swallow every keystroke.
                return false;
            }
        };
        ((EditText)findViewById(R.id.cantidadpagocliente2)).setOnKeyListener(recalculo);
        ((EditText)findViewById(R.id.propinacuentaweb)).setOnKeyListener(new View.OnKeyListener() {
            // Separate listener on the tip field with the same computation as recalculo, so
            // editing the tip refreshes the totals too.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reads the amount fresh from edtcantidaddepago, so a change in either field
                // yields a total built from both current values.
                try {

                    Float cantidadtotal=Float.parseFloat(edtcantidaddepago.getText().toString());
                    String tempvalor=((EditText)findViewById(R.id.propinacuentaweb)).getText().toString();
                    if(tempvalor.trim().replace(" ","").equals("")){
                        tempvalor="0";
                    }

                    Log.e("PAgocombinado","1");
                    Float propinacuentaweb=Float.parseFloat(tempvalor);
                    if(tipopropina==2){
                        ((TextView)findViewById(R.id.propinadinerohiddenpagoconv)).setText(""+propinacuentaweb);
                        cantidadtotal=cantidadtotal+propinacuentaweb;
                    }else{
                        ((TextView)findViewById(R.id.propinadinerohiddenpagoconv)).setText(""+cantidadtotal*(propinacuentaweb/100));
                        cantidadtotal=cantidadtotal+(cantidadtotal*(propinacuentaweb/100));
                    }
                    Log.e("PAgocombinado","2");

                    ((TextView)findViewById(R.id.totalhidden)).setText(""+cantidadtotal);
                    ((TextView)findViewById(R.id.totalcuentaweb)).setText( Currencyfy.currencyfy(new Locale("es","mx"),cantidadtotal));

                    ((TextView)findViewById(R.id.totalrestanteh)).setText(""+cantidadtotal);
                    ((TextView)findViewById(R.id.totalrestante)).setText( Currencyfy.currencyfy(new Locale("es","mx"),cantidadtotal));
                    Log.e("PAgocombinado","3");

                }catch (Exception fr){
                    Log.e("PAgocombinado",""+fr.toString());}
                // False keeps the tip field editable, as in recalculo.
                return false;
            }
        });



        ((Button) findViewById(R.id.button10)).setOnClickListener(new ViewGroup.OnClickListener() {
            // Cancel hides both buttons before finishing so a second tap cannot fire either
            // action.
            @Override
            public void onClick(View v) {
                ((Button) findViewById(R.id.button9)).setVisibility(View.GONE);
                ((Button) findViewById(R.id.button10)).setVisibility(View.GONE);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result","Cancelada");

                // Cancellation still uses RESULT_OK; the caller must tell accept and cancel apart
                // by the "result" extra, not by the result code.
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        });

        ((Button) findViewById(R.id.button9)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an empty amount the tap does nothing and shows no message.
                if(!edtcantidaddepago.getText().toString().equals("")) {
                    // Software keyboards send no key events, so the totals are recomputed here.
                    recalculo.onKey(edtcantidaddepago, KeyEvent.KEYCODE_UNKNOWN, null);
                    // The three card methods share one branch, which looks up terminal flags in
                    // the local database before returning the same extras as cash.
                    if (MedioPago.equals("Tarjeta de Crédito")
                            || MedioPago.equals("Tarjeta de Débito")
                            || MedioPago.equals("American Express") ) {

                        try {
                            // Opens the app's local SQLite database through the project helper
                            // under the database name shown.
                            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(AlertPagoCombinado.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                            SQLiteDatabase bd = admin.getWritableDatabase();
                            Cursor fila2 = null;
                            try {
                            // Reads the CerrarCuentaNetPay and CerrarCuentaGetNet columns of the
                            // first login row; the first value is only logged here and does not
                            // change which result is returned.
                            fila2 = bd.rawQuery("select CerrarCuentaNetPay,CerrarCuentaGetNet from login", null);

                            // An empty login table skips the read; a null column makes trim throw,
                            // which the outer catch logs.
                            if (fila2.moveToFirst()) {
                                String pagonetpayactivado = fila2.getString(0).trim();
                                fila2.getString(1).trim();
                                Log.e("DataBase","pagoconnetpay=="+pagonetpayactivado);
                            }
                            } finally {
                                // The finally block closes the cursor and the database even when
                                // the query or the reads throw.
                                if (fila2 != null) {
                                    fila2.close();
                                }
                                bd.close();
                            }

                        } catch (Exception fr) {
                            // Database errors are logged and do not block returning the payment
                            // below.
                            Log.e("DataBase", "error::" + fr.toString());
                        }
                        // Cantidad is the typed amount without tip, TotalFinal includes the tip,
                        // and TipoPropina is the current mode (1 or 2), not the extra received in
                        // onCreate.
                        try {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result","Aceptada");
                            returnIntent.putExtra("Cantidad", "" + edtcantidaddepago.getText().toString());
                            returnIntent.putExtra("MetodoPago", "" + MedioPago);
                            returnIntent.putExtra("PropinaDinero", "" + ((TextView)findViewById(R.id.propinadinerohiddenpagoconv)).getText());
                            // PropinaPorcentaje is the raw tip-field text whatever the mode, so in
                            // mode 2 it holds a money amount.
                            returnIntent.putExtra("PropinaPorcentaje", "" + ((TextView)findViewById(R.id.propinacuentaweb)).getText());
                            returnIntent.putExtra("TipoPropina", "" + tipopropina);
                            returnIntent.putExtra("TotalFinal", "" + ((TextView)findViewById(R.id.totalhidden)).getText().toString());

                            setResult(Activity.RESULT_OK,returnIntent);
                            finish();
                        } catch (Exception fr) {
                            // the dialog stays open if the result cannot be returned
                        }
                    }else{
                        // Cash skips the database lookup and returns the same set of extras as the
                        // card branch.
                        if (MedioPago.equals("Efectivo")) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result", "Aceptada");
                            returnIntent.putExtra("Cantidad", "" + edtcantidaddepago.getText().toString());
                            returnIntent.putExtra("MetodoPago", "" + MedioPago);
                            returnIntent.putExtra("PropinaDinero", "" + ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).getText());
                            returnIntent.putExtra("PropinaPorcentaje", "" + ((TextView) findViewById(R.id.propinacuentaweb)).getText());
                            returnIntent.putExtra("TipoPropina", "" + tipopropina);
                            returnIntent.putExtra("TotalFinal", "" + ((TextView) findViewById(R.id.totalhidden)).getText().toString());

                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }else{


                            // Reached when no tile has been tapped, leaving MedioPago empty; the
                            // warning only closes itself and the payment dialog stays open.
                            new SweetAlertDialog(AlertPagoCombinado.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Seleccionar Metodo de Pago")
                                    .setContentText("")
                                    .setConfirmText("Aceptar")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();

                        }
                    }
                }

            }
        });



        ((ViewGroup) findViewById(R.id.efectivoboton)).setOnClickListener(new ViewGroup.OnClickListener() {
            // Clears the highlight on the other tiles and highlights the tapped one, so one tile
            // at a time shows the rounded border.
            @Override
            public void onClick(View v) {
                // Must equal the "Efectivo" literal checked by the accept handler.
                MedioPago="Efectivo";
                ((ViewGroup) findViewById(R.id.tarjetaamericanboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.pagoconvinadoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setBackground(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinado.this, R.drawable.borde_redondo));
                } else {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinado.this, R.drawable.borde_redondo));
                }
            }
        });
        ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setOnClickListener(new ViewGroup.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must equal the debit literal checked by the accept handler, accent included.
                MedioPago="Tarjeta de Débito";
                ((ViewGroup) findViewById(R.id.tarjetaamericanboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.pagoconvinadoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.efectivoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setBackground(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinado.this, R.drawable.borde_redondo));
                } else {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinado.this, R.drawable.borde_redondo));
                }
            }
        });
        ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setOnClickListener(new ViewGroup.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must equal the credit literal checked by the accept handler, accent included.
                MedioPago="Tarjeta de Crédito";
                ((ViewGroup) findViewById(R.id.tarjetaamericanboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.pagoconvinadoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.efectivoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setBackground(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinado.this, R.drawable.borde_redondo));
                } else {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinado.this, R.drawable.borde_redondo));
                }
            }
        });
        ((ViewGroup) findViewById(R.id.tarjetaamericanboton)).setOnClickListener(new ViewGroup.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must equal the "American Express" literal checked by the accept handler.
                MedioPago="American Express";
                ((ViewGroup) findViewById(R.id.pagoconvinadoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.efectivoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setBackground(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinado.this, R.drawable.borde_redondo));
                } else {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinado.this, R.drawable.borde_redondo));
                }
            }
        });

    }

    /**
     * Only logs and delegates to the base class; nothing here reacts to results of Activities
     * started from this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("PagodesdeWeb","Entre");

        super.onActivityResult(requestCode, resultCode, data);
    }


    String jsonrespuesta="";
    /**
     * Takes a JSON object response string and a transaction folio, shows the given dialog, and
     * POSTs them with the restaurant and order ids to PagoRealizadodesdeWeb2.php. It then returns
     * the same "Aceptada" result as the accept button.
     */
    public class PagoRealizadodesdeWeb extends AsyncTask<String,String,String> {
        String JSONResponse="";
        String Foliotransaccion="";
        SweetAlertDialog pDialog;
        public PagoRealizadodesdeWeb(String extra, String extra1, SweetAlertDialog sweetAlertDialog) {
            JSONResponse=extra;
            Foliotransaccion=extra1;
            pDialog=sweetAlertDialog;
        }


        /**
         * Runs on the UI thread before doInBackground, so the progress dialog is visible for the
         * whole request.
         */
        protected void onPreExecute() {
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();

            try {

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.getDefault());
                String currentDateandTime2 = sdf2.format(new Date());
                Log.e("cancelandopago","Entre 333");
                // JSONResponse must be a JSON object with "success" and "message" keys; a missing
                // key makes get throw JSONException, which is caught and yields "".
                JSONObject temprecividonetpay=new JSONObject(JSONResponse);
                // Each value has apostrophes replaced by backticks before UTF-8 URL encoding, and
                // the pairs are joined with & into an x-www-form-urlencoded body.
                String data = "JSONResponse=" + URLEncoder.encode("" + JSONResponse.replace("'","`"), "UTF-8")
                        + "&IDRestaurante=" + URLEncoder.encode("" +UUIDRestaurante.replace("'","`"), "UTF-8")
                        + "&UUIDPadidoGeneral=" + URLEncoder.encode("" +UUIDPedidoGeneral.replace("'","`"), "UTF-8")
                        + "&Estatusnetpay=" + URLEncoder.encode("" + temprecividonetpay.get("success").toString().replace("'","`"), "UTF-8")
                        + "&mesnajenetpay=" + URLEncoder.encode("" + temprecividonetpay.get("message").toString().replace("'","`"), "UTF-8")
                        + "&Foliotransaccion=" + URLEncoder.encode("" + Foliotransaccion.replace("'","`"), "UTF-8");
                // The base address comes from the urlserver string resource, so the endpoint
                // changes per build without code edits.
                URL url = new URL(getResources().getString(R.string.urlserver)+"/restaurante1/PagoRealizadodesdeWeb2.php");

                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Tybutton4pe", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // The connect timeout is 250000 ms, about four minutes.
                con.setConnectTimeout(250000);
                DataOutputStream wr1 = new DataOutputStream(con.getOutputStream());
                wr1.writeBytes(data);
                wr1.flush();
                wr1.close();
                // getResponseCode sends the request and blocks until the status line arrives.
                int responseCode = con.getResponseCode();
                InputStream inputStream;
                // For any non-200 status the error stream is read instead, so a server error body
                // is still returned as text.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;

                // Lines are appended without separators, so a multi-line response comes back as
                // one line.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                final String json = response.toString();
                Log.e("cancelandopago","Entre 444"+json);
                Log.e("acaros", "res" + json);
                return json;
            } catch (Exception fr) {
                // Any network, JSON or encoding failure lands here and the task returns an empty
                // string.
                Log.e("cancelandopago", "result::" + fr.toString());

            }
            return "";
        }

        /**
         * The server reply in result is ignored: the caller gets "Aceptada" with the current field
         * values whether or not the POST succeeded.
         */
        public void onPostExecute(String result) {

            Intent returnIntent = new Intent();
            returnIntent.putExtra("result","Aceptada");
            returnIntent.putExtra("Cantidad", "" + edtcantidaddepago.getText().toString());
            returnIntent.putExtra("MetodoPago", "" + MedioPago);
            returnIntent.putExtra("PropinaDinero", "" + ((TextView)findViewById(R.id.propinadinerohiddenpagoconv)).getText());
            returnIntent.putExtra("PropinaPorcentaje", "" + ((TextView)findViewById(R.id.propinacuentaweb)).getText());
            returnIntent.putExtra("TipoPropina", "" + tipopropina);
            returnIntent.putExtra("TotalFinal", "" + ((TextView)findViewById(R.id.totalhidden)).getText().toString());

            setResult(Activity.RESULT_OK,returnIntent);
            finish();

            // Dismissed after finish because finish only schedules the Activity's teardown, so the
            // window is still attached here.
            pDialog.dismiss();
        }

    }

    /**
     * Sends an error report to ErrorPagoWebMesero.php, taking the restaurant id, order id, random
     * folio and ID from elements 1, 2, 5 and 0 of JSOnPagoRecibidoInicio. It then closes the
     * dialog.
     */
    public class MandandoCancelaciondesdeWeb extends AsyncTask<String,String,String> {
        String JSONResponse="";
        String Foliotransaccion="";
        SweetAlertDialog pDialog;
        public MandandoCancelaciondesdeWeb(String extra, String extra1, SweetAlertDialog sweetAlertDialog) {
            JSONResponse=extra;
            Foliotransaccion=extra1;
            pDialog=sweetAlertDialog;
        }


        protected void onPreExecute() {
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();

            try {

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.getDefault());
                String currentDateandTime2 = sdf2.format(new Date());
                Log.e("cancelandopago","Entre 444"+JSOnPagoRecibidoInicio);
                // The array needs at least six elements; fewer makes get throw, which is caught
                // and yields "".
                JSONArray tempjsonrecivido=new JSONArray(JSOnPagoRecibidoInicio);
                // JSONResponse is sent encoded but not parsed, so here it need not be valid JSON.
                String data = "JSONResponse=" + URLEncoder.encode("" + JSONResponse.replace("'","`"), "UTF-8")
                        + "&IDRestaurante=" + URLEncoder.encode("" + tempjsonrecivido.get(1).toString().replace("'","`"), "UTF-8")
                        + "&UUIDPadidoGeneral=" + URLEncoder.encode("" + tempjsonrecivido.get(2).toString().replace("'","`"), "UTF-8")
                        + "&FolioRandomPagoWeb=" + URLEncoder.encode("" + tempjsonrecivido.get(5).toString().replace("'","`"), "UTF-8")
                        + "&ID=" + URLEncoder.encode("" + tempjsonrecivido.get(0).toString().replace("'","`"), "UTF-8")
                        + "&Foliotransaccion=" + URLEncoder.encode("" + Foliotransaccion.replace("'","`"), "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserver)+"/restaurante1/ErrorPagoWebMesero.php");

                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Tybutton4pe", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr1 = new DataOutputStream(con.getOutputStream());
                wr1.writeBytes(data);
                wr1.flush();
                wr1.close();
                int responseCode = con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                final String json = response.toString();
                Log.e("acaros", "res" + json);
                return json;
            } catch (Exception fr) {
                Log.e("cancelandopago", "result::" + fr.toString());

            }
            return "";
        }

        /**
         * Finishes without setResult, so the caller receives RESULT_CANCELED with no data Intent,
         * unlike the other two tasks.
         */
        public void onPostExecute(String result) {

            finish();
            pDialog.dismiss();
        }

    }

    /**
     * Combines both other tasks' payloads: the array fields from JSOnPagoRecibidoInicio plus
     * "success" and "message" from JSONResponse, posted to ErrorPagoWeb.php. It then returns
     * "Cancelada".
     */
    public class MandandoErrordesdeWeb extends AsyncTask<String,String,String> {
        String JSONResponse="";
        String Foliotransaccion="";
        SweetAlertDialog pDialog;
        public MandandoErrordesdeWeb(String extra, String extra1, SweetAlertDialog sweetAlertDialog) {
            JSONResponse=extra;
            Foliotransaccion=extra1;
            pDialog=sweetAlertDialog;
        }


        protected void onPreExecute() {
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();

            try {

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.getDefault());
                String currentDateandTime2 = sdf2.format(new Date());
                // Both parses must succeed before any data is sent; either failure skips the POST
                // and returns "".
                JSONArray tempjsonrecivido=new JSONArray(JSOnPagoRecibidoInicio);
                JSONObject temprecividonetpay=new JSONObject(JSONResponse);
                String data = "JSONResponse=" + URLEncoder.encode("" + JSONResponse.replace("'","`"), "UTF-8")
                        + "&IDRestaurante=" + URLEncoder.encode("" + tempjsonrecivido.get(1).toString().replace("'","`"), "UTF-8")
                        + "&UUIDPadidoGeneral=" + URLEncoder.encode("" + tempjsonrecivido.get(2).toString().replace("'","`"), "UTF-8")
                        + "&FolioRandomPagoWeb=" + URLEncoder.encode("" + tempjsonrecivido.get(5).toString().replace("'","`"), "UTF-8")
                        + "&ID=" + URLEncoder.encode("" + tempjsonrecivido.get(0).toString().replace("'","`"), "UTF-8")
                        + "&Estatusnetpay=" + URLEncoder.encode("" + temprecividonetpay.get("success").toString().replace("'","`"), "UTF-8")
                        + "&mesnajenetpay=" + URLEncoder.encode("" + temprecividonetpay.get("message").toString().replace("'","`"), "UTF-8")
                        + "&Foliotransaccion=" + URLEncoder.encode("" + Foliotransaccion.replace("'","`"), "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserver)+"/restaurante1/ErrorPagoWeb.php");

                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Tybutton4pe", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr1 = new DataOutputStream(con.getOutputStream());
                wr1.writeBytes(data);
                wr1.flush();
                wr1.close();
                int responseCode = con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                final String json = response.toString();
                Log.e("cancelandopago","Entre 444"+json);

                Log.e("acaros", "res" + json);
                return json;
            } catch (Exception fr) {
                Log.e("cancelandopago", "result::" + fr.toString());

            }
            return "";
        }

        /**
         * The server reply is ignored and the caller receives "Cancelada" under RESULT_OK, the
         * same shape as the cancel button.
         */
        public void onPostExecute(String result) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result","Cancelada");

            setResult(Activity.RESULT_OK,returnIntent);
            finish();

            pDialog.dismiss();


        }

    }

}
