/*
 * Declares an empty activity that adds nothing to AppCompatActivity.
 */
package com.renvefen.myrestaurant.ConfigGeneral;

import androidx.appcompat.app.AppCompatActivity;

public class imprimirprueba extends AppCompatActivity {
}
