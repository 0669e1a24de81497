package app.util;

/**
 * The choose-login page's loading indicator slot; the page keeps only a reference to it.
 */
public class Loader {
}
