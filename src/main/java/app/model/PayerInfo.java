/*
 * Holds a payer's name, code and account as exposed Strings, each null until set or parsed. It
 * mirrors the payee model field for field, and its accessors copy values in and out unchecked.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class PayerInfo extends BaseModel {

  @Expose public String payerName;
  @Expose public String payerCode;
  @Expose public String payerAccount;

  public String getPayerName() {
    return payerName;
  }

  public String getPayerCode() {
    return payerCode;
  }

  public String getPayerAccount() {
    return payerAccount;
  }

  public void setPayerName(String payerName) {
    this.payerName = payerName;
  }

  public void setPayerCode(String payerCode) {
    this.payerCode = payerCode;
  }

  public void setPayerAccount(String payerAccount) {
    this.payerAccount = payerAccount;
  }
}
