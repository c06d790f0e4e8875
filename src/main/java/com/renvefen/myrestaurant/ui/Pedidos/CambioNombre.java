/*
 * Edits a diner's name, sex and age range for an order and either saves them to the server or
 * hands the order back to the caller to close a separate bill. onCreate fills the form from intent
 * extras and the Session application object, then wires three controls. The save button builds an
 * ActualizarFactura task, which posts the form and finishes the activity only after a successful
 * reply. Both ways out set RESULT_OK and tell the caller which path was taken through the
 * "estadobotton" extra: "CerrarCuenta" for the separate bill, "" after a save.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class  CambioNombre extends Activity {


    String NombreTitulo;
    String UUIDPedidoGeneral;
    String Nombre,sexo,edad;
    String NumeroCampo,Idusuario,UUIDMesero;
    /**
     * Price extra from the caller. Any non-empty value shows the separate-bill control, and the
     * value is passed back unchanged when that control is tapped.
     */
    String PrecioComidaCliente;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cambionombre);
        // The casts hold only while Session is the app's application class.
        UUIDMesero=((Session)getApplicationContext()).getUUIDEmpleado();
        Idusuario=((Session)getApplicationContext()).getIDusuario();
        NombreTitulo=getIntent().getStringExtra("nombrecliente");
        UUIDPedidoGeneral=getIntent().getStringExtra("uuidpedidofinal");
        PrecioComidaCliente=getIntent().getStringExtra("PrecioComidaCliente");
        // The caller must send this extra. A non-empty value makes the separate-bill control
        // visible, while "" leaves it as the layout defines it.
        if(!PrecioComidaCliente.equals("")){
            TextView boton=(TextView) findViewById(R.id.bottoncuentaseparada);
            boton.setVisibility(View.VISIBLE);
        }
        Log.e("quebrantahuesos","CambioNombre:"+PrecioComidaCliente);
        sexo=getIntent().getStringExtra("sexo");
        edad=getIntent().getStringExtra("edad");
        EditText mEdit   = (EditText)findViewById(R.id.Nombrecientecambiodenombre);
        mEdit.setText(NombreTitulo);
        // Only "Femenino" moves the sex spinner, to position 1. Any other value keeps the
        // spinner's initial selection.
        if(sexo.equals("Femenino")){
            Spinner mySpinner = (Spinner) findViewById(R.id.spinnersexocambiodenombre);
            mySpinner.setSelection(1);
        }
        // Each known age range maps to a fixed spinner position, from 0 for "0-10" up to 6 for
        // "más de 60", so these positions must follow the order of the spinner's entries. For
        // example, "31-40" selects position 3. A range written any other way leaves the spinner at
        // its initial selection.
        if(edad.equals("0-10")){
            Spinner mySpinner = (Spinner) findViewById(R.id.spinneredad);
            mySpinner.setSelection(0);
        }
        if(edad.equals("11-20")){
            Spinner mySpinner = (Spinner) findViewById(R.id.spinneredad);
            mySpinner.setSelection(1);
        }
        if(edad.equals("21-30")){
            Spinner mySpinner = (Spinner) findViewById(R.id.spinneredad);
            mySpinner.setSelection(2);
        }
        if(edad.equals("31-40")){
            Spinner mySpinner = (Spinner) findViewById(R.id.spinneredad);
            mySpinner.setSelection(3);
        }
        if(edad.equals("41-50")){
            Spinner mySpinner = (Spinner) findViewById(R.id.spinneredad);
            mySpinner.setSelection(4);
        }
        if(edad.equals("51-60")){
            Spinner mySpinner = (Spinner) findViewById(R.id.spinneredad);
            mySpinner.setSelection(5);
        }
        if(edad.equals("más de 60")){
            Spinner mySpinner = (Spinner) findViewById(R.id.spinneredad);
            mySpinner.setSelection(6);
        }



        // Closing here sets no result, so the caller receives RESULT_CANCELED.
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
                // A new dialog is built for each tap and handed to the task, which shows it before
                // the request and dismisses it afterwards.
                ProgressDialog progress = new ProgressDialog(CambioNombre.this);
                progress.setMessage("Guardando Datos");

                EditText mEdit   = (EditText)findViewById(R.id.Nombrecientecambiodenombre);
                // Values are read at tap time, so the task posts whatever is on screen at that
                // moment.
                Nombre=mEdit.getText().toString();
                Spinner sexo= (Spinner) findViewById(R.id.spinnersexocambiodenombre);
                String Sexo=( (String)sexo.getSelectedItem());
                Spinner edad= (Spinner) findViewById(R.id.spinneredad);
                String Edad=( (String)edad.getSelectedItem());
                // An AsyncTask instance can run only once, so each tap builds a new one.
                new ActualizarFactura(UUIDPedidoGeneral, Nombre,Sexo, Edad,progress).execute();

            }
        });

        TextView bottoncerraroseparar= (TextView) findViewById(R.id.bottoncuentaseparada);
        bottoncerraroseparar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the order back without saving the edits. The caller receives
                // "CerrarCuenta" with the order id and the unchanged price extra, and the edited
                // name, sex and age are not sent.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("estadobotton", "CerrarCuenta");
                returnIntent.putExtra("UUIDPedido",UUIDPedidoGeneral);
                returnIntent.putExtra("PrecioComidaCliente",PrecioComidaCliente);
                setResult(Activity.RESULT_OK,returnIntent);

                finish();
            }
        });
    }

    /**
     * Posts the edited fields to ActualizarNombre.php. It closes the screen with RESULT_OK once
     * a non-empty body comes back with an OK status.
     */
    public class ActualizarFactura extends AsyncTask<String,String,String> {

        /**
         * These fields hide the activity's fields of the same names, so the task works on the
         * values captured at construction even if the form changes later.
         */
        String UUIDPedidoGeneral,Nombre,Sexo,edad;

        ProgressDialog dialogoslocos;
        public ActualizarFactura(String UUIDPedidoGeneral, String Nombre,
                                 String Sexo, String Edad,ProgressDialog dialog)
        {
            this.UUIDPedidoGeneral=UUIDPedidoGeneral;
            this.Nombre=Nombre;
            this.Sexo=Sexo;
            this.edad=Edad;
            this.dialogoslocos=dialog;
        }

        @Override

        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // request.
            dialogoslocos.show();

        }

        @Override

        protected String doInBackground(String... params)
        {

            StringBuffer response=new StringBuffer();
            try
            {
                Log.e("gpsgoo","Entre al registro");
                // Each value has single quotes swapped for backticks and is then URL-encoded. For
                // example, a name typed as a'b becomes a`b and is sent as Nombre=a%60b.
                String data =
                        URLEncoder.encode("UUIDPedidoGeneral", "UTF-8")
                                + "=" + URLEncoder.encode(""+UUIDPedidoGeneral.replace("'","`"), "UTF-8");

                data += "&" +
                        URLEncoder.encode("Nombre", "UTF-8") + "="
                        + URLEncoder.encode(""+Nombre.replace("'","`"), "UTF-8");
                data += "&" +
                        URLEncoder.encode("Sexo", "UTF-8") + "="
                        + URLEncoder.encode(""+Sexo.replace("'","`"), "UTF-8");
                data += "&" +
                        URLEncoder.encode("Edad", "UTF-8") + "="
                        + URLEncoder.encode(""+edad.replace("'","`"), "UTF-8");

                // The endpoint is the urlserverAPP string resource followed by
                // /ActualizarNombre.php, read through the enclosing activity's resources.
                URL url=new URL(getResources().getString(R.string.urlserverAPP)+"/ActualizarNombre.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Only the connect timeout is set, at 250000 ms (250 s); reading the reply has no
                // timeout set here.
                con.setConnectTimeout(250000);
                // writeBytes keeps only the low byte of each char. That loses nothing here,
                // because URL encoding leaves the body pure ASCII.
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                // Asking for the status sends the request and waits for the reply.
                int responseCode=con.getResponseCode();
                InputStream is;
                // The body is read on every status, but an error page yields "" and does not count
                // as a result.
                if(responseCode!=HttpURLConnection.HTTP_OK){
                    is=con.getErrorStream();
                }
                else{
                    is=con.getInputStream();
                }
                BufferedReader in=new BufferedReader(new InputStreamReader(is));
                String inputLine;
                while((inputLine = in.readLine()) !=null)
                {
                    response.append(inputLine);
                }
                in.close();
                // A non-OK status returns "" after the body is drained. The catch returns the same
                // value, so onPostExecute cannot tell a server error from a network failure.
                if(responseCode!=HttpURLConnection.HTTP_OK){
                    return "";
                }
                String res=response.toString();
                Log.e("Tarantula","res"+res);
                return res;
            }
            catch(Exception e)
            {
                // Any failure, such as a bad URL, a timeout or an I/O error, becomes "", which
                // keeps the screen open.
                return "";
            }

        }
        public void onPostExecute(String result)

        {
            // Runs on the UI thread, and the dialog is dismissed on every outcome.
            dialogoslocos.dismiss();
            // On "" the form stays open with its current values so the user can try again; no
            // message is shown.
            if(!result.equals("")){
                Intent returnIntent = new Intent();
                // An empty "estadobotton" tells the caller the data was saved, as opposed to
                // "CerrarCuenta" from the separate-bill control.
                returnIntent.putExtra("estadobotton", "");
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        }

    }
}
