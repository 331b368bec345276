/*
 * Holds a payee's name, code and account as exposed Strings, each null until set or parsed. The
 * accessors only read and write those fields.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class PayeeInfo extends BaseModel {

  @Expose public String payeeName;
  @Expose public String payeeCode;
  @Expose public String payeeAccount;

  public String getPayeeName() {
    return payeeName;
  }

  public String getPayeeCode() {
    return payeeCode;
  }

  public String getPayeeAccount() {
    return payeeAccount;
  }

  public void setPayeeName(String payeeName) {
    this.payeeName = payeeName;
  }

  public void setPayeeCode(String payeeCode) {
    this.payeeCode = payeeCode;
  }

  public void setPayeeAccount(String payeeAccount) {
    this.payeeAccount = payeeAccount;
  }
}
