/*
 * Stand-in for the form-parameter holder of the cn.shumaguo.net HTTP library (not served by any
 * registry). The code only makes one and prints it; it holds no parameters.
 */
package cn.shumaguo.net.http;

public class AjaxParams {
	@Override
	public String toString() {
		return "";
	}
}
