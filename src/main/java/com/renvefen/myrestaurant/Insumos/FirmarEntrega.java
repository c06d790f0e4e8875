/*
 * Records who delivered and who received an order by capturing two signatures, then sends them
 * with the order data to the server. onCreate reads the order's JSON strings from the launching
 * Intent and builds two signature slots. Tapping a slot, or the "Firmar" label under it, opens
 * CaptureSignature with request code 1 or 2. onActivityResult shows the returned image and stores
 * the signer's name and a PNG Base64 copy of it in two JSON arrays. The send button opens a
 * comment dialog, and its button starts the EviarRecpecion POST, after which the activity closes.
 */
package com.renvefen.myrestaurant.Insumos;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvefen.myrestaurant.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class FirmarEntrega extends AppCompatActivity {

    /**
     * Container whose subtree is searched by tag in onActivityResult, so the signature slots must
     * sit inside it for the lookup to find them.
     */
    ViewGroup vi;
    int n=0;
    /**
     * The Json* and IDPedido strings come from the Intent extras and are posted as-is. Foto and
     * Foto2 hold the re-encoded first and second signatures. Comentarios is set only from the
     * comment dialog.
     */
    String Foto,Foto2,JsonCantidades,JsonIDS,IDPedido,Comentarios,jsonIdproductos,jsonInventario,jsonEstatus,jsonObservaciones;
    /**
     * Index 0 belongs to the first signer (request code 1) and index 1 to the second (request code
     * 2), in both this array and JSonFirmas.
     */
    JSONArray JSonNombres = new JSONArray();
    JSONArray JSonFirmas = new JSONArray();
    Dialog customDialog2 = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmar_entrega);

        vi = (ViewGroup) findViewById(R.id.divContenedorPedidosInsumosRecepcion);
        LinearLayout lnls=(LinearLayout)findViewById(R.id.TodoDentro_firmasRecepcion);
        this.setTitle("Recepción De Pedido");
        // Any extra missing from the Intent stays null here and later goes to the server as the
        // text "null".
        IDPedido=getIntent().getStringExtra("NumeroRecuperado");

        JsonIDS=getIntent().getStringExtra("JSONIDS");
        JsonCantidades=getIntent().getStringExtra("JSONCantidades");
        jsonIdproductos=getIntent().getStringExtra("jsonIdproductos");
        jsonInventario=getIntent().getStringExtra("jsonInventario");
        jsonEstatus=getIntent().getStringExtra("jsonEstatus");
        jsonObservaciones=getIntent().getStringExtra("jsonObservaciones");

        System.out.println("marta:  "+jsonObservaciones+"      lll     "+jsonEstatus+"      lll     "+jsonIdproductos);

        // Blank grey slot, 230 px high, that shows the first signature once captured.
        final ImageView firma = new ImageView(vi.getContext());
        firma.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,230, 17f));
        firma.setPadding(20, 1, 20, 1);
        firma.setBackgroundColor(Color.argb(255,240,240,240));
        firma.setImageBitmap(null);
        // The tag is sent to CaptureSignature as "idimg" and read back from its result to find
        // which ImageView to update.
        firma.setTag("objrepuesta1");
        firma.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent aa = new Intent(v.getContext(), CaptureSignature.class);
                aa.putExtra("idimg", "objrepuesta1");
                // Request code 1 routes the result to the first-signer branch of onActivityResult.
                startActivityForResult(aa, 1);
            }
        });
        TextView txtFirmar = new TextView(this);
        txtFirmar.setText("Firmar");
        txtFirmar.setTextColor(Color.BLUE);
        txtFirmar.setGravity(Gravity.CENTER);
        txtFirmar.setTextSize(25);
        txtFirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same action as tapping the image, so either view starts the capture for the
                // first slot.
                Intent aa = new Intent(view.getContext(), CaptureSignature.class);
                aa.putExtra("idimg", "objrepuesta1");
                startActivityForResult(aa, 1);

            }
        });
        lnls.addView(firma);
        lnls.addView(txtFirmar);


        // Second slot, built like the first but with its own tag and request code 2, so its result
        // fills index 1 of the arrays.
        LinearLayout lnlsdos=(LinearLayout)findViewById(R.id.TodoDentro_firmasRecepcionRecibe);
        final ImageView firmaSegundo=new ImageView(vi.getContext());
        firmaSegundo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 230, 17f));
        firmaSegundo.setPadding(20, 1, 20, 1);
        firmaSegundo.setBackgroundColor(Color.argb(255,240,240,240));
        firmaSegundo.setImageBitmap(null);
        firmaSegundo.setTag("objrepuesta21");
        firmaSegundo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent aa = new Intent(v.getContext(), CaptureSignature.class);
                aa.putExtra("idimg","objrepuesta21");
                startActivityForResult(aa, 2);
            }
        });
        TextView txtFirmardos=new TextView(this);
        txtFirmardos.setText("Firmar");
        txtFirmardos.setTextColor(Color.BLUE);
        txtFirmardos.setGravity(Gravity.CENTER);
        txtFirmardos.setTextSize(25);
        txtFirmardos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent aa = new Intent(view.getContext(), CaptureSignature.class);
                aa.putExtra("idimg", "objrepuesta21");
                startActivityForResult(aa, 2);

            }
        });

        lnlsdos.addView(firmaSegundo);
        lnlsdos.addView(txtFirmardos);

        // Sending is not immediate: this opens the comment dialog, and only its button triggers
        // the upload.
        TextView txtEnviarRecoecion=(TextView)findViewById(R.id.txtEnviarRecoecion);
        txtEnviarRecoecion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostrarAlertaEnvio(vi);
            }
        });

    }

    /**
     * Compresses the bitmap losslessly as PNG (the quality argument does not affect PNG) and
     * returns it as Base64. With the DEFAULT flag the text is broken into lines.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        String temp= Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * Only results that come back with RESULT_OK change anything, so a cancelled capture leaves
     * the earlier signature and name for that slot in place.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String  FotoOrden=null;

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The result is expected to carry the Base64 image under "img" and the slot
                    // tag under "idimg".
                    Bundle bundle = data.getExtras();
                    String imgstr = bundle.getString("img");
                    String idimg = bundle.getString("idimg");
                    ImageView firma = (ImageView) vi.findViewWithTag(idimg);
                    Bitmap tmpbit = StringToBitMap(imgstr);
                    firma.setImageBitmap(tmpbit);

                    // The decoded bitmap is encoded again, so what is sent is this activity's PNG
                    // encoding rather than the string that was received.
                    Foto=BitMapToString(tmpbit);
                    n++;
                    System.out.println("FotoBase: "+Foto+"  ff   "+FotoOrden);

                    System.out.println("FotoBase: "+FotoOrden);


                EditText edtNombre1=(EditText)findViewById(R.id.edtRecepcion);

                try {
                    // The name is read from the text field at the moment the signature returns. If
                    // the name is edited after signing, the old value stays unless that slot is
                    // signed again.
                    JSonNombres.put(0,edtNombre1.getText().toString());
                    JSonFirmas.put(0,Foto);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String imgstr = bundle.getString("img");
                    String idimg=bundle.getString("idimg");
                    ImageView firma = (ImageView) vi.findViewWithTag(idimg);
                    Bitmap tmpbit = StringToBitMap(imgstr);
                    firma.setImageBitmap(tmpbit);
                    Foto2=BitMapToString(tmpbit);
                    n++;
                    System.out.println("FotoBase: "+Foto2+"  ff   "+FotoOrden);

                    System.out.println("FotoBase: "+FotoOrden);

                    EditText edtNombre2=(EditText)findViewById(R.id.edtRecepcionRecibe);
                    try {
                        // JSONArray.put with index 1 fills any gap with null. For example, if only
                        // the second person signs, the names become [null,"name"] and the
                        // signatures [null,"..."].
                        JSonNombres.put(1,edtNombre2.getText().toString());
                        JSonFirmas.put(1,Foto2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;

        }
    }

    /**
     * Decodes Base64 text into a bitmap. It returns null if decoding throws, and BitmapFactory
     * also yields null for bytes that are not an image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Logs the collected data and starts the upload off the main thread. The activity is closed
     * later by onPostExecute, not here.
     */
    public void EnviarEntrega(){
        System.out.println("ImprimeCantidades:  "+JsonCantidades+"      lll     "+JsonIDS+"     kkk    "+IDPedido);
        System.out.println("ImprimeCantidades:  "+JSonNombres);
        System.out.println("ImprimeCantidades:  "+JSonFirmas);
        System.out.println("marta:  "+jsonObservaciones);
           new EviarRecpecion().execute();
    }

    public void mostrarAlertaEnvio(View v) {
        // Not cancelable, so the dialog's button is the only way to close it, and pressing it
        // always sends.
        customDialog2 = new Dialog(this,R.style.Theme_Dialog_Translucent);
        //deshabilitamos el título por defecto
        customDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //obligamos al usuario a pulsar los botones para cerrarlo
        customDialog2.setCancelable(false);
        //establecemos el contenido de nuestro dialog
        customDialog2.setContentView(R.layout.dialogcomentario);

        final EditText edtobservacionesRecepcion=(EditText)customDialog2.findViewById(R.id.edtobservacionesRecepcion);
        Button btnagregarComentarios=(Button)customDialog2.findViewById(R.id.btnagregarComentarioRecepcion);
        btnagregarComentarios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comentarios must be set before EnviarEntrega runs, because the background task
                // reads the field when it builds the request body.
                Comentarios=edtobservacionesRecepcion.getText().toString();
                System.out.println("RegresoSofia:   "+Comentarios);
                customDialog2.dismiss();

                EnviarEntrega();

            }
        });

        //mostramos el dialog
        customDialog2.show();
    }


    /**
     * Runs the POST in the background. Its result only affects logging, since the activity
     * finishes either way.
     */
    public class EviarRecpecion extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }
        protected String doInBackground(String... params) {
            StringBuffer response = new StringBuffer();
            try {
                // Every value is URL-encoded as UTF-8 into one form body. Appending "" turns a
                // null field into the text "null", and the JSON arrays are sent as their toString
                // text.
                String data = "Accion=" + URLEncoder.encode("Recepcionpedido", "UTF-8") + "&" +
                        "IDSEnvio=" + URLEncoder.encode(JsonIDS+"", "UTF-8") + "&" +
                        "JSONCantidades=" + URLEncoder.encode(JsonCantidades+"", "UTF-8") + "&" +
                        "JSONNombres=" + URLEncoder.encode(JSonNombres+"", "UTF-8") + "&" +
                        "JSONFirmas=" + URLEncoder.encode(JSonFirmas+"", "UTF-8") + "&" +
                        "IDPedido=" + URLEncoder.encode(IDPedido+"", "UTF-8") + "&" +
                        "Comentarios=" + URLEncoder.encode(Comentarios+"", "UTF-8")+"&"+
                        "jsonIdproductos=" + URLEncoder.encode(jsonIdproductos+"", "UTF-8")+"&"+
                        "jsonInventario=" + URLEncoder.encode(jsonInventario+"", "UTF-8")+"&"+
                        "jsonEstatus=" + URLEncoder.encode(jsonEstatus+"", "UTF-8")+"&"+
                        "jsonObservaciones=" + URLEncoder.encode(jsonObservaciones+"", "UTF-8");
                // The server base address comes from the urlserverAPP string resource, with the
                // script path appended.
                String Url = (getResources().getString(R.string.urlserverAPP) + "/RecuperaPedidosInsumos3.php");

                URL url = new URL(Url);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // 250000 ms, which is 250 seconds, allowed for connecting. No read timeout is set
                // here.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // Makes the request complete before reading. For an error status, getInputStream
                // throws, and that ends in the catch below.
                con.getResponseCode();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;


                // readLine drops the line breaks, so a response spread over several lines is
                // joined into one string.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("RespuestasBd", json);
                return json;

            } catch (Exception e) {
                // Any failure, including network errors, encoding errors or an error HTTP status,
                // is reported as an empty string.
                return "";
            }
        }
        @Override
        public void onPostExecute(String result) {
            System.out.println("marta:  "+result);
            // Closes the screen whatever the result, including the empty string returned on
            // failure.
            finish();
        }
    }


}
