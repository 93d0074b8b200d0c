/*
 * Defines the client and server plumbing for the gRPC service "sport.DiscoverService", which has
 * five unary calls: ReportPosition, GetPosition, NearPerson, NearTrend and NearGroup. Clients pick
 * one of three stub styles (async callback, blocking or ListenableFuture) over a Channel, and each
 * call builds a ClientCall from the shared MethodDescriptor constants plus the stub's current
 * CallOptions. Servers subclass DiscoverServiceImplBase and override the calls they support;
 * bindService pairs each descriptor with a MethodHandlers object carrying an integer id, and that
 * id is switched on at dispatch time to reach the matching override. The descriptor constants, the
 * METHODID values, the invoke switch and getServiceDescriptor must all stay in step.
 */
package sport;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

/**
 * <pre>
 * 附近的人服务
 * </pre>
 */
public class DiscoverServiceGrpc {

  /**
   * The private constructor blocks instantiation, since the class only carries static descriptors,
   * factory methods and nested types.
   */
  private DiscoverServiceGrpc() {}

  /**
   * Full service name used by getServiceDescriptor; the descriptor constants below spell the same
   * literal out separately, so renaming the service means changing every occurrence.
   */
  public static final String SERVICE_NAME = "sport.DiscoverService";

  // Static method descriptors for the service's unary calls.
  public static final io.grpc.MethodDescriptor<Discover.PBDiscoverPositionReportReq,
      Discover.PBDiscoverPositionReportRsp> METHOD_REPORT_POSITION =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "sport.DiscoverService", "ReportPosition"),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverPositionReportReq.getDefaultInstance()),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverPositionReportRsp.getDefaultInstance()));
  /**
   * generateFullMethodName joins service and method with a slash, giving
   * "sport.DiscoverService/GetPosition" here, which is the path both client and server must agree
   * on. Each marshaller uses the message's default instance as the prototype for parsing incoming
   * bytes.
   */
  public static final io.grpc.MethodDescriptor<Discover.PBDiscoverPositionGetReq,
      Discover.PBDiscoverPositionGetRsp> METHOD_GET_POSITION =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "sport.DiscoverService", "GetPosition"),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverPositionGetReq.getDefaultInstance()),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverPositionGetRsp.getDefaultInstance()));
  /**
   * Same shape as the other descriptors; only the method name and the request and response message
   * types differ.
   */
  public static final io.grpc.MethodDescriptor<Discover.PBDiscoverPersonNearReq,
      Discover.PBDiscoverPersonNearRsp> METHOD_NEAR_PERSON =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "sport.DiscoverService", "NearPerson"),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverPersonNearReq.getDefaultInstance()),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverPersonNearRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Discover.PBDiscoverTrendNearReq,
      Discover.PBDiscoverTrendNearRsp> METHOD_NEAR_TREND =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "sport.DiscoverService", "NearTrend"),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverTrendNearReq.getDefaultInstance()),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverTrendNearRsp.getDefaultInstance()));
  /**
   * All five descriptors are UNARY, which is why bindService wraps every handler with
   * asyncUnaryCall and no streaming path is ever registered.
   */
  public static final io.grpc.MethodDescriptor<Discover.PBDiscoverGroupNearReq,
      Discover.PBDiscoverGroupNearRsp> METHOD_NEAR_GROUP =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "sport.DiscoverService", "NearGroup"),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverGroupNearReq.getDefaultInstance()),
          ProtoLiteUtils.marshaller(Discover.PBDiscoverGroupNearRsp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DiscoverServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions; AbstractStub's withDeadline-style methods return
    // configured copies through build, leaving this instance unchanged.
    return new DiscoverServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DiscoverServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on this stub block the calling thread until the server answers or the call fails.
    return new DiscoverServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DiscoverServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on this stub return immediately with a future that completes when the response or
    // error arrives.
    return new DiscoverServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 附近的人服务
   * </pre>
   */
  public static abstract class DiscoverServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * 位置上报
     * </pre>
     */
    public void reportPosition(Discover.PBDiscoverPositionReportReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverPositionReportRsp> responseObserver) {
      // When a subclass does not override this method, the client gets an UNIMPLEMENTED status
      // instead of a reply, so the call fails rather than hanging.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_REPORT_POSITION, responseObserver);
    }

    /**
     * <pre>
     * 获取用户位置信息
     * </pre>
     */
    public void getPosition(Discover.PBDiscoverPositionGetReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverPositionGetRsp> responseObserver) {
      // Default behaviour mirrors reportPosition: UNIMPLEMENTED unless a subclass overrides it.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_GET_POSITION, responseObserver);
    }

    /**
     * <pre>
     * 附近的人
     * </pre>
     */
    public void nearPerson(Discover.PBDiscoverPersonNearReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverPersonNearRsp> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_NEAR_PERSON, responseObserver);
    }

    /**
     * <pre>
     * 附近的运动
     * </pre>
     */
    public void nearTrend(Discover.PBDiscoverTrendNearReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverTrendNearRsp> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_NEAR_TREND, responseObserver);
    }

    /**
     * <pre>
     * 附近的群组
     * </pre>
     */
    public void nearGroup(Discover.PBDiscoverGroupNearReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverGroupNearRsp> responseObserver) {
      // An override must finish each call exactly once on responseObserver, with onNext then
      // onCompleted, or with onError.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_NEAR_GROUP, responseObserver);
    }

    /**
     * The builder is seeded with getServiceDescriptor, and the library's build step rejects a
     * definition whose handlers do not match that descriptor's method list, so adding a method
     * means updating both places. The id passed to each MethodHandlers must match its descriptor,
     * otherwise invoke would cast the request to the wrong message type.
     */
    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_REPORT_POSITION,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Discover.PBDiscoverPositionReportReq,
                Discover.PBDiscoverPositionReportRsp>(
                  this, METHODID_REPORT_POSITION)))
          .addMethod(
            METHOD_GET_POSITION,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Discover.PBDiscoverPositionGetReq,
                Discover.PBDiscoverPositionGetRsp>(
                  this, METHODID_GET_POSITION)))
          .addMethod(
            METHOD_NEAR_PERSON,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Discover.PBDiscoverPersonNearReq,
                Discover.PBDiscoverPersonNearRsp>(
                  this, METHODID_NEAR_PERSON)))
          .addMethod(
            METHOD_NEAR_TREND,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Discover.PBDiscoverTrendNearReq,
                Discover.PBDiscoverTrendNearRsp>(
                  this, METHODID_NEAR_TREND)))
          .addMethod(
            METHOD_NEAR_GROUP,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Discover.PBDiscoverGroupNearReq,
                Discover.PBDiscoverGroupNearRsp>(
                  this, METHODID_NEAR_GROUP)))
          .build();
    }
  }

  /**
   * <pre>
   * 附近的人服务
   * </pre>
   */
  public static final class DiscoverServiceStub extends io.grpc.stub.AbstractStub<DiscoverServiceStub> {
    /**
     * Constructors are private, so newStub is the only way in from outside.
     */
    private DiscoverServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private DiscoverServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever an option changes, so each configured copy keeps the
     * concrete stub type and its call methods.
     */
    @java.lang.Override
    protected DiscoverServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new DiscoverServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * 位置上报
     * </pre>
     */
    public void reportPosition(Discover.PBDiscoverPositionReportReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverPositionReportRsp> responseObserver) {
      // A fresh ClientCall is made per request from the channel and this stub's options;
      // asyncUnaryCall returns at once and later delivers the result to responseObserver through
      // onNext and onCompleted, or a failure through onError.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REPORT_POSITION, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取用户位置信息
     * </pre>
     */
    public void getPosition(Discover.PBDiscoverPositionGetReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverPositionGetRsp> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_POSITION, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 附近的人
     * </pre>
     */
    public void nearPerson(Discover.PBDiscoverPersonNearReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverPersonNearRsp> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_NEAR_PERSON, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 附近的运动
     * </pre>
     */
    public void nearTrend(Discover.PBDiscoverTrendNearReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverTrendNearRsp> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_NEAR_TREND, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 附近的群组
     * </pre>
     */
    public void nearGroup(Discover.PBDiscoverGroupNearReq request,
        io.grpc.stub.StreamObserver<Discover.PBDiscoverGroupNearRsp> responseObserver) {
      // Any deadline or other option set on the stub applies only to calls started after it was
      // set, since options are read here at call time.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_NEAR_GROUP, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * 附近的人服务
   * </pre>
   */
  public static final class DiscoverServiceBlockingStub extends io.grpc.stub.AbstractStub<DiscoverServiceBlockingStub> {
    /**
     * Same construction pattern as the async stub, reached only through newBlockingStub.
     */
    private DiscoverServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private DiscoverServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DiscoverServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new DiscoverServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * 位置上报
     * </pre>
     */
    public Discover.PBDiscoverPositionReportRsp reportPosition(Discover.PBDiscoverPositionReportReq request) {
      // blockingUnaryCall waits on the current thread; a non-OK status surfaces as a
      // StatusRuntimeException thrown from this method rather than a return value.
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_REPORT_POSITION, getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取用户位置信息
     * </pre>
     */
    public Discover.PBDiscoverPositionGetRsp getPosition(Discover.PBDiscoverPositionGetReq request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_GET_POSITION, getCallOptions(), request);
    }

    /**
     * <pre>
     * 附近的人
     * </pre>
     */
    public Discover.PBDiscoverPersonNearRsp nearPerson(Discover.PBDiscoverPersonNearReq request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_NEAR_PERSON, getCallOptions(), request);
    }

    /**
     * <pre>
     * 附近的运动
     * </pre>
     */
    public Discover.PBDiscoverTrendNearRsp nearTrend(Discover.PBDiscoverTrendNearReq request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_NEAR_TREND, getCallOptions(), request);
    }

    /**
     * <pre>
     * 附近的群组
     * </pre>
     */
    public Discover.PBDiscoverGroupNearRsp nearGroup(Discover.PBDiscoverGroupNearReq request) {
      // A blocking call with no deadline on the stub can wait indefinitely if the server never
      // replies.
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_NEAR_GROUP, getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * 附近的人服务
   * </pre>
   */
  public static final class DiscoverServiceFutureStub extends io.grpc.stub.AbstractStub<DiscoverServiceFutureStub> {
    /**
     * Same construction pattern again, reached only through newFutureStub.
     */
    private DiscoverServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private DiscoverServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected DiscoverServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new DiscoverServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * 位置上报
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Discover.PBDiscoverPositionReportRsp> reportPosition(
        Discover.PBDiscoverPositionReportReq request) {
      // A failed call completes the returned future exceptionally; cancelling the future cancels
      // the underlying call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REPORT_POSITION, getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取用户位置信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Discover.PBDiscoverPositionGetRsp> getPosition(
        Discover.PBDiscoverPositionGetReq request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_POSITION, getCallOptions()), request);
    }

    /**
     * <pre>
     * 附近的人
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Discover.PBDiscoverPersonNearRsp> nearPerson(
        Discover.PBDiscoverPersonNearReq request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_NEAR_PERSON, getCallOptions()), request);
    }

    /**
     * <pre>
     * 附近的运动
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Discover.PBDiscoverTrendNearRsp> nearTrend(
        Discover.PBDiscoverTrendNearReq request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_NEAR_TREND, getCallOptions()), request);
    }

    /**
     * <pre>
     * 附近的群组
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Discover.PBDiscoverGroupNearRsp> nearGroup(
        Discover.PBDiscoverGroupNearReq request) {
      // Callers usually attach listeners to the future rather than calling get, which would block
      // just like the blocking stub.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_NEAR_GROUP, getCallOptions()), request);
    }
  }

  /**
   * Ids only need to be distinct and to match the cases in MethodHandlers.invoke; they run 0 to 4
   * in the same order the methods are bound.
   */
  private static final int METHODID_REPORT_POSITION = 0;
  private static final int METHODID_GET_POSITION = 1;
  private static final int METHODID_NEAR_PERSON = 2;
  private static final int METHODID_NEAR_TREND = 3;
  private static final int METHODID_NEAR_GROUP = 4;

  /**
   * One handler class implements all four server call interfaces so a single type can back any
   * call kind; for this service only the unary invoke is reached.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service instance whose overrides receive dispatched calls, shared by all five handlers
     * created in bindService.
     */
    private final DiscoverServiceImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(DiscoverServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Dispatches by methodId, casting the request and observer to the types of the selected
     * method; the casts hold because bindService pairs each id with its own descriptor. For
     * example, id 2 routes to nearPerson with a PBDiscoverPersonNearReq.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_REPORT_POSITION:
          serviceImpl.reportPosition((Discover.PBDiscoverPositionReportReq) request,
              (io.grpc.stub.StreamObserver<Discover.PBDiscoverPositionReportRsp>) responseObserver);
          break;
        case METHODID_GET_POSITION:
          serviceImpl.getPosition((Discover.PBDiscoverPositionGetReq) request,
              (io.grpc.stub.StreamObserver<Discover.PBDiscoverPositionGetRsp>) responseObserver);
          break;
        case METHODID_NEAR_PERSON:
          serviceImpl.nearPerson((Discover.PBDiscoverPersonNearReq) request,
              (io.grpc.stub.StreamObserver<Discover.PBDiscoverPersonNearRsp>) responseObserver);
          break;
        case METHODID_NEAR_TREND:
          serviceImpl.nearTrend((Discover.PBDiscoverTrendNearReq) request,
              (io.grpc.stub.StreamObserver<Discover.PBDiscoverTrendNearRsp>) responseObserver);
          break;
        case METHODID_NEAR_GROUP:
          serviceImpl.nearGroup((Discover.PBDiscoverGroupNearReq) request,
              (io.grpc.stub.StreamObserver<Discover.PBDiscoverGroupNearRsp>) responseObserver);
          break;
        // Reached only for an id outside 0 to 4, which no handler built in bindService carries.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point: the switch has no cases, so any call throws AssertionError;
     * bindService registers no streaming method, so this is not reached through it.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call, listing the five method descriptors; bindService uses it
   * to check that every listed method has a handler.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new ServiceDescriptor(SERVICE_NAME,
        METHOD_REPORT_POSITION,
        METHOD_GET_POSITION,
        METHOD_NEAR_PERSON,
        METHOD_NEAR_TREND,
        METHOD_NEAR_GROUP);
  }
}
