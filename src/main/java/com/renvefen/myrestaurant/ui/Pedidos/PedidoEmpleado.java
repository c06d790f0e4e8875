/*
 * Lets an employee build a fast-food order on one screen. The order is split by client, and each
 * client holds dishes picked on SeleccionPlatilloComidaRapida. Clients live in three parallel
 * lists indexed by client number: opcionescliente holds the data, vistascliente the row views and
 * vistaactiva the 1/0 active flags. Each dish entry stores the index of its own view in
 * vistasplatillos. Edits to quantities, removals and new selections update those JSON records and
 * then call calculartotal. Closing the order builds finalJson from the active clients and opens
 * the payment screen, and its result is either posted to the server or queued in the local
 * RegistroComidaRapida table.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.Utils.DeviceIdentifier;
import com.renvefen.myrestaurant.Utils.NetworkUtil;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;

public class PedidoEmpleado extends AppCompatActivity {
    /**
     * True while the soft keyboard takes more than 15% of the screen height. The layout listener
     * uses it to act only once when the keyboard goes from shown to hidden.
     */
    private boolean isKeyboardVisible;
    /**
     * Row view for each client, at the same index as that client's record in opcionescliente and
     * its flag in vistaactiva. Entries are never removed, so a captured index stays valid after a
     * client is deleted.
     */
    ArrayList<View> vistascliente = new ArrayList<View>();
    /**
     * Every dish view ever added, in order of creation, across all clients. Dish entries store
     * their position here, at index 9, so a merged quantity can be written back to the right row.
     */
    ArrayList<View> vistasplatillos = new ArrayList<View>();
    /**
     * One record per client: [name, sex, age, dishes array, ""]. Index 3 holds the dish entries
     * that calculartotal and the quantity editors read and write.
     */
    JSONArray opcionescliente = new JSONArray();
    /**
     * 1 if the client at this index is still on the order, 0 once its minus button was pressed.
     * Only clients flagged 1 go into totals and into finalJson.
     */
    ArrayList<Integer> vistaactiva = new ArrayList<Integer>();
    String UUIDMesero = "";
    String Idusuario = "";
    String UUDIRestaurante = "";
    /**
     * Dish catalogue JSON read from the MenuPletillos table. It is passed unchanged to the
     * selection screen each time a client's add button is pressed.
     */
    String JsonPlatillos = "";
    String JsonMenus = "";
    String JsonMesas = "";
    /**
     * Number used for the next default client name. It starts at 1 and rises by one for each
     * client row added; BuscandoDatosClientes can reset it from the server.
     */
    int NumeroCleinte = 1;
    String numeromesaseleccionado = "";
    String uuidmesaseleconado = "";
    String Nomesaenviado = "";
    String UUIDMesaAsignado = "";
    String IDMesaAsignado = "";
    String numerohabitaciondefault = "";
    String EnviadoDe = "";
    /**
     * Sent as the essumesa form field by GuardandoDatosComidaRapida.
     */
    String essumesa = "Si";
    /**
     * Value of the ComidaRapida column of the login table; "Si" hides the table picker in
     * onCreate.
     */
    String ComidaRapida = "";
    /**
     * Running order total in currency units, rebuilt from scratch by each calculartotal call and
     * passed to the payment screen as text.
     */
    Double Totalfinal = 0.0;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice dispositivoBluetooth;
    private OutputStream outputStream;
    private InputStream inputStream;
    private BluetoothSocket bluetoothSocket;
    String direccionDispositivo;
    private UUID aplicacionUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    String impresoraconectada = "No";
    /**
     * Quantity field the user last clicked or focused, with the client index and dish index of its
     * entry in the next two fields. The keyboard-hide listener writes that field's text into
     * opcionescliente[clientetempgen][3][valorfinalsubplatillogen].
     */
    EditText cantidadPlatilloPresgeneral;
    int clientetempgen;
    int valorfinalsubplatillogen;
    /**
     * Active client records gathered when the employee confirms closing the order. The payment
     * result handler sends or stores this array, so it reflects the order at the moment of
     * confirmation.
     */
    JSONArray finalJson = new JSONArray();
    /**
     * Folio text stored by BuscandoFolio and sent with the sale, or saved with the offline record;
     * it stays empty until that task sets it.
     */
    String FolioComidaRapida = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.pedidoempleado);
        // Referencia al contenedor principal de todo el contenido
        final View rootView = findViewById(R.id.identificadodelcontent);

        // Loads the catalogue from the first row of MenuPletillos: column 0 becomes JsonPlatillos
        // and column 2 JsonMenus. An empty table or any error leaves both strings empty, and the
        // cursor and database are closed either way.
        try {
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null,R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            Cursor fila2 = bd.rawQuery("select * from MenuPletillos", null);
            try {
                if(fila2.moveToFirst()) {
                    JsonPlatillos = fila2.getString(0).toString().trim();
                    JsonMenus = fila2.getString(2).toString().trim();
                }
            } finally {
                fila2.close();
                bd.close();
            }
        }catch(Exception ex){
        }
        // Detects the soft keyboard by comparing the visible window frame with the full root view
        // height on every layout pass. Closing the keyboard commits the quantity typed in the
        // tracked field, so a value entered without pressing Done still reaches the order.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Calcula la altura del teclado virtual
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getRootView().getHeight();
                    // Part of the screen hidden below the visible frame. With a 2000 px screen and
                    // a visible frame ending at 1200, this is 800, above the 300 px threshold, so
                    // the keyboard counts as shown.
                    int keypadHeight = screenHeight - r.bottom;

                    // Define un umbral para la altura del teclado
                    int keyboardHeightThreshold = (int) (screenHeight * 0.15); // Teclado ocupa más del 15% de la pantalla

                    // Verifica si el teclado es visible
                    if (keypadHeight > keyboardHeightThreshold) {
                        // The flag only changes on a transition, so repeated layout passes while
                        // the keyboard stays open do nothing.
                        if (!isKeyboardVisible) {
                            isKeyboardVisible = true;
                            // El teclado está visible
                        }
                    } else {
                        // Only the shown-to-hidden transition commits a quantity, and only once
                        // per closing.
                        if (isKeyboardVisible) {
                            isKeyboardVisible = false;
                            // El teclado ha sido ocultado
                            if(cantidadPlatilloPresgeneral != null){
                                // Obtén el texto que está en el campo de texto
                                String text = cantidadPlatilloPresgeneral.getText().toString();

                                // Verifica si el campo está vacío
                                if (text.isEmpty()) {
                                    // Muestra un mensaje si el campo está vacío
                                    Toast.makeText(PedidoEmpleado.this, "El campo no puede estar vacío", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Actualiza la cantidad del platillo seleccionado
                                    try {
                                        // Each level is parsed from its string form into a new
                                        // JSONArray, which is a copy. That is why the edited entry
                                        // is written back level by level into opcionescliente
                                        // below; editing temp1 alone would change nothing.
                                        JSONArray temi = new JSONArray(opcionescliente.get(clientetempgen).toString());
                                        JSONArray temp2 = new JSONArray(temi.get(3).toString());
                                        JSONArray temp1 = new JSONArray(temp2.get(valorfinalsubplatillogen).toString());
                                        Log.e("asignarvalor","Boton Menos Platillo"+temp1.toString());
                                        // Index 8 is the dish quantity, stored here as the typed
                                        // string. calculartotal reads it with Integer.parseInt, so
                                        // text such as "2.5" leaves that dish and its complements
                                        // out of the total.
                                        temp1.put(8,text);
                                        temp2.put(valorfinalsubplatillogen,temp1);
                                        temi.put(3,temp2);
                                        opcionescliente.put(clientetempgen,temi);
                                        // Esconde el teclado
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        // Hides the keyboard and drops focus so the field stops
                                        // looking edited, then the new quantity is priced.
                                        imm.hideSoftInputFromWindow(cantidadPlatilloPresgeneral.getWindowToken(), 0);
                                        // Remueve el foco del EditText
                                        cantidadPlatilloPresgeneral.clearFocus();
                                        calculartotal();
                                    }catch(Exception ex){
                                        Log.e("asignarvalor",""+ex.toString());
                                    }
                                }
                            }else{
                                Log.e("asignarvalor","Else");
                            }
                            Log.e("asignarvalor", "El teclado se ha ocultado");
                        }
                    }
                }catch(Exception ex){}
            }
        });
        try{
            // Employee, user and restaurant ids come from the application object, which is cast to
            // Session. A failure leaves the empty defaults.
            UUIDMesero = ((Session) this.getApplicationContext()).getUUIDEmpleado();
            Idusuario = ((Session) this.getApplicationContext()).getIDusuario();
            UUDIRestaurante = ((Session) this.getApplicationContext()).getUUIDRestaurante();
        }catch(Exception ex){

        }

        try {
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null,R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            // Reads only the first login row. A ComidaRapida value of "Si" hides the table picker
            // box and relabels the title, since this kind of order has no table.
            Cursor fila2 = bd.rawQuery("select UUIDRestaurante,UUIDEmpleado,ComidaRapida from login", null);
            if(fila2.moveToFirst()) {
                Log.e("jaguar",""+fila2.getString(2).toString().trim().toString());
                ComidaRapida = fila2.getString(2).toString().trim();
                if(fila2.getString(2).toString().trim().toString().equals("Si")){
                    // En comida rápida se oculta la selección de mesa
                    ViewGroup vista = (ViewGroup) findViewById(R.id.cajamesa);
                    vista.setVisibility(View.GONE);
                    TextView tv = (TextView) findViewById(R.id.textView17);
                    tv.setText("Comida Rapida");
                }
            }
            bd.close();
        }catch(Exception ex){
        }
        // Creates the first client, "Cliente 1", when the screen opens. Selection results can
        // therefore target client index 0 even before the employee adds anyone.
        try {
            String Nombre = "Cliente "+NumeroCleinte;
            String Sexo="";
            String edad = "";
            ViewGroup Vistageneral = (ViewGroup) findViewById(R.id.contenedorvistasclientesmain);
            LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_item, null);
            TextView txv211 = (TextView) view5.findViewById(R.id.nombreClientepedidoempleado);
            txv211.setText(Nombre);
            // Index this client will take in all three parallel lists, read before the add below.
            // The minus and plus listeners capture it.
            int numeroarr = vistascliente.size();
            final ImageView botonmenos1 = (ImageView) view5.findViewById(R.id.imgbotonmenoscleintepedidomesero);
            // Deleting a client only marks it inactive and removes its view. The list entries
            // stay, so the indices captured by other clients and dishes keep pointing at the right
            // records; then the total is recomputed without this client.
            botonmenos1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Escorpion", "Numero:" + numeroarr);
                    vistaactiva.set(numeroarr, 0);
                    View vite = vistascliente.get(numeroarr);
                    Vistageneral.removeView(vite);
                    try{
                        calculartotal();
                    }catch(Exception ex){}
                }
            });
            final ViewGroup botonmas1 = (ViewGroup) view5.findViewById(R.id.contenedoragregarmsa);
            // Opens the dish picker for this client. The picker's result comes back as request 579
            // and carries this index in each selection, at position 10.
            botonmas1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent ihd = new Intent(PedidoEmpleado.this, SeleccionPlatilloComidaRapida.class);
                    ihd.putExtra("Cliente", numeroarr);
                    ihd.putExtra("JsonPlatillos", JsonPlatillos);
                    ihd.putExtra("JsonMenus", JsonMenus);
                    startActivityForResult(ihd, 579);
                }
            });
            vistascliente.add(view5);
            // Client record layout: name, sex, age, an empty dish array at index 3 and a trailing
            // empty string. Indices used elsewhere depend on this order.
            JSONArray Clientes = new JSONArray();
            JSONArray temp1 =new JSONArray();
            Clientes.put(Nombre);
            Clientes.put(Sexo);
            Clientes.put(edad);
            Clientes.put(temp1);
            Clientes.put("");
            opcionescliente.put(Clientes);
            vistaactiva.add(1);
            Vistageneral.addView(view5);
            // The name is always built from "Cliente", so the counter always moves on and the next
            // client gets the next number.
            if(Nombre.indexOf("Cliente") !=-1){
                NumeroCleinte++;
            }

        }catch(Exception ex){

        }
        // When launched with EnviadoDe = "ComidaRapida", the dish picker opens right away for
        // client 0, which the block above has just created.
        try {
            String cad = getIntent().getStringExtra("EnviadoDe");
            if (!cad.equals(null)) {
                EnviadoDe = getIntent().getStringExtra("EnviadoDe");
            }
            if(EnviadoDe.equals("ComidaRapida")){
                int numeroarr = 0;
                Intent ihd = new Intent(PedidoEmpleado.this, SeleccionPlatilloComidaRapida.class);
                ihd.putExtra("Cliente", numeroarr);
                ihd.putExtra("JsonPlatillos", JsonPlatillos);
                ihd.putExtra("JsonMenus", JsonMenus);
                startActivityForResult(ihd, 579);
            }
        }catch(Exception ex){

        }
        // Finish button: after a confirmation, rebuilds finalJson from the active clients and
        // opens the payment screen through metododepago.
        final TextView botoncontinuar =(TextView) findViewById(R.id.txvbotonfinalizar);

        botoncontinuar.setOnClickListener(new View.OnClickListener() {
            // Kept per listener, so it debounces this button only.
            private long lastClickTime = 0; // Tiempo del último clic
            @Override
            public void onClick(View v) {
                try {
                    // Obtener el tiempo actual
                    long currentTime = System.currentTimeMillis();

                    // Verificar si el tiempo desde el último clic es mayor a 1 segundo
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime; // Actualizar el tiempo del último clic
                        final SweetAlertDialog alertDialog = new SweetAlertDialog(PedidoEmpleado.this, SweetAlertDialog.WARNING_TYPE);
                        alertDialog.setTitleText("¿Desea finalizar la cuenta?");
                        alertDialog.setContentText("");
                        alertDialog.setConfirmText("Sí");
                        alertDialog.setCancelText("No");
                        alertDialog.setCancelable(false);
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                //Obtenemos que la sesion este activa
                                sDialog.dismissWithAnimation();
                                try {
                                    // Ids are read again at confirmation time. If the session
                                    // restaurant id is empty, the first login row supplies the
                                    // restaurant and employee ids.
                                    UUIDMesero = ((Session) getApplicationContext()).getUUIDEmpleado();
                                    Idusuario = ((Session) getApplicationContext()).getIDusuario();
                                    UUDIRestaurante = ((Session) getApplicationContext()).getUUIDRestaurante();
                                    if (UUDIRestaurante.equals("")) {
                                        try {
                                            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(PedidoEmpleado.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                                            SQLiteDatabase bd = admin.getWritableDatabase();
                                            Cursor fila2 = bd.rawQuery("select UUIDRestaurante,UUIDEmpleado from login", null);
                                            if (fila2.moveToFirst()) {
                                                UUDIRestaurante = fila2.getString(0).toString().trim();
                                                UUIDMesero = fila2.getString(1).toString().trim();
                                            }
                                            bd.close();
                                        } catch (Exception ex) {
                                        }
                                    }

                                    String UUIDTemporal = "";
                                    UUIDTemporal = ((Button) findViewById(R.id.editTextTextPersonName2)).getText().toString();

                                    // Rebuilt on every confirmation, so a cancelled close followed
                                    // by edits is picked up on the next try.
                                    finalJson = new JSONArray();
                                    int contadorclientes = 0;
                                    for (int t = 0; t < vistaactiva.size(); t++) {
                                        if (vistaactiva.get(t).equals(1)) {
                                            try {
                                                finalJson.put(opcionescliente.get(t));
                                            }catch(Exception ex){}
                                            // Set once any client is active. With every client
                                            // removed, confirming does nothing at all.
                                            contadorclientes = 1;
                                        }
                                    }
                                    Log.e("SaltaMontes", "entre0");

                                    // An empty restaurant id in the session ends the flow with a
                                    // dialog that closes the screen on confirm.
                                    if (((Session) getApplicationContext()).getUUIDRestaurante().equals("")) {
                                        final SweetAlertDialog alertDialog = new SweetAlertDialog(PedidoEmpleado.this, SweetAlertDialog.WARNING_TYPE);
                                        alertDialog.setTitleText("Session ha finalizado");
                                        alertDialog.setConfirmText("Aceptar");
                                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                finish();
                                                finish();
                                            }
                                        });
                                        alertDialog.show();
                                    } else {

                                        if (!UUDIRestaurante.equals("")) {
                                            // Opens the payment screen only when at least one
                                            // client is active; the sale is sent later from the
                                            // request 963 result.
                                            if (contadorclientes == 1) {
                                                //Enviamos a cerrar cuenta
                                                metododepago();
                                            }
                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(PedidoEmpleado.this);
                                            builder.setTitle("Se encontro un error, Favor de reiniciar la aplicacion");
                                            builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        });
                        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        alertDialog.show();
                    }
                }catch(Exception ex){}
            }
        });
        // Header button that appends a new client row, named with the current counter. It uses the
        // same record layout and listeners as the first client.
        ImageView botonagregarclIENTE = (ImageView) findViewById(R.id.imgbotonagregarclientepedidomesero);
        botonagregarclIENTE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String Nombre = "Cliente "+NumeroCleinte;
                    String Sexo="";
                    String edad = "";
                    ViewGroup Vistageneral = (ViewGroup) findViewById(R.id.contenedorvistasclientesmain);
                    LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_item, null);
                    TextView txv211 = (TextView) view5.findViewById(R.id.nombreClientepedidoempleado);
                    txv211.setText(Nombre);
                    // The captured index equals the list size before the add, e.g. 2 when clients
                    // 0 and 1 already exist, even if one of them was removed.
                    int numeroarr = vistascliente.size();

                    final ImageView botonmenos1 = (ImageView) view5.findViewById(R.id.imgbotonmenoscleintepedidomesero);
                    botonmenos1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("Escorpion", "Numero:" + numeroarr);
                            vistaactiva.set(numeroarr, 0);
                            View vite = vistascliente.get(numeroarr);
                            Vistageneral.removeView(vite);
                            try{
                                calculartotal();
                            }catch(Exception ex){}
                        }
                    });
                    final ViewGroup botonmas1 = (ViewGroup) view5.findViewById(R.id.contenedoragregarmsa);
                    botonmas1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent ihd = new Intent(PedidoEmpleado.this, SeleccionPlatilloComidaRapida.class);
                            ihd.putExtra("Cliente", numeroarr);
                            ihd.putExtra("JsonPlatillos", JsonPlatillos);
                            ihd.putExtra("JsonMenus", JsonMenus);
                            startActivityForResult(ihd, 579);
                        }
                    });
                    // The view, the record and the active flag are added together, keeping the
                    // three lists the same length.
                    vistascliente.add(view5);
                    JSONArray Clientes = new JSONArray();
                    JSONArray temp1 =new JSONArray();
                    Clientes.put(Nombre);
                    Clientes.put(Sexo);
                    Clientes.put(edad);
                    Clientes.put(temp1);
                    Clientes.put("");
                    opcionescliente.put(Clientes);
                    vistaactiva.add(1);
                    Vistageneral.addView(view5);
                    if(Nombre.indexOf("Cliente") !=-1){
                        NumeroCleinte++;
                    }
                }catch(Exception ex){}
            }
        });
        // Table number and ids passed by the launching screen. A missing extra leaves the field
        // null.
        try {
            Nomesaenviado = getIntent().getStringExtra("nomesa");
            UUIDMesaAsignado = getIntent().getStringExtra("uuidmesa");
            IDMesaAsignado = getIntent().getStringExtra("idmesa");
        }catch(Exception ex){

        }


        // Shows the passed table number on the table button.
        try {
            if (!Nomesaenviado.equals(null)) {
                final Button edtnm = (Button) findViewById(R.id.editTextTextPersonName2);
                edtnm.setText("" + Nomesaenviado);
            }else{
                final Button edtnm = (Button) findViewById(R.id.editTextTextPersonName2);
                edtnm.setText("Seleccione Mesa");
            }
        }catch(Exception ex){

        }
        try {
            // Session ids are read again here. The first login row is the fallback when the
            // session restaurant id is empty.
            UUIDMesero = ((Session) this.getApplicationContext()).getUUIDEmpleado();
            Idusuario = ((Session) this.getApplicationContext()).getIDusuario();
            UUDIRestaurante = ((Session) this.getApplicationContext()).getUUIDRestaurante();
        }catch(Exception ex){

        }
        try {
            if (UUDIRestaurante.equals("")) {
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null,R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                Cursor fila2 = bd.rawQuery("select UUIDRestaurante,UUIDEmpleado from login", null);
                if (fila2.moveToFirst()) {
                    UUDIRestaurante = fila2.getString(0).toString().trim();
                    UUIDMesero = fila2.getString(1).toString().trim();
                }
                bd.close();
            }
        }catch(Exception ex){

        }
        try {
            // Copies the passed table number and id into the selected-table fields, as text.
            numeromesaseleccionado = "" + Nomesaenviado;
            uuidmesaseleconado = ""+UUIDMesaAsignado;
        }catch(Exception ex){
            Log.e("gpsgoo","Entre ::"+ex.toString());
        }

    }
    /**
     * Opens CerrarCuentaComidaRapida with the current total as text and waits for request 963.
     * Totalfinal is whatever the last calculartotal left, e.g. "120.0", or "0.0" if no dish was
     * priced yet.
     */
    public void metododepago(){
        Intent cerr = new Intent(PedidoEmpleado.this, CerrarCuentaComidaRapida.class);
        cerr.putExtra("Costototal",""+Totalfinal);
        startActivityForResult(cerr, 963);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuempleado, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e("MesasRestaurant",""+item.getItemId());
        if (item.getItemId()==R.id.action_home){
            try {
                String Nombre = "Cliente "+NumeroCleinte;
                String Sexo="";
                String edad = "";
                ViewGroup Vistageneral = (ViewGroup) findViewById(R.id.contenedorvistasclientesmain);
                LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_item, null);
                TextView txv211 = (TextView) view5.findViewById(R.id.nombreClientepedidoempleado);
                txv211.setText(Nombre);
                int numeroarr = vistascliente.size();

                final ImageView botonmenos1 = (ImageView) view5.findViewById(R.id.imgbotonmenoscleintepedidomesero);
                // Same removal rule as the other client rows: flag 0, remove the view, keep the
                // list entries, recompute.
                botonmenos1.setOnClickListener(view -> {
                    Log.e("Escorpion", "Numero:" + numeroarr);
                    vistaactiva.set(numeroarr, 0);
                    View vite = vistascliente.get(numeroarr);
                    Vistageneral.removeView(vite);
                    try{
                        calculartotal();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }});
                final ViewGroup botonmas1 = (ViewGroup) view5.findViewById(R.id.contenedoragregarmsa);
                // Opens the dish picker for this client with request code 579.
                botonmas1.setOnClickListener(view -> {
                    Intent ihd = new Intent(PedidoEmpleado.this, SeleccionPlatilloComidaRapida.class);
                    ihd.putExtra("Cliente", numeroarr);
                    ihd.putExtra("JsonPlatillos", JsonPlatillos);
                    ihd.putExtra("JsonMenus", JsonMenus);
                    startActivityForResult(ihd, 579);
                });
                vistascliente.add(view5);
                JSONArray Clientes = new JSONArray();
                JSONArray temp1 =new JSONArray();
                Clientes.put(Nombre);
                Clientes.put(Sexo);
                Clientes.put(edad);
                Clientes.put(temp1);
                Clientes.put("");
                opcionescliente.put(Clientes);
                vistaactiva.add(1);
                Vistageneral.addView(view5);
                if(Nombre.contains("Cliente")){
                    NumeroCleinte++;
                }

            }catch(Exception ex){

            }
            return true;
        }else{
            return false;
        }
    }
    /**
     * Recomputes the order total from scratch and shows it in textView148 formatted as es-MX
     * currency. Only active clients and dish entries with flag 1 count. Each dish adds quantity ×
     * size price, plus quantity × price of each of its complements. A part that cannot be parsed
     * is skipped rather than failing the whole sum.
     */
    public void calculartotal(){
        Totalfinal =0.0;

        try{
            // A local array that shadows the field of the same name, so computing a total never
            // changes the finalJson sent with the sale.
            JSONArray finalJson = new JSONArray();
            for(int t =0; t<vistaactiva.size();t++){
                if(vistaactiva.get(t).equals(1)){
                    try {
                        finalJson.put(opcionescliente.get(t));
                    }catch(Exception ex){}
                }
            }
            for(int cliente=0; cliente<finalJson.length();cliente++){

                JSONArray temip = new JSONArray(finalJson.get(cliente).toString());
                JSONArray temp2p = new JSONArray(temip.get(3).toString());
                for(int platillo=0; platillo<temp2p.length();platillo++){
                    JSONArray temp1 = new JSONArray(temp2p.get(platillo).toString());
                    // Index 0 is the dish's active flag. Removed dishes stay in the array with 0
                    // and are skipped here.
                    if(temp1.get(0).toString().equals("1")){
                        try {
                            // Quantity at index 8 times the size price at index 11. Quantity 2 and
                            // price 50.0 add 100.0. A quantity that is not an integer, such as "",
                            // skips this line and, through the same parse, each complement line
                            // below.
                            Totalfinal = Totalfinal + Integer.parseInt(temp1.get(8).toString()) * Double.parseDouble(temp1.get(11).toString());
                        }catch(Exception ex){}
                        // Index 3 holds the dish's complements. Each complement's price at its
                        // index 7 is charged once per unit of the dish: with quantity 2 and a
                        // complement of 10, that adds 20.0, for 120.0 with the line above.
                        JSONArray temp5 = new JSONArray(temp1.get(3).toString());
                        for(int t=0; t<temp5.length();t++){
                            try{
                                JSONArray temp7 = new JSONArray(temp5.get(t).toString());
                                try {
                                    Totalfinal = Totalfinal + Integer.parseInt(temp1.get(8).toString()) * Float.parseFloat(temp7.get(7).toString());
                                }catch(Exception ex){}
                            }catch(Exception ex){
                                // A complement entry that cannot be read as an array, such as "",
                                // is skipped.
                                continue;
                            }

                        }

                    }
                }
            }


            // The total label is made visible the first time a total is shown.
            final TextView vistaprecioa = (TextView) findViewById(R.id.textView148);
            vistaprecioa.setVisibility(View.VISIBLE);
            NumberFormat formatoMoneda = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));
            // Formatear el número
            String resultado = formatoMoneda.format(Totalfinal);
            final TextView vistaprecio = (TextView) findViewById(R.id.textView148);
            vistaprecio.setText(resultado);
        }catch(Exception ex){}
    }
    @Override
    protected void onResume() {
        try {
            if (((Session) this.getApplicationContext()).getUUIDRestaurante().equals("")) {
                final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("Session ha finalizado");
                alertDialog.setConfirmText("Aceptar");
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        finish();
                        finish();
                    }
                });
                alertDialog.show();
            }
        }catch(Exception ex){

        }
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Seleccion de platillo
        //Esto a partir de un catalogo
        if(requestCode == 579){
            if (resultCode  == RESULT_OK) {
                String platillojson = "";
                try {
                    platillojson = data.getStringExtra("JsonPlatillos");
                } catch (Exception ex) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                try {
                    JSONArray platillos = new JSONArray(platillojson);
                    // Each selection has its own try, so one that fails to parse is logged and the
                    // others are still added.
                    for(int t=0; t<platillos.length();t++){
                        JSONArray tempplatillounico = new JSONArray(platillos.get(t).toString());
                        String platillo = tempplatillounico.get(0).toString();
                        String complementos = tempplatillounico.get(1).toString();
                        String indicaciones = tempplatillounico.get(2).toString();
                        String cantidad = tempplatillounico.get(3).toString();
                        String tipobebida = tempplatillounico.get(4).toString();
                        String tipoplatillo = tempplatillounico.get(7).toString();
                        String Mesclador = tempplatillounico.get(5).toString();
                        String TerminoPlatillo = tempplatillounico.get(6).toString();
                        // Index into opcionescliente, vistascliente and vistaactiva, as sent to
                        // the picker. The client must already exist in all three lists.
                        String cliente = tempplatillounico.get(10).toString();
                        String preciotamanoplatillo = tempplatillounico.get(8).toString();
                        String descripciontamanoplatillo = tempplatillounico.get(9).toString();
                        String UUIDUsuarioFusion = "";
                        String NombreFusion = "";
                        try {
                            Boolean registrarplatillos =true;
                            // Valida que los complementos sean un arreglo JSON
                            new JSONArray(complementos);
                            // An existing line is reused only for plain dishes: no cooking point,
                            // no mixer, no dish type and no size description. Any of those starts
                            // a new line.
                            if(TerminoPlatillo.equals("")){
                                if(Mesclador.equals("") && tipoplatillo.equals("")){
                                    if(descripciontamanoplatillo.equals("")){
                                        //buscar Datos existentes
                                        JSONArray temp2 = new JSONArray(opcionescliente.get(Integer.parseInt(cliente)).toString());
                                        JSONArray temp2p = new JSONArray(temp2.get(3).toString());
                                        for(int y=0; y<temp2p.length();y++){
                                            JSONArray temp1 = new JSONArray(temp2p.get(y).toString());
                                            String platillotemp = temp1.get(1).toString();
                                            if(Integer.parseInt(temp1.get(0).toString()) == 1) {
                                                String complementostemp  = temp1.get(3).toString();
                                                JSONArray compa = new JSONArray(platillotemp);
                                                JSONArray compb = new JSONArray(platillotemp);
                                                // Both checks compare serialized JSON text, so they
                                                // match only when the dish and complements strings
                                                // are identical, including element order.
                                                if (platillotemp.equals(platillo) && complementos.toString().equals(complementostemp.toString())) {
                                                    //Actualizar Cantidad
                                                    temp1.put(8, Integer.parseInt(temp1.get(8).toString()) + Integer.parseInt(cantidad));
                                                    temp2p.put(y, temp1);
                                                    temp2.put(3, temp2p);
                                                    opcionescliente.put(Integer.parseInt(cliente), temp2);
                                                    registrarplatillos = false;
                                                    // Index 9 points into vistasplatillos, so the merged
                                                    // row's quantity field can show the new count.
                                                    String numerovista = temp1.get(9).toString();
                                                    String numerocantidadr = temp1.get(8).toString();
                                                    // Runs immediately, since onActivityResult is
                                                    // already on the main thread.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ((TextView) vistasplatillos.get(Integer.parseInt(numerovista)).findViewById(R.id.cantidadplatillopres)).setText(numerocantidadr);
                                                        }
                                                    });
                                                    break;
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                            // Otherwise a new row is inflated under the client's view and a new
                            // entry appended to the client's dish array.
                            if(registrarplatillos) {
                                // Gives a number from 1000 to 10999 for the quantity field's tag,
                                // which is also stored in the entry at index 10.
                                int numerorandom = (int)(Math.random() * 10000 + 1000);
                                JSONArray temppla = new JSONArray(platillo);

                                //Agregar Platillo a la lista
                                View tempview = vistascliente.get(Integer.parseInt(cliente));
                                LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View vistaPlatillo = inflater2.inflate(R.layout.empleadospedidos_item2, null);
                                // Added first, so vistasplatillos.size() - 1 stored later is this
                                // row's index.
                                vistasplatillos.add(vistaPlatillo);
                                TextView txv21 = (TextView) vistaPlatillo.findViewById(R.id.nombreplato);
                                // Index 9 of the catalogue dish array is the name shown on the
                                // row.
                                txv21.setText(temppla.get(9).toString());


                                //Colocar Iconos para mostrar
                                final ImageView imgbevida = (ImageView) vistaPlatillo.findViewById(R.id.imagentipobebidabc);
                                TextView txv78 = (TextView) vistaPlatillo.findViewById(R.id.cantidadplatillopres);
                                txv78.setText(cantidad);
                                txv78.setTag("cantidadplatillo"+numerorandom);

                                // Picks an icon from the drink type, then from index 24 of the
                                // catalogue dish, then from the dish type. Later matches overwrite
                                // earlier ones: a "Copa" drink with dish type "Postre" shows the
                                // dessert icon.
                                if (tipobebida.equals("Copa")) {
                                    imgbevida.setImageResource(R.drawable.iconocopa);
                                }
                                if (tipobebida.equals("Botella")) {
                                    imgbevida.setImageResource(R.drawable.iconobotella);
                                }
                                if (tipobebida.toString().equals("Refresco")) {
                                    imgbevida.setImageResource(R.drawable.iconorefresco);
                                }
                                if (tipobebida.toString().equals("Café o Té")) {
                                    imgbevida.setImageResource(R.drawable.iconocafe);
                                }
                                if (tipobebida.toString().equals("Agua Natural")) {
                                    imgbevida.setImageResource(R.drawable.iconobotellaagua);
                                }
                                if (tipobebida.toString().equals("Cerveza")) {
                                    imgbevida.setImageResource(R.drawable.iconocerveza);
                                }
                                if (tipobebida.toString().equals("Coctel")) {
                                    imgbevida.setImageResource(R.drawable.iconococtel);
                                }
                                if (tipobebida.toString().equals("Aguas Frescas")) {
                                    imgbevida.setImageResource(R.drawable.iconorefresco);
                                }
                                JSONArray temint6 = new JSONArray(platillo);
                                Log.e("quebrantahuesos",temint6.toString());
                                if (temint6.get(24).toString().equals("Refresco")) {
                                    imgbevida.setImageResource(R.drawable.iconorefresco);
                                }
                                if (temint6.get(24).toString().equals("Café o Té")) {
                                    imgbevida.setImageResource(R.drawable.iconocafe);
                                }
                                if (temint6.get(24).toString().equals("Agua Natural")) {
                                    imgbevida.setImageResource(R.drawable.iconobotellaagua);
                                }
                                if (temint6.get(24).toString().equals("Cerveza")) {
                                    imgbevida.setImageResource(R.drawable.iconocerveza);
                                }
                                if (temint6.get(24).toString().equals("Coctel")) {
                                    imgbevida.setImageResource(R.drawable.iconococtel);
                                }
                                if (temint6.get(24).toString().equals("Aguas Frescas")) {
                                    imgbevida.setImageResource(R.drawable.iconorefresco);
                                }

                                if (tipoplatillo.equals("Entrada")) {
                                    imgbevida.setImageResource(R.drawable.iconoletraeroja);
                                }
                                if (tipoplatillo.equals("Primer")) {
                                    imgbevida.setImageResource(R.drawable.iconoprimer);
                                }
                                if (tipoplatillo.equals("Segundo")) {
                                    imgbevida.setImageResource(R.drawable.iconosegundo);
                                }
                                if (tipoplatillo.equals("Tercer")) {
                                    imgbevida.setImageResource(R.drawable.iconotercero);
                                }
                                if (tipoplatillo.equals("Postre")) {
                                    imgbevida.setImageResource(R.drawable.iconopenegra);
                                }

                                // With neither a drink type nor a dish type the icon is hidden,
                                // even when index 24 matched above.
                                if (tipobebida.equals("") && tipoplatillo.equals("")) {
                                    //Ocultar Copa o botella imagen
                                    imgbevida.setVisibility(View.GONE);
                                }
                                final TextView txv22 = vistaPlatillo.findViewById(R.id.opcionesespecialesmostrar);
                                txv22.setText("" + indicaciones);



                                // Empty instructions hide both the instructions text and its
                                // label.
                                if (indicaciones.equals("")) {
                                    txv22.setVisibility(View.GONE);
                                    TextView indicaionesadicionales = (TextView) vistaPlatillo.findViewById(R.id.indicaionesadicionales);
                                    indicaionesadicionales.setVisibility(View.GONE);
                                }
                                ViewGroup complementoscontent = vistaPlatillo.findViewById(R.id.complemenosMostrar);
                                JSONArray Jcompletemp = new JSONArray(complementos);
                                int contadordecomplementos = 0;
                                // Empty-string complement slots are skipped. Each other slot is
                                // parsed and its index 4 shown as a sub-row; a slot that fails to
                                // parse aborts this whole selection.
                                for (int t3 = 0; t3 < Jcompletemp.length(); t3++) {
                                    if(!Jcompletemp.get(t3).toString().equals("")) {
                                        JSONArray Jcompletemp2 = new JSONArray(Jcompletemp.get(t3).toString());
                                        contadordecomplementos++;
                                        LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View view5 = inflater3.inflate(R.layout.empleadossubpedidos_item, null);
                                        TextView txv211 = (TextView) view5.findViewById(R.id.nombreplato);
                                        txv211.setText(Jcompletemp2.get(4).toString());
                                        complementoscontent.addView(view5);
                                    }
                                }

                                // No shown complement hides the complements title and list.
                                if (contadordecomplementos == 0) {
                                    TextView complementostitle = (TextView) vistaPlatillo.findViewById(R.id.complementostitle);
                                    complementostitle.setVisibility(View.GONE);
                                    ViewGroup complementoscontent1 = vistaPlatillo.findViewById(R.id.complemenosMostrar);
                                    complementoscontent1.setVisibility(View.GONE);

                                }



                                //Enviar A Agregar Acomulativo

                                JSONArray temi = new JSONArray(opcionescliente.get(Integer.parseInt(cliente)).toString());
                                JSONArray temp2 = new JSONArray(temi.get(3).toString());
                                // The dish array's length before the append, which is the new
                                // entry's index. The minus button and quantity editors below
                                // capture it to find this entry later.
                                int valorfinalsubplatillo = temp2.length();
                                Log.e("Vaquero","valorfinalsubplatillo:"+valorfinalsubplatillo);
                                int clientetemp = Integer.parseInt(cliente);
                                // Entry layout: 0 active flag, 1 dish, 2 instructions, 3
                                // complements, 4 drink type, 5 dish type, 6 mixer, 7 cooking
                                // point, 8 quantity, 9 view index, 10 tag, 11 size price, 12 size
                                // description, 13 and 14 empty strings. This order differs from
                                // the incoming selection's, and calculartotal and the editors rely
                                // on it.
                                JSONArray temp1 = new JSONArray();
                                temp1.put(1);
                                JSONArray t2t1 = new JSONArray(platillo);
                                temp1.put(t2t1);
                                temp1.put(indicaciones);
                                JSONArray t2t2 = new JSONArray(complementos);
                                temp1.put(t2t2);
                                temp1.put(tipobebida);
                                temp1.put(tipoplatillo);
                                temp1.put(Mesclador);
                                temp1.put(TerminoPlatillo);
                                temp1.put(cantidad);
                                temp1.put(vistasplatillos.size()-1); //indice de la vista
                                temp1.put("cantidadplatillo"+numerorandom);

                                //Agregandoaprecio
                                temp1.put(preciotamanoplatillo);
                                temp1.put(descripciontamanoplatillo);
                                temp1.put(UUIDUsuarioFusion);
                                temp1.put(NombreFusion);


                                // Shows the chosen size price for each added dish.
                                Toast.makeText(this,"Precio::"+preciotamanoplatillo,Toast.LENGTH_SHORT).show();
                                temp2.put(temp1);
                                temi.put(3,temp2);
                                // Writes the rebuilt client record back, since temi and temp2 are
                                // parsed copies.
                                opcionescliente.put(Integer.parseInt(cliente),temi);

                                // Captured by the minus button so it hides this row.
                                View vistaPlatilloFinal = vistaPlatillo;

                                final ImageView botonMenos = vistaPlatillo.findViewById(R.id.imgbotonmenoscleintepedidomesero2);
                                //Boton Menos
                                botonMenos.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Log.e("Vaquero", "valorfinalsubplatillo:" + valorfinalsubplatillo);
                                            JSONArray temi = new JSONArray(opcionescliente.get(clientetemp).toString());
                                            JSONArray temp2 = new JSONArray(temi.get(3).toString());
                                            JSONArray temp1 = new JSONArray(temp2.get(valorfinalsubplatillo).toString());
                                            Log.e("Vaquero","Boton Menos Platillo"+temp1.toString());
                                            temp1.put(0,0);
                                            temp2.put(valorfinalsubplatillo,temp1);
                                            temi.put(3,temp2);
                                            opcionescliente.put(clientetemp,temi);
                                            vistaPlatilloFinal.setVisibility(View.GONE);
                                        } catch (Exception ex) {
                                            Log.e("pulga", "" + ex.toString());
                                        }
                                        try{
                                            JSONArray temi = new JSONArray(opcionescliente.get(clientetemp).toString());
                                            JSONArray temp2 = new JSONArray(temi.get(3).toString());
                                            JSONArray temp1 = new JSONArray(temp2.get(valorfinalsubplatillo).toString());
                                        }catch(Exception ex){}

                                        try{
                                            calculartotal();
                                        }catch(Exception ex){}
                                    }
                                });
                                // Quantity editor for this dish. Click and focus record it as the
                                // field the keyboard-hide listener commits.
                                final EditText cantidadPlatilloPres = (EditText) vistaPlatillo.findViewById(R.id.cantidadplatillopres);

                                cantidadPlatilloPres.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Seleccionar todo el texto cuando el EditText se haga clic
                                        cantidadPlatilloPres.setSelection(0, cantidadPlatilloPres.getText().toString().length());
                                        cantidadPlatilloPresgeneral = cantidadPlatilloPres;
                                        clientetempgen = clientetemp;
                                        valorfinalsubplatillogen = valorfinalsubplatillo;

                                    }
                                });

                                // Selection is delayed 200 ms after focus and done inside the
                                // posted runnable.
                                cantidadPlatilloPres.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            // Usar Handler para posponer la selección del texto
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Seleccionar todo el texto cuando el EditText obtiene el foco
                                                    cantidadPlatilloPresgeneral = cantidadPlatilloPres;
                                                    clientetempgen = clientetemp;
                                                    valorfinalsubplatillogen = valorfinalsubplatillo;
                                                    cantidadPlatilloPres.setSelection(0, cantidadPlatilloPres.getText().toString().length());
                                                }
                                            }, 200);
                                        }
                                    }
                                });

                                // Enter only shows a toast, or a warning when the field is empty,
                                // and consumes the key. It does not change the stored quantity.
                                cantidadPlatilloPres.setOnKeyListener(new View.OnKeyListener() {
                                    @Override
                                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                                        // Verifica si la tecla presionada es "Intro" (Enter)
                                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                                            // Obtén el texto que está en el campo de texto
                                            String text = cantidadPlatilloPres.getText().toString();

                                            // Verifica si el campo está vacío
                                            if (text.isEmpty()) {
                                                // Muestra un mensaje si el campo está vacío
                                                Toast.makeText(PedidoEmpleado.this, "El campo no puede estar vacío", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(PedidoEmpleado.this, "Se presionó Enter", Toast.LENGTH_SHORT).show();
                                            }
                                            return true; // Retorna true para indicar que ya se ha procesado el evento
                                        }
                                        return false; // Retorna false para que el evento continúe propagándose
                                    }
                                });

                                // The Done action stores the text as the entry's quantity, hides
                                // the keyboard and recomputes the total. An empty field only
                                // warns.
                                cantidadPlatilloPres.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                        // Verifica si la acción es "Listo" (Done)
                                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                                            // Obtén el texto que está en el campo de texto
                                            String text = cantidadPlatilloPres.getText().toString();

                                            // Verifica si el campo está vacío
                                            if (text.isEmpty()) {
                                                // Muestra un mensaje si el campo está vacío
                                                Toast.makeText(PedidoEmpleado.this, "El campo no puede estar vacío", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Actualiza la cantidad del platillo
                                                Log.e("asignarvalor",""+valorfinalsubplatillo);
                                                Log.e("asignarvalor","v.getText().toString()::"+v.getText().toString());
                                                try{
                                                    Log.e("Vaquero", "valorfinalsubplatillo:" + valorfinalsubplatillo);
                                                    JSONArray temi = new JSONArray(opcionescliente.get(clientetemp).toString());
                                                    JSONArray temp2 = new JSONArray(temi.get(3).toString());
                                                    JSONArray temp1 = new JSONArray(temp2.get(valorfinalsubplatillo).toString());
                                                    Log.e("asignarvalor","Boton Menos Platillo"+temp1.toString());
                                                    // Index 8 receives the quantity as text;
                                                    // calculartotal later parses it as an integer.
                                                    temp1.put(8,v.getText().toString());
                                                    temp2.put(valorfinalsubplatillo,temp1);
                                                    temi.put(3,temp2);
                                                    opcionescliente.put(clientetemp,temi);
                                                    // Esconde el teclado
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(cantidadPlatilloPres.getWindowToken(), 0);
                                                    // Remueve el foco del EditText
                                                    cantidadPlatilloPres.clearFocus();
                                                    calculartotal();
                                                }catch(Exception ex){
                                                    Log.e("asignarvalor",""+ex.toString());
                                                }
                                            }
                                            return true;
                                        }
                                        return false; // Devuelve false si el evento no ha sido manejado
                                    }
                                });
                                // The row goes into the dish container of the client's own view,
                                // found through the client index.
                                ViewGroup contendorpletillo = (ViewGroup) tempview.findViewById(R.id.contenedorplatillospedidoempleado);
                                contendorpletillo.addView(vistaPlatillo);
                                //Fin del platillo
                            }
                            Log.e("chachalaca", ""+ platillo);

                        } catch (Exception e) {
                            Log.e("chachalaca", "error" + e.toString());
                        }

                    }
                }catch(Exception ex){}
            }
            // Runs for any 579 result, including a cancelled picker, and reprices the order.
            try{
                calculartotal();
            }catch(Exception ex){

            }
        }
        // Payment result: the amounts come back as strings and are sent or queued together with
        // finalJson, which was built when the close was confirmed.
        if(requestCode == 963){
            if (resultCode == RESULT_OK) {
                try {
                    String Totalfinal = data.getStringExtra("Totalfinal");
                    String TotalConDescuento = data.getStringExtra("TotalConDescuento");
                    String PropinaDinero = data.getStringExtra("PropinaDinero");
                    String MedioPago = data.getStringExtra("MedioPago");
                    String costototalcomidafinal = data.getStringExtra("costototalcomidafinal");
                    String TotalDescuentoPropina = data.getStringExtra("TotalDescuentoPropina");
                    String totalEfectivof = data.getStringExtra("totalEfectivof");
                    String totalCreditof = data.getStringExtra("totalCreditof");
                    String totalDebitof = data.getStringExtra("totalDebitof");
                    String totalAmericanExpressf = data.getStringExtra("totalAmericanExpressf");
                    String IDUsuarioAutorizaDescuento = data.getStringExtra("IDUsuarioAutorizaDescuento");
                    String NombreUsuarioActivaDescuento = data.getStringExtra("NombreUsuarioActivaDescuento");
                    String MotivoDescuentoGeneral = data.getStringExtra("MotivoDescuentoGeneral");
                    String DescuentoPorcentajeGeneral = data.getStringExtra("DescuentoPorcentajeGeneral");
                    String DescuentoDineroGeneral = data.getStringExtra("DescuentoDineroGeneral");
                    String jsonpagoconvinado = data.getStringExtra("jsonpagoconvinado");
                    // Ids are read again. The first login row is the fallback when the session
                    // restaurant id is empty.
                    UUIDMesero = ((Session) this.getApplicationContext()).getUUIDEmpleado();
                    Idusuario = ((Session) this.getApplicationContext()).getIDusuario();
                    UUDIRestaurante = ((Session) this.getApplicationContext()).getUUIDRestaurante();
                    if(UUDIRestaurante.equals("")){
                        try {
                            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null,R.string.Bdversion);
                            SQLiteDatabase bd = admin.getWritableDatabase();
                            Cursor fila2 = bd.rawQuery("select UUIDRestaurante,UUIDEmpleado from login", null);
                            if (fila2.moveToFirst()) {
                                UUDIRestaurante = fila2.getString(0).toString().trim();
                                UUIDMesero = fila2.getString(1).toString().trim();
                            }
                            bd.close();
                        }catch(Exception ex){}
                    }
                    // Final copies for the lambda below. Its local String Totalfinal shadows the
                    // Double field of the same name.
                    final String finalTotalfinal = Totalfinal;
                    final String finalTotalConDescuento = TotalConDescuento;
                    final String finalPropinaDinero = PropinaDinero;
                    final String finalMedioPago = MedioPago;
                    final String finalCostototalcomidafinal = costototalcomidafinal;
                    final String finalTotalDescuentoPropina = TotalDescuentoPropina;
                    final String finaltotalEfectivof = totalEfectivof;
                    final String finaltotalCreditof = totalCreditof;
                    final String finaltotalDebitof = totalDebitof;
                    final String finaltotalAmericanExpressf = totalAmericanExpressf;
                    final String finalIDUsuarioAutorizaDescuento = IDUsuarioAutorizaDescuento;
                    final String finalNombreUsuarioActivaDescuento = NombreUsuarioActivaDescuento;
                    final String finalMotivoDescuentoGeneral = MotivoDescuentoGeneral;
                    final String finalDescuentoPorcentajeGeneral = DescuentoPorcentajeGeneral;
                    final String finalDescuentoDineroGeneral = DescuentoDineroGeneral;
                    final String finaljsonpagoconvinado = jsonpagoconvinado;
                    try {
                        // The callback decides between posting the sale now and queuing it
                        // locally.
                        NetworkUtil.isConnectedToInternet(this, isConnected -> {
                            if (isConnected) {
                                try {
                                    // Passed to the upload task, which shows it before sending and
                                    // dismisses it when the reply arrives.
                                    final ProgressDialog progress = new ProgressDialog(PedidoEmpleado.this);
                                    progress.setMessage("Guardando Datos");
                                    // An empty restaurant id at this point ends the flow with the
                                    // session-ended dialog instead of sending.
                                    if (UUDIRestaurante.equals("")) {
                                        final SweetAlertDialog alertDialog = new SweetAlertDialog(PedidoEmpleado.this, SweetAlertDialog.WARNING_TYPE);
                                        alertDialog.setTitleText("Session ha finalizado");
                                        alertDialog.setConfirmText("Aceptar");
                                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                finish();
                                                finish();
                                            }
                                        });
                                        alertDialog.show();
                                    } else {
                                        UUIDMesero = ((Session) getApplicationContext()).getUUIDEmpleado();
                                        Idusuario = ((Session) getApplicationContext()).getIDusuario();
                                        UUDIRestaurante = ((Session) getApplicationContext()).getUUIDRestaurante();
                                        if (UUDIRestaurante.equals("")) {
                                            try {
                                                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(PedidoEmpleado.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                                                SQLiteDatabase bd = admin.getWritableDatabase();
                                                Cursor fila2 = bd.rawQuery("select UUIDRestaurante,UUIDEmpleado from login", null);
                                                if (fila2.moveToFirst()) {
                                                    UUDIRestaurante = fila2.getString(0).toString().trim();
                                                    UUIDMesero = fila2.getString(1).toString().trim();
                                                }
                                                bd.close();
                                            } catch (Exception ex) {
                                            }
                                        }

                                        // The employee id is passed in both of the first two
                                        // parameters, and the table is fixed at "1". The screen
                                        // stays open until the task's reply arrives.
                                        new GuardandoDatosComidaRapida(UUIDMesero, UUIDMesero, UUDIRestaurante, finalJson.toString(), "1", finalTotalfinal, finalTotalConDescuento, finalPropinaDinero, finalMedioPago, finalCostototalcomidafinal, finalTotalDescuentoPropina, finaltotalEfectivof, finaltotalCreditof, finaltotalDebitof, finaltotalAmericanExpressf, finalIDUsuarioAutorizaDescuento, finalNombreUsuarioActivaDescuento, finalMotivoDescuentoGeneral, finalDescuentoPorcentajeGeneral, finalDescuentoDineroGeneral, finaljsonpagoconvinado,FolioComidaRapida, progress).execute();
                                    }
                                } catch (Exception ex) {
                                }

                            } else {
                                // Without a connection the sale goes into RegistroComidaRapida
                                // with status "Pendiente" for a later send, and the screen closes.
                                try {
                                    UUIDMesero = ((Session) getApplicationContext()).getUUIDEmpleado();
                                    Idusuario = ((Session) getApplicationContext()).getIDusuario();
                                    UUDIRestaurante = ((Session) getApplicationContext()).getUUIDRestaurante();
                                    if (UUDIRestaurante.equals("")) {
                                        try {
                                            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(PedidoEmpleado.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                                            SQLiteDatabase bd = admin.getWritableDatabase();
                                            Cursor fila2 = bd.rawQuery("select UUIDRestaurante,UUIDEmpleado from login", null);
                                            if (fila2.moveToFirst()) {
                                                UUDIRestaurante = fila2.getString(0).toString().trim();
                                                UUIDMesero = fila2.getString(1).toString().trim();
                                            }
                                            bd.close();
                                        } catch (Exception ex) {
                                        }
                                    }
                                    String mesa="1";
                                    Date fechaActual = new Date();
                                    // The timestamp is stored as text in day-month-year
                                    // hour:minute:second form, in the device's default locale.
                                    SimpleDateFormat formato = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                                    String Fecha = formato.format(fechaActual);

                                    AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(PedidoEmpleado.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                                    SQLiteDatabase bd = admin.getWritableDatabase();
                                    ContentValues registro = new ContentValues();
                                    registro.put("UUIDEmleadoseleccionad", UUIDMesero);
                                    registro.put("UUDIRestaurantetemp", UUDIRestaurante);
                                    registro.put("finalJson", finalJson.toString());
                                    registro.put("mesa", mesa);
                                    registro.put("Totalfinal", finalTotalfinal);
                                    registro.put("TotalConDescuento", finalTotalConDescuento);
                                    registro.put("PropinaDinero", finalPropinaDinero);
                                    registro.put("MedioPago", finalMedioPago);
                                    registro.put("costototalcomidafinal", finalCostototalcomidafinal);
                                    registro.put("TotalDescuentoPropina", finalTotalDescuentoPropina);
                                    registro.put("totalEfectivof", finaltotalEfectivof);
                                    registro.put("totalCreditof", finaltotalCreditof);
                                    registro.put("totalDebitof", finaltotalDebitof);
                                    registro.put("totalAmericanExpressf", finaltotalAmericanExpressf);
                                    registro.put("IDUsuarioAutorizaDescuento", finalIDUsuarioAutorizaDescuento);
                                    registro.put("NombreUsuarioActivaDescuento", finalNombreUsuarioActivaDescuento);
                                    registro.put("MotivoDescuentoGeneral", finalMotivoDescuentoGeneral);
                                    registro.put("DescuentoPorcentajeGeneral", finalDescuentoPorcentajeGeneral);
                                    registro.put("DescuentoDineroGeneral", finalDescuentoDineroGeneral);
                                    registro.put("jsonpagoconvinado", finaljsonpagoconvinado);
                                    registro.put("FolioComidaRapida", FolioComidaRapida);

                                    registro.put("Estatus", "Pendiente");
                                    registro.put("Fecha", Fecha);
                                    // Cantidad holds the discounted total.
                                    registro.put("Cantidad", finalTotalConDescuento);

                                    bd.insert("RegistroComidaRapida", null, registro);
                                    bd.close();
                                    // The record is stored and the database closed before the
                                    // screen closes. Any failure along the way shows an error
                                    // toast and leaves the screen open.
                                    finish();
                                    Toast.makeText(PedidoEmpleado.this, "No hay conexión a Internet,Se guardara el registro para su posterior envio", Toast.LENGTH_SHORT).show();
                                }catch(Exception ex){
                                    Toast.makeText(PedidoEmpleado.this, "se genero un error en el guardado sin internet", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }
            }
        }
        // Every result, handled here or not, is also passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }
    /**
     * Background request to BuscarNumeroClientes2.php for a table's client count. On a reply of
     * the form ["Si", n], the next default client name continues from n + 1.
     */
    public class BuscandoDatosClientes extends AsyncTask<String, String, String> {
        String idusuario;
        String UUIDMesero;
        String UUDIRestaurante;
        String Mesa;
        String IDMesa;
        String UUIDMesa;
        String UUIDRestaurante;
        String UUIDEmpleado;
        ProgressDialog dialogoslocos;
        /**
         * Stores the ids, the table number and the dialog shown while the request runs.
         */
        public BuscandoDatosClientes(String IdUsuario,String UUIDMesero, String UUDIRestaurante, String Mesa, String idmesa, String uuidmesa, String uuidrestaurante, String UUIDEmpleado, ProgressDialog progress){
            this.idusuario = IdUsuario;
            this.UUIDMesero = UUIDMesero;
            this.UUDIRestaurante = UUDIRestaurante;
            this.Mesa = Mesa;
            this.IDMesa = idmesa;
            this.UUIDMesa = uuidmesa;
            this.UUIDRestaurante = uuidrestaurante;
            this.UUIDEmpleado = UUIDEmpleado;
            this.dialogoslocos = progress;
        }
        @Override
        protected void onPreExecute() {
            try {
                dialogoslocos.show();
            }catch(Exception ex){}
        }


        @Override
        protected String doInBackground(String... params) {
            String inputLine;
            StringBuffer response = new StringBuffer();
            URL url = null;
            String res = "";
            try {
                Log.e("garrapata","Entre al registro::"+Mesa);
                // Each value has single quotes replaced by backticks and is then URL-encoded. Mesa
                // is only encoded.
                String data = URLEncoder.encode("IDUsuario", "UTF-8")
                        + "=" + URLEncoder.encode("" + idusuario.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDMesero", "UTF-8") + "="
                        + URLEncoder.encode("" + UUIDMesero.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUDIRestaurante", "UTF-8") + "="
                        + URLEncoder.encode("" + UUDIRestaurante.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("IDMesa", "UTF-8") + "="
                        + URLEncoder.encode("" + IDMesa.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDMesa", "UTF-8") + "="
                        + URLEncoder.encode("" + UUIDMesa.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDEmpleado", "UTF-8") + "="
                        + URLEncoder.encode("" + UUIDEmpleado.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDRestaurante", "UTF-8") + "="
                        + URLEncoder.encode("" + UUIDRestaurante.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("Mesa", "UTF-8") + "="
                        + URLEncoder.encode("" + Mesa, "UTF-8");
                // The base URL comes from the urlserverAPP string resource.
                url = new URL(PedidoEmpleado.this.getResources().getString(R.string.urlserverAPP)+"/BuscarNumeroClientes2.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Only the connection setup has this 250 s limit; reading the reply has none set
                // here.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                int responseCode=con.getResponseCode();
                InputStream is;
                // A non-200 status reads the error body instead, so the caller receives the
                // server's text either way.
                if(responseCode!=HttpURLConnection.HTTP_OK) {
                    is = con.getErrorStream();
                }else {
                    is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(is));
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                res = response.toString();
                Log.e("garrapata", "res" + res);
            } catch (Exception ex) {
                res = "";
            }
            return res;
        }
        @Override
        public void onPostExecute(String result) {
            try {
                dialogoslocos.dismiss();
            }catch(Exception ex){}
            if(!result.equals("")) {
                try {
                    Log.e("garrapata",result);
                    JSONArray temext = new JSONArray(result);
                    // A reply of ["Si","4"] sets the counter to 5, so the next added client is
                    // "Cliente 5". Any other reply leaves the counter unchanged.
                    if(temext.get(0).toString().equals("Si")){
                        NumeroCleinte = Integer.parseInt(temext.get(1).toString())+1;
                    }
                }catch(Exception ex){}
            }
        }
    }

    /**
     * Posts the closed sale, with payment breakdown, discount data and client JSON, to
     * GuardandoPedidosComidaRapidaV1.php. The screen closes when the reply arrives, whatever it
     * contains. With no reply, the screen stays open so the sale can be sent again.
     */
    public class GuardandoDatosComidaRapida extends AsyncTask<String, String, String> {
        /**
         * Form values captured at creation; all of them go into the POST body built in
         * doInBackground.
         */
        String idusuario;
        String UUIDMesero;
        String UUDIRestaurante;
        String Json;
        String Mesa;
        String Totalfinal;
        String TotalConDescuento;
        String PropinaDinero;
        String MedioPago;
        String costototalcomidafinal;
        String TotalDescuentoPropina;
        String totalEfectivof;
        String totalCreditof;
        String totalDebitof;
        String totalAmericanExpressf;
        String IDUsuarioAutorizaDescuento;
        String NombreUsuarioActivaDescuento;
        String MotivoDescuentoGeneral;
        String DescuentoPorcentajeGeneral;
        String DescuentoDineroGeneral;
        String jsonpagoconvinado;
        String FolioComidaRapida;

        ProgressDialog dialogoslocos;
        /**
         * Takes every payment and discount value as text, the client JSON, the table, the folio
         * and the progress dialog to show.
         */
        public GuardandoDatosComidaRapida(String IdUsuario,String UUIDMesero, String UUDIRestaurante, String json, String Mesa,String Totalfinal,String TotalConDescuento,String PropinaDinero,String MedioPago,String costototalcomidafinal,String TotalDescuentoPropina,String totalEfectivof,String totalCreditof,String totalDebitof,String totalAmericanExpressf,String IDUsuarioAutorizaDescuento,String NombreUsuarioActivaDescuento,String MotivoDescuentoGeneral,String DescuentoPorcentajeGeneral,String DescuentoDineroGeneral,String jsonpagoconvinado, String FolioComidaRapida,ProgressDialog progress){
            this.idusuario = IdUsuario;
            this.UUIDMesero = UUIDMesero;
            this.UUDIRestaurante = UUDIRestaurante;
            this.Json = json;
            this.Mesa = Mesa;
            this.Totalfinal = Totalfinal;
            this.TotalConDescuento = TotalConDescuento;
            this.PropinaDinero = PropinaDinero;
            this.MedioPago = MedioPago;
            this.costototalcomidafinal = costototalcomidafinal;
            this.TotalDescuentoPropina = TotalDescuentoPropina;
            this.totalEfectivof = totalEfectivof;
            this.totalCreditof = totalCreditof;
            this.totalDebitof = totalDebitof;
            this.totalAmericanExpressf = totalAmericanExpressf;
            this.IDUsuarioAutorizaDescuento = IDUsuarioAutorizaDescuento;
            this.NombreUsuarioActivaDescuento = NombreUsuarioActivaDescuento;
            this.MotivoDescuentoGeneral = MotivoDescuentoGeneral;
            this.DescuentoPorcentajeGeneral = DescuentoPorcentajeGeneral;
            this.DescuentoDineroGeneral = DescuentoDineroGeneral;
            this.jsonpagoconvinado = jsonpagoconvinado;
            this.FolioComidaRapida = FolioComidaRapida;
            this.dialogoslocos = progress;
        }
        @Override
        protected void onPreExecute() {
            try {
                dialogoslocos.show();
            }catch(Exception ex){}
        }

        @Override
        protected String doInBackground(String... params) {
            String inputLine;
            StringBuffer response = new StringBuffer();
            URL url = null;
            String res = "";
            try {
                Log.e("SaltaMontes","entre89");
                // The device id from DeviceIdentifier is sent as deviceid.
                String deviceid = DeviceIdentifier.getDeviceId(PedidoEmpleado.this.getApplicationContext());

                // Most values have single quotes replaced by backticks before encoding. Json, Mesa
                // and the second Totalfinal field are only encoded.
                String data = URLEncoder.encode("IDUsuario", "UTF-8")
                        + "=" + URLEncoder.encode("" + idusuario.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("Totalfinal", "UTF-8") + "="
                        + URLEncoder.encode("" + Totalfinal.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("TotalConDescuento", "UTF-8") + "="
                        + URLEncoder.encode("" + TotalConDescuento.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("MedioPago", "UTF-8") + "="
                        + URLEncoder.encode("" + MedioPago.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("costototalcomidafinal", "UTF-8") + "="
                        + URLEncoder.encode("" + costototalcomidafinal.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("TotalDescuentoPropina", "UTF-8") + "="
                        + URLEncoder.encode("" + TotalDescuentoPropina.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("totalEfectivof", "UTF-8") + "="
                        + URLEncoder.encode("" + totalEfectivof.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("totalCreditof", "UTF-8") + "="
                        + URLEncoder.encode("" + totalCreditof.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("totalDebitof", "UTF-8") + "="
                        + URLEncoder.encode("" + totalDebitof.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("totalAmericanExpressf", "UTF-8") + "="
                        + URLEncoder.encode("" + totalAmericanExpressf.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("IDUsuarioAutorizaDescuento", "UTF-8") + "="
                        + URLEncoder.encode("" + IDUsuarioAutorizaDescuento.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("NombreUsuarioActivaDescuento", "UTF-8") + "="
                        + URLEncoder.encode("" + NombreUsuarioActivaDescuento.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("MotivoDescuentoGeneral", "UTF-8") + "="
                        + URLEncoder.encode("" + MotivoDescuentoGeneral.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("DescuentoPorcentajeGeneral", "UTF-8") + "="
                        + URLEncoder.encode("" + DescuentoPorcentajeGeneral.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("DescuentoDineroGeneral", "UTF-8") + "="
                        + URLEncoder.encode("" + DescuentoDineroGeneral.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("jsonpagoconvinado", "UTF-8") + "="
                        + URLEncoder.encode("" + jsonpagoconvinado.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDMesero", "UTF-8") + "="
                        + URLEncoder.encode("" + UUIDMesero.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("deviceid", "UTF-8") + "="
                        + URLEncoder.encode("" + deviceid.replace("'","`"), "UTF-8");
                // essumesa is read from the outer activity's field, not from the task.
                data += "&" + URLEncoder.encode("essumesa", "UTF-8") + "="
                        + URLEncoder.encode("" + essumesa.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("Totalfinal", "UTF-8") + "="
                        + URLEncoder.encode("" + Totalfinal, "UTF-8");
                data += "&" + URLEncoder.encode("UUDIRestaurante", "UTF-8") + "="
                        + URLEncoder.encode("" + UUDIRestaurante.replace("'","`"), "UTF-8");
                data += "&" + URLEncoder.encode("Json", "UTF-8") + "="
                        + URLEncoder.encode("" + Json, "UTF-8");
                data += "&" + URLEncoder.encode("Mesa", "UTF-8") + "="
                        + URLEncoder.encode("" + Mesa, "UTF-8");
                // Posted to GuardandoPedidosComidaRapidaV1.php under the urlserverAPP base URL.
                url = new URL(PedidoEmpleado.this.getResources().getString(R.string.urlserverAPP)+"/GuardandoPedidosComidaRapidaV1.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                int responseCode=con.getResponseCode();
                InputStream is;
                if(responseCode!=HttpURLConnection.HTTP_OK) {
                    is = con.getErrorStream();
                }else {
                    is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(is));
                // The reader is closed in finally, so a failed read still releases the stream
                // before the exception yields "".
                try {
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                } finally {
                    in.close();
                }
                res = response.toString();
                Log.e("workerandroid13", "res" + res);
            } catch (Exception ex) {
                res = "";
            }
            return res;
        }
        @Override
        public void onPostExecute(String result) {
            try {
                dialogoslocos.dismiss();
            }catch(Exception ex){}
            if(result.equals("")){
                Toast.makeText(PedidoEmpleado.this, "No se pudo guardar la venta, intente de nuevo", Toast.LENGTH_SHORT).show();
                return;
            }
            try{
                finish();
            }catch(Exception ex){}
            try {
                JSONArray tempinte = new JSONArray(result);
                // The reply is read as a JSON array, and an empty string at index 1 or 2 shows the
                // session-ended dialog. A reply that is not such an array is ignored after the
                // screen has been asked to close.
                if(tempinte.get(1).toString().equals("")){
                    final SweetAlertDialog alertDialog = new SweetAlertDialog(PedidoEmpleado.this, SweetAlertDialog.WARNING_TYPE);
                    alertDialog.setTitleText("Session ha finalizado");
                    alertDialog.setConfirmText("Aceptar");
                    alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            finish();
                            finish();
                        }
                    });
                    alertDialog.show();
                }

                if(tempinte.get(2).toString().equals("")){
                    final SweetAlertDialog alertDialog = new SweetAlertDialog(PedidoEmpleado.this, SweetAlertDialog.WARNING_TYPE);
                    alertDialog.setTitleText("Session ha finalizado");
                    alertDialog.setConfirmText("Aceptar");
                    alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            finish();
                            finish();
                        }
                    });
                    alertDialog.show();
                }
                Log.e("SaltaMontes","entre::"+result);
            }catch(Exception ex){


            }
        }
    }

    /**
     * Background request to BuscarFolioComidaRapida.php for a fast-food folio for the restaurant.
     * Whatever comes back is stored in FolioComidaRapida, and the payment screen is then opened.
     */
    public class BuscandoFolio extends AsyncTask<String, String, String> {
        String UUDIRestaurante;
        ProgressDialog dialogoslocos;
        /**
         * Takes the restaurant id to post and the dialog to show while waiting.
         */
        public BuscandoFolio(String UUDIRestaurante, ProgressDialog progress){
            this.UUDIRestaurante = UUDIRestaurante;
            this.dialogoslocos = progress;
        }
        @Override
        protected void onPreExecute() {
            try {
                // Shows the progress dialog before the request.
                dialogoslocos.show();
            }catch(Exception ex){}
        }

        @Override
        protected String doInBackground(String... params) {
            String inputLine;
            StringBuffer response = new StringBuffer();
            URL url = null;
            String res = "";
            try {
                Log.e("SaltaMontes","entre");
                String deviceid = DeviceIdentifier.getDeviceId(PedidoEmpleado.this.getApplicationContext());
                String data = URLEncoder.encode("UUDIRestaurante", "UTF-8")
                        + "=" + URLEncoder.encode("" + UUDIRestaurante.replace("'","`"), "UTF-8");

                // Uses the same base URL resource as the other requests.
                url = new URL(PedidoEmpleado.this.getResources().getString(R.string.urlserverAPP)+"/BuscarFolioComidaRapida.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // A non-200 reply body is read from the error stream and returned like a normal
                // one.
                int responseCode=con.getResponseCode();
                InputStream is;
                if(responseCode!=HttpURLConnection.HTTP_OK) {
                    is = con.getErrorStream();
                }else {
                    is = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(is));
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                res = response.toString();
                Log.e("workerandroid13", "res" + res);
            } catch (Exception ex) {
                res = "";
            }
            return res;
        }
        @Override
        public void onPostExecute(String result) {
            try{
                // The reply is stored as the folio without checks, so a failed request stores "".
                // The payment screen opens either way, and the dialog is dismissed after it has
                // been launched.
                FolioComidaRapida = result;
                metododepago();
                dialogoslocos.dismiss();
            } catch(Exception ex){
            }
        }
    }
}
