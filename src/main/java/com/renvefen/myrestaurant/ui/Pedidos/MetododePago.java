/*
 * Lets the user pick a payment method for an order record and hands the choice back through
 * setResult. Cash returns at once. The card option first swaps the method panel for a card-type
 * panel, where choosing credit or debit returns. Every result carries "metodo" with the chosen
 * label and "noregistro" with the record number received, while the close button finishes with no
 * result.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renvefen.myrestaurant.R;

public class MetododePago extends Activity {

    String numeroregistro = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metodopago);

        // Passed back unchanged in every result so the caller can tell which record the choice
        // belongs to; a missing extra sends back null.
        numeroregistro = getIntent().getStringExtra("numeroregistro");

        ((Button) findViewById(R.id.botoncerraralertasempleados)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((ViewGroup) findViewById(R.id.contpagoefectivo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("metodo","Efectivo");
                returnIntent.putExtra("noregistro",numeroregistro);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        });

        ((ViewGroup) findViewById(R.id.contpagocontarjeta)).setOnClickListener(new View.OnClickListener() {
            // Nothing is returned yet; only the visible panel changes, and no control here
            // switches back to the method list.
            @Override
            public void onClick(View view) {
                ((ViewGroup) findViewById(R.id.contentmetodopago)).setVisibility(View.GONE);
                ((ViewGroup) findViewById(R.id.contipopagotarjeta)).setVisibility(View.VISIBLE);
            }
        });
        ((ViewGroup) findViewById(R.id.contenttarjetacredito)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // The label text itself is the value the caller receives, accents included.
                returnIntent.putExtra("metodo","Tarjeta de Crédito");
                returnIntent.putExtra("noregistro",numeroregistro);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        });
        ((ViewGroup) findViewById(R.id.contenttarjetadebito)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("metodo","Tarjeta de Débito");
                returnIntent.putExtra("noregistro",numeroregistro);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        });

    }

}
