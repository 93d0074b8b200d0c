package com.prirara.fitness.testing;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.stub.backend.BackendServer;
import com.prirara.fitness.util.EncryptUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import io.grpc.ManagedChannel;
import io.grpc.netty.NettyChannelBuilder;
import sport.Common;
import sport.CommonServiceGrpc;
import sport.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the backend stand-in runs once per JVM on loopback, and the settings
 * point the app at it. Users are made on the stand-in directly; the app then logs in through its
 * own session code.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final BackendServer backend = new BackendServer();
    private static ManagedChannel channel;
    private static long nextPhone = 13900000000L;

    static {
        try {
            backend.start(0, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String http = "127.0.0.1:" + backend.getHttpPort();
        System.setProperty("fitness.server", "127.0.0.1:" + backend.getGrpcPort());
        System.setProperty("fitness.push.url", "http://" + http + "/listen");
        System.setProperty("fitness.web.prefix", "http://" + http);
        System.setProperty("fitness.upload.host", http);
        System.setProperty("fitness.media.url", "http://" + http);
        System.setProperty("fitness.lbs.lat", "39.9087");
        System.setProperty("fitness.lbs.lng", "116.3975");
        System.setProperty("fitness.lbs.adcode", "110101");
        System.setProperty("fitness.lbs.aoi", "天安门");
        channel = NettyChannelBuilder.forAddress("127.0.0.1", backend.getGrpcPort()).usePlaintext(true).build();
    }

    /** A user on the stand-in: its phone (without "86-"), password and session. */
    public static class User {
        public String phone;
        public String password = "pw123456";
        public long uid;
        public String token;
    }

    /** The crash reporter the app starts would end the whole test JVM on a background thread's exception. */
    @Before
    public void keepCrashesInTheTest() throws ReflectiveOperationException {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // a background task that threw in an earlier test ended the app's worker thread
        Field worker = ThreadUtils.class.getDeclaredField("workerHandler");
        worker.setAccessible(true);
        Handler handler = (Handler) worker.get(null);
        if (handler != null && !handler.getLooper().getThread().isAlive()) {
            worker.set(null, null);
        }
    }

    @After
    public void tearDownApp() {
        // Screens left open still have requests in flight, whose answers write the database: they
        // must land before the logout closes it. Sent and answered requests are counted in the app's log.
        try {
            waitForAnswers();
        } finally {
            screensOff();
            drain();
            if (UserManager.getInstance().getLoginUid() != 0) {
                UserManager.getInstance().logout();
            }
            BaseApp.recycleDataBaseHelper();
        }
    }

    /** Waits until every request the app sent is answered and the answers are handled. */
    public static void waitForAnswers() {
        int sent;
        do {
            sent = ShadowLog.getLogsForTag("NetBytes").size();
            waitUntil("answers", () -> ShadowLog.getLogsForTag("Net").stream().filter(log -> log.msg.startsWith("net request next")
                    || log.msg.startsWith("net request failed\n")).count() >= ShadowLog.getLogsForTag("NetBytes").size());
            drain();
        } while (sent != ShadowLog.getLogsForTag("NetBytes").size());
    }

    /** Runs the main looper and the app's background worker until neither has work left for the other. */
    private static void drain() {
        for (int i = 0; i < 3; i++) {
            CountDownLatch drained = new CountDownLatch(1);
            ThreadUtils.post(drained::countDown);
            waitUntil("background work", () -> drained.getCount() == 0);
        }
    }

    /** Robolectric never destroys a test's screens: they must not take later tests' events. */
    private static void screensOff() {
        EventBus bus = EventBus.getDefault();
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber instanceof Activity || subscriber instanceof Fragment || subscriber instanceof View) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bus.removeAllStickyEvents();
    }

    /** Runs the main looper until the condition holds; background threads and the network run meanwhile. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Sends one command to the stand-in as the given user (null: no session). */
    public static ByteString call(User user, String command, MessageLite request) {
        Common.CommonResponse rsp = CommonServiceGrpc.newBlockingStub(channel).commonCommand(Common.CommonRequest.newBuilder()
                .setCmdName(command).setData(request.toByteString())
                .setUid(user == null ? 0 : user.uid).setToken(user == null ? "" : user.token).build());
        assertEquals(command + ": " + rsp.getErrMsg(), 0, rsp.getRetCode());
        return rsp.getData();
    }

    /** Registers a new user on the stand-in, as the register screens do, and names it. */
    public static User newUser(String nick) throws Exception {
        return newUser(nick, String.valueOf(nextPhone++));
    }

    public static User newUser(String nick, String phone) throws Exception {
        User user = new User();
        user.phone = phone;
        String mobile = "86-" + user.phone;
        String reqId = Profile.SendRegistrySmsRsp.parseFrom(call(null, "/sport.ProfileService/SendRegistrySms",
                Profile.SendRegistrySmsReq.newBuilder().setMobile(mobile).build())).getSmsReqId();
        Profile.VerifySmsCodeRsp verified = Profile.VerifySmsCodeRsp.parseFrom(call(null, "/sport.ProfileService/VerifySmsCode",
                Profile.VerifySmsCodeReq.newBuilder().setSmsReqId(reqId).setVerifyCode(backend.lastSmsCode(mobile)).build()));
        Profile.RegistryUserRsp registered = Profile.RegistryUserRsp.parseFrom(call(null, "/sport.ProfileService/RegistryUser",
                Profile.RegistryUserReq.newBuilder().setLoginId(mobile).setSmsReqId(verified.getSmsReqId())
                        .setSmsToken(verified.getSmsToken()).setPasswd(EncryptUtil.getEncryptedPassword(user.password))
                        .setLoginType(1).build()));
        user.uid = registered.getUid();
        user.token = registered.getToken();
        call(user, "/sport.ProfileService/ModifyUserInfo", Profile.ModifyUserInfoReq.newBuilder()
                .setFields(Profile.ModifyUserInfoField.newBuilder().setNick(1))
                .setValues(Profile.ModifyUserInfoValue.newBuilder().setNick(nick)).build());
        return user;
    }

    /** Logs the app in as the user through its own session code, as a phone login does. */
    public static void loginApp(User user) throws Exception {
        int time = (int) (System.currentTimeMillis() / 1000);
        Profile.LoginRsp rsp = Profile.LoginRsp.parseFrom(call(null, "/sport.ProfileService/Login", Profile.LoginReq.newBuilder()
                .setLoginType(1).setClientType(2).setLoginId("86-" + user.phone).setClientTime(time)
                .setPasswd(EncryptUtil.getDoubleEncryptedPassword(user.password, time)).build()));
        LoginSessionManager.saveLoginSessionToDB(1, "86-" + user.phone, rsp);
        waitUntil("own user info", () -> UserManager.getInstance().getLoginUserModel() != null);
    }

    /** Taps the view showing the text in the dialog shown last (an action sheet row, a button). */
    protected static void clickDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        waitUntil("dialog showing " + text, () -> {
            found.clear();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !text.equals(((TextView) view).getText().toString()));
            return found.size() == 1;
        });
        found.get(0).performClick();
    }

    /** The visible texts under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    public static void waitForToast(String text) {
        waitUntil("toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answers the activity's last runtime permission request as the user does in the system dialog. */
    protected static void answerPermission(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        ShadowApplication app = Shadows.shadowOf(activity.getApplication());
        if (grant) {
            app.grantPermissions(request.requestedPermissions);
        } else {
            app.denyPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
}
