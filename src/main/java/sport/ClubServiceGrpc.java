/*
 * Declares the client and server bindings for a gRPC service named "sport.ClubService", which has
 * seventeen request/response methods. Each method has one static MethodDescriptor that holds its
 * full name and the lite-protobuf marshallers for its Req and Rsp messages. Three stub classes
 * take a Channel and use those descriptors to make calls: one with a callback, one blocking, and
 * one returning a future. On the server, a subclass of ClubServiceImplBase is registered through
 * bindService. That method pairs each descriptor with a MethodHandlers object carrying an integer
 * id, and each incoming call switches on that id to reach the matching override. Adding or
 * renaming a method means keeping the descriptor, the three stub methods, the base method, the id
 * constant, the bindService entry and the switch case in step.
 */
package sport;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holds only static members and nested types. Every stub and the server binding read the shared
 * descriptor constants declared here.
 */
public class ClubServiceGrpc {

  /**
   * The private constructor stops instantiation, so the class is used only through its statics and
   * nested classes.
   */
  private ClubServiceGrpc() {}

  /**
   * getServiceDescriptor uses this name for the service. Each descriptor below repeats the same
   * text as a literal in generateFullMethodName, so a change here has to be matched in all
   * seventeen places.
   */
  public static final String SERVICE_NAME = "sport.ClubService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<sport.Club.GetClubBannersReq,
      sport.Club.GetClubBannersRsp> METHOD_GET_CLUB_BANNERS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "GetClubBanners"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetClubBannersReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetClubBannersRsp.getDefaultInstance()));
  /**
   * generateFullMethodName joins service and method with a slash, so the name on the wire is
   * "sport.ClubService/GetNearbyClubs". The server looks up handlers by that exact string, so
   * renaming on only one side makes calls fail with an UNIMPLEMENTED status.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.GetNearbyClubsReq,
      sport.Club.GetNearbyClubsRsp> METHOD_GET_NEARBY_CLUBS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "GetNearbyClubs"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetNearbyClubsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetNearbyClubsRsp.getDefaultInstance()));
  /**
   * Both marshallers are built from a message's default instance. Its parser turns received bytes
   * back into a GetClubInfoReq or GetClubInfoRsp, so client and server must share the same message
   * definitions for decoding to work.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.GetClubInfoReq,
      sport.Club.GetClubInfoRsp> METHOD_GET_CLUB_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "GetClubInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetClubInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetClubInfoRsp.getDefaultInstance()));
  /**
   * UNARY means exactly one request message and one response message per call. The bindService
   * entry for this descriptor uses the unary server handler, which keeps to the same shape.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.GetArticleListReq,
      sport.Club.GetArticleListRsp> METHOD_GET_ARTICLE_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "GetArticleList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetArticleListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetArticleListRsp.getDefaultInstance()));
  /**
   * Each descriptor is built once, when the class loads, and stored in a final static field. Every
   * stub method and the bindService registration for GetArticle therefore use the same instance.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.GetArticleReq,
      sport.Club.GetArticleRsp> METHOD_GET_ARTICLE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "GetArticle"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetArticleReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetArticleRsp.getDefaultInstance()));
  /**
   * The type parameters fix the request as GetNearbyEventsReq and the response as
   * GetNearbyEventsRsp, so the compiler checks the stub methods' arguments. The server side
   * instead depends on the casts in MethodHandlers.invoke matching these types.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.GetNearbyEventsReq,
      sport.Club.GetNearbyEventsRsp> METHOD_GET_NEARBY_EVENTS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "GetNearbyEvents"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetNearbyEventsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetNearbyEventsRsp.getDefaultInstance()));
  /**
   * Appears seventh in getServiceDescriptor, and bindService pairs it with
   * METHODID_MAKE_APPOINTMENT, whose value is 6.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.MakeAppointmentReq,
      sport.Club.MakeAppointmentRsp> METHOD_MAKE_APPOINTMENT =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "MakeAppointment"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.MakeAppointmentReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.MakeAppointmentRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Club.GetAppointmentListReq,
      sport.Club.GetAppointmentListRsp> METHOD_GET_APPOINTMENT_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "GetAppointmentList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetAppointmentListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetAppointmentListRsp.getDefaultInstance()));
  /**
   * The wire name is "sport.ClubService/AcceptAppointment". A server registers this method only
   * through bindService, so an implementation that skips its override still answers, but with an
   * UNIMPLEMENTED status.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.AcceptAppointmentReq,
      sport.Club.AcceptAppointmentRsp> METHOD_ACCEPT_APPOINTMENT =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "AcceptAppointment"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.AcceptAppointmentReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.AcceptAppointmentRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Club.RegisterEventReq,
      sport.Club.RegisterEventRsp> METHOD_REGISTER_EVENT =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "RegisterEvent"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.RegisterEventReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.RegisterEventRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Club.GetRegistrationListReq,
      sport.Club.GetRegistrationListRsp> METHOD_GET_REGISTRATION_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "GetRegistrationList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetRegistrationListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.GetRegistrationListRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Club.AcceptRegistrationReq,
      sport.Club.AcceptRegistrationRsp> METHOD_ACCEPT_REGISTRATION =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "AcceptRegistration"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.AcceptRegistrationReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.AcceptRegistrationRsp.getDefaultInstance()));
  /**
   * The request type is AcquireExpCardReq and the response type is AcquireExpCardRsp. Both are
   * decoded with the marshallers given here, on client and server alike.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.AcquireExpCardReq,
      sport.Club.AcquireExpCardRsp> METHOD_ACQUIRE_EXP_CARD =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "AcquireExpCard"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.AcquireExpCardReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.AcquireExpCardRsp.getDefaultInstance()));
  /**
   * This is the first of the four Sync methods, whose ids are 13 through 16. All are unary and
   * declared in the same way as the Get, Make, Accept and Register methods above.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.SyncSyllabusReq,
      sport.Club.SyncSyllabusRsp> METHOD_SYNC_SYLLABUS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "SyncSyllabus"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.SyncSyllabusReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.SyncSyllabusRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Club.SyncArticleReq,
      sport.Club.SyncArticleRsp> METHOD_SYNC_ARTICLE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "SyncArticle"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.SyncArticleReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.SyncArticleRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<sport.Club.SyncClubReq,
      sport.Club.SyncClubRsp> METHOD_SYNC_CLUB =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "SyncClub"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.SyncClubReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.SyncClubRsp.getDefaultInstance()));
  /**
   * This is the last descriptor. It must also stay last in getServiceDescriptor and bindService if
   * METHODID_SYNC_HOMEPAGE keeps the highest id, 16.
   */
  public static final io.grpc.MethodDescriptor<sport.Club.SyncHomepageReq,
      sport.Club.SyncHomepageRsp> METHOD_SYNC_HOMEPAGE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ClubService", "SyncHomepage"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.SyncHomepageReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(sport.Club.SyncHomepageRsp.getDefaultInstance()));

  /**
   * Returns a stub with default CallOptions. Deadlines and similar settings are added through the
   * inherited with-methods, which call build to produce a configured copy.
   */
  public static ClubServiceStub newStub(io.grpc.Channel channel) {
    // A new stub is created on every call, and no state is shared between stubs except the Channel
    // passed in.
    return new ClubServiceStub(channel);
  }

  /**
   * Returns a stub whose methods hold the calling thread until the server's single response
   * arrives or the call fails.
   */
  public static ClubServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new ClubServiceBlockingStub(channel);
  }

  /**
   * Returns a stub whose methods return a Guava ListenableFuture at once instead of blocking.
   */
  public static ClubServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new ClubServiceFutureStub(channel);
  }

  /**
   * Builds a new ServiceDescriptor on each call. It lists the service name and all seventeen
   * method descriptors; bindService passes this descriptor to the server definition builder.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // The methods are listed in id order, 0 through 16, which makes it easy to check this list
    // against the METHODID constants and bindService.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_GET_CLUB_BANNERS,
        METHOD_GET_NEARBY_CLUBS,
        METHOD_GET_CLUB_INFO,
        METHOD_GET_ARTICLE_LIST,
        METHOD_GET_ARTICLE,
        METHOD_GET_NEARBY_EVENTS,
        METHOD_MAKE_APPOINTMENT,
        METHOD_GET_APPOINTMENT_LIST,
        METHOD_ACCEPT_APPOINTMENT,
        METHOD_REGISTER_EVENT,
        METHOD_GET_REGISTRATION_LIST,
        METHOD_ACCEPT_REGISTRATION,
        METHOD_ACQUIRE_EXP_CARD,
        METHOD_SYNC_SYLLABUS,
        METHOD_SYNC_ARTICLE,
        METHOD_SYNC_CLUB,
        METHOD_SYNC_HOMEPAGE);
  }

  /**
   * A server implementation extends this class and overrides the methods it supports. Any method
   * left as is replies with an UNIMPLEMENTED status instead of throwing, so other methods keep
   * working.
   */
  public static abstract class ClubServiceImplBase implements io.grpc.BindableService {

    /**
     * The default body ignores the request and closes responseObserver with UNIMPLEMENTED. An
     * override must call onNext once and then onCompleted, or call onError, or the client waits
     * until its deadline.
     */
    public void getClubBanners(sport.Club.GetClubBannersReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetClubBannersRsp> responseObserver) {
      // The descriptor is passed so that the error status can name the full method
      // "sport.ClubService/GetClubBanners".
      asyncUnimplementedUnaryCall(METHOD_GET_CLUB_BANNERS, responseObserver);
    }

    public void getNearbyClubs(sport.Club.GetNearbyClubsReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetNearbyClubsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_NEARBY_CLUBS, responseObserver);
    }

    public void getClubInfo(sport.Club.GetClubInfoReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetClubInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_CLUB_INFO, responseObserver);
    }

    public void getArticleList(sport.Club.GetArticleListReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetArticleListRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_ARTICLE_LIST, responseObserver);
    }

    public void getArticle(sport.Club.GetArticleReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetArticleRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_ARTICLE, responseObserver);
    }

    public void getNearbyEvents(sport.Club.GetNearbyEventsReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetNearbyEventsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_NEARBY_EVENTS, responseObserver);
    }

    /**
     * An override receives the decoded MakeAppointmentReq on a gRPC server thread. Any blocking
     * work done here holds that thread until the method returns.
     */
    public void makeAppointment(sport.Club.MakeAppointmentReq request,
        io.grpc.stub.StreamObserver<sport.Club.MakeAppointmentRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_MAKE_APPOINTMENT, responseObserver);
    }

    public void getAppointmentList(sport.Club.GetAppointmentListReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetAppointmentListRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_APPOINTMENT_LIST, responseObserver);
    }

    public void acceptAppointment(sport.Club.AcceptAppointmentReq request,
        io.grpc.stub.StreamObserver<sport.Club.AcceptAppointmentRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_ACCEPT_APPOINTMENT, responseObserver);
    }

    public void registerEvent(sport.Club.RegisterEventReq request,
        io.grpc.stub.StreamObserver<sport.Club.RegisterEventRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_REGISTER_EVENT, responseObserver);
    }

    public void getRegistrationList(sport.Club.GetRegistrationListReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetRegistrationListRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_REGISTRATION_LIST, responseObserver);
    }

    public void acceptRegistration(sport.Club.AcceptRegistrationReq request,
        io.grpc.stub.StreamObserver<sport.Club.AcceptRegistrationRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_ACCEPT_REGISTRATION, responseObserver);
    }

    /**
     * Same default as every other method here: without an override, AcquireExpCard calls get
     * UNIMPLEMENTED.
     */
    public void acquireExpCard(sport.Club.AcquireExpCardReq request,
        io.grpc.stub.StreamObserver<sport.Club.AcquireExpCardRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_ACQUIRE_EXP_CARD, responseObserver);
    }

    public void syncSyllabus(sport.Club.SyncSyllabusReq request,
        io.grpc.stub.StreamObserver<sport.Club.SyncSyllabusRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SYNC_SYLLABUS, responseObserver);
    }

    public void syncArticle(sport.Club.SyncArticleReq request,
        io.grpc.stub.StreamObserver<sport.Club.SyncArticleRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SYNC_ARTICLE, responseObserver);
    }

    public void syncClub(sport.Club.SyncClubReq request,
        io.grpc.stub.StreamObserver<sport.Club.SyncClubRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SYNC_CLUB, responseObserver);
    }

    /**
     * The last overridable method; its handler id is 16 in MethodHandlers.invoke.
     */
    public void syncHomepage(sport.Club.SyncHomepageReq request,
        io.grpc.stub.StreamObserver<sport.Club.SyncHomepageRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SYNC_HOMEPAGE, responseObserver);
    }

    /**
     * Registers all seventeen methods on the server definition. Each one is the descriptor plus a
     * unary handler wrapping a MethodHandlers that holds this instance and the method's id. For
     * example, a call to "sport.ClubService/GetClubInfo" reaches the handler built with
     * METHODID_GET_CLUB_INFO, which is 2; invoke then takes case 2 and calls getClubInfo. If a
     * descriptor were paired with the wrong id, the request would be cast to the wrong message
     * type and fail with a ClassCastException.
     */
    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The builder starts from getServiceDescriptor, so the service name and method list match
      // the addMethod calls that follow.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_GET_CLUB_BANNERS,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.GetClubBannersReq,
                sport.Club.GetClubBannersRsp>(
                  this, METHODID_GET_CLUB_BANNERS)))
          .addMethod(
            METHOD_GET_NEARBY_CLUBS,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.GetNearbyClubsReq,
                sport.Club.GetNearbyClubsRsp>(
                  this, METHODID_GET_NEARBY_CLUBS)))
          .addMethod(
            METHOD_GET_CLUB_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.GetClubInfoReq,
                sport.Club.GetClubInfoRsp>(
                  this, METHODID_GET_CLUB_INFO)))
          .addMethod(
            METHOD_GET_ARTICLE_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.GetArticleListReq,
                sport.Club.GetArticleListRsp>(
                  this, METHODID_GET_ARTICLE_LIST)))
          .addMethod(
            METHOD_GET_ARTICLE,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.GetArticleReq,
                sport.Club.GetArticleRsp>(
                  this, METHODID_GET_ARTICLE)))
          .addMethod(
            METHOD_GET_NEARBY_EVENTS,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.GetNearbyEventsReq,
                sport.Club.GetNearbyEventsRsp>(
                  this, METHODID_GET_NEARBY_EVENTS)))
          .addMethod(
            METHOD_MAKE_APPOINTMENT,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.MakeAppointmentReq,
                sport.Club.MakeAppointmentRsp>(
                  this, METHODID_MAKE_APPOINTMENT)))
          .addMethod(
            METHOD_GET_APPOINTMENT_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.GetAppointmentListReq,
                sport.Club.GetAppointmentListRsp>(
                  this, METHODID_GET_APPOINTMENT_LIST)))
          .addMethod(
            METHOD_ACCEPT_APPOINTMENT,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.AcceptAppointmentReq,
                sport.Club.AcceptAppointmentRsp>(
                  this, METHODID_ACCEPT_APPOINTMENT)))
          .addMethod(
            METHOD_REGISTER_EVENT,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.RegisterEventReq,
                sport.Club.RegisterEventRsp>(
                  this, METHODID_REGISTER_EVENT)))
          .addMethod(
            METHOD_GET_REGISTRATION_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.GetRegistrationListReq,
                sport.Club.GetRegistrationListRsp>(
                  this, METHODID_GET_REGISTRATION_LIST)))
          .addMethod(
            METHOD_ACCEPT_REGISTRATION,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.AcceptRegistrationReq,
                sport.Club.AcceptRegistrationRsp>(
                  this, METHODID_ACCEPT_REGISTRATION)))
          .addMethod(
            METHOD_ACQUIRE_EXP_CARD,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.AcquireExpCardReq,
                sport.Club.AcquireExpCardRsp>(
                  this, METHODID_ACQUIRE_EXP_CARD)))
          .addMethod(
            METHOD_SYNC_SYLLABUS,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.SyncSyllabusReq,
                sport.Club.SyncSyllabusRsp>(
                  this, METHODID_SYNC_SYLLABUS)))
          .addMethod(
            METHOD_SYNC_ARTICLE,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.SyncArticleReq,
                sport.Club.SyncArticleRsp>(
                  this, METHODID_SYNC_ARTICLE)))
          .addMethod(
            METHOD_SYNC_CLUB,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.SyncClubReq,
                sport.Club.SyncClubRsp>(
                  this, METHODID_SYNC_CLUB)))
          .addMethod(
            METHOD_SYNC_HOMEPAGE,
            asyncUnaryCall(
              new MethodHandlers<
                sport.Club.SyncHomepageReq,
                sport.Club.SyncHomepageRsp>(
                  this, METHODID_SYNC_HOMEPAGE)))
          .build();
    }
  }

  /**
   * A callback-style client stub. Each method starts the call and returns at once; the result
   * arrives later on the StreamObserver passed in, on a thread chosen by the channel.
   */
  public static final class ClubServiceStub extends io.grpc.stub.AbstractStub<ClubServiceStub> {
    /**
     * Private, so instances come only from newStub or from build.
     */
    private ClubServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry the channel and the CallOptions, such as a deadline, into a new stub
     * instance.
     */
    private ClubServiceStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a with-method changes the options. The original stub is
     * left unchanged, so one stub can be shared while each caller derives its own configured copy.
     */
    @java.lang.Override
    protected ClubServiceStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ClubServiceStub(channel, callOptions);
    }

    /**
     * Creates a new ClientCall from the channel with this stub's current options, sends the single
     * request and half-closes. The observer then gets one onNext and onCompleted, or onError with
     * the failure status.
     */
    public void getClubBanners(sport.Club.GetClubBannersReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetClubBannersRsp> responseObserver) {
      // getCallOptions is read for each call, so options fixed on this stub instance apply to
      // every method invoked on it.
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_CLUB_BANNERS, getCallOptions()), request, responseObserver);
    }

    public void getNearbyClubs(sport.Club.GetNearbyClubsReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetNearbyClubsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_NEARBY_CLUBS, getCallOptions()), request, responseObserver);
    }

    public void getClubInfo(sport.Club.GetClubInfoReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetClubInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_CLUB_INFO, getCallOptions()), request, responseObserver);
    }

    public void getArticleList(sport.Club.GetArticleListReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetArticleListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_ARTICLE_LIST, getCallOptions()), request, responseObserver);
    }

    public void getArticle(sport.Club.GetArticleReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetArticleRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_ARTICLE, getCallOptions()), request, responseObserver);
    }

    public void getNearbyEvents(sport.Club.GetNearbyEventsReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetNearbyEventsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_NEARBY_EVENTS, getCallOptions()), request, responseObserver);
    }

    /**
     * Returning does not mean the appointment request reached the server. Success or failure is
     * reported only through responseObserver.
     */
    public void makeAppointment(sport.Club.MakeAppointmentReq request,
        io.grpc.stub.StreamObserver<sport.Club.MakeAppointmentRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_MAKE_APPOINTMENT, getCallOptions()), request, responseObserver);
    }

    public void getAppointmentList(sport.Club.GetAppointmentListReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetAppointmentListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_APPOINTMENT_LIST, getCallOptions()), request, responseObserver);
    }

    public void acceptAppointment(sport.Club.AcceptAppointmentReq request,
        io.grpc.stub.StreamObserver<sport.Club.AcceptAppointmentRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ACCEPT_APPOINTMENT, getCallOptions()), request, responseObserver);
    }

    public void registerEvent(sport.Club.RegisterEventReq request,
        io.grpc.stub.StreamObserver<sport.Club.RegisterEventRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_REGISTER_EVENT, getCallOptions()), request, responseObserver);
    }

    public void getRegistrationList(sport.Club.GetRegistrationListReq request,
        io.grpc.stub.StreamObserver<sport.Club.GetRegistrationListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_REGISTRATION_LIST, getCallOptions()), request, responseObserver);
    }

    public void acceptRegistration(sport.Club.AcceptRegistrationReq request,
        io.grpc.stub.StreamObserver<sport.Club.AcceptRegistrationRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ACCEPT_REGISTRATION, getCallOptions()), request, responseObserver);
    }

    /**
     * Like the other async methods, a failure such as an unreachable server or a server-side error
     * is delivered through onError, not thrown here.
     */
    public void acquireExpCard(sport.Club.AcquireExpCardReq request,
        io.grpc.stub.StreamObserver<sport.Club.AcquireExpCardRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ACQUIRE_EXP_CARD, getCallOptions()), request, responseObserver);
    }

    public void syncSyllabus(sport.Club.SyncSyllabusReq request,
        io.grpc.stub.StreamObserver<sport.Club.SyncSyllabusRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_SYLLABUS, getCallOptions()), request, responseObserver);
    }

    public void syncArticle(sport.Club.SyncArticleReq request,
        io.grpc.stub.StreamObserver<sport.Club.SyncArticleRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_ARTICLE, getCallOptions()), request, responseObserver);
    }

    public void syncClub(sport.Club.SyncClubReq request,
        io.grpc.stub.StreamObserver<sport.Club.SyncClubRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_CLUB, getCallOptions()), request, responseObserver);
    }

    public void syncHomepage(sport.Club.SyncHomepageReq request,
        io.grpc.stub.StreamObserver<sport.Club.SyncHomepageRsp> responseObserver) {
      // Uses METHOD_SYNC_HOMEPAGE, so the call is routed to syncHomepage on the server through
      // handler id 16.
      asyncUnaryCall(
          getChannel().newCall(METHOD_SYNC_HOMEPAGE, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A client stub whose methods wait for the response and return it directly. A failed call
   * surfaces as a thrown StatusRuntimeException carrying the gRPC status.
   */
  public static final class ClubServiceBlockingStub extends io.grpc.stub.AbstractStub<ClubServiceBlockingStub> {
    /**
     * Private; created through newBlockingStub or through build.
     */
    private ClubServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ClubServiceBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets inherited with-methods, such as a deadline, return a ClubServiceBlockingStub rather
     * than the base type.
     */
    @java.lang.Override
    protected ClubServiceBlockingStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ClubServiceBlockingStub(channel, callOptions);
    }

    /**
     * Passes the channel, descriptor, current options and request to blockingUnaryCall. That
     * starts the call and waits on the calling thread, so without a deadline it can wait for as
     * long as the server takes.
     */
    public sport.Club.GetClubBannersRsp getClubBanners(sport.Club.GetClubBannersReq request) {
      // Returns the decoded GetClubBannersRsp; on a non-OK status nothing is returned and the
      // exception propagates to the caller.
      return blockingUnaryCall(
          getChannel(), METHOD_GET_CLUB_BANNERS, getCallOptions(), request);
    }

    public sport.Club.GetNearbyClubsRsp getNearbyClubs(sport.Club.GetNearbyClubsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_NEARBY_CLUBS, getCallOptions(), request);
    }

    public sport.Club.GetClubInfoRsp getClubInfo(sport.Club.GetClubInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_CLUB_INFO, getCallOptions(), request);
    }

    public sport.Club.GetArticleListRsp getArticleList(sport.Club.GetArticleListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_ARTICLE_LIST, getCallOptions(), request);
    }

    public sport.Club.GetArticleRsp getArticle(sport.Club.GetArticleReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_ARTICLE, getCallOptions(), request);
    }

    public sport.Club.GetNearbyEventsRsp getNearbyEvents(sport.Club.GetNearbyEventsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_NEARBY_EVENTS, getCallOptions(), request);
    }

    /**
     * Waits for the server's MakeAppointmentRsp; a failed call throws StatusRuntimeException here.
     */
    public sport.Club.MakeAppointmentRsp makeAppointment(sport.Club.MakeAppointmentReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_MAKE_APPOINTMENT, getCallOptions(), request);
    }

    public sport.Club.GetAppointmentListRsp getAppointmentList(sport.Club.GetAppointmentListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_APPOINTMENT_LIST, getCallOptions(), request);
    }

    public sport.Club.AcceptAppointmentRsp acceptAppointment(sport.Club.AcceptAppointmentReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_ACCEPT_APPOINTMENT, getCallOptions(), request);
    }

    public sport.Club.RegisterEventRsp registerEvent(sport.Club.RegisterEventReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_REGISTER_EVENT, getCallOptions(), request);
    }

    public sport.Club.GetRegistrationListRsp getRegistrationList(sport.Club.GetRegistrationListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_REGISTRATION_LIST, getCallOptions(), request);
    }

    public sport.Club.AcceptRegistrationRsp acceptRegistration(sport.Club.AcceptRegistrationReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_ACCEPT_REGISTRATION, getCallOptions(), request);
    }

    /**
     * Blocking form of AcquireExpCard; the thread stays held until the single response arrives or
     * the call fails.
     */
    public sport.Club.AcquireExpCardRsp acquireExpCard(sport.Club.AcquireExpCardReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_ACQUIRE_EXP_CARD, getCallOptions(), request);
    }

    public sport.Club.SyncSyllabusRsp syncSyllabus(sport.Club.SyncSyllabusReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SYNC_SYLLABUS, getCallOptions(), request);
    }

    public sport.Club.SyncArticleRsp syncArticle(sport.Club.SyncArticleReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SYNC_ARTICLE, getCallOptions(), request);
    }

    public sport.Club.SyncClubRsp syncClub(sport.Club.SyncClubReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SYNC_CLUB, getCallOptions(), request);
    }

    /**
     * Blocking form of SyncHomepage, the last method in this stub.
     */
    public sport.Club.SyncHomepageRsp syncHomepage(sport.Club.SyncHomepageReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SYNC_HOMEPAGE, getCallOptions(), request);
    }
  }

  /**
   * A client stub whose methods return a ListenableFuture for the single response. A failed call
   * completes the future exceptionally, and cancelling the future cancels the call.
   */
  public static final class ClubServiceFutureStub extends io.grpc.stub.AbstractStub<ClubServiceFutureStub> {
    /**
     * Private; created through newFutureStub or through build.
     */
    private ClubServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ClubServiceFutureStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the future stub type when options are changed through AbstractStub's with-methods.
     */
    @java.lang.Override
    protected ClubServiceFutureStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ClubServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call with the request and returns straight away. The future holds
     * the GetClubBannersRsp once the server answers, or the StatusRuntimeException if the call
     * fails.
     */
    public com.google.common.util.concurrent.ListenableFuture<sport.Club.GetClubBannersRsp> getClubBanners(
        sport.Club.GetClubBannersReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_CLUB_BANNERS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.GetNearbyClubsRsp> getNearbyClubs(
        sport.Club.GetNearbyClubsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_NEARBY_CLUBS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.GetClubInfoRsp> getClubInfo(
        sport.Club.GetClubInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_CLUB_INFO, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.GetArticleListRsp> getArticleList(
        sport.Club.GetArticleListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_ARTICLE_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.GetArticleRsp> getArticle(
        sport.Club.GetArticleReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_ARTICLE, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.GetNearbyEventsRsp> getNearbyEvents(
        sport.Club.GetNearbyEventsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_NEARBY_EVENTS, getCallOptions()), request);
    }

    /**
     * Callers can attach listeners to the returned future, or call get on it, which blocks like
     * the blocking stub.
     */
    public com.google.common.util.concurrent.ListenableFuture<sport.Club.MakeAppointmentRsp> makeAppointment(
        sport.Club.MakeAppointmentReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_MAKE_APPOINTMENT, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.GetAppointmentListRsp> getAppointmentList(
        sport.Club.GetAppointmentListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_APPOINTMENT_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.AcceptAppointmentRsp> acceptAppointment(
        sport.Club.AcceptAppointmentReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ACCEPT_APPOINTMENT, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.RegisterEventRsp> registerEvent(
        sport.Club.RegisterEventReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_REGISTER_EVENT, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.GetRegistrationListRsp> getRegistrationList(
        sport.Club.GetRegistrationListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_REGISTRATION_LIST, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.AcceptRegistrationRsp> acceptRegistration(
        sport.Club.AcceptRegistrationReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ACCEPT_REGISTRATION, getCallOptions()), request);
    }

    /**
     * Each call builds its own ClientCall, so several AcquireExpCard futures can be pending on one
     * stub at once.
     */
    public com.google.common.util.concurrent.ListenableFuture<sport.Club.AcquireExpCardRsp> acquireExpCard(
        sport.Club.AcquireExpCardReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ACQUIRE_EXP_CARD, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.SyncSyllabusRsp> syncSyllabus(
        sport.Club.SyncSyllabusReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_SYLLABUS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.SyncArticleRsp> syncArticle(
        sport.Club.SyncArticleReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_ARTICLE, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<sport.Club.SyncClubRsp> syncClub(
        sport.Club.SyncClubReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_CLUB, getCallOptions()), request);
    }

    /**
     * The last method of the future stub; it shares METHOD_SYNC_HOMEPAGE with the other two stubs.
     */
    public com.google.common.util.concurrent.ListenableFuture<sport.Club.SyncHomepageRsp> syncHomepage(
        sport.Club.SyncHomepageReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SYNC_HOMEPAGE, getCallOptions()), request);
    }
  }

  /**
   * Handler ids 0 through 16, in the same order as the descriptors. They must all differ, because
   * the switch in invoke uses them as case labels and Java rejects duplicate labels at compile
   * time.
   */
  private static final int METHODID_GET_CLUB_BANNERS = 0;
  private static final int METHODID_GET_NEARBY_CLUBS = 1;
  private static final int METHODID_GET_CLUB_INFO = 2;
  private static final int METHODID_GET_ARTICLE_LIST = 3;
  private static final int METHODID_GET_ARTICLE = 4;
  private static final int METHODID_GET_NEARBY_EVENTS = 5;
  private static final int METHODID_MAKE_APPOINTMENT = 6;
  private static final int METHODID_GET_APPOINTMENT_LIST = 7;
  private static final int METHODID_ACCEPT_APPOINTMENT = 8;
  private static final int METHODID_REGISTER_EVENT = 9;
  private static final int METHODID_GET_REGISTRATION_LIST = 10;
  private static final int METHODID_ACCEPT_REGISTRATION = 11;
  /**
   * Id 12 selects acquireExpCard in invoke and is paired with METHOD_ACQUIRE_EXP_CARD in
   * bindService.
   */
  private static final int METHODID_ACQUIRE_EXP_CARD = 12;
  private static final int METHODID_SYNC_SYLLABUS = 13;
  private static final int METHODID_SYNC_ARTICLE = 14;
  private static final int METHODID_SYNC_CLUB = 15;
  /**
   * The highest id, 16. A new method would take 17 and need a matching case in invoke, or its
   * calls would reach the default branch.
   */
  private static final int METHODID_SYNC_HOMEPAGE = 16;

  /**
   * Adapts one ClubServiceImplBase to the server's per-method handler interfaces. It implements
   * all four call shapes so the same class could serve any of them, but bindService passes it only
   * to the unary handler, so only the two-argument invoke is used for real calls.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that receives every dispatched call; one instance is shared by all
     * seventeen handlers created in bindService.
     */
    private final ClubServiceImplBase serviceImpl;
    /**
     * Chooses the branch in invoke. It is fixed at construction and always one of the METHODID
     * constants passed by bindService.
     */
    private final int methodId;

    /**
     * Takes the implementation and id without checking them; a null serviceImpl would fail only
     * when a call arrives.
     */
    public MethodHandlers(ClubServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Runs once per incoming unary call. It picks the implementation method by methodId and casts
     * the request and observer to that method's concrete types. The unchecked casts hold only
     * because bindService pairs each id with the descriptor of the same types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: for id 5, the request is cast to GetNearbyEventsReq and the observer to a
      // GetNearbyEventsRsp observer, then getNearbyEvents runs.
      switch (methodId) {
        case METHODID_GET_CLUB_BANNERS:
          serviceImpl.getClubBanners((sport.Club.GetClubBannersReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.GetClubBannersRsp>) responseObserver);
          break;
        case METHODID_GET_NEARBY_CLUBS:
          serviceImpl.getNearbyClubs((sport.Club.GetNearbyClubsReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.GetNearbyClubsRsp>) responseObserver);
          break;
        case METHODID_GET_CLUB_INFO:
          serviceImpl.getClubInfo((sport.Club.GetClubInfoReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.GetClubInfoRsp>) responseObserver);
          break;
        case METHODID_GET_ARTICLE_LIST:
          serviceImpl.getArticleList((sport.Club.GetArticleListReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.GetArticleListRsp>) responseObserver);
          break;
        case METHODID_GET_ARTICLE:
          serviceImpl.getArticle((sport.Club.GetArticleReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.GetArticleRsp>) responseObserver);
          break;
        case METHODID_GET_NEARBY_EVENTS:
          serviceImpl.getNearbyEvents((sport.Club.GetNearbyEventsReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.GetNearbyEventsRsp>) responseObserver);
          break;
        case METHODID_MAKE_APPOINTMENT:
          serviceImpl.makeAppointment((sport.Club.MakeAppointmentReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.MakeAppointmentRsp>) responseObserver);
          break;
        case METHODID_GET_APPOINTMENT_LIST:
          serviceImpl.getAppointmentList((sport.Club.GetAppointmentListReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.GetAppointmentListRsp>) responseObserver);
          break;
        case METHODID_ACCEPT_APPOINTMENT:
          serviceImpl.acceptAppointment((sport.Club.AcceptAppointmentReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.AcceptAppointmentRsp>) responseObserver);
          break;
        case METHODID_REGISTER_EVENT:
          serviceImpl.registerEvent((sport.Club.RegisterEventReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.RegisterEventRsp>) responseObserver);
          break;
        case METHODID_GET_REGISTRATION_LIST:
          serviceImpl.getRegistrationList((sport.Club.GetRegistrationListReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.GetRegistrationListRsp>) responseObserver);
          break;
        case METHODID_ACCEPT_REGISTRATION:
          serviceImpl.acceptRegistration((sport.Club.AcceptRegistrationReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.AcceptRegistrationRsp>) responseObserver);
          break;
        case METHODID_ACQUIRE_EXP_CARD:
          serviceImpl.acquireExpCard((sport.Club.AcquireExpCardReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.AcquireExpCardRsp>) responseObserver);
          break;
        case METHODID_SYNC_SYLLABUS:
          serviceImpl.syncSyllabus((sport.Club.SyncSyllabusReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.SyncSyllabusRsp>) responseObserver);
          break;
        case METHODID_SYNC_ARTICLE:
          serviceImpl.syncArticle((sport.Club.SyncArticleReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.SyncArticleRsp>) responseObserver);
          break;
        case METHODID_SYNC_CLUB:
          serviceImpl.syncClub((sport.Club.SyncClubReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.SyncClubRsp>) responseObserver);
          break;
        case METHODID_SYNC_HOMEPAGE:
          serviceImpl.syncHomepage((sport.Club.SyncHomepageReq) request,
              (io.grpc.stub.StreamObserver<sport.Club.SyncHomepageRsp>) responseObserver);
          break;
        // Unreachable while every id passed by bindService has a case; an id without a case ends
        // the call with an AssertionError.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The handler form for client-streaming and bidirectional calls. No method here streams, so
     * this has no cases and always throws; bindService never registers a handler in a form that
     * would call it.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The empty switch is the place where cases for streaming methods would go; every id
      // currently falls through to the default branch.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

}
