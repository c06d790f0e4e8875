package com.renvefen.myrestaurant.ReporteInsumos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renvefen.myrestaurant.R;

/**
 * Report shown in ReporteInsumos's fragmentContainer by its button. It only shows its layout.
 */
public class ReporteVentaPromedio extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_reporte_venta_promedio, container, false);
    }
}
