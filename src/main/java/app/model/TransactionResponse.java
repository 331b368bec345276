/*
 * Holds header texts, two page counters, a reference, eleven numbered entries, retry counters and
 * trailing texts, all in public fields with plain accessors. No field has @Expose or
 * @SerializedName, so any JSON mapping uses the field names as keys. Header and entry strings
 * start null, while errorCode, footer and extra start as empty strings and the ints start at 0.
 * Entries are independent, and setting an entry's texts does not change its visibility flag, which
 * must be set separately.
 */
package app.model;

public class TransactionResponse extends BaseModel {

  /**
   * title, subtitle and summary have no initializer, so they stay null until set or parsed, and
   * callers that display them need a null check.
   */
  public String title;
  public String subtitle;
  public String summary;
  public String status;
  public String category;
  public String type;
  public String message;
  /**
   * pageCount and totalCount start at 0, so an unset response reads as zero pages and zero items
   * rather than as unknown; nothing here rejects negative values.
   */
  public int pageCount = 0;
  public int totalCount = 0;
  /**
   * reference starts null, unlike errorCode, footer and extra below, so callers must null-check it
   * before use.
   */
  public String reference;

  // Eleven entries, each made of up to four texts and a visibility flag
  public String item1Title;
  /**
   * item1Text, like every entry text, starts null, so a caller that displays it needs a null check
   * or a fallback.
   */
  public String item1Text;
  public String item1Detail;
  public String item1Value;
  /**
   * item1Visible takes the boolean default false, so entry 1 reads as not visible until
   * setItem1Visible(true) or a parsed true sets it, even when its texts are filled.
   */
  public boolean item1Visible;

  /**
   * Entry 2 repeats entry 1's layout, and its flag is independent, so marking entry 2 visible does
   * not require entry 1 to be visible.
   */
  public String item2Title;
  public String item2Text;
  public String item2Detail;
  public String item2Value;
  public boolean item2Visible;

  public String item3Title;
  public String item3Text;
  public String item3Detail;
  public String item3Value;
  public boolean item3Visible;

  public String item4Title;
  public String item4Text;
  public String item4Detail;
  public String item4Value;
  public boolean item4Visible;

  public String item5Title;
  public String item5Text;
  public String item5Detail;
  public String item5Value;
  public boolean item5Visible;

  public String item6Title;
  public String item6Text;
  public String item6Detail;
  public String item6Value;
  public boolean item6Visible;

  public String item7Title;
  public String item7Text;
  public String item7Detail;
  public String item7Value;
  public boolean item7Visible;

  public String item8Title;
  public String item8Text;
  public String item8Detail;
  public String item8Value;
  public boolean item8Visible;

  public String item9Title;
  public String item9Text;
  public String item9Detail;
  public String item9Value;
  public boolean item9Visible;

  public String item10Title;
  public String item10Text;
  public String item10Detail;
  public String item10Value;
  /**
   * item10Visible, like the other ten flags, defaults to false, so a fresh object reports no entry
   * as visible.
   */
  public boolean item10Visible;

  /**
   * Entry 11 has a title, text, detail and flag but no value field, so it holds three texts where
   * entries 1 to 10 hold four.
   */
  public String item11Title;
  public String item11Text;
  public String item11Detail;
  public boolean item11Visible;

  /**
   * This class never increments retryCount or compares it with maxRetries; both are plain stored
   * numbers starting at 0.
   */
  public int retryCount = 0;
  public int maxRetries = 0;
  /**
   * errorCode, footer and extra start as empty strings, so their getters return "" rather than
   * null until a setter or parsed JSON changes them.
   */
  public String errorCode = "";
  public String footer = "";
  /**
   * When Gson builds this object it uses the implicit no-argument constructor, so keys absent from
   * the JSON leave the empty-string and 0 initial values in place.
   */
  public String extra = "";

  /**
   * getTitle and the other header getters return null until set, because those fields have no
   * initializer.
   */
  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getSummary() {
    return summary;
  }

  public String getStatus() {
    return status;
  }

  public String getCategory() {
    return category;
  }

  public String getType() {
    return type;
  }

  public String getMessage() {
    return message;
  }

