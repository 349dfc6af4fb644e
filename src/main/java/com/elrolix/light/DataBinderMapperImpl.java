/*
 * Maps each layout resource id to a binding class for the data-binding runtime. The static table
 * layoutIds gives every known layout a case number from 1 to 8. getDataBinder looks up that
 * number, checks the root view's tag against the expected "layout/<name>_0" string and builds the
 * matching binding. getLayoutId walks the same table with LAYOUT_NAMES to turn a tag back into a
 * layout id. collectDependencies adds the library's base adapters mapper so its bindings are found
 * as well.
 */
package com.elrolix.light;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.AdBindingImpl;
import app.binding.BottomBarBindingImpl;
import app.binding.CountryItemBindingImpl;
import app.binding.HomeBindingImpl;
import app.binding.MainBindingImpl;
import app.binding.ProgressBindingImpl;
import app.binding.ReportBindingImpl;
import app.binding.WebBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id. SparseIntArray.get returns 0 for an absent key, and every
     * lookup below treats 0 as an unknown layout, which is why case numbers start at 1.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list holding only the base adapters mapper.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        // Each case number is also an index into LAYOUT_NAMES, offset by one, so this order and
        // that array must stay in step: case 6 is LAYOUT_NAMES[5], "activity_web".
        layoutIds.put(R.layout.activity_country, 1);
        layoutIds.put(R.layout.activity_home, 2);
        layoutIds.put(R.layout.activity_report, 3);
        layoutIds.put(R.layout.activity_settings, 4);
        layoutIds.put(R.layout.activity_start, 5);
        layoutIds.put(R.layout.activity_web, 6);
        layoutIds.put(R.layout.country_item, 7);
        layoutIds.put(R.layout.native_ad_admob, 8);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponentEntity, View view, int layout) {
        // A result of 0 means the layout is not in the table, and the method returns null without
        // reading the view.
        int localizedLayoutId = layoutIds.get(layout);
        if (localizedLayoutId > 0) {
            // For a known layout, a root view without a tag fails at once with a RuntimeException
            // instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the _0 tag of its own layout. Any other tag throws
            // IllegalArgumentException with the layout name and the tag received.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_country_0".equals(tag)) {
                        // The binding class for each layout is fixed by these cases:
                        // activity_country builds HomeBindingImpl, activity_home builds
                        // MainBindingImpl, activity_settings builds BottomBarBindingImpl and
                        // activity_start builds ProgressBindingImpl.
                        return new HomeBindingImpl(dataBindingComponentEntity, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_country is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_home_0".equals(tag)) {
                        return new MainBindingImpl(dataBindingComponentEntity, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_report_0".equals(tag)) {
                        return new ReportBindingImpl(dataBindingComponentEntity, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new BottomBarBindingImpl(dataBindingComponentEntity, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_start_0".equals(tag)) {
                        return new ProgressBindingImpl(dataBindingComponentEntity, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_web_0".equals(tag)) {
                        return new WebBindingImpl(dataBindingComponentEntity, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                case 7:
                    if ("layout/country_item_0".equals(tag)) {
                        return new CountryItemBindingImpl(dataBindingComponentEntity, view);
                    }
                    throw new IllegalArgumentException("The tag for country_item is invalid. Received: " + tag);
                case 8:
                    if ("layout/native_ad_admob_0".equals(tag)) {
                        return new AdBindingImpl(dataBindingComponentEntity, view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_admob is invalid. Received: " + tag);
                // Not reached with the current table, since all of its values are 1 to 8.
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponentEntity, View[] views, int layout) {
        // The array form never builds a binding. It returns null for null or empty input, an
        // unknown layout or a tagged first view, and it throws only when the first view of a known
        // layout has no tag.
        if (views == null || views.length == 0 || layoutIds.get(layout) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // "layout/<name>_0" back to the layout id, for DataBindingUtil.bind(view) on a tagged root.
        for (int i = 0; i < layoutIds.size(); i++) {
            // Rebuilds the expected tag from the case number. For value 6 the name is
            // LAYOUT_NAMES[5], giving "layout/activity_web_0", and a match returns the key, which
            // is the layout resource id.
            if (("layout/" + LAYOUT_NAMES[layoutIds.valueAt(i) - 1] + "_0").equals(tag)) {
                return layoutIds.keyAt(i);
            }
        }
        // No match, including a null tag, gives 0, the same value the table returns for an unknown
        // key.
        return 0;
    }

    /** Layout names in case order 1 to 8 of layoutIds. */
    static final String[] LAYOUT_NAMES = {"activity_country", "activity_home", "activity_report",
        "activity_settings", "activity_start", "activity_web", "country_item", "native_ad_admob"};

    /**
     * Any id other than 0 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No layout declares a variable, so BR holds only _all (0).
        return localId == 0 ? "_all" : null;
    }
}
