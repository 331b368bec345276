/*
 * Gson-mapped totals with a list of Member rows, built like Statement but holding Member rather
 * than DataDetails entries. The three text totals start as "₹ 0.0", and because Gson builds the
 * object through its implicit no-argument constructor, a total key missing from the JSON still
 * reads as zero rupees. The two dec totals are boxed Integers that stay null when absent, and
 * there is no received counterpart.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Report {

    @Expose
    @SerializedName("dectotalamtoutstanding")
    public Integer decTotalAmtOutstanding;
    @Expose
    @SerializedName("dectotalamtgiven")
    public Integer decTotalAmtGiven;
    @Expose
    @SerializedName("totalamtgiven")
    public String totalAmtGiven ="₹ 0.0";
    @Expose
    @SerializedName("totalamtreceived")
    public String totalAmtReceived ="₹ 0.0";

    /**
     * Null until Gson or setData fills it, unlike the text totals, so check it before iterating.
     */
    @Expose
    @SerializedName("data")
    public List<Member> data = null;

    @Expose
    @SerializedName("totalamtoutstanding")
    public String totalAmtOutstanding ="₹ 0.0";

    public String getTotalAmtGiven() {
        return totalAmtGiven;
    }

    public String getTotalAmtOutstanding() {
        return totalAmtOutstanding;
    }

    public String getTotalAmtReceived() {
        return totalAmtReceived;
    }


    public void setData(List<Member> data) {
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
