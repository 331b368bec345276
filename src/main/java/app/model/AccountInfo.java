package app.model;

public class AccountInfo extends BaseModel {

  public String accountNumber = null;
  public String accountType = null;
  public String ifscCode = null;
  public String branchName = null;
  public String customerId = null;
  public String mobileNumber = null;
  public String emailAddress = null;
  public String accountStatus = null;
  /**
   * openingDate can be set here, but callers read it only through the public field.
   */
  public String openingDate = null;
  /**
   * The balance is text; callers must parse it before doing any arithmetic.
   */
  public String accountBalance = null;
  public String holderName = null;

  public String getHolderName() {
    return holderName;
  }

  public String getAccountStatus() {
    return accountStatus;
  }

  public String getAccountBalance() {
    return accountBalance;
  }

  public String getIfscCode() {
    return ifscCode;
  }

  public String getBranchName() {
    return branchName;
  }

  public String getCustomerId() {
    return customerId;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  public String getMobileNumber() {
    return mobileNumber;
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  public String getAccountType() {
    return accountType;
  }

  public void setHolderName(String holderName) {
    this.holderName = holderName;
  }

  public void setAccountStatus(String accountStatus) {
    this.accountStatus = accountStatus;
  }

  public void setAccountBalance(String accountBalance) {
    this.accountBalance = accountBalance;
  }

  public void setOpeningDate(String openingDate) {
    this.openingDate = openingDate;
  }

  public void setIfscCode(String ifscCode) {
    this.ifscCode = ifscCode;
  }

  public void setBranchName(String branchName) {
    this.branchName = branchName;
  }

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public void setMobileNumber(String mobileNumber) {
    this.mobileNumber = mobileNumber;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
  }

  public void setAccountType(String accountType) {
    this.accountType = accountType;
  }

}
