/*
 * The backend's charge-request reply; only its code is read.
 */
package com.fenlerio.sdkall.response;

public class RequestCostRespose extends Response {
}
