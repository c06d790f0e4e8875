package com.renvefen.myrestaurant.Imprimir;

import static org.junit.Assert.assertTrue;

import com.renvefen.myrestaurant.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The QR branch of the ticket, which no job's print reaches (the completed orders' reprint asks for no QR). */
@RunWith(RobolectricTestRunner.class)
public class ImprimirRegistrosTest {

    @Test
    public void formato5PrintsTheQrWhenAsked() {
        Session session = (Session) RuntimeEnvironment.getApplication();
        ByteArrayOutputStream impresora = new ByteArrayOutputStream();
        String url = "http://127.0.0.1:8089/restaurante1/PagoyDetalles.php?UUIDPedidogeneral=abc";
        new ImprimirRegistros().imprimircuentaformato5("F-7", "3", "Luis", "2024-05-01 10:00", "99.5", null, impresora, session, url, 1, "Efectivo");
        assertTrue(new String(impresora.toByteArray(), StandardCharsets.ISO_8859_1)
                .contains("\u001D(k" + (char) (url.length() + 3) + "\u00001P0" + url));
    }
}
