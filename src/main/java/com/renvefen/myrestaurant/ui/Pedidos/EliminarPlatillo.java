/*
 * Asks for a reason, a quantity and an administrator password, then posts a removal request for
 * one order record to the server and reports back to the caller. onCreate fills the header from
 * the launching intent's extras and takes the restaurant id from the Session application object.
 * The accept button checks the input, disables itself and runs EliminarRegistro. That task sends
 * the form in the background, then on the UI thread dismisses its progress dialog, re-enables the
 * button and reads the first element of the returned JSON array. Only "Si" finishes with
 * RESULT_OK; the two close buttons finish without setting a result.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

import org.json.JSONArray;

public class EliminarPlatillo extends Activity {

    /**
     * These are copied from the intent extras in onCreate. getStringExtra gives null for a missing
     * key, so they can end up null even though they start as "".
     */
    String Platillo = "";
    String numeroregistro = "";
    String UUIDREstaurante = "";
    String CantidadPlatillos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eliminarplatillos);
        Platillo = getIntent().getStringExtra("Titulo");
        numeroregistro = getIntent().getStringExtra("numeroregistro");
        // Shown as-is in the count label; nothing here uses it to limit the quantity entered
        // below.
        CantidadPlatillos = getIntent().getStringExtra("CantidadPlatillos");
        ((TextView) findViewById(R.id.textView131)).setText(CantidadPlatillos);
        ((TextView) findViewById(R.id.tituloeliminacionplatiillo)).setText(Platillo);

        // The cast requires the application class to be Session. The id is read once here and
        // reused for every request made from this screen.
        UUIDREstaurante = ((Session) getApplicationContext()).getUUIDRestaurante();

        ((Button) findViewById(R.id.botoncerraralertasempleados)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with the default cancelled result
                // and no "estado" extra.
                finish();
            }
        });
        ((Button) findViewById(R.id.botoncerrarcancelempleados)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((Button) findViewById(R.id.btnaceptareliminarplatillo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //verificamos la contraseña
                String contra = ((EditText) findViewById(R.id.contrasenaadministrador))
                        .getText().toString();

                ProgressDialog progress = new ProgressDialog(EliminarPlatillo.this);
                progress.setMessage("Eliminado Registro.");

                String moivo = ((EditText) findViewById(R.id.motivoelimienacioneliminarplatillo))
                        .getText().toString();
                // Only the exact empty string is rejected, so a reason made of spaces passes. The
                // alert's button only closes it, and no request is sent.
                if (moivo.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EliminarPlatillo.this);
                    builder.setTitle("Ingresar Motivo");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    int cantidadelim;
                    try {
                        // Empty, non-numeric or out-of-int-range text throws
                        // NumberFormatException, which shows a toast and sends nothing. The button
                        // is not disabled yet at this point, so the user can retry. Any int
                        // passes, including 0 and negatives; for example "-2" is sent as -2.
                        cantidadelim = Integer.parseInt(((EditText) findViewById(R.id.cajacantidadeliminar))
                                .getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(EliminarPlatillo.this, "Ingresar Cantidad", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ((Button) findViewById(R.id.btnaceptareliminarplatillo)).setEnabled(false);
                    //eliminamos el registro
                    // The progress dialog cannot be dismissed by the user. onPreExecute shows it
                    // and onPostExecute dismisses it, so it stays up for the whole request.
                    SweetAlertDialog pDialog = new SweetAlertDialog(EliminarPlatillo.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Loading");
                    pDialog.setCancelable(false);
                    // The task captures the record, password, restaurant id, reason and quantity
                    // at click time. The button was disabled just above, so a second tap cannot
                    // start another request until onPostExecute re-enables it.
                    new EliminarRegistro(numeroregistro, contra, UUIDREstaurante, moivo, cantidadelim, pDialog).execute();
                }
            }
        });
    }

    public class EliminarRegistro extends AsyncTask<String, String, String> {
        String IDRegistro;
        String contrasena;
        String UUIDRestaurante;
        String Motivo;
        String cantidaaeliminar;
        SweetAlertDialog pDialog;

        public EliminarRegistro(String IDRegistro, String contrasena, String UUIDRestaurante,
                                String Motivo, int cantidaaeliminar, SweetAlertDialog dialogoslocos) {
            this.IDRegistro = IDRegistro;
            this.contrasena = contrasena;
            this.UUIDRestaurante = UUIDRestaurante;
            this.Motivo = Motivo;
            // The quantity is kept as text, so 3 becomes "3" and goes through the same quote
            // replacement and encoding as the other fields.
            this.cantidaaeliminar = cantidaaeliminar + "";
            this.pDialog = dialogoslocos;
        }

        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                // Stamps the request with the device's current time, formatted as day-month-year
                // and 24-hour time in the default locale.
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                        Locale.getDefault());

                String fecha2 = sdf2.format(new Date());
                // Each value has its single quotes turned into backticks and is then URL-encoded
                // as UTF-8. For example, the reason "it's done" becomes "it`s done" and then
                // "it%60s+done". A null value throws here, because replace runs before the ""
                // concatenation, and the catch below turns that into an empty result.
                String data = "IDRegistro=" + URLEncoder.encode("" + IDRegistro.replace("'",
                        "`"), "UTF-8")
                        + "&FechaApp=" + URLEncoder.encode("" + fecha2.replace("'",
                        "`"), "UTF-8")
                        + "&contrasena=" + URLEncoder.encode("" + contrasena.replace("'",
                        "`"), "UTF-8")
                        + "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante
                        .replace("'", "`"), "UTF-8")
                        + "&CatidadEliminar=" + URLEncoder.encode("" + cantidaaeliminar
                        .replace("'", "`"), "UTF-8")
                        + "&Motivo=" + URLEncoder.encode("" + Motivo.replace("'",
                        "`"), "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserverAPP) +
                        "/eliminarRegistroV3M.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                //add reqest header
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                // Send post request
                con.setDoOutput(true);
                // Only connecting is bounded, at 250000 ms (250 seconds). No read timeout is set,
                // so waiting for the response uses the connection's default.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                // Non-200 replies are read from the error stream so the server's body still
                // reaches onPostExecute. When there is no error body, that stream is null and the
                // reader constructor throws, which ends in the empty result.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("gpsgoo", "res" + json);
                return json;
            } catch (Exception e) {
                return "";
            }
        }

        public void onPostExecute(String result) {
            // Runs on the UI thread. The button is re-enabled on every outcome, so after a wrong
            // password or an unexpected reply the user can try again.
            pDialog.dismiss();
            ((Button) findViewById(R.id.btnaceptareliminarplatillo)).setEnabled(true);
            // An empty result leaves the screen open and shows a connection alert.
            if (result.equals("")) {
                new AlertDialog.Builder(EliminarPlatillo.this).setTitle("Error de conexión")
                        .setPositiveButton(R.string.nueva_mesa_aceptar, null).show();
            } else {
                try {
                    Log.e("tortuga", result);
                    // The body must be a JSON array whose first element decides the outcome:
                    // ["Si"] returns the result and closes, and ["No"] shows the wrong-password
                    // alert. Any other first value matches neither branch, and an empty array or a
                    // non-JSON body throws into the empty catch. In each of those cases the screen
                    // stays open with no message.
                    JSONArray temext = new JSONArray(result);
                    if (temext.get(0).toString().equals("Si")) {
                        //cerramos la ventana
                        Intent returnIntent = new Intent();
                        // The caller can check the "estado" extra for "eliminado" together with
                        // RESULT_OK.
                        returnIntent.putExtra("estado", "eliminado");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else if (temext.get(0).toString().equals("No")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EliminarPlatillo.this);
                        builder.setTitle("Contraseña Incorrecta");
                        builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } catch (Exception er) {
                }
            }
        }
    }
}
