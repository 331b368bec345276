/*
 * Mutable holder for a street and a city, both public fields that start null; it is Serializable
 * through BaseModel.
 */
package app.model;

public class Address extends BaseModel {
    public String street;
    public String city;

    public Address() {
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }


    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
