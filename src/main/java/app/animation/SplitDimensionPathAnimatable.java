/*
 * Joins two path-keyframe providers, one per axis, into a single Animatable. createAnimation
 * builds the PathKeyframeAnimation of each provider and wraps both in a
 * SplitDimensionPathKeyframeAnimation. The pair counts as static only when both sides are static.
 * It has no keyframe list of its own, so getKeyframes always throws UnsupportedOperationException.
 */
package app.animation;

import anim.KeyframeAnimation;
import anim.PathKeyframeAnimation;
import anim.SplitDimensionPathKeyframeAnimation;

import java.util.List;

public final class SplitDimensionPathAnimatable implements Animatable {
    public final ListValueProvider xAnimatable;
    public final ListValueProvider yAnimatable;

    public SplitDimensionPathAnimatable(ListValueProvider animatableFloatValue, ListValueProvider animatableFloatValue2) {
        this.xAnimatable = animatableFloatValue;
        this.yAnimatable = animatableFloatValue2;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        return new SplitDimensionPathKeyframeAnimation((PathKeyframeAnimation) this.xAnimatable.createAnimation(), (PathKeyframeAnimation) this.yAnimatable.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xAnimatable.isStatic() && this.yAnimatable.isStatic();
    }
}
