/*
 * createInfo returns a new InfoSource with no members on each call.
 */
package core;

public final class DefaultInfoSourceFactory implements InfoSourceFactory {
    @Override
    public InfoSource createInfo() {
        return new InfoSource() {
        };
    }
}
