/*
 * Gson-mapped record of a transfer between two users, with amount, mode, channel, status and
 * reference kept as strings that all start null. When Gson excludes unexposed fields, dateFormat
 * and date are left out. Several fields can be set but have no getter, so readers of note, amount,
 * mode, channel, remarks, reference or extra use the public fields.
 */
package app.model;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Transaction extends BaseModel {
    /**
     * Each instance builds its own formatter for text with a literal T between date and time, no
     * zone offset and no fractional seconds; parse throws ParseException when the text does not
     * start with that shape.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public Date date = null;

    @Expose
    public String txnId = null;

    @Expose
    public String fromUser = null;

    @Expose
    public String toUser = null;

    /**
     * Amount is text and is not parsed here, so "100" and "100.00" are kept as distinct values.
     */
    @Expose
    public String amount = null;

    @Expose
    public String note = null;

    @Expose
    public String mode = null;

    @Expose
    public String status = null;

    @Expose
    public String timestamp = null;

    @Expose
    public String remarks = null;

    @Expose
    public String channel = null;

    @Expose
    public String reference = null;

    @Expose
    public String extra = null;

    public Transaction() {
    }

    public String getToUser() {
        return toUser;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
