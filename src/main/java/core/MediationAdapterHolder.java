/*
 * Holds one adapter object of any type, fixed at construction.
 */
package core;

public final class MediationAdapterHolder {
    public final Object adapter;

    public MediationAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
