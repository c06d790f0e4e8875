/*
 * A numeric-keypad login screen: the digit keys build a PIN in a text box, and Enter reads the
 * stored restaurant identifier from the local SQLite "usuario" table and starts a background POST
 * with that identifier and the PIN. The reply is a JSON array whose first element "Si" marks
 * success; the other elements are fanned out into the Session application object and into local
 * tables, and each table is rewritten by deleting its rows and inserting one new row. Which
 * payment terminal is stored depends on two flags in the user record. When both flags are "Si",
 * the user picks a terminal in a dialog, and the shared field `terminal` carries that choice from
 * the click handlers to the dialog's confirm handler. The screen is then closed either from that
 * dialog or at the end of guardarRegitro, depending on another flag.
 */
package com.renvefen.myrestaurant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

public class LoginNumerico extends Activity {

    /**
     * The thirteen keypad buttons: ten digit keys, botonnenor which deletes the last character,
     * botonca which clears the box, and botonenter which submits the PIN.
     */
    Button boton1, boton2, boton3,boton4, boton5, boton6,boton7, boton8, boton9, boton0,botonnenor,botonca,botonenter;

    /**
     * Holds the PIN as typed. The keypad handlers only append to or trim its text, and the Enter
     * handler reads it as the password to send.
     */
    EditText cajacontrasena;

    /**
     * terminal starts as "NA" and only the three terminal-choice click handlers change it. Its
     * value when the dialog's Aceptar is pressed is what gets written to the Terminal table.
     * TipoUsuario is filled from element 13 of the user record after a successful login.
     */
    String terminal="NA",TipoUsuario="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.patanlladecontrasenanumerica);

        boton1=(Button)findViewById(R.id.button15a);
        boton2=(Button)findViewById(R.id.button16a);
        boton3=(Button)findViewById(R.id.button17a);
        boton4=(Button)findViewById(R.id.button15b);
        boton5=(Button)findViewById(R.id.button16b);
        boton6=(Button)findViewById(R.id.button17b);
        boton7=(Button)findViewById(R.id.button15c);
        boton8=(Button)findViewById(R.id.button16c);
        boton9=(Button)findViewById(R.id.button17c);
        boton0=(Button)findViewById(R.id.button16d);
        botonnenor=(Button)findViewById(R.id.button15d);
        botonca=(Button)findViewById(R.id.button17d);
        botonenter=(Button)findViewById(R.id.button14);

        cajacontrasena=(EditText)findViewById(R.id.editTextText);

        // Backspace key: "123" becomes "12" by keeping the substring up to length - 1. The empty
        // check matters because substring(0, -1) would throw on an empty box.
        botonnenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Obtener el texto actual del EditText
                String textoActual = cajacontrasena.getText().toString();

