/*
 * Pairs a request description with the class name of its expected response and a listener.
 * NetRequester reads the command fields through it, then calls initResponseInfo with the server
 * reply to build and fill a response object before notifying the listener. The listener and hook
 * are transient, so they are lost if the task is serialized.
 */
package com.prirara.fitness.core.network;

import com.google.protobuf.ByteString;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.serialization.Serializable;

import sport.Common;

public class RequestTask<Q extends BaseRequestInfo,P extends BaseResponseInfo> extends Serializable implements java.io.Serializable {

    private Q requestInfo;

    /**
     * Must be a fully qualified name of a BaseResponseInfo subclass with a public no-argument
     * constructor, or initResponseInfo logs an error and leaves responseInfo null.
     */
    private String responseClassName;

    /**
     * Stays 0 until initResponseInfo succeeds; it is not updated when response conversion throws.
     */
    private int retCode;

    private P responseInfo;

    private transient RequestListener<P> requestListener;

    private transient RequestHook hook;



    public interface RequestHook{
        void  onSuccess(RequestTask requestTask);

        void  onError(RequestTask requestTask);
    }

    public RequestTask(Q requestInfo,String responseClassName,RequestListener<P> requestListener){
        this.requestInfo=requestInfo;
        this.responseClassName = responseClassName;
        this.requestListener=requestListener;
    }



    public ByteString getRequestData() {
        // A null payload is sent as ByteString.EMPTY, so the request builder never receives null
        // data.
        return requestInfo.getRequestData()!=null?requestInfo.getRequestData(): ByteString.EMPTY;
    }

    public String getCommand() {
        return requestInfo.getCommand();
    }

    public String getServerName(){
        return requestInfo.getServerName();
    }
    public long getTid(){
        return requestInfo.getTid();
    }

    public long getTimeout(){
        return requestInfo.getTimeout();
    }

    public Q getRequestInfo(){
        return requestInfo;
    }

    public int getRetCode() {
        return retCode;
    }

    public P getResponseInfo() {
        return responseInfo;
    }

    public RequestListener<P> getRequestListener(){
        return requestListener;
    }

    public void setRequestHook(RequestHook hook){
        this.hook=hook;
    }

    public RequestHook getRequestHook() {
        return hook;
    }


    /**
     * 初始化响应对象
     */
    public P initResponseInfo(Common.CommonResponse commonResponse){
        // If convertResponse throws after construction, responseInfo remains a partly filled
        // object and retCode keeps its previous value, yet that object is still returned.
        try {
            Class<P> clazz = (Class<P>) Class.forName(responseClassName);
            responseInfo = clazz.newInstance();

            responseInfo.convertResponse(commonResponse.getData());
            retCode=commonResponse.getRetCode();
        }catch (Exception e){
            Logger.e("Net","init response failed,no Generics find.");
            e.printStackTrace();
        }
        return responseInfo;
    }
}
