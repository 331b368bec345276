/*
 * Titled, coded group of Slot entries with a separate int count; nothing here keeps count equal to
 * items.size().
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class Batch {

    public String title;
    public int count;
    public String code;
    /**
     * Starts as an empty list, so getItems is non-null until setItems passes null; getItems
     * returns this same list, so callers' changes alter the batch.
     */
    public List<Slot> items = new ArrayList();

    public List<Slot> getItems() {
        return items;
    }

    public Batch() {
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }


    public String getCode() {
        return code;
    }

    public void setItems(List<Slot> items) {
        this.items = items;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
