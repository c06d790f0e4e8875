// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), not served by the registry: only what the app calls.
package com.github.mikephil.charting.components;

/** The legend's settings; the stand-in charts keep them but draw no legend. */
public class Legend {
    public enum LegendForm { CIRCLE }

    private LegendForm form = LegendForm.CIRCLE;
    private float textSize = 10f;
    private float formSize = 8f;
    private float formToTextSpace = 5f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setFormToTextSpace(float space) {
        formToTextSpace = space;
    }
}
