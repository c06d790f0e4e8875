/*
 * Shows a message screen with two logos: the restaurant logo, fetched from a URL built with the
 * Session restaurant UUID, and a fixed brand logo. The accept button or the toolbar up arrow
 * closes it.
 */
package com.renvefen.myrestaurant;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public class MensajeEnvioPedido extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensaje_envio_pedido);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ImageView immClienteMensaje= findViewById(R.id.immClienteMensaje);
        // With UUID ab12 this loads urlserver + /restaurante1/Logos/Logo-ab12.jpg, a .jpg path
        // where MainActivity's header uses .png.
        Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/Logos/Logo-"+((Session) MensajeEnvioPedido.this.getApplicationContext()).getUUIDRestaurante()+".jpg").into(immClienteMensaje);
        ImageView imgRestauranteMensaje= findViewById(R.id.imgRestauranteMensaje);
        Picasso.get().load(getResources().getString(R.string.urlserver) + "/RestaurantePrueba/Logos/LogoMarca.png").into(imgRestauranteMensaje);
        Button btnAceptarMensaje= findViewById(R.id.btnAceptarMensaje);
        btnAceptarMensaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Up is routed through onBackPressed, which by default finishes the activity; returning false
     * reports that up was not handled here.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }
}
