/*
 * Holds a customer's id, name and segment as exposed Strings that Gson maps to JSON keys of the
 * same names. The getters and setters read and write those fields directly, with no validation.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class CustomerInfo extends BaseModel {
    
    @Expose
    public String customerId;
    
    @Expose
    public String customerName;
    
    @Expose
    public String customerSegment;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerSegment() {
        return customerSegment;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerSegment(String customerSegment) {
        this.customerSegment = customerSegment;
    }
}
