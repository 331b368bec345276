/*
 * Gson-mapped row of a Statement's data list, holding amounts given, pending and received in both
 * text and Integer form, a string per denomination key, a transaction id, a timestamp and a nested
 * list of AmtCollection entries. Each @SerializedName fixes the lowercase JSON key, and toString
 * prints values under those keys. The denomination fields start as empty strings while every other
 * field starts null, so a missing key yields an empty string for a denomination but null
 * elsewhere. It does not extend BaseModel, so it is not Serializable.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataDetails {

    /**
     * Text form of the given amount; decAmtGiven holds the Integer read from the separate
     * decamtgiven key, and nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("amtgiven")
    public String amtGiven;
    /**
     * The keys from two_thousand down to one all default to an empty string, not null, so a caller
     * that passes a missing one to Integer.parseInt gets a NumberFormatException unless it checks
     * for empty first.
     */
    @Expose
    @SerializedName("two_thousand")
    public String twoThousand = "";
    @Expose
    @SerializedName("one_thousand")
    public String oneThousand = "";
    @Expose
    @SerializedName("five_hundred")
    public String fiveHundred = "";
    @Expose
    @SerializedName("two_hundred")
    public String twoHundred = "";
    @Expose
    @SerializedName("one_hundred")
    public String oneHundred = "";
    @Expose
    @SerializedName("fifty")
    public String fifty = "";
    @Expose
    @SerializedName("twenty")
    public String twenty = "";
    @Expose
    @SerializedName("ten")
    public String ten = "";
    @Expose
    @SerializedName("five")
    public String five = "";
    @Expose
    @SerializedName("two")
    public String two = "";
    @Expose
    @SerializedName("one")
    public String one = "";

    /**
     * Boxed Integer, so it is null when the key is absent; auto-unboxing it into an int then
     * throws NullPointerException, and the same holds for decAmtPending and decAmtReceived.
     */
    @Expose
    @SerializedName("decamtgiven")
    public Integer decAmtGiven;
    /**
     * Raw text; this class has no formatter, so any parsing of the timestamp is left to the
     * caller.
     */
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    @Expose
    @SerializedName("tranid")
    public String tranId;
    @Expose
    @SerializedName("amtpending")
    public String amtPending;
    @Expose
    @SerializedName("decamtpending")
    public Integer decAmtPending;
    /**
     * A single string; nothing here splits it or checks it against the per-denomination fields.
     */
    @Expose
    @SerializedName("denoms")
    public String denoms;
    /**
     * One overall received value; the received amounts in amtCollection are not summed into it by
     * this class.
     */
    @Expose
    @SerializedName("amtreceived")
    public String amtReceived;
    @Expose
    @SerializedName("decamtreceived")
    public Integer decAmtReceived;
    /**
     * Null until Gson fills it or setAmtCollection is called, so iterating it without a null check
     * fails on rows whose JSON has no amtcollection key.
     */
    @Expose
    @SerializedName("amtcollection")
    public List<AmtCollection> amtCollection = null;

    public DataDetails() {
    }

    public void setDecAmtPending(Integer decAmtPending) {
        this.decAmtPending = decAmtPending;
    }

    public void setDecAmtReceived(Integer decAmtReceived) {
        this.decAmtReceived = decAmtReceived;
    }

    public void setDenoms(String denoms) {
        this.denoms = denoms;
    }

    public void setFifty(String fifty) {
        this.fifty = fifty;
    }

    public void setFive(String five) {
        this.five = five;
    }

    public void setFiveHundred(String fiveHundred) {
        this.fiveHundred = fiveHundred;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public void setOneHundred(String oneHundred) {
        this.oneHundred = oneHundred;
    }

    public void setOneThousand(String oneThousand) {
        this.oneThousand = oneThousand;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public void setTwenty(String twenty) {
        this.twenty = twenty;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public void setTwoHundred(String twoHundred) {
        this.twoHundred = twoHundred;
    }

    public void setTwoThousand(String twoThousand) {
        this.twoThousand = twoThousand;
    }

    public List<AmtCollection> getAmtCollection() {
        return amtCollection;
    }

    public String getAmtGiven() {
        return amtGiven;
    }

    public String getAmtPending() {
        return amtPending;
    }

    public String getAmtReceived() {
        return amtReceived;
    }

    public Integer getDecAmtGiven() {
        return decAmtGiven;
    }

    public Integer getDecAmtPending() {
        return decAmtPending;
    }

    public Integer getDecAmtReceived() {
        return decAmtReceived;
    }

    public String getDenoms() {
        return denoms;
    }

    public String getFifty() {
        return fifty;
    }

    public String getFive() {
        return five;
    }

    public String getFiveHundred() {
        return fiveHundred;
    }

    public String getOne() {
        return one;
    }

    public String getOneHundred() {
        return oneHundred;
    }

    public String getOneThousand() {
        return oneThousand;
    }

    public String getTen() {
        return ten;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTranId() {
        return tranId;
    }

    public String getTwenty() {
        return twenty;
    }

    public String getTwo() {
        return two;
    }

    public String getTwoHundred() {
        return twoHundred;
    }

    public String getTwoThousand() {
        return twoThousand;
    }

    /**
     * Prints every field under its JSON key name; amtCollection is rendered through the list's own
     * toString, which calls AmtCollection.toString for each entry, or prints null when the list is
     * null.
     */
    @Override
    public String toString() {
        return "DataDetails{" +
                "amtgiven='" + amtGiven + '\'' +
                ", amtpending='" + amtPending + '\'' +
                ", amtreceived='" + amtReceived + '\'' +
                ", decamtgiven=" + decAmtGiven +
                ", decamtpending=" + decAmtPending +
                ", decamtreceived=" + decAmtReceived +
                ", denoms='" + denoms + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", tranid='" + tranId + '\'' +
                ", amtcollection=" + amtCollection +
                ", two_thousand='" + twoThousand + '\'' +
                ", one_thousand='" + oneThousand + '\'' +
                ", five_hundred='" + fiveHundred + '\'' +
                ", two_hundred='" + twoHundred + '\'' +
                ", one_hundred='" + oneHundred + '\'' +
                ", fifty='" + fifty + '\'' +
                ", twenty='" + twenty + '\'' +
                ", ten='" + ten + '\'' +
                ", five='" + five + '\'' +
                ", two='" + two + '\'' +
                ", one='" + one + '\'' +
                '}';
    }

    public void setAmtCollection(List<AmtCollection> amtCollection) {
        this.amtCollection = amtCollection;
    }

    public void setAmtGiven(String amtGiven) {
        this.amtGiven = amtGiven;
    }

    public void setAmtPending(String amtPending) {
        this.amtPending = amtPending;
    }

    public void setAmtReceived(String amtReceived) {
        this.amtReceived = amtReceived;
    }

    public void setDecAmtGiven(Integer decAmtGiven) {
        this.decAmtGiven = decAmtGiven;
    }
}
