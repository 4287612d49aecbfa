package com.sylabex.bill;

import com.sylabex.core.platform.BaseBean;

/**
 * The body of a purchase report to the server (buyProduct, auto-try and discount reports): which
 * product was bought, the store's proof of purchase (payload), and what it grants. currency_name
 * and local_currency carry the store price the user saw.
 */
public class BuyDiamond implements BaseBean {
    public String product_id;
    public Payload payload;
    public String source;
    public String currency_name;
    public String local_currency;
    public int times;
    public int diamonds;

    /** The store's purchase token and order id, which the server verifies. */
    public static class Payload implements BaseBean {
        public String token;
        public String orderId;
        public String product_id;
    }
}
