/*
 * Keyframe provider whose animation is always a PathKeyframeAnimation over the stored value, which
 * must be a List when createAnimation runs or the cast fails.
 */
package app.animation;

import keyframe.BaseKeyframeProvider;

import anim.KeyframeAnimation;
import anim.PathKeyframeAnimation;

import java.util.List;

public final class ListValueProvider extends BaseKeyframeProvider {
    @Override
    public final KeyframeAnimation createAnimation() {
        return new PathKeyframeAnimation((List) this.value);
    }

    public ListValueProvider(Object value, int type) {
        super(value, type);
    }
}
