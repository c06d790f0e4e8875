/*
 * Shows a supplier's supplies as a two-column grid of cards and lets the user drill down from
 * categories to a product screen. onCreate copies the current order from the intent, where it
 * arrives as bracketed list strings, and splits it into lists that are aligned by position. It
 * then starts SaberPedidosInsumos. That task posts the supplier and restaurant IDs to the server
 * and, on the UI thread, clears the item lists and passes the JSON text to JsonSeperado, which
 * fills them and calls CrearVista to draw the cards. Product clicks open AgregaProductoEntrega and
 * the up button opens EntregaDeInsumos; both forward the raw order strings unchanged and finish
 * this activity.
 */
package com.renvefen.myrestaurant.Insumos;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import java.util.Objects;

import org.json.JSONArray;

public class InsumosMenusProveedor extends AppCompatActivity {
    /**
     * Order state received from the previous screen. The arr* strings stay in their raw "[a, b]"
     * form because every outgoing intent passes them on unchanged. The VieneDe initializer is
     * replaced in onCreate by the extra, which is null when the extra is absent.
     */
    String IDDistribuidor, NonbreProveedor,UUIDRestaurante,IDTabla,arrNombreProducto,arrCosto,arrUnidadMEdida,arrCantidadProducto,arrExistencia,
    arrIDProductos,VieneDe="MasProductos",IDPedido,EstatusProducto;

    /**
     * Lists filled by JsonSeperado with one entry per server row, so index n in each describes the
     * same item; onPostExecute clears all five before every refill.
     */
    ArrayList arrIDS = new ArrayList();
    ArrayList arrNombres = new ArrayList();
    ArrayList arrCantidadDescripcion = new ArrayList();
    ArrayList arrUnidadMedida = new ArrayList();
    ArrayList arrImagenes = new ArrayList();
    /**
     * Column 5 of the server rows. Each row overwrites it, so the last row's value decides for the
     * whole grid whether cards act as individual products ("ProductoIndividual").
     */
    String Nuevo = "";
    /**
     * TipoConsulta and IDENvio carry the last clicked item from one click to the next: when the
     * previous click opened a category, its ID becomes the IDCategoria sent with the product
     * chosen next.
     */
    String Descripcion = "",TipoConsulta = "",IDENvio = "";
    /**
     * Set to "RecuperaProductos" on category clicks; the request body in SaberPedidosInsumos
     * writes its own Accion value and does not read this field.
     */
    String Accion = "RecuperaInsumos";
    /**
     * Receives the clicked category's name just before a refetch.
     */
    String Nombre = "Menu Principal";
    /**
     * IDs from the arrIDProductos extra, split but not trimmed, so each entry after the first
     * keeps a leading space: "[7, 9]" gives "7" and " 9".
     */
    List<String> myList;
    /**
     * Trimmed copies of the four order extras, aligned by position so that index n in each refers
     * to the same ordered product. CrearVista relies on this when it turns an indexOf on the IDs
     * into stock, quantity and status.
     */
    ArrayList arrNuevosIDs = new ArrayList();
    ArrayList aarrCantidades = new ArrayList();
    ArrayList aarrExitencias = new ArrayList();
    ArrayList arrEstusProducto = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing arrIDProductos, arrCantidadProducto, arrExistencia or arrEstusProducto extra
        // is null and makes the replace calls below throw NullPointerException, so every caller
        // must send all four.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insumos_menus_proveedor);
        // Shows the up arrow; pressing it is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        IDDistribuidor= getIntent().getStringExtra("IDDistribuidor");
        NonbreProveedor= getIntent().getStringExtra("NonbreProveedor");
        // The cast requires the app's Application class to be Session.
        UUIDRestaurante = ((Session) getApplicationContext()).getUUIDRestaurante();
        IDTabla=getIntent().getStringExtra("IDTabla");
        arrNombreProducto=getIntent().getStringExtra("arrNombreProducto");
        arrCosto=getIntent().getStringExtra("arrCosto");
        arrUnidadMEdida=  getIntent().getStringExtra("arrUnidadMEdida");
        arrCantidadProducto=  getIntent().getStringExtra("arrCantidadProducto");
        arrIDProductos= getIntent().getStringExtra("arrIDProductos");
        VieneDe= getIntent().getStringExtra("VieneDe");
        IDPedido= getIntent().getStringExtra("IDPedido");
        arrExistencia= getIntent().getStringExtra("arrExistencia");
        EstatusProducto =getIntent().getStringExtra("arrEstusProducto");

