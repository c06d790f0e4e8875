/*
 * Lets a person draw a signature and returns it as an image. onCreate places one Firma view inside
 * the layout's linearLayout. Firma keeps every stroke in a single Path, which its onTouchEvent
 * extends and its onDraw paints. The getsign button renders that view, background included, into a
 * bitmap, sends it back as Base64 PNG text and closes the screen, while clear empties the Path and
 * keeps the screen open.
 */
package com.renvefen.myrestaurant.Insumos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renvefen.myrestaurant.R;

import java.io.ByteArrayOutputStream;

/**
 * Signature pad. The person signs with a finger in linearLayout; getsign returns RESULT_OK with
 * "img" (the drawing as a Base64 PNG) and "idimg" (the tag the caller sent), clear wipes the
 * drawing.
 */
public class CaptureSignature extends AppCompatActivity {
    LinearLayout mContent;
    Firma mSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature);
        mContent = (LinearLayout) findViewById(R.id.linearLayout);
        mSignature = new Firma(this);
        // draw() in getsign paints this background too, so the PNG shows black strokes on white
        // rather than on transparency.
        mSignature.setBackgroundColor(Color.WHITE);
        mContent.addView(mSignature, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Button getsign = (Button) findViewById(R.id.getsign);
        getsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap takes the view's current size, so the view must already be laid out,
                // since createBitmap throws for a width or height of 0.
                Bitmap bitmap = Bitmap.createBitmap(mSignature.getWidth(), mSignature.getHeight(), Bitmap.Config.ARGB_8888);
                mSignature.draw(new Canvas(bitmap));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                Intent intent = new Intent();
                // Base64.DEFAULT wraps the text with newlines, which whoever decodes it must
                // accept.
                intent.putExtra("img", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                // idimg is echoed back unchanged, and is null when the caller sent none, so the
                // caller can tell which of its requests this result answers.
                intent.putExtra("idimg", getIntent().getStringExtra("idimg"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        Button clear = (Button) findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignature.clear();
            }
        });
    }

    /**
     * Drawing area: every finger stroke is added to one path drawn in black.
     */
    public static class Firma extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        public Firma(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(5f);
        }

        public void clear() {
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // moveTo starts a new subpath, so lifting the finger and touching again does
                    // not join the two strokes.
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Points Android batched between two events are added first, in order, so
                    // quick strokes keep their curve instead of becoming one straight chord.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    return false;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
            // that follow.
            return true;
        }
    }
}
