/*
 * Concrete binding for a country row: it stores the row's views and, on the first binding pass,
 * passes the root ConstraintLayout to ActivityUtils.setRoundedOutline with 34. Only the root is
 * tagged, so it sits in slot 0 and is kept in mboundView0, while flag, chosen and country come
 * from sViewsWithIds. The constructor marks the binding dirty and calls requestRebind, and
 * executeBindings clears the flag under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;
import app.analytics2.ActivityUtils;

public class CountryItemBindingImpl extends CountryItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag, 1);
        sViewsWithIds.put(R.id.chosen, 2);
        sViewsWithIds.put(R.id.country, 3);
    }
    public long mDirtyFlags = -1L;
    /**
     * Keeps the root view because the base class has no field for it, and executeBindings needs it
     * for the outline call.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CountryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CountryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Trace: the constructor leaves mDirtyFlags at 1, so the first pass sees 1 & 1 = 1 and
        // applies the outline. Later passes see 0 and skip it unless invalidateAll sets 1 again.
        if ((dirtyFlags & 0x1L) != 0) {
            ActivityUtils.setRoundedOutline(this.mboundView0, 34);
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
