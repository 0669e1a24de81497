/*
 * Carries the token-check payload, a JSON text, from the channel adapter to the backend request.
 */
package com.fenlerio.sdkall.entity;

public class Args {
	public String args;
}