       // Turns a list string such as "[12, 15]" into "12" and " 15" by dropping the brackets and
       // splitting on commas; an empty "[]" yields a single empty entry rather than an empty list.
       String replace1 = arrIDProductos.replace("[", "");
        String replace2 = replace1.replace("]", "");
        myList = new ArrayList<String>(Arrays.asList(replace2.split(",")));

        String replaceCanti = arrCantidadProducto.replace("[", "");
        String replace1Canti = replaceCanti.replace("]", "");
        List<String> myListCanti = new ArrayList<String>(Arrays.asList(replace1Canti.split(",")));

        String replaceExite = arrExistencia.replace("[", "");
        String replace1Exite = replaceExite.replace("]", "");
        List<String> myListExis = new ArrayList<String>(Arrays.asList(replace1Exite.split(",")));

        String replaceEstus =EstatusProducto.replace("[", "");
        String replace1Estatus = replaceEstus.replace("]", "");
        List<String> myListEstatus = new ArrayList<String>(Arrays.asList(replace1Estatus.split(",")));

        // Iterates by the ID count, so each of the other three lists needs at least as many
        // entries or get(j) throws IndexOutOfBoundsException. Trimming removes the leading spaces
        // left by split before CrearVista's contains and indexOf lookups.
        for (int j =0;j<myList.size();j++){
            arrNuevosIDs.add(myList.get(j).trim());
            aarrCantidades.add(myListCanti.get(j).trim());
            aarrExitencias.add(myListExis.get(j).trim());
            arrEstusProducto.add(myListEstatus.get(j).trim());
        }

        System.out.println("Mariela: "+IDTabla+"       "+arrNombreProducto+"       "+arrCosto+"       "+arrUnidadMEdida+"       "+arrCantidadProducto+"      "+
        VieneDe+"       "+arrExistencia);

