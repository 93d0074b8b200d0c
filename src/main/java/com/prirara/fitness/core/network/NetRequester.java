/*
 * Sends commands over one shared gRPC channel as CommonRequest messages and delivers each outcome
 * to the task's listener on the UI thread. A lazily created singleton reads connectivity, builds
 * the channel and registers for network-change events in its constructor. send wraps the task's
 * payload with the user's token, uid and a fresh sequence number. Replies pass through
 * RequestTask.initResponseInfo before the listener sees them, while transport errors report
 * ERROR_CODE_GRPC_ERROR and rebuild the channel. The channel is also rebuilt when connectivity
 * returns or when NetworkUtil switches server type.
 */
package com.prirara.fitness.core.network;

import android.util.Log;
import android.widget.Toast;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.event.network.NetworkStateChangeEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.util.Logger;

import io.grpc.internal.ManagedChannelImpl;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.Common;
import sport.CommonServiceGrpc;

public class NetRequester {

    /**
     * Passed to onError when the gRPC call itself fails, as opposed to a server-side return code.
     */
    public static final int ERROR_CODE_GRPC_ERROR=-100;

    /**
     * Passed to onError when send is called while connectivity is off, so no request is attempted.
     */
    public static final int ERROR_CODE_NETWORK_DISABLE=-110;
    private static volatile NetRequester instance;

    /**
     * Replaced, never mutated, by rebuildHttpChannel, so send always builds its stub from
     * whichever channel is current at call time.
     */
    volatile ManagedChannelImpl managedChannel;
    /**
     * Source of per-request seq values, starting at 1 for the first request of the process.
     */
    private  AtomicLong sequence= new AtomicLong();

    /**
     * Cached connectivity flag, set at construction and refreshed only by onEvent.
     */
    private boolean isNetworkEnable=false;

    private NetRequester(){

        isNetworkEnable= NetworkUtil.getIsNetworkEnable();
        if(!isNetworkEnable){
            ThreadUtils.postUI(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApp.getGlobalContext(), "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            });
        }

        rebuildHttpChannel();

        // Registration happens last, so connectivity events are handled only after the channel
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 在给定的地址上新建连接
     *
     */
    public synchronized void rebuildHttpChannel(){
        String currentServerUrl = NetworkUtil.getCurrentServerUrl();
        Logger.d("NetRequester","currentServerUrl is:"+currentServerUrl);

        // forTarget takes a host:port string without a scheme, and plaintext means no TLS; idle
        // connections are released after 30 seconds.
        OkHttpChannelBuilder builder= OkHttpChannelBuilder.forTarget(currentServerUrl)
                .idleTimeout(30, TimeUnit.SECONDS)
                .usePlaintext(true);

        // The new channel is published before the old one is shut down, so a send racing with a
        // rebuild picks up a usable channel.
        ManagedChannelImpl oldChannel = managedChannel;
        managedChannel= (ManagedChannelImpl) builder.build();
        if (oldChannel != null) {
            oldChannel.shutdown();
        }
    }

    public static NetRequester getInstance(){

        // Double-checked locking: the volatile instance field lets the fast path skip the lock
        // once the singleton is built.
        if(instance==null){
            synchronized (NetRequester.class){
                if(instance==null){
                    instance=new NetRequester();
                }
            }
        }

        return instance;
    }

    private long generateNewSequence(){
        return sequence.incrementAndGet();
    }


    /**
     * Never throws for a disabled network; the listener, if present, gets
     * ERROR_CODE_NETWORK_DISABLE on the UI thread, and the task is dropped.
     */
    public void send(final RequestTask requestTask){

        if(!isNetworkEnable){
            ThreadUtils.postUI(new Runnable() {
                @Override
                public void run() {
                    if(requestTask.getRequestListener()!=null){
                        requestTask.getRequestListener().onError(ERROR_CODE_NETWORK_DISABLE,"network disable");
                    }
                }
            });
            return;
        }

        CommonServiceGrpc.CommonServiceStub stub = CommonServiceGrpc.newStub(managedChannel);


        Common.CommonRequest.Builder builder = Common.CommonRequest.newBuilder();
        // Token and uid are read from UserManager at send time, so a request sent before login
        // carries whatever UserManager returns then.
        builder.setToken(UserManager.getInstance().getToken())
                .setUid(UserManager.getInstance().getLoginUid())
                .setCmdName(requestTask.getCommand())
                .setServerName(requestTask.getServerName())
                .setData(requestTask.getRequestData())
                .setSeq(generateNewSequence())
                .setTid(requestTask.getTid())
                .setTimeout(requestTask.getTimeout());

        Log.d("NetBytes","start to print data bytes of command "+requestTask.getCommand()+",seq:"+builder.getSeq());

        stub.commonCommand(builder.build(), new StreamObserver<Common.CommonResponse>() {
            @Override
            public void onNext(final Common.CommonResponse value) {

                Log.d("Net","net request next,command is "+value.getCmdName());

                // initResponseInfo runs before the listener so that getResponseInfo is filled in
                // when onSuccess fires.
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        // 初始化Response对象
                        requestTask.initResponseInfo(value);

                        if (requestTask.getRequestListener() != null) {
                            // Only RequestCode.Success, which is 0, counts as success; any other
                            // code, for example 1003, goes to onError with the server's message.
                            if (value.getRetCode() == RequestCode.Success) {
                                Logger.d("Net","net request success,command is "+value.getCmdName());
                                requestTask.getRequestListener().onSuccess(requestTask.getResponseInfo());
                            } else {
                                Logger.e("Net","net request failed,command is " + requestTask.getRequestInfo().getCommand()+"，errorCode is "+value.getRetCode()+"，errorMessage is "+value.getErrMsg());
                                requestTask.getRequestListener().onError(value.getRetCode(), value.getErrMsg());
                            }
                        }

                        // 登录态过期时退出登录
                        if(value.getRetCode()==1003||value.getRetCode()==1008){
                            // Return codes 1003 and 1008 force a logout even when no listener is
                            // attached, after the listener has already seen the error.
                            Toast.makeText(BaseApp.getGlobalContext(), "登录态过期，请重新登录", Toast.LENGTH_SHORT).show();

                            UserManager.getInstance().logout();
                        }

                    }
                });


            }

            @Override
            public void onError(final Throwable t) {

                Logger.e("Net","net request failed",t);

                // The listener is notified on the UI thread, while the channel rebuild below runs
                // on the gRPC callback thread under the rebuild lock.
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (requestTask.getRequestListener() != null) {
                            requestTask.getRequestListener().onError(ERROR_CODE_GRPC_ERROR, t.getMessage());
                        }
                    }
                });

                //断开后尝试重连
                rebuildHttpChannel();
            }



            @Override
            public void onCompleted() {
                Log.d("Net","net request complete");
            }
        });

    }

    /**
     * Runs on the main thread; it compares the cached flag with fresh connectivity to detect
     * transitions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStateChangeEvent event) {
        boolean oldNetworkState = isNetworkEnable;
        isNetworkEnable = NetworkUtil.getIsNetworkEnable();
        Logger.d("NetRequester","current isNetworkEnable:"+isNetworkEnable);
        // A rebuild happens only on an off-to-on transition; staying online leaves the existing
        // channel untouched.
        if(!oldNetworkState && isNetworkEnable){
            //网络从无到有，需要重新建立http连接
            rebuildHttpChannel();
        }

        // The warning toast appears once per on-to-off transition, not on every event while
        // offline.
        if(!isNetworkEnable&&oldNetworkState){
            ThreadUtils.postUI(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApp.getGlobalContext(), "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

}
