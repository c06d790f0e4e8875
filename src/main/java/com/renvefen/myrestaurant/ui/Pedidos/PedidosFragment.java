/*
 * Lists the fast-food (ComidaRapida) records that are stored locally in the RegistroComidaRapida
 * SQLite table and still wait to be sent, and posts them to the server as form-encoded requests.
 * onCreateView, onResume and actualizarpantallacomidarapida each rebuild that list from the table,
 * show or hide the pending banner and wire the same two controls: one opens PedidoEmpleado, the
 * other sends every stored row in sequence through enviarRegistrosConProgreso on a worker thread.
 * Tapping one row sends only that record through the GuardandoDatosComidaRapida AsyncTask. Each
 * send path deletes the matching local row, matched on Fecha and finalJson, and then reloads the
 * screen through actualizarpantallacomidarapida. A static instance field gives other code access
 * to the most recently created fragment.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.Utils.DeviceIdentifier;
import com.renvefen.myrestaurant.Utils.NetworkUtil;
import com.renvefen.myrestaurant.ui.PedidosCompletos.MostarPedidosNuevoCompleto;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that holds the inflated root view, the session-derived flags and the fast-food list.
 * All reload methods depend on root, so onCreateView must have run before onResume,
 * actualizarpantallacomidarapida or either send path can do anything.
 */
public class PedidosFragment extends Fragment {
   /**
    * Set in onCreateView and returned by getInstance, so it refers to the last fragment that got
    * as far as that assignment. It stays null until then.
    */
   private static PedidosFragment instance=null;
    String Jsonempleados;
    private PedidosViewModel galleryViewModel;
    View root;
    int numeroempleadosdoble=0;
    int numeroempleadosimple=0;
    ArrayList<BeanGeneral>listas=new ArrayList<>();
    /**
     * Replaced with a new list on every reload and every bulk-send click before rows are read, so
     * each adapter and each send receives its own snapshot of the table.
     */
    ArrayList<BeanComidaRapida>listascomidarapida=new ArrayList<>();
    /**
     * Adapters are recreated on every reload rather than refreshed in place, so these fields
     * always point at the adapter currently attached to the list view.
     */
    llenarlista listaadapter;llenarlistacomidarapida listaadaptercomidarapida;
    ListView listviewrisk;
    ListView listviewriskcomidarapida;
    String Idusuario="";
    String TipoUsuario;
    int paginaactiva=1;
    /**
     * UUDIRestaurante has no initializer; it is filled from the Session or, if that value is
     * empty, from the usuario table. UUIDMesero is filled only in generarvista.
     */
    String UUDIRestaurante;String UUIDMesero="";
    /**
     * Starts as the empty string and is compared against "Si" in onCreateOptionsMenu to decide
     * whether the add-order menu item is hidden.
     */
    String ComidaRapida="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Reads the fast-food flag from the Session application object first. Only when that value
        // is exactly the empty string does it fall back to the first row of the local login table.
        // Any exception is swallowed, leaving whatever value had been assigned so far.
        try {

            ComidaRapida=((Session)getActivity().getApplicationContext()).getComidaRapida();
            if(ComidaRapida.equals("")){
                // Opens the app's local SQLite database. The same database name and version
                // resource are used in every method of this class, so all of them see the same
                // tables.
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
                final SQLiteDatabase bd = admin.getWritableDatabase();
                Cursor fila2 =bd.rawQuery("select UUIDRestaurante,UUIDEmpleado,ComidaRapida from login", null);

                if (fila2.moveToFirst()) {

                    // Index 2 is the ComidaRapida column because of the column order in the select
                    // above. Only the first row of login is consulted, and the value is trimmed so
                    // that stray spaces do not break the later comparison with "Si".
                    ComidaRapida= fila2.getString(2).trim();
                }
                bd.close();
            }

        }catch (Exception e){

        }

