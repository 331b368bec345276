package app.model;

/**
 * Statistics are kept as strings exactly as received; no arithmetic or parsing happens in this
 * class, so numeric checks belong to callers.
 */
public class Summary extends BaseModel {
    public String minimum;
    public String maximum;
    public String total;
    public String median;
    public String count;
    public String average;

    public Summary() {
    }

    public String getMinimum() {
        return minimum;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getCount() {
        return count;
    }

    public String getAverage() {
        return average;
    }

    public String getTotal() {
        return total;
    }

    public String getMedian() {
        return median;
    }


    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }


    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }


    public void setCount(String count) {
        this.count = count;
    }


    public void setAverage(String average) {
        this.average = average;
    }


    public void setTotal(String total) {
        this.total = total;
    }


    public void setMedian(String median) {
        this.median = median;
    }


}
