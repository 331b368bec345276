/*
 * Serializable bank-account record of six strings, all null until set; no account number or IFSC
 * format check is made here.
 */
package app.model;

/**
 * One bank account; its values are kept as strings exactly as received.
 */
public class Summary extends BaseModel {
    public String accountName;
    public String accountNumber;
    /**
     * A string, so numeric ids compare as text: "10" and "010" are different values.
     */
    public String id;
    public String ifsc;
    public String bankName;
    public String branchName;

    public Summary() {
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getId() {
        return id;
    }

    public String getIfsc() {
        return ifsc;
    }


    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }


    public void setBankName(String bankName) {
        this.bankName = bankName;
    }


    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }


}
