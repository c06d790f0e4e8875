/*
 * Declares an empty class that has no fields or methods.
 */
package com.renvefen.myrestaurant.ui.Pedidos;

public class CodigosQR {
}
