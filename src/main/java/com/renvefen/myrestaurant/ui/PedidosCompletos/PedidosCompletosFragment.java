/*
 * Shows the completed orders for the current restaurant as a swipeable list and prints receipts
 * and a closed-accounts summary on a Bluetooth printer. onResume, and reloadvista after a
 * cancellation, start BuscarOrdenesComidaRapida. Its JSON reply goes to llenarArrcomidarapida,
 * which builds BeanSessionGeneral rows for the llenarlistacomidarapida adapter, a running total
 * for the header, and the seven-field rows in arrImpresionCuenta that ImprimeCuentasCerradas later
 * sorts and prints. Row buttons start AsyncTasks that post form data to the server, and the print
 * tasks pass selected reply fields to conectaraimpresora. All print paths share the socket, its
 * output stream and the impresoraconectada flag, which onResume opens and onPause closes.
 */
package com.renvefen.myrestaurant.ui.PedidosCompletos;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.renvefen.myrestaurant.Impresora.PrintBitmap;
import com.renvefen.myrestaurant.Imprimir.ImprimirRegistros;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.ui.Pedidos.ImprimirCuentaTotal;
import com.renvefen.myrestaurant.ui.Pedidos.PedidosViewModel;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONArray;

/**
 * The inner classes are non-static, so the adapters and AsyncTasks read this fragment's fields
 * directly: root, UUIDEmpleado, UUISRestaurnate, the socket and its stream. Each of those must be
 * set before a row action or a task runs.
 */
public class PedidosCompletosFragment extends Fragment {
    private PedidosViewModel galleryViewModel;
    llenarlista listaadapter;
    /**
     * Rebuilt on every llenarArrcomidarapida call over the new listas, so the list never keeps
     * rows from an earlier reply.
     */
    llenarlistacomidarapida listaadaptercomidarapida;
    /**
     * The ListView with id listamesas. Every reload replaces its adapter instead of updating the
     * old one.
     */
    ListView listviewrisk;
    /**
     * The inflated layout. It is the Context for dialogs and toasts, and root.post uses it to
     * bring worker-thread results back to the screen's thread.
     */
    View root;
    //Bluetooth
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Resolved from direccionDispositivo just before each connect, so a printer changed in the
     * Session is picked up on the next connect.
     */
    private BluetoothDevice dispositivoBluetooth;
    /**
     * The shared RFCOMM socket. Every connect attempt replaces it, onPause closes it, and the fast
     * print paths check isConnected before writing. After onPause the field stays non-null but the
     * socket reports not connected.
     */
    private BluetoothSocket bluetoothSocket;
    /**
     * The service record UUID passed to createRfcommSocketToServiceRecord by every connect in this
     * class.
     */
    private UUID aplicacionUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    Timer tdatos;
    /**
     * The mode argument for PrintBitmap.POS_PrintBMP when imprimirtiket prints the logo.
     */
    private static final int MODE_PRINT_IMG = 0x00;
    /**
     * The width argument for PrintBitmap.POS_PrintBMP. The converted logo bytes are written
     * unchanged.
     */
    private final int ANCHO_IMG_58_MM = 384;
    private InputStream inputStream;
    /**
     * Taken from bluetoothSocket after each successful connect. Every print method writes here, so
     * it must always belong to the current socket. A connect replaces both together.
     */
    private OutputStream outputStream;
    private Thread hiloComunicacion;
    private byte[] bufferLectura;
    private int bufferLecturaPosicion;
    /*
     * Datos personales para enviar la informacion
     * */
    int numeroempleadosdoble=0;
    int numeroempleadosimple=0;
    /**
     * The rows behind the list. It is replaced by a new list on every reply, so old and new rows
     * never mix.
     */
    ArrayList<BeanSessionGeneral> listas = new ArrayList();
    /**
     * Read from the Session in onCreateView.
     */
    String Idusuario = "";
    /**
     * From the Session. It is sent as the user id in the list request and as the waiter id in
     * every row action, whatever waiter the row itself names.
     */
    String UUIDEmpleado = "";
    /**
     * The printer address from Session.getDireccionImpresora. The strings "", "null", "Null" and
     * "NULL" all count as no printer chosen, and the code shows a toast instead of connecting.
     */
    String direccionDispositivo="";

    int paginaactiva=1;
    /**
     * The last raw list reply, stored as received before parsing.
     */
    String Jsonempleados;
    /**
     * Time of the latest ACTION_DOWN on any row. This one field is shared by all row listeners,
     * and each listener reads it on release to measure how long the press lasted.
     */
    long iniciox=0;
    /**
     * The press-length limit in milliseconds: a release sooner than 100 ms after the press counts
     * as a tap.
     */
    private int CLICK_ACTION_THRESHHOLD = 100;
    /**
     * The row last slid by a swipe. Pressing a different row animates this one back to x 0 over
     * 2000 ms, so at most one row is left open.
     */
    View vistaanterior=null;
    /**
     * Per-order rows for the closed-accounts report, each a String[7] filled by
     * llenarArrcomidarapida and sorted in place by ImprimeCuentasCerradas.
     */
    List<String[]> arrImpresionCuenta = new ArrayList<>();
    /**
     * Holds "Si" or "No". It becomes "Si" after a connect succeeds, and "No" when a connect fails
     * or a print path finds the socket disconnected. conectaraimpresora and ImprimeCuentasCerradas
     * use it to choose between reusing the socket and reconnecting.
     */
    String impresoraconectada ="No";
    /**
     * "Si" here, from the login table, makes the closed-accounts report print a tip of 0 for every
     * order.
     */
    String ComidaRapida = "";
    /**
     * The restaurant id from the login table, sent with the list request and with BuscarDatos.
     */
    String UUISRestaurnate = "";
    /**
     * Set to 1 when the login table's ActivarQr column is "Si". Only BuscandodatosImpresora passes
     * it as the QR flag to the receipt printer.
     */
    int ActivarQr = 0;

    /**
     * Sum of the subtotals of the non-cancelled orders in the last reply, shown formatted as the
     * screen total.
     */
    Double cantidadtotal = 0.0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        galleryViewModel = ViewModelProviders.of(this).get(PedidosViewModel.class);
        root = inflater.inflate(R.layout.fragment_pedidoscompletos, container, false);
        // The application object is cast to Session. This needs an attached activity, which is
        // true during onCreateView.
        Idusuario = ((Session)getActivity().getApplicationContext()).getIDusuario();
        UUIDEmpleado = ((Session)getActivity().getApplicationContext()).getUUIDEmpleado();
        listviewrisk = (ListView)root.findViewById(R.id.listamesas);
        // Without this call onCreateOptionsMenu is never invoked, and the print-summary item would
        // not appear.
        setHasOptionsMenu(true);

