package model;

/**
 * One entry of the plan browser's spinner: its title and its icon.
 */
public class PlanItem {
    public String title;
    public int image;

    public PlanItem(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * ArrayAdapter shows toString, so the spinner shows the title.
     */
    @Override
    public String toString() {
        return title;
    }
}
