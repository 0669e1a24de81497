/*
 * The backend's init reply; only its code is read.
 */
package com.fenlerio.sdkall.response;

public class InitResponse extends Response {
}
