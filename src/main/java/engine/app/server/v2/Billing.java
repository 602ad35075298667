package engine.app.server.v2;

/**
 * One plan of the config response's billing list. Its kind ("weekly", "monthly", "quarterly",
 * "halfYear", "yearly", "pro", "free") is billingType; the list screen reads it as planType and
 * the splash as type, one value.
 */
public class Billing {
    public String productId;
    public String billingType;
    public String planName;
    public String title;
    public String subtitle;
    public String description;
    public String product_price;
    public String imageUrl;

    public String getPlanType() {
        return billingType;
    }

    public String getType() {
        return billingType;
    }
}
