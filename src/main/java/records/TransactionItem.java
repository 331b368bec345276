/*
 * Holds one transfer's ids, status, bank, IFSC, account number, amount and timestamp as strings.
 * The class declares getters only, with no setter or constructor that assigns any of the fields.
 */
package records;

/**
 * One money-transfer transaction of the Eko transfer history.
 */
public class TransactionItem {
    private String tid;
    private String opTxnId;
    private String status;
    private String bank;
    private String ifsc;
    private String accountNo;
    private String amount;
    private String timestamp;

    public String getTid() {
        return tid;
    }

    public String getOpTxnId() {
        return opTxnId;
    }

    public String getStatus() {
        return status;
    }

    public String getBank() {
        return bank;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
