package app.model;

/**
 * Amounts default to "0.0" strings and title/description to empty, so unset values display as
 * zero. Nothing here checks that total or balance match the parts.
 */
public class Tally extends BaseModel {
    public String title = "";
    public String description = "";
    public String dues = "0.0";
    public String principal = "0.0";
    public String penalty = "0.0";
    public String interest = "0.0";
    public String fees = "0.0";
    public String tax = "0.0";
    public String discount = "0.0";
    public String total = "0.0";
    /**
     * Paid and balance have setters but no getters.
     */
    public String paid = "0.0";
    public String balance = "0.0";

    public Tally() {
    }

    public String getPrincipal() {
        return principal;
    }

    public String getInterest() {
        return interest;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getTotal() {
        return total;
    }

    public String getFees() {
        return fees;
    }

    public String getDues() {
        return dues;
    }

    public String getTax() {
        return tax;
    }

    public String getDiscount() {
        return discount;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setDues(String dues) {
        this.dues = dues;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
