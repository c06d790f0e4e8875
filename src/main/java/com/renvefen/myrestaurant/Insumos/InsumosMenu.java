/*
 * Shows a two-column grid of supply items fetched from a server and lets the user drill down from
 * groups to single products before opening the PedidoInsumo order screen. Each fetch is a
 * SaberPedidosInsumos task that posts the fields Accion, IDENvio, TipoConsulta and
 * UUIDRestaurante. Its onPostExecute clears the five parallel lists and passes the JSON body to
 * JsonSeperado, which refills them and calls CrearVista. CrearVista builds one tile per item and
 * reads the local PedidoInsumos table for each one, to show the ordered quantity and stock and to
 * shade tiles that have matching rows. Tapping a group tile rewrites the request fields and starts
 * a new fetch, and tapping a product opens PedidoInsumo. The up button restores the top-level
 * request, and onResume redraws the grid from the lists already held.
 */
package com.renvefen.myrestaurant.Insumos;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

/**
 * All navigation state lives in plain fields shared by the UI thread and the fetch task. Callers
 * set those fields and clear lnlPrincipal before calling execute, because onPostExecute only
 * appends rows through CrearVista.
 */
public class InsumosMenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insumos_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Menu Principal");
        // The restaurant id is read once here and sent with every fetch. Because doInBackground
        // concatenates it to an empty string, a null here would be sent as the text null.
        UUIDRestaurante=((Session) this.getApplicationContext()).getUUIDRestaurante();
        // Starts the first fetch with the field defaults: RecuperaInsumosNuevo with an empty
        // IDENvio and TipoConsulta. This is the same top-level request that onSupportNavigateUp
        // restores.
        new SaberPedidosInsumos().execute();
    }

    // Vamos a sobreescribir el botón back en este caso
    @Override
    public boolean onSupportNavigateUp() {
        // Up never steps back just one level. A TipoConsulta of IDProducto, Comisariato or
        // IDCategoria, or an Accion of exactly RecuperaProductos, is reset to the top-level
        // request and refetched. Any other TipoConsulta, including the empty top-level one, leaves
        // for ListaInsumosPedido. Every branch returns false.
        Log.e("Ana",TipoConsulta);
        LinearLayout lnlPrincipal=(LinearLayout) findViewById(R.id.lnlPrincipal);
        if(Objects.equals(TipoConsulta, "IDProducto")) {
            // The views are cleared before the refetch because the redraw only appends. The four
            // reset branches do the same thing.
            lnlPrincipal.removeAllViews();
            TipoConsulta="";
            Accion="RecuperaInsumosNuevo";
            Nombre="Menu Principal";
            new SaberPedidosInsumos().execute();
        }
        else  if(Objects.equals(TipoConsulta, "Comisariato")){
            lnlPrincipal.removeAllViews();
            TipoConsulta="";
            Accion="RecuperaInsumosNuevo";
            Nombre="Menu Principal";
            new SaberPedidosInsumos().execute();
        }
        else    if(Objects.equals(Accion, "RecuperaProductos")){
            lnlPrincipal.removeAllViews();
            TipoConsulta="";
            Accion="RecuperaInsumosNuevo";
            Nombre="Menu Principal";
            new SaberPedidosInsumos().execute();
        }
        else    if(Objects.equals(TipoConsulta, "IDCategoria")){
            lnlPrincipal.removeAllViews();
            TipoConsulta="";
            Accion="RecuperaInsumosNuevo";
            Nombre="Menu Principal";
            new SaberPedidosInsumos().execute();
        }
        else {
            // finish runs before startActivity, so this screen does not stay on the back stack
            // behind ListaInsumosPedido.
            this.finish();
            Intent IIII=new Intent(this, ListaInsumosPedido.class);
            startActivity(IIII);

        }
        return false;
    }

            /**
             * These parallel lists are filled row by row in JsonSeperado, so index i in each list
             * describes the same server row. onPostExecute clears all five before every parse.
             * CrearVista and its click handlers read arrIDS and arrNombres, where group entries
             * have the form type:value.
             */
            ArrayList arrIDS = new ArrayList();
    ArrayList arrNombres = new ArrayList();
    ArrayList arrCantidadDescripcion = new ArrayList();
    ArrayList arrUnidadMedida = new ArrayList();
    ArrayList arrImagenes = new ArrayList();

    class ButtonsOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
          // The cast assumes the listener is attached to a Button. Any other view type would throw
          // ClassCastException here.
          Button b = (Button)v;
            String text = (String)b.getText();
          }
    }

    /**
     * doInBackground posts Accion, IDENvio and TipoConsulta. Tile clicks and the up button rewrite
     * them, and the initial values form the top-level request.
     */
    String Accion = "RecuperaInsumosNuevo";
    /**
     * Holds the value after the colon of the last tapped group id, for example 12 from
     * IDCategoria:12. It is also sent as IDCategoria for product orders when TipoConsulta is
     * IDCategoria.
     */
    String IDENvio="";
    /**
     * Every parsed row overwrites this with its column 5, so it ends with the last row's value. It
     * keeps its previous value when the response has no rows. The value ProductoIndividual
     * switches tile clicks and the SQLite fallback to single-product mode.
     */
    String Nuevo="";
    /**
     * Follows the same last-row-wins rule as Nuevo, taken from column 6.
     */
    String Descripcion="";
    /**
     * Holds the type before the colon of the last tapped group id. Empty means the top level.
     */
    String TipoConsulta="";
    String UUIDRestaurante;
    /**
     * This is the screen title. It is set to the tapped group name before a drill-down fetch and
     * is sent as IDCategoria when TipoConsulta is Comisariato.
     */
    String Nombre="Menu Principal";
    /**
     * Expects a JSON array of rows, each itself an array of at least seven entries: id, name, a
     * third value kept in arrCantidadDescripcion, unit, image, the mode stored in Nuevo, and a
     * description. The local Nombre inside the loop shadows the field, so the title set at the
     * start is not changed by the rows. A parse failure is only printed and rows added before it
     * remain. An empty or non-JSON response leaves the cleared lists empty, and CrearVista then
     * draws nothing.
     */
    public void JsonSeperado(String Json) {
        setTitle(Nombre);

        try {
            JSONArray jsonCandados = new JSONArray(Json);
            for (int j = 0; j < jsonCandados.length(); j++) {
                // Each row is parsed again from its own string form before its entries are read.
                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());
                String Folio = Candados.get(0).toString();
                arrIDS.add(Folio);
                String Nombre = Candados.get(1).toString();
                arrNombres.add(Nombre);
                String Fecha = Candados.get(2).toString();
                arrCantidadDescripcion.add(Fecha);
                String unidadMedida = Candados.get(3).toString();
                arrUnidadMedida.add(unidadMedida);
                String Imagenes = Candados.get(4).toString();
                arrImagenes.add(Imagenes);
                // A row shorter than seven entries throws at this point, after its first five list
                // entries were added. That keeps the five lists the same length, and the loop
                // stops at that row.
                Nuevo = Candados.get(5).toString();
                Descripcion = Candados.get(6).toString();
            }
        } catch (Exception re) {
            re.printStackTrace();
        }
        CrearVista();
    }


    /**
     * Appends rows to lnlPrincipal without clearing it, so callers clear it first. Every tile
     * reads its order state from SQLite at build time. That is why onResume can refresh quantities
     * by calling this again on the cached lists.
     */
    public void CrearVista() {
        LinearLayout lnlPrincipal=(LinearLayout) findViewById(R.id.lnlPrincipal);
        LinearLayout.LayoutParams layoutParams;
        // Weight 1 on both tiles of a row splits the row width equally, and a lone tile fills the
        // whole row.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(1, 20, 1, 10);


        LinearLayout.LayoutParams layoutParamsVacio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
        LinearLayout.LayoutParams layoutParamsPedidoUno = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);

        LinearLayout.LayoutParams layoutParamsTextoInterno = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 1);
        layoutParamsTextoInterno.setMargins(5, 0, 5, 0);


            // Cada fila muestra dos elementos: los de índice par y los de índice impar
            int Aumentador=0;
            // The loop runs once per item although each pass places up to two, so later passes add
            // empty rows. With five items, pass 0 places items 0 and 1, pass 1 places 2 and 3, and
            // pass 2 places 4 while AumentadorDos reaches 5. Passes 3 and 4 then add empty rows.
            int AumentadorDos=1;
            for (int a = 0; a < arrIDS.size(); a++) {
                LinearLayout lnlbb = new LinearLayout(this);
                lnlbb.setOrientation(LinearLayout.HORIZONTAL);
                lnlbb.setGravity(Gravity.CENTER);


                    // The left tile uses the even index Aumentador, which advances only when a
                    // tile is placed.
                    if(Aumentador<arrNombres.size()) {
                        String IDproducto2 = "";
                        String Cantidad = "";
                        String Existencia = "";
                        String IDCategoria = "";
                        int finalAumentador = Aumentador;
                        String IDproducto = arrIDS.get(finalAumentador).toString();
                        try {
                            // The database is opened and closed around each query, up to three
                            // times per tile. This first query binds the whole id string as stored
                            // in arrIDS.
                            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
                            SQLiteDatabase bd = admin.getWritableDatabase();
                            Cursor fila = bd.rawQuery(
                                    "select * from PedidoInsumos where IDProducto = ?", new String[]{IDproducto});
                            if (fila != null) {
                                // Recorremos el cursor hasta que no haya más registros
                                if (fila.moveToFirst())
                                do {
                                    // Column 3 is the quantity shown as Pedido. Column 6 is split
                                    // on ":-" and only the part before it is shown as existence.
                                    // If several rows match, the last one wins. An empty cursor
                                    // skips the loop and leaves Cantidad empty.
                                    Cantidad = fila.getString(3);
                                    String Final = fila.getString(6);
                                    String[] arExistencia = Final.split(":-");
                                    Existencia = arExistencia[0];

                                } while (fila.moveToNext());
                                fila.close();
                            }


                            bd.close();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // This fallback runs when no row matched the full id. Outside
                        // single-product mode it uses the value after the colon, for example 12
                        // from IDCategoria:12. In single-product mode IDproducto2 stays empty and
                        // both queries bind an empty string. An id without a colon throws
                        // ArrayIndexOutOfBoundsException, which the catch absorbs, so that query
                        // is skipped.
                        if (Objects.equals(Cantidad, "")) {
                            try {
                                if (!Objects.equals(Nuevo, "ProductoIndividual")) {
                                    IDproducto2 = arrIDS.get(finalAumentador).toString().split(":")[1];
                                }
                                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
                                SQLiteDatabase bd = admin.getWritableDatabase();
                                // Each row whose UnidadMEdida equals the stripped id sets
                                // IDCategoria to its column 3, and the last match wins. A
                                // non-empty IDCategoria is used below only to shade the tile gray.
                                Cursor fila2 = bd.rawQuery(
                                        "select * from PedidoInsumos where UnidadMEdida = ?", new String[]{IDproducto2});
                                if (fila2 != null) {
                                    // Recorremos el cursor hasta que no haya más registros
                                    if (fila2.moveToFirst())
                                    do {
                                        IDCategoria = fila2.getString(3);
                                    } while (fila2.moveToNext());
                                    fila2.close();
                                }

                                bd.close();

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                if (!Objects.equals(Nuevo, "ProductoIndividual")) {
                                    IDproducto2 = arrIDS.get(finalAumentador).toString().split(":")[1];
                                }
                                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
                                SQLiteDatabase bd = admin.getWritableDatabase();
                                // Repeats the first lookup with the stripped id, so an order
                                // stored under the plain value still shows its quantity and stock.
                                Cursor fila2 = bd.rawQuery(
                                        "select * from PedidoInsumos where IDProducto = ?", new String[]{IDproducto2});
                                if (fila2 != null) {
                                    // Recorremos el cursor hasta que no haya más registros
                                    if (fila2.moveToFirst())
                                    do {
                                        Cantidad = fila2.getString(3);
                                        String Final = fila2.getString(6);
                                        String[] arExistencia = Final.split(":-");
                                        Existencia = arExistencia[0];

                                    } while (fila2.moveToNext());
                                    fila2.close();
                                }

                                bd.close();

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }


                        // The tile is inflated without a parent; its size comes from layoutParams
                        // when it is added to the row.
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View vistain = inflater.inflate(R.layout.item_layout_insumos_menu, null);


                        TextView txtNombreProducto = (TextView) vistain.findViewById(R.id.txtNombreProducto);
                        txtNombreProducto.setText(arrNombres.get(Aumentador).toString());
                        TextView txtExistencia = (TextView) vistain.findViewById(R.id.txtExistencia);
                        txtExistencia.setText("Existencia: " + Existencia);
                        TextView txtPedido = (TextView) vistain.findViewById(R.id.txtPedido);
                        txtPedido.setText("Pedido: " + Cantidad);
                        // The stock line is shown only when the Session flag is exactly Si. Its
                        // text is set either way.
                        String Inventario = ((Session) this.getApplicationContext()).getActivarInventario();
                        if (Inventario.equals("Si")) {
                            txtExistencia.setVisibility(View.VISIBLE);
                        } else {
                            txtExistencia.setVisibility(View.GONE);
                        }

                        LinearLayout lnlPedidosQuita = (LinearLayout) vistain.findViewById(R.id.lnlPedidosQuita);

                        // If Cantidad is still the initial empty value, no order row was read: the
                        // tile shows Pedido: 0 and hides the quantity panel. Otherwise the panel
                        // is shown and both containers get the gray border background.
                        if (Cantidad != "") {
                            TextView txtPrecioFinal2 = (TextView) vistain.findViewById(R.id.txtPedido);
                            txtPrecioFinal2.setText("Pedido: " + Cantidad);
                            lnlPedidosQuita.setVisibility(View.VISIBLE);
                            LinearLayout lnlPedidosQuita2 = (LinearLayout) vistain.findViewById(R.id.lnlPedidosQuita);
                            lnlPedidosQuita2.setBackground(getDrawable(R.drawable.borde_fondo_gris));

                            LinearLayout lnlPrincipalPedidos2 = (LinearLayout) vistain.findViewById(R.id.lnlPrincipalPedidos2);
                            lnlPrincipalPedidos2.setBackground(getDrawable(R.drawable.borde_fondo_gris));

                        } else {
                            TextView txtPrecioFinal2 = (TextView) vistain.findViewById(R.id.txtPedido);
                            txtPrecioFinal2.setText("Pedido: 0");
                            lnlPedidosQuita.setVisibility(View.GONE);
                        }

                        // A match from the UnidadMEdida query shades the tile even when no
                        // quantity was found.
                        if (IDCategoria != "") {
                            LinearLayout lnlPrincipalPedidos2 = (LinearLayout) vistain.findViewById(R.id.lnlPrincipalPedidos2);
                            lnlPrincipalPedidos2.setBackground(getDrawable(R.drawable.borde_fondo_gris));
                        }

                        lnlbb.addView(vistain, layoutParams);

                        LinearLayout finalLnlPrincipal = lnlbb;
                        LinearLayout finalLnlPrincipal1 = lnlPrincipal;
                        // The handler captures finalAumentador and reads arrIDS and arrNombres
                        // when the tile is tapped, not when it is built.
                        vistain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In single-product mode every tile is a product and opens
                                // PedidoInsumo. IDCategoria is IDENvio under an IDCategoria
                                // listing, the current title under Comisariato, and empty
                                // otherwise.
                                if (Objects.equals(Nuevo, "ProductoIndividual")) {
                                    String IDCategoria="";
                                    if(Objects.equals(TipoConsulta, "IDCategoria")){
                                        IDCategoria=IDENvio;
                                    }
                                    else   if(Objects.equals(TipoConsulta, "Comisariato")){
                                        IDCategoria=Nombre;
                                    }
                                    // The product id is kept in a local so IDENvio still holds
                                    // the category being listed when another product is tapped.
                                    String IDProductoEnvio =arrIDS.get(finalAumentador).toString();
                                    // The order screen receives IDProducto as the mode, while the
                                    // list keeps its own TipoConsulta.
                                    String TipoConsultaEnvio="IDProducto";
                                    Intent IIII=new Intent(getApplicationContext(), PedidoInsumo.class);
                                    IIII.putExtra("IDENvio",IDProductoEnvio);
                                    IIII.putExtra("TipoConsulta",TipoConsultaEnvio);
                                    IIII.putExtra("IDCategoria",IDCategoria);
                                    startActivity(IIII);
                                    // The row and the main layout are cleared after the order
                                    // screen starts. onResume redraws them from the cached lists
                                    // on return.
                                    finalLnlPrincipal.removeAllViews();
                                    finalLnlPrincipal1.removeAllViews();
                                }
                                else {
                                    // Group ids have the form type:value: IDCategoria:12 gives
                                    // TipoConsulta IDCategoria and IDENvio 12. The next fetch
                                    // posts these with Accion RecuperaProductosNuevo. An id
                                    // without a colon throws ArrayIndexOutOfBoundsException inside
                                    // this handler.
                                    String[] arrIds = arrIDS.get(finalAumentador).toString().split(":");
                                    Accion = "RecuperaProductosNuevo";
                                    IDENvio = arrIds[1];
                                    TipoConsulta = arrIds[0];
                                    Log.e("Sofia", IDENvio + "  Te quiere  " + TipoConsulta);
                                    // IDCategoria is sent only in the IDProducto branch below,
                                    // where TipoConsulta is IDProducto, so on this path it is
                                    // always empty.
                                    String IDCategoria="";
                                    if(Objects.equals(TipoConsulta, "IDCategoria")){
                                        IDCategoria=IDENvio;
                                    }
                                    else   if(Objects.equals(TipoConsulta, "Comisariato")){
                                        IDCategoria=Nombre;
                                    }
                                    if(Objects.equals(TipoConsulta, "IDProducto")){
                                        Intent IIII=new Intent(getApplicationContext(), PedidoInsumo.class);
                                        IIII.putExtra("IDENvio",IDENvio);
                                        IIII.putExtra("TipoConsulta",TipoConsulta);
                                        IIII.putExtra("IDCategoria",IDCategoria);
                                        startActivity(IIII);
                                        finalLnlPrincipal.removeAllViews();
                                        finalLnlPrincipal1.removeAllViews();

                                    }

                                    else {
                                        // Any other type is a drill-down. The tapped name becomes
                                        // Nombre, JsonSeperado sets it as the title, and the fetch
                                        // redraws into the cleared layout.
                                        finalLnlPrincipal.removeAllViews();
                                        finalLnlPrincipal1.removeAllViews();
                                        Nombre=arrNombres.get(finalAumentador).toString();
                                        new SaberPedidosInsumos().execute();
                                    }
                                }
                            }
                        });
                        // Stepping by two gives the left column indices 0, 2, 4 and so on.
                        Aumentador = Aumentador + 2;
                    }
                    Log.e("Elena", arrNombres.size() + "");
                    // A single item gets no right-hand tile. Otherwise AumentadorDos takes the odd
                    // indices 1, 3, 5 while it stays below the item count.
                    if (arrNombres.size() > 1) {
                        if (AumentadorDos < arrNombres.size()) {
                            String IDproducto2 = "";
                            String Cantidad = "";
                            String Existencia = "";
                            String IDCategoria = "";
                            int finalAumentadorDos = AumentadorDos;
                            // Runs the same three-step SQLite lookup as the left tile, using the
                            // odd index.
                            String IDproducto = arrIDS.get(finalAumentadorDos).toString();
                            try {
                                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
                                SQLiteDatabase bd = admin.getWritableDatabase();
                                Cursor fila = bd.rawQuery(
                                        "select * from PedidoInsumos where IDProducto = ?", new String[]{IDproducto});
                                if (fila != null) {
                                    // Recorremos el cursor hasta que no haya más registros
                                    if (fila.moveToFirst())
                                    do {
                                        Cantidad = fila.getString(3);
                                        String Final = fila.getString(6);
                                        String[] arExistencia = Final.split(":-");
                                        Existencia = arExistencia[0];

                                    } while (fila.moveToNext());
                                    fila.close();
                                }


                                bd.close();

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            if (Objects.equals(Cantidad, "")) {
                                try {
                                    if (!Objects.equals(Nuevo, "ProductoIndividual")) {
                                        IDproducto2 = arrIDS.get(finalAumentadorDos).toString().split(":")[1];
                                    }
                                    AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
                                    SQLiteDatabase bd = admin.getWritableDatabase();
                                    Cursor fila2 = bd.rawQuery(
                                            "select * from PedidoInsumos where UnidadMEdida = ?", new String[]{IDproducto2});
                                    if (fila2 != null) {
                                        // Recorremos el cursor hasta que no haya más registros
                                        if (fila2.moveToFirst())
                                        do {
                                            IDCategoria = fila2.getString(3);
                                        } while (fila2.moveToNext());
                                        fila2.close();
                                    }

                                    bd.close();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                try {
                                    if (!Objects.equals(Nuevo, "ProductoIndividual")) {
                                        IDproducto2 = arrIDS.get(finalAumentadorDos).toString().split(":")[1];
                                    }
                                    AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyaromlnc", null, 1);
                                    SQLiteDatabase bd = admin.getWritableDatabase();
                                    Cursor fila2 = bd.rawQuery(
                                            "select * from PedidoInsumos where IDProducto = ?", new String[]{IDproducto2});
                                    if (fila2 != null) {
                                        // Recorremos el cursor hasta que no haya más registros
                                        if (fila2.moveToFirst())
                                        do {
                                            Cantidad = fila2.getString(3);
                                            String Final = fila2.getString(6);
                                            String[] arExistencia = Final.split(":-");
                                            Existencia = arExistencia[0];

                                        } while (fila2.moveToNext());
                                        fila2.close();
                                    }

                                    bd.close();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View vistain = inflater.inflate(R.layout.item_layout_insumos_menu, null);


                            TextView txtNombreProducto = (TextView) vistain.findViewById(R.id.txtNombreProducto);
                            txtNombreProducto.setText(arrNombres.get(AumentadorDos).toString());
                            TextView txtExistencia = (TextView) vistain.findViewById(R.id.txtExistencia);
                            txtExistencia.setText("Existencia: " + Existencia);
                            TextView txtPedido = (TextView) vistain.findViewById(R.id.txtPedido);
                            txtPedido.setText("Pedido: " + Cantidad);
                            String Inventario = ((Session) this.getApplicationContext()).getActivarInventario();
                            if (Inventario.equals("Si")) {
                                txtExistencia.setVisibility(View.VISIBLE);
                            } else {
                                txtExistencia.setVisibility(View.GONE);
                            }

                            LinearLayout lnlPedidosQuita = (LinearLayout) vistain.findViewById(R.id.lnlPedidosQuita);

                            if (Cantidad != "") {
                                TextView txtPrecioFinal2 = (TextView) vistain.findViewById(R.id.txtPedido);
                                txtPrecioFinal2.setText("Pedido: " + Cantidad);
                                lnlPedidosQuita.setVisibility(View.VISIBLE);
                                LinearLayout lnlPedidosQuita2 = (LinearLayout) vistain.findViewById(R.id.lnlPedidosQuita);
                                lnlPedidosQuita2.setBackground(getDrawable(R.drawable.borde_fondo_gris));

                                LinearLayout lnlPrincipalPedidos2 = (LinearLayout) vistain.findViewById(R.id.lnlPrincipalPedidos2);
                                lnlPrincipalPedidos2.setBackground(getDrawable(R.drawable.borde_fondo_gris));

                            } else {
                                TextView txtPrecioFinal2 = (TextView) vistain.findViewById(R.id.txtPedido);
                                txtPrecioFinal2.setText("Pedido: 0");
                                lnlPedidosQuita.setVisibility(View.GONE);
                            }

                            if (IDCategoria != "") {
                                LinearLayout lnlPrincipalPedidos2 = (LinearLayout) vistain.findViewById(R.id.lnlPrincipalPedidos2);
                                lnlPrincipalPedidos2.setBackground(getDrawable(R.drawable.borde_fondo_gris));
                            }

                            lnlbb.addView(vistain, layoutParams);
                            LinearLayout finalLnlPrincipal12 = lnlbb;
                            LinearLayout finalLnlPrincipal13 = lnlPrincipal;
                            // Applies the same click rules as the left tile, using
                            // finalAumentadorDos.
                            vistain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Objects.equals(Nuevo, "ProductoIndividual")) {
                                        String IDCategoria="";
                                        if(Objects.equals(TipoConsulta, "IDCategoria")){
                                            IDCategoria=IDENvio;
                                        }
                                        else   if(Objects.equals(TipoConsulta, "Comisariato")){
                                            IDCategoria=Nombre;
                                        }
                                        finalLnlPrincipal12.removeAllViews();
                                        finalLnlPrincipal13.removeAllViews();
                                        // As in the left column, the product id is kept in a local
                                        // so IDENvio still holds the category being listed.
                                        String IDProductoEnvio =arrIDS.get(finalAumentadorDos).toString();
                                        Intent IIII=new Intent(getApplicationContext(), PedidoInsumo.class);
                                        IIII.putExtra("IDENvio",IDProductoEnvio);
                                        IIII.putExtra("TipoConsulta","IDProducto");
                                        IIII.putExtra("IDCategoria",IDCategoria);
                                        startActivity(IIII);
                                    }
                                    else {
                                        String[] arrIds = arrIDS.get(finalAumentadorDos).toString().split(":");
                                        Accion = "RecuperaProductosNuevo";
                                        IDENvio = arrIds[1];
                                        TipoConsulta = arrIds[0];
                                        Log.e("Sofia", IDENvio + "  Te quiere  " + TipoConsulta);
                                        String IDCategoria="";
                                        if(Objects.equals(TipoConsulta, "IDCategoria")){
                                            IDCategoria=IDENvio;
                                        }
                                        else   if(Objects.equals(TipoConsulta, "Comisariato")){
                                            IDCategoria=Nombre;
                                        }
                                        if(Objects.equals(TipoConsulta, "IDProducto")){
                                            Intent IIII=new Intent(getApplicationContext(), PedidoInsumo.class);
                                            IIII.putExtra("IDENvio",IDENvio);
                                            IIII.putExtra("TipoConsulta",TipoConsulta);
                                            IIII.putExtra("IDCategoria",IDCategoria);
                                            startActivity(IIII);
                                            finalLnlPrincipal12.removeAllViews();
                                            finalLnlPrincipal13.removeAllViews();

                                        }

                                        else {
                                            // Clearing lnlPrincipal also drops this row, since the
                                            // row is one of its children.
                                            finalLnlPrincipal13.removeAllViews();
                                            Nombre=arrNombres.get(finalAumentadorDos).toString();
                                            new SaberPedidosInsumos().execute();
                                        }
                                    }
                                }
                            });
                            // Once this reaches the item count, later passes leave the right side
                            // empty.
                            AumentadorDos = AumentadorDos + 2;
                        }
                    }

                // Every pass adds its row, even when neither guard placed a tile.
                lnlPrincipal.addView(lnlbb);
            }
    }


    /**
     * Runs one fetch. doInBackground posts the current field values and returns the body or an
     * empty string. onPostExecute then replaces the lists and redraws on the UI thread. The fields
     * are read when the request body is built, so callers set them before execute.
     */
    public class SaberPedidosInsumos extends AsyncTask<String, String, String> {

            @Override
            protected void onPreExecute() {

            }


            @Override
            protected String doInBackground(String... params) {
                StringBuffer response = new StringBuffer();
                HttpURLConnection con = null;

                try {
                    // Form-encodes the four fields as UTF-8. Prefixing each with an empty string
                    // turns a null field into the text null instead of throwing.
                    String data = "Accion=" + URLEncoder.encode("" + Accion, "UTF-8");
                    data += "&" + "IDENvio" + "=" + URLEncoder.encode("" + IDENvio, "UTF-8");
                    data += "&" + "TipoConsulta" + "=" + URLEncoder.encode("" + TipoConsulta, "UTF-8");
                    data += "&" + "UUIDRestaurante" + "=" + URLEncoder.encode("" + UUIDRestaurante, "UTF-8");

                    // The base address comes from the urlserverAPP string resource.
                    URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");


                    con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    con.setDoOutput(true);
                    // 250000 ms is a connect timeout of a little over four minutes.
                    con.setConnectTimeout(250000);
                    //Send the POST out
                    DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                    wr.writeBytes(data);
                    wr.flush();
                    wr.close();
                    // getResponseCode makes the request complete before reading. For error
                    // statuses getInputStream throws, which lands in the catch and yields an empty
                    // string.
                    con.getResponseCode();


                    try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                    String inputLine;


                    // Lines are joined without separators, which does not affect JSON parsing.
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    }
                    String json = response.toString();
                    Log.e("RespuestasBd", json);
                    return json;

                } catch (Exception e) {
                    // Any failure returns an empty string. JsonSeperado cannot parse that, so the
                    // grid is left empty once onPostExecute has cleared the lists.
                    return "";
                } finally {
                    // The connection is released on success and on failure alike.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }

            @Override
            public void onPostExecute(String result) {
                // All five lists are cleared before parsing, so a response replaces the previous
                // one rather than extending it. The views were already cleared by the code that
                // started the task, or none exist yet on the first fetch.
                arrIDS.clear();
                arrNombres.clear();
                arrCantidadDescripcion.clear();
                arrUnidadMedida.clear();
                arrImagenes.clear();
                System.out.println("RespuestaServidor:  " + result);
                JsonSeperado(result);


            }

        }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate; if the first fetch has not returned by then, the
        // lists are empty and nothing is drawn. On return from PedidoInsumo it rebuilds from the
        // cached lists. Because CrearVista queries SQLite per tile, quantities changed on that
        // screen appear without a refetch.
        LinearLayout lnlPrincipal = (LinearLayout) this.findViewById(R.id.lnlPrincipal);

    lnlPrincipal.removeAllViews();

        CrearVista();

        // Restores the title for the current level, which otherwise JsonSeperado sets.
        setTitle(Nombre);
        Log.e("Pablo","resume");
    }

    /**
     * Walks the tree depth first, descending into nested LinearLayouts before testing the child
     * itself, and one non-matching TextView empties its whole parent. Example: a layout holding
     * TextViews Pan and Leche, searched for Leche, loses both at i = 0. Then i-- and the loop
     * increment give 0 against a child count of 0, and the loop ends.
     */
    private void buscarYRehacerEnLinearLayout(LinearLayout linearLayout, String textoBuscado) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childView = linearLayout.getChildAt(i);

            // Si el elemento es un LinearLayout, realizar búsqueda recursiva
            if (childView instanceof LinearLayout) {
                buscarYRehacerEnLinearLayout((LinearLayout) childView, textoBuscado);
            }

            // Si no se cumple el criterio de búsqueda
            if (!cumpleCriterioDeBusqueda(childView, textoBuscado)) {
                // Eliminar todos los elementos del LinearLayout
                linearLayout.removeAllViews();
                // Ajustar el índice después de la eliminación
                i--;
            }
        }
    }

    /**
     * Matching is a case-sensitive substring test on TextView and subclasses such as Button. An
     * empty search text matches every TextView, and views that are not TextViews always pass.
     */
    private boolean cumpleCriterioDeBusqueda(View view, String textoBuscado) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            return textView.getText().toString().contains(textoBuscado);
        }
        return true; // Por defecto, considerar que cualquier vista cumple el criterio
    }

    private void rehacerVista(LinearLayout linearLayout) {
        // Crear una nueva vista y agregarla al LinearLayout
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with the parent but attachToRoot false gives the view layout params from that
        // parent. Adding it is left to the explicit addView call.
        View nuevaVista = inflater.inflate(R.layout.item_layout_insumos_menu, linearLayout, false);
        linearLayout.addView(nuevaVista);
    }

}
