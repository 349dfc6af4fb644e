package core;

import java.util.HashMap;
import java.util.Map;

/** Transport stream demuxer state: a section reader per PID and the program tables still due. */
public final class TransportStreamReader {
    public final Map<Integer, SectionAssembler> payloadReaders = new HashMap<>();
    public int pendingProgramTables;
}
