/*
 * Declares an empty public class with no fields or methods.
 */
package com.renvefen.myrestaurant.Pruebas;

public class Pruebaswebsockets {
}
