package app.model;

public class AddressInfo extends BaseModel {

  public String pincode = null;
  public String city = null;
  public String street = null;
  public String state = null;
  public String country = null;

  public String getStreet() {
    return street;
  }

  public String getState() {
    return state;
  }

  public String getCity() {
    return city;
  }

  public String getPincode() {
    return pincode;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setPincode(String pincode) {
    this.pincode = pincode;
  }

}
