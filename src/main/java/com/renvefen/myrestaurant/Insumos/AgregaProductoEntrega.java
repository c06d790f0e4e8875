/*
 * Adds one product to a supplier order that is built up across screens. onCreate takes the order's
 * parallel lists from the intent as List.toString() strings. It then starts SaberPedidosInsumos,
 * which posts Accion and IDENvio to the server and passes the JSON reply to JsonSeperado. That
 * method fills the product fields, shows them and only then wires the add button, so AgregaInsumo
 * always runs after IDProducto, Nombre, Precio and UnidadMedida are set. AgregaInsumo rebuilds
 * each list, appends the new product with the typed quantity, the inventory and the status
 * "Nuevo", and opens InsumosMenusProveedor with the lists serialized again.
 */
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

public class AgregaProductoEntrega extends AppCompatActivity {

    /**
     * IDInsumo comes from the "IDENvio" extra and Accion from "TipoConsulta"; both are sent to the
     * server by SaberPedidosInsumos.
     */
    String IDInsumo, Accion, IDCategoria;
    /**
     * The arr* strings and IDTabla are the order's parallel lists; index i in each describes the
     * same line of the order.
     */
    String IDProducto, IDTabla, arrNombreProducto, arrCosto, arrUnidadMEdida, arrCantidadProducto, IDDistribuidor,
            NonbreProveedor, IDPedido, arrIDProductos, arrExistencia, arrEstusProducto;
    /**
     * Filled by JsonSeperado from the server reply, then appended to the lists by AgregaInsumo.
     */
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
        arrIDProductos = getIntent().getStringExtra("arrIDProductos");
        arrExistencia = getIntent().getStringExtra("arrExistencia");
        arrEstusProducto = getIntent().getStringExtra("arrEstusProducto");


        setTitle(NonbreProveedor);

        // This value is only logged; nothing else on this screen reads it.
        String Inventario = ((Session) getApplicationContext()).getActivarInventario();
        Log.e("Anita", Inventario);

        // The request runs in the background and its result comes back on the UI thread through
        // onPostExecute.
        new SaberPedidosInsumos().execute();


        EditText edtCantidadInsumo = (EditText) findViewById(R.id.edtCantidadInsumo);
        // Selecting all on focus means typing replaces the field's contents instead of appending
        // to them.
        edtCantidadInsumo.setSelectAllOnFocus(true);


