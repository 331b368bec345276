/*
 * Bookable slot with a capacity, start and end text, a label, booked and available flags and a
 * list of BillSummary entries; it does not extend BaseModel, so it is not Serializable.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class Slot {
    public int capacity;
    public String start;
    public String end;
    public String label;
    /**
     * booked and available are separate booleans, both false by default, and nothing here stops
     * both being true at once.
     */
    public boolean booked;
    public boolean available;
    /**
     * Starts as an empty list, so getBreakdowns is non-null until setBreakdowns passes null; the
     * getter returns this same list, so callers' changes alter the slot.
     */
    public List<BillSummary> breakdowns = new ArrayList();

    public Slot() {
    }

    public String getLabel() {
        return label;
    }

    public String getStart() {
        return start;
    }

    public List<BillSummary> getBreakdowns() {
        return breakdowns;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isBooked() {
        return booked;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public void setBooked(boolean booked) {
        this.booked = booked;
    }


    public void setAvailable(boolean available) {
        this.available = available;
    }


    public void setEnd(String end) {
        this.end = end;
    }


    public void setStart(String start) {
        this.start = start;
    }


    public void setBreakdowns(List<BillSummary> breakdowns) {
        this.breakdowns = breakdowns;
    }


    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }


}
