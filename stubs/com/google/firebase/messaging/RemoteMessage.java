// Stand-in for Firebase Messaging's RemoteMessage (its served AARs need Google Play services): a plain
// holder that the push service's caller builds.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
  private final String messageId;
  private final String collapseKey;
  private final Map<String, String> data;
  private final Notification notification;

  /**
   * Built directly from its parts here; Firebase's RemoteMessage is made from a Bundle or through
   * RemoteMessage.Builder.
   */
  public RemoteMessage(String messageId, String collapseKey, Map<String, String> data, Notification notification) {
    this.messageId = messageId;
    this.collapseKey = collapseKey;
    this.data = data;
    this.notification = notification;
  }

  public String getMessageId() {
    return messageId;
  }

  public String getCollapseKey() {
    return collapseKey;
  }

  /**
   * Returns null here if null was given; Firebase's getData returns a map.
   */
  public Map<String, String> getData() {
    return data;
  }

  public Notification getNotification() {
    return notification;
  }

  public static class Notification {
    private final String title;
    private final String body;
    private final String clickAction;
    private final String color;
    private final String icon;
    private final String tag;
    private final String sound;

    public Notification(String title, String body, String clickAction, String color, String icon, String tag, String sound) {
      this.title = title;
      this.body = body;
      this.clickAction = clickAction;
      this.color = color;
      this.icon = icon;
      this.tag = tag;
      this.sound = sound;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }

    public String getClickAction() {
      return clickAction;
    }

    public String getColor() {
      return color;
    }

    public String getIcon() {
      return icon;
    }

    public String getTag() {
      return tag;
    }

    public String getSound() {
      return sound;
    }
  }
}
