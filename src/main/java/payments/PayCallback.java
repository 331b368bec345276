/*
 * An empty interface in the payments package that declares no methods.
 */
package payments;

public interface PayCallback {
}
