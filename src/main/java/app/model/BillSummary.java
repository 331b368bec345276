/*
 * Holds two counts, a paid flag and a label in boxed types, so each is null until set and may stay
 * null after parsing.
 */
package app.model;

public class BillSummary {

  /**
   * Unboxing a null itemCount or pageSize into an int throws NullPointerException, so callers must
   * null-check before arithmetic.
   */
  public Integer itemCount;
  public Integer pageSize;
  public Boolean paid;
  public String label;

  public String getLabel() {
    return label;
  }

  public Boolean getPaid() {
    return paid;
  }

  public Integer getPageSize() {
    return pageSize;
  }

  public Integer getItemCount() {
    return itemCount;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setPaid(Boolean paid) {
    this.paid = paid;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  public void setItemCount(Integer itemCount) {
    this.itemCount = itemCount;
  }

}
