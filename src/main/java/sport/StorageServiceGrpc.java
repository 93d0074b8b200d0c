/*
 * Declares the sport.StorageService gRPC service with two unary calls, Upload and Download, and
 * gives typed client and server entry points to it. Each call is fixed by a MethodDescriptor with
 * its full name and protobuf-lite marshallers, which the three client stubs pass to ClientCalls.
 * On the server, bindService pairs each descriptor with a numeric id, and MethodHandlers.invoke
 * switches on that id to reach the overridden upload or download, so ids, descriptors,
 * getServiceDescriptor, bindService and the switch must be changed together.
 */
package sport;

import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

public class StorageServiceGrpc {

    /**
     * Must equal the service part of both descriptor names below, since getServiceDescriptor
     * groups the methods under this name and gRPC rejects a mismatch.
     */
    public static final String SERVICE_NAME = "sport.StorageService";
    /**
     * Ids used only to route calls in MethodHandlers; each needs a distinct value and a case in
     * the unary invoke switch, or a request reaching it throws AssertionError.
     */
    private static final int METHODID_UPLOAD = 0;
    private static final int METHODID_DOWNLOAD = 1;
    /**
     * Unary descriptor named "sport.StorageService/Upload"; as a unary call the whole upload
     * travels as one request message, so its size is bounded by the largest message the receiving
     * side allows.
     */
    public static final io.grpc.MethodDescriptor<Storage.UploadReq, Storage.UploadRsp> METHOD_UPLOAD =
            io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
                    io.grpc.MethodDescriptor.generateFullMethodName(
                            "sport.StorageService", "Upload"),
                    ProtoLiteUtils.marshaller(Storage.UploadReq.getDefaultInstance()),
                    ProtoLiteUtils.marshaller(Storage.UploadRsp.getDefaultInstance()));
    /**
     * Named "sport.StorageService/Download"; the whole download likewise comes back as a single
     * DownloadRsp message.
     */
    public static final io.grpc.MethodDescriptor<Storage.DownloadReq, Storage.DownloadRsp> METHOD_DOWNLOAD =
            io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
                    io.grpc.MethodDescriptor.generateFullMethodName(
                            "sport.StorageService", "Download"),
                    ProtoLiteUtils.marshaller(Storage.DownloadReq.getDefaultInstance()),
                    ProtoLiteUtils.marshaller(Storage.DownloadRsp.getDefaultInstance()));

    private StorageServiceGrpc() {
    }

    /**
     * Creates a new async stub that supports unary and streaming output calls on the service
     */
    public static StorageServiceStub newStub(io.grpc.Channel channel) {
        // Starts with default call options; per-call settings come from copies that AbstractStub
        // makes through build.
        return new StorageServiceStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports all types of calls on the service
     */
    public static StorageServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        return new StorageServiceBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
     */
    public static StorageServiceFutureStub newFutureStub(
            io.grpc.Channel channel) {
        return new StorageServiceFutureStub(channel);
    }

    /**
     * Returns a new descriptor on each call; bindService builds from it, and the server definition
     * builder checks that the bound methods match this list.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_UPLOAD, METHOD_DOWNLOAD);
    }

    /**
     * Servers subclass this, override upload and download and register the instance; any method
     * left as is answers the client with an UNIMPLEMENTED status.
     */
    public static abstract class StorageServiceImplBase implements io.grpc.BindableService {

        /**
         * 上传
         */
        public void upload(Storage.UploadReq request,
                           io.grpc.stub.StreamObserver<Storage.UploadRsp> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(METHOD_UPLOAD, responseObserver);
        }

        /**
         * 下载
         */
        public void download(Storage.DownloadReq request,
                             io.grpc.stub.StreamObserver<Storage.DownloadRsp> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(METHOD_DOWNLOAD, responseObserver);
        }

        /**
         * Each MethodHandlers gets this object and the id its switch uses, so an id paired with
         * the wrong descriptor would hand a request to a method expecting other message types.
         */
        @Override
        public io.grpc.ServerServiceDefinition bindService() {
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_UPLOAD,
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            Storage.UploadReq,
                                            Storage.UploadRsp>(
                                            this, METHODID_UPLOAD)))
                    .addMethod(
                            METHOD_DOWNLOAD,
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            Storage.DownloadReq,
                                            Storage.DownloadRsp>(
                                            this, METHODID_DOWNLOAD)))
                    .build();
        }
    }

    /**
     * Asynchronous client stub: calls return at once and report to the given observer.
     */
    public static final class StorageServiceStub extends io.grpc.stub.AbstractStub<StorageServiceStub> {
        private StorageServiceStub(io.grpc.Channel channel) {
            super(channel);
        }

        private StorageServiceStub(io.grpc.Channel channel,
                                   io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Lets AbstractStub create copies with new call options that keep the channel and stub
         * type.
         */
        @Override
        protected StorageServiceStub build(io.grpc.Channel channel,
                                           io.grpc.CallOptions callOptions) {
            return new StorageServiceStub(channel, callOptions);
        }

        /**
         * 上传
         */
        public void upload(Storage.UploadReq request,
                           io.grpc.stub.StreamObserver<Storage.UploadRsp> responseObserver) {
            // Opens a fresh ClientCall per invocation; the observer gets one response and
            // completion, or onError with the failure status.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_UPLOAD, getCallOptions()), request, responseObserver);
        }

        /**
         * 下载
         */
        public void download(Storage.DownloadReq request,
                             io.grpc.stub.StreamObserver<Storage.DownloadRsp> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_DOWNLOAD, getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocking client stub: each call waits on the calling thread for the reply.
     */
    public static final class StorageServiceBlockingStub extends io.grpc.stub.AbstractStub<StorageServiceBlockingStub> {
        private StorageServiceBlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private StorageServiceBlockingStub(io.grpc.Channel channel,
                                           io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected StorageServiceBlockingStub build(io.grpc.Channel channel,
                                                   io.grpc.CallOptions callOptions) {
            return new StorageServiceBlockingStub(channel, callOptions);
        }

        /**
         * 上传
         */
        public Storage.UploadRsp upload(Storage.UploadReq request) {
            // Returns the decoded response, or throws StatusRuntimeException when the call fails
            // or its deadline passes.
            return ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_UPLOAD, getCallOptions(), request);
        }

        /**
         * 下载
         */
        public Storage.DownloadRsp download(Storage.DownloadReq request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_DOWNLOAD, getCallOptions(), request);
        }
    }

    /**
     * Future client stub: each call returns a ListenableFuture that completes with the response or
     * fails with the call's status.
     */
    public static final class StorageServiceFutureStub extends io.grpc.stub.AbstractStub<StorageServiceFutureStub> {
        private StorageServiceFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private StorageServiceFutureStub(io.grpc.Channel channel,
                                         io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected StorageServiceFutureStub build(io.grpc.Channel channel,
                                                 io.grpc.CallOptions callOptions) {
            return new StorageServiceFutureStub(channel, callOptions);
        }

        /**
         * 上传
         */
        public com.google.common.util.concurrent.ListenableFuture<Storage.UploadRsp> upload(
                Storage.UploadReq request) {
            // A new ClientCall is made for each invocation, using this stub's call options.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_UPLOAD, getCallOptions()), request);
        }

        /**
         * 下载
         */
        public com.google.common.util.concurrent.ListenableFuture<Storage.DownloadRsp> download(
                Storage.DownloadReq request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_DOWNLOAD, getCallOptions()), request);
        }
    }

    /**
     * Adapter that ServerCalls helpers call into; of its four handler shapes, only the unary one
     * is reached, because bindService registers both methods through asyncUnaryCall.
     */
    private static class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final StorageServiceImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(StorageServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * The unchecked casts hold because bindService pairs each id with the descriptor of
         * matching types; id 0, for example, always arrives with an UploadReq.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                case METHODID_UPLOAD:
                    serviceImpl.upload((Storage.UploadReq) request,
                            (io.grpc.stub.StreamObserver<Storage.UploadRsp>) responseObserver);
                    break;
                case METHODID_DOWNLOAD:
                    serviceImpl.download((Storage.DownloadReq) request,
                            (io.grpc.stub.StreamObserver<Storage.DownloadRsp>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        /**
         * Has no cases, so any call throws AssertionError; neither method is bound as streaming.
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

}
