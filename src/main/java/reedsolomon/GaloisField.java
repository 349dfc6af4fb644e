/*
 * multiply looks products up in the two tables; size must be a power of two, since the reduction
 * masks with size - 1.
 */
package reedsolomon;

/** GF(size) built from a primitive polynomial, with exp/log tables. */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        // Each step multiplies by x with a shift and reduces by XOR with primitive; e.g. size 16,
        // primitive 0x13: 1, 2, 4, 8, then 16 becomes 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        // Logs add modulo size - 1; with 0x13, 2·8 gives log 1 + 3 = 4, and expTable[4] = 3.
        return a == 0 || b == 0 ? 0 : expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
