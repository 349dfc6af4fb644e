/*
 * Takes section bytes through parse, and source, period and chunk details through onEmptyEvent.
 */
package core;

import media.ChunkInfo;

public interface SectionPayloadConsumer {
    void onEmptyEvent(SourceInfo source, PeriodInfo period, ChunkInfo chunk);

    void parse(ByteReader section);
}
