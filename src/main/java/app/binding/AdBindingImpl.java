/*
 * Concrete binding for the native ad layout: it puts the inflated views into the AdBinding fields
 * and, on the first binding pass, passes the button and the image to
 * ActivityUtils.setRoundedOutline. The public constructor collects views with mapBindings, and the
 * private one casts and stores them, then marks the binding dirty and calls requestRebind so
 * executeBindings runs later. mDirtyFlags is shared under synchronized(this) by the constructor,
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;
import app.analytics2.ActivityUtils;

public class AdBindingImpl extends AdBinding {

    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 come from the layout's binding
     * tags instead, so no id may reuse those slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_view, 3);
        sViewsWithIds.put(R.id.headline_view, 4);
        sViewsWithIds.put(R.id.body_view, 5);
    }
    public long mDirtyFlags = -1L;

    public AdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private AdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // name takes slot 5 (body_view) and next takes slot 4 (headline_view), so swapping the ids
        // in the map swaps these two fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[3]
            );
        this.button.setTag(null);
        this.mainView.setTag(null);
        this.pic.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ActivityUtils.setRoundedOutline(this.button, 8);
            ActivityUtils.setRoundedOutline(this.pic, 6);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
