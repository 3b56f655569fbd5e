/*
 * Decides how incoming Firebase Cloud Messaging messages are shown. onMessageReceived passes a
 * message to the parent react-native-fcm service only when three checks pass: the app process is
 * in the foreground, the keyguard is not active, and a display is on. Otherwise it turns the
 * message into a Bundle with bundleFromMessage and posts a local notification through
 * FIRLocalMessagingHelper. The checks query system services for each message and keep no state
 * between calls.
 */
package io.garsanor;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;

import com.evollu.react.fcm.FIRLocalMessagingHelper;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessagingService extends com.evollu.react.fcm.MessagingService {
    private static final String LOG_TAG = "MessagingService";


    /**
     * Skipping null values keeps absent notification fields out of the bundle instead of storing
     * null entries.
     */
    private static void addToBundle(
            Bundle bundle, String key, String value) {
        if (value != null) {
                bundle.putString(key, value);
            }
    }
    
    
    private static Bundle bundleFromMessage(RemoteMessage message) {
        Bundle bundle = new Bundle();
        RemoteMessage.Notification notif = message.getNotification();
        if (notif != null) {
            addToBundle(bundle, "body", notif.getBody());
            addToBundle(bundle, "title", notif.getTitle());
            addToBundle(bundle, "click_action", notif.getClickAction());
            addToBundle(bundle, "color", notif.getColor());
            addToBundle(bundle, "icon", notif.getIcon());
            addToBundle(bundle, "tag", notif.getTag());
            String sound = notif.getSound();
            // A sound of "default" is left out, so only custom sound names are passed on.
            if (sound != null && !sound.equals("default")) {
                addToBundle(bundle, "sound", sound);
            }
        }

        addToBundle(bundle, "id", message.getMessageId());
        addToBundle(bundle, "collapse_key", message.getCollapseKey());

        // Every locally posted notification is marked to show in the foreground and gets a vibrate
        // value of 0.
        bundle.putBoolean("show_in_foreground", true);
        bundle.putLong("vibrate", 0);

        Bundle bundleData = new Bundle();
        Map<String, String> data = message.getData();
        // Custom payload pairs go into a nested "data" bundle; when getData returns null, no data
        // entry is added.
        if(data != null) {
            for (Iterator<String> it = data.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                bundleData.putString(key, data.get(key));
            }
            bundle.putBundle("data", bundleData);
        }
        return bundle;
    }


  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.i(LOG_TAG,"onMessageReceived");
      // All three checks must pass for the parent to handle the message. A foreground app behind
      // the lock screen, or with the screen off, still gets a local notification.
      if(isApplicationInForeground() && isScreenUnLocked() && isScreenOn()){
        Log.i(LOG_TAG,"Application running");
        super.onMessageReceived(remoteMessage);
      }
      else {
        Log.i(LOG_TAG,"Application not running");
          FIRLocalMessagingHelper helper = new FIRLocalMessagingHelper(getApplication());
          helper.sendNotification(bundleFromMessage(remoteMessage));
      }
  }
    private boolean isScreenUnLocked() {
        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        Log.i(LOG_TAG, "isScreenUnLocked " + (!myKM.inKeyguardRestrictedInputMode()));
        // inKeyguardRestrictedInputMode is true while the lock screen is showing, so its negation
        // means unlocked.
        return !myKM.inKeyguardRestrictedInputMode();
    }

    private boolean isScreenOn() {
        boolean screenOn = false;
        // From KITKAT_WATCH on, the screen counts as on when any display is in a state other than
        // STATE_OFF; older releases ask PowerManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                }
            }
        }
        else {
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            screenOn = pm.isScreenOn();
        }

        return screenOn;
    }

    private boolean isApplicationInForeground() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager
                    .getRunningAppProcesses();
            // On LOLLIPOP and later, the app's own process is found by package name and counts as
            // foreground only with IMPORTANCE_FOREGROUND. If no process matches, the result is
            // false.
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.processName.equals(getApplication().getPackageName())) {
                    Log.i(LOG_TAG, "isApplicationRunning " + processInfo.importance);
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String process : processInfo.pkgList) {
                                return true;

                        }
                    }
                }
            }
            return false;
        } else {
            ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            // Before LOLLIPOP, the single most recent task is read, and the app counts as
            // foreground when that task's top activity belongs to this package.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
            ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
            return componentInfo.getPackageName().equals(getApplication().getPackageName());
        }
    }
}