        setTitle(NonbreProveedor);
        // execute runs doInBackground off the UI thread; the grid only appears once onPostExecute
        // hands the response to JsonSeperado.
        SaberPedidosInsumos saberPedidosInsumos = new SaberPedidosInsumos();
        saberPedidosInsumos.execute();
    }

    /**
     * Both branches build the same intent for EntregaDeInsumos and differ only in VieneDeNuevo.
     * The test compares against the four-letter text "null", not a null reference, so a missing
     * VieneDe extra (null) takes the else branch.
     */
    @Override
    public boolean onSupportNavigateUp() {
     if (Objects.equals(VieneDe, "null")){
        Intent IIII = new Intent(InsumosMenusProveedor.this, EntregaDeInsumos.class);
        IIII.putExtra("IDTabla",IDTabla);
        IIII.putExtra("arrNombreProducto",arrNombreProducto);
        IIII.putExtra("arrCosto",arrCosto);
        IIII.putExtra("arrUnidadMEdida",arrUnidadMEdida);
        IIII.putExtra("arrCantidadProducto",arrCantidadProducto);
        IIII.putExtra("IDDistribuidor", IDDistribuidor);
        IIII.putExtra("arrIDProductos",arrIDProductos);
        IIII.putExtra("NonbreProveedor", NonbreProveedor);
        IIII.putExtra("VieneDe", "PorProveedor");
        IIII.putExtra("arrExistencia",arrExistencia);
        IIII.putExtra("VieneDeNuevo", "MasProductosMasProductos");
        IIII.putExtra("IDPedido", IDPedido);
        IIII.putExtra("arrEstusProducto", EstatusProducto);
        startActivity(IIII);
        finish();
     }else {
         Intent IIII = new Intent(InsumosMenusProveedor.this, EntregaDeInsumos.class);
         IIII.putExtra("IDTabla",IDTabla);
         IIII.putExtra("arrNombreProducto",arrNombreProducto);
         IIII.putExtra("arrCosto",arrCosto);
         IIII.putExtra("arrUnidadMEdida",arrUnidadMEdida);
         IIII.putExtra("arrCantidadProducto",arrCantidadProducto);
         IIII.putExtra("IDDistribuidor", IDDistribuidor);
         IIII.putExtra("arrIDProductos",arrIDProductos);
         IIII.putExtra("NonbreProveedor", NonbreProveedor);
         IIII.putExtra("VieneDe", "PorProveedor");
         IIII.putExtra("arrExistencia",arrExistencia);
         IIII.putExtra("VieneDeNuevo", "MasProductos");
         IIII.putExtra("IDPedido", IDPedido);
         IIII.putExtra("arrEstusProducto", EstatusProducto);
         startActivity(IIII);
         finish();
     }

        // The navigation itself happens through startActivity and finish above.
        return false;
    }

    /**
     * Expects a JSON array of arrays and reads each inner row by position. Position 0 is an ID
     * whose text before ':' names its kind (IDProducto or IDCategoria), 1 is the name, 2 goes to
     * arrCantidadDescripcion, 3 is the unit, 4 the images, 5 goes into Nuevo and 6 into
     * Descripcion.
     */
    public void JsonSeperado(String Json){
        String Folio, Nombre, unidadMedida, Fecha, Imagenes;
        try {
            JSONArray jsonCandados = new JSONArray(Json);
            for (int j = 0; j < jsonCandados.length(); j++) {
                // Each element is re-parsed from its string form, so every row must itself be an
                // array. A row with fewer than seven entries throws partway through and ends the
                // loop.
                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());

                Folio = Candados.get(0).toString();
                arrIDS.add(Folio);
                Nombre = Candados.get(1).toString();
                arrNombres.add(Nombre);
                Fecha = Candados.get(2).toString();
                arrCantidadDescripcion.add(Fecha);
                unidadMedida = Candados.get(3).toString();
                arrUnidadMedida.add(unidadMedida);
                Imagenes = Candados.get(4).toString();
                arrImagenes.add(Imagenes);
                Nuevo = Candados.get(5).toString();
                Descripcion = Candados.get(6).toString();
            }
        }
        catch (Exception re) {

            // Any parse error lands here, including the empty string SaberPedidosInsumos returns
            // on a network failure. Fields and rows appended before the error stay in the lists,
            // and CrearVista still runs, so a failed load draws an empty or partial grid.
            re.printStackTrace();
        }
        CrearVista();
    }
    /**
     * Builds the grid into lnlPrincipal by appending to whatever it already holds; the click
     * handlers clear it before a refetch.
     */
    public void CrearVista(){
        final LinearLayout lnlPrincipal = findViewById(R.id.lnlPrincipal);
        // Each card is 300 px high with weight 1, so the two cards of a row split its width
        // evenly. The title takes 200 px and the stock/order strip 100 px, and the strip's two
        // texts again share its width by weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300,1.0f);
        layoutParams.setMargins(1, 20, 1, 10);

        LinearLayout.LayoutParams layoutParamsTexto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
        LinearLayout.LayoutParams layoutParamsTexto2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);

        LinearLayout.LayoutParams layoutParamsTextoInterno = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100,1.0f);
        layoutParamsTextoInterno.setMargins(5, 0, 5, 0);

        // Each row holds the item at k (left card) and the item at j (right card)
        int k = 0;
        int j = 1;
        // Runs once per item although each pass draws up to two. With 3 items, pass 0 draws items
        // 0 and 1 and pass 1 draws item 2. Pass 2 then finds k=4 and j=3 out of range and adds a
        // row with no cards.
        for (int i=0; i<arrIDS.size();i++) {
            final LinearLayout lnlbb = new LinearLayout(this);
            lnlbb.setOrientation(LinearLayout.HORIZONTAL);
            lnlbb.setGravity(Gravity.CENTER);

            if (k < arrNombres.size()) {
                final int finalK = k;
                LinearLayout lnlbb1 = new LinearLayout(this);
                lnlbb1.setOrientation(LinearLayout.VERTICAL);

                String IDCategoria = "";

                String IDproducto = arrIDS.get(finalK).toString();


                final TextView txtuno = new TextView(this);
                txtuno.setText(arrNombres.get(finalK).toString());
                txtuno.setTextSize(22);
                txtuno.setGravity(Gravity.CENTER);
                txtuno.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                txtuno.setBackground(getDrawable(R.drawable.borde_redondo_sncolor));
                lnlbb1.addView(txtuno, layoutParamsTexto);

                 LinearLayout lnlbbpedido = new LinearLayout(this);
                 lnlbbpedido.setOrientation(LinearLayout.HORIZONTAL);
                 lnlbbpedido.setBackground(getDrawable(R.drawable.borde_redondo_sncolor));



                // Looks the item up by its full ID text among the ordered IDs; indexOf gives the
                // shared position for stock, quantity and status. A "BackOrder" status paints the
                // card light red, and any other ordered item is grey.
                if (  arrNuevosIDs.contains(arrIDS.get(finalK).toString())){
                    int indice= arrNuevosIDs.indexOf(arrIDS.get(finalK).toString());
                    Log.e("Mariela",arrNuevosIDs.toString());

                    TextView txtExistencia = new TextView(this);
                    txtExistencia.setText("Existencia: "+aarrExitencias.get(indice).toString());
                    txtExistencia.setTextSize(14);
                    txtExistencia.setGravity(Gravity.CENTER);
                    txtExistencia.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    lnlbbpedido.addView(txtExistencia, layoutParamsTextoInterno);

                    if (arrEstusProducto.get(indice).toString().equals("BackOrder")){
                        lnlbb1.setBackgroundColor(Color.rgb(255,144,144));
                    }
                    else{
                        lnlbb1.setBackgroundColor(Color.rgb(209,209,209));
                    }

                    TextView txtCantidad = new TextView(this);
                    txtCantidad.setText("Pedido: "+aarrCantidades.get(indice).toString());
                    txtCantidad.setTextSize(14);
                    txtCantidad.setGravity(Gravity.CENTER);
                    txtCantidad.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    lnlbbpedido.addView(txtCantidad, layoutParamsTextoInterno);
                }
                else {
                    // Items absent from the current order get no stock or quantity text.
                    if (IDCategoria != ""){
                        txtuno.setBackgroundColor(Color.rgb(209,209,209));
                        lnlbb1.setBackgroundColor(Color.WHITE);
                    }else {
                        lnlbb1.setBackgroundColor(Color.WHITE);
                    }
                }


                // The strip is attached for items whose ID prefix is IDProducto, or for every item
                // when the page lists individual products; otherwise it is built but never shown.
                String TipoConsultaItem = arrIDS.get(finalK).toString();
                TipoConsultaItem = TipoConsultaItem.split(":")[0];

                if (Objects.equals(TipoConsultaItem, "IDProducto")) {
                    lnlbb1.addView(lnlbbpedido,layoutParamsTexto2);
                }
                else{
                    if (Objects.equals(Nuevo, "ProductoIndividual") ){
                        lnlbb1.addView(lnlbbpedido,layoutParamsTexto2);
                    }
                }



                lnlbb.addView(lnlbb1, layoutParams);

                // The click is decided by Nuevo and the item's ID prefix. Individual products and
                // IDProducto items open AgregaProductoEntrega; any other prefix drills down by
                // fetching again.
                lnlbb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Objects.equals(Nuevo, "ProductoIndividual")   ) {
                            String IDCategoria = "";
                            // Must be read before IDENvio is overwritten below: if the previous
                            // click opened a category, that category's ID travels with the product
                            // as IDCategoria.
                            if (Objects.equals(TipoConsulta, "IDCategoria")){
                                IDCategoria= IDENvio;
                            }
                            // Here the whole ID text, prefix included, is sent as IDENvio, while
                            // the branch below sends only the part after ':'.
                            IDENvio = arrIDS.get(finalK).toString();
                            TipoConsulta= "IDProducto";

                            Intent IIII = new Intent(getApplicationContext(), AgregaProductoEntrega.class);
                            IIII.putExtra("IDENvio",IDENvio);
                            IIII.putExtra("TipoConsulta",TipoConsulta);
                            IIII.putExtra("IDCategoria",IDCategoria);
                            IIII.putExtra("IDTabla",IDTabla);
                            IIII.putExtra("arrNombreProducto",arrNombreProducto);
                            IIII.putExtra("arrCosto",arrCosto);
                            IIII.putExtra("arrUnidadMEdida",arrUnidadMEdida);
                            IIII.putExtra("arrCantidadProducto",arrCantidadProducto);
                            IIII.putExtra("IDDistribuidor", IDDistribuidor);
                            IIII.putExtra("NonbreProveedor", NonbreProveedor);
                            IIII.putExtra("IDPedido", IDPedido);
                            IIII.putExtra("arrIDProductos", arrIDProductos);
                            IIII.putExtra("arrExistencia", arrExistencia);
                            IIII.putExtra("arrEstusProducto", EstatusProducto);
                            startActivity(IIII);
                            finish();

                            // finish() does not end this method, so the views are still cleared
                            // after the new activity has been requested.
                            lnlbbpedido.removeAllViews();
                            lnlbb.removeAllViews();lnlbb1.removeAllViews();
                            lnlPrincipal.removeAllViews();
                        }
                        else {
                            // Splits "Type:value". An ID without ':' leaves one entry, and
                            // Categoria[1] throws ArrayIndexOutOfBoundsException.
                            String Categoria[] = arrIDS.get(finalK).toString().split(":");
                            Accion = "RecuperaProductos";
                            IDENvio = Categoria[1];
                            TipoConsulta = Categoria[0];

                            Log.e("Mari", IDENvio + "  Te quiere  " + TipoConsulta);
                            String IDCategoria = "";
                            if (Objects.equals(TipoConsulta, "IDCategoria")){
                                IDCategoria= IDENvio;
                            }

                            if (Objects.equals(TipoConsulta, "IDProducto")){
                                Intent IIII = new Intent(getApplicationContext(), AgregaProductoEntrega.class);
                                IIII.putExtra("IDENvio",IDENvio);
                                IIII.putExtra("TipoConsulta",TipoConsulta);
                                IIII.putExtra("IDCategoria",IDCategoria);
                                IIII.putExtra("IDTabla",IDTabla);
                                IIII.putExtra("arrNombreProducto",arrNombreProducto);
                                IIII.putExtra("arrCosto",arrCosto);
                                IIII.putExtra("arrUnidadMEdida",arrUnidadMEdida);
                                IIII.putExtra("arrCantidadProducto",arrCantidadProducto);
                                IIII.putExtra("IDDistribuidor", IDDistribuidor);
                                IIII.putExtra("NonbreProveedor", NonbreProveedor);
                                IIII.putExtra("IDPedido", IDPedido);
                                IIII.putExtra("arrIDProductos", arrIDProductos);
                                IIII.putExtra("arrExistencia", arrExistencia);
                                IIII.putExtra("arrEstusProducto", EstatusProducto);
                                startActivity(IIII);
                                finish();

                                lnlbbpedido.removeAllViews();
                                lnlbb.removeAllViews();lnlbb1.removeAllViews();
                                lnlPrincipal.removeAllViews();
                            }

                            else {
                                // The grid is cleared before refetching because CrearVista only
                                // appends rows.
                                lnlbbpedido.removeAllViews();
                                lnlbb.removeAllViews();lnlbb1.removeAllViews();
                                lnlPrincipal.removeAllViews();

                                Nombre=arrNombres.get(finalK).toString();
                                // A new task object is needed because an AsyncTask instance can
                                // execute only once.
                                SaberPedidosInsumos saberPedidosInsumos = new SaberPedidosInsumos();
                                saberPedidosInsumos.execute();
                            }
                        }

                    }
                });

                // Moves to the next left-hand item; k only advances when a card was drawn.
                k += 2;
            }
            // The right card needs at least two items. With a single item, row 0 holds only the
            // left card.
            if (arrNombres.size() >1) {
                if (j < arrNombres.size()) {
                    final int finalJ = j;
                    LinearLayout lnlbb2 = new LinearLayout(this);
                    lnlbb2.setOrientation(LinearLayout.VERTICAL);

                    String IDCategoria = "";
                    String IDproducto = arrIDS.get(finalJ).toString();
                    // Only logs. myList holds untrimmed IDs, so this check can disagree with the
                    // arrNuevosIDs lookup that decides how the card looks.
                    if (myList.contains(IDproducto)){
                        Log.e("Existe",IDproducto+"       "+myList.toString());
                    }
                    else{
                        Log.e("Existe",IDproducto+"       "+myList.toString()+"   NO");
                    }

                    final TextView txtuno2 = new TextView(this);
                    txtuno2.setText(arrNombres.get(j).toString());
                    txtuno2.setTextSize(22);
                    txtuno2.setGravity(Gravity.CENTER);
                    txtuno2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                    txtuno2.setBackground(getDrawable(R.drawable.borde_redondo_sncolor));
                    lnlbb2.addView(txtuno2, layoutParamsTexto);

                    LinearLayout lnlbbpedido = new LinearLayout(this);
                    lnlbbpedido.setOrientation(LinearLayout.HORIZONTAL);
                    lnlbbpedido.setBackground(getDrawable(R.drawable.borde_redondo_sncolor));

                    // Same lookup and colouring as the left card, keyed by j instead of k.
                    if (  arrNuevosIDs.contains(arrIDS.get(finalJ).toString())){
                        int indice= arrNuevosIDs.indexOf(arrIDS.get(finalJ).toString());

                        TextView txtExistencia = new TextView(this);
                        txtExistencia.setText("Existencia: "+aarrExitencias.get(indice).toString());
                        txtExistencia.setTextSize(14);
                        txtExistencia.setGravity(Gravity.CENTER);
                        txtExistencia.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        lnlbbpedido.addView(txtExistencia, layoutParamsTextoInterno);

                        if (arrEstusProducto.get(indice).toString().equals("BackOrder")){
                            lnlbb2.setBackgroundColor(Color.rgb(255,144,144));
                        }
                        else{
                            lnlbb2.setBackgroundColor(Color.rgb(209,209,209));
                        }

                        TextView txtCantidad = new TextView(this);
                        txtCantidad.setText("Pedido: "+aarrCantidades.get(indice).toString());
                        txtCantidad.setTextSize(14);
                        txtCantidad.setGravity(Gravity.CENTER);
                        txtCantidad.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        lnlbbpedido.addView(txtCantidad, layoutParamsTextoInterno);



                    }
                    else {
                        if (IDCategoria != ""){
                            txtuno2.setBackgroundColor(Color.rgb(209,209,209));
                        }
                        else {
                            lnlbb2.setBackgroundColor(Color.WHITE);
                        }

                    }


                    String TipoConsultaItem = arrIDS.get(finalJ).toString();
                    TipoConsultaItem = TipoConsultaItem.split(":")[0];
                    // Same strip rule as the left card.
                    if (Objects.equals(TipoConsultaItem, "IDProducto")) {
                        lnlbb2.addView(lnlbbpedido,layoutParamsTexto2);
                    }
                    else{
                        if (Objects.equals(Nuevo, "ProductoIndividual") ){
                            lnlbb2.addView(lnlbbpedido,layoutParamsTexto2);
                        }
                    }


                    lnlbb.addView(lnlbb2, layoutParams);
                    lnlbb2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Objects.equals(Nuevo, "ProductoIndividual")   ) {
                                String IDCategoria = "";
                                if (Objects.equals(TipoConsulta, "IDCategoria")){
                                    IDCategoria= IDENvio;
                                }

                                // On this side the views are cleared before the intent is built.
                                // The intent reads only fields, so this order does not change what
                                // is sent.
                                lnlbbpedido.removeAllViews();
                                lnlbb.removeAllViews();lnlbb2.removeAllViews();
                                lnlPrincipal.removeAllViews();
                                IDENvio = arrIDS.get(finalJ).toString();
                                TipoConsulta= "IDProducto";

                                Intent IIII = new Intent(getApplicationContext(), AgregaProductoEntrega.class);
                                IIII.putExtra("IDENvio",IDENvio);
                                IIII.putExtra("TipoConsulta",TipoConsulta);
                                IIII.putExtra("IDCategoria",IDCategoria);
                                IIII.putExtra("IDTabla",IDTabla);
                                IIII.putExtra("arrNombreProducto",arrNombreProducto);
                                IIII.putExtra("arrCosto",arrCosto);
                                IIII.putExtra("arrUnidadMEdida",arrUnidadMEdida);
                                IIII.putExtra("arrCantidadProducto",arrCantidadProducto);
                                IIII.putExtra("IDDistribuidor", IDDistribuidor);
                                IIII.putExtra("NonbreProveedor", NonbreProveedor);
                                IIII.putExtra("IDPedido", IDPedido);
                                IIII.putExtra("arrIDProductos", arrIDProductos);
                                IIII.putExtra("arrExistencia", arrExistencia);
                                IIII.putExtra("arrEstusProducto", EstatusProducto);
                                startActivity(IIII);
                                finish();
                            }
                            else {
                                // An ID without ':' throws here as it does for the left card.
                                String Categoria[] = arrIDS.get(finalJ).toString().split(":");
                                Accion = "RecuperaProductos";
                                IDENvio = Categoria[1];
                                TipoConsulta = Categoria[0];

                                Log.e("Mari", IDENvio + "  Te quiere  " + TipoConsulta);
                                String IDCategoria = "";
                                if (Objects.equals(TipoConsulta, "IDCategoria")){
                                    IDCategoria= IDENvio;
                                }

                                if (Objects.equals(TipoConsulta, "IDProducto")){
                                    Intent IIII = new Intent(getApplicationContext(), AgregaProductoEntrega.class);
                                    IIII.putExtra("IDENvio",IDENvio);
                                    IIII.putExtra("TipoConsulta",TipoConsulta);
                                    IIII.putExtra("IDCategoria",IDCategoria);
                                    IIII.putExtra("IDTabla",IDTabla);
                                    IIII.putExtra("arrNombreProducto",arrNombreProducto);
                                    IIII.putExtra("arrCosto",arrCosto);
                                    IIII.putExtra("arrUnidadMEdida",arrUnidadMEdida);
                                    IIII.putExtra("arrCantidadProducto",arrCantidadProducto);
                                    IIII.putExtra("IDDistribuidor", IDDistribuidor);
                                    IIII.putExtra("NonbreProveedor", NonbreProveedor);
                                    IIII.putExtra("IDPedido", IDPedido);
                                    IIII.putExtra("arrIDProductos", arrIDProductos);
                                    IIII.putExtra("arrExistencia", arrExistencia);
                                    IIII.putExtra("arrEstusProducto", EstatusProducto);
                                    startActivity(IIII);
                                    finish();
                                    lnlbbpedido.removeAllViews();
                                    lnlbb.removeAllViews();lnlbb2.removeAllViews();
                                    lnlPrincipal.removeAllViews();
                                }

                                else {
                                    lnlbbpedido.removeAllViews();
                                    lnlbb.removeAllViews();lnlbb2.removeAllViews();
                                    lnlPrincipal.removeAllViews();

                                    // The grid was cleared above, so the refetch redraws from
                                    // empty.
                                    Nombre=arrNombres.get(finalJ).toString();
                                    SaberPedidosInsumos saberPedidosInsumos = new SaberPedidosInsumos();
                                    saberPedidosInsumos.execute();
                                }
                            }

                        }
                    });
                    // Moves to the next right-hand item, which stays one position after k.
                    j += 2;
                }
            }
            // Every pass adds its row, including passes where neither card was drawn.
            lnlPrincipal.addView(lnlbb);
        }
    }

    /**
     * Loads the supplier's items from the server. The form body is built only from a fixed Accion
     * value, IDDistribuidor and UUIDRestaurante, and the JSON text is returned to onPostExecute.
     */
    public class SaberPedidosInsumos extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {

            StringBuffer response = new StringBuffer();
            String data = "";
            try {

                data += "Accion=" + URLEncoder.encode("RecuperaInsumosProveedor", "UTF-8");
                // Concatenating with "" turns a null ID into the text "null" instead of letting
                // URLEncoder.encode throw NullPointerException.
                data += "&" + URLEncoder.encode("IDDistribuidor", "UTF-8") + "=" + URLEncoder.encode(""+IDDistribuidor, "UTF-8");
                data += "&" + URLEncoder.encode("UUIDRestaurante", "UTF-8") + "=" + URLEncoder.encode(""+UUIDRestaurante, "UTF-8");

                // The server base URL comes from the urlserverAPP string resource, with the script
                // path appended.
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Only the connect timeout is set, to 250000 ms (250 s); no read timeout is set,
                // so reads use the connection's default.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // The status code is not checked. For an error status, getInputStream below throws
                // IOException, which the catch turns into an empty result.
                con.getResponseCode();

                BufferedReader in = new BufferedReader(new InputStreamReader(
                        con.getInputStream()));
                String inputLine;
                // Lines are joined without line breaks, which JSON parsing does not need.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

            } catch (Exception ee) {
                // Any failure, whether encoding, connection or reading, yields "", which
                // JsonSeperado cannot parse, so the grid is drawn empty.
                return "";
            }
            String json=response.toString();
            Log.e("RespuestasBd",response.toString());
            return json;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread, so the views can be touched. The lists are cleared first
            // because JsonSeperado only appends; without this, a drill-down would show the
            // previous level's items alongside the new ones.
            arrIDS.clear();
            arrNombres.clear();
            arrCantidadDescripcion.clear();
            arrUnidadMedida.clear();
            arrImagenes.clear();
            System.out.println("RespuestaServidor:  "+result);
            JsonSeperado(result);
        }
    }
}
