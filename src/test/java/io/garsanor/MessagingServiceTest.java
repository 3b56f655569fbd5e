/*
 * Checks where the app's MessagingService sends an incoming push. Each test hands the same message
 * to a freshly built service. While the device is unlocked, the test expects one broadcast
 * carrying the message data and no notification. While the keyguard is in restricted input mode,
 * it expects one notification with the title, body and data, and no broadcast.
 */
package io.garsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  /**
   * The message carries sound "default", so the locked test can check that no "sound" key reaches
   * the notification's extras.
   */
  private final RemoteMessage message = new RemoteMessage("m1", null, Collections.singletonMap("order", "17"),
      new RemoteMessage.Notification("Order", "Shipped", null, null, null, null, "default"));

  private void deliver() {
    // Robolectric's create gives the service a base context, which sendBroadcast and system
    // services need.
    Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(message);
  }

  @Test
  public void inFrontGoesToTheLibrary() {
    deliver();
    List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
    assertEquals(1, broadcasts.size());
    assertEquals("17", broadcasts.get(0).getBundleExtra("data").getString("order"));
    assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
  }

  @Test
  public void lockedPostsOneNotification() {
    // Makes Robolectric's keyguard report restricted input mode; this is the only change from the
    // in-front test.
    shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
    deliver();
    List<Notification> posted = shadowOf(notifications).getAllNotifications();
    assertEquals(1, posted.size());
    assertEquals("Order", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Shipped", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    assertEquals("17", posted.get(0).extras.getBundle("data").getString("order"));
    assertFalse(posted.get(0).extras.containsKey("sound"));
    assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
  }
}
