package app.model;

import com.google.gson.annotations.Expose;

/**
 * Holds one grid tile: its id, its icon (a drawable resource id), its title and the code that
 * the grid's click handler routes on. The id and icon are primitives, so they read as 0 when
 * absent from the parsed JSON.
 */
public class TransactionRecord extends BaseModel {

  @Expose public String code;
  @Expose public long id;
  @Expose public int icon;
  @Expose public String title;

  /**
   * The no-argument path presets code to "1000". A parsed JSON value replaces it, and so
   * does the other constructor.
   */
  public TransactionRecord() {
    // Default constructor
    this.code = "1000"; // Default code
  }

  public TransactionRecord(long id, int icon, String title, String code) {
    this.id = id;
    this.icon = icon;
    this.title = title;
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public int getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }
}
