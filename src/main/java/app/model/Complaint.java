package app.model;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Complaint extends BaseModel {
    /**
     * SimpleDateFormat keeps mutable parse state, so this per-instance formatter must not be
     * shared across threads; the pattern has no zone field and parses in the default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public Date date = null;

    @Expose
    public String number = null;

    @Expose
    public String subject = null;

    @Expose
    public String category = null;

    @Expose
    public String description = null;

    @Expose
    public String remarks = null;

    @Expose
    public String pendingFlag = null;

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

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSubject() {
        return subject;
    }

    public String getNumber() {
        return number;
    }

    public String getReference() {
        return reference;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setPendingFlag(String pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
