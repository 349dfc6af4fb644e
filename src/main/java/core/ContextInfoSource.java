package core;

import android.content.Context;

/** An info source bound to an application context. */
public final class ContextInfoSource implements InfoSource {
    public final Context context;
    public final InfoSource base;

    public ContextInfoSource(Context context, InfoSource base) {
        this.context = context;
        this.base = base;
    }
}
