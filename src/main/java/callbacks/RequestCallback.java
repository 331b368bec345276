/*
 * Declares no methods; implementers take on no obligations by naming it.
 */
package callbacks;

public interface RequestCallback {
}
