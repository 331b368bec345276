/*
 * An empty interface in the otp package that declares no methods.
 */
package otp;

public interface OtpCallback {
}
