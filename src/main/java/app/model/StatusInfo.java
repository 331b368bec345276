package app.model;

/**
 * Holds one row of the winners list. None of its fields are exposed, and all of them are null
 * until set.
 */
public class StatusInfo extends BaseModel {

  public String user;
  public String awardedAmount;
  public String description;
  public String schemeName;
  /**
   * time is text, so its format is whatever the producer supplies.
   */
  public String time;
  public String parent;

  public String getAwardedAmount() {
    return awardedAmount;
  }

  public String getDescription() {
    return description;
  }

  public String getParent() {
    return parent;
  }

  public String getSchemeName() {
    return schemeName;
  }

  public String getTime() {
    return time;
  }

  public String getUser() {
    return user;
  }

  public void setAwardedAmount(String awardedAmount) {
    this.awardedAmount = awardedAmount;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setParent(String parent) {
    this.parent = parent;
  }

  public void setSchemeName(String schemeName) {
    this.schemeName = schemeName;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setUser(String user) {
    this.user = user;
  }

}
