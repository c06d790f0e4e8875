package com.renvefen.myrestaurant.Impresora;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a picture into ESC/POS raster bytes (GS v 0) for the ticket printers.
 */
public class PrintBitmap {

    /**
     * Scales the bitmap to nWidth dots (the height keeps the proportion) and returns
     * GS v 0 m xL xH yL yH followed by one bit per dot, the leftmost dot in the highest bit, 1 for
     * black. A dot is black when it is mostly opaque and darker than middle grey. nMode is the
     * printer's m byte (0 normal, 1 double width, 2 double height, 3 both).
     */
    public static byte[] POS_PrintBMP(Bitmap mBitmap, int nWidth, int nMode) {
        int height = Math.max(1, Math.round((float) mBitmap.getHeight() * nWidth / mBitmap.getWidth()));
        Bitmap bitmap = mBitmap;
        if (mBitmap.getWidth() != nWidth || mBitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(mBitmap, nWidth, height, true);
        }
        int bytesPorFila = (nWidth + 7) / 8;
        byte[] datos = new byte[8 + bytesPorFila * height];
        datos[0] = 0x1D;
        datos[1] = 'v';
        datos[2] = '0';
        datos[3] = (byte) nMode;
        datos[4] = (byte) (bytesPorFila & 0xFF);
        datos[5] = (byte) ((bytesPorFila >> 8) & 0xFF);
        datos[6] = (byte) (height & 0xFF);
        datos[7] = (byte) ((height >> 8) & 0xFF);

        int[] pixeles = new int[nWidth * height];
        bitmap.getPixels(pixeles, 0, nWidth, 0, 0, nWidth, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < nWidth; x++) {
                int color = pixeles[y * nWidth + x];
                int luminancia = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                if (Color.alpha(color) >= 128 && luminancia < 128) {
                    datos[8 + y * bytesPorFila + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return datos;
    }
}
