/*
 * Shows one dish or drink that arrives as a JSON record in the intent. The user picks quantity,
 * size, course, doneness, mixer and add-ons, and confirming packs those choices into a 12-slot
 * JSONArray that goes to the application Session's AgregarPlatillos before the screen closes.
 * onCreate parses the record and wires the steppers, the add buttons and three single-choice
 * option groups. It then decides which sections to show from fields of the record and Session
 * settings. Tap handlers store the current choices in activity fields, and the add handlers read
 * those fields at click time, showing a dialog instead of adding while a required choice is still
 * empty.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.transformacion.RoundedCornersTransform;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Every add path fills the payload in the same positional order: 0 record, 1 add-on list, 2
 * instructions, 3 quantity text, 4 serving kind, 5 mixer, 6 doneness, 7 course, 8 size price, 9
 * size name, 10 and 11 the client extras. A change to one path's order should be made in all of
 * them.
 */
public class PlatilloSeleccionado extends AppCompatActivity {

    /**
     * Name of the chosen size, taken from slot 3 of a size entry. It stays "" when the record has
     * no size list and is sent as payload slot 9.
     */
    String nombretamanoplatillo = "";
    /**
     * Price of the chosen size as the raw string from slot 2 of a size entry, not the currency
     * text shown on screen. It is sent as payload slot 8.
     */
    String preciotamanoplatillo = "";
    /**
     * The whole record serialized again in onCreate. The add button parses it to read type, drink
     * kind and doneness flag. Until that assignment runs it holds "", which fails to parse and
     * leaves those three values empty.
     */
    String registroseleccionado = "";
    /**
     * One slot per option row built in onCreate. A slot holds "" when the row is not chosen, or
     * the add-on's own JSONArray when its checkbox is on. The array is sent as a string in payload
     * slot 1.
     */
    JSONArray complementos = new JSONArray();
    /**
     * Record from the "tempr" extra, read by position: 9 title, 10 description, 11 image suffix,
     * 12 type, 15 and 17 bottle and glass flags, 23 add-ons, 24 drink kind, 25 doneness flag, 26
     * sizes.
     */
    JSONArray tempr = new JSONArray();
    /**
     * Starts as the "MezcladorPlatillo" extra and is overwritten by any mixer tap. The Destilados
     * checks block adding only while it equals "Seleccione Mezclador".
     */
    String MezcladorPlatillo = "";
    /**
     * Doneness label written by the doneness rows. "" means none is picked, which blocks adding
     * whenever the record's slot 25 is "Si" and the path checks doneness.
     */
    String TerminoPlatillo = "";
    /**
     * Cliente and Clientestr come straight from the intent and are copied unchanged into payload
     * slots 10 and 11 on every add path.
     */
    String Cliente = "";
    String Clientestr = "";

