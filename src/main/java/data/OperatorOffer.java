package data;

/**
 * One entry of the mplan operator list (MPLAN_OP): the operator, its mplan code, and its names
 * for the simple and the R-Offer plans.
 */
public class OperatorOffer {
    /**
     * Plain holder: the fields are public as well as reachable through the accessors, and stay
     * null until set.
     */
    public String operator;
    public String code;
    public String simple;
    public String roffer;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSimple() {
        return simple;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public String getRoffer() {
        return roffer;
    }

    public void setRoffer(String roffer) {
        this.roffer = roffer;
    }
}
