/*
 * Holds transfer choices as five public Strings that start as empty strings rather than null, with
 * transferMode starting as "IMPS". The setters overwrite these defaults, and they also accept
 * null.
 */
package app.model;

public class TransferSettings extends BaseModel {

  public String transferType = "";
  public String sourceAccount = "";
  public String channel = "";
  public String destinationAccount = "";
  public String transferMode = "IMPS";

  public String getTransferType() {
    return transferType;
  }

  public String getSourceAccount() {
    return sourceAccount;
  }

  public String getChannel() {
    return channel;
  }

  public void setTransferType(String transferType) {
    this.transferType = transferType;
  }

  /**
   * destinationAccount and transferMode have setters but no getters here, so reads go through the
   * public fields.
   */
  public void setDestinationAccount(String destinationAccount) {
    this.destinationAccount = destinationAccount;
  }

  public void setSourceAccount(String sourceAccount) {
    this.sourceAccount = sourceAccount;
  }

  public void setTransferMode(String transferMode) {
    this.transferMode = transferMode;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

}
