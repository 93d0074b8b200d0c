/*
 * Client and server bindings for the gRPC service "sport.ConversationService", which has three
 * unary calls: posting a conversation message, disabling offline push, and reading the
 * offline-push-disable setting. Three static MethodDescriptors hold each call's full name and
 * protobuf-lite marshallers, and every other part of the class is built on them. On the client
 * side, the async, blocking and future stubs each open a new call on a Channel from a descriptor.
 * On the server side, bindService registers each descriptor with a MethodHandlers instance
 * carrying an integer id, and that handler routes incoming requests back to the matching
 * ConversationServiceImplBase method.
 */
package sport;

import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

import io.grpc.MethodDescriptor;

public class ConversationServiceGrpc {

  /**
   * The private constructor keeps the outer class from being instantiated, so everything is
   * reached through its static members.
   */
  private ConversationServiceGrpc() {}

  /**
   * Only getServiceDescriptor reads this constant; each descriptor below spells the same name as a
   * literal, so renaming the service means changing all four places.
   */
  public static final String SERVICE_NAME = "sport.ConversationService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<Conversation.PBConversationMessagePostReq,
      Conversation.PBConversationMessagePostRsp> METHOD_POST_CONVERSATION_MESSAGE =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "sport.ConversationService", "PostConversationMessage"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Conversation.PBConversationMessagePostReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Conversation.PBConversationMessagePostRsp.getDefaultInstance()));
  /**
   * generateFullMethodName joins service and method with a slash, for example
   * "sport.ConversationService/DisableOfflinePush", and this string is what client and server
   * match calls on. Each marshaller parses bytes into the message type of the default instance it
   * is given.
   */
  public static final MethodDescriptor<Conversation.PBConversationOfflinePushDisableReq,
      Conversation.PBConversationOfflinePushDisableRsp> METHOD_DISABLE_OFFLINE_PUSH =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "sport.ConversationService", "DisableOfflinePush"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Conversation.PBConversationOfflinePushDisableReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Conversation.PBConversationOfflinePushDisableRsp.getDefaultInstance()));
  /**
   * The request and response types here differ from the disable call's types, so the two
   * descriptors cannot be swapped even though their names are alike.
   */
  public static final MethodDescriptor<Conversation.PBConversationOfflinePushDisableGetReq,
      Conversation.PBConversationOfflinePushDisableGetRsp> METHOD_GET_DISABLE_OFFLINE_PUSH =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "sport.ConversationService", "GetDisableOfflinePush"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Conversation.PBConversationOfflinePushDisableGetReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              Conversation.PBConversationOfflinePushDisableGetRsp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ConversationServiceStub newStub(io.grpc.Channel channel) {
    // Calls on this stub return at once, and results or errors arrive later through the
    // StreamObserver passed to each method.
    return new ConversationServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ConversationServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each call blocks the calling thread until the server answers; a non-OK status is thrown as a
    // StatusRuntimeException.
    return new ConversationServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static ConversationServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call returns a Guava ListenableFuture that completes with the response or fails with
    // the call's status.
    return new ConversationServiceFutureStub(channel);
  }

  /**
   * Server implementations extend this class and override the calls they support; any call left as
   * is answers the client with status UNIMPLEMENTED.
   */
  public static abstract class ConversationServiceImplBase implements io.grpc.BindableService {

    public void postConversationMessage(Conversation.PBConversationMessagePostReq request,
        io.grpc.stub.StreamObserver<Conversation.PBConversationMessagePostRsp> responseObserver) {
      // The request is ignored and the observer is closed with an UNIMPLEMENTED status.
      asyncUnimplementedUnaryCall(METHOD_POST_CONVERSATION_MESSAGE, responseObserver);
    }

    public void disableOfflinePush(Conversation.PBConversationOfflinePushDisableReq request,
        io.grpc.stub.StreamObserver<Conversation.PBConversationOfflinePushDisableRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_DISABLE_OFFLINE_PUSH, responseObserver);
    }

    public void getDisableOfflinePush(Conversation.PBConversationOfflinePushDisableGetReq request,
        io.grpc.stub.StreamObserver<Conversation.PBConversationOfflinePushDisableGetRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_DISABLE_OFFLINE_PUSH, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The builder is started from getServiceDescriptor, so the set of methods added here has to
      // match that descriptor's list. Each MethodHandlers id must also match a case in
      // MethodHandlers.invoke with the same request and response types.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_POST_CONVERSATION_MESSAGE,
            asyncUnaryCall(
              new MethodHandlers<
                Conversation.PBConversationMessagePostReq,
                Conversation.PBConversationMessagePostRsp>(
                  this, METHODID_POST_CONVERSATION_MESSAGE)))
          .addMethod(
            METHOD_DISABLE_OFFLINE_PUSH,
            asyncUnaryCall(
              new MethodHandlers<
                Conversation.PBConversationOfflinePushDisableReq,
                Conversation.PBConversationOfflinePushDisableRsp>(
                  this, METHODID_DISABLE_OFFLINE_PUSH)))
          .addMethod(
            METHOD_GET_DISABLE_OFFLINE_PUSH,
            asyncUnaryCall(
              new MethodHandlers<
                Conversation.PBConversationOfflinePushDisableGetReq,
                Conversation.PBConversationOfflinePushDisableGetRsp>(
                  this, METHODID_GET_DISABLE_OFFLINE_PUSH)))
          .build();
    }
  }

  /**
   * AbstractStub's with-methods, such as a deadline or executor, return new stubs through build,
   * leaving this one unchanged.
   */
  public static final class ConversationServiceStub extends io.grpc.stub.AbstractStub<ConversationServiceStub> {
    private ConversationServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ConversationServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make a copy that shares the channel but uses new call options.
     */
    @java.lang.Override
    protected ConversationServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ConversationServiceStub(channel, callOptions);
    }

    public void postConversationMessage(Conversation.PBConversationMessagePostReq request,
        io.grpc.stub.StreamObserver<Conversation.PBConversationMessagePostRsp> responseObserver) {
      // Each invocation opens a fresh ClientCall with the stub's current options, so a stub can be
      // reused for many concurrent calls.
      asyncUnaryCall(
          getChannel().newCall(METHOD_POST_CONVERSATION_MESSAGE, getCallOptions()), request, responseObserver);
    }

    public void disableOfflinePush(Conversation.PBConversationOfflinePushDisableReq request,
        io.grpc.stub.StreamObserver<Conversation.PBConversationOfflinePushDisableRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_DISABLE_OFFLINE_PUSH, getCallOptions()), request, responseObserver);
    }

    public void getDisableOfflinePush(Conversation.PBConversationOfflinePushDisableGetReq request,
        io.grpc.stub.StreamObserver<Conversation.PBConversationOfflinePushDisableGetRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_DISABLE_OFFLINE_PUSH, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * This stub has the same three calls as the async stub, but each one returns the response
   * directly instead of through an observer.
   */
  public static final class ConversationServiceBlockingStub extends io.grpc.stub.AbstractStub<ConversationServiceBlockingStub> {
    private ConversationServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ConversationServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ConversationServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ConversationServiceBlockingStub(channel, callOptions);
    }

    public Conversation.PBConversationMessagePostRsp postConversationMessage(Conversation.PBConversationMessagePostReq request) {
      // blockingUnaryCall creates the call from the channel and descriptor itself, rather than
      // taking a ClientCall as the async and future forms do.
      return blockingUnaryCall(
          getChannel(), METHOD_POST_CONVERSATION_MESSAGE, getCallOptions(), request);
    }

    public Conversation.PBConversationOfflinePushDisableRsp disableOfflinePush(Conversation.PBConversationOfflinePushDisableReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_DISABLE_OFFLINE_PUSH, getCallOptions(), request);
    }

    public Conversation.PBConversationOfflinePushDisableGetRsp getDisableOfflinePush(Conversation.PBConversationOfflinePushDisableGetReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_DISABLE_OFFLINE_PUSH, getCallOptions(), request);
    }
  }

  /**
   * This stub suits callers that chain or combine results instead of passing observers.
   */
  public static final class ConversationServiceFutureStub extends io.grpc.stub.AbstractStub<ConversationServiceFutureStub> {
    private ConversationServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ConversationServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ConversationServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ConversationServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Conversation.PBConversationMessagePostRsp> postConversationMessage(
        Conversation.PBConversationMessagePostReq request) {
      // The call starts immediately, and cancelling the returned future cancels the RPC.
      return futureUnaryCall(
          getChannel().newCall(METHOD_POST_CONVERSATION_MESSAGE, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Conversation.PBConversationOfflinePushDisableRsp> disableOfflinePush(
        Conversation.PBConversationOfflinePushDisableReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_DISABLE_OFFLINE_PUSH, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Conversation.PBConversationOfflinePushDisableGetRsp> getDisableOfflinePush(
        Conversation.PBConversationOfflinePushDisableGetReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_DISABLE_OFFLINE_PUSH, getCallOptions()), request);
    }
  }

  /**
   * These ids are the only link between a registered descriptor and the implementation method it
   * reaches, so each must be distinct and appear in both bindService and the switch in invoke.
   */
  private static final int METHODID_POST_CONVERSATION_MESSAGE = 0;
  private static final int METHODID_DISABLE_OFFLINE_PUSH = 1;
  private static final int METHODID_GET_DISABLE_OFFLINE_PUSH = 2;

  /**
   * One class implements all four ServerCalls handler interfaces so a single instance can serve
   * any call shape. bindService only passes these handlers to asyncUnaryCall, which uses the
   * request-and-observer invoke.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * This is the instance whose bindService created the handler, so dispatch reaches that
     * object's overrides.
     */
    private final ConversationServiceImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(ConversationServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts are sound only because bindService pairs each id with a descriptor of
      // the same request and response types. For example, id 1 arrives with a
      // PBConversationOfflinePushDisableReq.
      switch (methodId) {
        case METHODID_POST_CONVERSATION_MESSAGE:
          serviceImpl.postConversationMessage((Conversation.PBConversationMessagePostReq) request,
              (io.grpc.stub.StreamObserver<Conversation.PBConversationMessagePostRsp>) responseObserver);
          break;
        case METHODID_DISABLE_OFFLINE_PUSH:
          serviceImpl.disableOfflinePush((Conversation.PBConversationOfflinePushDisableReq) request,
              (io.grpc.stub.StreamObserver<Conversation.PBConversationOfflinePushDisableRsp>) responseObserver);
          break;
        case METHODID_GET_DISABLE_OFFLINE_PUSH:
          serviceImpl.getDisableOfflinePush((Conversation.PBConversationOfflinePushDisableGetReq) request,
              (io.grpc.stub.StreamObserver<Conversation.PBConversationOfflinePushDisableGetRsp>) responseObserver);
          break;
        default:
          // An id with no case here means the ids and the switch have drifted apart, so dispatch
          // fails loudly rather than dropping the request.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has no cases, so any call to this streaming overload throws AssertionError;
      // every method of this service is registered as unary.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * A new descriptor is built on each call; it names the service and lists all three method
   * descriptors that bindService registers.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_POST_CONVERSATION_MESSAGE,
        METHOD_DISABLE_OFFLINE_PUSH,
        METHOD_GET_DISABLE_OFFLINE_PUSH);
  }
}
