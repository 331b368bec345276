/*
 * Plain invoice record whose six fields are all strings starting null; total, tax and discount are
 * not parsed or checked against each other, and date is free text with no format applied here.
 */
package app.model;

public class Invoice extends BaseModel {
    public String number;
    public String date;
    public String customer;
    public String total;
    public String tax;
    public String discount;

    public Invoice() {
    }

    public String getTotal() {
        return total;
    }

    public String getDate() {
        return date;
    }

    public String getCustomer() {
        return customer;
    }

    public String getTax() {
        return tax;
    }

    public String getDiscount() {
        return discount;
    }


    public void setTotal(String total) {
        this.total = total;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }


}
