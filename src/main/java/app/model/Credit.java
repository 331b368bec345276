/*
 * Gson-mapped limit and balance, both strings starting null; with @Expose on each, they are kept
 * even by a Gson that excludes unexposed fields.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class Credit extends BaseModel {
    @Expose
    public String limit;

    @Expose
    public String balance;

    public Credit() {
    }

    public String getLimit() {
        return limit;
    }

    public String getBalance() {
        return balance;
    }


    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
