package engine.app.server.v2;

import java.util.ArrayList;

/**
 * Holds the billing plans of the last parsed config response, read as the static billingList and
 * as instance.billings: one list.
 */
public class BillingResponseHandler {
    public static final ArrayList<Billing> billingList = new ArrayList<>();
    public static final BillingResponseHandler instance = new BillingResponseHandler();

    public ArrayList<Billing> getBillings() {
        return billingList;
    }
}
