/*
 * Lists the phone's paired Bluetooth devices and hands the one the user taps back to the calling
 * activity. onCreate gets the default adapter. If Bluetooth is off, it asks the user to turn it
 * on, and onActivityResult fills the list once that succeeds; otherwise the bonded devices are
 * read straight away. Both paths append to the shared listas and wrap it in the inner llenarlista
 * adapter. A row click puts that device's alias and address into a result intent and finishes the
 * activity. On hardware without Bluetooth only a toast is shown and the list gets no adapter.
 */
package com.renvefen.myrestaurant.Impresora;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvefen.myrestaurant.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ListaBluetoohtActivity extends AppCompatActivity {
    ListView listviewrisk;
    llenarlista listaadapter;
    /**
     * Shared by onCreate and onActivityResult; both append every bonded device here before handing
     * it to a new adapter.
     */
    ArrayList<BeanDispositivo> listas = new ArrayList<>();
    private ArrayList<BeanDispositivo> dispositivos;
    private BluetoothAdapter bluetoothAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispositivobluetoo);
        listviewrisk = findViewById(R.id.listdispositivos);
        dispositivos = new ArrayList<>();
        //Inicializamos nuestro bluetoothAdapter, para el uso del bluethoot
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //Comprobamos si el dispositivo cuenta con bluethooth
        if (bluetoothAdapter != null) {

            //Chequeamos si el bluethoot está activado.
            if (!bluetoothAdapter.isEnabled()) {
                //Creamos el intent para mostrar el cuadro de dialogo de activación del bluethoot
                Intent habilitarBluIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 243. onCreate fills the list only in the else branch, so while this
                // enable dialog is shown the list is left without an adapter; onActivityResult
                // fills it once Bluetooth is on.
                startActivityForResult(habilitarBluIntent, 243);
            } else {
                //Obtenemos todos los dispositivos emparejados

                Set<BluetoothDevice> dispositivosSync = bluetoothAdapter.getBondedDevices();
                // An empty bonded set skips the loop, but the adapter below is still attached, so
                // the screen shows an empty list with getCount 0.
                if (dispositivosSync.size() > 0) {

                    for (BluetoothDevice dispositivo : dispositivosSync) {
                        listas.add(new BeanDispositivo(dispositivo.getName(), dispositivo.getAddress(),dispositivo.getAlias()));
                    }


                }




                listaadapter = new llenarlista(listas, this);
                int contali = listaadapter.getCount();
                Log.e("guacamalla", "contali:" + contali);
                listviewrisk.setAdapter(listaadapter);
            }
        } else {
            //en caso de que no sea compatible bluetooth
            Toast.makeText(this, "El dispositivo no soporta Bluetooth", Toast.LENGTH_SHORT).show();
        }

    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to request 243 fills the list; if the user declines, the list
        // view keeps no adapter.
        if (requestCode == 243 && resultCode == RESULT_OK) {
            for (BluetoothDevice dispositivo : bluetoothAdapter.getBondedDevices()) {
                listas.add(new BeanDispositivo(dispositivo.getName(), dispositivo.getAddress(),dispositivo.getAlias()));
            }
            // The adapter keeps a reference to listas itself, so the rows reflect that list's
            // current contents.
            listaadapter = new llenarlista(listas, this);
            listviewrisk.setAdapter(listaadapter);
        }
    }

    //Adaptador personalizado
    public class llenarlista extends BaseAdapter {
        /**
         * Used only to reach the layout inflater when a row view has to be created.
         */
        Context context;
        List<BeanDispositivo> items;


        public llenarlista(List<BeanDispositivo> items, Context context) {

            this.items = items;
            this.context = context;


        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id; the adapter has no stable ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A recycled row is reused as is, and a fresh one is inflated only when the list has
            // none to offer.
            if (vi == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.pedidos_dispositivos_item, null);
            }

            // Even rows are light gray and odd rows white, e.g. position 0 gray and 1 white; both
            // branches set a colour because a recycled row keeps its old one.
            if (position % 2 == 0) {
                vi.setBackgroundColor(Color.rgb(235, 235, 235));

            } else {
                vi.setBackgroundColor(Color.WHITE);
            }

            final BeanDispositivo carta = items.get(position);


            // The listener is set on every bind so that a recycled row returns the device now at
            // its position, not the one it first showed.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("guacamalla", "entreaccion");
                    Intent returnIntent = new Intent();
                    // The "Nombre" extra carries the alias, not getName, and "direccion" carries
                    // the address.
                    returnIntent.putExtra("Nombre", carta.getAlias());
                    returnIntent.putExtra("direccion", carta.getDireccion());
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            });


            TextView txtnombre = (TextView) vi.findViewById(R.id.nombredispositivo);
            // The "" + concatenation turns a null alias or address into the text "null" instead of
            // failing.
            txtnombre.setText("" + carta.getAlias());

            TextView txtdireccion = (TextView) vi.findViewById(R.id.direcciondispositivo);
            txtdireccion.setText("" + carta.getDireccion());




            return vi;
        }

    }


}
