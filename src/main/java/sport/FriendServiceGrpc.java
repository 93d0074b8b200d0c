/*
 * Client and server plumbing for a gRPC service named sport.FriendService with fifteen unary RPCs,
 * each taking one sport.Friend request message and returning one response message. Every RPC has a
 * static MethodDescriptor that fixes its full wire name and its protobuf-lite marshallers. The
 * three client stubs (observer callback, blocking, and ListenableFuture) open calls through those
 * descriptors on a caller-supplied Channel. On the server, a subclass of FriendServiceImplBase
 * overrides the RPCs it serves, and bindService routes each incoming request by an integer method
 * id back to the matching override. The descriptor constants, the method ids, the switch in
 * MethodHandlers.invoke, bindService and getServiceDescriptor must all change together when an RPC
 * is added or removed.
 */
package sport;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Serves only as a namespace: every member is static, so callers reach the descriptors, the stub
 * factories and the nested classes through the class name.
 */
public class FriendServiceGrpc {

  /**
   * Private so that no instance can be made; nothing in the class reads instance state.
   */
  private FriendServiceGrpc() {}

  /**
   * Public copy of the service name. The descriptors and getServiceDescriptor repeat the same
   * literal rather than reading this field, so a rename must change every occurrence for client
   * and server names to stay equal.
   */
  public static final String SERVICE_NAME = "sport.FriendService";

