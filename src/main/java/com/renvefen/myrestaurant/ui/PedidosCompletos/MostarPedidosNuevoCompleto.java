/*
 * Shows the full order of one table, grouped by diner, with each dish's options, add-ons and
 * prices and a total per diner. onCreate reads the table and order identifiers from the launching
 * intent and the Session application object. It turns on the close-account buttons according to
 * flags stored in the local SQLite login table. The order JSON comes from the "PlatillosJson"
 * extra or, when that is empty, from a POST done by BuscarDatos. Either way it goes through the
 * same index mapping into llenardatos, which rebuilds the order container. Menu and table JSON are
 * cached from SQLite into fields, and BuscarDatosPlatillos can refresh them from the server.
 * getByteString builds printer command bytes and shares no state with the rest.
 */
package com.renvefen.myrestaurant.ui.PedidosCompletos;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;

public class MostarPedidosNuevoCompleto extends AppCompatActivity {

    TextView texviewcambionombre;
    float tamizquierdo = 200, tamderecho = 200;

    ViewGroup vistamoved = null;
    int positionvista=1;

    View platilloaeliminar;

    /**
     * Each diner view that llenardatos adds to the order container is also appended here;
     * llenardatos clears the container but not this list, so repeated calls keep adding to it.
     */
    ArrayList<View> txv = new ArrayList<>();
    String json;
    View vistaactivacliente;

    /**
     * datosplatillos holds the raw diner list last given to llenardatos; costototalcomidafinal
     * holds the sum of the diner totals as a Float string such as "180.0", and is set only when
     * every diner parsed without error.
     */
    String datosplatillos,costototalcomidafinal;
    String Tiempo;
    String UUIDPadidoGeneral;
    String datoscompletos;
    /**
     * Filled from indexes 5 to 12 of the order JSON array, in the order declared here; a shorter
     * array leaves later fields at their previous values.
     */
    String TotalFinal,TotalConDescuento,TotalFacturado,TotalDescuentoPropina,MetodoPago,PropinaDinero,PropinaPorcentaje;

    String JsonPlatillos = "";
    String JsonMenus = "";
    String JsonMesas="";


    String Idusuario = "";
    long iniciox = 0;
    private int CLICK_ACTION_THRESHHOLD = 100;

    View vistaanterior = null;


