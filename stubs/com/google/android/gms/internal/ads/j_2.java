// Stand-in for Google Mobile Ads' copy of a transport stream program map table reader: it only counts the
// program's first map table (table id 2) as read.
package com.google.android.gms.internal.ads;

import core.ByteReader;
import core.PeriodInfo;
import core.SectionPayloadConsumer;
import core.SourceInfo;
import core.TransportStreamReader;

import media.ChunkInfo;

public final class j_2 implements SectionPayloadConsumer {
    private final TransportStreamReader reader;
    public final int pid;
    private boolean read;

    public j_2(TransportStreamReader reader, int pid) {
        this.reader = reader;
        this.pid = pid;
    }

    @Override
    public void parse(ByteReader section) {
        if (!read && section.readUnsignedByte() == 2) {
            read = true;
            reader.pendingProgramTables--;
        }
    }

    @Override
    public void onEmptyEvent(SourceInfo source, PeriodInfo period, ChunkInfo chunk) {
    }
}
