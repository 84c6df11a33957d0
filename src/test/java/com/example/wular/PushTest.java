/*
 * Feeds a data message to the messaging service and checks the notification it posts: its title,
 * its text and that it opens MainActivity. It then checks that a new token is stored in the
 * session.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.example.wular.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    @Test
    public void dataMessageBecomesNotificationAndNewTokenIsSaved() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        // The title and body go as one JSON string under the "data" key, not as separate keys.
        message.putString("data", "{\"title\":\"New task\",\"body\":\"Website redesign is yours\"}");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("New task", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Website redesign is yours", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The session keeps the new token under the same key that DashboardTest fills before
        // login.
        service.onNewToken("token-2");
        assertEquals("token-2", StartTest.session().getString("FirebaseToken", ""));
    }
}
