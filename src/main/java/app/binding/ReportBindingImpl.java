/*
 * Concrete binding for R.layout.activity_report: it gathers twelve view slots, stores eleven in
 * ReportBinding fields and, on the first binding pass, passes reportFrame to
 * ActivityUtils.setRoundedOutline with 6. Slots 0 and 1 come from binding tags (the root and
 * reportFrame), and slots 2 to 11 come from sViewsWithIds. The constructor marks the binding dirty
 * and calls requestRebind; executeBindings clears the flag under synchronized(this) before acting
 * on its copy.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;
import app.analytics2.ActivityUtils;

public class ReportBindingImpl extends ReportBinding {

    /**
     * Slot numbers do not follow id order here; for example, country_icon takes 11 and report_bg
     * takes 2. Every slot must stay below the 12 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.state_icon, 4);
        sViewsWithIds.put(R.id.state_text, 5);
        sViewsWithIds.put(R.id.bottom, 6);
        sViewsWithIds.put(R.id.view_gon, 7);
        sViewsWithIds.put(R.id.country, 8);
        sViewsWithIds.put(R.id.country_icon, 11);
        sViewsWithIds.put(R.id.country_name, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.report_bg, 2);
    }
    public long mDirtyFlags = -1L;

    public ReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.reportFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flag inside the lock means that an invalidateAll arriving while
        // the outline is applied sets 1 again and earns another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ActivityUtils.setRoundedOutline(this.reportFrame, 6);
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
