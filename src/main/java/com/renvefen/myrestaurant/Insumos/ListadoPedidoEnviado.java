/*
 * Shows one sent supply order and lets the user act on it. onCreate starts EnviarPedidosInsumos,
 * which posts the order id to the server and splits the reply on ":-" into product rows, back
 * order rows, a generated flag, the date and the order number. JsonSeperado then fills the
 * parallel lists held in fields, and CrearVista builds supplier-grouped cards, the back order
 * section and the total from those lists. Dialog buttons start AsyncTasks that resend the
 * authorization mail, generate a back order, or send a supplier comment. GenerarBackOrder clears
 * every list and view and starts the load again, because JsonSeperado only appends.
 */
package com.renvefen.myrestaurant.Insumos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import java.util.Objects;

import org.json.JSONArray;

/**
 * Activity that holds all screen state in instance fields, which the AsyncTasks read and write
 * from their callbacks.
 */
public class ListadoPedidoEnviado extends AppCompatActivity {

    /**
     * Container used as the Context source for progress dialogs and passed to the dialog methods.
     */
    ViewGroup vii;
    View viwee;
    Dialog customDialog =null;
    Dialog customDialog3 = null;
    Dialog customDialog4=null;
    /**
     * NombreUsuario comes from the Session and IDInsumo from the "IDENvio" extra; both are sent in
     * request bodies. Comentarios is written by the comment dialog just before
     * EnviaCambioComentarios reads it. Estatus only decides whether the resend link is shown.
     */
    String NombreUsuario,IDInsumo,Comentarios,Estatus;
    /**
     * Parallel lists: the same index in each one describes the same product row. JsonSeperado
     * appends to them, CrearVista reads them by index, and GenerarBackOrder clears them before
     * reloading.
     */
    ArrayList IDTabla = new ArrayList();
    ArrayList arrNombreProducto = new ArrayList();
    ArrayList arrCantidadProducto = new ArrayList();
    ArrayList arrUnidadMEdida = new ArrayList();
    ArrayList arrInvetarioReal = new ArrayList();
    ArrayList arrInventarioTeorico = new ArrayList();
    ArrayList arrCosto = new ArrayList();
    ArrayList arrProveedores = new ArrayList();
    ArrayList arrEstatusPorProducto = new ArrayList();
    ArrayList arrIDProveedores = new ArrayList();
    /**
     * Holds element 5 of the last parsed product row, since each row overwrites it. CrearVista
     * treats the text "null" as "no reason".
     */
    String ComentariosNegadoLlego = "";
    Dialog customDialog2 =null;
    String UUIDRestaurante;

    /**
     * Supplier name of the group currently open in CrearVista; a row whose supplier differs starts
     * a new header.
     */
    String NomProveedor ="";

