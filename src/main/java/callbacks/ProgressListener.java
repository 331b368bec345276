/*
 * An interface that declares no methods, so implementing it requires nothing.
 */
package callbacks;

public interface ProgressListener {
}
