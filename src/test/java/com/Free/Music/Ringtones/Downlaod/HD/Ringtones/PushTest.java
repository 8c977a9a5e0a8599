/*
 * Feeds RemoteMessage bundles straight into MyFirebaseMessagingService.onMessageReceived and
 * inspects what the shadow NotificationManager holds afterwards. message builds a data bundle from
 * alternating keys and values; onlyNotification asserts that exactly one notification was posted
 * and returns it. The image case serves a real PNG from a local JDK HttpServer so the download
 * path runs end to end, while the fallback case omits the image key. JUnit creates a new instance
 * for each test, so every test gets a fresh service from the field initialisers.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

/** Job 17: push data messages become notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments are read in pairs; an odd count leaves the last key without a value and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    Notification onlyNotification() {
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void dataMessageShowsNotificationWithImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7 by 5 image, so a width of 7 read back from the notification proves this download was
        // used and not the fallback icon.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the image URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.png", exchange -> {
            // The declared length is the PNG's exact byte count, so the client receives the whole
            // body.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            service.onMessageReceived(message("title", "New tones", "message", "Listen now",
                    "image", "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png"));
        } finally {
            // stop(0) shuts the server at once, even if the call throws; because it runs only
            // after onMessageReceived returns, the download has to finish inside that call.
            server.stop(0);
        }
        Notification notification = onlyNotification();
        // The channel must exist on the manager as well, since Android 8 and later drop a
        // notification whose channel does not exist.
        assertEquals("free_ringtone_id", notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel("free_ringtone_id"));
        assertEquals("New tones", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Listen now", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(7, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        assertEquals(R.drawable.icon200, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Tapping opens Splash; getSavedIntent reads the intent wrapped inside the PendingIntent.
        assertEquals(Splash.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void appIconStandsInForImageThatCannotBeHad() {
        service.onMessageReceived(message("title", "New tones", "message", "Listen now"));
        Bitmap picture = onlyNotification().extras.getParcelable(Notification.EXTRA_PICTURE);
        // With no image key, the picture is the fallback bitmap, which is 192 pixels wide.
        assertEquals(192, picture.getWidth());
    }

    @Test
    public void messageWithoutDataShowsNothing() {
        // RemoteMessage leaves from out of its data map, so this message carries no data and
        // nothing may be posted.
        service.onMessageReceived(message("from", "sender"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsLogged() {
        service.onNewToken("token-1");
        // The log tag is MainActivity, not the service's own class name; the test reads the first
        // entry under that tag.
        assertEquals("Refreshed token: token-1", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }
}
