// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), not served by the registry: only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/** A pie: each slice an arc in its colour, a white hole, the centre text and the slice labels. */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private String centerText = "";
    private float centerTextSize = 12f;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 13f;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /**
     * The legend's settings are kept but never drawn here, unlike the library, which draws the
     * legend beside the pie.
     */
    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, unlike MPAndroidChart, which shows its no-data
        // text.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (PieEntry entry : set.getEntries()) {
            total += entry.getValue();
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float density = getResources().getDisplayMetrics().density;
        float angle = -90f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size() && total > 0f; i++) {
            float sweep = 360f * set.getEntries().get(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        // Only the white hole is drawn here; the library also draws a translucent ring around it
        // and each slice's value text.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        if (drawEntryLabels && total > 0f) {
            paint.setTextSize(entryLabelTextSize * density);
            float labelRadius = radius * (1f + holeRadius / 100f) / 2f;
            angle = -90f;
            for (PieEntry entry : set.getEntries()) {
                float sweep = 360f * entry.getValue() / total;
                double middle = Math.toRadians(angle + sweep / 2f);
                canvas.drawText(entry.getLabel(), cx + (float) Math.cos(middle) * labelRadius, cy + (float) Math.sin(middle) * labelRadius, paint);
                angle += sweep;
            }
        }
        paint.setTextSize(centerTextSize * density);
        canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3f, paint);
    }
}
