/*
 * Shows the chat messages for one order and sends new ones. onCreate stores the order, table and
 * user values from the intent, starts BuscarUsuarios to fetch the message history, and sets the
 * Session chat flag to "Si"; onDestroy sets it back to "No" and cancels that fetch. The fetched
 * JSON goes through llenarArr, which inflates one bubble per row into the messages container.
 * Tapping send draws the new bubble locally first and then posts it with EnviarMensaje, so what
 * was typed appears without waiting for the server. Both tasks are inner classes and use the
 * activity's resources and views.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class MostrarMensajes extends AppCompatActivity {
    /**
     * Copied from the intent in onCreate and shared by both tasks. A missing extra leaves null,
     * which makes the request's replace call throw so the task returns "".
     */
    String UUIDPedidoGeneral = "";
    String UUIDPedido = "";
    String NombreUsuario = "";
    String UUIDMesa = "";
    /**
     * Kept so onDestroy can cancel the history fetch and dismiss its dialog.
     */
    BuscarUsuarios buscarUsuarios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_mensajes_cliente);
        // These extra keys must match the launching code exactly as spelled here.
        UUIDPedidoGeneral = getIntent().getStringExtra("UUIDPadidoGeneral");
        UUIDPedido = getIntent().getStringExtra("UUIDPadido");
        NombreUsuario = getIntent().getStringExtra("Nombre");
        UUIDMesa = getIntent().getStringExtra("UUIDMesa");
        // Concatenating with "" turns a null name into the title "null" instead of throwing.
        setTitle(NombreUsuario + "");

        ((ImageView) findViewById(R.id.imageView26)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The restaurant, employee and name values are read again from Session on each
                // tap, so they match the Session state at send time.
                String UUIDRestaurante = ((Session) getApplicationContext()).
                        getUUIDRestaurante();
                String UUIDEmpleado = ((Session) getApplicationContext()).
                        getUUIDEmpleado();
                String UUIDNombre = ((Session) getApplicationContext()).
                        getNombre();


                // The text is not checked, so an empty field still adds a bubble and posts an
                // empty message.
                String valordemensaje = ((EditText) findViewById(R.id.editTextTextMultiLine))
                        .getText().toString();
                LayoutInflater inflater;
                View view3;

                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view3 = inflater.inflate(R.layout.mensaje_mesero, null);
                ((TextView) view3.findViewById(R.id.textView92)).setText(valordemensaje);
                ((TextView) view3.findViewById(R.id.textView94)).setText("Tú");
                // The local bubble shows only the current date, while bubbles loaded from the
                // server show whatever text the row holds at index 12.
                String currentDate = new SimpleDateFormat("dd-MM-yyyy",
                        Locale.getDefault()).format(new Date());
                ((TextView) view3.findViewById(R.id.textView93)).setText(currentDate);
                ((ViewGroup) findViewById(R.id.contenedormensajes)).addView(view3);
                // EnviarMensaje shows this dialog in onPreExecute and dismisses it in
                // onPostExecute.
                ProgressDialog progress = new ProgressDialog(MostrarMensajes.this);
                progress.setMessage("Buscando Datos");

                EnviarMensaje mensaje = new EnviarMensaje(UUIDPedido, UUIDPedidoGeneral, UUIDMesa,
                        UUIDRestaurante, UUIDEmpleado, UUIDNombre,
                        NombreUsuario, valordemensaje, progress);
                // AsyncTask.execute runs tasks one at a time on a shared serial executor, so a
                // send made while the history fetch is still running starts only after that fetch
                // finishes.
                mensaje.execute();
                ((EditText) findViewById(R.id.editTextTextMultiLine)).setText("");
                ((ScrollView) findViewById(R.id.scroolmensajes)).scrollTo(0, 1000000);
            }
        });

        // The history is fetched only here, once per activity instance, and onResume does not
        // reload it. Messages that arrive later therefore appear only when the screen is created
        // again.
        ProgressDialog progress = new ProgressDialog(MostrarMensajes.this);
        progress.setMessage("Buscando Datos");
        Log.e("catarina", "Entre al resume");
        buscarUsuarios = new BuscarUsuarios(UUIDPedido, UUIDPedidoGeneral, progress);
        buscarUsuarios.execute();

        ((Session) getApplicationContext()).setChatActivo("Si");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back handling does the navigation; the false return value leaves nothing else to do
        // here.
        onBackPressed();
        return false;
    }

    @Override
    protected void onDestroy() {
        ((Session) getApplicationContext()).setChatActivo("No");
        // cancel(true) may interrupt the background request, and a cancelled task never reaches
        // onPostExecute. Nothing else would dismiss its dialog, so it is dismissed here directly.
        buscarUsuarios.cancel(true);
        buscarUsuarios.dialogoslocos.dismiss();
        super.onDestroy();
    }

    /**
     * Expects the body as a JSON array of rows, each row itself an array read by position. Index
     * 10 holds the client's text, with index 9 used when 10 is empty. Index 11 equal to "Cliente"
     * chooses the client bubble, and index 12 fills the date line. Other rows use the staff
     * bubble, with the index 9 text and the label "Tú". For example, a row with 9 = "Hola", 10 =
     * "" and 11 = "Cliente" shows "Hola" in a client bubble.
     */
    public void llenarArr(String json) {
        try {
            JSONArray temint1 = new JSONArray(json);
            for (int y = 0; y < temint1.length(); y++) {
                try {
                    // Re-parsing the element's string form accepts a row sent either as a nested
                    // array or as a string that holds one.
                    JSONArray temint2 = new JSONArray(temint1.get(y).toString());
                    Log.e("tortuga", "::" + temint2.toString());
                    String mesnaje = temint2.get(10).toString();
                    if (mesnaje.equals("")) {
                        mesnaje = temint2.get(9).toString();
                    }
                    boolean cliente = temint2.get(11).toString().equals("Cliente");
                    LayoutInflater inflater;
                    View view3;
                    if (cliente) {
                        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        view3 = inflater.inflate(R.layout.mensaje_cliente, null);
                        ((TextView) view3.findViewById(R.id.textView92)).setText(mesnaje);
                        ((TextView) view3.findViewById(R.id.textView94)).setText("Cliente");
                        ((TextView) view3.findViewById(R.id.textView93)).setText(temint2.get(12).toString());
                    } else {
                        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        view3 = inflater.inflate(R.layout.mensaje_mesero, null);
                        ((TextView) view3.findViewById(R.id.textView92)).setText(temint2.get(9).toString());
                        ((TextView) view3.findViewById(R.id.textView94)).setText("Tú");
                        ((TextView) view3.findViewById(R.id.textView93)).setText(temint2.get(12).toString());
                    }
                    ((ViewGroup) findViewById(R.id.contenedormensajes)).addView(view3);
                } catch (Exception es) {
                    // A bad row, such as one with fewer than 13 elements, is logged and skipped,
                    // and the loop goes on with the next row.
                    Log.e("perro", "Error::" + y + " " + es.toString());
                }
            }
        } catch (Exception er) {
            // A body that is not a JSON array skips all rows but still reaches the scroll below.
            Log.e("tortuga", "Error::" + er.toString());
        }
        try {
            // llenarArr is called from onPostExecute on the UI thread, where runOnUiThread runs
            // the scroll at once. The target y of 10000 pixels is clamped by the ScrollView to its
            // content height.
            runOnUiThread(new Runnable() {
                public void run() {
                    ((ScrollView) findViewById(R.id.scroolmensajes)).scrollTo(0, 10000);
                }
            });
        } catch (Exception er) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the order's message history by posting the two order ids to
     * BuscarMensajesPedido.php. It returns the raw body, or "" on any failure.
     */
    public class BuscarUsuarios extends AsyncTask<String, String, String> {
        String UUIDPedido;
        String UUIDPadidoGeneral;
        /**
         * Read by onDestroy as well as by this task, which shows it before the request and
         * dismisses it after.
         */
        ProgressDialog dialogoslocos;

        public BuscarUsuarios(String UUIDPedido, String UUIDPadidoGeneral, ProgressDialog dialogoslocos) {
            this.UUIDPedido = UUIDPedido;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.dialogoslocos = dialogoslocos;
        }

        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                // Single quotes become backticks before UTF-8 URL encoding, as in the other
                // requests; only the two ids are sent.
                String data = "UUIDPedido=" + URLEncoder.encode("" + UUIDPedido.replace("'",
                        "`"), "UTF-8")
                        + "&UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'",
                        "`"), "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserverAPP) +
                        "/BuscarMensajesPedido.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                //add reqest header
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                // Send post request
                con.setDoOutput(true);
                // Only connecting is limited, to 250 seconds; no timeout is set here for reading
                // the body.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                // A non-200 reply is still read, from the error stream, so its body is returned
                // like a normal one and passed to llenarArr.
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
                Log.e("perro", "" + json.toString());
                return json;
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * An empty result, from any failure in doInBackground, just closes the dialog and leaves
         * the message list empty with no notice.
         */
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            if (!result.equals("")) {
                llenarArr(result);
            }
        }
    }


    /**
     * Posts one message to CrearMensajesPedido.php. The response body is read, and only an empty
     * one, a failed post, is acted on.
     */
    public class EnviarMensaje extends AsyncTask<String, String, String> {
        String UUIDPedido;
        String UUIDPadidoGeneral;
        String UUIDMesa;
        String UUIDRestaurante;
        String UUIDEmpleado;
        String UUIDNombre;
        String NombreUsuario;
        String Mensaje;
        ProgressDialog dialogoslocos;

        /**
         * Takes every value at send time, so the request does not depend on the text field, which
         * is cleared right after execute.
         */
        public EnviarMensaje(String UUIDPedido, String UUIDPadidoGeneral, String UUIDMesa, String UUIDRestaurante,
                             String UUIDEmpleado, String UUIDNombre, String NombreUsuario, String Mensaje,
                             ProgressDialog dialogoslocos) {
            this.UUIDPedido = UUIDPedido;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.UUIDMesa = UUIDMesa;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDEmpleado = UUIDEmpleado;
            this.UUIDNombre = UUIDNombre;
            this.NombreUsuario = NombreUsuario;
            this.Mensaje = Mensaje;
            this.dialogoslocos = dialogoslocos;
        }

        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                // Eight form fields, each with quotes swapped for backticks and UTF-8 URL
                // encoding. A null among them, such as a missing intent extra, throws and yields
                // "".
                String data = "UUIDPedido=" + URLEncoder.encode("" + UUIDPedido.replace("'",
                        "`"), "UTF-8")
                        + "&UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'",
                        "`"), "UTF-8")
                        + "&UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'",
                        "`"), "UTF-8")
                        + "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante.replace("'",
                        "`"), "UTF-8")
                        + "&UUIDEmpleado=" + URLEncoder.encode("" + UUIDEmpleado.replace("'",
                        "`"), "UTF-8")
                        + "&UUIDNombre=" + URLEncoder.encode("" + UUIDNombre.replace("'",
                        "`"), "UTF-8")
                        + "&NombreUsuario=" + URLEncoder.encode("" + NombreUsuario.replace("'",
                        "`"), "UTF-8")
                        + "&Mensaje=" + URLEncoder.encode("" + Mensaje.replace("'",
                        "`"), "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserverAPP) +
                        "/CrearMensajesPedido.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                //add reqest header
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                // Send post request
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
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
                // The body is returned without being parsed. onPostExecute only checks whether it
                // is empty, so any non-empty reply, even a refusal, counts as sent.
                String json = response.toString();
                return json;
            } catch (Exception e) {
                return "";
            }
        }

        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // "" means the request threw. The bubble already drawn stays, so the failure is told.
            if (!result.equals("")) {

            } else {
                Toast.makeText(MostrarMensajes.this, "No se pudo enviar el mensaje", Toast.LENGTH_LONG).show();
            }
        }
    }
}
