/*
 * Lists tables from a JSON string passed in the "json" Intent extra and returns the table the user
 * taps to the calling activity. llenarArr parses the rows into BeanMesaConjunta entries, and the
 * llenarlista adapter draws each row with striping, a gray background for status "0" and red text
 * when the order flag is "1". A tap on an unassigned table, or on one whose name matches the
 * Session name, finishes at once with essumesa "Si"; a table under another name first asks for
 * confirmation and then finishes with essumesa "No". The result is delivered through setResult
 * with RESULT_OK.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SeleccionMesaMeseros extends Activity {

    llenarlista listaadapter;
    /**
     * Raw JSON of the tables; llenarArr parses this field rather than its argument.
     */
    String jsonmesas;
    ArrayList<BeanMesaConjunta> listas=new ArrayList<>();
    ListView listviewrisk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sleccion_mesa);

        jsonmesas=getIntent().getStringExtra("json");


        listviewrisk=(ListView)findViewById(R.id.listamesasdisponible);


        setTitle("");
        // Passes jsonmesas, and llenarArr reads that same field directly, so the argument and the
        // parsed data agree here.
        llenarArr(jsonmesas);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this one, which NavUtils requires.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Expects a JSON array of rows, each an array or a string holding one, with at least 12
     * entries; columns 0 to 11 go to the bean in order. One try covers the whole loop, so the
     * first bad row stops parsing: if row 3 has 11 entries, rows 0 to 2 are shown and the rest are
     * dropped.
     */
    public void llenarArr(String json) {



        listas=new ArrayList<BeanMesaConjunta>();
        try {
            Log.e("patriarcado",""+jsonmesas);
            JSONArray temint1=new JSONArray(jsonmesas);

            for (int y=0;y<temint1.length();y++){
                JSONArray temint2=new JSONArray(temint1.get(y).toString());
                BeanMesaConjunta  bmesa=new BeanMesaConjunta(
                        temint2.get(0).toString(),
                        temint2.get(1).toString(),
                        temint2.get(2).toString(),
                        temint2.get(3).toString(),
                        temint2.get(4).toString(),
                        temint2.get(5).toString(),
                        temint2.get(6).toString(),
                        temint2.get(7).toString(),
                        temint2.get(8).toString(),
                        temint2.get(9).toString(),
                        temint2.get(10).toString(),
                        temint2.get(11).toString()
                );

                listas.add(bmesa);

            }
        }catch (Exception error){
            Log.e("tortuga","Error::"+error.toString());
        }

        // The adapter is bound even after a parse error and shows whatever rows were read; an
        // empty list gives an empty view.
        try {
            listaadapter=new llenarlista(listas,this);
            int temps=listaadapter.getCount();

            listviewrisk.setAdapter(listaadapter);
        }catch (Exception error){
        }


    }
    public class llenarlista  extends BaseAdapter {

        List<BeanMesaConjunta> items;
        Context context;


        public llenarlista(List<BeanMesaConjunta> associates, Context context) {
            this.items = associates;
            this.context = context;



        }

        @Override
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row is reused as is, since every row uses the same layout, so every color,
         * text and listener below has to be set again on each call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;

            if(vi == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.pedidos_item_mesascojuntas, null);
            }
            ViewGroup viw=(ViewGroup)vi.findViewById(R.id.idbagronhistorialnominas);

            // Stripes by position: even rows light gray (235,235,235), odd rows white, e.g.
            // position 4 is gray and position 5 white.
            if (position%2==0){
                viw.setBackgroundColor(Color.rgb(235,235,235));
            }else{
                viw.setBackgroundColor(Color.WHITE);
            }

            final BeanMesaConjunta carta = items.get(position);


            TextView nombreempleados=(TextView)vi.findViewById(R.id.nombremesa);
            nombreempleados.setText(""+carta.getNombreEmpleado());

            TextView platillos=(TextView)vi.findViewById(R.id.pedidosopiezas);
            platillos.setText(""+carta.getNumeroMesa());

            TextView zonassleccionmesas=(TextView)vi.findViewById(R.id.zonassleccionmesas4);
            zonassleccionmesas.setText(""+carta.getZona());





            // Status "0" overrides the stripe with a darker gray and white text; any other status
            // keeps the stripe and uses black text.
            if (carta.getStatusmesa().equals("0")){

                viw.setBackgroundColor(Color.rgb(128,128,128));

                nombreempleados.setTextColor(Color.WHITE);
                platillos.setTextColor(Color.WHITE);
            }else{

                nombreempleados.setTextColor(Color.BLACK);
                platillos.setTextColor(Color.BLACK);
            }


            // An order flag of "1" turns both name and number dark red, overriding the colors set
            // just above; the zone text is never recolored.
            if (carta.getHaypedido().equals("1")){

                platillos.setTextColor(
                        getResources().getColor(
                                android.R.color.holo_red_dark
                        ));

                nombreempleados.setTextColor(
                        getResources().getColor(
                                android.R.color.holo_red_dark
                        ));



            }


            // Set on each bind, replacing the listener of a recycled row, and captures this
            // position's carta.
            viw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String nombremesro=((Session)SeleccionMesaMeseros.this.getApplicationContext()).getNombre();




                    // Ownership is decided by comparing names, not IDs: "Sin Asignar" or the same
                    // name as the Session returns at once, and any other name asks first.
                    if (!carta.getNombreEmpleado().equals("Sin Asignar")){
                        if (!nombremesro.equals(carta.getNombreEmpleado())){
                            SweetAlertDialog alertDialog= new SweetAlertDialog(SeleccionMesaMeseros.this,SweetAlertDialog.WARNING_TYPE);
                            alertDialog.setTitleText("Esta mesa es de "+carta.getNombreEmpleado()+" ¿deseas agregar un platillo extra?");
                            alertDialog.setContentText("");
                            alertDialog.setConfirmText("Si");
                            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();


                                    Intent data = new Intent();
                                    // IDMesa and UUIDMesa are read as fields and the rest through
                                    // getters; the keys, spelling included, must match what the
                                    // caller reads from the result.
                                    data.putExtra("IDMesa",carta.IDMesa);
                                    data.putExtra("UUIDMesa", carta.UUIDMesa);
                                    data.putExtra("UUIDRestaurante", carta.getUUIDrestaurante());
                                    data.putExtra("NumeroMesa", carta.getNumeroMesa());
                                    data.putExtra("UUIDEmleado", carta.getUUIDEmpleado());
                                    // "No" marks a table taken from another name after
                                    // confirmation.
                                    data.putExtra("essumesa", "No");
                                    setResult(Activity.RESULT_OK, data);
                                    SeleccionMesaMeseros.this.finish();









                                }
                            });
                            // Cancelling only closes the dialog; the list stays open and nothing
                            // is returned.
                            alertDialog.setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                            
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            alertDialog.show();
                        }else{
                            Intent data = new Intent();
                            data.putExtra("IDMesa",carta.IDMesa);
                            data.putExtra("UUIDMesa", carta.UUIDMesa);
                            data.putExtra("UUIDRestaurante", carta.getUUIDrestaurante());
                            data.putExtra("NumeroMesa", carta.getNumeroMesa());
                            data.putExtra("UUIDEmleado", carta.getUUIDEmpleado());
                            // The user's own table gets the same extras, with essumesa "Si".
                            data.putExtra("essumesa", "Si");
                            setResult(Activity.RESULT_OK, data);
                            SeleccionMesaMeseros.this.finish();
                        }
                    }else{
                        Intent data = new Intent();
                        data.putExtra("IDMesa",carta.IDMesa);
                        data.putExtra("UUIDMesa", carta.UUIDMesa);
                        data.putExtra("UUIDRestaurante", carta.getUUIDrestaurante());
                        data.putExtra("NumeroMesa", carta.getNumeroMesa());
                        data.putExtra("UUIDEmleado", carta.getUUIDEmpleado());
                        // An unassigned table is returned the same way as the user's own.
                        data.putExtra("essumesa", "Si");
                        setResult(Activity.RESULT_OK, data);
                        SeleccionMesaMeseros.this.finish();
                    }




                }
            });


            return vi;
        }



    }
}
