package rc;

import android.os.Bundle;

/**
 * Stand-in for Firebase (no Firebase project or server here): a push message (RemoteMessage). Its notification payload, read from the message's
 * "gcm.notification.*" keys, gives a title, b channel id, c image url, e click action, f body;
 * d() is null when the message has none.
 */
public class m0_2 {
    private final Bundle data;

    public m0_2(Bundle data) {
        this.data = data;
    }

    public Notification d() {
        return data.getString("gcm.notification.title") == null && data.getString("gcm.notification.body") == null
                ? null : new Notification(data);
    }

    public static class Notification {
        private final Bundle data;

        Notification(Bundle data) {
            this.data = data;
        }

        public String a() {
            return data.getString("gcm.notification.title");
        }

        public String b() {
            return data.getString("gcm.notification.android_channel_id");
        }

        public String c() {
            return data.getString("gcm.notification.image");
        }

        public String e() {
            return data.getString("gcm.notification.click_action");
        }

        public String f() {
            return data.getString("gcm.notification.body");
        }
    }
}
