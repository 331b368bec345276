/*
 * Holds a vendor's id, name and code as exposed Strings that Gson maps under their field names.
 * Each is null until set or parsed, and the accessors add no checks.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class VendorInfo extends BaseModel {
    
    @Expose
    public String vendorId;
    
    @Expose
    public String vendorName;
    
    @Expose
    public String vendorCode;

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }
}
