/*
 * Declares no members, so it serves only as a type.
 */
package adsinternal;

public interface MediationOptions {
}
