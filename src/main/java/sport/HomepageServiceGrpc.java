/*
 * Declares the client and server plumbing for the remote service sport.HomepageService, which has
 * eight unary calls: four Get calls and four matching Sync calls for banners, handpick trends, hot
 * trends and handpick articles. Each call is described once by a static MethodDescriptor that
 * fixes its full name and the protobuf-lite marshallers for its request and response messages. The
 * three client stubs and the server binding all share these descriptors. On the client side, a
 * Channel is wrapped by an async, blocking or future stub, and each stub method opens a call on
 * that channel with the stub's CallOptions. On the server side, a subclass of
 * HomepageServiceImplBase overrides the calls it serves, and bindService routes each descriptor
 * through a MethodHandlers instance whose integer id selects which override runs.
 */
package sport;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holds only static members and nested types, and the private constructor below stops anyone from
 * creating an instance.
 */
public class HomepageServiceGrpc {

  private HomepageServiceGrpc() {}

  /**
   * Must equal the service part of every full method name below, because getServiceDescriptor
   * pairs this name with all eight descriptors and gRPC's ServiceDescriptor checks that each
   * method belongs to the named service. The descriptors repeat the literal instead of using this
   * constant, so renaming the service means changing all nine strings.
   */
  public static final String SERVICE_NAME = "sport.HomepageService";

