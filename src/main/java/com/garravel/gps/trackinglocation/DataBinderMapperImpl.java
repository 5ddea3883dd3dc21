/*
 * Supplies the data-binding mapper chain: a() returns a one-element list holding the base-adapters
 * library's mapper, and the static block fills a sparse array when the class loads.
 */
package com.garravel.gps.trackinglocation;

import android.util.SparseIntArray;

import androidx.databinding.a_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    static {
        new SparseIntArray(1).put(2131492993, 1);
    }

    @Override
    public final List a() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
