/*
 * Stand-in for the form-parameter holder of the cn.shumaguo.net HTTP library (not served by any
 * registry). The code only makes one and logs it; it holds no parameters.
 */
package cn.shumaguo.net.http;

public class AjaxParams {
}
