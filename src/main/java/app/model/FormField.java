/*
 * Gson-mapped description of one form input with its label, name, hint, value and help and error
 * text. Its switch-like fields are strings, not booleans: required and readOnly start as "false",
 * and inputType and controlType start as "dropdown".
 */
package app.model;

import com.google.gson.annotations.Expose;

public class FormField extends BaseModel {
    @Expose
    public String label;

    @Expose
    public String fieldName;

    @Expose
    public String hint;

    /**
     * A string, so any check must compare text; under equals, "False" and "false" are different
     * values.
     */
    @Expose
    public String required = "false";

    @Expose
    public String defaultText = "Select";

    @Expose
    public String inputType = "dropdown";

    @Expose
    public String readOnly = "false";

    @Expose
    public String value;

    /**
     * emptyText and defaultText both start as "Select" and are independent of value, which stays
     * null until setValue is called.
     */
    @Expose
    public String emptyText = "Select";

    @Expose
    public String controlType = "dropdown";

    @Expose
    public String helpText;

    @Expose
    public String errorText;

    public FormField() {
    }

    public String getLabel() {
        return label;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getHint() {
        return hint;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
