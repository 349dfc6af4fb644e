/*
 * A memberless request type that PingBuilder.build takes as its first argument.
 */
package core;

public interface RequestConfig {
}
