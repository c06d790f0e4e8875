package com.renvefen.myrestaurant.Impresora;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintBitmapTest {

    @Test
    public void blackDotsBecomeSetBitsAfterTheRasterHeader() {
        Bitmap bitmap = Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x += 2) {
            bitmap.setPixel(x, 0, Color.BLACK);
        }
        for (int x = 0; x < 4; x++) {
            bitmap.setPixel(x, 1, Color.BLACK);
        }

        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0x00, 1, 0, 2, 0, (byte) 0xAA, (byte) 0xF0},
                PrintBitmap.POS_PrintBMP(bitmap, 8, 0));
    }

    @Test
    public void theBitmapIsScaledToTheWidth() {
        Bitmap bitmap = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);

        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0x00, 2, 0, 4, 0, -1, -1, -1, -1, -1, -1, -1, -1},
                PrintBitmap.POS_PrintBMP(bitmap, 16, 0));
    }
}
