// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), not served by the registry: only what the app calls.
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency { LEFT }
}
