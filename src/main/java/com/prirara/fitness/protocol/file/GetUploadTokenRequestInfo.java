/*
 * Builds the storage upload request from one or more UploadInfo entries and serializes it for
 * sending. The message is built once in the constructor and the field is never reassigned, so
 * getRequestData returns the same bytes on every call.
 */
package com.prirara.fitness.protocol.file;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import java.util.Collection;

import sport.Storage;

public class GetUploadTokenRequestInfo extends BaseRequestInfo {
    private Storage.UploadReq req;
    public GetUploadTokenRequestInfo(Storage.UploadInfo info){
        Storage.UploadReq.Builder builder = Storage.UploadReq.newBuilder();
        builder.addInfos(info);
        req = builder.build();
    }
    /**
     * Entries are added in the collection's iteration order. An empty collection yields a request
     * with no infos.
     */
    public GetUploadTokenRequestInfo(Collection<Storage.UploadInfo> infoList){
        Storage.UploadReq.Builder builder = Storage.UploadReq.newBuilder();
        builder.addAllInfos(infoList);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.StorageService/Upload";
    }

}
