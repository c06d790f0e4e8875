/*
 * Lets a waiter browse a tree of menu folders and dishes for a fast-food order, and hands the
 * chosen dishes back to the calling screen. onCreate clears the selection held in the Session and
 * draws the root level. MostrarMenus redraws a two-column grid for one parent id, taking folders
 * from one JSON string and dishes from another. Tapping a folder draws that level and pushes its
 * id onto idcarpetas; the back key and the home button pop that stack to climb back up. Tapping a
 * dish opens PlatilloSeleccionado, and the close paths return the Session's selection as a JSON
 * string.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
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

public class SeleccionPlatilloComidaRapida extends AppCompatActivity {
    String UUIDMesero;
    String Idusuario;
    String JsonPlatillos = "";
    String JsonMenus = "";
    String UUIDCategoriaMadre = "";
    int pantalla = 0;
    String registroseleccionado = "";
    String Cliente = "";
    String Clientestr = "";
    JSONArray complementos = new JSONArray();
    /**
     * Parent id of the top level. Rows whose index 2 equals this value are drawn at start, and
     * again once idcarpetas is empty.
     */
    String UUIDSeleccionPlatillo = "Madre";
    /**
     * Passed unchanged to PlatilloSeleccionado with every dish tap; nothing in this class changes
     * it.
     */
    String MezcladorPlatillo = "Seleccione Mezclador";
    /**
     * Stack of opened folder ids, with the last entry being the level on screen; an empty list
     * means the root level is shown.
     */
    ArrayList<String> idcarpetas = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seccionplatillo);
        UUIDMesero = ((Session) getApplicationContext()).getUUIDEmpleado();
        Idusuario = ((Session) getApplicationContext()).getIDusuario();
        registroseleccionado = "";
        complementos = new JSONArray();
        ((Session) getApplicationContext()).setPlatillosseleccionados(new JSONArray());

        JsonMenus = getIntent().getStringExtra("JsonMenus");
        JsonPlatillos = getIntent().getStringExtra("JsonPlatillos");
        // The int extra is turned into text, so a missing extra gives the string "-1".
        Cliente = getIntent().getIntExtra("Cliente", -1) + "";
        Clientestr = getIntent().getStringExtra("Clientestr");

        // MostrarMenus parses both JSON strings, so they must be read from the intent before this
        // call.
        MostrarMenus(UUIDSeleccionPlatillo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menucheck, menu);
        return true;
    }

    /**
     * Rebuilds the grid for one parent id. Each element of JsonMenus and JsonPlatillos is itself a
     * JSON array, and a row is drawn when its index 2 equals uuidSeleccionPlatillo. Tiles are
     * placed in pairs: when color is 0 the tile opens a new registrodividido row in slot valor1,
     * and when it is 1 the tile fills valor2 of the row held in vistanueva. The flag is shared by
     * both loops, so a dish can sit beside the last folder.
     */
    private void MostrarMenus(String uuidSeleccionPlatillo) {
        ViewGroup viewParent = (ViewGroup) findViewById(R.id.Contenedorseleccionplatillo);
        // Old tiles are removed first so that each call shows only one level.
        viewParent.removeAllViews();
        int color = 0;
        int numeroregistrovisto = 0;
        JSONArray jsonmenu = new JSONArray();
        View vistanueva = null;

        try {
            // Shows the menu grid and hides the two other panels of the shared layout.
            ViewGroup v = (ViewGroup) findViewById(R.id.menuplatillo);
            v.setVisibility(View.VISIBLE);
            v = (ViewGroup) findViewById(R.id.contentplatillo);
            v.setVisibility(View.GONE);

            v = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
            v.setVisibility(View.GONE);

            int registros = 0;

            jsonmenu = new JSONArray(JsonMenus);
            for (int i = 0; i < jsonmenu.length(); i++) {
                // Folder rows use index 1 as their own id, index 6 as the title, index 8 for the
                // image name and index 11 for an optional tint colour.
                JSONArray tempr = new JSONArray(jsonmenu.get(i).toString());
                Log.e("gusanito", tempr.get(2).toString() + " :: " + uuidSeleccionPlatillo);
                if (tempr.get(2).toString().equals("" + uuidSeleccionPlatillo)) {
                    numeroregistrovisto++;
                    registros++;

                    LayoutInflater inflater = (LayoutInflater) this
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    final View addView2 = inflater.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_item,
                            null);

                    View vconlinea = (View) addView2.findViewById(R.id.vistanombreplatilloocarpeta);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    vconlinea.setLayoutParams(params);

                    TextView ctitulo = (TextView) addView2.findViewById(R.id.titleplatilloitem);
                    ctitulo.setText("" + tempr.get(6).toString());

                    View vc = (View) addView2.findViewById(R.id.vistaredonda);
                    ImageView imgtr = addView2.findViewById(R.id.imageView8);

                    Log.e("chinche", ((Session) getApplicationContext()).getActivarImagenes());
                    // Images load only when the Session flag is exactly "Si". The URL is the
                    // server string resource plus the category path and the row's image name, and
                    // a failed load shows the sinimagen drawable.
                    if (((Session) getApplicationContext()).getActivarImagenes().equals("Si")) {
                        Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(8).toString()).error(R.drawable.sinimagen).into(imgtr);

                        imgtr.setVisibility(View.VISIBLE);
                    } else {
                        imgtr.setVisibility(View.GONE);
                    }

                    final String tempmadre = tempr.get(1).toString();

                    try {
                        // An empty colour keeps the layout's tint. Color.parseColor throws on text
                        // it cannot read, and that exception is swallowed, so the tint is kept in
                        // that case too.
                        if (!tempr.get(11).toString().equals("")) {
                            ColorStateList co = ColorStateList.valueOf(Color.parseColor(tempr.get(11).toString()));
                            vc.setBackgroundTintList(co);
                        }
                    } catch (Exception exception) {
                    }

                    addView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("gusanito", tempmadre);

                            // The scroll reset keeps the new level from opening at the old offset.
                            // The grid is redrawn before the id is pushed, so the stack top always
                            // matches the level on screen.
                            ScrollView sv_login =  findViewById(R.id.scrollmenuplatillo);
                            sv_login.scrollTo(0, 0);

                            MostrarMenus(tempmadre);
                            idcarpetas.add(tempmadre);
                        }
                    });

                    // With three folders, tile 1 opens row A (color 0 to 1), tile 2 fills A's
                    // valor2 (1 to 0), and tile 3 opens row B, leaving B's valor2 empty.
                    if (color == 0) {
                        LayoutInflater inflater2 = (LayoutInflater) SeleccionPlatilloComidaRapida.this
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        vistanueva = inflater2.inflate(R.layout.registrodividido,
                                null);
                        ((ViewGroup) vistanueva.findViewById(R.id.valor1)).addView(addView2);

                        viewParent.addView(vistanueva);
                        color = 1;
                    } else {
                        try {
                            ((ViewGroup) vistanueva.findViewById(R.id.valor2)).addView(addView2);
                        } catch (Exception exception) {
                        }

                        color = 0;
                    }
                }
            }

            // Dish rows are read the same way: index 9 is the title, 11 the image name, 26 a JSON
            // array of price entries and 27 the tint colour.
            jsonmenu = new JSONArray(JsonPlatillos);

            Log.e("numeroregistrovisto", "numeroregistrovisto::" + numeroregistrovisto);
            for (int i = 0; i < jsonmenu.length(); i++) {
                final JSONArray tempr = new JSONArray(jsonmenu.get(i).toString());
                Log.e("color", "" + tempr.length());
                Log.e("color", "" + tempr.toString());

                if (tempr.get(2).toString().equals("" + uuidSeleccionPlatillo)) {
                    numeroregistrovisto++;

                    Log.e("numeroregistrovisto", "numeroregistrovisto::" + numeroregistrovisto + "==" + tempr.get(2).toString());

                    LayoutInflater inflater = (LayoutInflater) this
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    final View addView2 = inflater.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_comida_rapida,
                            null);

                    View vconlinea = (View) addView2.findViewById(R.id.vistanombreplatilloocarpeta);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    vconlinea.setLayoutParams(params);

                    TextView ctitulo = (TextView) addView2.findViewById(R.id.titleplatilloitem);
                    ctitulo.setText("" + tempr.get(9).toString());

                    View vc = (View) addView2.findViewById(R.id.vistaredonda);
                    try {
                        Log.e("color", "" + tempr.get(27).toString());
                        if (!tempr.get(27).toString().equals("")) {
                            ColorStateList co = ColorStateList.valueOf(Color.parseColor(tempr.get(27).toString()));
                            vc.setBackgroundTintList(co);
                        }
                    } catch (Exception exception) {
                    }

                    try {
                        // The price is index 2 of the first entry in index 26, formatted as es-MX
                        // currency; for example 45.5 shows as $45.50. Any parse failure leaves the
                        // price text as the layout defines it.
                        JSONArray tempintentificador = new JSONArray(tempr.get(26).toString());
                        JSONArray itemtem = new JSONArray(tempintentificador.get(0).toString());

                        double precio = Double.parseDouble(itemtem.get(2).toString());

                        NumberFormat formatoImporte = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));
                        String precioFormateado = formatoImporte.format(precio);

                        TextView cprecio = (TextView) addView2.findViewById(R.id.textView149);
                        cprecio.setText(precioFormateado);

                    } catch (Exception e) {
                    }

                    // An exception in this block returns from the whole method, so dish rows after
                    // this one are not drawn.
                    try {
                        Log.e("acaros",tempr.get(26).toString());
                        ImageView imgtr = addView2.findViewById(R.id.imageView8);
                        if (((Session) getApplicationContext()).getActivarImagenes().equals("Si")) {
                            Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(11).toString()).error(R.drawable.sinimagen).into(imgtr);
                            imgtr.setVisibility(View.VISIBLE);
                        } else {
                            imgtr.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.e("gusanito", e.toString());
                        return;
                    }
                    tempr.get(1).toString();

                    try {
                        // tempr is final and captured, so each tile sends its own full row as the
                        // tempr extra, together with the client values, and starts the dish screen
                        // with request code 1.
                        addView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent ihd = new Intent(SeleccionPlatilloComidaRapida.this, PlatilloSeleccionado.class);
                                ihd.putExtra("tempr", tempr.toString());
                                ihd.putExtra("MezcladorPlatillo", MezcladorPlatillo);
                                ihd.putExtra("Cliente", Cliente);
                                ihd.putExtra("Clientestr", Clientestr);
                                startActivityForResult(ihd, 1);
                            }
                        });

                        if (color == 0) {
                            LayoutInflater inflater2 = (LayoutInflater) SeleccionPlatilloComidaRapida.this
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            vistanueva = inflater2.inflate(R.layout.registrodividido,
                                    null);
                            ((ViewGroup) vistanueva.findViewById(R.id.valor1)).addView(addView2);

                            viewParent.addView(vistanueva);
                            color = 1;
                        } else {
                            try {
                                ((ViewGroup) vistanueva.findViewById(R.id.valor2)).addView(addView2);
                            } catch (Exception exception) {
                            }

                            color = 0;
                        }
                    } catch (Exception e) {
                        Log.e("gusanito", e.toString());
                        return;
                    }
                }
            }

            Log.e("numeroregistrovisto", "numeroregistrovisto::" + numeroregistrovisto);
            // An odd total means the last row has only valor1 filled, so its valor2 is hidden.
            // With zero tiles the count is even, so the null vistanueva is never touched.
            if ((numeroregistrovisto % 2) != 0) {
                ViewGroup vcont = (ViewGroup) vistanueva.findViewById(R.id.valor2);
                vcont.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any parse error is logged, and the grid keeps whatever tiles were already added.
            Log.e("gusanito", e.toString());
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // At the root the back key closes the screen and sets RESULT_OK with the Session's
            // selection, even when it is empty. No confirmation is asked.
            if (idcarpetas.size() == 0) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("JsonPlatillos", ((Session) getApplicationContext()).getPlatillosseleccionados().toString());
                returnIntent.putExtra("Clientestr", Clientestr);
                setResult(RESULT_OK, returnIntent);

                finish();
            } else {
                // Pops the current level, then redraws the new top of the stack, or the root when
                // the stack becomes empty.
                idcarpetas.remove(idcarpetas.size() - 1);
                if (idcarpetas.size() > 0) {
                    MostrarMenus(idcarpetas.get(idcarpetas.size() - 1));
                } else {
                    MostrarMenus(UUIDSeleccionPlatillo);
                }
            }

            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Left empty so the default back handling does not close the screen; back navigation is done
     * in onKeyDown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow climbs levels like the back key. At the root, it asks before returning
        // only when the selection is not empty; with nothing selected it just finishes.
        if (item.getItemId() == android.R.id.home) {
            if (idcarpetas.size() == 0) {
                if (((Session) getApplicationContext()).getPlatillosseleccionados().length() > 0) {
                    new SweetAlertDialog(SeleccionPlatilloComidaRapida.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("¿Desea guardar los platillos?")
                            .setContentText("Se cerrará el menú")
                            .setConfirmText("Aceptar")
                            .setCancelText("Cancelar")
                            .setConfirmClickListener(sDialog -> {
                                sDialog.dismissWithAnimation();

                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("JsonPlatillos", ((Session) getApplicationContext()).getPlatillosseleccionados().toString());
                                returnIntent.putExtra("Clientestr", Clientestr);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            })
                            .setCancelClickListener(sDialog -> {
                                // Cancel discards the shared selection and finishes without
                                // setting a result.
                                sDialog.dismissWithAnimation();
                                ((Session) getApplicationContext()).setPlatillosseleccionados(new JSONArray());
                                finish();
                            })
                            .show();
                } else {
                    finish();
                }
            } else {
                idcarpetas.remove(idcarpetas.size() - 1);
                if (idcarpetas.size() > 0) {
                    MostrarMenus(idcarpetas.get(idcarpetas.size() - 1));
                } else {
                    MostrarMenus(UUIDSeleccionPlatillo);
                }
            }

            return true;
        } else {
            int id = item.getItemId();
            // The check action returns the selection straight away, at any folder depth, without a
            // dialog.
            if (id == R.id.action_check) {

                Intent returnIntent = new Intent();
                returnIntent.putExtra("JsonPlatillos", ((Session) getApplicationContext()).getPlatillosseleccionados().toString());
                returnIntent.putExtra("Clientestr", Clientestr);
                setResult(RESULT_OK, returnIntent);
                finish();

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Shows the current count of selected dishes each time the screen comes to the front,
        // including when PlatilloSeleccionado closes.
        Toast.makeText(this, "registros::" + ((Session) getApplicationContext()).getPlatillosseleccionados().length(), Toast.LENGTH_SHORT).show();
        super.onResume();
    }
}
