package com.renvefen.myrestaurant.Imprimir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvefen.myrestaurant.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImprimirRegistrosTest {
    private Context context;
    private final ByteArrayOutputStream impresora = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ((Session) context).setNombreSuscursal("Sucursal Centro");
    }

    private String ticket() {
        return new String(impresora.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void ticketCarriesTheBillAndEndsWithTheCut() {
        new ImprimirRegistros().imprimircuentaformato3("F-1021", "12", "Ana Ruiz", "2024-05-01 13:45:00", "450.0", null, impresora, context);

        String ticket = ticket();
        for (String dato : new String[]{"Sucursal Centro", "Folio: F-1021", "Mesa: 12", "Mesero: Ana Ruiz", "Fecha: 2024-05-01 13:45:00", "Total: $450.0"}) {
            assertTrue(dato, ticket.contains(dato));
        }
        byte[] bytes = impresora.toByteArray();
        assertArrayEquals(new byte[]{0x1D, 0x56, 0x42, 0x00}, Arrays.copyOfRange(bytes, bytes.length - 4, bytes.length));
    }

    @Test
    public void formato5PrintsTheQrOnlyWhenAsked() {
        String url = "http://127.0.0.1:8089/restaurante1/PagoyDetalles.php?UUIDPedidogeneral=abc";
        new ImprimirRegistros().imprimircuentaformato5("F-7", "3", "Luis", "2024-05-01 10:00", "99.5", null, impresora, context, url, 1, "Efectivo");
        assertTrue(ticket().contains("\u001D(k" + (char) (url.length() + 3) + "\u00001P0" + url));
        assertTrue(ticket().contains("Metodo de pago: Efectivo"));

        impresora.reset();
        new ImprimirRegistros().imprimircuentaformato5("F-7", "3", "Luis", "2024-05-01 10:00", "99.5", null, impresora, context, url, 0, "Efectivo");
        assertFalse(ticket().contains("\u001D(k"));
        assertFalse(ticket().contains(url));
    }
}
