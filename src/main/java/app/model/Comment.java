/*
 * Text and author pair whose fields start as empty strings, so unset values read as empty rather
 * than null.
 */
package app.model;

public class Comment extends BaseModel {
    public String text = "";
    public String author = "";

    public Comment() {
    }

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }


    public void setText(String text) {
        this.text = text;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
