/*
 * Shows the summary of an order paid through the web and lets staff close it on the server.
 * onCreate reads the order's amounts and ids from intent extras and the restaurant id from the
 * Session application object. It then shows the payment method, tip percentage, subtotal and
 * total, and wires three buttons. Only button4 does work: after a confirmation dialog it runs
 * CerrarlaCuenta, which posts the order and restaurant ids and then finishes the activity with
 * RESULT_OK and "estado" = "eliminado". The other two buttons just finish, leaving the caller with
 * RESULT_CANCELED.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jpvs0101.currencyfy.Currencyfy;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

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

public class CerrarCuentaWebPagada extends Activity {
    /**
     * The initial "" values are replaced in onCreate by getStringExtra, which yields null for any
     * extra the caller did not send.
     */
    String UUIDMesa = "", UUIDMesero = "", UUIDRestaurante = "", UUIDPadidoGeneral = "";
    String JsonCompleto = "";
    String Costototal = "";
    int tipopropina = 1;
    String MedioPago = "";
    String TotalFinal = "", TotalConDescuento = "", TotalFacturado = "", TotalDescuentoPropina = "";
    String UUIDEmpleadoDescuento, MetodoPago = "";
    String NombreEmpledoDescuento, MotivoCondonacion, PropinaDinero = "", PropinaPorcentaje = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cerrar_cuenta_web_pagada);
        this.UUIDMesa = getIntent().getStringExtra("UUIDMesa");
        this.UUIDMesero = getIntent().getStringExtra("UUIDMesero");
        // The restaurant id comes from the application-wide Session rather than the intent, and
        // CerrarlaCuenta later reads it through the outer instance.
        this.UUIDRestaurante = ((Session) getApplicationContext()).getUUIDRestaurante();
        this.UUIDPadidoGeneral = getIntent().getStringExtra("UUIDPadidoGeneral");
        this.JsonCompleto = getIntent().getStringExtra("JsonCompleto");
        this.Costototal = getIntent().getStringExtra("Costototal");
        this.TotalFinal = getIntent().getStringExtra("TotalFinal");
        this.TotalConDescuento = getIntent().getStringExtra("TotalConDescuento");
        this.TotalFacturado = getIntent().getStringExtra("TotalFacturado");
        this.TotalDescuentoPropina = getIntent().getStringExtra("TotalDescuentoPropina");
        this.MetodoPago = getIntent().getStringExtra("MetodoPago");
        this.PropinaDinero = getIntent().getStringExtra("PropinaDinero");
        this.PropinaPorcentaje = getIntent().getStringExtra("PropinaPorcentaje");
        // The payment method must be present. Debit shows only the debit container, credit shows
        // only the credit one, and any other value leaves both as the layout sets them.
        if (this.MetodoPago.equals("Tarjeta de Débito")) {
            ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setVisibility(View.VISIBLE);
            ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setVisibility(View.GONE);
        } else if (this.MetodoPago.equals("Tarjeta de Crédito")) {
            ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setVisibility(View.GONE);
            ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setVisibility(View.VISIBLE);
        }
        Button regresar = (Button) findViewById(R.id.botoncerraralertasempleados);
        regresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CerrarCuentaWebPagada.this.finish();
            }
        });
        EditText tipodepropina = (EditText) findViewById(R.id.propinacuentaweb);
        // The tip percentage is shown as sent. The next two lines need Costototal and
        // TotalDescuentoPropina to be numeric strings, since Float.parseFloat throws otherwise.
        // They are formatted as currency with the es-MX locale, the subtotal from Costototal and
        // the total from TotalDescuentoPropina.
        tipodepropina.setText(this.PropinaPorcentaje);
        ((TextView) findViewById(R.id.subtotalcuentaweb)).setText(Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(this.Costototal)));
        ((TextView) findViewById(R.id.totalcuentaweb)).setText("" + Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(this.TotalDescuentoPropina)));
        // This button only closes the screen, like the back button, and makes no request.
        Button enviarinfo = (Button) findViewById(R.id.button6);
        enviarinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CerrarCuentaWebPagada.this.finish();
            }
        });
        Button cerrarcuenta = (Button) findViewById(R.id.button4);
        cerrarcuenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation shows the payment method as its text. "Si" replaces it with a
                // progress dialog and starts the close, while "No" just dismisses it.
                new SweetAlertDialog(CerrarCuentaWebPagada.this, SweetAlertDialog.WARNING_TYPE).setTitleText("¿Desea Cerrar la Cuenta?").setContentText("" + CerrarCuentaWebPagada.this.MetodoPago).setConfirmText("Si").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CerrarCuentaWebPagada.this, SweetAlertDialog.PROGRESS_TYPE);
                        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        sweetAlertDialog.setTitleText("Loading");
                        // The dialog is non-cancelable, so it cannot be dismissed while the
                        // request runs; onPostExecute dismisses it.
                        sweetAlertDialog.setCancelable(false);
                        // The empty String array fills the varargs parameter, and doInBackground
                        // does not read params.
                        new CerrarlaCuenta(CerrarCuentaWebPagada.this.UUIDPadidoGeneral, sweetAlertDialog).execute(new String[0]);
                    }
                }).setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).show();
            }
        });
    }

    public class CerrarlaCuenta extends AsyncTask<String, String, String> {
        /**
         * The order id comes from the constructor, while the restaurant id is read from the
         * enclosing activity.
         */
        String UUIDPedidoGeneral;

        SweetAlertDialog pDialog;

        public CerrarlaCuenta(String UUIDPedidoGeneral, SweetAlertDialog pDialog) {
            this.UUIDPedidoGeneral = UUIDPedidoGeneral;
            this.pDialog = pDialog;
        }

        @Override
        protected void onPreExecute() {
            this.pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer stringBuffer = new StringBuffer();
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                simpleDateFormat.format(new Date());
                // Single quotes in both ids become backticks before URL encoding, and the body is
                // built as UUIDPedidoGeneral=...&UUIDRestaurante=...
                String data = URLEncoder.encode("UUIDPedidoGeneral", "UTF-8") + "="
                        + URLEncoder.encode("" + this.UUIDPedidoGeneral.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDRestaurante", "UTF-8") + "="
                        + URLEncoder.encode("" + CerrarCuentaWebPagada.this.UUIDRestaurante.replace("'", "`"), "UTF-8");
                // Uses the urlserver resource with the
                // /restaurante1/CerrandoPedidoPagadoAndroidM.php path, not the urlserverAPP
                // resource that CambioNombre uses.
                URL url = new URL(CerrarCuentaWebPagada.this.getResources().getString(R.string.urlserver) + "/restaurante1/CerrandoPedidoPagadoAndroidM.php");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpURLConnection.setDoOutput(true);
                // The connect timeout is 250000 ms (250 s), and no read timeout is set.
                httpURLConnection.setConnectTimeout(250000);
                DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                dataOutputStream.writeBytes(data);
                dataOutputStream.flush();
                dataOutputStream.close();
                // This first call sends the request and waits for the status; the call on the next
                // line returns the same code.
                httpURLConnection.getResponseCode();
                // A non-OK status reads the error body instead, and that body is returned like a
                // normal reply.
                InputStream inputStream = httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while (true) {
                    String inputLine = bufferedReader.readLine();
                    if (inputLine != null) {
                        stringBuffer.append(inputLine);
                        continue;
                    }
                    break;
                }

                bufferedReader.close();
                String str = stringBuffer.toString();
                Log.e("acaros", "res" + str);
                return str;
            } catch (Exception e) {
                Log.e("valorcierre", "result::" + e.toString());

                // Exceptions are logged and turned into "", but onPostExecute does not look at the
                // result.
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            // Every outcome, including "" from a failure or an error body, is reported as
            // RESULT_OK (-1) with "estado" = "eliminado", and then the activity finishes.
            this.pDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("estado", "eliminado");
            CerrarCuentaWebPagada.this.setResult(-1, intent);
            CerrarCuentaWebPagada.this.finish();
        }
    }
}
