/*
 * Lets a waiter pick one dish or drink for an order and hands the choice back to the calling
 * screen as a result Intent. The caller supplies two JSON arrays, menu categories and dishes.
 * MostrarMenus walks them as a tree keyed by parent id, starting at the root value "Madre".
 * Tapping a category redraws the list one level down, and tapping a dish fills in a single-dish
 * panel. Taps inside that panel write into shared fields: the chosen size and price, checked
 * add-ons, course, cooking point, mixer and fusion user. The main add button, or the bottle and
 * glass buttons for drinks that offer them, reads those fields, checks that the required choices
 * exist, then sets RESULT_OK and finishes.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.transformacion.RoundedCornersTransform;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;

/**
 * All selection state lives in plain instance fields and nothing is written to the saved-instance
 * bundle, so the choices below exist only while this instance is alive. onCreate wires the fixed
 * buttons once, while MostrarMenus rebuilds the list and the dish panel contents on every
 * navigation step.
 */
public class SeleccionPlatillo extends AppCompatActivity {
    /**
     * Inputs copied from the launching Intent in onCreate. JsonMenus and JsonPlatillos are JSON
     * arrays whose elements are themselves JSON arrays, read by position rather than by key.
     * Cliente is the client number as text. Clientestr is copied into every result unchanged.
     */
    String JsonPlatillos = "", JsonMenus = "", UUIDCategoriaMadre = "", Cliente = "", Clientestr = "";
    /**
     * Screen flag read by the back key and the toolbar up arrow. A value of 1 makes them return
     * from the dish view to the menu list; any other value makes them close the activity.
     */
    int pantalla = 0;
    /**
     * JSON text of the dish record the user last tapped, or empty until a dish is chosen. It is
     * returned as the "platillo" extra, and the main add button reads its positions 12, 24 and 25
     * to decide which choices are required.
     */
    String registroseleccionado="";
    /**
     * Holds one slot per add-on of the current dish, by position. A slot is an empty string while
     * unchecked and the add-on's own JSON array once checked. It is rebuilt each time a dish is
     * opened and sent as JSON text in the "complementos" extra.
     */
    JSONArray complementos = new JSONArray();
    /**
     * Last highlighted row of the course, cooking-point and mixer groups, one field per group. The
     * next tap in the same group uses it to put that row back on a white background. Each is null
     * until the first tap in its group.
     */
    ViewGroup grpanterior,grpanteriortermino,grpanteriormezcladores;
    /**
     * Check icon of the same last row in each group. It is switched back to the grey check when
     * another row of that group is chosen.
     */
    ImageView imganterior,imganteriortermino,imganteriormezcladores;
    /**
     * Last highlighted size tile and last highlighted fusion-user tile, used the same way as the
     * fields above but for tiles built at run time.
     */
    View vistaanteriortamano,vistaanteriorfusion;
    /**
     * UUIDMesero and Idusuario are filled from the application Session in onCreate.
     */
    String UUIDMesero,Idusuario,tiempo="";
    /**
     * Parent id whose children make up the first screen. Menus and dishes whose position 2 holds
     * this value form the top level.
     */
    String UUIDSeleccionPlatillo="Madre";
    /**
     * Chosen course, set only by the course rows. Empty means none chosen, which blocks submitting
     * a food item when the session's course setting is "Si".
     */
    String TiempoPlatillo="";
    /**
     * Chosen cooking point, set only by the cooking-point rows. Empty blocks submitting any record
     * whose position 25 is "Si".
     */
    String TerminoPlatillo="";
    String Tipomesclador="";
    /**
     * Chosen mixer. This starting text doubles as the "nothing chosen" marker: a distilled drink
     * cannot be submitted while the field still equals it. Any new mixer row must therefore store
     * some other string.
     */
    String MezcladorPlatillo="Seleccione Mezclador";
    /**
     * Id and name of the fusion user picked from the list kept in the local database. Both stay
     * empty until a fusion tile is tapped. The main add button returns both as extras.
     */
    String UUIDUsuarioFusion="";
    String NombreFusion="";
    /**
     * Name and price of the chosen size, both as text taken from positions 3 and 2 of a size
     * record. Nothing here clears them when another dish is opened, so a dish with no sizes
     * returns whatever values were set before.
     */
    String nombretamanoplatillo="";
    String preciotamanoplatillo="";
    /**
     * Reads the session and Intent inputs, wires the four quantity arrows and the main add button,
     * and draws the top menu level. It then attaches the course, cooking-point and mixer handlers.
     * Every handler reads fields only when tapped, so the order in which they are wired does not
     * change what they see.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seccionplatillo);
        // The application object is cast to Session, and the employee id and user id are kept for
        // this screen.
        UUIDMesero = ((Session)getApplicationContext()).getUUIDEmpleado();
        Idusuario = ((Session)getApplicationContext()).getIDusuario();
        // Starts each instance with no dish selected and no add-on slots.
        registroseleccionado="";
        complementos = new JSONArray();
        // Both arrays arrive as JSON text. If either extra is missing, the field becomes null and
        // MostrarMenus fails to parse it and only logs the error.
        JsonMenus = getIntent().getStringExtra("JsonMenus");
        JsonPlatillos = getIntent().getStringExtra("JsonPlatillos");
        // getIntExtra returns -1 when the extra is missing, so Cliente becomes "-1" in that case.
        // A client number such as 3 becomes "3".
        Cliente = getIntent().getIntExtra("Cliente",-1)+"";
        Clientestr = getIntent().getStringExtra("Clientestr");

        // Up arrow for the drink quantity field used by the bottle and glass buttons. It adds one
        // to the parsed number, so "3" becomes "4". Text that does not parse, such as an empty
        // field, throws and is only logged, leaving the field unchanged.
        ImageView imgpr1 = (ImageView) findViewById(R.id.imagensubircantidadbotellas);
        imgpr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                    tsc.setText((Integer.parseInt(tsc.getText().toString())+ 1)+"");
                } catch (Exception e2) {
                    Log.e("ardilla",e2.toString());
                }
            }
        });
        // Down arrow for the same drink quantity field read by the bottle and glass buttons.
        ImageView imgpr2 = (ImageView) findViewById(R.id.imagenbajarcantidadbotellas);
        imgpr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                    // Each tap subtracts one from the number the field holds, down to 1. Parse
                    // failures leave the text unchanged, as in the up button.
                    tsc.setText(Math.max(1, Integer.parseInt(tsc.getText().toString())- 1)+"");
                } catch (Exception e2) {
                    Log.e("ardilla",e2.toString());
                }
            }
        });

        // Up arrow for the plain quantity field read by the main add button. It works like the
        // drink arrow but on a separate field, so the two counts are independent.
        ImageView imgpr = (ImageView) findViewById(R.id.imagensubircantidad);
        imgpr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillo);
                    tsc.setText((Integer.parseInt(tsc.getText().toString())+ 1)+"");
                } catch (Exception e2) {
                    Log.e("ardilla",e2.toString());
                }
            }
        });
        // Down arrow for the plain quantity field. Math.max keeps the result at 1 or more, so
        // tapping at "1" leaves "1" and "5" becomes "4".
        ImageView imgpr3 = (ImageView) findViewById(R.id.imagenbajarcantidad);
        imgpr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    EditText tsc = (EditText) findViewById(R.id.txtcantidadplatillo);
                    tsc.setText(Math.max(1, Integer.parseInt(tsc.getText().toString())- 1)+"");
                } catch (Exception e2) {
                    Log.e("ardilla",e2.toString());
                }
            }
        });

        // Draws the top level: the categories and dishes whose parent id is "Madre".
        MostrarMenus(UUIDSeleccionPlatillo);

        // Main add button. It reads the dish type (position 12), drink kind (position 24) and
        // cooking-point flag (position 25) from the selected record. It then runs the same checks
        // in two copies: one for the restaurant with the fixed id below, one for every other
        // restaurant. The only difference is an extra first check for a missing fusion user.
        ViewGroup hy = (ViewGroup) findViewById(R.id.botonagregaralregistro);
        hy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("golondrina","registroseleccionado:" + registroseleccionado);
                String tipoplatillo="";
                String tipobebida="";
                String nedtermino="";
                // If there is no record, or the record is too short, parsing or get throws. The
                // empty catch then leaves all three values empty, so the checks below treat the
                // item as needing no course, mixer or cooking point.
                try {
                    JSONArray temp1 = new JSONArray(registroseleccionado);
                    tipoplatillo = temp1.get(12).toString();
                    tipobebida = temp1.get(24).toString();
                    nedtermino=temp1.get(25).toString();
                } catch (Exception e) {
                }
                // Only a session whose restaurant id equals this fixed value gets the fusion-user
                // check. Every other id goes to the outer else branch, which repeats the same
                // checks without it.
                if(((Session)getApplicationContext()).getUUIDRestaurante().equals("e95eb3a7-4410-4be0-8192")){
                    // True when no fusion user was picked and the text of the titleplatilloitem
                    // view contains "fusion" or "fusión" in any letter case. For example, a title
                    // "Fusión Especial" with no fusion tile tapped gives true and stops the
                    // submit.
                    Boolean fgh=UUIDUsuarioFusion.equals("")&&(((TextView) findViewById(R.id.titleplatilloitem)).getText().toString().toLowerCase().contains("fusion") || ((TextView) findViewById(R.id.titleplatilloitem)).getText().toString().toLowerCase().contains("fusión"));
                    // The dialog only tells the user what is missing. Its accept button has an
                    // empty handler, so the activity stays open with every choice kept.
                    if(fgh){
                        AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                        builder.setTitle("Seleccionar Usuario Fusión");
                        builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }else {
                        // Course rule: when the session's course setting is "Si" and the record's
                        // type is "Alimento", a course must be chosen before anything else is
                        // checked. Drinks and other types skip straight to the mixer and
                        // cooking-point checks.
                        if(((Session)getApplicationContext()).getTiempo().equals("Si") && tipoplatillo.equals("Alimento") ){

                            if(!TiempoPlatillo.equals("")){

                                // Position 25 equal to "Si" means the item needs a cooking point.
                                // An empty TerminoPlatillo then shows a dialog instead of
                                // returning.
                                if(nedtermino.equals("Si")){
                                    if(!TerminoPlatillo.equals("")){
                                        // A view set to GONE takes no further taps, so the button
                                        // cannot fire again while the activity closes.
                                        ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                        tempvista435f465y.setVisibility(View.GONE);
                                        EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                        EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                        // Result for a food item with a course. "Tiempo" carries
                                        // the course, while "tipobebida" and "Mesclador" are
                                        // empty. The size, client and fusion extras come straight
                                        // from the activity's fields.
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("platillo", registroseleccionado);
                                        returnIntent.putExtra("complementos", complementos.toString());
                                        returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                        // Quantity is passed as the raw text of the plain quantity
                                        // field, not as a number, so the caller must parse it.
                                        returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                        returnIntent.putExtra("tipobebida", "");
                                        returnIntent.putExtra("Tiempo", TiempoPlatillo+"");
                                        returnIntent.putExtra("Mesclador", "");
                                        returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                        returnIntent.putExtra("cliente", Cliente);
                                        returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                        returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                        returnIntent.putExtra("Clientestr", Clientestr);
                                        returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                        returnIntent.putExtra("NombreFusion", NombreFusion);
                                        // setResult comes before finish so the caller receives
                                        // RESULT_OK together with these extras.
                                        setResult(RESULT_OK, returnIntent);
                                        // The indications and quantity fields go back to their
                                        // defaults, empty text and "1", before closing.
                                        fgh1.setText("");
                                        cantem1.setText("1");
                                        finish();
                                    }else{
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                        builder.setTitle("Ingresar Termino");
                                        builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                    }
                                                });
                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                    }
                                }else{
                                    // Food with a course whose record needs no cooking point
                                    // returns at once; TerminoPlatillo is still sent, usually
                                    // empty.
                                    ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                    tempvista435f465y.setVisibility(View.GONE);
                                    EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                    EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("platillo", registroseleccionado);
                                    returnIntent.putExtra("complementos", complementos.toString());
                                    returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                    returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                    returnIntent.putExtra("tipobebida", "");
                                    returnIntent.putExtra("Tiempo", TiempoPlatillo+"");
                                    returnIntent.putExtra("Mesclador", "");
                                    returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                    returnIntent.putExtra("cliente", Cliente);
                                    returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                    returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                    returnIntent.putExtra("Clientestr", Clientestr);
                                    returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                    returnIntent.putExtra("NombreFusion", NombreFusion);
                                    setResult(RESULT_OK, returnIntent);
                                    fgh1.setText("");
                                    cantem1.setText("1");
                                    finish();
                                }
                            }else{
                                // Food item with no course chosen: the dialog asks for one and
                                // nothing is returned.
                                AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                builder.setTitle("Ingresar Tiempo");
                                builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }else{
                            // Outside the course rule, a distilled drink (position 24
                            // "Destilados") needs a mixer. Every other item falls through to the
                            // cooking-point check.
                            if(tipobebida.equals("Destilados")){
                                String mesclador = MezcladorPlatillo;
                                // Still equal to the starting marker means no mixer row was
                                // tapped.
                                if(mesclador.equals("Seleccione Mezclador")){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                    builder.setTitle("Seleccionar Mezclador");
                                    builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }else{
                                    ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                    tempvista435f465y.setVisibility(View.GONE);
                                    EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                    EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("platillo", registroseleccionado);
                                    returnIntent.putExtra("complementos", complementos.toString());
                                    returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                    returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                    returnIntent.putExtra("tipobebida", "");
                                    // Distilled-drink result: "Mesclador" holds the chosen mixer
                                    // text, for example "Agua Mineral". "Tiempo" is empty because
                                    // courses apply only to food.
                                    returnIntent.putExtra("Mesclador", mesclador+"");
                                    returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                    returnIntent.putExtra("Tiempo", "");
                                    returnIntent.putExtra("cliente", Cliente);
                                    returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                    returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                    returnIntent.putExtra("Clientestr", Clientestr);
                                    returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                    returnIntent.putExtra("NombreFusion", NombreFusion);
                                    setResult(RESULT_OK, returnIntent);
                                    fgh1.setText("");
                                    cantem1.setText("1");
                                    finish();
                                }
                            }else{
                                // Any other item needs a cooking point only when position 25 is
                                // "Si"; otherwise the result is returned directly.
                                if(nedtermino.equals("Si")){
                                    if(!TerminoPlatillo.equals("")){
                                        ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                        tempvista435f465y.setVisibility(View.GONE);
                                        EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                        EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("platillo", registroseleccionado);
                                        returnIntent.putExtra("complementos", complementos.toString());
                                        returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                        returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                        returnIntent.putExtra("tipobebida", "");
                                        returnIntent.putExtra("Mesclador", "");
                                        returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                        returnIntent.putExtra("Tiempo", "");
                                        returnIntent.putExtra("cliente", Cliente);
                                        returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                        returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                        returnIntent.putExtra("Clientestr", Clientestr);
                                        returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                        returnIntent.putExtra("NombreFusion", NombreFusion);
                                        setResult(RESULT_OK, returnIntent);
                                        fgh1.setText("");
                                        cantem1.setText("1");
                                        finish();
                                    }else{
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                        builder.setTitle("Ingresar Termino");
                                        builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                    }
                                                });
                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                    }
                                }else{
                                    // Item with no course, mixer or cooking-point requirement. The
                                    // returned "TerminoPlatillo" is whatever a cooking-point row
                                    // last set, empty if none was tapped.
                                    ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                    tempvista435f465y.setVisibility(View.GONE);
                                    EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                    EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("platillo", registroseleccionado);
                                    returnIntent.putExtra("complementos", complementos.toString());
                                    returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                    returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                    returnIntent.putExtra("tipobebida", "");
                                    returnIntent.putExtra("Mesclador", "");
                                    returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                    returnIntent.putExtra("Tiempo", "");
                                    returnIntent.putExtra("cliente", Cliente);
                                    returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                    returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                    returnIntent.putExtra("Clientestr", Clientestr);
                                    returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                    returnIntent.putExtra("NombreFusion", NombreFusion);
                                    setResult(RESULT_OK, returnIntent);
                                    fgh1.setText("");
                                    cantem1.setText("1");
                                    finish();
                                }
                            }
                        }
                    }
                }else{
                    // Every other restaurant runs the same course, mixer and cooking-point checks
                    // and sends the same extras as the branch above, without the fusion-user gate.
                    if(((Session)getApplicationContext()).getTiempo().equals("Si") && tipoplatillo.equals("Alimento") ){

                        // Same course requirement as in the fusion branch: an empty TiempoPlatillo
                        // blocks the submit.
                        if(!TiempoPlatillo.equals("")){

                            if(nedtermino.equals("Si")){
                                if(!TerminoPlatillo.equals("")){
                                    ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                    tempvista435f465y.setVisibility(View.GONE);
                                    EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                    EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("platillo", registroseleccionado);
                                    returnIntent.putExtra("complementos", complementos.toString());
                                    returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                    returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                    returnIntent.putExtra("tipobebida", "");
                                    returnIntent.putExtra("Tiempo", TiempoPlatillo+"");
                                    returnIntent.putExtra("Mesclador", "");
                                    returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                    returnIntent.putExtra("cliente", Cliente);
                                    returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                    returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                    returnIntent.putExtra("Clientestr", Clientestr);
                                    returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                    returnIntent.putExtra("NombreFusion", NombreFusion);
                                    setResult(RESULT_OK, returnIntent);
                                    fgh1.setText("");
                                    cantem1.setText("1");
                                    finish();
                                }else{
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                    builder.setTitle("Ingresar Termino");
                                    builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }
                            }else{
                                ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                tempvista435f465y.setVisibility(View.GONE);
                                EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("platillo", registroseleccionado);
                                returnIntent.putExtra("complementos", complementos.toString());
                                returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                returnIntent.putExtra("tipobebida", "");
                                returnIntent.putExtra("Tiempo", TiempoPlatillo+"");
                                returnIntent.putExtra("Mesclador", "");
                                returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                returnIntent.putExtra("cliente", Cliente);
                                returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                returnIntent.putExtra("Clientestr", Clientestr);
                                returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                returnIntent.putExtra("NombreFusion", NombreFusion);
                                setResult(RESULT_OK, returnIntent);
                                fgh1.setText("");
                                cantem1.setText("1");
                                finish();
                            }
                        }else{
                            // A food item under the course rule with no course chosen.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                            builder.setTitle("Ingresar Tiempo");
                            builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }else{
                        // Mixer requirement for distilled drinks, identical to the fusion branch.
                        if(tipobebida.equals("Destilados")){
                            String mesclador = MezcladorPlatillo;
                            if(mesclador.equals("Seleccione Mezclador")){
                                AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                builder.setTitle("Seleccionar Mezclador");
                                builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }else{
                                ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                tempvista435f465y.setVisibility(View.GONE);
                                EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("platillo", registroseleccionado);
                                returnIntent.putExtra("complementos", complementos.toString());
                                returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                returnIntent.putExtra("tipobebida", "");
                                returnIntent.putExtra("Mesclador", mesclador+"");
                                returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                returnIntent.putExtra("Tiempo", "");
                                returnIntent.putExtra("cliente", Cliente);
                                returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                returnIntent.putExtra("Clientestr", Clientestr);
                                returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                returnIntent.putExtra("NombreFusion", NombreFusion);
                                setResult(RESULT_OK, returnIntent);
                                fgh1.setText("");
                                cantem1.setText("1");
                                finish();
                            }
                        }else{
                            // Cooking-point requirement for the remaining items.
                            if(nedtermino.equals("Si")){
                                if(!TerminoPlatillo.equals("")){
                                    ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                    tempvista435f465y.setVisibility(View.GONE);
                                    EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                    EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("platillo", registroseleccionado);
                                    returnIntent.putExtra("complementos", complementos.toString());
                                    returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                    returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                    returnIntent.putExtra("tipobebida", "");
                                    returnIntent.putExtra("Mesclador", "");
                                    returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                    returnIntent.putExtra("Tiempo", "");
                                    returnIntent.putExtra("cliente", Cliente);
                                    returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                    returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                    returnIntent.putExtra("Clientestr", Clientestr);
                                    returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                    returnIntent.putExtra("NombreFusion", NombreFusion);
                                    setResult(RESULT_OK, returnIntent);
                                    fgh1.setText("");
                                    cantem1.setText("1");
                                    finish();
                                }else{
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                    builder.setTitle("Ingresar Termino");
                                    builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }
                            }else{
                                // Plain result with no course or mixer; the fusion extras are
                                // still sent, normally empty for these restaurants.
                                ViewGroup tempvista435f465y = (ViewGroup) findViewById(R.id.botonagregaralregistro);
                                tempvista435f465y.setVisibility(View.GONE);
                                EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillo);
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("platillo", registroseleccionado);
                                returnIntent.putExtra("complementos", complementos.toString());
                                returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                returnIntent.putExtra("tipobebida", "");
                                returnIntent.putExtra("Mesclador", "");
                                returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                returnIntent.putExtra("Tiempo", "");
                                returnIntent.putExtra("cliente", Cliente);
                                returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                returnIntent.putExtra("Clientestr", Clientestr);
                                returnIntent.putExtra("UUIDUsuarioFusion", UUIDUsuarioFusion);
                                returnIntent.putExtra("NombreFusion", NombreFusion);
                                setResult(RESULT_OK, returnIntent);
                                fgh1.setText("");
                                cantem1.setText("1");
                                finish();
                            }
                        }
                    }
                }
            }
        });
        // These three methods only assign fields and move highlights. Whether each group is
        // visible for a dish is decided by the dish panel code in MostrarMenus.
        generareventostiempo();
        generareventostermino();
        generareventosmezcladores();
    }

    /**
     * Wires the nine mixer rows as one single-choice group. Each tap undoes the previous row's
     * highlight through grpanteriormezcladores and imganteriormezcladores. It then highlights its
     * own row and check icon and stores a fixed mixer name in MezcladorPlatillo. The main add,
     * bottle and glass buttons all read that field.
     */
    private void generareventosmezcladores() {
        ViewGroup hy3 = (ViewGroup) findViewById(R.id.contentNingunomezclador);
        hy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous row's check goes back to grey. On the first tap of the group there
                // is no previous row yet, hence the null test.
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                // A plain white colour replaces the rounded border drawable that marked the
                // previous row as selected.
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                // Remembers this row and its icon so the next tap in the group can undo them.
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentNingunomezclador);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentNingunomezclador);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16m);
                // "Ninguno" still counts as a choice, because it differs from the starting marker
                // that blocks distilled drinks.
                MezcladorPlatillo = "Ninguno";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16m);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        // Each following row repeats the same steps with its own container, its own icon and its
        // own mixer text.
        ViewGroup hy2 = (ViewGroup) findViewById(R.id.contentrefrescodecolamezclador);
        hy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentrefrescodecolamezclador);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentrefrescodecolamezclador);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16n);
                MezcladorPlatillo = "Refresco de Cola";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16n);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hy22 = (ViewGroup) findViewById(R.id.contentrefcolaaguaminmezclador);
        hy22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentrefcolaaguaminmezclador);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentrefcolaaguaminmezclador);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16b);
                MezcladorPlatillo = "Refresco de Cola/Agua Mineral";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16b);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyz = (ViewGroup) findViewById(R.id.contentAguaMineralmezclador);
        hyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentAguaMineralmezclador);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentAguaMineralmezclador);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16v);
                MezcladorPlatillo = "Agua Mineral";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16v);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyd = (ViewGroup) findViewById(R.id.contentAguamezclador);
        hyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentAguamezclador);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentAguamezclador);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16c);
                MezcladorPlatillo = "Agua";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16c);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyf = (ViewGroup) findViewById(R.id.contentAguaQuinamezclador);
        hyf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentAguaQuinamezclador);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentAguaQuinamezclador);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16x);
                MezcladorPlatillo = "Agua Quina";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16x);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyg = (ViewGroup) findViewById(R.id.contentRefrescodeToronjamezclador);
        hyg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentRefrescodeToronjamezclador);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentRefrescodeToronjamezclador);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16z);
                MezcladorPlatillo = "Refresco de Toronja";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16z);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyh = (ViewGroup) findViewById(R.id.contentJugomezclador);
        hyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentJugomezclador);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentJugomezclador);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16l);
                MezcladorPlatillo = "Jugo";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16l);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        // The energy-drink row: its container id lacks the "mezclador" suffix, but it shares the
        // same previous-row fields and so belongs to the same group.
        ViewGroup hyj = (ViewGroup) findViewById(R.id.contentBebidaEnergetizante);
        hyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriormezcladores != null) {
                    imganteriormezcladores.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriormezcladores != null) {
                    grpanteriormezcladores.setBackgroundColor(Color.WHITE);
                }
                grpanteriormezcladores = (ViewGroup) findViewById(R.id.contentBebidaEnergetizante);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentBebidaEnergetizante);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriormezcladores = (ImageView) findViewById(R.id.imageViewq16k);
                MezcladorPlatillo = "Bebida Energetizante";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16k);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });
    }

    /**
     * Wires the five cooking-point rows as one single-choice group using grpanteriortermino and
     * imganteriortermino, in the same way as the mixer rows. The chosen text lands in
     * TerminoPlatillo. The main add button requires that field whenever the record's position 25
     * is "Si".
     */
    private void generareventostermino() {
        ViewGroup hy3 = (ViewGroup) findViewById(R.id.contentrojotermino);
        hy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contentrojotermino);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentrojotermino);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriortermino = (ImageView) findViewById(R.id.imageViewe16);
                // Tapping the same row again keeps "Rojo". Only another row changes the value, so
                // once set it never returns to empty on this screen.
                TerminoPlatillo="Rojo";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewe16);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hy2 = (ViewGroup) findViewById(R.id.contentmediotermino);
        hy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contentmediotermino);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentmediotermino);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriortermino = (ImageView) findViewById(R.id.imageViewy16);
                TerminoPlatillo="Medio";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewy16);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hy22 = (ViewGroup) findViewById(R.id.contentalpuntotermino);
        hy22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contentalpuntotermino);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentalpuntotermino);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriortermino = (ImageView) findViewById(R.id.imageViewi16);
                TerminoPlatillo="Al Punto";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewi16);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyz = (ViewGroup) findViewById(R.id.contenttrescuartostermino);
        hyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contenttrescuartostermino);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contenttrescuartostermino);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriortermino = (ImageView) findViewById(R.id.imageView16p);
                TerminoPlatillo="Tres Cuartos";
                ImageView imgrt = (ImageView) findViewById(R.id.imageView16p);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyd = (ViewGroup) findViewById(R.id.contentbiencocidotermino);
        hyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganteriortermino != null) {
                    imganteriortermino.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanteriortermino != null) {
                    grpanteriortermino.setBackgroundColor(Color.WHITE);
                }
                grpanteriortermino = (ViewGroup) findViewById(R.id.contentbiencocidotermino);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.contentbiencocidotermino);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganteriortermino = (ImageView) findViewById(R.id.imageView16);
                TerminoPlatillo="Bien Cocido";
                ImageView imgrt = (ImageView) findViewById(R.id.imageView16);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });
    }

    /**
     * Wires the five course rows as one single-choice group using grpanterior and imganterior. The
     * chosen text goes to TiempoPlatillo and is returned as the "Tiempo" extra for food items. A
     * non-empty value is required when the session's course setting is "Si".
     */
    private void generareventostiempo() {
        ViewGroup hy3 = (ViewGroup) findViewById(R.id.entradatiempo);
        hy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.entradatiempo);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.entradatiempo);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganterior = (ImageView) findViewById(R.id.imageViewq16);
                // For example, tapping this row after the dessert row turns that row white with a
                // grey check, then sets "Entrada" and marks this row.
                TiempoPlatillo="Entrada";
                ImageView imgrt = (ImageView) findViewById(R.id.imageViewq16);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hy2 = (ViewGroup) findViewById(R.id.primertiempo);
        hy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.primertiempo);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.primertiempo);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganterior = (ImageView) findViewById(R.id.imageView19);
                TiempoPlatillo="Primer";
                ImageView imgrt = (ImageView) findViewById(R.id.imageView19);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hy22 = (ViewGroup) findViewById(R.id.segundotiempo);
        hy22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.segundotiempo);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.segundotiempo);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganterior = (ImageView) findViewById(R.id.imageView21);
                TiempoPlatillo="Segundo";
                ImageView imgrt = (ImageView) findViewById(R.id.imageView21);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyz = (ViewGroup) findViewById(R.id.tercertiempo);
        hyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.tercertiempo);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.tercertiempo);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganterior = (ImageView) findViewById(R.id.imageView22);
                TiempoPlatillo="Tercer";
                ImageView imgrt = (ImageView) findViewById(R.id.imageView22);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });

        ViewGroup hyd = (ViewGroup) findViewById(R.id.postretiempo);
        hyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imganterior != null) {
                    imganterior.setImageResource(R.drawable.iconopalomitacheckgris);
                }
                if (grpanterior != null) {
                    grpanterior.setBackgroundColor(Color.WHITE);
                }
                grpanterior = (ViewGroup) findViewById(R.id.postretiempo);
                ViewGroup tempvista5 = (ViewGroup) findViewById(R.id.postretiempo);
                tempvista5.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondogriss));
                imganterior = (ImageView) findViewById(R.id.imageView23);
                TiempoPlatillo="Postre";
                ImageView imgrt = (ImageView) findViewById(R.id.imageView23);
                imgrt.setImageResource(R.drawable.iconopalomitanaranja);
            }
        });
    }

    /**
     * Shows the children of one parent id. It clears the list, shows the menu area, hides both
     * dish panels, then adds a tile for each category and each dish whose position 2 equals the
     * given id. Tiles follow the order of the two JSON arrays. Category tiles call this method
     * again with their own id; dish tiles fill the single-dish panel and wire its buttons. A parse
     * error ends the listing and is only logged, so tiles added before it stay on screen.
     */
    private void MostrarMenus(String UUIDCategoriaMadre1) {
        ViewGroup rte = (ViewGroup) findViewById(R.id.Contenedorseleccionplatillo);
        // Removing the old tiles first keeps a single level on screen at a time.
        rte.removeAllViews();
        try {
            // Returning to the list always hides the dish panel, even if this is called while a
            // dish is shown.
            ViewGroup tempvista1 = (ViewGroup) findViewById(R.id.menuplatillo);
            tempvista1.setVisibility(View.VISIBLE);
            ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
            tempvista2.setVisibility(View.GONE);
            ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
            tempvista3.setVisibility(View.GONE);
            int numeroregistros = 0;
            // Category records are read by position: 1 is the category's own id, 2 its parent id,
            // 6 its title, 8 its image name.
            JSONArray tuil = new JSONArray(JsonMenus);
            Log.e("gusanito",""+ tuil.length());
            for (int o = 0; o < tuil.length(); o++) {
                JSONArray tempr = new JSONArray(tuil.get(o).toString());
                Log.e("gusanito",""+ tempr.get(2).toString()+" :: "+UUIDCategoriaMadre1);
                // The parent id is compared as text, so "Madre" and a UUID are matched the same
                // way. A category whose position 2 is "Madre" appears on the first screen.
                if (tempr.get(2).toString().equals("" + UUIDCategoriaMadre1)) {
                    numeroregistros++;
                    LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The tile is inflated without a parent, so the layout attributes on its XML
                    // root are not applied before addView.
                    View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_item, null);
                    TextView txv211 = (TextView) view5.findViewById(R.id.titleplatilloitem);
                    txv211.setText("" + tempr.get(6).toString());
                    ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView8);
                    Log.e("chinche",""+ ((Session)getApplicationContext()).getActivarImagenes());
                    // Images load only when the session's image setting is "Si"; otherwise the
                    // icon is hidden.
                    if (((Session) getApplicationContext()).getActivarImagenes().equals("Si")) {
                        // Picasso builds the address from the server base URL resource, a category
                        // image path and the record's image name. It shows the sinimagen drawable
                        // if the load fails.
                        Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(8).toString()).error(R.drawable.sinimagen).into(imgtr);
                        imgtr.setVisibility(View.VISIBLE);
                    } else {
                        imgtr.setVisibility(View.GONE);
                    }
                    // A fresh local per tile, so each listener opens its own category even though
                    // the loop moves on.
                    String tempmadre = tempr.get(1).toString();
                    view5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("gusanito",tempmadre);
                            ScrollView scrollmenuplatillo = (ScrollView) findViewById(R.id.scrollmenuplatillo);
                            // Scrolls the menu to a fixed 100-pixel offset, then redraws the list
                            // for the tapped category one level deeper. For example, tapping a
                            // category with two subcategories and three dishes lists those five
                            // tiles.
                            scrollmenuplatillo.scrollTo(0,100);
                            MostrarMenus(tempmadre);
                        }
                    });
                    rte.addView(view5);
                }
            }
            // Dish records are also read by position. Position 2 is the parent category, 9 the
            // title, 10 the description and 11 the image name. Position 12 is the type, 15 and 17
            // the bottle and glass flags, 23 the add-ons, 24 the drink kind, 25 the cooking-point
            // flag and 26 the sizes.
            JSONArray jplati = new JSONArray(JsonPlatillos);
            for (int t = 0; t < jplati.length(); t++) {
                JSONArray tempr = new JSONArray(jplati.get(t).toString());
                // Dishes share the parent-id rule with categories, so a category can hold
                // subcategories and dishes side by side.
                if (tempr.get(2).toString().equals("" + UUIDCategoriaMadre1)) {
                    LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view5 = inflater3.inflate(R.layout.pedidoempleado_cliente_seleccionplatillo_item, null);
                    TextView txv211 = (TextView) view5.findViewById(R.id.titleplatilloitem);
                    // Dish tiles reuse the category tile layout; the title comes from position 9
                    // instead of 6.
                    txv211.setText("" + tempr.get(9).toString());
                    Log.e("acaros",tempr.toString());
                    ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView8);
                    if (((Session) getApplicationContext()).getActivarImagenes().equals("Si")) {
                        Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(11).toString()).error(R.drawable.sinimagen).into(imgtr);
                        imgtr.setVisibility(View.VISIBLE);
                    } else {
                        imgtr.setVisibility(View.GONE);
                    }
                    String tempmadre = tempr.get(1).toString();
                    // Tapping a dish swaps the list for the single-dish panel and configures it
                    // from this record. An exception anywhere inside ends the setup quietly,
                    // leaving the panel partly filled.
                    view5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                ViewGroup tempvista1 = (ViewGroup) findViewById(R.id.menuplatillo);
                                tempvista1.setVisibility(View.GONE);
                                ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                                tempvista2.setVisibility(View.GONE);
                                ViewGroup tempvista3 = (ViewGroup) findViewById(R.id.ContenedorPlatilloUnico);
                                tempvista3.setVisibility(View.VISIBLE);
                                // An empty description hides its box; otherwise the text is shown
                                // in the panel.
                                if (tempr.get(10).toString().equals("")) {
                                    ViewGroup tempvistadec = (ViewGroup) tempvista3.findViewById(R.id.contendodescripcion);
                                    tempvistadec.setVisibility(View.GONE);
                                } else {
                                    ViewGroup tempvistadec = (ViewGroup) findViewById(R.id.contendodescripcion);
                                    tempvistadec.setVisibility(View.VISIBLE);
                                    TextView txv217 = (TextView) tempvista3.findViewById(R.id.textView90);
                                    txv217.setText("" + tempr.get(10).toString());
                                }

                                // Size setup runs in its own try, so a missing or malformed
                                // position 26 only skips the sizes and the rest of the panel still
                                // loads.
                                try {
                                    Log.e("jirafa","contador:" + tempr.get(26).toString());
                                    // Position 26 holds the sizes as JSON text. Each entry is an
                                    // array with the price at position 2 and the name at position
                                    // 3.
                                    JSONArray tempjso = new JSONArray(tempr.get(26).toString());
                                    // A single size is taken silently: its name and price are
                                    // stored and the size picker stays hidden.
                                    if ( tempjso.length() == 1) {
                                        JSONArray tempjpreplat = new JSONArray(tempjso.get(0).toString());
                                        String nombreteptamppla = tempjpreplat.get(3).toString();
                                        String precioteptamppla = tempjpreplat.get(2).toString();
                                        nombretamanoplatillo=nombreteptamppla;
                                        preciotamanoplatillo = precioteptamppla;
                                        ViewGroup vistuty = (ViewGroup) findViewById(R.id.contentprecio);
                                        vistuty.setVisibility(View.GONE);
                                    } else if(tempjso.length() > 1) {
                                        ViewGroup tempvista4 = (ViewGroup) findViewById(R.id.contentprecio);
                                        tempvista4.setVisibility(View.VISIBLE);
                                        for (int qw = 0; qw < tempjso.length(); qw++) {
                                            JSONArray tempjpreplat = new JSONArray(tempjso.get(qw).toString());
                                            if (qw == 0) {
                                                String nombreteptamppla = tempjpreplat.get(3).toString();
                                                String precioteptamppla = tempjpreplat.get(2).toString();
                                                nombretamanoplatillo=nombreteptamppla;
                                                preciotamanoplatillo = precioteptamppla;
                                            }
                                            LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            // One tile per size, added straight into the price
                                            // container.
                                            View view = inflater3.inflate(R.layout.tamanoplatillo, null);
                                            String nombreteptamppla = tempjpreplat.get(3).toString();
                                            String precioteptamppla = tempjpreplat.get(2).toString();
                                            String nombrepreciotamano=tempjpreplat.get(3).toString();
                                            // Without a size name, the price is shown instead
                                            if(tempjpreplat.get(3).toString().equals("") || tempjpreplat.get(3).toString().equals("Null") || tempjpreplat.get(3).toString().equals("NULL") || tempjpreplat.get(3).toString().equals("null") || tempjpreplat.get(3).toString().equals(null)){
                                                nombrepreciotamano=tempjpreplat.get(2).toString();
                                            }
                                            TextView textViewp = (TextView) view.findViewById(R.id.nombretamanoplatillo);
                                            textViewp.setText(nombrepreciotamano);
                                            tempvista4.addView(view);
                                            // Tapping a size undoes the last size highlight, marks
                                            // this tile with the rounded border and the orange
                                            // check, and stores its name and price for the result.
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The previous size tile gets a white background and
                                                    // a grey check before this one is marked.
                                                    if (vistaanteriortamano != null) {
                                                        vistaanteriortamano.setBackgroundColor(Color.WHITE);
                                                        ImageView im = (ImageView) vistaanteriortamano.findViewById(R.id.imagentamanoplatillo);
                                                        im.setImageResource(R.drawable.iconopalomitacheckgris);
                                                    }
                                                    vistaanteriortamano = view;
                                                    view.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondo));
                                                    nombretamanoplatillo=nombreteptamppla;
                                                    preciotamanoplatillo = precioteptamppla;
                                                    ImageView im = (ImageView) view.findViewById(R.id.imagentamanoplatillo);
                                                    im.setImageResource(R.drawable.iconopalomitanaranja);
                                                }
                                            });
                                        }
                                    }else{
                                        // No sizes: the picker is hidden, and the size fields keep
                                        // whatever values they held before.
                                        ViewGroup vistuty = (ViewGroup) findViewById(R.id.contentprecio);
                                        vistuty.setVisibility(View.GONE);
                                    }
                                } catch (Exception te) {}

                                // Picks one of three layouts for the choice groups. Food under the
                                // session course setting shows courses and, if position 25 is
                                // "Si", cooking points. A distilled drink shows only mixers.
                                // Anything else shows only the cooking-point group, when position
                                // 25 is "Si".
                                if(tempr.get(12).toString().equals("Alimento") && ((Session)getApplicationContext()).getTiempo().equals("Si")){
                                    ViewGroup tiempos = (ViewGroup) findViewById(R.id.contenttiempo);
                                    tiempos.setVisibility(View.VISIBLE);
                                    if(tempr.get(25).toString().equals("Si")){
                                        ViewGroup termino = (ViewGroup) findViewById(R.id.contenttermino);
                                        termino.setVisibility(View.VISIBLE);
                                    }else{
                                        ViewGroup termino = (ViewGroup) findViewById(R.id.contenttermino);
                                        termino.setVisibility(View.GONE);
                                    }
                                    ViewGroup Mesclador = (ViewGroup) findViewById(R.id.contentmezcladores);
                                    Mesclador.setVisibility(View.GONE);
                                }else if ( tempr.get(12).toString().equals("Bebida") && tempr.get(24).toString().equals("Destilados")){
                                    ViewGroup tiempos = (ViewGroup) findViewById(R.id.contenttiempo);
                                    tiempos.setVisibility(View.GONE);
                                    ViewGroup termino = (ViewGroup) findViewById(R.id.contenttermino);
                                    termino.setVisibility(View.GONE);
                                    ViewGroup Mesclador = (ViewGroup) findViewById(R.id.contentmezcladores);
                                    Mesclador.setVisibility(View.VISIBLE);
                                }else{
                                    // Covers drinks that are not distilled, and food when the
                                    // session's course setting is not "Si".
                                    ViewGroup tiempos = (ViewGroup) findViewById(R.id.contenttiempo);
                                    tiempos.setVisibility(View.GONE);
                                    if(tempr.get(25).toString().equals("Si")){
                                        ViewGroup termino = (ViewGroup) findViewById(R.id.contenttermino);
                                        termino.setVisibility(View.VISIBLE);
                                    }else{
                                        ViewGroup termino = (ViewGroup) findViewById(R.id.contenttermino);
                                        termino.setVisibility(View.GONE);
                                    }
                                    ViewGroup Mesclador = (ViewGroup) findViewById(R.id.contentmezcladores);
                                    Mesclador.setVisibility(View.GONE);
                                }

                                // Drinks change the indications hint. Other types keep the hint
                                // from the layout, or one left by an earlier drink on this same
                                // screen.
                                if (tempr.get(12).toString().equals("Bebida")) {
                                    EditText editsc = (EditText) findViewById(R.id.indicacionesadicionales);
                                    editsc.setHint("Adicionales");
                                }

                                // Storing the whole record is what later lets the add buttons read
                                // its type, drink kind and cooking-point flag.
                                registroseleccionado = tempr.toString();
                                TextView txv211 = (TextView) tempvista3.findViewById(R.id.titleplatilloitem);
                                // The panel's own title view shows the dish name from position 9.
                                txv211.setText("" + tempr.get(9).toString());

                                // Fusion users are offered only to the same fixed restaurant id
                                // the add button checks, and only for dishes whose title contains
                                // "fusion" or "fusión".
                                if(((Session)getApplicationContext()).getUUIDRestaurante().equals("e95eb3a7-4410-4be0-8192")){
                                    String jsonfusion = "";
                                    if (tempr.get(9).toString().toLowerCase().contains("fusion") || tempr.get(9).toString().toLowerCase().contains("fusión")) {
                                        try {
                                            // Opens the app's local SQLite database through the
                                            // project's helper class.
                                            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(SeleccionPlatillo.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                                            SQLiteDatabase bd = admin.getWritableDatabase();
                                            Cursor fila2 = null;
                                            try {
                                                // Only the first row's JsonFusion column is used.
                                                // With no rows, jsonfusion stays empty, parsing it
                                                // below throws into the outer catch, and the fusion
                                                // container is shown with no tiles.
                                                fila2 = bd.rawQuery("select JsonFusion from usuariofusion", null);
                                                if (fila2.moveToFirst()) {
                                                    jsonfusion = fila2.getString(0).trim();
                                                }
                                            } finally {
                                                // The cursor and database are closed in finally, so
                                                // both are released even when the query throws.
                                                if (fila2 != null) {
                                                    fila2.close();
                                                }
                                                bd.close();
                                            }

                                            ViewGroup vistafusion = (ViewGroup) findViewById(R.id.contenedorfusion);
                                            vistafusion.setVisibility(View.VISIBLE);
                                            Log.e("router","jsonfusion::" + jsonfusion);
                                            // Each fusion entry is an array with the user's id at
                                            // position 1 and display name at position 2.
                                            JSONArray temp1fusion = new JSONArray(jsonfusion);
                                            for (int y = 0; y < temp1fusion.length(); y++) {
                                                final JSONArray tempcomple = new JSONArray(temp1fusion.get(y).toString());
                                                complementos.put("");
                                                LayoutInflater inflater4 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                View view5fesion = inflater4.inflate(R.layout.tamanoplatillo, null);
                                                TextView txv2112 = (TextView) view5fesion.findViewById(R.id.nombretamanoplatillo);
                                                txv2112.setText("" + tempcomple.get(2).toString());

                                                // Tapping a fusion tile stores that user's id and
                                                // name and moves the highlight to it. The main add
                                                // button's fusion check then passes.
                                                view5fesion.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        try{
                                                            UUIDUsuarioFusion=tempcomple.get(1).toString();
                                                            NombreFusion=tempcomple.get(2).toString();
                                                        }catch (Exception errt7){}
                                                        // Fusion tiles keep their own previous-tile field,
                                                        // separate from the size tiles, even though both use
                                                        // the same layout.
                                                        if (vistaanteriorfusion != null) {
                                                            vistaanteriorfusion.setBackgroundColor(Color.WHITE);
                                                            ImageView im = (ImageView) vistaanteriorfusion.findViewById(R.id.imagentamanoplatillo);
                                                            im.setImageResource(R.drawable.iconopalomitacheckgris);
                                                        }
                                                        vistaanteriorfusion = view5fesion;
                                                        view5fesion.setBackground(ContextCompat.getDrawable(SeleccionPlatillo.this, R.drawable.borde_redondo));
                                                        ImageView im = (ImageView) view5fesion.findViewById(R.id.imagentamanoplatillo);
                                                        im.setImageResource(R.drawable.iconopalomitanaranja);
                                                    }
                                                });
                                                vistafusion.addView(view5fesion);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }


                                ImageView imgtrert = (ImageView) tempvista3.findViewById(R.id.imageView8);
                                if (((Session) getApplicationContext()).getActivarImagenes().equals("Si")) {
                                    Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempr.get(11).toString()).error(R.drawable.sinimagen).into(imgtrert);
                                    imgtrert.setVisibility(View.VISIBLE);
                                } else {
                                    imgtrert.setVisibility(View.GONE);
                                }
                                // Add-on rows from an earlier dish are removed before this dish's
                                // add-ons are drawn.
                                ViewGroup gtp = (ViewGroup) tempvista3.findViewById(R.id.contenedorcomplementosadicionales);
                                gtp.removeAllViews();
                                // Position 23 holds the add-ons. Each entry has the name at
                                // position 4, a second text at 5 and an image name at 6.
                                JSONArray tmpplatiloe = new JSONArray(tempr.get(23).toString());
                                Log.e("golondrina","golondrina1:" + tmpplatiloe.toString());
                                Log.e("golondrina","golondrina1:" + tmpplatiloe.length());
                                // The add-on section appears only when the dish has at least one
                                // add-on.
                                if(tmpplatiloe.length()>0){
                                    ViewGroup agvj = (ViewGroup) findViewById(R.id.contentcomplementosadicionales);
                                    agvj.setVisibility(View.VISIBLE);
                                }else{
                                    ViewGroup agvj = (ViewGroup) findViewById(R.id.contentcomplementosadicionales);
                                    agvj.setVisibility(View.GONE);
                                }
                                // Resets the add-on slots for this dish, then adds one empty slot
                                // per add-on, so slot indexes match row positions. Three add-ons
                                // give ["","",""].
                                complementos = new JSONArray();
                                for (int y = 0; y < tmpplatiloe.length(); y++) {
                                    Log.e("golondrina","golondrina2:");
                                    final JSONArray tempcomple = new JSONArray(tmpplatiloe.get(y).toString());
                                    complementos.put("");
                                    LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view5 = inflater3.inflate(R.layout.complementos_empleados_item, null);
                                    TextView txv211c = (TextView) view5.findViewById(R.id.nombremesalistaempleados);
                                    txv211c.setText("" + tempcomple.get(4).toString());
                                    TextView txv212 = (TextView) view5.findViewById(R.id.textView34);
                                    txv212.setText("" + tempcomple.get(5).toString());
                                    ImageView imgtr = (ImageView) view5.findViewById(R.id.imageView10);
                                    if (((Session) getApplicationContext()).getActivarImagenes().equals("Si")) {
                                        // Add-on images pass through RoundedCornersTransform
                                        // before display.
                                        Picasso.get().load(getResources().getString(R.string.urlserver) + "/restaurante1/imagenesCategorias/Categoria-" + tempcomple.get(6).toString()).transform(new RoundedCornersTransform()).error(R.drawable.sinimagen).into(imgtr);
                                        imgtr.setVisibility(View.VISIBLE);
                                    } else {
                                        imgtr.setVisibility(View.GONE);
                                    }

                                    // The index of this add-on's slot in complementos, fixed per
                                    // row.
                                    final int numeroregistro = y;
                                    final CheckBox checklom = (CheckBox) view5.findViewById(R.id.checkBox);
                                    checklom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Checking puts the add-on's array into its slot,
                                            // since JSONArray.put with an index overwrites that
                                            // element. Checking the second of three add-ons gives
                                            // ["",[...],""].
                                            if (checklom.isChecked()) {
                                                try {
                                                    Log.e("capuchino","checklom:" + numeroregistro + " tempcomple:" + String.valueOf(tempcomple));
                                                    complementos.put(numeroregistro, tempcomple);
                                                    Log.e("capuchino","complementos::" + complementos.toString());
                                                } catch (Exception rt) {
                                                }
                                            } else {
                                                // Unchecking puts "" back in this add-on's slot.
                                                try { complementos.put(numeroregistro, ""); } catch (Exception e) { }
                                            }
                                        }
                                    });
                                    gtp.addView(view5);
                                }
                                // Becomes true if the dish offers bottle or glass ordering; that
                                // decides which set of add buttons is shown below.
                                boolean valor = false;
                                // Position 15 equal to "Activo" enables the bottle button.
                                if (tempr.get(15).toString().equals("Activo")) {
                                    valor = true;
                                    ViewGroup agvjq = (ViewGroup) findViewById(R.id.contendorbotonbottella);
                                    agvjq.setVisibility(View.VISIBLE);

                                    ViewGroup agvj = (ViewGroup) findViewById(R.id.contendorbotonbottella);
                                    // Bottle button: it requires a mixer for distilled drinks,
                                    // like the main add button, but skips the course and
                                    // cooking-point checks. It reads the drink quantity field and
                                    // sends "Botella" as "tipobebida". It adds no fusion extras.
                                    agvj.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String tipobebida="";
                                            try {
                                                tipobebida = tempr.get(24).toString();
                                            } catch (Exception e) {
                                            }
                                            EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                            // Quantity here comes from the drink counter, not from
                                            // the plain quantity field used by the main add
                                            // button.
                                            EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                            Log.e("gatito","indicaciones:" +  cantem1.getText().toString());
                                            // Distilled drinks still need a mixer before a bottle
                                            // can be returned.
                                            if(tipobebida.equals("Destilados")){
                                                String mesclador = MezcladorPlatillo;
                                                if(mesclador.equals("Seleccione Mezclador")){
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                                    builder.setTitle("Seleccionar Mezclador");
                                                    builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                }
                                                            });
                                                    AlertDialog dialog = builder.create();
                                                    dialog.show();
                                                }else{
                                                    Intent returnIntent = new Intent();
                                                    returnIntent.putExtra("platillo", registroseleccionado);
                                                    returnIntent.putExtra("complementos", complementos.toString());
                                                    returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                                    returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                                    returnIntent.putExtra("tipobebida", "Botella");
                                                    returnIntent.putExtra("Mesclador", mesclador+"");
                                                    returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                                    returnIntent.putExtra("Tiempo", "");
                                                    returnIntent.putExtra("cliente", Cliente);
                                                    returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                                    returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                                    returnIntent.putExtra("Clientestr", Clientestr);
                                                    setResult(RESULT_OK, returnIntent);
                                                    fgh1.setText("");
                                                    cantem1.setText("1");
                                                    finish();
                                                }
                                            }else{
                                                // A non-distilled bottle is returned with an empty
                                                // "Mesclador", whatever mixer row may have been
                                                // tapped.
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("platillo", registroseleccionado);
                                                returnIntent.putExtra("complementos", complementos.toString());
                                                returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                                returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                                returnIntent.putExtra("tipobebida", "Botella");
                                                returnIntent.putExtra("Mesclador", "");
                                                returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                                returnIntent.putExtra("Tiempo", "");
                                                returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                                returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                                returnIntent.putExtra("cliente", Cliente);
                                                returnIntent.putExtra("Clientestr", Clientestr);
                                                setResult(RESULT_OK, returnIntent);
                                                fgh1.setText("");
                                                cantem1.setText("1");
                                                finish();
                                            }
                                        }
                                    });
                                }
                                // Position 17 equal to "Activo" enables the glass button. It works
                                // like the bottle button but sends "Copa".
                                if (tempr.get(17).toString().equals("Activo")) {
                                    valor = true;
                                    ViewGroup agvjq = (ViewGroup) findViewById(R.id.contendorbotoncopasd);
                                    agvjq.setVisibility(View.VISIBLE);
                                    ViewGroup agvj = (ViewGroup) findViewById(R.id.contendorbotoncopasd);
                                    agvj.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EditText fgh1 = (EditText) findViewById(R.id.indicacionesadicionales);
                                            EditText cantem1 = (EditText) findViewById(R.id.txtcantidadplatillobebidas);
                                            String tipobebida="";
                                            try {
                                                tipobebida = tempr.get(24).toString();
                                            } catch (Exception e) {
                                            }
                                            // Same mixer rule as the bottle button: a distilled
                                            // drink needs a mixer before returning.
                                            if(tipobebida.equals("Destilados")){
                                                Log.e("gatito","indicaciones:" +  cantem1.getText().toString());
                                                String mesclador = MezcladorPlatillo;
                                                if(mesclador.equals("Seleccione Mezclador")){
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionPlatillo.this);
                                                    builder.setTitle("Seleccionar Mezclador");
                                                    builder.setPositiveButton(R.string.nueva_mesa_aceptar,
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                }
                                                            });
                                                    AlertDialog dialog = builder.create();
                                                    dialog.show();
                                                }else{
                                                    Intent returnIntent = new Intent();
                                                    returnIntent.putExtra("platillo", registroseleccionado);
                                                    returnIntent.putExtra("complementos", complementos.toString());
                                                    returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                                    returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                                    returnIntent.putExtra("tipobebida", "Copa");
                                                    returnIntent.putExtra("Mesclador", mesclador+"");
                                                    returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                                    returnIntent.putExtra("Tiempo", "");
                                                    returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                                    returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                                    returnIntent.putExtra("cliente", Cliente);
                                                    returnIntent.putExtra("Clientestr", Clientestr);
                                                    setResult(RESULT_OK, returnIntent);
                                                    fgh1.setText("");
                                                    cantem1.setText("1");
                                                    finish();
                                                }
                                            }else{
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("platillo", registroseleccionado);
                                                returnIntent.putExtra("complementos", complementos.toString());
                                                returnIntent.putExtra("indicaciones", fgh1.getText().toString());
                                                returnIntent.putExtra("cantidad", cantem1.getText().toString());
                                                returnIntent.putExtra("tipobebida", "Copa");
                                                returnIntent.putExtra("Mesclador", "");
                                                returnIntent.putExtra("TerminoPlatillo", TerminoPlatillo);
                                                returnIntent.putExtra("Tiempo", "");
                                                returnIntent.putExtra("cliente", Cliente);
                                                returnIntent.putExtra("preciotamanoplatillo", preciotamanoplatillo);
                                                returnIntent.putExtra("descripciontamanoplatillo", nombretamanoplatillo);
                                                returnIntent.putExtra("Clientestr", Clientestr);
                                                setResult(RESULT_OK, returnIntent);
                                                fgh1.setText("");
                                                cantem1.setText("1");
                                                finish();
                                            }
                                        }
                                    });
                                }

                                // Dishes with either drink option show the bottle and glass button
                                // row instead of the simple add row; other dishes show only the
                                // simple row.
                                if(valor){
                                    ViewGroup agrbotellas = (ViewGroup) findViewById(R.id.contentagregarbotellasocopas);
                                    agrbotellas.setVisibility(View.VISIBLE);
                                    ViewGroup agrnormal = (ViewGroup) findViewById(R.id.contentagregarsimple);
                                    agrnormal.setVisibility(View.GONE);
                                }else{
                                    ViewGroup agrbotellas = (ViewGroup) findViewById(R.id.contentagregarbotellasocopas);
                                    agrbotellas.setVisibility(View.GONE);
                                    ViewGroup agrnormal = (ViewGroup) findViewById(R.id.contentagregarsimple);
                                    agrnormal.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ok) {
                            }
                        }
                    });
                    // Dish tiles are added after all category tiles, so at any level categories
                    // appear above dishes.
                    rte.addView(view5);
                }
            }
        } catch (Exception e) {
            // Malformed menu or dish JSON ends the listing here, and the error is only logged.
            Log.e("gusanito",e.toString());
        }
    }
    /**
     * Back key: when pantalla is 1 it shows the menu again and resets the flag; otherwise it
     * closes the activity without setting a result, so the caller gets RESULT_CANCELED. Returning
     * false without calling super leaves the superclass's back handling out of this key press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pantalla == 1) {
                ViewGroup tempvista1 = (ViewGroup) findViewById(R.id.menuplatillo);
                tempvista1.setVisibility(View.VISIBLE);
                ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                tempvista2.setVisibility(View.GONE);
                pantalla=0;
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only shows a short toast. It does not call the superclass, so this method by itself never
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "back 2", Toast.LENGTH_SHORT).show();
    }

    /**
     * The toolbar's up arrow (android.R.id.home) follows the same rule as the back key. Other menu
     * items go to the superclass.
     */
    @Override
    public  boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (pantalla == 1) {
                    ViewGroup tempvista1 = (ViewGroup) findViewById(R.id.menuplatillo);
                    tempvista1.setVisibility(View.VISIBLE);
                    ViewGroup tempvista2 = (ViewGroup) findViewById(R.id.contentplatillo);
                    tempvista2.setVisibility(View.GONE);
                    pantalla=0;
                } else {
                    finish();
                }
                // Returning true marks the up arrow as handled here.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
