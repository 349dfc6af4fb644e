/*
 * Checks the app's data binding classes and the mapper behind DataBindingUtil. Each binding
 * inflates with every view field set and its root tagged with the binding. The bottom bar defers
 * its outline work until its bindings are executed. DataBinderMapperImpl checks root tags and maps
 * tag names and BR ids.
 */
package com.elrolix.light;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /**
     * getBinding on the root returns the same object only if inflation tagged the root with this
     * binding.
     */
    private static void assertBound(ViewDataBinding b, Object... views) {
        // the root is tagged with its binding and every field holds a view
        assertSame(b, DataBindingUtil.getBinding(b.getRoot()));
        for (Object v : views) assertNotNull(v);
    }

    @Test
    public void eachLayoutInflatesToItsBinding() {
        MainBinding m = MainBinding.inflate(inflater);
        assertBound(m, m.roundedFrame, m.animView, m.bottom, m.closeLoading, m.country, m.countryIcon, m.guide,
            m.guideAnim, m.netState, m.netSwitch, m.openLoading, m.scrollView, m.settings, m.title, m.viewGon);
        // The guide starts hidden, yet it is still bound.
        assertEquals(View.GONE, m.guide.getVisibility());
        ReportBinding r = ReportBinding.inflate(inflater);
        assertBound(r, r.reportFrame, r.back, r.bottom, r.country, r.countryIcon, r.countryName, r.reportBg,
            r.stateIcon, r.stateText, r.time, r.viewGon);
        BottomBarBinding s = BottomBarBinding.inflate(inflater);
        assertBound(s, s.bottom, s.country, s.home, s.tab1, s.tab2, s.tab3);
        ProgressBinding p = ProgressBinding.inflate(inflater);
        assertBound(p, p.progress);
        assertEquals(100, p.progress.getMax());
        WebBinding w = WebBinding.inflate(inflater);
        assertBound(w, w.back, w.title, w.top, w.web);
        HomeBinding h = HomeBinding.inflate(inflater);
        assertBound(h, h.back, h.bottom, h.countries, h.home, h.settings);
        // Nothing here sets a layout manager, so the country list must get one from the layout
        // itself.
        assertNotNull(h.countries.getLayoutManager());
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // Item and ad layouts are inflated with a parent but not attached to it, so the root stays
        // detached, which the null-parent check confirms.
        CountryItemBinding c = CountryItemBinding.inflate(inflater, parent, false);
        assertBound(c, c.chosen, c.country, c.flag);
        AdBinding a = AdBinding.inflate(inflater, parent, false);
        assertBound(a, a.button, a.mainView, a.name, a.next, a.pic, a.videoView);
        // The ad binding's root is its mainView field, and its next field carries the id
        // headline_view.
        assertSame(a.mainView, a.getRoot());
        assertEquals(R.id.headline_view, a.next.getId());
        assertNull(a.getRoot().getParent());
    }

    @Test
    public void bindingsApplyOutlinesOnceAndRebindOnInvalidate() {
        BottomBarBinding s = BottomBarBinding.inflate(inflater);
        // A new binding has pending bindings until executePendingBindings runs them. That run sets
        // clipToOutline on tab1 and tab3, and invalidateAll marks the bindings pending again.
        assertTrue(s.hasPendingBindings());
        s.executePendingBindings();
        assertFalse(s.hasPendingBindings());
        assertTrue(s.tab1.getClipToOutline() && s.tab3.getClipToOutline());
        s.invalidateAll();
        assertTrue(s.hasPendingBindings());
        // setVariable returns false for id 1, which this binding does not take.
        assertFalse(s.setVariable(1, "x"));
    }

    @Test
    public void mapperChecksTagsAndNamesLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View untagged = new View(inflater.getContext());
        // A root without a layout tag is refused with a RuntimeException, and a tag naming another
        // layout with IllegalArgumentException, so no binding is built over the wrong view.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, untagged, R.layout.activity_home));
        untagged.setTag("layout/activity_web_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, untagged, R.layout.activity_home));
        // A layout id the mapper has no entry for, here a library layout, gives null rather than
        // an exception.
        assertNull(mapper.getDataBinder(null, untagged, R.layout.abc_action_bar_title_item));
        assertEquals(R.layout.native_ad_admob, mapper.getLayoutId("layout/native_ad_admob_0"));
        assertEquals(R.layout.activity_country, mapper.getLayoutId("layout/activity_country_0"));
        // getLayoutId maps a root tag such as layout/activity_country_0 to its layout id and
        // returns 0 for a tag it does not list; BR id 0 is named _all.
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
    }
}
