// Stand-in for react-native-fcm, Firebase Messaging's bridge to React Native's JS side (Firebase's served AARs need Google Play services).
// A received message goes toward the JS side as a broadcast Intent carrying its id and data.
package com.evollu.react.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Extends plain Service and is only called directly; react-native-fcm's extends Firebase's
 * FirebaseMessagingService, which Firebase calls for each push.
 */
public class MessagingService extends Service {
  public static final String ACTION_RECEIVE = "com.evollu.react.fcm.ReceiveNotification";

  public void onMessageReceived(RemoteMessage remoteMessage) {
    Bundle data = new Bundle();
    if (remoteMessage.getData() != null) {
      for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
        data.putString(entry.getKey(), entry.getValue());
      }
    }
    Intent intent = new Intent(ACTION_RECEIVE)
        .putExtra("id", remoteMessage.getMessageId())
        .putExtra("data", data);
    sendBroadcast(intent);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
