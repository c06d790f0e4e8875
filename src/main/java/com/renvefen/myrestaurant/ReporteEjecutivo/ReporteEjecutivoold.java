/*
 * Fragment screen for an executive sales report. It shows totals by payment method, a percentage
 * pie chart, an average-ticket ring, an hourly sales line chart and invoiced versus uninvoiced
 * amounts. Date buttons, arrows, a date range and a branch spinner all write shared fields (sNum,
 * mes, annio, TipoProceso, NombreSucursal, UUIDRestaurante, Fechainicio, FechaFin). They then
 * start GeneraReporteEjecutivo, whose background POST reads those fields and whose onPostExecute
 * splits the reply and redraws every view. RecuperaSucursales fills the spinner first, and the
 * spinner's selection, passed through CambioSucursal, is what starts the first report.
 */
package com.renvefen.myrestaurant.ReporteEjecutivo;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.renvefen.myrestaurant.Insumos.HomeViewModel;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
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

public class ReporteEjecutivoold extends Fragment {

    DatePickerDialog datePickerDialog;
    private HomeViewModel homeViewModel;
    /**
     * TipoProceso is either "Dia" or "Mensual" and is sent to the server unchanged.
     * UUIDRestaurante and NombreSucursal start from the Session and are later replaced by the
     * spinner choice.
     */
    String TipoProceso,UUIDRestaurante,NombreSucursal;
    View root;
    LineChart lineChart;
    /**
     * Day, month and year strings split from sNum, each keeping its leading zeros. mes and annio
     * are posted with every request.
     */
    String dia,mes,annio;
    /**
     * Hour of day (0–23) read once in onCreateView and sent as the hora field of every report
     * request.
     */
    int hora;
    /**
     * sNum is the reference date in dd-MM-yyyy that the arrows move and that is posted as
     * FechaEnvio. fecha_sistema holds today's date, taken when the view is created and again when
     * Por Día is pressed.
     */
    String sNum,fecha_sistema;
    /**
     * Parallel lists filled by RecuperaSucursales: index i of both lists describes the same
     * branch, and the spinner position is used as that index.
     */
    ArrayList arrIDrestaurante = new ArrayList();
    ArrayList arrNombreSucursales = new ArrayList();
    /**
     * Last branch name a report was started for. RecuperaSucursales clears it so that the next
     * selection always triggers a report.
     */
    String SucursalInterna="";
    /**
     * Total sales divided by the table count from the server. It is set in onPostExecute and drawn
     * in the second pie chart.
     */
    double TicketPromedio=0.0;
    /**
     * Range sent as Fechainicio/FechaFin. Both stay empty until the end date is picked and
     * RecuperayEjecutaDatos copies the two text fields.
     */
    String Fechainicio="";
    String FechaFin="";
    PieChart pieChart,pieChart2;
    /**
     * Parallel lists for the line chart: hour labels and sales per hour, cleared and refilled on
     * each report.
     */
    ArrayList arrhorasReporte = new ArrayList();
    ArrayList arrVentasHoras = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =ViewModelProviders.of(this).get(HomeViewModel.class);
        root = inflater.inflate(R.layout.fragment_reporte_ejecutivo, container, false);
        TipoProceso="Dia";
        // Requires the application object to be the Session class, otherwise the cast throws.
        UUIDRestaurante=((Session) getActivity().getApplicationContext()).getUUIDRestaurante();
        NombreSucursal=((Session) getActivity().getApplicationContext()).getNombreSuscursal();

        pieChart = (PieChart) root.findViewById(R.id.piechartVentas);
        pieChart2 = (PieChart) root.findViewById(R.id.piechart2);



        // One dialog is reused by the Por Día and arrow handlers. Each GeneraReporteEjecutivo
        // shows it before running and dismisses it when done.
        final ProgressDialog progress = new ProgressDialog(root.getContext());
        progress.setMessage("Obteniendo Datos...");

        Date date = new Date();
        final EditText txtfechadenacimientoempleadoas = (EditText) root.findViewById(R.id.dateInicio);

