/*
 * The backend's balance-check reply; only its code is read.
 */
package com.fenlerio.sdkall.response;

public class BanlanceRespose extends Response {
}
