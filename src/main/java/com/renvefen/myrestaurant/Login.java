/*
 * Runs the login screen for a restaurant app: it prepares the local SQLite database, then logs a
 * user in online through a server POST or offline against locally cached users. On start, onCreate
 * clears two tables, brings the schema to the expected version, fills the user and password boxes
 * from the last saved login, and loads the menu dates that each online request carries. The login
 * button asks NetworkUtil for connectivity, then runs either the ConsultaLogin AsyncTask or
 * loguearcondatoslocales. ConsultaLogin's onPostExecute reads the server's JSON array and either
 * offers an update or stores the session settings, menus, tables and users. Nearly every step
 * writes into the shared Session application object or into local tables that other screens read.
 */
package com.renvefen.myrestaurant;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.myrestaurant.Utils.NetworkUtil;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

/**
 * Activity that ends by starting MainActivity after a successful login; besides the views, it
 * holds the menu dates and chosen payment terminal that the inner task reads and writes.
 */
public class Login extends AppCompatActivity {
    String TAG = "LoginRestaurant";
    EditText usuario ,contrasena;
    String TipoUsuario ="";
    /**
     * Date of the stored dishes data, loaded in onCreate from column 1 of MenuPletillos and sent
     * as FechaActPlatillo; it stays empty when that table has no row.
     */
    String FechaActPlatillo ="";
    /**
     * Date of the stored menus data, loaded from column 3 of MenuPletillos and sent as
     * FechaActMenu.
     */
    String FechaActMenu="";
    /**
     * Sent as tokkenCellAndroid with every online login.
     */
    String tokkenCell="";

    /**
     * Source of the update package queued by descargarAPK; APK_NAME is the file name it gets in
     * the public Downloads folder.
     */
    private static final String APK_URL = "https://downloads.example/APP/APK/app.apk";
    private static final String APK_NAME = "Tus Restaurantes.apk";

    /**
     * Terminal choice written by the three option clicks in guardarRegitro's dialog and saved to
     * the Terminal table on confirm; it starts as "NA" and, as an activity field, keeps its value
     * across login attempts on this screen.
     */
    String terminal = "NA";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // Clears both tables each time this screen is created; a failure (for example, a missing
        // table) is ignored so the screen still opens.
        try {
            // Obtener referencia de la base de datos en modo de escritura
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();

            // Eliminar registros de las tablas especificadas
            bd.delete("RegistrosMeseroFagment", "", null);
            bd.delete("RegistrosGerente", "", null);

            // Cerrar la conexión con la base de datos
            bd.close();
        } catch (Exception ignored) {
        }


        try {
            // Expected schema version. It is compared with the number stored in bdversion; any
            // difference, up or down, triggers onUpgrade.
            int numeroverion = 28;
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            // Stays 0 when bdversion is empty or unreadable, so a fresh or broken database always
            // counts as out of date.
            int valorregistro = 0;
            try {
                Cursor fila2 = bd.rawQuery("select version from bdversion", null);
                if (fila2.moveToFirst()) {
                    // Only the first row is read. With a stored "27", valorregistro becomes 27,
                    // which differs from 28, so onUpgrade(bd, 27, 28) runs next.
                    valorregistro = Integer.parseInt(fila2.getString(0).trim());
                }
                fila2.close();
            }catch (Exception fr){
                Log.e("DataBase", "error::" + fr.toString());
            }

            Log.e("DataBase", numeroverion + ":::" + valorregistro);
            if (valorregistro != numeroverion){
                // onUpgrade is called directly with the stored and expected numbers. The new
                // number is recorded afterwards, so a failure inside onUpgrade skips the insert
                // and the check runs again on the next launch.
                admin.onUpgrade(bd, valorregistro, numeroverion);
                // Insertar el nuevo número de versión en la nueva tabla BDVersion
                ContentValues registro = new ContentValues();
                registro.put("version", numeroverion); // Usar el nuevo número de versión
                // SQLite table names are case-insensitive, so this insert reaches the same table
                // the bdversion query above reads.
                bd.insert("BDVersion", null, registro);
            }
            bd.close();
        } catch (Exception ignored) {
        }

