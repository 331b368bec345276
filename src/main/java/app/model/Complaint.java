/*
 * Gson-mapped complaint record whose exposed string fields all start null, so any key missing from
 * the JSON stays null; getStatusLabel reads only statusCode and pendingFlag to pick its display
 * text. The dateFormat and date fields carry no @Expose, so a Gson instance that excludes
 * unexposed fields neither reads nor writes them.
 */
package app.model;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Complaint extends BaseModel {
    /**
     * Each instance builds its own formatter for text with a four-digit year, month and day, a
     * literal T, then 24-hour hours, minutes and seconds, with no zone or fractional seconds.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public Date date = null;

    /**
     * Stored as raw text; nothing in this class parses it into the date field.
     */
    @Expose
    public String timestamp = null;

    @Expose
    public String summary = null;

    @Expose
    public String deduction = null;

    @Expose
    public String balance = null;

    @Expose
    public String status = null;

    /**
     * Compared with equals against "true", so "TRUE" or "1" does not mark a code "0" record as
     * pending.
     */
    @Expose
    public String pendingFlag = null;

    /**
     * Kept as a string, so the match is exact text: "01" or "1 " matches none of the branches in
     * getStatusLabel.
     */
    @Expose
    public String statusCode = null;

    @Expose
    public String reference = null;

    // Display text for the status code; code "0" only counts as pending when the pending flag is "true".
    public String getStatusLabel() {
        // A null statusCode or pendingFlag, and codes other than "1" and "2", including "0" without
        // the flag, fall through to the generic label.
        if ("0".equals(statusCode) && "true".equals(pendingFlag)) {
            return "Pending...";
        } else if ("1".equals(statusCode)) {
            return "Accepted";
        } else if ("2".equals(statusCode)) {
            return "Complain Solved";
        } else {
            return "Complain";
        }
    }

    public Complaint() {
    }

    public String getBalance() {
        return balance;
    }

    public String getDeduction() {
        return deduction;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getReference() {
        return reference;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setPendingFlag(String pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
