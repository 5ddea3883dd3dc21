/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent into four final
 * public fields, so later code reads plain values instead of the platform object. The constructor
 * rejects a null event and reads each value through the shared a_2 instance. toString renders all
 * four fields on one line.
 */
package androidx.activity;

import android.window.BackEvent;

import intrinsics.Intrinsics;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        a_2 backEventHelper = a_2.a;
        float touchX2 = backEventHelper.d(backEvent);
        float touchY2 = backEventHelper.e(backEvent);
        float progress2 = backEventHelper.b(backEvent);
        int swipeEdge2 = backEventHelper.c(backEvent);
        this.touchX = touchX2;
        this.touchY = touchY2;
        this.progress = progress2;
        this.swipeEdge = swipeEdge2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        sb.append(this.swipeEdge);
        sb.append("}");
        return sb.toString();
    }
}