  public int getPageCount() {
    return pageCount;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public String getReference() {
    return reference;
  }

  /**
   * getRetryCount returns 0 for a fresh object, which cannot be told apart from a response that
   * explicitly set 0.
   */
  public int getRetryCount() {
    return retryCount;
  }

  public int getMaxRetries() {
    return maxRetries;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getFooter() {
    return footer;
  }

  public String getExtra() {
    return extra;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * setPageCount stores the value as given; negative or oversized counts are not rejected.
   */
  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  /**
   * setRetryCount accepts any int, including values above maxRetries or below 0, without a check.
   */
  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public void setMaxRetries(int maxRetries) {
    this.maxRetries = maxRetries;
  }

  /**
   * setErrorCode(null) replaces the empty-string default with null, so getErrorCode can return
   * null after that call.
   */
  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setFooter(String footer) {
    this.footer = footer;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getItem1Title() {
    return item1Title;
  }

  public String getItem1Text() {
    return item1Text;
  }

  public String getItem1Detail() {
    return item1Detail;
  }

  public String getItem1Value() {
    return item1Value;
  }

  /**
   * Follows the JavaBeans is-prefix for a boolean, so bean tools see a property named
   * item1Visible; it returns false until set.
   */
  public boolean isItem1Visible() {
    return item1Visible;
  }

  /**
   * Setting an entry's title does not touch its other texts; each of the four is stored and read
   * independently.
   */
  public void setItem1Title(String item1Title) {
    this.item1Title = item1Title;
  }

  public void setItem1Text(String item1Text) {
    this.item1Text = item1Text;
  }

  public void setItem1Detail(String item1Detail) {
    this.item1Detail = item1Detail;
  }

  public void setItem1Value(String item1Value) {
    this.item1Value = item1Value;
  }

  /**
   * setItem1Visible only changes the flag, without clearing or requiring the entry's texts, so a
   * visible entry can still have null texts.
   */
  public void setItem1Visible(boolean item1Visible) {
    this.item1Visible = item1Visible;
  }

  public String getItem2Title() {
    return item2Title;
  }

  public String getItem2Text() {
    return item2Text;
  }

  public String getItem2Detail() {
    return item2Detail;
  }

  public String getItem2Value() {
    return item2Value;
  }

  public boolean isItem2Visible() {
    return item2Visible;
  }

  public void setItem2Title(String item2Title) {
    this.item2Title = item2Title;
  }

  public void setItem2Text(String item2Text) {
    this.item2Text = item2Text;
  }

  public void setItem2Detail(String item2Detail) {
    this.item2Detail = item2Detail;
  }

  public void setItem2Value(String item2Value) {
    this.item2Value = item2Value;
  }

  public void setItem2Visible(boolean item2Visible) {
    this.item2Visible = item2Visible;
  }

  public String getItem3Title() {
    return item3Title;
  }

  public String getItem3Text() {
    return item3Text;
  }

  public String getItem3Detail() {
    return item3Detail;
  }

  public String getItem3Value() {
    return item3Value;
  }

  public boolean isItem3Visible() {
    return item3Visible;
  }

  public void setItem3Title(String item3Title) {
    this.item3Title = item3Title;
  }

  public void setItem3Text(String item3Text) {
    this.item3Text = item3Text;
  }

  public void setItem3Detail(String item3Detail) {
    this.item3Detail = item3Detail;
  }

  public void setItem3Value(String item3Value) {
    this.item3Value = item3Value;
  }

  public void setItem3Visible(boolean item3Visible) {
    this.item3Visible = item3Visible;
  }

  public String getItem4Title() {
    return item4Title;
  }

  public String getItem4Text() {
    return item4Text;
  }

  public String getItem4Detail() {
    return item4Detail;
  }

  public String getItem4Value() {
    return item4Value;
  }

  public boolean isItem4Visible() {
    return item4Visible;
  }

  public void setItem4Title(String item4Title) {
    this.item4Title = item4Title;
  }

  public void setItem4Text(String item4Text) {
    this.item4Text = item4Text;
  }

  public void setItem4Detail(String item4Detail) {
    this.item4Detail = item4Detail;
  }

  public void setItem4Value(String item4Value) {
    this.item4Value = item4Value;
  }

  public void setItem4Visible(boolean item4Visible) {
    this.item4Visible = item4Visible;
  }

  public String getItem5Title() {
    return item5Title;
  }

  public String getItem5Text() {
    return item5Text;
  }

  public String getItem5Detail() {
    return item5Detail;
  }

  public String getItem5Value() {
    return item5Value;
  }

  public boolean isItem5Visible() {
    return item5Visible;
  }

  public void setItem5Title(String item5Title) {
    this.item5Title = item5Title;
  }

  public void setItem5Text(String item5Text) {
    this.item5Text = item5Text;
  }

  public void setItem5Detail(String item5Detail) {
    this.item5Detail = item5Detail;
  }

  public void setItem5Value(String item5Value) {
    this.item5Value = item5Value;
  }

  public void setItem5Visible(boolean item5Visible) {
    this.item5Visible = item5Visible;
  }

  public String getItem6Title() {
    return item6Title;
  }

  public String getItem6Text() {
    return item6Text;
  }

  public String getItem6Detail() {
    return item6Detail;
  }

  public String getItem6Value() {
    return item6Value;
  }

  public boolean isItem6Visible() {
    return item6Visible;
  }

  public void setItem6Title(String item6Title) {
    this.item6Title = item6Title;
  }

  public void setItem6Text(String item6Text) {
    this.item6Text = item6Text;
  }

  public void setItem6Detail(String item6Detail) {
    this.item6Detail = item6Detail;
  }

  public void setItem6Value(String item6Value) {
    this.item6Value = item6Value;
  }

  public void setItem6Visible(boolean item6Visible) {
    this.item6Visible = item6Visible;
  }

  public String getItem7Title() {
    return item7Title;
  }

  public String getItem7Text() {
    return item7Text;
  }

  public String getItem7Detail() {
    return item7Detail;
  }

  public String getItem7Value() {
    return item7Value;
  }

  public boolean isItem7Visible() {
    return item7Visible;
  }

  public void setItem7Title(String item7Title) {
    this.item7Title = item7Title;
  }

  public void setItem7Text(String item7Text) {
    this.item7Text = item7Text;
  }

  public void setItem7Detail(String item7Detail) {
    this.item7Detail = item7Detail;
  }

  public void setItem7Value(String item7Value) {
    this.item7Value = item7Value;
  }

  public void setItem7Visible(boolean item7Visible) {
    this.item7Visible = item7Visible;
  }

  public String getItem8Title() {
    return item8Title;
  }

  public String getItem8Text() {
    return item8Text;
  }

  public String getItem8Detail() {
    return item8Detail;
  }

  public String getItem8Value() {
    return item8Value;
  }

  public boolean isItem8Visible() {
    return item8Visible;
  }

  public void setItem8Title(String item8Title) {
    this.item8Title = item8Title;
  }

  public void setItem8Text(String item8Text) {
    this.item8Text = item8Text;
  }

  public void setItem8Detail(String item8Detail) {
    this.item8Detail = item8Detail;
  }

  public void setItem8Value(String item8Value) {
    this.item8Value = item8Value;
  }

  public void setItem8Visible(boolean item8Visible) {
    this.item8Visible = item8Visible;
  }

  public String getItem9Title() {
    return item9Title;
  }

  public String getItem9Text() {
    return item9Text;
  }

  public String getItem9Detail() {
    return item9Detail;
  }

  public String getItem9Value() {
    return item9Value;
  }

  public boolean isItem9Visible() {
    return item9Visible;
  }

  public void setItem9Title(String item9Title) {
    this.item9Title = item9Title;
  }

  public void setItem9Text(String item9Text) {
    this.item9Text = item9Text;
  }

  public void setItem9Detail(String item9Detail) {
    this.item9Detail = item9Detail;
  }

  public void setItem9Value(String item9Value) {
    this.item9Value = item9Value;
  }

  public void setItem9Visible(boolean item9Visible) {
    this.item9Visible = item9Visible;
  }

  public String getItem10Title() {
    return item10Title;
  }

  public String getItem10Text() {
    return item10Text;
  }

  public String getItem10Detail() {
    return item10Detail;
  }

  public String getItem10Value() {
    return item10Value;
  }

  public boolean isItem10Visible() {
    return item10Visible;
  }

  public void setItem10Title(String item10Title) {
    this.item10Title = item10Title;
  }

  public void setItem10Text(String item10Text) {
    this.item10Text = item10Text;
  }

  public void setItem10Detail(String item10Detail) {
    this.item10Detail = item10Detail;
  }

  public void setItem10Value(String item10Value) {
    this.item10Value = item10Value;
  }

  public void setItem10Visible(boolean item10Visible) {
    this.item10Visible = item10Visible;
  }

  public String getItem11Title() {
    return item11Title;
  }

  /**
   * Entry 11 has getters only for its title and flag; its text and detail are set through setters
   * and read through the public fields.
   */
  public boolean isItem11Visible() {
    return item11Visible;
  }

  public void setItem11Title(String item11Title) {
    this.item11Title = item11Title;
  }

  public void setItem11Text(String item11Text) {
    this.item11Text = item11Text;
  }

  public void setItem11Detail(String item11Detail) {
    this.item11Detail = item11Detail;
  }

  public void setItem11Visible(boolean item11Visible) {
    this.item11Visible = item11Visible;
  }

}
