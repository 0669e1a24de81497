/*
 * The pay call a game makes, and the request it fills in: product, price, currency and the game's
 * server, role and own order reference. The result comes back through the PaymentHandler.
 */
package com.garnetix.manager;

import android.app.Activity;

import com.garnetix.event.handler.PaymentHandler;
import com.garnetix.utils.NotProguard;

import java.util.HashMap;

public interface PaymentManager extends NotProguard {

    void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler);

    /**
     * A plain mutable holder that the game fills through setters before requestPay. Nothing here
     * checks the values, so any field left unset stays null, zero or its default.
     */
    class PaymentRequest {
        /**
         * The store product the order is for; it is kept exactly as the game passes it.
         */
        private String productId;
        private String productName;
        private String productDescription;
        /**
         * Kept as given, with no check of its format or case.
         */
        private String currency;
        /**
         * The price in units of currency, held as a float.
         */
        private float amount;
        private float gameCoinAmount;
        /**
         * Starts at 1 and has no setter, so every request built through this class reports a count
         * of one.
         */
        private int count = 1;
        /**
         * serverId, gameUsername and gameUserId describe the same game role as
         * UserManager.GameUserInfo, but each request sets them separately.
         */
        private String serverId;
        private String gameUsername;
        private String gameUserId;
        /**
         * Free text from the game that travels with the order; this class does not change it.
         */
        private String gameExtra;
        /**
         * Sent as extra_data by the order requests, which read it by reflection.
         */
        private HashMap<String, String> extraMap;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Unlike most fields here, productDescription has no setter.
         */
        public String getProductDescription() {
            return productDescription;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getGameCoinAmount() {
            return gameCoinAmount;
        }

        public void setGameCoinAmount(float gameCoinAmount) {
            this.gameCoinAmount = gameCoinAmount;
        }

        public int getCount() {
            return count;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getGameUsername() {
            return gameUsername;
        }

        public void setGameUsername(String gameUsername) {
            this.gameUsername = gameUsername;
        }

        public String getGameUserId() {
            return gameUserId;
        }

        public void setGameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
        }

        public String getGameExtra() {
            return gameExtra;
        }

        public void setGameExtra(String gameExtra) {
            this.gameExtra = gameExtra;
        }
    }
}
