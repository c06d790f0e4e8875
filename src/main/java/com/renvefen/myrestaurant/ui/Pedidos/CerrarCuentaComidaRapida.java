/*
 * Closes the bill for a fast-food order. The caller passes a total; the user picks one payment
 * method or builds a combined payment, can unlock a percentage discount with a server-checked
 * password, and confirms. On confirmation the amounts go back to the caller through setResult and
 * the screen finishes. Working state is kept in fields (MedioPago, jsonpagocombinado, the discount
 * authorizer) and in hidden TextViews (totalhidden, descuentodinerohidden, totalrestanteh) that
 * hold raw numbers beside the formatted labels. Combined payments arrive one at a time from
 * AlertPagoCombinado through onActivityResult, and contaryverificarcantidades then recomputes the
 * remaining balance; the discount unlock runs comprobarContaseuf1a in the background.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jpvs0101.currencyfy.Currencyfy;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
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

public class CerrarCuentaComidaRapida extends Activity {

    /**
     * Reason typed in the discount dialog. It is stored before the password check runs, so it is
     * kept even when the check fails, and it is returned as MotivoDescuentoGeneral.
     */
    String MotivoCondonacion;
    /**
     * Set only when the server answers "Si" in onPostExecute. Until then it stays null, and
     * generaryenviarregistro's "" + concatenation turns it into the text "null".
     */
    String NombreEmpledoDescuento;
    /**
     * Filled together with NombreEmpledoDescuento from the server reply and returned as
     * IDUsuarioAutorizaDescuento; it is null until a password check succeeds.
     */
    String UUIDEmpleadoDescuento;

    private CountDownTimer countDownTimer;
    String ciclotimercobro;
    String UUIDMesa="";
    String UUIDMesero="";
    String UUIDRestaurante="";
    /**
     * Sent as the UUIDPadidoGeneral extra each time the combined-payment screen is opened.
     */
    String UUIDPadidoGeneral="";
    String JsonCompleto="";
    /**
     * Order total as text, taken from the "Costototal" intent extra. Several places parse it with
     * Float.parseFloat, so it must hold a plain number.
     */
    String Costototal="";
    int tipopropina=1;
    /**
     * Label of the selected payment method. It stays "" until one of the method buttons is tapped,
     * and generaryenviarregistro refuses to submit while it is "". The combined option sets "Pago
     * Combinado"; the single options set their own fixed labels.
     */
    String MedioPago="";
    /**
     * Holds the method passed to the latest generaryenviarregistro call, including one that is
     * then rejected.
     */
    String MedioPagoregistro="";
    String FolioPAgo="";
    String UUIDEmpelado="";
    /**
     * Combined-payment entries. Each one is a JSONArray of method, amount, position, tip money,
     * tip percent, tip type and total final, in that order. Entries are added in onActivityResult
     * and removed by each row's delete button. contaryverificarcantidades and
     * generaryenviarregistro read them by index, and the whole list is returned as
     * jsonpagoconvinado.
     */
    JSONArray jsonpagocombinado=new JSONArray();
    final int PAYMENT_PROCESS_RESULT = 3002;
    /**
     * Sent as TipoPropina to the combined-payment screen. Only when it equals 1 is the
     * propinacuentaweb field read and sent as the tip amount; otherwise "0" is sent.
     */
    int tipopropinaGP=0;
    String Activarimpresorazona="";
    private BluetoothSocket bluetoothSocket;
    private InputStream inputStream;
    private OutputStream outputStream;
    String direccionDispositivo;
    String impresoraconectada="No";
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice dispositivoBluetooth;
    private UUID aplicacionUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cerrar_cuenta_comida_rapida);

        // The application object is cast to Session here and in the lines below, so the app must
        // run with Session as its Application class or the cast throws.
        UUIDEmpelado=((Session) getApplicationContext()).getUUIDEmpleado();

        // The cash option is made visible only when the session flag equals "Si". Otherwise its
        // visibility is left as the layout sets it.
        if(((Session) getApplicationContext()).getActivarefectivo().equals("Si")){
            ( (ViewGroup) findViewById( R.id.efectivoboton) ).setVisibility(View.VISIBLE);
        }
        UUIDRestaurante=((Session) getApplicationContext()).getUUIDRestaurante();
        // A missing extra makes this null, and the parseFloat calls below then throw and stop
        // onCreate.
        Costototal=getIntent().getStringExtra("Costototal");

        // Both the subtotal and the total label start from the same formatted value. totalhidden
        // stores the raw string that the discount, combined-payment and submit code read back, so
        // it always carries the total after any discount.
        Log.e("metodopago","Costototal::"+Costototal);

        ((TextView)findViewById(R.id.subtotalcuentaweb)).setText(Currencyfy.currencyfy(new Locale( "es", "mx" ),Float.parseFloat(Costototal)));
        ((TextView)findViewById(R.id.totalcuentaweb)).setText(Currencyfy.currencyfy(new Locale( "es", "mx" ),Float.parseFloat(Costototal)));
        ((TextView)findViewById(R.id.totalhidden)).setText(""+Costototal);

        // The pagoTarjetaLealtad block is shown only when this session flag equals "Si" and hidden
        // in every other case.
        String ProgramaLeltad=((Session) getApplicationContext()).getActivarVerEcommerce();
        LinearLayout pagoTarjetaLealtad=(LinearLayout)findViewById(R.id.pagoTarjetaLealtad);

        if(ProgramaLeltad.equals("Si")){
            pagoTarjetaLealtad.setVisibility(View.VISIBLE);

        }else{
            pagoTarjetaLealtad.setVisibility(View.GONE);
        }



        ((Button) findViewById(R.id.button6)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closes without calling setResult, so the caller receives the default
                // Activity.RESULT_CANCELED and no payment data.
                finish();

            }
        });
        ((ViewGroup) findViewById(R.id.pagoconvinadoboton) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads totalhidden rather than Costototal, so a discount applied earlier is
                // already subtracted from the amount to cover.
                String Cantidadhhiden=(((TextView)findViewById(R.id.totalhidden)).getText().toString());
                if(Cantidadhhiden.trim().equals("")){Cantidadhhiden="0";}

                // Shows the add-payment and remaining panels. totalrestanteh is set to the negated
                // total, so with no payments yet the remaining balance equals minus the full
                // amount; for example a total of 150 gives "-150". The other method buttons lose
                // their highlight so that only one option looks selected.
                MedioPago="Pago Combinado";
                ( (ViewGroup) findViewById( R.id.agregarpago) ).setVisibility(View.VISIBLE);
                ( (ViewGroup) findViewById( R.id.vistarestante) ).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale( "es", "mx" ),Float.parseFloat(Cantidadhhiden)));
                ((TextView)findViewById(R.id.totalrestanteh)).setText("-"+Cantidadhhiden);
                ( (ViewGroup) findViewById( R.id.tarjetaamericanboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.efectivoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.tarjetadedebitoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.tarjetadecreditoboton) ).setBackground(null);

                // setBackground exists only from API 16, hence the version check. Below it the
                // tapped option simply gets no highlight.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(CerrarCuentaComidaRapida.this, R.drawable.borde_redondo));

                }



            }
        });

        ((ImageView) findViewById(R.id.imageView36)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a dialog with reason and password fields. On Aceptar the password is
                // checked on the server, and the discount field becomes visible only if the check
                // succeeds.
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view3 = inflater.inflate(R.layout.motivodescuentogeneral, null);

                new SweetAlertDialog(CerrarCuentaComidaRapida.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setCustomView(view3)
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.dismissWithAnimation();


                                // The reason is captured here, before and independently of the
                                // password check.
                                MotivoCondonacion=(((EditText)view3.findViewById(R.id.editTextTextPersonName7)).getText().toString());
                                String contrasena=(((EditText)view3.findViewById(R.id.editTextTextPassword)).getText().toString());
                                SweetAlertDialog pDialog;
                                // Progress dialog that cannot be cancelled. The task shows it in
                                // onPreExecute and dismisses it in onPostExecute, which blocks
                                // input while the request is in flight.
                                pDialog = new SweetAlertDialog(CerrarCuentaComidaRapida.this, SweetAlertDialog.PROGRESS_TYPE);
                                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                pDialog.setTitleText("Loading");
                                pDialog.setCancelable(false);
                                // Runs the network check off the main thread. The result is
                                // handled in comprobarContaseuf1a.onPostExecute.
                                new comprobarContaseuf1a(contrasena,UUIDRestaurante,pDialog).execute();

                            }
                        })
                        .setCancelButton("Cancelar", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });


        ( (EditText) findViewById( R.id.descuentoporcentaje) ).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Recomputes from the original Costototal on every key event, never from the
                // current total, so repeated edits do not stack discounts.
                Float cantidadtotal=Float.parseFloat(Costototal);
                String descuentostr=(((EditText)findViewById(R.id.descuentoporcentaje)).getText().toString());

                // An empty field or a lone "." counts as 0 percent, so clearing the field restores
                // the full total.
                if(descuentostr.trim().replace(" ","").equals("") || descuentostr.trim().equals("."))
                {
                    descuentostr="0";
                    Log.e("descuento","Entre");
                }
                // Percentages above 100 only raise a warning. The hidden discount and the totals
                // keep whatever the last accepted value set.
                if(Float.parseFloat(descuentostr)<=100){
                    Log.e("descuento",""+descuentostr);
                    Float descuentocuentawebporcentaje=Float.parseFloat(descuentostr);
                    // Worked example: Costototal 200 and 15 percent give 200 × 0.15 = 30 discount.
                    // descuentodinerohidden becomes "30.0", and totalhidden becomes "170.0".
                    Float descuentocuentawebdinero=cantidadtotal *(descuentocuentawebporcentaje/100);
                    ((TextView)findViewById(R.id.descuentocuentaweb)).setText(""+Currencyfy.currencyfy(new Locale( "es", "mx" ),descuentocuentawebdinero));
                    ((TextView)findViewById(R.id.descuentodinerohidden)).setText(""+descuentocuentawebdinero);

                    // The tip is fixed at 0 on this screen, so the new total is simply the
                    // original minus the discount.
                    String propina = "0";
                    Float propinacuentaweb=Float.parseFloat(propina);
                    cantidadtotal=(cantidadtotal+propinacuentaweb)-descuentocuentawebdinero;
                    ((TextView)findViewById(R.id.totalhidden)).setText(""+cantidadtotal);
                    ((TextView)findViewById(R.id.totalcuentaweb)).setText(""+Currencyfy.currencyfy(new Locale( "es", "mx" ),cantidadtotal));
                }
                else{
                    new SweetAlertDialog(CerrarCuentaComidaRapida.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("el descuento no puede ser mas del 100%")
                            .setContentText(""+MedioPago)
                            .setConfirmText("Si")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                }
                            })
                            .show();
                }


                // Returning false lets the EditText still process the key itself, so typing keeps
                // working while the totals are recalculated.
                return false;
            }
        });



        ((Button) findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = 0;

            @Override
            public void onClick(View view) {

                // Confirmation step before the bill is closed. Its text shows the selected method
                // label.
                final SweetAlertDialog alertDialog=new SweetAlertDialog (CerrarCuentaComidaRapida.this, 3);
                alertDialog.setTitleText("¿Desea Cerrar la Cuenta?");
                alertDialog.setContentText(""+MedioPago);
                alertDialog.setConfirmText("Si");
                // Not cancellable, so only the Si or No buttons close it.
                alertDialog.setCancelable(false);

                alertDialog
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // For cash, a keypad dialog first collects the amount received and
                                // shows the change. Every other method is submitted at once.
                                try {
                                sDialog.dismissWithAnimation();


                                if(MedioPago.equals("Efectivo")){
                                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                    View view3 = inflater.inflate(R.layout.cambiode, null);

                                    Button boton1=(Button)view3.findViewById(R.id.button15a);
                                    Button boton2=(Button)view3.findViewById(R.id.button16a);
                                    Button boton3=(Button)view3.findViewById(R.id.button17a);
                                    Button boton4=(Button)view3.findViewById(R.id.button15b);
                                    Button boton5=(Button)view3.findViewById(R.id.button16b);
                                    Button boton6=(Button)view3.findViewById(R.id.button17b);
                                    Button boton7=(Button)view3.findViewById(R.id.button15c);
                                    Button boton8=(Button)view3.findViewById(R.id.button16c);
                                    Button boton9=(Button)view3.findViewById(R.id.button17c);
                                    Button boton0=(Button)view3.findViewById(R.id.button16d);
                                    Button botonnenor=(Button)view3.findViewById(R.id.button15d);
                                    Button botonca=(Button)view3.findViewById(R.id.button17d);

                                    Button botonenter=(Button)view3.findViewById(R.id.button14);
                                    EditText cajacontrasena=(EditText)view3.findViewById(R.id.editTextText);
                                    // Same value as totalhidden but rebuilt from Costototal minus
                                    // the hidden discount. For example 200 − 30 gives "170.0", the
                                    // figure the keypad compares against.
                                    Float valordescuento=Float.parseFloat(((TextView)findViewById(R.id.descuentodinerohidden)).getText().toString());
                                    String TotalConDescuento=""+(Float.parseFloat(Costototal)-valordescuento);
                                    TextView mostrarresultado=(TextView)view3.findViewById(R.id.textView158);


                                    botonnenor.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Backspace: drops the last typed character and
                                            // refreshes the difference. On an empty field it does
                                            // nothing.
                                            String textoActual = cajacontrasena.getText().toString();
                                            if (!textoActual.isEmpty()) {
                                                String textoModificado = textoActual.substring(0, textoActual.length() - 1);
                                                cajacontrasena.setText(textoModificado);
                                                calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);
                                            }

                                        }
                                    });
                                    botonca.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Clears the amount; calcularrestante then treats the
                                            // empty text as 0, so the full total shows as still
                                            // owed.
                                            cajacontrasena.setText("");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });


                                    boton1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Each digit key appends its digit and refreshes the
                                            // difference. The keys wired here are the ten digits,
                                            // backspace and clear, so from the keypad the received
                                            // amount is always a whole number.
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"1");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });
                                    boton2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"2");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });
                                    boton3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"3");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });

                                    boton4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"4");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });
                                    boton5.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"5");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });
                                    boton6.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"6");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });

                                    boton7.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"7");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });
                                    boton8.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"8");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });
                                    boton9.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"9");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });

                                    boton0.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cajacontrasena.setText(cajacontrasena.getText().toString()+"0");
                                            calcularrestante(TotalConDescuento,cajacontrasena,mostrarresultado);

                                        }
                                    });
                                    botonenter.setOnClickListener(new View.OnClickListener() {
                                        private long lastClickTime = 0;

                                        @Override
                                        public void onClick(View view) {

                                            // Ignores taps that come less than one second after
                                            // the last accepted one. The timestamp belongs to this
                                            // keypad dialog only.
                                            long currentTime = System.currentTimeMillis();
                                            if (currentTime - lastClickTime > 1000) {
                                                // El evento onClick no se ha registrado en el último segundo
                                                lastClickTime = currentTime;

                                                // Submits with the method chosen on the main screen.
                                                // On success generaryenviarregistro finishes the
                                                // activity.
                                                generaryenviarregistro(MedioPago);
                                            }



                                        }
                                    });

                                    ((TextView)view3.findViewById(R.id.textView156)).setText(Costototal);

                                    // Built with a plain AlertDialog because it hosts the custom
                                    // keypad view. It cannot be cancelled, so only its own close
                                    // button or a successful submit ends it.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(CerrarCuentaComidaRapida.this);
                                    builder.setView(view3)
                                            .setCancelable(false);
                                    final AlertDialog dialog=builder.create();
                                    dialog.show();

                                    ((Button)view3.findViewById(R.id.botoncerraralertasempleados)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            alertDialog.dismiss();
                                        }
                                    });





                                }else{
                                    // Card and combined methods skip the keypad. Validation
                                    // happens inside generaryenviarregistro.
                                    generaryenviarregistro(MedioPago);
                                }
                                } catch (Exception e) {

                                }
                            }
                        });
                alertDialog.setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                alertDialog.show();


            }
        });


        ((ViewGroup) findViewById( R.id.efectivoboton) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a single method hides the combined panels but leaves jsonpagocombinado
                // as it is. Per-method totals are summed only for "Pago Combinado", while the list
                // itself is still returned as jsonpagoconvinado.
                MedioPago="Efectivo";
                ( (ViewGroup) findViewById( R.id.agregarpago) ).setVisibility(View.GONE);
                ( (ViewGroup) findViewById( R.id.vistarestante) ).setVisibility(View.GONE);
                ( (ViewGroup) findViewById( R.id.tarjetaamericanboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.pagoconvinadoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.tarjetadedebitoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.tarjetadecreditoboton) ).setBackground(null);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(CerrarCuentaComidaRapida.this, R.drawable.borde_redondo));

                }



            }
        });


        ((ViewGroup) findViewById( R.id.tarjetadedebitoboton) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as cash: store the label, hide the combined panels, clear the other
                // highlights and highlight this option.
                MedioPago="Tarjeta de Débito";
                ( (ViewGroup) findViewById( R.id.agregarpago) ).setVisibility(View.GONE);
                ( (ViewGroup) findViewById( R.id.vistarestante) ).setVisibility(View.GONE);
                ( (ViewGroup) findViewById( R.id.tarjetaamericanboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.pagoconvinadoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.efectivoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.tarjetadecreditoboton) ).setBackground(null);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(CerrarCuentaComidaRapida.this, R.drawable.borde_redondo));

                }



            }
        });

        ((ViewGroup) findViewById( R.id.tarjetadecreditoboton) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the debit option, using the credit label.
                MedioPago="Tarjeta de Crédito";
                ( (ViewGroup) findViewById( R.id.agregarpago) ).setVisibility(View.GONE);
                ( (ViewGroup) findViewById( R.id.vistarestante) ).setVisibility(View.GONE);
                ( (ViewGroup) findViewById( R.id.tarjetaamericanboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.pagoconvinadoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.efectivoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.tarjetadedebitoboton) ).setBackground(null);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(CerrarCuentaComidaRapida.this, R.drawable.borde_redondo));

                }



            }
        });

        ((ViewGroup) findViewById( R.id.tarjetaamericanboton) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern again for the tarjetaamericanboton option. This label must match
                // the one onActivityResult and generaryenviarregistro compare against.
                MedioPago="American Express";
                ( (ViewGroup) findViewById( R.id.agregarpago) ).setVisibility(View.GONE);
                ( (ViewGroup) findViewById( R.id.vistarestante) ).setVisibility(View.GONE);
                ( (ViewGroup) findViewById( R.id.pagoconvinadoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.efectivoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.tarjetadedebitoboton) ).setBackground(null);
                ( (ViewGroup) findViewById( R.id.tarjetadecreditoboton) ).setBackground(null);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(CerrarCuentaComidaRapida.this, R.drawable.borde_redondo));

                }



            }
        });

        ((ImageView) findViewById(R.id.agregarpagobotonmas)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.e("Puntonazul","agregarpagobotonmas");
                // Opens AlertPagoCombinado to capture one payment. Its answer arrives in
                // onActivityResult, where a row is added and the remaining balance is recomputed.
                Intent pagoconvinadoalert=new Intent(CerrarCuentaComidaRapida.this,AlertPagoCombinado.class);
                pagoconvinadoalert.putExtra("UUIDPadidoGeneral",UUIDPadidoGeneral);
                pagoconvinadoalert.putExtra("TipoPropina",""+tipopropinaGP);
                String valorcantidadpropina="0";

                // The tip amount is read only when tipopropinaGP is 1; any other value sends "0".
                if(tipopropinaGP==1){
                    valorcantidadpropina=(((EditText)findViewById(R.id.propinacuentaweb)) .getText().toString());
                }
                pagoconvinadoalert.putExtra("Cantidadpropina", valorcantidadpropina);
                // Sends the raw remaining balance, which is negative while payments fall short of
                // the total.
                pagoconvinadoalert.putExtra("CantidadRestante",((TextView)findViewById(R.id.totalrestanteh)).getText().toString());



                // Request code 9876 must match the case handled in onActivityResult, or the
                // returned payment is ignored.
                startActivityForResult(pagoconvinadoalert, 9876);

            }
        });




        Log.e("cerrarcuentaweb",""+JsonCompleto);
        ((Button) findViewById(R.id.botoncerraralertasempleados)).setOnClickListener(new View.OnClickListener() {
            // Like button6, this closes without a result, so the caller sees a cancellation.
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((RadioButton) findViewById(R.id.radioButton2)).setOnClickListener(new View.OnClickListener() {
            // The two radio buttons are kept exclusive by hand. This one reveals the
            // grupodefactura panel.
            @Override
            public void onClick(View v) {
                ((RadioButton) findViewById(R.id.radioButton)).setChecked(false);
                ( (ViewGroup) findViewById( R.id.grupodefactura) ).setVisibility(View.VISIBLE);
            }
        });
        ((RadioButton) findViewById(R.id.radioButton)).setOnClickListener(new View.OnClickListener() {
            // The opposite choice unchecks radioButton2 and hides grupodefactura.
            @Override
            public void onClick(View v) {
                ((RadioButton) findViewById(R.id.radioButton2)).setChecked(false);
                ( (ViewGroup) findViewById( R.id.grupodefactura) ).setVisibility(View.GONE);
            }
        });



        ( (EditText) findViewById( R.id.efectivocuentaseparadas) ).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Remaining = sum of the four split-amount fields − totalhidden, with every empty
                // field read as 0. Example: total 170 with cash 100 and credit 50 gives −20, shown
                // in red; reaching 170 or more gives zero or a positive amount, shown in black.
                String Cantidadhhiden=(((TextView)findViewById(R.id.totalhidden)).getText().toString());

                if(Cantidadhhiden.trim().equals("")){Cantidadhhiden="0";}
                String efectivocuentaseparadahidden=(((TextView)findViewById(R.id.efectivocuentaseparadas)).getText().toString());
                if(efectivocuentaseparadahidden.trim().equals("")){efectivocuentaseparadahidden="0";}
                String creditocuentaseparadahidden=(((TextView)findViewById(R.id.creditocuentaseparada)).getText().toString());
                if(creditocuentaseparadahidden.trim().equals("")){creditocuentaseparadahidden="0";}
                String debitocuentaseparada=(((TextView)findViewById(R.id.debitocuentaseparada)).getText().toString());
                if(debitocuentaseparada.trim().equals("")){debitocuentaseparada="0";}
                String americanexpresscuentaseparadahidden=(((TextView)findViewById(R.id.americanexpresscuentaseparada)).getText().toString());
                if(americanexpresscuentaseparadahidden.trim().equals("")){americanexpresscuentaseparadahidden="0";}


                float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
                float efectivocuentaseparadahiddenf = Float.parseFloat(efectivocuentaseparadahidden);
                float creditocuentaseparadahiddenf = Float.parseFloat(creditocuentaseparadahidden);
                float debitocuentaseparadaf = Float.parseFloat(debitocuentaseparada);
                float americanexpresscuentaseparadahiddenf = Float.parseFloat(americanexpresscuentaseparadahidden);

                // A negative result means the amounts entered do not yet cover the total.
                Float cantidadrestante=(-cantidadhiddenf)+(efectivocuentaseparadahiddenf+creditocuentaseparadahiddenf+debitocuentaseparadaf+americanexpresscuentaseparadahiddenf);

                ((TextView)findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale( "es", "mx" ),cantidadrestante));
                ((TextView)findViewById(R.id.totalrestanteh)).setText(""+cantidadrestante);



                if(cantidadrestante>=0){
                    ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.BLACK);
                }else{
                    ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.RED);
                }


                // Returns false so the field still receives the key normally.
                return false;
            }
        });


        ( (EditText) findViewById( R.id.creditocuentaseparada) ).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same remaining-balance calculation as the cash field, triggered by keys in the
                // credit field, so the balance follows whichever field is edited.
                String Cantidadhhiden=(((TextView)findViewById(R.id.totalhidden)).getText().toString());

                if(Cantidadhhiden.trim().equals("")){Cantidadhhiden="0";}
                String efectivocuentaseparadahidden=(((TextView)findViewById(R.id.efectivocuentaseparadas)).getText().toString());
                if(efectivocuentaseparadahidden.trim().equals("")){efectivocuentaseparadahidden="0";}
                String creditocuentaseparadahidden=(((TextView)findViewById(R.id.creditocuentaseparada)).getText().toString());
                if(creditocuentaseparadahidden.trim().equals("")){creditocuentaseparadahidden="0";}
                String debitocuentaseparada=(((TextView)findViewById(R.id.debitocuentaseparada)).getText().toString());
                if(debitocuentaseparada.trim().equals("")){debitocuentaseparada="0";}
                String americanexpresscuentaseparadahidden=(((TextView)findViewById(R.id.americanexpresscuentaseparada)).getText().toString());
                if(americanexpresscuentaseparadahidden.trim().equals("")){americanexpresscuentaseparadahidden="0";}

                float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
                float efectivocuentaseparadahiddenf = Float.parseFloat(efectivocuentaseparadahidden);
                float creditocuentaseparadahiddenf = Float.parseFloat(creditocuentaseparadahidden);
                float debitocuentaseparadaf = Float.parseFloat(debitocuentaseparada);
                float americanexpresscuentaseparadahiddenf = Float.parseFloat(americanexpresscuentaseparadahidden);

                Float cantidadrestante=(-cantidadhiddenf)+(efectivocuentaseparadahiddenf+creditocuentaseparadahiddenf+debitocuentaseparadaf+americanexpresscuentaseparadahiddenf);

                ((TextView)findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale( "es", "mx" ),cantidadrestante));
                ((TextView)findViewById(R.id.totalrestanteh)).setText(""+cantidadrestante);



                if(cantidadrestante>=0){
                    ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.BLACK);
                }else{
                    ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.RED);
                }


                return false;
            }
        });

        ( (EditText) findViewById( R.id.debitocuentaseparada) ).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same calculation, triggered from the debit field.
                String Cantidadhhiden=(((TextView)findViewById(R.id.totalhidden)).getText().toString());

                if(Cantidadhhiden.trim().equals("")){Cantidadhhiden="0";}
                String efectivocuentaseparadahidden=(((TextView)findViewById(R.id.efectivocuentaseparadas)).getText().toString());
                if(efectivocuentaseparadahidden.trim().equals("")){efectivocuentaseparadahidden="0";}
                String creditocuentaseparadahidden=(((TextView)findViewById(R.id.creditocuentaseparada)).getText().toString());
                if(creditocuentaseparadahidden.trim().equals("")){creditocuentaseparadahidden="0";}
                String debitocuentaseparada=(((TextView)findViewById(R.id.debitocuentaseparada)).getText().toString());
                if(debitocuentaseparada.trim().equals("")){debitocuentaseparada="0";}
                String americanexpresscuentaseparadahidden=(((TextView)findViewById(R.id.americanexpresscuentaseparada)).getText().toString());
                if(americanexpresscuentaseparadahidden.trim().equals("")){americanexpresscuentaseparadahidden="0";}

                float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
                float efectivocuentaseparadahiddenf = Float.parseFloat(efectivocuentaseparadahidden);
                float creditocuentaseparadahiddenf = Float.parseFloat(creditocuentaseparadahidden);
                float debitocuentaseparadaf = Float.parseFloat(debitocuentaseparada);
                float americanexpresscuentaseparadahiddenf = Float.parseFloat(americanexpresscuentaseparadahidden);

                Float cantidadrestante=(-cantidadhiddenf)+(efectivocuentaseparadahiddenf+creditocuentaseparadahiddenf+debitocuentaseparadaf+americanexpresscuentaseparadahiddenf);

                ((TextView)findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale( "es", "mx" ),cantidadrestante));
                ((TextView)findViewById(R.id.totalrestanteh)).setText(""+cantidadrestante);



                if(cantidadrestante>=0){
                    ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.BLACK);
                }else{
                    ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.RED);
                }


                return false;
            }
        });

        ( (EditText) findViewById( R.id.americanexpresscuentaseparada) ).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same calculation, triggered from the fourth split-amount field.
                String Cantidadhhiden=(((TextView)findViewById(R.id.totalhidden)).getText().toString());

                if(Cantidadhhiden.trim().equals("")){Cantidadhhiden="0";}
                String efectivocuentaseparadahidden=(((TextView)findViewById(R.id.efectivocuentaseparadas)).getText().toString());
                if(efectivocuentaseparadahidden.trim().equals("")){efectivocuentaseparadahidden="0";}
                String creditocuentaseparadahidden=(((TextView)findViewById(R.id.creditocuentaseparada)).getText().toString());
                if(creditocuentaseparadahidden.trim().equals("")){creditocuentaseparadahidden="0";}
                String debitocuentaseparada=(((TextView)findViewById(R.id.debitocuentaseparada)).getText().toString());
                if(debitocuentaseparada.trim().equals("")){debitocuentaseparada="0";}
                String americanexpresscuentaseparadahidden=(((TextView)findViewById(R.id.americanexpresscuentaseparada)).getText().toString());
                if(americanexpresscuentaseparadahidden.trim().equals("")){americanexpresscuentaseparadahidden="0";}

                float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);
                float efectivocuentaseparadahiddenf = Float.parseFloat(efectivocuentaseparadahidden);
                float creditocuentaseparadahiddenf = Float.parseFloat(creditocuentaseparadahidden);
                float debitocuentaseparadaf = Float.parseFloat(debitocuentaseparada);
                float americanexpresscuentaseparadahiddenf = Float.parseFloat(americanexpresscuentaseparadahidden);

                Float cantidadrestante=(-cantidadhiddenf)+(efectivocuentaseparadahiddenf+creditocuentaseparadahiddenf+debitocuentaseparadaf+americanexpresscuentaseparadahiddenf);

                ((TextView)findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale( "es", "mx" ),cantidadrestante));
                ((TextView)findViewById(R.id.totalrestanteh)).setText(""+cantidadrestante);



                if(cantidadrestante>=0){
                    ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.BLACK);
                }else{
                    ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.RED);
                }


                return false;
            }
        });


    }

    /**
     * Change shown in the cash keypad: difference = total − amount received. A positive value
     * means money is still owed and is shown in red; zero or negative means enough was paid and is
     * shown in black. For example, a total of 170 and 200 received display "-30.0".
     */
    public void calcularrestante(String CantidadTotal,EditText caja,TextView mostrarresultado){
        Double cantidadfinal = Double.parseDouble(CantidadTotal);
        Double cantidadcaja = 0.00;
        try{
            // Empty or non-numeric input leaves cantidadcaja at 0, so the whole total shows as
            // owed.
            cantidadcaja = Double.parseDouble(caja.getText().toString());
        }catch(Exception e){}
        Double diferencia= cantidadfinal-cantidadcaja;
        if(diferencia>0.00){
            mostrarresultado.setTextColor(Color.RED);
        }else{
            mostrarresultado.setTextColor(Color.BLACK);
        }
        mostrarresultado.setText(""+diferencia);
    }
    /**
     * Returns the text between the first matching open and close tag, or "" when there is none.
     * The match is non-greedy, so with repeated tags only the first one's content is returned. The
     * tag name is placed into the regex unescaped, and "." does not cross line breaks, so content
     * that spans lines is not found.
     */
    public static String extractValue(String xmlString, String tagName) {
        String patternString = "<" + tagName + ">(.+?)</" + tagName + ">";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(xmlString);

        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "";
        }
    }
    /**
     * Checks the chosen method, gathers totals, discount data and combined-payment sums, returns
     * them to the caller with RESULT_OK and finishes. Every rejection returns early with an error
     * dialog, and the screen stays open.
     */
    private void generaryenviarregistro(String FormaPago){
        String Totalfinal = null;

        try {


            MedioPagoregistro=FormaPago;


            // An empty label means no method button was tapped.
            if(FormaPago.equals("")){
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error en Pago.")
                        .setContentText("Seleccione el metodo de pago")
                        .show();
                return;
            }
            if(FormaPago.equals("Pago Combinado")){



                // For combined payments, a negative remaining balance means the payments do not
                // cover the total, and submission is refused. Example: total 170 with payments of
                // 150 gives −20 and is rejected. Zero or more, including overpayment, is accepted.
                String totalrestanteh=(((TextView)findViewById(R.id.totalrestanteh)).getText().toString());
                if(totalrestanteh.equals("")){totalrestanteh="0";}
                Float totalrestantehf=Float.parseFloat(totalrestanteh);
                if(totalrestantehf<0){
                    new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error en Pago Combinado.")
                            .setContentText("La cantidad restante no puede ser menor al total")
                            .show();

                    return;
                }
            }


            // Totalfinal keeps the original amount before any discount.
            Totalfinal=Costototal;
            String TotalConDescuento=null;
            String PropinaDinero=null;
            // This local shadows the field of the same name but always ends up holding the same
            // label as FormaPago.
            String MedioPago=null;
            String costototalcomidafinal=null;
            String TotalDescuentoPropina=null;

            String IDUsuarioAutorizaDescuento=null;
            String NombreUsuarioActivaDescuento=null;
            String MotivoDescuentoGeneral=null;
            String DescuentoPorcentajeGeneral=null;
            String DescuentoDineroGeneral=null;

            // If the hidden discount field does not hold a number, parseFloat throws here and the
            // outer catch ends the method without setting a result.
            Float valordescuento=Float.parseFloat(((TextView)findViewById(R.id.descuentodinerohidden)).getText().toString());
            TotalConDescuento=""+(Float.parseFloat(Costototal)-valordescuento);

            // The tip is always returned as "0" from this screen.
            PropinaDinero="0";
            MedioPago=""+FormaPago;
            // Both extras carry totalhidden, which is the total after the discount.
            costototalcomidafinal=""+((TextView)findViewById(R.id.totalhidden)).getText().toString();
            TotalDescuentoPropina=""+((TextView)findViewById(R.id.totalhidden)).getText().toString();

            Double totalEfectivo = 0.00;
            Double totalCredito = 0.00;
            Double totalDebito = 0.00;
            Double totalAmericanExpress = 0.00;



            // Reads the first row of the local login table. Failures are only logged and do not
            // stop the submit; the cursor and database are closed in finally whatever happens.
            SQLiteDatabase bd = null;
            Cursor fila2 = null;
            try {
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                bd = admin.getWritableDatabase();

                fila2 = bd.rawQuery(
                        "select CerrarCuentaNetPay,CerrarCuentaGetNet from login", null);
                if (fila2.moveToFirst()) {
                    String pagonetpayactivado=(fila2.getString(0).trim());
                    String pagogetneractivado=(fila2.getString(1).trim());
                    Log.e("DataBase","pagoconnetpay=="+pagonetpayactivado);
                }
            } catch (Exception fr) {
                Log.e("DataBase","error::"+fr.toString());
            } finally {
                if (fila2 != null) fila2.close();
                if (bd != null) bd.close();
            }


            // Without an unlocked discount these fields are null, and the concatenation sends the
            // literal text "null".
            IDUsuarioAutorizaDescuento=""+UUIDEmpleadoDescuento;
            NombreUsuarioActivaDescuento=""+NombreEmpledoDescuento;
            MotivoDescuentoGeneral=""+MotivoCondonacion;

            String descuentostr=(((EditText)findViewById(R.id.descuentoporcentaje)).getText().toString());

            // An empty percentage is sent as "0". Unlike the key listener, a lone "." is passed
            // through unchanged.
            if(descuentostr.trim().replace(" ","").equals(""))
            {
                descuentostr="0";
                Log.e("descuento","Entre");
            }


            DescuentoPorcentajeGeneral=""+descuentostr;
            DescuentoDineroGeneral=""+((TextView)findViewById(R.id.descuentodinerohidden)).getText().toString();


            // Adds up the combined-payment amounts per method, reading index 0 (method) and index
            // 1 (amount) of each entry. A method label that matches none of the four is not added
            // to any total.
            if(FormaPago.equals("Pago Combinado")){
                try{

                // Suma lo recibido por cada medio de pago
                for (int i = 0; i < jsonpagocombinado.length(); i++) {
                    // Each entry is rebuilt from its JSON text before its fields are read.
                    JSONArray temp1 = new JSONArray(jsonpagocombinado.get(i).toString());

                    if(temp1.get(0).toString().equals("Efectivo")){

                        totalEfectivo=totalEfectivo+Double.parseDouble(temp1.get(1).toString());
                    }

                    if(temp1.get(0).toString().equals("Tarjeta de Débito")){

                        totalDebito=totalDebito+Double.parseDouble(temp1.get(1).toString());
                    }
                    if(temp1.get(0).toString().equals("Tarjeta de Crédito")){

                        totalCredito=totalCredito+Double.parseDouble(temp1.get(1).toString());
                    }
                    if(temp1.get(0).toString().equals("American Express")){

                        totalAmericanExpress=totalAmericanExpress+Double.parseDouble(temp1.get(1).toString());
                    }



                }


                }catch (Exception e){}

            }


            // The Double totals become strings such as "150.0". A method with no payments returns
            // "0.0".
            String totalEfectivof=""+totalEfectivo;
            String totalCreditof=""+totalCredito;
            String totalDebitof=""+totalDebito;
            String totalAmericanExpressf=""+totalAmericanExpress;


            // These extra keys make up the contract with the caller. Renaming one breaks how the
            // caller reads the result.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Totalfinal",Totalfinal);
            returnIntent.putExtra("TotalConDescuento",TotalConDescuento);
            returnIntent.putExtra("PropinaDinero",PropinaDinero);
            returnIntent.putExtra("MedioPago",MedioPago);
            returnIntent.putExtra("costototalcomidafinal",costototalcomidafinal);
            returnIntent.putExtra("TotalDescuentoPropina",TotalDescuentoPropina);

            returnIntent.putExtra("totalEfectivof",totalEfectivof);
            returnIntent.putExtra("totalCreditof",totalCreditof);
            returnIntent.putExtra("totalDebitof",totalDebitof);
            returnIntent.putExtra("totalAmericanExpressf",totalAmericanExpressf);

            returnIntent.putExtra("IDUsuarioAutorizaDescuento",IDUsuarioAutorizaDescuento);
            returnIntent.putExtra("NombreUsuarioActivaDescuento",NombreUsuarioActivaDescuento);
            returnIntent.putExtra("MotivoDescuentoGeneral",MotivoDescuentoGeneral);
            returnIntent.putExtra("DescuentoPorcentajeGeneral",DescuentoPorcentajeGeneral);
            returnIntent.putExtra("DescuentoDineroGeneral",DescuentoDineroGeneral);




            returnIntent.putExtra("jsonpagoconvinado" ,jsonpagocombinado.toString());



            // The result must be set before finish so the caller receives RESULT_OK together with
            // these extras.
            setResult(Activity.RESULT_OK,returnIntent);




            finish();
        } catch (Exception e) {

        }
    }


    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the combined-payment screen without data, for example by backing out,
        // adds nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {

            // Handles one payment from AlertPagoCombinado: it builds a row view, stores a new
            // entry in jsonpagocombinado and refreshes the remaining balance.
            case 9876:
                if (resultCode == RESULT_OK) {
                    try{
                        String result =data.getStringExtra("result");
                        String Cantidad =data.getStringExtra("Cantidad");

                        String MetodoPago =data.getStringExtra("MetodoPago");
                        String PropinaDinero =data.getStringExtra("PropinaDinero");
                        String PropinaPorcentaje =data.getStringExtra("PropinaPorcentaje");
                        String TipoPropina =data.getStringExtra("TipoPropina");
                        // These strings are stored exactly as received. A missing MetodoPago makes
                        // the equals calls below throw, and the catch then drops the payment.
                        String TotalFinal =data.getStringExtra("TotalFinal");

                        // The entry this payment adds to jsonpagocombinado. It is created now so the
                        // row's delete button can remove its own entry later.
                        final JSONArray temppagojsom=new JSONArray();


                        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                        // Each payment gets its own inflated row. The findViewById calls on vi
                        // reach only that row's views, never the main layout.
                        final View vi = inflater.inflate(R.layout.itempagoconvinado, null);

                        ((EditText)vi.findViewById(R.id.creditocuentaseparada5)).setText(PropinaDinero);




                        // Only the icon for the payment's method is shown. An unrecognised method
                        // leaves the icons as the layout defines them.
                        if(MetodoPago.equals("Efectivo")){
                            ((ImageView)vi.findViewById(R.id.iconoamericaexpress)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconodebito)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconocredito)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconoefectivo)).setVisibility(View.VISIBLE);
                        }
                        if(MetodoPago.equals("Tarjeta de Crédito")){
                            ((ImageView)vi.findViewById(R.id.iconoamericaexpress)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconodebito)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconocredito)).setVisibility(View.VISIBLE);
                            ((ImageView)vi.findViewById(R.id.iconoefectivo)).setVisibility(View.GONE);
                        }
                        if(MetodoPago.equals("Tarjeta de Débito")){
                            ((ImageView)vi.findViewById(R.id.iconoamericaexpress)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconodebito)).setVisibility(View.VISIBLE);
                            ((ImageView)vi.findViewById(R.id.iconocredito)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconoefectivo)).setVisibility(View.GONE);
                        }
                        if(MetodoPago.equals("American Express")){
                            ((ImageView)vi.findViewById(R.id.iconoamericaexpress)).setVisibility(View.VISIBLE);
                            ((ImageView)vi.findViewById(R.id.iconodebito)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconocredito)).setVisibility(View.GONE);
                            ((ImageView)vi.findViewById(R.id.iconoefectivo)).setVisibility(View.GONE);
                        }

                        ((ImageView)vi.findViewById(R.id.imageView45)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Deleting needs confirmation. Once confirmed, the entry is
                                // removed from the list, the row is hidden and the balance is
                                // recounted.
                                new SweetAlertDialog(CerrarCuentaComidaRapida.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("¿Desea eliminar este pago?")
                                        .setContentText("")
                                        .setConfirmText("Aceptar")
                                        .setCancelText("Cencelar")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                // The row's own entry is looked up once the user
                                                // confirms: earlier deletes shift the positions.
                                                for (int i = 0; i < jsonpagocombinado.length(); i++) if (jsonpagocombinado.opt(i) == temppagojsom) jsonpagocombinado.remove(i);
                                                // The row is hidden rather than removed, so it stays
                                                // a child of pagosrecibidos.
                                                vi.setVisibility(View.GONE);
                                                // Recounting after removal can turn the balance
                                                // negative again, which blocks submission until
                                                // another payment is added.
                                                contaryverificarcantidades();
                                            }
                                        })
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();

                                            }
                                        })
                                        .show();
                            }
                        });
                        // The tag uses the list length before this payment is added, so the first
                        // row is "vistapagoconvinado0".
                        vi.setTag("vistapagoconvinado"+jsonpagocombinado.length());
                        ((EditText)vi.findViewById(R.id.creditocuentaseparada)).setText(Cantidad);

                        // The order of these puts defines the entry layout.
                        // contaryverificarcantidades and generaryenviarregistro read the amount at
                        // index 1 and the method at index 0.
                        temppagojsom.put(MetodoPago);
                        temppagojsom.put(Cantidad);
                        // The stored position is the list length before this put, so the first
                        // payment gets 0. It matches the view tag set just before.
                        temppagojsom.put(jsonpagocombinado.length());
                        temppagojsom.put(PropinaDinero);
                        temppagojsom.put(PropinaPorcentaje);
                        temppagojsom.put(TipoPropina);
                        temppagojsom.put(TotalFinal);


                        // The entry is stored by reference, which lets the delete button find it
                        // with an identity comparison.
                        jsonpagocombinado.put(temppagojsom);

                        // Recounted before the row is attached, so the balance already includes
                        // this payment when the row appears.
                        contaryverificarcantidades();



                        ((ViewGroup)findViewById(R.id.pagosrecibidos)).addView(vi);

                    }catch (Exception e){}

                }
                break;

        }
    }
    /**
     * Remaining = sum of every entry's amount − totalhidden, and the sign picks the colour.
     * Example: total 170 with payments of 100 and 50 gives −20 in red; adding 20 more gives 0 in
     * black, which generaryenviarregistro then accepts. Entries whose amount fails to parse are
     * skipped.
     */
    private void contaryverificarcantidades(){
        Float sumadeltotal=0.0f;
        for (int i = 0; i < jsonpagocombinado.length(); i++) {
            JSONArray tempint = null;
            try {
                tempint = new JSONArray(jsonpagocombinado.get(i).toString());
                sumadeltotal=sumadeltotal+Float.parseFloat(""+tempint.get(1).toString());
            } catch (Exception e) {}
        }

        String Cantidadhhiden=(((TextView)findViewById(R.id.totalhidden)).getText().toString());

        // totalhidden must hold a number here; this parse has no fallback.
        float cantidadhiddenf = Float.parseFloat(Cantidadhhiden);


        Float cantidadrestante=(-cantidadhiddenf)+(sumadeltotal);

        ((TextView)findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale( "es", "mx" ),cantidadrestante));
        ((TextView)findViewById(R.id.totalrestanteh)).setText(""+cantidadrestante);



        if(cantidadrestante>=0){
            ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.BLACK);
        }else{
            ((TextView)findViewById(R.id.totalrestante)).setTextColor(Color.RED);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Background password check for the discount unlock. It posts the restaurant id and the
     * password, then in onPostExecute either unlocks the discount field or shows an error. It
     * depends on the activity's views and fields, so it must run while the activity is alive.
     */
    public class comprobarContaseuf1a extends AsyncTask<String, String, String> {

        String contrasena;
        String UUIDREstaurante;
        /**
         * The caller supplies the progress dialog, which this task shows and dismisses.
         */
        public comprobarContaseuf1a(String contrasena,String UUIDREstaurante,SweetAlertDialog pDialog) {

            this.contrasena=contrasena;
            this.UUIDREstaurante=UUIDREstaurante;
            this.pDialog=pDialog;
        }
        SweetAlertDialog pDialog;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            StringBuffer response = new StringBuffer();
            String result="";
            try {
                SimpleDateFormat sdf2;


                // Only the formatted time is computed; the request below is built from the
                // restaurant id and the password alone.
                sdf2 = new SimpleDateFormat ("dd-MM-yyyy HH:mm:ss", Locale.getDefault());


                String currentDateandTime = sdf2.format(new Date());


                Log.e("enviardatos",""+UUIDREstaurante);
                // Form-encoded body in UTF-8. Single quotes become backticks before encoding, so
                // the server receives backticks in their place.
                String data = "UUIDRestaurante=" + URLEncoder.encode("" + UUIDREstaurante.replace("'", "`"), "UTF-8") +
                        "&contrasena=" + URLEncoder.encode("" + contrasena.replace("'", "`"), "UTF-8");

                // The endpoint is the base URL from resources plus a fixed path.
                URL url = new URL(getResources().getString(R.string.urlserverAPP)+"/CondonacionCuenta.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                // Connection timeout of 250000 ms, that is 250 seconds. No read timeout is set.
                con.setConnectTimeout(250000);

                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(data);
                wr.flush();
                wr.close();

                InputStream inputStream;
                // On a non-200 status the error body is read instead, so the server's error text
                // reaches onPostExecute and is judged there like any other reply.
                int status = con.getResponseCode();

                if (status != HttpURLConnection.HTTP_OK)
                    inputStream = con.getErrorStream();
                else
                    inputStream = con.getInputStream();

                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine;

                // Lines are joined without separators, which turns a multi-line JSON reply into
                // one string.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();


                result = response.toString();
                Log.e("acaros","res"+result);


            } catch (Exception e) {
                // Any network or read failure yields "". JSONArray rejects it in onPostExecute, so
                // the dialog closes and an error message is shown.
                result = "";


            }
            String json = result;

            return json;
        }

        @Override
        public void onPostExecute(final String json) {

            // The progress dialog closes whatever the outcome.
            pDialog.dismiss();

            try{
                // A successful reply is a JSON array of "Si", the authorizing employee's id and
                // name. Text that is not a JSON array goes to the connection-error branch.
                JSONArray tempext=new JSONArray(json);

                // Any first element other than "Si" counts as a wrong password.
                if(tempext.get(0).equals("Si")){

                    // These values are returned later as the discount authorizer's id and name.
                    UUIDEmpleadoDescuento=tempext.get(1).toString();
                    NombreEmpledoDescuento=tempext.get(2).toString();

                    ((ImageView)findViewById(R.id.imageView36)).setVisibility(View.GONE);
                    ((EditText)findViewById(R.id.descuentoporcentaje)).setVisibility(View.VISIBLE);

                }else{
                    // The discount field stays hidden, and the user can retry from the lock icon.
                    new SweetAlertDialog(CerrarCuentaComidaRapida.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Contraseña Incorrecta.")
                            .setContentText("Por favor rectifique e intente nuevamente")
                            .show();
                }
            }catch (Exception e){
                // Covers an empty reply, invalid JSON or a short array, and tells the user the
                // password could not be verified.
                new SweetAlertDialog(CerrarCuentaComidaRapida.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error de conexión.")
                        .setContentText("No se pudo verificar la contraseña, intente nuevamente")
                        .show();
            }

        }
    }
}