        try {
            // Opens the local database. Any failure in this block is swallowed and leaves
            // UUISRestaurnate, ComidaRapida and ActivarQr at "", "" and 0.
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(root.getContext(), "oriyarommisrestaurantes", null,   R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            // Only the first login row is read. Columns come back in the order of this SELECT, so
            // indices 0 to 3 below follow it.
            Cursor fila2 = bd.rawQuery("select UUIDRestaurante,UUIDEmpleado,ComidaRapida,ActivarQr from login",null);
            if (fila2.moveToFirst()) {
                UUISRestaurnate = fila2.getString(0).trim();
                Log.e("Puntoblando",fila2.getString(3).trim().toString());
                ComidaRapida = fila2.getString(2).trim();
                // Exact match after trimming: "Si" turns the QR on, any other value leaves
                // ActivarQr at 0.
                if(fila2.getString(3).trim().equals("Si")){
                    ActivarQr = 1;
                }
            }
            bd.close();
        }catch (Exception e){

        }
        try{
            // Builds the date label. Today's date is formatted as day-month-year, split on "-",
            // and the month number chooses a Spanish month name.
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String fecha2 = sdf2.format(new Date());
            Log.e("alcon",fecha2);
            String[] Meses  = {"Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
            String[] fechadiv = fecha2.split("-");
            Log.e("alcon",""+fechadiv.length);
            // A month part "03" parses to 3 and selects Meses[2], "Marzo". The three parts are
            // joined with no separator, so the label reads day, month name and year run together.
            String Fechastr = fechadiv[0]+""+Meses[Integer.parseInt(fechadiv[1])-1]+""+fechadiv[2];
            TextView textomesero2= root.findViewById(R.id.fechadelista);
            textomesero2.setText(Fechastr);
        }catch (Exception e){

        }

        return root;
    }
    /**
     * Checks that the session still has a restaurant, then reloads the list. CancelandoCuanta
     * calls this after a cancellation so the new status shows.
     */
    public void reloadvista(){
        try{
            // An empty restaurant id in the Session means the session ended, and the dialog's
            // button finishes the hosting activity. The reload below starts either way.
            if(((Session)getActivity().getApplicationContext()).getUUIDRestaurante().equals("")){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Session ha finalizado")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                getActivity().finish();


                            }
                        }).show();
            }
        }catch (Exception e2){

        }
        Log.e("totales","cantidadtotaltemp ");
        try{
            paginaactiva =1;

            // The task's onPreExecute shows this dialog and its onPostExecute dismisses it, even
            // when the request failed.
            ProgressDialog progress = new ProgressDialog(root.getContext());
            progress.setMessage("Buscando Datos");
            new PedidosCompletosFragment.BuscarOrdenesComidaRapida(""+UUIDEmpleado, progress).execute();

        }catch (Exception e3){
        }
    }

    /**
     * Parses the list reply, resets all derived state and installs a new adapter. Expected shape:
     * a JSON array whose element 0 is "Si" and whose element 1 is an array of rows, each row an
     * array of at least 23 values.
     */
    public void llenarArrcomidarapida(String json){
        Jsonempleados = json;
        // Every derived value is reset before parsing. A reply that fails partway leaves only the
        // rows read before the failure, never rows from an earlier load.
        numeroempleadosdoble=0;
        numeroempleadosimple=0;
        listas = new ArrayList();
        arrImpresionCuenta = new ArrayList<>();
        cantidadtotal = 0.0;
        try {
            JSONArray temext = new JSONArray(json);
            Log.e("jaguar",json);

            // Any flag other than "Si" skips the rows entirely, leaving an empty list and a total
            // of 0.
            if(temext.get(0).toString().equals("Si")){
                JSONArray temint1 = new JSONArray(temext.get(1).toString());
                Log.e("jaguar","numeroMesa::");
                for (int y=0;y<temint1.length();y++){
                    // Each row is read from its string form. A row with fewer than 23 entries
                    // makes get throw, which ends the whole loop but keeps the rows already added.
                    JSONArray temint2 = new JSONArray(temint1.get(y).toString());

                    // Keeps the seven fields the report needs. The report reads them by position:
                    // 0 payment method from index 14, 1 table from 12, 2 close date-time from 9, 3
                    // tip from 20, 4 subtotal from 10, 5 status from 8 and 6 comanda from 22.
                    arrImpresionCuenta.add(new String[] {temint2.get(14).toString(), temint2.get(12).toString(), temint2.get(9).toString(),
                            temint2.get(20).toString(), temint2.get(10).toString(), temint2.get(8).toString(),
                            temint2.get(22).toString()});

                    Log.e("totales","cantidadtotaltemp "+temint2);
                    try{
                        // Cancelled orders stay in the list but not in the total. A non-numeric
                        // subtotal is skipped without stopping the row.
                        if( temint2.get(8).toString().equals("Cancelado")==false){
                            // Example: rows with subtotals 120 and 80 plus a cancelled row of 50
                            // give cantidadtotal 200.0.
                            cantidadtotal = cantidadtotal + Double.parseDouble(temint2.get(10).toString());
                        }

                    }catch (Exception r){

                    }
                    // The bean receives all 23 values in index order 0 to 22. Its getters, such as
                    // getFolioPago, getTotalFinal, getFechaCierre and getEstatusPedido, are what
                    // the adapters read.
                    BeanSessionGeneral bmesa = new BeanSessionGeneral(temint2.get(0).toString(),
                            temint2.get(1).toString(), temint2.get(2).toString(),temint2.get(3).toString(),
                            temint2.get(4).toString(), temint2.get(5).toString(),temint2.get(6).toString(),
                            temint2.get(7).toString(), temint2.get(8).toString(),temint2.get(9).toString(),
                            temint2.get(10).toString(), temint2.get(11).toString(),temint2.get(12).toString(),
                            temint2.get(13).toString(), temint2.get(14).toString(),temint2.get(15).toString(),
                            temint2.get(16).toString(),temint2.get(17).toString(), temint2.get(18).toString(),
                            temint2.get(19).toString(),temint2.get(20).toString(), temint2.get(21).toString(),
                            temint2.get(22).toString()
                    );
                    listas.add(bmesa);
                }
                Log.e("jaguar","Error::"+listas.size());
            }


        }catch (Exception e){
            try{
                Log.e("tortuga","Error::"+e.toString());
            }catch (Exception e3){

            }
        }
        try{
            /*los totales de las mesas cerradas*/
            Log.e("totales","cantidadtotal"+cantidadtotal);
            try{
                // The es-MX currency format shows the total with a currency sign and two decimals.
                // A failure here only leaves the label's previous text.
                Locale locale = new Locale("es","MX");
                NumberFormat formatoMoneda = NumberFormat.getCurrencyInstance(locale);

                String Descuentoformat = formatoMoneda.format(Double.parseDouble(""+cantidadtotal));
                TextView totalpreciocuenta  = (TextView)root.findViewById(R.id.preciottotalcomidamesa);
                totalpreciocuenta.setText(Descuentoformat);
            }catch (Exception e){

            }
            /*llenado completo del lista*/
            listaadaptercomidarapida = new PedidosCompletosFragment.llenarlistacomidarapida(listas,root.getContext());
            listaadaptercomidarapida.getCount();
            listviewrisk.setAdapter(listaadaptercomidarapida);
        }catch (Exception e){
            Log.e("",e.toString());
        }

    }

    /**
     * Prints one receipt by calling ImprimirRegistros.imprimircuentaformato5 with the seven values
     * unchanged, plus the socket, the stream and the QR flag. If impresoraconectada is "Si" it
     * prints at once while the socket is still connected and reconnects otherwise. If the flag is
     * "No" it always connects first. Nothing happens unless the Session's ActivarImpresoraPersonal
     * is "Si".
     */
    private void conectaraimpresora(final String o, final String toString, final String toString1, final String s, final String toString2, final String urlqr, final int qrticket, final String metodopago) {
        // Fast path: an earlier connect succeeded, but onPause may have closed the socket since,
        // so isConnected is checked again inside.
        if(impresoraconectada.equals("Si")){
            if(((Session)getActivity().getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {
                Log.e("direccionDispositivo","direccionDispositivo::"+direccionDispositivo);
                // This check reads the address cached in the field, not a fresh value from the
                // Session.
                if(direccionDispositivo.equals("") || direccionDispositivo.equals("null")|| direccionDispositivo.equals("Null")|| direccionDispositivo.equals("NULL")|| direccionDispositivo.equals(null)){
                    Toast.makeText(root.getContext(),"Impresora no Seleccionada",Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        // The check and the print are queued on the UI thread. The caller,
                        // onPostExecute, already runs there, so this only defers the work.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bluetoothSocket != null && bluetoothSocket.isConnected()){
                                    new ImprimirRegistros().imprimircuentaformato5(o, toString, toString1, s, toString2, bluetoothSocket, outputStream, getActivity().getApplicationContext(),urlqr,qrticket, metodopago);
                                }else{
                                    // The socket is gone, so the flag is cleared and the address
                                    // is read again from the Session before reconnecting. A
                                    // printer changed in the meantime is therefore used.
                                    impresoraconectada = "No";
                                    try {
                                        if (((Session) getActivity().getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {

                                            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                            direccionDispositivo= ((Session)getActivity().getApplicationContext()).getDireccionImpresora();
                                            Log.e("direccionDispositivo","direccionDispositivo::"+direccionDispositivo);
                                            if(direccionDispositivo.equals("") || direccionDispositivo.equals("null")|| direccionDispositivo.equals("Null")|| direccionDispositivo.equals("NULL")|| direccionDispositivo.equals(null)){
                                                Toast.makeText(root.getContext(),"Impresora no Seleccionada",Toast.LENGTH_SHORT).show();
                                            }else {
                                                dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);
                                                // connect() blocks until the printer answers, so it runs off the screen's thread;
                                                // its results go through root.post, which runs nothing once the screen's view is gone
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                try {
                                                    // A new socket replaces the field. The print below
                                                    // uses this socket's stream, not the one the closed
                                                    // socket had.
                                                    bluetoothSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);

                                                    bluetoothSocket.connect();
                                                    outputStream = bluetoothSocket.getOutputStream();
                                                    inputStream = bluetoothSocket.getInputStream();

                                                    root.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The flag is set only after connect succeeds, so
                                                            // the next call can take the fast path.
                                                            impresoraconectada = "Si";
                                                            new ImprimirRegistros().imprimircuentaformato5(o, toString, toString1, s, toString2, bluetoothSocket, outputStream, getActivity().getApplicationContext(),urlqr,qrticket, metodopago);
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    // On failure the flag stays "No" and the user sees a
                                                    // toast. No print is attempted, and the next call
                                                    // tries to connect again.
                                                    root.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            impresoraconectada = "No";
                                                            Toast.makeText(root.getContext(), "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                    e.printStackTrace();
                                                }
                                                    }
                                                }).start();
                                            }
                                        }
                                    }catch (Exception e3){

                                    }

                                }
                            }
                        });
                    } catch (Exception e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(root.getContext(), "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        }else{
            // Path with no known connection: reads the address from the Session and connects
            // before printing. When a personal printer is not enabled, this does nothing.
            try {
                if (((Session) getActivity().getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {

                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    direccionDispositivo = ((Session) getActivity().getApplicationContext()).getDireccionImpresora();
                    Log.e("direccionDispositivo", "direccionDispositivo::" + direccionDispositivo);
                    if (direccionDispositivo.equals("") || direccionDispositivo.equals("null") || direccionDispositivo.equals("Null") || direccionDispositivo.equals("NULL") || direccionDispositivo.equals(null)) {
                        Toast.makeText(root.getContext(), "Impresora no Seleccionada", Toast.LENGTH_SHORT).show();
                    } else {
                        // getRemoteDevice runs on the screen's thread. Only the blocking connect
                        // goes to the worker.
                        dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);
                        // connect() blocks until the printer answers, so it runs off the screen's thread;
                        // its results go through root.post, which runs nothing once the screen's view is gone
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                        try {
                            bluetoothSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);

                            bluetoothSocket.connect();
                            outputStream = bluetoothSocket.getOutputStream();
                            inputStream = bluetoothSocket.getInputStream();

                            root.post(new Runnable() {
                                @Override
                                public void run() {
                                    impresoraconectada = "Si";
                                    new ImprimirRegistros().imprimircuentaformato5(o, toString, toString1, s, toString2, bluetoothSocket, outputStream, getActivity().getApplicationContext(), urlqr, qrticket, metodopago);
                                }
                            });
                        } catch (Exception e3) {
                            root.post(new Runnable() {
                                @Override
                                public void run() {
                                    impresoraconectada = "No";
                                    Toast.makeText(root.getContext(), "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                }
                            });
                            e3.printStackTrace();
                        }
                            }
                        }).start();
                    }
                }
            }catch (Exception e2){

            }
        }

    }

    /**
     * Reorders a year-month-day string to day-month-year. Input that does not parse is logged and
     * returns null.
     */
    private static String cambiarFormatoFecha(String fecha) {
        SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd"); // Formato de entrada YYYY-MM-DD
        SimpleDateFormat formatoSalida = new SimpleDateFormat("dd-MM-yyyy"); // Formato de salida DD-MM-YYYY

        try {
            Date fechaDate = formatoEntrada.parse(fecha); // Parsear la fecha de entrada a un objeto Date
            String fechaFormateada = formatoSalida.format(fechaDate); // Formatear la fecha de salida
            return fechaFormateada;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Adapter for the pedidos_completos_item row layout. Each row shows table, tip percentage,
     * time, payment method and invoice data, plus reprint, cancel and account buttons revealed by
     * a left swipe.
     */
    public class llenarlista extends BaseAdapter {
        List<BeanSessionGeneral> items;
        Context context;
        public llenarlista(List<BeanSessionGeneral> items, Context context){
            this.items = items;
            this.context= context;
        }
        public int getCount() {
            return  items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Ignores convertView and inflates a new row on every call, so the final carta captured by
         * the listeners always belongs to this position.
         */
        public View getView(final int position, View convertView, ViewGroup parent){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi  = inflater.inflate(R.layout.pedidos_completos_item, null);
            ViewGroup viw = vi.findViewById(R.id.idbagronpedidoscompletos);
            viw.setBackgroundColor(Color.rgb(235, 235, 235));
            final BeanSessionGeneral carta = items.get(position);

            // Rows without a payment folio get neither the cancel nor the reprint button. The
            // click handlers check the same condition again.
            if(carta.getFolioPago().equals("")){

                Button eliminar = (Button)vi.findViewById(R.id.cancelarpago);
                eliminar.setVisibility(View.GONE);
            }
            if(carta.getFolioPago().equals("")){
                Button eliminar = (Button)vi.findViewById(R.id.impresionpago);
                eliminar.setVisibility(View.GONE);
            }
            Button vojiestar = (Button)vi.findViewById(R.id.impresionpago);
            vojiestar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming records "reimprecion" as the Session's NetPay operation. Nothing
                    // is printed from this fragment.
                    if(carta.getFolioPago().equals("")){

                    }else{
                        try{

                            SweetAlertDialog alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                            alertDialog.setTitleText("¿Desea Imprimir el Ticket?");
                            alertDialog.setContentText("");
                            alertDialog.setConfirmText("Si");
                            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    try{

                                        ((Session)getActivity().getApplicationContext()).setOperacionNetPay("reimprecion");
                                    }catch (Exception e5){

                                    }
                                }}

                            );
                            alertDialog.setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }

                            });
                            alertDialog.show();

                        } catch (Exception e4) {

                        }
                    }


                }
            });
            Button vojioestar2 = (Button)vi.findViewById(R.id.cancelarpago);
            vojioestar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(carta.getFolioPago().equals("")){

                    }else{
                        // The cancel button hides itself as soon as it is tapped, before the user
                        // answers. It stays hidden even after No, until the row is drawn again.
                        view.setVisibility(View.GONE);
                        try{
                            SweetAlertDialog alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                            alertDialog.setTitleText("¿Desea Cancelar el Pago?");
                            alertDialog.setContentText("");
                            alertDialog.setConfirmText("Si");
                            // Confirming records "Cancelacion" as the Session's NetPay operation.
                            // Nothing is sent from here.
                            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    try{

                                        ((Session)getActivity().getApplicationContext()).setOperacionNetPay("Cancelacion");
                                    }catch (Exception e5){

                                    }
                                }}

                            );
                            alertDialog.setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }

                            });
                            alertDialog.show();

                        } catch (Exception e4) {

                        }
                    }
                }
            });

            Button imprimirda = (Button)vi.findViewById(R.id.editarempleados);
            imprimirda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens ImprimirCuentaTotal for this order with request code 925. The waiter
                    // id sent is the logged-in employee, and TotalFinal is read straight from the
                    // bean's field.
                    Intent cerr = new Intent(root.getContext(), ImprimirCuentaTotal.class);
                    cerr.putExtra("UUIDMesa",carta.getUUIDMesa());
                    cerr.putExtra("UUIDMesero",UUIDEmpleado);
                    cerr.putExtra("UUIDRestaurante",carta.getUUIDRestaurante());
                    cerr.putExtra("UUIDPadidoGeneral",carta.getUUIDPedidoGeneral());
                    cerr.putExtra("costototalcomidafinal",carta.TotalFinal);
                    cerr.putExtra("TipoRegistro","");
                    startActivityForResult(cerr,925);
                }
            });

            final TextView nombreempleados=(TextView)vi.findViewById(R.id.nombremesacompletas);
            nombreempleados.setText("Mesa "+carta.getNumeroMesa());

            final TextView txvpropinapedidosterminados=(TextView)vi.findViewById(R.id.txvpropinapedidosterminados);
            // Both the text "null" and an empty tip percentage show as 0%. Any other value gets a
            // percent sign appended.
            if(carta.getPropinaPorcentaje().equals("null") || carta.getPropinaPorcentaje().equals("")){
                txvpropinapedidosterminados.setText("0%");
            }else{
                txvpropinapedidosterminados.setText(carta.getPropinaPorcentaje()+"%");
            }

            try{
                // The closing value is split on spaces, and only its second part, the time, is
                // shown. A value with no space throws here and leaves the layout's default text.
                String[] numeros = (""+carta.getFechaCierre()).split(" ");
                String part1 = numeros[1];
                TextView agentes = (TextView)vi.findViewById(R.id.pedidosterminadosfecha);
                agentes.setText(""+part1);

            }catch (Exception e){

            }

            TextView methpa = (TextView)vi.findViewById(R.id.txvmetpag);
            methpa.setText(""+carta.getMetodoPago());

            TextView factura = (TextView)vi.findViewById(R.id.txvfactpag);
            factura.setText(""+carta.getFactura());

            // Only an invoice value of exactly "Factura Solicitada" shows the billing block. Each
            // of its three fields opens CambioFactura to edit that field, starting from the
            // current text.
            if(carta.getFactura().equals("Factura Solicitada")){
                ViewGroup contenedortipofacturas = (ViewGroup)vi.findViewById(R.id.contenedortipofacturapedidoscerrados);
                contenedortipofacturas.setVisibility(View.VISIBLE);

                ViewGroup hioduy= (ViewGroup)vi.findViewById(R.id.contenedorsifactura);
                hioduy.setVisibility(View.VISIBLE);

                TextView metpag = (TextView)vi.findViewById(R.id.rsmethpago);
                metpag.setText(""+carta.getRS());
                metpag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NumeroCampo tells CambioFactura which field to edit: "1" here, "2" for
                        // the RFC and "3" for the email below.
                        Intent valorint1 = new Intent(root.getContext(), CambioFactura.class);
                        valorint1.putExtra("NombreTitulo","");
                        valorint1.putExtra("UUIDPedidoGeneral",carta.getUUIDPedidoGeneral());
                        valorint1.putExtra("NumeroCampo","1");
                        valorint1.putExtra("Texto",""+carta.getRS());
                        startActivity(valorint1);
                    }
                });
                TextView rfcmet = (TextView)vi.findViewById(R.id.rfcmethpago);
                rfcmet.setText(""+carta.getRFC());
                rfcmet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent valorint1 = new Intent(root.getContext(), CambioFactura.class);
                        valorint1.putExtra("NombreTitulo","");
                        valorint1.putExtra("UUIDPedidoGeneral",carta.getUUIDPedidoGeneral());
                        valorint1.putExtra("NumeroCampo","2");
                        valorint1.putExtra("Texto",""+carta.getRFC());
                        startActivity(valorint1);
                    }
                });
                TextView corrmeth = (TextView)vi.findViewById(R.id.correomethpago);
                corrmeth.setText(""+carta.getCorreo());
                corrmeth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent valorint1 = new Intent(root.getContext(), CambioFactura.class);
                        valorint1.putExtra("NombreTitulo","Correo");
                        valorint1.putExtra("UUIDPedidoGeneral",carta.getUUIDPedidoGeneral());
                        valorint1.putExtra("NumeroCampo","3");
                        valorint1.putExtra("Texto",""+carta.getCorreo());
                        startActivity(valorint1);
                    }
                });
            }



            // Captured so the touch handler can measure the three buttons of this same row.
            final View kilfai = vi;
            viw.setOnTouchListener(
                    new View.OnTouchListener() {
                        // Per-row gesture state: press x, press y, and whether this gesture has
                        // already snapped the row. Each row view gets its own listener instance,
                        // so rows do not share it.
                        int iniciop=0,inicioo=0;
                        boolean regresofin = true;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int x = (int)event.getX();
                            int y = (int)event.getY();
                            int sumx = 0;
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    Log.i("Garraloca", "touched down");
                                    Log.i("Garraloca", "moving down: ("+x+")");
                                    // Records the press time and position. Any other row left slid
                                    // open animates back to x 0 over two seconds.
                                    iniciox = System.currentTimeMillis();
                                    iniciop = x;
                                    inicioo = y;
                                    regresofin = true;
                                    if(vistaanterior != null && vistaanterior != v){
                                        vistaanterior.animate().x(0).setDuration(2000).start();
                                    }
                                    break;
                                }
                                case MotionEvent.ACTION_MOVE:{
                                    Log.i("Garraloca", "moving: ("+x+", "+y+")");
                                    sumx=sumx+x;
                                    try{
                                        Log.e("touchclas","ACTION_MOVE");
                                        int regresoca,regresocay;
                                        regresocay = inicioo-y;
                                        // regresoca is press x minus current x, so a positive
                                        // value means the finger moved left. Example: press at 300
                                        // and now at 240 gives 60, more than 50, and the row
                                        // slides left; now at 360 gives -60 and the row snaps back
                                        // to 0.
                                        regresoca = iniciop-x;
                                        Log.e("touchclas","Traslate:"+regresoca);
                                        // regresofin allows one snap per gesture. More than 200 px
                                        // of vertical travel blocks the snap, so scrolling the
                                        // list does not slide rows.
                                        if(regresoca<=-50 && Math.abs(regresocay)<=200 && regresofin){

                                            Log.i("Garraloca","cancel menor: ("+sumx+")");

                                            int valorrecorrido =  0;
                                            v.animate().x(valorrecorrido).setDuration(0).start();
                                            vistaanterior = v;
                                            regresofin = false;
                                        }else{
                                            if(regresoca>50 && Math.abs(regresocay)<=200 && regresofin) {

                                                // The slide distance is the sum of the three button
                                                // widths. Buttons of 120 px each put the row at x
                                                // -360 and expose all three.
                                                int valorrecorrido =((Button)kilfai.findViewById(R.id.editarempleados)).getWidth()+((Button)kilfai.findViewById(R.id.cancelarpago)).getWidth()+((Button)kilfai.findViewById(R.id.impresionpago)).getWidth();
                                                Log.e("golondrina","valorrecorrido:"+valorrecorrido);
                                                v.animate().x(-valorrecorrido).setDuration(0).start();
                                                vistaanterior = v;

                                                regresofin = false;
                                            }
                                        }

                                    }catch (Exception e3){

                                    }
                                    break;
                                }
                                case MotionEvent.ACTION_UP:{
                                    try{

                                        int regresoca,regresocay;
                                        regresoca = iniciop-x;
                                        regresocay = inicioo-y;
                                        // A release within 250 px vertically of the press and
                                        // under CLICK_ACTION_THRESHHOLD after it counts as a tap
                                        // and opens the order detail.
                                        if(Math.abs(sumx)<=5 && Math.abs(regresocay)<=250){
                                            if (System.currentTimeMillis() - iniciox < CLICK_ACTION_THRESHHOLD) {
                                                clickevent();
                                            }
                                        }else{
                                            if(Math.abs(sumx)>6 && Math.abs(regresocay)<=250){

                                                if(sumx<=-6){
                                                    Log.i("Garraloca","cancel menor: ("+sumx+")");
                                                    v.animate().x(0).setDuration(0).start();
                                                    vistaanterior = v;
                                                }else{
                                                    if(sumx>=6){
                                                        Log.i("Garraloca","cancel mayor: ("+sumx+")");
                                                        int valorrecorrido =((Button)kilfai.findViewById(R.id.editarempleados)).getWidth()+((Button)kilfai.findViewById(R.id.cancelarpago)).getWidth()+((Button)kilfai.findViewById(R.id.impresionpago)).getWidth();
                                                        Log.e("golondrina","valorrecorrido:"+valorrecorrido);
                                                        v.animate().x(-valorrecorrido).setDuration(0).start();
                                                        vistaanterior = v;
                                                    }
                                                }
                                            }
                                        }


                                    }catch (Exception e2){
                                    }
                                    break;
                                }
                                // On cancel, horizontal distance decides. Within 5 px and quick is
                                // a tap. More than 6 px to the right snaps the row back, and more
                                // than 6 px to the left reveals the buttons.
                                case MotionEvent.ACTION_CANCEL:{
                                    Log.i("Garraloca","ACTION_CANCEL");
                                    try{

                                        int regresoca,regresocay;
                                        regresoca = iniciop-x;
                                        regresocay = inicioo-y;
                                        Log.i("Garraloca","cancel: ("+regresoca+""+regresocay+")");
                                        if(Math.abs(regresoca)<=5 && Math.abs(regresocay)<=250){
                                            if ((System.currentTimeMillis() - iniciox) < CLICK_ACTION_THRESHHOLD) {
                                                clickevent();
                                            }
                                        }
                                        if(Math.abs(regresoca)>6 && Math.abs(regresocay)<=250){
                                            if(regresoca<=-6){
                                                v.animate().x(0).setDuration(0).start();
                                                vistaanterior = v;
                                            }else{
                                                if(regresoca>=6){
                                                    Log.i("Garraloca","cancel mayor: ("+regresoca+")");
                                                    int valorrecorrido =((Button)kilfai.findViewById(R.id.editarempleados)).getWidth()+((Button)kilfai.findViewById(R.id.cancelarpago)).getWidth()+((Button)kilfai.findViewById(R.id.impresionpago)).getWidth();
                                                    Log.e("golondrina","valorrecorrido:"+valorrecorrido);
                                                    v.animate().x(-valorrecorrido).setDuration(0).start();
                                                    vistaanterior = v;
                                                }
                                            }
                                        }

                                    }catch (Exception e3){

                                    }
                                    break;
                                }
                                case MotionEvent.ACTION_BUTTON_PRESS:{
                                    Log.i("Garraloca","ACTION_BUTTON_PRESS");
                                    break;
                                }
                            }
                            // Returning true consumes every event, so the row's own click handling
                            // never runs and taps reach only clickevent.
                            return true;
                        }

                        // Opens MostarPedidosNuevoCompleto for this order with request code 345.
                        // The folio goes as comanda, and UUID and PlatillosJson are sent empty.
                        public void clickevent() {
                            Intent rt = new Intent(root.getContext(), MostarPedidosNuevoCompleto.class);
                            rt.putExtra("UUID","");
                            rt.putExtra("UUIDMesa",carta.getUUIDMesa());
                            rt.putExtra("UUIDMesero",carta.getUUIDMesero());
                            rt.putExtra("UUIDRestaurante",carta.getUUIDRestaurante());
                            rt.putExtra("UUIDPadidoGeneral",carta.getUUIDPedidoGeneral());
                            rt.putExtra("UUIDPedido",carta.getUUIDPedido());
                            rt.putExtra("NoMesa",carta.getNumeroMesa());
                            rt.putExtra("comanda",carta.getFolioPago());
                            rt.putExtra("PlatillosJson","");
                            Log.e("Lechuza","uuidpedidogeneral::"+carta.getUUIDPedidoGeneral());
                            startActivityForResult(rt, 345);
                        }
                    }
            );
            return  vi;
        }
    }

    /**
     * Fetches one order's full account and prints each row flagged for printing, with the QR flag
     * taken from ActivarQr. The reply is parsed on the UI thread in onPostExecute.
     */
    public class BuscandodatosImpresora extends AsyncTask<String,String,String> {
        String UUIDMesa="";
        String UUIDMesero ="";
        String UUIDRestaurante ="";
        String UUIDPadidoGeneral="";
        ProgressDialog dialogoslocos;

        public BuscandodatosImpresora(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.dialogoslocos = dialogoslocos;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringBuffer response= new StringBuffer();
            try {
                Log.e("canario","entre");
                // Each value has single quotes replaced by backticks, then is URL-encoded. The
                // pairs are joined with "&" into an application/x-www-form-urlencoded body, and
                // the keys are sent exactly as spelled.
                String data = URLEncoder.encode("UUIDMesa", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                        "&" +
                        URLEncoder.encode("UUIDMesero", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8")+
                        "&" +
                        URLEncoder.encode("UUIDRestaurante", "UTF-8") + "=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +"&"+
                        URLEncoder.encode("UUIDPadidoGeneral", "UTF-8") + "=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");

                // Posts to BuscarCuentaCompleta3.php under the base URL read from resources;
                // BuscandodatosImprimir uses the same endpoint.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+ "/BuscarCuentaCompleta3.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Connect timeout of 250 * 1000 ms, which is 250 seconds. No read timeout is set,
                // so reading waits for as long as the connection stays open.
                con.setConnectTimeout(250*1000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // getResponseCode sends the request. For a status other than 200 the body is read
                // from the error stream, so the server's text still reaches onPostExecute.
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(inputStream));
                String inputLine;
                // readLine drops line breaks, so a multi-line reply is joined into one string;
                // JSON parsing does not need them.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("canario",""+json);
                return json;

            }catch (Exception e){
                Log.e("canario","Error:enviarrespuesta:"+e.toString());
                // Any failure returns an empty string. The JSONArray constructor rejects it in
                // onPostExecute, so nothing prints.
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            Log.i("jamon","Inicio"+result);

            try {
                JSONArray tempprincipal = new JSONArray(result);
                // Expected reply: element 0 "Si" and element 1 an array of rows. Only rows whose
                // index 24 equals "1" are printed, one receipt per such row.
                if(tempprincipal.get(0).toString().equals("Si")){
                    JSONArray tempsecun = new JSONArray(tempprincipal.get(1).toString());
                    for(int i1=0;i1<tempsecun.length();i1++){
                        JSONArray objetotercero = new JSONArray(tempsecun.get(i1).toString());

                        // A row without index 24 throws to the outer catch and stops the loop. A
                        // flagged row missing a later index fails inside the inner try, is logged,
                        // and the loop goes on.
                        if(objetotercero.get(24).toString().equals("1")){
                            Log.e("Puntoblando","leng"+objetotercero.length());
                            try{
                                Log.e("Puntoblando","UUID:"+objetotercero.toString());
                                // The QR payload is a server URL carrying this order's general id.
                                // Whether a QR is printed depends on the flag passed next.
                                String valorqr = getResources().getString(R.string.urlserver) +"/restaurante1/PagoyDetalles.php?UUIDPedidogeneral="+UUIDPadidoGeneral;
                                // Passes fields 9, 6 and 8, then 18 and 19 joined by a space, then
                                // 25, the QR URL, the flag and 31, in that order.
                                // conectaraimpresora forwards them unchanged to
                                // imprimircuentaformato5.
                                conectaraimpresora(objetotercero.get(9).toString(),objetotercero.get(6).toString(),objetotercero.get(8).toString(),objetotercero.get(18).toString()+" "+objetotercero.get(19).toString(),
                                        objetotercero.get(25).toString(),valorqr,ActivarQr,objetotercero.get(31).toString());
                            }catch (Exception e5){
                                Log.e("Puntoblando",""+e5.toString());
                            }
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Same request and parsing as BuscandodatosImpresora, but the QR flag is always 0, so receipts
     * from this task never get the flag.
     */
    public class BuscandodatosImprimir extends AsyncTask<String,String,String> {
        String UUIDMesa="";
        String UUIDMesero ="";
        String UUIDRestaurante ="";
        String UUIDPadidoGeneral="";
        ProgressDialog dialogoslocos;

        public BuscandodatosImprimir(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.dialogoslocos = dialogoslocos;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringBuffer response= new StringBuffer();
            try {
                Log.e("canario","entre");
                String data = URLEncoder.encode("UUIDMesa", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                        "&" +
                        URLEncoder.encode("UUIDMesero", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8")+
                        "&" +
                        URLEncoder.encode("UUIDRestaurante", "UTF-8") + "=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +"&"+
                        URLEncoder.encode("UUIDPadidoGeneral", "UTF-8") + "=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");

                // Same endpoint and body as the other print task. Only the flag passed in
                // onPostExecute differs.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+ "/BuscarCuentaCompleta3.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250*1000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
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
                String json = response.toString();
                Log.e("canario",""+json);
                return json;

            }catch (Exception e){
                Log.e("canario","Error:enviarrespuesta:"+e.toString());
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            Log.i("jamon","Inicio"+result);

            try {
                JSONArray tempprincipal = new JSONArray(result);
                if(tempprincipal.get(0).toString().equals("Si")){
                    JSONArray tempsecun = new JSONArray(tempprincipal.get(1).toString());
                    for(int i1=0;i1<tempsecun.length();i1++){
                        JSONArray objetotercero = new JSONArray(tempsecun.get(i1).toString());

                        if(objetotercero.get(24).toString().equals("1")){
                            Log.e("Puntoblando","leng"+objetotercero.length());
                            try{

                                String valorqr = getResources().getString(R.string.urlserver) +"/restaurante1/PagoyDetalles.php?UUIDPedidogeneral="+UUIDPadidoGeneral;
                                // The 0 here, where the other task passes ActivarQr, is the only
                                // difference between the two print tasks.
                                conectaraimpresora(objetotercero.get(9).toString(),objetotercero.get(6).toString(),objetotercero.get(8).toString(),objetotercero.get(18).toString()+" "+objetotercero.get(19).toString(),
                                        objetotercero.get(25).toString(),valorqr,0,objetotercero.get(31).toString());
                            }catch (Exception e5){
                                Log.e("Puntoblando",""+e5.toString());
                            }
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Cancels a paid order by sending the entered password and reason with the order ids, then
     * reloads the list whatever the reply says.
     */
    public class CancelandoCuanta extends AsyncTask<String,String,String> {
        String UUIDMesa="";
        String UUIDMesero ="";
        String UUIDRestaurante ="";
        String UUIDPadidoGeneral="";
        String Password="";
        String MotivoCancelacion="";
        ProgressDialog dialogoslocos;

        public CancelandoCuanta(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, String Password, String MotivoCancelacion, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.Password = Password;
            this.MotivoCancelacion = MotivoCancelacion;
            this.dialogoslocos = dialogoslocos;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringBuffer response= new StringBuffer();
            try {
                Log.e("canario","entre");
                // The password goes under the key Contrasena and the restaurant under
                // UUDIRestaurante. Both are spelled this way here and must be kept as they are.
                String data = URLEncoder.encode("UUIDMesa", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                        "&" +
                        URLEncoder.encode("UUIDMesero", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8")+
                        "&" +
                        URLEncoder.encode("Contrasena", "UTF-8") + "=" + URLEncoder.encode("" + Password.replace("'", "`"), "UTF-8") +
                        "&" +
                        URLEncoder.encode("MotivoCancelacion", "UTF-8") + "=" + URLEncoder.encode("" + MotivoCancelacion.replace("'", "`"), "UTF-8") +"&"+
                        URLEncoder.encode("UUDIRestaurante", "UTF-8") + "=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +"&"+
                        URLEncoder.encode("UUIDPadidoGeneral", "UTF-8") + "=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");

                // Posts to CancelandoCuentaComidaRapida.php under the base URL from resources.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+ "/CancelandoCuentaComidaRapida.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250*1000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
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
                String json = response.toString();
                Log.e("canario",""+json);
                return json;

            }catch (Exception e){
                Log.e("canario","Error:enviarrespuesta:"+e.toString());
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // The reply is not inspected. reloadvista fetches the list again, so a cancellation
            // the server accepted shows up as Cancelado.
            reloadvista();
        }
    }

    /**
     * Posts the email typed in the invoice dialog, together with the order ids, to
     * Generayenvialinkfatura.php. The reply is only logged and the progress dialog dismissed, so
     * the user sees no result.
     */
    public class EnviandoDatosFactura extends AsyncTask<String,String,String> {
        String UUIDMesa="";
        String UUIDMesero ="";
        String UUIDRestaurante ="";
        String UUIDPadidoGeneral="";
        String email="";
        ProgressDialog dialogoslocos;

        public EnviandoDatosFactura(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, String email, ProgressDialog dialogoslocos) {
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDRestaurante = UUIDRestaurante;
            this.UUIDPadidoGeneral = UUIDPadidoGeneral;
            this.email = email;
            this.dialogoslocos = dialogoslocos;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringBuffer response= new StringBuffer();
            try {
                Log.e("canario","entre");
                // The email is sent as typed, with only single quotes replaced, and the restaurant
                // id goes under the key UUDIRestaurante.
                String data = URLEncoder.encode("UUIDMesa", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                        "&" +
                        URLEncoder.encode("UUIDMesero", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8")+
                        "&" +
                        URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode("" + email.replace("'", "`"), "UTF-8") +
                        "&" +
                        URLEncoder.encode("UUDIRestaurante", "UTF-8") + "=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +"&"+
                        URLEncoder.encode("UUIDPadidoGeneral", "UTF-8") + "=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");

                URL url = new URL(getResources().getString(R.string.urlserverAPP)+ "/Generayenvialinkfatura.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250*1000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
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
                String json = response.toString();
                Log.e("canario",""+json);
                return json;

            }catch (Exception e){
                Log.e("canario","Error:enviarrespuesta:"+e.toString());
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
        }
    }

    /**
     * Fetches ticket data for one order and passes it to imprimirtiket. An empty reply, meaning
     * the request failed, prints nothing.
     */
    public class BuscarDatos extends AsyncTask<String,String,String> {
        String idusuario;
        String UUDIPedidoGeneral;
        ProgressDialog dialogoslocos;
        public BuscarDatos(String IdUsuario, String UUDIPedidoGeneral,  ProgressDialog dialogoslocos) {
            this.idusuario = IdUsuario;
            this.UUDIPedidoGeneral = UUDIPedidoGeneral;
            this.dialogoslocos = dialogoslocos;
        }
        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            StringBuffer response= new StringBuffer();
            try {
                Log.e("", "Entre al registro");
                // Keys are spelled UUDIEmpleado and UUDIPedidogeneral. The restaurant id comes
                // from the login-table field, not from a constructor argument.
                String data = URLEncoder.encode("UUDIEmpleado", "UTF-8") + "=" + URLEncoder.encode("" + idusuario.replace("'", "`"), "UTF-8")+
                        "&" +
                        URLEncoder.encode("UUDIPedidogeneral", "UTF-8") + "=" + URLEncoder.encode("" + UUDIPedidoGeneral.replace("'", "`"), "UTF-8") +
                        "&" +
                        URLEncoder.encode("UUIDRestaurante", "UTF-8") + "=" + URLEncoder.encode("" + UUISRestaurnate.replace("'", "`"), "UTF-8");


                // Posts to BuscardatosImpresion.php under the base URL from resources.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+ "/BuscardatosImpresion.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250*1000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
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
                String json = response.toString();
                return json;

            }catch (Exception e){
                // Failures return an empty string without any log entry.
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            if(!result.equals("")){
                imprimirtiket(result);
            }
        }
    }

    /**
     * Loads the completed orders for the given user and the restaurant from the login table. It is
     * the only task that feeds llenarArrcomidarapida.
     */
    public class BuscarOrdenesComidaRapida extends AsyncTask<String,String,String> {
        String contrasena;
        String idusuario;
        ProgressDialog dialogoslocos;
        public BuscarOrdenesComidaRapida(String IdUsuario,  ProgressDialog dialogoslocos) {
            this.idusuario = IdUsuario;
            this.dialogoslocos = dialogoslocos;
        }
        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            StringBuffer response= new StringBuffer();
            try {
                Log.e("totales","BuscarOrdenesComidaRapida ");
                // The user value passed in is UUIDEmpleado from the Session, sent under the key
                // IDUsuario.
                String data = URLEncoder.encode("IDUsuario", "UTF-8") + "=" + URLEncoder.encode("" + idusuario.replace("'", "`"), "UTF-8") +
                        "&" +
                        URLEncoder.encode("UUIDRestaurante", "UTF-8") + "=" + URLEncoder.encode("" + UUISRestaurnate.replace("'", "`"), "UTF-8");

                // Posts to BuscarCompletosPedidosyMesasComidaRapida.php. Connection and reading
                // follow the same pattern as the other tasks.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+ "/BuscarCompletosPedidosyMesasComidaRapida.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250*1000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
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
                String json = response.toString();
                Log.e("jaguar","res"+json);
                return json;

            }catch (Exception e){
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // An empty reply leaves the current list and total in place instead of clearing them.
            if(!result.equals("")){
                llenarArrcomidarapida(result);
            }
        }
    }

    /**
     * Writes a ticket for one order straight to the stream: an optional logo, company lines and
     * the table number, then for each row a heading, its dishes with their extras and a subtotal,
     * and finally the overall subtotal, tip and total. Returns at once when no socket exists. A
     * socket that exists but is closed makes the first write throw, which ends the ticket.
     */
    public void imprimirtiket(String resut)  {
        try{
            if (bluetoothSocket == null) {
                return;
            }
            try {
                String nombrerestauranteimpresora = ((Session)getActivity().getApplicationContext()).getNombre();
                byte[]ESC_ALIGN_LEFT=new byte[]{0x1B, 0x61, 0x00};
                byte[] ESC_ALIGN_RIGHT=new byte[]{0x1B, 0x61, 0x02};
                byte[]ESC_ALIGN_CENTER=new byte[]{0x1B, 0x61, 0x01};

                final JSONArray temext =new JSONArray(resut);

                // Reply layout: element 0 "Si", 1 the rows, 2 the company data, 3 the totals. In
                // the totals, 0 is the table number, 2 the subtotal, 3 the total and 4 the tip.
                if(temext.get(0).toString().equals("Si")) {

                    JSONArray datosempresaj = new JSONArray(temext.get(2).toString());
                    JSONArray datostotalj = new JSONArray(temext.get(3).toString());

                    // Every print method in this class writes these same five bytes before any
                    // text.
                    outputStream.write(0x1C);
                    outputStream.write(0x2E);
                    outputStream.write(0x1B);
                    outputStream.write(0x74);
                    outputStream.write(0x10);

                    byte[] ESC_UNDERLINE=new byte[]{0x1B, 0x2D, 0x01};

                    outputStream.write(ESC_ALIGN_CENTER);
                    Log.e("Chachalaca","res"+datosempresaj.toString());
                    int logotipo = 0;
                    // A non-empty first company field turns the logo on. The bitmap comes from the
                    // navigation header's image view, and any failure in finding it skips only the
                    // logo.
                    if(!datosempresaj.get(0).equals("")){
                        logotipo = 1;
                    }

                    try{
                        if(logotipo > 0){
                            NavigationView navigationView = (NavigationView) root.findViewById(R.id.nav_view);
                            View navHeader = navigationView.getHeaderView(0);
                            ImageView ContenedorImg = (ImageView)navHeader.findViewById(R.id.imagelogorestaurante);
                            BitmapDrawable drawble=(BitmapDrawable) ContenedorImg.getDrawable();
                            Bitmap imagenfotoeditar=drawble.getBitmap();
                            // POS_PrintBMP converts the bitmap using the width and mode constants,
                            // and the returned bytes are written unchanged, followed by a line
                            // break.
                            final byte[] imgbyte = PrintBitmap.POS_PrintBMP(imagenfotoeditar, ANCHO_IMG_58_MM, MODE_PRINT_IMG);
                            outputStream.write(imgbyte);
                            outputStream.write("\n" .getBytes());
                        }
                    }catch (Exception she){
                    }
                    // Company fields 3, 1 and 2 are printed in that order, centred and at height
                    // size 1.
                    outputStream.write(getByteString(datosempresaj.get(3).toString(), 0x00, 0x00,0X00,0X01));
                    outputStream.write("\n" .getBytes());
                    outputStream.write(getByteString(datosempresaj.get(1).toString(), 0x00, 0x00,0X00,0X01));
                    outputStream.write("\n" .getBytes());
                    outputStream.write(getByteString(datosempresaj.get(2).toString(), 0x00, 0x00,0X00,0X01));
                    outputStream.write("\n" .getBytes());
                    outputStream.write(getByteString("Mesa "+datostotalj.get(0).toString(), 0x00, 0x00,0X00,0X01));
                    outputStream.write("\n" .getBytes());


                    // Everything after the header is left-aligned, as the price column layout
                    // needs.
                    outputStream.write(ESC_ALIGN_LEFT);

                    JSONArray datostemp = new JSONArray(temext.get(1).toString());
                    // The tip is split evenly over the rows: a tip of 90 over 3 rows prints
                    // "Subpropina: $30.0" under each row, and a tip of 0 prints no such line.
                    Float propinaindividual = (Float.parseFloat(datostotalj.get(4).toString())/datostemp.length())*1;
                    propinaindividual = Float.parseFloat(""+propinaindividual);
                    Double CantidadporEmpleado = 0.0;

                    for(int  i =0;i<datostemp.length();i++){
                        JSONArray temp1 = new JSONArray(datostemp.get(i).toString());
                        JSONArray temp2 = new JSONArray(temp1.get(12).toString());
                        outputStream.write("\n".getBytes());
                        outputStream.write(getByteString(temp1.get(10).toString(), 0x00, 0x00,0X00,0X01));
                        outputStream.write("\n".getBytes());
                        // Each row's subtotal starts at 0 and adds each dish's cost at index 12
                        // plus each extra's cost. Discounts are printed next to the dishes but not
                        // subtracted from this sum.
                        CantidadporEmpleado = 0.0;
                        for(int p=0;p<temp2.length();p++){
                            JSONArray temp3 =  new JSONArray(temp2.get(p).toString());
                            JSONArray temp4 = new JSONArray(temp3.get(19).toString());

                            CantidadporEmpleado = CantidadporEmpleado+Double.parseDouble(temp3.get(12).toString());
                            Log.e("JoseyDionne","CantidadporEmpleadoP:"+CantidadporEmpleado);
                            // Dish fields: 11 is the name, 12 the cost, 25 the discount amount and
                            // 24 the discount percent. The 0 adds a blank line before the dish.
                            imprimirplatillo(temp3.get(11).toString(),temp3.get(12).toString(),temp3.get(25).toString(),temp3.get(24).toString(),0);
                            for(int t=0;t<temp4.length();t++){
                                JSONArray temp5 = new JSONArray(temp4.get(t).toString());
                                // Extras print with a leading dash and no discount, and
                                // complemento 1 keeps them directly under their dish.
                                imprimirplatillo("- "+temp5.get(11).toString(),temp5.get(12).toString(),"","",1);
                                CantidadporEmpleado = CantidadporEmpleado + Float.parseFloat(temp5.get(12).toString());
                            }
                        }

                        Log.e("JoseyDionne","CantidadporEmpleadoT:"+propinaindividual);
                        if(propinaindividual>0){
                            imprimirtotales("Subpropina:", ""+propinaindividual,"","",1);
                        }
                        // Row subtotal example: a dish of 100 with one extra of 15 prints
                        // "Subtotal: $115.0".
                        imprimirtotales("Subtotal:", ""+CantidadporEmpleado,"","",1);
                    }

                    outputStream.write("\n".getBytes());

                    // The ticket totals come from the reply, not from the row sums above.
                    imprimirtotales("Subtotal:", datostotalj.get(2).toString(),"","",1);

                    // An empty tip value prints a rule line in place of the tip line, and a second
                    // rule after the total.
                    if(datostotalj.get(4).toString().equals("")){
                        outputStream.write(getByteString("________________________________", 0x00, 0x00,0X00,0X01));
                    }else{
                        imprimirtotales("Propina:", datostotalj.get(4).toString(),"","",1);
                    }
                    imprimirtotales("Total:", datostotalj.get(3).toString(),"","",1);
                    if(datostotalj.get(4).toString().equals("")){
                        outputStream.write(getByteString("________________________________", 0x00, 0x00,0X00,0X01));
                    }

                    outputStream.write("\n\n".getBytes());
                    outputStream.write(ESC_ALIGN_CENTER);
                    outputStream.write(getByteString("Este ticket no es una factura", 0x00, 0x00,0X00,0X01));


                    outputStream.write("\n\n\n\n".getBytes());

                }
            } catch (IOException e) {
            }
        }catch (Exception ew){

        }
    }

    /**
     * Puts a nine-byte style prefix built from bold, font and size in front of the text, which is
     * encoded as ISO-8859-1; a 5-character text gives 14 bytes. Returns null for empty text, a
     * size outside 0 to 3 or a font other than 0 or 1. Bold is not range-checked and is only cast
     * to a byte.
     */
    public static byte[] getByteString(String text, int bold, int font, int widthsize, int heigthsize) {

        if (text.length() == 0 || widthsize < 0 || widthsize > 3 || heigthsize < 0 || heigthsize > 3 || font < 0 || font > 1) {
            return null;
        } else {
            byte[] strData = null;
            try {
                // Characters that ISO-8859-1 cannot encode come out as '?' bytes.
                strData = text.getBytes("iso-8859-1");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
            byte[] ESC_BOLD = new byte[]{0x1B, 0x45, (byte) bold};
            byte[] FONT_FONT = new byte[]{0x1B, 0x4D, (byte) font};
            byte[] FONT_SIZE = new byte[]{0x1D, 0x21};
            byte[] fontw = new byte[]{0x00, 0x10, 0x20, 0x30};
            byte[] fonth = new byte[]{0x00, 0x01, 0x02, 0x03};

            byte[] command = new byte[strData.length + 9];
            command[0] = ESC_BOLD[0];
            command[1] = ESC_BOLD[1];
            command[2] = ESC_BOLD[2];

            command[3] = FONT_FONT[0];
            command[4] = FONT_FONT[1];
            command[5] = FONT_FONT[2];

            command[6] = FONT_SIZE[0];
            command[7] = FONT_SIZE[1];
            // The width and height indices each pick one value from their table and the two are
            // added: widthsize 1 and heigthsize 1 give 0x10 + 0x01 = 0x11, and both at 0 give
            // 0x00.
            command[8] = (byte) (fontw[widthsize] + (fonth[heigthsize]));
            // The text bytes follow the nine prefix bytes, filling the array exactly.
            System.arraycopy(strData, 0, command, 9, strData.length);
            return command;
        }
    }

    /**
     * Prints one dish in two columns: the name wrapped in 22-character chunks and, on the first
     * line only, the price after a dollar sign, padded to a fixed width. Writes only when
     * bluetoothSocket is not null, and IO errors are swallowed.
     */
    public void imprimirplatillo(String NombrePlatillo, String CostoPlatillo, String descuentocantidad, String descuentoporcentaje, int complemento){

        String costoplatillofinal = CostoPlatillo;
        // With a discount, the price shown is cost minus discount as a float string: 100 and 15
        // give "85.0". A non-numeric value here throws out of the method.
        if(descuentocantidad.equals("") == false) {
            costoplatillofinal = "" + (Float.parseFloat(CostoPlatillo)-Float.parseFloat(descuentocantidad));
        }
        // The chunk count is the name length divided by 22, rounded up. A 30-character name gives
        // (30 - 8) / 22 = 1, plus 1 for the remainder, so 2 lines. An empty name gives 0 lines,
        // and nothing is written after the prefix bytes.
        int cantidadcaracterasplatillof = NombrePlatillo.length();
        int restodedivicionentera = cantidadcaracterasplatillof%22;
        int numerodediviciones = (cantidadcaracterasplatillof-restodedivicionentera)/22;

        if(restodedivicionentera>0){
            /*le agrego la ultima divicion*/
            numerodediviciones=numerodediviciones+1;
        }
        int i = numerodediviciones/2;

        if (bluetoothSocket != null) {
            try {
                outputStream.write(0x1C);
                outputStream.write(0x2E);
                outputStream.write(0x1B);
                outputStream.write(0x74);
                outputStream.write(0x10);

                byte[]ESC_ALIGN_CENTER=new byte[]{0x1B, 0x61, 0x01};
                byte[]ESC_ALIGN_LEFT=new byte[]{0x1B, 0x61, 0x00};
                byte[] ESC_ALIGN_RIGHT=new byte[]{0x1B, 0x61, 0x02};
                byte[] ESC_UNDERLINE=new byte[]{0x1B, 0x2D, 0x01};

                // complemento 0 adds a blank line before the dish, and extras pass 1 so they sit
                // right under it.
                if(complemento == 0){
                    outputStream.write("\n" .getBytes());
                }
                outputStream.write(ESC_ALIGN_LEFT);
                String valorstring = "";
                int numeroregistroleido = 0;
                for(int  i1 =0 ; numerodediviciones>i1;i1++){
                    if(i1 == (numerodediviciones-1)){
                        // The last chunk runs from the current offset to the end of the name.
                        // Every chunk gets one trailing space.
                        valorstring = NombrePlatillo.substring(numeroregistroleido,(numeroregistroleido + (cantidadcaracterasplatillof-numeroregistroleido)))+" ";
                    }else{
                        valorstring = NombrePlatillo.substring(numeroregistroleido,numeroregistroleido+22)+" ";
                    }
                    int cantidadcarac = valorstring.length();
                    String espac = "";
                    if(cantidadcarac!=22){
                        // Pads the chunk to 23 characters: "Taco " (5 characters) gets 18 spaces.
                        // A full 22-character chunk plus its space is already 23 and gets none.
                        for(int e = cantidadcarac;e<=22;e++){
                            espac = espac+" ";
                        }
                    }
                    valorstring = valorstring+espac;
                    numeroregistroleido = numeroregistroleido+22;

                    if(i1==0){
                        // A whole-number price gets ".00" appended, so "45" becomes "45.00".
                        // "85.0" already has a dot and stays as it is.
                        if(costoplatillofinal.indexOf(".") == -1){
                            costoplatillofinal = costoplatillofinal + ".00";
                        }
                        espac = "";
                        cantidadcarac = costoplatillofinal.length();
                        if(cantidadcarac!=8){
                            // The price is padded on the left to 8 characters: "45.00" gets 3
                            // spaces, so the first line ends in "   $45.00".
                            for(int e = cantidadcarac;e<8;e++){
                                espac = espac+" ";
                            }
                        }
                        // Only the first line carries the price. The trim before writing removes
                        // the padding after a last chunk, so wrapped lines end at their text.
                        valorstring = valorstring+espac+"$"+costoplatillofinal;
                    }
                    /*con eso escribo en el tiket*/
                    outputStream.write(getByteString(valorstring.trim(), 0x00, 0x00,0X00,0X00));
                    outputStream.write("\n" .getBytes());
                }
                if(descuentocantidad.equals("") == false){
                    // The discount amount prints on its own line after all the name lines.
                    outputStream.write(getByteString("Descuento:$"+descuentocantidad.trim() , 0x00, 0x00,0X00,0X00));
                    outputStream.write("\n" .getBytes());
                }

            } catch (IOException e) {
            }
        }
    }

    /**
     * Same two-column layout as imprimirplatillo for a label and an amount, written at height size
     * 1 and without a discount line. It also writes only when bluetoothSocket is not null.
     */
    public void imprimirtotales(String NombrePlatillo, String CostoPlatillo, String descuentocantidad, String descuentoporcentaje, int complemento){

        String costoplatillofinal = CostoPlatillo;
        if(descuentocantidad.equals("") == false) {
            costoplatillofinal = "" + (Float.parseFloat(CostoPlatillo)-Float.parseFloat(descuentocantidad));
        }
        int cantidadcaracterasplatillof = NombrePlatillo.length();
        int restodedivicionentera = cantidadcaracterasplatillof%22;
        int numerodediviciones = (cantidadcaracterasplatillof-restodedivicionentera)/22;

        if(restodedivicionentera>0){
            /*le agrego la ultima divicion*/
            numerodediviciones=numerodediviciones+1;
        }
        int i = numerodediviciones/2;

        if (bluetoothSocket != null) {
            try {
                outputStream.write(0x1C);
                outputStream.write(0x2E);
                outputStream.write(0x1B);
                outputStream.write(0x74);
                outputStream.write(0x10);

                byte[]ESC_ALIGN_CENTER=new byte[]{0x1B, 0x61, 0x01};
                byte[]ESC_ALIGN_LEFT=new byte[]{0x1B, 0x61, 0x00};
                byte[] ESC_ALIGN_RIGHT=new byte[]{0x1B, 0x61, 0x02};
                byte[] ESC_UNDERLINE=new byte[]{0x1B, 0x2D, 0x01};

                if(complemento == 0){
                    outputStream.write("\n" .getBytes());
                }

                outputStream.write(ESC_ALIGN_LEFT);
                String valorstring = "";
                int numeroregistroleido = 0;
                for(int  i1 =0 ; numerodediviciones>i1;i1++){
                    if(i1 == (numerodediviciones-1)){
                        valorstring = NombrePlatillo.substring(numeroregistroleido,(numeroregistroleido + (cantidadcaracterasplatillof-numeroregistroleido)))+" ";
                    }else{
                        valorstring = NombrePlatillo.substring(numeroregistroleido,numeroregistroleido+22)+" ";
                    }
                    int cantidadcarac = valorstring.length();
                    String espac = "";
                    if(cantidadcarac!=22){
                        for(int e = cantidadcarac;e<=22;e++){
                            espac = espac+" ";
                        }
                    }
                    valorstring = valorstring+espac;
                    numeroregistroleido = numeroregistroleido+22;

                    if(i1==0){
                        if(costoplatillofinal.indexOf(".") == -1){
                            costoplatillofinal = costoplatillofinal + ".00";
                        }
                        espac = "";
                        cantidadcarac = costoplatillofinal.length();
                        if(cantidadcarac!=8){
                            for(int e = cantidadcarac;e<8;e++){
                                espac = espac+" ";
                            }
                        }
                        // Example: "Total:" with "250" prints "Total:" padded to 23 characters,
                        // then "  $250.00".
                        valorstring = valorstring+espac+"$"+costoplatillofinal;
                    }
                    /*con eso escribo en el tiket*/
                    outputStream.write(getByteString(valorstring.trim(), 0x00, 0x00,0X00,0X01));
                    outputStream.write("\n" .getBytes());
                }

            } catch (IOException e) {
            }
        }
    }

    /**
     * Overload used by the closed-accounts report. Same layout, but bold and at normal size,
     * written to the stream passed in without checking any socket for null.
     */
    public void imprimirtotales(String NombrePlatillo, String CostoPlatillo, String descuentocantidad, String descuentoporcentaje, int complemento,  BluetoothSocket bluetoothSocket,OutputStream outputStream, Context context){

        String costoplatillofinal = CostoPlatillo;
        if(descuentocantidad.equals("") == false) {
            costoplatillofinal = "" + (Float.parseFloat(CostoPlatillo)-Float.parseFloat(descuentocantidad));
        }
        int cantidadcaracterasplatillof = NombrePlatillo.length();
        int restodedivicionentera = cantidadcaracterasplatillof%22;
        int numerodediviciones = (cantidadcaracterasplatillof-restodedivicionentera)/22;

        if(restodedivicionentera>0){
            /*le agrego la ultima divicion*/
            numerodediviciones=numerodediviciones+1;
        }
        int i = numerodediviciones/2;
        try {

            outputStream.write(0x1C);
            outputStream.write(0x2E);
            outputStream.write(0x1B);
            outputStream.write(0x74);
            outputStream.write(0x10);

            byte[]ESC_ALIGN_CENTER=new byte[]{0x1B, 0x61, 0x01};
            byte[]ESC_ALIGN_LEFT=new byte[]{0x1B, 0x61, 0x00};
            byte[] ESC_ALIGN_RIGHT=new byte[]{0x1B, 0x61, 0x02};
            byte[] ESC_UNDERLINE=new byte[]{0x1B, 0x2D, 0x01};

            if(complemento == 0){
                outputStream.write("\n" .getBytes());
            }
            outputStream.write(ESC_ALIGN_LEFT);
            String valorstring = "";
            int numeroregistroleido = 0;
            for(int  i1 =0 ; numerodediviciones>i1;i1++){
                if(i1 == (numerodediviciones-1)){
                    valorstring = NombrePlatillo.substring(numeroregistroleido,(numeroregistroleido + (cantidadcaracterasplatillof-numeroregistroleido)))+" ";
                }else{
                    valorstring = NombrePlatillo.substring(numeroregistroleido,numeroregistroleido+22)+" ";
                }
                int cantidadcarac = valorstring.length();
                String espac = "";
                if(cantidadcarac!=22){
                    for(int e = cantidadcarac;e<=22;e++){
                        espac = espac+" ";
                    }
                }
                valorstring = valorstring+espac;
                numeroregistroleido = numeroregistroleido+22;

                if(i1==0){
                    if(costoplatillofinal.indexOf(".") == -1){
                        costoplatillofinal = costoplatillofinal + ".00";
                    }
                    espac = "";
                    cantidadcarac = costoplatillofinal.length();
                    if(cantidadcarac!=8){
                        for(int e = cantidadcarac;e<8;e++){
                            espac = espac+" ";
                        }
                    }
                    valorstring = valorstring+espac+"$"+costoplatillofinal;
                }
                // Bold 1 with sizes 0 makes the report's totals stand out from the order lines,
                // which are not bold.
                outputStream.write(getByteString(valorstring.trim(), 0x01, 0x00,0X00,0X00));
                outputStream.write("\n" .getBytes());
            }

        } catch (IOException e) {
        }

    }

    /**
     * Decodes Base64 text to bytes and then to a Bitmap. BitmapFactory returns null when the bytes
     * are not an image.
     */
    private Bitmap convertBase64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menupedidos, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The printer item prints the closed-accounts summary of the list loaded last. The call to
        // super still runs afterwards.
        if (id == R.id.action_impresora) {
            ImprimeCuentasCerradas();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Prints the closed-accounts summary for every order in arrImpresionCuenta: a header, one
     * block per order, a line per payment method and the overall subtotal, tip and total. It
     * follows the same three connection paths as conectaraimpresora, with the report written
     * inside each path.
     */
    public void ImprimeCuentasCerradas(){
        Log.e("Celena", Arrays.deepToString(arrImpresionCuenta.toArray()));
        ArrayList Impresion = new ArrayList();
        // Sorts arrImpresionCuenta in place by payment method using String.compareTo, so orders
        // with the same method print together and "American Express" comes before "Efectivo".
        Collections.sort(arrImpresionCuenta, new Comparator<String[]>() {
            @Override
            public int compare(String[] t1, String[] t2) {
                String metodoPago2 = t2[0];
                String metodoPago1 = t1[0];
                return metodoPago1.compareTo(metodoPago2);
            }
        });
        for (String[] transaccion : arrImpresionCuenta) {
            // Crea un nuevo arreglo con 7 elementos en el mismo orden
            if(ComidaRapida.equals("Si")){
                // In fast-food mode the tip position holds the integer 0, so each order prints
                // Propina 0 and the tip total stays 0.
                Object[] elemento = {transaccion[0], transaccion[1], transaccion[2], 0, transaccion[4], transaccion[5], transaccion[6]};
                Impresion.add(elemento);
            }else{
                Object[] elemento = { transaccion[0], transaccion[1], transaccion[2],transaccion[3],transaccion[4], transaccion[5], transaccion[6]};
                Impresion.add(elemento);
            }
        }
        Log.e("Celena", Arrays.deepToString(Impresion.toArray()));

        /**Fecha de actualidad**/
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // Same day, month-name and year label as the screen header, built again when the report is
        // printed.
        String fecha2 = sdf2.format(new Date());
        Log.e("alcon",fecha2);
        String[] Meses  = {"Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
        String[] fechadiv = fecha2.split("-");
        Log.e("alcon",""+fechadiv.length);
        String Fechastr = fechadiv[0]+""+Meses[Integer.parseInt(fechadiv[1])-1]+""+fechadiv[2];

        byte[]ESC_ALIGN_CENTER=new byte[]{0x1B, 0x61, 0x01};
        byte[]ESC_ALIGN_LEFT=new byte[]{0x1B, 0x61, 0x00};
        byte[]ESC_ALIGN_RIGHT=new byte[]{0x1B, 0x61, 0x02};

        // Fast path: reuses the socket when an earlier connect succeeded and it is still
        // connected.
        if(impresoraconectada.equals("Si")){
            // When a personal printer is not enabled, neither this path nor the connect path
            // prints anything.
            if(((Session) getActivity().getApplicationContext()).getActivarImpresoraPersonal().equals("Si")){
                Log.e("direccionDispositivo","direccionDispositivo::"+direccionDispositivo);
                if(direccionDispositivo.equals("") || direccionDispositivo.equals("null")|| direccionDispositivo.equals("Null")|| direccionDispositivo.equals("NULL")|| direccionDispositivo.equals(null)){
                    Toast.makeText(root.getContext(),"Impresora no Seleccionada",Toast.LENGTH_SHORT).show();
                }else{

                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bluetoothSocket != null && bluetoothSocket.isConnected()){
                                    try {
                                        /**montos de pago **/
                                        Double efectivo = 0.0;
                                        Double pagocombinados = 0.0;
                                        Double credito = 0.0;
                                        Double debito = 0.0;
                                        Double american = 0.0;
                                        outputStream.write(0x1C);
                                        outputStream.write(0x2E);
                                        outputStream.write(0x1B);
                                        outputStream.write(0x74);
                                        outputStream.write(0x10);
                                        outputStream.write(ESC_ALIGN_CENTER);
                                        String nombresucursal = ((Session) getActivity().getApplicationContext()).getNombreSuscursal();
                                        // The branch name is bold at width size 1 and height size
                                        // 1. The other header lines use normal size.
                                        outputStream.write(getByteString(nombresucursal, 0x01, 0x00,0X01,0X01));
                                        outputStream.write("\n\n" .getBytes());
                                        outputStream.write(getByteString("Cuentas Cerradas "+Fechastr, 0x00, 0x00,0X00,0X00));
                                        outputStream.write("\n" .getBytes());
                                        outputStream.write(getByteString(((Session) getActivity().getApplicationContext()).getNombre(), 0x00, 0x00,0X00,0X00));
                                        outputStream.write("\n" .getBytes());

                                        // Impresion holds Object[] rows. Each becomes a nested
                                        // JSON array that is read back by index below, so position
                                        // 3 holds either the integer 0 or the tip text.
                                        JSONArray temint1 = new JSONArray(Impresion);
                                        Log.e("jaguar","numeroMesa::");
                                        try {
                                            Double subtotal = 0.0;
                                            Double propina = 0.0;
                                            Double total = 0.0 ;
                                            for (int i =0;i<temint1.length();i++){
                                                outputStream.write("\n".getBytes());
                                                JSONArray temint2 = new JSONArray(temint1.get(i).toString());
                                                // Cancelled orders are still listed, with a
                                                // "(Cancelado)" suffix, but are left out of the
                                                // subtotal, tip, total and per-method sums.
                                                if(temint2.get(5).toString().equals("Cancelado") == false){
                                                    subtotal = subtotal + Double.parseDouble(temint2.get(4).toString());
                                                    propina = propina + Double.parseDouble(temint2.get(3).toString());
                                                }
                                                if(temint2.get(5).toString().equals("Cancelado")){
                                                    outputStream.write(getByteString(temint2.get(0).toString()+"(Cancelado)", 0x01, 0x00,0X00,0X00));

                                                }else{
                                                    outputStream.write(getByteString(temint2.get(0).toString(), 0x01, 0x00,0X00,0X00));
                                                }
                                                outputStream.write("\n".getBytes());
                                                outputStream.write(getByteString("Comanda: "+temint2.get(6).toString(), 0x00, 0x00,0X00,0X00));
                                                outputStream.write("\n".getBytes());
                                                // The close date-time is split on spaces, and its
                                                // second part prints as Hora. A value without a
                                                // space throws, which ends the order loop, but the
                                                // footer and the closing bytes are still written.
                                                String[] partes = (""+temint2.get(2).toString()).split(" ");
                                                outputStream.write(getByteString("Mesa: "+temint2.get(1).toString()+" Hora: "+partes[1], 0x00, 0x00,0X00,0X00));
                                                outputStream.write("\n".getBytes());
                                                outputStream.write(getByteString("SubTotal: "+temint2.get(4).toString()+" Propina: "+temint2.get(3).toString(), 0x00, 0x00,0X00,0X00));
                                                outputStream.write("\n".getBytes());
                                                // An order's total is subtotal plus tip, printed as
                                                // a Double: 150 and 20 print "Total: 170.0".
                                                Double Totaltemporal = (Double.parseDouble(temint2.get(4).toString())+Double.parseDouble(temint2.get(3).toString()));
                                                outputStream.write(getByteString("Total: "+Totaltemporal, 0x00, 0x00,0X00,0X00));
                                                outputStream.write("\n".getBytes());
                                                if(temint2.get(5).toString().equals("Cancelado") == false){
                                                    total = total+ Totaltemporal;
                                                    // Only these exact method strings, accents included,
                                                    // have buckets. An order with any other method
                                                    // counts in the total but in no method line.
                                                    if(temint2.get(0).toString().equals("Efectivo")){
                                                        efectivo = efectivo + Totaltemporal;
                                                    }else if(temint2.get(0).toString().equals("Pago Combinado")){
                                                        pagocombinados = pagocombinados + Totaltemporal;
                                                    }else if(temint2.get(0).toString().equals("Tarjeta de Débito")){
                                                        debito = debito + Totaltemporal;
                                                    }else if(temint2.get(0).toString().equals("Tarjeta de Crédito")){
                                                        credito = credito + Totaltemporal;
                                                    }else if(temint2.get(0).toString().equals("American Express")){
                                                        american = american + Totaltemporal;
                                                    }
                                                }
                                            }


                                            outputStream.write("\n".getBytes());
                                            DecimalFormat formateador = new DecimalFormat("###,###.##");
                                            Locale locale = new Locale("es","MX");
                                            // Amounts use es-MX currency format with the dollar
                                            // sign removed, so a value such as 1234.5 becomes
                                            // "1,234.50", which fills the 8-character price column
                                            // exactly.
                                            NumberFormat formatoMoneda = NumberFormat.getCurrencyInstance(locale);
                                            Currency moneda = Currency.getInstance(locale);
                                            formatoMoneda.setCurrency(moneda);

                                            //toda esta seccion corresponde a la moneda
                                            outputStream.write(ESC_ALIGN_LEFT);
                                            String montoFormateaefectivo = formatoMoneda.format(efectivo);
                                            String montoFormateacredito = formatoMoneda.format(credito);
                                            String montoFormateadebito = formatoMoneda.format(debito);
                                            String montoFormateamerica = formatoMoneda.format(american);
                                            String montoFormatepagocon = formatoMoneda.format(pagocombinados);

                                            // All five method lines always print, including those
                                            // at 0.00.
                                            imprimirtotales("Efectivo:", montoFormateaefectivo.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            imprimirtotales("Tarjeta de Credito:", montoFormateacredito.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            imprimirtotales("Tarjeta de Debito:", montoFormateadebito.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            imprimirtotales("American Express:", montoFormateamerica.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            imprimirtotales("Pago Combinado:", montoFormatepagocon.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());


                                            outputStream.write("\n\n".getBytes());
                                            String montoFormateadosubtotal = formatoMoneda.format(subtotal);
                                            imprimirtotales("Subtotal:", ""+montoFormateadosubtotal.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            String montoFormateadopropina = formatoMoneda.format(propina);
                                            imprimirtotales("Propina:", montoFormateadopropina.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            String montoFormateadototal = formatoMoneda.format(total);
                                            imprimirtotales("Total:", montoFormateadototal.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());

                                        }catch (Exception e){
                                            Log.e("Celena","error::"+e.toString());
                                        }
                                        // Blank lines follow, then the closing command bytes.
                                        // flush pushes everything still buffered out to the
                                        // printer.
                                        outputStream.write("\n\n".getBytes());
                                        outputStream.write("\n\n".getBytes());
                                        outputStream.write(ESC_ALIGN_LEFT);
                                        outputStream.write(new byte[] {0x1d, 0x56, 0x42, 0});
                                        outputStream.flush();
                                    }catch (Exception e3){

                                    }
                                }else{
                                    // The socket closed after the last connect: the flag is reset,
                                    // the address is read again, and the report is built in the
                                    // posted runnable once the new connect succeeds.
                                    impresoraconectada = "No";
                                    try {
                                        if (((Session) getActivity().getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {

                                            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                            direccionDispositivo= ((Session)getActivity().getApplicationContext()).getDireccionImpresora();
                                            Log.e("direccionDispositivo","direccionDispositivo::"+direccionDispositivo);
                                            if(direccionDispositivo.equals("") || direccionDispositivo.equals("null")|| direccionDispositivo.equals("Null")|| direccionDispositivo.equals("NULL")|| direccionDispositivo.equals(null)){
                                                Toast.makeText(root.getContext(),"Impresora no Seleccionada",Toast.LENGTH_SHORT).show();
                                            }else {
                                                dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);
                                                // connect() blocks until the printer answers, so it runs off the screen's thread;
                                                // its results go through root.post, which runs nothing once the screen's view is gone
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                try {
                                                    bluetoothSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);

                                                    bluetoothSocket.connect();
                                                    outputStream = bluetoothSocket.getOutputStream();
                                                    inputStream = bluetoothSocket.getInputStream();

                                                    // Posted to the UI thread after connect. This block
                                                    // prints the same report as the fast path.
                                                    root.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            impresoraconectada = "Si";
                                                            try {
                                                                /**montos de pago **/
                                                                Double efectivo = 0.0;
                                                                Double pagocombinados = 0.0;
                                                                Double credito = 0.0;
                                                                Double debito = 0.0;
                                                                Double american = 0.0;
                                                                outputStream.write(0x1C);
                                                                outputStream.write(0x2E);
                                                                outputStream.write(0x1B);
                                                                outputStream.write(0x74);
                                                                outputStream.write(0x10);
                                                                outputStream.write(ESC_ALIGN_CENTER);
                                                                String nombresucursal = ((Session) getActivity().getApplicationContext()).getNombreSuscursal();
                                                                outputStream.write(getByteString(nombresucursal, 0x01, 0x00,0X01,0X01));
                                                                outputStream.write("\n\n" .getBytes());
                                                                outputStream.write(getByteString("Cuentas Cerradas "+Fechastr, 0x00, 0x00,0X00,0X00));
                                                                outputStream.write("\n" .getBytes());
                                                                outputStream.write(getByteString(((Session) getActivity().getApplicationContext()).getNombre(), 0x00, 0x00,0X00,0X00));
                                                                outputStream.write("\n" .getBytes());

                                                                JSONArray temint1 = new JSONArray(Impresion);
                                                                Log.e("jaguar","numeroMesa::");
                                                                try {
                                                                    Double subtotal = 0.0;
                                                                    Double propina = 0.0;
                                                                    Double total = 0.0 ;
                                                                    for (int i =0;i<temint1.length();i++){
                                                                        outputStream.write("\n".getBytes());
                                                                        JSONArray temint2 = new JSONArray(temint1.get(i).toString());
                                                                        if(temint2.get(5).toString().equals("Cancelado") == false){
                                                                            subtotal = subtotal + Double.parseDouble(temint2.get(4).toString());
                                                                            propina = propina + Double.parseDouble(temint2.get(3).toString());
                                                                        }
                                                                        if(temint2.get(5).toString().equals("Cancelado")){
                                                                            outputStream.write(getByteString(temint2.get(0).toString()+"(Cancelado)", 0x01, 0x00,0X00,0X00));
                                                                        }else{
                                                                            outputStream.write(getByteString(temint2.get(0).toString(), 0x01, 0x00,0X00,0X00));
                                                                        }
                                                                        outputStream.write("\n".getBytes());
                                                                        outputStream.write(getByteString("Comanda: "+temint2.get(6).toString(), 0x00, 0x00,0X00,0X00));
                                                                        outputStream.write("\n".getBytes());
                                                                        String[] partes = (""+temint2.get(2).toString()).split(" ");
                                                                        outputStream.write(getByteString("Mesa: "+temint2.get(1).toString()+" Hora: "+partes[1], 0x00, 0x00,0X00,0X00));
                                                                        outputStream.write("\n".getBytes());
                                                                        outputStream.write(getByteString("SubTotal: "+temint2.get(4).toString()+" Propina: "+temint2.get(3).toString(), 0x00, 0x00,0X00,0X00));
                                                                        outputStream.write("\n".getBytes());
                                                                        Double Totaltemporal = (Double.parseDouble(temint2.get(4).toString())+Double.parseDouble(temint2.get(3).toString()));
                                                                        outputStream.write(getByteString("Total: "+Totaltemporal, 0x00, 0x00,0X00,0X00));
                                                                        outputStream.write("\n".getBytes());
                                                                        if(temint2.get(5).toString().equals("Cancelado") == false){
                                                                            total = total+ Totaltemporal;
                                                                            if(temint2.get(0).toString().equals("Efectivo")){
                                                                                efectivo = efectivo + Totaltemporal;
                                                                            }else if(temint2.get(0).toString().equals("Pago Combinado")){
                                                                                pagocombinados = pagocombinados + Totaltemporal;
                                                                            }else if(temint2.get(0).toString().equals("Tarjeta de Débito")){
                                                                                debito = debito + Totaltemporal;
                                                                            }else if(temint2.get(0).toString().equals("Tarjeta de Crédito")){
                                                                                credito = credito + Totaltemporal;
                                                                            }else if(temint2.get(0).toString().equals("American Express")){
                                                                                american = american + Totaltemporal;
                                                                            }
                                                                        }
                                                                    }

                                                                    outputStream.write("\n".getBytes());
                                                                    DecimalFormat formateador = new DecimalFormat("###,###.##");
                                                                    Locale locale = new Locale("es","MX");
                                                                    NumberFormat formatoMoneda = NumberFormat.getCurrencyInstance(locale);
                                                                    Currency moneda = Currency.getInstance(locale);
                                                                    formatoMoneda.setCurrency(moneda);

                                                                    //toda esta seccion corresponde a la moneda
                                                                    outputStream.write(ESC_ALIGN_LEFT);
                                                                    String montoFormateaefectivo = formatoMoneda.format(efectivo);
                                                                    String montoFormateacredito = formatoMoneda.format(credito);
                                                                    String montoFormateadebito = formatoMoneda.format(debito);
                                                                    String montoFormateamerica = formatoMoneda.format(american);
                                                                    String montoFormatepagocon = formatoMoneda.format(pagocombinados);

                                                                    imprimirtotales("Efectivo:", montoFormateaefectivo.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                                                    imprimirtotales("Tarjeta de Credito:", montoFormateacredito.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                                                    imprimirtotales("Tarjeta de Debito:", montoFormateadebito.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                                                    imprimirtotales("American Express:", montoFormateamerica.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                                                    imprimirtotales("Pago Combinado:", montoFormatepagocon.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());


                                                                    outputStream.write("\n\n".getBytes());
                                                                    String montoFormateadosubtotal = formatoMoneda.format(subtotal);
                                                                    imprimirtotales("Subtotal:", ""+montoFormateadosubtotal.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                                                    String montoFormateadopropina = formatoMoneda.format(propina);
                                                                    imprimirtotales("Propina:", montoFormateadopropina.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                                                    String montoFormateadototal = formatoMoneda.format(total);
                                                                    imprimirtotales("Total:", montoFormateadototal.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());

                                                                }catch (Exception e){
                                                                    Log.e("Celena","error::"+e.toString());
                                                                }
                                                                outputStream.write("\n\n".getBytes());
                                                                outputStream.write("\n\n".getBytes());
                                                                outputStream.write(ESC_ALIGN_LEFT);
                                                                outputStream.write(new byte[] {0x1d, 0x56, 0x42, 0});
                                                                outputStream.flush();
                                                            }catch (Exception e3){

                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    // A failed connect leaves the flag at "No" and shows
                                                    // a toast; no report is printed.
                                                    root.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            impresoraconectada = "No";
                                                            Toast.makeText(root.getContext(), "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                    e.printStackTrace();
                                                }
                                                    }
                                                }).start();
                                            }
                                        }
                                    }catch (Exception e3){

                                    }

                                }
                            }
                        });
                    } catch (Exception e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(root.getContext(), "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        }else{
            // No earlier connection: connect first, then print the same report, as long as a
            // personal printer is enabled and an address is set.
            try {
                if (((Session) getActivity().getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {

                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    direccionDispositivo = ((Session) getActivity().getApplicationContext()).getDireccionImpresora();
                    Log.e("direccionDispositivo", "direccionDispositivo::" + direccionDispositivo);
                    if (direccionDispositivo.equals("") || direccionDispositivo.equals("null") || direccionDispositivo.equals("Null") || direccionDispositivo.equals("NULL") || direccionDispositivo.equals(null)) {
                        Toast.makeText(root.getContext(), "Impresora no Seleccionada", Toast.LENGTH_SHORT).show();
                    } else {
                        dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);
                        // connect() blocks until the printer answers, so it runs off the screen's thread;
                        // its results go through root.post, which runs nothing once the screen's view is gone
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                        try {
                            bluetoothSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);

                            bluetoothSocket.connect();
                            outputStream = bluetoothSocket.getOutputStream();
                            inputStream = bluetoothSocket.getInputStream();

                            root.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Same report body. Here the payment sums are declared outside
                                    // the try, which does not change the output.
                                    impresoraconectada = "Si";
                                    /*montos de pago **/
                                    Double efectivo = 0.0;
                                    Double pagocombinados = 0.0;
                                    Double credito = 0.0;
                                    Double debito = 0.0;
                                    Double american = 0.0;
                                    try {
                                        outputStream.write(0x1C);
                                        outputStream.write(0x2E);
                                        outputStream.write(0x1B);
                                        outputStream.write(0x74);
                                        outputStream.write(0x10);
                                        outputStream.write(ESC_ALIGN_CENTER);
                                        String nombresucursal = ((Session) getActivity().getApplicationContext()).getNombreSuscursal();
                                        outputStream.write(getByteString(nombresucursal, 0x01, 0x00,0X01,0X01));
                                        outputStream.write("\n\n" .getBytes());
                                        outputStream.write(getByteString("Cuentas Cerradas "+Fechastr, 0x00, 0x00,0X00,0X00));
                                        outputStream.write("\n" .getBytes());
                                        outputStream.write(getByteString(((Session) getActivity().getApplicationContext()).getNombre(), 0x00, 0x00,0X00,0X00));
                                        outputStream.write("\n" .getBytes());

                                        JSONArray temint1 = new JSONArray(Impresion);
                                        Log.e("jaguar","numeroMesa::");
                                        try {
                                            Double subtotal = 0.0;
                                            Double propina = 0.0;
                                            Double total = 0.0 ;
                                            for (int i =0;i<temint1.length();i++){
                                                outputStream.write("\n".getBytes());
                                                JSONArray temint2 = new JSONArray(temint1.get(i).toString());
                                                if(temint2.get(5).toString().equals("Cancelado") == false){
                                                    subtotal = subtotal + Double.parseDouble(temint2.get(4).toString());
                                                    propina = propina + Double.parseDouble(temint2.get(3).toString());
                                                }
                                                if(temint2.get(5).toString().equals("Cancelado")){
                                                    outputStream.write(getByteString(temint2.get(0).toString()+"(Cancelado)", 0x01, 0x00,0X00,0X00));

                                                }else{
                                                    outputStream.write(getByteString(temint2.get(0).toString(), 0x01, 0x00,0X00,0X00));
                                                }
                                                outputStream.write("\n".getBytes());
                                                outputStream.write(getByteString("Comanda: "+temint2.get(6).toString(), 0x00, 0x00,0X00,0X00));
                                                outputStream.write("\n".getBytes());
                                                String[] partes = (""+temint2.get(2).toString()).split(" ");
                                                outputStream.write(getByteString("Mesa: "+temint2.get(1).toString()+" Hora: "+partes[1], 0x00, 0x00,0X00,0X00));
                                                outputStream.write("\n".getBytes());
                                                outputStream.write(getByteString("SubTotal: "+temint2.get(4).toString()+" Propina: "+temint2.get(3).toString(), 0x00, 0x00,0X00,0X00));
                                                outputStream.write("\n".getBytes());
                                                Double Totaltemporal = (Double.parseDouble(temint2.get(4).toString())+Double.parseDouble(temint2.get(3).toString()));
                                                outputStream.write(getByteString("Total: "+Totaltemporal, 0x00, 0x00,0X00,0X00));
                                                outputStream.write("\n".getBytes());
                                                if(temint2.get(5).toString().equals("Cancelado") == false){
                                                    total = total+ Totaltemporal;
                                                    if(temint2.get(0).toString().equals("Efectivo")){
                                                        efectivo = efectivo + Totaltemporal;
                                                    }else if(temint2.get(0).toString().equals("Pago Combinado")){
                                                        pagocombinados = pagocombinados + Totaltemporal;
                                                    }else if(temint2.get(0).toString().equals("Tarjeta de Débito")){
                                                        debito = debito + Totaltemporal;
                                                    }else if(temint2.get(0).toString().equals("Tarjeta de Crédito")){
                                                        credito = credito + Totaltemporal;
                                                    }else if(temint2.get(0).toString().equals("American Express")){
                                                        american = american + Totaltemporal;
                                                    }
                                                }
                                            }

                                            outputStream.write("\n".getBytes());
                                            DecimalFormat formateador = new DecimalFormat("###,###.##");
                                            Locale locale = new Locale("es","MX");
                                            NumberFormat formatoMoneda = NumberFormat.getCurrencyInstance(locale);
                                            Currency moneda = Currency.getInstance(locale);
                                            formatoMoneda.setCurrency(moneda);

                                            //toda esta seccion corresponde a la moneda
                                            outputStream.write(ESC_ALIGN_LEFT);
                                            String montoFormateaefectivo = formatoMoneda.format(efectivo);
                                            String montoFormateacredito = formatoMoneda.format(credito);
                                            String montoFormateadebito = formatoMoneda.format(debito);
                                            String montoFormateamerica = formatoMoneda.format(american);
                                            String montoFormatepagocon = formatoMoneda.format(pagocombinados);

                                            imprimirtotales("Efectivo:", montoFormateaefectivo.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            imprimirtotales("Tarjeta de Credito:", montoFormateacredito.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            imprimirtotales("Tarjeta de Debito:", montoFormateadebito.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            imprimirtotales("American Express:", montoFormateamerica.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            imprimirtotales("Pago Combinado:", montoFormatepagocon.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());

                                            outputStream.write("\n\n".getBytes());
                                            String montoFormateadosubtotal = formatoMoneda.format(subtotal);
                                            imprimirtotales("Subtotal:", ""+montoFormateadosubtotal.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            String montoFormateadopropina = formatoMoneda.format(propina);
                                            imprimirtotales("Propina:", montoFormateadopropina.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());
                                            String montoFormateadototal = formatoMoneda.format(total);
                                            imprimirtotales("Total:", montoFormateadototal.replace("$",""),"","",1, bluetoothSocket, outputStream, root.getContext());

                                        }catch (Exception e){
                                            Log.e("Celena","error::"+e.toString());
                                        }

                                        outputStream.write("\n\n".getBytes());
                                        outputStream.write("\n\n".getBytes());
                                        outputStream.write(ESC_ALIGN_LEFT);
                                        outputStream.write(new byte[] {0x1d, 0x56, 0x42, 0});
                                        outputStream.flush();
                                    }catch (Exception e3){

                                    }
                                }
                            });
                        } catch (Exception e7) {
                            // Connect failure: the flag stays "No" and a toast appears. The next
                            // menu tap tries to connect again.
                            root.post(new Runnable() {
                                @Override
                                public void run() {
                                    impresoraconectada = "No";
                                    Toast.makeText(root.getContext(), "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                }
                            });
                            e7.printStackTrace();
                        }
                            }
                        }).start();
                    }
                }
            } catch (Exception e6) {

            }
        }
    }

    @Override
    public void onResume() {
        try{
            // Same session check as reloadvista. The dialog finishes the activity, while the steps
            // below still start.
            if(((Session)getActivity().getApplicationContext()).getUUIDRestaurante().equals("")){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Session ha finalizado")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                getActivity().finish();


                            }
                        }).show();
            }
        }catch (Exception e2){

        }

        try{
            paginaactiva =1;

            ProgressDialog progress = new ProgressDialog(root.getContext());
            progress.setMessage("Buscando Datos");
            // Same reload as reloadvista, so returning from the detail, account or invoice screens
            // always shows fresh data.
            new PedidosCompletosFragment.BuscarOrdenesComidaRapida(""+UUIDEmpleado, progress).execute();

        }catch (Exception e3){
        }
        // Connects only when a personal printer is enabled and an address is set. No toast is
        // shown here when either is missing.
        try {
            if (((Session) getActivity().getApplicationContext()).getActivarImpresoraPersonal().equals("Si")) {

                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                direccionDispositivo = ((Session) getActivity().getApplicationContext()).getDireccionImpresora();

                if (direccionDispositivo.equals("") || direccionDispositivo.equals("null") || direccionDispositivo.equals("Null") || direccionDispositivo.equals("NULL") || direccionDispositivo.equals(null)) {
                } else {

                    dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                bluetoothSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);

                                bluetoothSocket.connect();
                                outputStream = bluetoothSocket.getOutputStream();
                                inputStream = bluetoothSocket.getInputStream();

                                // The flag is written directly from the worker thread, while the
                                // print paths set it through root.post.
                                impresoraconectada = "Si";
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }catch (Exception e2){

        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // onResume opens a new socket each time, so the last one is closed here
        try {
            // After close the field still holds the socket, so the print paths see isConnected
            // false and reconnect on their next use.
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter that llenarArrcomidarapida installs, for the pedidos_completos_comida_rapida
     * layout. Non-cancelled rows get invoice email, print, reprint and cancel actions plus a
     * revealing swipe. Cancelled rows offer only a print button.
     */
    public class llenarlistacomidarapida extends BaseAdapter {
        List<BeanSessionGeneral> items;
        Context context;
        public llenarlistacomidarapida(List<BeanSessionGeneral> items, Context context){
            this.items = items;
            this.context= context;
        }
        public int getCount() {
            return  items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        public View getView(final int position, View convertView, ViewGroup parent){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi  = inflater.inflate(R.layout.pedidos_completos_comida_rapida, null);
            ViewGroup viw = vi.findViewById(R.id.idbagronpedidoscompletos);
            viw.setBackgroundColor(Color.rgb(235, 235, 235));
            final BeanSessionGeneral carta = items.get(position);
            // Cancelled orders get the cancelado drawable as the row background, replacing the
            // grey colour set above.
            if(carta.getEstatusPedido().equals("Cancelado")){
                LinearLayout layout1 = vi.findViewById(R.id.idbagronpedidoscompletos);
                layout1.setBackgroundResource(R.drawable.cancelado);
            }
            TextView nombreempleados=(TextView)vi.findViewById(R.id.nombremesacompletas);
            // The row title is the payment folio, not the table number.
            nombreempleados.setText(carta.getFolioPago());

            TextView methpa = (TextView)vi.findViewById(R.id.txvmetpag);
            methpa.setText(carta.getMetodoPago());
            // getTotalFinal must parse as a double. No catch surrounds this call, so a bad value
            // throws out of getView.
            double amount = Double.parseDouble(carta.getTotalFinal());
            // Same es-MX currency format as the header total, applied to this order's final total.
            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("es","MX"));
            // Apply the formatting
            String formattedAmount = currencyFormat.format(amount);

            TextView totalpo = (TextView)vi.findViewById(R.id.txvpropinapedidosterminados);
            totalpo.setText(""+formattedAmount);


            // The closing value must hold a date and a time separated by a space.
            // cambiarFormatoFecha reorders the date part, and the time is shown as it arrives.
            String fechacompletaTemp = carta.getFechaCierre();
            String[] partes = fechacompletaTemp.split(" ");
            String fecha = partes[0];
            String hora = partes[1];
            String fechaFormateada = cambiarFormatoFecha(fecha);

            TextView pedidosterminadosfecha = (TextView)vi.findViewById(R.id.pedidosterminadosfecha);
            pedidosterminadosfecha.setText(fechaFormateada);
            TextView pedidosterminadoshora = (TextView)vi.findViewById(R.id.pedidosterminadoshora);
            pedidosterminadoshora.setText(hora);

            // Only non-cancelled orders get the four action listeners and the swipe that reveals
            // the cancel button.
            if(!carta.getEstatusPedido().equals("Cancelado")){
                Button correofacturar = (Button)vi.findViewById(R.id.correofacturar);
                correofacturar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ids are copied when the button is tapped. The waiter sent is the
                        // logged-in employee.
                        final String UUIDPedidoGeneralf = carta.getUUIDPedidoGeneral();
                        final String UUIDrestaurantef = carta.getUUIDRestaurante();
                        final String UUIDMesaf = carta.getUUIDMesa();
                        final String UUIDMeserof = UUIDEmpleado;
                        new SweetAlertDialog(root.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea enviar correo para factura?")
                                .setContentText("")
                                .setConfirmText("Si")
                                .setCancelText("No")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        /*Abrir dialog*/
                                        /*correoaenviar*/
                                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        // A second dialog holds an email field. The address is
                                        // read when Aceptar is pressed and sent as typed, even if
                                        // empty.
                                        final View view3 = inflater.inflate(R.layout.itemmailfactura, null);
                                        SweetAlertDialog alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                .setCustomView(view3)
                                                .setConfirmText("Aceptar")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismissWithAnimation();
                                                        String email= ((EditText) view3.findViewById(R.id.correoaenviar)).getText().toString();
                                                        ProgressDialog progress = new ProgressDialog(root.getContext());
                                                        progress.setMessage("Buscando Datos...");
                                                        new PedidosCompletosFragment.EnviandoDatosFactura(UUIDMesaf,UUIDMeserof,UUIDrestaurantef,UUIDPedidoGeneralf,email, progress).execute();
                                                    }
                                                })
                                                .setCancelButton("Cancelar", new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismissWithAnimation();
                                                    }

                                                });
                                        alertDialog.show();

                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }

                                })
                                .show();
                    }
                });


                // editarempleados prints through BuscandodatosImpresora, so the QR setting from
                // the login table applies.
                Button gettotalporempleadoapi = (Button)vi.findViewById(R.id.editarempleados);
                gettotalporempleadoapi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String UUIDPedidoGeneralf = carta.getUUIDPedidoGeneral();
                        final String UUIDrestaurantef = carta.getUUIDRestaurante();
                        final String UUIDMesaf = carta.getUUIDMesa();
                        final String UUIDMeserof = UUIDEmpleado;
                        new SweetAlertDialog(root.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea imprimir la cuenta?")
                                .setContentText("")
                                .setConfirmText("Si")
                                .setCancelText("No")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        /*Abrir dialog*/
                                        ProgressDialog progress = new ProgressDialog(root.getContext());
                                        progress.setMessage("Buscando Datos...");
                                        new PedidosCompletosFragment.BuscandodatosImpresora(UUIDMesaf, UUIDMeserof, UUIDrestaurantef, UUIDPedidoGeneralf,progress).execute();
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }

                                })
                                .show();
                    }
                });
                // impresionpago prints through BuscandodatosImprimir, with the QR flag off.
                Button gettotalporempleadoapi2 = (Button)vi.findViewById(R.id.impresionpago);
                gettotalporempleadoapi2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String UUIDPedidoGeneralf = carta.getUUIDPedidoGeneral();
                        final String UUIDrestaurantef = carta.getUUIDRestaurante();
                        final String UUIDMesaf = carta.getUUIDMesa();
                        final String UUIDMeserof = UUIDEmpleado;
                        new SweetAlertDialog(root.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea imprimir la cuenta?")
                                .setContentText("")
                                .setConfirmText("Si")
                                .setCancelText("No")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        ProgressDialog progress = new ProgressDialog(root.getContext());
                                        progress.setMessage("Buscando Datos...");
                                        new PedidosCompletosFragment.BuscandodatosImprimir(UUIDMesaf, UUIDMeserof, UUIDrestaurantef, UUIDPedidoGeneralf,progress).execute();
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }

                                })
                                .show();
                    }
                });

                Button cancelarpago = (Button)vi.findViewById(R.id.cancelarpago);
                cancelarpago.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String UUIDPedidoGeneralf = carta.getUUIDPedidoGeneral();
                        final String UUIDrestaurantef = carta.getUUIDRestaurante();
                        final String UUIDMesaf = carta.getUUIDMesa();
                        final String UUIDMeserof = UUIDEmpleado;

                        /*Abrir dialog*/
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Cancel dialog: the text in the numerohabitacion field is sent as the
                        // password and the multi-line field as the reason. Both are read when
                        // Aceptar is pressed.
                        final View view3 = inflater.inflate(R.layout.itamcancelarpago, null);
                        SweetAlertDialog alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setCustomView(view3)
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        String Password= ((EditText) view3.findViewById(R.id.numerohabitacion)).getText().toString();
                                        String motivocancelacion= ((EditText) view3.findViewById(R.id.editTextTextMultiLine2)).getText().toString();
                                        ProgressDialog progress = new ProgressDialog(root.getContext());
                                        progress.setMessage("Buscando Datos...");
                                        new PedidosCompletosFragment.CancelandoCuanta(UUIDMesaf,UUIDMeserof,UUIDrestaurantef,UUIDPedidoGeneralf,Password,motivocancelacion,progress).execute();
                                    }
                                })
                                .setCancelButton("Cancelar", new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                        alertDialog.show();
                    }
                });
                final View kilfai = vi;
                viw.setOnTouchListener(
                        new View.OnTouchListener() {
                            // Per-row gesture state as in llenarlista. Here the row slides by the
                            // cancel button's width only.
                            int iniciop=0,inicioo=0;
                            boolean regresofin = true;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int x = (int)event.getX();
                                int y = (int)event.getY();
                                int sumx = 0;

                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN: {
                                        Log.i("Garraloca", "touched down");
                                        Log.i("Garraloca", "moving down: ("+x+")");
                                        iniciox = System.currentTimeMillis();
                                        iniciop = x;
                                        inicioo = y;
                                        regresofin = true;
                                        if(vistaanterior != null && vistaanterior != v){
                                            vistaanterior.animate().x(0).setDuration(2000).start();
                                        }
                                        break;
                                    }
                                    case MotionEvent.ACTION_MOVE:{
                                        Log.i("Garraloca", "moving: ("+x+", "+y+")");
                                        sumx=sumx+x;
                                        try{
                                            Log.e("touchclas","ACTION_MOVE");
                                            int regresocay = inicioo-y;
                                            int traslate = iniciop-x;
                                            Log.e("touchclas","Traslate:"+traslate);
                                            // Moving right by 50 px or more snaps the row to x 0.
                                            // Moving left by more than 50 px slides it left by the
                                            // cancel button's width, so a 150 px button puts it at
                                            // x -150. These animations last 1 ms.
                                            if(traslate<=-50 && Math.abs(regresocay)<=200 && regresofin){

                                                Log.i("Garraloca","cancel menor: ("+sumx+")");
                                                int valorrecorrido =  0;
                                                v.animate().x(valorrecorrido).setDuration(1).start();
                                                regresofin = false;
                                            }else{
                                                if(traslate>50 && Math.abs(regresocay)<=200 && regresofin) {

                                                    int valorrecorrido = ((Button)kilfai.findViewById(R.id.cancelarpago)).getWidth();
                                                    v.animate().x(-valorrecorrido).setDuration(1).start();
                                                    vistaanterior = v;

                                                    regresofin = false;
                                                }
                                            }

                                        }catch (Exception e3){

                                        }

                                        break;
                                    }
                                    case MotionEvent.ACTION_UP:{
                                        try{

                                            int regresoca,regresocay;
                                            regresoca = iniciop-x;
                                            regresocay = inicioo-y;
                                            // A release within 250 px vertically of the press and
                                            // under 100 ms after it opens the order detail through
                                            // clickevent.
                                            if(Math.abs(sumx)<=5 && Math.abs(regresocay)<=250){
                                                if (System.currentTimeMillis() - iniciox < CLICK_ACTION_THRESHHOLD) {
                                                    clickevent();
                                                }
                                            }else{
                                                if(Math.abs(sumx)>6 && Math.abs(regresocay)<=250){

                                                    if(sumx<=-6){
                                                        Log.i("Garraloca","cancel menor: ("+sumx+")");
                                                        v.animate().x(0).setDuration(1).start();
                                                        vistaanterior = v;
                                                    }else{
                                                        if(sumx>=6){
                                                            Log.i("Garraloca","cancel mayor: ("+sumx+")");
                                                            int valorrecorrido = ((Button)kilfai.findViewById(R.id.cancelarpago)).getWidth();
                                                            valorrecorrido = (valorrecorrido)*(-1);
                                                            v.animate().x(valorrecorrido).setDuration(1).start();
                                                            vistaanterior = v;
                                                        }
                                                    }
                                                }
                                            }

                                        }catch (Exception e2){
                                        }
                                        break;
                                    }
                                    case MotionEvent.ACTION_CANCEL:{
                                        Log.i("Garraloca","ACTION_CANCEL");
                                        try{

                                            int regresoca,regresocay;
                                            regresoca = iniciop-x;
                                            regresocay = inicioo-y;
                                            Log.i("Garraloca","cancel: ("+regresoca+""+regresocay+")");
                                            // On cancel, horizontal distance decides as in
                                            // llenarlista, but a reveal moves the row only by the
                                            // cancel button's width.
                                            if(Math.abs(regresoca)<=5 && Math.abs(regresocay)<=250){
                                                if ((System.currentTimeMillis() - iniciox) < CLICK_ACTION_THRESHHOLD) {
                                                    clickevent();
                                                }
                                            }
                                            if(Math.abs(regresoca)>6 && Math.abs(regresocay)<=250){
                                                if(regresoca<=-6){
                                                    v.animate().x(0).setDuration(1).start();
                                                    vistaanterior = v;
                                                }else{
                                                    if(regresoca>=6){
                                                        Log.i("Garraloca","cancel mayor: ("+regresoca+")");
                                                        int valorrecorrido = ((Button)kilfai.findViewById(R.id.cancelarpago)).getWidth();
                                                        valorrecorrido = (valorrecorrido)*(-1);
                                                        v.animate().x(valorrecorrido).setDuration(1).start();
                                                        vistaanterior = v;
                                                    }
                                                }
                                            }

                                        }catch (Exception e3){

                                        }


                                        break;
                                    }
                                    case MotionEvent.ACTION_BUTTON_PRESS:{
                                        Log.i("Garraloca","ACTION_BUTTON_PRESS");
                                        break;
                                    }
                                }
                                return true;
                            }

                            // Opens MostarPedidosNuevoCompleto with the same extras and request
                            // code 345 as llenarlista's rows.
                            public void clickevent() {
                                Intent rt = new Intent(root.getContext(), MostarPedidosNuevoCompleto.class);
                                rt.putExtra("UUID","");
                                rt.putExtra("UUIDMesa",carta.getUUIDMesa());
                                rt.putExtra("UUIDMesero",carta.getUUIDMesero());
                                rt.putExtra("UUIDRestaurante",carta.getUUIDRestaurante());
                                rt.putExtra("UUIDPadidoGeneral",carta.getUUIDPedidoGeneral());
                                rt.putExtra("UUIDPedido",carta.getUUIDPedido());
                                rt.putExtra("NoMesa",carta.getNumeroMesa());
                                rt.putExtra("comanda",carta.getFolioPago());
                                rt.putExtra("PlatillosJson","");
                                Log.e("Lechuza","uuidpedidogeneral::"+carta.getUUIDPedidoGeneral());
                                startActivityForResult(rt, 345);
                            }
                        }
                );
            }else{
                // Cancelled rows: the touch listener only slides the row by the print button's
                // width, and a tap does nothing.
                final View kilfai = vi;
                viw.setOnTouchListener(
                        new View.OnTouchListener() {
                            int iniciop=0,inicioo=0;
                            boolean regresofin = true;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int x = (int)event.getX();
                                int y = (int)event.getY();
                                int sumx = 0;

                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN: {
                                        iniciox = System.currentTimeMillis();
                                        iniciop = x;
                                        inicioo = y;
                                        regresofin = true;
                                        if(vistaanterior != null && vistaanterior != v){
                                            vistaanterior.animate().x(0).setDuration(2000).start();
                                        }
                                        break;
                                    }
                                    case MotionEvent.ACTION_UP:{
                                        try{

                                            int regresoca,regresocay;
                                            regresoca = iniciop-x;
                                            regresocay = inicioo-y;
                                            if(Math.abs(sumx)<=5 && Math.abs(regresocay)<=250){
                                                if (System.currentTimeMillis() - iniciox < CLICK_ACTION_THRESHHOLD) {
                                                    clickevent();
                                                }
                                            }else{
                                                if(Math.abs(sumx)>6 && Math.abs(regresocay)<=250){
                                                    if(sumx<=-6){
                                                        Log.i("Garraloca","cancel menor: ("+sumx+")");
                                                        v.animate().x(0).setDuration(1).start();
                                                        vistaanterior = v;
                                                    }else{
                                                        if(sumx>=6){
                                                            Log.i("Garraloca","cancel mayor: ("+sumx+")");
                                                            // A 120 px print button puts the row at x -120 after
                                                            // a release that counts as a leftward swipe.
                                                            int valorrecorrido = ((Button)kilfai.findViewById(R.id.impresionpago)).getWidth();
                                                            valorrecorrido = (valorrecorrido)*(-1);
                                                            v.animate().x(valorrecorrido).setDuration(1).start();
                                                            vistaanterior = v;
                                                        }
                                                    }
                                                }
                                            }
                                        }catch (Exception e2){
                                        }
                                        break;
                                    }
                                    case MotionEvent.ACTION_MOVE:{
                                        sumx=sumx+x;
                                        try{
                                            int regresocay = inicioo-y;
                                            int traslate = iniciop-x;
                                            if(traslate<=-50 && Math.abs(regresocay)<=200 && regresofin){

                                                Log.i("Garraloca","cancel menor: ("+sumx+")");
                                                int valorrecorrido =  0;
                                                v.animate().x(valorrecorrido).setDuration(1).start();
                                                regresofin = false;
                                            }else{
                                                if(traslate>50 && Math.abs(regresocay)<=200 && regresofin) {

                                                    int valorrecorrido = ((Button)kilfai.findViewById(R.id.impresionpago)).getWidth();
                                                    v.animate().x(-valorrecorrido).setDuration(1).start();
                                                    vistaanterior = v;

                                                    regresofin = false;
                                                }
                                            }

                                        }catch (Exception e3){

                                        }
                                        break;
                                    }
                                    case MotionEvent.ACTION_CANCEL:{
                                        try{

                                            int regresoca,regresocay;
                                            regresoca = iniciop-x;
                                            regresocay = inicioo-y;
                                            if(Math.abs(regresoca)<=5 && Math.abs(regresocay)<=250){
                                                if ((System.currentTimeMillis() - iniciox) < CLICK_ACTION_THRESHHOLD) {
                                                    clickevent();
                                                }
                                            }
                                            if(Math.abs(regresoca)>6 && Math.abs(regresocay)<=250){
                                                if(regresoca<=-6){
                                                    v.animate().x(0).setDuration(1).start();
                                                    vistaanterior = v;
                                                }else{
                                                    if(regresoca>=6){
                                                        int valorrecorrido = ((Button)kilfai.findViewById(R.id.impresionpago)).getWidth();
                                                        valorrecorrido = (valorrecorrido)*(-1);
                                                        v.animate().x(valorrecorrido).setDuration(1).start();
                                                        vistaanterior = v;
                                                    }
                                                }
                                            }
                                        }catch (Exception e3){
                                        }
                                        break;
                                    }
                                }
                                return true;
                            }

                            // Empty, so tapping a cancelled row opens nothing.
                            public void clickevent() {
                            }
                        }
                );
                // The only visible action on a cancelled row: it prints through
                // BuscandodatosImprimir, with the QR flag off.
                Button eliminar = (Button)vi.findViewById(R.id.impresionpago);
                eliminar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String UUIDPedidoGeneralf = carta.getUUIDPedidoGeneral();
                        final String UUIDrestaurantef = carta.getUUIDRestaurante();
                        final String UUIDMesaf = carta.getUUIDMesa();
                        final String UUIDMeserof = UUIDEmpleado;
                        new SweetAlertDialog(root.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea imprimir la cuenta?")
                                .setContentText("")
                                .setConfirmText("Si")
                                .setCancelText("No")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        /*Abrir dialog*/
                                        ProgressDialog progress = new ProgressDialog(root.getContext());
                                        progress.setMessage("Buscando Datos...");
                                        new PedidosCompletosFragment.BuscandodatosImprimir(UUIDMesaf, UUIDMeserof, UUIDrestaurantef, UUIDPedidoGeneralf,progress).execute();
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }

                                })
                                .show();
                    }
                });
                Button imprimirpago = (Button)vi.findViewById(R.id.impresionpago);
                // Renames the print button to "Imprimir" and hides the other three actions, so
                // only printing is left for cancelled orders.
                imprimirpago.setText("Imprimir");
                Button editarempleados = (Button)vi.findViewById(R.id.editarempleados);
                editarempleados.setVisibility(View.GONE);
                Button cancelarpago = (Button)vi.findViewById(R.id.cancelarpago);
                cancelarpago.setVisibility(View.GONE);
                Button correofacturar = (Button)vi.findViewById(R.id.correofacturar);
                correofacturar.setVisibility(View.GONE);
            }
            return  vi;
        }
    }
}
