package core;

import java.util.Arrays;

/**
 * Rebuilds PSI sections (3-byte header, body, CRC-32 when the syntax bit is set) from transport
 * stream payloads and hands each complete, intact section to the consumer without its CRC.
 */
public final class SectionAssembler {
    private final SectionPayloadConsumer consumer;
    private byte[] section = new byte[32];
    private int length;
    private int read;
    private boolean syntax;
    private boolean waiting = true;

    public SectionAssembler(SectionPayloadConsumer consumer) {
        this.consumer = consumer;
    }

    public void consume(ByteReader payload, boolean unitStart) {
        int start = unitStart ? payload.readUnsignedByte() + payload.position : -1;
        if (waiting) {
            if (!unitStart) {
                return;
            }
            waiting = false;
            payload.position = start;
            read = 0;
        }
        while (payload.bytesLeft() > 0) {
            if (read < 3) {
                // Table id 0xFF is stuffing: the rest of the payload carries no section.
                if (read == 0 && (payload.data[payload.position] & 0xFF) == 0xFF) {
                    waiting = true;
                    return;
                }
                copy(payload, Math.min(payload.bytesLeft(), 3 - read));
                if (read == 3) {
                    syntax = (section[1] & 0x80) != 0;
                    length = ((section[1] & 0x0F) << 8 | section[2] & 0xFF) + 3;
                    if (section.length < length) {
                        section = Arrays.copyOf(section, length);
                    }
                }
            } else {
                copy(payload, Math.min(payload.bytesLeft(), length - read));
                if (read == length) {
                    if (syntax && crc32(section, length) != 0) {
                        waiting = true;
                        return;
                    }
                    consumer.parse(new ByteReader(section, syntax ? length - 4 : length));
                    read = 0;
                }
            }
        }
    }

    private void copy(ByteReader payload, int count) {
        System.arraycopy(payload.data, payload.position, section, read, count);
        payload.position += count;
        read += count;
    }

    /** MPEG-2 CRC-32: zero over a whole section that ends with its correct CRC. */
    static int crc32(byte[] bytes, int count) {
        int crc = -1;
        for (int i = 0; i < count; i++) {
            crc ^= (bytes[i] & 0xFF) << 24;
            for (int k = 0; k < 8; k++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }
}
