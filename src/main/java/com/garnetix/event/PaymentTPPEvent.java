/*
 * Carries an int result for a TPP payment step; TPP_FINISH is the value 2.
 */
package com.garnetix.event;

public final class PaymentTPPEvent implements Event {

        public static final int TPP_FINISH = 2;
        public int result;

        public PaymentTPPEvent(int result) {
            this.result = result;
        }

        public int getResult() {
            return result;
        }

}
