/*
 * Text and code string pair; it does not extend BaseModel, so it is not Serializable.
 */
package app.model;

public class Label {
    public String text;
    public String code;

    public Label() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
