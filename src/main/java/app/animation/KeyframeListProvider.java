/*
 * Keyframe provider that picks its animation and interpolator classes from an integer type. The
 * list constructor also aligns paired keyframe data: when the two KeyframeValues of a KeyframePair
 * hold arrays of different length, both are rebuilt on the merged, sorted, duplicate-free set of
 * times. createAnimation maps type 0 to point, 1 to scalar mode 0, 2 to shape, 3 and 4 to scalar
 * modes 1 and 2, 5 to color and anything else to text; createInterpolator uses its own mapping of
 * the same field.
 */
package app.animation;

import keyframe.BaseKeyframeProvider;

import anim.ColorKeyframeAnimation;
import anim.KeyframeAnimation;
import anim.PointKeyframeAnimation;
import anim.ScalarKeyframeAnimation;
import anim.ShapeKeyframeAnimation;
import anim.TextKeyframeAnimation;

import content.KeyframeValues;

import pairs.KeyframePair;

import interpolators.ColorInterpolator;
import interpolators.PointInterpolator;
import interpolators.ScalarInterpolator;
import interpolators.ValueInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyframeListProvider extends BaseKeyframeProvider {
    public final int type;

    public KeyframeListProvider(int type) {
        super(3);
        this.type = type;
    }

    /**
     * Always type 1, so this list becomes a ScalarKeyframeAnimation in mode 0 and a
     * ScalarInterpolator. Entries are replaced in the caller's list itself, and each element must
     * be a KeyframePair of KeyframeValues or the cast throws.
     */
    public KeyframeListProvider(ArrayList value) {
        super(value, 2);
        this.type = 1;
        for (int index = 0; index < value.size(); index++) {
            KeyframePair it = (KeyframePair) value.get(index);
            KeyframeValues t = (KeyframeValues) it.first;
            KeyframeValues other = (KeyframeValues) it.second;
            // Pairs with a missing side, or with arrays of equal length, are left untouched even
            // if their times differ.
            if (t != null && other != null && t.values.length != other.values.length) {
                // Merge both key time arrays into one sorted array without duplicates
                float[] pool = new float[t.values.length + other.values.length];
                System.arraycopy(t.values, 0, pool, 0, t.values.length);
                System.arraycopy(other.values, 0, pool, t.values.length, other.values.length);
                Arrays.sort(pool);
                // Example: times {0, 0.5, 1} and {0, 1} give a sorted pool of {0, 0, 0.5, 1, 1};
                // the scan keeps 0, 0.5 and 1, so newLength ends at 3.
                int newLength = 0;
                // NaN compares unequal to every float, so the first sorted time is always kept.
                float previous = Float.NaN;
                int i = 0;
                while (i < pool.length) {
                    if (pool[i] != previous) {
                        pool[newLength] = pool[i];
                        newLength = newLength + 1;
                        previous = pool[i];
                    }
                    i = i + 1;
                }
                float[] keyTimes = Arrays.copyOfRange(pool, 0, newLength);
                KeyframeValues t2 = t.withKeyTimes(keyTimes);
                KeyframeValues other2 = other.withKeyTimes(keyTimes);
                value.set(index, new KeyframePair(t2, other2));
            }
        }
    }

    @Override
    public KeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                return new PointKeyframeAnimation((List) this.value);
            case 1:
                return new ScalarKeyframeAnimation((List) this.value, 0);
            case 2:
                return new ShapeKeyframeAnimation((List) this.value);
            case 3:
                return new ScalarKeyframeAnimation((List) this.value, 1);
            case 4:
                return new ScalarKeyframeAnimation((List) this.value, 2);
            case 5:
                return new ColorKeyframeAnimation((List) this.value);
            default:
                return new TextKeyframeAnimation((List) this.value);
        }
    }

    public ValueInterpolator createInterpolator() {
        switch (this.type) {
            case 0:
                return new ColorInterpolator(this);
            case 1:
                return new ScalarInterpolator(this);
            default:
                return new PointInterpolator(this);
        }
    }

    public KeyframeListProvider(List value, int type2) {
        super(value, 2);
        this.type = type2;
    }
}
