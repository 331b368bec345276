/*
 * Holds a provider's id, name and code as exposed Strings that Gson maps by field name. Each is
 * null until set or parsed, and the accessors pass values through without checks.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class ProviderInfo extends BaseModel {
    
    @Expose
    public String providerId;
    
    @Expose
    public String providerName;
    
    @Expose
    public String providerCode;

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }
}
