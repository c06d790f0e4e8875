/*
 * Shows a non-cancelable progress dialog, decides whether the device can reach the app's server,
 * and reports the answer through InternetCheckCallback. isConnectedToInternet runs on the caller's
 * thread and reports false early when the connectivity service is missing or there is no active
 * network with internet. Otherwise checkInternetAccessAsync runs the server probe on a background
 * executor and posts the result back to the main looper. dismissProgressDialog is called before
 * the callback on every path except the outer catch.
 */
package com.renvefen.myrestaurant.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Checks in two stages: first the platform's view of the active network, then a real HEAD request
 * to the app's server (the urlserver setting).
 */
public class NetworkUtil {

    //Verificar si el dispositivo cuenta con internet
    public interface InternetCheckCallback {
        /**
         * Called on the UI thread via the main-looper handler after a probe, or directly on the
         * caller's thread for the early exits.
         */
        void onInternetCheckResult(boolean isConnected);
    }

    /**
     * Needs a thread that can show a dialog and an Activity context, because the dialog is shown
     * here and dismissProgressDialog only dismisses when the context is an Activity.
     */
    public static void isConnectedToInternet(Context context, InternetCheckCallback callback) {
        try {
            // The background task reaches the context only through this reference.
            WeakReference<Context> contextRef = new WeakReference<>(context);
            ProgressDialog progressDialog = new ProgressDialog(contextRef.get());
            progressDialog.setMessage("Verificando red...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                dismissProgressDialog(progressDialog,contextRef.get());
                callback.onInternetCheckResult(false);
                return;
            }
            // getActiveNetwork and NetworkCapabilities exist only from API 23, so older devices
            // use the NetworkInfo check instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 23 o mayor
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                    // The INTERNET capability only means the network claims internet access, so it
                    // is followed by a real request instead of being taken as the answer.
                    if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        // Si tiene, verificar acceso al servidor de forma asíncrona
                        checkInternetAccessAsync(callback, progressDialog, contextRef);
                    } else {
                        // no tiene acceso a internet
                        dismissProgressDialog(progressDialog,contextRef.get());
                        callback.onInternetCheckResult(false);
                    }
                } else {
                    // no hay red activa
                    dismissProgressDialog(progressDialog,contextRef.get());
                    callback.onInternetCheckResult(false);
                }
            } else { // API menor a 23
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    // Si tiene, verificar acceso al servidor de forma asíncrona
                    checkInternetAccessAsync(callback, progressDialog, contextRef);
                } else {
                    // no tiene acceso a internet
                    dismissProgressDialog(progressDialog,contextRef.get());
                    callback.onInternetCheckResult(false);
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
            callback.onInternetCheckResult(false);
        }
    }

    private static void checkInternetAccessAsync(InternetCheckCallback callback, ProgressDialog progressDialog, WeakReference<Context> contextRef) {
        try {
            // A new single-thread executor is created per call; the shutdown below lets the
            // submitted task finish and then lets the thread end.
            ExecutorService executor = Executors.newSingleThreadExecutor();

            // Posting through the main looper puts dialog dismissal and the callback on the UI
            // thread.
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(() -> {
                boolean isConnected = false;
                HttpURLConnection urlc = null;
                try {
                    // The probe URL comes from the urlserver string resource.
                    URL url = new URL(contextRef.get().getString(com.renvefen.myrestaurant.R.string.urlserver));
                    urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestMethod("HEAD");
                    // Connect and read are each limited to 1500 ms, so a silent server cannot hold
                    // the dialog open indefinitely.
                    urlc.setConnectTimeout(1500);
                    urlc.setReadTimeout(1500);
                    urlc.connect();
                    // Only 2xx counts as connected; for example, a 404 or 500 from the server
                    // gives false.
                    isConnected = (urlc.getResponseCode() >= 200 && urlc.getResponseCode() < 300);
                } catch (IOException e) {
                    // Timeouts, DNS failures and refused connections all arrive here as
                    // IOException.
                    isConnected = false;
                } finally {
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }

                // Ejecutar en el hilo principal para actualizar la UI y llamar al callback
                boolean finalIsConnected = isConnected;
                handler.post(() -> {
                    dismissProgressDialog(progressDialog,contextRef.get());
                    callback.onInternetCheckResult(finalIsConnected);
                });
            });
            executor.shutdown();
        }catch (Exception exception){
            exception.printStackTrace();
            dismissProgressDialog(progressDialog, contextRef.get());
            callback.onInternetCheckResult(false);
        }
    }

    /**
     * Dismisses only when the context is an Activity that is neither finishing nor destroyed,
     * because dismissing a dialog whose window is gone can throw; otherwise the dialog is left as
     * it is, and any exception is printed and swallowed.
     */
    private static void dismissProgressDialog(ProgressDialog progressDialog, Context context) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    progressDialog.dismiss();
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
}
