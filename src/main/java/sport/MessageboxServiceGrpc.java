/*
 * Defines the gRPC client and server bindings for a service with two unary calls, one posting a
 * message and one syncing messages, serialised with protobuf-lite marshallers. The two method
 * descriptors are shared by both sides. Three client stub flavours (async callback, blocking and
 * future) each open calls on a channel with their CallOptions against those descriptors. On the
 * server, a subclass of the abstract base overrides the handlers, and bindService wraps them in
 * MethodHandlers keyed by integer ids, which route each incoming request back to the matching
 * override.
 */
package sport;

import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

public class MessageboxServiceGrpc {

  /**
   * Holds only static members and nested types, so it is never instantiated.
   */
  private MessageboxServiceGrpc() {}

  /**
   * Must equal the service part of the full method names built below, such as
   * "sport.MessageboxService/PostMessage", because gRPC routes calls by full method name and
   * getServiceDescriptor groups the descriptors under this name.
   */
  public static final String SERVICE_NAME = "sport.MessageboxService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<sport.Messagebox.PBMessagePostReq,
      sport.Messagebox.PBMessagePostRsp> METHOD_POST_MESSAGE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.MessageboxService", "PostMessage"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Messagebox.PBMessagePostReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Messagebox.PBMessagePostRsp.getDefaultInstance()));
  /**
   * Same shape as the PostMessage descriptor: the marshallers are built from default instances and
   * turn wire bytes into these lite request and response types.
   */
  public static final io.grpc.MethodDescriptor<sport.Messagebox.PBMessageSyncReq,
      sport.Messagebox.PBMessageSyncRsp> METHOD_SYNC_MESSAGE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.MessageboxService", "SyncMessage"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Messagebox.PBMessageSyncReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Messagebox.PBMessageSyncRsp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MessageboxServiceStub newStub(io.grpc.Channel channel) {
    // Each factory wraps the channel with default CallOptions; the AbstractStub with-methods later
    // derive copies through build.
    return new MessageboxServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MessageboxServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new MessageboxServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MessageboxServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new MessageboxServiceFutureStub(channel);
  }

  /**
   * Servers subclass this and override the calls they serve; any method left as is answers the
   * client with an UNIMPLEMENTED status.
   */
  public static abstract class MessageboxServiceImplBase implements io.grpc.BindableService {

    public void postMessage(sport.Messagebox.PBMessagePostReq request,
        io.grpc.stub.StreamObserver<sport.Messagebox.PBMessagePostRsp> responseObserver) {
      // Completes the call with an UNIMPLEMENTED status, so the client gets an error rather than
      // waiting with no reply.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_POST_MESSAGE, responseObserver);
    }

    public void syncMessage(sport.Messagebox.PBMessageSyncReq request,
        io.grpc.stub.StreamObserver<sport.Messagebox.PBMessageSyncRsp> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_SYNC_MESSAGE, responseObserver);
    }

    /**
     * Pairs each descriptor with a handler holding its method id; a mismatched pair would make
     * MethodHandlers cast the request to the wrong message type.
     */
    @Override public io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_POST_MESSAGE,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                sport.Messagebox.PBMessagePostReq,
                sport.Messagebox.PBMessagePostRsp>(
                  this, METHODID_POST_MESSAGE)))
          .addMethod(
            METHOD_SYNC_MESSAGE,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                sport.Messagebox.PBMessageSyncReq,
                sport.Messagebox.PBMessageSyncRsp>(
                  this, METHODID_SYNC_MESSAGE)))
          .build();
    }
  }

  public static final class MessageboxServiceStub extends io.grpc.stub.AbstractStub<MessageboxServiceStub> {
    private MessageboxServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MessageboxServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever options change, for example a new deadline, so the copy
     * keeps the channel but carries the new options.
     */
    @Override
    protected MessageboxServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MessageboxServiceStub(channel, callOptions);
    }

    public void postMessage(sport.Messagebox.PBMessagePostReq request,
        io.grpc.stub.StreamObserver<sport.Messagebox.PBMessagePostRsp> responseObserver) {
      // Returns at once; the reply or the error status is delivered later to responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_POST_MESSAGE, getCallOptions()), request, responseObserver);
    }

    public void syncMessage(sport.Messagebox.PBMessageSyncReq request,
        io.grpc.stub.StreamObserver<sport.Messagebox.PBMessageSyncRsp> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_MESSAGE, getCallOptions()), request, responseObserver);
    }
  }

  public static final class MessageboxServiceBlockingStub extends io.grpc.stub.AbstractStub<MessageboxServiceBlockingStub> {
    private MessageboxServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MessageboxServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MessageboxServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MessageboxServiceBlockingStub(channel, callOptions);
    }

    public sport.Messagebox.PBMessagePostRsp postMessage(sport.Messagebox.PBMessagePostReq request) {
      // Blocks the caller's thread until the server replies, and a non-OK status is thrown as a
      // StatusRuntimeException instead of being returned.
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_POST_MESSAGE, getCallOptions(), request);
    }

    public sport.Messagebox.PBMessageSyncRsp syncMessage(sport.Messagebox.PBMessageSyncReq request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_SYNC_MESSAGE, getCallOptions(), request);
    }
  }

  public static final class MessageboxServiceFutureStub extends io.grpc.stub.AbstractStub<MessageboxServiceFutureStub> {
    private MessageboxServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MessageboxServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MessageboxServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MessageboxServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Messagebox.PBMessagePostRsp> postMessage(
        sport.Messagebox.PBMessagePostReq request) {
      // The returned future completes with the response, or fails with the call's error status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_POST_MESSAGE, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Messagebox.PBMessageSyncRsp> syncMessage(
        sport.Messagebox.PBMessageSyncReq request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_MESSAGE, getCallOptions()), request);
    }
  }

  /**
   * These ids are the switch keys in MethodHandlers.invoke and must stay distinct and match the
   * ids registered in bindService.
   */
  private static final int METHODID_POST_MESSAGE = 0;
  private static final int METHODID_SYNC_MESSAGE = 1;

  /**
   * Implements all four handler shapes so a single class can be handed to any ServerCalls factory;
   * only the unary shape is used here.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final MessageboxServiceImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(MessageboxServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.SuppressWarnings("unchecked")
    @Override
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The id fixed at bind time picks the target; for example, a handler built with
      // METHODID_SYNC_MESSAGE (1) casts the request to PBMessageSyncReq and calls syncMessage.
      switch (methodId) {
        case METHODID_POST_MESSAGE:
          serviceImpl.postMessage((sport.Messagebox.PBMessagePostReq) request,
              (io.grpc.stub.StreamObserver<sport.Messagebox.PBMessagePostRsp>) responseObserver);
          break;
        case METHODID_SYNC_MESSAGE:
          serviceImpl.syncMessage((sport.Messagebox.PBMessageSyncReq) request,
              (io.grpc.stub.StreamObserver<sport.Messagebox.PBMessageSyncRsp>) responseObserver);
          break;
        default:
          // Unreachable for the two ids registered in bindService.
          throw new AssertionError();
      }
    }

    @java.lang.SuppressWarnings("unchecked")
    @Override
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so any streaming dispatch falls through to the
      // default case.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call listing both methods; bindService relies on it, so the
   * server definition's name and method set match the descriptors above.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_POST_MESSAGE,
        METHOD_SYNC_MESSAGE);
  }
}
