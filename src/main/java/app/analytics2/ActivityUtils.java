/*
 * Helpers shared by the app's screens: replacing a list's contents under its own lock, starting
 * another activity with no transition animation (optionally finishing the current one), opening a
 * link taken from remote config and logging the click, destroying native ads, and clipping a view
 * to a rounded outline. The two activity starters and replaceListSynchronized fall back to the
 * do-nothing singletons IntentConfigBlock, IntentConfigNoFinishBlock and ListClearBlock when bit 2
 * of their mask argument is set.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.startup.AppContainer;

import kotlin.ResultKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ActivityUtils {
    /**
     * Clears target and copies in list while holding the lock on target, then runs block on the
     * updated list before the lock is released, so other code synchronizing on the same list never
     * sees it half-filled.
     */
    public static void replaceListSynchronized$default(
            ArrayList target, List list, Function1 block, int i) {
        // Bit 2 of the mask means no block was supplied; the passed block is then ignored, even if
        // it is null.
        if ((i & 2) != 0) {
            block = ListClearBlock.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        synchronized (target) {
            target.clear();
            target.addAll(list);
            block.invoke(target);
        }
    }

    public static void startActivityAndFinish$default(
            Activity activity,
            Class<?> cls,
            Function1 blockFunction,
            int i) {
        // With bit 2 set the supplied block is skipped and the no-op IntentConfigBlock configures
        // the intent; otherwise the given block must be non-null.
        if ((i & 2) != 0) {
            IntentConfigBlock blockFunction2 = IntentConfigBlock.INSTANCE;
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intent intent = new Intent(activity, cls);
            blockFunction2.invoke(intent);
            activity.startActivity(intent);
            // Zero for both animations removes the transition, and finish() then drops the current
            // activity from the back stack.
            activity.overridePendingTransition(0, 0);
            activity.finish();
            return;
        }

        Function1 blockFunction3 = blockFunction;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(blockFunction3, "block");
        Intent intent2 = new Intent(activity, cls);
        blockFunction3.invoke(intent2);
        activity.startActivity(intent2);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    public static void startActivityNoFinish$default(
            Activity activity,
            Class<?> _Class_,
            Function1 blockFunction,
            int forWhat) {
        // Same flow as startActivityAndFinish, except the current activity stays alive underneath
        // the new one.
        if ((forWhat & 2) != 0) {
            IntentConfigNoFinishBlock block = IntentConfigNoFinishBlock.INSTANCE;
            Intrinsics.checkNotNullParameter(activity, "<this>");

            Intent intent = new Intent(activity, _Class_);
            block.invoke(intent);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            return;
        }

        Function1 block = blockFunction;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");

        Intent intent = new Intent(activity, _Class_);
        block.invoke(intent);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static final void openSafeLink(Activity activity, int i) {
        Object createFailure;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            String safe;
            try {
                // The safe_ht_ml config must be a JSON object with a safe_hopp string; an empty
                // config, invalid JSON or a missing key all fall back to an empty string.
                String config = AppContainer.remoteConfig().getString("safe_ht_ml");
                if (config.length() > 0) {
                    safe = new JSONObject(config).getString("safe_hopp");
                } else {
                    safe = "";
                }
            } catch (Throwable th) {
                safe = "";
            }
            if (!StringsKt.startsWith(safe, "http", false)) {
                safe = "https://" + safe;
            }
            intent.setData(Uri.parse(safe));
            intent.setFlags(268435456);
            activity.startActivity(intent);
            // Logged only after startActivity returns, with the index appended, so i = 3 logs
            // "sae_hoop_click3".
            AnalyticsLogger.logEvent("sae_hoop_click" + i);
            createFailure = Unit.INSTANCE;
        } catch (Throwable th) {
            // Any failure, such as no app able to open the link, is captured here and rethrown
            // unchanged by throwOnFailure, so the caller sees the original exception and no event
            // is logged.
            createFailure = ResultKt.createFailure(th);
        }
        ResultKt.throwOnFailure(createFailure);
    }

    /**
     * Only NativeAd instances are destroyed; null and every other type are ignored.
     */
    public static final void closeIfCloseable(Object obj) {
        if (obj instanceof NativeAd) {
            ((NativeAd) obj).destroy();
        }
    }

    public static final void setRoundedOutline(final View view, final int dp) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Clipping is turned on so drawing is cut to the rounded shape the provider below
        // supplies.
        view.setClipToOutline(true);
        view.setOutlineProvider(
                new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view2, Outline outline) {
                        // Size is read from the captured view on each outline request, so the
                        // rounded rectangle follows later resizes; the radius is dp converted by
                        // TypedValue.applyDimension with the view's display metrics.
                        int width = view.getWidth();
                        int height = view.getHeight();
                        Context context2 = view.getContext();
                        outline.setRoundRect(
                                0,
                                0,
                                width,
                                height,
                                TypedValue.applyDimension(
                                        1,
                                        1.0F * dp,
                                        context2.getResources().getDisplayMetrics()));
                    }
                });
    }
}
