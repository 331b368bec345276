/*
 * Gson-mapped pair of strings read from the JSON keys amtreceived and timestamp, held in
 * DataDetails.amtCollection lists; it does not extend BaseModel, so it is not Serializable.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmtCollection {

    @Expose
    @SerializedName("amtreceived")
    public String amtReceived;
    @Expose
    @SerializedName("timestamp")
    public String timestamp;

    public String getAmtReceived() {
        return amtReceived;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAmtReceived(String amtReceived) {
        this.amtReceived = amtReceived;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints the JSON key name amtreceived rather than the Java field name, and a null field
     * prints as the word null.
     */
    @Override
    public String toString() {
        return "AmtCollection{" +
                "amtreceived='" + amtReceived + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