        EditText edtInventarioInsumo = (EditText) findViewById(R.id.edtInventarioInsumo);
        edtInventarioInsumo.setSelectAllOnFocus(true);



    }



    /**
     * Expects an array of rows shaped [id, name, price, unit, image]. Each row overwrites the
     * fields, so the last row wins. On a parse failure the error is logged and the add button is
     * left unwired.
     */
    public void JsonSeperado(String Json) {

        try {

            JSONArray jsonCandados = new JSONArray(Json);

            for (int j = 0; j < jsonCandados.length(); j++) {

                // Each element is turned back into text and parsed again as its own array.
                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());

                // Positions are fixed: 0 id, 1 name, 2 price, 3 unit, 4 image.
                IDProducto = Candados.get(0).toString();
                Nombre = Candados.get(1).toString();
                Precio = Candados.get(2).toString();
                UnidadMedida = Candados.get(3).toString();
                Imagen = Candados.get(4).toString();


            }

        } catch (Exception re) {
            re.printStackTrace();
            return;
        }

        TextView txtNombre = (TextView) findViewById(R.id.titleInsumo);
        txtNombre.setText(Nombre + "  " + UnidadMedida + "   " + Precio);


        // The button is only wired once parsing succeeded.
        LinearLayout btnAgregarInsumoRegistro = (LinearLayout) findViewById(R.id.btnAgregarInsumoRegistro);
        btnAgregarInsumoRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AgregaInsumo();

            }
        });


    }




    public void AgregaInsumo(){

        // Quantity and inventory are taken as raw text, empty included, and stored without checks.
        EditText edtCantidad = (EditText) findViewById(R.id.edtCantidadInsumo);
        String CantidadProducto = edtCantidad.getText().toString();


        EditText edtInventarioInsumo = (EditText) findViewById(R.id.edtInventarioInsumo);
        String Inventario = edtInventarioInsumo.getText().toString();




        //Este de aqui regresa array pero lo tengo guardado como string asi que hay que split y volverlo a array
        String replace1 = IDTabla.replace("[","");
        String replace2 = replace1.replace("]","");
        // aLista splits on ", " as List.toString() writes it, and "[]" gives an empty list.
        // Entries must hold no commas or brackets, or the lists lose alignment.
        List<String> myList = aLista(replace2);


        // Same unwrapping for every list, e.g. "[Arroz, Frijol]" becomes "Arroz, Frijol" and then
        // [Arroz, Frijol].
        String replacenombre = arrNombreProducto.replace("[","");
        String replace1nombre = replacenombre.replace("]","");
        List<String> myListNombre = aLista(replace1nombre);



        String replaceCosto = arrCosto.replace("[","");
        String replace1Costo = replaceCosto.replace("]","");
        List<String> myListCosto = aLista(replace1Costo);



        String replaceUnidad = arrUnidadMEdida.replace("[","");
        String replace1Unidad = replaceUnidad.replace("]","");
        List<String> myListUnidad = aLista(replace1Unidad);



        String replaceCantidad = arrCantidadProducto.replace("[","");
        String replace1Cantidad = replaceCantidad.replace("]","");
        List<String> myListCantidad = aLista(replace1Cantidad);






        String replaceIDprodutco = arrIDProductos.replace("[","");
        String replaceIdProducto = replaceIDprodutco.replace("]","");
        List<String> myListIdProductos = aLista(replaceIdProducto);




        String replaceEcistencias = arrExistencia.replace("[","");
        String replaceIExitencias = replaceEcistencias.replace("]","");
        List<String> myListExitencias = aLista(replaceIExitencias);




        String replaceEstatuss = arrEstusProducto.replace("[","");
        String replaceIEstatus = replaceEstatuss.replace("]","");
        List<String> myListEstatus = aLista(replaceIEstatus);





        // Each of the eight lists grows by exactly one entry, which keeps them index-aligned. The
        // product id goes into both the IDTabla list and the product id list.
        myList.add(IDProducto);
        myListNombre.add(Nombre);
        myListCantidad.add(CantidadProducto);
        myListCosto.add(Precio);
        myListUnidad.add(UnidadMedida);
        myListIdProductos.add(IDProducto);
        myListExitencias.add(Inventario);
        myListEstatus.add("Nuevo");


        System.out.println("Rosa: "+myList.toString() + "       " + myListNombre.toString() + "       " + myListCantidad.toString() + "       " + myListCosto.toString() + "       " +myListUnidad.toString());


        // The next screen gets the updated lists under the same keys it sent, plus VieneDe
        // "MasProductos".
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
        // Finishing removes this screen, so Back from the next one does not come back to it.
        finish();



    }



    /**
     * Limit -1 keeps trailing empty entries, e.g. "a, " gives [a, ""]. An empty string gives an
     * empty list instead of [""], which keeps a blank entry out of an empty list. The copy into an
     * ArrayList is what lets callers add to it, since Arrays.asList has a fixed size.
     */
    private static List<String> aLista(String texto) {
        List<String> lista = new ArrayList<String>();
        if (!texto.isEmpty()) {
            lista.addAll(Arrays.asList(texto.split(", ", -1)));
        }
        return lista;
    }

    public class SaberPedidosInsumos extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            StringBuffer response = null;
            HttpURLConnection con = null;
            try {
                // The "" + prefix sends the text "null" when an extra was absent.
                String data = "Accion=" + URLEncoder.encode("" + Accion, "UTF-8")
                        + "&IDENvio=" + URLEncoder.encode("" + IDInsumo, "UTF-8");


                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Only the connect timeout is set, at 250000 ms; reading the reply has no timeout
                // here.
                con.setConnectTimeout(250000);


                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                // The status is not inspected, but an error status makes getInputStream throw,
                // which ends in the catch below.
                con.getResponseCode();

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                response = new StringBuffer();

                // Lines are joined without separators, so the JSON arrives as one string.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

                String json = response.toString();
                Log.e("RespuestasBd",json);

                return json;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, so the connection is always released.
                if (con != null) {
                    con.disconnect();
                }
            }
            // Any failure yields "", which JSONArray rejects. JsonSeperado then logs the error and
            // leaves the add button unwired.
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            System.out.println("RegresoLaura:  " + result);
            JsonSeperado(result);


        }
    }






}