    /**
     * The order of steps matters: extras and Session values are read first, the close-account
     * buttons are chosen next, then the order is drawn, and last the menu and table JSON are
     * loaded from SQLite. When the order comes from the server, drawing happens later in
     * BuscarDatos.onPostExecute, after the rest of onCreate has already run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostar_pedidos_nuevo);
        // Kept in a static field so getInstance can hand this activity to other code; it is
        // overwritten by each new instance.
        MostarPedidosNuevoCompleto.instance = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The Session cast only works if the manifest declares Session as the application class;
        // otherwise onCreate fails here with a ClassCastException.
        Activarimpresorazona = ((Session) getApplicationContext()).getActivarimpresorazona();
        json = getIntent().getStringExtra("json");
        Idusuario = ((Session) getApplicationContext()).getIDusuario();
        EstatusPago = getIntent().getStringExtra("EstatusPago");

        Nomesa = getIntent().getStringExtra("NoMesa");
        UUIDMesa = getIntent().getStringExtra("UUIDMesa");
        UUIDMesero = getIntent().getStringExtra("UUIDMesero");
        UUIDRestaurante = getIntent().getStringExtra("UUIDRestaurante");
        UUIDPadidoGeneral = getIntent().getStringExtra("UUIDPadidoGeneral");
        comanda = getIntent().getStringExtra("comanda");
        UUIDPedidoFoodCourt=getIntent().getStringExtra("UUIDPedidoFoodCourt");
        PlatillosJson=getIntent().getStringExtra("PlatillosJson");
        EnviadoDe=getIntent().getStringExtra("EnviadoDe");

        // Stays empty when the login table has no rows or the query fails, and then the NetPay
        // branch below is skipped.
        String pagonetpayactivado="";
        try{

            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            // Only the first row of login is read; fila2.getString(0) on a SQL NULL gives null,
            // and the trim then throws, which is caught and leaves the flag empty.
            Cursor fila2 = bd.rawQuery("select CerrarCuentaNetPay from login", null);
            if (fila2.moveToFirst()){
        pagonetpayactivado=fila2.getString(0).trim();
                Log.e("DataBase","pagoconnetpay=="+pagonetpayactivado);
            }
            bd.close();
        }catch (Exception fr){
            Log.e("DataBase","error::"+fr.toString());
        }
// Only the exact text "Si" turns the flag on; any other value, case or spacing counts as off.
Boolean activo=false;
        if(pagonetpayactivado.equals("Si")){
            activo=true;
        }

        // With NetPay on, only the first close button is shown and the employee and simple-sale
        // flags are never checked.
        if(activo) {
            TextView txvbotoncerrarcuenta=findViewById(R.id.txvbotoncerrarcuenta);
            txvbotoncerrarcuenta.setVisibility(View.VISIBLE);
        }else{


        // A null UUIDPedidoFoodCourt extra makes the equals call throw, and the empty catch below
        // then leaves both close buttons hidden.
        try {

            // A food-court order always gets the second close button, whatever the login flags
            // say.
            if(!UUIDPedidoFoodCourt.equals("")){
                TextView txvbotoncerrarcuenta2=findViewById(R.id.txvbotoncerrarcuenta2);

                txvbotoncerrarcuenta2.setVisibility(View.VISIBLE);
            }else{
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                // Column 0 takes priority: when ActivarCerrarCuentaEmpleado is "Si" the first
                // button is shown and VentaSimple is not read; only when it is not "Si" can
                // VentaSimple "Si" show the second button.
                Cursor fila2 = bd.rawQuery("select ActivarCerrarCuentaEmpleado,VentaSimple from login", null);
                if (fila2.moveToFirst()){

                    if (fila2.getString(0).equals("Si")) {
                        TextView txvbotoncerrarcuenta=findViewById(R.id.txvbotoncerrarcuenta);
                        txvbotoncerrarcuenta.setVisibility(View.VISIBLE);
                    }else if(fila2.getString(1).equals("Si")){

                            TextView txvbotoncerrarcuenta2=findViewById(R.id.txvbotoncerrarcuenta2);
                            txvbotoncerrarcuenta2.setVisibility(View.VISIBLE);
                    }

                }

                bd.close();
            }


        } catch (Exception e) {

        }

        }

        // Nomesa comes from the "NoMesa" extra, so a missing extra shows "Mesa null".
        setTitle("Mesa " + Nomesa);

        // Holds the printer address from Session; nothing else in onCreate uses it.
        direccionDispositivo = ((Session) getApplicationContext()).getDireccionImpresora();

        Tiempo = ((Session) getApplicationContext()).getTiempo();
        ImageView view=(ImageView)findViewById(R.id.imagClientes) ;
        ImageView view1=(ImageView)findViewById(R.id.imgTiempos) ;
        ViewGroup item = findViewById(R.id.contenedorpedido);
        ViewGroup itemTiempos = findViewById(R.id.contenedorpedidoTiempos);
        LinearLayout contenedorBotones = findViewById(R.id.contenedorBotones);


        // Objects.equals keeps a null Tiempo from throwing. Both branches show the order container
        // and hide the courses container; only the button row depends on Tiempo being "Si".
        if (Objects.equals(Tiempo, "Si")) {
            contenedorBotones.setVisibility(View.VISIBLE);
            item.setVisibility(View.VISIBLE);
            itemTiempos.setVisibility(View.GONE);
        } else {
            contenedorBotones.setVisibility(View.GONE);
            item.setVisibility(View.VISIBLE);
            itemTiempos.setVisibility(View.GONE);
        }


        // An empty extra means no order data was passed in, so it is fetched from the server
        // behind a spinner that cannot be cancelled; otherwise the passed JSON is parsed right
        // away.
        if(PlatillosJson.equals("")){
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
            // The four values are the activity's own fields; UUIDPadidoGeneral is not passed in
            // but read by the task from the outer activity.
            BuscarDatos datos = new BuscarDatos(UUID, UUIDMesa, UUIDMesero, UUIDRestaurante, pDialog);
            datos.execute();

        }else{

            try {

                // The same index layout is used as in BuscarDatos.onPostExecute: 0 is the diner
                // list, 1 the account type, 4 the record type, and 5 to 12 the totals, payment
                // method, tip and comanda number.
                datoscompletos=PlatillosJson;
                JSONArray temintgeneral = new JSONArray(PlatillosJson);
                tipodecuenta = temintgeneral.get(1).toString();
                tiporegistro = temintgeneral.get(4).toString();

                // Kept in its own try so an array with fewer than thirteen entries still reaches
                // llenardatos; for example, ten entries set TotalFinal through PropinaDinero and
                // leave PropinaPorcentaje and comanda as they were.
                try{
                    TotalFinal=temintgeneral.get(5).toString();
                    TotalConDescuento=temintgeneral.get(6).toString();
                    TotalFacturado=temintgeneral.get(7).toString();
                    TotalDescuentoPropina=temintgeneral.get(8).toString();
                    MetodoPago=temintgeneral.get(9).toString();
                    PropinaDinero=temintgeneral.get(10).toString();
                    PropinaPorcentaje=temintgeneral.get(11).toString();
                    comanda=temintgeneral.get(12).toString();
                }catch (Exception r){

                }

                // Index 8, the same value stored in TotalDescuentoPropina, is what llenardatos
                // shows as the table total.
                if(!PlatillosJson.equals("")) {
                    llenardatos(temintgeneral.get(0).toString(), temintgeneral.get(8).toString());
                }

            } catch (Exception r) {

            }

        }


        // Only the first row of MenuPletillos is read, taking columns 0 and 2; on any failure both
        // fields stay empty.
        try {

            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();

            Cursor fila2 = bd.rawQuery("select * from MenuPletillos", null);
            if (fila2.moveToFirst()) {
                JsonPlatillos = fila2.getString(0).trim();
                JsonMenus = fila2.getString(2).trim();
            }
            bd.close();


        } catch (Exception e) {

        }

        try {

            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();

            // Column 0 of the first Mesas row becomes JsonMesas; an empty table or an error leaves
            // it as "".
            Cursor fila2 = bd.rawQuery("select * from Mesas", null);
            if (fila2.moveToFirst()) {
                JsonMesas = fila2.getString(0).trim();

            }
            bd.close();


        } catch (Exception e) {

        }

    }

    /**
     * Null until the first onCreate runs, then the most recent instance.
     */
    private static MostarPedidosNuevoCompleto instance = null;

    public static MostarPedidosNuevoCompleto getInstance() {
        return instance;
    }


