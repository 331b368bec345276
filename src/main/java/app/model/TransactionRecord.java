package app.model;

import com.google.gson.annotations.Expose;

/**
 * Holds one transaction entry. Its timestamp and sequence are primitives, so they read as 0 when
 * absent from the parsed JSON.
 */
public class TransactionRecord extends BaseModel {

  @Expose public String statusCode;
  @Expose public long timestamp;
  @Expose public int sequence;
  @Expose public String reference;

  /**
   * The no-argument path presets statusCode to "1000". A parsed JSON value replaces it, and so
   * does the other constructor.
   */
  public TransactionRecord() {
    // Default constructor
    this.statusCode = "1000"; // Default status code
  }

  public TransactionRecord(long timestamp, int sequence, String reference, String statusCode) {
    this.timestamp = timestamp;
    this.sequence = sequence;
    this.reference = reference;
    this.statusCode = statusCode;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public int getSequence() {
    return sequence;
  }

  public String getReference() {
    return reference;
  }
}
