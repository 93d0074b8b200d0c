/*
 * Declares the sport.ProfileBaseService gRPC service with two unary calls, BatchGetOfflineUserInfo
 * and BatchGetUserHeadInfo, and gives typed client and server entry points to it. Each call is
 * fixed by a MethodDescriptor carrying its full name and protobuf-lite marshallers. The three
 * client stubs pass these descriptors to ClientCalls. On the server, bindService pairs each
 * descriptor with a numeric id that MethodHandlers.invoke switches on to reach the overridden
 * method, so the ids, descriptors, getServiceDescriptor, bindService entries and switch cases must
 * be kept in step.
 */
package sport;

import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

public class ProfileBaseServiceGrpc {

    /**
     * Must equal the service part of both descriptors below, because getServiceDescriptor groups
     * them under this name and gRPC rejects a method whose service name differs.
     */
    public static final String SERVICE_NAME = "sport.ProfileBaseService";
    /**
     * These ids only route calls inside MethodHandlers; each must be distinct and have a case in
     * the unary invoke switch, or a request reaching it throws AssertionError.
     */
    private static final int METHODID_BATCH_GET_OFFLINE_USER_INFO = 0;
    private static final int METHODID_BATCH_GET_USER_HEAD_INFO = 1;
    /**
     * Unary descriptor named "sport.ProfileBaseService/BatchGetOfflineUserInfo"; each marshaller
     * uses its default instance's parser to turn wire bytes back into a message. The literal
     * service name repeats SERVICE_NAME and must stay equal to it.
     */
    public static final io.grpc.MethodDescriptor<Profile.BatchGetOfflineUserInfoReq, Profile.BatchGetOfflineUserInfoRsp> METHOD_BATCH_GET_OFFLINE_USER_INFO =
            io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
                    io.grpc.MethodDescriptor.generateFullMethodName(
                            "sport.ProfileBaseService", "BatchGetOfflineUserInfo"),
                    ProtoLiteUtils.marshaller(Profile.BatchGetOfflineUserInfoReq.getDefaultInstance()),
                    ProtoLiteUtils.marshaller(Profile.BatchGetOfflineUserInfoRsp.getDefaultInstance()));
    /**
     * Same shape as the descriptor above, named "sport.ProfileBaseService/BatchGetUserHeadInfo"
     * and typed for the head-info messages.
     */
    public static final io.grpc.MethodDescriptor<Profile.BatchGetUserHeadInfoReq, Profile.BatchGetUserHeadInfoRsp> METHOD_BATCH_GET_USER_HEAD_INFO =
            io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
                    io.grpc.MethodDescriptor.generateFullMethodName(
                            "sport.ProfileBaseService", "BatchGetUserHeadInfo"),
                    ProtoLiteUtils.marshaller(Profile.BatchGetUserHeadInfoReq.getDefaultInstance()),
                    ProtoLiteUtils.marshaller(Profile.BatchGetUserHeadInfoRsp.getDefaultInstance()));

    private ProfileBaseServiceGrpc() {
    }

    /**
     * Creates a new async stub that supports unary and streaming output calls on the service
     */
    public static ProfileBaseServiceStub newStub(io.grpc.Channel channel) {
        // The stub starts with default call options; deadlines and similar settings come from
        // copies that AbstractStub makes through build.
        return new ProfileBaseServiceStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports all types of calls on the service
     */
    public static ProfileBaseServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        return new ProfileBaseServiceBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
     */
    public static ProfileBaseServiceFutureStub newFutureStub(
            io.grpc.Channel channel) {
        return new ProfileBaseServiceFutureStub(channel);
    }

    /**
     * Servers subclass this, override the calls they serve and register the instance; a call left
     * as is answers the client with an UNIMPLEMENTED status.
     */
    public static abstract class ProfileBaseServiceImplBase implements io.grpc.BindableService {

        public void batchGetOfflineUserInfo(Profile.BatchGetOfflineUserInfoReq request,
                                            io.grpc.stub.StreamObserver<Profile.BatchGetOfflineUserInfoRsp> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(METHOD_BATCH_GET_OFFLINE_USER_INFO, responseObserver);
        }

        public void batchGetUserHeadInfo(Profile.BatchGetUserHeadInfoReq request,
                                         io.grpc.stub.StreamObserver<Profile.BatchGetUserHeadInfoRsp> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(METHOD_BATCH_GET_USER_HEAD_INFO, responseObserver);
        }

        @Override
        public io.grpc.ServerServiceDefinition bindService() {
            // Each MethodHandlers holds this object and the id its switch uses to pick a method,
            // so pairing a descriptor with the wrong id would route a request to a method
            // expecting other message types. The builder also checks the added methods against the
            // descriptor from getServiceDescriptor.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_BATCH_GET_OFFLINE_USER_INFO,
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            Profile.BatchGetOfflineUserInfoReq,
                                            Profile.BatchGetOfflineUserInfoRsp>(
                                            this, METHODID_BATCH_GET_OFFLINE_USER_INFO)))
                    .addMethod(
                            METHOD_BATCH_GET_USER_HEAD_INFO,
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            Profile.BatchGetUserHeadInfoReq,
                                            Profile.BatchGetUserHeadInfoRsp>(
                                            this, METHODID_BATCH_GET_USER_HEAD_INFO)))
                    .build();
        }
    }

    /**
     * Asynchronous client stub: each call returns at once and reports the outcome to the given
     * observer.
     */
    public static final class ProfileBaseServiceStub extends io.grpc.stub.AbstractStub<ProfileBaseServiceStub> {
        private ProfileBaseServiceStub(io.grpc.Channel channel) {
            super(channel);
        }

        private ProfileBaseServiceStub(io.grpc.Channel channel,
                                       io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Used by AbstractStub when options change, so copies keep the channel and stay this stub
         * type.
         */
        @Override
        protected ProfileBaseServiceStub build(io.grpc.Channel channel,
                                               io.grpc.CallOptions callOptions) {
            return new ProfileBaseServiceStub(channel, callOptions);
        }

        /**
         * Opens a new ClientCall with this stub's options on every invocation; the observer gets
         * the single response and completion, or onError with the failure status.
         */
        public void batchGetOfflineUserInfo(Profile.BatchGetOfflineUserInfoReq request,
                                            io.grpc.stub.StreamObserver<Profile.BatchGetOfflineUserInfoRsp> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_BATCH_GET_OFFLINE_USER_INFO, getCallOptions()), request, responseObserver);
        }

        public void batchGetUserHeadInfo(Profile.BatchGetUserHeadInfoReq request,
                                         io.grpc.stub.StreamObserver<Profile.BatchGetUserHeadInfoRsp> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_BATCH_GET_USER_HEAD_INFO, getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocking client stub: each call waits on the calling thread until the server replies.
     */
    public static final class ProfileBaseServiceBlockingStub extends io.grpc.stub.AbstractStub<ProfileBaseServiceBlockingStub> {
        private ProfileBaseServiceBlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private ProfileBaseServiceBlockingStub(io.grpc.Channel channel,
                                               io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ProfileBaseServiceBlockingStub build(io.grpc.Channel channel,
                                                       io.grpc.CallOptions callOptions) {
            return new ProfileBaseServiceBlockingStub(channel, callOptions);
        }

        /**
         * Returns the decoded response, or throws StatusRuntimeException when the call fails,
         * deadline expiry included.
         */
        public Profile.BatchGetOfflineUserInfoRsp batchGetOfflineUserInfo(Profile.BatchGetOfflineUserInfoReq request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_BATCH_GET_OFFLINE_USER_INFO, getCallOptions(), request);
        }

        public Profile.BatchGetUserHeadInfoRsp batchGetUserHeadInfo(Profile.BatchGetUserHeadInfoReq request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_BATCH_GET_USER_HEAD_INFO, getCallOptions(), request);
        }
    }

    /**
     * Future client stub: each call returns a ListenableFuture that completes with the response or
     * fails with the call's status.
     */
    public static final class ProfileBaseServiceFutureStub extends io.grpc.stub.AbstractStub<ProfileBaseServiceFutureStub> {
        private ProfileBaseServiceFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private ProfileBaseServiceFutureStub(io.grpc.Channel channel,
                                             io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ProfileBaseServiceFutureStub build(io.grpc.Channel channel,
                                                     io.grpc.CallOptions callOptions) {
            return new ProfileBaseServiceFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<Profile.BatchGetOfflineUserInfoRsp> batchGetOfflineUserInfo(
                Profile.BatchGetOfflineUserInfoReq request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_BATCH_GET_OFFLINE_USER_INFO, getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<Profile.BatchGetUserHeadInfoRsp> batchGetUserHeadInfo(
                Profile.BatchGetUserHeadInfoReq request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_BATCH_GET_USER_HEAD_INFO, getCallOptions()), request);
        }
    }

    /**
     * Adapter that ServerCalls helpers call into; it implements all four handler shapes, but
     * bindService registers it only through asyncUnaryCall, so only the unary invoke is reached.
     */
    private static class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final ProfileBaseServiceImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(ProfileBaseServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * The unchecked casts hold because bindService pairs each id with the descriptor of
         * matching types; id 1, for example, always arrives with a BatchGetUserHeadInfoReq.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                case METHODID_BATCH_GET_OFFLINE_USER_INFO:
                    serviceImpl.batchGetOfflineUserInfo((Profile.BatchGetOfflineUserInfoReq) request,
                            (io.grpc.stub.StreamObserver<Profile.BatchGetOfflineUserInfoRsp>) responseObserver);
                    break;
                case METHODID_BATCH_GET_USER_HEAD_INFO:
                    serviceImpl.batchGetUserHeadInfo((Profile.BatchGetUserHeadInfoReq) request,
                            (io.grpc.stub.StreamObserver<Profile.BatchGetUserHeadInfoRsp>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        /**
         * Has no cases, so any call throws AssertionError; no method of this service is bound as
         * streaming.
         */
        @Override
        @SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Builds a new descriptor on each call listing both methods under SERVICE_NAME; bindService
     * relies on it, so both lists must name the same methods.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_BATCH_GET_OFFLINE_USER_INFO,
                METHOD_BATCH_GET_USER_HEAD_INFO);
    }
}
