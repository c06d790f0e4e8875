package com.renvefen.myrestaurant.Pruebas;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.renvefen.myrestaurant.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Opens one WebSocket when created and opens a new one about three seconds after each close or
 * failure, with no limit on retries until the activity is destroyed.
 */
public class WebSocketExamplehttp extends Activity {

    private static final String URL = "ws://%s:3001"; // URL del servidor WebSocket (host de urlserver)

    private static final long RECONNECT_DELAY_MS = 3000; // Tiempo de espera antes de reintentar la reconexión
    volatile WebSocket webSocket;
    private volatile boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.websocket);

        generarwebsockethttp();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        super.onDestroy();
    }

    public void generarwebsockethttp(){

        // A new client is built on every call, and reconnects reuse this same client.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(String.format(URL, Uri.parse(getString(R.string.urlserver)).getHost())).build();

        WebSocketListener webSocketListener = new WebSocketListener() {
            // Reconnects pass this listener again, so this flag is shared by every socket it
            // opens.
            private boolean connected = false;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {

                System.out.println("WebSocket conectado.");
                Log.e("websockets","WebSocket conectado.");
                connected = true;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {

                System.out.println("Mensaje recibido: " + text);
                Log.e("websockets","Mensaje recibido: " + text);



            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                System.out.println("Mensaje binario recibido: " + bytes.toString());
                Log.e("websockets","Mensaje binario recibido: " + bytes.toString());



            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {

                Log.e("websockets","onClosed");
                System.out.println("WebSocket cerrado. Código: " + code + ", Razón: " + reason);
                connected = false;

                // The sleep blocks the OkHttp callback thread for the whole delay.
                try {
                    // Intentar reconectar después de cierto tiempo
                    Thread.sleep(RECONNECT_DELAY_MS);
                    System.out.println("Intentando reconectar...");
                    // The new socket is assigned to webSocket so it can be closed on destroy.
                    if (destroyed) return;
                    WebSocketExamplehttp.this.webSocket = client.newWebSocket(request, this); // Crear una nueva conexión WebSocket
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {

                Log.e("websockets","onFailure");
                System.out.println("Error en la conexión WebSocket: " + t.getMessage());
                connected = false;

                try {
                    // Intentar reconectar después de cierto tiempo
                    Thread.sleep(RECONNECT_DELAY_MS);
                    System.out.println("Intentando reconectar...");
                    if (destroyed) return;
                    WebSocketExamplehttp.this.webSocket = client.newWebSocket(request, this); // Crear una nueva conexión WebSocket
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        // The connection is made asynchronously, and the callbacks run on OkHttp threads, not the
        // main thread.
        webSocket = client.newWebSocket(request, webSocketListener);

    }


}
