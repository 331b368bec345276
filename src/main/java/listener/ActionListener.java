package listener;

/**
 * Tells a list's host that a row action finished, so that it reloads.
 */
public interface ActionListener {
    /**
     * Hosts use it to reload after a row action.
     */
    void onAction(String type, String code, String header);
}
