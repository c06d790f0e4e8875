/*
 * Shows a day's report of sold items for the current restaurant: a date bar with previous and next
 * buttons, four sortable column headers, a list and a grand total. Every button changes the shared
 * date or sort fields and then starts a new ReporteAlimentosVendidos task, which posts those
 * fields to the server in the background. Its onPostExecute clears the old rows and hands the JSON
 * text to JsonSeperado, which fills four parallel lists and calls listaLLena to build the beans,
 * sum the total and attach a fresh llenarlista adapter. The request reads the fields when it runs,
 * so they must be set before execute is called.
 */
package com.renvefen.myrestaurant.ReporteInsumos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class InsumosVendidos extends Fragment {
    private HomeViewModel homeViewModel;

    /**
     * Rebuilt from scratch by listaLLena on every load rather than updated in place.
     */
    llenarlista listaadapter;
    View root;
    ListView listviewrisk;
    BeanInsumosVendidos inf;
    ViewGroup vii;

    /**
     * sNum is the date currently shown and the one posted to the server under the key FechaEnvio;
     * fecha_sistema keeps the day the screen was opened, and TipoProceso stays "Dia".
     */
    String fecha_sistema,TipoProceso, FechaEnvio;
    /**
     * dia, mes and annio are the day, month and year strings split from the shown date; mes and
     * annio are also posted with each request.
     */
    String dia,mes,annio,sNum;
    String UUIDRestaurante;
    float TotalFinalGeneral=0;

    Dialog customDialog = null;

    /**
     * Four parallel lists indexed together: entry i of each holds the four cells of report row i,
     * in the order the server sent them.
     */
    ArrayList arrClaveInsumo= new ArrayList();
    ArrayList arrNombreInsumo= new ArrayList();
    ArrayList arrCantidadInsumo= new ArrayList();
    ArrayList arrTotalInsumo= new ArrayList();
    /**
     * Running sum of the row totals, reset by JsonSeperado before each parse and filled by
     * listaLLena.
     */
    double TotalFinal=0;
    /**
     * Acomodo names the column to sort by and TipoAcomodo the direction; both start empty and are
     * sent with every request, so the first load posts them as empty values.
     */
    String Acomodo="";
    String TipoAcomodo="";

    /**
     * Beans behind the adapter; the same list object is reused across loads, so it must be cleared
     * before each refill.
     */
    ArrayList<BeanInsumosVendidos> listas=new ArrayList<BeanInsumosVendidos>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        root = inflater.inflate(R.layout.activity_insumos_vendidos, container, false);
        setHasOptionsMenu(true);
        vii=(ViewGroup) root.findViewById(R.id.tes);
        // The cast requires the application object to be a Session; its restaurant id is posted
        // with every request.
        UUIDRestaurante= ((Session) getActivity().getApplicationContext()).getUUIDRestaurante();
        listviewrisk=(ListView) root.findViewById(R.id.ListaInsumosVendidos);
        TextView txtDiaMes=(TextView) root.findViewById(R.id.txtDiaMes);
        TextView txtDiaMesNombre=(TextView) root.findViewById(R.id.txtDiaMesNombre);
        ImageView btnDiaAnterior=(ImageView) root.findViewById(R.id.btnDiaAnterior);
        // Formats today's date as dd-MM-yyyy, the same pattern the day buttons parse, so sNum
        // round-trips through them.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date = new Date();
        SimpleDateFormat sdf4 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date4 = new Date();
        String AyerFecha = sdf4.format(date4);
        fecha_sistema = sdf.format(date);
        sNum = fecha_sistema;
        FechaEnvio=sNum;
        txtDiaMes.setText(fecha_sistema);
        // Splitting on "-" gives day, month and year in that order.
        String[] arrSplit = fecha_sistema.split("-");
        dia = arrSplit[0];
        mes = arrSplit[1];
        annio = arrSplit[2];
        TipoProceso="Dia";
        Log.e("EjecutoAccion","1");
        // Integer.parseInt accepts leading zeros, so "07" becomes 7 for diaSemana.
        int DiasInt=Integer.parseInt(dia);
        int mesint=Integer.parseInt(mes);
        int annioint=Integer.parseInt(annio);
        txtDiaMesNombre.setVisibility(View.VISIBLE);
        txtDiaMesNombre.setText(""+diaSemana(DiasInt, mesint, annioint));

        // One dialog serves every request started from this screen: each task shows it in
        // onPreExecute and dismisses it in onPostExecute.
        ProgressDialog progress = new ProgressDialog(root.getContext());
        progress.setMessage("Obteniendo Datos...");
        btnDiaAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fecha_sistema != null)
                {
                    SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        // Steps from sNum, the shown date, not from today, so repeated taps keep
                        // moving one day further back.
                        Date finalFecha = formatoDelTexto.parse(sNum);
                        Date date = finalFecha;
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        // Calendar.add rolls across month and year ends, e.g. back from day 01 of
                        // a month to the last day of the month before.
                        c.add(Calendar.DATE, -1);
                        Date c1 = c.getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String dt1 = sdf.format(c1);
                        String[] arrSplit = dt1.split("-");
                        dia = arrSplit[0];
                        mes = arrSplit[1];
                        annio= arrSplit[2];
                        String Fecha_final=dia+"-"+mes+"-"+annio;
                        System.out.println("DIAS: "+dt1+"        "+Fecha_final+"       "+fecha_sistema);
                        // Updating sNum, mes and annio before execute is what makes the new
                        // request ask for the new day.
                        sNum = dt1;
                        txtDiaMes.setText(sNum);
                        int DiasInt=Integer.parseInt(dia);
                        int mesint=Integer.parseInt(mes);
                        int annioint=Integer.parseInt(annio);
                        txtDiaMesNombre.setVisibility(View.VISIBLE);
                        txtDiaMesNombre.setText(""+diaSemana(DiasInt, mesint, annioint));
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    Log.e("EjecutoAccion","4");
                }
                // Runs after the date step; a parse failure leaves sNum unchanged, so the same day
                // is requested again.
                new InsumosVendidos.ReporteAlimentosVendidos(progress).execute();
            }
        });

        ImageView btnDiaSiguiente=(ImageView) root.findViewById(R.id.btnDiaSiguiente);
        btnDiaSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fecha_sistema != null)
                {
                    SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        Date finalFecha = formatoDelTexto.parse(sNum);
                        Date date = finalFecha;
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        // Same stepping as the previous-day button, one day forward, with month
                        // and year carried over by Calendar.
                        c.add(Calendar.DATE, 1);
                        Date c1 = c.getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String dt1 = sdf.format(c1);
                        String[] arrSplit = dt1.split("-");
                        dia = arrSplit[0];
                        mes = arrSplit[1];
                        annio= arrSplit[2];
                        String Fecha_final=dia+"-"+mes+"-"+annio;
                        System.out.println("DIAS: "+dt1+"        "+Fecha_final+"       "+fecha_sistema);
                        sNum = dt1;
                        txtDiaMes.setText(sNum);
                        int DiasInt=Integer.parseInt(dia);
                        int mesint=Integer.parseInt(mes);
                        int annioint=Integer.parseInt(annio);
                        txtDiaMesNombre.setVisibility(View.VISIBLE);
                        txtDiaMesNombre.setText(""+diaSemana(DiasInt, mesint, annioint));
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    Log.e("EjecutoAccion","6");
                    // Reloads with the updated sNum, mes and annio.
                    new InsumosVendidos.ReporteAlimentosVendidos(progress).execute();
                }
            }
        });
        //Aqui se empiezan a programar los diferentes botones de acomodo de las columnas.
        TextView btnAcomodoClave=(TextView) root.findViewById(R.id.btnAcomodoClave);
        btnAcomodoClave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each header sets its own column key but shares TipoAcomodo with the others, so
                // the direction cycles empty, Ascendente, Descendente, Ascendente across all four:
                // tapping Nombre after one tap on Clave asks for Nombre Descendente.
                Acomodo = "Clave";
                if (Objects.equals(TipoAcomodo, "")) {
                    TipoAcomodo = "Ascendente";
                } else if (Objects.equals(TipoAcomodo, "Ascendente")) {
                    TipoAcomodo = "Descendente";
                } else {
                    TipoAcomodo = "Ascendente";
                }
                // No sorting happens on the device: the new sort fields are only posted, and
                // listaLLena keeps rows in the order they arrive.
                new InsumosVendidos.ReporteAlimentosVendidos(progress).execute();
            }
        });
        TextView btnAcomodoInsumoNombre=(TextView) root.findViewById(R.id.btnAcomodoInsumoNombre);
        btnAcomodoInsumoNombre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Acomodo = "Nombre";
                if (Objects.equals(TipoAcomodo, "")) {
                    TipoAcomodo = "Ascendente";
                } else if (Objects.equals(TipoAcomodo, "Ascendente")) {
                    TipoAcomodo = "Descendente";
                } else {
                    TipoAcomodo = "Ascendente";
                }
                new InsumosVendidos.ReporteAlimentosVendidos(progress).execute();
            }
        });
        TextView btnAcomodoCantidadInsumo=(TextView) root.findViewById(R.id.btnAcomodoCantidadInsumo);
        btnAcomodoCantidadInsumo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Acomodo = "Cantidad";
                if (Objects.equals(TipoAcomodo, "")) {
                    TipoAcomodo = "Ascendente";
                } else if (Objects.equals(TipoAcomodo, "Ascendente")) {
                    TipoAcomodo = "Descendente";
                } else {
                    TipoAcomodo = "Ascendente";
                }
                new InsumosVendidos.ReporteAlimentosVendidos(progress).execute();
            }
        });
        TextView btnAcomodoPrecioInsumo=(TextView) root.findViewById(R.id.btnAcomodoPrecioInsumo);
        btnAcomodoPrecioInsumo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Acomodo = "Precio";
                if (Objects.equals(TipoAcomodo, "")) {
                    TipoAcomodo = "Ascendente";
                } else if (Objects.equals(TipoAcomodo, "Ascendente")) {
                    TipoAcomodo = "Descendente";
                } else {
                    TipoAcomodo = "Ascendente";
                }
                new InsumosVendidos.ReporteAlimentosVendidos(progress).execute();
            }
        });
        //Obtener Tabla
        new InsumosVendidos.ReporteAlimentosVendidos(progress).execute();
        //Fin Obtener Tabla
        return root;
    }
    /**
     * Maps a day, 1-based month and year to the weekday name in capitals, using a Gregorian
     * calendar in the default time zone.
     */
    String diaSemana(int dia, int mes, int ano) {
        String letraD = "";
        TimeZone timezone = TimeZone.getDefault();
        Calendar calendar = new GregorianCalendar(timezone);
        // Calendar months are zero-based, hence mes-1: month 3 is set as index 2. The time of day
        // stays the current one, which does not change the weekday.
        calendar.set(ano, mes-1, dia);
        // numero del 1(domingo) al 7(sabado)
        int nD = calendar.get(Calendar.DAY_OF_WEEK);
        Log.i("result", "diaSemana: "+nD+ " dia:"+ dia +" mes:"+mes+"año:"+ano);
        // All seven DAY_OF_WEEK values have a case, so the empty starting value of letraD is never
        // returned.
        switch (nD) {
            case Calendar.SUNDAY:
                // Domingo
                letraD = "DOMINGO";
                break;
            case Calendar.MONDAY:
                // Lunes
                letraD = "LUNES";
                break;
            case Calendar.TUESDAY:
                // Martes
                letraD = "MARTES";
                break;
            case Calendar.WEDNESDAY:
                // Miercoles
                letraD = "MIERCOLES";
                break;
            case Calendar.THURSDAY:
                // Jueves
                letraD = "JUEVES";
                break;
            case Calendar.FRIDAY:
                // Viernes
                letraD = "VIERNES";
                break;
            case Calendar.SATURDAY:
                // Sabado
                letraD = "SABADO";
                break;
        }
        return letraD;
    }
    /**
     * Posts the current date and sort fields to the report script and passes its text response to
     * the UI thread; a new instance is created per request because an AsyncTask runs only once.
     */
    public class ReporteAlimentosVendidos extends AsyncTask<String, String, String> {
        ProgressDialog dialogoslocos;
        /**
         * Set when any step of the request throws, so onPostExecute can warn after showing the
         * empty list.
         */
        boolean fallo=false;
        public ReporteAlimentosVendidos(ProgressDialog progress) {
            dialogoslocos=progress;

        }
        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                // Builds a form-encoded body; values are read from the fragment's fields at this
                // point, on the background thread, and ""+ turns a null field into the text
                // "null".
                String data = URLEncoder.encode("IDEncuesta", "UTF-8") + "=" + URLEncoder.encode("1",
                        "UTF-8");
                data += "&" + URLEncoder.encode("UUIDRestaurante", "UTF-8") + "=" +
                        URLEncoder.encode("" +UUIDRestaurante  , "UTF-8");
                data += "&" + URLEncoder.encode("TipoProceso", "UTF-8") + "=" +
                        URLEncoder.encode("" +TipoProceso  , "UTF-8");
                data += "&" + URLEncoder.encode("FechaEnvio", "UTF-8") + "=" +
                        URLEncoder.encode("" +sNum  , "UTF-8");
                data += "&" + URLEncoder.encode("mes", "UTF-8") + "=" +
                        URLEncoder.encode("" +mes  , "UTF-8");
                data += "&" + URLEncoder.encode("annio", "UTF-8") + "=" +
                        URLEncoder.encode("" +annio  , "UTF-8");
                data += "&" + URLEncoder.encode("Acomodo", "UTF-8") + "=" +
                        URLEncoder.encode("" +Acomodo  , "UTF-8");
                data += "&" + URLEncoder.encode("TipoAcomodo", "UTF-8") + "=" +
                        URLEncoder.encode("" +TipoAcomodo  , "UTF-8");
                // The server base address comes from the urlserverAPP string resource.
                URL url = new URL(
                        getResources().getString(R.string.urlserverAPP) + "/ReporteInsumosVendidos.php");
                HttpURLConnection con= (HttpURLConnection)url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // 250000 ms is just over four minutes of connect timeout.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                int responseCode=con.getResponseCode();
                // Lines are joined with no separator, which JSON tolerates; try-with-resources
                // closes the reader and finally disconnects even if reading throws.
                try (BufferedReader in=new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                } finally {
                    con.disconnect();
                }
                String json = response.toString();
                Log.e("RespuestasBd", json);
                return json;
            }
            catch (Exception e)
            {
                // Any failure, including an error status of 400 or above that makes getInputStream
                // throw, ends here and yields an empty string.
                fallo = true;
                return "";
            }
        }
        @Override
        public void onPostExecute(String result)
        {
            // Clearing listas is required because listaLLena appends to it; without this, each
            // reload would add the rows again below the old ones.
            listas.clear();
            arrClaveInsumo.clear();
            arrNombreInsumo.clear();
            arrCantidadInsumo.clear();
            arrTotalInsumo.clear();
            System.out.println("Flor:  "+result+"    --- 22");
            // Dismissed before parsing so the dialog closes even if building the list throws.
            dialogoslocos.dismiss();
            // With an empty result the JSON parse fails inside JsonSeperado, leaving the list
            // empty and the total at 0.
            JsonSeperado(result);
            if (fallo) {
                Toast.makeText(root.getContext(), "No se pudieron obtener los datos", Toast.LENGTH_LONG).show();
            }
        }
    }
    /*
         ----------------------------------------------------------------------------------------------------------------------------------
         ----------------------------------------------------------------------------------------------------------------------------------
         Funciones Generales
         ----------------------------------------------------------------------------------------------------------------------------------
         ----------------------------------------------------------------------------------------------------------------------------------
         */
    public void JsonSeperado(String Json) {
        // Expects an outer JSON array of rows, each row an array whose first four elements are
        // key, name, quantity and total; extra elements are ignored.
        arrClaveInsumo.clear();
        arrNombreInsumo.clear();
        arrCantidadInsumo.clear();
        arrTotalInsumo.clear();
        // Reset here, not in listaLLena, so each parse starts the sum from zero.
        TotalFinal=0;
        try {
            JSONArray jsonCandados = new JSONArray(Json);
            for (int j = 0; j < jsonCandados.length(); j++) {
                // Each row is turned back into text and parsed again as its own array;
                // get(k).toString() turns numbers into text, e.g. a numeric total 12.5 becomes
                // "12.5".
                JSONArray Candados = new JSONArray(jsonCandados.get(j).toString());
                String Folio = Candados.get(0).toString();
                arrClaveInsumo.add(Folio);
                String Nombre = Candados.get(1).toString();
                arrNombreInsumo.add(Nombre);
                // Element 2 feeds the quantity column and element 3 the total column that
                // listaLLena sums.
                String Fecha = Candados.get(2).toString();
                arrCantidadInsumo.add(Fecha);
                String Clave = Candados.get(3).toString();
                arrTotalInsumo.add(Clave);
            }
        }
        catch (Exception re)
        {
            // A parse error stops the loop; whatever was collected before it is still passed to
            // listaLLena.
            re.printStackTrace();
        }
        //Una vez obtenido el JSON se ejecuta el listado de las Cartas.
        listaLLena();
    }
    public void listaLLena() {
        // Walks the parallel lists by index, so each must have at least arrClaveInsumo.size()
        // entries.
        for (int i = 0; i < arrClaveInsumo.size(); i++) {
            String input = arrTotalInsumo.get(i).toString();
            // Commas are removed so Double.parseDouble accepts grouped totals, e.g. "1,250.50"
            // becomes 1250.5. Any other non-numeric total throws out of this method.
            input=input.replace(",","");
            TotalFinal = TotalFinal + Double.parseDouble(input);
            // The bean keeps the original total text with its commas; only the sum uses the
            // cleaned value.
            inf=new BeanInsumosVendidos(arrClaveInsumo.get(i).toString(),arrNombreInsumo.get(i).toString(),arrCantidadInsumo.get(i).toString(),arrTotalInsumo.get(i).toString());
            listas.add(inf);
        }
        // Locale.US groups with commas and by default shows up to three decimals: a sum of 1250.5
        // displays as "Total: 1,250.5".
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        String numeroFormateado = nf.format(TotalFinal);
        TextView txtTotalPedido=(TextView) root.findViewById(R.id.txtTotalPedido);
        txtTotalPedido.setText("Total: "+numeroFormateado);
        // A new adapter over listas is attached on every load.
        listaadapter = new llenarlista(listas, root.getContext());
        listviewrisk.setAdapter(listaadapter);
    }
    /**
     * Binds each BeanInsumosVendidos to a row layout with striped backgrounds.
     */
    public class llenarlista extends BaseAdapter {
        List<BeanInsumosVendidos> items;
        Context context;
        public llenarlista(List<BeanInsumosVendidos> item, Context cont){
            this.items = item;
            this.context = cont;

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
            // Row position doubles as the id, since the beans carry no numeric id.
            return position;
        }
        @Override
        public View getView(final int posicion, View vi, ViewGroup parent) {
            // Inflates only when there is no recycled row; a recycled one is refilled below.
            if(vi == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.insumosvendidoslayout, null);
            }
            ViewGroup viw=(ViewGroup) vi.findViewById(R.id.idbagroncartas2);
            // Background is set on every call because a recycled row keeps its old colour: even
            // positions are light grey (235,235,235) and odd ones white, so rows 0, 1, 2 go grey,
            // white, grey.
            if (posicion % 2 == 0) {
                viw.setBackgroundColor(Color.rgb(235,235,235));
            } else {
                viw.setBackgroundColor(Color.WHITE);
            }
            final BeanInsumosVendidos carta = items.get(posicion);
            TextView txtClaveInsumoitem=(TextView) vi.findViewById(R.id.txtClaveInsumoitem);
            txtClaveInsumoitem.setText(carta.getFolio());
            TextView txtNombreInsumo=(TextView) vi.findViewById(R.id.txtNombreInsumo);
            txtNombreInsumo.setText(carta.getNombreAlimento());
            TextView txtCantidadInsumo=(TextView) vi.findViewById(R.id.txtCantidadInsumo);
            txtCantidadInsumo.setText(carta.getCantidadAlimentos());
            TextView txtTotalInsumo=(TextView) vi.findViewById(R.id.txtTotalInsumo);
            txtTotalInsumo.setText(carta.getTotalAlimentos());
            return vi;
        }
    }
}
