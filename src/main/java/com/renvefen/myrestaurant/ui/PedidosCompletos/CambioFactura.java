/*
 * Shows one text value in an editor under a title and, on save, posts the order id, field number
 * and edited text as a URL-encoded form to Actualizarfactura.php on the app server. The request
 * runs in the ActualizarFactura task. onPreExecute shows the progress dialog, doInBackground makes
 * the network call and reduces the outcome to the body or "", and onPostExecute dismisses the
 * dialog and decides whether to close. The close button leaves without sending anything.
 */
package com.renvefen.myrestaurant.ui.PedidosCompletos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Edits one invoice field of a general order. NumeroCampo is sent to the server as given and picks
 * which field is changed. The screen closes only when the server sends back a non-empty body with
 * status 200.
 */
public class CambioFactura extends Activity {
    String UUIDMesero, Idusuario;
    String NombreTitulo, UUIDPedidoGeneral, NumeroCampo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cambiofactura);
        UUIDMesero = ((Session) this.getApplicationContext()).getUUIDEmpleado();
        Idusuario = ((Session) this.getApplicationContext()).getIDusuario();
        NombreTitulo = getIntent().getStringExtra("NombreTitulo");
        UUIDPedidoGeneral = getIntent().getStringExtra("UUIDPedidoGeneral");
        NumeroCampo = getIntent().getStringExtra("NumeroCampo");
        String Texto = getIntent().getStringExtra("Texto");
        ((EditText) findViewById(R.id.editTextTextPersonName)).setText(Texto);
        ((Button) findViewById(R.id.botoncerraralertasempleados)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.nombrecampocambiofactura)).setText("" + NombreTitulo);
        ((Button) findViewById(R.id.botoncambiofacuta)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is made for each click; the task it is handed to shows and
                // dismisses it.
                ProgressDialog progress = new ProgressDialog(CambioFactura.this);
                progress.setMessage("Guardando Datos");
                String textocam = ((EditText) findViewById(R.id.editTextTextPersonName)).getText().toString();
                new ActualizarFactura(UUIDPedidoGeneral, NumeroCampo, textocam, progress).execute();

            }
        });


    }

    /**
     * Holds its own copies of the three values to send, so later edits to the text field do not
     * change a request already started.
     */
    public class ActualizarFactura extends AsyncTask<String, String, String> {
        String UUIDPedidoGeneral, NumeroCampo, Textocambiado;
        ProgressDialog dialogoslocos;

        public ActualizarFactura(String UUIDPedidoGeneral, String NumeroCampo, String textocambiado, ProgressDialog progress) {
            this.UUIDPedidoGeneral = UUIDPedidoGeneral;
            this.NumeroCampo = NumeroCampo;
            Textocambiado = textocambiado;
            dialogoslocos = progress;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                Log.e("gpsgoo", "Entre al registro");

                // Single quotes become backticks before encoding. For example, the text "Taller
                // 'A' & Co" is sent as Textocambiado=Taller+%60A%60+%26+Co. A null value throws
                // here because replace runs before the concatenation, and the catch turns that
                // into "".
                String data = URLEncoder.encode("UUIDPedidoGeneral", "UTF-8") + "=" + URLEncoder.encode("" + UUIDPedidoGeneral.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("NumeroCampo", "UTF-8") + "=" + URLEncoder.encode("" + NumeroCampo.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("Textocambiado", "UTF-8") + "=" + URLEncoder.encode("" + Textocambiado.replace("'", "`"), "UTF-8");


                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/Actualizarfactura.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Only the connect timeout is set, at 250000 ms; no read timeout is set on this
                // connection.
                con.setConnectTimeout(250000);

                DataOutputStream wr = new DataOutputStream(
                        con.getOutputStream());
                // writeBytes keeps only the low byte of each char, which is enough because URL
                // encoding leaves only ASCII characters.
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                InputStream errorStream = null;
                // Reading the status sends the request and waits for the reply.
                int responseCode = con.getResponseCode();
                // For any status other than 200 the body is read from the error stream. An
                // error body is logged but "" is returned, as for a failure.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    errorStream = con.getErrorStream();
                } else {
                    errorStream = con.getInputStream();
                }
                // If the chosen stream is null, building the reader throws and the catch returns
                // "".
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(errorStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("Tarantula", "res" + json);
                return responseCode == HttpURLConnection.HTTP_OK ? json : "";

            } catch (Exception er) {
                // Any failure, whether network or encoding, yields "", which keeps the screen
                // open.
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // A 200 reply with an empty body also keeps the screen open, and no message is shown
            // in that case either.
            if (!result.equals("")) {
                finish();

            }

        }


    }
}
