/*
 * Holds a merchant's id, name and category as exposed Strings that Gson reads and writes under
 * these field names. The accessors pass values through unchanged, null included, so an absent JSON
 * key leaves its field null.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class MerchantInfo extends BaseModel {
    
    @Expose
    public String merchantId;
    
    @Expose
    public String merchantName;
    
    @Expose
    public String merchantCategory;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantCategory() {
        return merchantCategory;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantCategory(String merchantCategory) {
        this.merchantCategory = merchantCategory;
    }
}
