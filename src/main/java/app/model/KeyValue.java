/*
 * Generic string key and value pair, both null until set; nothing here enforces a non-null or
 * unique key.
 */
package app.model;

public class KeyValue extends BaseModel {
    public String key;

    public String value;

    public KeyValue() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
