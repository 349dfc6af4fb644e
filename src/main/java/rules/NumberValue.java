/*
 * Value holding a fixed double; asNumber boxes it into a Double.
 */
package rules;

public final class NumberValue implements Value {
    private final double number;

    public NumberValue(double number) {
        this.number = number;
    }

    @Override
    public Double asNumber() {
        return number;
    }
}
