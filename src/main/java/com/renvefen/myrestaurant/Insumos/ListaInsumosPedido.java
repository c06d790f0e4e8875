/*
 * Shows the supply order kept in the local SQLite table PedidoInsumos, lets the user delete single
 * lines, and posts the whole order to the server. RevisoTabla reads the table into parallel lists,
 * inflates one row per line and adds each line's quantity times cost to the total. Deleting a line
 * goes through a confirmation dialog, removes the row and reloads the list. Sending goes from a
 * confirmation dialog to RecuperaYenvioPedido, which fills three JSON arrays and starts
 * EnviarPedidosInsumos. When that task finishes, EliminaPedido empties the table and opens the
 * sent-order screen.
 */
package com.renvefen.myrestaurant.Insumos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvefen.myrestaurant.MensajeEnvioPedido;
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
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Activity whose lists, dialogs and JSON arrays are plain fields shared between the UI callbacks
 * and the background send task.
 */
public class ListaInsumosPedido extends AppCompatActivity {

    ViewGroup vi;
    /**
     * Row ids from column 0; index i here matches index i in the four lists below, because
     * RevisoTabla fills all five in the same loop.
     */
    ArrayList IDTabla = new ArrayList();
    ArrayList arrNombreProducto =new ArrayList();
    ArrayList arrCantidadProducto =new ArrayList();
    ArrayList arrUnidadMEdida =new ArrayList();
    ArrayList arrCosto =new ArrayList();
    /**
     * Running sum of quantity times cost over all lines, reset to 0 at the start of every
     * RevisoTabla call.
     */
    float TotalGeneral=0;
    /**
     * Reused by both the delete dialog and the send dialog, so only the most recently opened one
     * is referenced.
     */
    Dialog customDialog2=null;
    Dialog customDialog = null;
    /**
     * Read from the Session application object in onCreate and sent only as form fields in the
     * POST.
     */
    String UUIDRestaurante,IDUsuario,NombreUsuario;
    String Comentarios,IDPEdidoRegresa;
    /**
     * Filled from PedidoInsumos columns 1, 3 and 6 in RecuperaYenvioPedido, then serialized into
     * the request body.
     */
    JSONArray JsonPedidosInsumos = new JSONArray();
    JSONArray JsonCantidadesInsumos = new JSONArray();
    JSONArray JsonInventarioInsumos = new JSONArray();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_insumos_pedido);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Insumos");
        vi = (ViewGroup) findViewById(R.id.divContenedorPedidosInsumos);
        // The list is built before the Session values are read; that order is fine because those
        // values are only needed when sending.
        RevisoTabla();
        UUIDRestaurante=((Session) getApplicationContext()).getUUIDRestaurante();
        IDUsuario=((Session) getApplicationContext()).getIDusuario();
        NombreUsuario = ((Session) getApplicationContext()).getNombre();
        TextView txtEnviarPedidoInsumo=(TextView)findViewById(R.id.txtEnviarPedidoInsumo);
        txtEnviarPedidoInsumo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarAlertaEnvio(vi);
            }
        });
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button and leaves this screen.
        onBackPressed();
        return false;
    }
    /**
     * Rebuilds the screen from the table. It is called on create and again after each single-line
     * delete, so it clears every list and the total first to avoid duplicated rows.
     */
    public void RevisoTabla(){

        LinearLayout lnlPrincipal = (LinearLayout) findViewById(R.id.lnlPrincipalListaInsumos);
        // Removes the rows from the previous build before new ones are inflated.
        lnlPrincipal.removeAllViews();
        arrNombreProducto.clear();
        arrCantidadProducto.clear();
        arrUnidadMEdida.clear();
        arrCosto.clear();
        IDTabla.clear();
        TotalGeneral=0;
        try {
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
            SQLiteDatabase bd = admin.getWritableDatabase();
            Cursor fila = bd.rawQuery("select * from PedidoInsumos ", null);
            if (fila != null){
                // On an empty table moveToFirst finds no row and the first getString throws. The
                // catch below logs it, the lists stay empty and the total shows $0.00.
                fila.moveToFirst();
                do {
                    IDTabla.add(fila.getString(0));
                    arrNombreProducto.add(fila.getString(2));
                    arrCantidadProducto.add(fila.getString(3));
                    arrUnidadMEdida.add(fila.getString(4));
                    arrCosto.add(fila.getString(5));
                }
                while(fila.moveToNext());
            }
            bd.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Builds the params and header views for a hand-made row layout; the rows actually added
        // to lnlPrincipal come from the inflated item layout further down.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        layoutParams.setMargins(30,20,30,10);
        LinearLayout.LayoutParams layoutParamsImage=new LinearLayout.LayoutParams(200, 300,1);
        LinearLayout.LayoutParams layoutParamsImagedes=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300,1);
        layoutParamsImagedes.gravity = Gravity.CENTER_VERTICAL;

        layoutParamsImagedes.setMargins(10,75,10,0);
        LinearLayout.LayoutParams layoutParamsImage2=new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParamsImage2Cantidad=new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParamsImage3=new LinearLayout.LayoutParams(100, 100);
        layoutParamsImage3.rightMargin =25;


        LinearLayout lnlbb2 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParamsImage4=new LinearLayout.LayoutParams( 200, LinearLayout.LayoutParams.WRAP_CONTENT);
        lnlbb2.setOrientation(LinearLayout.HORIZONTAL);
        lnlbb2.setGravity(Gravity.CENTER);


        TextView CantidadPRoducto2 = new TextView(this);
        CantidadPRoducto2.setText(Html.fromHtml("<b>"+"Cant."+"<b/>"));
        CantidadPRoducto2.setTextSize(20);
        CantidadPRoducto2.setTextColor(Color.BLACK);
        CantidadPRoducto2.setGravity(Gravity.CENTER);
        lnlbb2.addView(CantidadPRoducto2, layoutParamsImage4);


        TextView NombreProducto2 = new TextView(this);
        NombreProducto2.setText(Html.fromHtml("<b>"+"Descripcion"+"<b/>"));
        NombreProducto2.setTextSize(20);
        NombreProducto2.setTextColor(Color.BLACK);
        NombreProducto2.setGravity(Gravity.CENTER);
        lnlbb2.addView(NombreProducto2, layoutParamsImage);


        TextView TotalPorProduct2 = new TextView(this);
        TotalPorProduct2.setText(Html.fromHtml("<b>"+"Total"+"<b/>"));
        TotalPorProduct2.setTextSize(20);
        TotalPorProduct2.setTextColor(Color.BLACK);
        TotalPorProduct2.setGravity(Gravity.LEFT);
        lnlbb2.addView(TotalPorProduct2, layoutParamsImage4);



        DecimalFormat precision = new DecimalFormat("0.00");
        for(int i=0;i<arrNombreProducto.size(); i++){
            LinearLayout lnlbb = new LinearLayout(this);
            lnlbb.setBackground(getDrawable(R.drawable.editextborder));
            lnlbb.setOrientation(LinearLayout.HORIZONTAL);
            lnlbb.setGravity(Gravity.CENTER);

            TextView CantidadPRoducto = new TextView(this);
            CantidadPRoducto.setText(arrCantidadProducto.get(i).toString());
            CantidadPRoducto.setTextSize(20);
            CantidadPRoducto.setTextColor(Color.BLACK);
            CantidadPRoducto.setGravity(Gravity.CENTER);
            lnlbb.addView(CantidadPRoducto, layoutParamsImage2Cantidad);


            // Both quantity and cost must parse as whole numbers once the "$" is stripped. For
            // example, quantity "3" and cost "$25" give 3*25 = 75, shown as "$75.00".
            int cantidad1=Integer.parseInt(arrCantidadProducto.get(i).toString());
            String costo1=arrCosto.get(i).toString().replace("$","");
            int Costo=Integer.parseInt(costo1);
            float Total=(cantidad1*Costo);

            TotalGeneral=TotalGeneral+Total;

            TextView NombreProducto = new TextView(this);
            NombreProducto.setText(arrNombreProducto.get(i).toString());
            NombreProducto.setTextSize(20);
            NombreProducto.setTextColor(Color.BLACK);
            lnlbb.addView(NombreProducto, layoutParamsImagedes);



            TextView TotalPorProducto = new TextView(this);
            // The "0.00" pattern always prints two decimals, so 75 becomes 75.00.
            TotalPorProducto.setText("$"+precision.format(Total));
            TotalPorProducto.setTextSize(20);
            TotalPorProducto.setTextColor(Color.BLACK);
            TotalPorProducto.setGravity(Gravity.CENTER);
            lnlbb.addView(TotalPorProducto, layoutParamsImage2);


            ImageView imgMenos = new ImageView(this);
            imgMenos.setImageResource(R.drawable.iconomenos);
            imgMenos.setImageDrawable(getDrawable(R.drawable.iconomenos));
            lnlbb.addView(imgMenos, layoutParamsImage3);
            // Copied into a final so the click listener can use it; the listener looks up IDTabla
            // when clicked, which is why the lists are rebuilt together on every refresh.
            final int finalI = i;
            imgMenos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarAlerta(vi, IDTabla.get(finalI).toString());
                }
            });


            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each line becomes one item_lista_pedidos_insumos view showing quantity, name and
            // line total, with a delete icon that opens the same confirmation as the minus icon.
            View vistain = inflater.inflate(R.layout.item_lista_pedidos_insumos, null);

            TextView TxCantidad = (TextView) vistain.findViewById(R.id.textView135);
            TxCantidad.setText(arrCantidadProducto.get(i).toString());
            TextView txNombre = (TextView) vistain.findViewById(R.id.textView136);
            txNombre.setText(arrNombreProducto.get(i).toString());
            TextView TxCosto = (TextView) vistain.findViewById(R.id.textView137);
            TxCosto.setText("$"+precision.format(Total));
            ImageView imagenDelete2 = (ImageView) vistain.findViewById(R.id.imageView52);
            imagenDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarAlerta(vi, IDTabla.get(finalI).toString());
                }
            });
            lnlPrincipal.addView(vistain);


        }
        TextView txtTotalPedido = (TextView)findViewById(R.id.txtTotalPedido);
        // Shown only after the loop, once every line has been added into TotalGeneral.
        txtTotalPedido.setText("Total: $"+precision.format(TotalGeneral));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.main_insumos, menu1);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id1 = item.getItemId();
        if (id1 == R.id.action_agregarPedido) {
            // The list closes before the supplies menu opens, so returning from there does not
            // land on this list.
            finish();
            Intent IIII = new Intent(ListaInsumosPedido.this, InsumosMenu.class);
            startActivity(IIII);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes one order line by its id, then reloads the screen.
     */
    public void EliminaPruducto(String ID){
        AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();
        Cursor fila = bd.rawQuery("DELETE FROM PedidoInsumos WHERE id=?", new String[]{ID});
        if (fila != null){
            // rawQuery does not run the statement until the cursor is moved, so this move is what
            // applies the DELETE before RevisoTabla rereads the table.
            fila.moveToFirst();
            RevisoTabla();
        }
        bd.close();
    }
    /**
     * Asks for confirmation before deleting; setCancelable(false) means only Accept or Cancel can
     * close it.
     */
    public void mostrarAlerta(View view, String IDProducto) {
        customDialog2 = new Dialog(this, R.style.Theme_Dialog_Translucent);
        //deshabilitamos el título por defecto
        customDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //obligamos al usuario a pulsar los botones para cerrarlo
        customDialog2.setCancelable(false);
        //establecemos el contenido de nuestro dialog
        customDialog2.setContentView(R.layout.dialogborrarpedido);


        Button gotoAceptar = (Button) customDialog2.findViewById(R.id.aceptar_borrado);
        gotoAceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // IDProducto is the id captured when the row was built, so the row the user tapped
                // is the one removed.
                EliminaPruducto(IDProducto);
                customDialog2.dismiss();
            }
        });
        Button gotoCancelar = (Button) customDialog2.findViewById(R.id.cancelar_borrado);
        gotoCancelar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog2.dismiss();
            }
        });
        customDialog2.show();
    }

    /**
     * Reuses the delete dialog layout with a new title to confirm sending the order.
     */
    public void mostrarAlertaEnvio(View view) {
        Log.e("Lucia",""+IDTabla.toString());
        customDialog2 = new Dialog(this, R.style.Theme_Dialog_Translucent);
        //deshabilitamos el título por defecto
        customDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //obligamos al usuario a pulsar los botones para cerrarlo
        customDialog2.setCancelable(false);
        //establecemos el contenido de nuestro dialog
        customDialog2.setContentView(R.layout.dialogborrarpedido);

        TextView txtTitulo =(TextView)customDialog2.findViewById(R.id.titulo_borrado);
         txtTitulo.setText("¿Esta seguro de enviar el pedido?");
        Button gotoAceptar = (Button) customDialog2.findViewById(R.id.aceptar_borrado);
        gotoAceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog closes before the send starts, so it is not left open while the
                // request runs.
                customDialog2.dismiss();
                RecuperaYenvioPedido();
            }
        });
        Button gotoCancelar = (Button) customDialog2.findViewById(R.id.cancelar_borrado);
        gotoCancelar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog2.dismiss();
            }
        });
        customDialog2.show();
    }
    /**
     * Collects the general comment into Comentarios, which the send task then includes as
     * ComentariosGenerales.
     */
    public void mostrarAlertaEnvioComentario(View view) {
        customDialog = new Dialog(ListaInsumosPedido.this, R.style.Theme_Dialog_Translucent);
        //deshabilitamos el título por defecto
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //obligamos al usuario a pulsar los botones para cerrarlo
        customDialog.setCancelable(false);
        //establecemos el contenido de nuestro dialog
        customDialog.setContentView(R.layout.dialogcomentario);
        final EditText edtobservacionesRecepcion = (EditText) customDialog.findViewById(R.id.edtobservacionesRecepcion);

        Button gotoAceptar = (Button) customDialog.findViewById(R.id.btnagregarComentarioRecepcion);
        gotoAceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Comentarios = edtobservacionesRecepcion.getText().toString();

                System.out.println("RegresoMarta:   " + Comentarios);
                customDialog.dismiss();
            }
        });
        customDialog.show();


    }
    /**
     * Copies every table row into the three JSON arrays, one entry per row in the same order, then
     * starts the upload.
     */
    public void RecuperaYenvioPedido(){
        AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();
        Cursor fila = bd.rawQuery("select * from PedidoInsumos ", null);
        // an empty table has no first row to read
        if (fila != null && fila.moveToFirst()){
            do {
                JsonPedidosInsumos.put(fila.getString(1));
                JsonCantidadesInsumos.put(fila.getString(3));
                JsonInventarioInsumos.put(fila.getString(6));
            }
            while(fila.moveToNext());
        }
        bd.close();
        // The arrays are already complete when the task starts; the network call runs off the UI
        // thread, and this method returns right away.
        new EnviarPedidosInsumos().execute();
        System.out.println("Lucia: "+JsonInventarioInsumos.toString() );
    }
    /**
     * Runs the POST on a background thread and hands the response body to onPostExecute on the UI
     * thread.
     */
    public class EnviarPedidosInsumos extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Collects the response lines without separators, so a multi-line reply is returned
            // joined into one string.
            StringBuffer response = new StringBuffer();
            try {
                String data = "Accion=" + URLEncoder.encode("GuardarPedidoonsumo2", "UTF-8");
                data += "&IDSEnvio=" + URLEncoder.encode("" + JsonPedidosInsumos, "UTF-8");
                data += "&NobreUsuario=" + URLEncoder.encode("" + NombreUsuario, "UTF-8");
                data += "&Cantidades=" + URLEncoder.encode("" + JsonCantidadesInsumos, "UTF-8");
                data += "&IDUsuario=" + URLEncoder.encode("" + IDUsuario, "UTF-8");
                data += "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante, "UTF-8");
                data += "&JsonInventarioInsumos=" + URLEncoder.encode("" + JsonInventarioInsumos, "UTF-8");
                // A null Comentarios is sent as the text "null", because it is concatenated with
                // an empty string before encoding.
                data += "&ComentariosGenerales=" + URLEncoder.encode("" + Comentarios, "UTF-8");
                URL url = null;
                String respuestaBD = null;
                // The base address comes from the urlserverAPP string resource, with the script
                // path appended.
                url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");

                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Connect timeout in milliseconds, i.e. 250 seconds; no read timeout is set.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // Sends the request and waits for the status. With HttpURLConnection, an error
                // status makes getInputStream throw, which lands in the catch and returns "".
                con.getResponseCode();
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                respuestaBD = response.toString();
                Log.e("RespuestasBd",respuestaBD);

                return respuestaBD;
            } catch (Exception e) {
                // Any failure, network or encoding, produces an empty result rather than an
                // exception.
                return "";

            }
        }

        @Override
        public void onPostExecute(String result) {
            System.out.println("Lucia:  "+result);
            IDPEdidoRegresa=result;
            EliminaPedido();

        }
    }

    /**
     * Empties PedidoInsumos and moves to the confirmation screen.
     */
    public void EliminaPedido() {
        AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();
        Cursor fila = bd.rawQuery("DELETE FROM PedidoInsumos", null);
        if (fila != null) {
            // Moving the cursor makes the lazy rawQuery actually run the DELETE.
            fila.moveToFirst();
        }
        bd.close();
        Intent IIII = new Intent(getApplicationContext(), MensajeEnvioPedido.class);
        startActivity(IIII);
        // Finishing this activity keeps Back from returning to the now empty list.
        finish();
    }
    /**
     * Formats with the locale's default pattern and at most two decimals. Trailing zeros are
     * dropped, so 3.5f gives "3.5", unlike the "0.00" pattern used elsewhere, which gives "3.50".
     */
    private String obtieneDosDecimales(float valor){
        DecimalFormat precision = new DecimalFormat();
        precision.setMaximumFractionDigits(2);
        return precision.format(valor);
    }
}
