/*
 * Hosts three report tabs in one screen: each button highlights itself and swaps a new report
 * fragment into fragmentContainer through the child fragment manager. The sold-items report is
 * loaded when the view is created, and every tap builds a fresh instance, so the chosen report is
 * rebuilt even if it was already showing.
 */
package com.renvefen.myrestaurant.ReporteInsumos;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.renvefen.myrestaurant.Insumos.HomeViewModel;
import com.renvefen.myrestaurant.R;

public class ReporteInsumos extends Fragment {
    private HomeViewModel homeViewModel;
    View root;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        root = inflater.inflate(R.layout.activity_reporte_insumos, container, false);
        setHasOptionsMenu(true);
        //Aqui se programan los 3 diferentes fragment con botones
        Button btnFragment1 = (Button) root.findViewById(R.id.btnFragment1);
        Button btnFragment2 = (Button) root.findViewById(R.id.btnFragment2);
        Button btnFragment3 = (Button) root.findViewById(R.id.btnFragment3);
        // Puts InsumosVendidos in the container at startup; its onCreateView starts its first
        // request.
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new InsumosVendidos()).commit();
        btnFragment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The active button gets grey #A4A4A4 with white text and the other two go back to
                // white with black text; each handler sets all three so the look does not depend
                // on which tab was active before.
                btnFragment1.setBackgroundColor(Color.parseColor("#A4A4A4"));
                btnFragment1.setTextColor(Color.parseColor("#FFFFFF"));
                btnFragment2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                btnFragment2.setTextColor(Color.parseColor("#000000"));
                btnFragment3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                btnFragment3.setTextColor(Color.parseColor("#000000"));
                // A new InsumosVendidos replaces the current one, so its date and sort state start
                // over from today and empty sort fields.
                getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new InsumosVendidos()).commit();
            }
        });
        btnFragment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFragment1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                btnFragment1.setTextColor(Color.parseColor("#000000"));
                btnFragment2.setBackgroundColor(Color.parseColor("#A4A4A4"));
                btnFragment2.setTextColor(Color.parseColor("#FFFFFF"));
                btnFragment3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                btnFragment3.setTextColor(Color.parseColor("#000000"));
                // The replace goes through the child fragment manager, so the report is a child
                // of this fragment and lives inside its view.
                getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new ReportePromedioDia()).commit();
            }
        });
        btnFragment3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFragment1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                btnFragment1.setTextColor(Color.parseColor("#000000"));
                btnFragment2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                btnFragment2.setTextColor(Color.parseColor("#000000"));
                btnFragment3.setBackgroundColor(Color.parseColor("#A4A4A4"));
                btnFragment3.setTextColor(Color.parseColor("#FFFFFF"));
                // Same pattern for the third report; commit only schedules the transaction, so the
                // swap happens on a later pass of the main thread.
                getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new ReporteVentaPromedio()).commit();
            }
        });
        //Aqui Aqui se acaban de programar los 3 diferentes fragment con botones
        return root;
    }
}
