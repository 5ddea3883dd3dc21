/*
 * Concrete binding for the language row: it gathers the inflated views into an array, passes them
 * to the abstract parent, and keeps the title text in step with the model's language name. Shared
 * state is mDirtyFlags, where bit 0x1 marks a changed model and bit 0x2 marks a full invalidation.
 * setModel and invalidateAll set bits and request a rebind, and executeBindings later reads and
 * clears them under the same lock before writing to the views. Only tvTitle receives bound data;
 * the other views are exposed but never written here.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.ui.language.LanguageModel;

public class LayoutItemLanguageBindingImpl extends LayoutItemLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 are not listed, and the
        // constructor clears the tags on those two views instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_avatar, 2);
        sViewsWithIds.put(R.id.img_avatar, 3);
        sViewsWithIds.put(R.id.rb_language, 4);
    }

    public LayoutItemLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root RelativeLayout, 1 the title, and 2 to 4 come from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[3]
            , (RadioButton) bindings[4]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.relayLanguage.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings writes the title even before
        // any model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending model bit, which loses nothing because 0x2
                // alone already triggers every write in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 1 returns false, telling the caller the variable was not applied here.
        boolean variableSet = true;
        // 1 is the variable id of model
        if (1 == variableId) {
            setModel((LanguageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LanguageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending full invalidation while adding the model bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one synchronized block means a setModel arriving
            // during the view writes sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelLanguageName = null;
        LanguageModel model = mModel;

        // Mask 0x3 covers both bits: flags 0x1 after setModel or 0x2 after invalidateAll each lead
        // to a title write; with a null model the name stays null and the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.languageName
                    modelLanguageName = model.getLanguageName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, modelLanguageName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
