/*
 * Gson-mapped statement totals plus its DataDetails rows, built the same way as Report. Text
 * totals default to "₹ 0.0", which survives when the JSON omits a key because Gson runs the field
 * initializers through the implicit no-argument constructor.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Statement {

    /**
     * Boxed Integers that are null when the key is missing; unlike the text totals, there is no
     * received counterpart.
     */
    @Expose
    @SerializedName("dectotalamtoutstanding")
    public Integer decTotalAmtOutstanding;
    @Expose
    @SerializedName("dectotalamtgiven")
    public Integer decTotalAmtGiven;
    @Expose
    @SerializedName("totalamtgiven")
    public String totalAmtGiven = "₹ 0.0";
    @Expose
    @SerializedName("totalamtreceived")
    public String totalAmtReceived = "₹ 0.0";

    /**
     * Null until Gson or setData fills it; each entry carries its own amounts, which nothing here
     * sums into the totals above.
     */
    @Expose
    @SerializedName("data")
    public List<DataDetails> data = null;

    @Expose
    @SerializedName("totalamtoutstanding")
    public String totalAmtOutstanding = "₹ 0.0";

    public String getTotalAmtGiven() {
        return totalAmtGiven;
    }

    public String getTotalAmtOutstanding() {
        return totalAmtOutstanding;
    }

    public String getTotalAmtReceived() {
        return totalAmtReceived;
    }


    public void setData(List<DataDetails> data) {
        this.data = data;
    }

    public void setDecTotalAmtGiven(Integer decTotalAmtGiven) {
        this.decTotalAmtGiven = decTotalAmtGiven;
    }

    public void setDecTotalAmtOutstanding(Integer decTotalAmtOutstanding) {
        this.decTotalAmtOutstanding = decTotalAmtOutstanding;
    }

    public void setTotalAmtGiven(String totalAmtGiven) {
        this.totalAmtGiven = totalAmtGiven;
    }

    public void setTotalAmtOutstanding(String totalAmtOutstanding) {
        this.totalAmtOutstanding = totalAmtOutstanding;
    }

    public void setTotalAmtReceived(String totalAmtReceived) {
        this.totalAmtReceived = totalAmtReceived;
    }
}
