/*
 * Gson-mapped row of a Report's data list describing one user by name, id, parent and role, plus
 * given, received and outstanding amounts as text. Each @SerializedName fixes the lowercase JSON
 * key, so renaming a Java field leaves the wire format unchanged while editing the annotation
 * changes it. No field has a default, so absent keys stay null; it does not extend BaseModel and
 * so is not Serializable.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {

    @Expose
    @SerializedName("amtgiven")
    public String amtGiven;

    @Expose
    @SerializedName("user")
    public String user;

    /**
     * Stored separately from amtGiven and amtReceived; nothing here checks it against their
     * difference.
     */
    @Expose
    @SerializedName("amtoutstanding")
    public String amtOutstanding;
    @Expose
    @SerializedName("amtreceived")
    public String amtReceived;

    @Expose
    @SerializedName("parent")
    public String parent;

    @Expose
    @SerializedName("userid")
    public String userId;

    @Expose
    @SerializedName("rolename")
    public String roleName;

    public String getAmtGiven() {
        return amtGiven;
    }

    public String getAmtOutstanding() {
        return amtOutstanding;
    }

    public String getAmtReceived() {
        return amtReceived;
    }

    public String getParent() {
        return parent;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmtGiven(String amtGiven) {
        this.amtGiven = amtGiven;
    }

    public void setAmtOutstanding(String amtOutstanding) {
        this.amtOutstanding = amtOutstanding;
    }

    public void setAmtReceived(String amtReceived) {
        this.amtReceived = amtReceived;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
