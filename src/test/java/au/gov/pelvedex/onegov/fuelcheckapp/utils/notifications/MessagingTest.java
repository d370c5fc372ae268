package au.gov.pelvedex.onegov.fuelcheckapp.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.pelralix.ApiClient;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.MainActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import com.newrelic.agent.android.AgentConfiguration;
import com.newrelic.agent.android.NullAgentImpl;
import com.newrelic.agent.android.analytics.AnalyticsAttribute;
import com.newrelic.agent.android.analytics.AnalyticsControllerImpl;
import com.newrelic.agent.android.analytics.AnalyticsEvent;
import com.newrelic.agent.android.stores.FileEventStore;
import com.newrelic.agent.android.stores.SharedPrefsAnalyticsAttributeStore;


import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push notifications and analytics: each test starts the app from its launcher as a new
 * user (onboarding, location allowed, first fuel type) up to the main screen; then Firebase Cloud
 * Messaging hands the app's messaging service a token or a message as it does on a phone
 * (AppDriver.push / newToken), and the notification it posts is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MessagingTest {

    private AppDriver driver;

    @Before
    public void startApp() throws Exception {
        driver = AppDriver.newUser();
        driver.waitFor("the main screen", () -> driver.current() instanceof MainActivity);
    }

    // ---- registering for push notifications ----

    @Test
    public void newTokenIsStoredAndUploadedWithTheProfile() throws Exception {
        driver.newToken("fcm-token-2");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("fcm-token-2", AppSettings.getSharedPrefString(context, "keyFcmToken"));
        // The next upload of the profile (here: another fuel type chosen) carries this phone's token.
        driver.tap("Ethanol 94 (E10) \u25be");
        driver.tap("Premium 95 (P95)");
        driver.waitFor("the token on the server", () -> "fcm-token-2".equals(serverDevice().getFcmtoken()));
    }

    // ---- price alerts and messages ----

    @Test
    public void priceAlertOpensTheStation() throws Exception {
        driver.perform("push:title=Price drop,body=E10 at Ampol Sydney CBD is now 190.9,data={\"stationcode\":1001}");
        assertEquals(1, driver.notifications().size());
        Notification alert = driver.latestNotification();
        assertEquals("fc_notification_channel", alert.getChannelId());
        assertEquals("Price drop", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("E10 at Ampol Sydney CBD is now 190.9", alert.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull("the channel exists", manager.getNotificationChannel("fc_notification_channel"));
        Intent opens = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(StationDetailsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("fuelcheckapp://s/1001", opens.getDataString());

        driver.perform("notification");
        driver.waitFor("the station's screen", () -> driver.current() instanceof StationDetailsActivity
                && driver.text().contains("Ampol Sydney CBD"));
    }

    /** Which message makes which notification, and the marketing flag. */
    @Test
    public void messageKindsAndTheirNotifications() throws Exception {
        // A general message (FCM's notification payload) opens the app at its start.
        driver.push(map("gcm.n.title", "PelraLix", "gcm.n.body", "Prices are updated every few minutes."));
        Intent opens = shadowOf(driver.latestNotification().contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Prices are updated every few minutes.", driver.latestNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A data node without a station code, or one that isn't JSON, is no station alert: the
        // first opens the app; the second leaves only the notification payload (none here).
        driver.push(map("title", "Hello", "body", "General news", "data", "{}"));
        assertEquals(2, driver.notifications().size());
        assertEquals(SplashActivity.class.getName(), shadowOf(driver.latestNotification().contentIntent).getSavedIntent().getComponent().getClassName());
        driver.push(map("title", "Broken", "body", "Not JSON", "data", "stationcode=1001"));
        assertEquals(2, driver.notifications().size());

        // "marketing" turns on the Park'nPay banner, which shows when the app comes to the front.
        driver.push(map("marketing", "true"));
        assertTrue(AppSettings.getSetting("marketing", false));
        driver.perform("resume");
        assertTrue(driver.text().contains("Pay for parking with Park'nPay"));
    }

    // ---- a link sent in a push notification ----

    @Test
    public void openLinkMessageLeadsToThePage() throws Exception {
        String page = "https://pelralix.pelvedex.gov.au/app/Home/About";
        driver.perform("push:title=News,body=Read what is new,action=open_link,url=" + page);
        Intent opens = shadowOf(driver.latestNotification().contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());

        int left = driver.leftApp.size();
        driver.perform("notification");
        // The start screen passes the link to the main screen, which opens it in the browser.
        driver.waitFor("the page", () -> driver.leftApp.size() > left);
        Intent browser = driver.leftApp.get(driver.leftApp.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page, browser.getDataString());
        assertTrue(driver.current() instanceof MainActivity);
    }

    // ---- analytics ----

    @Test
    public void trackEventRecordsTheCustomEvent() throws Exception {
        // The agent's analytics, as NewRelic's start sets them up on a build its plugin has
        // instrumented (this one isn't, so NewRelic.start leaves them off).
        Context context = RuntimeEnvironment.getApplication();
        AgentConfiguration configuration = new AgentConfiguration();
        configuration.setAnalyticsAttributeStore(new SharedPrefsAnalyticsAttributeStore(context));
        configuration.setEventStore(new FileEventStore(context, configuration));
        AnalyticsControllerImpl.initialize(configuration, new NullAgentImpl());
        AnalyticsControllerImpl analytics = AnalyticsControllerImpl.getInstance();
        analytics.getEventManager().empty();

        // Switching the fuel type is one of the tracked actions.
        driver.tap("Ethanol 94 (E10) ▾");
        driver.tap("Premium 95 (P95)");

        AnalyticsEvent event = null;
        for (AnalyticsEvent e : analytics.getEventManager().getQueuedEvents()) {
            if ("FCAndroid".equals(e.getEventType())) {
                event = e;
            }
        }
        assertNotNull("no FCAndroid event", event);
        Map<String, String> attributes = new HashMap<>();
        for (AnalyticsAttribute a : event.getMutableAttributeSet()) {
            attributes.put(a.getName(), a.valueAsString());
        }
        assertEquals(attributes.toString(), "Fuel type", event.getName());
        assertEquals(attributes.toString(), "Premium 95", attributes.get("Switched"));
    }

    // ---- helpers ----

    /** This phone's device in the profile the server keeps. */
    private ModelDevice serverDevice() {
        String profileId = AppSettings.getUserProfile().getModelProfile().getId();
        String deviceId = app.pelralix.AppUtils.getDeviceId();
        for (ModelDevice device : ApiClient.createApiService().getUserProfile(profileId).toBlocking().first().body().getProfile().getDevices()) {
            if (deviceId.equals(device.getDeviceid())) {
                return device;
            }
        }
        throw new AssertionError("no device " + deviceId + " in the server's profile");
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> out = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put(pairs[i], pairs[i + 1]);
        }
        return out;
    }
}
