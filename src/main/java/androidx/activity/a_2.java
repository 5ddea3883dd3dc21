/*
 * Wraps the BackEvent constructor and its four getters in instance methods on the single shared
 * instance in field a, which BackEventCompat uses to fill its fields. Each reader rejects a null
 * event before calling the getter, and method a builds an event from touchX, touchY, progress and
 * swipe edge, in that order.
 */
package androidx.activity;

import android.window.BackEvent;

import intrinsics.Intrinsics;

// Reads the values of a platform BackEvent.
public final class a_2 {
    public static final a_2 a = new a_2();

    public final BackEvent a(float f, float f2, float f3, int i) {
        return new BackEvent(f, f2, f3, i);
    }

    public final float b(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
