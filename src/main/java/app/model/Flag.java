/*
 * Holds one string flag, active, which starts as "1".
 */
package app.model;

public class Flag extends BaseModel {
    public String active = "1";

    public Flag() {
    }

    public String getActive() {
        return active;
    }

}
