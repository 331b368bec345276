/*
 * Holds a user's name, username, id and two balance values as public Strings that stay null until
 * set. The accessors copy references in and out without validation.
 */
package app.model;

public class AddressInfo extends BaseModel {

  public String username = null;
  public String name = null;
  public String balance = null;
  public String dmrBalance = null;
  public String userId = null;

  public String getBalance() {
    return balance;
  }

  public String getDmrBalance() {
    return dmrBalance;
  }

  public String getName() {
    return name;
  }

  public String getUsername() {
    return username;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public void setDmrBalance(String dmrBalance) {
    this.dmrBalance = dmrBalance;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * userId has a setter but no getter here, so reads go through the public field.
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUsername(String username) {
    this.username = username;
  }

}
