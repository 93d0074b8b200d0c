/*
 * Declares the client and server bindings for the gRPC service "sport.TrendService", whose fifteen
 * unary calls each pair one Trends request message with one Trends response message. Each call has
 * a static MethodDescriptor that fixes its full wire name and its lite protobuf marshallers. Three
 * client stub classes (callback, blocking, ListenableFuture) send calls over a Channel with those
 * descriptors. On the server, a subclass of TrendServiceImplBase is bound through bindService,
 * which pairs each descriptor with a MethodHandlers holding an integer id. That id picks the
 * base-class method for each incoming request, so descriptor, id, switch case and the three stub
 * methods must stay aligned for every call.
 */
package sport;

/**
 * Holds only static members and nested types; callers reach the service through the stub
 * factories, TrendServiceImplBase and getServiceDescriptor.
 */
public class TrendServiceGrpc {

  /**
   * Private so the holder class cannot be instantiated; everything it offers is static.
   */
  private TrendServiceGrpc() {}

  /**
   * Used by getServiceDescriptor, while each descriptor below repeats the literal
   * "sport.TrendService" when building its full name, so a rename has to touch both places or
   * server binding will not match.
   */
  public static final String SERVICE_NAME = "sport.TrendService";

  /**
   * Unary descriptor for PublishTrend: generateFullMethodName joins service and method with a
   * slash, giving "sport.TrendService/PublishTrend", the path clients and server must agree on.
   * The marshallers take default instances as prototypes, used to parse incoming bytes into
   * PBTrendPublishReq and PBTrendPublishRsp.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendPublishReq,
      Trends.PBTrendPublishRsp> METHOD_PUBLISH_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendPublishReq, Trends.PBTrendPublishRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "PublishTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendPublishReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendPublishRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/DeleteTrend", shared by all three stubs and by bindService,
   * so changing its message types means changing every stub method and the matching switch case
   * too.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendDeleteReq,
      Trends.PBTrendDeleteRsp> METHOD_DELETE_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendDeleteReq, Trends.PBTrendDeleteRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "DeleteTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendDeleteReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendDeleteRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/LikeTrend"; bound in bindService to METHODID_LIKE_TREND
   * (2).
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendLikeReq,
      Trends.PBTrendLikeRsp> METHOD_LIKE_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendLikeReq, Trends.PBTrendLikeRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "LikeTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendLikeReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendLikeRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/CancelLikeTrend", the counterpart call to LikeTrend with
   * its own request and response types.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendCancelLikeReq,
      Trends.PBTrendCancelLikeRsp> METHOD_CANCEL_LIKE_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendCancelLikeReq, Trends.PBTrendCancelLikeRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "CancelLikeTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendCancelLikeReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendCancelLikeRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/PullLikes"; the method name here is the path sent on the
   * wire, so it must match the server's name exactly, including case.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendPullLikesReq,
      Trends.PBTrendPullLikesRsp> METHOD_PULL_LIKES = io.grpc.MethodDescriptor.<Trends.PBTrendPullLikesReq, Trends.PBTrendPullLikesRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "PullLikes"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendPullLikesReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendPullLikesRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/ReplyTrend"; bound to METHODID_REPLY_TREND (5).
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendReplyReq,
      Trends.PBTrendReplyRsp> METHOD_REPLY_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendReplyReq, Trends.PBTrendReplyRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "ReplyTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendReplyReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendReplyRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/RemoveReplyTrend", paired with PBTrendRemoveReplyReq and
   * PBTrendRemoveReplyRsp.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendRemoveReplyReq,
      Trends.PBTrendRemoveReplyRsp> METHOD_REMOVE_REPLY_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendRemoveReplyReq, Trends.PBTrendRemoveReplyRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "RemoveReplyTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendRemoveReplyReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendRemoveReplyRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/PullReplys"; the spelling "Replys" is part of the wire name
   * and of the Java method names, so it stays as is on both sides.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendPullReplysReq,
      Trends.PBTrendPullReplysRsp> METHOD_PULL_REPLYS = io.grpc.MethodDescriptor.<Trends.PBTrendPullReplysReq, Trends.PBTrendPullReplysRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "PullReplys"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendPullReplysReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendPullReplysRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/BatchGetTrend"; like all descriptors here it is UNARY, one
   * request in and one response out.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendBatchGetReq,
      Trends.PBTrendBatchGetRsp> METHOD_BATCH_GET_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendBatchGetReq, Trends.PBTrendBatchGetRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "BatchGetTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendBatchGetReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendBatchGetRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/NearbyTrend"; bound to METHODID_NEARBY_TREND (9).
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendNearbyReq,
      Trends.PBTrendNearbyRsp> METHOD_NEARBY_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendNearbyReq, Trends.PBTrendNearbyRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "NearbyTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendNearbyReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendNearbyRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/FollowTrend", paired with PBTrendFollowReq and
   * PBTrendFollowRsp.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendFollowReq,
      Trends.PBTrendFollowRsp> METHOD_FOLLOW_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendFollowReq, Trends.PBTrendFollowRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "FollowTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendFollowReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendFollowRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/PersonalTrend"; bound to METHODID_PERSONAL_TREND (11).
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendPersonalReq,
      Trends.PBTrendPersonalRsp> METHOD_PERSONAL_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendPersonalReq, Trends.PBTrendPersonalRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "PersonalTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendPersonalReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendPersonalRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/CountTrend", whose marshallers parse PBTrendCountReq and
   * PBTrendCountRsp.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendCountReq,
      Trends.PBTrendCountRsp> METHOD_COUNT_TREND = io.grpc.MethodDescriptor.<Trends.PBTrendCountReq, Trends.PBTrendCountRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "CountTrend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendCountReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendCountRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/PullAlbums"; its message types are named PBTrendAlbumsPull
   * rather than following the method name, so look them up by the types given here.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendAlbumsPullReq,
      Trends.PBTrendAlbumsPullRsp> METHOD_PULL_ALBUMS = io.grpc.MethodDescriptor.<Trends.PBTrendAlbumsPullReq, Trends.PBTrendAlbumsPullRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "PullAlbums"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendAlbumsPullReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendAlbumsPullRsp.getDefaultInstance()));

  /**
   * Descriptor for "sport.TrendService/FetchHot", the last of the fifteen and bound to
   * METHODID_FETCH_HOT (14); its messages are PBTrendHotFetchReq and PBTrendHotFetchRsp.
   */
  public static final io.grpc.MethodDescriptor<Trends.PBTrendHotFetchReq,
      Trends.PBTrendHotFetchRsp> METHOD_FETCH_HOT = io.grpc.MethodDescriptor.<Trends.PBTrendHotFetchReq, Trends.PBTrendHotFetchRsp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "sport.TrendService", "FetchHot"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendHotFetchReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Trends.PBTrendHotFetchRsp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TrendServiceStub newStub(io.grpc.Channel channel) {
    // Starts with the channel's default CallOptions; deadlines or other options are added
    // afterwards through AbstractStub's with-methods, which produce new stubs via build.
    return new TrendServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TrendServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each call on the returned stub holds the calling thread until the server answers or the call
    // fails.
    return new TrendServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TrendServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call returns at once with a future that the channel completes later with the response
    // or with the call's failure.
    return new TrendServiceFutureStub(channel);
  }

