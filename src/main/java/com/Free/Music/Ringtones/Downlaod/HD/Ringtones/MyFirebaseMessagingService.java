/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications. The title,
 * message and image URL come from the data map. The image is downloaded in the same call, and the
 * app icon is used when the download fails. A tap on the notification opens Splash. Every
 * notification uses id 0 on channel "free_ringtone_id", so a new one replaces the last. New
 * registration tokens are only logged.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only messages with a data payload are handled. A message without data keys shows nothing
        // from this method.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MainActivity", "Message data payload: " + remoteMessage.getData());
            // A key missing from the map yields null. A null title or message leaves that text
            // empty in the builder, and a null image URL makes downloadBitmap fail and return
            // null.
            final String title = remoteMessage.getData().get("title");
            final String message = remoteMessage.getData().get("message");
            final String imageUri = remoteMessage.getData().get("image");

            Intent intent = new Intent(this, Splash.class);
            // With CLEAR_TOP, an existing Splash in the task is brought forward and the activities
            // above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets the PendingIntent be used once. Request code 0 makes each message
            // reuse the same PendingIntent slot.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

                // The download blocks this method until the connection finishes or fails.
                Bitmap bitmap = downloadBitmap(imageUri);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (bitmap == null) {
                // Fallback for a missing, unreachable or undecodable image, so the large icon and
                // big picture always have a bitmap.
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon200);
            }

            // This channel id must match the one created below for the notification to show on
            // Android O and later.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "free_ringtone_id")
                    .setContentTitle(title)
                    .setContentText(message)
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setSound(defaultSoundUri)
                    .setSmallIcon(R.drawable.icon200)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26. Creating a channel that already exists
            // leaves it unchanged, so repeating this for each message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("free_ringtone_id", "free_ringtone_name", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 means each new notification replaces the one currently shown.
            notificationManager.notify(0, notificationBuilder.build());
        }


    }

    @Override
    public void onNewToken(String s) {
        Log.e("MainActivity", "Refreshed token: " + s);

    }


    /**
     * Returns the decoded image, or null on any exception or when the stream cannot be decoded as
     * an image.
     */
    private static Bitmap downloadBitmap(String url) {

        try {
            URL imgurl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imgurl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // The try-with-resources block closes the stream, and finally disconnects, whether or
            // not decoding throws.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return null;

    }
}
