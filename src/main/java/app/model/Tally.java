/*
 * Serializable per-user balance summary made of independent string amounts, each changed only
 * through its own setter or public field. It carries the same fields as Ledger, but with no getter
 * for user, so the name is read from the public field.
 */
package app.model;

/**
 * Amounts default to "0.0" strings and user/roleName to empty, so unset values display as
 * zero. Nothing here checks that closingBalance or difference match the parts.
 */
public class Tally extends BaseModel {
    public String user = "";
    /**
     * roleName is written with setRoleName but has no getter.
     */
    public String roleName = "";
    /**
     * Stored as text, so "0.0" and "0" differ under equals; numeric comparison needs parsing
     * first.
     */
    public String openingBalance = "0.0";
    public String addBalance = "0.0";
    public String balanceTransfer = "0.0";
    public String addOldRefund = "0.0";
    public String commission = "0.0";
    public String surcharge = "0.0";
    public String totalRecharge = "0.0";
    /**
     * Must be supplied by the caller: setting openingBalance to "100.0" and addBalance to "50.0"
     * leaves this at "0.0".
     */
    public String closingBalance = "0.0";
    /**
     * expectedClosing and difference have setters but no getters.
     */
    public String expectedClosing = "0.0";
    /**
     * Holds whatever text setDifference last stored, and "0.0" otherwise.
     */
    public String difference = "0.0";

    public Tally() {
    }

    public String getAddBalance() {
        return addBalance;
    }

    public String getAddOldRefund() {
        return addOldRefund;
    }

    public String getBalanceTransfer() {
        return balanceTransfer;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getCommission() {
        return commission;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setAddBalance(String addBalance) {
        this.addBalance = addBalance;
    }

    public void setAddOldRefund(String addOldRefund) {
        this.addOldRefund = addOldRefund;
    }

    public void setBalanceTransfer(String balanceTransfer) {
        this.balanceTransfer = balanceTransfer;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setExpectedClosing(String expectedClosing) {
        this.expectedClosing = expectedClosing;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
