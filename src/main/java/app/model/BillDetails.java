/*
 * Maps a bill JSON object onto ten public String fields for Gson. Each @SerializedName gives the
 * exact JSON key used for both parsing and writing. Each @Expose keeps the field when Gson is
 * built to require that annotation. Values stay as text, so amounts and dates still need parsing
 * by the caller.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contains detailed information about a bill.
 */
public class BillDetails extends BaseModel {

  @Expose @SerializedName(value = "acceptPayment") public String acceptPayment;
  @Expose @SerializedName(value = "acceptPartPay") public String acceptPartPay;
  /**
   * The JSON key is all lowercase, so "billperiod" fills billPeriod while an input key spelled
   * "billPeriod" is ignored; the same holds for billdate, customername and billnumber below.
   */
  @Expose @SerializedName(value = "billperiod") public String billPeriod;
  @Expose @SerializedName(value = "dueDate") public String dueDate;
  /**
   * maxBillAmount and billAmount are both text, so comparing them needs numeric parsing; in string
   * order "1200" sorts before "500".
   */
  @Expose @SerializedName(value = "maxBillAmount") public String maxBillAmount;
  @Expose @SerializedName(value = "billAmount") public String billAmount;
  @Expose @SerializedName(value = "billdate") public String billDate;
  @Expose @SerializedName(value = "customername") public String customerName;
  @Expose @SerializedName(value = "billnumber") public String billNumber;
  @Expose @SerializedName(value = "statusMessage") public String statusMessage;

  public String getAcceptPartPay() {
    return acceptPartPay;
  }

  public String getBillAmount() {
    return billAmount;
  }

  public String getBillDate() {
    return billDate;
  }

  public String getBillNumber() {
    return billNumber;
  }

  public String getBillPeriod() {
    return billPeriod;
  }

  public String getCustomerName() {
    return customerName;
  }

  public String getDueDate() {
    return dueDate;
  }

  public String getMaxBillAmount() {
    return maxBillAmount;
  }

  public String getStatusMessage() {
    return statusMessage;
  }

  public void setAcceptPartPay(String acceptPartPay) {
    this.acceptPartPay = acceptPartPay;
  }

  public void setAcceptPayment(String acceptPayment) {
    this.acceptPayment = acceptPayment;
  }

  public void setBillAmount(String billAmount) {
    this.billAmount = billAmount;
  }

  public void setBillDate(String billDate) {
    this.billDate = billDate;
  }

  public void setBillNumber(String billNumber) {
    this.billNumber = billNumber;
  }

  public void setBillPeriod(String billPeriod) {
    this.billPeriod = billPeriod;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public void setDueDate(String dueDate) {
    this.dueDate = dueDate;
  }

  public void setMaxBillAmount(String maxBillAmount) {
    this.maxBillAmount = maxBillAmount;
  }

  public void setStatusMessage(String statusMessage) {
    this.statusMessage = statusMessage;
  }

}
