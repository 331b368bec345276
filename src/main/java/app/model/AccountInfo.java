/*
 * Carries one account or payment request as eleven public String fields, each null until assigned.
 * The getters and setters only read and write the matching field, with no checking or conversion.
 * Because the fields are public, a setter call and a direct field write have the same effect.
 */
package app.model;

public class AccountInfo extends BaseModel {

  public String requestId = null;
  public String username = null;
  public String name = null;
  public String paymentMode = null;
  public String paymentModeId = null;
  /**
   * timestamp is stored exactly as given, and no format is imposed or checked.
   */
  public String timestamp = null;
  public String type = null;
  /**
   * amount is text rather than a number, so callers must parse it before arithmetic; a null or
   * non-numeric value passes through unchanged.
   */
  public String amount = null;
  /**
   * bankId can be set here, but callers read it only through the public field.
   */
  public String bankId = null;
  /**
   * The bank is the name that goes with bankId.
   */
  public String bank = null;
  /**
   * accountNumber is kept as a String, so leading zeros such as in "00123" survive, which a
   * numeric type would drop.
   */
  public String accountNumber = null;

  public String getAccountNumber() {
    return accountNumber;
  }

  public String getAmount() {
    return amount;
  }

  public String getBank() {
    return bank;
  }

  public String getName() {
    return name;
  }

  public String getPaymentMode() {
    return paymentMode;
  }

  public String getPaymentModeId() {
    return paymentModeId;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public String getType() {
    return type;
  }

  public String getUsername() {
    return username;
  }

  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setBank(String bank) {
    this.bank = bank;
  }

  public void setBankId(String bankId) {
    this.bankId = bankId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPaymentMode(String paymentMode) {
    this.paymentMode = paymentMode;
  }

  public void setPaymentModeId(String paymentModeId) {
    this.paymentModeId = paymentModeId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUsername(String username) {
    this.username = username;
  }

}
