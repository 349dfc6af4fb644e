package app.analytics2;

import ca.Unit;

import oa.Function0;

import pa.Lambda;

/**
 * Sets the "isSro" preference to true.
 */
public final class SetSroEnabledBlock extends Lambda implements Function0 {
    public static final SetSroEnabledBlock INSTANCE = new SetSroEnabledBlock();

    public SetSroEnabledBlock() {
        super(0);
    }

    @Override
    public Object b() {
        // PROPERTIES[7] must stay the isSro reference; the index is tied to the static order in
        // VpnPrefs.
        VpnPrefs.isSro.b(VpnPrefs.INSTANCE, VpnPrefs.PROPERTIES[7], Boolean.TRUE);
        return Unit.a;
    }
}
