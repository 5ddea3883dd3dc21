/*
 * Keeps reusable paints, a path and gradient buffers for drawing a soft black shadow; it draws
 * nothing itself and only prepares state for other code to read and change. The constructor builds
 * the paints in a fixed order, so startPaint takes the default start color.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorTools;

public final class ShadowRenderer {

    public static final int[] colors3 = new int[3];
    public static final float[] positions3 = {0.0f, 0.5f, 1.0f};
    public static final int[] colors4 = new int[4];
    /**
     * The repeated 0.0 stop makes the first two entries of colors4 meet at the same point, which
     * gives a hard edge before the fade over the last two.
     */
    public static final float[] positions4 = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint clearPaint;
    public final Paint fillPaint;
    public final Paint startPaint;
    /**
     * These hold full color values, not bare alpha numbers. startPaint copies startAlpha only
     * once, in the constructor, so later changes to this field do not reach it.
     */
    public int startAlpha = ColorTools.withAlpha(Color.BLACK, 68);
    public int midAlpha = ColorTools.withAlpha(Color.BLACK, 20);
    public int endAlpha = ColorTools.withAlpha(Color.BLACK, 0);
    public final Path path = new Path();
    public final Paint fillPaintCopy;

    public ShadowRenderer() {
        Paint paint = new Paint();
        startPaint = paint;
        paint.setColor(startAlpha);
        Paint paint2 = new Paint();
        clearPaint = paint2;
        paint2.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // The copy is made after the FILL style is set, so it starts with both the dither flag and
        // FILL. It is a separate Paint, so later changes to either one do not affect the other.
        fillPaintCopy = new Paint(fillPaint);
    }

}
