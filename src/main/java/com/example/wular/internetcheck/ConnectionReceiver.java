/*
 * Turns each connectivity broadcast into a single connected or not connected call on one static
 * listener, judged from the network that is active when the broadcast arrives.
 */
package com.example.wular.internetcheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * On a connectivity broadcast, tells the screen set as Listener whether the device is connected.
 */
public class ConnectionReceiver extends BroadcastReceiver {

    /**
     * Static, so there is one listener per process: whoever assigns it last gets the calls, and
     * while it is null broadcasts do nothing.
     */
    public static ReceiverListener Listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as disconnected, while a network that is still connecting
        // counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (Listener != null) {
            Listener.onNetworkChange(isConnected);
        }
    }

    public interface ReceiverListener {
        void onNetworkChange(boolean isConnected);
    }
}
