/*
 * Runs a settings screen that shows the state of three socket links, lets the user choose and save
 * a default printer, and sends a test print over Bluetooth. onCreate wires every control: it reads
 * each link state from its own SQLite table, sets radios, switches and text fields from the
 * database and Session, and loads the restaurant logo with Picasso. A static instance set in
 * onCreate lets other code repaint a status icon through actualizarpanatallaconfiggen. A printer
 * picked in ListaBluetoohtActivity comes back through onActivityResult, which updates Session and
 * posts the choice in AgregarImpresoraDefault; EnviarlaCuenta posts a restart request.
 */
package com.renvefen.myrestaurant.ConfigGeneral;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.myrestaurant.Impresora.ListaBluetoohtActivity;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.transformacion.RoundedCornersTransformation;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ConfigGen extends AppCompatActivity {

    /**
     * Set to this partway through onCreate and never cleared in this class, so getInstance returns
     * null until the first onCreate and afterwards returns the most recently created screen.
     */
    private static ConfigGen instance = null;
    String TAG="SSLWebsocket";
    /**
     * Adapter, socket, device and both streams are assigned by the test-print click handler on
     * each click and are shared only between the steps of that handler.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothSocket bluetoothSocket;
    private BluetoothDevice dispositivoBluetooth;
    private OutputStream outputStream;
    private InputStream inputStream;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord when the test print opens the
     * printer socket.
     */
    private UUID aplicacionUUID= UUID. fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Refreshed from Session on every test-print click before it is used as the device address.
     */
    String direccionDispositivo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configgen);

        TextView wifi=(TextView)findViewById(R.id.textView62wifi);
        wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TemplatePrintActivity with no extras in the Intent.
                Intent caca=new Intent(ConfigGen.this, TemplatePrintActivity.class);
                startActivity(caca);
            }
        });
        TextView probarimpresora=(TextView)findViewById(R.id.textView146);
        probarimpresora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The test print only runs when Session reports the personal printer flag as
                // exactly Si; any other value makes the click do nothing. The whole sequence,
                // including the blocking connect, runs inside this click handler.
                String imppersonal=((Session) getApplicationContext()).getActivarImpresoraPersonal();

                if(imppersonal.equals("Si"))
                {
                    bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();

                    direccionDispositivo = ((Session) getApplicationContext()).getDireccionImpresora();

                     Log.e("direccionDispositivo","direccionDispositivo::" + direccionDispositivo);
                    // An empty address, or the text null in any of three spellings, counts as no
                    // printer chosen: the user gets a toast and no socket is opened.
                    if (direccionDispositivo.equals("") || direccionDispositivo.equals("null") || direccionDispositivo.equals("Null") || direccionDispositivo.equals("NULL") || direccionDispositivo.equals(null)) {

                        Toast.makeText(ConfigGen.this, "Impresora no Seleccionada", Toast.LENGTH_SHORT).show();

                    }else {

                        dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);

                        try {

                            // connect blocks until the link is up or fails; any exception from
                            // socket creation, connect or getting the streams lands in the outer
                            // catch, which shows the not-found toast and returns before the paper
                            // cut.
                            bluetoothSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);

                            bluetoothSocket.connect();
                            outputStream = bluetoothSocket.getOutputStream();
                            inputStream = bluetoothSocket.getInputStream();

                            if (bluetoothSocket == null) {
                                return;
                            }

                            int dobleAncho = 0; //Con un valor de 1 imprimimos el tamaño de la letra al doble de ancho
                            int enfatizado = 0;
                            int alto = 0;
                            int tamanoLetra = 1;

                            // An IOException while writing ends the click with no toast and skips
                            // the paper cut.
                            try {
                                outputStream.write(0x1C);
                                outputStream.write(0x2E);
                                outputStream.write(0x1B);
                                outputStream.write(0x74);
                                outputStream.write(16);

                                // With enfatizado 0, tamanoLetra 1, dobleAncho 0 and alto 0,
                                // getByteString puts a 9-byte header with bold 0, font 1 and size
                                // byte 0x00 before the text. If it returned null, write throws
                                // NullPointerException, which the IOException catch does not take,
                                // so the outer catch shows the toast.
                                outputStream.write(getByteString("Prueba vvó Exitosa í ú á é ñ  dfgd", enfatizado, tamanoLetra, dobleAncho, alto));
                                // Two line feeds end the test line before the cut is sent.
                                outputStream.write("\n\n".getBytes());


                            } catch (IOException ioe) {
                                return;
                            }
                        } catch (Exception ex) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(ConfigGen.this, "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                }
                            });
                            ex.printStackTrace();
                            return;
                        }

                        //mandamos corte de papel
                        try {
                            // Only reached when the writes above did not throw, because both
                            // catches return; any failure here is ignored.
                            byte[] caca = new byte[] {0x1d, 0x56, 0x42, 0};
                            outputStream.write(caca);
                            outputStream.flush();
                        }
                        catch (Exception sss)
                        {

                        }


                    }

                }

            }
        });
        // Tapping the first status icon asks for confirmation; only Reiniciar starts
        // EnviarlaCuenta, and No just closes the dialog.
        ImageView estatus1=(ImageView)findViewById(R.id.imageView44_1);
        estatus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog pDialog = new SweetAlertDialog(ConfigGen.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("Web Socket");
                pDialog.setContentText("¿Desea Reiniciar el socket?");
                pDialog.setConfirmText("Reiniciar");



                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sDialog) {
                        try {
                            sDialog.dismissWithAnimation();
                            // A new task object is made on each confirm because an AsyncTask can
                            // be executed only once; exceptions from starting it are swallowed.
                            EnviarlaCuenta reinicio = new EnviarlaCuenta();
                            reinicio.execute();//LLama a la bala peticion
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                });
                pDialog.setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();
            }
        });
        instance=this;
        try{
            // Each of the three status blocks opens the database, reads the first row of one table
            // and paints one icon: EstatusSocketCuentas to imageView44_1, EstatusSocketCuentasNew
            // to imageView44_2 and EstatusSocketChat to imageView44_3, the same icons that
            // idSocket 1, 2 and 3 select in actualizarpanatallaconfiggen.
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(ConfigGen.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd=admin.getWritableDatabase();
            Cursor fila2=bd.rawQuery("select Estatus from EstatusSocketCuentas",null);
            // A trimmed value of exactly 1 shows the green check and anything else the grey one;
            // an empty table leaves the icon as the layout set it, and any exception is only
            // logged.
            if (fila2.moveToFirst()) {

                Log.e("DataBase","error::" +  fila2.getString(0).trim());
                ImageView back=(ImageView)findViewById(R.id.imageView44_1);
                if(fila2.getString(0).trim().equals("1")){ back.setImageResource(R.drawable.iconopalomitachecverde);}
                else{back.setImageResource(R.drawable.iconopalomitacheckgris);}
            }
            bd.close();
        }catch (Exception ex){
            Log.e("DataBase","error::" + ex.toString());
        }
        try{
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(ConfigGen.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd=admin.getWritableDatabase();
            Cursor fila2=bd.rawQuery("select Estatus from EstatusSocketCuentasNew",null);
            if (fila2.moveToFirst()) {

                Log.e("DataBase","error::" +  fila2.getString(0).trim());
                ImageView back=(ImageView)findViewById(R.id.imageView44_2);
                if(fila2.getString(0).trim().equals("1")){ back.setImageResource(R.drawable.iconopalomitachecverde);}
                else{back.setImageResource(R.drawable.iconopalomitacheckgris);}
            }
            bd.close();
        }catch (Exception ex){
            Log.e("DataBase","error::" + ex.toString());
        }
        try{
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(ConfigGen.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd=admin.getWritableDatabase();
            Cursor fila2=bd.rawQuery("select Estatus from EstatusSocketChat",null);
            if (fila2.moveToFirst()) {

                Log.e("DataBase","error::" +  fila2.getString(0).trim());
                ImageView back=(ImageView)findViewById(R.id.imageView44_3);
                if(fila2.getString(0).trim().equals("1")){ back.setImageResource(R.drawable.iconopalomitachecverde);}
                else{back.setImageResource(R.drawable.iconopalomitacheckgris);}
            }
            bd.close();
        }catch (Exception ex){
            Log.e("DataBase","error::" + ex.toString());
        }

        Button borrar=(Button)findViewById(R.id.button14borrar);
        borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(ConfigGen.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd=admin.getWritableDatabase();
                // An empty where clause removes every row of Terminal; the click gives no feedback
                // on screen.
                bd.delete("Terminal","" + "",null);
                bd.close();

            }
        });


        // Session flags and the default printer name and address are read once here; after this
        // only onActivityResult rewrites the printer fields on this screen.
        String espponible = ((Session) getApplicationContext()).getActivarEstacionTrabajo();
        String exitencia=((Session) getApplicationContext()).getActivarImpresoraPersonal();
        String nombreimpresora=((Session) getApplicationContext()).getNombreImpresoraDefault();
        String direccionni=((Session) getApplicationContext()).getDireccionImpresoraDefault();
        // Stays 0 when ImpresoraDefault has no row or cannot be read, which makes radioButton3 the
        // fallback choice.
        String valordeimpresora="0";
        try{
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(ConfigGen.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd=admin.getWritableDatabase();
            Cursor fila2=bd.rawQuery("select Impresora from ImpresoraDefault",null);
            if (fila2.moveToFirst()) {

                valordeimpresora=fila2.getString(0).trim();
            }
            bd.close();
        }catch (Exception ex){ }


        // A stored 0 checks radioButton3; any other value, normally the 1 written by the save
        // button, checks radioButton4.
        if(valordeimpresora.equals("0"))
        {
            RadioButton miradio=(RadioButton)findViewById(R.id.radioButton3);
            miradio.setChecked(true);
        }
        else
        {
            RadioButton miradio=(RadioButton)findViewById(R.id.radioButton4);
            miradio.setChecked(true);
        }
        RadioButton miradio=(RadioButton)findViewById(R.id.radioButton3);

        // Each radio unchecks the other when clicked, which keeps at most one of the pair
        // selected.
        miradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton miradio=(RadioButton)findViewById(R.id.radioButton4);
                miradio.setChecked(false);
            }
        });
        RadioButton miradio2=(RadioButton)findViewById(R.id.radioButton4);
               miradio2.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       RadioButton miradio=(RadioButton)findViewById(R.id.radioButton3);
                       miradio.setChecked(false);
                   }
               });



        Button guardarcambio=(Button)findViewById(R.id.guardarimpresora);
        guardarcambio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 0, so if neither radio is checked the save stores 0, the same as
                // choosing radioButton3.
                int valorimpresora=0;

                RadioButton miradio=(RadioButton)findViewById(R.id.radioButton3);

                if(miradio.isChecked()==true){
                    valorimpresora=0;
                }
                else
                {
                    RadioButton miradio4=(RadioButton)findViewById(R.id.radioButton4);

                    if(miradio4.isChecked()==true){
                        valorimpresora=1;
                    }

                }
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper( ConfigGen.this,"oriyarommisrestaurantes", null,  R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                try {
                    // Clearing the table before inserting keeps it to one row, which matters
                    // because the startup read only looks at the first row.
                    bd.delete("ImpresoraDefault","" + "",null);
                    ContentValues registro = new ContentValues();
                    // Stored as 0 for radioButton3 or 1 for radioButton4, the values the startup
                    // read compares against.
                    registro.put("Impresora",valorimpresora);
                    bd.insert("ImpresoraDefault",null, registro);
                    bd.close();

                    Toast.makeText(ConfigGen.this, "Registro Guardado", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {


                    // A failure is printed to standard output and no toast is shown.
                    System.out.print(e);
                }



            }
        });

        EditText nombreimpre=(EditText)findViewById(R.id.editTextTextPersonName4);
        nombreimpre.setText(nombreimpresora);

        EditText direccionimp=(EditText)findViewById(R.id.editTextTextPersonName3);
        direccionimp.setText(direccionni);
        // The Bluetooth search button stays visible only when the personal printer flag is Si when
        // the screen is created; otherwise it is hidden and nothing here shows it again.
        if(exitencia.equals("Si"))
        {
            Switch siexiste=(Switch)findViewById(R.id.switcimpresorapersonal);
            siexiste.setChecked(true);
        }
        else
        {

            Button guardarcambio2=(Button)findViewById(R.id.buscarimpresora);
            guardarcambio2.setVisibility(View.GONE);
        }



        // Only Si checks the work station switch; other values leave the switch as the layout set
        // it.
        if(espponible.equals("Si"))
        {
            Switch siexiste=(Switch)findViewById(R.id.switcimpresoratrabajo);
            siexiste.setChecked(true);
        }

        TextView nombre=(TextView)findViewById(R.id.nombreempleado);
        nombre.setText(""+((Session) getApplicationContext()).getNombre());

        // For a restaurant UUID abc the logo URL becomes the urlserver string followed by
        // /restaurante1/Logos/Logo-abc.png.
        String URLimg = "Logos/Logo-" + ((Session) getApplicationContext()).getUUIDRestaurante() + ".png";
        String urlfoto = getResources().getString(R.string.urlserver) + "/"+"restaurante1"+ "/" + URLimg;
        ImageView logo=(ImageView)findViewById(R.id.imagenrgistroapp);

        Log.e("tortutle",urlfoto);


        // Esquinas redondeadas
        Transformation transformation = new RoundedCornersTransformation(5, 5);

        // Picasso loads the image in the background and puts sinimagen into the view if loading
        // fails.
        Picasso.get().load("" + urlfoto).transform(transformation)
                .error(R.drawable.sinimagen)
                .into(logo);

        Button buscarimpresora=(Button)findViewById(R.id.buscarimpresora);
        buscarimpresora.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent solitarlsita = new Intent(ConfigGen.this, ListaBluetoohtActivity.class);
                // Request code 987 must match the check in onActivityResult, which is where the
                // chosen printer gets stored.
                startActivityForResult(solitarlsita, 987);
            }
        });



    }

    /**
     * Can be called from any thread because the work is posted with runOnUiThread. idSocket 1, 2
     * or 3 picks the icon, and estado 0 turns it grey and 1 green; any other id or state changes
     * nothing, and exceptions such as one from a null argument are swallowed. For example (2, 1)
     * turns imageView44_2 green.
     */
    public void actualizarpanatallaconfiggen(final String idSocket, final String estado) {

        Log.i("socketmensaje","Inicio 1:" +  idSocket);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (idSocket.equals("1")) {

                        ImageView miimagen = (ImageView) findViewById(R.id.imageView44_1);

                        if(estado.equals("0"))
                        {
                            miimagen.setImageResource(R.drawable.iconopalomitacheckgris);
                        }
                        else if(estado.equals("1"))
                        {
                            miimagen.setImageResource(R.drawable.iconopalomitachecverde);
                        }
                    }
                    else if (idSocket.equals("2")) {

                        ImageView miimagen = (ImageView) findViewById(R.id.imageView44_2);

                        if(estado.equals("0"))
                        {
                            miimagen.setImageResource(R.drawable.iconopalomitacheckgris);
                        }
                        else if(estado.equals("1"))
                        {
                            miimagen.setImageResource(R.drawable.iconopalomitachecverde);
                        }
                    }
                    else if (idSocket.equals("3")) {

                        ImageView miimagen = (ImageView) findViewById(R.id.imageView44_3);

                        if(estado.equals("0"))
                        {
                            miimagen.setImageResource(R.drawable.iconopalomitacheckgris);
                        }
                        else if(estado.equals("1"))
                        {
                            miimagen.setImageResource(R.drawable.iconopalomitachecverde);
                        }
                    }

                } catch (Exception e) {

                }
            }
        });
    }
    /**
     * Returns null until some ConfigGen has run onCreate.
     */
    public static ConfigGen getInstance(){
        return instance;
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 987 is handled; any other result goes straight to
        // the superclass. The Session address is set first, so the next test print already uses
        // the new printer.
        if (requestCode == 987 && resultCode == RESULT_OK) {
            String direccion = data.getStringExtra("direccion");
            ((Session) getApplicationContext()).setDireccionImpresora(direccion);
            String Nombre = data.getStringExtra("Nombre");
            Log.e("guacamalla","Entre al registro result");
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Guardando Datos");

            // The server save runs in the background, while the Session defaults and the text
            // fields below are updated at once without waiting for its reply.
            AgregarImpresoraDefault RegistroProductoRapido = new AgregarImpresoraDefault(((Session) getApplicationContext()).getUUIDEmpleado(), direccion,Nombre, progress);
            RegistroProductoRapido.execute();//LLama a la bala peticion

            ((Session) getApplicationContext()).setNombreImpresoraDefault(Nombre);
            ((Session) getApplicationContext()).setDireccionImpresoraDefault(direccion);
            EditText nombreimpre=(EditText)findViewById(R.id.editTextTextPersonName4);
            nombreimpre.setText(Nombre);

            EditText direccionimp=(EditText)findViewById(R.id.editTextTextPersonName3);
            direccionimp.setText(direccion);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds one printer block from three 3-byte commands, marked bold, font and size by the
     * inline comments, followed by the text. Returns null when text is empty, width or height is
     * outside 0 to 3, or font is outside 0 to 1; the non-short-circuit | evaluates every check.
     * With widthsize 1 and heigthsize 2 the size byte is 0x10 + 0x02 = 0x12.
     */
    public static byte[] getByteString(String text, int bold, int font, int widthsize, int heigthsize) {

        boolean error = text.length() == 0
                | widthsize < 0 | widthsize > 3
                | heigthsize < 0 | heigthsize > 3
                | font < 0 | font > 1;

        if (error) {
            return null;
        }

        byte[] strData;
        try {
            // ISO-8859-1 gives one byte per character, so the accented letters in the test text
            // each take a single byte.
            strData = text.getBytes("iso-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        // Nine header bytes come before the text, so a 5-character text gives a 14-byte array.
        byte[] command = new byte[9 + strData.length];

        //Negrita
        command[0] = 0x1b;
        command[1] = 0x45;
        // bold is not range-checked and is cast straight to a byte, so only its low 8 bits are
        // sent.
        command[2] = (byte) bold;
        //Fuente
        command[3] = 0x1b;
        command[4] = 0x4D;
        command[5] = (byte) font;
        //Tamaño
        command[6] = 0x1d;
        command[7] = 0x21;
        byte[] dataByte = {0x00, 0x10, 0x20, 0x30};
        byte[] dataByteHigth = {0x00, 0x01, 0x02, 0x03};
        // The width value comes from the high-nibble table and the height value from the
        // low-nibble table, and the range check above keeps both indices in bounds.
        command[8] = (byte) (dataByte[widthsize] + dataByteHigth[heigthsize]);

        //Imprimir
        System.arraycopy(strData, 0, command, 9, strData.length);
        return command;
    }
    /**
     * Posts the chosen printer to the server and keeps the given progress dialog up while the
     * request runs; it uses only the constructor values, not execute arguments.
     */
    public  class AgregarImpresoraDefault extends AsyncTask<String, String, String> {

        String UUIDMesero,Direccion,Nombre;
        ProgressDialog dialogoslocos;
        public AgregarImpresoraDefault(String UUIDMesero, String Direccion,String Nombre, ProgressDialog p)
        {
            this.UUIDMesero = UUIDMesero;
            this.Direccion = Direccion;
            this.Nombre = Nombre;
            this.dialogoslocos = p;
        }
        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();

            try {
                Log.e("guacamalla","Entre al registro");

                // Each value has apostrophes replaced by backticks before URL encoding; a null
                // field throws here and the task returns an empty string.
                String data = URLEncoder.encode("Direccion", "UTF-8") + "=" + URLEncoder.encode("" + Direccion.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("UUIDMesero", "UTF-8") + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8");
                data += "&" + URLEncoder.encode("Nombre", "UTF-8") + "=" + URLEncoder.encode("" + Nombre.replace("'", "`"), "UTF-8");

                URL url = new URL(getResources().getString(R.string.urlserverAPP)+"/ActualizarImpresoraDefault.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // The connect timeout is 250000 ms, that is 250 seconds.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream = null;

                // A non-200 reply is still read, from the error stream, so the server's error body
                // is returned the same way as a normal one.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }

                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;

                // readLine drops line breaks, so a multi-line reply comes back joined into one
                // string.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }

                in.close();
                String json = response.toString();
                Log.e("guacamalla","res" + json);

                return json;

            } catch (Exception ex) {

                // Any failure, whether encoding or network, gives an empty string instead of an
                // exception.
                return "";

            }
        }
        @Override
        public void onPostExecute(String result) {

            // The dialog shown in onPreExecute is dismissed for success and failure alike.
            dialogoslocos.dismiss();
            if(result.equals("")){

            }else{

            }
        }
    }
    /**
     * Asks the server to restart its process with a single form field; it takes no constructor
     * arguments and reads no execute arguments.
     */
    public class  EnviarlaCuenta extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();

            try {

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                sdf2.format(new Date());


                // The body is the single field TotalFinal set to a space, which URLEncoder writes
                // as +, giving TotalFinal=+.
                String data = URLEncoder.encode("TotalFinal", "UTF-8") + "=" + URLEncoder.encode(" ", "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+"/"+"reinicioProceso.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream = null;

                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }

                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }

                in.close();
                String json = response.toString();
                Log.e("acaros","res" + json);

                return json;

            } catch (Exception ex) {
                // On any failure the error is logged and an empty string is returned, which
                // onPostExecute does not check.
                Log.e("valorcierre","result::" + ex.toString());


                return "";

            }
        }
        @Override
        public void onPostExecute(String result) {
            // The Reiniciado dialog is shown after every run, whatever doInBackground returned.
            new SweetAlertDialog(ConfigGen.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Reiniciado")
                    .setContentText("Por favor espera a que se inicie")
                    .show();




        }
    }

}
