package limits;

/**
 * The amount limits of one money transfer: the least and the most that one transfer may send, and
 * the messages shown when an amount falls outside them.
 */
public class LimitConfig {
    /**
     * The amounts are whole rupees held as strings; the messages are separate text, so they change
     * with the numbers.
     */
    public static Limits limits = new Limits("100", "5000", "Minimum amount is ₹ 100", "Maximum amount is ₹ 5000");

    public static class Limits {
        public String minAmount, maxAmount, minMessage, maxMessage;

        public Limits(String minAmount, String maxAmount, String minMessage, String maxMessage) {
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
            this.minMessage = minMessage;
            this.maxMessage = maxMessage;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public String getMinMessage() {
            return minMessage;
        }

        public String getMaxMessage() {
            return maxMessage;
        }
    }
}
