/*
 * Holds an email and a mobile as plain strings with no format checks; both start null until set.
 */
package app.model;

public class Contact extends BaseModel {
    public String email;
    public String mobile;

    public Contact() {
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
