package app.light.background;

import app.analytics2.ActivityUtils;
import com.elrolix.light.ui.HomeActivity;
import com.elrolix.light.ui.StartActivity;

public final class StartNavigationAction extends pa.j_2 implements oa.a_2 {

    public final StartActivity activity;

    public StartNavigationAction(StartActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object b() {
        // This only opens HomeActivity; StartActivity is not finished here.
        ActivityUtils.openActivity(activity, HomeActivity.class, null, 2);
        return ca.m_2.a;
    }
}