  /**
   * Server side of the service: extend this class, override the calls the server handles, and
   * register the instance, whose bindService supplies the routing table. Every method not
   * overridden answers its caller with an UNIMPLEMENTED status through asyncUnimplementedUnaryCall
   * instead of throwing, so partial implementations still bind.
   */
  public static abstract class TrendServiceImplBase implements io.grpc.BindableService {

    /**
     * Default reply for PublishTrend; an override must end the call by calling onNext then
     * onCompleted, or onError, on responseObserver, or the client waits until its deadline.
     */
    public void publishTrend(Trends.PBTrendPublishReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendPublishRsp> responseObserver) {
      // Passes the descriptor so the UNIMPLEMENTED status names the full method
      // "sport.TrendService/PublishTrend".
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_PUBLISH_TREND, responseObserver);
    }

    /**
     * Default for DeleteTrend; the request is ignored and the client receives UNIMPLEMENTED.
     */
    public void deleteTrend(Trends.PBTrendDeleteReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendDeleteRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_DELETE_TREND, responseObserver);
    }

    /**
     * Default for LikeTrend; reached from MethodHandlers.invoke when the id is 2.
     */
    public void likeTrend(Trends.PBTrendLikeReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendLikeRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_LIKE_TREND, responseObserver);
    }

    /**
     * Default for CancelLikeTrend; reached when the id is 3.
     */
    public void cancelLikeTrend(Trends.PBTrendCancelLikeReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendCancelLikeRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_CANCEL_LIKE_TREND, responseObserver);
    }

    /**
     * Default for PullLikes; reached when the id is 4.
     */
    public void pullLikes(Trends.PBTrendPullLikesReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendPullLikesRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_PULL_LIKES, responseObserver);
    }

    /**
     * Default for ReplyTrend; reached when the id is 5.
     */
    public void replyTrend(Trends.PBTrendReplyReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendReplyRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_REPLY_TREND, responseObserver);
    }

    /**
     * Default for RemoveReplyTrend; reached when the id is 6.
     */
    public void removeReplyTrend(Trends.PBTrendRemoveReplyReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendRemoveReplyRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_REMOVE_REPLY_TREND, responseObserver);
    }

    /**
     * Default for PullReplys; reached when the id is 7.
     */
    public void pullReplys(Trends.PBTrendPullReplysReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendPullReplysRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_PULL_REPLYS, responseObserver);
    }

    /**
     * Default for BatchGetTrend; reached when the id is 8.
     */
    public void batchGetTrend(Trends.PBTrendBatchGetReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendBatchGetRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_BATCH_GET_TREND, responseObserver);
    }

    /**
     * Default for NearbyTrend; reached when the id is 9.
     */
    public void nearbyTrend(Trends.PBTrendNearbyReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendNearbyRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_NEARBY_TREND, responseObserver);
    }

    /**
     * Default for FollowTrend; reached when the id is 10.
     */
    public void followTrend(Trends.PBTrendFollowReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendFollowRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_FOLLOW_TREND, responseObserver);
    }

    /**
     * Default for PersonalTrend; reached when the id is 11.
     */
    public void personalTrend(Trends.PBTrendPersonalReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendPersonalRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_PERSONAL_TREND, responseObserver);
    }

    /**
     * Default for CountTrend; reached when the id is 12.
     */
    public void countTrend(Trends.PBTrendCountReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendCountRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_COUNT_TREND, responseObserver);
    }

    /**
     * Default for PullAlbums; reached when the id is 13.
     */
    public void pullAlbums(Trends.PBTrendAlbumsPullReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendAlbumsPullRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_PULL_ALBUMS, responseObserver);
    }

    /**
     * Default for FetchHot; reached when the id is 14, the highest id in use.
     */
    public void fetchHot(Trends.PBTrendHotFetchReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendHotFetchRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_FETCH_HOT, responseObserver);
    }

    /**
     * Registers every call of this service against this instance, so a server that adds the
     * returned definition sends each request to whichever override the concrete subclass provides.
     */
    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Builds on getServiceDescriptor so the builder can check that the added methods match the
      // descriptor's list. Each addMethod wraps a MethodHandlers in asyncUnaryCall, and the id
      // passed with `this` must be the one whose switch case calls the method for that same
      // descriptor. Swapping two ids would send requests to the wrong override and fail their
      // casts.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_PUBLISH_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendPublishReq,
                Trends.PBTrendPublishRsp>(
                  this, METHODID_PUBLISH_TREND)))
          .addMethod(
            METHOD_DELETE_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendDeleteReq,
                Trends.PBTrendDeleteRsp>(
                  this, METHODID_DELETE_TREND)))
          .addMethod(
            METHOD_LIKE_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendLikeReq,
                Trends.PBTrendLikeRsp>(
                  this, METHODID_LIKE_TREND)))
          .addMethod(
            METHOD_CANCEL_LIKE_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendCancelLikeReq,
                Trends.PBTrendCancelLikeRsp>(
                  this, METHODID_CANCEL_LIKE_TREND)))
          .addMethod(
            METHOD_PULL_LIKES,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendPullLikesReq,
                Trends.PBTrendPullLikesRsp>(
                  this, METHODID_PULL_LIKES)))
          .addMethod(
            METHOD_REPLY_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendReplyReq,
                Trends.PBTrendReplyRsp>(
                  this, METHODID_REPLY_TREND)))
          .addMethod(
            METHOD_REMOVE_REPLY_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendRemoveReplyReq,
                Trends.PBTrendRemoveReplyRsp>(
                  this, METHODID_REMOVE_REPLY_TREND)))
          .addMethod(
            METHOD_PULL_REPLYS,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendPullReplysReq,
                Trends.PBTrendPullReplysRsp>(
                  this, METHODID_PULL_REPLYS)))
          .addMethod(
            METHOD_BATCH_GET_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendBatchGetReq,
                Trends.PBTrendBatchGetRsp>(
                  this, METHODID_BATCH_GET_TREND)))
          .addMethod(
            METHOD_NEARBY_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendNearbyReq,
                Trends.PBTrendNearbyRsp>(
                  this, METHODID_NEARBY_TREND)))
          .addMethod(
            METHOD_FOLLOW_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendFollowReq,
                Trends.PBTrendFollowRsp>(
                  this, METHODID_FOLLOW_TREND)))
          .addMethod(
            METHOD_PERSONAL_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendPersonalReq,
                Trends.PBTrendPersonalRsp>(
                  this, METHODID_PERSONAL_TREND)))
          .addMethod(
            METHOD_COUNT_TREND,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendCountReq,
                Trends.PBTrendCountRsp>(
                  this, METHODID_COUNT_TREND)))
          .addMethod(
            METHOD_PULL_ALBUMS,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendAlbumsPullReq,
                Trends.PBTrendAlbumsPullRsp>(
                  this, METHODID_PULL_ALBUMS)))
          .addMethod(
            METHOD_FETCH_HOT,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Trends.PBTrendHotFetchReq,
                Trends.PBTrendHotFetchRsp>(
                  this, METHODID_FETCH_HOT)))
          .build();
    }
  }

  /**
   * Callback-style client: each method starts a call and returns immediately, and results arrive
   * later on the supplied StreamObserver. It is immutable; changing options yields a new stub that
   * shares the channel.
   */
  public static final class TrendServiceStub extends io.grpc.stub.AbstractStub<TrendServiceStub> {
    /**
     * Private, so newStub is the only way for outside code to create one.
     */
    private TrendServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build when a with-method makes a copy carrying new CallOptions.
     */
    private TrendServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub whenever options change, such as withDeadlineAfter, so derived stubs
     * keep this concrete type.
     */
    @java.lang.Override
    protected TrendServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TrendServiceStub(channel, callOptions);
    }

    /**
     * Sends one PBTrendPublishReq; responseObserver gets onNext with the response and then
     * onCompleted, or only onError with the failure status.
     */
    public void publishTrend(Trends.PBTrendPublishReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendPublishRsp> responseObserver) {
      // A new ClientCall is made per invocation from the stub's channel and current options, so
      // each call uses the deadline and options fixed when this stub was derived.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async DeleteTrend; same pattern, with the descriptor choosing the wire name and marshallers.
     */
    public void deleteTrend(Trends.PBTrendDeleteReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendDeleteRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_DELETE_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async LikeTrend; the observer is invoked on the channel's executor thread, not on the
     * caller's thread.
     */
    public void likeTrend(Trends.PBTrendLikeReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendLikeRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIKE_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async CancelLikeTrend with the same observer contract as the calls above.
     */
    public void cancelLikeTrend(Trends.PBTrendCancelLikeReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendCancelLikeRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CANCEL_LIKE_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async PullLikes; nothing is returned, so errors are seen only through
     * responseObserver.onError.
     */
    public void pullLikes(Trends.PBTrendPullLikesReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendPullLikesRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PULL_LIKES, getCallOptions()), request, responseObserver);
    }

    /**
     * Async ReplyTrend, sent as "sport.TrendService/ReplyTrend".
     */
    public void replyTrend(Trends.PBTrendReplyReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendReplyRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REPLY_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async RemoveReplyTrend, sent as "sport.TrendService/RemoveReplyTrend".
     */
    public void removeReplyTrend(Trends.PBTrendRemoveReplyReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendRemoveReplyRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REMOVE_REPLY_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async PullReplys, sent as "sport.TrendService/PullReplys".
     */
    public void pullReplys(Trends.PBTrendPullReplysReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendPullReplysRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PULL_REPLYS, getCallOptions()), request, responseObserver);
    }

    /**
     * Async BatchGetTrend with a single request and a single response message.
     */
    public void batchGetTrend(Trends.PBTrendBatchGetReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendBatchGetRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_BATCH_GET_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async NearbyTrend, delivering one PBTrendNearbyRsp to the observer.
     */
    public void nearbyTrend(Trends.PBTrendNearbyReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendNearbyRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_NEARBY_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async FollowTrend, delivering one PBTrendFollowRsp to the observer.
     */
    public void followTrend(Trends.PBTrendFollowReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendFollowRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_FOLLOW_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async PersonalTrend, delivering one PBTrendPersonalRsp to the observer.
     */
    public void personalTrend(Trends.PBTrendPersonalReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendPersonalRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PERSONAL_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async CountTrend, delivering one PBTrendCountRsp to the observer.
     */
    public void countTrend(Trends.PBTrendCountReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendCountRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_COUNT_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * Async PullAlbums, delivering one PBTrendAlbumsPullRsp to the observer.
     */
    public void pullAlbums(Trends.PBTrendAlbumsPullReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendAlbumsPullRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PULL_ALBUMS, getCallOptions()), request, responseObserver);
    }

    /**
     * Async FetchHot, the last call in the async stub.
     */
    public void fetchHot(Trends.PBTrendHotFetchReq request,
        io.grpc.stub.StreamObserver<Trends.PBTrendHotFetchRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_FETCH_HOT, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client: each method returns the response directly and throws StatusRuntimeException
   * when the call ends with a non-OK status, including UNIMPLEMENTED from a server that did not
   * override the method.
   */
  public static final class TrendServiceBlockingStub extends io.grpc.stub.AbstractStub<TrendServiceBlockingStub> {
    /**
     * Private; created only by newBlockingStub or by build.
     */
    private TrendServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry new CallOptions, such as a deadline, into a copy.
     */
    private TrendServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the concrete type when options change, so withDeadlineAfter on this stub still yields
     * a blocking stub.
     */
    @java.lang.Override
    protected TrendServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TrendServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall creates the call from the channel, sends the request, and waits for the
     * single response.
     */
    public Trends.PBTrendPublishRsp publishTrend(Trends.PBTrendPublishReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_PUBLISH_TREND, getCallOptions(), request);
    }

    /**
     * Blocking DeleteTrend; without a deadline in the options, this can wait as long as the server
     * takes.
     */
    public Trends.PBTrendDeleteRsp deleteTrend(Trends.PBTrendDeleteReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_DELETE_TREND, getCallOptions(), request);
    }

    /**
     * Blocking LikeTrend; failures come back as exceptions rather than as a response value.
     */
    public Trends.PBTrendLikeRsp likeTrend(Trends.PBTrendLikeReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_LIKE_TREND, getCallOptions(), request);
    }

    /**
     * Blocking CancelLikeTrend, returning the decoded PBTrendCancelLikeRsp.
     */
    public Trends.PBTrendCancelLikeRsp cancelLikeTrend(Trends.PBTrendCancelLikeReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_CANCEL_LIKE_TREND, getCallOptions(), request);
    }

    /**
     * Blocking PullLikes, returning the decoded PBTrendPullLikesRsp.
     */
    public Trends.PBTrendPullLikesRsp pullLikes(Trends.PBTrendPullLikesReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_PULL_LIKES, getCallOptions(), request);
    }

    /**
     * Blocking ReplyTrend, returning the decoded PBTrendReplyRsp.
     */
    public Trends.PBTrendReplyRsp replyTrend(Trends.PBTrendReplyReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_REPLY_TREND, getCallOptions(), request);
    }

    /**
     * Blocking RemoveReplyTrend, returning the decoded PBTrendRemoveReplyRsp.
     */
    public Trends.PBTrendRemoveReplyRsp removeReplyTrend(Trends.PBTrendRemoveReplyReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_REMOVE_REPLY_TREND, getCallOptions(), request);
    }

    /**
     * Blocking PullReplys, returning the decoded PBTrendPullReplysRsp.
     */
    public Trends.PBTrendPullReplysRsp pullReplys(Trends.PBTrendPullReplysReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_PULL_REPLYS, getCallOptions(), request);
    }

    /**
     * Blocking BatchGetTrend, returning the decoded PBTrendBatchGetRsp.
     */
    public Trends.PBTrendBatchGetRsp batchGetTrend(Trends.PBTrendBatchGetReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_BATCH_GET_TREND, getCallOptions(), request);
    }

    /**
     * Blocking NearbyTrend, returning the decoded PBTrendNearbyRsp.
     */
    public Trends.PBTrendNearbyRsp nearbyTrend(Trends.PBTrendNearbyReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_NEARBY_TREND, getCallOptions(), request);
    }

    /**
     * Blocking FollowTrend, returning the decoded PBTrendFollowRsp.
     */
    public Trends.PBTrendFollowRsp followTrend(Trends.PBTrendFollowReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_FOLLOW_TREND, getCallOptions(), request);
    }

    /**
     * Blocking PersonalTrend, returning the decoded PBTrendPersonalRsp.
     */
    public Trends.PBTrendPersonalRsp personalTrend(Trends.PBTrendPersonalReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_PERSONAL_TREND, getCallOptions(), request);
    }

    /**
     * Blocking CountTrend, returning the decoded PBTrendCountRsp.
     */
    public Trends.PBTrendCountRsp countTrend(Trends.PBTrendCountReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_COUNT_TREND, getCallOptions(), request);
    }

    /**
     * Blocking PullAlbums, returning the decoded PBTrendAlbumsPullRsp.
     */
    public Trends.PBTrendAlbumsPullRsp pullAlbums(Trends.PBTrendAlbumsPullReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_PULL_ALBUMS, getCallOptions(), request);
    }

    /**
     * Blocking FetchHot, returning the decoded PBTrendHotFetchRsp.
     */
    public Trends.PBTrendHotFetchRsp fetchHot(Trends.PBTrendHotFetchReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_FETCH_HOT, getCallOptions(), request);
    }
  }

  /**
   * Future client built on Guava's ListenableFuture: callers attach listeners or call get, and a
   * failed call shows up as the future's exception rather than as a thrown error at call time.
   */
  public static final class TrendServiceFutureStub extends io.grpc.stub.AbstractStub<TrendServiceFutureStub> {
    /**
     * Private; created only by newFutureStub or by build.
     */
    private TrendServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry new CallOptions into a copy.
     */
    private TrendServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the future-stub type across option changes made through AbstractStub's with-methods.
     */
    @java.lang.Override
    protected TrendServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TrendServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall sends the request on a fresh call and completes the returned future with the
     * single response or with the failure.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendPublishRsp> publishTrend(
        Trends.PBTrendPublishReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_TREND, getCallOptions()), request);
    }

    /**
     * Future DeleteTrend; cancelling the returned future cancels the underlying call.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendDeleteRsp> deleteTrend(
        Trends.PBTrendDeleteReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_DELETE_TREND, getCallOptions()), request);
    }

    /**
     * Future LikeTrend following the same create-then-send pattern.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendLikeRsp> likeTrend(
        Trends.PBTrendLikeReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIKE_TREND, getCallOptions()), request);
    }

    /**
     * Future CancelLikeTrend completing with PBTrendCancelLikeRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendCancelLikeRsp> cancelLikeTrend(
        Trends.PBTrendCancelLikeReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CANCEL_LIKE_TREND, getCallOptions()), request);
    }

    /**
     * Future PullLikes completing with PBTrendPullLikesRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendPullLikesRsp> pullLikes(
        Trends.PBTrendPullLikesReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PULL_LIKES, getCallOptions()), request);
    }

    /**
     * Future ReplyTrend completing with PBTrendReplyRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendReplyRsp> replyTrend(
        Trends.PBTrendReplyReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REPLY_TREND, getCallOptions()), request);
    }

    /**
     * Future RemoveReplyTrend completing with PBTrendRemoveReplyRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendRemoveReplyRsp> removeReplyTrend(
        Trends.PBTrendRemoveReplyReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REMOVE_REPLY_TREND, getCallOptions()), request);
    }

    /**
     * Future PullReplys completing with PBTrendPullReplysRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendPullReplysRsp> pullReplys(
        Trends.PBTrendPullReplysReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PULL_REPLYS, getCallOptions()), request);
    }

    /**
     * Future BatchGetTrend completing with PBTrendBatchGetRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendBatchGetRsp> batchGetTrend(
        Trends.PBTrendBatchGetReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_BATCH_GET_TREND, getCallOptions()), request);
    }

    /**
     * Future NearbyTrend completing with PBTrendNearbyRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendNearbyRsp> nearbyTrend(
        Trends.PBTrendNearbyReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_NEARBY_TREND, getCallOptions()), request);
    }

    /**
     * Future FollowTrend completing with PBTrendFollowRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendFollowRsp> followTrend(
        Trends.PBTrendFollowReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_FOLLOW_TREND, getCallOptions()), request);
    }

    /**
     * Future PersonalTrend completing with PBTrendPersonalRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendPersonalRsp> personalTrend(
        Trends.PBTrendPersonalReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PERSONAL_TREND, getCallOptions()), request);
    }

    /**
     * Future CountTrend completing with PBTrendCountRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendCountRsp> countTrend(
        Trends.PBTrendCountReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_COUNT_TREND, getCallOptions()), request);
    }

    /**
     * Future PullAlbums completing with PBTrendAlbumsPullRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendAlbumsPullRsp> pullAlbums(
        Trends.PBTrendAlbumsPullReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PULL_ALBUMS, getCallOptions()), request);
    }

    /**
     * Future FetchHot completing with PBTrendHotFetchRsp.
     */
    public com.google.common.util.concurrent.ListenableFuture<Trends.PBTrendHotFetchRsp> fetchHot(
        Trends.PBTrendHotFetchReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_FETCH_HOT, getCallOptions()), request);
    }
  }

  /**
   * Routing ids from 0 to 14, one per call and unique, used as switch labels in
   * MethodHandlers.invoke and passed beside each descriptor in bindService. For example, a request
   * on "sport.TrendService/LikeTrend" reaches the handler built with id 2, whose case calls
   * likeTrend. A new call needs a fresh id, a new case and a new addMethod entry.
   */
  private static final int METHODID_PUBLISH_TREND = 0;
  private static final int METHODID_DELETE_TREND = 1;
  private static final int METHODID_LIKE_TREND = 2;
  private static final int METHODID_CANCEL_LIKE_TREND = 3;
  private static final int METHODID_PULL_LIKES = 4;
  private static final int METHODID_REPLY_TREND = 5;
  private static final int METHODID_REMOVE_REPLY_TREND = 6;
  private static final int METHODID_PULL_REPLYS = 7;
  private static final int METHODID_BATCH_GET_TREND = 8;
  private static final int METHODID_NEARBY_TREND = 9;
  private static final int METHODID_FOLLOW_TREND = 10;
  private static final int METHODID_PERSONAL_TREND = 11;
  private static final int METHODID_COUNT_TREND = 12;
  private static final int METHODID_PULL_ALBUMS = 13;
  private static final int METHODID_FETCH_HOT = 14;

  /**
   * Per-call adapter created by bindService that the server runtime invokes. It implements all
   * four handler interfaces so one class can serve any call kind, but every registration here goes
   * through asyncUnaryCall, so only the unary invoke is used.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The bound service instance; each call is forwarded to this object's methods, so subclass
     * overrides take effect.
     */
    private final TrendServiceImplBase serviceImpl;
    /**
     * Fixed at construction; selects the switch case in both invoke methods.
     */
    private final int methodId;

    /**
     * Called only from bindService, once per call, with `this` and one of the METHODID constants.
     */
    public MethodHandlers(TrendServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point: switches on methodId and forwards the request and observer to the
     * matching service method. The unchecked casts hold because bindService builds each handler
     * with the descriptor whose message types match that id's case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Each case ends with break, so exactly one service method runs per request.
      switch (methodId) {
        // Id 0: PublishTrend.
        case METHODID_PUBLISH_TREND:
          serviceImpl.publishTrend((Trends.PBTrendPublishReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendPublishRsp>) responseObserver);
          break;
        case METHODID_DELETE_TREND:
          serviceImpl.deleteTrend((Trends.PBTrendDeleteReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendDeleteRsp>) responseObserver);
          break;
        case METHODID_LIKE_TREND:
          serviceImpl.likeTrend((Trends.PBTrendLikeReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendLikeRsp>) responseObserver);
          break;
        case METHODID_CANCEL_LIKE_TREND:
          serviceImpl.cancelLikeTrend((Trends.PBTrendCancelLikeReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendCancelLikeRsp>) responseObserver);
          break;
        case METHODID_PULL_LIKES:
          serviceImpl.pullLikes((Trends.PBTrendPullLikesReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendPullLikesRsp>) responseObserver);
          break;
        case METHODID_REPLY_TREND:
          serviceImpl.replyTrend((Trends.PBTrendReplyReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendReplyRsp>) responseObserver);
          break;
        case METHODID_REMOVE_REPLY_TREND:
          serviceImpl.removeReplyTrend((Trends.PBTrendRemoveReplyReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendRemoveReplyRsp>) responseObserver);
          break;
        case METHODID_PULL_REPLYS:
          serviceImpl.pullReplys((Trends.PBTrendPullReplysReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendPullReplysRsp>) responseObserver);
          break;
        case METHODID_BATCH_GET_TREND:
          serviceImpl.batchGetTrend((Trends.PBTrendBatchGetReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendBatchGetRsp>) responseObserver);
          break;
        case METHODID_NEARBY_TREND:
          serviceImpl.nearbyTrend((Trends.PBTrendNearbyReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendNearbyRsp>) responseObserver);
          break;
        case METHODID_FOLLOW_TREND:
          serviceImpl.followTrend((Trends.PBTrendFollowReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendFollowRsp>) responseObserver);
          break;
        case METHODID_PERSONAL_TREND:
          serviceImpl.personalTrend((Trends.PBTrendPersonalReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendPersonalRsp>) responseObserver);
          break;
        case METHODID_COUNT_TREND:
          serviceImpl.countTrend((Trends.PBTrendCountReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendCountRsp>) responseObserver);
          break;
        case METHODID_PULL_ALBUMS:
          serviceImpl.pullAlbums((Trends.PBTrendAlbumsPullReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendAlbumsPullRsp>) responseObserver);
          break;
        case METHODID_FETCH_HOT:
          serviceImpl.fetchHot((Trends.PBTrendHotFetchReq) request,
              (io.grpc.stub.StreamObserver<Trends.PBTrendHotFetchRsp>) responseObserver);
          break;
        // Reached only for an id with no case; none of the ids passed in bindService lands here.
        default:
          // Fails loudly with AssertionError if a handler was built with an unknown id, instead of
          // letting the call go unanswered.
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point, required by the client, server and bidirectional streaming interfaces
     * this class implements. Because it has no cases, any call reaching it throws AssertionError.
     * bindService registers only unary calls, so its registrations never route here.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods.
      switch (methodId) {
        // With no cases above, every methodId falls through to this default.
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Describes the service by name and its fifteen descriptors; bindService builds on it, and the
   * builder checks the registered handlers against this list. A new ServiceDescriptor is created
   * on each call, so callers should not depend on getting the same instance twice.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // The order here matches the order of addMethod calls in bindService and of the METHODID
    // values, which keeps the fifteen entries easy to compare when one is added or removed.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_PUBLISH_TREND,
        METHOD_DELETE_TREND,
        METHOD_LIKE_TREND,
        METHOD_CANCEL_LIKE_TREND,
        METHOD_PULL_LIKES,
        METHOD_REPLY_TREND,
        METHOD_REMOVE_REPLY_TREND,
        METHOD_PULL_REPLYS,
        METHOD_BATCH_GET_TREND,
        METHOD_NEARBY_TREND,
        METHOD_FOLLOW_TREND,
        METHOD_PERSONAL_TREND,
        METHOD_COUNT_TREND,
        METHOD_PULL_ALBUMS,
        METHOD_FETCH_HOT);
  }
}
