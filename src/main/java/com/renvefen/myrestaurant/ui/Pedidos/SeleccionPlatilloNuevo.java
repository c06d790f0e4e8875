/*
 * Lets a waiter browse a tree of menu folders and pick dishes for a client, starting from the rows
 * whose parent id is "Madre". The menu and dish lists arrive as JSON text in the intent.
 * MostrarMenus redraws the container with the child folders and dishes of one parent, and
 * idcarpetas keeps the path of opened folders so back navigation can redraw the previous level.
 * Tapping a dish opens PlatilloSeleccionado. Chosen dishes live in the Session's selected-dish
 * array, which onCreate empties and which is sent back as JsonPlatillos with result -1 (RESULT_OK)
 * when the screen closes through back at the root, the check action or a confirmed save.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class SeleccionPlatilloNuevo extends AppCompatActivity {
    String UUIDMesero,Idusuario;
    String JsonPlatillos = "",JsonMenus = "";
    String UUIDCategoriaMadre = "";
    String Cliente = "",Clientestr = "";
    int pantalla = 0;
    String registroseleccionado = "";
    JSONArray complementos = new JSONArray();
    /**
     * UUIDSeleccionPlatillo is the parent id of the top level and the fallback when the folder
     * path becomes empty; MezcladorPlatillo is passed unchanged to every dish screen.
     */
    String UUIDSeleccionPlatillo = "Madre",MezcladorPlatillo = "Seleccione Mezclador";
    /**
     * Stack of opened folder ids whose last entry is the level on screen; an empty stack means the
     * root level is shown.
     */
    ArrayList<String> idcarpetas = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seccionplatillo);
            UUIDMesero= ((Session)  this.getApplicationContext()).getUUIDEmpleado();
            Idusuario = ((Session) this.getApplicationContext()).getIDusuario();
        registroseleccionado = "";
        complementos = new JSONArray();
        ((Session) this.getApplicationContext()).setPlatillosseleccionados(new JSONArray());
          JsonMenus =  getIntent().getStringExtra("JsonMenus");
            JsonPlatillos =  getIntent().getStringExtra("JsonPlatillos");
            // A missing "Cliente" extra becomes the string "-1", since the int default is turned
            // into text.
            Cliente= ""+getIntent().getIntExtra("Cliente",-1);
            Clientestr = getIntent().getStringExtra("Clientestr");
            MostrarMenus(UUIDSeleccionPlatillo);
            }

        @Override
        public boolean onCreateOptionsMenu(Menu menu1) {
            getMenuInflater().inflate(R.menu.menucheck, menu1);

            return true;
        }
        /**
         * Rebuilds the list for one parent id in two passes, first menu rows (folders) and then
         * dish rows, each matched by comparing element 2 of the row with the id. The three panels
         * are reset so only the menu list is visible. Any parse error ends the pass and is logged,
         * and rows already added stay on screen.
         */
        private void MostrarMenus(String uuidSeleccionPlatillo) {
            final ViewGroup rte =
                    (ViewGroup) findViewById(R.id.Contenedorseleccionplatillo);
            rte.removeAllViews();
            try {
                ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
                tempvista.setVisibility(View.VISIBLE);
                ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                tempvista2.setVisibility(View.GONE);
                ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                tempvista3.setVisibility(View.GONE);
                int numeroregistros = 0;
                // JsonMenus is an array of rows, each an array or its JSON text; element 1 is the
                // row's own id, 2 its parent id, 6 the title and 8 the image file suffix.
                JSONArray tuil = new JSONArray(JsonMenus);
                Log.e("gusanito",tuil.length()+"");
                for (int o = 0; o < tuil.length(); o++) {
                    final JSONArray tempr = new JSONArray(tuil.get(o).toString());
                    Log.e("gusanito",tempr.get(2).toString()+" :: "+uuidSeleccionPlatillo);

                    if(tempr.get(2).toString().equals(""+uuidSeleccionPlatillo)) {
                        numeroregistros++;
                        LayoutInflater inflater3 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                        View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_item, null);
                        TextView txv211 = (TextView) view5.findViewById(R.id.titleplatilloitem);
                        txv211.setText("" + (tempr.get(6).toString()));

                        ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView8);
                        Log.e("chinche",((Session) this.getApplicationContext()).getActivarImagenes());
                        // Images load only when the Session setting is exactly "Si"; otherwise the
                        // image view is hidden. A failed load shows sinimagen instead.
                        if(((Session) this.getApplicationContext()).getActivarImagenes().equals("Si")){
                            Picasso.get().load(getResources().getString(R.string.urlserver)+"/restaurante1/imagenesCategorias/Categoria-"+tempr.get(8).toString()).error(R.drawable.sinimagen).into(imgtr);
                            imgtr.setVisibility(View.VISIBLE);
                        }else{
                            imgtr.setVisibility(View.GONE);
                        }
                        // Captured per row so each click opens that row's own folder.
                        final String tempmadre = tempr.get(1).toString();
                        view5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                Log.e("gusanito",tempmadre);
                                ((ScrollView) findViewById(R.id.scrollmenuplatillo)).scrollTo(0,100);
                                // Redraws before pushing the id; MostrarMenus does not read
                                // idcarpetas, so this order does not change the result. Example:
                                // opening folder A and then B leaves idcarpetas as [A, B].
                                MostrarMenus(tempmadre);
                                idcarpetas.add(tempmadre);
                            }
                        });

                        rte.addView(view5);
                    }
                }
                // Dish rows use element 2 as parent id, 9 as title and 11 as image suffix, and
                // element 26 holds the price rows.
                JSONArray jplati = new JSONArray(JsonPlatillos);
                for (int t = 0; t < jplati.length(); t++) {
                    final JSONArray tempr = new JSONArray(jplati.get(t).toString());
                    if(tempr.get(2).toString().equals(""+uuidSeleccionPlatillo)) {
                        LayoutInflater inflater3 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                        View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_platillo, null);
                        TextView txv211 = (TextView) view5.findViewById(R.id.titleplatilloitem);
                        txv211.setText("" + (tempr.get(9).toString()));
                        try {
                            // The price is element 2 of the first price row, shown in Mexican peso
                            // format; for example 125.5 shows as "$125.50". If any step of this
                            // chain fails, the price view keeps its layout text and the row is
                            // still added.
                            JSONArray tempint2 = new JSONArray(tempr.get(26).toString());
                            try{
                                double amount = Double.parseDouble(new JSONArray(tempint2.get(0).toString()).get(2).toString());
                                NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));
                                try {
                                    String formattedAmount = currencyFormat.format(amount);
                                    try {
                                        TextView view1 = (TextView) view5.findViewById(R.id.textView149);
                                        view1.setText(formattedAmount);
                                    }catch (Exception er5){

                                    }
                                }catch (Exception er4){

                                }
                            }catch (Exception er3){

                            }
                        }catch (Exception err){

                        }
                        Log.e("acaros",tempr.get(26).toString());

                        ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView8);

                        if(((Session) this.getApplicationContext()).getActivarImagenes().equals("Si")){
                            Picasso.get().load(getResources().getString(R.string.urlserver)+"/restaurante1/imagenesCategorias/Categoria-"+tempr.get(11).toString()).error(R.drawable.sinimagen).into(imgtr);
                            imgtr.setVisibility(View.VISIBLE);
                        }else{
                            imgtr.setVisibility(View.GONE);
                        }
                        tempr.get(1).toString();
                        view5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The full dish row goes to the next screen as JSON text, together
                                // with the client values read in onCreate.
                                Intent ihd = new Intent(SeleccionPlatilloNuevo.this,PlatilloSeleccionado.class);
                                ihd.putExtra("tempr",tempr.toString());
                                ihd.putExtra("MezcladorPlatillo",MezcladorPlatillo);
                                ihd.putExtra("Cliente",Cliente);
                                ihd.putExtra("Clientestr",Clientestr);
                                // When that screen closes, onResume runs again and its toast shows
                                // the updated count.
                                startActivityForResult(ihd,1);


                            }
                        });

                        rte.addView(view5);
                    }
                }


            } catch (Exception e4) {
                Log.e("gusanito", e4.toString());
            }

        }
        @Override
        public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
            // Back walks up the folder path. With [A, B] it removes B and redraws A; with [A] it
            // removes A and redraws the root. With an empty path it returns the selections without
            // asking, unlike the home button.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if(idcarpetas.size() == 0) {

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("JsonPlatillos", ((Session) this.getApplicationContext()).getPlatillosseleccionados().toString());
                    returnIntent.putExtra("Clientestr",Clientestr);

                    setResult(-1, returnIntent);

                    finish();
                }else{
                    idcarpetas.remove(idcarpetas.size()-1);
                    if(idcarpetas.size()>0){
                        MostrarMenus(idcarpetas.get(idcarpetas.size()-1));
                    }else{
                        MostrarMenus(UUIDSeleccionPlatillo);
                    }
                }
                return false;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        /**
         * Empty, so reaching it does nothing; the back key is handled in onKeyDown.
         */
        @Override
        public void onBackPressed() {

        }
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

                // At the root, home asks before leaving only when dishes were selected. Confirm
                // returns them with result -1. Cancel clears the Session array and closes without
                // setting a result, so the caller gets RESULT_CANCELED. Inside a folder, home pops
                // one level exactly like the back key.
                if (item.getItemId() == android.R.id.home) {
                    if(idcarpetas.size() == 0) {
                        if(((Session) this.getApplicationContext()).getPlatillosseleccionados().length()>0){

                            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("¿Desea guardar los platillos?")
                                    .setContentText("Se cerrará el menú")
                                    .setConfirmText("Aceptar")
                                    .setCancelText("Cancelar")
                                    .setConfirmClickListener(sDialog -> {
                                        sDialog.dismissWithAnimation();

                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("JsonPlatillos", ((Session) this.getApplicationContext()).getPlatillosseleccionados().toString());
                                        returnIntent.putExtra("Clientestr",Clientestr);
                                        setResult(-1, returnIntent);

                                        finish();
                                    })
                                    .setCancelClickListener(sDialog -> {
                                        sDialog.dismissWithAnimation();
                                        ((Session) this.getApplicationContext()).setPlatillosseleccionados(new JSONArray());
                                        finish();
                                    })
                                    .show();


                        }else{
                            finish();
                        }

                    }else{
                        idcarpetas.remove(idcarpetas.size()-1);
                        if(idcarpetas.size()>0){
                            MostrarMenus(idcarpetas.get(idcarpetas.size()-1));
                        }else{
                            MostrarMenus(UUIDSeleccionPlatillo);
                        }
                    }
                } else if (item.getItemId() == R.id.action_check) {

                    // The check action returns the selections at any folder depth, without a
                    // prompt.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("JsonPlatillos", ((Session) this.getApplicationContext()).getPlatillosseleccionados().toString());
                    returnIntent.putExtra("Clientestr",Clientestr);
                    setResult(-1, returnIntent);

                    finish();
                }else {
                    return super.onOptionsItemSelected(item);
                }


            // Both handled items report the event as consumed.
            return true;
        }
        @Override
        protected void onResume() {
            // Shows the current number of selected dishes each time the screen comes to the front,
            // including after PlatilloSeleccionado closes.
            Toast.makeText(this,"registros::"+ ((Session) this.getApplicationContext()).getPlatillosseleccionados().length(), Toast.LENGTH_SHORT).show();
            super.onResume();
        }
    }
