package app.maps;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import android.content.BroadcastReceiver;

public abstract class CompatUtils {
    // Only checks the type; throws ClassCastException for anything but an Instant
    public static void castToInstant(Object obj) {
        Instant instant = (Instant) obj;
    }

    // Only checks the type; throws ClassCastException for anything but a LocalTime
    public static void castToLocalTime(Object obj) {
        LocalTime time = (LocalTime) obj;
    }

    // Only checks the type; throws ClassCastException for anything but a ZonedDateTime
    public static void castToZonedDateTime(Object obj) {
        ZonedDateTime time = (ZonedDateTime) obj;
    }

    /**
     * Formats 24-hour time with no separator, so 9:05 pm becomes "2105".
     */
    public static DateTimeFormatter createTimeFormatter() {
        return DateTimeFormatter.ofPattern("HHmm");
    }

    /**
     * The int is passed through as the registration flags of Context.registerReceiver.
     */
    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    /**
     * Only broadcasters holding the Play Billing library permission can reach the receiver. A null
     * handler means onReceive runs on the main thread.
     */
    public static void registerReceiverWithPermission(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    /**
     * The started service has to call startForeground shortly afterwards, or the system treats it
     * as an error.
     */
    public static void startForegroundService(AddFriendActivity addFriendActivity, Intent intent) {
        addFriendActivity.startForegroundService(intent);
    }
}
