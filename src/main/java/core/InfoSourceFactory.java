/*
 * Creates an InfoSource; DefaultInfoSourceFactory returns an empty one.
 */
package core;

public interface InfoSourceFactory {
    InfoSource createInfo();
}
