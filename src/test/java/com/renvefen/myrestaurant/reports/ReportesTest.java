package com.renvefen.myrestaurant.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.ReporteAlimentos.AlimentosVendidos;
import com.renvefen.myrestaurant.ReporteEjecutivo.ReporteEjecutivo;
import com.renvefen.myrestaurant.ReporteInsumos.InsumosVendidos;
import com.renvefen.myrestaurant.ReporteInsumos.ReporteInsumos;
import com.renvefen.myrestaurant.ReporteInsumos.ReportePromedioDia;
import com.renvefen.myrestaurant.ReporteInsumos.ReporteVentaPromedio;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The report screens over the orders seed-reports.sql closed 2 to 4 days ago. */
@RunWith(RobolectricTestRunner.class)
public class ReportesTest {
    private static final String CENTRO = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01";
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        Session session = (Session) RuntimeEnvironment.getApplication();
        session.setUUIDRestaurante(CENTRO);
        session.setNombreSuscursal("Sucursal Centro");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void reporteEjecutivoDeUnRango() {
        abrir(new ReporteEjecutivo());
        activity.findViewById(R.id.btnPorMes).performClick();
        ((EditText) activity.findViewById(R.id.dateInicio)).setText(dia(-4));
        activity.findViewById(R.id.dateFino).performClick();
        DatePickerDialog fin = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -3);
        fin.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        fin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar();

        // three orders in the range: cash and debit (combined, with tip) 286 at 13h, debit 100 at 19h, AmEx 85 at 20h
        assertEquals(List.of("100.00", "0.00", "286.00", "85.00", "471.00", "85.00", "386.00"),
                textos(R.id.txtTotalEfectivo, R.id.txtTotalCredito, R.id.txtTotalDebito, R.id.txtTotalAmerican,
                        R.id.txtTotalGeneral, R.id.txtTotalFacturado, R.id.txtTotalSinFacturar));
        List<String> porcentajes = new ArrayList<>();
        for (PieEntry e : ((PieData) ReflectionHelpers.getField(activity.findViewById(R.id.piechartVentas), "data"))
                .getDataSet().getEntries()) porcentajes.add(e.getLabel());
        assertEquals(List.of("Efectivo 21%", "Credito 0%", "Débito 61%", "American Express 18%"), porcentajes);
        assertEquals("157.00", ReflectionHelpers.getField(activity.findViewById(R.id.piechart2), "centerText"));
        LineChart horas = activity.findViewById(R.id.lineGrafiVentHoras);
        List<String> puntos = new ArrayList<>();
        for (Entry e : horas.getLineData().getDataSetByIndex(0).getEntries())
            puntos.add(horas.getXAxis().getValueFormatter().getFormattedValue(e.getX()) + "h " + e.getY());
        assertEquals(List.of("13h 286.0", "19h 100.0", "20h 85.0"), puntos);

        // "Todo" adds the other branch's cash sale of 600
        ((Spinner) activity.findViewById(R.id.spinerCuentas)).setSelection(2);
        ShadowLooper.idleMainLooper();
        esperar();
        assertEquals(List.of("700.00", "1,071.00"), textos(R.id.txtTotalEfectivo, R.id.txtTotalGeneral));
    }

    @Test
    public void alimentosVendidosPorDiaOrdenadosYEnviados() {
        abrir(new AlimentosVendidos());
        int lista = R.id.ListaAliemntosVendidos;
        clic(R.id.btnDiaAnterior);
        clic(R.id.btnDiaAnterior);
        assertEquals(dia(-2), textos(R.id.txtDiaMes).get(0));
        assertEquals(List.of("Tacos al pastor", "Hamburguesa", "Refresco"), columna(lista, R.id.txtPlatilloitem));
        assertEquals(List.of("180.00", "170.00", "25.00"), columna(lista, R.id.txtTotalVentasitem));
        assertEquals("Total: 375.00", textos(R.id.txtTotalPedido).get(0));
        clic(R.id.txtPlatillo);
        assertEquals(List.of("Hamburguesa", "Refresco", "Tacos al pastor"), columna(lista, R.id.txtPlatilloitem));
        clic(R.id.txtCantidadVenta);
        assertEquals(List.of("1", "2", "3"), columna(lista, R.id.txtCantidadVentaitem));
        // the day before: the cancelled order and the other branch's are left out
        clic(R.id.btnDiaAnterior);
        assertEquals(List.of("Hamburguesa", "Refresco", "Tacos al pastor", "Tequila"),
                columna(lista, R.id.txtPlatilloitem));
        assertEquals("Total: 345.00", textos(R.id.txtTotalPedido).get(0));
        clic(R.id.btnDiaSiguiente);
        assertEquals("Total: 375.00", textos(R.id.txtTotalPedido).get(0));

        shadowOf(activity).clickMenuItem(R.id.action_EnviarCorreo);
        Dialog correo = ShadowDialog.getLatestDialog();
        ((EditText) correo.findViewById(R.id.edtCorreoEnvioDialog)).setText("gerente@restaurante.example");
        correo.findViewById(R.id.btnEnviarCorreo).performClick();
        esperar();
        assertEquals(List.of("gerente@restaurante.example|" + dia(-2) + "|375.00|" + CENTRO),
                TestServer.query("SELECT Correo, Fecha, TotalFinal, UUIDRestaurante FROM CorreoReporte"));
        assertTrue(TestServer.query("SELECT JsonEnvio FROM CorreoReporte").get(0)
                .startsWith("[[\"Refresco\",\"1\",\"25.00\""));
    }

    @Test
    public void insumosVendidosYSusPestanas() {
        abrir(new ReporteInsumos());
        int lista = R.id.ListaInsumosVendidos;
        clic(R.id.btnDiaAnterior);
        clic(R.id.btnDiaAnterior);
        // products 3 Aceite, 4 Carne de res, 6 Refresco de cola of the supplies seed, by the dishes' recipes
        assertEquals(List.of("3", "4", "6"), columna(lista, R.id.txtClaveInsumoitem));
        assertEquals(List.of("0.080", "0.660", "0.042"), columna(lista, R.id.txtCantidadInsumo));
        assertEquals("Total: 131.64", textos(R.id.txtTotalPedido).get(0));
        clic(R.id.btnAcomodoPrecioInsumo);
        assertEquals(List.of("3.60", "9.24", "118.80"), columna(lista, R.id.txtTotalInsumo));

        activity.findViewById(R.id.btnFragment2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(contenido() instanceof ReportePromedioDia);
        activity.findViewById(R.id.btnFragment3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(contenido() instanceof ReporteVentaPromedio);
        clic(R.id.btnFragment1);
        assertTrue(contenido() instanceof InsumosVendidos);
    }

    private void abrir(Fragment reporte) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, reporte).commitNow();
        esperar();
    }

    private void clic(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        esperar();
    }

    /** Waits until the progress dialog of the last request closes. */
    private static void esperar() {
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    private Fragment contenido() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dias);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    private List<String> textos(int... ids) {
        List<String> textos = new ArrayList<>();
        for (int id : ids) textos.add(((TextView) activity.findViewById(id)).getText().toString());
        return textos;
    }

    private List<String> columna(int lista, int id) {
        ListView filas = activity.findViewById(lista);
        List<String> columna = new ArrayList<>();
        for (int i = 0; i < filas.getAdapter().getCount(); i++)
            columna.add(((TextView) filas.getAdapter().getView(i, null, filas).findViewById(id)).getText().toString());
        return columna;
    }
}
