/*
 * Dialog-styled activity that takes one payment toward an order, adds a tip, and hands the outcome
 * back to its caller through setResult. onCreate reads the order id, remaining balance and tip
 * defaults from Intent extras, then shows the balance. Key events on the amount and tip fields,
 * and taps on the tip-mode icon, recompute the tip and total into hidden plain-number views and
 * formatted currency views. Payment tiles store the chosen method in MedioPago. The accept button
 * recomputes once more and copies the hidden values into the result Intent, while cancel returns
 * "Cancelada".
 */
package com.renvefen.myrestaurant.ui.Pedidos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jpvs0101.currencyfy.Currencyfy;
import com.renvefen.myrestaurant.R;
import com.renvefen.myrestaurant.Session;

import java.util.Locale;

public class AlertPagoCombinadoComidaRapida extends Activity {
    String JSOnPagoRecibidoInicio = "";
    String jsonrespuesta = "";
    /**
     * Empty until one of the payment tiles is tapped; while empty, accept shows a warning instead
     * of finishing.
     */
    String MedioPago = "";
    String UUIDPedidoGeneral = "";
    String UUIDEmpelado = "";
    String UUIDRestaurante;
    String CantidadRestante = "";
    String TipoPropina;
    /**
     * Starts at 1, so until the icon is toggled the tip field is read as a percentage of the
     * amount.
     */
    int tipopropina = 1;
    /**
     * Replaced by the Cantidadpropina extra in onCreate, so this default is only used when that
     * assignment has not yet run.
     */
    String Cantidadpropinadefault = "0";
    EditText edtcantidaddepago;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aalertdialogpagocombinadocomidarapida);
        // Taps outside the dialog do not finish it, so the result normally comes from one of the
        // two buttons.
        setFinishOnTouchOutside(false);
        //Obtener las variable de session
        UUIDEmpelado = ((Session) this.getApplicationContext()).getUUIDEmpleado();
        UUIDRestaurante = ((Session) this.getApplicationContext()).getUUIDRestaurante();
        edtcantidaddepago = (EditText) findViewById(R.id.cantidadpagocliente2);
        // The extra key is spelled "UUIDPadidoGeneral", so the caller must put the id under
        // exactly that key.
        UUIDPedidoGeneral = getIntent().getStringExtra("UUIDPadidoGeneral");
        // CantidadRestante must be present and numeric, because it is parsed below with no null or
        // format check.
        CantidadRestante = getIntent().getStringExtra("CantidadRestante");
        TipoPropina = getIntent().getStringExtra("TipoPropina");
        Cantidadpropinadefault = getIntent().getStringExtra("Cantidadpropina");
        Log.e("TipoPropina", "" + TipoPropina);
        // TipoPropina must not be null; "1" shows the tip row, and any other value hides it,
        // although the tip field is still filled with the default and so still enters the totals.
        if (TipoPropina.equals("1")) {
            ((ViewGroup) findViewById(R.id.vistapropina)).setVisibility(View.VISIBLE);
            ((EditText) findViewById(R.id.propinacuentaweb)).setText("" + Cantidadpropinadefault);
        } else {
            ((ViewGroup) findViewById(R.id.vistapropina)).setVisibility(View.GONE);
            ((EditText) findViewById(R.id.propinacuentaweb)).setText("" + Cantidadpropinadefault);
        }
        ((TextView) findViewById(R.id.textView124)).setText(Currencyfy.currencyfy(new Locale("es", "mx"), Float.parseFloat(CantidadRestante.replace("-", ""))));
        // The balance is displayed without its sign; for example, "-50" shows as $50.00 in red,
        // while "50" shows $50.00 in black.
        if (Float.parseFloat(CantidadRestante) >= 0) {
            ((TextView) findViewById(R.id.textView124)).setTextColor(Color.BLACK);
            ((EditText) findViewById(R.id.propinacuentaweb)).setText("" + Cantidadpropinadefault);
        } else {
            ((EditText) findViewById(R.id.propinacuentaweb)).setText("" + Cantidadpropinadefault);
            ((TextView) findViewById(R.id.textView124)).setTextColor(Color.RED);

        }
        ((ImageView) findViewById(R.id.imageView35)).setOnClickListener(new View.OnClickListener() {
            // Each toggle flips the mode and its icon, then recomputes right away so the totals
            // follow the new mode without another keystroke.
            @Override
            public void onClick(View v) {
                // Alternar entre propina en porcentaje (1) y en dinero (2)
                if (tipopropina == 2) {
                    tipopropina = 1;
                    ((ImageView) findViewById(R.id.imageView35)).setImageResource(R.drawable.iconoporcentajeboton);
                } else {
                    tipopropina = 2;
                    ((ImageView) findViewById(R.id.imageView35)).setImageResource(R.drawable.iconodineroboton);
                }
                // Example in percent mode: amount 200 and tip 10 give a hidden tip of 20 and a
                // total of 220; in money mode the same inputs give a tip of 10 and a total of 210.
                Float cantidadtotal = 0.0f;
                try {
                    // An empty or non-numeric amount throws here; the catch below only logs it, so
                    // the totals shown from the last good input stay in place.
                    cantidadtotal = Float.parseFloat(((EditText) findViewById(R.id.cantidadpagocliente2)).getText().toString());
                    String propinadecuentaweb = ((EditText) findViewById(R.id.propinacuentaweb)).getText().toString();
                    // A blank tip field counts as zero tip, so an empty tip does not block the
                    // recalculation.
                    if (propinadecuentaweb.trim().replace(" ", "").equals("")) {
                        propinadecuentaweb = "0";
                    }
                    Log.e("PAgocombinado", "1");
                    Float propinacuentaweb = Float.parseFloat(propinadecuentaweb);
                    if (tipopropina == 2) {
                        ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).setText("" + propinacuentaweb);
                        cantidadtotal = cantidadtotal + propinacuentaweb;
                    } else {
                        ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).setText("" + cantidadtotal * (propinacuentaweb / 100));
                        // The percentage is applied to the payment amount only, not to the
                        // remaining balance.
                        cantidadtotal = cantidadtotal + ((cantidadtotal) * (propinacuentaweb / 100));
                    }
                    Log.e("PAgocombinado", "2");
                    ((TextView) findViewById(R.id.totalhidden)).setText("" + cantidadtotal);
                    ((TextView) findViewById(R.id.totalcuentaweb)).setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                    ((TextView) findViewById(R.id.totalrestanteh)).setText("" + cantidadtotal);
                    ((TextView) findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                    Log.e("PAgocombinado", "3");
                } catch (Exception ex) {
                    Log.e("PAgocombinado", ex.toString());
                }
            }
        });
        // This listener is kept in a variable so the accept button can run it directly; it fires
        // on both key down and key up and returns false, so the field still handles the key
        // normally.
        View.OnKeyListener recalculo = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Float cantidadtotal = 0.0f;
                try {
                    // Writes two kinds of output: totalhidden and totalrestanteh hold plain
                    // numbers that accept reads back, while totalcuentaweb and totalrestante hold
                    // the es-MX currency text for display.
                    cantidadtotal = Float.parseFloat(((EditText) findViewById(R.id.cantidadpagocliente2)).getText().toString());
                    String propinadecuentaweb = ((EditText) findViewById(R.id.propinacuentaweb)).getText().toString();
                    if (propinadecuentaweb.trim().replace(" ", "").equals("")) {
                        propinadecuentaweb = "0";
                    }
                    Log.e("PAgocombinado", "1");
                    Float propinacuentaweb = Float.parseFloat(propinadecuentaweb);
                    if (tipopropina == 2) {
                        ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).setText("" + propinacuentaweb);
                        cantidadtotal = cantidadtotal + propinacuentaweb;
                    } else {
                        ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).setText("" + cantidadtotal * (propinacuentaweb / 100));
                        cantidadtotal = cantidadtotal + ((cantidadtotal) * (propinacuentaweb / 100));
                    }
                    Log.e("PAgocombinado", "2");
                    ((TextView) findViewById(R.id.totalhidden)).setText("" + cantidadtotal);
                    ((TextView) findViewById(R.id.totalcuentaweb)).setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                    ((TextView) findViewById(R.id.totalrestanteh)).setText("" + cantidadtotal);
                    ((TextView) findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                    Log.e("PAgocombinado", "3");
                } catch (Exception ex) {
                    Log.e("PAgocombinado", ex.toString());
                }
                // Returning false leaves the key unconsumed, so typing into the field keeps
                // working.
                return false;
            }
        };
        ((EditText) findViewById(R.id.cantidadpagocliente2)).setOnKeyListener(recalculo);
        ((EditText) findViewById(R.id.propinacuentaweb)).setOnKeyListener(new View.OnKeyListener() {
            // Runs the same tip and total computation as recalculo, but is attached separately to
            // the tip field.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Float cantidadtotal = 0.0f;
                try {
                    cantidadtotal = Float.parseFloat(((EditText) findViewById(R.id.cantidadpagocliente2)).getText().toString());
                    String propinadecuentaweb = ((EditText) findViewById(R.id.propinacuentaweb)).getText().toString();
                    if (propinadecuentaweb.trim().replace(" ", "").equals("")) {
                        propinadecuentaweb = "0";
                    }
                    Log.e("PAgocombinado", "1");
                    Float propinacuentaweb = Float.parseFloat(propinadecuentaweb);
                    if (tipopropina == 2) {
                        ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).setText("" + propinacuentaweb);
                        cantidadtotal = cantidadtotal + propinacuentaweb;
                    } else {
                        ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).setText("" + cantidadtotal * (propinacuentaweb / 100));
                        cantidadtotal = cantidadtotal + ((cantidadtotal) * (propinacuentaweb / 100));
                    }
                    Log.e("PAgocombinado", "2");
                    ((TextView) findViewById(R.id.totalhidden)).setText("" + cantidadtotal);
                    ((TextView) findViewById(R.id.totalcuentaweb)).setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                    ((TextView) findViewById(R.id.totalrestanteh)).setText("" + cantidadtotal);
                    ((TextView) findViewById(R.id.totalrestante)).setText(Currencyfy.currencyfy(new Locale("es", "mx"), cantidadtotal));
                    Log.e("PAgocombinado", "3");
                } catch (Exception ex) {
                    Log.e("PAgocombinado", ex.toString());
                }
                return false;
            }
        });
        //Botones
        ((Button) findViewById(R.id.button10)).setOnClickListener(new View.OnClickListener() {
            // Hides both buttons so neither can be pressed again, then returns RESULT_OK with
            // result "Cancelada", so the caller must check the result extra and not only the
            // result code.
            @Override
            public void onClick(View v) {
                ((Button) findViewById(R.id.button9)).setVisibility(View.GONE);
                ((Button) findViewById(R.id.button10)).setVisibility(View.GONE);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", "Cancelada");
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
        ((Button) findViewById(R.id.button9)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press with an empty amount field does nothing and shows no message.
                if (!edtcantidaddepago.getText().toString().equals("")) {
                    // Software keyboards send no key events, so the totals are recomputed here.
                    recalculo.onKey(edtcantidaddepago, KeyEvent.KEYCODE_UNKNOWN, null);
                    // These three card methods and the cash branch below send the same extras; the
                    // strings must match exactly those set by the tile listeners.
                    if (MedioPago.equals("Tarjeta de Crédito") || MedioPago.equals("Tarjeta de Débito") || MedioPago.equals("American Express")) {
                        try {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result", "Aceptada");
                            // Cantidad is the raw amount text without the tip; the total including
                            // the tip travels in TotalFinal.
                            returnIntent.putExtra("Cantidad", "" + edtcantidaddepago.getText().toString());
                            returnIntent.putExtra("MetodoPago", "" + MedioPago);
                            // Tip and total are copied from what the recalculation above wrote.
                            returnIntent.putExtra("PropinaDinero", "" + ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).getText());
                            // PropinaPorcentaje is the raw tip field text in either mode, so
                            // TipoPropina (1 percent, 2 money) tells the caller how to read it.
                            returnIntent.putExtra("PropinaPorcentaje", "" + ((TextView) findViewById(R.id.propinacuentaweb)).getText());
                            returnIntent.putExtra("TipoPropina", "" + tipopropina);
                            // TotalFinal is the plain number written by the recalculation, not the
                            // formatted currency text.
                            returnIntent.putExtra("TotalFinal", "" + ((TextView) findViewById(R.id.totalhidden)).getText().toString());
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        } catch (Exception ex) {

                        }
                    } else {
                        // Cash finishes with the same extras as the card branch.
                        if (MedioPago.equals("Efectivo")) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result", "Aceptada");
                            returnIntent.putExtra("Cantidad", "" + edtcantidaddepago.getText().toString());
                            returnIntent.putExtra("MetodoPago", "" + MedioPago);
                            returnIntent.putExtra("PropinaDinero", "" + ((TextView) findViewById(R.id.propinadinerohiddenpagoconv)).getText());
                            returnIntent.putExtra("PropinaPorcentaje", "" + ((TextView) findViewById(R.id.propinacuentaweb)).getText());
                            returnIntent.putExtra("TipoPropina", "" + tipopropina);
                            returnIntent.putExtra("TotalFinal", "" + ((TextView) findViewById(R.id.totalhidden)).getText().toString());
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        } else {
                            // No payment tile has been chosen yet, so the dialog stays open and
                            // shows a warning.
                            new SweetAlertDialog(AlertPagoCombinadoComidaRapida.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Seleccionar Metodo de Pago")
                                    .setContentText("")
                                    .setConfirmText("Aceptar")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }
        });
        ((ViewGroup) findViewById(R.id.efectivoboton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile stores its method name, clears the background of the other four tiles,
                // and puts the rounded border on the tapped view, so only one tile appears
                // selected.
                MedioPago = "Efectivo";
                ((ViewGroup) findViewById(R.id.tarjetaamericanboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.pagoconvinadoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setBackground(null);
                // Both branches set the same rounded border drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinadoComidaRapida.this, R.drawable.borde_redondo));
                } else {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinadoComidaRapida.this, R.drawable.borde_redondo));
                }

            }
        });
        ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Tarjeta de Débito" must match the string compared in the accept handler, accent
                // included.
                MedioPago = "Tarjeta de Débito";
                ((ViewGroup) findViewById(R.id.tarjetaamericanboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.pagoconvinadoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.efectivoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setBackground(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinadoComidaRapida.this, R.drawable.borde_redondo));
                } else {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinadoComidaRapida.this, R.drawable.borde_redondo));
                }
            }
        });
        ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Tarjeta de Crédito" must match the accept handler's comparison exactly, accent
                // included.
                MedioPago = "Tarjeta de Crédito";
                ((ViewGroup) findViewById(R.id.tarjetaamericanboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.pagoconvinadoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.efectivoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setBackground(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinadoComidaRapida.this, R.drawable.borde_redondo));
                } else {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinadoComidaRapida.this, R.drawable.borde_redondo));
                }
            }
        });
        ((ViewGroup) findViewById(R.id.tarjetaamericanboton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "American Express" is one of the three method names the accept handler treats as
                // a card.
                MedioPago = "American Express";
                ((ViewGroup) findViewById(R.id.pagoconvinadoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.efectivoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadedebitoboton)).setBackground(null);
                ((ViewGroup) findViewById(R.id.tarjetadecreditoboton)).setBackground(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinadoComidaRapida.this, R.drawable.borde_redondo));
                } else {
                    v.setBackground(ContextCompat.getDrawable(AlertPagoCombinadoComidaRapida.this, R.drawable.borde_redondo));
                }
            }
        });
    }
}
