/*
 * Memberless type that onEmptyEvent of SectionPayloadConsumer takes as its chunk argument.
 */
package media;

public interface ChunkInfo {
}
