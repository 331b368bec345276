/*
 * Gson-mapped request result whose exposed fields are all strings starting null. Some fields can
 * be written but not read through methods, so readers of requestId, mobileNumber or errorCode use
 * the public fields.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class Registration extends BaseModel {
    @Expose
    public String requestId;

    /**
     * Kept as raw text and not checked against errorCode; both can hold values at once.
     */
    @Expose
    public String status;

    @Expose
    public String remark;

    @Expose
    public String balance;

    @Expose
    public String mobileNumber;

    @Expose
    public String field1;

    @Expose
    public String errorCode;

    public Registration() {
    }

    public String getBalance() {
        return balance;
    }

    public String getField1() {
        return field1;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
