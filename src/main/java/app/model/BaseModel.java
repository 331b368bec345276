/*
 * Empty root class whose only effect is to make its subclasses Serializable.
 */
package app.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public BaseModel() {
    }
}
