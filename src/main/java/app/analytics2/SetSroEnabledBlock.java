/*
 * Zero-argument block that stores true into VpnPrefs.isSro; PROPERTIES[7] is the isSro reference,
 * so the index must stay in step with the VpnPrefs static initializer.
 */
package app.analytics2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Sets the "isSro" preference to true.
 */
public final class SetSroEnabledBlock extends Lambda implements Function0 {
    public static final SetSroEnabledBlock INSTANCE = new SetSroEnabledBlock();

    public SetSroEnabledBlock() {
        super(0);
    }

    @Override
    public Object invoke() {
        VpnPrefs.isSro.setValue(VpnPrefs.INSTANCE, VpnPrefs.PROPERTIES[7], Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
