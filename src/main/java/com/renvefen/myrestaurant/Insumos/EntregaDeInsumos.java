/*
 * Shows the lines of a supply order being received, lets the user change received quantities or
 * mark lines as back-ordered, and hands the final per-line data to FirmarEntrega as JSON array
 * strings. Lines come from one of two sources. A form POST returns a JSON reply that JsonSeperado
 * loads into the parallel arr* lists. When VieneDeNuevo is MasProductos, Convierte instead parses
 * bracketed list strings from the intent into the myList* lists. In both cases index i of every
 * list describes the same row, and each edit changes those lists, clears the container and redraws
 * every row. The add-product menu item sends the current lists out as strings in the same form
 * Convierte reads back.
 */
package com.renvefen.myrestaurant.Insumos;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvefen.myrestaurant.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class EntregaDeInsumos extends AppCompatActivity {
    /**
     * Raw text of the NumeroRecuperado extra; on the default path it is split as QR content, while
     * the PorProveedor path reads the same extra as a plain distributor id.
     */
    String numeroRecuperadoQR;
    /**
     * Order id the caller expects; the QR path fetches rows only when the scanned IDPedido equals
     * this value.
     */
    String IDPEdidoLLEgo;
    /**
     * IDPedido and IDDistribuidor are the keys sent to the server and forwarded to later screens;
     * VieneDe and ViedeDeNuevo choose which of the three start paths onCreate takes.
     */
    String IDPedido,IDDistribuidor,VieneDe,NonbreProveedor,ViedeDeNuevo;
    /**
     * Bracketed list strings received on the MasProductos path, one per parallel list, in the
     * List.toString form that Convierte splits.
     */
    String IDLlego,nombreLlego,CostoLlego,UnidadLlego,CantidadLlego,arrIDProductosLLego,arrExistenciallego,arrEstusProductoLlego;

    /**
     * Row container whose context builds the quantity fields; it is also the root searched by
     * findViewWithTag and the view handed to the dialogs.
     */
    ViewGroup vii;
    /**
     * Parallel row lists filled from the server reply. Every add or set must touch all of them
     * together so they keep the same length. Raw types let quantities become Integer after an
     * edit, which is why reads go through toString.
     */
    ArrayList IDTabla = new ArrayList<>();
    ArrayList arrNombreProducto = new ArrayList<>();
    ArrayList arrCantidadProducto = new ArrayList<>();
    ArrayList arrIDProductos = new ArrayList<>();
    ArrayList arrUnidadMEdida = new ArrayList<>();
    ArrayList arrCosto = new ArrayList<>();
    ArrayList arrExistencia = new ArrayList<>();
    /**
     * Row status starts as Entregado and may become BackOrder or NuevoLlegoMas. Rows with either
     * of those two statuses stay in the lists and are submitted, but they are not drawn.
     */
    ArrayList arrEstusProducto = new ArrayList<>();
    /**
     * Per-row notes, parallel to the lists above; the menu item does not forward them, so on the
     * MasProductos path this list stays empty.
     */
    ArrayList arrObservacionesPorProducto = new ArrayList<>();
    /**
     * Holds whichever dialog was opened last; every dialog's buttons dismiss through this field,
     * not through a local reference.
     */
    Dialog customDialog2=null;

    /**
     * Output arrays that RecuperaProducto appends to, one element per row at matching indexes,
     * before sending them as strings to FirmarEntrega; nothing clears them.
     */
    JSONArray JsonPedidosInsumos= new JSONArray();
    JSONArray JsonCantidadesInsumos= new JSONArray();
    JSONArray jsonIdproductos = new JSONArray();
    JSONArray jsonInventario = new JSONArray();
    JSONArray jsonEstatus = new JSONArray();
    JSONArray jsonComentarios = new JSONArray();


    /**
     * Parallel lists rebuilt by Convierte on the MasProductos path; they hold Strings that the
     * readers trim before comparing or parsing.
     */
    List<String> myList;
    List<String> myListNombre;
    List<String> myListCosto;
    List<String> myListUnidad;
    List<String> myListCantidad;
    List<String> myListIdproducto;
    List<String> myListExitenicas;
    List<String> myListEstatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrega_de_insumos);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Insumos");
        // Every extra is read up front; any that the caller did not send is null, and the
        // Objects.equals checks below tolerate that.
        numeroRecuperadoQR = getIntent().getStringExtra("NumeroRecuperado");
        IDPEdidoLLEgo = getIntent().getStringExtra("IDPedidoEnvio");
        VieneDe=getIntent().getStringExtra("VieneDe");
        ViedeDeNuevo=getIntent().getStringExtra("VieneDeNuevo");
        NonbreProveedor=getIntent().getStringExtra("NonbreProveedor");
        vii = (ViewGroup) findViewById(R.id.divContenedorPedidosInsumosRecepcion);
        // MasProductos is tested first, so it wins even when VieneDe is also set.
        if (Objects.equals(ViedeDeNuevo, "MasProductos")){
            IDLlego=getIntent().getStringExtra("IDTabla");
            nombreLlego=getIntent().getStringExtra("arrNombreProducto");
            CostoLlego=getIntent().getStringExtra("arrCosto");
            UnidadLlego=getIntent().getStringExtra("arrUnidadMEdida");
            CantidadLlego=getIntent().getStringExtra("arrCantidadProducto");
            IDPedido=getIntent().getStringExtra("IDPedido");
            IDDistribuidor=getIntent().getStringExtra("IDDistribuidor");
            arrIDProductosLLego=getIntent().getStringExtra("arrIDProductos");
            arrExistenciallego=getIntent().getStringExtra("arrExistencia");
            arrEstusProductoLlego=getIntent().getStringExtra("arrEstusProducto");

            System.out.println("Carmen: "+IDLlego+"       "+nombreLlego+"       "+CostoLlego+"       "+UnidadLlego+"       "+CantidadLlego+"      "+IDPedido+"        "+arrExistenciallego+"           "+arrEstusProductoLlego);
            // Convierte parses the strings and draws the list straight away, with no server call
            // on this path.
            Convierte();
        }else if (Objects.equals(VieneDe, "PorProveedor")){
            // On this path the NumeroRecuperado extra already carries the distributor id, so no QR
            // splitting is done.
            IDPedido = getIntent().getStringExtra("IDPedidoEnvio");
            IDDistribuidor = getIntent().getStringExtra("NumeroRecuperado");
            Log.e("Lucia",IDDistribuidor);
            // The fetch runs off the main thread; its reply reaches JsonSeperado in onPostExecute,
            // and that call draws the list.
            new EnviarPedidosInsumos().execute();
        }
        else {
            // QR content: "IDPedido=<id>/IDDistribuidor=<id>"
            String[] separated = numeroRecuperadoQR.split("/");
            // The text must contain a '/'; otherwise separated has a single element and
            // separated[1] throws. For example, IDPedido=15/IDDistribuidor=3 yields IDPedido 15
            // and IDDistribuidor 3.
            String IDPEDIDO = separated[0];
            String IDDISTRIBUIDOR = separated[1];
            IDPedido= IDPEDIDO.replace("IDPedido=", "");
            IDDistribuidor= IDDISTRIBUIDOR.replace("IDDistribuidor=", "");
            Log.i("DentroRecepcion      ",IDPedido+"       "+IDDistribuidor);
            // A QR that names a different order from the one opened shows the blocking error
            // dialog, which closes the screen without fetching.
            if(Objects.equals(IDPEdidoLLEgo, IDPedido)) {
                new EnviarPedidosInsumos().execute();
            }else{
                mostrarAlerta(vii);
            }
        }
        // The send action is wired on every path, even while the fetch is still running;
        // RecuperaProducto sends whatever rows exist at the moment of the tap.
        TextView txtEnviarPedidoInsumoRecepcion=findViewById(R.id.txtEnviarPedidoInsumoRecepcion);
        txtEnviarPedidoInsumoRecepcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecuperaProducto();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_insumos, menu);
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each list goes out as List.toString, for example [4, 9], which is the form Convierte
        // parses; the screen then finishes, so its edits survive only inside those strings.
        if(id == R.id.action_agregarPedido){
            // On the MasProductos path the current rows live in the myList* lists, and the arr*
            // lists stay empty, so the myList* lists are forwarded instead.
            if (Objects.equals(ViedeDeNuevo, "MasProductos")){
                Intent intent = new Intent(getApplicationContext(), InsumosMenusProveedor.class);
                intent.putExtra("IDDistribuidor", IDDistribuidor);
                intent.putExtra("NonbreProveedor", NonbreProveedor);
                intent.putExtra("IDTabla", myList.toString());
                intent.putExtra("arrNombreProducto", myListNombre.toString());
                intent.putExtra("arrCosto", myListCosto.toString());
                intent.putExtra("arrUnidadMEdida", myListUnidad.toString());
                intent.putExtra("arrCantidadProducto", myListCantidad.toString());
                intent.putExtra("arrIDProductos", myListIdproducto.toString());
                intent.putExtra("arrExistencia", myListExitenicas.toString());
                intent.putExtra("arrEstusProducto",  myListEstatus.toString());
                intent.putExtra("IDPedido", IDPedido);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(getApplicationContext(), InsumosMenusProveedor.class);
                intent.putExtra("IDDistribuidor", IDDistribuidor);
                intent.putExtra("NonbreProveedor", NonbreProveedor);
                intent.putExtra("IDTabla", IDTabla.toString());
                intent.putExtra("arrNombreProducto", arrNombreProducto.toString());
                intent.putExtra("arrCosto", arrCosto.toString());
                intent.putExtra("arrUnidadMEdida", arrUnidadMEdida.toString());
                intent.putExtra("arrCantidadProducto", arrCantidadProducto.toString());
                intent.putExtra("arrIDProductos", arrIDProductos.toString());
                intent.putExtra("arrExistencia", arrExistencia.toString());
                intent.putExtra("arrEstusProducto", arrEstusProducto.toString());
                intent.putExtra("IDPedido", IDPedido);
                startActivity(intent);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back, which finishes this screen before the method returns.
        onBackPressed();
        return false;
    }
    /**
     * Fetches the order's lines by POSTing a form and returns the raw reply body. onPostExecute
     * hands that body to JsonSeperado on the main thread.
     */
    public class EnviarPedidosInsumos extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response= new StringBuffer();
            try {
                // The form body has three URL-encoded fields; the ""+ concatenation turns a null
                // id into the text null instead of throwing.
                String data  = "Accion=" + URLEncoder.encode("RecuperaPorDistribuidor", "UTF-8");
                data += "&IDPedido=" + URLEncoder.encode(""+IDPedido, "UTF-8");
                data += "&IDDistribuidor=" + URLEncoder.encode(""+IDDistribuidor, "UTF-8");

                // The base URL comes from the urlserverAPP string resource, and the script path is
                // appended to it.
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    con.setDoOutput(true);
                    // The connect timeout is 250000 ms, which is 250 seconds; no read timeout is
                    // set.
                    con.setConnectTimeout(250000);
                    DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                    wr.writeBytes(data);
                    wr.flush();
                    wr.close();

                    // The status code is fetched but not checked; for an error status,
                    // getInputStream throws and the catch turns that into an empty reply.
                    con.getResponseCode();
                    BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String inputLine;
                    // Lines are joined without separators, which leaves a JSON body intact.
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    } in .close();
                    String json = response.toString();
                    Log.e("RespuestasBd", json);
                    return json;
            } catch (Exception e) {
                return "";
            }
        }
        @Override
        public void onPostExecute(String result) {
                Log.e("Lucia",result);
                JsonSeperado(result);
        }

    }
    /**
     * Expects a JSON array of arrays, each inner array giving seven values by position: 0 row id,
     * 1 name, 2 cost, 3 unit, 4 quantity, 5 product id, 6 stock. Each row is appended to every
     * parallel list with status Entregado and an empty note, then the list is drawn once.
     */
    public void JsonSeperado(String Json){
        try {
            JSONArray jsonCandados=new JSONArray(Json);
            for(int j = 0; j < jsonCandados.length(); j++){
                // The element is parsed again from its string form, so it may arrive either as a
                // nested array or as a string holding one.
                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());
                    String Folio = (Candados.get(0).toString());
                    IDTabla.add(Folio);
                    String Nombre = (Candados.get(1).toString());
                    arrNombreProducto.add(Nombre);
                    String Fecha = (Candados.get(2).toString());
                    arrCosto.add(Fecha);

                    String unidadMedida =(Candados.get(3).toString());
                    arrUnidadMEdida.add(unidadMedida);
                    String Imagenes = (Candados.get(4).toString());
                    arrCantidadProducto.add(Imagenes);
                    String IDPRoducto = (Candados.get(5).toString());
                    arrIDProductos.add(IDPRoducto);
                    String Exitencia =(Candados.get(6).toString());
                    arrExistencia.add(Exitencia);
                    arrEstusProducto.add("Entregado");
                    arrObservacionesPorProducto.add("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No rows is treated as an order that was already delivered. The header and a total of $0
        // are still drawn behind the notice.
        if(IDTabla.size()==0){
            AvisoEntrego(vii);
        }else {
            Log.e("RosaCarmen", "Sin Entregar");
        }
        CrearVista();
    }
    /**
     * Appends a header row and one row per drawable arr* entry to lnlPrincipal, then recomputes
     * the total. It never clears the container, so each caller that redraws runs removeAllViews
     * first; JsonSeperado calls it once on an empty container.
     */
    public void CrearVista(){
        // A one-element array so the anonymous touch listeners can read it; it always passes No to
        // CambiaCantidades.
        String NuevoLlego[]={"No"};
        Log.e("RosaCarmen", String.valueOf(arrObservacionesPorProducto));
        LinearLayout lnlPrincipal = (LinearLayout)findViewById(R.id.lnlPrincipalListaInsumosPedidoRecepcion);
        // Layout sizes and margins are raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,150);
        layoutParams.setMargins(30,20,30,10);
        LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(640, ViewGroup.LayoutParams.WRAP_CONTENT,1);
        LinearLayout.LayoutParams layoutParamsImage2 = new LinearLayout.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParamsImage3 = new LinearLayout.LayoutParams(200,100);

        LinearLayout lnlbb2 = new LinearLayout(this);
        LinearLayout.LayoutParams  layoutParamsImage4 = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        lnlbb2.setOrientation(LinearLayout.HORIZONTAL);
        lnlbb2.setGravity(Gravity.CENTER);
        TextView textView1= new TextView(this);
        textView1.setText(Html.fromHtml( "<b>"  + "Cant."  + "<b/>"));
        textView1.setTextSize(20);
        textView1.setTextColor(Color.BLACK);
        textView1.setGravity(Gravity.CENTER);
        lnlbb2.addView(textView1,layoutParamsImage4);

        TextView textView2= new TextView(this);
        textView2.setText(Html.fromHtml( "<b>"  + "Descripcion"  + "<b/>"));
        textView2.setTextSize(20);
        textView2.setTextColor(Color.BLACK);
        textView2.setGravity(Gravity.CENTER);
        lnlbb2.addView(textView2,layoutParamsImage);

        TextView textView3= new TextView(this);
        textView3.setText(Html.fromHtml( "<b>"  + "Total"  + "<b/>"));
        textView3.setTextSize(20);
        textView3.setTextColor(Color.BLACK);
        textView3.setGravity(Gravity.CENTER);
        lnlbb2.addView(textView3,layoutParamsImage4);

        TextView textView4= new TextView(this);
        textView4.setText(Html.fromHtml(""));
        textView4.setTextSize(20);
        textView4.setTextColor(Color.BLACK);
        textView4.setGravity(Gravity.CENTER);
        lnlbb2.addView(textView4,layoutParamsImage3);

        lnlPrincipal.addView(lnlbb2,layoutParams );
        // Rows marked BackOrder or NuevoLlegoMas are removed lines or split-off remainders; they
        // are skipped here but remain in the lists for submission.
        for(int i=0; i<arrNombreProducto.size();i++){
            if(arrEstusProducto.get(i).toString()!="BackOrder") {
                if(arrEstusProducto.get(i).toString()!="NuevoLlegoMas") {
                    LinearLayout lnlbb = new LinearLayout(this);
                    lnlbb.setBackground(getDrawable(R.drawable.editextborder));
                    lnlbb.setOrientation(LinearLayout.HORIZONTAL);
                    lnlbb.setGravity(Gravity.CENTER);
                    // The quantity field is tagged Cantidad plus the row index, which is the tag
                    // searched for under vii, and its id is also the row index.
                    EditText textView1bb = new EditText(vii.getContext());
                    textView1bb.setText(arrCantidadProducto.get(i).toString());
                    textView1bb.setTextSize(20);
                    textView1bb.setTextColor(Color.BLACK);
                    textView1bb.setGravity(Gravity.CENTER);
                    textView1bb.setInputType(InputType.TYPE_CLASS_NUMBER);
                    textView1bb.setTag("Cantidad" + i);
                    textView1bb.setId(i);
                    final int posicionTouch = i;
                    // Opens the quantity dialog only once per row
                    final int[] abierto = {0};
                    // Touch fires for both the down and the up event, so the shared flag stops a
                    // second dialog from opening; returning false lets the field handle the touch
                    // as usual. The flag resets only when CrearVista builds fresh rows.
                    textView1bb.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (abierto[0] == 0) {
                                CambiaCantidades(vii, Integer.parseInt(arrCantidadProducto.get(posicionTouch).toString()),
                                        posicionTouch, NuevoLlego[0]);
                                abierto[0] = 1;
                            }
                            return false;
                        }
                    });
                    lnlbb.addView(textView1bb, layoutParamsImage2);

                    // The cost must be a whole number once $ is removed. For example, $1250 parses
                    // to 1250 and is shown as 1,250; a decimal or empty cost throws
                    // NumberFormatException here.
                    String costo1 = arrCosto.get(i).toString().replace("$", "");
                    int Costo = Integer.parseInt(costo1);
                    TextView textView1b = new TextView(this);
                    textView1b.setText(arrNombreProducto.get(i).toString());
                    textView1b.setTextSize(20);
                    textView1b.setTextColor(Color.BLACK);
                    lnlbb.addView(textView1b, layoutParamsImage);
                    DecimalFormat formatterPRimero = new DecimalFormat("#,###,###");
                    String yourFormattedString2 = formatterPRimero.format(Costo);
                    TextView textView1bb2 = new TextView(this);
                    textView1bb2.setText(yourFormattedString2);
                    textView1bb2.setTextSize(20);
                    textView1bb2.setTextColor(Color.BLACK);
                    textView1bb2.setGravity(Gravity.CENTER);
                    lnlbb.addView(textView1bb2, layoutParamsImage2);

                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.iconomenos);
                    final int posicion = i;
                    // Marks the row BackOrder and redraws; the row stays in every list and is
                    // still submitted with that status.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            lnlPrincipal.removeAllViews();
                            arrEstusProducto.set(posicion, "BackOrder");
                            CrearVista();
                        }
                    });
                    lnlbb.addView(imageView, layoutParamsImage3);


                    // The row added to lnlPrincipal is this inflated item layout. It shows the
                    // same quantity, name and cost and gets the same touch and remove handlers.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View vistain = inflater.inflate(R.layout.item_lista_pedidos_insumos, null);

                    TextView txtPrecio1 = (TextView) vistain.findViewById(R.id.textView135);
                    txtPrecio1.setText(arrCantidadProducto.get(i).toString());
                    // This is the same view as txtPrecio1. Its listener shares the row's abierto
                    // flag with the EditText listener, so the two together open at most one dialog
                    // per row.
                    final TextView textView135 = (TextView) vistain.findViewById(R.id.textView135);
                    textView135.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (abierto[0] == 0) {
                                CambiaCantidades(vii, Integer.parseInt(arrCantidadProducto.get(posicionTouch).toString()),
                                        posicionTouch, NuevoLlego[0]);
                                abierto[0] = 1;
                            }
                            return false;
                        }
                    });

                    TextView NombreProducto = (TextView) vistain.findViewById(R.id.textView136);
                    NombreProducto.setText(arrNombreProducto.get(i).toString());

                    TextView costoProducto = (TextView) vistain.findViewById(R.id.textView137);
                    // Same grouping as the other cost field, with a $ prefix, for example $1,250.
                    costoProducto.setText("$" + formatterPRimero.format(Costo));

                    ImageView BorrarProdcuto = (ImageView) vistain.findViewById(R.id.imageView52);
                    // Has the same effect as the minus icon: the row becomes BackOrder and every
                    // row is rebuilt.
                    BorrarProdcuto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            lnlPrincipal.removeAllViews();
                            arrEstusProducto.set(posicion, "BackOrder");
                            CrearVista();
                        }
                    });
                    // The item was inflated without a parent, so addView gives it the container's
                    // default layout params.
                    lnlPrincipal.addView(vistain);
                }else{
                    Log.e("Carme", arrEstusProducto.get(i).toString());
                }
            } else{
                Log.e("Carme", arrEstusProducto.get(i).toString());
            }
        }
        // Sums arrCosto once per order line, whether or not the row is drawn, with the same
        // whole-number rule as above. A split row repeats its line's id and cost, so it is skipped.
        int TotalGeneral=0;
        // Example: IDTabla [7, 9, 7] with costs [$100, $50, $100]. At j=2, indexOf finds 7 at
        // index 0, so the copy is skipped and the label reads Total: $150. Costs are added as
        // stored, not multiplied by quantity.
        for (int j=0; j < arrCosto.size(); j++){
            if (IDTabla.indexOf(IDTabla.get(j)) < j) continue;
            String Total = arrCosto.get(j).toString();
            String TotalSin = Total.replace("$","");
            int TotalConvertido = Integer.parseInt(TotalSin);
            TotalGeneral = TotalGeneral + TotalConvertido;
        }
        // The pattern groups thousands with commas, so 12500 becomes 12,500.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String yourFormattedString = formatter.format(TotalGeneral);
        TextView txtTotalPedido = (TextView)findViewById(R.id.txtTotalPedidoInsumoRecepcion);
        txtTotalPedido.setText("Total: " + "$"+yourFormattedString);
    }
    /**
     * Flattens every current row, including BackOrder and NuevoLlegoMas rows, into JSON arrays of
     * strings, opens FirmarEntrega with them and finishes. Quantities come from the lists, not
     * from the on-screen fields, so only changes applied through CambiaCantidades are sent.
     */
    public void RecuperaProducto(){
        Log.e("RosaCarmen", String.valueOf(arrObservacionesPorProducto));
        if (Objects.equals(ViedeDeNuevo, "MasProductos")){
        // Index j is read from every myList* list, so all of them need the same length, as they
        // have when Convierte builds them from lists forwarded together.
        for (int j=0; j < myListCantidad.size(); j++){
            EditText edtCantidad = (EditText)vii.findViewWithTag("Cantidad" + j);
            if (myListEstatus.get(j).trim().equals("BackOrder")){
                JsonCantidadesInsumos.put(myListCantidad.get(j).toString());
            }else {
                JsonCantidadesInsumos.put(myListCantidad.get(j).toString());
            }
            JsonPedidosInsumos.put(myList.get(j).trim());
            jsonIdproductos.put(myListIdproducto.get(j).trim());
            jsonInventario.put(myListExitenicas.get(j).trim());
            jsonEstatus.put(myListEstatus.get(j).trim());
            // Notes are not carried through the menu round trip, so the size check substitutes an
            // empty note for each row.
            jsonComentarios.put(j < arrObservacionesPorProducto.size() ? arrObservacionesPorProducto.get(j).toString() : "");
        }
        System.out.println( "marisol:  "+ jsonComentarios.toString() + "      lll     " +JsonCantidadesInsumos.toString());
            Intent intent = new Intent(getApplicationContext(), FirmarEntrega.class);
            // The NumeroRecuperado extra carries the order id on this hop.
            intent.putExtra("NumeroRecuperado", IDPedido);
            intent.putExtra("JSONIDS", String.valueOf(JsonPedidosInsumos));
            intent.putExtra("JSONCantidades", String.valueOf(JsonCantidadesInsumos));
            intent.putExtra("JSONUnidades", String.valueOf(JsonCantidadesInsumos));
            intent.putExtra("jsonIdproductos", String.valueOf(jsonIdproductos));
            intent.putExtra("jsonInventario", String.valueOf(jsonInventario));
            intent.putExtra("jsonEstatus", String.valueOf(jsonEstatus));
            intent.putExtra("jsonObservaciones", String.valueOf(jsonComentarios));
            startActivity(intent);
            finish();
    } else{
        // Each row adds one element to every array at the same index, so the arrays line up row by
        // row; split rows from CambiaCantidades come after the original rows.
        for (int j=0; j < arrCantidadProducto.size(); j++){
            EditText edtCantidad = (EditText)vii.findViewWithTag("Cantidad" + j);
            if (arrEstusProducto.get(j).toString().equals("BackOrder")){
                JsonCantidadesInsumos.put(arrCantidadProducto.get(j).toString());
            }else {
                JsonCantidadesInsumos.put(arrCantidadProducto.get(j).toString());
            }
            JsonPedidosInsumos.put(IDTabla.get(j).toString());
            jsonIdproductos.put(arrIDProductos.get(j).toString());
            jsonInventario.put(arrExistencia.get(j).toString());
            jsonEstatus.put(arrEstusProducto.get(j).toString());
            // No size guard is needed here, because JsonSeperado and CambiaCantidades add one note
            // for every row they add.
            jsonComentarios.put(arrObservacionesPorProducto.get(j).toString());
        }
        System.out.println( "ImprimeCantidades:  "+ jsonComentarios.toString() + "      lll     " +JsonCantidadesInsumos.toString());

            Intent intent = new Intent(getApplicationContext(), FirmarEntrega.class);
            intent.putExtra("NumeroRecuperado", IDPedido);
            intent.putExtra("JSONIDS", String.valueOf(JsonPedidosInsumos));
            intent.putExtra("JSONCantidades", String.valueOf(JsonCantidadesInsumos));
            intent.putExtra("jsonIdproductos", String.valueOf(jsonIdproductos));
            intent.putExtra("jsonInventario", String.valueOf(jsonInventario));
            intent.putExtra("jsonEstatus", String.valueOf(jsonEstatus));
            intent.putExtra("jsonObservaciones", String.valueOf(jsonComentarios));
            startActivity(intent);
            finish();
        }
    }
    /**
     * Shows the error layout as a dialog that Back and outside taps cannot dismiss; its button
     * closes both the dialog and the activity, so a mismatched QR never reaches the list.
     */
    public void mostrarAlerta(View view){
        customDialog2 = new Dialog(this, R.style.Theme_Dialog_Translucent);
        customDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog2.setCancelable(false);
        customDialog2.setContentView(R.layout.dialogerror);
        Button cerrarDialogo = (Button) customDialog2.findViewById(R.id.aceptar_borradoerror);
        cerrarDialogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog2.dismiss();
                finish();
            }
        });
        customDialog2.show();
    }
    // Rebuilds the lists from the bracketed list strings passed in the intent
    public void Convierte(){
        // Removes every bracket, not just the outer pair; values must contain no brackets and no
        // ", " or the parsed lists would no longer line up by index.
        String replace1 = IDLlego.replace("[", "").replace("]", "");
        // Split on ", " as List.toString() writes it, so no element gains a leading space on the
        // way back. An empty list "[]" becomes one empty element.
        myList = new ArrayList<>(Arrays.asList(replace1.split(", ")));

        // The same parse is repeated for each remaining list; all eight strings must come from
        // lists of the same length, so that index i still names one row everywhere.
        String replacenombre = nombreLlego.replace("[", "");
        String replace1nombre = replacenombre.replace("]", "");
        myListNombre = new ArrayList<>(Arrays.asList(replace1nombre.split(", ")));

        String replaceCosto = CostoLlego.replace("[", "");
        String replace1Costo = replaceCosto.replace("]", "");
        myListCosto = new ArrayList<>(Arrays.asList(replace1Costo.split(", ")));

        String replaceUnidad = UnidadLlego.replace("[", "");
        String replace1Unidad = replaceUnidad.replace("]", "");
        myListUnidad = new ArrayList<>(Arrays.asList(replace1Unidad.split(", ")));

        String replaceCantidad = CantidadLlego.replace("[", "");
        String replace1Cantidad = replaceCantidad.replace("]", "");
        myListCantidad = new ArrayList<>(Arrays.asList(replace1Cantidad.split(", ")));

        String replaceIdprudcto = arrIDProductosLLego.replace("[", "");
        String replace1Idproducto = replaceIdprudcto.replace("]", "");
        myListIdproducto = new ArrayList<>(Arrays.asList(replace1Idproducto.split(", ")));

        String replaceExiencias = arrExistenciallego .replace("[", "");
        String replace1Existencias = replaceExiencias .replace("]", "");
        myListExitenicas = new ArrayList<>(Arrays.asList(replace1Existencias .split(", ")));

        String replaceEstatus = arrEstusProductoLlego .replace("[", "");
        String replace1Estatus = replaceEstatus .replace("]", "");
        myListEstatus = new ArrayList<>(Arrays.asList(replace1Estatus .split(", ")));

        // Draws from the freshly parsed lists; this path never calls CrearVista.
        CrearVistaNueva();
    }
    /**
     * Draws the header, the myList* rows and the total, much like CrearVista but from the parsed
     * strings. Rows are plain field rows with no quantity dialog, and the cost is shown as
     * received. Callers clear the container first when redrawing.
     */
    public void CrearVistaNueva(){
        LinearLayout lnlPrincipal = (LinearLayout) findViewById(R.id.lnlPrincipalListaInsumosPedidoRecepcion);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150);
        layoutParams.setMargins(30, 20, 30, 10);
        LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(640, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams layoutParamsImage2 = new LinearLayout.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParamsImage3 = new LinearLayout.LayoutParams(200, 100);

        LinearLayout lnlbb2 = new LinearLayout(this);
        LinearLayout.LayoutParams  layoutParamsImage4 = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        lnlbb2.setOrientation(LinearLayout.HORIZONTAL);
        lnlbb2.setGravity(Gravity.CENTER);
        TextView textView1= new TextView(this);
        textView1.setText(Html.fromHtml( "<b>"  + "Cant."  + "<b/>"));
        textView1.setTextSize(20);
        textView1.setTextColor(Color.BLACK);
        textView1.setGravity(Gravity.CENTER);
        lnlbb2.addView(textView1,layoutParamsImage4);
        TextView textView2= new TextView(this);
        textView2.setText(Html.fromHtml( "<b>"  + "Descripcion"  + "<b/>"));
        textView2.setTextSize(20);
        textView2.setTextColor(Color.BLACK);
        textView2.setGravity(Gravity.CENTER);
        lnlbb2.addView(textView2,layoutParamsImage);
        TextView textView3= new TextView(this);
        textView3.setText(Html.fromHtml( "<b>"  + "Total"  + "<b/>"));
        textView3.setTextSize(20);
        textView3.setTextColor(Color.BLACK);
        textView3.setGravity(Gravity.CENTER);
        lnlbb2.addView(textView3,layoutParamsImage4);
        TextView textView4= new TextView(this);
        textView4.setText(Html.fromHtml(""));
        textView4.setTextSize(20);
        textView4.setTextColor(Color.BLACK);
        textView4.setGravity(Gravity.CENTER);
        lnlbb2.addView(textView4,layoutParamsImage3);
        lnlPrincipal.addView(lnlbb2,layoutParams );
        for (int i = 0; i < myListNombre.size(); i++) {
            // The comparison uses trimmed values; an empty branch means BackOrder and
            // NuevoLlegoMas rows are not drawn.
            if ((myListEstatus.get(i).trim().equals("BackOrder"))||(myListEstatus.get(i).trim().equals("NuevoLlegoMas")))   {
            } else {
                LinearLayout lnlbb = new LinearLayout(this);
                lnlbb.setBackground(getDrawable(R.drawable.editextborder));
                lnlbb.setOrientation(LinearLayout.HORIZONTAL);
                lnlbb.setGravity(Gravity.CENTER);
                EditText textView1bb = new EditText(vii.getContext());
                // Typed values reach JsonCantidadesInsumos only through EliminaYAgrega;
                // RecuperaProducto sends myListCantidad unchanged.
                textView1bb.setText(myListCantidad.get(i).trim());
                textView1bb.setTextSize(20);
                textView1bb.setTextColor(Color.BLACK);
                textView1bb.setGravity(Gravity.CENTER);
                textView1bb.setTag("Cantidad" + i);
                lnlbb.addView(textView1bb, layoutParamsImage2);
                TextView textView1b = new TextView(this);
                textView1b.setText(myListNombre.get(i).trim());
                textView1b.setTextSize(20);
                textView1b.setTextColor(Color.BLACK);
                lnlbb.addView(textView1b, layoutParamsImage);
                TextView textView1bb2 = new TextView(this);
                textView1bb2.setText(myListCosto.get(i).trim());
                textView1bb2.setTextSize(20);
                textView1bb2.setTextColor(Color.BLACK);
                textView1bb2.setGravity(Gravity.CENTER);
                lnlbb.addView(textView1bb2, layoutParamsImage2);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.iconomenos);
                final int posicion = i;
                // Marks the row BackOrder in myListEstatus and redraws with CrearVistaNueva, so
                // the row is still submitted with that status.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lnlPrincipal.removeAllViews();
                        myListEstatus.set(posicion, "BackOrder");
                        CrearVistaNueva();
                    }
                });
                lnlbb.addView(imageView, layoutParamsImage3);
                lnlPrincipal.addView(lnlbb, layoutParams);
            }
        }
        int TotalGeneral=0;
        // Example: myList [7, 9, 7] with costs [$100, $50, $100] sums to 150. The label has no
        // grouping, so 12500 shows as Total: $12500, unlike in CrearVista.
        for (int j=0; j < myListCosto.size(); j++){
            // A split row repeats its line's id (with more blanks) and cost, so it is skipped, as in CrearVista.
            boolean copia = false;
            // Compares against every earlier trimmed id, so an id that differs only by surrounding
            // blanks still counts as a copy.
            for (int k = 0; k < j; k++) copia = copia || myList.get(k).trim().equals(myList.get(j).trim());
            if (copia) continue;
            String Total = myListCosto.get(j);
            String TotalSin = Total.replace("$","");
            // The trim keeps a blank left by the split from breaking parseInt.
            String TotalSin2 = TotalSin.trim();
            int TotalConvertido = Integer.parseInt(TotalSin2);
            TotalGeneral = TotalGeneral + TotalConvertido;
        }
        TextView txtTotalPedido = (TextView)findViewById(R.id.txtTotalPedidoInsumoRecepcion);
        txtTotalPedido.setText("Total: " + "$"+TotalGeneral);
    }
    /**
     * On the MasProductos path, appends the on-screen quantity of each non-BackOrder row to
     * JsonCantidadesInsumos by reading the field tagged Cantidad plus the index under vii. Every
     * such index needs a tagged field there, or findViewWithTag returns null and getText throws.
     */
    public void EliminaYAgrega(){

        if (Objects.equals(ViedeDeNuevo, "MasProductos")) {
            for (int j = 0; j < myListCantidad.size(); j++){
                EditText edtCantidad =(EditText)vii.findViewWithTag("Cantidad"+j);
                if((myListEstatus.get(j).trim().equals("BackOrder"))) {

                }else {
                    JsonCantidadesInsumos.put(edtCantidad.getText().toString());
                    Log.e("RosaCarmen:", edtCantidad.getText().toString());
                }
            }
        }
    }
    /**
     * Opens a dialog to record how many units of row Pocision arrived, given the ordered Cantidad.
     * On accept, any difference splits the row: the original keeps the received count, and a copy
     * carrying the difference is appended to every arr* list before the list is redrawn.
     */
    public void CambiaCantidades(View view, final int Cantidad, final int Pocision, String Abri){
        customDialog2 = new Dialog(this, R.style.Theme_Dialog_Translucent);
        customDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog2.setCancelable(true);
        customDialog2.setContentView(R.layout.dialog_cambia_cantidad);

        final EditText edtCantidadAnterioir = (EditText) customDialog2.findViewById(R.id.edtCantidadAnterioir);
        // Shows the ordered quantity for reference; the difference shown below is measured against
        // it.
        edtCantidadAnterioir.setText(Cantidad+"");

        final EditText edtCantidadNueva = (EditText) customDialog2.findViewById(R.id.edtCantidadNueva);
        final TextView Diferencia = (TextView) customDialog2.findViewById(R.id.Diferencia);
        edtCantidadNueva.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Shows the live gap between the typed and the ordered quantity as a magnitude with a
            // color: green for more, black for equal, red for fewer. Example: ordered 10 and typed
            // 7 gives -3, shown in red as 3; an empty field shows 0.
            @Override
            public void afterTextChanged(Editable s) {
                String CantidadNueva = s.toString();
                int Total;
                if (Objects.equals(s.toString(), "")) {
                    Total = 0;
                } else {
                    int CantidadNuevaint = Integer.parseInt(CantidadNueva);
                    Total = CantidadNuevaint - Cantidad;
                }
                if (Total > 0) {
                    Diferencia.setTextColor(Color.rgb(127, 220, 113));
                } else if (Total == 0) {
                    Diferencia.setTextColor(Color.BLACK);
                } else {
                    Diferencia.setTextColor(Color.RED);
                    // Turns the negative gap into its magnitude: -3 - (-3 * 2) = 3.
                    Total = Total - Total * 2;
                }
                Diferencia.setText("" + Total);
            }
        });
        Button aceptarBorrado = (Button) customDialog2.findViewById(R.id.btnCambbiarCantidad);
        aceptarBorrado.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout lnlPrincipal =(LinearLayout)findViewById(R.id.lnlPrincipalListaInsumosPedidoRecepcion);
                lnlPrincipal.removeAllViews();
                EditText edtObservacionesNuevasIndi = (EditText)customDialog2.findViewById(R.id.edtObservacionesNuevasIndi);

                // The typed text must be digits; an empty field throws NumberFormatException here.
                int CatidadRecuperar = Integer.parseInt(edtCantidadNueva.getText().toString());
                int CantidadTotal;
                // Example: ordered 10 and received 12 sets the row to 12 and appends a
                // NuevoLlegoMas copy with quantity 2.
                if (CatidadRecuperar > Cantidad) {
                    CantidadTotal = CatidadRecuperar - Cantidad;
                    Log.e("RosaCarmen", "AgregaNuevo     " + CatidadRecuperar + "    " + Cantidad);

                    arrCantidadProducto.set(Pocision, CatidadRecuperar);
                    // Copies the id, name, cost, unit, product id and stock, so the new row lines
                    // up in every list. CrearVista hides it, and its repeated id keeps its cost
                    // out of the total.
                    IDTabla.add(IDTabla.get(Pocision).toString());
                    arrNombreProducto.add(arrNombreProducto.get(Pocision).toString());
                    arrCosto.add(arrCosto.get(Pocision).toString());
                    arrUnidadMEdida.add(arrUnidadMEdida.get(Pocision).toString());
                    arrCantidadProducto.add(CantidadTotal);
                    arrIDProductos.add(arrIDProductos.get(Pocision).toString());
                    arrEstusProducto.add("NuevoLlegoMas");
                    arrExistencia.add(arrExistencia.get(Pocision).toString());
                    // The same note is stored on the original row and on the copy, keeping the
                    // notes list the same length as the others.
                    arrObservacionesPorProducto.set(Pocision, edtObservacionesNuevasIndi.getText().toString());
                    arrObservacionesPorProducto.add(edtObservacionesNuevasIndi.getText().toString());

                    Log.e("marisol", String.valueOf(arrObservacionesPorProducto));
                } else if (CatidadRecuperar < Cantidad) {
                    CantidadTotal = Cantidad - CatidadRecuperar;
                    arrCantidadProducto.set(Pocision, CatidadRecuperar);
                    IDTabla.add(IDTabla.get(Pocision).toString());
                    arrNombreProducto.add(arrNombreProducto.get(Pocision).toString());
                    arrCosto.add(arrCosto.get(Pocision).toString());
                    arrUnidadMEdida.add(arrUnidadMEdida.get(Pocision).toString());
                    arrCantidadProducto.add(CantidadTotal);
                    arrIDProductos.add(arrIDProductos.get(Pocision).toString());
                    arrEstusProducto.add("BackOrder");
                    arrExistencia.add(arrExistencia.get(Pocision).toString());
                    arrObservacionesPorProducto.set(Pocision, edtObservacionesNuevasIndi.getText().toString());
                    arrObservacionesPorProducto.add(edtObservacionesNuevasIndi.getText().toString());

                    Log.e("marisol", String.valueOf(arrObservacionesPorProducto));
                } else {
                    // Equal quantities change nothing; the container is still cleared and redrawn
                    // below.
                    Log.e("RosaCarmen", "TodoIgual");
                }
                Log.e("RosaCarmen", String.valueOf(arrObservacionesPorProducto));
                customDialog2.dismiss();
                // The redraw after dismissal rebuilds every row with fresh touch flags.
                CrearVista();
            }
        });
        // Cancel only dismisses the dialog; the container is cleared only on accept, so the list
        // stays as it was.
        Button CancelarBorrado = (Button) customDialog2.findViewById(R.id.btnCancelar);
        CancelarBorrado.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog2.dismiss();
            }
        });
        customDialog2.show();
    }
    /**
     * Reuses the error layout with an already-delivered title. Unlike mostrarAlerta it can be
     * cancelled, which leaves the screen open on the empty list, while its button finishes the
     * activity.
     */
    public void AvisoEntrego(View view){
        customDialog2 = new Dialog(this, R.style.Theme_Dialog_Translucent);
        customDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog2.setCancelable(true);
        customDialog2.setContentView(R.layout.dialogerror);
        TextView titulo=(TextView) customDialog2.findViewById(R.id.titulo_borradoerror);
        titulo.setText("Este pedido ya fue entregado anteriormente");
        Button cerrarDialogo = (Button) customDialog2.findViewById(R.id.aceptar_borradoerror);
        cerrarDialogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                customDialog2.dismiss();
            }
        });
        customDialog2.show();
    }

}
