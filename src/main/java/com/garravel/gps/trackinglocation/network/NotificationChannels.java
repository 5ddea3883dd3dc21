/*
 * Builds the two channels LocationService posts to. A new NotificationChannel takes effect only
 * once the caller registers it with NotificationManager, and it needs Android 8.0 or later.
 */
package com.garravel.gps.trackinglocation.network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channels of LocationService.
 */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    /**
     * The channel of the ongoing tracking notification.
     */
    public static NotificationChannel trackingChannel() {
        // IMPORTANCE_LOW shows the ongoing notice without sound.
        return new NotificationChannel("com.softexpoit.findmyphone.business", "Location tracking",
                NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The tracking notification stays private on the lock screen.
     */
    public static void makePrivateOnLockScreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    /**
     * The channel of the zone enter and leave alerts.
     */
    public static NotificationChannel zoneAlertChannel() {
        // IMPORTANCE_HIGH lets each alert sound and pop up over the screen.
        return new NotificationChannel("channel_name", "Zone alerts", NotificationManager.IMPORTANCE_HIGH);
    }
}
