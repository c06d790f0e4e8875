/*
 * Shows the dishes sold on one day for the current restaurant and lets the user email that report.
 * onCreateView sets the date to today and wires the previous-day and next-day buttons and the two
 * sortable column headers. Each of these starts ReporteAlimentosVendidos, which posts the date,
 * month, year and sort key to the server. Its onPostExecute splits the reply into a JSON row array
 * and a grand total, then hands the array to JsonSeperado. JsonSeperado fills four index-aligned
 * lists, which listaLLena turns into BeanAlimentos rows for the llenarlista adapter. The email
 * menu item opens a dialog whose button sends the last raw JSON, the date and the total through
 * EnviarReporte.
 */
package com.renvefen.myrestaurant.ReporteAlimentos;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.renvefen.myrestaurant.Insumos.HomeViewModel;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;

public class AlimentosVendidos extends Fragment {

    private HomeViewModel homeViewModel;
    ViewGroup vii;
    View root;
    /**
     * Read once from the Session application object in onCreateView and sent with both the report
     * request and the email request.
     */
    String UUIDRestaurante;
    /**
     * TipoProceso is set to "Dia" in onCreateView and not changed afterwards. FechaEnvio is set to
     * today, but the report request sends sNum instead.
     */
    String TipoProceso,FechaEnvio;
    ListView listviewrisk;
    /**
     * Grand total parsed from the text after ":-" in the last report reply. It is reset to 0 when
     * the reply is empty or has no separator, and it is sent as TotalFinal in the email request.
     */
    float TotalFinalGeneral=0;
    Dialog customDialog=null;
    /**
     * Four parallel lists filled together by JsonSeperado, one entry per row at the same index:
     * name (row index 0), quantity (1), total (2) and product key (4). listaLLena indexes all four
     * with one counter, so they must keep equal lengths.
     */
    ArrayList arrNombrePlatillo=new ArrayList();
    ArrayList arrCantidadPlatillos=new ArrayList();
    ArrayList arrTotalPlatillos=new ArrayList();
    ArrayList arrClaveProducto=new ArrayList();
    /**
     * Rows backing the adapter, rebuilt from the parallel lists after each report.
     */
    ArrayList<BeanAlimentos> listas=new ArrayList<BeanAlimentos>();
    BeanAlimentos inf;
    llenarlista listaadapter;
    /**
     * sNum is the date being shown and queried, always in dd-MM-yyyy, and the day buttons move it.
     * fecha_sistema keeps today's date and only guards the button handlers. dia, mes and annio are
     * the parts of sNum after the last move; mes and annio are also sent with the report.
     */
    String fecha_sistema,sNum ,dia,mes,annio;
    /**
     * Acomodo is the sort key sent to the server; "" means no order has been chosen yet.
     */
    String Acomodo="",AcomodoCantidad="";
    /**
     * Raw JSON array text of the last loaded report. It is cleared at the start of each report
     * result and sent unchanged in the email request.
     */
    String JsonEnvio="";




    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        root = inflater.inflate(R.layout.activity_alimentos_vendidos, container, false);

        vii = (ViewGroup)root.findViewById(R.id.tes);
        // The cast requires the app's Application object to be a Session.
        UUIDRestaurante=((Session)getActivity().getApplicationContext() ).getUUIDRestaurante();
        listviewrisk=(ListView)root.findViewById( R.id.ListaAliemntosVendidos );
        final TextView txtDiaMes = (TextView)root.findViewById( R.id.txtDiaMes);
        final TextView txtDiaMesNombre = (TextView)root.findViewById( R.id.txtDiaMesNombre);
        ImageView btnDiaAnterior = (ImageView)root.findViewById( R.id.btnDiaAnterior);

        // Two-digit day and month, so splitting on "-" always yields exactly day, month and year,
        // e.g. "05", "11" and the four-digit year.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date = new Date();
        final SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date2 = new Date();
        df2.format(date2);

        fecha_sistema = df.format(date);
        sNum=fecha_sistema;
        FechaEnvio=fecha_sistema;
        txtDiaMes.setText(fecha_sistema);
        String separador = "-";

        final String[] parts = fecha_sistema.split(separador);
        dia = parts[0];
        mes = parts[1];
        annio = parts[2];
        TipoProceso="Dia";
        Log.e("EjecutoAccion","1");

