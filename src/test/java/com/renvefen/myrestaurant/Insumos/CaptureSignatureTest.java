package com.renvefen.myrestaurant.Insumos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvefen.myrestaurant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureSignatureTest {
    private CaptureSignature activity;
    private View firma;

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("idimg", "objrepuesta1");
        activity = Robolectric.buildActivity(CaptureSignature.class, intent).setup().get();
        firma = ((LinearLayout) activity.findViewById(R.id.linearLayout)).getChildAt(0);
        firma.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 40, 0));
        firma.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        firma.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 40, 0));
    }

    private Bitmap guardar() {
        activity.findViewById(R.id.getsign).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent resultado = shadowOf(activity).getResultIntent();
        assertEquals("objrepuesta1", resultado.getStringExtra("idimg"));
        byte[] png = Base64.decode(resultado.getStringExtra("img"), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void saveReturnsThePngOfTheStroke() {
        Bitmap imagen = guardar();

        assertEquals(firma.getWidth(), imagen.getWidth());
        assertTrue(Color.red(imagen.getPixel(50, 40)) < 128);
        assertTrue(Color.red(imagen.getPixel(50, 100)) > 200);
    }

    @Test
    public void clearWipesTheDrawing() {
        activity.findViewById(R.id.clear).performClick();

        assertTrue(Color.red(guardar().getPixel(50, 40)) > 200);
    }
}
