/*
 * The backend request layer that AllMainRequest uses. Each call builds a signed request to the
 * backend; the reply comes back through LSSdkManager's loadData family under the request number
 * the implementation gives it.
 */
package com.fenlerio.sdkall.frame;

import com.fenlerio.sdkall.entity.Args;
import com.fenlerio.sdkall.entity.ChargeData;
import com.fenlerio.sdkall.entity.LSGameRoleInfo;
import com.fenlerio.sdkall.entity.LSPlatform;

public interface IGetDataImpl {

	void getPlatformInfofromSdkServe(LSPlatform platformInfo);

	void submitArgs2Server(Args args, LSPlatform platformInfo);

	void submitGameRoleInfo(LSGameRoleInfo roleInfo, LSPlatform platformInfo);

	void submitOnlineInfo(LSGameRoleInfo roleInfo, LSPlatform platformInfo);

	void getOrderIdfromSdkServe(LSPlatform platformInfo, ChargeData chargeData);

	void recyle();
}
