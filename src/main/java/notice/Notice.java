/*
 * Holds one notification's id, message and timestamp as strings, all filled through setters. Only
 * the message and timestamp can be read back, because the id has no getter.
 */
package notice;

import app.model.BaseModel;

/**
 * One notification of the user.
 */
public class Notice extends BaseModel {
    private String id;
    private String message;
    private String timestamp;

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
