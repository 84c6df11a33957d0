/*
 * Receives new messaging tokens but only passes them to the superclass; the token is not stored.
 */
package com.example.wular.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }
}
