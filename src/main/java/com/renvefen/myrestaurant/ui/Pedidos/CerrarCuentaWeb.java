package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jpvs0101.currencyfy.Currencyfy;
import com.renvefen.myrestaurant.Imprimir.ImprimirRegistros;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * Handlers look views up again with findViewById instead of caching them, so view text rather than
 * fields carries most values from one handler to the next.
 */
public class CerrarCuentaWeb extends Activity
{

    /**
     * Reason typed in the discount dialog, stored when that dialog is confirmed and before the
     * password is checked; it stays null until then, and "" + null in generaryenviarregistro sends
     * the text "null".
     */
    String MotivoCondonacion;
    /**
     * Employee name taken from the third element of a "Si" reply in comprobarContaseuf1a; null
     * until a discount is unlocked, so in that case it reaches the server as "null".
     */
    String NombreEmpledoDescuento;
    /**
     * Employee UUID from the second element of the same reply, sent as IDUsuarioAutorizaDescuento,
     * with the same "null" text when never set.
     */
    String UUIDEmpleadoDescuento;
    String ciclotimercobro;
    /**
     * Table UUID from the "UUIDMesa" intent extra; generaryenviarregistro copies it into the
     * closing request and the print lookup uses it.
     */
    String UUIDMesa = "";
    String UUIDMesero = "";
    /**
     * Restaurant UUID from the Session, used by the password check and by every closing request.
     */
    String UUIDRestaurante = "";
    /**
     * Order UUID from the intent; it keys both the server close and the local SQLite rows that
     * CerrarlaCuenta deletes.
     */
    String UUIDPadidoGeneral = "";
    String JsonCompleto = "";
    /**
     * Base order total as text from the intent. Each recompute parses it again and adds tip and
     * discount on top, so it is never changed; a missing or non-numeric extra makes
     * Float.parseFloat throw in onCreate.
     */
    String Costototal = "";
    /**
     * Tip entry mode: 1 treats propinacuentaweb as a percent of Costototal, 2 as a fixed amount.
     * imageView35 flips it, and generaryenviarregistro sends the percent only in mode 1.
     */
    int tipopropina = 1;
    /**
     * Chosen payment label, written only by the method buttons; the empty start value makes
     * generaryenviarregistro refuse to close. The folio and error requests read it from their
     * background threads.
     */
    String MedioPago = "";
    String MedioPagoregistro = "";
    /**
     * Folio from BuscarFolio, replaced by any reply other than "No"; ErorenPago clears it after
     * showing its error.
     */
    String FolioPAgo = "";
    /**
     * Logged-in employee from the Session, sent as UUIDMesero by the folio and error requests,
     * whereas the closing requests send the waiter UUID from the intent.
     */
    String UUIDEmpelado = "";
    /**
     * Combined-payment entries, one JSONArray per result from AlertPagoCombinado, laid out as
     * method, amount, id, tip money, tip percent, tip type and final total.
     * contaryverificarcantidades sums element 1 of each entry.
     */
    JSONArray jsonpagocombinado = new JSONArray();
    final int PAYMENT_PROCESS_RESULT = 3002;
    /**
     * Tip handling for combined payment: 0 adds the tip to the total, 1 records the tip but leaves
     * it out of the total. It is passed to AlertPagoCombinado as TipoPropina and keeps its value
     * when another method is chosen.
     */
    int tipopropinaGP = 0;
    /**
     * "Si" makes CerrarlaCuenta offer printing and leave finish() to the print path; any other
     * value closes the screen right after the request.
     */
    String Activarimpresorazona = "";
    private CountDownTimer countDownTimer;
    /**
     * Connection state as "Si" or "No", written on the UI thread after each connect attempt;
     * conectaraimpresora reuses the open socket on "Si" and reconnects otherwise.
     */
    String impresoraconectada = "No";
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The socket and streams are shared by the connect thread in onCreate and by
     * conectaraimpresora; only the socket and outputStream are handed to ImprimirRegistros.
     */
    private BluetoothSocket bluetoothSocket;
    private BluetoothDevice dispositivoBluetooth;
    String direccionDispositivo;
    private OutputStream outputStream;
    private InputStream inputStream;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord on both connection paths.
     */
    private UUID aplicacionUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Reads the Session and intent, shows the base total, wires every control and, when the
     * personal printer flag is "Si", starts a background connect. Nothing beyond the first display
     * is computed here; the listeners do the rest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cerrar_cuenta_web);
        // Assumes the application object is a Session; this cast and the later Session casts throw
        // ClassCastException otherwise.
        UUIDEmpelado=((Session) getApplicationContext()).getUUIDEmpleado();
        // The cash option is made visible only when this flag is exactly "Si"; otherwise it keeps
        // the visibility set in the layout.
        if(((Session) getApplicationContext()).getActivarefectivo().equals("Si")){
            ViewGroup efectivoboton=(ViewGroup)findViewById(R.id.efectivoboton);
            efectivoboton.setVisibility(View.VISIBLE);
        }
        // Read once here, so changing the setting while the screen is open does not affect the
        // print prompt.
        Activarimpresorazona=((Session) getApplicationContext()).getActivarimpresorazona();
        UUIDMesa = getIntent().getStringExtra("UUIDMesa");
        UUIDMesero = getIntent().getStringExtra("UUIDMesero");
        UUIDRestaurante=((Session) getApplicationContext()).getUUIDRestaurante();
        UUIDPadidoGeneral = getIntent().getStringExtra("UUIDPadidoGeneral");
        JsonCompleto = getIntent().getStringExtra("JsonCompleto");
        // Costototal must parse as a float, since the next lines and every recompute call
        // Float.parseFloat on it.
        Costototal = getIntent().getStringExtra("Costototal");
        TextView subtotalcuentaweb = (TextView) findViewById(R.id.subtotalcuentaweb);
        // Subtotal and total both start at the base, formatted for the es-MX locale; only the
        // total label changes later.
        subtotalcuentaweb.setText(Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(Costototal)));
        TextView totalcuentaweb = (TextView) findViewById(R.id.totalcuentaweb);
        totalcuentaweb.setText(Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(Costototal)));
        TextView totalhidden = (TextView) findViewById(R.id.totalhidden);
        // totalhidden keeps the raw number because the formatted currency text cannot be fed back
        // to Float.parseFloat. Example: base "200" shows as currency above and as "200" here.
        totalhidden.setText("" + Costototal);
        ImageView imageView51 = (ImageView) findViewById(R.id.imageView51);
        // Toggles tipopropinaGP and recomputes from Costototal and the tip; descuentodinerohidden
        // is not read, so a discount is left out of totalhidden until the discount field fires
        // again. Example with base 200 and tip 10 in percent mode: switching to 1 writes tip 20.0,
        // total 200.0 and remaining "-200.0"; switching back to 0 writes total 220.0 and remaining
        // "-220.0".
        imageView51.setOnClickListener(new View.OnClickListener()
        {
            @Override

            public void onClick(View v)
            {
                // Branch for switching to mode 1: the tip is stored in propinadinerohidden but not
                // added, so the combined split covers only the food total.
                if (tipopropinaGP == 0)
                {
                    tipopropinaGP = 1;
                    ImageView imageView51 = (ImageView) findViewById(R.id.imageView51);
                    imageView51.setImageResource(R.drawable.iconoparticular);
                    Float cantidadtotal = Float.parseFloat(Costototal);
                    // With an empty tip field only the flag and icon change; the hidden values
                    // keep their earlier numbers.
                    if (!((EditText) findViewById(R.id.propinacuentaweb)).getText().toString().equals(""))
                    {
                        Float propinacuentaweb = Float.parseFloat(((EditText) findViewById(R.id.propinacuentaweb)).getText().toString());
                        // Fixed mode stores the typed amount as it is; percent mode stores base
                        // times percent over 100, e.g. 200 * (10 / 100) = 20.0.
                        if (tipopropina == 2)
                        {
                            ((TextView) findViewById(R.id.propinadinerohidden)).setText("" + propinacuentaweb);
                        }
                        else
                        {
                            ((TextView) findViewById(R.id.propinadinerohidden)).setText("" + cantidadtotal * (propinacuentaweb / 100));
                        }
                        ((TextView) findViewById(R.id.totalhidden)).setText("" + cantidadtotal);
                        TextView totalcuentaweb = (TextView) findViewById(R.id.totalcuentaweb);
                        totalcuentaweb.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                        String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
                        // Guards the parse below against a blank hidden total.
                        if (Cantidadhhiden.trim().equals(""))
                        {
                            Cantidadhhiden = "0";
                        }
                        TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                        totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(Cantidadhhiden)));
                        TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                        // totalrestanteh holds the remaining amount as text with a leading minus,
                        // so a fresh split starts owing the whole total, e.g. "-200.0";
                        // generaryenviarregistro refuses a combined close while it is negative.
                        totalrestanteh.setText("-" + Cantidadhhiden);
                    }

                }
                else
                {
                    // Branch for switching to mode 0: the tip is both stored and added into the
                    // total.
                    tipopropinaGP = 0;
                    ImageView imageView51 = (ImageView) findViewById(R.id.imageView51);
                    imageView51.setImageResource(R.drawable.iconogeneral);
                    Float cantidadtotal = Float.parseFloat(Costototal);
                    if (!((EditText) findViewById(R.id.propinacuentaweb)).getText().toString().equals(""))
                    {
                        Float propinacuentaweb = Float.parseFloat(((EditText) findViewById(R.id.propinacuentaweb)).getText().toString());
                        if (tipopropina == 2)
                        {
                            ((TextView) findViewById(R.id.propinadinerohidden)).setText("" + propinacuentaweb);
                            // Fixed tip example: 200 + 15 = 215.0.
                            cantidadtotal = cantidadtotal + propinacuentaweb;
                        }
                        else
                        {
                            ((TextView) findViewById(R.id.propinadinerohidden)).setText("" + cantidadtotal * (propinacuentaweb / 100));
                            // Percent tip example: 200 + 200 * 0.10 = 220.0.
                            cantidadtotal = cantidadtotal + cantidadtotal * (propinacuentaweb / 100);
                        }
                        ((TextView) findViewById(R.id.totalhidden)).setText("" + cantidadtotal);
                        TextView totalcuentaweb = (TextView) findViewById(R.id.totalcuentaweb);
                        totalcuentaweb.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                        String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
                        if (Cantidadhhiden.trim().equals(""))
                        {
                            Cantidadhhiden = "0";
                        }
                        TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                        totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(Cantidadhhiden)));
                        TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                        totalrestanteh.setText("-" + Cantidadhhiden);
                    }

                }
            }
        });
        //Mostrar el boton de conectarse a lealtad en caso que tenga programa
        String ProgramaLeltad = ((Session) getApplicationContext()).getActivarVerEcommerce();
        // The loyalty card panel follows a Session flag: shown for "Si", GONE for any other value.
        final LinearLayout pagoTarjetaLealtad = (LinearLayout) findViewById(R.id.pagoTarjetaLealtad);
        if (ProgramaLeltad.equals("Si"))
        {
            pagoTarjetaLealtad.setVisibility(View.VISIBLE);
        }
        else
        {
            pagoTarjetaLealtad.setVisibility(View.GONE);
        }
        // Closes without calling setResult, so the caller receives RESULT_CANCELED.
        Button button6 = (Button) findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Selecting combined payment shows the add-payment and remaining panels and resets the
        // remaining amount to minus the current total. It also clears the highlight of the other
        // four methods and reveals the tip-mode toggle, which the other methods hide.
        final ViewGroup pagoconvinado = (ViewGroup) findViewById(R.id.pagoconvinadoboton);
        pagoconvinado.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A blank total counts as 0, giving remaining "-0".
                String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
                if (Cantidadhhiden.trim().equals(""))
                {
                    Cantidadhhiden = "0";
                }
                // The label must match the "Pago Combinado" checks in imageView35's handler and in
                // generaryenviarregistro exactly.
                MedioPago = "Pago Combinado";
                ViewGroup agregarpago = (ViewGroup) findViewById(R.id.agregarpago);
                agregarpago.setVisibility(View.VISIBLE);
                ViewGroup vistarestante = (ViewGroup) findViewById(R.id.vistarestante);
                vistarestante.setVisibility(View.VISIBLE);
                TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(Cantidadhhiden)));
                TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                totalrestanteh.setText("-" + Cantidadhhiden);
                ViewGroup tarjetaamericanboton = (ViewGroup) findViewById(R.id.tarjetaamericanboton);
                tarjetaamericanboton.setBackground(null);
                ViewGroup efectivoboton = (ViewGroup) findViewById(R.id.efectivoboton);
                efectivoboton.setBackground(null);
                ViewGroup tarjetadedebitoboton = (ViewGroup) findViewById(R.id.tarjetadedebitoboton);
                tarjetadedebitoboton.setBackground(null);
                ViewGroup tarjetadecreditoboton = (ViewGroup) findViewById(R.id.tarjetadecreditoboton);
                tarjetadecreditoboton.setBackground(null);
                // The highlight is applied only on API 16 or later, where View.setBackground
                // exists.
                if (Build.VERSION.SDK_INT >= 16)
                {
                    pagoconvinado.setBackground(ContextCompat.getDrawable(CerrarCuentaWeb.this, R.drawable.borde_redondo));
                }
                ImageView imageView51 = (ImageView) findViewById(R.id.imageView51);
                imageView51.setVisibility(View.VISIBLE);
                Log.e("cerrarcuentaweb", "boton pago combinado");
            }
        });
        // The lock icon opens a reason-and-password dialog; the discount field stays hidden until
        // comprobarContaseuf1a gets a "Si" reply.
        ImageView querfactura = (ImageView) findViewById(R.id.imageView36);
        querfactura.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final View view3 = inflater.inflate(R.layout.motivodescuentogeneral, null);
                new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setCustomView(view3)
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sDialog)
                            {
                                sDialog.dismissWithAnimation();
                                // The reason is kept even if the password then fails.
                                MotivoCondonacion = ((EditText) view3.findViewById(R.id.editTextTextPersonName7)).getText().toString();
                                String contrasena = ((EditText) view3.findViewById(R.id.editTextTextPassword)).getText().toString();
                                // The progress dialog is only built here; the task shows it in
                                // onPreExecute and dismisses it when the reply arrives.
                                SweetAlertDialog pDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.PROGRESS_TYPE);
                                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                pDialog.setTitleText("Loading");
                                pDialog.setCancelable(false);
                                new comprobarContaseuf1a(contrasena, UUIDRestaurante, pDialog).execute();
                            }
                        }).setCancelButton("Cancelar", new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sDialog)
                            {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();


            }
        });

        ((EditText) findViewById(R.id.descuentoporcentaje)).setOnKeyListener(new View.OnKeyListener()
        {
            // Recomputes the discount and total on each key event. The listener runs before the
            // EditText handles the key, so the down event reads the old text and the up event
            // reads the new one; returning false lets the field still process the key.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                Float cantidadtotal = Float.parseFloat(Costototal);
                String descuentostr = ((EditText) findViewById(R.id.descuentoporcentaje)).getText().toString();
                // An empty or blank field, or a lone decimal point, counts as a 0 percent discount.
                if (descuentostr.trim().replace(" ", "").equals("") || descuentostr.trim().equals("."))
                {
                    descuentostr = "0";
                    Log.e("descuento", "Entre");
                }
                // Up to 100 percent is applied; a larger value only warns and leaves the previous
                // numbers. Negative values pass this check and raise the total.
                if (Float.parseFloat(descuentostr) <= 100)
                {
                    Log.e("descuento", "" + descuentostr);
                    Float descuentocuentawebporcentaje = Float.parseFloat(descuentostr);
                    // The discount is taken from the base only, not from base plus tip: 15 percent
                    // of 200 is 30.0.
                    Float descuentocuentawebdinero = cantidadtotal * (descuentocuentawebporcentaje / 100);
                    TextView descuentocuentaweb = (TextView) findViewById(R.id.descuentocuentaweb);
                    descuentocuentaweb.setText("" + Currencyfy.currencyfy(new Locale("es", "mx"), descuentocuentawebdinero));
                    TextView descuentodinerohidden = (TextView) findViewById(R.id.descuentodinerohidden);
                    descuentodinerohidden.setText("" + descuentocuentawebdinero);

                    // A blank tip counts as 0, and the empty catch leaves "0" if the lookup fails.
                    String propina = "0";
                    try
                    {
                        propina = ((TextView) findViewById(R.id.propinadinerohidden)).getText().toString();
                        if (propina.equals(""))
                        {
                            propina = "0";
                        }
                        Log.e("propina", "" + propina);
                    }
                    catch (Exception e)
                    {
                    }
                    Float propinacuentaweb = Float.parseFloat(propina);
                    // Example: base 200, tip "20.0" and discount 30.0 give 200 + 20 - 30 = 190.0
                    // in totalhidden and in the total label; the remaining amount is not touched
                    // here.
                    cantidadtotal = cantidadtotal + propinacuentaweb - descuentocuentawebdinero;
                    ((TextView) findViewById(R.id.totalhidden)).setText("" + cantidadtotal);
                    TextView totalcuentaweb = (TextView) findViewById(R.id.totalcuentaweb);
                    totalcuentaweb.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                }
                else
                {
                    // Shown for a value above 100; its body repeats the current payment label.
                    final SweetAlertDialog alertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.WARNING_TYPE);
                    alertDialog.setTitleText("el descuento no puede ser mas del 100%");
                    alertDialog.setContentText("" + MedioPago);
                    alertDialog.setConfirmText("Si");
                    alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                    {
                        @Override
                        public void onClick(SweetAlertDialog sDialog)
                        {
                            sDialog.dismissWithAnimation();
                        }
                    });
                    alertDialog.show();
                }
                return false;
            }
        });

        // Asks for confirmation only; generaryenviarregistro does all validation, so this dialog
        // appears even when no method is chosen.
        Button button = (Button) findViewById(R.id.button4);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final SweetAlertDialog alertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("¿Desea Cerrar la Cuenta?");
                alertDialog.setContentText("" + MedioPago);
                alertDialog.setConfirmText("Si");
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.dismissWithAnimation();
                        generaryenviarregistro(MedioPago);
                    }
                });
                alertDialog.setCancelButton("No", new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.dismissWithAnimation();
                    }
                });
                alertDialog.show();


            }
        });

        // Flips the tip between percent and fixed amount and recomputes from Costototal and the
        // tip only. Example with base 200 and tip field 10: fixed gives 210.0, percent gives
        // 220.0. The remaining amount is synced only while combined payment is selected.
        ImageView imageView35 = (ImageView) findViewById(R.id.imageView35);
        imageView35.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (tipopropina == 2)
                {
                    tipopropina = 1;
                    ImageView imageView35 = (ImageView) findViewById(R.id.imageView35);
                    imageView35.setImageResource(R.drawable.iconoporcentajeboton);
                }
                else
                {
                    tipopropina = 2;
                    ImageView imageView35 = (ImageView) findViewById(R.id.imageView35);
                    imageView35.setImageResource(R.drawable.iconodineroboton);
                }
                Float cantidadtotal = Float.parseFloat(Costototal);
                // With an empty tip field only the mode and icon change.
                if (!((EditText) findViewById(R.id.propinacuentaweb)).getText().toString().equals(""))
                {
                    Float propinacuentaweb = Float.parseFloat(((EditText) findViewById(R.id.propinacuentaweb)).getText().toString());
                    if (tipopropina == 2)
                    {
                        ((TextView) findViewById(R.id.propinadinerohidden)).setText("" + propinacuentaweb);
                        cantidadtotal = cantidadtotal + propinacuentaweb;
                    }
                    else
                    {
                        ((TextView) findViewById(R.id.propinadinerohidden)).setText("" + cantidadtotal * (propinacuentaweb / 100));
                        cantidadtotal = cantidadtotal + cantidadtotal * (propinacuentaweb / 100);
                    }
                    ((TextView) findViewById(R.id.totalhidden)).setText("" + cantidadtotal);
                    TextView totalcuentaweb = (TextView) findViewById(R.id.totalcuentaweb);
                    totalcuentaweb.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                    // Outside combined payment the remaining panel is hidden, so its values are
                    // left as they are.
                    if (MedioPago.equals("Pago Combinado"))
                    {
                        String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
                        if (Cantidadhhiden.trim().equals(""))
                        {
                            Cantidadhhiden = "0";
                        }
                        TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                        totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(Cantidadhhiden)));
                        TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                        totalrestanteh.setText("-" + Cantidadhhiden);
                    }
                }
            }
        });


        // Cash hides the combined panels and the tip-mode toggle, clears the other highlights and
        // marks this one. tipopropinaGP keeps its value, so a tip left out of totalhidden earlier
        // stays out.
        final ViewGroup efectivoboton1 = (ViewGroup) findViewById(R.id.efectivoboton);
        efectivoboton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ImageView imageView51 = (ImageView) findViewById(R.id.imageView51);
                imageView51.setVisibility(View.GONE);
                MedioPago = "Efectivo";
                ViewGroup agregarpago = (ViewGroup) findViewById(R.id.agregarpago);
                agregarpago.setVisibility(View.GONE);
                ViewGroup vistarestante = (ViewGroup) findViewById(R.id.vistarestante);
                vistarestante.setVisibility(View.GONE);
                ViewGroup tarjetaamericanboton = (ViewGroup) findViewById(R.id.tarjetaamericanboton);
                tarjetaamericanboton.setBackground(null);
                ViewGroup pagoconvinadoboton = (ViewGroup) findViewById(R.id.pagoconvinadoboton);
                pagoconvinadoboton.setBackground(null);
                ViewGroup tarjetadedebitoboton = (ViewGroup) findViewById(R.id.tarjetadedebitoboton);
                tarjetadedebitoboton.setBackground(null);
                ViewGroup tarjetadecreditoboton = (ViewGroup) findViewById(R.id.tarjetadecreditoboton);
                tarjetadecreditoboton.setBackground(null);
                if (Build.VERSION.SDK_INT >= 16)
                {
                    efectivoboton1.setBackground(ContextCompat.getDrawable(CerrarCuentaWeb.this, R.drawable.borde_redondo));
                }

            }
        });
        // Debit card: same steps as cash with its own label, which is sent as MedioPago.
        final ViewGroup tarjetadedebitoboton = (ViewGroup) findViewById(R.id.tarjetadedebitoboton);
        tarjetadedebitoboton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ImageView imageView51 = (ImageView) findViewById(R.id.imageView51);
                imageView51.setVisibility(View.GONE);
                MedioPago = "Tarjeta de Débito";
                ViewGroup agregarpago = (ViewGroup) findViewById(R.id.agregarpago);
                agregarpago.setVisibility(View.GONE);
                ViewGroup vistarestante = (ViewGroup) findViewById(R.id.vistarestante);
                vistarestante.setVisibility(View.GONE);
                ViewGroup tarjetaamericanboton = (ViewGroup) findViewById(R.id.tarjetaamericanboton);
                tarjetaamericanboton.setBackground(null);
                ViewGroup pagoconvinadoboton = (ViewGroup) findViewById(R.id.pagoconvinadoboton);
                pagoconvinadoboton.setBackground(null);
                ViewGroup efectivoboton = (ViewGroup) findViewById(R.id.efectivoboton);
                efectivoboton.setBackground(null);
                ViewGroup tarjetadecreditoboton = (ViewGroup) findViewById(R.id.tarjetadecreditoboton);
                tarjetadecreditoboton.setBackground(null);
                if (Build.VERSION.SDK_INT >= 16)
                {
                    tarjetadedebitoboton.setBackground(ContextCompat.getDrawable(CerrarCuentaWeb.this, R.drawable.borde_redondo));
                }

            }
        });
        // Credit card: same steps; this label is the only one that allows closing a zero total,
        // and only when one of the two terminal flags in the login table is "Si".
        final ViewGroup tarjetadecreditoboton = (ViewGroup) findViewById(R.id.tarjetadecreditoboton);
        tarjetadecreditoboton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MedioPago = "Tarjeta de Crédito";
                ImageView imageView51 = (ImageView) findViewById(R.id.imageView51);
                imageView51.setVisibility(View.GONE);
                ViewGroup agregarpago = (ViewGroup) findViewById(R.id.agregarpago);
                agregarpago.setVisibility(View.GONE);
                ViewGroup vistarestante = (ViewGroup) findViewById(R.id.vistarestante);
                vistarestante.setVisibility(View.GONE);
                ViewGroup tarjetaamericanboton = (ViewGroup) findViewById(R.id.tarjetaamericanboton);
                tarjetaamericanboton.setBackground(null);
                ViewGroup pagoconvinadoboton = (ViewGroup) findViewById(R.id.pagoconvinadoboton);
                pagoconvinadoboton.setBackground(null);
                ViewGroup efectivoboton = (ViewGroup) findViewById(R.id.efectivoboton);
                efectivoboton.setBackground(null);
                ViewGroup tarjetadedebitoboton = (ViewGroup) findViewById(R.id.tarjetadedebitoboton);
                tarjetadedebitoboton.setBackground(null);
                if (Build.VERSION.SDK_INT >= 16)
                {
                    tarjetadecreditoboton.setBackground(ContextCompat.getDrawable(CerrarCuentaWeb.this, R.drawable.borde_redondo));
                }

            }
        });
        // Fourth card option: same steps with its own label.
        final ViewGroup tarjetaamericanboton = (ViewGroup) findViewById(R.id.tarjetaamericanboton);
        tarjetaamericanboton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MedioPago = "American Express";
                ImageView imageView51 = (ImageView) findViewById(R.id.imageView51);
                imageView51.setVisibility(View.GONE);
                ViewGroup agregarpago = (ViewGroup) findViewById(R.id.agregarpago);
                agregarpago.setVisibility(View.GONE);
                ViewGroup vistarestante = (ViewGroup) findViewById(R.id.vistarestante);
                vistarestante.setVisibility(View.GONE);

                ViewGroup pagoconvinadoboton = (ViewGroup) findViewById(R.id.pagoconvinadoboton);
                pagoconvinadoboton.setBackground(null);
                ViewGroup efectivoboton = (ViewGroup) findViewById(R.id.efectivoboton);
                efectivoboton.setBackground(null);
                ViewGroup tarjetadedebitoboton = (ViewGroup) findViewById(R.id.tarjetadedebitoboton);
                tarjetadedebitoboton.setBackground(null);
                ViewGroup tarjetadecreditoboton = (ViewGroup) findViewById(R.id.tarjetadecreditoboton);
                tarjetadecreditoboton.setBackground(null);
                if (Build.VERSION.SDK_INT >= 16)
                {
                    tarjetaamericanboton.setBackground(ContextCompat.getDrawable(CerrarCuentaWeb.this, R.drawable.borde_redondo));
                }

            }
        });
        // Opens AlertPagoCombinado for one payment, whose reply comes back in onActivityResult
        // under request code 9876. The tip amount is sent only in tip mode 1, otherwise "0".
        // CantidadRestante is the raw text of totalrestanteh, which may start with a minus.
        ImageView agregarpagobotonmas = (ImageView) findViewById(R.id.agregarpagobotonmas);
        agregarpagobotonmas.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.e("Puntonazul", "agregarpagobotonmas");
                Intent pagoconvinadoalert = new Intent(CerrarCuentaWeb.this, AlertPagoCombinado.class);
                pagoconvinadoalert.putExtra("UUIDPadidoGeneral", UUIDPadidoGeneral);
                pagoconvinadoalert.putExtra("TipoPropina", "" + tipopropinaGP);
                String valorcantidadpropina = "0";
                if (tipopropinaGP == 1)
                {
                    valorcantidadpropina = ((EditText) findViewById(R.id.propinacuentaweb)).getText().toString();
                }
                pagoconvinadoalert.putExtra("Cantidadpropina", valorcantidadpropina);
                pagoconvinadoalert.putExtra("CantidadRestante", ((TextView) findViewById(R.id.totalrestanteh)).getText().toString());
                startActivityForResult(pagoconvinadoalert, 9876);

            }
        });

        Log.e("cerrarcuentaweb", "" + JsonCompleto);
        // Second exit control; like button6 it finishes without a result.
        Button botoncerraralertasempleados = (Button) findViewById(R.id.botoncerraralertasempleados);
        botoncerraralertasempleados.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        // Invoice yes: unchecks the other radio by hand and shows the invoice fields.
        // generaryenviarregistro checks radioButton2 to require those fields and to label the
        // request "Factura Solicitada".
        RadioButton radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((RadioButton) findViewById(R.id.radioButton)).setChecked(false);
                ViewGroup grupodefactura = (ViewGroup) findViewById(R.id.grupodefactura);
                grupodefactura.setVisibility(View.VISIBLE);
            }
        });
        // Invoice no: unchecks radioButton2 and hides the fields; their text is still read and
        // sent when closing.
        RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton);
        radioButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((RadioButton) findViewById(R.id.radioButton2)).setChecked(false);
                ViewGroup grupodefactura = (ViewGroup) findViewById(R.id.grupodefactura);
                grupodefactura.setVisibility(View.GONE);
            }
        });
        

        ((EditText) findViewById(R.id.propinacuentaweb)).setOnKeyListener(new View.OnKeyListener()
        {
            // Recomputes total = base + tip - discount on each key event and always resets the
            // remaining amount to minus that total, whatever tipopropinaGP holds. Example: base
            // 200, tip 10 percent and discount 30.0 give 200 + 20 - 30 = 190.0 and remaining
            // "-190.0". descuentodinerohidden must hold a number, or parseFloat throws.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                Float cantidadtotal = Float.parseFloat(Costototal);
                String propinastr = ((EditText) findViewById(R.id.propinacuentaweb)).getText().toString();
                // A blank tip counts as 0.
                if (propinastr.trim().replace(" ", "").equals(""))
                {
                    propinastr = "0";
                }
                Float propinacuentaweb = Float.parseFloat(propinastr);
                if (tipopropina == 2)
                {
                    ((TextView) findViewById(R.id.propinadinerohidden)).setText("" + propinacuentaweb);
                    Float valordescuento = Float.parseFloat(((TextView) findViewById(R.id.descuentodinerohidden)).getText().toString());
                    cantidadtotal = cantidadtotal + propinacuentaweb - valordescuento;
                }
                else
                {
                    ((TextView) findViewById(R.id.propinadinerohidden)).setText("" + cantidadtotal * (propinacuentaweb / 100));
                    Float valordescuento = Float.parseFloat(((TextView) findViewById(R.id.descuentodinerohidden)).getText().toString());
                    cantidadtotal = cantidadtotal + cantidadtotal * (propinacuentaweb / 100) - valordescuento;
                }
                ((TextView) findViewById(R.id.totalhidden)).setText("" + cantidadtotal);
                TextView totalcuentaweb = (TextView) findViewById(R.id.totalcuentaweb);
                totalcuentaweb.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                totalrestanteh.setText("-" + cantidadtotal);
                TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));

                return false;
            }
        });
        ((EditText) findViewById(R.id.efectivocuentaseparadas)).setOnKeyListener(new View.OnKeyListener()
        {
            // This listener and the three below compute remaining = cash + credit + debit + fourth
            // card - total. Example: total 190, cash 100, credit 50 and the others blank give 150
            // - 190 = -40.0, shown red; at 0 or above the text turns black. totalrestanteh gets
            // the signed value without an added minus.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Each blank field counts as 0 so that every parse succeeds.
                String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
                if (Cantidadhhiden.trim().equals(""))
                {
                    Cantidadhhiden = "0";
                }
                String efectivocuentaseparadahidden = ((TextView) findViewById(R.id.efectivocuentaseparadas)).getText().toString();
                if (efectivocuentaseparadahidden.trim().equals(""))
                {
                    efectivocuentaseparadahidden = "0";
                }
                String creditocuentaseparadahidden = ((TextView) findViewById(R.id.creditocuentaseparada)).getText().toString();
                if (creditocuentaseparadahidden.trim().equals(""))
                {
                    creditocuentaseparadahidden = "0";
                }
                String debitocuentaseparada = ((TextView) findViewById(R.id.debitocuentaseparada)).getText().toString();
                if (debitocuentaseparada.trim().equals(""))
                {
                    debitocuentaseparada = "0";
                }
                String americanexpresscuentaseparadahidden = ((TextView) findViewById(R.id.americanexpresscuentaseparada)).getText().toString();
                if (americanexpresscuentaseparadahidden.trim().equals(""))
                {
                    americanexpresscuentaseparadahidden = "0";
                }
                float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
                float efectivocuentaseparadahiddenf = Float.parseFloat(efectivocuentaseparadahidden);
                float creditocuentaseparadahiddenf = Float.parseFloat(creditocuentaseparadahidden);
                float debitocuentaseparadaf = Float.parseFloat(debitocuentaseparada);
                float americanexpresscuentaseparadahiddenf = Float.parseFloat(americanexpresscuentaseparadahidden);
                Float cantidadrestante = -cantidadhiddenf + (efectivocuentaseparadahiddenf +
                        creditocuentaseparadahiddenf + debitocuentaseparadaf +
                        americanexpresscuentaseparadahiddenf);
                TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadrestante));
                TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                totalrestanteh.setText("" + cantidadrestante);
                // Black means covered or overpaid; red means money is still owed.
                if (cantidadrestante >= 0)
                {
                    totalrestante.setTextColor(Color.BLACK);
                }
                else
                {
                    totalrestante.setTextColor(Color.RED);
                }
                return false;
            }
        });
        ((EditText) findViewById(R.id.creditocuentaseparada)).setOnKeyListener(new View.OnKeyListener()
        {
            // Same recompute, fired from the credit field.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
                if (Cantidadhhiden.trim().equals(""))
                {
                    Cantidadhhiden = "0";
                }
                String efectivocuentaseparadahidden = ((TextView) findViewById(R.id.efectivocuentaseparadas)).getText().toString();
                if (efectivocuentaseparadahidden.trim().equals(""))
                {
                    efectivocuentaseparadahidden = "0";
                }
                String creditocuentaseparadahidden = ((TextView) findViewById(R.id.creditocuentaseparada)).getText().toString();
                if (creditocuentaseparadahidden.trim().equals(""))
                {
                    creditocuentaseparadahidden = "0";
                }
                String debitocuentaseparada = ((TextView) findViewById(R.id.debitocuentaseparada)).getText().toString();
                if (debitocuentaseparada.trim().equals(""))
                {
                    debitocuentaseparada = "0";
                }
                String americanexpresscuentaseparadahidden = ((TextView) findViewById(R.id.americanexpresscuentaseparada)).getText().toString();
                if (americanexpresscuentaseparadahidden.trim().equals(""))
                {
                    americanexpresscuentaseparadahidden = "0";
                }
                float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
                float efectivocuentaseparadahiddenf = Float.parseFloat(efectivocuentaseparadahidden);
                float creditocuentaseparadahiddenf = Float.parseFloat(creditocuentaseparadahidden);
                float debitocuentaseparadaf = Float.parseFloat(debitocuentaseparada);
                float americanexpresscuentaseparadahiddenf = Float.parseFloat(americanexpresscuentaseparadahidden);
                Float cantidadrestante;

                cantidadrestante = -cantidadhiddenf + (efectivocuentaseparadahiddenf +
                        creditocuentaseparadahiddenf + debitocuentaseparadaf +
                        americanexpresscuentaseparadahiddenf);

                TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadrestante));
                TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                totalrestanteh.setText("" + cantidadrestante);
                if (cantidadrestante >= 0)
                {
                    totalrestante.setTextColor(Color.BLACK);
                }
                else
                {
                    totalrestante.setTextColor(Color.RED);
                }
                return false;
            }
        });
        ((EditText) findViewById(R.id.debitocuentaseparada)).setOnKeyListener(new View.OnKeyListener()
        {
            // Same recompute, fired from the debit field.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
                if (Cantidadhhiden.trim().equals(""))
                {
                    Cantidadhhiden = "0";
                }
                String efectivocuentaseparadahidden = ((TextView) findViewById(R.id.efectivocuentaseparadas)).getText().toString();
                if (efectivocuentaseparadahidden.trim().equals(""))
                {
                    efectivocuentaseparadahidden = "0";
                }
                String creditocuentaseparadahidden = ((TextView) findViewById(R.id.creditocuentaseparada)).getText().toString();
                if (creditocuentaseparadahidden.trim().equals(""))
                {
                    creditocuentaseparadahidden = "0";
                }
                String debitocuentaseparada = ((TextView) findViewById(R.id.debitocuentaseparada)).getText().toString();
                if (debitocuentaseparada.trim().equals(""))
                {
                    debitocuentaseparada = "0";
                }
                String americanexpresscuentaseparadahidden = ((TextView) findViewById(R.id.americanexpresscuentaseparada)).getText().toString();
                if (americanexpresscuentaseparadahidden.trim().equals(""))
                {
                    americanexpresscuentaseparadahidden = "0";
                }
                float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
                float efectivocuentaseparadahiddenf = Float.parseFloat(efectivocuentaseparadahidden);
                float creditocuentaseparadahiddenf = Float.parseFloat(creditocuentaseparadahidden);
                float debitocuentaseparadaf = Float.parseFloat(debitocuentaseparada);
                float americanexpresscuentaseparadahiddenf = Float.parseFloat(americanexpresscuentaseparadahidden);
                Float cantidadrestante;

                cantidadrestante = -cantidadhiddenf + (efectivocuentaseparadahiddenf +
                        creditocuentaseparadahiddenf + debitocuentaseparadaf +
                        americanexpresscuentaseparadahiddenf);

                TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadrestante));
                TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                totalrestanteh.setText("" + cantidadrestante);
                if (cantidadrestante >= 0)
                {
                    totalrestante.setTextColor(Color.BLACK);
                }
                else
                {
                    totalrestante.setTextColor(Color.RED);
                }
                return false;
            }
        });
        ((EditText) findViewById(R.id.americanexpresscuentaseparada)).setOnKeyListener(new View.OnKeyListener()
        {
            // Same recompute, fired from the fourth card field.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
                if (Cantidadhhiden.trim().equals(""))
                {
                    Cantidadhhiden = "0";
                }
                String efectivocuentaseparadahidden = ((TextView) findViewById(R.id.efectivocuentaseparadas)).getText().toString();
                if (efectivocuentaseparadahidden.trim().equals(""))
                {
                    efectivocuentaseparadahidden = "0";
                }
                String creditocuentaseparadahidden = ((TextView) findViewById(R.id.creditocuentaseparada)).getText().toString();
                if (creditocuentaseparadahidden.trim().equals(""))
                {
                    creditocuentaseparadahidden = "0";
                }
                String debitocuentaseparada = ((TextView) findViewById(R.id.debitocuentaseparada)).getText().toString();
                if (debitocuentaseparada.trim().equals(""))
                {
                    debitocuentaseparada = "0";
                }
                String americanexpresscuentaseparadahidden = ((TextView) findViewById(R.id.americanexpresscuentaseparada)).getText().toString();
                if (americanexpresscuentaseparadahidden.trim().equals(""))
                {
                    americanexpresscuentaseparadahidden = "0";
                }
                float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
                float efectivocuentaseparadahiddenf = Float.parseFloat(efectivocuentaseparadahidden);
                float creditocuentaseparadahiddenf = Float.parseFloat(creditocuentaseparadahidden);
                float debitocuentaseparadaf = Float.parseFloat(debitocuentaseparada);
                float americanexpresscuentaseparadahiddenf = Float.parseFloat(americanexpresscuentaseparadahidden);
                Float cantidadrestante;
                cantidadrestante = -cantidadhiddenf + (efectivocuentaseparadahiddenf +
                        creditocuentaseparadahiddenf + debitocuentaseparadaf +
                        americanexpresscuentaseparadahiddenf);

                TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
                totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadrestante));
                TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
                totalrestanteh.setText("" + cantidadrestante);
                if (cantidadrestante >= 0)
                {
                    totalrestante.setTextColor(Color.BLACK);
                }
                else
                {
                    totalrestante.setTextColor(Color.RED);
                }
                return false;
            }
        });
        // When the personal printer flag is "Si", connects to the stored address on a background
        // thread, so the screen is not held while connect() waits.
        if (((Session) getApplicationContext()).getActivarImpresoraPersonal().equals("Si"))
        {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            direccionDispositivo = ((Session) getApplicationContext()).getDireccionImpresora();
            // The address counts as unset when it is empty or the word null in any of three
            // casings.
            if (!direccionDispositivo.equals("") && !direccionDispositivo.equals("null") && !direccionDispositivo.equals("Null") && !direccionDispositivo.equals("NULL") && !direccionDispositivo.equals(null))
            {
                // getRemoteDevice only builds the device object; the connection is attempted
                // inside the thread.
                dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            bluetoothSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);
                            // connect() blocks until it links or throws IOException; the result is
                            // then recorded on the UI thread, where conectaraimpresora later reads
                            // the flag.
                            bluetoothSocket.connect();
                            outputStream = bluetoothSocket.getOutputStream();
                            inputStream = bluetoothSocket.getInputStream();
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    impresoraconectada = "Si";
                                    Toast.makeText(CerrarCuentaWeb.this, "Impresora Conectada", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        catch (IOException e)
                        {
                            // On failure the flag is "No", so conectaraimpresora will try to
                            // connect again before printing.
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    impresoraconectada = "No";
                                    Toast.makeText(CerrarCuentaWeb.this, "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Returns the text between the first <tagName> and its closing tag using a non-greedy regex,
     * or "" when nothing matches. Example: ("<a>1</a><a>2</a>", "a") gives "1". A lone empty
     * element like <a></a> gives "" because .+ needs a character, and content with a line break
     * does not match. tagName goes into the pattern unescaped, so regex characters in it change
     * what matches.
     */
    public static String extractValue(String xmlString, String tagName)
    {
        String patternString = "<" + tagName + ">(.+?)</" + tagName + ">";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(xmlString);
        if (matcher.find())
        {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * Reports a failed payment by posting the folio, message, error JSON, current payment label
     * and employee to errorFolioPago.php. Afterwards it always shows the message in an error
     * dialog and clears FolioPAgo, whatever the server answered.
     */
    public class ErorenPago extends AsyncTask<String, String, String>
    {
        String FolioPago = "";
        String mensajeerror = "";
        String jsonerror = "";
        SweetAlertDialog pDialog;

        /**
         * The dialog is shown in onPreExecute, so the caller passes one that is not yet showing.
         */
        public ErorenPago(String folioPago, String mensajeerror, String jsonerror, SweetAlertDialog pDialog)
        {
            FolioPago = folioPago;
            this.mensajeerror = mensajeerror;
            this.jsonerror = jsonerror;
            this.pDialog = pDialog;
        }

        @Override
        protected void onPreExecute()
        {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            StringBuffer response = new StringBuffer();
            try
            {

                // Every request in this class swaps apostrophes for backticks before URL-encoding
                // each value; Origen is fixed to "errorpago".
                String data = "" +
                        "FolioPago" + "=" + URLEncoder.encode("" + FolioPago.replace("'", "`"), "UTF-8") +
                        "&mensajeerror" + "=" + URLEncoder.encode("" + mensajeerror.replace("'", "`"), "UTF-8") +
                        "&jsonerror" + "=" + URLEncoder.encode("" + jsonerror.replace("'", "`"), "UTF-8") +
                        "&Origen" + "=" + URLEncoder.encode("" + "errorpago".replace("'", "`"), "UTF-8") +
                        "&TipoPago" + "=" + URLEncoder.encode("" + MedioPago.replace("'", "`"), "UTF-8") +
                        "&UUIDMesero" + "=" + URLEncoder.encode("" + UUIDEmpelado.replace("'", "`"), "UTF-8")
                        ;

                // Address is the urlserverAPP string resource plus the script name.
                URL url = new URL("" + getResources().getString(R.string.urlserverAPP) + "/errorFolioPago.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // 250000 ms is a 250-second connect timeout; no read timeout is set, so reading
                // the reply can wait longer.
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                // The first call sends the request and reads the status; later calls return the
                // same stored code.
                con.getResponseCode();
                InputStream inputStream;
                // On a non-200 status the error stream is read, so the server's error body is
                // still returned.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    inputStream = con.getErrorStream();
                }
                else
                {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                // readLine strips line breaks, so a multi-line reply is joined without them.
                while ((inputLine = in.readLine()) != null)
                {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("garbanzo", "res" + json);
                return json;
            }
            catch (Exception ex)
            {
                // Any exception becomes an empty reply; onPostExecute does not look at the result.
                String json = "";
                return json;
            }
        }


        @Override
        public void onPostExecute(String result)
        {
            pDialog.dismiss();
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("Error en Pago.");
            sweetAlertDialog.setContentText("" + mensajeerror);
            sweetAlertDialog.show();
            FolioPAgo = "";
        }
    }

    /**
     * Checks a discount password: posts the restaurant UUID and password to CondonacionCuenta.php
     * and expects a JSON array whose first element is "Si", followed by the authorizing employee's
     * UUID and name.
     */
    public class comprobarContaseuf1a extends AsyncTask<String, String, String>
    {
        String contrasena;
        String UUIDREstaurante;
        SweetAlertDialog pDialog;

        public comprobarContaseuf1a(String contrasena, String UUIDREstaurante, SweetAlertDialog pDialog)
        {
            this.contrasena = contrasena;
            this.UUIDREstaurante = UUIDREstaurante;
            this.pDialog = pDialog;
        }

        @Override
        protected void onPreExecute()
        {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            StringBuffer response = new StringBuffer();
            try
            {


                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                sdf2.format(new Date());
                Log.e("enviardatos", "" + UUIDREstaurante);
                String data = "" +
                        "UUIDRestaurante" + "=" + URLEncoder.encode("" + UUIDREstaurante.replace("'", "`"), "UTF-8") +
                        "&contrasena" + "=" + URLEncoder.encode("" + contrasena.replace("'", "`"), "UTF-8");

                // Uses the same urlserverAPP base as ErorenPago.
                URL url = new URL("" + getResources().getString(R.string.urlserverAPP) + "/CondonacionCuenta.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    inputStream = con.getErrorStream();
                }
                else
                {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null)
                {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("acaros", "res" + json);
                return json;
            }
            catch (Exception ex)
            {
                String json = "";
                return json;
            }
        }


        @Override
        public void onPostExecute(String result)
        {
            pDialog.dismiss();
            try
            {
                // A blank or non-JSON reply throws here into the empty catch, so neither the
                // discount field nor the error dialog appears.
                JSONArray tempext = new JSONArray(result);
                // get(0) returns an Object, and equals matches only the string "Si"; any other
                // first element shows the password error.
                if (tempext.get(0).equals("Si"))
                {
                    UUIDEmpleadoDescuento = tempext.get(1).toString();
                    NombreEmpledoDescuento = tempext.get(2).toString();
                    ImageView imageView36 = (ImageView) findViewById(R.id.imageView36);
                    // Unlocking hides the lock icon and shows the percent field, whose key
                    // listener then applies the discount.
                    imageView36.setVisibility(View.GONE);
                    EditText descuentoporcentaje = (EditText) findViewById(R.id.descuentoporcentaje);
                    descuentoporcentaje.setVisibility(View.VISIBLE);
                }
                else
                {
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("Contraseña Incorrecta.");
                    sweetAlertDialog.setContentText("Por favor rectifique e intente nuevamente");
                    sweetAlertDialog.show();
                }
            }
            catch (Exception e)
            {
            }

        }
    }

    /**
     * Closes the order on the server for a single payment method: posts every bill value to
     * CerrandoPedidoCajaAndroid4M.php, then sets RESULT_OK, deletes the local order row and either
     * finishes or offers printing. The reply is never inspected, so these steps run even when the
     * request failed.
     */
    public class CerrarlaCuenta extends AsyncTask<String, String, String>
    {
        /**
         * Base total from Costototal, unchanged by tip or discount.
         */
        String Totalfinali = "";
        /**
         * Base minus discount money, without tip.
         */
        String TotalConDescuento = "";
        String PropinaDinero = "";
        String UUIDrestaurante = "";
        String MedioPago2 = "";
        /**
         * Displayed total from totalhidden, with tip and discount applied.
         */
        String costototalcomidafinal = "";
        String Nombre = "";
        String RFC = "";
        String EMail = "";
        String Telefono = "";
        String Token = "";
        String Factura = "";
        String UUIDPedidoGeneral = "";
        String PropinaPorcentaje = "";
        String TotalDescuentoPropina = "";
        String totalEfectivo = "";
        String totalCredito = "";
        String totalDebito = "";
        String totalAmericanExpress = "";
        String IDUsuarioAutorizaDescuento = "";
        String NombreUsuarioActivaDescuento = "";
        String MotivoDescuentoGeneral = "";
        String DescuentoPorcentajeGeneral = "";
        String DescuentoDineroGeneral = "";
        /**
         * These shadow the Activity's UUIDMesa and UUIDMesero, so code inside this class,
         * including the print prompt, reads these copies.
         */
        String UUIDMesa = "";
        String UUIDMesero = "";
        SweetAlertDialog pDialog;
        /**
         * Set only by the second constructor; otherwise sent as "".
         */
        String JSONResponse = "";
        String Foliotransaccion = "";
        /**
         * Payment list as JSON text; inside this class it shadows the Activity's JSONArray of the
         * same name.
         */
        String jsonpagocombinado = "";
        String UUIDQR = "";
        /**
         * Terminal label sent as TipoTerminal; generaryenviarregistro passes a fixed value.
         */
        String tipoterminal = "";
        /**
         * The call in generaryenviarregistro, with the payment-list text and a terminal label
         * after UUIDQR, matches this constructor, so JSONResponse and Foliotransaccion stay "".
         */
        public CerrarlaCuenta(String totalfinal, String totalConDescuento, String propinaDinero, String UUIDrestaurante, String medioPago, String costototalcomidafinal, String nombre, String RFC, String EMail, String telefono, String token, String factura, String UUIDPedidoGeneral, String propinaPorcentaje, String totalDescuentoPropina, String totalEfectivo, String totalCredito, String totalDebito, String totalAmericanExpress, String IDUsuarioAutorizaDescuento, String nombreUsuarioActivaDescuento, String motivoDescuentoGeneral, String descuentoPorcentajeGeneral, String descuentoDineroGeneral, String UUIDMesa, String UUIDMesero, String UUIDQR, String jsonpagocombinado,String Tipoterminal, SweetAlertDialog pDialog)
        {
            this.jsonpagocombinado = jsonpagocombinado;
            this.Totalfinali = totalfinal;
            this.tipoterminal = Tipoterminal;
            this.TotalConDescuento = totalConDescuento;
            this.PropinaDinero = propinaDinero;
            this.UUIDrestaurante = UUIDrestaurante;
            this.MedioPago2 = medioPago;
            this.costototalcomidafinal = costototalcomidafinal;
            this.Nombre = nombre;
            this.RFC = RFC;
            this.EMail = EMail;
            this.Telefono = telefono;
            this.Token = token;
            this.Factura = factura;
            this.UUIDPedidoGeneral = UUIDPedidoGeneral;
            this.PropinaPorcentaje = propinaPorcentaje;
            this.TotalDescuentoPropina = totalDescuentoPropina;
            this.totalEfectivo = totalEfectivo;
            this.totalCredito = totalCredito;
            this.totalDebito = totalDebito;
            this.totalAmericanExpress = totalAmericanExpress;
            this.IDUsuarioAutorizaDescuento = IDUsuarioAutorizaDescuento;
            this.NombreUsuarioActivaDescuento = nombreUsuarioActivaDescuento;
            this.MotivoDescuentoGeneral = motivoDescuentoGeneral;
            this.DescuentoPorcentajeGeneral = descuentoPorcentajeGeneral;
            this.DescuentoDineroGeneral = descuentoDineroGeneral;
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDQR = UUIDQR;
            this.pDialog = pDialog;
        }

        /**
         * Variant that takes a transaction response and folio in place of the payment list, which
         * then stays "".
         */
        public CerrarlaCuenta(String totalfinal, String totalConDescuento, String propinaDinero, String UUIDrestaurante, String medioPago, String costototalcomidafinal, String nombre, String RFC, String EMail, String telefono, String token, String factura, String UUIDPedidoGeneral, String propinaPorcentaje, String totalDescuentoPropina, String totalEfectivo, String totalCredito, String totalDebito, String totalAmericanExpress, String IDUsuarioAutorizaDescuento, String nombreUsuarioActivaDescuento, String motivoDescuentoGeneral, String descuentoPorcentajeGeneral, String descuentoDineroGeneral, String UUIDMesa, String UUIDMesero, String UUIDQR, String JSONResponse, String Foliotransaccion,String Tipoterminal, SweetAlertDialog pDialog)
        {
            this.JSONResponse = JSONResponse;
            this.tipoterminal = Tipoterminal;
            this.Foliotransaccion = Foliotransaccion;
            this.Totalfinali = totalfinal;
            this.TotalConDescuento = totalConDescuento;
            this.PropinaDinero = propinaDinero;
            this.UUIDrestaurante = UUIDrestaurante;
            this.MedioPago2 = medioPago;
            this.costototalcomidafinal = costototalcomidafinal;
            this.Nombre = nombre;
            this.RFC = RFC;
            this.EMail = EMail;
            this.Telefono = telefono;
            this.Token = token;
            this.Factura = factura;
            this.UUIDPedidoGeneral = UUIDPedidoGeneral;
            this.PropinaPorcentaje = propinaPorcentaje;
            this.TotalDescuentoPropina = totalDescuentoPropina;
            this.totalEfectivo = totalEfectivo;
            this.totalCredito = totalCredito;
            this.totalDebito = totalDebito;
            this.totalAmericanExpress = totalAmericanExpress;
            this.IDUsuarioAutorizaDescuento = IDUsuarioAutorizaDescuento;
            this.NombreUsuarioActivaDescuento = nombreUsuarioActivaDescuento;
            this.MotivoDescuentoGeneral = motivoDescuentoGeneral;
            this.DescuentoPorcentajeGeneral = descuentoPorcentajeGeneral;
            this.DescuentoDineroGeneral = descuentoDineroGeneral;
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDQR = UUIDQR;
            this.pDialog = pDialog;
        }

        @Override
        protected void onPreExecute()
        {
            // The dialog passed in is shown here and dismissed in onPostExecute.
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            StringBuffer response = new StringBuffer();
            try
            {


                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                sdf2.format(new Date());

                // Values are URL-encoded and joined as form fields; a null value would throw at
                // replace and end in the catch with an empty reply.
                String data = "" +
                        "TotalFinal" + "=" + URLEncoder.encode("" + Totalfinali.replace("'", "`"), "UTF-8") +
                        "&TotalConDescuento" + "=" + URLEncoder.encode("" + TotalConDescuento.replace("'", "`"), "UTF-8") +
                        "&PropinaDinero" + "=" + URLEncoder.encode("" + PropinaDinero.replace("'", "`"), "UTF-8") +
                        "&UUIDrestaurante" + "=" + URLEncoder.encode("" + UUIDrestaurante.replace("'", "`"), "UTF-8") +
                        "&MedioPago" + "=" + URLEncoder.encode("" + MedioPago2.replace("'", "`"), "UTF-8") +
                        "&costototalcomidafinal" + "=" + URLEncoder.encode("" + costototalcomidafinal.replace("'", "`"), "UTF-8") +
                        "&Nombre" + "=" + URLEncoder.encode("" + Nombre.replace("'", "`"), "UTF-8") +
                        "&RFC" + "=" + URLEncoder.encode("" + RFC.replace("'", "`"), "UTF-8") +
                        "&EMail" + "=" + URLEncoder.encode("" + EMail.replace("'", "`"), "UTF-8") +
                        "&Telefono" + "=" + URLEncoder.encode("" + Telefono.replace("'", "`"), "UTF-8") +
                        "&Token" + "=" + URLEncoder.encode("" + Token.replace("'", "`"), "UTF-8") +
                        "&Factura" + "=" + URLEncoder.encode("" + Factura.replace("'", "`"), "UTF-8") +
                        "&UUIDPedidoGeneral" + "=" + URLEncoder.encode("" + UUIDPedidoGeneral.replace("'", "`"), "UTF-8") +
                        "&PropinaPorcentaje" + "=" + URLEncoder.encode("" + PropinaPorcentaje.replace("'", "`"), "UTF-8") +
                        "&TotalDescuentoPropina" + "=" + URLEncoder.encode("" + TotalDescuentoPropina.replace("'", "`"), "UTF-8") +
                        "&totalEfectivo" + "=" + URLEncoder.encode("" + totalEfectivo.replace("'", "`"), "UTF-8") +
                        "&totalCredito" + "=" + URLEncoder.encode("" + totalCredito.replace("'", "`"), "UTF-8") +
                        "&totalDebito" + "=" + URLEncoder.encode("" + totalDebito.replace("'", "`"), "UTF-8") +
                        "&totalAmericanExpress" + "=" + URLEncoder.encode("" + totalAmericanExpress.replace("'", "`"), "UTF-8") +
                        "&IDUsuarioAutorizaDescuento" + "=" + URLEncoder.encode("" + IDUsuarioAutorizaDescuento.replace("'", "`"), "UTF-8") +
                        "&NombreUsuarioActivaDescuento" + "=" + URLEncoder.encode("" + NombreUsuarioActivaDescuento.replace("'", "`"), "UTF-8") +
                        "&MotivoDescuentoGeneral" + "=" + URLEncoder.encode("" + MotivoDescuentoGeneral.replace("'", "`"), "UTF-8") +
                        "&DescuentoPorcentajeGeneral" + "=" + URLEncoder.encode("" + DescuentoPorcentajeGeneral.replace("'", "`"), "UTF-8") +
                        "&DescuentoDineroGeneral" + "=" + URLEncoder.encode("" + DescuentoDineroGeneral.replace("'", "`"), "UTF-8") +
                        "&UUIDMesa" + "=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                        "&UUIDMesero" + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8") +
                        "&JSONResponse" + "=" + URLEncoder.encode("" + JSONResponse.replace("'", "`"), "UTF-8") +
                        "&Foliotransaccion" + "=" + URLEncoder.encode("" + Foliotransaccion.replace("'", "`"), "UTF-8") +
                        "&jsonpagocombinado" + "=" + URLEncoder.encode("" + jsonpagocombinado.replace("'", "`"), "UTF-8") +
                        "&TipoTerminal" + "=" + URLEncoder.encode("" + tipoterminal.replace("'", "`"), "UTF-8") +
                        "&UUIDQR" + "=" + URLEncoder.encode("" + UUIDQR.replace("'", "`"), "UTF-8")
                        ;

                // This close uses the urlserver resource, not urlserverAPP.
                URL url = new URL("" + getResources().getString(R.string.urlserver) + "/restaurante1/CerrandoPedidoCajaAndroid4M.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Tybutton4pe", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    inputStream = con.getErrorStream();
                }
                else
                {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null)
                {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("acaros", "res" + json);
                return json;
            }
            catch (Exception ex)
            {
                // Errors are logged and turned into an empty reply.
                Log.e("valorcierre", "result::" + ex.toString());
                String json = "";
                return json;
            }
        }


        /**
         * Runs on the UI thread after the request, whatever the reply.
         */
        @Override
        public void onPostExecute(String result)
        {
            pDialog.dismiss();
            // With printing on, finish() is left to the dialog: No finishes at once, while Si
            // fetches the bill and conectaraimpresora closes the screen.
            if (Activarimpresorazona.equals("Si"))
            {
                new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea imprimir la cuenta?")
                        .setContentText("")
                        .setConfirmText("Si")
                        .setCancelText("No")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sDialog)
                            {
                                sDialog.dismissWithAnimation();
                                final ProgressDialog progress = new ProgressDialog(CerrarCuentaWeb.this);
                                progress.setMessage("Buscando Datos...");
                                // UUIDMesa and UUIDMesero here are this task's copies;
                                // UUIDRestaurante and UUIDPadidoGeneral are the Activity's fields.
                                new BuscandodatosImpresora(UUIDMesa, UUIDMesero, UUIDRestaurante, UUIDPadidoGeneral, progress).execute();
                            }
                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.dismissWithAnimation();
                        finish();
                    }
                })
                        .show();
            }
            // The result is set before any finish(), so the caller gets RESULT_OK with estado
            // "eliminado" on every path.
            final Intent returnIntent = new Intent();
            returnIntent.putExtra("estado", "eliminado");
            setResult(Activity.RESULT_OK, returnIntent);
            // Same database name and version argument as in generaryenviarregistro, so both reach
            // the same local store.
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(CerrarCuentaWeb.this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            try
            {
                // Removes every local row for this order; a failure is printed and ignored.
                bd.delete("RegistrosMeseroFagment", "UUIDPedidoGeneral = ?", new String[]{UUIDPedidoGeneral});
                bd.close();
            }
            catch (Exception e)
            {
                System.out.print(e);
            }
            // Without printing, the screen closes right after the delete.
            if (!Activarimpresorazona.equals("Si"))
            {
                finish();
            }
        }

        /**
         * Fetches the full bill from BuscarCuentaCompleta3.php for printing. As an inner class of
         * CerrarlaCuenta it calls conectaraimpresora directly.
         */
        public class BuscandodatosImpresora extends AsyncTask<String, String, String>
        {
            String UUIDMesa = "";
            String UUIDMesero = "";
            String UUIDRestaurante = "";
            String UUIDPadidoGeneral = "";
            ProgressDialog dialogoslocos;

            /**
             * The progress dialog is shown in onPreExecute and dismissed first thing in
             * onPostExecute.
             */
            public BuscandodatosImpresora(String UUIDMesa, String UUIDMesero, String UUIDRestaurante, String UUIDPadidoGeneral, ProgressDialog dialogoslocos)
            {
                this.UUIDMesa = UUIDMesa;
                this.UUIDMesero = UUIDMesero;
                this.UUIDRestaurante = UUIDRestaurante;
                this.UUIDPadidoGeneral = UUIDPadidoGeneral;
                this.dialogoslocos = dialogoslocos;
            }

            @Override
            protected void onPreExecute()
            {
                dialogoslocos.show();
            }

            @Override
            protected String doInBackground(String... params)
            {
                StringBuffer response = new StringBuffer();
                try
                {

                    Log.e("canario", "entre");

                    String data = "" +
                            "UUIDMesa" + "=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                            "&UUIDMesero" + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8") +
                            "&UUIDRestaurante" + "=" + URLEncoder.encode("" + UUIDRestaurante.replace("'", "`"), "UTF-8") +
                            "&UUIDPadidoGeneral" + "=" + URLEncoder.encode("" + UUIDPadidoGeneral.replace("'", "`"), "UTF-8");

                    URL url = new URL("" + getResources().getString(R.string.urlserverAPP) + "/BuscarCuentaCompleta3.php");
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    con.setDoOutput(true);
                    con.setConnectTimeout(250000);
                    DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                    wr.writeBytes(data);
                    wr.flush();
                    wr.close();
                    con.getResponseCode();
                    InputStream inputStream;
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                    {
                        inputStream = con.getErrorStream();
                    }
                    else
                    {
                        inputStream = con.getInputStream();
                    }
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null)
                    {
                        response.append(inputLine);
                    }
                    in.close();
                    String json = response.toString();

                    Log.e("canario", "" + json);

                    return json;
                }
                catch (Exception ex)
                {
                    // Errors become an empty reply, which then fails to parse in onPostExecute.
                    Log.e("canario", "Error:enviarrespuesta:" + ex.toString());
                    String json = "";
                    return json;
                }
            }


            @Override
            public void onPostExecute(String result)
            {
                // Expects a JSON array ["Si", rows], where rows is itself an array of arrays; a
                // reply that does not parse is dropped in the empty catch.
                dialogoslocos.dismiss();
                try
                {
                    JSONArray tempprincipal = new JSONArray(result);
                    Log.i("jamon", "Inicio");
                    if (tempprincipal.get(0).toString().equals("Si"))
                    {
                        JSONArray tempsecun = new JSONArray(tempprincipal.get(1).toString());
                        // conectaraimpresora ends with finish(), so the first printed row closes
                        // the screen; when no row qualifies or the reply does not parse, nothing
                        // here calls finish().
                        for (int i1 = 0; i1 < tempsecun.length(); i1++)
                        {
                            JSONArray objetotercero = new JSONArray(tempsecun.get(i1).toString());
                            // Rows with element 24 equal to "1" are printed, passing elements 9, 6
                            // and 8, then 18 and 19 joined by a space, then 25 and 30, as folio,
                            // table, waiter, date, total and image URL.
                            if (objetotercero.get(24).toString().equals("1"))
                            {
                                try
                                {
                                    Log.e("Puntoblando", "UUID:" + objetotercero.toString());
                                    conectaraimpresora(objetotercero.get(9).toString(), objetotercero.get(6).toString(), objetotercero.get(8).toString(), "" + objetotercero.get(18).toString() + " " + objetotercero.get(19).toString(), objetotercero.get(25).toString(), objetotercero.get(30).toString());
                                }
                                catch (Exception r)
                                {
                                    // A failure on one row is logged and the loop moves on.
                                    Log.e("Puntoblando", "" + r.toString());
                                }
                            }
                        }
                    }
                }
                catch (Exception ex)
                {
                }
            }
        }

        /**
         * Prints one bill, reusing the socket when the flag says connected and connecting first
         * otherwise. A non-empty urlqr is loaded with Picasso and printed with format 2 and the
         * bitmap; an empty one prints format 3 without an image. finish() at the end is reached
         * whichever branch runs, so it can run before an image load completes.
         */
        private void conectaraimpresora(String FolioCuenta, String mesa, String nombremesero, String fecha, String total,String urlqr)
        {
            if (impresoraconectada.equals("Si"))
            {
                // If the personal printer flag is no longer "Si", the connected branch prints
                // nothing.
                if (((Session) getApplicationContext()).getActivarImpresoraPersonal().equals("Si"))
                {
                    Log.e("direccionDispositivo", "direccionDispositivo::" + direccionDispositivo);
                    if (!direccionDispositivo.equals("") && !direccionDispositivo.equals("null") && !direccionDispositivo.equals("Null") && !direccionDispositivo.equals("NULL") && !direccionDispositivo.equals(null))
                    {
                        try
                        {
                            // Called from onPostExecute, already on the UI thread, so
                            // runOnUiThread runs the block at once.
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // urlqr must be non-null; an empty string selects the format
                                    // without an image.
                                    if(!urlqr.equals("")){
                                        Picasso.get().load(""+urlqr).into(new Target() {
                                            @Override
                                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                                try
                                                {
                                                    Log.e("direccionDispositivo", "direccionDispositivo=="+urlqr);
                                                    ImprimirRegistros ImprimirR = new ImprimirRegistros();
                                                    // The bitmap exists only in this callback, so
                                                    // printing with the image waits for the download,
                                                    // and a failed load prints nothing.
                                                    ImprimirR.imprimircuentaformato2(FolioCuenta, mesa, nombremesero, fecha, total, bluetoothSocket, outputStream, getApplicationContext(),bitmap);
                                                }
                                                catch (Exception e)
                                                {

                                                }
                                            }
                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                            }

                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable)
                                            {
                                            }
                                        });
                                    }else{
                                        // Format 3 prints at once, with no download to wait for.
                                        ImprimirRegistros ImprimirR = new ImprimirRegistros();
                                        ImprimirR.imprimircuentaformato3(FolioCuenta, mesa, nombremesero, fecha, total, bluetoothSocket, outputStream, getApplicationContext());
                                    }

                                }
                            });
                        }
                        catch (Exception e)
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    Toast.makeText(CerrarCuentaWeb.this, "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // An unset address on this path only shows a toast.
                        Toast.makeText(CerrarCuentaWeb.this, "Impresora no Seleccionada", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            else
            {
                try
                {
                    // The reconnect path reads the adapter and the address again from the Session.
                    if (((Session) getApplicationContext()).getActivarImpresoraPersonal().equals("Si"))
                    {
                        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        direccionDispositivo = ((Session) getApplicationContext()).getDireccionImpresora();
                        Log.e("direccionDispositivo", "direccionDispositivo::" + direccionDispositivo);
                        if (!direccionDispositivo.equals("") && !direccionDispositivo.equals("null") && !direccionDispositivo.equals("Null") && !direccionDispositivo.equals("NULL") && !direccionDispositivo.equals(null))
                        {
                            dispositivoBluetooth = bluetoothAdapter.getRemoteDevice(direccionDispositivo);
                            try
                            {
                                bluetoothSocket = dispositivoBluetooth.createRfcommSocketToServiceRecord(aplicacionUUID);
                                // connect() here runs on the calling thread, the UI thread, and
                                // holds it until the link succeeds or throws.
                                bluetoothSocket.connect();
                                outputStream = bluetoothSocket.getOutputStream();
                                inputStream = bluetoothSocket.getInputStream();
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Marks the socket as usable so later calls skip the
                                        // reconnect; printing then follows the same split on urlqr
                                        // as above.
                                        impresoraconectada = "Si";
                                        if(!urlqr.equals("")){
                                            Picasso.get().load(""+urlqr).into(new Target() {
                                                @Override
                                                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                                    try
                                                    {
                                                        Log.e("direccionDispositivo", "direccionDispositivo=="+urlqr);
                                                        ImprimirRegistros ImprimirR = new ImprimirRegistros();
                                                        ImprimirR.imprimircuentaformato2(FolioCuenta, mesa, nombremesero, fecha, total, bluetoothSocket, outputStream, getApplicationContext(),bitmap);
                                                    }
                                                    catch (Exception e)
                                                    {

                                                    }
                                                }
                                                @Override
                                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                                }

                                                @Override
                                                public void onPrepareLoad(Drawable placeHolderDrawable)
                                                {
                                                }
                                            });
                                        }else{
                                            ImprimirRegistros ImprimirR = new ImprimirRegistros();
                                            ImprimirR.imprimircuentaformato3(FolioCuenta, mesa, nombremesero, fecha, total, bluetoothSocket, outputStream, getApplicationContext());
                                        }

                                    }
                                });
                            }
                            catch (Exception e)
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // On failure the flag is reset and a toast shown; nothing
                                        // is printed.
                                        impresoraconectada = "No";
                                        Toast.makeText(CerrarCuentaWeb.this, "Dispositivo no encontrado", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            Toast.makeText(CerrarCuentaWeb.this, "Impresora no Seleccionada", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                catch (Exception e)
                {

                }
            }
            // Closes the screen whichever branch ran above.
            finish();
        }

        /**
         * Posts the order, restaurant, table and waiter to ImprimiendoPedidoCajacerrada.php under
         * the urlserver base and only logs the reply. It does network I/O on the calling thread,
         * so it must be called off the UI thread.
         */
        public void imprimircuenta(String UUIDPedidoGenerala, String UUIDrestaurantea, String UUIDMesaa, String UUIDMeseroa)
        {
            StringBuffer response = new StringBuffer();
            try
            {


                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                sdf2.format(new Date());

                String data = "" +
                        "UUIDPedidoGeneral" + "=" + URLEncoder.encode("" + UUIDPedidoGenerala.replace("'", "`"), "UTF-8") +
                        "&UUIDrestaurante" + "=" + URLEncoder.encode("" + UUIDrestaurantea.replace("'", "`"), "UTF-8") +
                        "&UUIDMesa" + "=" + URLEncoder.encode("" + UUIDMesaa.replace("'", "`"), "UTF-8") +
                        "&UUIDMesero" + "=" + URLEncoder.encode("" + UUIDMeseroa.replace("'", "`"), "UTF-8");

                URL url = new URL("" + getResources().getString(R.string.urlserver) + "/restaurante1/ImprimiendoPedidoCajacerrada.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Tybutton4pe", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    inputStream = con.getErrorStream();
                }
                else
                {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null)
                {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("acaros", "res" + json);
            }
            catch (Exception ex)
            {
                Log.e("acaros", "result::" + ex.toString());
            }
        }
    }

    /**
     * Validates the bill and starts the server request. Checks run in this order, each stopping
     * with an error dialog: no method chosen, combined split still owing, invoice requested with a
     * blank field, and zero total with a method that is not allowed. The whole body sits in a try
     * with an empty catch, so any parse error silently cancels the close.
     */
    private void generaryenviarregistro(String MedioPagoz)
    {

        try
        {

            MedioPagoregistro = MedioPagoz;


            // The empty label means no method button was pressed.
            if (MedioPagoz.equals(""))
            {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText("Error en Pago.");
                sweetAlertDialog.setContentText("Seleccione el metodo de pago");
                sweetAlertDialog.show();
                return;
            }
            if (MedioPagoz.equals("Pago Combinado"))
            {
                // For combined payment, totalrestanteh must be 0 or more. Example: total 190 with
                // 100 + 100 entered gives 10.0 and passes; 100 + 50 gives -40.0 and stops. Right
                // after choosing combined it holds "-190.0", so nothing closes until payments are
                // added.
                String totalrestanteh = ((TextView) findViewById(R.id.totalrestanteh)).getText().toString();
                if (totalrestanteh.equals(""))
                {
                    totalrestanteh = "0";
                }
                Float totalrestantehf = Float.parseFloat(totalrestanteh);
                if (totalrestantehf < 0)
                {
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("Error en Pago Combinado.");
                    sweetAlertDialog.setContentText("La cantidad restante no puede ser menor al total");
                    sweetAlertDialog.show();
                    return;
                }


            }
            // With invoice requested, the four fields read below as name, RFC, email and phone
            // must be non-empty; postal code and regime are not checked.
            if(((RadioButton)findViewById(R.id.radioButton2)).isChecked()){
            if (((EditText) findViewById(R.id.editTextTextPersonName9)).getText().toString().equals("") ||
                    ((EditText) findViewById(R.id.editTextTextPersonName10)).getText().toString().equals("") ||
                    ((EditText) findViewById(R.id.editTextTextPersonName12)).getText().toString().equals("") ||
                    ((EditText) findViewById(R.id.editTextTextPersonName11)).getText().toString().equals("")
            )
            {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText("Error en Factura.");
                sweetAlertDialog.setContentText("Verifique los campos de factura");
                sweetAlertDialog.show();
                return;
            }}

            String Totalfinal = Costototal;
            // descuentodinerohidden must parse. TotalConDescuento is base minus discount only,
            // e.g. 200 - 30 = "170.0".
            Float valordescuento = Float.parseFloat(((TextView) findViewById(R.id.descuentodinerohidden)).getText().toString());
            String TotalConDescuento = "" + (Float.parseFloat(Costototal) - valordescuento);
            String PropinaDinero = "" + ((TextView) findViewById(R.id.propinadinerohidden)).getText().toString();
            String UUIDrestaurante = "" + UUIDRestaurante;
            String MedioPago = "" + MedioPagoz;
            // costototalcomidafinal and TotalDescuentoPropina below both carry the displayed
            // total, with tip and discount.
            String costototalcomidafinal = "" + ((TextView) findViewById(R.id.totalhidden)).getText().toString();
            String Nombre = "" + ((EditText) findViewById(R.id.editTextTextPersonName9)).getText().toString();
            String RFC = "" + ((EditText) findViewById(R.id.editTextTextPersonName10)).getText().toString();
            String EMail = "" + ((EditText) findViewById(R.id.editTextTextPersonName12)).getText().toString();
            String Telefono = "" + ((EditText) findViewById(R.id.editTextTextPersonName11)).getText().toString();
            String Token = "";
            String Factura = "";
            // The invoice flag follows radioButton2: "Factura Solicitada" or "No".
            if(((RadioButton)findViewById(R.id.radioButton2)).isChecked()){
                Factura = "Factura Solicitada";
            }else{
             Factura = "No";
            }

            String UUIDPedidoGeneral = "" + UUIDPadidoGeneral;
            String PropinaPorcentaje = "";
            // The tip percent is sent only in percent mode, with blank as "0"; in fixed mode the
            // money goes only through PropinaDinero.
            if (tipopropina == 1)
            {
                String propinastr = "" + ((EditText) findViewById(R.id.propinacuentaweb)).getText().toString();
                if (propinastr.trim().replace(" ", "").equals(""))
                {
                    propinastr = "0";
                }
                PropinaPorcentaje = "" + propinastr;
            }
            else
            {
                PropinaPorcentaje = "0";
            }
            String TotalDescuentoPropina = "" + ((TextView) findViewById(R.id.totalhidden)).getText().toString();
            String totalEfectivo = "";
            String totalCredito = "";
            String totalDebito = "";
            String totalAmericanExpress = "";
            //validados si tiene pago con NetPay activo para cerrar la cuenta
            String pagonetpayactivado = "";
            String CerrarCuentaGetNet = "";
            try
            {
                // Reads the two terminal flags from the first row of the local login table; with
                // no row or any error both stay "" and count as off.
                int versionBD = R.string.Bdversion;
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(CerrarCuentaWeb.this, "oriyarommisrestaurantes", null, versionBD);
                SQLiteDatabase bd = admin.getWritableDatabase();
                Cursor fila2 = bd.rawQuery("select CerrarCuentaNetPay,CerrarCuentaGetNet from login", null);
                if (fila2.moveToFirst())
                {
                    pagonetpayactivado = fila2.getString(0).trim();
                    CerrarCuentaGetNet = fila2.getString(1).trim();
                    Log.e("DataBase", "pagoconnetpay==" + pagonetpayactivado);
                }
                bd.close();
            }
            catch (Exception ex)
            {
                Log.e("DataBase", "error::" + ex.toString());
            }
            //una cuenta en 0 solo se continua con tarjeta de crédito y NetPay o GetNet activos
            if (Double.parseDouble(TotalConDescuento) == 0 && (!MedioPagoz.equals("Tarjeta de Crédito") || (!pagonetpayactivado.equals("Si") && !CerrarCuentaGetNet.equals("Si"))))
            {
                // Example: base 200 with a 100 percent discount gives "0.0"; cash is refused here,
                // while credit card passes if either flag is "Si". The tip plays no part in this
                // test.
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText("Error, el pago es '0' ");
                sweetAlertDialog.setContentText("no se puede pagar una cuenta en 0 con este metodo de pago."); sweetAlertDialog.show();
                return;
            }
            //Seccion de cobros mixtos o - en caja
            if (MedioPagoz.equals("Pago Combinado"))
            {
                // For combined payment the four per-method fields are sent as entered; the entries
                // from AlertPagoCombinado travel separately as jsonpagocombinado.
                totalEfectivo = "" + ((TextView) findViewById(R.id.efectivocuentaseparadas)).getText().toString();
                totalCredito = "" + ((TextView) findViewById(R.id.creditocuentaseparada)).getText().toString();
                totalDebito = "" + ((TextView) findViewById(R.id.debitocuentaseparada)).getText().toString();
                totalAmericanExpress = "" + ((TextView) findViewById(R.id.americanexpresscuentaseparada)).getText().toString();
            }
            // When no discount was unlocked these three values are null, and "" + null sends the
            // text "null".
            String IDUsuarioAutorizaDescuento = "" + UUIDEmpleadoDescuento;
            String NombreUsuarioActivaDescuento = "" + NombreEmpledoDescuento;
            String MotivoDescuentoGeneral = "" + MotivoCondonacion;

            // A blank percent is sent as "0".
            String descuentostr = "" + ((EditText) findViewById(R.id.descuentoporcentaje)).getText().toString();
            if (descuentostr.trim().replace(" ", "").equals(""))
            {
                descuentostr = "0";
                Log.e("descuento", "Entre");
            }
            String DescuentoPorcentajeGeneral = "" + descuentostr;
            String DescuentoDineroGeneral = "" + ((TextView) findViewById(R.id.descuentodinerohidden)).getText().toString();
            String UUIDMesaT = "" + UUIDMesa;
            String UUIDMeseroT = "" + UUIDMesero;
            // No QR id is produced here, so UUIDQR is always sent empty.
            String UUIDQR = "";

            // Factura, PropinaPorcentaje and the four totals are reassigned above, so the
            // anonymous listener needs these final copies; Java only lets it capture effectively
            // final locals.
            final String Facturaf = Factura;
            final String PropinaPorcentajef = PropinaPorcentaje;
            final String totalEfectivof = totalEfectivo;
            final String totalCreditof = totalCredito;
            final String totalDebitof = totalDebito;
            final String totalAmericanExpressf = totalAmericanExpress;
            // Built but not shown; the task started below shows it in onPreExecute.
            final SweetAlertDialog pDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);

            // Combined payment is not closed here: after confirmation the data goes to the cashier
            // through EnviarlaCuenta.
            if (MedioPagoz.equals("Pago Combinado"))
            {
                final SweetAlertDialog alertDialog = new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("Pago conmbinado");
                alertDialog.setContentText("los pagos conmbinados se cierran en caja por tanto no se cerrara la cuenta,¿desea enviar los datos de pago a caja?");
                alertDialog.setConfirmText("Enviar");
                try
                {
                    final SweetAlertDialog pDialogCopia = pDialog;
                    final String propinaDineroCopia = PropinaDinero;
                    final String rfcCopia = RFC;
                    final String emailCopia = EMail;
                    final String medioPagoCopia = MedioPago;
                    final String nombreCopia = Nombre;
                    final String totalFinalCopia = Totalfinal;
                    final String costoTotalCopia = costototalcomidafinal;
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        try
                        {
                            // Invoice data as [name, RFC, regime, postal code, phone, email] when
                            // requested, otherwise an empty array; it is sent as jsonfactura.
                            JSONArray tempfactura = new JSONArray();
                            if(((RadioButton)findViewById(R.id.radioButton2)).isChecked()){
                                String nombretemp =((EditText)findViewById(R.id.editTextTextPersonName9)).getText().toString();
                                String rfctemp =((EditText)findViewById(R.id.editTextTextPersonName10)).getText().toString();
                                // Any exception in this block, such as from a spinner with no
                                // selection, is swallowed and nothing is sent.
                                String regimentemp =((Spinner)findViewById(R.id.planets_spinner)).getSelectedItem().toString();
                                String codigopostaltemp = ((EditText)findViewById(R.id.codigopostal)).getText().toString();
                                String telefonotemp = ((EditText)findViewById(R.id.editTextTextPersonName11)).getText().toString();
                                String emailtemp = ((EditText)findViewById(R.id.editTextTextPersonName12)).getText().toString();
                                tempfactura.put(nombretemp);
                                tempfactura.put(rfctemp);
                                tempfactura.put(regimentemp);
                                tempfactura.put(codigopostaltemp);
                                tempfactura.put(telefonotemp);
                                tempfactura.put(emailtemp);
                            }

                        // The entry list goes as JSON text; the activity finishes when this
                        // request returns.
                        new EnviarlaCuenta(totalFinalCopia, TotalConDescuento, propinaDineroCopia, UUIDRestaurante, medioPagoCopia, costoTotalCopia, nombreCopia, rfcCopia, emailCopia, Telefono, Token, Facturaf, UUIDPedidoGeneral, PropinaPorcentajef, TotalDescuentoPropina, totalEfectivof, totalCreditof, totalDebitof, totalAmericanExpressf, IDUsuarioAutorizaDescuento, NombreUsuarioActivaDescuento, MotivoDescuentoGeneral, DescuentoPorcentajeGeneral, DescuentoDineroGeneral, UUIDMesaT, UUIDMeseroT, UUIDQR, jsonpagocombinado.toString(),tempfactura.toString(),pDialogCopia)
                               .execute();
                        }
                        catch (Exception ex)
                        {

                        }

                    }
                });}catch (Exception ex)
                {
                    // If setting the listener fails, no dialog is shown.
                    return;
                }
                alertDialog.setCancelButton("No", new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.dismissWithAnimation();
                    }
                });
                alertDialog.show();

            }else{
                // Single-method close: starts CerrarlaCuenta with the entry list text and a fixed
                // terminal label.
                new CerrarlaCuenta(Totalfinal, TotalConDescuento, PropinaDinero, UUIDrestaurante, MedioPago, costototalcomidafinal, Nombre, RFC, EMail, Telefono, Token, Factura, UUIDPedidoGeneral, PropinaPorcentaje, TotalDescuentoPropina, totalEfectivo, totalCredito, totalDebito, totalAmericanExpress, IDUsuarioAutorizaDescuento, NombreUsuarioActivaDescuento, MotivoDescuentoGeneral, DescuentoPorcentajeGeneral, DescuentoDineroGeneral, UUIDMesaT, UUIDMeseroT, UUIDQR, jsonpagocombinado.toString(), "NetPay", pDialog).execute();
            }
        }
        catch (Exception ex)
        {

        }

    }

    /**
     * Sends a combined-payment bill to EnviandoPedidoCajaM2.php with the invoice JSON added.
     * Unlike CerrarlaCuenta it sets no result and deletes no local row; it only dismisses its
     * dialog and finishes when the reply arrives.
     */
    public class EnviarlaCuenta extends AsyncTask<String, String, String>
    {
        String Totalfinali = "";
        String TotalConDescuento = "";
        String PropinaDinero = "";
        String UUIDrestaurante = "";
        String MedioPago2 = "";
        String costototalcomidafinal = "";
        String Nombre = "";
        String RFC = "";
        String EMail = "";
        String Telefono = "";
        String Token = "";
        String Factura = "";
        String UUIDPedidoGeneral = "";
        String PropinaPorcentaje = "";
        String TotalDescuentoPropina = "";
        String totalEfectivo = "";
        String totalCredito = "";
        String totalDebito = "";
        String totalAmericanExpress = "";
        String IDUsuarioAutorizaDescuento = "";
        String NombreUsuarioActivaDescuento = "";
        String MotivoDescuentoGeneral = "";
        String DescuentoPorcentajeGeneral = "";
        String DescuentoDineroGeneral = "";
        String UUIDMesa = "";
        String UUIDMesero = "";
        SweetAlertDialog pDialog;
        /**
         * JSONResponse and Foliotransaccion are not set by the constructor, so both are sent as
         * "".
         */
        String JSONResponse = "";
        String Foliotransaccion = "";
        String jsonpagocombinado = "";
        /**
         * Invoice JSON array text built in generaryenviarregistro, "[]" when no invoice was
         * requested.
         */
        String jsonfactura = "";
        String UUIDQR = "";
        public EnviarlaCuenta(String totalfinal, String totalConDescuento, String propinaDinero, String UUIDrestaurante, String medioPago, String costototalcomidafinal, String nombre, String RFC, String EMail, String telefono, String token, String factura, String UUIDPedidoGeneral, String propinaPorcentaje, String totalDescuentoPropina, String totalEfectivo, String totalCredito, String totalDebito, String totalAmericanExpress, String IDUsuarioAutorizaDescuento, String nombreUsuarioActivaDescuento, String motivoDescuentoGeneral, String descuentoPorcentajeGeneral, String descuentoDineroGeneral, String UUIDMesa, String UUIDMesero, String UUIDQR, String jsonpagocombinado,String jsonfactura, SweetAlertDialog pDialog)
        {
            this.Totalfinali = totalfinal;
            this.TotalConDescuento = totalConDescuento;
            this.PropinaDinero = propinaDinero;
            this.UUIDrestaurante = UUIDrestaurante;
            this.MedioPago2 = medioPago;
            this.costototalcomidafinal = costototalcomidafinal;
            this.Nombre = nombre;
            this.RFC = RFC;
            this.EMail = EMail;
            this.Telefono = telefono;
            this.Token = token;
            this.Factura = factura;
            this.UUIDPedidoGeneral = UUIDPedidoGeneral;
            this.PropinaPorcentaje = propinaPorcentaje;
            this.TotalDescuentoPropina = totalDescuentoPropina;
            this.totalEfectivo = totalEfectivo;
            this.totalCredito = totalCredito;
            this.totalDebito = totalDebito;
            this.totalAmericanExpress = totalAmericanExpress;
            this.IDUsuarioAutorizaDescuento = IDUsuarioAutorizaDescuento;
            this.NombreUsuarioActivaDescuento = nombreUsuarioActivaDescuento;
            this.MotivoDescuentoGeneral = motivoDescuentoGeneral;
            this.DescuentoPorcentajeGeneral = descuentoPorcentajeGeneral;
            this.DescuentoDineroGeneral = descuentoDineroGeneral;
            this.UUIDMesa = UUIDMesa;
            this.UUIDMesero = UUIDMesero;
            this.UUIDQR = UUIDQR;
            this.jsonpagocombinado = jsonpagocombinado;
            this.jsonfactura = jsonfactura;
            this.pDialog = pDialog;
        }

        @Override
        protected void onPreExecute()
        {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            StringBuffer response = new StringBuffer();
            try
            {


                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                sdf2.format(new Date());

                String data = "" +
                        "TotalFinal" + "=" + URLEncoder.encode("" + Totalfinali.replace("'", "`"), "UTF-8") +
                        "&TotalConDescuento" + "=" + URLEncoder.encode("" + TotalConDescuento.replace("'", "`"), "UTF-8") +
                        "&PropinaDinero" + "=" + URLEncoder.encode("" + PropinaDinero.replace("'", "`"), "UTF-8") +
                        "&UUIDrestaurante" + "=" + URLEncoder.encode("" + UUIDrestaurante.replace("'", "`"), "UTF-8") +
                        "&MedioPago" + "=" + URLEncoder.encode("" + MedioPago2.replace("'", "`"), "UTF-8") +
                        "&costototalcomidafinal" + "=" + URLEncoder.encode("" + costototalcomidafinal.replace("'", "`"), "UTF-8") +
                        "&Nombre" + "=" + URLEncoder.encode("" + Nombre.replace("'", "`"), "UTF-8") +
                        "&RFC" + "=" + URLEncoder.encode("" + RFC.replace("'", "`"), "UTF-8") +
                        "&EMail" + "=" + URLEncoder.encode("" + EMail.replace("'", "`"), "UTF-8") +
                        "&Telefono" + "=" + URLEncoder.encode("" + Telefono.replace("'", "`"), "UTF-8") +
                        "&Token" + "=" + URLEncoder.encode("" + Token.replace("'", "`"), "UTF-8") +
                        "&Factura" + "=" + URLEncoder.encode("" + Factura.replace("'", "`"), "UTF-8") +
                        "&UUIDPedidoGeneral" + "=" + URLEncoder.encode("" + UUIDPedidoGeneral.replace("'", "`"), "UTF-8") +
                        "&PropinaPorcentaje" + "=" + URLEncoder.encode("" + PropinaPorcentaje.replace("'", "`"), "UTF-8") +
                        "&TotalDescuentoPropina" + "=" + URLEncoder.encode("" + TotalDescuentoPropina.replace("'", "`"), "UTF-8") +
                        "&totalEfectivo" + "=" + URLEncoder.encode("" + totalEfectivo.replace("'", "`"), "UTF-8") +
                        "&totalCredito" + "=" + URLEncoder.encode("" + totalCredito.replace("'", "`"), "UTF-8") +
                        "&totalDebito" + "=" + URLEncoder.encode("" + totalDebito.replace("'", "`"), "UTF-8") +
                        "&totalAmericanExpress" + "=" + URLEncoder.encode("" + totalAmericanExpress.replace("'", "`"), "UTF-8") +
                        "&IDUsuarioAutorizaDescuento" + "=" + URLEncoder.encode("" + IDUsuarioAutorizaDescuento.replace("'", "`"), "UTF-8") +
                        "&NombreUsuarioActivaDescuento" + "=" + URLEncoder.encode("" + NombreUsuarioActivaDescuento.replace("'", "`"), "UTF-8") +
                        "&MotivoDescuentoGeneral" + "=" + URLEncoder.encode("" + MotivoDescuentoGeneral.replace("'", "`"), "UTF-8") +
                        "&DescuentoPorcentajeGeneral" + "=" + URLEncoder.encode("" + DescuentoPorcentajeGeneral.replace("'", "`"), "UTF-8") +
                        "&DescuentoDineroGeneral" + "=" + URLEncoder.encode("" + DescuentoDineroGeneral.replace("'", "`"), "UTF-8") +
                        "&UUIDMesa" + "=" + URLEncoder.encode("" + UUIDMesa.replace("'", "`"), "UTF-8") +
                        "&UUIDMesero" + "=" + URLEncoder.encode("" + UUIDMesero.replace("'", "`"), "UTF-8") +
                        "&JSONResponse" + "=" + URLEncoder.encode("" + JSONResponse.replace("'", "`"), "UTF-8") +
                        "&Foliotransaccion" + "=" + URLEncoder.encode("" + Foliotransaccion.replace("'", "`"), "UTF-8") +
                        "&jsonpagocombinado" + "=" + URLEncoder.encode("" + jsonpagocombinado.replace("'", "`"), "UTF-8") +
                        "&jsonfactura" + "=" + URLEncoder.encode("" + jsonfactura.replace("'", "`"), "UTF-8") +
                        "&UUIDQR" + "=" + URLEncoder.encode("" + UUIDQR.replace("'", "`"), "UTF-8")
                        ;
                // Uses the urlserver base, like CerrarlaCuenta.
                URL url = new URL("" + getResources().getString(R.string.urlserver) + "/restaurante1/EnviandoPedidoCajaM2.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Tybutton4pe", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    inputStream = con.getErrorStream();
                }
                else
                {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null)
                {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("acaros", "res" + json);
                return json;
            }
            catch (Exception ex)
            {
                Log.e("valorcierre", "result::" + ex.toString());
                String json = "";
                return json;
            }
        }


        @Override
        public void onPostExecute(String result)
        {
            // The reply is ignored; finishing without setResult gives the caller RESULT_CANCELED.
            pDialog.dismiss();
            finish();
        }

    }

    /**
     * Posts the order, restaurant, table and waiter to ImprimiendoPedidoCajacerrada.php under the
     * urlserverAPP base and closes the screen when the reply arrives. It shows no progress dialog.
     */
    public class ImprimirlaCuenta extends AsyncTask<String, String, String>
    {
        String UUIDPedidoGenerala = "";
        String UUIDrestaurantea = "";
        String UUIDMesaa = "";
        String UUIDMeseroa = "";

        public ImprimirlaCuenta(String UUIDPedidoGenerala, String UUIDrestaurantea, String UUIDMesaa, String UUIDMeseroa)
        {
            this.UUIDPedidoGenerala = UUIDPedidoGenerala;
            this.UUIDrestaurantea = UUIDrestaurantea;
            this.UUIDMesaa = UUIDMesaa;
            this.UUIDMeseroa = UUIDMeseroa;
        }

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected String doInBackground(String... params)
        {
            StringBuffer response = new StringBuffer();
            try
            {


                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                sdf2.format(new Date());

                String data = "" +
                        "UUIDPedidoGeneral" + "=" + URLEncoder.encode("" + UUIDPedidoGenerala.replace("'", "`"), "UTF-8") +
                        "&UUIDrestaurante" + "=" + URLEncoder.encode("" + UUIDrestaurantea.replace("'", "`"), "UTF-8") +
                        "&UUIDMesa" + "=" + URLEncoder.encode("" + UUIDMesaa.replace("'", "`"), "UTF-8") +
                        "&UUIDMesero" + "=" + URLEncoder.encode("" + UUIDMeseroa.replace("'", "`"), "UTF-8");

                URL url = new URL("" + getResources().getString(R.string.urlserverAPP) + "/ImprimiendoPedidoCajacerrada.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Tybutton4pe", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    inputStream = con.getErrorStream();
                }
                else
                {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null)
                {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("acaros", "res" + json);
                return json;
            }
            catch (Exception ex)
            {
                String json = "";
                Log.e("acaros", "result::" + ex.toString());
                return json;
            }
        }


        @Override
        public void onPostExecute(String result)
        {
            // Finishes on any reply, including the empty one produced by an error.
            finish();
        }
    }

    /**
     * Requests a payment folio from BuscarFolioPago.php, sending the order and delivery
     * identifiers, Origen "Cerrar Cuenta", the current payment label and the logged-in employee.
     */
    public class BuscarFolio extends AsyncTask<String, String, String>
    {
        String UUIDPedidoGeneral = "";
        String UUIDPedidoGeneralDeliveri = "";
        String Pedido = "";
        String Delivery = "";
        String TotalConDescuento = "";
        String PropinaDinero = "";
        SweetAlertDialog pDialog;

        public BuscarFolio(String UUIDPedidoGeneral, String UUIDPedidoGeneralDeliveri, String Pedido, String Delivery, String TotalConDescuento, String PropinaDinero, SweetAlertDialog dialogoslocos)
        {
            this.UUIDPedidoGeneral = UUIDPedidoGeneral;
            this.UUIDPedidoGeneralDeliveri = UUIDPedidoGeneralDeliveri;
            this.Pedido = Pedido;
            this.Delivery = Delivery;
            this.TotalConDescuento = TotalConDescuento;
            this.PropinaDinero = PropinaDinero;
            this.pDialog = dialogoslocos;
        }

        @Override
        protected void onPreExecute()
        {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            StringBuffer response = new StringBuffer();
            try
            {
                String data = "" +
                        "UUIDPedidoGeneral" + "=" + URLEncoder.encode("" + UUIDPedidoGeneral.replace("'", "`"), "UTF-8") +
                        "&UUIDPedidoGeneralDeliveri" + "=" + URLEncoder.encode("" + UUIDPedidoGeneralDeliveri.replace("'", "`"), "UTF-8") +
                        "&Pedido" + "=" + URLEncoder.encode("" + Pedido.replace("'", "`"), "UTF-8") +
                        "&Delivery" + "=" + URLEncoder.encode("" + Delivery.replace("'", "`"), "UTF-8") +
                        "&Origen" + "=" + URLEncoder.encode("" + "Cerrar Cuenta".replace("'", "`"), "UTF-8") +
                        "&TipoPago" + "=" + URLEncoder.encode("" + MedioPago.replace("'", "`"), "UTF-8") +
                        "&UUIDMesero" + "=" + URLEncoder.encode("" + UUIDEmpelado.replace("'", "`"), "UTF-8")
                        ;

                URL url = new URL("" + getResources().getString(R.string.urlserverAPP) + "/BuscarFolioPago.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setConnectTimeout(250000);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();
                con.getResponseCode();
                InputStream inputStream;
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    inputStream = con.getErrorStream();
                }
                else
                {
                    inputStream = con.getInputStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null)
                {
                    response.append(inputLine);
                }
                in.close();
                String json = response.toString();
                Log.e("garbanzo", "res" + json);
                return json;
            }
            catch (Exception ex)
            {
                String json = "";
                return json;
            }
        }


        @Override
        public void onPostExecute(String result)
        {
            pDialog.dismiss();
            // Any reply other than "No" becomes FolioPAgo; a failed request returns "", which also
            // replaces it and leaves the folio empty.
            if (!result.equals("No"))
            {
                FolioPAgo = result;
            }
        }
    }

    //conta los pagos combinados
    private void contaryverificarcantidades()
    {
        // Recomputes the remaining amount from the combined entries as the sum of element 1 of
        // every entry minus totalhidden. Example: entries 100 and 50 against 190 give -40.0, shown
        // red. Entries that fail to parse are skipped, and the result overwrites whatever the
        // split-field listeners wrote.
        Float total = 0.0f;
        for (int i1 = 0; i1 < jsonpagocombinado.length(); i1++)
        {
            try
            {
                JSONArray tempint = new JSONArray(jsonpagocombinado.get(i1).toString());
                total = total + Float.parseFloat(tempint.get(1).toString());
            }
            catch (Exception dki)
            {

            }
        }
        // totalhidden must parse; a blank value is not defaulted here.
        String Cantidadhhiden = ((TextView) findViewById(R.id.totalhidden)).getText().toString();
        Float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
        Float cantidadrestante = -cantidadhiddenf + (total);
        TextView totalrestante = (TextView) findViewById(R.id.totalrestante);
        totalrestante.setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadrestante));
        TextView totalrestanteh = (TextView) findViewById(R.id.totalrestanteh);
        totalrestanteh.setText("" + cantidadrestante);
        // Same colour rule as the split fields: black when covered, red when owed.
        if (cantidadrestante >= 0)
        {
            totalrestante.setTextColor(Color.BLACK);
        }
        else
        {
            totalrestante.setTextColor(Color.RED);
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Handles the reply from AlertPagoCombinado under request 9876: with RESULT_OK it adds a row
     * view and an entry to jsonpagocombinado. A null Intent or any other code does nothing, and
     * any exception while building, such as a missing MetodoPago, drops that payment.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            switch (requestCode)
            {
                case 9876:
                    if (resultCode == RESULT_OK)
                    {
                        try
                        {
                            data.getStringExtra("result");
                            // Expects the extras Cantidad, MetodoPago, PropinaDinero,
                            // PropinaPorcentaje, TipoPropina and TotalFinal.
                            String Cantidad = data.getStringExtra("Cantidad");
                            String MetodoPago = data.getStringExtra("MetodoPago");
                            String PropinaDinero = data.getStringExtra("PropinaDinero");
                            String PropinaPorcentaje = data.getStringExtra("PropinaPorcentaje");
                            String TipoPropina = data.getStringExtra("TipoPropina");
                            String TotalFinal = data.getStringExtra("TotalFinal");
                            // The entry this payment appends a few lines below. The delete button
                            // captures it and removes that entry.
                            final JSONArray temppagojsom = new JSONArray();
                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                            final View vi = inflater.inflate(R.layout.itempagoconvinado, null);
                            ((EditText) vi.findViewById(R.id.creditocuentaseparada5)).setText(PropinaDinero);

                            // One icon is shown for each of the four known labels; any other label
                            // leaves the layout's icons as they are.
                            if (MetodoPago.equals("Efectivo"))
                            {
                                ((ImageView) vi.findViewById(R.id.iconoamericaexpress)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconodebito)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconocredito)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconoefectivo)).setVisibility(View.VISIBLE);
                            }
                            if (MetodoPago.equals("Tarjeta de Crédito"))
                            {
                                ((ImageView) vi.findViewById(R.id.iconoamericaexpress)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconodebito)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconocredito)).setVisibility(View.VISIBLE);
                                ((ImageView) vi.findViewById(R.id.iconoefectivo)).setVisibility(View.GONE);
                            }
                            if (MetodoPago.equals("Tarjeta de Débito"))
                            {
                                ((ImageView) vi.findViewById(R.id.iconoamericaexpress)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconodebito)).setVisibility(View.VISIBLE);
                                ((ImageView) vi.findViewById(R.id.iconocredito)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconoefectivo)).setVisibility(View.GONE);
                            }

                            if (MetodoPago.equals("American Express"))
                            {
                                ((ImageView) vi.findViewById(R.id.iconoamericaexpress)).setVisibility(View.VISIBLE);
                                ((ImageView) vi.findViewById(R.id.iconodebito)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconocredito)).setVisibility(View.GONE);
                                ((ImageView) vi.findViewById(R.id.iconoefectivo)).setVisibility(View.GONE);
                            }
                            // The delete button asks first; after removal the row is hidden and
                            // the remaining amount recomputed.
                            ImageView quitaretapa = (ImageView) vi.findViewById(R.id.imageView45);
                            quitaretapa.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    new SweetAlertDialog(CerrarCuentaWeb.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("¿Desea eliminar este pago?")
                                            .setContentText("")
                                            .setConfirmText("Aceptar")
                                            .setCancelText("Cencelar")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                                            {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog)
                                                {
                                                    sDialog.dismissWithAnimation();
                                                    // The row's own entry is looked up, since earlier
                                                    // deletes shift the positions. The row view is hidden
                                                    // rather than detached from pagosrecibidos, and the
                                                    // remaining amount is recomputed from what is left
                                                    // in the list.
                                                    for (int i = 0; i < jsonpagocombinado.length(); i++) if (jsonpagocombinado.opt(i) == temppagojsom) jsonpagocombinado.remove(i);
                                                    vi.setVisibility(View.GONE);
                                                    contaryverificarcantidades();
                                                }
                                            })
                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                                            {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog)
                                                {
                                                    sDialog.dismissWithAnimation();
                                                }
                                            })
                                            .show();
                                }
                            });
                            // Tags and ids are the list length before appending, so they repeat
                            // after a delete: with entries 0, 1 and 2, removing one gives the next
                            // entry 2 again.
                            vi.setTag("vistapagoconvinado" + jsonpagocombinado.length());
                            ((EditText) vi.findViewById(R.id.creditocuentaseparada)).setText(Cantidad);
                            // Element order must match contaryverificarcantidades, which reads the
                            // amount at index 1.
                            temppagojsom.put(MetodoPago);
                            temppagojsom.put(Cantidad);
                            // The id is the list length before the put, the number in the view tag.
                            temppagojsom.put(jsonpagocombinado.length());//se usara para el id
                            temppagojsom.put(PropinaDinero);
                            temppagojsom.put(PropinaPorcentaje);
                            temppagojsom.put(TipoPropina);
                            temppagojsom.put(TotalFinal);
                            // The entry is appended before the recount so its amount is included;
                            // the row view is added afterwards.
                            jsonpagocombinado.put(temppagojsom);
                            contaryverificarcantidades();

                            ViewGroup botonagreagaroproducto1 = (ViewGroup) findViewById(R.id.pagosrecibidos);
                            // Row views accumulate in pagosrecibidos in arrival order.
                            botonagreagaroproducto1.addView(vi);
                        }
                        catch (Exception dsd)
                        {

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
