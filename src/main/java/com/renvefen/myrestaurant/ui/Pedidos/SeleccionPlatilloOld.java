/*
 * Runs an Android screen where staff pick one dish for an order and hand it back to the calling
 * screen as an activity result. onCreate reads category and dish JSON strings from the launching
 * Intent and builds one tile per top-level category. Nested click listeners then move through four
 * panels by toggling visibility: category grid, subcategory grid, dish list and single-dish
 * detail. Opening a dish stores its raw record in registroseleccionado and rebuilds complementos,
 * a slot-per-complement array that checkbox taps fill or clear. A drink button or the add button
 * then packs the selection, quantity, instructions and client values into a result Intent and
 * finishes; pantalla tells the back key and home button whether to return to the grid instead.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.transformacion.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;

/**
 * Holds the screen's state in fields shared by the anonymous listeners created in onCreate; most
 * listeners look their views up again by id each time they run rather than keeping references.
 */
public class SeleccionPlatilloOld extends AppCompatActivity {

    /**
     * Raw JSON text from the Intent: an array whose items are themselves arrays, each read by
     * position: index 2 is compared with a category's index 1, 9 is the name, 11 the image suffix,
     * 12 the type, 15 and 17 the drink flags and 23 the complement list.
     */
    String JsonPlatillos = "";
    /**
     * Raw JSON text of the top-level categories; each item is an array read by position: 1 is the
     * key dishes are matched on, 6 the title, 8 the image suffix and 11 a nested array of
     * subcategories in the same layout.
     */
    String JsonMenus = "";
    /**
     * Filled from the Session application object in onCreate, together with Idusuario.
     */
    String UUIDMesero;
    /**
     * Key of the category whose dishes are listed when a category without subcategories is tapped;
     * set from that category's index 1 just before JsonPlatillos is filtered.
     */
    String UUIDCategoriaMadre = "";
    String Idusuario;
    /**
     * The int extra "Cliente" kept as text, so a missing extra becomes "-1"; it and Clientestr are
     * copied unchanged into every result Intent.
     */
    String Cliente = "";
    String Clientestr = "";

    /**
     * 0 while the category grid is the base screen, 1 after a category without subcategories
     * opened its dish list; only that path sets it to 1, and the back key and home button put it
     * back to 0 when they return to the grid.
     */
    int pantalla = 0;

    /**
     * Full JSON text of the dish last opened in the detail panel, sent back as the "platillo"
     * extra; empty until a dish that has an index 23 entry is opened.
     */
    String registroseleccionado = "";

    /**
     * One slot per complement of the open dish, in list order: an empty string when unchecked, or
     * the complement's own array when checked. It is replaced with a fresh array whenever a dish
     * is opened.
     */
    JSONArray complementos = new JSONArray();

    String tiempo = "";

