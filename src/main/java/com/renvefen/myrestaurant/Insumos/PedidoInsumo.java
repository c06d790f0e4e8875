/*
 * Shows one supply item fetched from the server and saves a count for it as a local order row.
 * onCreate reads the item ID, action and category from the intent, splits an optional "prefix:ID"
 * form, and starts SaberPedidosInsumos, which posts the ID to the server off the main thread. Its
 * onPostExecute hands the JSON reply to JsonSeperado, which stores the item's fields, fills the
 * screen and only then attaches the add button's listener. AgregaInsumo reads those same fields
 * plus the typed quantity, inventory and notes, inserts one row into the PedidoInsumos table and
 * closes the screen.
 */
package com.renvefen.myrestaurant.Insumos;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.json.JSONArray;

public class PedidoInsumo extends AppCompatActivity
{
    String InventarioActual;
    String Nombre;
    String UnidadMedida;
    String Precio;
    String arrCantidadProducto;
    String arrUnidadMEdida;
    String arrCosto;
    String arrNombreProducto;
    String IDProducto;
    String Imagen;
    String IDInsumo;
    String IDCategoria;
    String Accion;
    String IDTabla;
    /**
     * Starts as "" so the request sends an empty Comisariato when the ID carries no prefix.
     */
    String Comisariato="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedido_insumo);


        //Habilitar boton X de regreso en barra
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle("Insumos");


        // The inventory section is shown only when this value equals "Si" exactly; any other value
        // hides it.
        final  String Inventario=((Session) this.getApplicationContext()).getActivarInventario();




        IDInsumo=getIntent().getStringExtra("IDENvio");
        Accion=getIntent().getStringExtra("TipoConsulta");
        IDCategoria=getIntent().getStringExtra("IDCategoria");



        LinearLayout lnlInventario=(LinearLayout)findViewById(R.id.lnlInventario);

        //Hacer visible o no visible INventario
        if (Inventario.equals("Si"))
        {
            lnlInventario.setVisibility(View.VISIBLE);
        }
        else
        {
            lnlInventario.setVisibility(View.GONE);
        }


        Log.e("DebugCategoria",IDCategoria);



        System.out.println("RegresoDebug:  "+IDInsumo+"        envio       "+Accion);




        // Formato "Comisariato:IDInsumo"
        final String array[]=IDInsumo.split(":");
        // Example: "5:120" gives Comisariato "5" and IDInsumo "120"; "120" stays as is with
        // Comisariato "". With more colons, parts past the second are ignored.
        if (array.length > 1) {
            IDInsumo= array[1];
            Comisariato=array[0];
        }
        else{
            IDInsumo=IDInsumo;
        }


        EditText edtCantidadProducto=(EditText)findViewById(R.id.edtCantidadInsumo);

        EditText edtInventarioInsumo=(EditText)findViewById(R.id.edtInventarioInsumo);

        edtInventarioInsumo.requestFocus();
        // Selecting all on focus lets the first keystroke replace the field's existing text.
        edtInventarioInsumo.setSelectAllOnFocus(true);

