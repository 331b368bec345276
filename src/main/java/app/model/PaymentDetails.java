/*
 * Holds a payment's date, status, parties, bank, references, amount, currency and free text as
 * twelve exposed Strings. Each is null until set, or until Gson parses it under its field name.
 * The accessors only copy references; nothing checks formats or converts the amount or currency.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class PaymentDetails extends BaseModel {

  /**
   * transactionDate is text, so its format is whatever the JSON supplies.
   */
  @Expose public String transactionDate = null;
  @Expose public String status = null;
  @Expose public String payerName = null;
  @Expose public String beneficiaryName = null;
  @Expose public String beneficiaryAccount = null;
  @Expose public String bankName = null;
  @Expose public String remarks = null;
  /**
   * referenceNumber has a setter but no getter, so it is read through the public field.
   */
  @Expose public String referenceNumber = null;
  @Expose public String purposeCode = null;
  /**
   * amount and currency are separate texts: a value such as "250.00" carries no unit until it is
   * paired with currency, so both must be read together to interpret it.
   */
  @Expose public String amount = null;
  @Expose public String currency = null;
  @Expose public String narration = null;

  public String getBeneficiaryName() {
    return beneficiaryName;
  }

  public String getBankName() {
    return bankName;
  }

  public String getBeneficiaryAccount() {
    return beneficiaryAccount;
  }

  public String getTransactionDate() {
    return transactionDate;
  }

  public String getAmount() {
    return amount;
  }

  public String getCurrency() {
    return currency;
  }

  public String getNarration() {
    return narration;
  }

  public String getPurposeCode() {
    return purposeCode;
  }

  public String getStatus() {
    return status;
  }

  public String getPayerName() {
    return payerName;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setBeneficiaryName(String beneficiaryName) {
    this.beneficiaryName = beneficiaryName;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public void setBeneficiaryAccount(String beneficiaryAccount) {
    this.beneficiaryAccount = beneficiaryAccount;
  }

  public void setTransactionDate(String transactionDate) {
    this.transactionDate = transactionDate;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setNarration(String narration) {
    this.narration = narration;
  }

  public void setPurposeCode(String purposeCode) {
    this.purposeCode = purposeCode;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setPayerName(String payerName) {
    this.payerName = payerName;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public void setReferenceNumber(String referenceNumber) {
    this.referenceNumber = referenceNumber;
  }

}
