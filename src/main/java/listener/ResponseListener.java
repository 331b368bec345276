package listener;

/**
 * Receives a loader's result as a result code (SUCCESS, FAILED, ERROR, or the loader's own code)
 * and a message.
 */
public interface ResponseListener {
    /**
     * The code must not be null: the listeners here call code.equals on it, and the match is
     * case-sensitive.
     */
    void onResult(String code, String message);
}