    /**
     * The toolbar up arrow still leaves the screen through onBackPressed, even though the hardware
     * back key is ignored in onKeyDown.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);

    }

    //Este codigo es para bloquear el boton de regresar del android-------------------------//
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false without calling super stops the activity's default back handling for
        // this key; every other key goes on to the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }


        return super.onKeyDown(keyCode, event);
    }


    /**
     * Runs when the framework builds the menu, so the title shows the comanda value at that
     * moment, either from the intent extra or from the parsed order.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.menucuentacompleta, menu1);

        MenuItem menuItem = menu1.findItem(R.id.action_check);
        menuItem.setTitle("Comanda:"+comanda);
        return true;
    }

    String UUID = "";
    String UUIDMesa = "";
    String UUIDMesero = "";
    String UUIDRestaurante = "";

    /**
     * Posts the table and order identifiers and returns the raw response text; onPostExecute, on
     * the UI thread, parses it and redraws the order. The constructor arguments shadow the
     * activity fields of the same names, while UUIDPadidoGeneral is read from the outer activity.
     */
    public class BuscarDatos extends AsyncTask<String, String, String> {
        String UUID = "";
        String UUIDMesa = "";
        String UUIDMesero = "";
        String UUIDRestaurante = "";
        SweetAlertDialog pDialog;

        /**
         * The dialog is shown before the request starts and dismissed when it ends, so it must not
         * be null.
         */
        public BuscarDatos(String UUID, String UUIDMesa, String UUIDMesero, String UUIDRestaurante, SweetAlertDialog dialogoslocos) {
            this.UUID = UUID;
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.pDialog = dialogoslocos;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Any exception while building, sending or reading the request ends in the empty
            // string at the end of this method, which onPostExecute cannot parse and so shows
            // nothing.
            StringBuffer response = new StringBuffer();
            try {
                Log.e("Lechuza", "Entre al registro");


                // Single quotes become backticks before URL encoding; a null identifier throws
                // here and the task returns "".
                String data = URLEncoder.encode("UUID", "UTF-8") + "=" + URLEncoder.encode("" + UUID.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDMesa", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDMesero", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDRestaurante", "UTF-8") + "=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDPadidoGeneral", "UTF-8") + "=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");

                // The base address comes from the urlserverAPP string resource, with the endpoint
                // name appended.
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/BuscarPedidosyMesasV11.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Only the connect timeout is set, 250000 ms; no read timeout is set here.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                con.getResponseCode();

                BufferedReader in;
                // A non-200 status reads the error stream instead, so an error body is returned
                // and handed to the parser like a normal reply.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(
                            new InputStreamReader(con.getErrorStream()));

                } else {
                    in = new BufferedReader(
                            new InputStreamReader(con.getInputStream()));
                }
                String inputLine;

                // readLine drops line breaks, so a reply spread over several lines is joined into
                // one string before parsing.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String res = response.toString();
                Log.e("Lechuza", "res" + res);
                return res;
            } catch (Exception e) {

            }
            return "";

        }

