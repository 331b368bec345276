/*
 * Holds a client's id, name and secret as exposed Strings. With Gson, all three, the secret
 * included, appear in serialized output and are filled from matching JSON keys. The accessors copy
 * references without checks.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class ClientInfo extends BaseModel {
    
    @Expose
    public String clientId;
    
    @Expose
    public String clientName;
    
    @Expose
    public String clientSecret;

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