    /**
     * Parallel lists for the back order rows; only the first five elements of each row are kept.
     */
    ArrayList IDTablaBAckOrder = new ArrayList();
    ArrayList arrNombreProductoBAckOrder = new ArrayList();
    ArrayList arrCantidadProductoBAckOrder = new ArrayList();
    ArrayList arrUnidadMEdidaBAckOrder = new ArrayList();
    ArrayList arrCostoBAckOrder = new ArrayList();
    /**
     * Status label of the row being built in CrearVista, written into that row's supplier header.
     */
    String estatusFinal = "";
    /**
     * Set in onPostExecute from the third response section ("Generada" when it is "1", otherwise
     * "SinGenerar") before CrearVista reads it; stays empty if the response has two or fewer
     * sections.
     */
    String TieneBackOrder ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_pedido_enviado);

        vii = findViewById(R.id.divContenedorPedidosInsumos);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Insumos");

        // The application object must be the Session class, or the cast throws ClassCastException.
        UUIDRestaurante = ((Session) this.getApplicationContext()).getUUIDRestaurante();
        NombreUsuario = ((Session) this.getApplicationContext()).getNombre();

        IDInsumo = getIntent().getStringExtra("IDENvio");
        Estatus = getIntent().getStringExtra("Estatus");
        Log.e("Lucia",IDInsumo);
        // Starts the asynchronous load. Its onPostExecute runs later on the UI thread, after the
        // listeners below are attached.
        new EnviarPedidosInsumos().execute();

        TextView txtReenviarPedido = findViewById(R.id.txtReenviarPedido);
        // The resend link appears only for orders whose status is exactly "En Autorizacion".
        if (Objects.equals(Estatus,"En Autorizacion")){
            txtReenviarPedido.setVisibility(View.VISIBLE);
        }else {
            txtReenviarPedido.setVisibility(View.GONE);
        }

        txtReenviarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarAlertaEnvio(vii);

            }
        });

        ProgressDialog simpledialogfinal;

        simpledialogfinal = new ProgressDialog(vii.getContext());
        simpledialogfinal.setMessage("Generando...");

        // This button stays hidden until CrearVista finds back order rows; the click only opens a
        // confirmation dialog.
        Button BtnGenerarBackOrder = findViewById(R.id.BtnGenerarBackOrder);
        BtnGenerarBackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarAlerta(vii);
            }
        });
    }
    /**
     * Parses two JSON texts, each an array of arrays with one inner array per row. Product row
     * elements map as follows: 0 id, 1 name, 2 the value kept in arrCosto and later summed as a
     * price, 3 unit, 4 quantity, 5 comment, 6 status, 7 supplier name, 8 supplier id, 10 and 11
     * inventory values; element 9 is not read. Both parses share one try block, so a failure in
     * the first array also skips the back order array. The lists keep any rows added before the
     * failure, and CrearVista runs regardless.
     */
    public void JsonSeperado(String Json ,String BackOrder){
        System.out.println("RegresoLuciaRespuesta: "+ TieneBackOrder);
        try {
            JSONArray jsonCandados = new JSONArray(Json);
            for (int j = 0; j < jsonCandados.length(); j++) {
                // Each row is converted to text and parsed again as its own JSONArray.
                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());

                String Folio = Candados.get(0).toString();
                IDTabla.add(Folio);

                String Nombre = Candados.get(1).toString();
                arrNombreProducto.add(Nombre);

                String Fecha = Candados.get(2).toString();
                arrCosto.add(Fecha);

                String unidadMedida  = Candados.get(3).toString();
                arrUnidadMEdida.add(unidadMedida);

                String Imagenes = Candados.get(4).toString();
                arrCantidadProducto.add(Imagenes);

                ComentariosNegadoLlego = Candados.get(5).toString();

                arrProveedores.add(Candados.get(7).toString());

                arrEstatusPorProducto.add(Candados.get(6).toString());
                arrIDProveedores.add(Candados.get(8).toString());
                arrInvetarioReal.add(Candados.get(10).toString());
                arrInventarioTeorico.add(Candados.get(11).toString());
            }

            // Back order rows use the same first five positions as product rows.
            JSONArray jsonCandadosBackOrder = new JSONArray(BackOrder);
            for (int j = 0; j < jsonCandadosBackOrder.length(); j++) {
                JSONArray CandadosBacorder = new JSONArray(jsonCandadosBackOrder.get(j).toString());
                String Folio = CandadosBacorder.get(0).toString();
                IDTablaBAckOrder.add(Folio);

                String Nombre = CandadosBacorder.get(1).toString();
                arrNombreProductoBAckOrder.add(Nombre);

                String Fecha = CandadosBacorder.get(2).toString();
                arrCostoBAckOrder.add(Fecha);

                String unidadMedida = CandadosBacorder.get(3).toString();
                arrUnidadMEdidaBAckOrder.add(unidadMedida);

                String Imagenes = CandadosBacorder.get(4).toString();
                arrCantidadProductoBAckOrder.add(Imagenes);
            }
        } catch (Exception re) {
            re.printStackTrace();
        }
        Log.e("Lucia", arrProveedores.toString());
        // Builds the views from whatever the lists now contain, even after a parse error.
        CrearVista( BackOrder);

    }
    /**
     * Adds one card per product row, grouping consecutive rows under a clickable supplier header.
     * It then adds the back order section when present, the reason text and the summed total. The
     * previous contents of lnlPrincipal are not removed here, so callers that reload must clear it
     * first.
     */
    public void CrearVista(String BackOrder ){
        LinearLayout lnlPrincipal = findViewById(R.id.lnlPrincipalListaInsumosPedido);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);

        layoutParams.setMargins(30, 20, 30, 10);
        LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(640, LinearLayout.LayoutParams.WRAP_CONTENT , 1.0f);
        LinearLayout.LayoutParams layoutParamsImage2w = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsImage2w.setMargins(30,40,30,10);
        LinearLayout.LayoutParams layoutParamsImage2 = new LinearLayout.LayoutParams( 250,LinearLayout.LayoutParams.WRAP_CONTENT );
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(230,100,1.0f);
        LinearLayout.LayoutParams layoutParamsImage4 = new LinearLayout.LayoutParams( 250,LinearLayout.LayoutParams.WRAP_CONTENT);

        // Products are grouped under a header per supplier
        LinearLayout lnlCambiaEstatusguardado = null;
        // Grouping relies on rows arriving sorted by supplier. For suppliers [A, A, B]: row 0 adds
        // header A and opens a box; row 1 matches A and joins the box; row 2 attaches box A, then
        // adds header B and opens a new box. The box for B is attached after the loop.
        for (int i =0; i<arrNombreProducto.size();i++){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View vi = inflater.inflate(R.layout.item_lista_pedidos_enviados, null);

            TextView txtCantidad = vi.findViewById(R.id.textView135);
            txtCantidad.setText(arrCantidadProducto.get(i).toString());

            TextView txtNombreProducto = vi.findViewById(R.id.textView136);
            txtNombreProducto.setText(arrNombreProducto.get(i).toString());

            TextView txtCosto = vi.findViewById(R.id.textView137);
            txtCosto.setText(arrCosto.get(i).toString());

            // The view with id txtInventariTeorico shows element 10 and txtInventaReal shows
            // element 11.
            TextView txtInventariTeorico = vi.findViewById(R.id.txtInventariTeorico);
            txtInventariTeorico.setText(arrInvetarioReal.get(i).toString());

            TextView txtInventaReal = vi.findViewById(R.id.txtInventaReal);
            txtInventaReal.setText(arrInventarioTeorico.get(i).toString());

            LinearLayout lnlCambiaEstusPedido = vi.findViewById(R.id.lnlCambiaEstusPedido);

            // Status "Confirmado" gets the green border; "Entregado" and any other status get the
            // plain border but different labels.
            if (Objects.equals(arrEstatusPorProducto.get(i).toString(),"Confirmado")){
                lnlCambiaEstusPedido.setBackground(getResources().getDrawable(R.drawable.borderedondoverde));
                estatusFinal = "Confirmado por proveedor";
            }else if (Objects.equals(arrEstatusPorProducto.get(i).toString(),"Entregado")) {
                lnlCambiaEstusPedido.setBackground(getResources().getDrawable(R.drawable.borde_redondo));
                estatusFinal = "Entregado";
            }else {
                lnlCambiaEstusPedido.setBackground(getResources().getDrawable(R.drawable.borde_redondo));
                estatusFinal = "Falta confirmación de proveedor";
            }

            LayoutInflater inflater2nuevo = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // A header is inflated for every row, but only the one created when a new group starts
            // is ever added to the layout. The header therefore shows the status of the first row
            // of its group.
            View viw = inflater2nuevo.inflate(R.layout.itemproveedores_pedidos, null);

            TextView txtNombreProveedor = viw.findViewById(R.id.txtPRoveedor);
            txtNombreProveedor.setText(arrProveedores.get(i).toString());

            TextView txtEstatusPedidoProveedor = viw.findViewById(R.id.txtPRoveedorEstatus);
            txtEstatusPedidoProveedor.setText("("+estatusFinal+")" );

            // Copies the loop index into an effectively final variable so the click listener can
            // read the row's status and supplier id.
            int finalI = i;
            txtNombreProveedor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Confirmed or delivered rows only show the "cannot modify" alert. Any other
                    // status opens the comment dialog for the supplier id at element 8.
                    if (Objects.equals(arrEstatusPorProducto.get(finalI).toString(),"Confirmado")){
                        mostrarAlertaerror(viw);
                    }else if (Objects.equals(arrEstatusPorProducto.get(finalI).toString(),"Entregado")){
                        mostrarAlertaerror(viw);
                    }else {
                        mostrarComentariosModificacion(viw,arrIDProveedores.get(finalI).toString());
                    }

                }
            });
            // The null check makes the first row always start a group, whatever NomProveedor holds
            // from an earlier load.
            if (lnlCambiaEstatusguardado != null && Objects.equals(arrProveedores.get(i).toString(),NomProveedor)  ){


            }else {
                if (lnlCambiaEstatusguardado != null) {
                    lnlPrincipal.addView(lnlCambiaEstatusguardado);
                }
                lnlPrincipal.addView(viw);

                lnlCambiaEstatusguardado = new LinearLayout(this);
                lnlCambiaEstatusguardado.setOrientation(LinearLayout.VERTICAL);
                lnlCambiaEstatusguardado.setBackground(getResources().getDrawable(R.drawable.borde_cuadrado));
                NomProveedor = arrProveedores.get(i).toString();
            }
            lnlCambiaEstatusguardado.addView(vi);
        }
        if  (lnlCambiaEstatusguardado!=null){
            lnlPrincipal.addView(lnlCambiaEstatusguardado);
        }
        // The back order section appears only when onPostExecute passed real back order text (not
        // the "Sin" marker) and at least one row was parsed.
        if (!BackOrder.equals("Sin") && arrNombreProductoBAckOrder.size() >0){
            Button BtnGenerarBackOrder = findViewById(R.id.BtnGenerarBackOrder);
            BtnGenerarBackOrder.setVisibility(View.VISIBLE);

            // When the server reports the back order as already generated, the button stays
            // visible but is relabeled and disabled.
            if (TieneBackOrder.equals("Generada")){
                BtnGenerarBackOrder.setText("BACK ORDER GENERADA");
                BtnGenerarBackOrder.setEnabled(false);
            }

            TextView txtBack = new TextView(this);
            txtBack.setText("BACK ORDER");
            txtBack.setTextSize(20);
            txtBack.setTextColor(Color.BLACK);
            txtBack.setGravity(Gravity.CENTER);
            txtBack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lnlPrincipal.addView(txtBack,layoutParamsImage2w);
            // Each back order row is a bordered horizontal strip with quantity, name and cost,
            // built in code rather than inflated.
            for (int i = 0 ; i<arrNombreProductoBAckOrder.size();i++){
                LinearLayout lnlbb = new LinearLayout(this);
                lnlbb.setBackground(getDrawable(R.drawable.editextborder));
                lnlbb.setOrientation(LinearLayout.HORIZONTAL);
                lnlbb.setGravity(Gravity.CENTER);

                TextView CantidadPRoducto = new TextView(this);
                CantidadPRoducto.setText(arrCantidadProductoBAckOrder.get(i).toString());
                CantidadPRoducto.setTextSize(20);
                CantidadPRoducto.setTextColor(Color.BLACK);
                CantidadPRoducto.setGravity(Gravity.CENTER);
                lnlbb.addView(CantidadPRoducto,layoutParamsImage2);
                TextView NombreProducto = new TextView(this);
                NombreProducto.setText(arrNombreProductoBAckOrder.get(i).toString());
                NombreProducto.setTextSize(20);
                NombreProducto.setTextColor(Color.BLACK);
                lnlbb.addView(NombreProducto,layoutParamsImage);
                TextView TotalPorProducto = new TextView(this);
                TotalPorProducto.setText(arrCostoBAckOrder.get(i).toString());
                TotalPorProducto.setTextSize(20);
                TotalPorProducto.setTextColor(Color.BLACK);
                TotalPorProducto.setGravity(Gravity.CENTER);
                lnlbb.addView(TotalPorProducto,layoutParamsImage2);
                lnlPrincipal.addView(lnlbb,layoutParams);
            }
        }
        // Sums the product costs after removing "$". For example, "$120" and "$35" give 155, shown
        // as "Total: $155". Each value must be an integer after the removal, or Integer.parseInt
        // throws NumberFormatException.
        int TotalGeneral =0 ;
        for (int j =0; j<arrCosto.size();j++){
            String TotalSin = (arrCosto.get(j).toString()).replace("$", "");
            int TotalConvertido = Integer.parseInt(TotalSin);
            TotalGeneral = TotalGeneral + TotalConvertido;
        }

        String MotivoReal = "";
        // A JSON null converts to the text "null", which means there is no reason to show.
        if (Objects.equals(ComentariosNegadoLlego, "null")){
            MotivoReal = "";
        }else {
            MotivoReal = "Motivo: "+ComentariosNegadoLlego;
        }

        TextView ComentarioNegacion = findViewById(R.id.ComentarioNegacion);
        ComentarioNegacion.setText(MotivoReal);

        TextView txtTotalPedido = findViewById(R.id.txtTotalPedidoInsumo);
        txtTotalPedido.setText("Total: $"+TotalGeneral);
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return false;
    }
    /**
     * Loads the order from the server and hands the reply to JsonSeperado. It is started from
     * onCreate and again after a back order is generated.
     */
    public  class EnviarPedidosInsumos extends AsyncTask<String, String,String> {
        @Override
        protected void onPreExecute() {}
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                String data = "Accion=" + URLEncoder.encode("RecuperaProductosPedido", "UTF-8")+
                        "&IDPedido=" + URLEncoder.encode(""+IDInsumo, "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");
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
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));

                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("RespuestasBd",json);
                return json;
            } catch (Exception e) {
                return "";
            }
        }
        @Override
        public void onPostExecute(String result) {

            String NumPedido ="";
            String BackOrder;
            String Fecha = "";

            // Response sections are separated by ":-"
            System.out.println("RegresoLuciaRespuesta:  "+result);
            // A full reply has five sections: products, back order rows, the generated flag, the
            // date and the order number. For example, "P:-B:-1:-D:-N" gives parts[0]="P",
            // BackOrder="B", TieneBackOrder="Generada", Fecha="D" and NumPedido="N".
            String[] parts = result.split(":-");

            System.out.println("RegresoLuciaRespuesta:  "+parts.length);
            String Normal = parts[0];

            // A reply with no separator keeps only the product section and marks the back order as
            // "Sin".
            if (parts.length>1){
                System.out.println("RegresoLuciaRespuesta:  "+parts[1]);
                if (parts[1] == null){
                    BackOrder = "Sin";

                }else {
                    BackOrder = parts[1];

                }
                Fecha = parts[3];
                NumPedido = parts[4];

            }else {
                BackOrder = "Sin";
            }

            // The flag is trimmed before comparing, so a value such as " 1" still counts as
            // generated. With two or fewer sections, BackOrder is forced back to "Sin" even if a
            // second section was read.
            if (parts.length>2){
                String LLegoBAck = parts[2].trim();
                System.out.println("RegresoLuciaRespuesta: "+LLegoBAck);
                if (LLegoBAck.equals("1")){
                    TieneBackOrder = "Generada";
                }else {
                    TieneBackOrder = "SinGenerar";
                }
                Fecha = parts[3];
                NumPedido = parts[4];

            }else {
                BackOrder = "Sin";
            }

            System.out.println("Elena: "+Fecha+" "+NumPedido);

            // The header fields are filled before the lists are parsed and drawn.
            TextView txtNumPedidoInsumos = findViewById(R.id.txtNumPedidoInsumos);
            txtNumPedidoInsumos.setText(""+NumPedido);

            TextView txtFechaPedidoInsumos = findViewById(R.id.txtFechaPedidoInsumos);
            txtFechaPedidoInsumos.setText(""+Fecha);

            JsonSeperado(Normal,BackOrder);
        }
    }

    /**
     * Asks for confirmation before resending the authorization mail. The dialog cannot be
     * dismissed by back or outside taps, only by its two buttons.
     */
    public void mostrarAlertaEnvio(View view) {
        customDialog2 = new Dialog(this,R.style.Theme_Dialog_Translucent);
        // The feature has to be requested before setContentView.
        customDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog2.setCancelable(false);
        customDialog2.setContentView(R.layout.dialogborrarpedido);
        TextView text_Contenido =  customDialog2.findViewById(R.id.titulo_borrado);
        text_Contenido.setText("¿Esta seguro de reenviar el pedido?");

        Button BTNAceptar =  customDialog2.findViewById(R.id.aceptar_borrado);

        BTNAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog simpledialogfinal = new ProgressDialog(vii.getContext());
                simpledialogfinal.setMessage("Obteniendo Datos...");
                // The progress dialog is shown by the task's onPreExecute and closed in its
                // onPostExecute.
                new ReenviarCorreoAutorizacion(simpledialogfinal).execute();
                customDialog2.dismiss();

            }
        });

        Button cancelar_borrado  =  customDialog2.findViewById(R.id.cancelar_borrado);
        cancelar_borrado.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog2.dismiss();
            }
        });

        customDialog2.show();
    }
    /**
     * Confirmation for generating the back order. Unlike the resend dialog, this one can be
     * cancelled by back or outside taps.
     */
    public void mostrarAlerta(View view) {
        customDialog = new Dialog(this,R.style.Theme_Dialog_Translucent);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setCancelable(true);
        customDialog.setContentView(R.layout.dialogborrarpedido);
        TextView text_Contenido =  customDialog.findViewById(R.id.titulo_borrado);
        text_Contenido.setText("Esta seguro de generar esta back order");
        Button aceptar_borrado =  customDialog.findViewById(R.id.aceptar_borrado);
        Button cancelar_borrado  =  customDialog.findViewById(R.id.cancelar_borrado);
        cancelar_borrado.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        // The progress dialog is built from this dialog's context before the accept button is
        // pressed.
        ProgressDialog simpledialogfinal = new ProgressDialog(customDialog.getContext());
        simpledialogfinal.setMessage("Generando...");

        aceptar_borrado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new GenerarBackOrder(simpledialogfinal).execute();

                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
    /**
     * Asks the server to generate the back order, then reloads the whole screen so the button
     * reflects the new flag.
     */
    public class GenerarBackOrder extends AsyncTask<String, String, String> {

        ProgressDialog dialogoslocos;
        public GenerarBackOrder(ProgressDialog simpledialog) {
            this.dialogoslocos = simpledialog;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                // Sends the action, order id and user name to the GenerarBackOrder script under
                // the urlserver base, not urlserverAPP.
                String data = "Accion=" + URLEncoder.encode("GeneraBackOrder", "UTF-8") +
                        "&IDPedido=" + URLEncoder.encode(""+IDInsumo, "UTF-8") +
                        "&NombreUsuario=" + URLEncoder.encode(""+NombreUsuario, "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserver) + "/restaurante1/GenerarBackOrder.php");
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
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("RespuestasBd",json);
                return json;
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            // The reply is only logged. The reload happens whether or not the request succeeded.
            dialogoslocos.dismiss();
            Log.e("llaverito",result);

            // JsonSeperado and CrearVista only append, so every list and the container must be
            // emptied before the reload. Otherwise rows would appear twice.
            IDTabla.clear();
            arrNombreProducto.clear();
            arrCosto.clear();
            arrUnidadMEdida.clear();
            arrCantidadProducto.clear();
            arrProveedores.clear();
            arrEstatusPorProducto.clear();
            arrIDProveedores.clear();
            arrInvetarioReal.clear();
            arrInventarioTeorico.clear();
            ComentariosNegadoLlego = "";

            IDTablaBAckOrder.clear();
            arrNombreProductoBAckOrder.clear();
            arrCostoBAckOrder.clear();
            arrUnidadMEdidaBAckOrder.clear();
            arrCantidadProductoBAckOrder.clear();

            LinearLayout lnlPrincipal =findViewById(R.id.lnlPrincipalListaInsumosPedido);
            lnlPrincipal.removeAllViews();

            new EnviarPedidosInsumos().execute();
        }
    }
    /**
     * Resends the authorization mail through the same script that loads the order, with the order
     * id and restaurant UUID.
     */
    public  class ReenviarCorreoAutorizacion extends AsyncTask<String, String,String> {
        ProgressDialog dialogoslocos;

        public ReenviarCorreoAutorizacion(ProgressDialog simpledialog) {
            this.dialogoslocos = simpledialog;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                String data = "Accion=" + URLEncoder.encode("ReenvioCorreo", "UTF-8")+
                        "&IDPedido=" + URLEncoder.encode(""+IDInsumo, "UTF-8")+
                        "&UUIDRestaurante=" + URLEncoder.encode(""+UUIDRestaurante, "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");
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
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));

                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("RespuestasBd",json);
                return json;
            } catch (Exception e) {
                return "";
            }
        }
        @Override
        public void onPostExecute(String result) {
            System.out.println("RegresoLuciaRespuesta:  "+result);
            dialogoslocos.dismiss();


        }
    }
    /**
     * Informational dialog that can be closed only with its accept button.
     */
    public void mostrarAlertaerror(View view) {
        Log.e("Sofia",IDTabla+"");

        customDialog3 = new Dialog(this,R.style.Theme_Dialog_Translucent);
        customDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog3.setCancelable(false);
        customDialog3.setContentView(R.layout.dialogerror);

        TextView titulo =  customDialog3.findViewById(R.id.titulo);
        titulo.setText("ALERTA");

        TextView text_Contenido =  customDialog3.findViewById(R.id.titulo_borradoerror);
        text_Contenido.setText("No es posible modificar un pedido confirmado o entregado");

        Button aceptar_borrado =  customDialog3.findViewById(R.id.aceptar_borradoerror);

        aceptar_borrado.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog3.dismiss();
            }
        });

        customDialog3.show();
    }
    /**
     * Collects a comment for one supplier's part of the order. The text is copied into the
     * Comentarios field before the task starts, because the task reads that field on its
     * background thread.
     */
    public void mostrarComentariosModificacion(View view,String IDProveedor) {
        customDialog4 = new Dialog(this,R.style.Theme_Dialog_Translucent);
        customDialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog4.setCancelable(true);
        customDialog4.setContentView(R.layout.dialogcomentario);

        EditText edtobservacionesRecepcion = customDialog4.findViewById(R.id.edtobservacionesRecepcion);

        Button btnagregarComentarioRecepcion = customDialog4.findViewById(R.id.btnagregarComentarioRecepcion);
        btnagregarComentarioRecepcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comentarios = edtobservacionesRecepcion.getText().toString();

                ProgressDialog simpledialogfinal = new ProgressDialog(customDialog4.getContext());
                simpledialogfinal.setMessage("Enviando...");

                // The supplier id goes through the constructor, so each task keeps its own value.
                new EnviaCambioComentarios(simpledialogfinal,IDProveedor).execute();
                customDialog4.dismiss();
            }
        });

        Button btncerrarComentario = customDialog4.findViewById(R.id.btncerrarComentario);
        btncerrarComentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog4.dismiss();
            }
        });

        customDialog4.show();
    }
    /**
     * Sends a modification comment for one supplier to the GuardaCambiosPedidoEdicion script,
     * along with the order id and user name.
     */
    public class EnviaCambioComentarios extends AsyncTask<String, String, String> {

        ProgressDialog dialogoslocos;
        String IDProveedor;
        public EnviaCambioComentarios(ProgressDialog simpledialog, String IDProveedors) {
            this.dialogoslocos = simpledialog;
            this.IDProveedor= IDProveedors;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                // The action value sent is "GeneraBackOrder"; the script path and the extra
                // Comentarios and IDProveedor fields set this request apart from GenerarBackOrder.
                String data = "Accion=" + URLEncoder.encode("GeneraBackOrder", "UTF-8") +
                        "&IDPedido=" + URLEncoder.encode(""+IDInsumo, "UTF-8") +
                        "&NombreUsuario=" + URLEncoder.encode(""+NombreUsuario, "UTF-8") +
                        "&Comentarios=" + URLEncoder.encode(""+Comentarios, "UTF-8") +
                        "&IDProveedor=" + URLEncoder.encode(""+IDProveedor, "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserver) + "/restaurante1/GuardaCambiosPedidoEdicion.php");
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
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("RespuestasBd",json);
                return json;
            } catch (Exception e) {
                return "";
            }
        }
        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            Log.e("llaverito",result);

        }
    }
}