        /**
         * The dialog is dismissed first, so it closes even when parsing fails and nothing is
         * drawn.
         */
        @Override
        public void onPostExecute(String result) {
            pDialog.dismiss();

            try {

                // The raw reply is stored before parsing, so the fields hold it even when it is
                // not a valid array.
                datoscompletos=result;
                PlatillosJson=result;
                // An empty reply makes this constructor throw, which skips every step below,
                // including llenardatos.
                JSONArray temintgeneral = new JSONArray(result);
                tipodecuenta = temintgeneral.get(1).toString();
                tiporegistro = temintgeneral.get(4).toString();


                // As with local data, a short array stops at the first missing index and keeps
                // earlier assignments.
                try{
                    TotalFinal=temintgeneral.get(5).toString();
                    TotalConDescuento=temintgeneral.get(6).toString();
                    TotalFacturado=temintgeneral.get(7).toString();
                    TotalDescuentoPropina=temintgeneral.get(8).toString();
                    MetodoPago=temintgeneral.get(9).toString();
                    PropinaDinero=temintgeneral.get(10).toString();
                    PropinaPorcentaje=temintgeneral.get(11).toString();
                    comanda=temintgeneral.get(12).toString();
                }catch (Exception r){

                }


                // Validates that the first element holds the list of orders
                new JSONArray(temintgeneral.get(0).toString());

                if (!result.equals("")) {
                    llenardatos(temintgeneral.get(0).toString(), temintgeneral.get(8).toString());
                }


            } catch (Exception r) {

            }


        }
    }

    //-METODO PARA LLENAR LOS DATOS-----------------------//

    public void llenardatos(String res, String Descuento) {

        // Rebuilds the order container from a JSON array of diners, each holding a JSON array of
        // dishes, and each dish holding a JSON array of add-ons. Every diner view gets its total,
        // which adds unit price and add-ons times quantity and subtracts the per-unit discount
        // times quantity. The sum of those totals is kept in costototalcomidafinal. Descuento is
        // only used for the top total label.
        datosplatillos=res;

        Log.e("tortuga", "res:" + res);
        try {
            // Formats with the es-MX currency format, so "1234.5" shows as "$1,234.50"; a value
            // that is not a number leaves the label unchanged and only logs the error.
            NumberFormat formatoMoneda = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));

            String Descuentoformat = formatoMoneda.format(Double.parseDouble(Descuento));
            Log.e("totales","" +Descuentoformat);
            ((TextView) findViewById(R.id.preciottotalcomidamesa)).setText(  Descuentoformat);
        } catch (Exception r) {
            Log.e("totales", "error::" + r.toString());
        }

        // One try wraps all diners, so a malformed diner stops the loop; diners already added stay
        // on screen and costototalcomidafinal is not updated.
        try {
            Float costototalcomida = 0.0F;
            ViewGroup item = findViewById(R.id.contenedorpedido);
            // Clearing first lets the method run again with new data without showing diners twice.
            item.removeAllViews();

            JSONArray temint3 = new JSONArray(res);


            // Each diner entry is itself a JSON array given as text; index 9 identifies the diner,
            // 10 is the name, 12 is the dish list, 13 says who added it, 16 is the state and 29 is
            // the room number.
            for (int w = 0; w < temint3.length(); w++) {
                String resultado = temint3.get(w).toString();
                final JSONArray temint4 = new JSONArray(resultado);

                // Index 12 of the diner entry holds the dishes for this diner, parsed into temint5
                // and walked by the inner loop.
                String temporalcomplementos = temint4.get(12).toString();

                JSONArray temint5 = new JSONArray(temporalcomplementos);

                Log.e("agregarplatillonuevo", "Entre::" + temint4.length() + "==" + temint4.toString());
                Log.e("agregarplatillonuevo", "" + temint4.get(9).toString() + "     aqui");
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View view = inflater.inflate(R.layout.mostrarpedidos_item, null);
                // The tag "Vista" plus the diner id lets other code find this diner's view with
                // findViewWithTag.
                view.setTag("Vista" + temint4.get(9).toString());
                Float preciopersonal = 0.0F;
                TextView txv2 = (TextView) view.findViewById(R.id.txvbotonagregar);
                // The add button is always hidden on this screen, so the EstatusPago check further
                // down changes nothing that is visible.
                txv2.setVisibility(View.GONE);


                TextView txv3 = (TextView) view.findViewById(R.id.numerohabitacion);

                // An empty index 29 hides the room label; any other value is shown as it is.
                if(temint4.get(29).toString().equals("")){
                    txv3.setVisibility(View.GONE);
                }else{

                    ((TextView) view.findViewById(R.id.numerohabitacion)).setText(""+temint4.get(29).toString());
                }



                Log.e("garrapata", "estado::" + temint4.get(16).toString());

                Log.e("guacamalla","va0:");
                // Only the exact state "Cerrado" marks the diner block with the paid background.
                if (temint4.get(16).toString().equals("Cerrado")) {
                    ((ViewGroup) view.findViewById(R.id.contenedorpagadonombrepersona)).setBackground(ContextCompat.getDrawable(this, R.drawable.iconopagado));
                }

                Log.e("guacamalla","va1:"+temint4.get(10).toString());
                try {
                    // A null EstatusPago throws inside this try and is ignored.
                    if (EstatusPago.equals("Pagado")) {
                        TextView txv24 = (TextView) view.findViewById(R.id.txvbotonagregar);
                        txv24.setVisibility(View.GONE);
                    }
                } catch (Exception r) {

                }

                //--------NOMBRE PERSONA----------//
                TextView txv23 = (TextView) view.findViewById(R.id.nombrepersona);
                Log.e("guacamalla","va1-1:");
                String nombrecliente=temint4.get(10).toString();

                Log.e("garrapata", "nombrecliente::" + temint4.get(13).toString());
                // "Empleado" and "Gerente" get their own labels; any other value, including an
                // empty one, is shown as added by the client.
                if (temint4.get(13).toString().equals("Empleado")) {
                    ((TextView) view.findViewById(R.id.txvagregadoporusuario)).setText("Agregado por mesero");
                    ((TextView) view.findViewById(R.id.txvagregadoporusuario)).setVisibility(View.VISIBLE);

                }else if (temint4.get(13).toString().equals("Gerente")){

                    ((TextView) view.findViewById(R.id.txvagregadoporusuario)).setText("Agregado por gerente");
                    ((TextView) view.findViewById(R.id.txvagregadoporusuario)).setVisibility(View.VISIBLE);
                }else{
                    ((TextView) view.findViewById(R.id.txvagregadoporusuario)).setText("Agregado por cliente");
                    ((TextView) view.findViewById(R.id.txvagregadoporusuario)).setVisibility(View.VISIBLE);
                }

                Log.e("guacamalla","va2:");
                final String IdVista = temint4.get(9).toString();
                String AplicarCortesia = temint4.get(14).toString();
                String DescuentoVisual = temint4.get(15).toString();


                txv23.setText(nombrecliente);

                Log.e("guacamalla","va:");

                // Each dish entry is a JSON array: 11 name, 12 unit price, 15 special
                // instructions, 18 lock flag, 19 add-on list, 21 presentation, 22 course, 23 who
                // added it, 25 per-unit discount, 27 mixer code, 28 extra text, 29 quantity, 30
                // size name, 31 drink type and 32 print label.
                for (int z = 0; z < temint5.length(); z++) {

                    String resultado2 = temint5.get(z).toString();
                    final JSONArray temint6 = new JSONArray(resultado2);
                    Log.e("guacamalla","va:" + temint6.toString());


                    ViewGroup item10 = (ViewGroup) view.findViewById(R.id.vistadetalles);


                    //----------LINEA QUE AGREGA LA OBSERVACION DEL PLATO -----------//
                    LayoutInflater inflater2 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View view2 = inflater2.inflate(R.layout.mostrarpedidos_item2, null);
                    TextView txv4 = (TextView) view2.findViewById(R.id.nombreplato);

                    txv4.setText(temint6.get(11).toString());

                    String nombreproducto=temint6.get(11).toString();

                    // IdVista2, like IdVista4 and the other strings built below, is only kept in
                    // local variables and does not reach any view.
                    String IdVista2 = temint4.get(9).toString() + temint6.get(29).toString() + temint6.get(30).toString();



                    String peso=""+temint6.get(22).toString();


                    String tamano=""+temint6.get(28).toString();
                    String cantidadplatillo=""+temint4.get(29).toString();



                    TextView precioplatillo = (TextView) view2.findViewById(R.id.precioplatillocompleto);
                    final ImageView impresentacon = (ImageView) view2.findViewById(R.id.imagenpresentacion);

                    // Trimmed before the check, so a label made only of spaces is hidden as well.
                    if(temint6.get(32).toString().trim().equals("")){

                        ((TextView) view2.findViewById(R.id.txvlabelimprecion)).setVisibility(View.GONE);
                    }else{
                        ((TextView) view2.findViewById(R.id.txvlabelimprecion)).setText(temint6.get(32).toString());

                    }

                    // The size name is shown only when it has text other than spaces.
                    if(temint6.get(30).toString().trim().equals("")){
                        ((TextView) view2.findViewById(R.id.nombretamanoplatillovista)).setVisibility(View.GONE);
                    }else{
                        ((TextView) view2.findViewById(R.id.nombretamanoplatillovista)).setText(temint6.get(30).toString());
                    }





                    // The icon checks run in order and each match overwrites the last, so a course
                    // from index 22 wins over the drink type from 31, which wins over the
                    // presentation from 21; for example "Botella" with "Postre" ends with the
                    // dessert icon.
                    if (temint6.get(21).toString().equals("Botella")) {
                        impresentacon.setImageResource(R.drawable.iconobotella);
                    }
                    if (temint6.get(21).toString().equals("Copa")) {
                        impresentacon.setImageResource(R.drawable.iconocopa);
                    }

                    if (temint6.get(31).toString().equals("Refresco")) {
                        impresentacon.setImageResource(R.drawable.iconorefresco);
                    }
                    if (temint6.get(31).toString().equals("Café o Té")) {
                        impresentacon.setImageResource(R.drawable.iconocafe);
                    }

                    if (temint6.get(31).toString().equals("Agua Natural")) {
                        impresentacon.setImageResource(R.drawable.iconobotellaagua);
                    }

                    if (temint6.get(31).toString().equals("Cerveza")) {
                        impresentacon.setImageResource(R.drawable.iconocerveza);
                    }

                    if (temint6.get(31).toString().equals("Coctel")) {
                        impresentacon.setImageResource(R.drawable.iconococtel);
                    }

                    if (temint6.get(31).toString().equals("Aguas Frescas")) {
                        impresentacon.setImageResource(R.drawable.iconorefresco);
                    }


                    //-----CANTIDAD DE PLATILLOS A PEDIR------//
                    TextView cantidadplatillo2 = (TextView) view2.findViewById(R.id.cantidadplatillopres2);
                    // The quantity is shown as received; it is parsed only for the price sums
                    // below.
                    cantidadplatillo2.setText("" + temint6.get(29).toString());


                    Log.e("foca", "" + temint6.get(27).toString());
                    // Codes "1" to "9" are replaced by drink names; any other non-empty value is
                    // shown as it is.
                    String mesclador = temint6.get(27).toString();

                    //-------MESCLADOR------------//
                    if (temint6.get(27).toString().equals("")) {
                        ((TextView) view2.findViewById(R.id.txvmescladortitle)).setVisibility(View.GONE);
                        ((TextView) view2.findViewById(R.id.txvmesclador)).setVisibility(View.GONE);

                    } else {
                        ((TextView) view2.findViewById(R.id.txvmescladortitle)).setVisibility(View.VISIBLE);
                        ((TextView) view2.findViewById(R.id.txvmesclador)).setVisibility(View.VISIBLE);
                        if (mesclador.equals("1")) {
                            mesclador = "Ninguno";
                        }
                        if (mesclador.equals("2")) {
                            mesclador = "Refresco de Cola";
                        }
                        if (mesclador.equals("3")) {
                            mesclador = "Refresco de Cola/Agua Mineral";
                        }
                        if (mesclador.equals("4")) {
                            mesclador = "Agua Mineral";
                        }
                        if (mesclador.equals("5")) {
                            mesclador = "Agua";
                        }
                        if (mesclador.equals("6")) {
                            mesclador = "Agua Quina";
                        }
                        if (mesclador.equals("7")) {
                            mesclador = "Refresco de Toronja";
                        }

                        if (mesclador.equals("8")) {
                            mesclador = "Jugo";
                        }
                        if (mesclador.equals("9")) {
                            mesclador = "Bebida Energetizante";
                        }

                        ((TextView) view2.findViewById(R.id.txvmesclador)).setText("" + mesclador);
                    }


                    // Both labels are hidden for an empty value and for the text "null", which is
                    // what a JSON null at index 28 becomes through toString.
                    if (temint6.get(28).toString().equals("")) {
                        ((TextView) view2.findViewById(R.id.textView75)).setVisibility(View.GONE);
                        ((TextView) view2.findViewById(R.id.textView76)).setVisibility(View.GONE);
                    } else {
                        if (!temint6.get(28).toString().equals("null")) {
                            ((TextView) view2.findViewById(R.id.textView75)).setVisibility(View.VISIBLE);
                            ((TextView) view2.findViewById(R.id.textView76)).setVisibility(View.VISIBLE);
                            ((TextView) view2.findViewById(R.id.textView76)).setText("" + temint6.get(28).toString());
                        } else {
                            ((TextView) view2.findViewById(R.id.textView75)).setVisibility(View.GONE);
                            ((TextView) view2.findViewById(R.id.textView76)).setVisibility(View.GONE);
                        }
                    }


                    if (temint6.get(22).toString().equals("Entrada")) {
                        impresentacon.setImageResource(R.drawable.iconoletraeroja);
                    }
                    if (temint6.get(22).toString().equals("Primer")) {
                        impresentacon.setImageResource(R.drawable.iconoprimer);
                    }
                    if (temint6.get(22).toString().equals("Segundo")) {
                        impresentacon.setImageResource(R.drawable.iconosegundo);
                    }
                    if (temint6.get(22).toString().equals("Tercer")) {
                        impresentacon.setImageResource(R.drawable.iconotercero);
                    }
                    if (temint6.get(22).toString().equals("Postre")) {
                        impresentacon.setImageResource(R.drawable.iconopenegra);
                    }


                    TextView txv21agre = (TextView) view2.findViewById(R.id.agregadoporelmeserotextview);

                    // The if chain that follows decides the final state: "Empleado" shows the
                    // layout's own text, "Gerente" shows the manager text, and every other value,
                    // the empty one included, ends visible with the client text.
                    if (temint6.get(23).toString().equals("")) {
                        txv21agre.setVisibility(View.GONE);

                    }
                    if (temint6.get(23).toString().equals("Empleado")) {
                        txv21agre.setVisibility(View.VISIBLE);
                    } else if (temint6.get(23).toString().equals("Gerente")) {
                        txv21agre.setVisibility(View.VISIBLE);
                        txv21agre.setText("Agregado por gerente");
                    } else {
                        txv21agre.setVisibility(View.VISIBLE);
                        txv21agre.setText("Agregado por cliente");
                    }


                    // The image is hidden only when presentation and course are both empty, even
                    // if a drink type icon was set above; for example "" and "" with "Cerveza"
                    // shows no image.
                    if (temint6.get(21).toString().equals("") && temint6.get(22).toString().equals("")) {
                        impresentacon.setVisibility(View.GONE);
                    }


                    ViewGroup vistamov = (ViewGroup) view2.findViewById(R.id.vistapersonal);

                    // An empty lock flag paints the dish row light red, rgb 255, 109, 109.
                    if (temint6.get(18).toString().equals("")) {
                        vistamov.setBackgroundColor(Color.rgb(255, 109, 109));
                    }


                    // Empty instructions hide both the title and the text; the text is still set
                    // on the next lines.
                    if (temint6.get(15).toString().equals("")) {
                        TextView txv25 = (TextView) view2.findViewById(R.id.opcionesespecialesmostrar);
                        txv25.setVisibility(View.GONE);
                        TextView txv26 = (TextView) view2.findViewById(R.id.indicaionesadicionales);
                        txv26.setVisibility(View.GONE);
                    }
                    String mensajemostrar = temint6.get(15).toString();
                    TextView txv24 = (TextView) view2.findViewById(R.id.opcionesespecialesmostrar);
                    txv24.setText("" + temint6.get(15).toString());


                    //-------LISTA DE COMPLEMOTOS------------------//
                    String comlemento = "";
                    try {
                        // Add-ons are parsed in their own try, so a bad add-on list only skips the
                        // line price for this dish; the diner total still gets the unit price
                        // below.
                        String res2 = temint6.get(19).toString();
                        JSONArray temint7 = new JSONArray(res2);


                        // With no add-ons the title is hidden and the loop below does not run, so
                        // the line price is just unit price times quantity.
                        if (temint7.length() == 0) {
                            TextView txv28 = (TextView) view2.findViewById(R.id.complementostitle);
                            txv28.setVisibility(View.GONE);
                        }


                        // Line price starts from the unit price and gains each add-on price; for
                        // example 80 with add-ons 15 and 5 gives 100, and quantity 2 then shows
                        // "$200.00".
                        Double costofinalplatillo=Double.parseDouble(temint6.get(12).toString());



                        for (int j = 0; j < temint7.length(); j++) {

                            String res3 = temint7.get(j).toString();
                            JSONArray temint8 = new JSONArray(res3);

                            // The unit line price builds up in Double here, while the diner total
                            // below builds up separately in Float.
                            costofinalplatillo=costofinalplatillo+Double.parseDouble(temint8.get(12).toString());

                            ViewGroup item11 = (ViewGroup) view2.findViewById(R.id.complemenosMostrar);
                            LayoutInflater inflater3 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View view3 = inflater3.inflate(R.layout.mostrarsubpedidos_item, null);
                            TextView txv27 = (TextView) view3.findViewById(R.id.nombreplato);

                            txv27.setText(temint8.get(11).toString());


                            ViewGroup vistamov2 = (ViewGroup) view3.findViewById(R.id.vistapersonal);


                            // Each complement price goes into the person total times the quantity,
                            // as in the line price.
                            preciopersonal = preciopersonal + Float.parseFloat(temint8.get(12).toString()) * Float.parseFloat(temint6.get(29).toString());
                            item11.addView(view3);


                            if (comlemento.equals("")) {
                                comlemento = "" + temint8.get(11).toString();
                            } else {
                                comlemento = comlemento + "," + temint8.get(11).toString();
                            }


                        }


                        // Integer.parseInt needs a whole-number quantity; "2.0" or an empty value
                        // throws and leaves the line price label with its layout text.
                        double Descuentoformat2 = costofinalplatillo*Integer.parseInt(temint6.get(29).toString());

                        NumberFormat formatoMoneda2 = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));

                        String Descuentofinal = formatoMoneda2.format(Descuentoformat2);
                        precioplatillo.setText( "" + Descuentofinal);

                    } catch (Exception r) {
                        // If an add-on fails partway, the add-on amounts already added to the
                        // diner total stay in it.
                        Log.e("delfin", "error=" + r.toString());
                    }

                    String precioplatillose = temint6.get(0).toString();


                    String cantidadplatillito2 = temint6.get(29).toString();

                    Log.e("tortuga", "Entre1");
                    String IdVista4 = temint4.get(9).toString() + temint4.get(12).toString();
                    Log.e("tortuga", "Entre2");

                    String precioposta = temint6.get(12).toString();
                    String DescuentoVisualf = temint6.get(24).toString();

                    String CantidadDescuento = temint6.get(25).toString();
                    String NombreDescuento = temint6.get(26).toString();

                    try {
                        // The discount icon shows for any value other than "" and "0", including
                        // one that is not a number.
                        if(CantidadDescuento.equals("")){
                            ImageView view64=(ImageView)view2.findViewById(R.id.imageView20);
                            view64.setVisibility(View.GONE);
                        }else if(CantidadDescuento.equals("0")){
                            ImageView view64=(ImageView)view2.findViewById(R.id.imageView20);
                            view64.setVisibility(View.GONE);
                        }else{
                            ImageView view64=(ImageView)view2.findViewById(R.id.imageView20);
                            view64.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception r) {

                    }


                    String bloqueado2 = temint6.get(18).toString();


                    TextView precioplato = (TextView) view2.findViewById(R.id.precioplato);
                    // The plain unit price is shown with a "$" prefix and no number formatting,
                    // unlike the formatted line price.
                    precioplato.setText("$" + temint6.get(12).toString());
                    String preciobase=temint6.get(12).toString();


                    // The person total adds each complement price times quantity, then unit price
                    // times quantity, then subtracts per-unit discount times quantity. Example:
                    // price 80, complements 15 and 5, quantity 2, discount 10 gives 40 + 160 - 20 =
                    // 180.
                    preciopersonal = preciopersonal + Float.parseFloat(temint6.get(12).toString()) * Float.parseFloat(temint6.get(29).toString());

                    Float descuentotemporal=0.0F;
                    // No discount is taken when the discount or the quantity is empty or the
                    // quantity is "0"; a value that is not a number throws and stops the whole
                    // method.
                    if(!temint6.get(25).toString().equals("")){
                            if (!temint6.get(29).toString().equals("")) {
                                if (!temint6.get(29).toString().equals("0")) {
                                    descuentotemporal = Float.parseFloat(temint6.get(25).toString()) * Float.parseFloat(temint6.get(29).toString());
                                }
                            }

                    }
                    // Subtracted per dish, so the diner total can be negative when the discount is
                    // more than the price.
                    preciopersonal=preciopersonal-descuentotemporal;


                    item10.addView(view2);


                }

                // Diner totals are summed in Float, so fractional sums can carry rounding error.
                costototalcomida=costototalcomida+preciopersonal;

                final TextView textView5 = (TextView) view.findViewById(R.id.preciopersona);
                // Shown as Float text, for example "$180.0", not with the currency format used for
                // line prices.
                textView5.setText("$" + preciopersonal);

                txv.add(view);
                item.addView(view);
            }


           // Written only after all diners are drawn, so an exception above leaves the previous
           // value.
           costototalcomidafinal=""+costototalcomida;


        } catch (Exception r) {

            // Only the message is logged; the partly drawn order stays on screen.
            Log.e("tortuga", "Error::" + r.toString());
        }


    }



    //--BUSCAR DATOS-----//
    public class BuscarDatosPlatillos extends AsyncTask<String, String, String> {
        /**
         * Posts the user, waiter, restaurant and order identifiers, and on a positive reply
         * replaces the cached menu, dish and table JSON fields.
         */
        String idusuario = "", UUDIRestaurante, UUIDMesero;
        ProgressDialog dialogoslocos;

        public BuscarDatosPlatillos(String IdUsuario, String UUIDMesero, String UUDIRestaurante, ProgressDialog dialogoslocos) {
            this.idusuario = IdUsuario;
            this.UUIDMesero = UUIDMesero;
            this.UUDIRestaurante = UUDIRestaurante;
            this.dialogoslocos = dialogoslocos;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        /**
         * As in BuscarDatos, any failure returns "" and the cached JSON fields are left as they
         * were.
         */
        @Override
        protected String doInBackground(String... params) {

            StringBuffer response = new StringBuffer();
            try {
                Log.e("gpsgoo", "Entre al registro");


                // The restaurant key is sent as "UUDIRestaurante", spelled as written, together
                // with the order id from the outer activity.
                String data = URLEncoder.encode("IDUsuario", "UTF-8") + "=" + URLEncoder.encode("" + idusuario.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDMesero", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUDIRestaurante", "UTF-8") + "=" + URLEncoder.encode("" + UUDIRestaurante.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDPadidoGeneral", "UTF-8") + "=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");

                // Same connection setup as BuscarDatos: form-encoded POST with a 250000 ms connect
                // timeout, reading the error stream on a non-200 status.
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/BuscarPlatillosV2.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                con.getResponseCode();


                BufferedReader in;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(
                            new InputStreamReader(con.getErrorStream()));

                } else {
                    in = new BufferedReader(

                            new InputStreamReader(con.getInputStream()));
                }
                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

                String res = response.toString();
                Log.e("Gusano", "res" + res);

                return res;

            } catch (Exception e) {

            }
            return "";
        }

        @Override
        public void onPostExecute(String result) {

            // The dialog is dismissed before the result is checked, so it closes on failure too.
            dialogoslocos.dismiss();
            if (!result.equals("")) {

                try {
                    JSONArray temext = new JSONArray(result);
                    // Only a reply whose first element is "Si" updates the three fields, all three
                    // together from indexes 1, 2 and 3; a missing index throws and can leave the
                    // earlier ones updated.
                    if (temext.get(0).toString().equals("Si")) {
                        JsonPlatillos = temext.get(1).toString();
                        JsonMenus = temext.get(2).toString();
                        JsonMesas=temext.get(3).toString();
                    }
                } catch (Exception yr) {

                }


            }

        }
    }

    // ESC/POS command: bold, font and character size, followed by the text
    public static byte[] getByteString(String str, int bold, int font,
                                       int widthsize, int heigthsize) {
        // Returns null for an empty string, a width or height outside 0 to 3, or a font other than
        // 0 or 1; bold is not range-checked and is cut to its low eight bits by the byte cast.
        if ((str.length() == 0) | (widthsize < 0) | (widthsize > 3)
                | (heigthsize < 0) | (heigthsize > 3) | (font < 0)
                | (font > 1)) {
            return null;
        }

        byte[] cmdByte;
        try {
            // ISO-8859-1 maps each character to one byte, and characters it cannot represent are
            // replaced by the charset's default byte.
            cmdByte = str.getBytes("iso-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        byte[] bSetBold = new byte[]{0x1b, 0x45, (byte) bold};
        byte[] bSetFont = new byte[]{0x1b, 0x4d, (byte) font};

        byte[] bZoomSize = new byte[]{0x1d, 0x21};
        byte[] bw = new byte[]{(byte) 0x00, (byte) 0x10, (byte) 0x20,
                (byte) 0x30};
        byte[] bh = new byte[]{(byte) 0x00, (byte) 0x01, (byte) 0x02,
                (byte) 0x03};

        // The size byte adds one entry from each table, so width 1 and height 2 give 0x10 plus
        // 0x02, which is 0x12.
        byte[] bZoomByte = new byte[]{(byte) (bw[widthsize] + bh[heigthsize])};

        // Nine command bytes come before the text; for example a 4-byte "Hola" gives a 13-byte
        // array.
        byte[] bout = new byte[3 + cmdByte.length + 6];


        // Fixed order: bold, then font, then size, each three bytes long.
        int ix = 0;
        bout[ix++] = bSetBold[0];
        bout[ix++] = bSetBold[1];
        bout[ix++] = bSetBold[2];


        bout[ix++] = bSetFont[0];
        bout[ix++] = bSetFont[1];
        bout[ix++] = bSetFont[2];


        bout[ix++] = bZoomSize[0];
        bout[ix++] = bZoomSize[1];
        bout[ix++] = bZoomByte[0];

        // The text goes last, starting right after the nine command bytes.
        System.arraycopy(cmdByte, 0, bout, ix, cmdByte.length);

        return bout;
    }


    /**
     * tipodecuenta and tiporegistro hold indexes 1 and 4 of the order array once it is parsed.
     */
    String tipodecuenta = "";
    String tiporegistro = "";
    String Nomesa = "";

    int Impresoraconectada = 0;

    JSONArray JsonEntrada = new JSONArray();
    JSONArray JsonPrimerTiempo = new JSONArray();
    JSONArray JsonSegundoTiempo = new JSONArray();
    JSONArray JsonTercerTiempo = new JSONArray();
    JSONArray JsonPostre = new JSONArray();
    JSONArray JsonBebidas = new JSONArray();

    ArrayList SexoRegresa = new ArrayList<>();
    ArrayList EdadRegresa = new ArrayList<>();
    int vistaactiva = 1;
    int numeroplatillosagregados = 0;

    /**
     * Printer address taken from Session in onCreate.
     */
    String direccionDispositivo = "";

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothSocket bluetoothSocket;
    private BluetoothDevice dispositivoBluetooth;

    private OutputStream outputStream;
    private InputStream inputStream;
    private Thread hiloComunicacion;
    private byte[] bufferLectura;
    private int bufferLecturaPosicion;
    private UUID aplicacionUUID =
            java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Read from Session in onCreate; not used elsewhere in onCreate.
     */
    String Activarimpresorazona = "";

    /**
     * Starts from the "comanda" extra and is replaced by index 12 of the order array when present;
     * the options menu shows it.
     */
    String comanda = "";
    String UUIDPedidoFoodCourt="";
    String EnviadoDe="";
    String EstatusPago="";
    /**
     * Both the input that decides between local parsing and the server fetch, and the place the
     * fetched reply is stored.
     */
    String PlatillosJson="";

}
