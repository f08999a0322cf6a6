/*
 * Builds a NotificationChannel from an id, name and importance; that constructor exists only from
 * API level 26.
 */
package apicompat;

import android.app.NotificationChannel;

/**
 * 通知渠道（API 26 起）的创建。
 */
public final class NotificationChannelFactory {

    private NotificationChannelFactory() {
    }

    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
