/*
 * Pairs a key with a value, both set through the only constructor; there are no setters, but the
 * public fields can still be reassigned.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class KeyValuePair extends BaseModel {

  @Expose public String key;
  @Expose public String value;

  public KeyValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }

}
