/*
 * Firebase messaging service that turns incoming pushes into notifications and saves refreshed
 * tokens. onMessageReceived checks the data payload in a fixed order: an "open_link" action, then
 * a "data" JSON node carrying a station code, then a "marketing" flag, then a plain notification
 * payload. The first two return as soon as a notification is shown. showNotification builds the
 * tap intent, makes sure the notification channel exists, and posts the notification under a
 * random id.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.utils.notifications;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PelraLixMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> myData = remoteMessage.getData();
        String title = myData.get("title");
        String message = myData.get("body");

        final String action = myData.get("action");
        final String url = myData.get("url");

        // An "open_link" push skips all later checks, so a "data" or "marketing" entry in the same
        // message is ignored.
        if (action != null && action.equals("open_link")) {
            showNotification(title, message, 0, action, url);
            return;
        }
        //If you have a "data" node, use this
        if (myData.size() > 0 && myData.get("data") != null) {
            try {
                JSONObject dataObject = new JSONObject(myData.get("data"));
                // A missing "stationcode" yields 0, which showNotification treats as no station
                // and routes to the splash screen; {"stationcode":1234} opens station 1234
                // instead.
                int stationCode = dataObject.optInt("stationcode", 0);

                showNotification(title, message, stationCode, null, null);
                return;

            } catch (JSONException jsonException) {
                // malformed data node: fall through to the remaining handling
            }
        }
        // Reached only when there is no open_link action and the data node is absent or not valid
        // JSON; "true" stores true, and any other text stores false.
        if (myData.size() > 0 && myData.get("marketing") != null) {
            AppSettings.addUpdateSetting("marketing", Boolean.parseBoolean(myData.get("marketing")));
        }
        // A notification payload is shown only on this path, because a valid data node returns
        // before it.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), 0, null, null);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e("PelraLixInstanceID", "FCM token refreshed");
        // The token is kept in shared preferences under "keyFcmToken"; only the refresh is logged,
        // not its value.
        AppSettings.addSharedPreference(getApplicationContext(), "keyFcmToken", token);
    }

    public final void showNotification(String title, String message, int stationCode, String action, String url) {

        Intent intent;
        if (stationCode == 0) {
            intent = new Intent(this, SplashActivity.class);
            if (action != null && action.equals("open_link")) {
                intent.putExtra("action", action);
                intent.putExtra("url", url);

                // The link travels both as extras and as the intent's action and data.
                intent.setAction("open_link");
                intent.setData(Uri.parse(url));
            }
        } else {
            intent = new Intent(this, StationDetailsActivity.class);
            intent.setData(Uri.parse(String.format(Locale.ENGLISH, "fuelcheckapp://s/%d", stationCode)));
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random request code makes a clash with an earlier PendingIntent unlikely, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of one still showing.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "fc_notification_channel");

        // Channels exist only from Android O on; creating one with an id that already exists does
        // not add a duplicate, so doing this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("fc_notification_channel", "PelraLix Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("PelraLix");
            channel.enableLights(true);
            channel.setLightColor(getResources().getColor(R.color.colorPrimary));
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        notificationBuilder.setSmallIcon(R.drawable.android_notification);
        notificationBuilder.setColorized(true);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        // Below O this priority decides how prominently the notification shows; from O on the
        // channel's default importance applies instead.
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);


        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // BigTextStyle lets a long body expand past the single collapsed line.
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        notificationBuilder.setContentIntent(pendingIntent);

        if (notificationManager != null) {
            // A random id makes each push add a new notification instead of replacing the previous
            // one.
            notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
        }
    }
}