        try {

            // Assigned before anything that can throw, so getInstance returns this fragment even
            // when the rest of view setup fails.
            instance=this;
            galleryViewModel = ViewModelProviders.of(this).get(PedidosViewModel.class);
            // Inflates the fast-food layout. Every later findViewById call in the class goes
            // through this root view.
            root = inflater.inflate(R.layout.fragment_pedidos_comidarapida, container, false);

            listviewriskcomidarapida=(ListView)root.findViewById(R.id.listamesascomidarapida);
            // button15 opens PedidoEmpleado and marks the launch with the extra EnviadoDe set to
            // ComidaRapida.
            Button obtenerlistaproductosbutton15 = (Button) root.findViewById(R.id.button15);
            obtenerlistaproductosbutton15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent ert=new Intent(root.getContext(),PedidoEmpleado.class);
                    ert.putExtra("EnviadoDe","ComidaRapida");
                    startActivity(ert);
                }
            });

            // imageView54 is the bulk-send control. It checks connectivity asynchronously and
            // either reloads the table and sends every row, or shows a blocking offline alert.
            ImageView imageView54 =(ImageView) root.findViewById(R.id.imageView54);
            imageView54.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NetworkUtil.isConnectedToInternet(root.getContext(), isConnected -> {
                        if (isConnected) {

                            // The table is read again at click time instead of reusing the
                            // displayed list, so rows saved after the screen was drawn are
                            // included and rows already deleted are not.
                            listascomidarapida=new ArrayList<>();
                            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
                            final SQLiteDatabase bd = admin.getWritableDatabase();
                            Cursor fila2 =bd.rawQuery("select * from RegistroComidaRapida", null);

                            if (fila2.moveToFirst()) {
                                do {

                                    // Builds the bean from the 24 columns in table order, 0
                                    // through 23. toString() is called on every value, so a row
                                    // with a NULL in any of those columns throws instead of
                                    // producing a bean.
                                    BeanComidaRapida beantem=new BeanComidaRapida(fila2.getString(0).toString(),fila2.getString(1).toString(),
                                            fila2.getString(2).toString(),fila2.getString(3).toString(),fila2.getString(4).toString(),
                                            fila2.getString(5).toString(),fila2.getString(6).toString(),fila2.getString(7).toString(),
                                            fila2.getString(8).toString(),fila2.getString(9).toString(),fila2.getString(10).toString(),
                                            fila2.getString(11).toString(),fila2.getString(12).toString(),fila2.getString(13).toString(),
                                            fila2.getString(14).toString(),fila2.getString(15).toString(),fila2.getString(16).toString(),
                                            fila2.getString(17).toString(),fila2.getString(18).toString(),fila2.getString(19).toString(),fila2.getString(20).toString(),
                                            fila2.getString(21).toString(),fila2.getString(22).toString(),fila2.getString(23).toString());

                                    listascomidarapida.add(beantem);

                                } while(fila2.moveToNext());
                            }



                            // getContext() is called when the connectivity callback runs, so the
                            // dialog is built against whatever context the fragment has at that
                            // moment rather than at the time of the click.
                            enviarRegistrosConProgreso(listascomidarapida,getContext());



                        } else {
                            // Mostrar un mensaje de error al usuario
                            // Por ejemplo, usando un AlertDialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            // The alert is not cancelable, so only the Aceptar button closes it.
                            builder.setTitle("Sin conexión a Internet")
                                    .setMessage("No hay conexión a Internet. Por favor, verifica tu conexión e inténtalo nuevamente.")
                                    .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setCancelable(false);
                            builder.show();
                        }
                    });



                }
            });

            // Initial load of the pending list, done the same way as the click handler so that the
            // banner and the list match the table when the view is created.
            listascomidarapida=new ArrayList<>();
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
            final SQLiteDatabase bd = admin.getWritableDatabase();
            Cursor fila2 =bd.rawQuery("select * from RegistroComidaRapida", null);

            if (fila2.moveToFirst()) {
                do {

                    // Same 24-column mapping as the click handler. Any row with a NULL column ends
                    // the whole load through the outer catch, and in that case the adapter is
                    // never set.
                    BeanComidaRapida beantem=new BeanComidaRapida(fila2.getString(0).toString(),fila2.getString(1).toString(),
                            fila2.getString(2).toString(),fila2.getString(3).toString(),fila2.getString(4).toString(),
                            fila2.getString(5).toString(),fila2.getString(6).toString(),fila2.getString(7).toString(),
                            fila2.getString(8).toString(),fila2.getString(9).toString(),fila2.getString(10).toString(),
                            fila2.getString(11).toString(),fila2.getString(12).toString(),fila2.getString(13).toString(),
                            fila2.getString(14).toString(),fila2.getString(15).toString(),fila2.getString(16).toString(),
                            fila2.getString(17).toString(),fila2.getString(18).toString(),fila2.getString(19).toString(),fila2.getString(20).toString(),
                            fila2.getString(21).toString(),fila2.getString(22).toString(),fila2.getString(23).toString());

                    // Logs the last three columns of each row under the tag regitejucs.
                    Log.e("regitejucs",fila2.getString(21).toString());
                    Log.e("regitejucs",fila2.getString(22).toString());
                    Log.e("regitejucs",fila2.getString(23).toString());
                    listascomidarapida.add(beantem);

                } while(fila2.moveToNext());


            }
            // The pending-send banner viewpendienteenvio is visible only while at least one record
            // is waiting. With zero rows it is set to GONE so it takes no space in the layout.
            if(listascomidarapida.size()>0) {
                try{
                    ViewGroup v = (ViewGroup) root.findViewById(R.id.viewpendienteenvio);
                    v.setVisibility(View.VISIBLE);
                }catch (Exception o){

                }

            }else{
                try{
                    ViewGroup v = (ViewGroup) root.findViewById(R.id.viewpendienteenvio);
                    v.setVisibility(View.GONE);
                }catch (Exception o){

                }
            }

            // The adapter keeps a reference to the list it is given, so this list and the
            // adapter's items are the same object until the next reload replaces the field.
            listaadaptercomidarapida=new llenarlistacomidarapida(listascomidarapida,root.getContext());

            // Attaching a new adapter redraws the list view from scratch with the rows just read.
            listviewriskcomidarapida.setAdapter(listaadaptercomidarapida);


        }catch (Exception e){



        }



        try {

            // Restaurant UUID taken from the Session. If this call throws, the field keeps its
            // previous value.
            UUDIRestaurante=((Session)getActivity().getApplicationContext()).getUUIDRestaurante();

        }catch (Exception e){

        }

        // The usuario table fallback runs only when the session value is exactly the empty string.
        // It reads UUIDRestaurante from the first row and trims it.
        if(UUDIRestaurante.equals("")){
            try{


                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
                final SQLiteDatabase bd = admin.getWritableDatabase();
                Cursor fila2 =bd.rawQuery("select UUIDRestaurante from usuario", null);

                if (fila2.moveToFirst()) {

                    UUDIRestaurante= fila2.getString(0).trim();
                }
                bd.close();

            }catch (Exception e){

            }
        }


        // Without this call the framework would never invoke onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);


        try{

            // Puts the session user's name on screen after the view exists, because asignarnombre
            // looks the label up through root.
            asignarnombre();

        }catch (Exception e){

        }

        // Returned even if the setup blocks above failed, in which case the view may lack
        // listeners or an adapter.
        return root;
    }
    /**
     * Returns the last fragment recorded in onCreateView, or null if none has been created yet.
     */
    public static PedidosFragment getInstance(){
        return instance;
    }


    /**
     * Makes textView147 visible and fills it with the name held by the Session object. If the
     * activity is detached or the name lookup throws, the label is left unchanged.
     */
    public void asignarnombre(){
        try{
            ((TextView)root.findViewById(R.id.textView147)).setVisibility(View.VISIBLE);
            ((TextView)root.findViewById(R.id.textView147)).setText(((Session)getActivity().getApplicationContext()).getNombre());



        }catch (Exception e){

        }
    }




    /**
     * Reads the user type, employee UUID and user id from the Session, then writes the current
     * date in Spanish words into fechadelista. The session reads and the date label are wrapped
     * separately, so a failed type read does not stop the date from being set.
     */
    public void generarvista(){

        try {

            TipoUsuario=((Session)getActivity().getApplicationContext()).getTipoUsuario();

        }catch (Exception e){

        }



        try {


            UUIDMesero=((Session)getActivity().getApplicationContext()).getUUIDEmpleado();
            Idusuario=((Session)getActivity().getApplicationContext()).getIDusuario();

            // Formats today as day-month-year with dashes, which the split below relies on to
            // produce exactly three parts.
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            String fecha2 = sdf2.format(new Date());

            // Month names indexed from zero, so month number minus one selects the entry.
            String[] Meses= new String[]{"Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};

            String[] fechadiv=fecha2.split("-");
            Log.e("alcon",""+fechadiv.length);
            // Example: day 05 with month 03 gives Integer.parseInt("03") equal to 3, minus one is
            // index 2, Marzo, producing "05 de Marzo de " followed by the four-digit year.
            String Fechastr=fechadiv[0]+" de "+Meses[Integer.parseInt(fechadiv[1])-1]+" de "+fechadiv[2];

            ((TextView)root.findViewById(R.id.fechadelista)).setText(Fechastr);
            ((TextView)root.findViewById(R.id.fechadelista)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the date label only shows an Enviado toast; it sends nothing.
                    Toast.makeText(root.getContext(), "Enviado", Toast.LENGTH_SHORT).show();

                }
            });

        }catch (Exception e){

        }




    }



    /**
     * Inflates menupedidofracment only when action_add is not already in the menu, so repeated
     * calls do not add duplicate items. On the first inflation it shows action_salirNumerico and
     * hides action_home. In both branches action_add is hidden when the fast-food flag equals
     * "Si".
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem nav_camara = menu.findItem(R.id.action_add);
        // action_add already being present means another component inflated this menu, so only the
        // visibility adjustment in the else branch is applied.
        if (nav_camara == null) //Not there, inflate then.
        {
            inflater.inflate(R.menu.menupedidofracment, menu);

            MenuItem nav_numerico = menu.findItem(R.id.action_salirNumerico);
            if (nav_numerico != null) {
                nav_numerico.setVisible(true);
            }

            MenuItem nav_home =menu.findItem(R.id.action_home);

            if(nav_home != null)
            {
                nav_home.setVisible(false);

            }


            //boton de mas pedidos
            MenuItem nav_mas =menu.findItem(R.id.action_add);
            // The fast-food flag is compared case-sensitively, so only the exact value "Si" hides
            // the add button.
            if(nav_mas != null && ComidaRapida.equals("Si"))
            {
                try {

                    nav_mas.setVisible(false);
                }catch (Exception c){

                }

            }

        }else{

            if(ComidaRapida.equals("Si")){
                try {

                    nav_camara.setVisible(false);
                }catch (Exception c){

                }
            }

        }

        // Called last so the superclass sees the menu after this fragment's changes.
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Returns false for every item, so this fragment never reports any menu selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Repeats the control wiring and list reload from onCreateView, so returning to this screen
     * shows the current contents of RegistroComidaRapida. If root is still null, the NPE is caught
     * and only super.onResume runs.
     */
    @Override
    public void onResume() {




        try {
            // Looked up again because the adapter is replaced below and the list view reference
            // must point at the current layout.
            listviewriskcomidarapida=(ListView)root.findViewById(R.id.listamesascomidarapida);
            Button obtenerlistaproductosbutton15 = (Button) root.findViewById(R.id.button15);
            obtenerlistaproductosbutton15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent ert=new Intent(root.getContext(),PedidoEmpleado.class);
                    ert.putExtra("EnviadoDe","ComidaRapida");
                    startActivity(ert);
                }
            });


            ImageView imageView54 =(ImageView) root.findViewById(R.id.imageView54);
            imageView54.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NetworkUtil.isConnectedToInternet(root.getContext(), isConnected -> {
                        if (isConnected) {

                            // In this copy of the bulk-send handler, failures while reading the
                            // table or starting the send are swallowed inside the callback.
                            try {
                                listascomidarapida=new ArrayList<>();
                                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
                                final SQLiteDatabase bd = admin.getWritableDatabase();
                                Cursor fila2 =bd.rawQuery("select * from RegistroComidaRapida", null);

                                if (fila2.moveToFirst()) {
                                    do {

                                        BeanComidaRapida beantem=new BeanComidaRapida(fila2.getString(0).toString(),fila2.getString(1).toString(),
                                                fila2.getString(2).toString(),fila2.getString(3).toString(),fila2.getString(4).toString(),
                                                fila2.getString(5).toString(),fila2.getString(6).toString(),fila2.getString(7).toString(),
                                                fila2.getString(8).toString(),fila2.getString(9).toString(),fila2.getString(10).toString(),
                                                fila2.getString(11).toString(),fila2.getString(12).toString(),fila2.getString(13).toString(),
                                                fila2.getString(14).toString(),fila2.getString(15).toString(),fila2.getString(16).toString(),
                                                fila2.getString(17).toString(),fila2.getString(18).toString(),fila2.getString(19).toString(),fila2.getString(20).toString(),
                                                fila2.getString(21).toString(),fila2.getString(22).toString(),fila2.getString(23).toString());

                                        listascomidarapida.add(beantem);

                                    } while(fila2.moveToNext());
                                }



                                // Hands the fresh snapshot to the bulk sender, which runs on its
                                // own thread and reloads the screen when it finishes.
                                enviarRegistrosConProgreso(listascomidarapida,getContext());

                            }catch (Exception i){


                            }





                        } else {
                            // Mostrar un mensaje de error al usuario
                            // Por ejemplo, usando un AlertDialog
                            try {

                                // Offline alert. It is also wrapped in a try, so a detached
                                // fragment with a null context shows nothing instead of failing.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle("Sin conexión a Internet")
                                        .setMessage("No hay conexión a Internet. Por favor, verifica tu conexión e inténtalo nuevamente.")
                                        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setCancelable(false);
                                builder.show();

                            }catch (Exception o){

                            }

                        }
                    });






                }
            });


            // Reloads the pending list so that rows deleted by a send, or added while away, are
            // reflected as soon as the fragment is visible again.
            listascomidarapida=new ArrayList<>();
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
            final SQLiteDatabase bd = admin.getWritableDatabase();
            Cursor fila2 =bd.rawQuery("select * from RegistroComidaRapida", null);

            if (fila2.moveToFirst()) {
                do {

                    BeanComidaRapida beantem=new BeanComidaRapida(fila2.getString(0).toString(),fila2.getString(1).toString(),
                            fila2.getString(2).toString(),fila2.getString(3).toString(),fila2.getString(4).toString(),
                            fila2.getString(5).toString(),fila2.getString(6).toString(),fila2.getString(7).toString(),
                            fila2.getString(8).toString(),fila2.getString(9).toString(),fila2.getString(10).toString(),
                            fila2.getString(11).toString(),fila2.getString(12).toString(),fila2.getString(13).toString(),
                            fila2.getString(14).toString(),fila2.getString(15).toString(),fila2.getString(16).toString(),
                            fila2.getString(17).toString(),fila2.getString(18).toString(),fila2.getString(19).toString(),fila2.getString(20).toString(),
                            fila2.getString(21).toString(),fila2.getString(22).toString(),fila2.getString(23).toString());

                    listascomidarapida.add(beantem);

                } while(fila2.moveToNext());


            }
            // The banner follows the row count: visible for one or more pending records, GONE for
            // zero.
            if(listascomidarapida.size()>0) {
                try{
                    ViewGroup v = (ViewGroup) root.findViewById(R.id.viewpendienteenvio);
                    v.setVisibility(View.VISIBLE);
                }catch (Exception o){

                }

            }else{
                try{
                    ViewGroup v = (ViewGroup) root.findViewById(R.id.viewpendienteenvio);
                    v.setVisibility(View.GONE);
                }catch (Exception o){

                }
            }

            listaadaptercomidarapida=new llenarlistacomidarapida(listascomidarapida,root.getContext());

            // A new adapter replaces the old one, which drops any rows the previous snapshot still
            // held.
            listviewriskcomidarapida.setAdapter(listaadaptercomidarapida);


        }catch (Exception e){





        }

        // Placed outside the try so the superclass callback is always reached, which Fragment
        // requires of every onResume override.
        super.onResume();
    }


    /**
     * Adapter for the pending fast-food records. Each row shows date, status and a peso-formatted
     * amount, and tapping a row asks for confirmation before sending just that record.
     */
    public class llenarlistacomidarapida extends BaseAdapter {


        /**
         * Keeps the list reference it was given rather than a copy, so it shows exactly the
         * snapshot passed in at construction.
         */
        List<BeanComidaRapida>items;
        Context context;

        public llenarlistacomidarapida(List<BeanComidaRapida> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position, because beans carry no numeric key here.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row view is inflated on every call and the recycled view argument is ignored,
            // so each bind starts from a clean layout.
            View vi = inflater.inflate(R.layout.pedidos_item_comida_rapida, null);


            try{

                ViewGroup viw=(ViewGroup) vi.findViewById(R.id.idbagronhistorialnominas);

                // Striping by position parity: even rows, starting at 0, get light gray
                // 235,235,235, and odd rows get white.
                if(position%2==0){
                    viw.setBackgroundColor(Color.rgb(235,235,235));
                }else{
                    viw.setBackgroundColor(Color.WHITE);
                }

                final BeanComidaRapida carta = items.get(position);
                TextView sitiotextView22 = (TextView) vi.findViewById(R.id.textView160);
                // Shows the record's Fecha, which is also one of the two keys used to delete the
                // row after sending.
                sitiotextView22.setText(carta.getFecha()); //fecha

                sitiotextView22 = (TextView) vi.findViewById(R.id.textView162);
                sitiotextView22.setText(carta.getEstatus());//estatus

                // Cantidad must be a numeric string. A value that does not parse throws, the catch
                // below skips the rest of the binding, and that row ends up with no amount and no
                // tap handler.
                double cantidad = Double.parseDouble(carta.getCantidad());

                // Formato de moneda en español de México
                NumberFormat formatoMoneda = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));
                String cantidadFormateada = formatoMoneda.format(cantidad);
                sitiotextView22 = (TextView) vi.findViewById(R.id.textView163);
                sitiotextView22.setText(cantidadFormateada);//cantidad







                // The whole row is the tap target; a tap opens a warning dialog with Si and No
                // buttons.
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        new SweetAlertDialog(root.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea Enviar la Cuenta?")
                                .setContentText("")
                                .setConfirmText("Si")
                                .setCancelText("No")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        // The dialog is dismissed before the connectivity check,
                                        // so it is already closing when the progress dialog or the
                                        // offline alert appears.
                                        sDialog.dismissWithAnimation();

                                        NetworkUtil.isConnectedToInternet(root.getContext(), isConnected -> {
                                            if (isConnected) {

                                                // Created here, shown in the task's onPreExecute and
                                                // dismissed in its onPostExecute, so the task owns
                                                // its lifecycle.
                                                ProgressDialog progress=new ProgressDialog(root.getContext());
                                                progress.setMessage("Guardando Datos");
                                                // The selected employee UUID is passed both as
                                                // IdUsuario and as UUIDMesero. The record's Fecha is
                                                // passed last so that onPostExecute can delete the
                                                // row matching that date and finalJson.
                                                // PropinaDinero is stored by the task but is not
                                                // written into the request body.
                                                new GuardandoDatosComidaRapida(carta.getUUIDEmleadoseleccionad(),carta.getUUIDEmleadoseleccionad(),
                                                        carta.getUUDIRestaurantetemp(),carta.getFinalJson(),
                                                        carta.getMesa(),carta.getTotalfinal(),carta.getTotalConDescuento(),
                                                        carta.getPropinaDinero(),carta.getMedioPago(),carta.getCostototalcomidafinal(),
                                                        carta.getTotalDescuentoPropina(),carta.getTotalEfectivof(),
                                                        carta.getTotalCreditof(),carta.getTotalDebitof(),
                                                        carta.getTotalAmericanExpressf(),carta.getIDUsuarioAutorizaDescuento(),
                                                        carta.getNombreUsuarioActivaDescuento(),carta.getMotivoDescuentoGeneral(),
                                                        carta.getDescuentoPorcentajeGeneral(),carta.getDescuentoDineroGeneral(),
                                                        carta.getJsonpagoconvinado(),carta.getFolioComidaRapida(), carta.getFecha(),progress).execute();



                                            } else {
                                                // Mostrar un mensaje de error al usuario
                                                // Por ejemplo, usando un AlertDialog
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                // Uses the adapter's context, which is the
                                                // fragment's root context captured when the adapter
                                                // was built.
                                                builder.setTitle("Sin conexión a Internet")
                                                        .setMessage("No hay conexión a Internet. Por favor, verifica tu conexión e inténtalo nuevamente.")
                                                        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                                        .setCancelable(false);
                                                builder.show();
                                            }
                                        });

                                    }
                                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Choosing No only closes the dialog; the record stays in the
                                // table.
                                sDialog.dismissWithAnimation();

                            }
                        })
                                .show();



                    }
                });





            }catch (Exception E){

            }
            // Returned even when binding failed partway, so the list never receives a null view.
            return vi;
        }
    }



    /**
     * Only delegates to the superclass; nothing here is paused or saved.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter for general table orders (BeanGeneral) that uses the pedidos_item layout. Row colour
     * encodes status, and tapping a row opens the full order screen.
     */
    public class llenarlista extends BaseAdapter {



        /**
         * Holds the list reference passed to the constructor, not a copy.
         */
        List<BeanGeneral>items;
        Context context;

        public llenarlista(List<BeanGeneral> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View vi = inflater.inflate(R.layout.pedidos_item, null);


            try{

                ViewGroup viw=(ViewGroup) vi.findViewById(R.id.idbagronhistorialnominas);

                // Base striping matches the fast-food adapter: gray for even positions, white for
                // odd ones. The checks below may override it.
                if(position%2==0){
                    viw.setBackgroundColor(Color.rgb(235,235,235));
                }else{
                    viw.setBackgroundColor(Color.WHITE);
                }

                final BeanGeneral carta = items.get(position);


                // Either status field equal to "1" turns the row red (255,109,109), replacing the
                // stripe colour.
                if(carta.getEstaus().equals("1")||carta.getEstatusApp().equals("1")){
                    viw.setBackgroundColor(Color.rgb(255,109,109));
                }


                TextView sitiotextView22 = (TextView) vi.findViewById(R.id.nombreempleado);
                sitiotextView22.setText(carta.getNombreEmplaedo());


                TextView nombreempleados = (TextView) vi.findViewById(R.id.nombremesa);

                // An empty food-court UUID means an ordinary table, shown as the bare table
                // number. Otherwise the label gets a prefix, so table 7 shows as Food Court 7.
                if(carta.getUUIDPedidoFoodCourt().equals("")){
                    nombreempleados.setText(""+carta.getNumeroMesa());
                }else{
                    nombreempleados.setText("Food Court "+carta.getNumeroMesa());
                }

                // A payment status of exactly Pagado replaces the background with the iconopagado
                // drawable, which overrides both the stripe and the red status colour.
                if(carta.getEstautusPago().equals("Pagado")){

                    ViewGroup vidx=(ViewGroup) vi.findViewById(R.id.idbagronhistorialnominas);

                    // setBackground only exists from API 16, so older devices use the older
                    // setBackgroundDrawable call.
                    if (Build.VERSION.SDK_INT < 16) {

                        vidx.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.iconopagado));

                    } else {

                        vidx.setBackground(ContextCompat.getDrawable(context,R.drawable.iconopagado));
                    }

                }
                TextView platillos = (TextView) vi.findViewById(R.id.pedidosopiezas);
                // Shows the number of people for the order in the pieces label.
                platillos.setText(""+carta.getNopersonas());


                // The literal string "null" is checked before parsing so that it is never passed
                // to parseInt. A count above zero swaps the alert icon to the green one; any other
                // non-numeric text throws and the catch ends the binding.
                if(!carta.getNumeromensajes().equals("null")&&Integer.parseInt(carta.getNumeromensajes())>0) {
                    ImageView imageView7a = (ImageView) vi.findViewById(R.id.imageView7a);
                    imageView7a.setImageResource(R.drawable.iconoalertaverde);
                }

                // Registering a listener makes this view clickable, so a tap on it is consumed
                // here and does not reach the row listener registered below.
                ViewGroup viw22=(ViewGroup)vi.findViewById(R.id.imageView7);

                viw22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                    }
                });

                // Tapping the row opens MostarPedidosNuevoCompleto with the order's identifiers,
                // payment status and dishes JSON.
                viw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {




                        Intent rt=new Intent(root.getContext(), MostarPedidosNuevoCompleto.class);
                        rt.putExtra("NoMesa", carta.getNumeroMesa());
                        rt.putExtra("UUIDMesa", carta.getUUIDMesa());
                        rt.putExtra("UUIDMesero", carta.getUUIDMesero());
                        rt.putExtra("UUIDRestaurante", carta.getUUIDRestaurante());
                        rt.putExtra("UUIDPadidoGeneral", carta.getUUIDPedidoGeneral());
                        rt.putExtra("UUIDPedidoFoodCourt", carta.getUUIDPedidoFoodCourt());
                        rt.putExtra("EstatusPago", carta.getEstautusPago());
                        rt.putExtra("PlatillosJson", carta.getPralillosjson());



                        // Marks the launch source as ListaMesas, as opposed to the ComidaRapida
                        // value used for PedidoEmpleado.
                        rt.putExtra("EnviadoDe", "ListaMesas");

                        // Started through the fragment, so the result with request code 345 is
                        // delivered to this fragment's onActivityResult.
                        startActivityForResult(rt,345);





                    }
                });






            }catch (Exception E){

            }
            return vi;
        }
    }

    /**
     * Reloads the fast-food view on the UI thread. It re-reads the flag from login, hides the tes
     * container, shows vistacomidarapida, rewires both controls and rebuilds the list. If
     * getActivity() returns null because the fragment is detached, the resulting exception is
     * caught and the method returns without doing anything.
     */
    public void actualizarpantallacomidarapida(){

        try {
            // runOnUiThread runs the block immediately when the caller is already on the main
            // thread, and posts it otherwise, so callers on any thread get the same result.
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    try{

                        // Unlike onCreateView, this always reads the flag from the login table,
                        // even when the Session already has a value.
                        AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
                        final SQLiteDatabase bd = admin.getWritableDatabase();
                        Cursor fila2 =bd.rawQuery("select UUIDRestaurante,UUIDEmpleado,ComidaRapida from login", null);

                        if (fila2.moveToFirst()) {

                            ComidaRapida= fila2.getString(2).trim();
                        }
                        bd.close();

                    }catch (Exception e){

                    }

                    // Logs the flag that was read so it can be checked under the comidarapidabd
                    // tag.
                    Log.e("comidarapidabd","ComidaRapida:"+ComidaRapida);

                    try {
                        // Hides the tes container; each visibility change has its own try, so a
                        // missing view does not stop the others.
                        ViewGroup v1x=(ViewGroup)root.findViewById(R.id.tes);
                        v1x.setVisibility(View.GONE);
                    }catch (Exception r){

                    }


                    try{

                        Log.e("comidarapidabd","Entre0");

                        //vistacomidarapida
                        try {
                            // Makes the fast-food section visible. The list is loaded into it
                            // below.
                            ViewGroup v1x=(ViewGroup)root.findViewById(R.id.vistacomidarapida);
                            v1x.setVisibility(View.VISIBLE);
                        }catch (Exception r){

                        }


                        // Controls are wired again here because this method can run after a send,
                        // without onCreateView or onResume being called.
                        listviewriskcomidarapida=(ListView)root.findViewById(R.id.listamesascomidarapida);
                        Button obtenerlistaproductosbutton15 = (Button) root.findViewById(R.id.button15);
                        obtenerlistaproductosbutton15.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Intent ert=new Intent(root.getContext(),PedidoEmpleado.class);
                                ert.putExtra("EnviadoDe","ComidaRapida");
                                startActivity(ert);
                            }
                        });

                        Log.e("comidarapidabd","Entre1");
                        ImageView imageView54 =(ImageView) root.findViewById(R.id.imageView54);
                        imageView54.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                NetworkUtil.isConnectedToInternet(root.getContext(), isConnected -> {
                                    if (isConnected) {

                                        // Same click-time reread as in onCreateView, so a second
                                        // bulk send only includes rows that are still in the
                                        // table.
                                        listascomidarapida=new ArrayList<>();
                                        AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
                                        final SQLiteDatabase bd = admin.getWritableDatabase();
                                        Cursor fila2 =bd.rawQuery("select * from RegistroComidaRapida", null);

                                        if (fila2.moveToFirst()) {
                                            do {

                                                BeanComidaRapida beantem=new BeanComidaRapida(fila2.getString(0).toString(),fila2.getString(1).toString(),
                                                        fila2.getString(2).toString(),fila2.getString(3).toString(),fila2.getString(4).toString(),
                                                        fila2.getString(5).toString(),fila2.getString(6).toString(),fila2.getString(7).toString(),
                                                        fila2.getString(8).toString(),fila2.getString(9).toString(),fila2.getString(10).toString(),
                                                        fila2.getString(11).toString(),fila2.getString(12).toString(),fila2.getString(13).toString(),
                                                        fila2.getString(14).toString(),fila2.getString(15).toString(),fila2.getString(16).toString(),
                                                        fila2.getString(17).toString(),fila2.getString(18).toString(),fila2.getString(19).toString(),fila2.getString(20).toString(),
                                                        fila2.getString(21).toString(),fila2.getString(22).toString(),fila2.getString(23).toString());

                                                listascomidarapida.add(beantem);

                                            } while(fila2.moveToNext());
                                        }



                                        enviarRegistrosConProgreso(listascomidarapida,getContext());




                                    } else {
                                        // Mostrar un mensaje de error al usuario
                                        // Por ejemplo, usando un AlertDialog
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setTitle("Sin conexión a Internet")
                                                .setMessage("No hay conexión a Internet. Por favor, verifica tu conexión e inténtalo nuevamente.")
                                                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .setCancelable(false);
                                        builder.show();
                                    }
                                });




                            }
                        });


                        // Rebuilds the pending list after a send. Rows deleted by enviarRegistro
                        // or onPostExecute are no longer in the table and therefore disappear from
                        // the list.
                        listascomidarapida=new ArrayList<>();
                        AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
                        final SQLiteDatabase bd = admin.getWritableDatabase();
                        Cursor fila2 =bd.rawQuery("select * from RegistroComidaRapida", null);

                        if (fila2.moveToFirst()) {
                            do {

                                BeanComidaRapida beantem=new BeanComidaRapida(fila2.getString(0).toString(),fila2.getString(1).toString(),
                                        fila2.getString(2).toString(),fila2.getString(3).toString(),fila2.getString(4).toString(),
                                        fila2.getString(5).toString(),fila2.getString(6).toString(),fila2.getString(7).toString(),
                                        fila2.getString(8).toString(),fila2.getString(9).toString(),fila2.getString(10).toString(),
                                        fila2.getString(11).toString(),fila2.getString(12).toString(),fila2.getString(13).toString(),
                                        fila2.getString(14).toString(),fila2.getString(15).toString(),fila2.getString(16).toString(),
                                        fila2.getString(17).toString(),fila2.getString(18).toString(),fila2.getString(19).toString(),fila2.getString(20).toString(),
                                        fila2.getString(21).toString(),fila2.getString(22).toString(),fila2.getString(23).toString());

                                listascomidarapida.add(beantem);

                            } while(fila2.moveToNext());


                        }
                        // The banner follows the remaining row count, so it disappears once every
                        // record has been sent and deleted.
                        if(listascomidarapida.size()>0) {
                            try{
                                ViewGroup v = (ViewGroup) root.findViewById(R.id.viewpendienteenvio);
                                v.setVisibility(View.VISIBLE);
                            }catch (Exception o){

                            }

                        }else{
                            try{
                                ViewGroup v = (ViewGroup) root.findViewById(R.id.viewpendienteenvio);
                                v.setVisibility(View.GONE);
                            }catch (Exception o){

                            }
                        }

                        Log.e("comidarapidabd","Entre2");

                        // Replacing the adapter makes the list show the post-send snapshot.
                        listaadaptercomidarapida=new llenarlistacomidarapida(listascomidarapida,root.getContext());

                        listviewriskcomidarapida.setAdapter(listaadaptercomidarapida);

                        Log.e("comidarapidabd","Entre3");

                    }catch (Exception e){

                        // Logs the failure under comidarapidabd. The log call itself is wrapped so
                        // that nothing escapes the UI-thread block.
                        try{
                            Log.e("comidarapidabd","error0"+e.toString());
                        }catch (Exception a){

                        }

                    }
                }
            });

        }catch (Exception e){
            // A failure before the UI block is posted, such as a detached activity, simply ends
            // the refresh.
            return;
        }
    }





    /**
     * AsyncTask that posts a single fast-food record. onPreExecute shows the dialog on the UI
     * thread, doInBackground builds the form body and performs the POST off the main thread, and
     * onPostExecute hides the dialog, deletes the local row and reloads the screen.
     */
    public class GuardandoDatosComidaRapida extends AsyncTask<String, String, String> {
        String idusuario;
        /**
         * Per-record values copied from the bean by the constructor. Every one except Json and
         * Mesa has single quotes replaced before encoding, and all of them must be non-null or
         * building the body throws.
         */
        String UUIDMesero, UUDIRestaurante, Json, Mesa, Totalfinal, TotalConDescuento, PropinaDinero, MedioPago, costototalcomidafinal, TotalDescuentoPropina, totalEfectivof, totalCreditof, totalDebitof, totalAmericanExpressf, IDUsuarioAutorizaDescuento, NombreUsuarioActivaDescuento, MotivoDescuentoGeneral, DescuentoPorcentajeGeneral, DescuentoDineroGeneral, jsonpagoconvinado,FolioComidaRapida;
        /**
         * Date used together with Json as the key that identifies which local row to delete after
         * the send.
         */
        String fecharegistro="";
        /**
         * The dialog supplied by the caller; it is shown before the request and dismissed after
         * it.
         */
        ProgressDialog dialogoslocos;
        public GuardandoDatosComidaRapida(String IdUsuario, String UUIDMesero1,
                                          String UUDIRestaurante1, String json,
                                          String mesa, String totalfinal,
                                          String TotalConDescuento1, String PropinaDinero1,
                                          String MedioPago1, String costototalcomidafinal1,
                                          String TotalDescuentoPropina1, String totalEfectivof1,
                                          String totalCreditof1, String totalDebitof1,String totalAmericanExpressf1,
                                          String IDUsuarioAutorizaDescuento1, String NombreUsuarioActivaDescuento1,
                                          String MotivoDescuentoGeneral1, String DescuentoPorcentajeGeneral1,
                                          String DescuentoDineroGeneral1, String jsonpagoconvinado1,
                                          String FolioComidaRapida1,String fecharegistro,ProgressDialog progress) {


            this.idusuario = IdUsuario;
            this.UUIDMesero = UUIDMesero1;
            this.UUDIRestaurante = UUDIRestaurante1;


            this.Json = json;
            this.Mesa = mesa;
            this.Totalfinal = totalfinal;
            this.TotalConDescuento = TotalConDescuento1;
            this.PropinaDinero = PropinaDinero1;
            this.MedioPago = MedioPago1;
            this.costototalcomidafinal = costototalcomidafinal1;
            this.TotalDescuentoPropina = TotalDescuentoPropina1;
            this.totalEfectivof = totalEfectivof1;
            this.totalCreditof = totalCreditof1;
            this.totalDebitof = totalDebitof1;
            this.totalAmericanExpressf = totalAmericanExpressf1;
            this.IDUsuarioAutorizaDescuento = IDUsuarioAutorizaDescuento1;
            this.NombreUsuarioActivaDescuento = NombreUsuarioActivaDescuento1;
            this.MotivoDescuentoGeneral = MotivoDescuentoGeneral1;
            this.DescuentoPorcentajeGeneral = DescuentoPorcentajeGeneral1;
            this.DescuentoDineroGeneral = DescuentoDineroGeneral1;
            this.jsonpagoconvinado=jsonpagoconvinado1;
            this.FolioComidaRapida=FolioComidaRapida1;


            this.fecharegistro=fecharegistro;
            this.dialogoslocos=progress;

        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so it can show the dialog before the
            // background request starts.
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Collects the server's reply as one string with line breaks removed.
            StringBuffer response = new StringBuffer();

            try {

                Log.e("SaltaMontes","entre");

                // The device identifier is sent with every record as the deviceid field.
                String deviceid=DeviceIdentifier.getDeviceId(root.getContext());

                // Every value is prefixed with an empty string, has single quotes turned into
                // backticks and is then URL-encoded as UTF-8. Example: a'b becomes a`b and is then
                // encoded as a%60b.
                String data = "IDUsuario=" + URLEncoder.encode("" + idusuario.replace("'","`"), "UTF-8");
                data += "&" + "FolioComidaRapida" + "=" + URLEncoder.encode("" + FolioComidaRapida.replace("'","`"), "UTF-8");
                data += "&" + "Totalfinal" + "=" + URLEncoder.encode("" + Totalfinal.replace("'","`"), "UTF-8");
                data += "&" + "TotalConDescuento" + "=" + URLEncoder.encode("" + TotalConDescuento.replace("'","`"), "UTF-8");
                data += "&" + "MedioPago" + "=" + URLEncoder.encode("" + MedioPago.replace("'","`"), "UTF-8");
                data += "&" + "costototalcomidafinal" + "=" + URLEncoder.encode("" + costototalcomidafinal.replace("'","`"), "UTF-8");

                data += "&" + "TotalDescuentoPropina" + "=" + URLEncoder.encode("" + TotalDescuentoPropina.replace("'","`"), "UTF-8");
                data += "&" + "totalEfectivof" + "=" + URLEncoder.encode("" + totalEfectivof.replace("'","`"), "UTF-8");
                data += "&" + "totalCreditof" + "=" + URLEncoder.encode("" + totalCreditof.replace("'","`"), "UTF-8");
                data += "&" + "totalDebitof" + "=" + URLEncoder.encode("" + totalDebitof.replace("'","`"), "UTF-8");
                data += "&" + "totalAmericanExpressf" + "=" + URLEncoder.encode("" + totalAmericanExpressf.replace("'","`"), "UTF-8");
                data += "&" + "IDUsuarioAutorizaDescuento" + "=" + URLEncoder.encode("" + IDUsuarioAutorizaDescuento.replace("'","`"), "UTF-8");

                data += "&" + "NombreUsuarioActivaDescuento" + "=" + URLEncoder.encode("" + NombreUsuarioActivaDescuento.replace("'","`"), "UTF-8");

                data += "&" + "MotivoDescuentoGeneral" + "=" + URLEncoder.encode("" + MotivoDescuentoGeneral.replace("'","`"), "UTF-8");
                data += "&" + "DescuentoPorcentajeGeneral" + "=" + URLEncoder.encode("" + DescuentoPorcentajeGeneral.replace("'","`"), "UTF-8");
                data += "&" + "DescuentoDineroGeneral" + "=" + URLEncoder.encode("" + DescuentoDineroGeneral.replace("'","`"), "UTF-8");

                data += "&" + "jsonpagoconvinado" + "=" + URLEncoder.encode("" + jsonpagoconvinado.replace("'","`"), "UTF-8");






                // The employee UUID is sent as UUIDMesero; this constructor argument comes from
                // the same getter as idusuario.
                data += "&" + "UUIDMesero" + "=" + URLEncoder.encode("" + UUIDMesero.replace("'","`"), "UTF-8");
                data += "&" + "deviceid" + "=" + URLEncoder.encode("" + deviceid.replace("'","`"), "UTF-8");


                // essumesa is always Si. Totalfinal is sent a second time here, this time without
                // quote replacement, so the body contains that key twice.
                data += "&" + "essumesa" + "=" + URLEncoder.encode("Si", "UTF-8");
                data += "&" + "Totalfinal" + "=" + URLEncoder.encode("" + Totalfinal, "UTF-8");
                data += "&" + "UUDIRestaurante" + "=" + URLEncoder.encode("" + UUDIRestaurante.replace("'","`"), "UTF-8");
                // Json and Mesa are URL-encoded without quote replacement, so any single quotes in
                // them reach the server unchanged.
                data += "&" + "Json" + "=" + URLEncoder.encode("" + Json, "UTF-8");
                data += "&" + "Mesa" + "=" + URLEncoder.encode("" + Mesa, "UTF-8");


                // The endpoint is the urlserverAPP string resource with the
                // GuardandoPedidosComidaRapidaV1.php path appended.
                URL e = new URL(getResources().getString(R.string.urlserverAPP) + "/GuardandoPedidosComidaRapidaV1.php");
                HttpURLConnection con = (HttpURLConnection) e.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Connect timeout of 250000 ms, which is 250 seconds. No read timeout is set on
                // this connection.
                con.setConnectTimeout(250000);
                // writeBytes keeps only the low byte of each char, which is enough here because
                // URL encoding leaves only ASCII characters in the body.
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                // The first call sends the request and waits for the status; the second call
                // reuses that status.
                con.getResponseCode();
                InputStream inputStream;

                int status = con.getResponseCode();

                // Any status other than 200 reads the error stream instead, so the error body also
                // becomes the result string.
                if (status != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

                // On success the result is the concatenated body. Any exception while building,
                // sending or reading yields an empty string instead.
                return response.toString();


            } catch (Exception e) {
                return "";
            }

        }

        /**
         * Runs on the main thread. The local row is deleted whatever the result, including the
         * empty string returned after an exception.
         */
        @Override
        public void onPostExecute(String result) {
            try {
                // Dismissed first so the dialog does not stay open if the delete below throws.
                dialogoslocos.dismiss();



                final AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
                final SQLiteDatabase bd = admin.getWritableDatabase();

                // Deletes every row whose Fecha and finalJson both match, so two stored records
                // with identical values for both are removed together.
                bd.delete("RegistroComidaRapida","Fecha=? and finalJson=?", new String[]{fecharegistro, Json});

                // Reloads the list and banner so the sent record disappears from the screen.
                actualizarpantallacomidarapida();

                Log.e("SaltaMontes","entre::"+result);

            } catch (Exception e) {



            }
        }

    }



    /**
     * Sends every record in the list one at a time on a new thread behind a modal dialog that
     * cannot be cancelled. The dialog shows a counter and a progress bar whose maximum is the
     * record count. After each attempt it updates the counter, and it stops at the first failure
     * with a toast. It always ends by closing the dialog and reloading the screen. With an empty
     * list the loop does nothing, and the dialog is closed straight away.
     */
    public void enviarRegistrosConProgreso(List<BeanComidaRapida> registros, Context context) {
        // Crear un AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflar la vista personalizada
        LayoutInflater inflater = LayoutInflater.from(context);
        // The dialog uses the custom dialog_progress layout, so the bar and counter views are read
        // from it below.
        View dialogView = inflater.inflate(R.layout.dialog_progress, null);
        builder.setView(dialogView);
        // Not cancelable, so the user cannot dismiss it while records are being sent; only the
        // final UI-thread block closes it.
        builder.setCancelable(false);

        // Obtener referencias a los elementos del layout
        TextView view1  = dialogView.findViewById(R.id.tvProgressText);
        ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
        // Counter text in the form done/total, updated after every attempt.
        TextView tvProgressCounter = dialogView.findViewById(R.id.tvProgressCounter);

        // Configurar el ProgressBar
        progressBar.setMax(registros.size());


// Mostrar el AlertDialog
        AlertDialog progressDialog = builder.create();
        // Shown on the calling thread before the worker starts, so it is already visible when the
        // first record is sent.
        progressDialog.show();


        // Ejecutar la lógica de envío en un hilo en segundo plano
        Runnable o= new Runnable() {
            @Override
            public void run() {
                // The loop reads from the list reference captured here, so reassigning the
                // fragment's listascomidarapida field during the send has no effect on it.
                for (int i = 0; i <registros.size() ; i++) {

                    BeanComidaRapida carta=registros.get(i);

                    // Blocking call on the worker thread. The employee UUID is passed for both
                    // IdUsuario and UUIDMesero, and Fecha goes last so that a successful send can
                    // delete that row.
                    boolean resultadoEnvio = enviarRegistro(carta.getUUIDEmleadoseleccionad(),carta.getUUIDEmleadoseleccionad(),
                            carta.getUUDIRestaurantetemp(),carta.getFinalJson(),
                            carta.getMesa(),carta.getTotalfinal(),carta.getTotalConDescuento(),
                            carta.getPropinaDinero(),carta.getMedioPago(),carta.getCostototalcomidafinal(),
                            carta.getTotalDescuentoPropina(),carta.getTotalEfectivof(),
                            carta.getTotalCreditof(),carta.getTotalDebitof(),
                            carta.getTotalAmericanExpressf(),carta.getIDUsuarioAutorizaDescuento(),
                            carta.getNombreUsuarioActivaDescuento(),carta.getMotivoDescuentoGeneral(),
                            carta.getDescuentoPorcentajeGeneral(),carta.getDescuentoDineroGeneral(),
                            carta.getJsonpagoconvinado(), carta.getFolioComidaRapida(), carta.getFecha());

                    // The loop index is copied into a final variable because the UI runnable below
                    // can only capture final values.
                    final int finalI = i;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Actualizar el progreso en el hilo principal

                            tvProgressCounter.setText((finalI + 1) + "/" + registros.size());
                            // Progress is updated before the result is checked, so a failed record
                            // still counts. Example: with three records, if the second fails the
                            // counter reads 2/3 and the loop stops.
                            progressBar.setProgress(finalI + 1);
                        }
                    });

                    // A false result means an exception was thrown while sending. An HTTP error
                    // status still returns true.
                    if (!resultadoEnvio) {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The toast names the failed record by its Fecha.
                                Toast.makeText(context, "Fallo en el envío del registro: " + carta.getFecha(), Toast.LENGTH_SHORT).show();

                            }
                        });
                        // Stops at the first failure. The failed row and every later row stay in
                        // the table for the next bulk send.
                        break;
                    }

                }

                // Runs whether the loop finished or broke, so the dialog is always dismissed and
                // the list reflects which rows were deleted.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        progressDialog.dismiss();

                        actualizarpantallacomidarapida();

                    }
                });

            }
        };

        // A plain thread is used because enviarRegistro performs network I/O, which Android does
        // not allow on the main thread.
        Thread perros=new Thread(o);
        perros.start();
    }

    /**
     * Synchronous version of the task's request: it builds the same form body, posts it to the
     * same endpoint and reads the whole reply. It returns false only when an exception occurs
     * before the reply has been read. Otherwise it deletes the local row matching Fecha and
     * finalJson and returns true, even if that delete fails.
     */
    private boolean enviarRegistro(String IdUsuario, String UUIDMesero, String UUDIRestaurante, String Json, String Mesa, String Totalfinal, String TotalConDescuento, String PropinaDinero, String MedioPago, String costototalcomidafinal, String TotalDescuentoPropina, String totalEfectivof, String totalCreditof, String totalDebitof, String totalAmericanExpressf, String IDUsuarioAutorizaDescuento, String NombreUsuarioActivaDescuento, String MotivoDescuentoGeneral, String DescuentoPorcentajeGeneral, String DescuentoDineroGeneral, String jsonpagoconvinado, String FolioComidaRapida,String fecharegistro) {

        StringBuffer response = new StringBuffer();

        try {

            Log.e("SaltaMontes","entre");

            // The device id depends on root, so this method requires the fragment's view to exist.
            String deviceid= DeviceIdentifier.getDeviceId(root.getContext());

            // Same encoding rule as the task: single quotes become backticks, then the value is
            // URL-encoded as UTF-8. Every argument except Json and Mesa passes through replace, so
            // a null in any of them makes this throw and the method return false.
            String data = "IDUsuario=" + URLEncoder.encode("" + IdUsuario.replace("'","`"), "UTF-8");
            data += "&" + "FolioComidaRapida" + "=" + URLEncoder.encode("" + FolioComidaRapida.replace("'","`"), "UTF-8");
            data += "&" + "Totalfinal" + "=" + URLEncoder.encode("" + Totalfinal.replace("'","`"), "UTF-8");
            data += "&" + "TotalConDescuento" + "=" + URLEncoder.encode("" + TotalConDescuento.replace("'","`"), "UTF-8");
            data += "&" + "MedioPago" + "=" + URLEncoder.encode("" + MedioPago.replace("'","`"), "UTF-8");
            data += "&" + "costototalcomidafinal" + "=" + URLEncoder.encode("" + costototalcomidafinal.replace("'","`"), "UTF-8");

            data += "&" + "TotalDescuentoPropina" + "=" + URLEncoder.encode("" + TotalDescuentoPropina.replace("'","`"), "UTF-8");
            data += "&" + "totalEfectivof" + "=" + URLEncoder.encode("" + totalEfectivof.replace("'","`"), "UTF-8");
            data += "&" + "totalCreditof" + "=" + URLEncoder.encode("" + totalCreditof.replace("'","`"), "UTF-8");
            data += "&" + "totalDebitof" + "=" + URLEncoder.encode("" + totalDebitof.replace("'","`"), "UTF-8");
            data += "&" + "totalAmericanExpressf" + "=" + URLEncoder.encode("" + totalAmericanExpressf.replace("'","`"), "UTF-8");
            data += "&" + "IDUsuarioAutorizaDescuento" + "=" + URLEncoder.encode("" + IDUsuarioAutorizaDescuento.replace("'","`"), "UTF-8");

            data += "&" + "NombreUsuarioActivaDescuento" + "=" + URLEncoder.encode("" + NombreUsuarioActivaDescuento.replace("'","`"), "UTF-8");

            data += "&" + "MotivoDescuentoGeneral" + "=" + URLEncoder.encode("" + MotivoDescuentoGeneral.replace("'","`"), "UTF-8");
            data += "&" + "DescuentoPorcentajeGeneral" + "=" + URLEncoder.encode("" + DescuentoPorcentajeGeneral.replace("'","`"), "UTF-8");
            data += "&" + "DescuentoDineroGeneral" + "=" + URLEncoder.encode("" + DescuentoDineroGeneral.replace("'","`"), "UTF-8");

            data += "&" + "jsonpagoconvinado" + "=" + URLEncoder.encode("" + jsonpagoconvinado.replace("'","`"), "UTF-8");






            data += "&" + "UUIDMesero" + "=" + URLEncoder.encode("" + UUIDMesero.replace("'","`"), "UTF-8");
            data += "&" + "deviceid" + "=" + URLEncoder.encode("" + deviceid.replace("'","`"), "UTF-8");


            // Fixed essumesa flag, plus a second, unreplaced copy of Totalfinal, which keeps this
            // body identical to the one the AsyncTask sends.
            data += "&" + "essumesa" + "=" + URLEncoder.encode("Si", "UTF-8");
            data += "&" + "Totalfinal" + "=" + URLEncoder.encode("" + Totalfinal, "UTF-8");
            data += "&" + "UUDIRestaurante" + "=" + URLEncoder.encode("" + UUDIRestaurante.replace("'","`"), "UTF-8");
            data += "&" + "Json" + "=" + URLEncoder.encode("" + Json, "UTF-8");
            data += "&" + "Mesa" + "=" + URLEncoder.encode("" + Mesa, "UTF-8");


            URL e = new URL(getResources().getString(R.string.urlserverAPP) + "/GuardandoPedidosComidaRapidaV1.php");
            HttpURLConnection con = (HttpURLConnection) e.openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.setDoOutput(true);
            // Connection waits up to 250 seconds; while it waits the whole bulk loop is blocked on
            // this one record.
            con.setConnectTimeout(250000);
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            wr.writeBytes(data);
            wr.flush();
            wr.close();

            // The first call sends the request; the second call only reads the stored status.
            con.getResponseCode();
            InputStream inputStream;

            int status = con.getResponseCode();

            // Non-200 replies are read from the error stream. Their content is discarded, because
            // the reply text does not affect the return value.
            if (status != HttpURLConnection.HTTP_OK) {
                inputStream = con.getErrorStream();
            } else {
                inputStream = con.getInputStream();
            }
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(inputStream));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();


        }catch (Exception e){

            // Returning here skips the delete, so the record stays in the table and the bulk loop
            // stops.
            return false;
        }

        try {

            final AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null, R.string.Bdversion);
            final SQLiteDatabase bd = admin.getWritableDatabase();

            // Reached only after the reply was read without an exception. All rows with this Fecha
            // and this finalJson are removed.
            bd.delete("RegistroComidaRapida","Fecha=? and finalJson=?", new String[]{fecharegistro, Json});

        }catch (Exception o){

        }

        // True means the request completed without an exception; it does not show whether the
        // server accepted the record.
        return true;

    }

}
