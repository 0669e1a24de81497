package com.fenlerio.sdkall.request;

import com.fenlerio.sdkall.response.LoginResponse;
import com.fenlerio.sdkall.response.PayResponse;
import com.fenlerio.sdkall.response.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Backend replies read into the response classes that JsonCallBack and JsonCallBack2 route. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	@Test
	public void nestedDataIsRead() {
		LoginResponse login = (LoginResponse) JsonUtil.read2Object("{\"code\":1,\"msg\":\"ok\",\"extra\":[1],\"data\":{\"statusCode\":0,"
				+ "\"user_id\":\"100001\",\"user_name\":\"Ann\",\"token\":\"t1\",\"timestamp\":1797455372,\"is_reg\":1}}", LoginResponse.class);
		assertEquals(1, login.getCode());
		assertEquals("ok", login.getMsg());
		assertEquals("100001", login.getData().user_id);
		assertEquals("Ann", login.getData().user_name);
		assertEquals("t1", login.getData().token);
		assertEquals("1797455372", login.getData().timestamp);
		assertEquals(1, login.getData().is_reg);
		assertNull(login.getData().platform_id);

		PayResponse pay = (PayResponse) JsonUtil.read2Object(
				"{\"code\":1,\"msg\":\"ok\",\"data\":{\"order_number\":\"LS00000001\",\"money\":\"4.99\",\"rate\":1}}", PayResponse.class);
		assertEquals("LS00000001", pay.getData().order_number);
		assertEquals("4.99", pay.getData().money);
		assertEquals(1, pay.getData().rate);
		assertNull(((PayResponse) JsonUtil.read2Object("{\"code\":4,\"msg\":\"no\",\"data\":null}", PayResponse.class)).getData());
	}

	@Test
	public void badTextGivesNullAndNoCodeIsFailure() {
		assertNull(JsonUtil.read2Object("<html>error</html>", LoginResponse.class));
		assertNull(JsonUtil.read2Object("{\"code\":1,\"data\":\"x\"}", LoginResponse.class));
		assertEquals(-1, ((Response) JsonUtil.read2Object("{\"msg\":\"?\"}", Response.class)).getCode());
	}
}
