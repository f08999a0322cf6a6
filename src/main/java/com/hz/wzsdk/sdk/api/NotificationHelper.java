/*
 * Builds one ongoing notification with a custom layout and posts it under a fixed id.
 * buildNotification fills the shared static fields (remote views, manager, notification) and
 * registers the channel on Android O and later. postNotification only reads those fields, so it
 * must follow a buildNotification call that did not return early. When the SDK state check reports
 * disabled, nothing is built and the fields keep their earlier values.
 */
package com.hz.wzsdk.sdk.api;

import apicompat.NotificationChannelFactory;
import apicompat.NotificationSetup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import logging.LauncherQuery;
import logging.SdkStateChecker;

import com.hz.wzsdk.sdk.R;

/**
 * 发送通知栏信息
 */
public class NotificationHelper {
    public static Notification notification;
    //android oreo版本需要设置渠道id
    public static NotificationManager notificationManager;
    public static String channelId = "xjn";  // 渠道id

    public static RemoteViews remoteViews;

    public NotificationHelper() {
    }


    /**
     * Channels exist only from Android O, so older versions return here; the channel id also
     * serves as its name and description.
     */
    public static void createChannel(@NonNull NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationSetup.prepare();
        // Creating a channel whose id already exists does not reset the user's settings for it.
        NotificationChannel channel = NotificationChannelFactory.create(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelId);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setSound(null, null);
        channel.setBypassDnd(true);
        notificationManager.createNotificationChannel(channel);
    }

    public static void buildNotification(Context context) {
        if (SdkStateChecker.isDisabled()) {
            return;
        }
        // This single RemoteViews is reused below as the normal, expanded and heads-up content.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(notificationManager);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(com.hz.wzsdk.implarchitecture.R.mipmap.ic_launcher).setVibrate(null).setOngoing(true).setAutoCancel(false).setSound(null);

        String main_action = LauncherQuery.getAppPackage(context);
        Intent intent = new Intent();

        // Tapping opens an activity matching the app package plus ".main_action", limited to that
        // package so no other app can receive it.
        intent.setAction(main_action +".main_action");
        intent.setPackage(LauncherQuery.getAppPackage(context));
        // With FLAG_UPDATE_CURRENT, an existing pending intent under request code 20009 gets this
        // intent's extras instead of a new one being made.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 20009, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);
        builder.setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(NotificationCompat.DEFAULT_ALL).setContent(remoteViews).setCustomBigContentView(remoteViews);
        builder.setCustomHeadsUpContentView(remoteViews);
        notification = builder.build();
    }

    /**
     * Needs a prior full buildNotification, or notificationManager is still null; posting again
     * under id 2000102 replaces the shown notification.
     */
    public static void postNotification() {
        //2000102
        notificationManager.notify(2000102, notification);
    }
}
