/*
 * Shows the chat for one order and lets this side send new messages to it. onCreate reads order
 * and table IDs and a name from the Intent, then runs BuscarUsuarios, which POSTs the two order
 * IDs and hands the reply to llenarArr. llenarArr turns the JSON rows into BeanMostrarMensaje
 * entries in listas and binds them through the llenarlista adapter. Tapping the send image appends
 * a local entry to listas at once and runs EnviarMensaje to post it. The Session chat flag is "Si"
 * while this activity exists and goes back to "No" in onDestroy.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class MostrarMensajesLista extends AppCompatActivity {
    ListView listviewrisk;
    /**
     * Null until the first send or the first fetch result; llenarArr replaces it with a new
     * adapter each time it runs.
     */
    llenarlista listaadapter;
    /**
     * Kept as a field so onDestroy can cancel the fetch and dismiss its dialog.
     */
    BuscarUsuarios buscarUsuarios;
    String UUIDPedidoGeneral="";
    String UUIDPedido="";
    String NombreUsuario="";
    String UUIDMesa="";
    /**
     * Backing list of the adapter; llenarArr swaps in a new list, and the send handler appends to
     * whichever list this field holds at the time of the tap.
     */
    ArrayList<BeanMostrarMensaje> listas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_mensajes_cliente);
        listviewrisk=(ListView)findViewById(R.id.listaclientesmesa);

        // These keys must match the ones the starting Intent used, spelling included; a missing
        // extra leaves the field null, and the replace calls on it inside the tasks then throw, so
        // those tasks return "".
        UUIDPedidoGeneral=getIntent().getStringExtra("UUIDPadidoGeneral");
        UUIDPedido=getIntent().getStringExtra("UUIDPadido");
        NombreUsuario=getIntent().getStringExtra("Nombre");
        UUIDMesa=getIntent().getStringExtra("UUIDMesa");
        // String concatenation shows the text "null" if the Nombre extra was absent.
        setTitle(""+NombreUsuario);


        // Tapping this image sends whatever is typed in the multi-line field, even an empty
        // string.
        ImageView imageView28=(ImageView)findViewById(R.id.imageView26);
        imageView28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Session values are read on each tap, so they reflect the login at the moment of
                // sending.
                String UUIDRestaurante=((Session) MostrarMensajesLista.this.getApplicationContext()).getUUIDRestaurante();
                String UUIDEmpleado=((Session) MostrarMensajesLista.this.getApplicationContext()).getUUIDEmpleado();
                String UUIDNombre=((Session) MostrarMensajesLista.this.getApplicationContext()).getNombre();




                String valordemensaje=((EditText)MostrarMensajesLista.this.findViewById(R.id.editTextTextMultiLine)).getText().toString();


                // The timestamp of the local entry comes from the device clock in its default
                // locale, not from the server.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                // Built locally so the message appears before the server answers; the text is
                // passed for both message arguments, which server rows fill from columns 9 and 10.
                BeanMostrarMensaje bmesa=new BeanMostrarMensaje(
                        "Mesero",
                        valordemensaje,
                        valordemensaje,
                        currentDate
                );
                listas.add(bmesa);
                // The adapter is still null if no fetch result has been bound yet, so the first
                // send creates and attaches it.
                if (listaadapter == null) {
                    listaadapter=new llenarlista(listas,MostrarMensajesLista.this);
                    listviewrisk.setAdapter(listaadapter);
                }
                listaadapter.notifyDataSetChanged();

                // EnviarMensaje shows this dialog before the request and dismisses it when the
                // request ends, whatever the result.
                ProgressDialog progress=new ProgressDialog(MostrarMensajesLista.this);
                progress.setMessage("Buscando Datos");
                EnviarMensaje mensaje=new EnviarMensaje(
                        UUIDPedido,
                        UUIDPedidoGeneral,
                        UUIDMesa,
                        UUIDRestaurante,
                        UUIDEmpleado,
                        UUIDNombre,
                        NombreUsuario,
                        valordemensaje,
                        progress
                );
                // Runs in the background. A failed send is told, but the local entry is never
                // rolled back.
                mensaje.execute();
                ((EditText)MostrarMensajesLista.this.findViewById(R.id.editTextTextMultiLine)).setText("");

                ListView rv = (ListView)findViewById(R.id.listaclientesmesa);
                // listas holds at least the entry just added, so size()-1 is a valid last index.
                rv.smoothScrollToPosition(listas.size()-1);

            }
        });


        // A separate dialog for the initial fetch; BuscarUsuarios shows it and dismisses it in
        // onPostExecute, or onDestroy dismisses it.
        ProgressDialog progress=new ProgressDialog(MostrarMensajesLista.this);
        progress.setMessage("Buscando Datos");
        Log.e("catarina","Entre al resume");
        buscarUsuarios=new BuscarUsuarios(UUIDPedido,UUIDPedidoGeneral,progress);
        // Started once per creation; onResume does not fetch again, so messages reload only when
        // the activity is created again.
        buscarUsuarios.execute();

        ((Session)getApplicationContext()).setChatActivo("Si");
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back.
        onBackPressed();
        return false;
    }
    @Override
    protected void onDestroy() {
        ((Session)getApplicationContext()).setChatActivo("No");
        // cancel(true) keeps onPostExecute from running, so the fetch dialog would otherwise stay
        // open; dismissing it here keeps it from outliving the window.
        buscarUsuarios.cancel(true);
        buscarUsuarios.dialogoslocos.dismiss();
        super.onDestroy();
    }
    /**
     * Expects a JSON array whose rows are arrays, or strings holding arrays, with at least 13
     * entries; columns 11, 9, 10 and 12 go to the bean in that order. A row that fails, for
     * example one with only 12 entries where get(12) throws, is logged and skipped while the
     * others still load; if the outer array does not parse, the list stays empty and an empty
     * adapter is still bound.
     */
    public void llenarArr(String json){

        try {




            // A fresh list; the send handler reads the listas field on each tap, so later sends
            // append to this one.
            listas=new ArrayList<BeanMostrarMensaje>();
            try {
                JSONArray temint1=new JSONArray(json);

                for (int y=0;y<temint1.length();y++){
                    try {
                        JSONArray temint2=new JSONArray(temint1.get(y).toString());
                        BeanMostrarMensaje  bmesa=new BeanMostrarMensaje(
                                temint2.get(11).toString(),
                                temint2.get(9).toString(),
                                temint2.get(10).toString(),
                                temint2.get(12).toString()
                        );
                        listas.add(bmesa);
                    }catch (Exception error){
                        Log.e("perro","Error::"+y +" "+error.toString());
                    }
                }
            }catch (Exception error){
                Log.e("tortuga","Error::"+error.toString());
            }

            listaadapter=new llenarlista(listas,this);
            int temps=listaadapter.getCount();

            // ALWAYS_SCROLL keeps the list at the bottom whenever its data changes, so new
            // messages stay in view.
            listviewrisk.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            listviewrisk.setAdapter(listaadapter);



        }catch (Exception error){

        }

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Background fetch of the order's messages: doInBackground POSTs the two order IDs as a form
     * and returns the raw response body, or "" if anything throws; onPostExecute then runs on the
     * UI thread.
     */
    public class BuscarUsuarios  extends AsyncTask<String,String, String> {

        ProgressDialog dialogoslocos;
        String UUIDPedido;
        String UUIDPadidoGeneral;
        public BuscarUsuarios(String UUIDPedido, String UUIDPadidoGeneral, ProgressDialog progress) {
            this.UUIDPedido=UUIDPedido;
            this.UUIDPadidoGeneral=UUIDPadidoGeneral;
            this.dialogoslocos=progress;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {







                // Each value has its apostrophes turned into backticks before URL-encoding, e.g.
                // a'b becomes a`b and is sent as a%60b.
                String data = "UUIDPedido=" + URLEncoder.encode("" + UUIDPedido.replace("'", "`"), "UTF-8")+
                        "&UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8")
                        ;
                // The base address comes from the urlserverAPP string resource.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+"/BuscarMensajesPedido.php");
                HttpURLConnection con = (HttpURLConnection)url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // 250000 ms is a 250-second connect timeout; no read timeout is set, so the
                // default applies.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                int responseCode = con.getResponseCode();

                int status = con.getResponseCode();
                InputStream inputStream;
                // A non-200 reply is still read, from the error stream, and returned as the body;
                // if the server sent no error body, that stream is null, the reader constructor
                // throws, and the task returns "".
                if (status != HttpURLConnection.HTTP_OK) {
                    inputStream = con.getErrorStream();
                } else {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(inputStream));

                String inputLine;
                try {
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                } finally {
                    in.close();
                    con.disconnect();
                }
                String json= response.toString();
                Log.e("perro",""+json.toString());



                return json;
            }catch (Exception error){
                Log.e("perro","Error::"+error.toString());
            }

            return "";

        }
        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();

            // Any non-empty body goes to llenarArr, including an error page from a non-200 reply,
            // which then fails to parse and binds an empty list; only "" shows the toast.
            if (!result.equals("")){

               llenarArr(result);

            }else{
                Toast.makeText(MostrarMensajesLista.this, "No se pudieron cargar los mensajes", Toast.LENGTH_LONG).show();
            }





        }

    }

    /**
     * Adapter over the shared message list; it keeps the list reference it was given, so appends
     * to that list show after notifyDataSetChanged.
     */
    public class llenarlista  extends BaseAdapter {

        List<BeanMostrarMensaje> items;
        Context context;


        public llenarlista(List<BeanMostrarMensaje> associates, Context context) {
            this.items = associates;
            this.context = context;



        }
        @Override
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * convertView is never reused: both branches inflate a new row, because a recycled row may
         * hold the other of the two layouts.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            final BeanMostrarMensaje carta = items.get(position);
            if(vi == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Type "Cliente" picks the customer layout; any other type picks the waiter
                // layout.
                if (carta.getTipo().equals("Cliente")){
                    vi = inflater.inflate(R.layout.mensaje_cliente, null);
                }else{
                    vi = inflater.inflate(R.layout.mensaje_mesero, null);
                }
            }else {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (carta.getTipo().equals("Cliente")){
                    vi = inflater.inflate(R.layout.mensaje_cliente, null);
                }else{
                    vi = inflater.inflate(R.layout.mensaje_mesero, null);
                }

            }

            // Customer rows show the translated text labelled "Cliente"; all other rows show the
            // original text labelled "Tù".
            if (carta.getTipo().equals("Cliente")){
                TextView idmesa=(TextView)vi.findViewById(R.id.textView92);
                idmesa.setText(""+carta.getMensajeTraducido());



                TextView nombreempleados=(TextView)vi.findViewById(R.id.textView94);
                nombreempleados.setText("Cliente");
            }else{
                TextView idmesa=(TextView)vi.findViewById(R.id.textView92);
                idmesa.setText(""+carta.getMensaje());



                TextView nombreempleados=(TextView)vi.findViewById(R.id.textView94);
                nombreempleados.setText("Tù");
            }

            // The date is shown exactly as stored, whether it came from the server or from the
            // device clock.
            TextView fecha=(TextView)vi.findViewById(R.id.textView93);
            fecha.setText(""+carta.getFecha());





            return vi;
        }
    }

    /**
     * Posts one new message: doInBackground sends the order, table, restaurant and employee IDs,
     * both names and the text as a form to CrearMensajesPedido.php and returns the body, or "" if
     * anything throws.
     */
    public class EnviarMensaje  extends AsyncTask<String,String, String> {

        ProgressDialog dialogoslocos;
        String UUIDPedido;
        String UUIDPadidoGeneral;
        String UUIDMesa;
        String UUIDRestaurante;
        String UUIDEmpleado;
        String UUIDNombre;
        String NombreUsuario;
        String Mensaje;


        public EnviarMensaje(String UUIDPedido, String UUIDPadidoGeneral, String UUIDMesa, String UUIDRestaurante, String UUIDEmpleado,
                             String UUIDNombre, String NombreUsuario, String Mensaje, ProgressDialog progress) {
            this.UUIDPedido=UUIDPedido;
            this.UUIDPadidoGeneral=UUIDPadidoGeneral;
            this.UUIDMesa=UUIDMesa;
            this.UUIDRestaurante=UUIDRestaurante;
            this.UUIDEmpleado=UUIDEmpleado;
            this.UUIDNombre=UUIDNombre;
            this.NombreUsuario=NombreUsuario;
            this.Mensaje=Mensaje;
            this.dialogoslocos=progress;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {

                // The same apostrophe-to-backtick step as in the fetch, so an apostrophe typed in
                // the message reaches the server as a backtick.
                String data = "UUIDPedido=" + URLEncoder.encode("" + UUIDPedido.replace("'", "`"), "UTF-8")+
                        "&UUIDPadidoGeneral=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8")+
                        "&UUIDMesa=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8")+
                        "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8")+
                        "&UUIDEmpleado=" + URLEncoder.encode("" + UUIDEmpleado.replace("'", "`"), "UTF-8")+
                        "&UUIDNombre=" + URLEncoder.encode("" + UUIDNombre.replace("'", "`"), "UTF-8")+
                        "&NombreUsuario=" + URLEncoder.encode("" + NombreUsuario.replace("'", "`"), "UTF-8")+
                        "&Mensaje=" + URLEncoder.encode("" + Mensaje.replace("'", "`"), "UTF-8")
                        ;

                URL url = new URL(getResources().getString(R.string.urlserverAPP)+"/CrearMensajesPedido.php");
                HttpURLConnection con = (HttpURLConnection)url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                int responseCode = con.getResponseCode();

                int status = con.getResponseCode();
                InputStream inputStream;
                // As in the fetch, a non-200 reply is read from the error stream.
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
                String json= response.toString();



                // The body is returned but never parsed; onPostExecute only tells "" apart from
                // any other result.
                return json;
            }catch (Exception error){
            }

            return "";

        }
        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();

            // "" means the request threw. The entry already listed stays, so the failure is told.
            if (result.equals("")) {
                Toast.makeText(MostrarMensajesLista.this, "No se pudo enviar el mensaje", Toast.LENGTH_LONG).show();
            }





        }

    }



}
