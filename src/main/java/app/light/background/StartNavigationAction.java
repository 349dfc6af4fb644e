package app.light.background;

import app.analytics2.ActivityUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.elrolix.light.ui.HomeActivity;
import com.elrolix.light.ui.StartActivity;

public final class StartNavigationAction extends Lambda<Unit> implements Function0<Unit> {

    public final StartActivity activity;

    public StartNavigationAction(StartActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Opens HomeActivity and finishes StartActivity, so Back from Home does not land on the spent splash.
        ActivityUtils.startActivityAndFinish$default(activity, HomeActivity.class, null, 2);
        return Unit.INSTANCE;
    }
}
