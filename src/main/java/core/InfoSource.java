/*
 * A memberless type that InfoSourceFactory creates and ContextInfoSource implements.
 */
package core;

public interface InfoSource {
}
