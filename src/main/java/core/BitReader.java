/*
 * A bit cursor over a byte array, filled and rewound by ByteReader.readInto.
 */
package core;

/** Reads bits most significant first from a byte array. */
public final class BitReader {
    public final byte[] data;
    private int position;

    public BitReader(byte[] data, int limit, int tag) {
        this.data = data;
    }

    public void setPosition(int bit) {
        position = bit;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, position++) {
            // Byte position>>3, bit 7-(position&7). With data[0]=0xA0, readBits(3) from position 0
            // gives binary 101, which is 5.
            value = value << 1 | (data[position >> 3] >> (7 - (position & 7))) & 1;
        }
        return value;
    }

    public void skipBits(int count) {
        position += count;
    }
}
