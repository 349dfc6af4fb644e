/*
 * Memberless type that onEmptyEvent of SectionPayloadConsumer takes as its source argument.
 */
package core;

public interface SourceInfo {
}
