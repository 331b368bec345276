/*
 * Serializable contact and location record of eight string fields, all starting null; no format
 * checks are made on phone, zip or country.
 */
package app.model;

public class Profile extends BaseModel {

    public String phone = null;
    public String address = null;
    public String name = null;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    public String type = null;
    public String zip = null;
    public String country = null;
    /**
     * city can be set with setCity but has no getter, so readers use the public field.
     */
    public String city = null;
    public String state = null;

    public Profile() {
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }


    public void setCountry(String country) {
        this.country = country;
    }
}
