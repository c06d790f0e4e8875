/*
 * Opens each report screen from the drawer as the manager and checks the totals, lists, chart and
 * e-mail that the reports build from the server's data. abrir signs in, opens the main screen and
 * waits for the report's first load. clic clicks a control, runs the posted work and then waits
 * like esperar for the request's progress dialog to close, so every check reads settled views.
 * Dates are computed relative to today with dia, in the dd-MM-yyyy form the screens show.
 */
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

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.navigation.NavigationView;
import com.renvefen.myrestaurant.MainActivity;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.ReporteInsumos.InsumosVendidos;
import com.renvefen.myrestaurant.ReporteInsumos.ReportePromedioDia;
import com.renvefen.myrestaurant.ReporteInsumos.ReporteVentaPromedio;
import com.renvefen.myrestaurant.StartTest;
import com.renvefen.myrestaurant.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The manager opens each report from the drawer, over the orders seed-reports.sql closed 2 to 4 days ago. */
@RunWith(RobolectricTestRunner.class)
public class ReportesTest {
    /**
     * The manager's branch id, which the e-mailed report must record.
     */
    private static final String CENTRO = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01";
    /**
     * Set by abrir, which each test calls first; every helper reads from this screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void reporteEjecutivoDeUnRango() {
        abrir(R.id.nav_ReporteEjecutivo);
        Spinner sucursales = main.findViewById(R.id.spinerCuentas);
        assertEquals("Sucursal Centro", sucursales.getSelectedItem().toString()); // the manager's branch
        // With btnPorMes pressed, the start date is typed into its field and the end date is
        // chosen in the date dialog: 4 to 3 days ago.
        main.findViewById(R.id.btnPorMes).performClick();
        ((EditText) main.findViewById(R.id.dateInicio)).setText(dia(-4));
        main.findViewById(R.id.dateFino).performClick();
        DatePickerDialog fin = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -3);
        fin.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming the end date starts the load that esperar waits for.
        fin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cash, credit, debit and AmEx sum to the general total, 100 + 0 + 286 + 85 = 471, which
        // splits into 85 invoiced and 386 not invoiced.
        esperar();

        // three orders in the range: cash and debit (combined, with tip) 286 at 13h, debit 100 at 19h, AmEx 85 at 20h
        assertEquals(List.of("100.00", "0.00", "286.00", "85.00", "471.00", "85.00", "386.00"),
                textos(R.id.txtTotalEfectivo, R.id.txtTotalCredito, R.id.txtTotalDebito, R.id.txtTotalAmerican,
                        R.id.txtTotalGeneral, R.id.txtTotalFacturado, R.id.txtTotalSinFacturar));
        LineChart horas = main.findViewById(R.id.lineGrafiVentHoras);
        List<String> puntos = new ArrayList<>();
        // Each point's x is an hour turned into text by the chart's own x-axis formatter, so the
        // check also covers the formatter the screen set.
        for (Entry e : horas.getLineData().getDataSetByIndex(0).getEntries())
            puntos.add(horas.getXAxis().getValueFormatter().getFormattedValue(e.getX()) + "h " + e.getY());
        assertEquals(List.of("13h 286.0", "19h 100.0", "20h 85.0"), puntos);

        // "Todo" adds the other branch's cash sale of 600
        sucursales.setSelection(2);
        // Runs the spinner's selection callback, which starts the reload that esperar waits for.
        ShadowLooper.idleMainLooper();
        esperar();
        // The other branch adds 600 in cash: 100 + 600 = 700 and 471 + 600 = 1,071, shown with a
        // thousands separator.
        assertEquals(List.of("700.00", "1,071.00"), textos(R.id.txtTotalEfectivo, R.id.txtTotalGeneral));
    }

    @Test
    public void alimentosVendidosPorDiaOrdenadosYEnviados() {
        abrir(R.id.nav_Alimentos);
        int lista = R.id.ListaAliemntosVendidos;
        // Each click moves the report one day back and reloads it, so two clicks reach the day
        // that dia(-2) names.
        clic(R.id.btnDiaAnterior);
        clic(R.id.btnDiaAnterior);
        assertEquals(dia(-2), textos(R.id.txtDiaMes).get(0));
        assertEquals(List.of("Tacos al pastor", "Hamburguesa", "Refresco"), columna(lista, R.id.txtPlatilloitem));
        // Rows are listed first by total, highest first: 180 + 170 + 25 = 375.
        assertEquals(List.of("180.00", "170.00", "25.00"), columna(lista, R.id.txtTotalVentasitem));
        assertEquals("Total: 375.00", textos(R.id.txtTotalPedido).get(0));
        // txtPlatillo sorts the rows by name, and txtCantidadVenta sorts them by quantity, lowest
        // first.
        clic(R.id.txtPlatillo);
        assertEquals(List.of("Hamburguesa", "Refresco", "Tacos al pastor"), columna(lista, R.id.txtPlatilloitem));
        clic(R.id.txtCantidadVenta);
        assertEquals(List.of("1", "2", "3"), columna(lista, R.id.txtCantidadVentaitem));
        // the day before: the cancelled order and the other branch's are left out
        clic(R.id.btnDiaAnterior);
        assertEquals(List.of("Hamburguesa", "Refresco", "Tacos al pastor", "Tequila"),
                columna(lista, R.id.txtPlatilloitem));
        assertEquals("Total: 345.00", textos(R.id.txtTotalPedido).get(0));
        // Moving forward again reloads the first day, with its total back at 375.00.
        clic(R.id.btnDiaSiguiente);
        assertEquals("Total: 375.00", textos(R.id.txtTotalPedido).get(0));

        shadowOf(main).clickMenuItem(R.id.action_EnviarCorreo);
        Dialog correo = ShadowDialog.getLatestDialog();
        ((EditText) correo.findViewById(R.id.edtCorreoEnvioDialog)).setText("gerente@restaurante.example");
        // The mail request goes to the server, which records it in CorreoReporte.
        correo.findViewById(R.id.btnEnviarCorreo).performClick();
        esperar();
        assertEquals(List.of("gerente@restaurante.example|" + dia(-2) + "|375.00|" + CENTRO),
                TestServer.query("SELECT Correo, Fecha, TotalFinal, UUIDRestaurante FROM CorreoReporte"));
        // The sent rows start with Refresco, quantity 1, which heads the quantity order rather
        // than the total order first shown.
        assertTrue(TestServer.query("SELECT JsonEnvio FROM CorreoReporte").get(0)
                .startsWith("[[\"Refresco\",\"1\",\"25.00\""));
    }

    @Test
    public void insumosVendidosYSusPestanas() {
        abrir(R.id.nav_Reporteinsumos);
        int lista = R.id.ListaInsumosVendidos;
        clic(R.id.btnDiaAnterior);
        clic(R.id.btnDiaAnterior);
        // products 3 Aceite, 4 Carne de res, 6 Refresco de cola of the supplies seed, by the dishes' recipes
        assertEquals(List.of("3", "4", "6"), columna(lista, R.id.txtClaveInsumoitem));
        // Quantities carry three decimals, and the rows are listed by product key: 3, 4, 6.
        assertEquals(List.of("0.080", "0.660", "0.042"), columna(lista, R.id.txtCantidadInsumo));
        // The total is the sum of the cost column read below: 3.60 + 9.24 + 118.80 = 131.64.
        assertEquals("Total: 131.64", textos(R.id.txtTotalPedido).get(0));
        // btnAcomodoPrecioInsumo sorts the rows by cost, lowest first.
        clic(R.id.btnAcomodoPrecioInsumo);
        assertEquals(List.of("3.60", "9.24", "118.80"), columna(lista, R.id.txtTotalInsumo));

        // The three tab buttons swap the report shown in the container, which contenido reads.
        clic(R.id.btnFragment2);
        assertTrue(contenido() instanceof ReportePromedioDia);
        clic(R.id.btnFragment3);
        assertTrue(contenido() instanceof ReporteVentaPromedio);
        clic(R.id.btnFragment1);
        assertTrue(contenido() instanceof InsumosVendidos);
        assertEquals(dia(0), textos(R.id.txtDiaMes).get(0)); // a new report: today again
    }

    /** Signs the manager in, opens the main screen, taps the report's drawer item and waits for its first load. */
    private void abrir(int destino) {
        main = Robolectric.buildActivity(MainActivity.class, StartTest.signIn("gerente1", "gerente123")).setup().get();
        // Dialogs shown before the click are counted, so the wait needs a new dialog, the load's
        // progress dialog, to appear and then close.
        int antes = ShadowDialog.getShownDialogs().size();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(destino, 0);
        TestServer.await(() -> ShadowDialog.getShownDialogs().size() > antes && !ShadowDialog.getLatestDialog().isShowing());
    }

    private void clic(int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the wait on its request.
        ShadowLooper.idleMainLooper();
        esperar();
    }

    /** Waits until the progress dialog of the last request closes. */
    private static void esperar() {
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The report shown in ReporteInsumos's container, which sits in the navigation host beside it. */
    private Fragment contenido() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dias);
        // Locale.US keeps the digits ASCII whatever the device locale; for example, dia(-2) is the
        // date two days before today.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    private List<String> textos(int... ids) {
        List<String> textos = new ArrayList<>();
        for (int id : ids) textos.add(((TextView) main.findViewById(id)).getText().toString());
        return textos;
    }

    private List<String> columna(int lista, int id) {
        ListView filas = main.findViewById(lista);
        List<String> columna = new ArrayList<>();
        for (int i = 0; i < filas.getAdapter().getCount(); i++)
            columna.add(((TextView) filas.getAdapter().getView(i, null, filas).findViewById(id)).getText().toString());
        return columna;
    }
}