      // The same calendar backs both date pickers, so choosing a start date makes the end-date
      // picker open on that date.
      final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel( txtfechadenacimientoempleadoas ,  myCalendar);
            }
        };

        // The focus listener covers the first tap, which only gives the EditText focus; the click
        // listener covers later taps while it already has focus.
        txtfechadenacimientoempleadoas.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialog, datePickerListener,
                            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }

            }
        });

        txtfechadenacimientoempleadoas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialog, datePickerListener,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        final EditText dateFino = (EditText) root.findViewById(R.id.dateFino);

        // Only picking the end date starts a report. Picking the start date merely fills its text
        // field.
        final DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel( dateFino ,  myCalendar);
                RecuperayEjecutaDatos();
            }
        };

        dateFino.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialog, datePickerListener2,
                            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }

            }
        });

        dateFino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialog, datePickerListener2,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        final Button btnPorMes=(Button) root.findViewById(R.id.btnPorMes);
        final Button btnPorDia=(Button) root.findViewById(R.id.btnPorDia);
        final TextView txtDiaMes=(TextView) root.findViewById(R.id.txtDiaMes);
        final TextView txtDiaMesNombre=(TextView) root.findViewById(R.id.txtDiaMesNombre);


        // Today's date in dd-MM-yyyy, split on "-" into zero-padded parts; for example "07-03-…"
        // gives dia "07" and mes "03". The ints parsed from these feed diaSemana to label the
        // weekday.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        fecha_sistema = dateFormat.format(date);
        sNum=fecha_sistema;

        txtDiaMes.setText(fecha_sistema);
        String[] parts22 = fecha_sistema.split("-");
        dia = parts22[0];
        mes = parts22[1];
        annio = parts22[2];
        TipoProceso="Dia";
        Log.e("EjecutoAccion","1");
        int dias=Integer.parseInt(dia);
        int meses=Integer.parseInt(mes);
        int annios=Integer.parseInt(annio);
        txtDiaMesNombre.setVisibility(View.VISIBLE);
        txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));


        // Two-digit hour with no explicit locale, parsed to an int such as "09" → 9.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        String currentDateandTime = simpleDateFormat.format(new Date());
         hora = Integer.parseInt(currentDateandTime);

        // Month mode shows apareceInvertvalo, the date-range row; day mode shows QuitaInvertvalo
        // instead.
        final LinearLayout apareceInvertvalo=(LinearLayout) root.findViewById(R.id.apareceInvertvalo);
        final LinearLayout QuitaInvertvalo=(LinearLayout) root.findViewById(R.id.QuitaInvertvalo);

     final    View.OnClickListener listener;
        btnPorDia.setOnClickListener(listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Por Día switches back to day mode and resets sNum and the labels to today before
                // fetching. Arrow moves made earlier are discarded.
                apareceInvertvalo.setVisibility(View.GONE);
                QuitaInvertvalo.setVisibility(View.VISIBLE);


                btnPorMes.setBackgroundColor(Color.rgb(255, 255, 255));
                btnPorMes.setTextColor(Color.rgb(0, 0, 0));
                btnPorDia.setBackgroundColor(Color.rgb(0,137,187));
                btnPorDia.setTextColor(Color.rgb(255, 255, 255));



                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                Date date = new Date();

                fecha_sistema = dateFormat.format(date);
                sNum=fecha_sistema;

                txtDiaMes.setText(fecha_sistema);
                String[] parts22 = fecha_sistema.split("-");
                dia = parts22[0];
                mes = parts22[1];
                annio = parts22[2];
                TipoProceso="Dia";
                Log.e("EjecutoAccion","1");
                int dias=Integer.parseInt(dia);
                int meses=Integer.parseInt(mes);
                int annios=Integer.parseInt(annio);
                txtDiaMesNombre.setVisibility(View.VISIBLE);
                txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));
                new GeneraReporteEjecutivo(progress).execute();
            }
        });

        // Por Mes only changes the mode, colours and visible rows; no report is fetched until an
        // arrow or the end date is used.
        btnPorMes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnPorDia.setBackgroundColor(Color.rgb(255, 255, 255));
                btnPorDia.setTextColor(Color.rgb(0, 0, 0));
                btnPorMes.setBackgroundColor(Color.rgb(0,137,187));
                btnPorMes.setTextColor(Color.rgb(255, 255, 255));
                apareceInvertvalo.setVisibility(View.VISIBLE);
                QuitaInvertvalo.setVisibility(View.GONE);


            TipoProceso="Mensual";

            }
        });

        ImageView btnDiaAnterior=(ImageView) root.findViewById(R.id.btnDiaAnterior);
        btnDiaAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In month mode the arrow shifts sNum by one calendar month. Calendar clamps the
                // day, so 31-03 moved back becomes the last day of February.
                if (TipoProceso.equals("Mensual")){
                    if (fecha_sistema!=null) {
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");
                        Date fecha = null;
                        try {
                            fecha = formatoDelTexto.parse(sNum);
                            Calendar c = Calendar.getInstance();
                            c.setTime(fecha);
                            c.add(Calendar.MONTH, -1);
                            fecha = c.getTime();

                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String fecha2 = sdf.format(fecha);

                            String[] parts22 = fecha2.split("-");
                            // This dia is a local variable, so the dia field keeps its previous
                            // value in month mode; only mes and annio are refreshed.
                            String dia = parts22[0];
                            mes = parts22[1];
                            annio = parts22[2];
                            //CREAR LA FECHA BIEN HECHA PARA LA ANTERIOR
                            String Fecha_final = dia + "-" + mes + "-" + annio;
                            System.out.println("DIAS: " + fecha2 + "        " + Fecha_final + "       " + fecha_sistema);
                            sNum = fecha2;

                            // Month mode shows the month name in place of the date, for example
                            // mes "04" → "ABRIL".
                            txtDiaMes.setText(MesLetra(mes));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.e("EjecutoAccion", "3");
                        new GeneraReporteEjecutivo(progress).execute();
                    }


                }else{
                    // In day mode the arrow moves sNum by one day, rolling across month and year
                    // ends; for example 01-03 back one day gives the last day of February. The
                    // weekday label is then recomputed.
                    if (fecha_sistema!=null) {
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");
                        Date fecha = null;
                        try {
                            fecha = formatoDelTexto.parse(sNum);
                            Calendar c = Calendar.getInstance();
                            c.setTime(fecha);
                            c.add(Calendar.DATE, -1);
                            fecha = c.getTime();

                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String fecha2 = sdf.format(fecha);

                            String[] parts22 = fecha2.split("-");
                            dia = parts22[0];
                            mes = parts22[1];
                            annio = parts22[2];
                            //CREAR LA FECHA BIEN HECHA PARA LA ANTERIOR
                            String Fecha_final = dia + "-" + mes + "-" + annio;
                            System.out.println("DIAS: " + fecha2 + "        " + Fecha_final + "       " + fecha_sistema);
                            sNum = fecha2;

                            txtDiaMes.setText(sNum);

                            int dias=Integer.parseInt(dia);
                            int meses=Integer.parseInt(mes);
                            int annios=Integer.parseInt(annio);
                            txtDiaMesNombre.setVisibility(View.VISIBLE);
                            txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.e("EjecutoAccion", "4");
                        new GeneraReporteEjecutivo(progress).execute();
                    }
                }


            }
        });

        ImageView btnDiaSiguiente=(ImageView) root.findViewById(R.id.btnDiaSiguiente);
        // Mirror of the previous-arrow handler that moves forward: +1 month in month mode, +1 day
        // otherwise. Both branches then run a new report with the shared dialog.
        btnDiaSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //SIGUIENTE DIA

                if (TipoProceso.equals("Mensual")){
                    if (fecha_sistema!=null) {
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");
                        Date fecha = null;
                        try {
                            fecha = formatoDelTexto.parse(sNum);
                            Calendar c = Calendar.getInstance();
                            c.setTime(fecha);
                            c.add(Calendar.MONTH, 1);
                            fecha = c.getTime();

                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String fecha2 = sdf.format(fecha);

                            String[] parts22 = fecha2.split("-");
                            // Local dia shadows the field here too, as in the previous-month
                            // branch.
                            String dia = parts22[0];
                            mes = parts22[1];
                            annio = parts22[2];
                            //CREAR LA FECHA BIEN HECHA PARA LA SIGUIENTE
                            String Fecha_final = dia + "-" + mes + "-" + annio;
                            System.out.println("DIAS: " + fecha2 + "        " + Fecha_final+ "       " + fecha_sistema);
                            sNum = fecha2;
                            txtDiaMes.setText(MesLetra(mes));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.e("EjecutoAccion", "5");
                        new GeneraReporteEjecutivo(progress).execute();
                    }


                }else{
                    if (fecha_sistema!=null) {
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");
                        Date fecha = null;
                        try {
                            fecha = formatoDelTexto.parse(sNum);
                            Calendar c = Calendar.getInstance();
                            c.setTime(fecha);
                            c.add(Calendar.DATE, 1);
                            fecha = c.getTime();

                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String fecha2 = sdf.format(fecha);

                            String[] parts22 = fecha2.split("-");
                            dia = parts22[0];
                            mes = parts22[1];
                            annio = parts22[2];
                            //CREAR LA FECHA BIEN HECHA PARA LA SIGUIENTE
                            String Fecha_final = dia + "-" + mes + "-" + annio;
                            System.out.println("DIAS: " + fecha2 + "        " + Fecha_final+ "       " + fecha_sistema);
                            sNum = fecha2;
                            txtDiaMes.setText(sNum);
                            int dias=Integer.parseInt(dia);
                            int meses=Integer.parseInt(mes);
                            int annios=Integer.parseInt(annio);
                            txtDiaMesNombre.setVisibility(View.VISIBLE);
                            txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.e("EjecutoAccion", "6");
                        new GeneraReporteEjecutivo(progress).execute();
                    }
                }


            }
        });
        
        // Branch list is loaded asynchronously; no report is started directly here. The first
        // report runs when the filled spinner's selection reaches the listener below.
        new RecuperaSucursales().execute();
        final Spinner spnDelegaciones = (Spinner) root.findViewById(R.id.spinerCuentas);


        spnDelegaciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (arrNombreSucursales.get(position).toString().equals("Todo")){
                    NombreSucursal = arrNombreSucursales.get(position).toString();
                }
                else{
                    UUIDRestaurante = arrIDrestaurante.get(position).toString();
                    NombreSucursal = arrNombreSucursales.get(position).toString();
                }
                CambioSucursal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        lineChart = (LineChart) root.findViewById(R.id.lineGrafiVentHoras);
        setHasOptionsMenu(true);
        return root;
    }
    /**
     * Starts a report only when NombreSucursal differs from SucursalInterna, then records it, so
     * repeated selections of the same branch do not refetch. Each run gets its own new progress
     * dialog.
     */
    public void CambioSucursal(){
        if (NombreSucursal!=SucursalInterna){
            SucursalInterna=NombreSucursal;
            final ProgressDialog progress = new ProgressDialog(root.getContext());
            progress.setMessage("Obteniendo Datos...");
            Log.e("EjecutoAccion","7");
            new GeneraReporteEjecutivo(progress).execute();
        }
    }

    /**
     * Maps a two-digit, zero-padded month string to its Spanish name. Any other input, including
     * "1" or null, returns an empty string.
     */
    String MesLetra(String MesNumero){
        String MesLetra="";
        if (Objects.equals(MesNumero, "01")){
            MesLetra="ENERO";
        }else if (Objects.equals(MesNumero, "02")){
            MesLetra="FEBRERO";
        }else if (Objects.equals(MesNumero, "03")){
            MesLetra="MARZO";
        }else if (Objects.equals(MesNumero, "04")){
            MesLetra="ABRIL";
        }else if (Objects.equals(MesNumero, "05")){
            MesLetra="MAYO";
        }else if (Objects.equals(MesNumero, "06")){
            MesLetra="JUNIO";
        }else if (Objects.equals(MesNumero, "07")){
            MesLetra="JULIO";
        }else if (Objects.equals(MesNumero, "08")){
            MesLetra="AGOSTO";
        }else if (Objects.equals(MesNumero, "09")){
            MesLetra="SEPTIEMBRE";
        }else if (Objects.equals(MesNumero, "10")){
            MesLetra="OCTUBRE";
        }else if (Objects.equals(MesNumero, "11")){
            MesLetra="NOVIEMBRE";
        }else if (Objects.equals(MesNumero, "12")){
            MesLetra="DICIEMBRE";
        }
        return MesLetra;
    }
    /**
     * Background report request. The constructor receives the dialog, onPreExecute shows it,
     * doInBackground posts the shared fields and returns the raw reply, and onPostExecute
     * dismisses the dialog and redraws every figure.
     */
    public class GeneraReporteEjecutivo extends AsyncTask<String,String,String> {
        ProgressDialog dialogoslocos;
        public GeneraReporteEjecutivo(ProgressDialog progress) {
            dialogoslocos=progress;
        }
        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }


        @Override
        protected String doInBackground(String... args) {
            // Any failure while building, sending or reading the request is caught and yields "",
            // which onPostExecute treats as a reply with no data.
            StringBuffer response = new StringBuffer();
            try {
                // Form-encoded body: IDEncuesta is fixed at "1" and every other value is read from
                // the fragment's fields at the moment the task runs. The ""+ prefix turns a null
                // field into the text "null" rather than throwing.
                String data = "IDEncuesta=" + URLEncoder.encode("1", "UTF-8");
                data += "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante, "UTF-8");
                data += "&TipoProceso=" + URLEncoder.encode("" + TipoProceso, "UTF-8");
                data += "&FechaEnvio=" + URLEncoder.encode("" + sNum, "UTF-8");
                data += "&mes=" + URLEncoder.encode("" + mes, "UTF-8");
                data += "&annio=" + URLEncoder.encode("" + annio, "UTF-8");
                data += "&NombreSucursal=" + URLEncoder.encode("" + NombreSucursal, "UTF-8");
                data += "&hora=" + URLEncoder.encode("" + hora, "UTF-8");
                data += "&Fechainicio=" + URLEncoder.encode("" + Fechainicio, "UTF-8");
                data += "&FechaFin=" + URLEncoder.encode("" + FechaFin, "UTF-8");
                Log.e("RespuestasBd", data);
                // Server base address comes from the urlserverAPP string resource, with the report
                // script path appended.
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/ReporteEjecutivoApp.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Only the connect timeout is set, 250000 ms; reading the reply has no timeout set
                // here.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // Forces the request to be sent and the status read before the body stream is
                // opened.
                con.getResponseCode();
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                // Lines are concatenated without separators, so a multi-line reply becomes one
                // string.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("RespuestasBd", json);
                return json;
            } catch (Exception ex) {
                return "";
            }
        }
        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss(); //llamo al metodo dismiss para que se oculte el cuadro de progreso...
            //pasos para darle formato a unos JSON anidados
            arrVentasHoras.clear();
            arrhorasReporte.clear();
            Log.e("RegresoNora",result);
            String Ventas="";
            String Mesas="";
            String TotaPromedio="";
            String ReporteHoras="";
            String TotalFacturado="0.0";
            int MesasPorRes=0;
            // Reply segments are separated by ":-" in this order: sales JSON, table count,
            // average, hourly JSON, invoiced total. An empty or error reply splits into one part,
            // so the defaults below stay (no tables, total invoiced "0.0").
            String[] TotaRegresp = result.split(":-");
            Log.e("RegresoNora",""+TotaRegresp.length);
            if (TotaRegresp.length>2){
                Ventas=TotaRegresp[0];
                Mesas=TotaRegresp[1];
                TotaPromedio=TotaRegresp[2];
                ReporteHoras=TotaRegresp[3];
                TotalFacturado=TotaRegresp[4];

                // Table count used as the divisor for TicketPromedio; it must be an integer string
                // or parseInt throws.
                MesasPorRes=Integer.parseInt(Mesas);
                Double.parseDouble(TotaPromedio);
            }
            // Defaults used when the sales JSON is missing or malformed; the catch below leaves
            // these strings in place.
            String Efectivo="0.00";
            String Credito="0.00";
            String Debito="0.00";
            String American="0.00";



            try {
                // Sales segment is an array whose first element is itself an array of four amounts
                // in this fixed order: cash, credit, debit, American Express.
                JSONArray ped = new JSONArray(Ventas);
                JSONArray pedidos = new JSONArray(ped.get(0).toString());

               Efectivo= pedidos.get(0).toString();
                Credito=pedidos.get(1).toString();
                Debito=pedidos.get(2).toString();
                American=pedidos.get(3).toString();


            } catch (Exception e) {
            }

            double TotalEfectivo=Double.parseDouble(Efectivo);
            double TotalCredito=Double.parseDouble(Credito);
            double TotalDebito=Double.parseDouble(Debito);
            double TotalAmerican=Double.parseDouble(American);
            // Example: cash 300, credit 100, debit 100, American Express 0 give a general total of
            // 500.
            double TotalGeneral=TotalEfectivo+TotalCredito+TotalDebito+TotalAmerican;

            // Pattern with two fixed decimals and thousands grouping; with comma grouping 1234.5
            // shows as "1,234.50". Separators follow the default locale.
            DecimalFormat formateo = new DecimalFormat("#,##0.00");
            final TextView txtTotalEfectivo =(TextView) root.findViewById(R.id.txtTotalEfectivo);
            txtTotalEfectivo.setText(formateo.format(TotalEfectivo));

            final TextView txtTotalCredito =(TextView) root.findViewById(R.id.txtTotalCredito);
            txtTotalCredito.setText(formateo.format(TotalCredito));

            final TextView txtTotalDebito =(TextView) root.findViewById(R.id.txtTotalDebito);
            txtTotalDebito.setText(formateo.format(TotalDebito));

            final TextView txtTotalAmerican =(TextView) root.findViewById(R.id.txtTotalAmerican);
            txtTotalAmerican.setText(formateo.format(TotalAmerican));

            final TextView txtTotalGeneral =(TextView) root.findViewById(R.id.txtTotalGeneral);
            txtTotalGeneral.setText(formateo.format(TotalGeneral));


            // With total 500 and 4 tables the average ticket is 125. With zero tables, or zero
            // total and zero tables, double division yields Infinity or NaN instead of throwing.
            TicketPromedio=TotalGeneral/MesasPorRes;

            ArrayList arrPromedio= new ArrayList();
            //EFECTIVO , CREDITO ,DEBITO, AMERICAN EXPRERSS

            double PorcentajeEfectivo=(TotalEfectivo*100)/TotalGeneral;
            double PorcentajeCredito=(TotalCredito*100)/TotalGeneral;
            double PorcentajeDebito=(TotalDebito*100)/TotalGeneral;
            double PorcentajeAmerican=(TotalAmerican*100)/TotalGeneral;

            Log.e("RegresoNora","Porcentajes: E: "+PorcentajeEfectivo+" C:  "+PorcentajeCredito+" D: "+PorcentajeDebito+" AE: "+PorcentajeAmerican+"  Promedio:  "+TicketPromedio);
            List<PieEntry> pieEntires = new ArrayList<>();
            // Pattern "###" prints the percentage with no decimals, so 59.6 is shown as "60" in
            // the slice label.
            DecimalFormat formateo2 = new DecimalFormat("###");
            // The double is converted to float by formatting and reparsing it as text; each slice
            // size is the raw percentage.
            pieEntires.add(new PieEntry(Float.parseFloat(String.valueOf(PorcentajeEfectivo)), "Efectivo "+formateo2.format(PorcentajeEfectivo)+"%"));
            pieEntires.add(new PieEntry(Float.parseFloat(String.valueOf(PorcentajeCredito)), "Credito "+formateo2.format(PorcentajeCredito)+"%"));
            pieEntires.add(new PieEntry(Float.parseFloat(String.valueOf(PorcentajeDebito)), "Débito "+formateo2.format(PorcentajeDebito)+"%"));
            pieEntires.add(new PieEntry(Float.parseFloat(String.valueOf(PorcentajeAmerican)), "American Express "+formateo2.format(PorcentajeAmerican)+"%"));

            // Empty dataset label, so the legend relies on the entry labels, which already carry
            // the percentage text.
            PieDataSet dataSet = new PieDataSet(pieEntires, "");

            dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

            PieData data = new PieData(dataSet);

            pieChart.setData(data);


            pieChart.invalidate(); // refresh

            pieChart.setCenterText("");
            pieChart.setDrawEntryLabels(true);
            pieChart.setEntryLabelTextSize(22);

            // Small hole for the payment pie; the second chart below uses a large hole so it reads
            // as a ring with the value in the centre.
            pieChart.setHoleRadius(15);
            Legend legend = pieChart.getLegend();
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setTextSize(8f);
            legend.setFormSize(20f);
            legend.setFormToTextSpace(2f);
            /******
             * PONEMOS LA GRAFICA DE TICKET PROMEDIO
             */
            DecimalFormat formateo2g = new DecimalFormat("###");
            List<PieEntry> pieEntires2 = new ArrayList<>();
            // Single entry, so the second chart is a full ring whose only purpose is to frame the
            // average ticket written in its centre.
            pieEntires2.add(new PieEntry(Float.parseFloat(String.valueOf(TicketPromedio)), ""));


            PieDataSet dataSet2 = new PieDataSet(pieEntires2, "");

            dataSet2.setColors(ColorTemplate.COLORFUL_COLORS);

            PieData data2 = new PieData(dataSet2);

            pieChart2.setData(data2);


            pieChart2.invalidate(); // refresh

            pieChart2.setCenterText(""+formateo.format(TicketPromedio));
            pieChart2.setCenterTextSize(30);
            pieChart2.setDrawEntryLabels(true);
            pieChart2.setEntryLabelTextSize(22);

            pieChart2.setHoleRadius(70);
            Legend legend2 = pieChart2.getLegend();
            legend2.setForm(Legend.LegendForm.CIRCLE);
            legend2.setTextSize(8f);
            legend2.setFormSize(20f);
            legend2.setFormToTextSpace(2f);