        // Integer.parseInt drops the leading zero, so "05" reaches diaSemana as 5.
        int dias=Integer.parseInt(dia);
        int meses=Integer.parseInt(mes);
        int annios=Integer.parseInt(annio);
        txtDiaMesNombre.setVisibility(View.VISIBLE);
        txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));
        // One ProgressDialog is shared by every report task started from this view; each task
        // shows it in onPreExecute and dismisses it in onPostExecute.
        final ProgressDialog progress = new ProgressDialog(root.getContext());
        progress.setMessage("Obteniendo Datos...");

        btnDiaAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // fecha_sistema is already set before this listener can fire, so the check only
                // skips the step if it is null.
                if(fecha_sistema!=null)
                {
                    SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");

                    String Fecha_final;
                    Date FechaNumero;
                    try {
                        // Parses sNum, not today's date, so successive taps keep stepping from the
                        // last date shown.
                        FechaNumero = formatoDelTexto.parse(sNum);

                        Calendar c = Calendar.getInstance();
                        c.setTime(FechaNumero);
                        // Calendar.add rolls over month and year boundaries: stepping back from
                        // day 01 lands on the last day of the previous month, and from the first
                        // day of a year on the last day of the year before.
                        c.add(Calendar.DATE, -1);
                        Date resultado = c.getTime();

                        // Reformatting restores zero-padded parts, so the split below again gives
                        // three pieces.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                        String fecha2 = sdf.format(resultado);
                        final String[] parts = fecha2.split(separador);
                        dia = parts[0];
                        mes = parts[1];
                        annio = parts[2];
                        Fecha_final=dia+"-"+mes+"-"+annio;
                        System.out.println("DIAS: "+fecha2+"        "+Fecha_final+"       "+fecha_sistema);
                        sNum=fecha2;
                        txtDiaMes.setText(sNum);
                        int dias=Integer.parseInt(dia);
                        int meses=Integer.parseInt(mes);
                        int annios=Integer.parseInt(annio);
                        txtDiaMesNombre.setVisibility(View.VISIBLE);
                        txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));

                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    Log.e("EjecutoAccion","4");
                    // The request reads sNum, mes and annio from the fields just updated.
                    new ReporteAlimentosVendidos(progress).execute();

                }

            }
        });
        ImageView btnDiaSiguiente = (ImageView)root.findViewById( R.id.btnDiaSiguiente);
        // Same steps as the previous-day button, but adding one day; from the last day of a month
        // this rolls into day 01 of the next month.
        btnDiaSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(fecha_sistema!=null)
                {
                    SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");

                    String Fecha_final;
                    Date FechaNumero;
                    try {
                        FechaNumero = formatoDelTexto.parse(sNum);

                        Calendar c = Calendar.getInstance();
                        c.setTime(FechaNumero);
                        c.add(Calendar.DATE, 1);
                        Date resultado = c.getTime();

                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                        String fecha2 = sdf.format(resultado);
                        final String[] parts = fecha2.split(separador);
                        dia = parts[0];
                        mes = parts[1];
                        annio = parts[2];
                        Fecha_final=dia+"-"+mes+"-"+annio;
                        System.out.println("DIAS: "+fecha2+"        "+Fecha_final+"       "+fecha_sistema);
                        sNum=fecha2;
                        txtDiaMes.setText(sNum);
                        int dias=Integer.parseInt(dia);
                        int meses=Integer.parseInt(mes);
                        int annios=Integer.parseInt(annio);
                        txtDiaMesNombre.setVisibility(View.VISIBLE);
                        txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));

                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    Log.e("EjecutoAccion","6");
                    new ReporteAlimentosVendidos(progress).execute();

                }


            }
        });

        TextView txtPlatillo = (TextView)root.findViewById( R.id.txtPlatillo);
        // Dish header: from no order or from either quantity order it becomes NombreAscendente,
        // and from NombreAscendente it flips to NombreDescendente. Three taps in a row therefore
        // give ascending, descending, ascending.
        txtPlatillo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Objects.equals(Acomodo, ""))
                {
                    Acomodo="NombreAscendente";
                }
                else if(Objects.equals(Acomodo, "NombreDescendente"))
                {
                    Acomodo="NombreAscendente";
                }
                else if (Objects.equals(Acomodo, "CantidadAscendente"))
                {
                    Acomodo="NombreAscendente";
                }
                else if(Objects.equals(Acomodo, "CantidadDescendente"))
                {
                    Acomodo="NombreAscendente";
                }
                else
                {
                    Acomodo="NombreDescendente";
                }
                // Nothing is sorted on the device; the new Acomodo only takes effect through this
                // reload.
                new ReporteAlimentosVendidos(progress).execute();

            }
        });


        TextView txtCantidadVenta = (TextView)root.findViewById( R.id.txtCantidadVenta);
        // Quantity header: no order or either name order starts at CantidadAscendente, and further
        // taps flip between CantidadAscendente and CantidadDescendente.
        txtCantidadVenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Objects.equals(Acomodo, ""))
                {
                    Acomodo="CantidadAscendente";
                }
                else if(Objects.equals(Acomodo, "CantidadDescendente"))
                {
                    Acomodo="CantidadAscendente";
                }
                else if (Objects.equals(Acomodo, "CantidadAscendente"))
                {
                    Acomodo="CantidadDescendente";
                }
                else if(Objects.equals(Acomodo, "NombreAscendente"))
                {
                    Acomodo="CantidadAscendente";
                }
                else if (Objects.equals(Acomodo, "NombreDescendente"))
                {
                    Acomodo="CantidadAscendente";
                }
                else
                {
                    Acomodo="CantidadDescendente";
                }
                Log.e("ReporteAlimentos",Acomodo);
                new ReporteAlimentosVendidos(progress).execute();

            }
        });


        // Initial load for today's date, with Acomodo still "".
        new ReporteAlimentosVendidos(progress).execute();

                // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this
                // fragment.
                setHasOptionsMenu(true);


        return root;
    }

    /**
     * Returns the Spanish weekday name for a day, a month from 1 to 12 and a full year, using a
     * calendar in the default time zone.
     */
    String diaSemana(int dia, int mes, int ano) {

        String letraD = "";

        TimeZone timezone = TimeZone.getDefault();
        Calendar calendar = new GregorianCalendar(timezone);

        // Calendar months are zero-based, so mes 1..12 becomes 0..11. The time-of-day fields keep
        // the current time, which does not change the weekday.
        calendar.set(ano,mes-1, dia);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is mapped below; any other
        // value leaves the result "".
        int nD = calendar.get(Calendar.DAY_OF_WEEK);
        Log.i("result","diaSemana: " + nD + " dia:" + dia + " mes:" + mes + "a\u00f1o:" + ano);
        switch (nD) {
            case 1: letraD = "DOMINGO"; break;
            case 2: letraD = "LUNES"; break;
            case 3: letraD = "MARTES"; break;
            case 4: letraD = "MIERCOLES"; break;
            case 5: letraD = "JUEVES"; break;
            case 6: letraD = "VIERNES"; break;
            case 7: letraD = "SABADO"; break;
        }

        return letraD;
    }

    /**
     * Replaces the parallel lists with the rows of one JSON reply and keeps the raw text for
     * emailing, then always ends by rebuilding the list view through listaLLena.
     */
    public void JsonSeperado(String Json)
    {
        // Clearing first makes each call replace the rows rather than append to them.
        arrNombrePlatillo.clear();
        arrCantidadPlatillos.clear();
        arrTotalPlatillos.clear();
        arrClaveProducto.clear();
        listas.clear();
        JsonEnvio=Json;
        try {
            String Folio,Nombre,Fecha,Clave;
            int TotalFinal=0,Totales=0;
            // The reply must be an array of arrays; an empty or invalid string throws here and
            // leaves every list empty.
            JSONArray jsonCandados=new JSONArray(Json);

            for (int j=0;j<jsonCandados.length();j++)
            {
                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());
                // Reading the key at index 4 first means a row without it throws before anything
                // is added, keeping the lists aligned.
                Clave=Candados.get(4).toString();
                Folio=Candados.get(0).toString();
                arrNombrePlatillo.add(Folio);
                Nombre=Candados.get(1).toString();
                arrCantidadPlatillos.add(Nombre);

                Fecha=Candados.get(2).toString();
                arrTotalPlatillos.add(Fecha);

                arrClaveProducto.add(Clave);

                // Index 3 must be an integer. A non-integer throws after this row's four entries
                // were added, so that row is kept and later rows are dropped. The total shown on
                // screen comes from the reply's text after ":-", not from this sum.
                Totales=Integer.parseInt(Candados.get(3).toString());
                TotalFinal+=Totales;


            }


        } catch (Exception re) {
            // Any failure ends parsing, but listaLLena below still shows the rows read so far.
            re.printStackTrace();
        }
        listaLLena();
    }

    //---------------------Llena el ListView ---------------------------
    public void listaLLena()
    {
        // listas is expected empty here because JsonSeperado cleared it; calling this method on
        // its own again would append duplicate rows.
        for(int i= 0; i<arrNombrePlatillo.size(); i++)
        {
            // The key goes into the bean's Folio slot, and name, quantity and total fill the other
            // three slots in that order.
            inf=new BeanAlimentos(arrClaveProducto.get(i).toString(),arrNombrePlatillo.get(i).toString(),arrCantidadPlatillos.get(i).toString(),arrTotalPlatillos.get(i).toString());
            listas.add(inf);
        }

        // A new adapter is built on each load instead of updating the old one.
        listaadapter = new llenarlista(listas, root.getContext());
        listviewrisk.setAdapter(listaadapter);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_alimentos_vendidos, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns the superclass result even after handling the email item.
        int id = item.getItemId();

        if (id == R.id.action_EnviarCorreo) {
            mostrarAlerta(vii);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Adapter that draws each BeanAlimentos row from reporteventaslayout and holds the list passed
     * in by reference.
     */
    public class llenarlista extends BaseAdapter {
        Context context;
        List<BeanAlimentos> items;
        public llenarlista(List<BeanAlimentos> items, Context context) {
            this.items = items;
            this.context = context;
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View vi, ViewGroup parent) {
            // Inflates only when no recycled row is given; a recycled row keeps its old text and
            // colour, so every view below is set on each call.
            if (vi == null){
                LayoutInflater inflater = (LayoutInflater)context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.reporteventaslayout, null);
            }
            // Filas alternadas en gris y blanco
            ViewGroup viw =vi.findViewById(R.id.idbagroncartas2);
            // Both branches set a colour because recycled rows keep the previous one: position 0
            // is grey, 1 white, 2 grey.
            if (position % 2 == 0)
                viw .setBackgroundColor(Color.rgb(235, 235, 235));
            else
                viw .setBackgroundColor(Color.WHITE);
            // Only name, quantity and total are displayed; Folio is not shown.
            final BeanAlimentos carta = items.get(position);
            TextView Folio = vi.findViewById(R.id.txtPlatilloitem);
            Folio.setText(carta.getNombreAlimento());
            TextView txtCantidadVentaitem = vi.findViewById(R.id.txtCantidadVentaitem);
            txtCantidadVentaitem.setText(carta.getCantidadAlimentos());
            TextView txtTotalVentasitem = vi.findViewById(R.id.txtTotalVentasitem);
            txtTotalVentasitem.setText(carta.getTotalAlimentos());



            return vi;
        }
    }




    //--------ENVIAR CORREO CON EL REPORTE----------------------------------
    public void mostrarAlerta(View view) {

        // A new dialog is built on each menu tap; the field keeps the latest one so the button
        // handler can dismiss it.
        customDialog  = new Dialog(getContext(), R.style.Theme_Dialog_Translucent);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setCancelable(true);


        customDialog.setContentView(R.layout.dialog_envio_correo);
        Button aceptar_borrado=(Button) customDialog.findViewById(R.id.btnEnviarCorreo);
        final EditText edtCorreoEnvioDialog=(EditText)customDialog.findViewById(R.id.edtCorreoEnvioDialog);
        // Handed to EnviarReporte, which shows it before sending and dismisses it when the reply
        // arrives.
        final ProgressDialog progress = new ProgressDialog(customDialog.getContext());
        progress.setMessage("Enviando...");

        aceptar_borrado.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                String Correo=edtCorreoEnvioDialog.getText().toString();
                // The address is sent exactly as typed, and the dialog closes right after the task
                // starts instead of waiting for the reply.
                new EnviarReporte(progress,Correo).execute();
                customDialog.dismiss();

            }
        });

        customDialog.show();

    }

    /**
     * Posts the last loaded report and the chosen address to the server in the background and
     * shows progress while it runs.
     */
    public  class EnviarReporte  extends AsyncTask<String, String, String> {
        ProgressDialog dialogoslocos;
        String CorreoEnvio;

        public EnviarReporte(ProgressDialog progress,String CorreosEnvio) {
            dialogoslocos = progress;
            CorreoEnvio=CorreosEnvio;
        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {

                // Accion is fixed. JsonEnvio is the raw array of the last loaded report, Fecha is
                // sNum at the time of sending, and TotalFinal is the float turned into text by
                // concatenation, e.g. 150.5 becomes "150.5".
                String data  = "Accion=" + URLEncoder.encode("GeneraBackOrder", "UTF-8")+
                        "&JsonEnvio=" + URLEncoder.encode(""+JsonEnvio, "UTF-8")+
                        "&Fecha=" + URLEncoder.encode(""+sNum, "UTF-8")+
                        "&Correo=" + URLEncoder.encode(""+CorreoEnvio, "UTF-8")+
                        "&UUIDRestaurante=" + URLEncoder.encode(""+UUIDRestaurante, "UTF-8")+
                        "&TotalFinal=" + URLEncoder.encode(""+TotalFinalGeneral, "UTF-8") ;

                URL url = new URL(getResources().getString(R.string.urlserver) + "/restaurante1/EnviarReporteAlimentosVendidos.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // 250000 ms, about four minutes, limits only the connect phase.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // readLine strips line breaks, so a multi-line reply is joined into one string.
                con.getResponseCode();
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json =response.toString();
                Log.e("RespuestasBd",json);
                return json;

            } catch(Exception e){
                return "";}
        }
        @Override
        public void onPostExecute(String result){
            dialogoslocos.dismiss();
            Log.e("llaverito",result);

        }
    }

    /**
     * Loads the report for sNum in the background, then on the UI thread rebuilds the list and the
     * total label from the reply.
     */
    public  class ReporteAlimentosVendidos  extends AsyncTask<String, String, String> {
        ProgressDialog dialogoslocos;


        public ReporteAlimentosVendidos(ProgressDialog progress) {
            dialogoslocos = progress;

        }

        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {



                // IDEncuesta is fixed at "1". FechaEnvio carries sNum rather than the FechaEnvio
                // field, so the date on screen is the one queried.
                String data  = "IDEncuesta=" + URLEncoder.encode("1", "UTF-8")+"&UUIDRestaurante=" + URLEncoder.encode(""+UUIDRestaurante, "UTF-8")+"&TipoProceso=" + URLEncoder.encode(""+TipoProceso, "UTF-8")+"&FechaEnvio=" + URLEncoder.encode(""+sNum, "UTF-8")+"&mes=" + URLEncoder.encode(""+mes, "UTF-8")+"&annio=" + URLEncoder.encode(""+annio, "UTF-8") +"&Acomodo=" + URLEncoder.encode(""+Acomodo, "UTF-8");

                // Uses the urlserverAPP base string, not the urlserver base used by the email
                // request.
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/ReporteAlimentosApp2.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                BufferedReader in = null;
                try {
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);	}
                in.close();
                String json =response.toString();
                Log.e("RespuestasBd",json);
                return json;
                } finally {
                    con.disconnect();
                    if (in != null) in.close();
                }

            } catch(Exception e){
                return "";}
        }
        @Override
        public void onPostExecute(String result){
            // Resets shared state before parsing; JsonSeperado clears the lists again, including
            // the key list.
            JsonEnvio="";
            arrNombrePlatillo.clear();
            arrCantidadPlatillos.clear();
            arrTotalPlatillos.clear();
            listas.clear();
            System.out.println("ReporteVentas:  "+result+"    --- 22");
            dialogoslocos.dismiss();



            // La respuesta trae el JSON de platillos y el total separados por ":-"
            if (result!=null&&!result.isEmpty())
            {
                // A reply of the form "[[...]]:-1234.5" splits into the JSON array and "1234.5".
                // Without ":-" there is one part, so the total stays 0 and the whole reply goes to
                // JsonSeperado.
                String[] partes = result.split(":-");

                JsonSeperado(partes[0]);

                TotalFinalGeneral=0;
                if (partes.length > 1) {
                    try {
                        TotalFinalGeneral= Float.parseFloat(partes[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                System.out.println("ReporteVentas:  "+ TotalFinalGeneral +"    --- ");
                // US format with grouping and exactly two decimals, so 1234.5 shows as "1,234.50"
                // and 0 as "0.00".
                NumberFormat formatoNumero = NumberFormat.getNumberInstance(new Locale("en", "US"));
                formatoNumero.setMinimumFractionDigits(2);
                formatoNumero.setMaximumFractionDigits(2);
                String numeroFormateado = formatoNumero.format(TotalFinalGeneral);
                TextView txtTotalPedido = (TextView)root.findViewById( R.id.txtTotalPedido);
                txtTotalPedido.setText("Total: "+numeroFormateado);
            }
            else
            {
                // Reached when the background request failed and returned "".
                TextView txtTotalPedido = (TextView)root.findViewById( R.id.txtTotalPedido);
                TotalFinalGeneral=0;
                txtTotalPedido.setText("Total: 0.00");
                Toast.makeText(root.getContext(), "No se pudieron obtener los datos", Toast.LENGTH_LONG).show();
                // Parsing "" fails, so this only clears the rows and installs an empty adapter.
                JsonSeperado(result);

            }

        }
    }
}
