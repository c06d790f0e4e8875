/*
 * Reads the platform's ANDROID_ID secure setting through the context's content resolver and
 * returns it unchanged as the device identifier.
 */
package com.renvefen.myrestaurant.Utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdentifier {
    //Obtener el ID del dispositivo
    public static String getDeviceId(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }
}
