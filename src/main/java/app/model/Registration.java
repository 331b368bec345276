package app.model;

import com.google.gson.annotations.Expose;

public class Registration extends BaseModel {
    @Expose
    public String name;

    @Expose
    public String email;

    @Expose
    public String phone;

    @Expose
    public String address;

    @Expose
    public String city;

    @Expose
    public String state;

    @Expose
    public String pincode;

    public Registration() {
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
