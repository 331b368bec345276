package db;

import java.util.List;

/**
 * The banks that the last bank look-up found, for the bank picker: each with its name and IFSC.
 */
public class BankStore {
    /**
     * Null until the first bank look-up fills it.
     */
    public static List<Bank> bankList;

    public static class Bank {
        public String name, ifsc;

        public Bank(String name, String ifsc) {
            this.name = name;
            this.ifsc = ifsc;
        }

        public String getName() {
            return name;
        }

        public String getIfsc() {
            return ifsc;
        }
    }
}
