/*
 * Holds a service's id, name and type as exposed Strings, each null until set or parsed. Gson uses
 * the field names as JSON keys, and the accessors only copy references.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class ServiceInfo extends BaseModel {
    
    @Expose
    public String serviceId;
    
    @Expose
    public String serviceName;
    
    @Expose
    public String serviceType;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
