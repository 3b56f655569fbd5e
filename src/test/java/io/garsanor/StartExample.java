/*
 * Prints a walk-through of every bridge path instead of asserting anything. It covers launch,
 * module lookup by name, analytics calls, location status, a contact insert and a card token. Then
 * one push message is delivered twice to the same service. Stub log lines go to standard out, so
 * the Firebase and Facebook lines appear between the prints. The first delivery happens while
 * unlocked and is shown as broadcasts; the second follows after the keyguard enters restricted
 * input mode and is shown as posted notifications.
 */
package io.garsanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.messaging.RemoteMessage;

import io.garsanor.utils.LocaleUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: launches MainActivity, then plays the JS side once and prints what came back.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

  @Test
  public void run() {
    // Must be set before launch so the lines the stubs log during start are printed too.
    ShadowLog.stream = System.out;
    Robolectric.buildActivity(MainActivity.class).setup();
    Application app = RuntimeEnvironment.getApplication();

    Map<String, NativeModule> modules = new HashMap<>();
    for (NativeModule module : new GarsanorPackage().createNativeModules(new ReactApplicationContext(app))) {
      modules.put(module.getName(), module);
    }
    System.out.println("modules: " + modules.keySet());

    AnalyticsManager analytics = (AnalyticsManager) modules.get("AnalyticsManager");
    analytics.setAccount(map("id", "user-42"));
    analytics.logEvent("Profile Viewed", map("plan", "pro"));
    analytics.screenShown("Settings", map("from", "menu"));
    analytics.screenClosed("Settings", map("from", "menu"));
    System.out.println("screenClosed ended Flurry's timed event \"Settings Viewed\"");

    // One Callback shared by location and contacts; it prints whatever arguments arrive, an empty
    // list for a successful contact insert.
    Callback print = args -> System.out.println("callback: " + Arrays.toString(args));
    BBLocationManager location = (BBLocationManager) modules.get("BBLocationManager");
    // Prints the status map with its determined and enabled flags.
    location.getAuthorizationStatus(print);
    System.out.println("isGPSEnabled: " + location.isGPSEnabled());

    WritableMap contact = map("first_name", "Ann");
    contact.putString("last_name", "Lee");
    contact.putString("mobile_phone", "555-0100");
    ((ContactsManager) modules.get("RNContacts")).addNew(contact, print);
    // addNew's outcome is the started insert intent, read back from the shadow application with
    // its name and phone extras.
    Intent started = shadowOf(app).getNextStartedActivity();
    System.out.println("started: " + started + " " + started.getExtras());

    // The same card that ModulesTest accepts, so the promise should resolve with a tok_ id,
    // printed in order since it settles inline.
    WritableMap card = map("number", "4242424242424242");
    card.putString("expMonth", "07");
    card.putInt("expYear", 2030);
    ((StripeManager) modules.get("StripeManager")).createTokenWithCard(card, new Promise() {
      public void resolve(Object value) {
        System.out.println("promise resolved: " + value);
      }

      public void reject(Throwable throwable) {
        System.out.println("promise rejected: " + throwable);
      }
    });

    RemoteMessage message = new RemoteMessage("m1", null, Collections.singletonMap("order", "17"),
        new RemoteMessage.Notification("Order", "Your order shipped", null, null, null, null, "default"));
    // Built once and reused, so both deliveries go to the same service instance.
    MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
    service.onMessageReceived(message);
    // Only the unlocked delivery is expected to broadcast. Listing happens before the lock, so the
    // second delivery's output stays separate.
    for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
      System.out.println("broadcast: " + broadcast + " " + broadcast.getExtras());
    }
    // From here the keyguard reports restricted input mode, so the second delivery should post a
    // notification instead of broadcasting.
    shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
    service.onMessageReceived(message);
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    for (Notification posted : shadowOf(notifications).getAllNotifications()) {
      System.out.println("notification: " + posted.extras);
    }

    // Shows the server locale for the default Locale next to the null case, which gives an empty
    // string.
    System.out.println("server locale: " + LocaleUtils.getDefaultLocaleForServer()
        + ", of null: \"" + LocaleUtils.getServerLocale(null) + "\"");
  }

  private static WritableMap map(String key, String value) {
    WritableMap map = Arguments.createMap();
    map.putString(key, value);
    return map;
  }
}
