/*
 * Holds a phone number and an email address as exposed Strings that are null until set; neither
 * value is checked for format.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class ContactInfo extends BaseModel {

  @Expose public String phone = null;
  @Expose public String email = null;

  public String getPhone() {
    return phone;
  }

  public String getEmail() {
    return email;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setEmail(String email) {
    this.email = email;
  }

}
