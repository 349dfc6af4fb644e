/*
 * Supplies the lazy VpnPrefs.timeSeed value as a boxed Long in 0..99, taken from the millisecond
 * clock; for example a reading of 987654 gives 54.
 */
package app.analytics2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the current time in milliseconds modulo 100.
 */
public final class TimeSeedSupplier extends Lambda implements Function0 {
    public static final TimeSeedSupplier INSTANCE = new TimeSeedSupplier();

    public TimeSeedSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis() % ((long) 100);
    }
}
