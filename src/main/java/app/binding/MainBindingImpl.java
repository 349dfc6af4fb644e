/*
 * Concrete binding for R.layout.activity_home: it collects seventeen view slots, stores fifteen of
 * them in MainBinding fields and, on the first binding pass, applies
 * ActivityUtils.setRoundedOutline to roundedFrame with 6 and to title with 9. Slots 0 to 2 come
 * from binding tags (the root, title and roundedFrame, whose tags are cleared afterwards), and
 * slots 3 to 16 come from sViewsWithIds. mDirtyFlags is set in the constructor and invalidateAll
 * and cleared in executeBindings under synchronized(this); it controls whether that pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;
import app.analytics2.ActivityUtils;

public class MainBindingImpl extends MainBinding {

    /**
     * Each entry maps a view id to its slot. Slot numbers must stay below the 17 passed to
     * mapBindings and must not reuse 0 to 2, which belong to tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.view_gon, 5);
        sViewsWithIds.put(R.id.country_icon, 6);
        sViewsWithIds.put(R.id.net_state, 7);
        sViewsWithIds.put(R.id.anim_view, 8);
        sViewsWithIds.put(R.id.net_switch, 9);
        sViewsWithIds.put(R.id.open_loading, 10);
        sViewsWithIds.put(R.id.close_loading, 11);
        sViewsWithIds.put(R.id.bottom, 12);
        sViewsWithIds.put(R.id.country, 13);
        sViewsWithIds.put(R.id.settings, 14);
        sViewsWithIds.put(R.id.guide, 15);
        sViewsWithIds.put(R.id.guide_anim, 16);
    }
    public long mDirtyFlags = -1L;

    public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (R.id.title) is cast to ImageView for the titleImage parameter, while the title
        // field takes slot 1, the tagged AppCompatTextView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.roundedFrame.setTag(null);
        this.title.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        // Bit 0x1 is the only flag this class sets: it is 1 after the constructor or invalidateAll
        // and 0 after a pass, so the outlines are applied once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            ActivityUtils.setRoundedOutline(this.roundedFrame, 6);
            ActivityUtils.setRoundedOutline(this.title, 9);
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
