/*
 * Shows an executive sales report for a restaurant branch inside a fragment. onCreateView wires
 * the date pickers, the day/month buttons, the previous/next arrows and a branch spinner. Each of
 * these changes shared fields (sNum, mes, annio, TipoProceso, NombreSucursal, UUIDRestaurante,
 * Fechainicio, FechaFin) and then starts a GeneraReporteEjecutivo task. RecuperaSucursales runs
 * first to fill the spinner, and the spinner's reported selection calls CambioSucursal, which
 * starts the first report. GeneraReporteEjecutivo posts the shared fields as a form, splits the
 * reply on ":-", and fills the totals, a payment-method pie, an average-ticket ring and, through
 * DibujaGrafica, the hourly line chart.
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

public class ReporteEjecutivo extends Fragment {
    private HomeViewModel homeViewModel;
    PieChart pieChart,pieChart2;
    LineChart lineChart;

    View root;
    String UUIDRestaurante;
    /**
     * TipoProceso is "Dia" or "Mensual" and decides whether the arrows move sNum by a day or by a
     * month; dia, mes and annio hold the zero-padded parts of the current report date.
     */
    String TipoProceso,dia,mes,annio;
    /**
     * Parallel lists filled by RecuperaSucursales: index i holds the id and the name of the
     * spinner's i-th entry, so one spinner position indexes both lists.
     */
    ArrayList arrIDrestaurante = new ArrayList();
    ArrayList arrNombreSucursales = new ArrayList();
    /**
     * SucursalInterna holds the branch name last reported through CambioSucursal;
     * RecuperaSucursales resets it to "" so that the next selection reports again.
     */
    String NombreSucursal,SucursalInterna="";
    double TicketPromedio=0;
    /**
     * sNum is the report date as dd-MM-yyyy that the arrows shift. Fechainicio and FechaFin stay
     * "" until the end-date picker copies both boxes into them, and they then keep those values
     * for every later request.
     */
    String sNum,Fechainicio="",FechaFin="",fecha_sistema;
    DatePickerDialog datePickerDialog;
    /**
     * Hour of day, 0 to 23, captured once in onCreateView and sent as the hora parameter of every
     * report.
     */
    int hora;
    /**
     * Parallel lists rebuilt by each report: the x-axis labels (hours without ":00") and the
     * matching sales values that DibujaGrafica plots.
     */
    ArrayList arrhorasReporte = new ArrayList();
    ArrayList arrVentasHoras = new ArrayList();
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        root = inflater.inflate(R.layout.fragment_reporte_ejecutivo, container, false);
        TipoProceso = "Dia";
        //recuperoGlobales
        UUIDRestaurante = ((Session) getActivity().getApplicationContext()).getUUIDRestaurante();
        NombreSucursal = ((Session) getActivity().getApplicationContext()).getNombreSuscursal();
        //referenceamoschart
        pieChart = root.findViewById(R.id.piechartVentas);
        pieChart2 = root.findViewById(R.id.piechart2);

        // This one dialog is shared by the day button and both arrows. Each GeneraReporteEjecutivo
        // shows it in onPreExecute and dismisses it in onPostExecute, so it can be shown again.
        final ProgressDialog progress = new ProgressDialog(root.getContext());
        progress.setMessage("Obteniendo Datos...");

        Date date = new Date();

        final EditText txtfechadenacimientoempleadoas = (EditText) root.findViewById(R.id.dateInicio);
        // One Calendar backs both pickers, so each picker opens on the date last chosen in either
        // box.
        final Calendar myCalendar = Calendar.getInstance();


        final DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Choosing a start date only fills the box; no report is requested until an end
                // date is picked.
                updateLabel(txtfechadenacimientoempleadoas,myCalendar);
            }
        };
        //LLENOTEXTBOXFECHA
        txtfechadenacimientoempleadoas.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opening on focus covers the first tap, which only gives the box focus; the click
                // listener below covers taps made while the box already has focus.
                if(hasFocus){
                    new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialog, datePickerListener,
                            myCalendar.get(Calendar.YEAR), myCalendar
                            .get(Calendar.MONTH), myCalendar
                            .get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });

        txtfechadenacimientoempleadoas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialog, datePickerListener,
                        myCalendar.get(Calendar.YEAR), myCalendar
                        .get(Calendar.MONTH), myCalendar
                        .get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        final EditText dateFino = (EditText) root.findViewById(R.id.dateFino);
        final DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(dateFino,myCalendar);
                // Reads both boxes into Fechainicio and FechaFin, then starts a report that uses
                // them.
                RecuperayEjecutaDatos();
            }
        };
        //LLENOTEXTBOXFECHA
        dateFino.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialog, datePickerListener2,
                            myCalendar.get(Calendar.YEAR), myCalendar
                            .get(Calendar.MONTH), myCalendar
                            .get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });

        dateFino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialog, datePickerListener2,
                        myCalendar.get(Calendar.YEAR), myCalendar
                        .get(Calendar.MONTH), myCalendar
                        .get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        final Button btnPorMes = (Button) root.findViewById(R.id.btnPorMes);
        final Button btnPorDia = (Button) root.findViewById(R.id.btnPorDia);
        final TextView txtDiaMes = root.findViewById(R.id.txtDiaMes);
        final TextView txtDiaMesNombre = root.findViewById(R.id.txtDiaMesNombre);

        // The initial report date is today, split into its parts; for example, "07-03-yyyy" gives
        // dia "07" and mes "03".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date1 = new Date();
        fecha_sistema = dateFormat.format(date1);
        sNum = fecha_sistema;
        txtDiaMes.setText(fecha_sistema);
        String[] parts = fecha_sistema.split("-");
        dia = parts[0];
        mes = parts[1];
        annio = parts[2];

        TipoProceso = "Dia";
        Log.e("EjecutoAccion","1");
        // Integer.parseInt accepts leading zeros, so "07" becomes 7 for diaSemana.
        int dias=Integer.parseInt(dia);
        int meses=Integer.parseInt(mes);
        int annios=Integer.parseInt(annio);

        txtDiaMesNombre.setVisibility(View.VISIBLE);
        txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));


        // HH gives the 24-hour hour as two digits; for example, "09" parses to 9.
        SimpleDateFormat simpleDateFormatHora = new SimpleDateFormat("HH");
        String currentDateandTime = simpleDateFormatHora.format(new Date());
        hora = Integer.parseInt(currentDateandTime);

        final LinearLayout apareceInvertvalo = (LinearLayout) root.findViewById(R.id.apareceInvertvalo);
        final LinearLayout QuitaInvertvalo = (LinearLayout) root.findViewById(R.id.QuitaInvertvalo);
        // Day mode hides the date-range row, shows the arrows row, resets the date to today and
        // requests a report at once.
        btnPorDia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apareceInvertvalo.setVisibility(View.GONE);
                QuitaInvertvalo.setVisibility(View.VISIBLE);
                btnPorMes.setBackgroundColor(Color.rgb(255, 255, 255));
                btnPorMes.setTextColor(Color.rgb(0, 0, 0));
                btnPorDia.setBackgroundColor(Color.rgb(0, 137, 187));
                btnPorDia.setTextColor(Color.rgb(255, 255, 255));
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                Date date1 = new Date();
                fecha_sistema = dateFormat.format(date1);

                sNum = fecha_sistema;
                txtDiaMes.setText(fecha_sistema);
                String[] parts = fecha_sistema.split("-");
                dia = parts[0];
                mes = parts[1];
                annio = parts[2];
                TipoProceso = "Dia";
                Log.e("EjecutoAccion","1");
                int dias=Integer.parseInt(dia);
                int meses=Integer.parseInt(mes);
                int annios=Integer.parseInt(annio);
                txtDiaMesNombre.setVisibility(View.VISIBLE);
                txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));
                // Reports with today's date and the current branch.
                new GeneraReporteEjecutivo(progress).execute();


            }
        });
        // Month mode only switches the visible row and sets TipoProceso. sNum keeps its current
        // day, and no request is sent until an arrow or the end-date picker is used.
        btnPorMes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPorDia.setBackgroundColor(Color.rgb(255, 255, 255));
                btnPorDia.setTextColor(Color.rgb(0, 0, 0));
                btnPorMes.setBackgroundColor(Color.rgb(0, 137, 187));
                btnPorMes.setTextColor(Color.rgb(255, 255, 255));
                apareceInvertvalo.setVisibility(View.VISIBLE);
                QuitaInvertvalo.setVisibility(View.GONE);
                TipoProceso = "Mensual";
            }
        });
        ImageView btnDiaAnterior = (ImageView) root.findViewById(R.id.btnDiaAnterior);
        btnDiaAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In month mode the arrow moves sNum back one calendar month; otherwise it moves
                // it back one day.
                if (TipoProceso.equals("Mensual")) {
                    if (fecha_sistema != null) {
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");

                        Date finalFecha;
                        try {
                            finalFecha = formatoDelTexto.parse(sNum);
                            Calendar c = Calendar.getInstance();
                            c.setTime(finalFecha);
                            // Calendar.add keeps the day of month when it exists in the target
                            // month and clamps it otherwise; for example, day 31 moved into a
                            // 30-day month becomes day 30. Stepping back from January rolls the
                            // year.
                            c.add(Calendar.MONTH, -1);

                            finalFecha = c.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String fecha2 = sdf.format(finalFecha);

                            //DividirString
                            String[] parts = fecha2.split("-");
                            // This local dia shadows the field, so in month mode only mes and
                            // annio change and the dia field keeps its earlier value.
                            String dia = parts[0];
                            mes = parts[1];
                            annio = parts[2];
                            String Fecha_final = dia + "-" + mes + "-" + annio;
                            System.out.println("DIAS: " + fecha2 + "        " + Fecha_final + "       " + fecha_sistema);
                            sNum = fecha2;
                            // The label shows the month name from MesLetra; the weekday label
                            // keeps whatever it showed before.
                            txtDiaMes.setText(MesLetra(mes));
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                        Log.e("EjecutoAccion","3");
                        // The request carries sNum together with the mes and annio of the shifted
                        // date.
                        new GeneraReporteEjecutivo(progress).execute();
                    }

                } else {
                    if (fecha_sistema != null) {
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");

                        Date finalFecha;
                        try {
                            finalFecha = formatoDelTexto.parse(sNum);
                            Calendar c = Calendar.getInstance();
                            c.setTime(finalFecha);
                            // Adding -1 to DATE rolls across month and year ends; for example, the
                            // first of a month becomes the last day of the previous month.
                            c.add(Calendar.DATE, -1);
                            finalFecha = c.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String fecha2 = sdf.format(finalFecha);

                            //DividirString
                            String[] parts = fecha2.split("-");
                            dia = parts[0];
                            mes = parts[1];
                            annio = parts[2];
                            String Fecha_final = dia + "-" + mes + "-" + annio;
                            System.out.println("DIAS: " + fecha2 + "        " + Fecha_final + "       " + fecha_sistema);
                            sNum = fecha2;
                            txtDiaMes.setText(sNum);
                            int dias=Integer.parseInt(dia);
                            int meses=Integer.parseInt(mes);
                            int annios=Integer.parseInt(annio);
                            txtDiaMesNombre.setVisibility(View.VISIBLE);
                            // In day mode the weekday name is recomputed from the shifted date.
                            txtDiaMesNombre.setText(""+diaSemana(dias,meses,annios));

                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                        Log.e("EjecutoAccion","4");
                        new GeneraReporteEjecutivo(progress).execute();
                    }
                }
            }
        });
        final ImageView btnDiaSiguiente = (ImageView) root.findViewById(R.id.btnDiaSiguiente);
        btnDiaSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TipoProceso.equals("Mensual")) {
                    if (fecha_sistema != null) {
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");

                        Date finalFecha;
                        try {
                            finalFecha = formatoDelTexto.parse(sNum);
                            Calendar c = Calendar.getInstance();
                            c.setTime(finalFecha);
                            // Same steps as the previous-month branch, moving forward one month
                            // with the same day clamping.
                            c.add(Calendar.MONTH, 1);
                            finalFecha = c.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String fecha2 = sdf.format(finalFecha);

                            //DividirString
                            String[] parts = fecha2.split("-");
                            String dia = parts[0];
                            mes = parts[1];
                            annio = parts[2];
                            String Fecha_final = dia + "-" + mes + "-" + annio;
                            System.out.println("DIAS: " + fecha2 + "        " + Fecha_final + "       " + fecha_sistema);
                            sNum = fecha2;
                            txtDiaMes.setText(MesLetra(mes));
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                        Log.e("EjecutoAccion","5");
                        new GeneraReporteEjecutivo(progress).execute();
                    }

                } else {
                    if (fecha_sistema != null) {
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy");

                        Date finalFecha;
                        try {
                            finalFecha = formatoDelTexto.parse(sNum);
                            Calendar c = Calendar.getInstance();
                            c.setTime(finalFecha);
                            // Moves forward one day, rolling into the next month or year as
                            // needed.
                            c.add(Calendar.DATE, 1);
                            finalFecha = c.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            String fecha2 = sdf.format(finalFecha);

                            //DividirString
                            String[] parts = fecha2.split("-");
                            dia = parts[0];
                            mes = parts[1];
                            annio = parts[2];
                            String Fecha_final = dia + "-" + mes + "-" + annio;
                            System.out.println("DIAS: " + fecha2 + "        " + Fecha_final + "       " + fecha_sistema);
                            sNum = fecha2;
                            txtDiaMes.setText(sNum);
                            int dias = Integer.parseInt(dia);
                            int meses = Integer.parseInt(mes);
                            int annios = Integer.parseInt(annio);
                            txtDiaMesNombre.setVisibility(View.VISIBLE);
                            txtDiaMesNombre.setText("" + diaSemana(dias, meses, annios));

                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                        Log.e("EjecutoAccion", "6");
                        new GeneraReporteEjecutivo(progress).execute();
                    }
                }
            }
        });
        // The task starts before the spinner listener is attached, but its onPostExecute runs
        // later on the main thread, after onCreateView returns, so the listener is in place when
        // the adapter is set.
        new RecuperaSucursales().execute();
        Spinner spnDelegaciones = (Spinner) root.findViewById(R.id.spinerCuentas);
        spnDelegaciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              if(arrNombreSucursales.get(position).toString().equals("Todo")) {
                  NombreSucursal = arrNombreSucursales.get(position).toString();
              }else{
                  UUIDRestaurante = arrIDrestaurante.get(position).toString();
                  NombreSucursal = arrNombreSucursales.get(position).toString();
              }
              CambioSucursal();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        lineChart =root.findViewById(R.id.lineGrafiVentHoras);

        setHasOptionsMenu(true);
        return root;
    }
    public void CambioSucursal(){
        // Compares String references: a report starts only when NombreSucursal is not the same
        // object as SucursalInterna, which then takes that object. Reselecting the same entry
        // yields the same String from the list and so does not report again.
        if(NombreSucursal != SucursalInterna){
            SucursalInterna=NombreSucursal;
           // A fresh dialog is built for each branch change, separate from the one shared in
           // onCreateView.
           final ProgressDialog progress = new ProgressDialog(root.getContext());
            progress.setMessage("Obteniendo Datos...");
            Log.e("EjecutoAccion","7");
            new GeneraReporteEjecutivo(progress).execute();
        }

    }
    /**
     * Maps a two-digit month from "01" to "12" to its Spanish name in capitals; "1" without the
     * zero, null or any other value gives "". The dd-MM-yyyy format always supplies the two-digit
     * form.
     */
    String MesLetra(String MesNumero) {
        String MesLetra = "";
        try {
            if (Objects.equals(MesNumero, "01")) {
                MesLetra = "ENERO";
            } else {
                if (Objects.equals(MesNumero, "02")) {
                    MesLetra = "FEBRERO";
                } else {
                    if (Objects.equals(MesNumero, "03")) {
                        MesLetra = "MARZO";
                    } else {
                        if (Objects.equals(MesNumero, "04")) {
                            MesLetra = "ABRIL";
                        } else {
                            if (Objects.equals(MesNumero, "05")) {
                                MesLetra = "MAYO";
                            } else {
                                if (Objects.equals(MesNumero, "06")) {
                                    MesLetra = "JUNIO";
                                } else {
                                    if (Objects.equals(MesNumero, "07")) {
                                        MesLetra = "JULIO";
                                    } else {
                                        if (Objects.equals(MesNumero, "08")) {
                                            MesLetra = "AGOSTO";
                                        } else {
                                            if (Objects.equals(MesNumero, "09")) {
                                                MesLetra = "SEPTIEMBRE";
                                            } else {
                                                if (Objects.equals(MesNumero, "10")) {
                                                    MesLetra = "OCTUBRE";
                                                } else {
                                                    if (Objects.equals(MesNumero, "11")) {
                                                        MesLetra = "NOVIEMBRE";
                                                    } else {
                                                        if (Objects.equals(MesNumero, "12")) {
                                                            MesLetra = "DICIEMBRE";
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        return MesLetra;
    }
    /**
     * Builds the line chart from arrVentasHoras. Each point's x value is its index, and the axis
     * formatter turns that index back into the label at the same index in arrhorasReporte; for
     * example, index 2 with labels "12", "13", "14" shows "14".
     */
    public void DibujaGrafica (){
try {
    Log.e("RegresoDatos",""+arrhorasReporte);
    ArrayList<Entry> lineEntries = new ArrayList<>();
    for (int hora = 0; hora < arrVentasHoras.size(); hora++) {
        // Each sale must be a numeric string; a non-numeric one throws, and the catch below leaves
        // the chart as it was.
        lineEntries.add(new Entry(hora, Float.parseFloat(arrVentasHoras.get(hora).toString())));
    }
    final LineDataSet lineDataSet = new LineDataSet(lineEntries, "Ventas Por Hora");

    LineData lineData = new LineData(lineDataSet);
    lineDataSet.setValueTextColor(Color.BLACK);
    // Point value labels are drawn at size 1, which makes them nearly invisible next to the
    // 10-point axis labels.
    lineDataSet.setValueTextSize(1f);
    lineDataSet.setColor(Color.rgb(39, 88, 255));
    lineDataSet.setCircleColor(Color.rgb(255, 27, 0));
    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);


    XAxis xAxis =lineChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setTextSize(10f);
    xAxis.setTextColor(Color.BLACK);
    xAxis.setDrawAxisLine(true);
    xAxis.setDrawGridLines(true);
    ValueFormatter formatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            // An index past the end of the label list shows "0" instead of throwing.
            if ((int) value < arrhorasReporte.size()) {
                return (String) arrhorasReporte.get((int) value);
            } else {
                return "0";
            }
        }
    };
    xAxis.setValueFormatter(formatter);
    lineChart.getLineData();
    // Replaces any previous data; the labels are read live from arrhorasReporte each time the axis
    // is drawn.
    lineChart.setData(lineData);

}catch (Exception e){

}

    }
    /**
     * Returns the index of the last item whose text equals fruta, ignoring case, or 0 when nothing
     * matches, so an unknown branch name selects the first entry.
     */
    public static int obtenerPosicionItem(Spinner spinner, String fruta) {
        int posicion = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(fruta)) {
                posicion = i;
            }
        }
        return posicion;
    }
    /**
     * Returns the Spanish weekday name for a day, a 1-based month and a year, or "" if the
     * calendar call throws.
     */
    String diaSemana(int dia, int mes, int ano) {
        int nD;            // numero de dia de la semana
        String letraD = ""; // letra del dia

        try {
            TimeZone timezone = TimeZone.getDefault();
            Calendar calendar =
                    new GregorianCalendar(timezone);
            // Calendar months are zero-based, hence mes - 1; for example, dia 5 with mes 1 sets
            // January 5 of that year.
            calendar.set(ano, mes - 1, dia);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the cases below.
            nD = calendar.get(Calendar.DAY_OF_WEEK);
            Log.i("result", "diaSemana: " + nD + " dia:" + dia
                    + " mes:" + mes + "año:" + ano);

        switch (nD) {
            case 1:
                letraD = "DOMINGO";
                break;
            case 2:
                letraD = "LUNES";
                break;
            case 3:
                letraD = "MARTES";
                break;
            case 4:
                letraD = "MIERCOLES";
                break;
            case 5:
                letraD = "JUEVES";
                break;
            case 6:
                letraD = "VIERNES";
                break;
            case 7:
                letraD = "SABADO";
                break;
        }
        } catch (Exception e) {

        }
        return letraD;
    }

    private void updateLabel(EditText edittext,Calendar myCalendar) {
        String myFormat = "dd-MM-yyyy";
        // Uses the same dd-MM-yyyy pattern as sNum, with Locale.US so the digits are ASCII
        // whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edittext.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Copies the two range boxes into Fechainicio and FechaFin and starts a report; the values
     * stay in the fields and are sent with every later request too.
     */
    public void RecuperayEjecutaDatos(){
        final EditText txtfechadenacimientoempleadoas = (EditText) root.findViewById(R.id.dateInicio);
        final EditText dateFino = (EditText) root.findViewById(R.id.dateFino);
        Fechainicio=txtfechadenacimientoempleadoas.getText().toString();
        FechaFin=dateFino.getText().toString();

        final ProgressDialog progress = new ProgressDialog(root.getContext());
        progress.setMessage("Obteniendo Datos...");
        new GeneraReporteEjecutivo(progress).execute();
    }
    /**
     * Loads the branch list for the spinner from RecuperaSucursalesReporte.php and preselects the
     * session's branch.
     */
    public class RecuperaSucursales extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                StringBuffer response = new StringBuffer();
                // Builds the form body with each value URL-encoded as UTF-8; the "" + prefix turns
                // a null field into the text "null" instead of throwing.
                String data = "IDEncuesta=" + URLEncoder.encode("" + 1, "UTF-8") +
                        "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante, "UTF-8") +
                        "&TipoProceso=" + URLEncoder.encode("" + TipoProceso, "UTF-8") +
                        "&FechaEnvio=" + URLEncoder.encode("" + sNum, "UTF-8") +
                        "&mes=" + URLEncoder.encode("" + mes, "UTF-8") +
                        "&annio=" + URLEncoder.encode("" + annio, "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/RecuperaSucursalesReporte.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Connect timeout in milliseconds, so 250 seconds; no read timeout is set.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // Sends the request and waits for its status; for an error status getInputStream
                // below throws, and the task returns "".
                con.getResponseCode();

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();

                Log.e("RespuestasBd", json);
                return json;

            } catch (Exception e) {
                // Any failure yields "", which the JSON parse in onPostExecute rejects, so the
                // spinner ends up empty.
                return "";
            }
        }


        @Override
        public void onPostExecute(String result) {
            try {
                // Clearing first means a failed parse leaves both lists empty instead of mixing
                // old and new branches.
                arrIDrestaurante.clear();
                arrNombreSucursales.clear();
                SucursalInterna ="";
                try {
                    JSONArray sucur = new JSONArray(result);
                    for (int i = 0; i < sucur.length(); i++) {
                        // Each element is itself an array holding the restaurant id at index 0 and
                        // the branch name at index 1. A malformed row ends the loop but keeps the
                        // rows already added.
                        JSONArray SucursalesRecupera = new JSONArray(sucur.get(i).toString());
                        arrIDrestaurante.add(SucursalesRecupera.get(0).toString());
                        arrNombreSucursales.add(SucursalesRecupera.get(1).toString());
                    }
                } catch (Exception e) {
                    // json error
                }
                List<String> lables = new ArrayList<String>();
                for (int i = 0; i < arrNombreSucursales.size(); i++) {
                    lables.add(arrNombreSucursales.get(i).toString());
                }
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(root.getContext(), android.R.layout.simple_spinner_item,
                        lables);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Spinner spnDelegaciones = (Spinner) root.findViewById(R.id.spinerCuentas);
                // Setting the adapter makes the spinner report its selection, and that listener
                // calls CambioSucursal to start the report.
                spnDelegaciones.setAdapter(spinnerAdapter);
                // Preselects the session's branch name, or the first entry when that name is not
                // in the list.
                spnDelegaciones.setSelection(obtenerPosicionItem(spnDelegaciones, NombreSucursal));
            } catch (Exception e) {

            }
        }
    }
    /**
     * Requests the report for the current field values and renders it; the dialog passed in stays
     * visible while the request runs.
     */
    public class GeneraReporteEjecutivo extends AsyncTask<String, String, String> {
        /**
         * Dialog supplied by the caller; this task only shows and dismisses it.
         */
        ProgressDialog dialogoslocos;
        public GeneraReporteEjecutivo (ProgressDialog progress) {
            dialogoslocos = progress;
        }
        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                StringBuffer response = new StringBuffer();
                // On top of the fields sent for branches, adds the branch name, the captured hour
                // and the date range; an unset range is sent as empty strings.
                String data = "IDEncuesta=" + URLEncoder.encode("" + 1, "UTF-8") +
                        "&UUIDRestaurante=" + URLEncoder.encode("" + UUIDRestaurante, "UTF-8") +
                        "&TipoProceso=" + URLEncoder.encode("" + TipoProceso, "UTF-8") +
                        "&FechaEnvio=" + URLEncoder.encode("" + sNum, "UTF-8") +
                        "&mes=" + URLEncoder.encode("" + mes, "UTF-8") +
                        "&annio=" + URLEncoder.encode("" + annio, "UTF-8")+
                        "&NombreSucursal=" + URLEncoder.encode("" + NombreSucursal, "UTF-8")+
                        "&hora=" + URLEncoder.encode("" + hora, "UTF-8")+
                        "&Fechainicio=" + URLEncoder.encode("" + Fechainicio, "UTF-8")+
                        "&FechaFin=" + URLEncoder.encode("" + FechaFin, "UTF-8");
                Log.e("RespuestasBd",data);
                URL url = new URL(getResources().getString(R.string.urlserverAPP) + "/ReporteEjecutivoApp.php");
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

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();

                Log.e("RespuestasBd", json);

                return json;

            } catch (Exception e) {
                // A network or HTTP failure returns "", which onPostExecute treats as a reply
                // without sections.
                return "";
            }
        }
        @Override
        public void onPostExecute(String result) {
            try {
                // Dismissed before any parsing, so a failure below cannot leave the dialog on
                // screen.
                dialogoslocos.dismiss();
                arrVentasHoras.clear();
                arrhorasReporte.clear();
                Log.e("RegresoDatos",result);
                String Ventas ="";
                String Mesas="";
                String TotaPromedio="";
                String ReporteHoras ="";
                String TotalFacturado="0.0";
                int MesasPorRes=0;
                // The reply has five sections separated by ":-": payment totals JSON, table count,
                // average, hourly sales JSON and invoiced total. With three or four sections,
                // parts[3] or parts[4] throws and the outer catch leaves the views unchanged. With
                // two or fewer, the defaults set above are used and the screen shows zeros.
                String [] parts = result.split(":-");
                Log.e("RegresoDatos",""+parts.length);
                if(parts.length>2){
                    Ventas=parts[0];
                    Mesas=parts[1];
                    TotaPromedio=parts[2];
                    ReporteHoras=parts[3];
                    TotalFacturado=parts[4];
                    // A table count that is not an integer throws here and stops the rendering.
                    MesasPorRes=Integer.parseInt(Mesas);
                    double TotapromedioFInal = Double.parseDouble(TotaPromedio);
                }
                // Defaults used when Ventas is not the expected JSON.
                String Efectivo="0.00",Credito="0.00",Debito="0.00",American="0.00";
                try {
                    // Ventas is an array whose first element is an array of the cash, credit,
                    // debit and American Express totals, in that order.
                    JSONArray ped = new JSONArray(Ventas);
                    JSONArray pedidos = new JSONArray(ped.get(0).toString());
                    Efectivo = pedidos.get(0).toString();
                    Credito = pedidos.get(1).toString();
                    Debito = pedidos.get(2).toString();
                    American = pedidos.get(3).toString();
                } catch (Exception e) {

                }
                //TotalesEfectivo - total Crédito - Total Debito - Total American
                double TotalEfectivo = Double.parseDouble(Efectivo);
                double TotalCredito = Double.parseDouble(Credito);
                double TotalDebito = Double.parseDouble(Debito);
                double TotalAmerican = Double.parseDouble(American);
                // Grand total of the four payment methods; the percentages and the average ticket
                // below are both derived from it.
                double TotalGeneral = TotalEfectivo + TotalCredito + TotalDebito + TotalAmerican;

                // Prints with grouping and two decimals; for example, 1234.5 becomes 1,234.50
                // under a locale that groups with commas.
                DecimalFormat formateo = new DecimalFormat("#,##0.00");
                //TOTALES
                final TextView txtTotalEfectivo = (TextView) root.findViewById(R.id.txtTotalEfectivo);
                txtTotalEfectivo.setText(formateo.format(TotalEfectivo));
                final TextView txtTotalCredito = (TextView) root.findViewById(R.id.txtTotalCredito);
                txtTotalCredito.setText(formateo.format(TotalCredito));
                final TextView txtTotalDebito = (TextView) root.findViewById(R.id.txtTotalDebito);
                txtTotalDebito.setText(formateo.format(TotalDebito));
                final TextView txtTotalAmerican = (TextView) root.findViewById(R.id.txtTotalAmerican);
                txtTotalAmerican.setText(formateo.format(TotalAmerican));
                final TextView txtTotalGeneral = (TextView) root.findViewById(R.id.txtTotalGeneral);
                txtTotalGeneral.setText(formateo.format(TotalGeneral));
                //CALCULO DE PROMEDIO POR MESA
                TicketPromedio=TotalGeneral/MesasPorRes;
                ArrayList<PieEntry>  entries = new ArrayList<>();

                //LOGICA PARA DETERMINAR PORCENTAJE
                double PorcentajeEfectivo=(TotalEfectivo*100)/TotalGeneral;
                double PorcentajeCredito=(TotalCredito*100)/TotalGeneral;
                double PorcentajeDebito=(TotalDebito*100)/TotalGeneral;
                double PorcentajeAmerican=(TotalAmerican*100)/TotalGeneral;
                Log.e("RegresoDatos", "Porcentajes: E: " +PorcentajeEfectivo+" C:  "+PorcentajeCredito+" D: "+PorcentajeDebito+" AE: "+PorcentajeAmerican+"  Promedio:  "+TicketPromedio);


                //DATOS
                final List<PieEntry> pieEntires = new ArrayList<>();
                // "###" prints whole percentages with half-even rounding, so 62.5 becomes "62" and
                // 63.5 becomes "64".
                DecimalFormat formateo2 = new DecimalFormat("###");
                // Converting through String.valueOf and parseFloat narrows the double share to the
                // float value of the slice; the label carries the rounded percentage.
                pieEntires.add(new PieEntry(Float.parseFloat(String.valueOf(PorcentajeEfectivo)),"Efectivo "+formateo2.format(PorcentajeEfectivo)+"%"));
                pieEntires.add(new PieEntry(Float.parseFloat(String.valueOf(PorcentajeCredito)),"Credito "+formateo2.format(PorcentajeCredito)+"%"));
                pieEntires.add(new PieEntry(Float.parseFloat(String.valueOf(PorcentajeDebito)),"Débito "+formateo2.format(PorcentajeDebito)+"%"));
                pieEntires.add(new PieEntry(Float.parseFloat(String.valueOf(PorcentajeAmerican)),"American Express "+formateo2.format(PorcentajeAmerican)+"%"));

                PieDataSet dataSet = new PieDataSet(pieEntires,"");
                dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                PieData data = new PieData(dataSet);
                pieChart.setData(data);
                pieChart.invalidate();
                pieChart.setCenterText("");
                pieChart.setDrawEntryLabels(true);
                // Entry labels are drawn on the slices at size 22, while the legend uses size 8.
                pieChart.setEntryLabelTextSize(22);
                pieChart.setHoleRadius(15f);
                Legend legend = pieChart.getLegend();
                legend.setForm(Legend.LegendForm.CIRCLE);
                legend.setTextSize(8f);
                legend.setFormSize(20);
                legend.setFormToTextSpace(2);

                DecimalFormat formateo3 = new DecimalFormat("###");
                //PROMEDIO
                final List<PieEntry> pieEntires2 = new ArrayList<>();
                // A single-slice pie drawn as a ring whose center text shows the average ticket.
                pieEntires2.add(new PieEntry(Float.parseFloat(String.valueOf(TicketPromedio)),""));

                PieDataSet dataSet2 = new PieDataSet(pieEntires2,"");
                dataSet2.setColors(ColorTemplate.COLORFUL_COLORS);
                PieData data2 = new PieData(dataSet2);
                pieChart2.setData(data2);
                pieChart2.invalidate();
                // The center text uses the same two-decimal format as the totals; for example, 250
                // shows as 250.00.
                pieChart2.setCenterText(""+formateo.format(TicketPromedio));
                pieChart2.setCenterTextSize( 30f);
                pieChart2.setDrawEntryLabels(true);
                pieChart2.setEntryLabelTextSize(22);
                // The large hole leaves room for the 30-point center text.
                pieChart2.setHoleRadius(70f);
                Legend legend2 = pieChart2.getLegend();
                legend2.setForm(Legend.LegendForm.CIRCLE);
                legend2.setTextSize(8f);
                legend2.setFormSize(20);
                legend2.setFormToTextSpace(2);

                //VENTAS HORAS
                try {
                    // ReporteHoras is a JSON array of rows; each row fills one slot in both hourly
                    // lists, so the lists stay the same length.
                    JSONArray VentasHoras = new JSONArray(ReporteHoras);
                    for (int ven = 0; ven < VentasHoras.length(); ven++) {
                        // Each row holds the hour label at index 0 and the sale at index 2; index
                        // 1 is not read. A malformed row ends the loop but keeps the rows already
                        // added.
                        JSONArray VentasPedidosHoras = new JSONArray(VentasHoras.get(ven).toString()); //0 es la hora, 2 la venta
                        String PorHoras = VentasPedidosHoras.get(2).toString();
                        arrVentasHoras.add(PorHoras);
                        String Horasre = VentasPedidosHoras.get(0).toString();
                        // Removes ":00" for a shorter axis label; for example, "14:00" becomes
                        // "14".
                        String sinhoras=Horasre.replace(":00","");
                        arrhorasReporte.add(sinhoras);
                    }
                } catch (Exception e) {

                }
                // Runs even when the hourly section failed to parse; the chart then gets an empty
                // dataset.
                DibujaGrafica();
                //TotalConFacturado
                double TotalFacturadoGral = Double.parseDouble(TotalFacturado);
                final TextView txtTotalFacturado = (TextView) root.findViewById(R.id.txtTotalFacturado);
                txtTotalFacturado.setText(""+formateo.format(TotalFacturadoGral));
                //Total Sin Facturar
                double TotalSinFacturar =TotalGeneral- TotalFacturadoGral;
                final TextView txtTotalSinFacturar = (TextView) root.findViewById(R.id.txtTotalSinFacturar);
                txtTotalSinFacturar.setText(""+formateo.format(TotalSinFacturar));

            } catch (Exception e) {

            }
        }
    }

}