    /**
     * Builds the screen in one pass: reads session and Intent values, shows only the category
     * grid, fills it from JsonMenus, then wires the add button. Every deeper screen is built later
     * inside click listeners, so only the category tiles exist until the user taps one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout holds all four panels at once; navigation only flips their visibility, so
        // every later findViewById with these ids finds the same view instances.
        setContentView(R.layout.seccionplatillo);

        // The application context must be the Session class, otherwise this cast throws and the
        // activity fails to start.
        UUIDMesero = ((Session) getApplicationContext()).getUUIDEmpleado();
        Idusuario = ((Session) getApplicationContext()).getIDusuario();


        // Start with no dish selected and an empty complement list; the add button sends whatever
        // these hold, so with no dish opened it returns an empty platillo.
        registroseleccionado = "";
        complementos = new JSONArray();

        JsonMenus = getIntent().getStringExtra("JsonMenus");
        JsonPlatillos = getIntent().getStringExtra("JsonPlatillos");
        // getIntExtra returns -1 when the extra is absent; concatenating with an empty string
        // turns the number into text, so 3 becomes "3".
        Cliente = getIntent().getIntExtra("Cliente",-1)+"";
        Clientestr = getIntent().getStringExtra("Clientestr");


        Log.e("Golondrina","Cliente::"+Cliente);

        Log.e("peresoso",""+JsonPlatillos);

        // Closes without calling setResult, so the caller receives RESULT_CANCELED and no dish
        // data.
        Button BotonCerrar = (Button) findViewById(R.id.botoncerraralertasempleados);
        BotonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Target container for the category tiles built in the loop below.
        ViewGroup rte = (ViewGroup) findViewById(R.id.Contenedorseleccionplatillo);

        // One try covers the whole grid build: the first parsing or index failure ends it
        // silently, keeping tiles already added, and execution continues with the add-button setup
        // after the catch.
        try {

            // Initial state: category grid visible, dish list, single-dish panel and subcategory
            // grid hidden. These calls run before JsonMenus is parsed, so this state holds even
            // when parsing fails.
            ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
            tempvista.setVisibility(View.VISIBLE);

            ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
            tempvista2.setVisibility(View.GONE);

            ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
            tempvista3.setVisibility(View.GONE);

            ViewGroup tempvista4 = (ViewGroup) findViewById(R.id.contenedorsubmenuitem);
            tempvista4.setVisibility(View.GONE);


            JSONArray tuil = new JSONArray(JsonMenus);
            for (int o = 0; o < tuil.length(); o++) {

                // Each category entry is turned back into text and parsed as its own JSONArray, so
                // entries must themselves be arrays; an object or a plain value throws and stops
                // the loop.
                JSONArray tempr = new JSONArray(tuil.get(o).toString());

                LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflated with no parent, so the item root's layout attributes are not applied;
                // addView later gives it the container's default layout params.
                View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_item, null);

                TextView txv211 = (TextView) view5.findViewById(R.id.titleplatilloitem);

                // Index 6 of the category array is shown as its title.
                txv211.setText("" + tempr.get(6).toString());

                ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView8);

                // The image address is the urlserver string resource, then a fixed path, then the
                // entry's index 8 value, so an index 8 value of a.png requests a path ending in
                // Categoria-a.png; Picasso loads it asynchronously and shows the sinimagen
                // drawable if the load fails.
                Picasso.get()
                        .load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(8).toString())
                        .error(R.drawable.sinimagen)
                        .into(imgtr);

                // Both keys are read now, while the tile is built, and captured for the listener;
                // a category missing index 11 throws here and ends the whole grid build, while a
                // malformed subcategory string only fails when the tile is tapped.
                final String tempmadre = tempr.get(1).toString();

                final String tempsubmadre = tempr.get(11).toString();

                // Tapping a category either opens its subcategory grid or, when the subcategory
                // array is empty, lists its dishes directly. Any failure inside is swallowed, and
                // the panels keep whatever visibility was set before the failure.
                view5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {




                        try {
                            // Index 11 holds the subcategory list as JSON text; it is parsed again
                            // on every tap of this tile.
                            JSONArray temprsubma = new JSONArray(tempsubmadre);
                            Log.e("Vaquero", "temprsubma:" + temprsubma.toString());

                            // a category with subcategories shows them first; otherwise its dishes are listed directly
                            if (temprsubma.length() > 0) {


                                // Only the subcategory container is left visible; pantalla is not
                                // changed on this path.
                                ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
                                tempvista.setVisibility(View.GONE);

                                ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                                tempvista2.setVisibility(View.GONE);

                                ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                                tempvista3.setVisibility(View.GONE);


                                final ViewGroup tempvista4 = (ViewGroup) findViewById(R.id.contenedorsubmenuitem);
                                tempvista4.setVisibility(View.VISIBLE);


                                final ViewGroup submenutempvista4 = (ViewGroup) findViewById(R.id.contenedorsubmenuitemsub);
                                // Clears tiles from a previous category tap so repeated taps do
                                // not stack duplicate subcategories.
                                submenutempvista4.removeAllViews();


                                for (int o = 0; o < temprsubma.length(); o++) {

                                    // Subcategory entries use the same positions as top-level
                                    // categories: 6 for the title, 8 for the image suffix and 1
                                    // for the key that dishes are matched on.
                                    JSONArray tempr = new JSONArray(temprsubma.get(o).toString());

                                    Log.e("Vaquero", "peresoso:" + tempr.get(6).toString());

                                    LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                    View view6 = inflater3.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_item, null);


                                    TextView txv211 = (TextView) view6.findViewById(R.id.titleplatilloitem);

                                    txv211.setText("" + tempr.get(6).toString());

                                    ImageView imgtr = (ImageView) view6.findViewById(R.id.imageView8);

                                    Picasso.get()
                                            .load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(8).toString())
                                            .error(R.drawable.sinimagen)
                                            .into(imgtr);


                                    final View kilfai2 = view6;


                                    // Captured for the subcategory tile's listener; dishes whose
                                    // index 2 equals this text are listed when it is tapped.
                                    final String tempmadre1 = tempr.get(1).toString();


                                    // Tapping a subcategory hides the subcategory grid, shows the
                                    // dish list and refills it from JsonPlatillos filtered by
                                    // tempmadre1. This path does not set pantalla, so while it is
                                    // 0 the back key finishes the activity instead of returning to
                                    // a grid.
                                    kilfai2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Log.e("Vaquero", "" + tempmadre1);


                                            ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
                                            tempvista.setVisibility(View.GONE);

                                            ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                                            tempvista2.setVisibility(View.VISIBLE);

                                            ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                                            tempvista3.setVisibility(View.GONE);

                                            ViewGroup tempvista4 = (ViewGroup) findViewById(R.id.contenedorsubmenuitem);
                                            tempvista4.setVisibility(View.GONE);


                                            ViewGroup rteq = (ViewGroup) findViewById(R.id.contenedorItemdetalleplatillo);

                                            // Cleared before refilling so only this subcategory's
                                            // dishes appear.
                                            rteq.removeAllViews();


                                            try {

                                                // The dish list is parsed again from the Intent text
                                                // on every tap; nothing parsed earlier is cached.
                                                JSONArray tuil = new JSONArray(JsonPlatillos);


                                                for (int o = 0; o < tuil.length(); o++) {

                                                    JSONArray tempr = new JSONArray(tuil.get(o).toString());


                                                    // JSONArray.get returns the stored object, and
                                                    // equals against the captured String only matches
                                                    // when index 2 holds a JSON string with exactly the
                                                    // same text; a numeric value never matches.
                                                    if (tempr.get(2).equals(tempmadre1)) {


                                                        LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                                        View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_item, null);

                                                        TextView txv211 = (TextView) view5.findViewById(R.id.titleplatilloitem);

                                                        // Dish tiles reuse the category item layout: index 9
                                                        // as the name and index 11 as the image suffix under
                                                        // the same image path as categories.
                                                        txv211.setText("" + tempr.get(9).toString());

                                                        ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView8);

                                                        Picasso.get()
                                                                .load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(11).toString())
                                                                .error(R.drawable.sinimagen)
                                                                .into(imgtr);


                                                        // The whole dish array is captured as text and
                                                        // parsed again on tap; this same text becomes
                                                        // registroseleccionado and the "platillo" result
                                                        // extra.
                                                        final String tempplatillo = tempr.toString();

                                                        // Opening a dish shows the single-dish panel and
                                                        // rebinds every control in it for this dish: time
                                                        // section, drink buttons, quantity steppers, title,
                                                        // image and complement checkboxes.
                                                        view5.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                try {


                                                                    JSONArray Jtempplatillo = new JSONArray(tempplatillo);


                                                                    // fails early when the dish has no complement list
                                                                    Jtempplatillo.get(23).toString();


                                                                    // Reached only when index 23 exists, so tapping a
                                                                    // dish without it changes neither the selection nor
                                                                    // the visible panel.
                                                                    registroseleccionado = tempplatillo;
                                                                    Log.e("golondrina", "Platillo:" + tempplatillo);

                                                                    ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
                                                                    tempvista.setVisibility(View.GONE);

                                                                    ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                                                                    tempvista2.setVisibility(View.GONE);

                                                                    // The detail panel becomes the only visible panel.
                                                                    ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                                                                    tempvista3.setVisibility(View.VISIBLE);


                                                                    // The time section appears only when index 12 is
                                                                    // exactly "Alimento" and the session's Tiempo
                                                                    // setting is "Si"; the add button applies the same
                                                                    // test when deciding whether to ask for a time.
                                                                    if (Jtempplatillo.get(12).toString().equals("Alimento") && ((Session) getApplicationContext()).getTiempo().equals("Si")) {

                                                                        ViewGroup vistatiempo = (ViewGroup) findViewById(R.id.contenttiempo);
                                                                        vistatiempo.setVisibility(View.VISIBLE);

                                                                    } else {

                                                                        ViewGroup vistatiempo = (ViewGroup) findViewById(R.id.contenttiempo);
                                                                        vistatiempo.setVisibility(View.GONE);

                                                                    }


                                                                    // valor becomes 1 when a drink flag is Activo and
                                                                    // then selects the drink quantity panel over the
                                                                    // simple one.
                                                                    int valor = 0;


                                                                    // Both drink buttons are hidden first because the
                                                                    // panel is shared between dishes; otherwise a button
                                                                    // shown for an earlier drink would stay visible for
                                                                    // this dish.
                                                                    findViewById(R.id.contendorbotonbottella).setVisibility(View.GONE);
                                                                    findViewById(R.id.contendorbotoncopasd).setVisibility(View.GONE);

                                                                    // Index 15 equal to "Activo" enables the bottle
                                                                    // button. setOnClickListener replaces any listener
                                                                    // set when an earlier dish was opened, so only one
                                                                    // handler is active at a time.
                                                                    if (Jtempplatillo.get(15).toString().equals("Activo")) {
                                                                        valor = 1;
                                                                        ViewGroup vistab = (ViewGroup) findViewById(R.id.contendorbotonbottella);
                                                                        vistab.setVisibility(View.VISIBLE);


                                                                        ((ViewGroup) findViewById(R.id.contendorbotonbottella)).setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                // The result reads the quantity from the drink
                                                                                // quantity field, not the simple one, tags the order
                                                                                // as "Botella", sends an empty Tiempo and includes
                                                                                // the complements array with "" in unchecked slots.
                                                                                EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                                                                EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                                                                Intent returnIntent = new Intent();
                                                                                returnIntent.putExtra("platillo", registroseleccionado);
                                                                                returnIntent.putExtra("complementos", complementos.toString());
                                                                                returnIntent.putExtra("indicaciones", fgh.getText().toString());
                                                                                returnIntent.putExtra("cantidad", cantem.getText().toString());
                                                                                returnIntent.putExtra("tipobebida", "Botella");
                                                                                returnIntent.putExtra("Tiempo", "");
                                                                                returnIntent.putExtra("cliente", Cliente);
                                                                                returnIntent.putExtra("Clientestr", Clientestr);
                                                                                setResult(RESULT_OK, returnIntent);


                                                                                // Inputs are reset to empty instructions and a
                                                                                // quantity of 1 before the activity finishes with
                                                                                // RESULT_OK.
                                                                                fgh.setText("");
                                                                                cantem.setText("1");

                                                                                finish();


                                                                            }
                                                                        });

                                                                    }


                                                                    // Index 17 is checked independently of index 15 on
                                                                    // this path, so a dish with both flags Activo shows
                                                                    // both the bottle and the glass buttons.
                                                                    if (Jtempplatillo.get(17).toString().equals("Activo")) {
                                                                        valor = 1;

                                                                        Log.e("peresoso", "pere2:" + Jtempplatillo.get(17).toString());

                                                                        ViewGroup vistaco = (ViewGroup) findViewById(R.id.contendorbotoncopasd);
                                                                        vistaco.setVisibility(View.VISIBLE);

                                                                        Log.e("peresoso", "pere2-1:" + Jtempplatillo.get(17).toString());


                                                                        ((ViewGroup) findViewById(R.id.contendorbotoncopasd)).setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                // Same result as the bottle button except that
                                                                                // tipobebida is "Copa".
                                                                                EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                                                                EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                                                                Intent returnIntent = new Intent();
                                                                                returnIntent.putExtra("platillo", registroseleccionado);
                                                                                returnIntent.putExtra("complementos", complementos.toString());
                                                                                returnIntent.putExtra("indicaciones", fgh.getText().toString());
                                                                                returnIntent.putExtra("cantidad", cantem.getText().toString());
                                                                                returnIntent.putExtra("tipobebida", "Copa");
                                                                                returnIntent.putExtra("Tiempo", "");
                                                                                returnIntent.putExtra("cliente", Cliente);
                                                                                returnIntent.putExtra("Clientestr", Clientestr);
                                                                                setResult(RESULT_OK, returnIntent);


                                                                                fgh.setText("");
                                                                                cantem.setText("1");


                                                                                finish();


                                                                            }
                                                                        });


                                                                    }


                                                                    if (valor == 1) {
                                                                        ViewGroup vistaoBb = (ViewGroup) findViewById(R.id.contentagregarbotellasocopas);
                                                                        vistaoBb.setVisibility(View.VISIBLE);

                                                                        ViewGroup vistsalss = (ViewGroup) findViewById(R.id.contentagregarsimple);
                                                                        vistsalss.setVisibility(View.GONE);


                                                                        ((ImageView) findViewById(R.id.imagensubircantidadbotellas)).setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {

                                                                                try {
                                                                                    EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                                                                    Log.e("ardilla", "subir 1");
                                                                                    tsc.setText("" + (Integer.parseInt(tsc.getText().toString()) + 1));
                                                                                } catch (Exception rt) {
                                                                                    Log.e("ardilla", rt.toString());
                                                                                }


                                                                            }
                                                                        });

                                                                        ((ImageView) findViewById(R.id.imagenbajarcantidadbotellas)).setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                try {
                                                                                    EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                                                                    Log.e("ardilla", "bajar 1");
                                                                                    // Down never goes below 1: Math.max(1, n - 1) turns
                                                                                    // "3" into "2" and keeps "1" at "1".
                                                                                    tsc.setText("" + Math.max(1, Integer.parseInt(tsc.getText().toString()) - 1));
                                                                                } catch (Exception rt) {
                                                                                    Log.e("ardilla", rt.toString());
                                                                                }
                                                                            }
                                                                        });
                                                                    } else {
                                                                        // Dishes with no active drink flag get the simple
                                                                        // quantity panel instead; the drink stepper
                                                                        // listeners are left as set by any earlier dish.
                                                                        ViewGroup vistaoBb = (ViewGroup) findViewById(R.id.contentagregarbotellasocopas);
                                                                        vistaoBb.setVisibility(View.GONE);

                                                                        ViewGroup vistsalss = (ViewGroup) findViewById(R.id.contentagregarsimple);
                                                                        vistsalss.setVisibility(View.VISIBLE);
                                                                    }


                                                                    ((ImageView) tempvista3.findViewById(R.id.imagensubircantidad)).setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {

                                                                            EditText tempsub = (EditText) findViewById(R.id.txtcantidadplatillo);
                                                                            try {
                                                                                tempsub.setText("" + (Integer.parseInt(tempsub.getText().toString()) + 1));
                                                                            } catch (Exception ts) {
                                                                            }
                                                                        }
                                                                    });

                                                                    ((ImageView) tempvista3.findViewById(R.id.imagenbajarcantidad)).setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {

                                                                            EditText tempsub = (EditText) findViewById(R.id.txtcantidadplatillo);
                                                                            try {
                                                                                tempsub.setText("" + Math.max(1, Integer.parseInt(tempsub.getText().toString()) - 1));
                                                                            } catch (Exception ts) {
                                                                            }
                                                                        }
                                                                    });


                                                                    ((TextView) tempvista3.findViewById(R.id.titleplatilloitem)).setText("" + Jtempplatillo.get(9).toString());

                                                                    ImageView uipl = (ImageView) tempvista3.findViewById(R.id.imageView8);

                                                                    Picasso.get()
                                                                            .load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + Jtempplatillo.get(11).toString())
                                                                            .error(R.drawable.sinimagen)
                                                                            .into(uipl);


                                                                    // The complement rows and the complementos array are
                                                                    // both reset so that slot y in the array lines up
                                                                    // with row y in gtp for the current dish; checks
                                                                    // made on an earlier dish are dropped.
                                                                    ViewGroup gtp = (ViewGroup) tempvista3.findViewById(R.id.contenedorcomplementosadicionales);
                                                                    gtp.removeAllViews();
                                                                    complementos = new JSONArray();


                                                                    // Index 23 holds the complement list as JSON text;
                                                                    // an empty list gives no rows and complementos stays
                                                                    // empty, so the result sends [].
                                                                    JSONArray tmpplatiloe = new JSONArray(Jtempplatillo.get(23).toString());

                                                                    Log.e("golondrina", "golondrina1:" + tmpplatiloe.toString());

                                                                    Log.e("golondrina", "golondrina1:" + tmpplatiloe.length());

                                                                    for (int y = 0; y < tmpplatiloe.length(); y++) {

                                                                        Log.e("golondrina", "golondrina2:");

                                                                        final JSONArray tempcomple = new JSONArray(tmpplatiloe.get(y).toString());


                                                                        // Gives every complement a slot holding "" from the
                                                                        // start, so unchecked ones appear as "" in the
                                                                        // result; with three complements and only the second
                                                                        // checked, complementos ends as "", then that
                                                                        // complement's array, then "".
                                                                        complementos.put("");


                                                                        LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                                                        View view5 = inflater3.inflate(R.layout.complementos_empleados_item, null);


                                                                        TextView txv211 = (TextView) view5.findViewById(R.id.nombremesalistaempleados);
                                                                        // Index 4 and index 5 of the complement are shown as
                                                                        // its two text lines, and index 6 below is its image
                                                                        // suffix.
                                                                        txv211.setText("" + tempcomple.get(4).toString());


                                                                        TextView txv212 = (TextView) view5.findViewById(R.id.textView34);
                                                                        txv212.setText("" + tempcomple.get(5).toString());


                                                                        ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView10);
                                                                        // Complement images pass through
                                                                        // RoundedCornersTransform before display, unlike the
                                                                        // category and dish images.
                                                                        Picasso.get()
                                                                                .load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempcomple.get(6).toString())
                                                                                .transform(new RoundedCornersTransform())
                                                                                .error(R.drawable.sinimagen)
                                                                                .into(imgtr);


                                                                        // Copy of the loop index captured by the checkbox
                                                                        // listener so each checkbox writes to its own slot.
                                                                        final int numeroregistro = y;

                                                                        final CheckBox checklom = (CheckBox) view5.findViewById(R.id.checkBox);

                                                                        // A CheckBox click listener runs after the checked
                                                                        // state has toggled, so isChecked gives the new
                                                                        // state: checked stores the complement's array in
                                                                        // the slot, unchecked puts "" back. Errors from put
                                                                        // are swallowed.
                                                                        checklom.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                if (checklom.isChecked()) {

                                                                                    try {


                                                                                        Log.e("capuchino", "checklom:" + numeroregistro + " tempcomple:" + String.valueOf(tempcomple));

                                                                                        complementos.put(numeroregistro, tempcomple);

                                                                                        Log.e("capuchino", "complementos::" + complementos.toString());


                                                                                    } catch (Exception e) {

                                                                                    }

                                                                                } else {
                                                                                    try {
                                                                                        complementos.put(numeroregistro, "");
                                                                                    } catch (Exception e) {
                                                                                    }
                                                                                }
                                                                            }
                                                                        });


                                                                        // Rows are added in list order, matching the slot
                                                                        // numbers in complementos.
                                                                        gtp.addView(view5);


                                                                    }


                                                                } catch (Exception e) {

                                                                }


                                                            }
                                                        });


                                                        // Only dishes whose index 2 matched are added to the
                                                        // list.
                                                        rteq.addView(view5);


                                                    }


                                                }
                                            } catch (Exception e) {


                                            }

                                        }
                                    });


                                    // The subcategory tile joins the subcategory grid.
                                    submenutempvista4.addView(view6);


                                }

                            } else {
                                // Direct path for a category with no subcategories: pantalla
                                // becomes 1 so back or home returns to the category grid, and
                                // UUIDCategoriaMadre holds the key the dishes are filtered by.
                                pantalla = 1;
                                UUIDCategoriaMadre = tempmadre;

                                ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
                                tempvista.setVisibility(View.GONE);

                                ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                                tempvista2.setVisibility(View.VISIBLE);

                                ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                                tempvista3.setVisibility(View.GONE);

                                ViewGroup tempvista4 = (ViewGroup) findViewById(R.id.contenedorsubmenuitem);
                                tempvista4.setVisibility(View.GONE);


                                ViewGroup rteq = (ViewGroup) findViewById(R.id.contenedorItemdetalleplatillo);

                                // The dish list is cleared and refilled on every tap, as in the
                                // subcategory path.
                                rteq.removeAllViews();

                                JSONArray tuil = new JSONArray(JsonPlatillos);
                                for (int o = 0; o < tuil.length(); o++) {

                                    JSONArray tempr = new JSONArray(tuil.get(o).toString());

                                    // Same string-equality match as the subcategory path, against
                                    // the field rather than a captured local.
                                    if (tempr.get(2).equals(UUIDCategoriaMadre)) {
                                        Log.e("peresoso", "" + tempr.toString());
                                        LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                        View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_item, null);

                                        TextView txv211 = (TextView) view5.findViewById(R.id.titleplatilloitem);

                                        txv211.setText("" + tempr.get(9).toString());

                                        ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView8);

                                        Picasso.get()
                                                .load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(11).toString())
                                                .error(R.drawable.sinimagen)
                                                .into(imgtr);


                                        final String tempplatillo = tempr.toString();

                                        // Opens a dish from the direct list. Apart from the points
                                        // noted below, this repeats the subcategory path's detail
                                        // setup; the two copies are independent, so a change made
                                        // in one is not seen by the other.
                                        view5.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                try {


                                                    JSONArray Jtempplatillo = new JSONArray(tempplatillo);


                                                    // fails early when the dish has no complement list
                                                    Jtempplatillo.get(23).toString();


                                                    // As in the subcategory path, only a dish with an
                                                    // index 23 entry becomes the selection.
                                                    registroseleccionado = tempplatillo;
                                                    Log.e("golondrina", "Platillo:" + tempplatillo);

                                                    ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
                                                    tempvista.setVisibility(View.GONE);

                                                    ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                                                    tempvista2.setVisibility(View.GONE);

                                                    ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                                                    tempvista3.setVisibility(View.VISIBLE);


                                                    // Same time-section rule as the subcategory path:
                                                    // type "Alimento" and session Tiempo "Si".
                                                    if (Jtempplatillo.get(12).toString().equals("Alimento") && ((Session) getApplicationContext()).getTiempo().equals("Si")) {

                                                        ViewGroup vistatiempo = (ViewGroup) findViewById(R.id.contenttiempo);
                                                        vistatiempo.setVisibility(View.VISIBLE);

                                                    } else {

                                                        ViewGroup vistatiempo = (ViewGroup) findViewById(R.id.contenttiempo);
                                                        vistatiempo.setVisibility(View.GONE);

                                                    }


                                                    Log.e("peresoso", "pere:" + Jtempplatillo.toString());

                                                    Log.e("peresoso", "pere:" + Jtempplatillo.get(15).toString());

                                                    int valor = 0;

                                                    // Drink buttons start hidden for every dish opened
                                                    // here too.
                                                    findViewById(R.id.contendorbotonbottella).setVisibility(View.GONE);
                                                    findViewById(R.id.contendorbotoncopasd).setVisibility(View.GONE);

                                                    // On this path the glass flag is checked only when
                                                    // the bottle flag is not Activo, so at most one
                                                    // drink button shows; a dish with both flags Activo
                                                    // shows only the bottle button.
                                                    if (Jtempplatillo.get(15).toString().equals("Activo")) {
                                                        valor = 1;
                                                        ViewGroup vistab = (ViewGroup) findViewById(R.id.contendorbotonbottella);
                                                        vistab.setVisibility(View.VISIBLE);


                                                        ((ViewGroup) findViewById(R.id.contendorbotonbottella)).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Bottle result, identical in content to the
                                                                // subcategory path's bottle button: drink quantity,
                                                                // "Botella", empty Tiempo.
                                                                EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                                                EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                                                Intent returnIntent = new Intent();
                                                                returnIntent.putExtra("platillo", registroseleccionado);
                                                                returnIntent.putExtra("complementos", complementos.toString());
                                                                returnIntent.putExtra("indicaciones", fgh.getText().toString());
                                                                returnIntent.putExtra("cantidad", cantem.getText().toString());
                                                                returnIntent.putExtra("tipobebida", "Botella");
                                                                returnIntent.putExtra("Tiempo", "");
                                                                returnIntent.putExtra("cliente", Cliente);
                                                                returnIntent.putExtra("Clientestr", Clientestr);
                                                                setResult(RESULT_OK, returnIntent);


                                                                fgh.setText("");
                                                                cantem.setText("1");
                                                                finish();
                                                            }
                                                        });

                                                    } else if (Jtempplatillo.get(17).toString().equals("Activo")) {
                                                        valor = 1;

                                                        ViewGroup vistaco = (ViewGroup) findViewById(R.id.contendorbotoncopasd);
                                                        vistaco.setVisibility(View.VISIBLE);


                                                        ((ViewGroup) findViewById(R.id.contendorbotoncopasd)).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Glass result; tipobebida is "Copa" and the
                                                                // quantity again comes from the drink quantity
                                                                // field.
                                                                EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                                                EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                                                Intent returnIntent = new Intent();
                                                                returnIntent.putExtra("platillo", registroseleccionado);
                                                                returnIntent.putExtra("complementos", complementos.toString());
                                                                returnIntent.putExtra("indicaciones", fgh.getText().toString());
                                                                returnIntent.putExtra("cantidad", cantem.getText().toString());
                                                                returnIntent.putExtra("tipobebida", "Copa");
                                                                returnIntent.putExtra("Tiempo", "");
                                                                returnIntent.putExtra("cliente", Cliente);
                                                                returnIntent.putExtra("Clientestr", Clientestr);
                                                                setResult(RESULT_OK, returnIntent);


                                                                fgh.setText("");
                                                                cantem.setText("1");
                                                                finish();
                                                            }
                                                        });


                                                    }


                                                    // Same panel choice as before: the drink quantity
                                                    // panel when a drink button is visible, otherwise
                                                    // the simple quantity panel.
                                                    if (valor == 1) {
                                                        ViewGroup vistaoBb = (ViewGroup) findViewById(R.id.contentagregarbotellasocopas);
                                                        vistaoBb.setVisibility(View.VISIBLE);

                                                        ViewGroup vistsalss = (ViewGroup) findViewById(R.id.contentagregarsimple);
                                                        vistsalss.setVisibility(View.GONE);


                                                        ((ImageView) findViewById(R.id.imagensubircantidadbotellas)).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                try {
                                                                    // Here the drink quantity field is found inside the
                                                                    // single-dish panel instead of the whole activity;
                                                                    // both lookups use the same id.
                                                                    EditText tsc = (EditText) tempvista3.findViewById(R.id.txtcantidadplatillobebidas);
                                                                    Log.e("ardilla", "subir 2");
                                                                    tsc.setText("" + (Integer.parseInt(tsc.getText().toString()) + 1));
                                                                } catch (Exception rt) {
                                                                    Log.e("ardilla", rt.toString());
                                                                }


                                                            }
                                                        });

                                                        ((ImageView) findViewById(R.id.imagenbajarcantidadbotellas)).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                try {
                                                                    EditText tsc = (EditText) tempvista3.findViewById(R.id.txtcantidadplatillobebidas);
                                                                    Log.e("ardilla", "bajar 2");
                                                                    tsc.setText("" + Math.max(1, Integer.parseInt(tsc.getText().toString()) - 1));
                                                                } catch (Exception rt) {
                                                                    Log.e("ardilla", rt.toString());
                                                                }
                                                            }
                                                        });


                                                    } else {

                                                        ViewGroup vistaoBb = (ViewGroup) findViewById(R.id.contentagregarbotellasocopas);
                                                        vistaoBb.setVisibility(View.GONE);


                                                        ViewGroup vistsalss = (ViewGroup) findViewById(R.id.contentagregarsimple);
                                                        vistsalss.setVisibility(View.VISIBLE);
                                                    }

                                                    ((ImageView) tempvista3.findViewById(R.id.imagensubircantidad)).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            // Simple quantity steppers: up adds one, down stops
                                                            // at 1, parse failures leave the text unchanged.
                                                            EditText tempsub = (EditText) findViewById(R.id.txtcantidadplatillo);
                                                            try {
                                                                tempsub.setText("" + (Integer.parseInt(tempsub.getText().toString()) + 1));
                                                            } catch (Exception ts) {
                                                            }
                                                        }
                                                    });

                                                    ((ImageView) tempvista3.findViewById(R.id.imagenbajarcantidad)).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            EditText tempsub = (EditText) findViewById(R.id.txtcantidadplatillo);
                                                            try {
                                                                tempsub.setText("" + Math.max(1, Integer.parseInt(tempsub.getText().toString()) - 1));
                                                            } catch (Exception ts) {
                                                            }


                                                        }
                                                    });


                                                    ((TextView) tempvista3.findViewById(R.id.titleplatilloitem)).setText("" + Jtempplatillo.get(9).toString());

                                                    ImageView uipl = (ImageView) tempvista3.findViewById(R.id.imageView8);

                                                    Picasso.get()
                                                            .load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + Jtempplatillo.get(11).toString())
                                                            .error(R.drawable.sinimagen)
                                                            .into(uipl);


                                                    // Complement rows and slots are rebuilt for this
                                                    // dish exactly as in the subcategory path.
                                                    ViewGroup gtp = (ViewGroup) tempvista3.findViewById(R.id.contenedorcomplementosadicionales);
                                                    gtp.removeAllViews();
                                                    complementos = new JSONArray();


                                                    JSONArray tmpplatiloe = new JSONArray(Jtempplatillo.get(23).toString());

                                                    Log.e("golondrina", "golondrina1:" + tmpplatiloe.toString());

                                                    Log.e("golondrina", "golondrina1:" + tmpplatiloe.length());

                                                    for (int y = 0; y < tmpplatiloe.length(); y++) {

                                                        Log.e("golondrina", "golondrina2:");

                                                        final JSONArray tempcomple = new JSONArray(tmpplatiloe.get(y).toString());


                                                        // Placeholder "" for complement y, replaced when its
                                                        // checkbox is checked.
                                                        complementos.put("");


                                                        LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                                        View view5 = inflater3.inflate(R.layout.complementos_empleados_item, null);


                                                        TextView txv211 = (TextView) view5.findViewById(R.id.nombremesalistaempleados);
                                                        txv211.setText("" + tempcomple.get(4).toString());


                                                        TextView txv212 = (TextView) view5.findViewById(R.id.textView34);
                                                        txv212.setText("" + tempcomple.get(5).toString());


                                                        ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView10);
                                                        Picasso.get()
                                                                .load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempcomple.get(6).toString())
                                                                .transform(new RoundedCornersTransform())
                                                                .error(R.drawable.sinimagen)
                                                                .into(imgtr);


                                                        final int numeroregistro = y;

                                                        final CheckBox checklom = (CheckBox) view5.findViewById(R.id.checkBox);

                                                        // Checked stores the complement array at slot y,
                                                        // unchecked restores "".
                                                        checklom.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (checklom.isChecked()) {

                                                                    try {


                                                                        Log.e("capuchino", "checklom:" + numeroregistro + " tempcomple:" + String.valueOf(tempcomple));

                                                                        complementos.put(numeroregistro, tempcomple);

                                                                        Log.e("capuchino", "complementos::" + complementos.toString());


                                                                    } catch (Exception e) {

                                                                    }

                                                                } else {
                                                                    try {
                                                                        complementos.put(numeroregistro, "");
                                                                    } catch (Exception e) {
                                                                    }
                                                                }
                                                            }
                                                        });


                                                        gtp.addView(view5);


                                                    }


                                                } catch (Exception e) {

                                                }


                                            }
                                        });


                                        // Only dishes whose index 2 equals UUIDCategoriaMadre are
                                        // listed.
                                        rteq.addView(view5);

                                    }

                                }// fin ciclos


                            }//fin busqueda de subactegorias


                        } catch (Exception e3) {

                        }


                    }
                });

                // The tile joins the category grid; a failure earlier in this iteration leaves
                // this tile out and ends the loop.
                rte.addView(view5);
            }


        } catch (Exception e2) {

        }


        // The add button reads the simple quantity field, unlike the drink buttons, which read the
        // drink quantity field.
        ViewGroup hy = (ViewGroup) findViewById(R.id.botonagregaralregistro);

        hy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("golondrina", "registroseleccionado:" + registroseleccionado);
                String tipoplatillo = "";
                // With no dish selected, registroseleccionado is "" and parsing throws; the catch
                // leaves tipoplatillo empty, so the request falls to the last branch and returns a
                // result whose platillo is empty.
                try {
                    JSONArray Jtempplatillo = new JSONArray(registroseleccionado);
                    tipoplatillo = Jtempplatillo.get(12).toString();


                } catch (Exception e4) {

                }


                // A time is asked for only for dishes of type "Alimento" when the session's Tiempo
                // setting is "Si", the same condition that shows the time section.
                if (((Session) getApplicationContext()).getTiempo().equals("Si") && tipoplatillo.equals("Alimento")) {


                    // This local shares its name with the field and hides it inside this listener.
                    String tiempo = "";

                    if (!tiempo.equals("")) {
                        EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                        EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillo);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("platillo", registroseleccionado);
                        returnIntent.putExtra("complementos", complementos.toString());
                        returnIntent.putExtra("indicaciones", fgh.getText().toString());
                        returnIntent.putExtra("cantidad", cantem.getText().toString());
                        returnIntent.putExtra("tipobebida", "");
                        returnIntent.putExtra("Tiempo", "");
                        returnIntent.putExtra("cliente", Cliente);
                        returnIntent.putExtra("Clientestr", Clientestr);
                        setResult(RESULT_OK, returnIntent);

                        fgh.setText("");
                        cantem.setText("1");
                        finish();


                    } else {

                        // In this branch no result is set and the activity stays open; the dialog
                        // has only a positive button, whose listener does nothing beyond the
                        // dialog's own dismissal.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatilloOld.this);
                        builder.setTitle("Ingresar Tiempo");

                        builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                            }
                        });


                        AlertDialog dialog = builder.create();

                        dialog.show();

                    }

                } else {

                    // All other dishes are returned at once: tipobebida and Tiempo are empty and
                    // the quantity comes from the simple quantity field.
                    EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                    EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillo);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("platillo", registroseleccionado);
                    returnIntent.putExtra("complementos", complementos.toString());
                    returnIntent.putExtra("indicaciones", fgh.getText().toString());
                    returnIntent.putExtra("cantidad", cantem.getText().toString());
                    returnIntent.putExtra("tipobebida", "");
                    returnIntent.putExtra("Tiempo", "");
                    returnIntent.putExtra("cliente", Cliente);
                    returnIntent.putExtra("Clientestr", Clientestr);
                    setResult(RESULT_OK, returnIntent);
                    // Inputs are reset to empty instructions and quantity 1, then the activity
                    // finishes with RESULT_OK.
                    fgh.setText("");
                    cantem.setText("1");
                    finish();

                }


            }
        });


    }


    /**
     * Handles the hardware back key itself and never passes it to the superclass: with pantalla 1
     * it returns to the category grid, otherwise it finishes the activity, and in both cases it
     * returns false. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {


            // The category grid is shown and the dish list and single-dish panel are hidden. The
            // subcategory container keeps its current visibility.
            if (pantalla == 1) {

                ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
                tempvista.setVisibility(View.VISIBLE);

                ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                tempvista2.setVisibility(View.GONE);

                ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                tempvista3.setVisibility(View.GONE);

                // pantalla is reset so a second back press finishes the activity; back from the
                // single-dish panel also takes this branch and lands on the grid, skipping the
                // dish list.
                pantalla = 0;


            } else {
                // From the category grid, the subcategory grid or any screen reached without
                // setting pantalla, back closes the screen without a result, so the caller gets
                // RESULT_CANCELED.
                finish();
            }

            return false;
        }
        //If is not back then do the default action
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a short "back 2" toast and does not call the superclass, so a back press routed here
     * does not close the activity.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "back 2", Toast.LENGTH_SHORT).show();

    }

    /**
     * The action bar home button mirrors the back key: with pantalla 1 it restores the category
     * grid and resets pantalla, otherwise it finishes; it reports the item as handled by returning
     * true. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:


                // As with the back key, this also returns from the single-dish panel straight to
                // the grid when pantalla is 1.
                if (pantalla == 1) {

                    ViewGroup tempvista = (ViewGroup) findViewById(R.id.menuplatillo);
                    tempvista.setVisibility(View.VISIBLE);

                    ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                    tempvista2.setVisibility(View.GONE);

                    ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                    tempvista3.setVisibility(View.GONE);

                    pantalla = 0;


                } else {
                    finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
