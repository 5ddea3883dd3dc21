/*
 * Groups the animatable properties used for text: a document source, color, stroke color and
 * width, line height, tracking, baseline shift, font size and font family, each held as a keyframe
 * provider or Animatable. The no-argument constructor leaves every property null. As a
 * ContentModel it yields no drawable content, because toContent returns null.
 */
package app.animation;

import drawing.BaseLayer;
import drawing.LottieDrawable;

import paint.DrawableContent;

import content.ContentModel;

import zone.ZoneSourceHolder;

import render.DrawingContext;

public final class AnimatableTextProperties implements ContentModel {
    public final Animatable color;
    public final ZoneSourceHolder document;
    public final KeyframeListProvider strokeColor;
    public final ListValueProvider tracking;
    public final KeyframeListProvider lineHeight;
    public final ListValueProvider baselineShift;
    public final ListValueProvider strokeWidth;
    public final ListValueProvider fontSize;
    public final ListValueProvider fontFamily;
    /**
     * Public mutable flag, false at construction; nothing in this class reads or changes it
     * afterwards.
     */
    public boolean dirty = false;

    public AnimatableTextProperties() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Each argument goes into the same-named field.
     */
    public AnimatableTextProperties(ZoneSourceHolder document, Animatable color, KeyframeListProvider strokeColor, ListValueProvider strokeWidth, KeyframeListProvider lineHeight, ListValueProvider tracking, ListValueProvider baselineShift, ListValueProvider fontSize, ListValueProvider fontFamily) {
        this.document = document;
        this.color = color;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.lineHeight = lineHeight;
        this.tracking = tracking;
        this.baselineShift = baselineShift;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
    }

    /**
     * Every caller receives null here, whatever drawable, layer and context it passes, so callers
     * must cope with missing content.
     */
    @Override
    public final DrawableContent toContent(LottieDrawable drawable, BaseLayer layer, DrawingContext style) {
        return null;
    }
}