  // Static method descriptors, one per RPC of the service.
  public static final io.grpc.MethodDescriptor<sport.Friend.FollowReq,
      sport.Friend.FollowRsp> METHOD_FOLLOW =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "Follow"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.FollowReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.FollowRsp.getDefaultInstance()));
  /**
   * generateFullMethodName joins service and method with a slash, so this RPC travels as
   * sport.FriendService/UnFollow. The server looks up its handler by exactly that string, and a
   * server without it answers the client with UNIMPLEMENTED.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.UnFollowReq,
      sport.Friend.UnFollowRsp> METHOD_UN_FOLLOW =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "UnFollow"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.UnFollowReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.UnFollowRsp.getDefaultInstance()));
  /**
   * The marshallers come from each message type's default instance. ProtoLiteUtils writes outgoing
   * messages as protobuf bytes and parses incoming bytes with that instance's parser, so the
   * request and response types here must match the ones the peer uses.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.GetFollowListReq,
      sport.Friend.GetFollowListRsp> METHOD_GET_FOLLOW_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetFollowList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetFollowListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetFollowListRsp.getDefaultInstance()));
  /**
   * MethodType.UNARY tells the runtime to expect exactly one request and one response. That type
   * is what lets the stubs use the unary call helpers and lets bindService register this RPC
   * through asyncUnaryCall.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.GetFansListReq,
      sport.Friend.GetFansListRsp> METHOD_GET_FANS_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetFansList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetFansListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetFansListRsp.getDefaultInstance()));
  /**
   * Like every descriptor here, this is a static final built once when the class loads and shared
   * by all stubs and by the server binding. It holds no per-call state, so one instance serves
   * every concurrent call.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.GetFriendListReq,
      sport.Friend.GetFriendListRsp> METHOD_GET_FRIEND_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetFriendList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetFriendListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetFriendListRsp.getDefaultInstance()));
  /**
   * Paired with METHODID_GET_FRIEND_INFO (5). bindService registers this descriptor with a handler
   * carrying that id, and the id selects getFriendInfo in MethodHandlers.invoke.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.GetFriendInfoReq,
      sport.Friend.GetFriendInfoRsp> METHOD_GET_FRIEND_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetFriendInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetFriendInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetFriendInfoRsp.getDefaultInstance()));
  /**
   * AddBlack and RemoveBlack are separate RPCs with their own request and response types. The
   * generic parameters make passing one's message to the other a compile error on the client.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.AddBlackReq,
      sport.Friend.AddBlackRsp> METHOD_ADD_BLACK =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "AddBlack"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.AddBlackReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.AddBlackRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Friend.RemoveBlackReq,
      sport.Friend.RemoveBlackRsp> METHOD_REMOVE_BLACK =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "RemoveBlack"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.RemoveBlackReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.RemoveBlackRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Friend.GetBlackListReq,
      sport.Friend.GetBlackListRsp> METHOD_GET_BLACK_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetBlackList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetBlackListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetBlackListRsp.getDefaultInstance()));
  /**
   * GetCount and GetCountBatch are distinct wire methods. A batch request is a single unary call
   * carrying whatever GetCountBatchReq holds, not a series of GetCountReq calls.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.GetCountReq,
      sport.Friend.GetCountRsp> METHOD_GET_COUNT =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetCount"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetCountReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetCountRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Friend.GetCountBatchReq,
      sport.Friend.GetCountBatchRsp> METHOD_GET_COUNT_BATCH =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetCountBatch"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetCountBatchReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetCountBatchRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Friend.GetRelationReq,
      sport.Friend.GetRelationRsp> METHOD_GET_RELATION =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetRelation"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetRelationReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetRelationRsp.getDefaultInstance()));
  /**
   * The response arrives as one GetRelationBatchRsp message, buffered and decoded whole. Its size
   * is therefore bounded by the channel's maximum inbound message size.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.GetRelationBatchReq,
      sport.Friend.GetRelationBatchRsp> METHOD_GET_RELATION_BATCH =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "GetRelationBatch"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetRelationBatchReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.GetRelationBatchRsp.getDefaultInstance()));
  /**
   * MakeFriend and MakeFriendAgree are independent unary calls. Nothing in this code orders them,
   * so any sequencing between a request and its agreement is left to the server implementation.
   */
  public static final io.grpc.MethodDescriptor<sport.Friend.MakeFriendReq,
      sport.Friend.MakeFriendRsp> METHOD_MAKE_FRIEND =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "MakeFriend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.MakeFriendReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.MakeFriendRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Friend.MakeFriendAgreeReq,
      sport.Friend.MakeFriendAgreeRsp> METHOD_MAKE_FRIEND_AGREE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.FriendService", "MakeFriendAgree"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.MakeFriendAgreeReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
              sport.Friend.MakeFriendAgreeRsp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static FriendServiceStub newStub(io.grpc.Channel channel) {
    // Returns a fresh stub bound to the given channel with default CallOptions. Stubs are cheap,
    // and the channel rather than the stub owns the connections, so many stubs can share one
    // channel.
    return new FriendServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static FriendServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub's methods return the response directly and hold the calling thread until
    // the call ends. On a non-OK status they throw StatusRuntimeException rather than returning
    // null.
    return new FriendServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static FriendServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Returns a stub whose methods hand back a ListenableFuture at once. The response or failure
    // arrives through that future, and cancelling the future cancels the underlying call.
    return new FriendServiceFutureStub(channel);
  }

  /**
   * Server-side base class: extend it, override the RPCs to serve, and register the instance with
   * a server builder, which calls bindService. Any RPC left without an override still resolves,
   * but it answers the client with status UNIMPLEMENTED.
   */
  public static abstract class FriendServiceImplBase implements io.grpc.BindableService {

    public void follow(sport.Friend.FollowReq request,
        io.grpc.stub.StreamObserver<sport.Friend.FollowRsp> responseObserver) {
      // Default body: asyncUnimplementedUnaryCall closes the observer with an UNIMPLEMENTED error
      // naming this method. An override that sends its own response must not call super first, or
      // the observer will already be closed.
      asyncUnimplementedUnaryCall(METHOD_FOLLOW, responseObserver);
    }

    public void unFollow(sport.Friend.UnFollowReq request,
        io.grpc.stub.StreamObserver<sport.Friend.UnFollowRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_UN_FOLLOW, responseObserver);
    }

    public void getFollowList(sport.Friend.GetFollowListReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetFollowListRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_FOLLOW_LIST, responseObserver);
    }

    public void getFansList(sport.Friend.GetFansListReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetFansListRsp> responseObserver) {
      // An override must end each call on responseObserver either with onNext followed by
      // onCompleted, or with onError. If it returns without either, the client waits until its
      // deadline, if it set one.
      asyncUnimplementedUnaryCall(METHOD_GET_FANS_LIST, responseObserver);
    }

    public void getFriendList(sport.Friend.GetFriendListReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetFriendListRsp> responseObserver) {
      // The request argument is the decoded message. For fields absent on the wire, protobuf
      // getters return the type's default value rather than null.
      asyncUnimplementedUnaryCall(METHOD_GET_FRIEND_LIST, responseObserver);
    }

    public void getFriendInfo(sport.Friend.GetFriendInfoReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetFriendInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_FRIEND_INFO, responseObserver);
    }

    public void addBlack(sport.Friend.AddBlackReq request,
        io.grpc.stub.StreamObserver<sport.Friend.AddBlackRsp> responseObserver) {
      // An override may complete the call later and from another thread instead of before
      // returning. responseObserver must still be used by only one thread at a time.
      asyncUnimplementedUnaryCall(METHOD_ADD_BLACK, responseObserver);
    }

    public void removeBlack(sport.Friend.RemoveBlackReq request,
        io.grpc.stub.StreamObserver<sport.Friend.RemoveBlackRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_REMOVE_BLACK, responseObserver);
    }

    public void getBlackList(sport.Friend.GetBlackListReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetBlackListRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_BLACK_LIST, responseObserver);
    }

    public void getCount(sport.Friend.GetCountReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetCountRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_COUNT, responseObserver);
    }

    public void getCountBatch(sport.Friend.GetCountBatchReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetCountBatchRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_COUNT_BATCH, responseObserver);
    }

    public void getRelation(sport.Friend.GetRelationReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetRelationRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_RELATION, responseObserver);
    }

    public void getRelationBatch(sport.Friend.GetRelationBatchReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetRelationBatchRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_RELATION_BATCH, responseObserver);
    }

    public void makeFriend(sport.Friend.MakeFriendReq request,
        io.grpc.stub.StreamObserver<sport.Friend.MakeFriendRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_MAKE_FRIEND, responseObserver);
    }

    public void makeFriendAgree(sport.Friend.MakeFriendAgreeReq request,
        io.grpc.stub.StreamObserver<sport.Friend.MakeFriendAgreeRsp> responseObserver) {
      // Last of the fifteen defaults. They differ only in the descriptor passed, which supplies
      // the method name reported in the UNIMPLEMENTED status.
      asyncUnimplementedUnaryCall(METHOD_MAKE_FRIEND_AGREE, responseObserver);
    }

    /**
     * Builds the server definition. Each addMethod pairs a descriptor with a MethodHandlers that
     * asyncUnaryCall adapts to the unary protocol, and the handler's id picks which override runs.
     * For example, a call to sport.FriendService/GetCount reaches the handler built with
     * METHODID_GET_COUNT (9), whose invoke switch calls this.getCount.
     */
    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The builder starts from getServiceDescriptor, and build checks that the added methods and
      // the descriptor's methods are the same set. An RPC added to only one of them fails when the
      // service is registered, not at call time.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_FOLLOW,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.FollowReq,
                sport.Friend.FollowRsp>(
                  this, METHODID_FOLLOW)))
          .addMethod(
            METHOD_UN_FOLLOW,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.UnFollowReq,
                sport.Friend.UnFollowRsp>(
                  this, METHODID_UN_FOLLOW)))
          .addMethod(
            METHOD_GET_FOLLOW_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetFollowListReq,
                sport.Friend.GetFollowListRsp>(
                  this, METHODID_GET_FOLLOW_LIST)))
          .addMethod(
            METHOD_GET_FANS_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetFansListReq,
                sport.Friend.GetFansListRsp>(
                  this, METHODID_GET_FANS_LIST)))
          .addMethod(
            METHOD_GET_FRIEND_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetFriendListReq,
                sport.Friend.GetFriendListRsp>(
                  this, METHODID_GET_FRIEND_LIST)))
          .addMethod(
            METHOD_GET_FRIEND_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetFriendInfoReq,
                sport.Friend.GetFriendInfoRsp>(
                  this, METHODID_GET_FRIEND_INFO)))
          .addMethod(
            METHOD_ADD_BLACK,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.AddBlackReq,
                sport.Friend.AddBlackRsp>(
                  this, METHODID_ADD_BLACK)))
          .addMethod(
            METHOD_REMOVE_BLACK,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.RemoveBlackReq,
                sport.Friend.RemoveBlackRsp>(
                  this, METHODID_REMOVE_BLACK)))
          .addMethod(
            METHOD_GET_BLACK_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetBlackListReq,
                sport.Friend.GetBlackListRsp>(
                  this, METHODID_GET_BLACK_LIST)))
          .addMethod(
            METHOD_GET_COUNT,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetCountReq,
                sport.Friend.GetCountRsp>(
                  this, METHODID_GET_COUNT)))
          .addMethod(
            METHOD_GET_COUNT_BATCH,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetCountBatchReq,
                sport.Friend.GetCountBatchRsp>(
                  this, METHODID_GET_COUNT_BATCH)))
          .addMethod(
            METHOD_GET_RELATION,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetRelationReq,
                sport.Friend.GetRelationRsp>(
                  this, METHODID_GET_RELATION)))
          .addMethod(
            METHOD_GET_RELATION_BATCH,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.GetRelationBatchReq,
                sport.Friend.GetRelationBatchRsp>(
                  this, METHODID_GET_RELATION_BATCH)))
          .addMethod(
            METHOD_MAKE_FRIEND,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.MakeFriendReq,
                sport.Friend.MakeFriendRsp>(
                  this, METHODID_MAKE_FRIEND)))
          .addMethod(
            METHOD_MAKE_FRIEND_AGREE,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Friend.MakeFriendAgreeReq,
                sport.Friend.MakeFriendAgreeRsp>(
                  this, METHODID_MAKE_FRIEND_AGREE)))
          .build();
    }
  }

  /**
   * Callback-style client stub: each method starts the call and returns at once, and results are
   * delivered to the caller's StreamObserver.
   */
  public static final class FriendServiceStub extends io.grpc.stub.AbstractStub<FriendServiceStub> {
    /**
     * Reached only through newStub, so every stub starts out with default CallOptions.
     */
    private FriendServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry changed CallOptions, such as a deadline, onto a new stub.
     */
    private FriendServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's withDeadline, withCompression and similar methods call build to make a copy
     * with new options. The original stub is left unchanged, so such an option applies only to
     * calls made through the returned copy.
     */
    @java.lang.Override
    protected FriendServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new FriendServiceStub(channel, callOptions);
    }

    /**
     * Opens a new ClientCall per invocation with this stub's current options, sends the single
     * request and half-closes. The observer then receives one onNext followed by onCompleted, or a
     * single onError.
     */
    public void follow(sport.Friend.FollowReq request,
        io.grpc.stub.StreamObserver<sport.Friend.FollowRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_FOLLOW, getCallOptions()), request, responseObserver);
    }

    public void unFollow(sport.Friend.UnFollowReq request,
        io.grpc.stub.StreamObserver<sport.Friend.UnFollowRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_UN_FOLLOW, getCallOptions()), request, responseObserver);
    }

    public void getFollowList(sport.Friend.GetFollowListReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetFollowListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_FOLLOW_LIST, getCallOptions()), request, responseObserver);
    }

    public void getFansList(sport.Friend.GetFansListReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetFansListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_FANS_LIST, getCallOptions()), request, responseObserver);
    }

    public void getFriendList(sport.Friend.GetFriendListReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetFriendListRsp> responseObserver) {
      // Each invocation gets its own ClientCall, and the stub holds only the channel and immutable
      // options. One stub can therefore be used from several threads at once.
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_FRIEND_LIST, getCallOptions()), request, responseObserver);
    }

    public void getFriendInfo(sport.Friend.GetFriendInfoReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetFriendInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_FRIEND_INFO, getCallOptions()), request, responseObserver);
    }

    public void addBlack(sport.Friend.AddBlackReq request,
        io.grpc.stub.StreamObserver<sport.Friend.AddBlackRsp> responseObserver) {
      // Returns before the server replies. A failed status, including an expired deadline, reaches
      // responseObserver.onError instead of being thrown here.
      asyncUnaryCall(
          getChannel().newCall(METHOD_ADD_BLACK, getCallOptions()), request, responseObserver);
    }

    public void removeBlack(sport.Friend.RemoveBlackReq request,
        io.grpc.stub.StreamObserver<sport.Friend.RemoveBlackRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_REMOVE_BLACK, getCallOptions()), request, responseObserver);
    }

    public void getBlackList(sport.Friend.GetBlackListReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetBlackListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_BLACK_LIST, getCallOptions()), request, responseObserver);
    }

    public void getCount(sport.Friend.GetCountReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetCountRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_COUNT, getCallOptions()), request, responseObserver);
    }

    public void getCountBatch(sport.Friend.GetCountBatchReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetCountBatchRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_COUNT_BATCH, getCallOptions()), request, responseObserver);
    }

    public void getRelation(sport.Friend.GetRelationReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetRelationRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_RELATION, getCallOptions()), request, responseObserver);
    }

    public void getRelationBatch(sport.Friend.GetRelationBatchReq request,
        io.grpc.stub.StreamObserver<sport.Friend.GetRelationBatchRsp> responseObserver) {
      // Options are read from getCallOptions at call time. A deadline set by withDeadlineAfter is
      // an absolute instant fixed when the copy was made, so later calls through that copy get
      // less and less time.
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_RELATION_BATCH, getCallOptions()), request, responseObserver);
    }

    public void makeFriend(sport.Friend.MakeFriendReq request,
        io.grpc.stub.StreamObserver<sport.Friend.MakeFriendRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_MAKE_FRIEND, getCallOptions()), request, responseObserver);
    }

    public void makeFriendAgree(sport.Friend.MakeFriendAgreeReq request,
        io.grpc.stub.StreamObserver<sport.Friend.MakeFriendAgreeRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_MAKE_FRIEND_AGREE, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous client stub: each method waits for the call to finish and returns the decoded
   * response.
   */
  public static final class FriendServiceBlockingStub extends io.grpc.stub.AbstractStub<FriendServiceBlockingStub> {
    private FriendServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private FriendServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FriendServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new FriendServiceBlockingStub(channel, callOptions);
    }

    public sport.Friend.FollowRsp follow(sport.Friend.FollowReq request) {
      // blockingUnaryCall takes the channel and descriptor directly rather than a prepared
      // ClientCall, and waits for the single response. A non-OK status, such as DEADLINE_EXCEEDED
      // when a deadline is set, is thrown as StatusRuntimeException.
      return blockingUnaryCall(
          getChannel(), METHOD_FOLLOW, getCallOptions(), request);
    }

    public sport.Friend.UnFollowRsp unFollow(sport.Friend.UnFollowReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_UN_FOLLOW, getCallOptions(), request);
    }

    public sport.Friend.GetFollowListRsp getFollowList(sport.Friend.GetFollowListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_FOLLOW_LIST, getCallOptions(), request);
    }

    public sport.Friend.GetFansListRsp getFansList(sport.Friend.GetFansListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_FANS_LIST, getCallOptions(), request);
    }

    public sport.Friend.GetFriendListRsp getFriendList(sport.Friend.GetFriendListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_FRIEND_LIST, getCallOptions(), request);
    }

    public sport.Friend.GetFriendInfoRsp getFriendInfo(sport.Friend.GetFriendInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_FRIEND_INFO, getCallOptions(), request);
    }

    public sport.Friend.AddBlackRsp addBlack(sport.Friend.AddBlackReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_ADD_BLACK, getCallOptions(), request);
    }

    public sport.Friend.RemoveBlackRsp removeBlack(sport.Friend.RemoveBlackReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_REMOVE_BLACK, getCallOptions(), request);
    }

    public sport.Friend.GetBlackListRsp getBlackList(sport.Friend.GetBlackListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_BLACK_LIST, getCallOptions(), request);
    }

    public sport.Friend.GetCountRsp getCount(sport.Friend.GetCountReq request) {
      // No deadline is set here. Only a deadline carried in this stub's CallOptions bounds how
      // long the calling thread waits for the server.
      return blockingUnaryCall(
          getChannel(), METHOD_GET_COUNT, getCallOptions(), request);
    }

    public sport.Friend.GetCountBatchRsp getCountBatch(sport.Friend.GetCountBatchReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_COUNT_BATCH, getCallOptions(), request);
    }

    public sport.Friend.GetRelationRsp getRelation(sport.Friend.GetRelationReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_RELATION, getCallOptions(), request);
    }

    public sport.Friend.GetRelationBatchRsp getRelationBatch(sport.Friend.GetRelationBatchReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_RELATION_BATCH, getCallOptions(), request);
    }

    public sport.Friend.MakeFriendRsp makeFriend(sport.Friend.MakeFriendReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_MAKE_FRIEND, getCallOptions(), request);
    }

    public sport.Friend.MakeFriendAgreeRsp makeFriendAgree(sport.Friend.MakeFriendAgreeReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_MAKE_FRIEND_AGREE, getCallOptions(), request);
    }
  }

  /**
   * Future-style client stub: each method returns at once with a ListenableFuture that completes
   * with the response or fails with the call's status.
   */
  public static final class FriendServiceFutureStub extends io.grpc.stub.AbstractStub<FriendServiceFutureStub> {
    private FriendServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private FriendServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FriendServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new FriendServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.FollowRsp> follow(
        sport.Friend.FollowReq request) {
      // futureUnaryCall starts the call immediately, not when a listener is added. On failure, get
      // on the returned future throws ExecutionException wrapping a StatusRuntimeException.
      return futureUnaryCall(
          getChannel().newCall(METHOD_FOLLOW, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.UnFollowRsp> unFollow(
        sport.Friend.UnFollowReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_UN_FOLLOW, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetFollowListRsp> getFollowList(
        sport.Friend.GetFollowListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_FOLLOW_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetFansListRsp> getFansList(
        sport.Friend.GetFansListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_FANS_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetFriendListRsp> getFriendList(
        sport.Friend.GetFriendListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_FRIEND_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetFriendInfoRsp> getFriendInfo(
        sport.Friend.GetFriendInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_FRIEND_INFO, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.AddBlackRsp> addBlack(
        sport.Friend.AddBlackReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ADD_BLACK, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.RemoveBlackRsp> removeBlack(
        sport.Friend.RemoveBlackReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_REMOVE_BLACK, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetBlackListRsp> getBlackList(
        sport.Friend.GetBlackListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_BLACK_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetCountRsp> getCount(
        sport.Friend.GetCountReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_COUNT, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetCountBatchRsp> getCountBatch(
        sport.Friend.GetCountBatchReq request) {
      // Futures from this stub can be in flight together on one channel, so independent batch
      // lookups run in parallel rather than one after another.
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_COUNT_BATCH, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetRelationRsp> getRelation(
        sport.Friend.GetRelationReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_RELATION, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.GetRelationBatchRsp> getRelationBatch(
        sport.Friend.GetRelationBatchReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_RELATION_BATCH, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.MakeFriendRsp> makeFriend(
        sport.Friend.MakeFriendReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_MAKE_FRIEND, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Friend.MakeFriendAgreeRsp> makeFriendAgree(
        sport.Friend.MakeFriendAgreeReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_MAKE_FRIEND_AGREE, getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 14, one per RPC in descriptor order. They exist only to select a branch in
   * MethodHandlers.invoke. As compile-time constants they can serve as case labels, and each must
   * be unique and match both a handler in bindService and a switch case.
   */
  private static final int METHODID_FOLLOW = 0;
  private static final int METHODID_UN_FOLLOW = 1;
  private static final int METHODID_GET_FOLLOW_LIST = 2;
  private static final int METHODID_GET_FANS_LIST = 3;
  private static final int METHODID_GET_FRIEND_LIST = 4;
  private static final int METHODID_GET_FRIEND_INFO = 5;
  private static final int METHODID_ADD_BLACK = 6;
  private static final int METHODID_REMOVE_BLACK = 7;
  private static final int METHODID_GET_BLACK_LIST = 8;
  private static final int METHODID_GET_COUNT = 9;
  private static final int METHODID_GET_COUNT_BATCH = 10;
  private static final int METHODID_GET_RELATION = 11;
  private static final int METHODID_GET_RELATION_BATCH = 12;
  private static final int METHODID_MAKE_FRIEND = 13;
  /**
   * Highest id in use. An added RPC would take 15 and need a matching case; without one, its
   * handler would reach the default branch and throw AssertionError.
   */
  private static final int METHODID_MAKE_FRIEND_AGREE = 14;

  /**
   * One class serves every RPC: an instance remembers the implementation and an id, and
   * asyncUnaryCall treats it as a UnaryMethod. It also implements the three streaming interfaces
   * so the same type fits any call kind, but only the unary invoke has cases.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The object whose overrides handle requests. Every handler built in one bindService call
     * shares it, so overrides can run concurrently on it and must guard any state they keep.
     */
    private final FriendServiceImplBase serviceImpl;
    /**
     * Fixed at construction, and read on every request to pick the switch branch.
     */
    private final int methodId;

    public MethodHandlers(FriendServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Called by the runtime once per incoming unary request, after the message is decoded. The
     * unchecked casts hold because bindService builds each handler with the request and response
     * types of the descriptor it is registered under.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: sport.FriendService/MakeFriend is registered with id 13, so this switch takes the
      // METHODID_MAKE_FRIEND branch and passes the MakeFriendReq to serviceImpl.makeFriend.
      switch (methodId) {
        case METHODID_FOLLOW:
          serviceImpl.follow((sport.Friend.FollowReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.FollowRsp>) responseObserver);
          break;
        case METHODID_UN_FOLLOW:
          serviceImpl.unFollow((sport.Friend.UnFollowReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.UnFollowRsp>) responseObserver);
          break;
        case METHODID_GET_FOLLOW_LIST:
          serviceImpl.getFollowList((sport.Friend.GetFollowListReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetFollowListRsp>) responseObserver);
          break;
        case METHODID_GET_FANS_LIST:
          serviceImpl.getFansList((sport.Friend.GetFansListReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetFansListRsp>) responseObserver);
          break;
        case METHODID_GET_FRIEND_LIST:
          serviceImpl.getFriendList((sport.Friend.GetFriendListReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetFriendListRsp>) responseObserver);
          break;
        case METHODID_GET_FRIEND_INFO:
          serviceImpl.getFriendInfo((sport.Friend.GetFriendInfoReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetFriendInfoRsp>) responseObserver);
          break;
        case METHODID_ADD_BLACK:
          serviceImpl.addBlack((sport.Friend.AddBlackReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.AddBlackRsp>) responseObserver);
          break;
        case METHODID_REMOVE_BLACK:
          serviceImpl.removeBlack((sport.Friend.RemoveBlackReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.RemoveBlackRsp>) responseObserver);
          break;
        case METHODID_GET_BLACK_LIST:
          serviceImpl.getBlackList((sport.Friend.GetBlackListReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetBlackListRsp>) responseObserver);
          break;
        case METHODID_GET_COUNT:
          serviceImpl.getCount((sport.Friend.GetCountReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetCountRsp>) responseObserver);
          break;
        case METHODID_GET_COUNT_BATCH:
          serviceImpl.getCountBatch((sport.Friend.GetCountBatchReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetCountBatchRsp>) responseObserver);
          break;
        case METHODID_GET_RELATION:
          serviceImpl.getRelation((sport.Friend.GetRelationReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetRelationRsp>) responseObserver);
          break;
        case METHODID_GET_RELATION_BATCH:
          serviceImpl.getRelationBatch((sport.Friend.GetRelationBatchReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.GetRelationBatchRsp>) responseObserver);
          break;
        case METHODID_MAKE_FRIEND:
          serviceImpl.makeFriend((sport.Friend.MakeFriendReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.MakeFriendRsp>) responseObserver);
          break;
        case METHODID_MAKE_FRIEND_AGREE:
          serviceImpl.makeFriendAgree((sport.Friend.MakeFriendAgreeReq) request,
              (io.grpc.stub.StreamObserver<sport.Friend.MakeFriendAgreeRsp>) responseObserver);
          break;
        default:
          // Unreachable while every id given to the constructor has a case here. An AssertionError
          // means an id and this switch no longer agree.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the streaming interfaces. bindService never registers
     * these handlers as streaming, so the runtime does not call it for this service.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new ServiceDescriptor on each call, listing all fifteen descriptors under
   * sport.FriendService. bindService uses it as the template its added methods are checked
   * against. The list follows the method-id order, though nothing here depends on that order.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor("sport.FriendService",
        METHOD_FOLLOW,
        METHOD_UN_FOLLOW,
        METHOD_GET_FOLLOW_LIST,
        METHOD_GET_FANS_LIST,
        METHOD_GET_FRIEND_LIST,
        METHOD_GET_FRIEND_INFO,
        METHOD_ADD_BLACK,
        METHOD_REMOVE_BLACK,
        METHOD_GET_BLACK_LIST,
        METHOD_GET_COUNT,
        METHOD_GET_COUNT_BATCH,
        METHOD_GET_RELATION,
        METHOD_GET_RELATION_BATCH,
        METHOD_MAKE_FRIEND,
        METHOD_MAKE_FRIEND_AGREE);
  }
}
