/*
 * Builds the Login request in one of three modes that share one builder: WeChat login,
 * phone-and-password login, or exchanging a stored session. Call one of the setters before
 * getRequestData, which serializes whatever the builder holds at that moment.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.database.model.LoginSessionModel;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class LoginRequestInfo extends BaseRequestInfo {

    Profile.LoginReq.Builder builder;

    public LoginRequestInfo() {
        builder = Profile.LoginReq.newBuilder();
    }

    /**
     * Sets login type 2 and client type 2, with the token from the caller. The builder is not
     * cleared first, so fields from an earlier setPhoneLogin, such as the password, stay in the
     * request.
     */
    public void setWechatLogin(String openId, String login_token, int clientTime, String clientVesion) {
        builder.setLoginType(2);
        builder.setClientType(2);
        builder.setLoginId(openId);
        builder.setLoginToken(login_token);
        builder.setClientTime(clientTime);
        builder.setClientVersion(clientVesion);
    }

    /**
     * Sets login type 1 with a password instead of a token. Like setWechatLogin, it leaves earlier
     * fields in place.
     */
    public void setPhoneLogin(String phoneNum, String password, int clientTime, String clientVesion) {
        builder.setLoginType(1);
        builder.setClientType(2);
        builder.setLoginId(phoneNum);
        builder.setPasswd(password);
        builder.setClientTime(clientTime);
        builder.setClientVersion(clientVesion);
    }

    public void setExchangeSession(LoginSessionModel loginSessionModel) {
        // Clears the builder first, so nothing from the other setters survives. The stored login
        // time in milliseconds becomes seconds, so 1500000 becomes 1500, and the result is cast to
        // int. The client version is fixed to "1.0".
        builder.clear().setClientTime((int) (loginSessionModel.loginTime / 1000L))
                .setIsExchangeToken(1)
                .setClientType(2).setLoginToken(loginSessionModel.token)
                .setLoginType(loginSessionModel.type)
                .setLoginId(loginSessionModel.loginId).setClientVersion("1.0");
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/Login";
    }
}
