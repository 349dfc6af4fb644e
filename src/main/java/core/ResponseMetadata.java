/*
 * A memberless type for response metadata, declaring nothing at all.
 */
package core;

public interface ResponseMetadata {
}
