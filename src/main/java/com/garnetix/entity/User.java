package com.garnetix.entity;

/**
 * The logged-in Garnetix user.
 */
public class User {

    public final String userId;

    public final String token;

    public final String displayName;

    public User(String userId, String token, String displayName) {
        this.userId = userId;
        this.token = token;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The login token that the game server checks.
     */
    public String getToken() {
        return token;
    }

    public String getDisplayName() {
        return displayName;
    }
}
