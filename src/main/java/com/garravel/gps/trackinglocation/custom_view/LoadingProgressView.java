/*
 * A plain ProgressBar subclass that only adds a slot for a completion action; the three
 * constructors pass straight to ProgressBar.
 */
package com.garravel.gps.trackinglocation.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Loading bar of the splash screens. onProgress holds what runs once the loading is done.
 */
public class LoadingProgressView extends ProgressBar {
    /**
     * Nothing in this class calls it. The code that owns the bar sets it and runs it, and it may
     * be null.
     */
    public Function0<Unit> onProgress;

    public LoadingProgressView(Context context) {
        super(context);
    }

    public LoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
