package com.renvefen.myrestaurant.Insumos;

import android.content.Intent;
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

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Fetches one product from the server, shows it, and on tap appends it to the order's parallel
 * lists before reopening InsumosMenusProveedor with them.
 */
public class AgregaProductoEntrega extends AppCompatActivity {

    String IDInsumo, Accion, IDCategoria;
    String IDProducto, IDTabla, arrNombreProducto, arrCosto, arrUnidadMEdida, arrCantidadProducto, IDDistribuidor,
            NonbreProveedor, IDPedido, arrIDProductos, arrExistencia, arrEstusProducto;
    String Nombre, Imagen, UnidadMedida, Precio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agrega_producto_entrega);

        IDInsumo = getIntent().getStringExtra("IDENvio");
        Accion = getIntent().getStringExtra("TipoConsulta");
        IDCategoria = getIntent().getStringExtra("IDCategoria");
        IDTabla = getIntent().getStringExtra("IDTabla");
        arrNombreProducto = getIntent().getStringExtra("arrNombreProducto");
        arrCosto = getIntent().getStringExtra("arrCosto");
        arrUnidadMEdida = getIntent().getStringExtra("arrUnidadMEdida");
        arrCantidadProducto = getIntent().getStringExtra("arrCantidadProducto");
        IDDistribuidor = getIntent().getStringExtra("IDDistribuidor");
        NonbreProveedor = getIntent().getStringExtra("NonbreProveedor");
        IDPedido = getIntent().getStringExtra("IDPedido");
        // The arr* extras are List.toString() text such as "[3, 7]", as written by AgregaInsumo.
        arrIDProductos = getIntent().getStringExtra("arrIDProductos");
        arrExistencia = getIntent().getStringExtra("arrExistencia");
        arrEstusProducto = getIntent().getStringExtra("arrEstusProducto");


        setTitle(NonbreProveedor);

        String Inventario = ((Session) getApplicationContext()).getActivarInventario();
        Log.e("Anita", Inventario);

        // Runs off the main thread; the add button only gets its listener once the reply reaches
        // JsonSeperado.
        new SaberPedidosInsumos().execute();


        EditText edtCantidadInsumo = (EditText) findViewById(R.id.edtCantidadInsumo);
        edtCantidadInsumo.setSelectAllOnFocus(true);


        EditText edtInventarioInsumo = (EditText) findViewById(R.id.edtInventarioInsumo);
        edtInventarioInsumo.setSelectAllOnFocus(true);



    }



    /**
     * Expects an array of rows shaped [id, name, price, unit, image]. Each row overwrites the
     * fields, so the last row wins. On a parse failure the fields keep earlier values, null on
     * first load, and the title shows "null".
     */
    public void JsonSeperado(String Json) {

        try {

            JSONArray jsonCandados = new JSONArray(Json);

            for (int j = 0; j < jsonCandados.length(); j++) {

                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());

                IDProducto = Candados.get(0).toString();
                Nombre = Candados.get(1).toString();
                Precio = Candados.get(2).toString();
                UnidadMedida = Candados.get(3).toString();
                Imagen = Candados.get(4).toString();


            }

        } catch (Exception re) {
            re.printStackTrace();
        }

        TextView txtNombre = (TextView) findViewById(R.id.titleInsumo);
        txtNombre.setText(Nombre + "  " + UnidadMedida + "   " + Precio);


        // The button is wired even when parsing failed, so it can add an entry with null product
        // data.
        LinearLayout btnAgregarInsumoRegistro = (LinearLayout) findViewById(R.id.btnAgregarInsumoRegistro);
        btnAgregarInsumoRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AgregaInsumo();

            }
        });


    }




    public void AgregaInsumo(){

        EditText edtCantidad = (EditText) findViewById(R.id.edtCantidadInsumo);
        String CantidadProducto = edtCantidad.getText().toString();


        EditText edtInventarioInsumo = (EditText) findViewById(R.id.edtInventarioInsumo);
        String Inventario = edtInventarioInsumo.getText().toString();




        //Este de aqui regresa array pero lo tengo guardado como string asi que hay que split y volverlo a array
        String replace1 = IDTabla.replace("[","");
        String replace2 = replace1.replace("]","");
        // split(",") keeps the blank after each comma: "[3, 7]" gives "3" and " 7", and after
        // appending 9 the new extra reads "[3,  7, 9]". "[]" gives one empty entry, so appending 9
        // yields "[, 9]". Entries must hold no commas or brackets, or the lists lose alignment.
        List<String> myList = new ArrayList<String>(Arrays.asList(replace2.split(",")));


        String replacenombre = arrNombreProducto.replace("[","");
        String replace1nombre = replacenombre.replace("]","");
        List<String> myListNombre = new ArrayList<String>(Arrays.asList(replace1nombre.split(",")));



        String replaceCosto = arrCosto.replace("[","");
        String replace1Costo = replaceCosto.replace("]","");
        List<String> myListCosto = new ArrayList<String>(Arrays.asList(replace1Costo.split(",")));



        String replaceUnidad = arrUnidadMEdida.replace("[","");
        String replace1Unidad = replaceUnidad.replace("]","");
        List<String> myListUnidad = new ArrayList<String>(Arrays.asList(replace1Unidad.split(",")));



        String replaceCantidad = arrCantidadProducto.replace("[","");
        String replace1Cantidad = replaceCantidad.replace("]","");
        List<String> myListCantidad = new ArrayList<String>(Arrays.asList(replace1Cantidad.split(",")));






        String replaceIDprodutco = arrIDProductos.replace("[","");
        String replaceIdProducto = replaceIDprodutco.replace("]","");
        List<String> myListIdProductos = new ArrayList<String>(Arrays.asList(replaceIdProducto.split(",")));




        String replaceEcistencias = arrExistencia.replace("[","");
        String replaceIExitencias = replaceEcistencias.replace("]","");
        List<String> myListExitencias = new ArrayList<String>(Arrays.asList(replaceIExitencias.split(",")));




        String replaceEstatuss = arrEstusProducto.replace("[","");
        String replaceIEstatus = replaceEstatuss.replace("]","");
        List<String> myListEstatus = new ArrayList<String>(Arrays.asList(replaceIEstatus.split(",")));





        // Every list gets exactly one entry so the same index still refers to the same product.
        // IDProducto goes into both the table list and the product id list.
        myList.add(IDProducto);
        myListNombre.add(Nombre);
        myListCantidad.add(CantidadProducto);
        myListCosto.add(Precio);
        myListUnidad.add(UnidadMedida);
        myListIdProductos.add(IDProducto);
        myListExitencias.add(Inventario);
        myListEstatus.add("Nuevo");


        System.out.println("Rosa: "+myList.toString() + "       " + myListNombre.toString() + "       " + myListCantidad.toString() + "       " + myListCosto.toString() + "       " +myListUnidad.toString());


        // "VieneDe" = "MasProductos" marks which route the lists came back from. finish() takes
        // this screen out of the back stack.
        Intent IIII = new Intent(getApplicationContext(), InsumosMenusProveedor.class);
        IIII.putExtra("IDCategoria",IDCategoria);
        IIII.putExtra("IDTabla",myList.toString());
        IIII.putExtra("arrNombreProducto",myListNombre.toString());
        IIII.putExtra("arrCosto",myListCosto.toString());
        IIII.putExtra("arrUnidadMEdida",myListUnidad.toString());
        IIII.putExtra("arrCantidadProducto",myListCantidad.toString());
        IIII.putExtra("IDDistribuidor",IDDistribuidor);
        IIII.putExtra("NonbreProveedor",NonbreProveedor);
        IIII.putExtra("IDPedido",IDPedido);
        IIII.putExtra("arrIDProductos",myListIdProductos.toString());
        IIII.putExtra("VieneDe","MasProductos");
        IIII.putExtra("arrExistencia",myListExitencias.toString());
        IIII.putExtra("arrEstusProducto",myListEstatus.toString());
        startActivity(IIII);
        finish();



    }



    public class SaberPedidosInsumos extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            StringBuffer response = null;
            try {
                // The "" + prefix sends the text "null" when an extra is missing. Both values are
                // UTF-8 URL-encoded as the form content type requires.
                String data = "Accion=" + URLEncoder.encode("" + Accion, "UTF-8")
                        + "&IDENvio=" + URLEncoder.encode("" + IDInsumo, "UTF-8");


                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // 250000 ms is 250 seconds to connect. No read timeout is set.
                con.setConnectTimeout(250000);


                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                // getInputStream throws on a 4xx or 5xx status, which ends in the catch and an
                // empty reply.
                con.getResponseCode();

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                response = new StringBuffer();

                // readLine drops line breaks, so a multi-line body is joined with nothing between
                // lines.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

                String json = response.toString();
                Log.e("RespuestasBd",json);

                return json;

            } catch (Exception e) {

            }
            // Any failure yields "", which JSONArray rejects. JsonSeperado then logs the error and
            // keeps the earlier values.
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            System.out.println("RegresoLaura:  " + result);
            // onPostExecute runs on the main thread, so JsonSeperado may touch views.
            JsonSeperado(result);


        }
    }






}
