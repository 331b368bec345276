package listener;

import app.model.Registration;

/**
 * Receives a recharge-style result: the result code, the status text and the parsed reply (null
 * on errors).
 */
public interface NumberPickCallback {
    /**
     * The data is null on errors, so a handler checks the type first.
     */
    void onResult(String type, String message, Registration data);
}
