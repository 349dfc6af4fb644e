/*
 * Holds one adapter object of any type, fixed at construction.
 */
package core;

public final class AdapterWrapper {
    public final Object adapter;

    public AdapterWrapper(Object adapter) {
        this.adapter = adapter;
    }
}
