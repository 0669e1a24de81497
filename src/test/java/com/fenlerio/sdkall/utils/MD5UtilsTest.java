package com.fenlerio.sdkall.utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The request sign Api puts on each body and the backend checks. */
@RunWith(RobolectricTestRunner.class)
public class MD5UtilsTest {

	@Test
	public void md5IsLowercaseHex() throws Exception {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.md5(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.md5("abc"));
	}

	@Test
	public void signCoversSortedFieldsAndKeyButNotItself() throws Exception {
		JSONObject body = new JSONObject().put("uuid", "dev1").put("sdkVersion", "1.1.0")
				.put("roleInfo", new JSONObject().put("roleId", "r1").put("serverId", "1"));
		String sign = MD5Utils.getSignString("K", body);
		assertEquals(MD5Utils.md5("roleInfo={\"roleId\":\"r1\",\"serverId\":\"1\"}&sdkVersion=1.1.0&uuid=dev1&key=K"), sign);
		// Api adds the sign to the body it signed: signing again gives the same sign
		assertEquals(sign, MD5Utils.getSignString("K", body.put("sign", sign)));
		assertNotEquals(sign, MD5Utils.getSignString("L", body));
		assertNotEquals(sign, MD5Utils.getSignString("K", body.put("uuid", "dev2")));
	}
}
