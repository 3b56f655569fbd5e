/*
 * Drives each bridge module as JS would, then checks what reaches the stubbed libraries through
 * Robolectric shadows. Analytics is read back from the log lines the stub FirebaseAnalytics
 * writes, location from the shadow LocationManager, and contacts from the started intent and the
 * callback arguments. Stripe is read through a Promise that settles inline. JUnit builds a new
 * instance per test, so the module map and the callback list start empty each time.
 */
package io.garsanor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.ContactsContract;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import io.garsanor.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The modules as the JS side reaches them: made by GarsanorPackage after MainActivity has started. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Map<String, NativeModule> modules = new HashMap<>();
  /**
   * Collects the argument array of every Callback call through callbacks::add, so a test can look
   * at each call in order.
   */
  private final List<Object[]> callbacks = new ArrayList<>();

  @Before
  public void start() {
    // setup drives onCreate through onResume, so AnalyticsManager.start has already run when any
    // module call happens.
    Robolectric.buildActivity(MainActivity.class).setup();
    for (NativeModule module : new GarsanorPackage().createNativeModules(new ReactApplicationContext(app))) {
      // Keyed by getName, so a module reporting a duplicate name would replace the earlier one and
      // the count check would fail.
      modules.put(module.getName(), module);
    }
  }

  @Test
  public void startInitialisesAnalyticsAndPackageGivesFourModules() {
    // Launch turned collection off first, so later Firebase lines say disabled. The two lines come
    // from the FacebookSdk tag, which both Facebook stubs log to.
    assertEquals("collection disabled", firebaseLog(0));
    assertEquals(2, ShadowLog.getLogsForTag("FacebookSdk").size());
    assertEquals(4, modules.size());
    assertTrue(modules.get("AnalyticsManager") instanceof AnalyticsManager);
    assertTrue(modules.get("BBLocationManager") instanceof BBLocationManager);
    // The contacts module reports the name RNContacts, not its class name.
    assertTrue(modules.get("RNContacts") instanceof ContactsManager);
    assertTrue(modules.get("StripeManager") instanceof StripeManager);
  }

  @Test
  public void analyticsReachesFirebase() {
    AnalyticsManager analytics = (AnalyticsManager) modules.get("AnalyticsManager");
    WritableMap event = map("plan", "pro");
    event.putInt("seats", 3);
    event.putBoolean("trial", true);
    analytics.logEvent("Profile Viewed", event);
    // The space in "Profile Viewed" comes out as an underscore, and the string, int and boolean
    // params all reach the Bundle.
    assertEquals("logEvent Profile_Viewed { plan=pro seats=3 trial=true } (collection disabled)", firebaseLog(1));
    analytics.setAccount(map("id", "u1"));
    assertEquals("setUserId u1 (collection disabled)", firebaseLog(2));
    analytics.setAccount(map("name", "Ann"));
    // A map without "id" makes setUserId receive null rather than keep u1.
    assertEquals("setUserId null (collection disabled)", firebaseLog(3));
    analytics.screenShown("Settings", map("from", "menu"));
    // screenShown logs an event named after the screen with _Viewed appended, and passes the extra
    // map as its params.
    assertEquals("logEvent Settings_Viewed { from=menu } (collection disabled)", firebaseLog(4));
  }

  @Test
  public void locationReportsAuthorizationAndGps() {
    BBLocationManager location = (BBLocationManager) modules.get("BBLocationManager");
    location.getAuthorizationStatus(callbacks::add);
    ReadableMap status = (ReadableMap) callbacks.get(0)[0];
    // The callback's only argument is a map with both flags true. Comparing its toString relies on
    // the stub map keeping insertion order, with determined before enabled.
    assertEquals("{determined=true, enabled=true}", status.toString());
    LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    // isGPSEnabled follows the provider flag on each call, so toggling the shadow flips the
    // result.
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    assertFalse(location.isGPSEnabled());
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    assertTrue(location.isGPSEnabled());
  }

  @Test
  public void addNewStartsInsertContactWithJoinedNameAndLastPhone() {
    // Both home and mobile phones are set, but the expected intent carries only 222, typed as
    // mobile, so the last phone given wins.
    WritableMap contact = map("first_name", "Ann");
    contact.putString("last_name", "Lee");
    contact.putString("home_phone", "111");
    contact.putString("mobile_phone", "222");
    ((ContactsManager) modules.get("RNContacts")).addNew(contact, callbacks::add);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(ContactsContract.Intents.Insert.ACTION, started.getAction());
    assertEquals("Ann Lee", started.getStringExtra(ContactsContract.Intents.Insert.NAME));
    assertEquals("222", started.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    assertEquals(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
        started.getIntExtra(ContactsContract.Intents.Insert.PHONE_TYPE, -1));
    // A successful start calls back with no arguments.
    assertArrayEquals(new Object[0], callbacks.get(0));
  }

  @Test
  public void addNewGivesErrorTextWhenNoContactsApp() {
    // Makes Robolectric throw ActivityNotFoundException when no activity resolves the intent, as
    // on a device without a contacts app.
    shadowOf(app).checkActivities(true);
    ((ContactsManager) modules.get("RNContacts")).addNew(map("first_name", "Ann"), callbacks::add);
    // The error arrives as one string, the exception's text, which begins with its class name.
    assertEquals(1, callbacks.get(0).length);
    assertTrue(((String) callbacks.get(0)[0]).startsWith("android.content.ActivityNotFoundException"));
  }

  @Test
  public void createTokenWithCard() {
    WritableMap card = map("number", "4242424242424242");
    card.putString("expMonth", "07");
    // expMonth is given as the string "07" and expYear as an int; with both present, the promise
    // resolves with a token id.
    card.putInt("expYear", 2030);
    assertTrue(((String) createToken(card)).startsWith("tok_"));
    // An empty expiry month must end in reject, not in a token.
    card.putString("expMonth", "");
    assertTrue(createToken(card) instanceof Exception);
  }

  @Test
  public void serverLocale() {
    assertEquals("en-US", LocaleUtils.getServerLocale(Locale.US));
    // null gives an empty string rather than throwing.
    assertEquals("", LocaleUtils.getServerLocale(null));
  }

  /**
   * Returns whatever the Promise received. This relies on the module and the Stripe stub settling
   * it before createTokenWithCard returns; a later settlement would leave null here.
   */
  private Object createToken(ReadableMap card) {
    Object[] outcome = new Object[1];
    ((StripeManager) modules.get("StripeManager")).createTokenWithCard(card, new Promise() {
      public void resolve(Object value) {
        outcome[0] = value;
      }

      public void reject(Throwable throwable) {
        outcome[0] = throwable;
      }
    });
    return outcome[0];
  }

  /**
   * Reads the nth line under the FirebaseAnalytics tag, where index 0 is the launch line, so event
   * lines start at 1.
   */
  private static String firebaseLog(int index) {
    return ShadowLog.getLogsForTag("FirebaseAnalytics").get(index).msg;
  }

  /**
   * Builds a bridge map with one string entry; tests add more entries with further put calls.
   */
  private static WritableMap map(String key, String value) {
    WritableMap map = Arguments.createMap();
    map.putString(key, value);
    return map;
  }
}
