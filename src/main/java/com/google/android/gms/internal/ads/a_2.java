package com.google.android.gms.internal.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Notification channels of LocationService and the foreground-service start used by the home
 * screens.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * The channel of the ongoing tracking notification.
     */
    public static NotificationChannel d() {
        return new NotificationChannel("com.softexpoit.findmyphone.business", "Location tracking",
                NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The tracking notification stays private on the lock screen.
     */
    public static void s(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    /**
     * The channel of the zone enter and leave alerts.
     */
    public static NotificationChannel C() {
        return new NotificationChannel("channel_name", "Zone alerts", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void v(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    public static void w(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
