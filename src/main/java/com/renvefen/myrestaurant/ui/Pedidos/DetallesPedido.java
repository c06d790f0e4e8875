/*
 * Shows one ordered dish's discount and lets an administrator either remove an existing discount
 * or apply a new one, with the change confirmed by the server. onCreate reads the dish, its price,
 * its record number and any current discount from the launching Intent. It then puts the screen
 * into one of two modes: delete mode when a nonzero amount is present, or entry mode otherwise.
 * Delete mode runs EliminardesPlatillo, and entry mode runs DetallesPlatillo after checking the
 * value locally. Each task posts a form-encoded request and expects a JSON array whose first
 * element is "Si" or "No". "Si" returns RESULT_OK with estado=eliminado and closes the activity,
 * while "No" shows an incorrect-password dialog.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class DetallesPedido extends Activity {
    /**
     * Selects how the discount value is read: "1" treats it as a percentage that is checked
     * against 100, and "2" treats it as a fixed amount that is checked against precioplato. It is
     * set from the incoming discount in onCreate, changed by taps on the two icons, and sent to
     * the server as tipodescuento.
     */
    String tipodescuento = "1";
    /**
     * Holds the discount extras as raw strings; CantidadDescuento decides the screen mode, and an
     * empty PorcentajeDescuento marks an amount-type discount.
     */
    String CantidadDescuento;
    String PorcentajeDescuento;
    String MotivoDescuento;
    /**
     * Identifies the order line being discounted and is passed to whichever request task runs.
     */
    String NumeroRegistro = "";
    /**
     * Taken from the Session application object and sent with every request.
     */
    String UUIDREstaurante="";
    /**
     * Dish price as text, parsed only in amount mode to cap the discount.
     */
    String precioplato = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detallespedidos);

        // Casts the application context, so the app's Application class must be Session or this
        // line throws.
        UUIDREstaurante = ((Session) this.getApplicationContext()).getUUIDRestaurante();
        String tituloplatillo = getIntent().getStringExtra("Titulo");
        precioplato = getIntent().getStringExtra("precioplato");
        NumeroRegistro = getIntent().getStringExtra("numeroregistro");
        TextView tituloplatillo2 = (TextView) findViewById(R.id.tituloeliminacionplatiillo);
        tituloplatillo2.setText(tituloplatillo);
        PorcentajeDescuento = getIntent().getStringExtra("PorcentajeDescuento");
        CantidadDescuento = getIntent().getStringExtra("CantidadDescuento");
        MotivoDescuento = getIntent().getStringExtra("MotivoDescuento");

        // CantidadDescuento must be supplied, because equals is called on it directly. An empty
        // value or "0" means the dish has no discount and leads to entry mode, while a value such
        // as "15" leads to delete mode with the saved values filled in.
        if( CantidadDescuento.equals("")==false && CantidadDescuento.equals("0")==false){

            EditText motivo = (EditText) findViewById(R.id.motivoelimienacioneliminarplatillo);
            motivo.setText(MotivoDescuento);

            // An empty percentage means the saved discount was a fixed amount, so the amount value
            // is shown with its icon and the mode is set to "2". Otherwise the percentage is shown
            // with the other icon and the mode is set to "1".
            if(PorcentajeDescuento.equals("")){
                EditText descuento = (EditText) findViewById(R.id.editTextTextPersonName5);
                descuento.setText(CantidadDescuento);
                ImageView iconocantidad = (ImageView) findViewById(R.id.iconocantidaddescuento);
                iconocantidad.setVisibility(View.VISIBLE);
                ImageView iconoporcentaje = (ImageView) findViewById(R.id.iconoporcentajedescuento);
                iconoporcentaje.setVisibility(View.GONE);
                tipodescuento="2";
            }else{
                EditText descuento = (EditText) findViewById(R.id.editTextTextPersonName5);
                descuento.setText(PorcentajeDescuento);
                ImageView iconocantidad = (ImageView) findViewById(R.id.iconocantidaddescuento);
                iconocantidad.setVisibility(View.GONE);
                ImageView iconoporcentaje = (ImageView) findViewById(R.id.iconoporcentajedescuento);
                iconoporcentaje.setVisibility(View.VISIBLE);
                tipodescuento="1";

            }

            // The same button serves two roles: here it becomes the delete trigger, and in entry
            // mode it becomes Cancel.
            Button btneliminar = (Button) findViewById(R.id.botoncerrarcancelempleados);
            btneliminar.setText("Eliminar");

            btneliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DetallesPedido.this);
                    builder.setTitle("¿Eliminar Descuento de Platillo?");
                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProgressDialog pd;
                            pd = new ProgressDialog(DetallesPedido.this);
                            pd.setMessage("Eliminando Datos");


                            // The password is read when the confirmation is accepted, not when the
                            // screen opens, so text typed after opening the dialog is used.
                            EditText contrasena = (EditText) findViewById(R.id.contrasenaadministrador);
                            String contrasena2 = contrasena.getText().toString();
                            // This constructor takes the record number first and the restaurant id
                            // third, which is the reverse of the order used by the other two
                            // tasks.
                            new EliminardesPlatillo(NumeroRegistro, contrasena2, UUIDREstaurante, pd).execute();

                        }
                    });
                    builder.setNegativeButton(R.string.nueva_mesa_cancelar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //cancelado Alert
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });

            // Hiding Accept leaves delete as the only server action in this mode.
            Button btnaceptar = (Button) findViewById(R.id.btnaceptareliminarplatillo);
            btnaceptar.setVisibility(View.GONE);

            
            
        }else{
            Log.e("ciguaena", "CantidadDescuento:::"+precioplato);
            // Entry mode starts from empty fields, with percentage ("1") as the default type.
            EditText motivo = (EditText) findViewById(R.id.motivoelimienacioneliminarplatillo);
            motivo.setText("");

            Button btnaceptar = (Button) findViewById(R.id.btnaceptareliminarplatillo);
            btnaceptar.setText("Aceptar");
            // This button now simply closes the screen, without setting a result.
            Button btncancelar = (Button) findViewById(R.id.botoncerrarcancelempleados);
            btncancelar.setText("Cancelar");



            EditText descuento = (EditText) findViewById(R.id.editTextTextPersonName5);
            descuento.setText("");
            // Despite the variable names, these lines hide the amount icon and show the percentage
            // icon, matching tipodescuento "1".
            ImageView iconopocentaje = (ImageView) findViewById(R.id.iconocantidaddescuento);
            iconopocentaje.setVisibility(View.GONE);
            ImageView iconocantidad = (ImageView) findViewById(R.id.iconoporcentajedescuento);
            iconocantidad.setVisibility(View.VISIBLE);
            tipodescuento="1";
            btncancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            
            btnaceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText motivo = (EditText) findViewById(R.id.motivoelimienacioneliminarplatillo);
                    String motivo2 = motivo.getText().toString();

                    EditText descuento = (EditText) findViewById(R.id.editTextTextPersonName5);
                    String descuento2 = descuento.getText().toString();

                    EditText contrasena = (EditText) findViewById(R.id.contrasenaadministrador);
                    String contrasena2 = contrasena.getText().toString();

                    // tipodescuento is read at click time, so it reflects any icon taps made since
                    // the screen opened.
                    if(tipodescuento.equals("1")){
                        // The check is written as a negated <= so that NaN also fails: text that
                        // is empty or not a number becomes NaN, every comparison with NaN is
                        // false, and the dialog is shown. For example, "100" is accepted, while
                        // "100.5" and "abc" are refused.
                        if(!(valorNumerico(descuento2)<=100)){
                            AlertDialog.Builder builder = new AlertDialog.Builder(DetallesPedido.this);
                            // The same title is used for the percentage limit and for the price
                            // limit.
                            builder.setTitle("Descuento es superior el costo del platillo");
                            builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }else{
                            Log.e("acaros", ""+NumeroRegistro);
                            ProgressDialog pd;
                            pd = new ProgressDialog(DetallesPedido.this);
                            pd.setMessage("Buscando Datos");
                            // The discount text is sent exactly as typed; only the local range
                            // check has been applied.
                            new DetallesPlatillo(UUIDREstaurante, motivo2,descuento2,contrasena2,tipodescuento, NumeroRegistro, pd).execute();
                        }
                    }else{
                        // Fixed amounts are compared against the dish price. With
                        // a price of 120, a discount of 120 passes and 121 is refused.
                        if(!(valorNumerico(descuento2)<=valorNumerico(precioplato))){
                            AlertDialog.Builder builder = new AlertDialog.Builder(DetallesPedido.this);
                            builder.setTitle("Descuento es superior el costo del platillo");
                            builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }else{
                            Log.e("acaros", ""+NumeroRegistro);
                            ProgressDialog pd;
                            pd = new ProgressDialog(DetallesPedido.this);
                            pd.setMessage("Buscando Datos");
                            new DetallesPlatillo(UUIDREstaurante, motivo2,descuento2,contrasena2,tipodescuento, NumeroRegistro, pd).execute();
                        }
                    }


                }
            });

        }


        // This close button is wired in both modes and finishes without setting a result.
        Button cerrar = (Button) findViewById(R.id.botoncerraralertasempleados);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            finish();
            }
        });

        // The icons act as a toggle, and the visible icon shows the current type. Tapping the
        // percentage icon hides it, shows the amount icon and switches to "2"; tapping the amount
        // icon does the reverse and switches back to "1". These listeners are registered in both
        // modes.
        ImageView iconopocentaje = (ImageView) findViewById(R.id.iconoporcentajedescuento);
        iconopocentaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iconopocentaje = (ImageView) findViewById(R.id.iconocantidaddescuento);
                iconopocentaje.setVisibility(View.VISIBLE);
                ImageView iconocantidad = (ImageView) findViewById(R.id.iconoporcentajedescuento);
                iconocantidad.setVisibility(View.GONE);
                tipodescuento = "2";
            }
        });

        ImageView iconocantidad = (ImageView) findViewById(R.id.iconocantidaddescuento);
        iconocantidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iconopocentaje = (ImageView) findViewById(R.id.iconocantidaddescuento);
                iconopocentaje.setVisibility(View.GONE);
                ImageView iconocantidad = (ImageView) findViewById(R.id.iconoporcentajedescuento);
                iconocantidad.setVisibility(View.VISIBLE);
                tipodescuento = "1";
            }
        });

    }

    /**
     * Converts user or Intent text to a number for the range checks. Double.parseDouble throws on
     * empty or non-numeric text and on null, and both cases give NaN, so the callers' negated
     * comparisons reject such input.
     */
    private double valorNumerico(String texto) {
        try {
            return Double.parseDouble(texto);
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    /**
     * Shown when a task returns an empty string, which is how doInBackground reports any
     * exception, including connection failures.
     */
    private void mostrarErrorConexion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DetallesPedido.this);
        builder.setTitle("Error de conexión, intente de nuevo");
        builder.setPositiveButton(R.string.nueva_mesa_aceptar, null);
        builder.create().show();
    }

    /**
     * Sends the record number, the administrator password and the restaurant id to the removal
     * endpoint. Being an inner class, it calls the activity's getResources, setResult and finish.
     * Its fields shadow the activity fields with the same names and keep the values given at
     * construction.
     */
    public class EliminardesPlatillo extends AsyncTask<String, String, String> {
        ProgressDialog dialogoslocos;
        String UUIDREstaurante, NumeroRegistro, contrasena;

        public EliminardesPlatillo(String numeroRegistro, String contrasena, String uUIDREstaurante, ProgressDialog dialogo) {
            NumeroRegistro = numeroRegistro;
            UUIDREstaurante = uUIDREstaurante;
            this.contrasena = contrasena;
            dialogoslocos = dialogo;
        }


        @Override
        protected void onPreExecute() {

            // The progress dialog built by the caller is shown here on the UI thread and dismissed
            // in onPostExecute.
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                String Fechafin = sdf2.format(new Date());


                // Every value has apostrophes replaced with backticks before it is URL-encoded, so
                // the server never receives a ' character. Any null value would throw here and end
                // the request as "".
                String data = ""
                        + URLEncoder.encode("NumeroRegistro", "UTF-8")
                        + "=" + URLEncoder.encode("" + NumeroRegistro.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("contrasena", "UTF-8")
                        + "=" + URLEncoder.encode("" + contrasena.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("UUIDREstaurante", "UTF-8")
                        + "=" + URLEncoder.encode("" + UUIDREstaurante.replace("'", "`"), "UTF-8");

                // The server base address comes from the urlserverAPP string resource, and the
                // endpoint path is appended to it.
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/eliminarCondonacionPlatilloM.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // This sets only the connect timeout, 250000 ms (250 seconds); no read timeout is
                // set.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                int responseCode = con.getResponseCode();

                BufferedReader in;
                InputStream myInputStream;
                // For a non-200 status the error body is read instead, so server error text flows
                // into the same JSON parsing and is dropped there if it is not a valid array.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    myInputStream = con.getErrorStream();
                } else {
                    myInputStream = con.getInputStream();
                }
                in = new BufferedReader(new InputStreamReader(myInputStream));
                String inputLine;

                // readLine removes line breaks, so a multi-line reply is joined into one string
                // before parsing.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("acaros", "res" + json);
                return json;
            } catch (Exception e) {

                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // An empty result shows the connection error dialog and skips parsing.
            if (result.equals("")) {
                mostrarErrorConexion();
            }
            if (result.equals("") == false) {
                try {
                    Log.e("tortuga", result);
                    // The reply must be a JSON array; only its first element is checked, compared
                    // through toString.
                    JSONArray temext = new JSONArray(result);
                    if (temext.get(0).toString().equals("Si")) {
                        Intent returnIntent = new Intent();
                        // The caller reads estado=eliminado from the result Intent.
                        returnIntent.putExtra("estado", "eliminado");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else if (temext.get(0).toString().equals("No")) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(DetallesPedido.this);
                            builder.setTitle("Contraseña Incorrecta");
                            builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();

                    }
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Sends the same six form fields as DetallesPlatillo to the update endpoint and handles the
     * reply the same way on success and on "No". Unlike the other two tasks, an empty result (any
     * exception) dismisses the progress dialog and shows nothing.
     */
    public class ActualizardesPlatillo extends AsyncTask<String, String, String> {
        ProgressDialog dialogoslocos;
        String UUIDREstaurante, motivo, descuento, contrasena, tipodescuento, NumeroRegistro;

        public ActualizardesPlatillo(String UUIDREstaurante, String motivo, String descuento, String contrasena, String tipodescuento, String numeroRegistro, ProgressDialog dialogo) {
            this.UUIDREstaurante = UUIDREstaurante;
            this.motivo = motivo;
            this.descuento = descuento;
            this.contrasena = contrasena;
            this.tipodescuento = tipodescuento;
            NumeroRegistro = numeroRegistro;
            dialogoslocos = dialogo;
        }


        @Override
        protected void onPreExecute() {

            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                String Fechafin = sdf2.format(new Date());


                // The restaurant id is sent under the key UUIDRestaurante here, while the removal
                // request uses the key UUIDREstaurante.
                String data = ""
                        + URLEncoder.encode("motivo", "UTF-8")
                        + "=" + URLEncoder.encode("" + motivo.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("descuento", "UTF-8")
                        + "=" + URLEncoder.encode("" + descuento.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("UUIDRestaurante", "UTF-8")
                        + "=" + URLEncoder.encode("" + UUIDREstaurante.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("contrasena", "UTF-8")
                        + "=" + URLEncoder.encode("" + contrasena.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("tipodescuento", "UTF-8")
                        + "=" + URLEncoder.encode("" + tipodescuento.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("NumeroRegistro", "UTF-8")
                        + "=" + URLEncoder.encode("" + NumeroRegistro.replace("'", "`"), "UTF-8");

                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/ActualizarCondonacionPlatillo.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                int responseCode = con.getResponseCode();

                BufferedReader in;
                InputStream myInputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    myInputStream = con.getErrorStream();
                } else {
                    myInputStream = con.getInputStream();
                }
                in = new BufferedReader(new InputStreamReader(myInputStream));
                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("acaros", "res" + json);
                return json;
            } catch (Exception e) {

                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // There is no connection-error branch, so a failed request only closes the progress
            // dialog.
            if (result.equals("") == false) {
                try {
                    Log.e("tortuga", result);
                    JSONArray temext = new JSONArray(result);
                    if (temext.get(0).toString().equals("Si")) {
                        Intent returnIntent = new Intent();
                        // On success this returns the same estado value as the removal task.
                        returnIntent.putExtra("estado", "eliminado");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else if (temext.get(0).toString().equals("No")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(DetallesPedido.this);
                        builder.setTitle("Contraseña Incorrecta");
                        builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                } catch (Exception e) {

                }
            }
        }
    }
    /**
     * Applies a new discount: it posts the reason, the value, the restaurant id, the password, the
     * type and the record number to the discount endpoint. onPostExecute follows the same three
     * outcomes as the removal task: an empty result shows the error dialog, "Si" returns the
     * result and closes, and "No" reports a wrong password.
     */
    public class DetallesPlatillo extends AsyncTask<String, String, String> {
        ProgressDialog dialogoslocos;
        String UUIDREstaurante, motivo, descuento, contrasena, tipodescuento, NumeroRegistro;

        public DetallesPlatillo(String UUIDREstaurante, String motivo, String descuento, String contrasena, String tipodescuento, String numeroRegistro, ProgressDialog dialogo) {
            this.UUIDREstaurante = UUIDREstaurante;
            this.motivo = motivo;
            this.descuento = descuento;
            this.contrasena = contrasena;
            this.tipodescuento = tipodescuento;
            NumeroRegistro = numeroRegistro;
            dialogoslocos = dialogo;
        }


        @Override
        protected void onPreExecute() {

            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                String Fechafin = sdf2.format(new Date());


                // The type is sent unchanged, so the server receives "1" for a percentage or "2"
                // for a fixed amount.
                String data = ""
                        + URLEncoder.encode("motivo", "UTF-8")
                        + "=" + URLEncoder.encode("" + motivo.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("descuento", "UTF-8")
                        + "=" + URLEncoder.encode("" + descuento.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("UUIDRestaurante", "UTF-8")
                        + "=" + URLEncoder.encode("" + UUIDREstaurante.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("contrasena", "UTF-8")
                        + "=" + URLEncoder.encode("" + contrasena.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("tipodescuento", "UTF-8")
                        + "=" + URLEncoder.encode("" + tipodescuento.replace("'", "`"), "UTF-8")
                        + "&" + URLEncoder.encode("NumeroRegistro", "UTF-8")
                        + "=" + URLEncoder.encode("" + NumeroRegistro.replace("'", "`"), "UTF-8");

                // This is the endpoint used by the Accept button in entry mode.
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/CondonacionPlatilloV3M.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                int responseCode = con.getResponseCode();

                BufferedReader in;
                InputStream myInputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    myInputStream = con.getErrorStream();
                } else {
                    myInputStream = con.getInputStream();
                }
                in = new BufferedReader(new InputStreamReader(myInputStream));
                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("acaros", "res" + json);
                return json;
            } catch (Exception e) {

                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // An empty result means doInBackground caught an exception, so the connection error is
            // shown.
            if (result.equals("")) {
                mostrarErrorConexion();
            }
            if (result.equals("") == false) {
                try {
                    Log.e("tortuga", result);
                    JSONArray temext = new JSONArray(result);
                    if (temext.get(0).toString().equals("Si")) {
                        Intent returnIntent = new Intent();
                        // A successful discount also reports estado=eliminado, so the caller sees
                        // the same value after adding a discount as after removing one.
                        returnIntent.putExtra("estado", "eliminado");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else if (temext.get(0).toString().equals("No")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(DetallesPedido.this);
                        builder.setTitle("Contraseña Incorrecta");
                        builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
