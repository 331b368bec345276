/*
 * Holds a reference's id, type and value as exposed Strings. Type and value are plain text, so
 * interpreting the value by its type is left to callers, and the accessors do no checking.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class ReferenceInfo extends BaseModel {
    
    @Expose
    public String referenceId;
    
    @Expose
    public String referenceType;
    
    @Expose
    public String referenceValue;

    public String getReferenceId() {
        return referenceId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceValue(String referenceValue) {
        this.referenceValue = referenceValue;
    }
}
