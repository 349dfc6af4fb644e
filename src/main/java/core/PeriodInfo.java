/*
 * An empty interface that declares no methods or constants.
 */
package core;

public interface PeriodInfo {
}