///**** ******* TERMINAMOS DE PINTAR LA GRAFICA DE TICKET PROMEDIO *****
            //LAS VENTAS POR HORAS

            try {
                // Hourly segment: each element is an array whose index 0 is an hour label such as
                // "13:00" and whose index 2 is that hour's sales. Removing ":00" turns "13:00"
                // into "13" for the axis. A parse failure leaves the lists partly or fully empty.
                JSONArray VentasHoras = new JSONArray(ReporteHoras);
                for (int ven=0;ven<VentasHoras.length();ven++){
                    JSONArray VentasPedidosHoras = new JSONArray(VentasHoras.get(ven).toString());
                    String PorHoras= VentasPedidosHoras.get(2).toString();
                    arrVentasHoras.add(PorHoras);

                    String Horasre= VentasPedidosHoras.get(0).toString();
                    String sinhoras=Horasre.replace(":00","");
                    arrhorasReporte.add(sinhoras);
                }

            } catch (Exception e) {
            }


            // Called after both hourly lists are filled, because the chart and its axis formatter
            // read them.
            DibujaGrafica();


            double TotalFacturadoGral=Double.parseDouble(TotalFacturado);
            final TextView txtTotalFacturado =(TextView) root.findViewById(R.id.txtTotalFacturado);
            txtTotalFacturado.setText(""+formateo.format(TotalFacturadoGral));

            // Uninvoiced amount is the general total minus the invoiced total, for example 500 −
            // 320 = 180.
            double TotalSinFacturar=TotalGeneral-TotalFacturadoGral;
            final TextView txtTotalSinFacturar =(TextView) root.findViewById(R.id.txtTotalSinFacturar);
            txtTotalSinFacturar.setText(""+formateo.format(TotalSinFacturar));

        }
    }


    /**
     * Builds the line chart from arrVentasHoras, using the list index as x. The axis formatter
     * turns each index back into the matching arrhorasReporte label.
     */
    public void DibujaGrafica(){

        Log.e("RegresoNora",""+arrhorasReporte);
        ArrayList<Entry> lineEntries = new ArrayList<>();

        // This loop variable shadows the hora field, which is left unchanged. Entries get x = 0,
        // 1, 2… in list order, not the hour value.
        for (int hora=0;hora<arrVentasHoras.size();hora++){
            lineEntries.add(new Entry(hora,Float.parseFloat(arrVentasHoras.get(hora).toString())));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries,"Ventas Por Hora");
        final LineData lineData = new LineData(lineDataSet);

        lineDataSet.setValueTextColor(Color.BLACK);
        // Value text size 1 makes the per-point value labels practically invisible.
        lineDataSet.setValueTextSize(1f);
        lineDataSet.setColor(Color.rgb(39, 88, 255));
        lineDataSet.setCircleColor(Color.rgb(255, 27, 0));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        ValueFormatter formatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                    // Indexes beyond the label list, which the axis can request, are shown as "0"
                    // instead of throwing.
                    if ((int)value<arrhorasReporte.size()){
                     return (String) arrhorasReporte.get((int)value);
                     }else{
                        return "0";
                    }
            }
        };
        xAxis.setValueFormatter(formatter);
        lineChart.getLineData();

        lineChart.setData(lineData);
    }



    /**
     * Case-insensitive search of the spinner items. It keeps scanning after a match, so the last
     * matching position wins, and it returns 0 when nothing matches.
     */
    public static int obtenerPosicionItem(Spinner spinner, String fruta) {
        int posicion = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            // Almaceno en una variable el contenido del spinner en la posicion i (que sera
            // diferente) convertido a String
            String item = spinner.getItemAtPosition(i).toString();
            // Comparo la variable item con la String que me han pasado...
            if (item.equalsIgnoreCase(fruta)) {
                posicion = i;
            }
        }
        return posicion;
    }
    /**
     * Returns the Spanish weekday name for a 1-based day, month and year. The month is reduced by
     * one because Calendar months start at 0, and DAY_OF_WEEK runs from 1 (Sunday) to 7
     * (Saturday).
     */
    String diaSemana(int dia,int mes,int ano){
        String letraD = "";
        TimeZone timezone  = TimeZone.getDefault();
        Calendar calendar = new GregorianCalendar(timezone);
        calendar.set(ano,mes-1,dia);
        int nD = calendar.get(calendar.DAY_OF_WEEK);
        Log.i("result", "diaSemana: "+nD+" dia:"+dia+" mes:"+ mes+"año:"+ano);
        switch (nD){
            case 1: letraD="DOMINGO";
                break;
            case 2: letraD="LUNES";
                break;
            case 3: letraD="MARTES";
                break;
            case 4: letraD="MIERCOLES";
                break;
            case 5: letraD="JUEVES";
                break;
            case 6: letraD="VIERNES";
                break;
            case 7: letraD="SABADO";
                break;
        }
        return letraD;
    }
    /**
     * Writes the chosen date as dd-MM-yyyy with US digits, the same pattern the rest of the
     * fragment parses.
     */
    private void updateLabel(EditText edittext, Calendar myCalendar) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        edittext.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Copies the range text fields into Fechainicio and FechaFin and starts a report with a fresh
     * dialog. It is called only from the end-date picker.
     */
    public void RecuperayEjecutaDatos(){
        final EditText txtfechadenacimientoempleadoas = (EditText) root.findViewById(R.id.dateInicio);
        final EditText dateFino = (EditText)  root.findViewById(R.id.dateFino);
        Fechainicio=txtfechadenacimientoempleadoas.getText().toString();
        FechaFin=dateFino.getText().toString();
        final ProgressDialog progress = new ProgressDialog(root.getContext());
        progress.setMessage("Obteniendo Datos...");
        new GeneraReporteEjecutivo(progress).execute();
    }
    /**
     * Background fetch of the branch list for the spinner; it uses the same request form as the
     * report but posts fewer fields and shows no progress dialog.
     */
    public class  RecuperaSucursales extends AsyncTask<String,String,String> {
            @Override
            protected void onPreExecute() {
            }
            @Override
            protected String doInBackground(String... args) {
                StringBuffer response = new StringBuffer();
                try {
                    String data = "IDEncuesta=" + URLEncoder.encode("1", "UTF-8");
                    data += "&UUIDRestaurante=" + URLEncoder.encode(""+UUIDRestaurante, "UTF-8");
                    data += "&TipoProceso=" + URLEncoder.encode(""+TipoProceso, "UTF-8");
                    data += "&FechaEnvio=" + URLEncoder.encode(""+sNum, "UTF-8");
                    data += "&mes=" + URLEncoder.encode(""+mes, "UTF-8");
                    data += "&annio=" + URLEncoder.encode(""+annio, "UTF-8");
                    URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaSucursalesReporte.php");
                    HttpURLConnection con = (HttpURLConnection) url.openConnection(); //abro la conexion
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    con.setDoOutput(true);//activo el envio de parametros al servidor!
                    con.setConnectTimeout(250000); //250 segundos de timeout
                    DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                    wr.writeBytes(data);
                    wr.flush();
                    wr.close();
                    con.getResponseCode();
                    BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    String json = response.toString();
                    Log.e("RespuestasBd",json);
                    return json;
                } catch (Exception ex) {
                    return "";
                }
            }

            @Override
            public void onPostExecute(String result) {
                // Lists and SucursalInterna are reset before parsing, so the next spinner
                // selection always passes the check in CambioSucursal.
                arrIDrestaurante.clear();
                arrNombreSucursales.clear();
                SucursalInterna="";
                try {
                    JSONArray sucur = new JSONArray(result);

                    for (int i=0; i<sucur.length(); i++) {
                        // Each element is an array of branch id at index 0 and branch name at
                        // index 1, added to the two parallel lists at the same index.
                        JSONArray SucursalesRecupera = new JSONArray(sucur.get(i).toString());
                        arrIDrestaurante.add(SucursalesRecupera.get(0).toString()); //id_restaurante
                        arrNombreSucursales.add(SucursalesRecupera.get(1).toString()); //NombreSucursal
                    }
                } catch (Exception e)
                {
                }
                // Spinner labels are the branch names in reply order, so a spinner position maps
                // directly to arrIDrestaurante.
                List<String> lables = new ArrayList<String>();
                for (int i=0;i<arrNombreSucursales.size();i++){
                    lables.add(arrNombreSucursales.get(i).toString());
                }
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(root.getContext(),
                        android.R.layout.simple_spinner_item, lables);

                // Drop down layout style - list view with radio button
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                final Spinner spnDelegaciones = (Spinner) root.findViewById(R.id.spinerCuentas);
                spnDelegaciones.setAdapter(spinnerAdapter);
                // Preselects the current NombreSucursal, or position 0 when it is not in the list.
                // If this selection reaches the listener set in onCreateView, CambioSucursal
                // starts the report.
                int posicion=obtenerPosicionItem(spnDelegaciones,NombreSucursal);
                spnDelegaciones.setSelection(posicion);
            }
        }
}
