/*
 * Holds a charge's code, amount and description as exposed String fields. With no @SerializedName,
 * Gson reads and writes them under their own names. The accessors do no checking, and chargeAmount
 * must be parsed before arithmetic.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class ChargeInfo extends BaseModel {
    
    @Expose
    public String chargeCode;
    
    @Expose
    public String chargeAmount;
    
    @Expose
    public String chargeDescription;

    public String getChargeCode() {
        return chargeCode;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public String getChargeDescription() {
        return chargeDescription;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setChargeDescription(String chargeDescription) {
        this.chargeDescription = chargeDescription;
    }
}
