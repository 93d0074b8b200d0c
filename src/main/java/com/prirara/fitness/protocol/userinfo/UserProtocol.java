/*
 * Sends a profile update by pairing the request with the response class name and the listener in a
 * RequestTask. The task is then passed to the shared NetRequester instance.
 */
package com.prirara.fitness.protocol.userinfo;

import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;

public class UserProtocol {

    public static void modifyUserInfo(ModifyUserInfoRequestInfo reqInfo, RequestListener<ModifyUserInfoResponseInfo> handler) {
        RequestTask<ModifyUserInfoRequestInfo, ModifyUserInfoResponseInfo> reqTask = new RequestTask<ModifyUserInfoRequestInfo, ModifyUserInfoResponseInfo>(
                reqInfo,
                ModifyUserInfoResponseInfo.class.getName(),
                handler);

        NetRequester.getInstance().send(reqTask);
    }
}
