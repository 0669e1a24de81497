package com.garnetix.utils;

/**
 * Marks a public SDK type whose names must be kept as they are.
 */
public interface NotProguard {
}
