/*
 * Arithmetic relies on the constructor's trimming: coefficients[0] is nonzero unless the
 * polynomial is zero, and isZero and getDegree depend on that. Addition is XOR, and products go
 * through the field's multiply.
 */
package reedsolomon;

import java.util.Arrays;

/** Polynomial over a GaloisField, highest degree first; leading zeros are dropped. */
public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        // Stops one short of the end, so an all-zero input keeps one 0 instead of becoming empty;
        // e.g. {0, 0, 5, 1} becomes {5, 1} and {0, 0} becomes {0}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        // copyOfRange always copies, so later changes to the caller's array do not reach this
        // polynomial.
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public int getCoefficient(int degree) {
        // Indexed from the end: for {5, 1}, degree 0 gives 1 and degree 1 gives 5; a degree
        // outside 0..getDegree throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        // The extra degree slots at the end stay 0, which shifts each term up; e.g. {5, 1} with
        // degree 2 and coefficient c gives {5c, c, 0, 0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }

    public GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        // GaloisField does not override equals, so this demands the very same field instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        // Aligns the shorter array with the low end of a copy of the longer one and XORs, since
        // addition and subtraction coincide in characteristic two; e.g. {1, 2, 3} with {4, 5}
        // gives {1, 6, 6}. Leading terms that cancel are trimmed by the constructor.
        int[] small = coefficients;
        int[] sum = other.coefficients.clone();
        if (small.length > sum.length) {
            small = other.coefficients;
            sum = coefficients.clone();
        }
        int offset = sum.length - small.length;
        for (int i = 0; i < small.length; i++) {
            sum[offset + i] ^= small[i];
        }
        return new GaloisPolynomial(field, sum);
    }
}
