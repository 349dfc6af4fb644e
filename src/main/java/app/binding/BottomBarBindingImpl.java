/*
 * Concrete binding for the bottom bar layout: it places the inflated views into the
 * BottomBarBinding fields and, on the first binding pass, passes each of the three tabs to
 * ActivityUtils.setRoundedOutline with 6. The public constructor gathers views through mapBindings
 * into a 7-slot array. The private one casts and stores them, clears the layout tags, registers
 * itself on the root and schedules a rebind. mDirtyFlags, guarded by synchronized(this), tells
 * executeBindings whether that pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;
import app.analytics2.ActivityUtils;

public class BottomBarBindingImpl extends BottomBarBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.home, 5);
        sViewsWithIds.put(R.id.country, 6);
    }
    public long mDirtyFlags = -1L;

    public BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots in all: 0 to 3 come from binding tags (the root and the three tabs), and 4
        // to 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.tab1.setTag(null);
        this.tab2.setTag(null);
        this.tab3.setTag(null);
        // Storing the binding under R.id.dataBinding lets the library find this instance again
        // from the root view.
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
            ActivityUtils.setRoundedOutline(this.tab1, 6);
            ActivityUtils.setRoundedOutline(this.tab2, 6);
            ActivityUtils.setRoundedOutline(this.tab3, 6);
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