    /**
     * Course label written by the course rows. "" blocks the main add button only for Alimento
     * records while the Session's getTiempo returns "Si".
     */
    String TiempoPlatillo = "";
    /**
     * Previously marked size row, kept so the size group behaves as a single choice.
     */
    private View vistaanteriortamano;
    /**
     * Setup runs in a fixed order: parse the extras, wire the listeners, choose visible sections,
     * then build size, fusion and add-on rows from the record. Later steps assume tempr is already
     * parsed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Almost all setup sits inside this try. An exception at any step stops the remaining
        // setup without a message, leaving the listeners and views that were already set up as
        // they are.
        setContentView(R.layout.platillo_seleccionado);
        try{

            // Parsing the extra comes first because every later step indexes into tempr. A string
            // that does not parse throws here, before any listener is attached.
            tempr = new JSONArray(getIntent().getStringExtra("tempr"));
            MezcladorPlatillo = getIntent().getStringExtra("MezcladorPlatillo");
            Cliente = getIntent().getStringExtra("Cliente");
            Clientestr = getIntent().getStringExtra("Clientestr");
            // Bottle and glass quantity stepper. It edits txtcantidadplatillobebidas, the field
            // the bottle and glass buttons read, not the field the main add button reads.
            ImageView btnsubirbootella= (ImageView) findViewById(R.id.imagensubircantidadbotellas);
            btnsubirbootella.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                        // Adds one to the parsed value with no upper cap, so "3" becomes "4". Text
                        // that is not an integer throws NumberFormatException, which is only
                        // logged, and the field keeps its text.
                        tsc.setText("" + (Integer.parseInt(tsc.getText().toString()) + 1));
                    }catch (Exception e){
                        Log.e("ardilla",e.toString());
                    }
                }
            });
            ImageView btnbajarboltila= (ImageView) findViewById(R.id.imagenbajarcantidadbotellas);
            btnbajarboltila.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                        // Stepping down stops at 1.
                        tsc.setText("" + Math.max(1, Integer.parseInt(tsc.getText().toString()) - 1));
                    }catch (Exception e){
                        Log.e("ardilla",e.toString());
                    }
                }
            });


            // Stepper for txtcantidadplatillo, the quantity the main add button sends.
            ImageView btnsubircantidad= (ImageView) findViewById(R.id.imagensubircantidad);
            btnsubircantidad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillo);
                        tsc.setText("" + (Integer.parseInt(tsc.getText().toString()) + 1));
                    }catch (Exception e){
                        Log.e("ardilla",e.toString());
                    }
                }
            });
            ImageView btnbajarcantidad= (ImageView) findViewById(R.id.imagenbajarcantidad);
            btnbajarcantidad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillo);
                        // Same floor of 1 as the bottle stepper: "1" stays "1" and "5" becomes
                        // "4".
                        tsc.setText("" + Math.max(1, Integer.parseInt(tsc.getText().toString()) - 1));
                    }catch (Exception e){
                        Log.e("ardilla",e.toString());
                    }
                }
            });

            // Main add button. It validates the choices against the record's type, then builds the
            // payload, passes it to Session and closes the screen.
            ViewGroup hy = (ViewGroup) findViewById(R.id.botonagregaralregistro);
            hy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("golondrina","registroseleccionado:"+registroseleccionado);

                    // Defaults of "" send a record that fails to parse to the last branch below,
                    // where doneness is not required because its flag stays "".
                    String tipoplatillo = "";
                    String tipobebida = "";
                    String nedtermino = "";
                    try{
                        JSONArray temp1 = new JSONArray(registroseleccionado);
                        // Slots 12, 24 and 25 are the type, the drink kind and the doneness flag.
                        // A record with fewer than 26 entries throws here, and whatever was read
                        // before the throw is kept.
                        tipoplatillo = temp1.get(12).toString();
                        tipobebida = temp1.get(24).toString();
                        nedtermino = temp1.get(25).toString();

                    }catch (Exception e){}


                    // Branch order matters. An Alimento record with courses on never reaches the
                    // Destilados or plain branches, so only this path checks TiempoPlatillo and
                    // puts it in slot 7. Example: type Alimento, course "Segundo" and flag 25 "No"
                    // go to the inner else and add with slot 7 "Segundo" and slot 6 "".
                    if(((Session) getApplicationContext()).getTiempo().equals("Si") &&  tipoplatillo.equals("Alimento")){

                        // Course is checked before doneness, so with neither picked only the
                        // "Ingresar Tiempo" dialog appears. Picking a course then shows "Ingresar
                        // Termino" on the next tap if the flag is "Si".
                        if (!TiempoPlatillo.equals("")) {
                            if(nedtermino.equals("Si")){
                                if (!TerminoPlatillo.equals("")) {
                                    ((ViewGroup) findViewById(R.id.botonagregaralregistro)).setVisibility(View.GONE);
                                    EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                    EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillo);
                                    // The add button has already been hidden just above, so it
                                    // cannot take a second tap while this dish is passed on and
                                    // the activity finishes.
                                    JSONArray temppletillo = new JSONArray();
                                    temppletillo.put(registroseleccionado);
                                    temppletillo.put(complementos.toString());
                                    temppletillo.put(fgh.getText().toString());
                                    // Quantity goes as the field's text, such as "2", without
                                    // being parsed. Slots 4 and 5 stay "" because serving kind and
                                    // mixer apply only to drinks.
                                    temppletillo.put(cantem.getText().toString());
                                    temppletillo.put("");
                                    temppletillo.put("");
                                    temppletillo.put(TerminoPlatillo);
                                    temppletillo.put(TiempoPlatillo);
                                    temppletillo.put(preciotamanoplatillo);
                                    temppletillo.put(nombretamanoplatillo);
                                    temppletillo.put(Cliente);
                                    temppletillo.put(Clientestr);
                                    ((Session) getApplicationContext()).AgregarPlatillos(
                                            temppletillo);
                                    fgh.setText("");
                                    cantem.setText("1");
                                    finish();


                                } else {
                                    // The positive button's handler is empty, so OK only dismisses
                                    // the dialog. The user stays on the screen to pick a doneness
                                    // and tap add again.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(PlatilloSeleccionado.this);
                                    builder.setTitle("Ingresar Termino");

                                    builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });


                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }
                            }
                            else{
                                ((ViewGroup) findViewById(R.id.botonagregaralregistro)).setVisibility(View.GONE);
                                EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillo);
                                JSONArray temppletillo = new JSONArray();
                                temppletillo.put(registroseleccionado);
                                temppletillo.put(complementos.toString());
                                temppletillo.put(fgh.getText().toString());
                                temppletillo.put(cantem.getText().toString());
                                temppletillo.put("");
                                temppletillo.put("");
                                temppletillo.put(TerminoPlatillo);
                                temppletillo.put(TiempoPlatillo);
                                temppletillo.put(preciotamanoplatillo);
                                temppletillo.put(nombretamanoplatillo);
                                temppletillo.put(Cliente);
                                temppletillo.put(Clientestr);
                                ((Session) getApplicationContext()).AgregarPlatillos(
                                        temppletillo);
                                fgh.setText("");
                                cantem.setText("1");
                                finish();

                            }

                        } else {
                            // Shown while no course row has been tapped. Nothing is added, and the
                            // button stays visible for another try.
                            AlertDialog.Builder builder = new AlertDialog.Builder(PlatilloSeleccionado.this);
                            builder.setTitle("Ingresar Tiempo");

                            builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });


                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }

                    }
                    else if(tipobebida.equals("Destilados")){

                        // Destilados drinks need a mixer instead of a course or doneness. This
                        // branch is reached only when the first branch did not match, for example
                        // a Bebida record or any record while courses are off.
                        String mesclador = MezcladorPlatillo;
                        // MezcladorPlatillo keeps the intent value until a mixer row is tapped, so
                        // this equality test is what forces an explicit choice.
                        if (mesclador.equals("Seleccione Mezclador")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PlatilloSeleccionado.this);
                            builder.setTitle("Seleccionar Mezclador");

                            builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });


                            AlertDialog dialog = builder.create();
                            dialog.show();

                        } else {
                            ((ViewGroup) findViewById(R.id.botonagregaralregistro)).setVisibility(View.GONE);
                            EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                            EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillo);
                            JSONArray temppletillo = new JSONArray();
                            temppletillo.put(registroseleccionado);
                            temppletillo.put(complementos.toString());
                            temppletillo.put(fgh.getText().toString());
                            temppletillo.put(cantem.getText().toString());
                            temppletillo.put("");
                            // Only the Destilados paths fill slot 5 with the mixer. Slot 7 is ""
                            // because drinks are not asked for a course.
                            temppletillo.put(mesclador);
                            temppletillo.put(TerminoPlatillo);
                            temppletillo.put("");
                            temppletillo.put(preciotamanoplatillo);
                            temppletillo.put(nombretamanoplatillo);
                            temppletillo.put(Cliente);
                            temppletillo.put(Clientestr);
                            ((Session) getApplicationContext()).AgregarPlatillos(
                                    temppletillo);
                            fgh.setText("");
                            cantem.setText("1");
                            finish();

                        }

                    }
                    else{
                        // Any record that is neither a course-tracked Alimento nor Destilados
                        // lands here, including Alimento while courses are off. Doneness is still
                        // required when slot 25 is "Si".
                        if(nedtermino.equals("Si")){
                            if (!TerminoPlatillo.equals("")) {
                                ((ViewGroup) findViewById(R.id.botonagregaralregistro)).setVisibility(View.GONE);
                                EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillo);
                                JSONArray temppletillo = new JSONArray();
                                temppletillo.put(registroseleccionado);
                                temppletillo.put(complementos.toString());
                                temppletillo.put(fgh.getText().toString());
                                temppletillo.put(cantem.getText().toString());
                                temppletillo.put("");
                                temppletillo.put("");
                                temppletillo.put(TerminoPlatillo);
                                // Slot 7 is written as "" on this path whatever TiempoPlatillo
                                // holds.
                                temppletillo.put("");
                                temppletillo.put(preciotamanoplatillo);
                                temppletillo.put(nombretamanoplatillo);
                                temppletillo.put(Cliente);
                                temppletillo.put(Clientestr);
                                ((Session) getApplicationContext()).AgregarPlatillos(
                                        temppletillo);
                                fgh.setText("");
                                cantem.setText("1");
                                finish();

                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(PlatilloSeleccionado.this);
                                builder.setTitle("Ingresar Termino");

                                builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });


                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }

                        }
                        else{
                            ((ViewGroup) findViewById(R.id.botonagregaralregistro)).setVisibility(View.GONE);
                            // Nothing is required here. For example, a Bebida that is not
                            // Destilados and has slot 25 "No" is added on the first tap.
                            EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                            EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillo);
                            JSONArray temppletillo = new JSONArray();
                            temppletillo.put(registroseleccionado);
                            temppletillo.put(complementos.toString());
                            temppletillo.put(fgh.getText().toString());
                            temppletillo.put(cantem.getText().toString());
                            temppletillo.put("");
                            temppletillo.put("");
                            temppletillo.put(TerminoPlatillo);
                            temppletillo.put("");
                            temppletillo.put(preciotamanoplatillo);
                            temppletillo.put(nombretamanoplatillo);
                            temppletillo.put(Cliente);
                            temppletillo.put(Clientestr);
                            ((Session) getApplicationContext()).AgregarPlatillos(
                                    temppletillo);
                            fgh.setText("");
                            cantem.setText("1");
                            finish();

                        }



                    }


                }
            });

            // Listeners for all three option groups are attached before visibility is decided, so
            // a group hidden below keeps its handlers but cannot be tapped.
            generareventostiempo();
            generareventostermino();
            generareventosmezcladores();
            ((ViewGroup) findViewById(R.id.menuplatillo)).setVisibility(View.GONE);
            ((ViewGroup) findViewById(R.id.contentplatillo)).setVisibility(View.GONE);
            // This screen uses only the single-dish container of the layout. The menu and content
            // views are hidden first.
            final ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
            tempvista3.setVisibility(View.VISIBLE);

            // Slot 10 is the description. "" hides its block; otherwise its text goes into
            // textView90.
            if(tempr.get(10).toString().equals("")){
                ((ViewGroup) tempvista3.findViewById(R.id.contendodescripcion)).setVisibility(View.GONE);
            }
            else{
                ((ViewGroup) findViewById(R.id.contendodescripcion)).setVisibility(View.VISIBLE);
                TextView txv217 = (TextView) tempvista3.findViewById(R.id.textView90);
                txv217.setText(tempr.get(10).toString()+"");
            }
            // Sizes are handled in their own try, so a bad size list skips only the rest of this
            // block and setup continues with the type sections below.
            try{
                Log.e("jirafa","contador:"+tempr.get(26).toString());
                // Slot 26 is a JSON array whose entries are themselves JSON array strings. Each
                // entry is parsed a second time, with slot 2 read as the price and slot 3 as the
                // name.
                JSONArray tempjso = new JSONArray(tempr.get(26).toString());
                // A single size is taken as the choice outright and shown as a unit price, with no
                // chooser. With zero entries the chooser is hidden and both size fields stay "".
                if(tempjso.length()==1){

                    JSONArray tempjpreplat = new JSONArray(tempjso.get(0).toString());

                    nombretamanoplatillo = tempjpreplat.get(3).toString();
                    preciotamanoplatillo = tempjpreplat.get(2).toString();

                    // The price string is parsed to a double only for display; the raw string
                    // stays in preciotamanoplatillo. A value that is not numeric throws after the
                    // name and price fields were already set.
                    double amount = Double.parseDouble(tempjpreplat.get(2).toString());
                    // The amount is formatted as currency for the es-MX locale, so "45.5" is
                    // parsed to 45.5 and shown with that locale's currency symbol and two
                    // decimals.
                    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));
                    String formattedAmount = currencyFormat.format(amount);
                    TextView ts= (TextView)findViewById(R.id.textView151);
                    ts.setText(formattedAmount);

                    ((ViewGroup) findViewById(R.id.Viewpreciounitario)).setVisibility(View.VISIBLE);
                    ((ViewGroup) findViewById(R.id.contentprecio)).setVisibility(View.GONE);

                }
                else{

                    // With several sizes, the first entry is preset as the choice so adding works
                    // without a tap, and one tappable row per entry is added to the chooser.
                    if(tempjso.length()>1){
                        ((ViewGroup) findViewById(R.id.Viewpreciounitario)).setVisibility(View.GONE);
                        ViewGroup tempvista4 = (ViewGroup) findViewById(R.id.contentprecio);
                        tempvista4.setVisibility(View.VISIBLE);
                        for(int qw=0;qw<tempjso.length();qw++){
                            JSONArray tempjpreplat = new JSONArray(tempjso.get(qw).toString());
                            // Only entry 0 is preset in the fields. No row is marked, so
                            // vistaanteriortamano stays null until the first tap.
                            if(qw==0){
                                nombretamanoplatillo = tempjpreplat.get(3).toString();
                                preciotamanoplatillo = tempjpreplat.get(2).toString();
                            }

                            LayoutInflater inflater3 = (LayoutInflater) PlatilloSeleccionado.this.getSystemService(PlatilloSeleccionado.this.LAYOUT_INFLATER_SERVICE);
                            // Inflated without a parent, so the inflater ignores the layout
                            // attributes on the row's root. addView then attaches the row to the
                            // chooser.
                            final View view6 = inflater3.inflate(R.layout.tamanoplatillo, null);
                            String nombrepreciotamano = tempjpreplat.get(3).toString();
                            // A blank name, or the word "Null", "NULL" or "null", makes the label
                            // show the price text instead. An entry with price "60" and name
                            // "null" is labelled "60", while the stored name stays "null".
                            if(tempjpreplat.get(3).toString().equals("")||tempjpreplat.get(3).toString().equals("Null")||tempjpreplat.get(3).toString().equals("NULL")||tempjpreplat.get(3).toString().equals("null")||tempjpreplat.get(3).toString().equals(null)){
                                nombrepreciotamano = tempjpreplat.get(2).toString();
                            }
                            double amount = Double.parseDouble(tempjpreplat.get(2).toString());
                            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));
                            String formattedAmount = currencyFormat.format(amount);
                            TextView txv150 = (TextView) view6.findViewById(R.id.textView150);
                            txv150.setText(formattedAmount + "");

                            TextView txv15110 = (TextView) view6.findViewById(R.id.nombretamanoplatillo);
                            txv15110.setText(nombrepreciotamano + "");

                            tempvista4.addView(view6);

                            // Copied into finals so each row's listener keeps its own entry's
                            // values after the loop moves on.
                            final String nombreteptamppla =  tempjpreplat.get(3).toString();
                            final String precioteptamppla =  tempjpreplat.get(2).toString();
                            // Tapping a row sets the chosen size and marks that row. The
                            // previously marked row is unmarked.
                            view6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Unmarking sets a plain white background, which replaces the
                                    // rounded drawable set on selection, and restores the gray
                                    // check.
                                    if (vistaanteriortamano != null) {
                                        vistaanteriortamano.setBackgroundColor(Color.WHITE);
                                        ((ImageView) vistaanteriortamano.findViewById(R.id.imagentamanoplatillo)).setImageResource(R.drawable.iconopalomitacheckgris);
                                    }
                                    vistaanteriortamano = view6;
                                    // setBackground exists from API 16. Below that level the row
                                    // is not highlighted, but the choice is still stored.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        view6.setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondo));

                                    }
                                    // A tap replaces the entry-0 preset. With three sizes, tapping
                                    // the second row sets both size fields to that entry's name
                                    // and price.
                                    nombretamanoplatillo = nombreteptamppla;
                                    preciotamanoplatillo = precioteptamppla;

                                    ImageView view1 =  (ImageView) view6.findViewById(R.id.imagentamanoplatillo);
                                    view1.setImageResource(R.drawable.iconopalomitanaranja);

                                }
                            });
                        }
                    }
                    else{
                        ((ViewGroup) findViewById(R.id.contentprecio)).setVisibility(View.GONE);
                    }
                }

            }catch (Exception e){

            }

///para platillos de tipo alimento checar si esta activo la  opcion de  tiempo y termino
            try{
                // Section visibility follows the same type tests as the add button. Course rows
                // show only for Alimento while courses are on. Doneness shows wherever slot 25 is
                // "Si", except for Bebida with Destilados. Mixers show only for Bebida with
                // Destilados.
                if(tempr.get(12).toString().equals("Alimento") &&  ((Session) getApplicationContext()).getTiempo().equals("Si")){
                    ((ViewGroup) findViewById(R.id.contenttiempo)).setVisibility(View.VISIBLE);

                    // Inside the Alimento branch the doneness rows still depend on the record's
                    // own flag, matching the nested check in the add button.
                    if( tempr.get(25).toString().equals("Si")){
                        ((ViewGroup) findViewById(R.id.contenttermino)).setVisibility(View.VISIBLE);
                    }
                    else{

                        ((ViewGroup) findViewById(R.id.contenttermino)).setVisibility(View.GONE);
                    }


                    ((ViewGroup) findViewById(R.id.contentmezcladores)).setVisibility(View.GONE);
                }
                else if(tempr.get(12).toString().equals("Bebida") && tempr.get(24).toString().equals("Destilados")){
                    ((ViewGroup) findViewById(R.id.contenttiempo)).setVisibility(View.GONE);
                    ((ViewGroup) findViewById(R.id.contenttermino)).setVisibility(View.GONE);

                    ((ViewGroup) findViewById(R.id.contentmezcladores)).setVisibility(View.VISIBLE);
                }
                else{

                    ((ViewGroup) findViewById(R.id.contenttiempo)).setVisibility(View.GONE);
                    if( tempr.get(25).toString().equals("Si")){
                        ((ViewGroup) findViewById(R.id.contenttermino)).setVisibility(View.VISIBLE);
                    }
                    else{

                        ((ViewGroup) findViewById(R.id.contenttermino)).setVisibility(View.GONE);
                    }

                    ((ViewGroup) findViewById(R.id.contentmezcladores)).setVisibility(View.GONE);
                }

                // Drinks get the hint "Adicionales" on the shared instructions field instead of
                // the layout's hint.
                if (tempr.get(12).toString().equals("Bebida")) {
                    EditText indicacionesadicionales=(EditText)findViewById(R.id.indicacionesadicionales);
                    indicacionesadicionales.setHint("Adicionales");
                }

                // Assigned after the visibility steps. If one of them throws, this stays "", and
                // the add button then reads empty type fields and takes its last branch.
                registroseleccionado=tempr.toString();

                // Slot 9 is the title shown on the card. The same text is tested for the fusion
                // words below.
                TextView txv1 = (TextView) tempvista3.findViewById(R.id.titleplatilloitem);
                txv1.setText("" + tempr.get(9).toString());



                // fusion options for one specific restaurant, read from the local database
                if(((Session) getApplicationContext()).getUUIDRestaurante().equals("e95eb3a7-4410-4be0-8192")) {

                    // The fusion section is considered only when the Session restaurant id equals
                    // the fixed string above and the lower-cased title contains "fusion" or
                    // "fusión".
                    String jsonfusion="";
                    boolean elementofusion=false;

                    if((tempr.get(9).toString().toLowerCase().contains("fusion"))||(tempr.get(9).toString().toLowerCase().contains("fusión"))){
                        elementofusion=true;
                    }

                    if(elementofusion){
                        try{
                            // Opens the local SQLite database by name. The cursor and the database
                            // are closed in finally, even if the query throws.
                            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                            SQLiteDatabase bd = admin.getWritableDatabase();
                            Cursor fila2 = null;
                            try {
                                fila2 = bd.rawQuery(
                                        "select JsonFusion from usuariofusion",
                                        null);
                                // Only the first row's JsonFusion value is read and trimmed. An
                                // empty table leaves jsonfusion as "", which fails to parse below
                                // after the container has already been made visible.
                                if (fila2.moveToFirst()) {
                                    jsonfusion= fila2.getString(0).trim();
                                }
                            } finally {
                                if (fila2 != null) {
                                    fila2.close();
                                }
                                bd.close();
                            }

                            final ViewGroup vistafusion = (ViewGroup) findViewById(R.id.contenedorfusion);
                            vistafusion.setVisibility(View.VISIBLE);

                            Log.e("router","jsonfusion::"+jsonfusion);
                            // Each entry is a JSON array string whose slot 2 labels one row.
                            JSONArray temp1fusion = new JSONArray(jsonfusion);
                            for (int y=0;y<temp1fusion.length();y++){

                                JSONArray tempcomple = new JSONArray( temp1fusion.get(y).toString());
                                // Each fusion row also appends an empty placeholder to
                                // complementos, ahead of the placeholders the add-on loop appends
                                // later.
                                complementos.put("");
                                LayoutInflater inflater3 = (LayoutInflater) PlatilloSeleccionado.this.getSystemService(PlatilloSeleccionado.this.LAYOUT_INFLATER_SERVICE);
                                final View view5fesion = inflater3.inflate(R.layout.tamanoplatillo, null);
                                TextView txv1fesion = (TextView) view5fesion.findViewById(R.id.nombretamanoplatillo);
                                txv1fesion.setText("" + tempcomple.get(2).toString());

                                view5fesion.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            view5fesion.setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondo));

                                        }

                                        ImageView icon = (ImageView) view5fesion.findViewById(R.id.imagentamanoplatillo);
                                        icon.setImageResource(R.drawable.iconopalomitanaranja);

                                    }
                                });
                                vistafusion.addView(view5fesion);



                            }

                        }
                        catch (Exception e){

                        }



                    }


                }




                // Header image from the server: urlserver plus the category path plus slot 11. If
                // loading fails, Picasso shows sinimagen. With images off in Session the view is
                // hidden and nothing is requested.
                ImageView imgtrert = (ImageView) tempvista3.findViewById(R.id.imageView8);

                if (((Session) getApplicationContext()).getActivarImagenes().equals("Si")) {

                    Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(11).toString()).error(R.drawable.sinimagen).into(imgtrert);
                    imgtrert.setVisibility(View.VISIBLE);
                } else {
                    imgtrert.setVisibility(View.GONE);
                }



                // Cleared first so the add-on list holds only the rows built from slot 23.
                ViewGroup gtp = (ViewGroup) tempvista3.findViewById(R.id.contenedorcomplementosadicionales);
                gtp.removeAllViews();
                // Slot 23 lists the add-ons. Each entry is a JSON array string whose slot 4 fills
                // the name view, slot 5 fills textView34 and slot 6 is the image suffix.
                JSONArray tmpplatiloe = new JSONArray(tempr.get(23).toString());

                Log.e("golondrina","golondrina1:"+tmpplatiloe.toString());
                Log.e("golondrina","golondrina1:"+tmpplatiloe.length());

                // An empty add-on list hides the whole add-on section, and complementos gets no
                // add-on placeholders.
                if(tmpplatiloe.length()>0){
                    ((ViewGroup) findViewById(R.id.contentcomplementosadicionales)).setVisibility(View.VISIBLE);
                }
                else {
                    ((ViewGroup) findViewById(R.id.contentcomplementosadicionales)).setVisibility(View.GONE);
                }
                for(int y=0;y<tmpplatiloe.length();y++){
                    Log.e("golondrina","golondrina2:");
                    JSONArray tempcomple = new JSONArray(tmpplatiloe.get(y).toString());
                    // Placeholders are appended in row order before any tap. put(index, value)
                    // below therefore replaces an existing slot instead of growing the array.
                    complementos.put("");
                    LayoutInflater inflater3 = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
                    final View view5 = inflater3.inflate(R.layout.complementos_empleados_item, null);
                    TextView txv2 = (TextView) view5.findViewById(R.id.nombremesalistaempleados);
                    txv2.setText("" + tempcomple.get(4).toString());
                    TextView txv211 = (TextView) view5.findViewById(R.id.textView34);
                    txv211.setText("" + tempcomple.get(5).toString());

                    final ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView10);
                    if (((Session) getApplicationContext()).getActivarImagenes().equals("Si")) {
                        // Add-on images use the same server path as the header, with a
                        // rounded-corner transform and the same error image.
                        Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempcomple.get(6).toString()).transform(new RoundedCornersTransform()).error(R.drawable.sinimagen).into(imgtr);
                        imgtr.setVisibility(View.VISIBLE);
                    } else {
                        imgtr.setVisibility(View.GONE);
                    }
                    CheckBox checklom = (CheckBox) view5.findViewById(R.id.checkBox);
                    // The row index is captured as a final so each checkbox writes to its own
                    // index y, counted from 0 among the add-on rows.
                    final int numeroregistro = y;
                    checklom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A CheckBox toggles before its click listener runs, so isChecked here
                            // is the new state the user just set.
                            if (checklom.isChecked()) {
                                try {

                                    Log.e("capuchino","checklom:"+numeroregistro+" tempcomple:"+String.valueOf(tempcomple));
                                    // Stores the add-on's parsed array itself, so the serialized
                                    // slot 1 carries its fields. With two add-ons, checking the
                                    // second turns ["",""] into ["",[...]].
                                    complementos.put(numeroregistro, tempcomple);

                                    Log.e("capuchino","complementos::"+complementos.toString());
                                } catch (Exception e) {

                                }
                            } else {
                                // Unchecking puts "" back in this add-on's slot.
                                try {
                                    complementos.put(numeroregistro, "");
                                } catch (Exception e) {
                                }

                            }
                        }
                    });


                    gtp.addView(view5);
                }

                // True when either the bottle or the glass flag is active. It then swaps the
                // simple add panel for the bottle/glass panel.
                boolean valor=false;


                // Slot 15 "Activo" enables ordering by the bottle. This handler shares the mixer
                // check with the main button but does not check course or doneness.
                if (tempr.get(15).toString().equals("Activo")) {


                    valor=true;
                    ((ViewGroup) findViewById(R.id.contendorbotonbottella)).setVisibility(View.VISIBLE);
                    ((ViewGroup) findViewById(R.id.contendorbotonbottella)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The drink kind is read from tempr at tap time. If the read fails, it
                            // stays "" and the plain path below is taken.
                            String tipobebida = "";
                                try {
                                    tipobebida = tempr.get(24).toString();
                                }
                                catch (Exception e){
                                }




                                EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                // Bottle and glass orders take their quantity from the drinks
                                // stepper field, not from the main quantity field.
                                EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                Log.e("gatito","indicaciones:"+cantem.getText().toString());
                                  if(tipobebida.equals("Destilados")){
                                      String mesclador=MezcladorPlatillo;
                                      if(mesclador.equals("Seleccione Mezclador")){
                                          AlertDialog.Builder builder = new AlertDialog.Builder(PlatilloSeleccionado.this);
                                          builder.setTitle("Seleccionar Mezclador");

                                          builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                              public void onClick(DialogInterface dialog, int id) {

                                              }
                                          });


                                          AlertDialog dialog = builder.create();
                                          dialog.show();
                                      }
                                      else{
                                          JSONArray temppletillo = new JSONArray();
                                          temppletillo.put(registroseleccionado);
                                          temppletillo.put(complementos.toString());
                                          temppletillo.put(fgh.getText().toString());
                                          temppletillo.put(cantem.getText().toString());
                                          // Slot 4 marks the serving as "Botella". The glass
                                          // handler puts "Copa" in the same slot.
                                          temppletillo.put("Botella");
                                          temppletillo.put(mesclador);
                                          temppletillo.put(TerminoPlatillo);
                                          temppletillo.put("");
                                          temppletillo.put(preciotamanoplatillo);
                                          temppletillo.put(nombretamanoplatillo);
                                          temppletillo.put(Cliente);
                                          temppletillo.put(Clientestr);
                                          ((Session) getApplicationContext()).AgregarPlatillos(
                                                  temppletillo);
                                          fgh.setText("");
                                          cantem.setText("1");
                                          finish();

                                      }
                                  }
                                  else{
                                      // A bottle that is not Destilados goes straight through,
                                      // with slot 5 left "".
                                      JSONArray temppletillo = new JSONArray();
                                      temppletillo.put(registroseleccionado);
                                      temppletillo.put(complementos.toString());
                                      temppletillo.put(fgh.getText().toString());
                                      temppletillo.put(cantem.getText().toString());
                                      temppletillo.put("Botella");
                                      temppletillo.put("");
                                      temppletillo.put(TerminoPlatillo);
                                      temppletillo.put("");
                                      temppletillo.put(preciotamanoplatillo);
                                      temppletillo.put(nombretamanoplatillo);
                                      temppletillo.put(Cliente);
                                      temppletillo.put(Clientestr);
                                      ((Session) getApplicationContext()).AgregarPlatillos(
                                              temppletillo);
                                      fgh.setText("");
                                      cantem.setText("1");
                                      finish();
                                  }




                        }
                    });
                }
                // Slot 17 "Activo" enables ordering by the glass. This handler mirrors the bottle
                // handler except for the serving value in slot 4.
                if(tempr.get(17).toString().equals("Activo")){

                    valor=true;
                    ((ViewGroup) findViewById(R.id.contendorbotoncopasd)).setVisibility(View.VISIBLE);
                    ((ViewGroup) findViewById(R.id.contendorbotoncopasd)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                EditText fgh = (EditText) findViewById(R.id.indicacionesadicionales);
                                // The glass order also reads its quantity from the drinks stepper,
                                // so both buttons send the same count.
                                EditText cantem = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                String tipobebida="";
                                try {
                                    tipobebida=tempr.get(24).toString();
                                }catch (Exception e){

                                }

                                  if(tipobebida.equals("Destilados")){
                                      Log.e("gatito","indicaciones:"+cantem.getText().toString());

                                      String mesclador=MezcladorPlatillo;
                                      if(mesclador.equals("Seleccione Mezclador")){
                                          AlertDialog.Builder builder = new AlertDialog.Builder(PlatilloSeleccionado.this);
                                          builder.setTitle("Seleccionar Mezclador");

                                          builder.setPositiveButton(R.string.nueva_mesa_aceptar, new DialogInterface.OnClickListener() {
                                              public void onClick(DialogInterface dialog, int id) {

                                              }
                                          });


                                          AlertDialog dialog = builder.create();
                                          dialog.show();
                                      }
                                      else{
                                          // Same slot order as the bottle payload, with the chosen
                                          // mixer in slot 5.
                                          JSONArray temppletillo = new JSONArray();
                                          temppletillo.put(registroseleccionado);
                                          temppletillo.put(complementos.toString());
                                          temppletillo.put(fgh.getText().toString());
                                          temppletillo.put(cantem.getText().toString());
                                          temppletillo.put("Copa");
                                          temppletillo.put(mesclador);
                                          temppletillo.put(TerminoPlatillo);
                                          temppletillo.put("");
                                          temppletillo.put(preciotamanoplatillo);
                                          temppletillo.put(nombretamanoplatillo);
                                          temppletillo.put(Cliente);
                                          temppletillo.put(Clientestr);
                                          ((Session) getApplicationContext()).AgregarPlatillos(
                                                  temppletillo);
                                          fgh.setText("");
                                          cantem.setText("1");
                                          finish();

                                      }
                                  }
                                  else{
                                      JSONArray temppletillo = new JSONArray();
                                      temppletillo.put(registroseleccionado);
                                      temppletillo.put(complementos.toString());
                                      temppletillo.put(fgh.getText().toString());
                                      temppletillo.put(cantem.getText().toString());
                                      temppletillo.put("Copa");
                                      temppletillo.put("");
                                      temppletillo.put(TerminoPlatillo);
                                      temppletillo.put("");
                                      temppletillo.put(preciotamanoplatillo);
                                      temppletillo.put(nombretamanoplatillo);
                                      temppletillo.put(Cliente);
                                      temppletillo.put(Clientestr);
                                      ((Session) getApplicationContext()).AgregarPlatillos(
                                              temppletillo);
                                      fgh.setText("");
                                      cantem.setText("1");
                                      finish();

                                  }



                        }
                    });
                }

                // Any active flag shows the bottle/glass panel and hides the simple panel. Each
                // inner button is made visible only by its own flag, so slot 15 "Activo" alone
                // sets only the bottle button visible.
                if(valor){
                    ((ViewGroup) findViewById(R.id.contentagregarbotellasocopas)).setVisibility(View.VISIBLE);
                    ((ViewGroup) findViewById(R.id.contentagregarsimple)).setVisibility(View.GONE);
                }
                else{
                    ((ViewGroup) findViewById(R.id.contentagregarbotellasocopas)).setVisibility(View.GONE);
                    ((ViewGroup) findViewById(R.id.contentagregarsimple)).setVisibility(View.VISIBLE);
                }


            }catch (Exception e){


            }



        } catch (Exception e) {
        }

    }

    /**
     * The back key closes the activity here and returns false without passing the event to the
     * superclass. All other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {

        if(KeyCode==KeyEvent.KEYCODE_BACK) {

            finish();
            return false;
        }
        else {
            return super.onKeyDown(KeyCode, event);
        }
    }

    /**
     * Does not call super, so whenever the framework routes back here the activity stays open and
     * only a toast appears.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "back 2", Toast.LENGTH_SHORT).show();
    }

    /**
     * The action bar home/up item closes the screen; any other item gets the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Previously selected mixer row and its check icon. Both are null until the first tap, so each
     * handler checks them before resetting.
     */
    ViewGroup grpanteriormezcladores;
    ImageView imganteriormezcladores;
    /**
     * Each of the nine mixer rows gets the same handler: clear the last row's look, record this
     * row and its icon as the last, highlight it, set MezcladorPlatillo to a fixed label and show
     * the orange check. Example: tapping Agua after Jugo grays Jugo's icon, whitens its row and
     * sets the mixer to "Agua".
     */
    private void generareventosmezcladores(){

        ViewGroup t16 = (ViewGroup) findViewById(R.id.contentNingunomezclador);
        t16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap there is no previous row, so these null checks skip the reset.
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentNingunomezclador);

