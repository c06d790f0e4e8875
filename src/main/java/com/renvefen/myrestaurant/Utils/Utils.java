/*
 * Declares verificarsession, whose body is empty, so calling it does nothing.
 */
package com.renvefen.myrestaurant.Utils;

import android.content.Context;

public class Utils {
    public void verificarsession(Context context){
    }
}
