package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for Firebase (no Firebase project or server here): a push message. Its notification
 * payload is read from the message's "gcm.notification.*" keys; getNotification is null when the
 * message has none.
 */
public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        return data.getString("gcm.notification.title") == null && data.getString("gcm.notification.body") == null
                ? null : new Notification(data);
    }

    public static class Notification {
        private final Bundle data;

        Notification(Bundle data) {
            this.data = data;
        }

        public String getTitle() {
            return data.getString("gcm.notification.title");
        }

        public String getChannelId() {
            return data.getString("gcm.notification.android_channel_id");
        }

        public Uri getImageUrl() {
            String image = data.getString("gcm.notification.image");
            return image == null ? null : Uri.parse(image);
        }

        public String getClickAction() {
            return data.getString("gcm.notification.click_action");
        }

        public String getBody() {
            return data.getString("gcm.notification.body");
        }
    }
}