        usuario = (EditText)findViewById(R.id.edtUsuariologin);
        contrasena = (EditText)findViewById(R.id.edtcontrasenalogin);
        Button logins = (Button)findViewById(R.id.btnEntrarlogin);
        // The click handler reads the text boxes and the FechaAct fields when it runs, not when it
        // is registered, so the values loaded at the end of onCreate are still sent.
        logins.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            final ProgressDialog progress;
            progress = new ProgressDialog(Login.this);  progress.setMessage("Buscando Datos");
            // Non-cancelable progress dialog handed to ConsultaLogin, which shows it in
            // onPreExecute and dismisses it in onPostExecute; the offline path never shows it.
            final SweetAlertDialog pDialog = new SweetAlertDialog(Login.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
            TextView versioncompilacion = (TextView)findViewById(R.id.textView66);
            // The label's text is sent to the server as ValorVersion; the server's answer to it
            // drives the "Vieja" update branch in onPostExecute.
            final String valorversion = versioncompilacion.getText().toString();
            // Connectivity is decided inside NetworkUtil; the callback receives the result and
            // chooses between the server request and the offline check against the usuarios table.
            NetworkUtil.isConnectedToInternet(Login.this, isConnected -> {
                if (isConnected) {
                    // Si hay conexión a Internet, ejecuta tu tarea
                    new ConsultaLogin(usuario.getText().toString(),contrasena.getText().toString(),FechaActPlatillo,FechaActMenu,valorversion,pDialog).execute();
                } else {
                    // Si no hay conexión a Internet, inicia sesión con los datos locales
                    loguearcondatoslocales(usuario.getText().toString(),contrasena.getText().toString());
                }
            });
        } });

        // Prefills the form with the credentials saved by the last login (online in guardarRegitro
        // or offline in loguearcondatoslocales); if the usuario table has no row, the boxes stay
        // as the layout defines them.
        try {
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            Cursor fila2 = bd.rawQuery("select Usuario,Password from usuario", null);
            if (fila2.moveToFirst()) {
                usuario.setText(fila2.getString(0).trim());
                contrasena.setText(fila2.getString(1).trim());
            }
            fila2.close();
            bd.close();
        } catch (Exception ignored) {
        }
        // Reads the dates of the cached menus so each online request reports which data the device
        // already has; select * means the column positions 1 and 3 follow the table's declared
        // column order.
        try {
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            Cursor fila2 = bd.rawQuery("select * from MenuPletillos", null);
            if (fila2.moveToFirst()) {
                FechaActPlatillo = fila2.getString(1).trim();
                FechaActMenu = fila2.getString(3).trim();
            }
            fila2.close();
            bd.close();
        } catch (Exception ignored) {
        }

    }

    /**
     * Queues the update package through the system DownloadManager, which shows a notification
     * while downloading and again when done; the MIME type marks the file as an Android package.
     */
    private void descargarAPK() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(APK_URL);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Descargando actualización...");
        request.setDescription("Espera mientras se descarga el APK.");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");

        // getSystemService may return null, so this check decides whether the user sees the
        // started message or the error toast.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
            Toast.makeText(this, "Descarga iniciada...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Error al iniciar la descarga", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Offline login: checks the typed pair against the usuarios table filled by guardarUsuarios on
     * an earlier online login, and on a match rebuilds the session from local tables and opens
     * MainActivity.
     */
    public void loguearcondatoslocales(String Usuariovar , String pass){
        try {
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            // Bound ? parameters keep the typed text out of the SQL text. Columns 0 to 6 read
            // below follow usuarios' column order (id, UUIDEmpleado, Nombre, Correo, Usuario,
            // Password, Tipo), as inserted by guardarUsuarios.
            Cursor fila3 = bd.rawQuery("SELECT * FROM usuarios where Usuario=? and Password=?", new String[]{String.valueOf(Usuariovar), String.valueOf(pass)});
                        if (fila3.moveToFirst()) {
                            String id = "",UUIDEmpleado="",Nombre="",Correo="",Tipo="";
                        do {
                            String usuario = fila3.getString(4);
                            Log.d("BDRegistro", "Usuario: " + usuario);


                            // Clearing usuario inside the loop means that if several rows match,
                            // only the last one stays saved, and the session values set after the
                            // loop also come from that last row.
                            bd.delete("usuario", "", null);

                            ContentValues registro = new ContentValues();
                            registro.put("id", fila3.getString(0).toString());
                            registro.put("UUIDEmpleado", fila3.getString(1).toString());
                            registro.put("Nombre", fila3.getString(2).toString());
                            registro.put("Correo", fila3.getString(3).toString());
                            registro.put("Usuario", fila3.getString(4).toString());
                            registro.put("Password", fila3.getString(5).toString());
                            registro.put("Tipo", fila3.getString(6).toString());
                            // json is stored empty, the same as in guardarUsuarios and
                            // guardarRegitro.
                            registro.put("json", "");
                            bd.insert("usuario", null, registro);

                            id = fila3.getString(0).toString();
                            UUIDEmpleado = fila3.getString(1).toString();
                            Nombre = fila3.getString(2).toString();
                            Correo = fila3.getString(3).toString();
                             fila3.getString(4).toString();
                             fila3.getString(5).toString();
                             Tipo = fila3.getString(6).toString();

                        }while (fila3.moveToNext());
                            ((Session) getApplicationContext()).setIDusuario(id);
                            ((Session) getApplicationContext()).setUUIDEmpleado(UUIDEmpleado);
                            ((Session) getApplicationContext()).setNombre(Nombre);
                            ((Session) getApplicationContext()).setCorreo(Correo);
                            ((Session) getApplicationContext()).setTipoUsuario(Tipo);

                            // Restores the restaurant settings cached in the login table by
                            // guardarRegitro. The getString indexes follow the column order in
                            // this select, not the table's, so adding or moving a column here
                            // shifts every index after it.
                            try {
                                AdminSqliteOpenHelper admin2 = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                                SQLiteDatabase bd2 = admin.getWritableDatabase();
                                Cursor fila2 = bd2.rawQuery("select UUIDRestaurante,ActivarFacturacion,ActivarPropinas,ActivarEstacionTrabajo,ActivarImpresoraPersonal,Tiempo,NombreImpresoraDefault,DireccionImpresoraDefault,TipoUsuario,NombreSuscursal,ActivarImagenes,Comisariato,Puntodeventa,Puntodeestacion,LatSucursal,LongSucursal,Mesasvariables,ActivarImpresoraWifi,ActivarNumeroHabitacion,VentaSimple,ActivarQr,CerrarCuentaNetPay,CerrarCuentaGetNet,Websocke,activarefectivo,exchangeinput,ColaRabbitMQ,ActivarLoginNumerico,ComidaRapida,ImprecionDoble,SinImpresion from login", null);
                                if (fila2.moveToFirst()) {
                                    // Index 30 is SinImpresion, the last selected column; it is
                                    // only logged, not copied into Session.
                                    Log.e("error::", "efectivo;::" + fila2.getString(30).trim());
                                    Log.e("error::", "UUIDRestaurante;::" + fila2.getString(0).trim());
                                    ((Session) getApplicationContext()).setUUIDRestaurante(fila2.getString(0).trim());
                                    ((Session) getApplicationContext()).setActivarFacturacion(fila2.getString(1).trim());
                                    ((Session) getApplicationContext()).setActivarPropinas(fila2.getString(2).trim());
                                    ((Session) getApplicationContext()).setActivarEstacionTrabajo(fila2.getString(3).trim());
                                    ((Session) getApplicationContext()).setActivarImpresoraPersonal(fila2.getString(4).trim());
                                    ((Session) getApplicationContext()).setTiempo(fila2.getString(5).trim());
                                    ((Session) getApplicationContext()).setNombreImpresoraDefault(fila2.getString(6).trim());
                                    ((Session) getApplicationContext()).setDireccionImpresoraDefault(fila2.getString(7).trim());
                                    ((Session) getApplicationContext()).setNombreSuscursal(fila2.getString(9).trim());
                                    ((Session) getApplicationContext()).setActivarImagenes(fila2.getString(10).trim());
                                    ((Session) getApplicationContext()).setComisariato(fila2.getString(11).trim());
                                    ((Session) getApplicationContext()).setPuntodeventa(fila2.getString(12).trim());
                                    ((Session) getApplicationContext()).setPuntodeestacion(fila2.getString(13).trim());
                                    ((Session) getApplicationContext()).setLatSucursal(fila2.getString(14).trim());
                                    ((Session) getApplicationContext()).setLongSucursal(fila2.getString(15).trim());
                                    ((Session) getApplicationContext()).setMesasvariables(fila2.getString(16).trim());
                                    ((Session) getApplicationContext()).setImpresoraWifi(fila2.getString(17).trim());
                                    ((Session) getApplicationContext()).setActivarNumeroHabitacion(fila2.getString(18).trim());
                                    ((Session) getApplicationContext()).setActivarVentaSimple(fila2.getString(19).trim());
                                    ((Session) getApplicationContext()).setActivarQr(fila2.getString(20).trim());
                                    ((Session) getApplicationContext()).setCerrarCuentaNetPay(fila2.getString(21).trim());
                                    ((Session) getApplicationContext()).setCerrarCuentaGetNet(fila2.getString(22).trim());
                                    ((Session) getApplicationContext()).setActivarefectivo(fila2.getString(24).trim());
                                    ((Session) getApplicationContext()).setExchangeinput(fila2.getString(25).trim());
                                    ((Session) getApplicationContext()).setColaRabbitMQ(fila2.getString(26).trim());
                                    ((Session) getApplicationContext()).setActivarLoginNumerico(fila2.getString(27).trim());
                                    ((Session) getApplicationContext()).setComidaRapida(fila2.getString(28).trim());
                                    ((Session) getApplicationContext()).setImprecionDoble(fila2.getString(29).trim());
                                }
                                fila2.close();
                                bd2.close();
                            }catch (Exception fr){
                                // A settings failure is only logged; the main screen still opens
                                // with the user fields already set in Session.
                                Log.e("error::", "" + fr.toString());
                            }

                            // Reached only after at least one row matched; the screen opens
                            // whether or not the settings block succeeded.
                            Intent principal = new Intent(Login.this, MainActivity.class);
                            startActivity(principal);

            } else {
                // No matching row means wrong user or password, or an empty usuarios table because
                // no online login has run yet.
                mostrarerror();
            }
            fila3.close();
            bd.close();
        }catch (Exception ex){
            Log.e("error::", "" + ex.toString());
        }
    }

    /**
     * Shared failure message used by the offline check and by onPostExecute when the server's
     * first element is neither "Vieja" nor "Si".
     */
    public void mostrarerror(){
        Toast.makeText(this,"Usuario o Contraseña Inconrrecta"
                ,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty override, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // Vacío para anular la funcionalidad del botón "atrás"
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Background login request. The constructor captures the form values; doInBackground posts
     * them and returns the raw response body; onPostExecute, on the UI thread, parses it and calls
     * the storage helpers below.
     */
    public class ConsultaLogin extends AsyncTask<String,String,String> {

        /**
         * Inside this class, usuario and contrasena name these String fields and hide the
         * activity's EditText fields of the same names, so guardarRegitro saves these captured
         * strings.
         */
        String usuario;
        String contrasena;
        String FechaActPlatillo;
        String FechaActMenu;
        String ValorVersion;
        SweetAlertDialog dialogoslocos;

        public ConsultaLogin(String Usuario, String Contrasena, String FechaActPlatillo, String FechaActMenu,String ValorVersion,SweetAlertDialog progress)//generando el constructor
        {
            this.usuario = Usuario;
            this.contrasena = Contrasena;
            this.FechaActPlatillo = FechaActPlatillo;
            this.FechaActMenu = FechaActMenu;
            this.ValorVersion=ValorVersion;
            this.dialogoslocos = progress;



        }
        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String questionsLogin;
            StringBuffer response = new StringBuffer();

            try {

                // Each value has single quotes swapped for backticks before URL encoding into an
                // application/x-www-form-urlencoded body; for example, a user named O'Hara is sent
                // as O`Hara.
                String data = "Ususario=" + URLEncoder.encode("" + usuario.replace("'","`"), "UTF-8");
                //agregando parametros
                data += "&" + "Contrasena=" + URLEncoder.encode("" + contrasena.replace("'","`"), "UTF-8");
                data += "&" + "ValorVersion=" + URLEncoder.encode("" + ValorVersion.replace("'","`"), "UTF-8");
                data += "&" + "FechaActPlatillo=" + URLEncoder.encode("" + FechaActPlatillo.replace("'","`"), "UTF-8");
                data += "&" + "tokkenCellAndroid=" + URLEncoder.encode("" + tokkenCell.replace("'","`"), "UTF-8");
                data += "&" + "FechaActMenu=" + URLEncoder.encode("" + FechaActMenu.replace("'","`"), "UTF-8");

                //CARGANDO EL URL DESDE STRING.XML
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/LoginAppV26.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Connect timeout in milliseconds, so 250 seconds; no read timeout is set here.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                int responseCode = con.getResponseCode();

                //AQUI COMIENZA EL CODIGO PARA LEER EL ARCHIVO JSON
                InputStream inputStream;
                // On a non-200 status the error stream is read, so a body the server sends with an
                // error status still reaches onPostExecute; if that stream cannot be read, the
                // catch returns "".
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                // Lines are joined without separators, which is harmless for JSON but means line
                // breaks inside the body are lost.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                questionsLogin = response.toString();
                Log.e("gpsgoo", questionsLogin);
                return questionsLogin;


            } catch (Exception e) {
                Log.e(TAG, "Error:enviarrespuesta:" + e.toString());
                // An empty result makes the JSONArray parse in onPostExecute throw, which shows
                // the connection-error toast.
                return "";
            }
        }

        /**
         * The progress dialog is dismissed first, so it closes on every outcome, including a parse
         * failure.
         */
        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            try {
                JSONArray temp = new JSONArray(result);
                // "Vieja" means the sent version is out of date. Element 4 equal to "Si" sends the
                // user to the store; otherwise element 3 equal to "Si" offers the direct download;
                // if neither holds, nothing is shown and the login stops here.
                if (temp.get(0).toString().equals("Vieja")) {

                    if (temp.get(4).toString().equals("Si")) {
                        SweetAlertDialog dialogoskk = new SweetAlertDialog(Login.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Ya existe una nueva version de la aplicacion ")
                                .setContentText("Se redirigira al modo de actualizacion")
                                .setConfirmText("Aceptar")
                                .showCancelButton(false)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                        try {
                                            String appId = "com.renvefen.myrestaurant";
                                            // The market: scheme opens the store app when one can
                                            // handle it; resolveActivity returning null switches
                                            // to the web page of the same listing.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));

                                            // Verifica si la tienda de aplicaciones está instalada
                                            if (intent.resolveActivity(getPackageManager()) != null) {
                                                // Abre directamente en la aplicación Google Play Store
                                                startActivity(intent);
                                            } else {
                                                // Si no hay tienda de aplicaciones, abre la versión web
                                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
                                                startActivity(webIntent);
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                });
                    dialogoskk.show();
                    }else if (temp.get(3).toString().equals("Si")) {
                        SweetAlertDialog dialogosk = new SweetAlertDialog(Login.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Ya existe una nueva version de la aplicacion ")
                                .setContentText("Se redirigira al modo de actualizacion")
                                .setConfirmText("Aceptar")
                                .showCancelButton(false)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        try {
                                            // descargarAPK only queues the file; it does not
                                            // install it.
                                            descargarAPK();
                                        }catch (Exception ex){
                                            Log.e("errorlogin",""+ex.toString());

                                        }
                                    }
                                });
                        dialogosk.show();

                    }

                } else if (temp.get(0).toString().equals("Si")) {
                    // Parsing and re-serializing element 1 makes a non-array value fail here,
                    // before guardarRegitro runs.
                    JSONArray temp2 = new JSONArray(temp.get(1).toString());
                    // guardarRegitro may call startActivity, but that call returns immediately, so
                    // the writes below still finish in this same onPostExecute call.
                    guardarRegitro(temp2.toString());
                    guardandomenus(temp.get(2).toString(), temp.get(3).toString(), temp.get(4).toString(), temp.get(5).toString());
                    mesasson(temp.get(6).toString());
                    guardandofusion(temp.get(7).toString());
                    guardarUsuarios(temp.get(8).toString());
                }else {
                    mostrarerror();
                }
            }catch (Exception ex){
                // Any failure, such as an empty response, a non-array body or a missing index,
                // ends up here and shows the connection toast.
                Log.e(TAG, "Error:login:" + ex.toString());
                Toast.makeText(Login.this, "Error al conectar con el servidor", Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * Replaces the cached user list used by offline login. The JSON is parsed before the
         * delete, so unreadable input leaves the old list in place.
         */
        private void guardarUsuarios(String string1) { //guardarregistros
            try {
                JSONArray temp = new JSONArray(string1);
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();

                bd.delete("usuarios", "", null);

                for(int i=0;i < temp.length();i++) {
                    // Each list element is itself a JSON array in usuarios' column order: id,
                    // UUIDEmpleado, Nombre, Correo, Usuario, Password, Tipo.
                    JSONArray temparray = new JSONArray(temp.get(i).toString());
                    try {
                        Log.e("BDRegistro", "string::" + temparray.getString(4));
                        ContentValues registro = new ContentValues();
                        registro.put("id", temparray.getString(0));
                        registro.put("UUIDEmpleado", temparray.getString(1));
                        registro.put("Nombre", temparray.getString(2));
                        registro.put("Correo", temparray.getString(3));
                        registro.put("Usuario", temparray.getString(4));
                        registro.put("Password", temparray.getString(5));
                        registro.put("Tipo", temparray.getString(6));
                        registro.put("json", "");
                        bd.insert("usuarios", null, registro);
                    } catch (Exception fr) {
                        Log.e("BDRegistro", "error" + fr.toString());
                    }
                }

                bd.close();
            } catch (Exception fr) {
                Log.e("BDRegistro", "error" + fr.toString());
            }
        }

        /**
         * An empty string keeps the previously stored fusion row; any other value replaces the
         * table's contents with a single row.
         */
        public  void  guardandofusion(String jsonfucion){
            if(jsonfucion.equals("")){
            }else{
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                try {
                    bd.delete("usuariofusion", "", null);
                    ContentValues registro = new ContentValues();
                    registro.put("JsonFusion", jsonfucion);
                    bd.insert("usuariofusion", null, registro);
                    bd.close();
                }catch (Exception e){
                    System.out.print(e);
                }

            }

        }
        /**
         * Applies the user and restaurant settings array: copies it into Session, caches it in the
         * login table for offline use, saves the payment terminal choice, saves the credentials
         * for prefilling, and decides whether to open MainActivity. Element 0 is never read.
         */
        public void guardarRegitro(String resultado) {

            JSONArray resultadoar;
            String terminaldos;
            try {
                // If this parse fails, or any Session index below is missing (the array needs at
                // least 45 elements), the outer catch returns early: Session is left partly set
                // and no tables are written.
                resultadoar = new JSONArray(resultado);



                Log.e("direccionDispositivo", ""+resultadoar.toString());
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

                // The log label says IdiomaHotel, but index 43 holds the value that goes to
                // setComidaRapida; IdiomaHotel is index 22.
                Log.e("jaguar", "IdiomaHotel::"+resultadoar.get(43).toString());
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();

                try {

                    // Keeps one row of settings; loguearcondatoslocales reads it back by column
                    // name. Index 32 and indexes 34, 36, 37 and 39 are not stored in this table.
                    bd.delete("login", "", null);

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
                        // Index 45 is read only here. If the array has exactly 45 elements, this
                        // throws before the insert, so the login table stays empty, while the
                        // terminal step below still runs.
                        registro.put("SinImpresion", resultadoar.get(45).toString());

                        bd.insert("login", null, registro);

                    bd.close();

                } catch (Exception fr) {
                    Log.e("jaguar", fr.toString());
                }
                terminaldos = "";
            } catch (Exception resultado1) {
                return;
            }

            // Selección de terminal de cobro: con GetNet y NetPay activos se pregunta al usuario
            try {
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                try {
                    if (resultadoar.get(35).toString().equals("Si") && resultadoar.get(33).toString().equals("Si")) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View view3 = inflater.inflate(R.layout.getnet_netpay_none, null);
                        ((ViewGroup) view3.findViewById(R.id.viegrupgetnet)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ViewGroup) view3.findViewById(R.id.viegrupgetnet)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupnetpay)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupninguno)).setBackground(null);
                                v.setBackground(ContextCompat.getDrawable(Login.this, R.drawable.borde_redondo));
                                terminal = "GetNet";
                            }
                        });
                        ((ViewGroup) view3.findViewById(R.id.viewgrupnetpay)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ViewGroup) view3.findViewById(R.id.viegrupgetnet)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupnetpay)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupninguno)).setBackground(null);
                                v.setBackground(ContextCompat.getDrawable(Login.this, R.drawable.borde_redondo));
                                terminal = "NetPay";
                            }
                        });
                        ((ViewGroup) view3.findViewById(R.id.viewgrupninguno)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ViewGroup) view3.findViewById(R.id.viegrupgetnet)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupnetpay)).setBackground(null);
                                ((ViewGroup) view3.findViewById(R.id.viewgrupninguno)).setBackground(null);
                                v.setBackground(ContextCompat.getDrawable(Login.this, R.drawable.borde_redondo));
                                terminal = "NA";
                            }
                        });
                        // Index 32 is captured here because the confirm callback runs later; when
                        // it equals "Si", confirming saves the terminal but does not open
                        // MainActivity.
                        final String resultadotemporal = resultadoar.get(32).toString();
                        SweetAlertDialog dialogoterminal = new SweetAlertDialog(Login.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setCustomView(view3)
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        AdminSqliteOpenHelper admin2 = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                                        SQLiteDatabase bd2 = admin2.getWritableDatabase();
                                        bd2.delete("Terminal", "", null);
                                        ContentValues registro = new ContentValues();
                                        registro.put("TipoTerminal", terminal);
                                        bd2.insert("Terminal", null, registro);
                                        bd2.close();
                                        if (!resultadotemporal.equals("Si")) {
                                            Intent iol = new Intent(Login.this, MainActivity.class);
                                            startActivity(iol);
                                        }
                                    }
                                });
                        dialogoterminal.show();
                    } else if (!resultadoar.get(35).toString().equals("Si") && !resultadoar.get(33).toString().equals("Si")) {
                        Log.e("arrox", "NA");
                        AdminSqliteOpenHelper admin3 = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                        SQLiteDatabase bd3 = admin3.getWritableDatabase();
                        bd3.delete("Terminal", "", null);
                        ContentValues registro = new ContentValues();
                        registro.put("TipoTerminal", "NA");
                        bd3.insert("Terminal", null, registro);
                        bd3.close();
                    } else if (resultadoar.get(35).toString().equals("Si")) {
                        Log.e("arrox", "GetNet");
                        AdminSqliteOpenHelper admin3 = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                        SQLiteDatabase bd3 = admin3.getWritableDatabase();
                        bd3.delete("Terminal", "", null);
                        ContentValues registro = new ContentValues();
                        registro.put("TipoTerminal", "GetNet");
                        bd3.insert("Terminal", null, registro);
                        bd3.close();
                    } else {
                        Log.e("arrox", "NetPay");
                        AdminSqliteOpenHelper admin3 = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                        SQLiteDatabase bd3 = admin3.getWritableDatabase();
                        bd3.delete("Terminal", "", null);
                        ContentValues registro = new ContentValues();
                        registro.put("TipoTerminal", "NetPay");
                        bd3.insert("Terminal", null, registro);
                        bd3.close();
                    }
                } catch (Exception ex) {
                }
                bd.close();
            } catch (Exception yu) {
                Log.e("jaguar", "::" + yu.toString());
            }


            try {
                // An empty printer address at index 12 leaves Session's DireccionImpresora as it
                // was.
                if(resultadoar.getString(12).equals("")){
                }else{
                    ((Session) getApplicationContext()).setDireccionImpresora(resultadoar.getString(12));
                }
                TipoUsuario = resultadoar.get(13).toString();
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                try {

                    // This row holds the user and password that onCreate copies into the form next
                    // time and that loguearcondatoslocales overwrites.
                    bd.delete("usuario", "", null);

                    ContentValues registro = new ContentValues();
                    registro.put("id", resultadoar.getString(1));
                    registro.put("UUIDEmpleado", resultadoar.getString(2));
                    registro.put("Nombre", resultadoar.getString(3));
                    registro.put("Correo", resultadoar.getString(4));
                    registro.put("UUIDRestaurante", resultadoar.getString(5));
                    // usuario and contrasena are the strings captured by the constructor, not the
                    // activity's EditText fields.
                    registro.put("Usuario", usuario);
                    registro.put("Password", contrasena);
                    registro.put("json", "");
                    bd.insert("usuario", null, registro);
                    bd.close();
                }catch (Exception e){
                    System.out.print(e);
                }

                Log.e("Loginterminal","dos::"+terminal);
                // terminaldos is "" at this point, so MainActivity opens only when index 32 is not
                // "Si" and the two terminal flags are not both "Si". When both flags are "Si", the
                // terminal dialog's confirm opens it instead. When index 32 is "Si", no path in
                // this file opens it.
                if(resultadoar.get(32).toString().equals("Si")){
                    if (resultadoar.get(35).toString().equals("Si")&& resultadoar.get(33).toString().equals("Si")){
                        terminaldos.equals("");
                    }
                }else if (!resultadoar.get(35).toString().equals("Si") || !resultadoar.get(33).toString().equals("Si") || !terminaldos.equals("")){
                    Intent iol = new Intent(Login.this, MainActivity.class);
                    startActivity(iol);
                }

            } catch (Exception ex) {
            }

        }
        /**
         * A dishes date of "No" keeps the stored row; otherwise one row holding both JSON texts
         * and both dates replaces the table. onCreate reads those dates back for the next request.
         */
        public void guardandomenus(String platillos,String Menus,String fechaActualizacionJP,String fechaActualizacionJM) {
            Log.e("gpsgoo", "Menus:" + Menus);
            Log.e("gpsgoo", "platillos:" + platillos);
            if(fechaActualizacionJP.equals("No")){
            }else {
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();

                try {

                        bd.delete("MenuPletillos", "", null);
                        ContentValues registro = new ContentValues();
                        registro.put("JsonPlatillos", platillos);
                        registro.put("JsonMenus", Menus);
                        registro.put("fechaActualizacionJP", fechaActualizacionJP);
                        registro.put("fechaActualizacionJM", fechaActualizacionJM);
                        bd.insert("MenuPletillos", null, registro);
                        bd.close();

                } catch (Exception e) {
                    System.out.print(e);

                }
            }

        }
        /**
         * Always replaces the Mesas table with one row holding the tables JSON as received, even
         * when that text is empty.
         */
        public void mesasson(String jmesas) {


            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(Login.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();

            try {
                bd.delete("Mesas", "", null);
                ContentValues registro = new ContentValues();
                registro.put("jmesas", jmesas);
                bd.insert("Mesas", null, registro);
                bd.close();

            } catch (Exception e) {
                System.out.print(e);

            }
        }
    }
}
