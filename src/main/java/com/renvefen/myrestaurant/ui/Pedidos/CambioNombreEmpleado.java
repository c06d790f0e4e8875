/*
 * Lets the user edit a diner's name, sex and age range on the same layout as CambioNombre, without
 * any network call. onCreate pre-fills only the name from the "nombrecliente" extra, and the
 * spinners start at their initial selection. Saving returns RESULT_OK with the edited values in
 * the "Nombre", "Sexo" and "edad" extras for the caller to use. The close button finishes with no
 * result, which the caller receives as RESULT_CANCELED.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.renvefen.myrestaurant.R;

public class  CambioNombreEmpleado extends Activity {


    String NombreTitulo;
    String UUIDPedidoGeneral;
    String Nombre,sexo,edad;
    String NumeroCampo,Idusuario,UUIDMesero;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reuses the cambionombre layout, so the view ids below are the same as in CambioNombre.
        setContentView(R.layout.cambionombre);
        NombreTitulo=getIntent().getStringExtra("nombrecliente");
        EditText mEdit   = (EditText)findViewById(R.id.Nombrecientecambiodenombre);
        mEdit.setText(NombreTitulo);
        Button boton= (Button) findViewById(R.id.botoncerraralertasempleados);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        boton= (Button) findViewById(R.id.botoncambiofacuta);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText mEdit   = (EditText)findViewById(R.id.Nombrecientecambiodenombre);
                Nombre=mEdit.getText().toString();
                Spinner sexo= (Spinner) findViewById(R.id.spinnersexocambiodenombre);
                String Sexo=( (String)sexo.getSelectedItem());
                Spinner edad= (Spinner) findViewById(R.id.spinneredad);
                String Edad=( (String)edad.getSelectedItem());
                // The extra keys differ in case: the age goes under lowercase "edad".
                Intent returnIntent = new Intent();
                returnIntent.putExtra("Nombre", Nombre);
                returnIntent.putExtra("Sexo", Sexo);
                returnIntent.putExtra("edad", Edad);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();

            }
        });
    }


}