  /**
   * generateFullMethodName joins service and method with a slash, giving
   * sport.HomepageService/GetBanners, the path client and server both match on. Each marshaller
   * parses incoming bytes with the parser of the default instance it is given, so those instances
   * must be of the same types as the descriptor's type parameters.
   */
  public static final io.grpc.MethodDescriptor<Homepage.GetBannerReq,
      Homepage.GetBannerRsp> METHOD_GET_BANNERS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.HomepageService", "GetBanners"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.GetBannerReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.GetBannerRsp.getDefaultInstance()));
  /**
   * Same pattern as above; the full name here is sport.HomepageService/GetHandpickTrends, and both
   * marshallers are tied to the GetHandpickTrends request and response types.
   */
  public static final io.grpc.MethodDescriptor<Homepage.GetHandpickTrendsReq,
      Homepage.GetHandpickTrendsRsp> METHOD_GET_HANDPICK_TRENDS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.HomepageService", "GetHandpickTrends"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.GetHandpickTrendsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.GetHandpickTrendsRsp.getDefaultInstance()));
  /**
   * Full name sport.HomepageService/GetHotTrends; like every descriptor here it is UNARY, meaning
   * exactly one request message and one response message per call.
   */
  public static final io.grpc.MethodDescriptor<Homepage.GetHotTrendsReq,
      Homepage.GetHotTrendsRsp> METHOD_GET_HOT_TRENDS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.HomepageService", "GetHotTrends"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.GetHotTrendsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.GetHotTrendsRsp.getDefaultInstance()));
  /**
   * Full name sport.HomepageService/GetHandpickArticles, the last of the four Get calls.
   */
  public static final io.grpc.MethodDescriptor<Homepage.GetHandpickArticlesReq,
      Homepage.GetHandpickArticlesRsp> METHOD_GET_HANDPICK_ARTICLES =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.HomepageService", "GetHandpickArticles"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.GetHandpickArticlesReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.GetHandpickArticlesRsp.getDefaultInstance()));
  /**
   * The four Sync descriptors follow the same layout as the Get ones; this one is
   * sport.HomepageService/SyncBanners with its own request and response types.
   */
  public static final io.grpc.MethodDescriptor<Homepage.SyncBannersReq,
      Homepage.SyncBannersRsp> METHOD_SYNC_BANNERS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.HomepageService", "SyncBanners"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.SyncBannersReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.SyncBannersRsp.getDefaultInstance()));
  /**
   * Full name sport.HomepageService/SyncHandpickTrends.
   */
  public static final io.grpc.MethodDescriptor<Homepage.SyncHandpickTrendsReq,
      Homepage.SyncHandpickTrendsRsp> METHOD_SYNC_HANDPICK_TRENDS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.HomepageService", "SyncHandpickTrends"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.SyncHandpickTrendsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.SyncHandpickTrendsRsp.getDefaultInstance()));
  /**
   * Full name sport.HomepageService/SyncHotTrends.
   */
  public static final io.grpc.MethodDescriptor<Homepage.SyncHotTrendsReq,
      Homepage.SyncHotTrendsRsp> METHOD_SYNC_HOT_TRENDS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.HomepageService", "SyncHotTrends"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.SyncHotTrendsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.SyncHotTrendsRsp.getDefaultInstance()));
  /**
   * Full name sport.HomepageService/SyncHandpickArticles, the eighth and last descriptor;
   * getServiceDescriptor and bindService both list all eight in this same order.
   */
  public static final io.grpc.MethodDescriptor<Homepage.SyncHandpickArticlesReq,
      Homepage.SyncHandpickArticlesRsp> METHOD_SYNC_HANDPICK_ARTICLES =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.HomepageService", "SyncHandpickArticles"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.SyncHandpickArticlesReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Homepage.SyncHandpickArticlesRsp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static HomepageServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions. Deadlines and other per-call settings are added
    // through AbstractStub's with methods, which call build to make a new stub on the same
    // channel.
    return new HomepageServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static HomepageServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub shares the channel and default options with the other factories; only the
    // way each call waits for its result differs.
    return new HomepageServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static HomepageServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each factory call builds a new stub object, but several stubs may share one Channel.
    return new HomepageServiceFutureStub(channel);
  }

  /**
   * Server-side base class. Each default body answers the caller with an UNIMPLEMENTED status, so
   * a subclass only overrides the calls it supports. An override must end the call through
   * responseObserver, normally one onNext followed by onCompleted, or a single onError.
   */
  public static abstract class HomepageServiceImplBase implements io.grpc.BindableService {

    public void getBanners(Homepage.GetBannerReq request,
        io.grpc.stub.StreamObserver<Homepage.GetBannerRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_BANNERS, responseObserver);
    }

    public void getHandpickTrends(Homepage.GetHandpickTrendsReq request,
        io.grpc.stub.StreamObserver<Homepage.GetHandpickTrendsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_HANDPICK_TRENDS, responseObserver);
    }

    public void getHotTrends(Homepage.GetHotTrendsReq request,
        io.grpc.stub.StreamObserver<Homepage.GetHotTrendsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_HOT_TRENDS, responseObserver);
    }

    public void getHandpickArticles(Homepage.GetHandpickArticlesReq request,
        io.grpc.stub.StreamObserver<Homepage.GetHandpickArticlesRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_HANDPICK_ARTICLES, responseObserver);
    }

    public void syncBanners(Homepage.SyncBannersReq request,
        io.grpc.stub.StreamObserver<Homepage.SyncBannersRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SYNC_BANNERS, responseObserver);
    }

    public void syncHandpickTrends(Homepage.SyncHandpickTrendsReq request,
        io.grpc.stub.StreamObserver<Homepage.SyncHandpickTrendsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SYNC_HANDPICK_TRENDS, responseObserver);
    }

    public void syncHotTrends(Homepage.SyncHotTrendsReq request,
        io.grpc.stub.StreamObserver<Homepage.SyncHotTrendsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SYNC_HOT_TRENDS, responseObserver);
    }

    public void syncHandpickArticles(Homepage.SyncHandpickArticlesReq request,
        io.grpc.stub.StreamObserver<Homepage.SyncHandpickArticlesRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SYNC_HANDPICK_ARTICLES, responseObserver);
    }

    /**
     * Registers a handler for each of the eight descriptors. The id given to each MethodHandlers
     * must match the descriptor it is added with; otherwise invoke would cast the request to the
     * wrong message type and fail with ClassCastException.
     */
    @Override public io.grpc.ServerServiceDefinition bindService() {
      // Starts from getServiceDescriptor, so the methods added here must be exactly the ones
      // listed there. The builder rejects a method that is not in the descriptor, and build fails
      // if a listed method has no handler.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_GET_BANNERS,
            asyncUnaryCall(
              new MethodHandlers<
                Homepage.GetBannerReq,
                Homepage.GetBannerRsp>(
                  this, METHODID_GET_BANNERS)))
          .addMethod(
            METHOD_GET_HANDPICK_TRENDS,
            asyncUnaryCall(
              new MethodHandlers<
                Homepage.GetHandpickTrendsReq,
                Homepage.GetHandpickTrendsRsp>(
                  this, METHODID_GET_HANDPICK_TRENDS)))
          .addMethod(
            METHOD_GET_HOT_TRENDS,
            asyncUnaryCall(
              new MethodHandlers<
                Homepage.GetHotTrendsReq,
                Homepage.GetHotTrendsRsp>(
                  this, METHODID_GET_HOT_TRENDS)))
          .addMethod(
            METHOD_GET_HANDPICK_ARTICLES,
            asyncUnaryCall(
              new MethodHandlers<
                Homepage.GetHandpickArticlesReq,
                Homepage.GetHandpickArticlesRsp>(
                  this, METHODID_GET_HANDPICK_ARTICLES)))
          .addMethod(
            METHOD_SYNC_BANNERS,
            asyncUnaryCall(
              new MethodHandlers<
                Homepage.SyncBannersReq,
                Homepage.SyncBannersRsp>(
                  this, METHODID_SYNC_BANNERS)))
          .addMethod(
            METHOD_SYNC_HANDPICK_TRENDS,
            asyncUnaryCall(
              new MethodHandlers<
                Homepage.SyncHandpickTrendsReq,
                Homepage.SyncHandpickTrendsRsp>(
                  this, METHODID_SYNC_HANDPICK_TRENDS)))
          .addMethod(
            METHOD_SYNC_HOT_TRENDS,
            asyncUnaryCall(
              new MethodHandlers<
                Homepage.SyncHotTrendsReq,
                Homepage.SyncHotTrendsRsp>(
                  this, METHODID_SYNC_HOT_TRENDS)))
          .addMethod(
            METHOD_SYNC_HANDPICK_ARTICLES,
            asyncUnaryCall(
              new MethodHandlers<
                Homepage.SyncHandpickArticlesReq,
                Homepage.SyncHandpickArticlesRsp>(
                  this, METHODID_SYNC_HANDPICK_ARTICLES)))
          .build();
    }
  }

  /**
   * Async client stub. Each method returns at once, and the response or the error arrives later on
   * the given StreamObserver.
   */
  public static final class HomepageServiceStub extends io.grpc.stub.AbstractStub<HomepageServiceStub> {
    private HomepageServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private HomepageServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a with method changes options, so each change yields a new
     * stub and the original keeps its old options.
     */
    @Override
    protected HomepageServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HomepageServiceStub(channel, callOptions);
    }

    public void getBanners(Homepage.GetBannerReq request,
        io.grpc.stub.StreamObserver<Homepage.GetBannerRsp> responseObserver) {
      // Each invocation makes a fresh ClientCall with this stub's options. asyncUnaryCall sends
      // the single request, half-closes, then delivers the single response and completion, or an
      // error, to responseObserver.
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_BANNERS, getCallOptions()), request, responseObserver);
    }

    public void getHandpickTrends(Homepage.GetHandpickTrendsReq request,
        io.grpc.stub.StreamObserver<Homepage.GetHandpickTrendsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_HANDPICK_TRENDS, getCallOptions()), request, responseObserver);
    }

    public void getHotTrends(Homepage.GetHotTrendsReq request,
        io.grpc.stub.StreamObserver<Homepage.GetHotTrendsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_HOT_TRENDS, getCallOptions()), request, responseObserver);
    }

    public void getHandpickArticles(Homepage.GetHandpickArticlesReq request,
        io.grpc.stub.StreamObserver<Homepage.GetHandpickArticlesRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_HANDPICK_ARTICLES, getCallOptions()), request, responseObserver);
    }

    public void syncBanners(Homepage.SyncBannersReq request,
        io.grpc.stub.StreamObserver<Homepage.SyncBannersRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_BANNERS, getCallOptions()), request, responseObserver);
    }

    public void syncHandpickTrends(Homepage.SyncHandpickTrendsReq request,
        io.grpc.stub.StreamObserver<Homepage.SyncHandpickTrendsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_HANDPICK_TRENDS, getCallOptions()), request, responseObserver);
    }

    public void syncHotTrends(Homepage.SyncHotTrendsReq request,
        io.grpc.stub.StreamObserver<Homepage.SyncHotTrendsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_HOT_TRENDS, getCallOptions()), request, responseObserver);
    }

    public void syncHandpickArticles(Homepage.SyncHandpickArticlesReq request,
        io.grpc.stub.StreamObserver<Homepage.SyncHandpickArticlesRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_HANDPICK_ARTICLES, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. blockingUnaryCall waits on the calling thread until the call ends, and
   * throws StatusRuntimeException when the call ends with a status other than OK.
   */
  public static final class HomepageServiceBlockingStub extends io.grpc.stub.AbstractStub<HomepageServiceBlockingStub> {
    private HomepageServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private HomepageServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HomepageServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Keeps the blocking variant through option changes, so a chained withDeadline still returns
      // a blocking stub.
      return new HomepageServiceBlockingStub(channel, callOptions);
    }

    public Homepage.GetBannerRsp getBanners(Homepage.GetBannerReq request) {
      // Unlike the async and future stubs, this passes the channel and options straight to
      // blockingUnaryCall, which creates the ClientCall itself.
      return blockingUnaryCall(
          getChannel(), METHOD_GET_BANNERS, getCallOptions(), request);
    }

    public Homepage.GetHandpickTrendsRsp getHandpickTrends(Homepage.GetHandpickTrendsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_HANDPICK_TRENDS, getCallOptions(), request);
    }

    public Homepage.GetHotTrendsRsp getHotTrends(Homepage.GetHotTrendsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_HOT_TRENDS, getCallOptions(), request);
    }

    public Homepage.GetHandpickArticlesRsp getHandpickArticles(Homepage.GetHandpickArticlesReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_HANDPICK_ARTICLES, getCallOptions(), request);
    }

    public Homepage.SyncBannersRsp syncBanners(Homepage.SyncBannersReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SYNC_BANNERS, getCallOptions(), request);
    }

    public Homepage.SyncHandpickTrendsRsp syncHandpickTrends(Homepage.SyncHandpickTrendsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SYNC_HANDPICK_TRENDS, getCallOptions(), request);
    }

    public Homepage.SyncHotTrendsRsp syncHotTrends(Homepage.SyncHotTrendsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SYNC_HOT_TRENDS, getCallOptions(), request);
    }

    public Homepage.SyncHandpickArticlesRsp syncHandpickArticles(Homepage.SyncHandpickArticlesReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SYNC_HANDPICK_ARTICLES, getCallOptions(), request);
    }
  }

  /**
   * Future client stub. Each method returns a ListenableFuture that completes with the response or
   * fails with the call's status exception, and cancelling the future cancels the call.
   */
  public static final class HomepageServiceFutureStub extends io.grpc.stub.AbstractStub<HomepageServiceFutureStub> {
    private HomepageServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private HomepageServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HomepageServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HomepageServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Homepage.GetBannerRsp> getBanners(
        Homepage.GetBannerReq request) {
      // A new ClientCall is opened per invocation, so several futures from one stub can be in
      // flight at once.
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_BANNERS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Homepage.GetHandpickTrendsRsp> getHandpickTrends(
        Homepage.GetHandpickTrendsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_HANDPICK_TRENDS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Homepage.GetHotTrendsRsp> getHotTrends(
        Homepage.GetHotTrendsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_HOT_TRENDS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Homepage.GetHandpickArticlesRsp> getHandpickArticles(
        Homepage.GetHandpickArticlesReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_HANDPICK_ARTICLES, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Homepage.SyncBannersRsp> syncBanners(
        Homepage.SyncBannersReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_BANNERS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Homepage.SyncHandpickTrendsRsp> syncHandpickTrends(
        Homepage.SyncHandpickTrendsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_HANDPICK_TRENDS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Homepage.SyncHotTrendsRsp> syncHotTrends(
        Homepage.SyncHotTrendsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_HOT_TRENDS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Homepage.SyncHandpickArticlesRsp> syncHandpickArticles(
        Homepage.SyncHandpickArticlesReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_HANDPICK_ARTICLES, getCallOptions()), request);
    }
  }

  /**
   * Ids 0 through 7 select the branch in MethodHandlers.invoke. They must stay distinct and each
   * must have a case there, since an unmatched id falls to the default branch and throws
   * AssertionError.
   */
  private static final int METHODID_GET_BANNERS = 0;
  private static final int METHODID_GET_HANDPICK_TRENDS = 1;
  private static final int METHODID_GET_HOT_TRENDS = 2;
  private static final int METHODID_GET_HANDPICK_ARTICLES = 3;
  private static final int METHODID_SYNC_BANNERS = 4;
  private static final int METHODID_SYNC_HANDPICK_TRENDS = 5;
  private static final int METHODID_SYNC_HOT_TRENDS = 6;
  private static final int METHODID_SYNC_HANDPICK_ARTICLES = 7;

  /**
   * One adapter class satisfies all four server handler interfaces. bindService wraps it only with
   * asyncUnaryCall, so for this service only the two-argument invoke is ever used.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The ImplBase instance that bindService was called on; all eight handlers made in one
     * bindService call share it, so its overrides must tolerate concurrent calls.
     */
    private final HomepageServiceImplBase serviceImpl;
    /**
     * Fixed at construction; decides which override the unary invoke forwards to.
     */
    private final int methodId;

    public MethodHandlers(HomepageServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Dispatches on methodId. The unchecked casts are sound only because bindService pairs each id
     * with the descriptor whose marshaller produces that request type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, a call to sport.HomepageService/SyncBanners reaches the handler built with id
      // 4, so the SyncBanners case casts the request and observer and forwards them to
      // serviceImpl.syncBanners.
      switch (methodId) {
        case METHODID_GET_BANNERS:
          serviceImpl.getBanners((Homepage.GetBannerReq) request,
              (io.grpc.stub.StreamObserver<Homepage.GetBannerRsp>) responseObserver);
          break;
        case METHODID_GET_HANDPICK_TRENDS:
          serviceImpl.getHandpickTrends((Homepage.GetHandpickTrendsReq) request,
              (io.grpc.stub.StreamObserver<Homepage.GetHandpickTrendsRsp>) responseObserver);
          break;
        case METHODID_GET_HOT_TRENDS:
          serviceImpl.getHotTrends((Homepage.GetHotTrendsReq) request,
              (io.grpc.stub.StreamObserver<Homepage.GetHotTrendsRsp>) responseObserver);
          break;
        case METHODID_GET_HANDPICK_ARTICLES:
          serviceImpl.getHandpickArticles((Homepage.GetHandpickArticlesReq) request,
              (io.grpc.stub.StreamObserver<Homepage.GetHandpickArticlesRsp>) responseObserver);
          break;
        case METHODID_SYNC_BANNERS:
          serviceImpl.syncBanners((Homepage.SyncBannersReq) request,
              (io.grpc.stub.StreamObserver<Homepage.SyncBannersRsp>) responseObserver);
          break;
        case METHODID_SYNC_HANDPICK_TRENDS:
          serviceImpl.syncHandpickTrends((Homepage.SyncHandpickTrendsReq) request,
              (io.grpc.stub.StreamObserver<Homepage.SyncHandpickTrendsRsp>) responseObserver);
          break;
        case METHODID_SYNC_HOT_TRENDS:
          serviceImpl.syncHotTrends((Homepage.SyncHotTrendsReq) request,
              (io.grpc.stub.StreamObserver<Homepage.SyncHotTrendsRsp>) responseObserver);
          break;
        case METHODID_SYNC_HANDPICK_ARTICLES:
          serviceImpl.syncHandpickArticles((Homepage.SyncHandpickArticlesReq) request,
              (io.grpc.stub.StreamObserver<Homepage.SyncHandpickArticlesRsp>) responseObserver);
          break;
        // Reached only by an id that has no case above; none of the ids bindService passes lands
        // here.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Needed to satisfy the client-, server- and bidi-streaming handler interfaces. No case arms
     * exist, so any call goes straight to the default branch.
     */
    @Override
    @SuppressWarnings("unchecked")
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
   * Builds a new descriptor on each call, listing all eight methods under SERVICE_NAME.
   * bindService uses it too, so adding a call means adding its descriptor here, a handler in
   * bindService, a new id and a matching case in invoke.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
            METHOD_GET_BANNERS,
            METHOD_GET_HANDPICK_TRENDS,
            METHOD_GET_HOT_TRENDS,
            METHOD_GET_HANDPICK_ARTICLES,
            METHOD_SYNC_BANNERS,
            METHOD_SYNC_HANDPICK_TRENDS,
            METHOD_SYNC_HOT_TRENDS,
            METHOD_SYNC_HANDPICK_ARTICLES);
  }
}
