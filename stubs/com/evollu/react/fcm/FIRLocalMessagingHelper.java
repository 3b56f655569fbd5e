// Stand-in for react-native-fcm, Firebase Messaging's bridge to React Native's JS side (Firebase's served AARs need Google Play services).
// Posts a local notification through Android's own NotificationManager.
package com.evollu.react.fcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

public class FIRLocalMessagingHelper {
  private static final String CHANNEL_ID = "fcm_default";
  private final Application application;

  public FIRLocalMessagingHelper(Application application) {
    this.application = application;
  }

  public void sendNotification(Bundle bundle) {
    NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
    // Only title and body shape the notification here, with the whole bundle as extras;
    // react-native-fcm's helper also reads keys such as sound, icon, color and priority.
    Notification notification = new Notification.Builder(application, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle(bundle.getString("title"))
        .setContentText(bundle.getString("body"))
        .setExtras(bundle)
        .build();
    String id = bundle.getString("id");
    manager.notify(id == null ? 0 : id.hashCode(), notification);
  }
}
