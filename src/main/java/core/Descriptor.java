/*
 * A memberless interface that marks a type and declares nothing more.
 */
package core;

public interface Descriptor {
}
