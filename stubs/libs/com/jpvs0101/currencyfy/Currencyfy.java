// Stand-in for the Currencyfy library (com.jpvs0101.currencyfy), not served by the registry: only what the app calls.
package com.jpvs0101.currencyfy;

import java.text.NumberFormat;
import java.util.Locale;

public class Currencyfy {
    /** The amount as money text of the locale. */
    public static String currencyfy(Locale locale, double amount) {
        return NumberFormat.getCurrencyInstance(locale).format(amount);
    }
}
