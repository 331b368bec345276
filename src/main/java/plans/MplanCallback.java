package plans;

/**
 * Receives the plan that the user picked in the plan browser.
 */
public interface MplanCallback {
    /**
     * SimplePlanFragment passes the plan's rs amount and two empty strings.
     */
    void onValueSelected(String value, String flatCode, String digit);
}