                // The highlight needs API 16. Below that level only the icon shows the choice, but
                // the mixer label is still set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentNingunomezclador)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16m);
                // "Ninguno" still counts as a choice: it differs from "Seleccione Mezclador", so
                // the Destilados checks let the add go through.
                MezcladorPlatillo = "Ninguno";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16m);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup yt16 = (ViewGroup) findViewById(R.id.contentrefrescodecolamezclador);
        yt16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentrefrescodecolamezclador);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentrefrescodecolamezclador)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16n);
                MezcladorPlatillo = "Refresco de Cola";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16n);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup i16n = (ViewGroup) findViewById(R.id.contentrefcolaaguaminmezclador);
        i16n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentrefcolaaguaminmezclador);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentrefcolaaguaminmezclador)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16b);
                // The combined label is sent as a single string in payload slot 5.
                MezcladorPlatillo = "Refresco de Cola/Agua Mineral";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16b);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup j16 = (ViewGroup) findViewById(R.id.contentAguaMineralmezclador);
        j16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentAguaMineralmezclador);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentAguaMineralmezclador)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16v);
                MezcladorPlatillo = "Agua Mineral";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16v);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup l16 = (ViewGroup) findViewById(R.id.contentAguamezclador);
        l16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentAguamezclador);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentAguamezclador)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16c);
                MezcladorPlatillo = "Agua";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16c);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup o16 = (ViewGroup) findViewById(R.id.contentAguaQuinamezclador);
        o16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentAguaQuinamezclador);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentAguaQuinamezclador)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16x);
                MezcladorPlatillo = "Agua Quina";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16x);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup b16 = (ViewGroup) findViewById(R.id.contentRefrescodeToronjamezclador);
        b16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentRefrescodeToronjamezclador);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentRefrescodeToronjamezclador)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16z);
                MezcladorPlatillo = "Refresco de Toronja";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16z);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup c16 = (ViewGroup) findViewById(R.id.contentJugomezclador);
        c16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentJugomezclador);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentJugomezclador)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16l);
                MezcladorPlatillo = "Jugo";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16l);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup d16 = (ViewGroup) findViewById(R.id.contentBebidaEnergetizante);
        d16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentBebidaEnergetizante);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentBebidaEnergetizante)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16k);
                MezcladorPlatillo = "Bebida Energetizante";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16k);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

    }

    /**
     * Last selected doneness row and icon. They are kept apart from the mixer and course pairs so
     * each group behaves as its own single choice.
     */
    ViewGroup grpanteriortermino;
    ImageView imganteriortermino;
    /**
     * Five doneness rows follow the mixer pattern and write "Rojo", "Medio", "Al Punto", "Tres
     * Cuartos" or "Bien Cocido" to TerminoPlatillo. Nothing sets it back to "", so after one tap
     * the doneness check always passes.
     */
    private void generareventostermino(){



        ViewGroup t16 = (ViewGroup) findViewById(R.id.contentrojotermino);
        t16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the last doneness row before this one is marked. On the first tap both
                // fields are still null.
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contentrojotermino);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentrojotermino)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriortermino = (ImageView) findViewById(R.id.imageViewe16);
                // The label goes to payload slot 6 on every add path, including paths that do not
                // require a doneness.
                TerminoPlatillo = "Rojo";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewe16);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup yt16 = (ViewGroup) findViewById(R.id.contentmediotermino);
        yt16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contentmediotermino);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentmediotermino)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }
                imganteriortermino = (ImageView) findViewById(R.id.imageViewy16);
                TerminoPlatillo = "Medio";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewy16);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup i16n = (ViewGroup) findViewById(R.id.contentalpuntotermino);
        i16n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contentalpuntotermino);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentalpuntotermino)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriortermino = (ImageView) findViewById(R.id.imageViewi16);
                TerminoPlatillo = "Al Punto";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewi16);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup j16 = (ViewGroup) findViewById(R.id.contenttrescuartostermino);
        j16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contenttrescuartostermino);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contenttrescuartostermino)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriortermino = (ImageView) findViewById(R.id.imageView16p);
                TerminoPlatillo = "Tres Cuartos";
                ImageView img16 = (ImageView) findViewById(R.id.imageView16p);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup l16 = (ViewGroup) findViewById(R.id.contentbiencocidotermino);
        l16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contentbiencocidotermino);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.contentbiencocidotermino)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganteriortermino = (ImageView) findViewById(R.id.imageView16);
                TerminoPlatillo = "Bien Cocido";
                ImageView img16 = (ImageView) findViewById(R.id.imageView16);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

    }

    /**
     * Last selected course row and icon, used only by the course group.
     */
    ViewGroup grpanterior;
    ImageView imganterior;
    /**
     * Five course rows write "Entrada", "Primer", "Segundo", "Tercer" or "Postre" to
     * TiempoPlatillo. The value is checked and sent only by the main add button's first branch.
     */
    private void generareventostiempo(){


        ViewGroup t16 = (ViewGroup) findViewById(R.id.entradatiempo);
        t16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the other groups: gray check and white background on the last
                // course row, skipped while nothing is selected yet.
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.entradatiempo);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.entradatiempo)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganterior = (ImageView) findViewById(R.id.imageViewq16);
               // Once set, TiempoPlatillo is never cleared. A later tap on another row only
               // replaces it, for example "Entrada" with "Postre".
               TiempoPlatillo = "Entrada";
                ImageView img16 = (ImageView) findViewById(R.id.imageViewq16);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup yt16 = (ViewGroup) findViewById(R.id.primertiempo);
        yt16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.primertiempo);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.primertiempo)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }
                imganterior = (ImageView) findViewById(R.id.imageView19);
              TiempoPlatillo = "Primer";
                ImageView img16 = (ImageView) findViewById(R.id.imageView19);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup i16n = (ViewGroup) findViewById(R.id.segundotiempo);
        i16n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.segundotiempo);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.segundotiempo)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganterior = (ImageView) findViewById(R.id.imageView21);
            TiempoPlatillo = "Segundo";
                ImageView img16 = (ImageView) findViewById(R.id.imageView21);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup j16 = (ViewGroup) findViewById(R.id.tercertiempo);
        j16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.tercertiempo);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.tercertiempo)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganterior = (ImageView) findViewById(R.id.imageView22);
             TiempoPlatillo = "Tercer";
                ImageView img16 = (ImageView) findViewById(R.id.imageView22);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

        ViewGroup l16 = (ViewGroup) findViewById(R.id.postretiempo);
        l16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.postretiempo);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ViewGroup) findViewById(R.id.postretiempo)).setBackground(ContextCompat.getDrawable(PlatilloSeleccionado.this, R.drawable.borde_redondogriss));

                }

                imganterior = (ImageView) findViewById(R.id.imageView23);
               TiempoPlatillo = "Postre";
                ImageView img16 = (ImageView) findViewById(R.id.imageView23);
                img16.setImageResource(R.drawable.iconopalomitanaranja);

            }
        });

    }
}
