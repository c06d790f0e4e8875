/*
 * Shows the details of one completed order item: the id passed in the "idregistro" extra is posted
 * to the server's DetallesPlatillo.php endpoint on a background task, and the JSON array that
 * comes back fills the text views and the image. onCreate starts the task with a progress dialog.
 * The task shows the dialog before the request and dismisses it afterwards on the UI thread. It
 * hands a non-empty body to llenar, which reads the array by fixed positions.
 */
package com.renvefen.myrestaurant.ui.PedidosCompletos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.myrestaurant.R;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class DetallesPedidocompleto extends Activity {
    String json;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detallespedidoscompletos);
        // If the extra is missing this is null, so the replace call in doInBackground throws, the
        // task returns "" and no views are filled.
        json = getIntent().getStringExtra("idregistro");
        Log.e("tortuga","idregistro" + json);
        Button back = (Button) findViewById(R.id.imageView9);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Not shown here; DetallesPlatillo shows it in onPreExecute and dismisses it in
        // onPostExecute, so it covers exactly the request.
        ProgressDialog progress = new ProgressDialog(DetallesPedidocompleto.this);
        progress.setMessage("Buscando Datos.");
        new DetallesPlatillo(json,progress).execute();
    }
    /**
     * Expects an array of at least 11 elements: position 9 is an image file suffix and positions
     * 7, 8 and 10 go into the name, description and price views. A shorter array or invalid JSON
     * throws, is logged, and leaves any views not yet set unchanged.
     */
    public void llenar(String result){
        try {

                JSONArray datallesjson = new JSONArray(result);
                String urlfoto = datallesjson.get(9).toString();
                // For example, element "a.jpg" gives urlserver +
                // "/restaurante1/imagenesCategorias/Categoria-a.jpg".
                urlfoto = getResources().getString(R.string.urlserver)+"/restaurante1/imagenesCategorias/Categoria-" + urlfoto;
                TextView nombreplatillo = (TextView) findViewById(R.id.nombreplatillo);
                nombreplatillo.setText(datallesjson.get(7).toString());
                TextView descripcion = (TextView) findViewById(R.id.descripcionplatillo);
                descripcion.setText(datallesjson.get(8).toString());
                TextView precio = (TextView) findViewById(R.id.precioplatillo);
                precio.setText("$" + datallesjson.get(10).toString());
            imageView = (ImageView) findViewById(R.id.imagenplatillo);
            Log.e("tortutle", urlfoto);
            Picasso.get().load("" + urlfoto).into(imageView);
        }catch (Exception e){
            Log.e("tortutle","error:" + e.toString());
        }
    }
    /**
     * Takes its inputs through the constructor; the execute varargs are ignored.
     */
    public class DetallesPlatillo extends AsyncTask<String,String,String> {
        ProgressDialog dialogoslocos;
        String IDRegistro;
        public DetallesPlatillo(String IDRegistro,ProgressDialog progress) {
            this.IDRegistro = IDRegistro;
            dialogoslocos = progress;
        }
        @Override
        protected void onPreExecute() {
            dialogoslocos.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            InputStream inputStream = null;
            StringBuffer response = new StringBuffer();
            try
            {
                // Day-month-year with 24-hour time in the device locale, sent along as FechaApp.
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                String fecha2 = sdf2.format(new Date());
                // Single quotes become backticks before URL encoding; the body reads
                // "IDRegistro=...&FechaApp=...".
                String data = "IDRegistro="+ URLEncoder.encode(""+IDRegistro.replace("'","`"), "UTF-8");
                data+="&FechaApp="+URLEncoder.encode(""+fecha2.replace("'","`"), "UTF-8");
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+"/DetallesPlatillo.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Milliseconds, so 250000 is 250 seconds.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                // Error responses are read from the error stream so their body is still returned
                if(con.getResponseCode() != HttpURLConnection.HTTP_OK){inputStream = con.getErrorStream();}
                else{inputStream = con.getInputStream();}
                // Lines are joined with no separator, so line breaks in the body are dropped.
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null){response.append(inputLine);}in.close();
            }catch (Exception e){
                // Any failure, including a null id, becomes "", which onPostExecute treats as no
                // data.
                return "";
            }
            String json = response.toString();
            Log.e("gpsgoo","res" + json);
            return json;
        }
        @Override
        public void onPostExecute(String result) {
            dialogoslocos.dismiss();
            // The dialog is dismissed first so it closes even when nothing is shown.
            if(!result.equals("")){
                llenar(result);
            }
        }
    }
    /**
     * Assigned in llenar just before Picasso loads into it.
     */
    private ImageView imageView;

}
