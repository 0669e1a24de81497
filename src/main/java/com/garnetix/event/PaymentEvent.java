/*
 * The outcome of a store payment for one order: SUCCESS, CANCEL, FAILED or SERVER_ERROR (the
 * order could not be updated on the server). PaymentHandler routes it to its callbacks.
 */
package com.garnetix.event;

public final class PaymentEvent implements Event {

    public static final int SUCCESS = 0;
    public static final int CANCEL = 1;
    public static final int FAILED = 2;
    public static final int SERVER_ERROR = 3;

    public final int result;
    public final String orderId;

    public PaymentEvent(int result, String orderId) {
        this.result = result;
        this.orderId = orderId;
    }

    public int getResult() {
        return result;
    }

    public String getOrderId() {
        return orderId;
    }
}