                // Verificar si el texto no está vacío para evitar errores
                if (!textoActual.isEmpty()) {
                    // Eliminar el último carácter del texto
                    String textoModificado = textoActual.substring(0, textoActual.length() - 1);
                    cajacontrasena.setText(textoModificado);
                }
            }
        });

        // Clear key: empties the box so the PIN can be typed again from scratch.
        botonca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText("");
            }
        });
        // Each digit key rebuilds the text by appending its digit to the current contents, so
        // pressing 4 and then 2 gives "42". No length limit is applied here.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"1");
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"2");
            }
        });
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"3");
            }
        });
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"4");
            }
        });
        boton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"5");
            }
        });
        boton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"6");
            }
        });
        boton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"7");
            }
        });
        boton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"8");
            }
        });
        boton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"9");
            }
        });

        boton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cajacontrasena.setText(cajacontrasena.getText().toString()+"0");
            }
        });

        // Submit: looks up the restaurant identifier saved by a previous login, then hands it, the
        // typed PIN and the spinner dialog to ConsultaLogin.
        botonenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stays empty if the usuario table has no row or the lookup throws. In that case
                // the request is still sent, with an empty restaurant identifier.
                String UUDIRestaurantetemp="";

                final ProgressDialog progress = new ProgressDialog(LoginNumerico.this);
                progress.setMessage("Buscando Datos");
                // This SweetAlert spinner is the dialog passed to the task, which shows it before
                // the request and dismisses it when the reply arrives.
                SweetAlertDialog pDialog = new SweetAlertDialog(LoginNumerico.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText("Loading");
                // Not cancelable, so the user cannot close the spinner while the request is in
                // flight. Only onPostExecute dismisses it.
                pDialog.setCancelable(false);

                try {
                    //Abrir base de datos
                    AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null,R.string.Bdversion);
                    SQLiteDatabase bd = admin.getWritableDatabase();
                    // Only the first row's UUIDRestaurante is used, trimmed of surrounding spaces.
                    // The usuario table is rewritten with a single row at the end of
                    // guardarRegitro.
                    Cursor fila2 = bd.rawQuery("select UUIDRestaurante from usuario",null);
                    if(fila2.moveToFirst()){
                        UUDIRestaurantetemp=fila2.getString(0).trim();

                    }
                    bd.close();
                }catch (Exception e){}

                // The PIN is sent exactly as shown in the box, including the empty string if
                // nothing was typed.
                String passwordingresado=cajacontrasena.getText().toString();
                // execute() runs onPreExecute and onPostExecute on the UI thread and
                // doInBackground on a worker thread. Because of this, the network call stays off
                // the UI thread and the database writes in onPostExecute happen on it.
                new LoginNumerico.ConsultaLogin(UUDIRestaurantetemp,passwordingresado,pDialog).execute();

            }
        });

    }




    /**
     * Login request task. Its inputs come through the constructor rather than through execute's
     * arguments, and it returns the raw response text for onPostExecute to parse.
     */
    public class ConsultaLogin extends AsyncTask<String, String, String> {
        SweetAlertDialog dialogoslocos;
        String idrestaurante;
        String contrasena;

        /**
         * Keeps the restaurant identifier, the PIN and the spinner dialog for use across the
         * task's three phases.
         */
        public ConsultaLogin(String UUDIRestaurante,String Contrasena,SweetAlertDialog progress) {
            idrestaurante = UUDIRestaurante;
            contrasena=Contrasena;
            dialogoslocos=progress;

        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the spinner is visible for the whole
            // request.
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            URL url;
            HttpURLConnection con;
            StringBuffer response = new StringBuffer();
            try {
                // Builds the form body "UUIDRestaurnate=…&Contrasena=…". In each value, single
                // quotes are replaced by backticks before UTF-8 URL encoding, so a PIN typed as
                // 12'3 would be sent as 12%603.
                String urlParameters = "UUIDRestaurnate=" + URLEncoder.encode("" + idrestaurante.replace("'", "`"), "UTF-8")

                        + "&" + "Contrasena=" + URLEncoder.encode("" + contrasena.replace("'", "`"), "UTF-8");

                // Create URL
                url = new URL(getResources().getString(R.string.urlserverAPP)+"/LoginAppNumericoV23.php");
                // Create connection
                con = (HttpURLConnection)url.openConnection();

                // POST with a form-encoded body. setDoOutput(true) is what allows getOutputStream
                // below to send the body.
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // setConnectTimeout takes milliseconds, so 250 * 1000 gives a 250-second limit for
                // establishing the connection. No read timeout is set here.
                con.setConnectTimeout((int) (250 * 1000));
                // Send request
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());

                // writeBytes writes the low byte of each char. That is enough here because URL
                // encoding has already reduced the body to ASCII.
                wr.writeBytes(urlParameters);

                wr.flush();

                wr.close();
                // Get Response
                con.getResponseCode();
                InputStream is;
                // On a non-200 status, the error stream is read instead, so the server's error
                // body still reaches onPostExecute and is parsed there like any other reply.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) { //If it fails
                    is = con.getErrorStream();
                } else {
                    is = con.getInputStream();
                }

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(is));

                String inputLine;

                // Lines are concatenated without separators, which leaves a JSON reply intact.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }

                in.close();
            } catch (Exception e) {
                // Any network or stream failure yields "". new JSONArray("") then throws in
                // onPostExecute, so nothing is stored and the login screen stays open.
                return "";
            }

            String strJson=response.toString();
            // Logs the full raw reply under the tag "gpsgoo".
            Log.e("gpsgoo",strJson);
            return strJson;
        }
        @Override
        public void onPostExecute(String result)  {
            // The dialog is dismissed before parsing so it closes even when the reply is invalid.
            dialogoslocos.dismiss();
            JSONArray temp;
            try {
                temp= new JSONArray(result);
                // Element 0 must be the string "Si". Any other value, or a reply that is not a
                // JSON array, is swallowed by the catch below: nothing is saved, no message is
                // shown and the screen stays open.
                if(temp.get(0).toString().equals("Si")){

                    // Element 1 holds the user record. It is re-parsed here and serialized back to
                    // a string because guardarRegitro takes text and parses it again itself.
                    JSONArray temp2= new JSONArray(temp.get(1).toString());

                    guardarRegitro(temp2.toString());

                    // Elements 2 to 5 map, in order, to platillos, Menus, fechaActualizacionJP and
                    // fechaActualizacionJM. These writes, and the two below, still run after
                    // guardarRegitro has called finish(), because finish() does not stop the
                    // current method.
                    guardandomenus(temp.get(2).toString(),temp.get(3).toString(),temp.get(4).toString(),temp.get(5).toString());
                    // Element 6 is the tables JSON and element 7 is the fusion JSON. A missing
                    // element throws, and the catch below skips every step that comes after it.
                    mesasson(temp.get(6).toString());
                    guardandofusion(temp.get(7).toString());

                }

            }catch (Exception e){
            }
        }

        /**
         * Stores element 7 as the only row of usuariofusion. An empty string leaves the previous
         * row untouched.
         */
        public void guardandofusion(String jsonfucion){
            if(!jsonfucion.equals("")){
                //Abrir base de datos
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null,R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                try{

                    // With an empty where clause, SQLiteDatabase.delete removes every row, so the
                    // insert that follows leaves exactly one row.
                    bd.delete("usuariofusion","",null);
                    //Insertar los nuevos registros
                    ContentValues registro = new ContentValues();
                    registro.put("JsonFusion", jsonfucion);
                    bd.insert("usuariofusion",null,registro);
                    //Cerrar una instancia de la base de datos
                    bd.close();
                }catch (Exception e){
                    System.out.print(e);
                }
            }

        }

        /**
         * Caches the dish and menu JSON together with their two update stamps in MenuPletillos, as
         * a single row.
         */
        public void guardandomenus(String platillos,String Menus,String fechaActualizacionJP,String fechaActualizacionJM){

            Log.e("gpsgoo","Menus:"+Menus);
            Log.e("gpsgoo","platillos:"+platillos);
            // The value "No" in the dish-update stamp skips the rewrite, so the previously cached
            // dishes and menus are kept. Any other value replaces all four columns, including
            // fechaActualizacionJM.
            if(!fechaActualizacionJP.equals("No")){
                //Abrir base de datos
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null,R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                try{

                    bd.delete("MenuPletillos","",null);
                    //Insertar los nuevos registros
                    ContentValues registro = new ContentValues();
                    registro.put("JsonPlatillos", platillos);
                    registro.put("JsonMenus", Menus);
                    registro.put("fechaActualizacionJP", fechaActualizacionJP);
                    registro.put("fechaActualizacionJM", fechaActualizacionJM);
                    bd.insert("MenuPletillos",null,registro);

                    //Cerrar una instancia de la base de datos
                    bd.close();
                }catch (Exception e){
                    System.out.print(e);
                }
            }


        }
        /**
         * Replaces the Mesas table with one row holding the tables JSON. Unlike the other two
         * savers, it has no skip condition, so even an empty string overwrites the previous value.
         */
        public void mesasson(String jmesas){

            //Abrir base de datos
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null,R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            try{

                bd.delete("Mesas","",null);
                //Insertar los nuevos registros
                ContentValues registro = new ContentValues();
                registro.put("jmesas", jmesas);

                bd.insert("Mesas",null,registro);

                //Cerrar una instancia de la base de datos
                bd.close();
            }catch (Exception e){
                System.out.print(e);
            }
        }
        /**
         * Applies the user record in four steps: it copies fields into Session, rewrites the login
         * table, chooses a payment terminal, and finally rewrites usuario and may close the
         * screen. A parse failure, or a missing element read in the Session block, returns before
         * any of the later steps run.
         */
        public void guardarRegitro(String resultado) {
            JSONArray resultadoar;

            try {
                // The record is read by position. Elements 1 to 5 are the user and restaurant
                // identity, and the higher positions are mostly feature flags compared against
                // "Si" further below.
                resultadoar = new JSONArray(resultado);

                Log.e("direccionDispositivo", "" + resultadoar.toString());

                ((Session) getApplicationContext()).setIDusuario(resultadoar.getString(1));
                ((Session) getApplicationContext()).setUUIDEmpleado(resultadoar.getString(2));
                ((Session) getApplicationContext()).setNombre(resultadoar.getString(3));
                ((Session) getApplicationContext()).setCorreo(resultadoar.getString(4));
                ((Session) getApplicationContext()).setUUIDRestaurante(resultadoar.getString(5));
                ((Session) getApplicationContext()).setActivarFacturacion(resultadoar.getString(6));
                ((Session) getApplicationContext()).setActivarPropinas(resultadoar.getString(7));
                ((Session) getApplicationContext()).setActivarEstacionTrabajo(resultadoar.getString(8));
                ((Session) getApplicationContext()).setActivarImpresoraPersonal(resultadoar.getString(9));
                ((Session) getApplicationContext()).setTiempo(resultadoar.getString(10));
                ((Session) getApplicationContext()).setNombreImpresoraDefault(resultadoar.getString(11));
                ((Session) getApplicationContext()).setDireccionImpresoraDefault(resultadoar.getString(12));
                ((Session) getApplicationContext()).setTipoUsuario(resultadoar.get(13).toString());
                ((Session) getApplicationContext()).setNombreSuscursal(resultadoar.get(14).toString());
                ((Session) getApplicationContext()).setActivarImagenes(resultadoar.get(15).toString());
                ((Session) getApplicationContext()).setComisariato(resultadoar.get(16).toString());
                ((Session) getApplicationContext()).setPuntodeventa(resultadoar.get(17).toString());
                ((Session) getApplicationContext()).setPuntodeestacion(resultadoar.get(18).toString());
                ((Session) getApplicationContext()).setLatSucursal(resultadoar.get(19).toString());
                ((Session) getApplicationContext()).setLongSucursal(resultadoar.get(20).toString());
                ((Session) getApplicationContext()).setMesasvariables(resultadoar.get(21).toString());
                ((Session) getApplicationContext()).setImpresoraWifi(resultadoar.get(28).toString());
                ((Session) getApplicationContext()).setActivarNumeroHabitacion(resultadoar.get(29).toString());
                ((Session) getApplicationContext()).setActivarVentaSimple(resultadoar.get(30).toString());
                ((Session) getApplicationContext()).setActivarQr(resultadoar.get(31).toString());
                ((Session) getApplicationContext()).setParcheNetPay(resultadoar.get(32).toString());
                ((Session) getApplicationContext()).setCerrarCuentaNetPay(resultadoar.get(33).toString());
                ((Session) getApplicationContext()).setActivarVerEcommerce(resultadoar.get(34).toString());
                ((Session) getApplicationContext()).setCerrarCuentaGetNet(resultadoar.get(35).toString());
                ((Session) getApplicationContext()).setActivarProveedores(resultadoar.get(36).toString());
                ((Session) getApplicationContext()).setActivarInventario(resultadoar.get(37).toString());
                ((Session) getApplicationContext()).setActivarefectivo(resultadoar.get(38).toString());
                ((Session) getApplicationContext()).setActivarimpresorazona(resultadoar.get(39).toString());
                ((Session) getApplicationContext()).setExchangeinput(resultadoar.get(40).toString());
                ((Session) getApplicationContext()).setColaRabbitMQ(resultadoar.get(41).toString());
                ((Session) getApplicationContext()).setActivarLoginNumerico(resultadoar.get(42).toString());
                ((Session) getApplicationContext()).setComidaRapida(resultadoar.get(43).toString());
                ((Session) getApplicationContext()).setImprecionDoble(resultadoar.get(44).toString());

                Log.e("jaguar","IdiomaHotel"+"::"+resultadoar.get(43).toString());
                //Abrir base de datos
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                try {


                    // Rewrites login as one row. This block has its own catch, so a failure here
                    // is logged and the terminal and usuario steps still run. Positions 32, 34,
                    // 36, 37 and 39 go only to Session, and Websocke is always stored as "No".
                    bd.delete("login", "", null);
                    //Insertar los nuevos registros
                    ContentValues registro = new ContentValues();
                    registro.put("IDusuario", resultadoar.getString(1));
                    registro.put("UUIDEmpleado", resultadoar.getString(2));
                    registro.put("Nombre", resultadoar.getString(3));
                    registro.put("Correo", resultadoar.getString(4));
                    registro.put("UUIDRestaurante", resultadoar.getString(5));
                    registro.put("ActivarFacturacion", resultadoar.getString(6));
                    registro.put("ActivarPropinas", resultadoar.getString(7));
                    registro.put("ActivarEstacionTrabajo", resultadoar.getString(8));
                    registro.put("ActivarImpresoraPersonal", resultadoar.getString(9));
                    registro.put("Tiempo", resultadoar.getString(10));
                    registro.put("NombreImpresoraDefault", resultadoar.getString(11));
                    registro.put("DireccionImpresoraDefault", resultadoar.getString(12));
                    registro.put("TipoUsuario", resultadoar.getString(13));
                    registro.put("NombreSuscursal", resultadoar.getString(14));
                    registro.put("ActivarImagenes", resultadoar.getString(15));
                    registro.put("Comisariato", resultadoar.getString(16));
                    registro.put("Puntodeventa", resultadoar.getString(17));
                    registro.put("Puntodeestacion", resultadoar.getString(18));
                    registro.put("LatSucursal", resultadoar.getString(19));
                    registro.put("LongSucursal", resultadoar.getString(20));
                    registro.put("Mesasvariables", resultadoar.getString(21));
                    registro.put("IdiomaHotel", resultadoar.getString(22));
                    registro.put("artivarmenusinordenar", resultadoar.getString(23));
                    registro.put("puntodeventaempleado", resultadoar.getString(24));
                    registro.put("PagodeClientes", resultadoar.getString(25));
                    registro.put("Facturar", resultadoar.getString(26));
                    registro.put("ActivarCerrarCuentaEmpleado", resultadoar.getString(27));
                    registro.put("ActivarImpresoraWifi", resultadoar.getString(28));
                    registro.put("ActivarNumeroHabitacion", resultadoar.getString(29));
                    registro.put("VentaSimple", resultadoar.getString(30));
                    registro.put("ActivarQr", resultadoar.getString(31));
                    registro.put("CerrarCuentaNetPay", resultadoar.get(33).toString());
                    registro.put("CerrarCuentaGetNet", resultadoar.get(35).toString());
                    registro.put("Websocke", "No");
                    registro.put("activarefectivo", resultadoar.get(38).toString());
                    registro.put("exchangeinput", resultadoar.get(40).toString());
                    registro.put("ColaRabbitMQ", resultadoar.get(41).toString());
                    registro.put("ActivarLoginNumerico", resultadoar.get(42).toString());
                    registro.put("ComidaRapida", resultadoar.get(43).toString());
                    registro.put("ImprecionDoble", resultadoar.get(44).toString());
                    bd.insert("login", null, registro);
                    //Cerrar una instancia de la base de datos
                    bd.close();
                } catch (Exception e) {
                    // Session has already been filled at this point, so a failure here leaves
                    // Session updated while the login table may be left empty by the delete.
                    Log.e("jaguar", e.toString());
                }
            } catch (Exception e) {
                // Any failure in the Session block ends the method here. The terminal choice, the
                // usuario table and the closing logic are then skipped, and the screen stays open.
                return;
            }

            String terminaldos="";

            try{
                //Abrir base de datos
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null,R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();

                try {
                    // Element 35 is stored as CerrarCuentaGetNet and element 33 as
                    // CerrarCuentaNetPay. Both "Si" opens the chooser dialog, exactly one "Si"
                    // stores that terminal directly, and neither stores "NA". For example, 35="Si"
                    // with 33="No" stores GetNet.
                    if (resultadoar.get(35).toString().equals("Si") && resultadoar.get(33).toString().equals("Si")) {
                        // Con ambas terminales activas se le pregunta al usuario cuál usar
                        final View view3 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.getnet_netpay_none, null);
                        ((ViewGroup) view3.findViewById(R.id.viegrupgetnet)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ViewGroup) view3.findViewById(R.id.viegrupgetnet)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupnetpay)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupninguno)).setBackground(null);
                                // All three backgrounds are cleared first so that only the tapped
                                // option shows the rounded border.
                                v.setBackground( ContextCompat.getDrawable(LoginNumerico.this,R.drawable.borde_redondo));
                                // Only updates the shared field. Nothing is saved until Aceptar is
                                // pressed, and if no option is tapped the field keeps its current
                                // value, "NA" on a fresh activity.
                                terminal = "GetNet";
                            }
                        });
                        //TerminalNetPay
                        ((ViewGroup) view3.findViewById(R.id.viewgrupnetpay)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ViewGroup) view3.findViewById(R.id.viegrupgetnet)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupnetpay)).setBackground(null);

                                ((ViewGroup) view3.findViewById(R.id.viewgrupninguno)).setBackground(null);
                                v.setBackground( ContextCompat.getDrawable(LoginNumerico.this,R.drawable.borde_redondo));
                                terminal = "NetPay";
                            }
                        });
                        ((ViewGroup) view3.findViewById(R.id.viewgrupninguno)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ViewGroup) view3.findViewById(R.id.viegrupgetnet)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupnetpay)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupninguno)).setBackground(null);
                                v.setBackground( ContextCompat.getDrawable(LoginNumerico.this,R.drawable.borde_redondo));
                                terminal = "NA";
                            }
                        });

                        // Element 32 is copied into a local so the confirm listener can read it
                        // later. It decides whether the screen closes once a terminal has been
                        // chosen.
                        String resultadotemporal = resultadoar.get(32).toString();
                        new SweetAlertDialog(LoginNumerico.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomView(view3)
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Terminal is written only on confirm, so until Aceptar is
                                        // pressed the table keeps whatever the previous login
                                        // stored.
                                        sDialog.dismissWithAnimation();

                                        //Abrir base de datos
                                        AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                                        SQLiteDatabase bd = admin.getWritableDatabase();
                                        bd.delete("Terminal", "", null);
                                        //Insertar los nuevos registros
                                        ContentValues registro = new ContentValues();


                                        // Writes whichever option was highlighted last, read from
                                        // the activity field at the moment of confirmation.
                                        registro.put("TipoTerminal", terminal);

                                        bd.insert("Terminal", null, registro);
                                        //Cerrar una instancia de la base de datos
                                        bd.close();
                                        // The screen closes here unless element 32 is "Si". This
                                        // is the closing path for the both-terminals case, which
                                        // the check at the end of guardarRegitro does not close.
                                        if (!resultadotemporal.equals("Si")) {
                                            LoginNumerico.this.finish();
                                        }
                                    }
                                })
                                .show();

                    } else if (resultadoar.get(35).toString().equals("Si") || resultadoar.get(33).toString().equals("Si")) {
                        //Abrir base de datos

                        if (resultadoar.get(35).toString().equals("Si")) {
                            Log.e("arrox","GetNet");
                            // Only GetNet is enabled, so it is stored without asking the user.
                            AdminSqliteOpenHelper admin2 = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                            SQLiteDatabase bd2 = admin2.getWritableDatabase();
                            bd2.delete("Terminal", "", null);
                            ContentValues registro2 = new ContentValues();

                            registro2.put("TipoTerminal", "GetNet");
                            bd2.insert("Terminal", null, registro2);

                            bd2.close();

                        } else {
                            // Only NetPay is enabled, since exactly one of the two flags is "Si"
                            // in this branch.
                            Log.e("arrox","NetPay");
                            AdminSqliteOpenHelper admin2 = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                            SQLiteDatabase bd2 = admin2.getWritableDatabase();
                            bd2.delete("Terminal", "", null);
                            ContentValues registro2 = new ContentValues();
                            registro2.put("TipoTerminal", "NetPay");
                            bd2.insert("Terminal", null, registro2);

                            bd2.close();

                        }

                    } else {
                        // Neither flag is exactly "Si", which includes values such as "No" or an
                        // empty string, so no payment terminal is recorded.
                        Log.e("arrox","NA");
                        AdminSqliteOpenHelper admin2 = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                        SQLiteDatabase bd2 = admin2.getWritableDatabase();
                        bd2.delete("Terminal", "", null);
                        ContentValues registro2 = new ContentValues();
                        registro2.put("TipoTerminal", "NA");
                        bd2.insert("Terminal", null, registro2);
                        bd2.close();

                    }

                }catch (Exception e){

                }

                //Cerrar una instancia de la base de datos
                bd.close();

            }catch (Exception e){
                // Errors opening the database in this step are logged. Errors inside the branches
                // above are swallowed by the inner catch.
                Log.e("jaguar","::"+e.toString());
            }

            try{
                // Element 12, the default printer address, replaces the Session printer address
                // only when it is non-empty, so an earlier address is kept otherwise.
                if(!resultadoar.getString(12).equals("")){
                    ((Session) getApplicationContext()).setDireccionImpresora(resultadoar.getString(12));
                }

                TipoUsuario=resultadoar.get(13).toString();
                //Abrir base de datos
                AdminSqliteOpenHelper admin2 = new AdminSqliteOpenHelper(LoginNumerico.this, "oriyarommisrestaurantes", null,R.string.Bdversion);
                SQLiteDatabase bd2 = admin2.getWritableDatabase();
                try{


                    // usuario is rewritten with the identity fields and an empty json column. The
                    // Enter handler reads UUIDRestaurante from this table, so each successful
                    // login sets the restaurant identifier sent by the next PIN login.
                    bd2.delete("usuario","",null);
                    //Insertar los nuevos registros
                    ContentValues registro2 = new ContentValues();
                    registro2.put("id", resultadoar.getString(1));
                    registro2.put("UUIDEmpleado", resultadoar.getString(2));
                    registro2.put("Nombre", resultadoar.getString(3));
                    registro2.put("Correo", resultadoar.getString(4));
                    registro2.put("UUIDRestaurante", resultadoar.getString(5));
                    registro2.put("json","");
                    bd2.insert("usuario",null,registro2);
                    //Cerrar una instancia de la base de datos
                    bd2.close();
                }catch (Exception e){
                    System.out.print(e);
                }

                // Logs the terminal field, which still holds its previous value at this point
                // because the chooser dialog, if shown, has not been confirmed yet.
                Log.e("Loginterminal","dos::"+terminal);

                // Sin el diálogo de selección de terminal pendiente, se cierra la pantalla
                if(resultadoar.get(32).toString().equals("Si")){
                    if (resultadoar.get(35).toString().equals("Si") && resultadoar.get(33).toString().equals("Si")) {
                        terminaldos.equals("");
                    }
                } else if (!resultadoar.get(35).toString().equals("Si") || !resultadoar.get(33).toString().equals("Si")
                        || !terminaldos.equals("")) {
                    // Reached when element 32 is not "Si" and the two terminal flags are not both
                    // "Si" (terminaldos is empty here). When both are "Si", Aceptar in the dialog
                    // closes the screen instead, and when element 32 is "Si", neither path calls
                    // finish().
                    LoginNumerico.this.finish();
                }

            }catch (Exception e){
            }
        }
    }


}
