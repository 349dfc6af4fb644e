/*
 * Memberless interface; implementing it adds no methods.
 */
package rules;

public interface MeasurementListener {
}
