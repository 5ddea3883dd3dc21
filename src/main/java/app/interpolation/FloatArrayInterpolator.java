/*
 * Maps an input fraction onto evenly spaced samples: values[0] sits at 0, the last sample at 1,
 * and step is the spacing between neighbouring samples.
 */
package app.interpolation;

import android.view.animation.Interpolator;

import format.LogMessageFormatter;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] floatArray) {
        this.values = floatArray;
        this.step = 1.0f / (floatArray.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        // Inputs at or beyond either end return exactly 1 or 0, not the last or first sample.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] array = this.values;
        // Example: five samples give a step of 0.25; input 0.6 gives segmentIndex 2 and a fraction
        // of (0.6 - 0.5) / 0.25 = 0.4, and then values[2] and values[3] go to lerp. The min keeps
        // segmentIndex + 1 inside the array.
        int segmentIndex = Math.min((int) (input * (array.length - 1)), array.length - 2);
        float fraction = (input - segmentIndex * this.step) / this.step;
        float start = array[segmentIndex];
        float end = array[segmentIndex + 1];
        return LogMessageFormatter.lerp(end, start, fraction, start);
    }
}
