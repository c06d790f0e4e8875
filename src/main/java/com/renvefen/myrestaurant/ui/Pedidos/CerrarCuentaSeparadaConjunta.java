/*
 * Shows a choice of how to close an order's bill and returns that choice to the caller. Each of
 * the three panels finishes with RESULT_OK and an "estado" extra of "cuentaunida",
 * "cuentaseparada" or "AlertaTermino". The back button finishes without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renvefen.myrestaurant.R;

public class CerrarCuentaSeparadaConjunta extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.separadaoconjunta);

        try{
            // TipoRegistro "No" hides the alert panel, so "AlertaTermino" cannot be chosen; any
            // other value keeps the panel visible. When the extra is missing, equals throws on
            // null and the empty catch leaves the panel shown.
            String TipoRegistro=getIntent().getStringExtra("TipoRegistro");
            if(TipoRegistro.equals("No")){
                ViewGroup cuentaalertacamapana=(ViewGroup) findViewById(R.id.cuentaalertacamapana);
                cuentaalertacamapana.setVisibility(View.GONE);
            }
        }
        catch ( Exception E){

        }


        Button consumidofinal=(Button)findViewById(R.id.botoncerraralertasempleados);
        consumidofinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewGroup cuentaunida=(ViewGroup) findViewById(R.id.cuentaunida);
        cuentaunida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("estado", "cuentaunida");
                setResult(RESULT_OK, data);
                finish();
            }
        });

        ViewGroup cuentaseparada=(ViewGroup) findViewById(R.id.cuentaseparada);
        cuentaseparada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("estado", "cuentaseparada");
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // The listener is attached even when the panel is GONE, but a gone view receives no taps.
        ViewGroup camapanalerta=(ViewGroup) findViewById(R.id.cuentaalertacamapana);
        camapanalerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("estado", "AlertaTermino");
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
