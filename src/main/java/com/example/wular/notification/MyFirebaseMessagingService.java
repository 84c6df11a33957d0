/*
 * Turns incoming Firebase data messages into a high-priority notification that opens MainActivity
 * when tapped. It reads the title and body from a nested "data" object in the payload. It also
 * saves every refreshed token to the "user_data" preferences under "FirebaseToken". On Android O
 * and later, the channel named in Constant is created before the notification is posted.
 */
package com.example.wular.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.wular.MainActivity;
import com.example.wular.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Both are set only in onNewToken, so they are null until a token arrives.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //Message Received
        super.onMessageReceived(remoteMessage);

        // Only messages with a data payload are handled; messages without data post nothing.
        if (remoteMessage.getData().size() > 0) {
            try {
                // The payload map's text must parse as JSON holding a "data" object with "title"
                // and "body". Any JSONException is printed, and no notification is shown.
                JSONObject data = new JSONObject(remoteMessage.getData().toString());
                String title = data.getJSONObject("data").getString("title");
                String message = data.getJSONObject("data").getString("body");
                handleNotification(title, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        //Refresh Token
        super.onNewToken(token);
        Log.e("FirebaseToken", "ID Message received");
        // commit writes synchronously, so the token is on disk before this method returns.
        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        editor = pref.edit();
        editor.putString("FirebaseToken", token);
        editor.commit();
    }

    private void handleNotification(String title, String message) {
        try {
            // Android O and later need a channel before posting. Creating one with an existing id
            // does not change the importance set earlier.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel =
                        new NotificationChannel(Constant.CHANNEL_ID, Constant.CHANNEL_NAME, importance);
                mChannel.setDescription(Constant.CHANNEL_DESCRIPTION);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(
                        new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotificationManager.createNotificationChannel(mChannel);
            }

            Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this, Constant.CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)// notification icon
                            .setLargeIcon(b)// icon
                            .setColor(getResources().getColor(R.color.teal_700))
                            .setContentTitle(title)
                            .setContentText(message)
                            .setAutoCancel(true) // dismiss the notification when the user taps this
                            .setTicker(title + "\n" + message)
                            .setNumber(222)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

// Creates an explicit intent for an Activity in your app
            Intent resultIntent = new Intent(this, MainActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
            // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 and later.
            PendingIntent resultPendingIntent = PendingIntent
                    .getActivity(this, 0, resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            mBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (mNotifyMgr != null) {
                // The fixed id 1 means each new notification replaces the previous one rather than
                // stacking.
                mNotifyMgr.notify(1, mBuilder.build());
            }

        } catch (Exception e) {
            // Any failure while building or posting is logged and swallowed, so the message is
            // dropped silently.
            e.printStackTrace();
            Log.e("PUSHNOTIFICATIONEROR", e.toString());
        }
    }
}
