// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), not served by the registry: only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** A line: the points joined as a polyline over the x-axis labels, each point a small circle. */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getLineData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * This stub draws only the x-axis line, grid lines, labels, line and circles; MPAndroidChart
     * also draws a y-axis, legend and description.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, while MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        LineDataSet set = data.getDataSetByIndex(0);
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        float minX = entries.get(0).getX(), maxX = minX, maxY = 0f;
        for (Entry entry : entries) {
            minX = Math.min(minX, entry.getX());
            maxX = Math.max(maxX, entry.getX());
            maxY = Math.max(maxY, entry.getY());
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = xAxis.getTextSize() * density;
        float left = textSize, right = getWidth() - textSize, top = textSize, bottom = getHeight() - 2 * textSize;
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > 0f ? maxY : 1f;

        paint.setStrokeWidth(density);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        float previousX = 0f, previousY = 0f;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float x = left + (entry.getX() - minX) / spanX * (right - left);
            float y = bottom - entry.getY() / spanY * (bottom - top);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()), x, bottom + 1.5f * textSize, paint);
            paint.setColor(set.getColor());
            if (i > 0) {
                canvas.drawLine(previousX, previousY, x, y, paint);
            }
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, 3 * density, paint);
            previousX = x;
            previousY = y;
        }
    }
}