        // The screen is filled later, when the request finishes, not during onCreate.
        new SaberPedidosInsumos().execute();




    }






    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        // The up arrow behaves like the back button, closing this screen.
        return false;
    }














    /**
     * Expects an array of rows, each [IDProducto, Nombre, Precio, UnidadMedida, Imagen,
     * InventarioActual]. Every row overwrites the fields, so only the last row counts. If parsing
     * fails or the array is empty, InventarioActual stays null and nothing is shown.
     */
    public void JsonSeperado(String Json)
    {
        try{
            JSONArray jsonCandados = new JSONArray(Json);

            for(int j = 0;j < jsonCandados.length();j++){

                // Each element is turned back into a string and parsed again as its own array.
                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());
                IDProducto = Candados.get(0).toString();


                Nombre = Candados.get(1).toString();
                Precio = Candados.get(2).toString();
                UnidadMedida = Candados.get(3).toString();
                Imagen = Candados.get(4).toString();
                InventarioActual=Candados.get(5).toString();

            }
        }catch (Exception re){
            re.printStackTrace();
        }


        // "#.00" always prints two decimals but no leading zero, e.g. 3.5 gives "3.50" and 0.25
        // gives ".25".
        DecimalFormat df = new DecimalFormat("#.00");

        if (InventarioActual == null) {
            return;
        }

        float Inventario=Float.parseFloat(InventarioActual);

        EditText edtInventarioRealInsumo=(EditText)findViewById(R.id.edtInventarioRealInsumo);

        edtInventarioRealInsumo.setText(df.format(Inventario));



        TextView txtNombre=(TextView)findViewById(R.id.titleInsumo);


        // Example: "Tomate", "kg", "20" shows as "Tomate  kg   20".
        txtNombre.setText(Nombre+"  "+UnidadMedida+"   "+Precio);



        LinearLayout btnAgregarInsumoRegistro=(LinearLayout)findViewById(R.id.btnAgregarInsumoRegistro);

        // The listener is attached only here, after the fields have been filled from the reply, so
        // AgregaInsumo works with the loaded item.
        btnAgregarInsumoRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AgregaInsumo();
            }
        });






    }


    /**
     * Builds one PedidoInsumos row from the loaded item and the typed values, saves it, then
     * closes the screen.
     */
    public void AgregaInsumo()
    {
        EditText edtCantidad=(EditText)findViewById(R.id.edtCantidadInsumo);
        String CantidadProducto=edtCantidad.getText().toString();


        EditText edtInventarioInsumo=(EditText)findViewById(R.id.edtInventarioInsumo);
        String Inventario=edtInventarioInsumo.getText().toString();


        EditText edtObservacionesProducto=(EditText)findViewById(R.id.edtObservacionesProducto);
        String Observaciones=edtObservacionesProducto.getText().toString();

        // Packs inventory and notes into one string, e.g. "12" and "sin sal" give "12:-sin sal".
        String Final=Inventario+":-"+Observaciones;







        //**** Guardado Insumo

        AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(PedidoInsumo.this,"oriyaromlnc",null,1);
        SQLiteDatabase bd = admin.getWritableDatabase();
        ContentValues registro = new ContentValues();
        registro.put("IDProducto",IDProducto);
        registro.put("NombreCorto",Nombre);
        registro.put("CantidadProducto",CantidadProducto);
        // The UnidadMEdida column receives the category ID from the intent.
        registro.put("UnidadMEdida",IDCategoria);
        registro.put("Costo",Precio);
        registro.put("json",Final);
        //Los datos se guardan en la variable registro

        bd.insert("PedidoInsumos",null,registro); //Inserta el registro
        bd.close(); //Una vez de ingresa el registro se cierra la base de datos



        // Closing returns to the previous screen once the row is saved.
        finish();


    }









    /**
     * Posts the item ID to the server and passes the raw reply text to JsonSeperado.
     */
    public class SaberPedidosInsumos extends AsyncTask<String, String, String> {

        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            HttpURLConnection con = null;
            BufferedReader in = null;
            try {


                // Example body for ID "120" with no prefix:
                // "Accion=IDProducto&IDENvio=120&Comisariato=".
                String data = "Accion=" + URLEncoder.encode("IDProducto", "UTF-8");
                data += "&" + "IDENvio=" + URLEncoder.encode(""+IDInsumo,"UTF-8");
                data += "&" + "Comisariato=" + URLEncoder.encode(""+Comisariato,"UTF-8");

                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");




                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // 250000 ms is 250 seconds to connect; the read timeout keeps its default.
                con.setConnectTimeout(250000);

                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                // For an error status, getInputStream throws, which ends in the empty-string
                // return below.
                int responseCode = con.getResponseCode();


                in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;

                // readLine drops line breaks, so the reply is joined into one line.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();


                final String json = response.toString();

                Log.e("RespuestasBd", json);

                return json;
            } catch (Exception e) {

            } finally {
                // Closing the reader a second time is harmless; disconnect releases the connection
                // on every path.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
                if (con != null) {
                    con.disconnect();
                }
            }

            // Any exception leads here; "" fails to parse in JsonSeperado, so the screen stays
            // unfilled.
            return "";
        }

        public void onPostExecute(final String result) {

            System.out.println("Resultado:  "+result);


            // onPostExecute runs on the main thread, which lets JsonSeperado update views.
            JsonSeperado(result);


        }
    }




}
