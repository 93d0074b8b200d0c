/*
 * Binds the remote service sport.ProfileService, whose thirty-three calls each take one Profile
 * request message and return one Profile response message. A static MethodDescriptor per call
 * fixes its wire path and its serializers. The three client stubs open calls on a Channel through
 * these descriptors, either blocking, with a callback observer, or with a ListenableFuture. On the
 * server, a subclass of ProfileServiceImplBase overrides the calls it serves, and bindService
 * pairs each descriptor with a MethodHandlers whose integer id routes the parsed request to the
 * matching override. Descriptors, METHODID constants, bindService entries and getServiceDescriptor
 * must stay aligned one to one.
 */
package sport;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Acts only as a container: every member is static or a nested type, and callers use the
 * descriptors, the factory methods and the nested stub and base classes directly.
 */
public class ProfileServiceGrpc {

  /**
   * Private and empty, so no instance of the container can be created; nothing in the class reads
   * instance state.
   */
  private ProfileServiceGrpc() {}

  /**
   * Prefix of every method path. The same text appears as a literal in each generateFullMethodName
   * call below, and getServiceDescriptor passes this constant together with those descriptors. The
   * ServiceDescriptor constructor checks that each method path names this service, so renaming
   * only one of them makes getServiceDescriptor, and with it bindService, throw at run time.
   */
  public static final String SERVICE_NAME = "sport.ProfileService";

  /**
   * generateFullMethodName joins service and method with a slash, so this call travels on the path
   * sport.ProfileService/SendRegistrySms, which client and server must match exactly. The default
   * instances act only as type templates: the request marshaller serializes outgoing
   * SendRegistrySmsReq objects and parses incoming bytes with that type's parser, and the response
   * marshaller does the same for SendRegistrySmsRsp.
   */
  public static final io.grpc.MethodDescriptor<Profile.SendRegistrySmsReq,
      Profile.SendRegistrySmsRsp> METHOD_SEND_REGISTRY_SMS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "SendRegistrySms"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SendRegistrySmsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SendRegistrySmsRsp.getDefaultInstance()));
  /**
   * UNARY fixes one request and one response per call. The stub methods and the server wrapper
   * below use the unary helpers of ClientCalls and ServerCalls, so changing the call type here
   * would also need different helpers in every place this descriptor is used.
   */
  public static final io.grpc.MethodDescriptor<Profile.VerifySmsCodeReq,
      Profile.VerifySmsCodeRsp> METHOD_VERIFY_SMS_CODE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "VerifySmsCode"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.VerifySmsCodeReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.VerifySmsCodeRsp.getDefaultInstance()));
  /**
   * All descriptors are built during static initialization of this class, so the first use of a
   * descriptor, a stub factory or getServiceDescriptor loads the Profile message classes through
   * getDefaultInstance. Reading SERVICE_NAME alone does not trigger that, because it is a
   * compile-time constant.
   */
  public static final io.grpc.MethodDescriptor<Profile.RegistryUserReq,
      Profile.RegistryUserRsp> METHOD_REGISTRY_USER =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "RegistryUser"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.RegistryUserReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.RegistryUserRsp.getDefaultInstance()));
  /**
   * Path sport.ProfileService/Login. Over the network only this path string and the serialized
   * bytes identify the call, so a peer built from other bindings interoperates as long as it uses
   * the same path and compatible message layouts.
   */
  public static final io.grpc.MethodDescriptor<Profile.LoginReq,
      Profile.LoginRsp> METHOD_LOGIN =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "Login"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.LoginReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.LoginRsp.getDefaultInstance()));
  /**
   * Public, so other code can open a call without a stub, for example
   * channel.newCall(METHOD_LOGOUT, CallOptions.DEFAULT). The stub methods below do exactly that,
   * but with the stub's own call options.
   */
  public static final io.grpc.MethodDescriptor<Profile.LogoutReq,
      Profile.LogoutRsp> METHOD_LOGOUT =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "Logout"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.LogoutReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.LogoutRsp.getDefaultInstance()));
  /**
   * ProtoLiteUtils accepts any MessageLite, so these marshallers work whether the Profile classes
   * use the lite or the full protobuf runtime.
   */
  public static final io.grpc.MethodDescriptor<Profile.ModifyUserPasswordReq,
      Profile.ModifyUserPasswordRsp> METHOD_MODIFY_USER_PASSWORD =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "ModifyUserPassword"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.ModifyUserPasswordReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.ModifyUserPasswordRsp.getDefaultInstance()));
  /**
   * The declaration order here is repeated in getServiceDescriptor and bindService, but the server
   * looks calls up by path, so the order of entries has no effect on routing.
   */
  public static final io.grpc.MethodDescriptor<Profile.SendFindPasswordSmsReq,
      Profile.SendFindPasswordSmsRsp> METHOD_SEND_FIND_PASSWORD_SMS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "SendFindPasswordSms"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SendFindPasswordSmsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SendFindPasswordSmsRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.FindUserPasswordReq,
      Profile.FindUserPasswordRsp> METHOD_FIND_USER_PASSWORD =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "FindUserPassword"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.FindUserPasswordReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.FindUserPasswordRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.GetOwnUserInfoReq,
      Profile.GetOwnUserInfoRsp> METHOD_GET_OWN_USER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetOwnUserInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetOwnUserInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetOwnUserInfoRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.GetUserInfoReq,
      Profile.GetUserInfoRsp> METHOD_GET_USER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetUserInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetUserInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetUserInfoRsp.getDefaultInstance()));
  /**
   * A batch still travels as one UNARY message each way: the whole BatchGetUserInfoReq is one
   * request and the whole reply is one BatchGetUserInfoRsp. The channel's inbound message size
   * limit therefore applies to the batch as a whole.
   */
  public static final io.grpc.MethodDescriptor<Profile.BatchGetUserInfoReq,
      Profile.BatchGetUserInfoRsp> METHOD_BATCH_GET_USER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "BatchGetUserInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BatchGetUserInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BatchGetUserInfoRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.ModifyUserInfoReq,
      Profile.ModifyUserInfoRsp> METHOD_MODIFY_USER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "ModifyUserInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.ModifyUserInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.ModifyUserInfoRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.GetSportTagListReq,
      Profile.GetSportTagListRsp> METHOD_GET_SPORT_TAG_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetSportTagList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetSportTagListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetSportTagListRsp.getDefaultInstance()));
  /**
   * The generic parameters on the field tie each marshaller to its request or response class, so
   * swapping the two templates in this call would not compile.
   */
  public static final io.grpc.MethodDescriptor<Profile.GetRecommendUserReq,
      Profile.GetRecommendUserRsp> METHOD_GET_RECOMMEND_USER =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetRecommendUser"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetRecommendUserReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetRecommendUserRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.SetClubReq,
      Profile.SetClubRsp> METHOD_SET_CLUB =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "SetClub"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SetClubReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SetClubRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.ClearClubReq,
      Profile.ClearClubRsp> METHOD_CLEAR_CLUB =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "ClearClub"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.ClearClubReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.ClearClubRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.DisableOfflineReq,
      Profile.DisableOfflineRsp> METHOD_DISABLE_OFFLINE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "DisableOffline"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.DisableOfflineReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.DisableOfflineRsp.getDefaultInstance()));
  /**
   * Follows the same one-message rule as the other batch calls: a long list of offline accounts
   * comes back in a single BatchGetOfflineUserInfoRsp, with no streaming of partial results.
   */
  public static final io.grpc.MethodDescriptor<Profile.BatchGetOfflineUserInfoReq,
      Profile.BatchGetOfflineUserInfoRsp> METHOD_BATCH_GET_OFFLINE_USER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "BatchGetOfflineUserInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BatchGetOfflineUserInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BatchGetOfflineUserInfoRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.GetOfflineUserInfoReq,
      Profile.GetOfflineUserInfoRsp> METHOD_GET_OFFLINE_USER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetOfflineUserInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetOfflineUserInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetOfflineUserInfoRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.CreateClubUserReq,
      Profile.CreateClubUserRsp> METHOD_CREATE_CLUB_USER =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "CreateClubUser"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.CreateClubUserReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.CreateClubUserRsp.getDefaultInstance()));
  /**
   * Full path sport.ProfileService/SearchUser. Matching is exact and case-sensitive, so a peer
   * that sends searchUser in the method segment would not reach this call.
   */
  public static final io.grpc.MethodDescriptor<Profile.SearchUserReq,
      Profile.SearchUserRsp> METHOD_SEARCH_USER =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "SearchUser"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SearchUserReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SearchUserRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.BatchGetUserHeadInfoReq,
      Profile.BatchGetUserHeadInfoRsp> METHOD_BATCH_GET_USER_HEAD_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "BatchGetUserHeadInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BatchGetUserHeadInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BatchGetUserHeadInfoRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.GetMobileFriendReq,
      Profile.GetMobileFriendRsp> METHOD_GET_MOBILE_FRIEND =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetMobileFriend"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetMobileFriendReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetMobileFriendRsp.getDefaultInstance()));
  /**
   * Descriptors carry no deadline or retry settings. Those come from the CallOptions of whichever
   * stub uses the descriptor, or from the channel's own configuration.
   */
  public static final io.grpc.MethodDescriptor<Profile.IsRegistryReq,
      Profile.IsRegistryRsp> METHOD_IS_REGISTRY =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "IsRegistry"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.IsRegistryReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.IsRegistryRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.BindWxReq,
      Profile.BindWxRsp> METHOD_BIND_WX =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "BindWx"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BindWxReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BindWxRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.SendBindMobileSmsReq,
      Profile.SendBindMobileSmsRsp> METHOD_SEND_BIND_MOBILE_SMS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "SendBindMobileSms"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SendBindMobileSmsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SendBindMobileSmsRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.BindMobileReq,
      Profile.BindMobileRsp> METHOD_BIND_MOBILE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "BindMobile"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BindMobileReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BindMobileRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.GetBindListReq,
      Profile.GetBindListRsp> METHOD_GET_BIND_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetBindList"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetBindListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetBindListRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.ModifyClubUserInfoReq,
      Profile.ModifyClubUserInfoRsp> METHOD_MODIFY_CLUB_USER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "ModifyClubUserInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.ModifyClubUserInfoReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.ModifyClubUserInfoRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.BatchUserIsExistReq,
      Profile.BatchUserIsExistRsp> METHOD_BATCH_USER_IS_EXIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "BatchUserIsExist"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BatchUserIsExistReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.BatchUserIsExistRsp.getDefaultInstance()));
  /**
   * One descriptor instance serves every call on this path, from any thread, and is never replaced
   * because the field is static final.
   */
  public static final io.grpc.MethodDescriptor<Profile.GetUserByMobileReq,
      Profile.GetUserByMobileRsp> METHOD_GET_USER_BY_MOBILE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetUserByMobile"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetUserByMobileReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetUserByMobileRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Profile.SendRecommendAppSmsReq,
      Profile.SendRecommendAppSmsRsp> METHOD_SEND_RECOMMEND_APP_SMS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "SendRecommendAppSms"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SendRecommendAppSmsReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.SendRecommendAppSmsRsp.getDefaultInstance()));
  /**
   * Last of the thirty-three descriptors. A new call needs a descriptor like this, an entry in
   * getServiceDescriptor, a METHODID constant, an addMethod in bindService, a case in
   * MethodHandlers.invoke, a default method in ProfileServiceImplBase and a method in each of the
   * three stubs. The check in ServerServiceDefinition's build catches a descriptor that is listed
   * but not added, or the reverse, but it does not catch a wrong id.
   */
  public static final io.grpc.MethodDescriptor<Profile.GetRecommendAppTxtReq,
      Profile.GetRecommendAppTxtRsp> METHOD_GET_RECOMMEND_APP_TXT =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.ProfileService", "GetRecommendAppTxt"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetRecommendAppTxtReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Profile.GetRecommendAppTxtRsp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ProfileServiceStub newStub(io.grpc.Channel channel) {
    // Wraps the channel without starting any call; calls begin only when a stub method runs. The
    // stub starts with default CallOptions, and the with* methods of AbstractStub derive
    // configured copies through build.
    return new ProfileServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ProfileServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Methods of this stub run on the calling thread and return only when the response or a
    // failure arrives. A failed call is thrown as StatusRuntimeException, so callers catch that
    // type to read the status code.
    return new ProfileServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ProfileServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Methods of this stub return a Guava ListenableFuture at once. Callers attach listeners or
    // call get, and a failed call shows up as an ExecutionException whose cause is a
    // StatusRuntimeException.
    return new ProfileServiceFutureStub(channel);
  }

  /**
   * A concrete service extends this class, overrides the calls it serves and is handed to a server
   * builder, which calls bindService. Each override gets the parsed request and a StreamObserver.
   * It must call onNext once and then onCompleted, or call onError, to finish the call. Until one
   * of these happens, the client keeps waiting, up to its deadline if it set one.
   */
  public static abstract class ProfileServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     *发送注册短信
     * </pre>
     */
    public void sendRegistrySms(Profile.SendRegistrySmsReq request,
        io.grpc.stub.StreamObserver<Profile.SendRegistrySmsRsp> responseObserver) {
      // Default for every call left unoverridden: asyncUnimplementedUnaryCall ends the call
      // through the observer with status UNIMPLEMENTED naming the method, so the client receives
      // an error instead of waiting. The request argument is not read.
      asyncUnimplementedUnaryCall(METHOD_SEND_REGISTRY_SMS, responseObserver);
    }

    /**
     * <pre>
     *校验短信验证码
     * </pre>
     */
    public void verifySmsCode(Profile.VerifySmsCodeReq request,
        io.grpc.stub.StreamObserver<Profile.VerifySmsCodeRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_VERIFY_SMS_CODE, responseObserver);
    }

    /**
     * <pre>
     *用户注册。
     * </pre>
     */
    public void registryUser(Profile.RegistryUserReq request,
        io.grpc.stub.StreamObserver<Profile.RegistryUserRsp> responseObserver) {
      // An override replaces this body entirely. Calling super from an override would end the call
      // with UNIMPLEMENTED before the override's own response could be sent.
      asyncUnimplementedUnaryCall(METHOD_REGISTRY_USER, responseObserver);
    }

    /**
     * <pre>
     *用户登陆。
     * </pre>
     */
    public void login(Profile.LoginReq request,
        io.grpc.stub.StreamObserver<Profile.LoginRsp> responseObserver) {
      // The observer's type parameter ties the reply to LoginRsp, and MethodHandlers.invoke casts
      // to exactly this pair, so an override can only answer with the response type declared by
      // METHOD_LOGIN.
      asyncUnimplementedUnaryCall(METHOD_LOGIN, responseObserver);
    }

    /**
     * <pre>
     *登出。
     * </pre>
     */
    public void logout(Profile.LogoutReq request,
        io.grpc.stub.StreamObserver<Profile.LogoutRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_LOGOUT, responseObserver);
    }

    /**
     * <pre>
     *修改密码。
     * </pre>
     */
    public void modifyUserPassword(Profile.ModifyUserPasswordReq request,
        io.grpc.stub.StreamObserver<Profile.ModifyUserPasswordRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_MODIFY_USER_PASSWORD, responseObserver);
    }

    /**
     * <pre>
     *发送找回密码短信。
     * </pre>
     */
    public void sendFindPasswordSms(Profile.SendFindPasswordSmsReq request,
        io.grpc.stub.StreamObserver<Profile.SendFindPasswordSmsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SEND_FIND_PASSWORD_SMS, responseObserver);
    }

    /**
     * <pre>
     *找回密码。
     * </pre>
     */
    public void findUserPassword(Profile.FindUserPasswordReq request,
        io.grpc.stub.StreamObserver<Profile.FindUserPasswordRsp> responseObserver) {
      // An exception thrown out of an override does not carry a chosen status. Reporting failures
      // through responseObserver.onError with a Status converted by asRuntimeException lets the
      // override pick the code the client sees.
      asyncUnimplementedUnaryCall(METHOD_FIND_USER_PASSWORD, responseObserver);
    }

    /**
     * <pre>
     *获取账号信息
     * </pre>
     */
    public void getOwnUserInfo(Profile.GetOwnUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.GetOwnUserInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_OWN_USER_INFO, responseObserver);
    }

    /**
     * <pre>
     *获取用户信息。
     * </pre>
     */
    public void getUserInfo(Profile.GetUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.GetUserInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_USER_INFO, responseObserver);
    }

    /**
     * <pre>
     *批量获取用户信息。
     * </pre>
     */
    public void batchGetUserInfo(Profile.BatchGetUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.BatchGetUserInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_BATCH_GET_USER_INFO, responseObserver);
    }

    /**
     * <pre>
     *更新用户信息。
     * </pre>
     */
    public void modifyUserInfo(Profile.ModifyUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.ModifyUserInfoRsp> responseObserver) {
      // Calls may arrive concurrently on server threads, and one ProfileServiceImplBase instance
      // serves them all, because bindService stores this same object in every MethodHandlers.
      // Fields that a subclass shares between calls therefore need their own synchronization.
      asyncUnimplementedUnaryCall(METHOD_MODIFY_USER_INFO, responseObserver);
    }

    /**
     * <pre>
     *获取运动标签列表。
     * </pre>
     */
    public void getSportTagList(Profile.GetSportTagListReq request,
        io.grpc.stub.StreamObserver<Profile.GetSportTagListRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_SPORT_TAG_LIST, responseObserver);
    }

    /**
     * <pre>
     *获取推荐用户列表。
     * </pre>
     */
    public void getRecommendUser(Profile.GetRecommendUserReq request,
        io.grpc.stub.StreamObserver<Profile.GetRecommendUserRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_RECOMMEND_USER, responseObserver);
    }

    /**
     * <pre>
     *设置俱乐部信息
     * </pre>
     */
    public void setClub(Profile.SetClubReq request,
        io.grpc.stub.StreamObserver<Profile.SetClubRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SET_CLUB, responseObserver);
    }

    /**
     * <pre>
     *清空俱乐部信息
     * </pre>
     */
    public void clearClub(Profile.ClearClubReq request,
        io.grpc.stub.StreamObserver<Profile.ClearClubRsp> responseObserver) {
      // An override may also answer later from another thread. The call stays open until the
      // observer is completed, so returning from the method without completing the observer does
      // not end the call.
      asyncUnimplementedUnaryCall(METHOD_CLEAR_CLUB, responseObserver);
    }

    /**
     * <pre>
     *将离线帐号变成登陆
     * </pre>
     */
    public void disableOffline(Profile.DisableOfflineReq request,
        io.grpc.stub.StreamObserver<Profile.DisableOfflineRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_DISABLE_OFFLINE, responseObserver);
    }

    /**
     * <pre>
     *获取多个离线帐号信息
     * </pre>
     */
    public void batchGetOfflineUserInfo(Profile.BatchGetOfflineUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.BatchGetOfflineUserInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_BATCH_GET_OFFLINE_USER_INFO, responseObserver);
    }

    /**
     * <pre>
     *获取离线帐号信息
     * </pre>
     */
    public void getOfflineUserInfo(Profile.GetOfflineUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.GetOfflineUserInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_OFFLINE_USER_INFO, responseObserver);
    }

    /**
     * <pre>
     *创建离线俱乐部帐号
     * </pre>
     */
    public void createClubUser(Profile.CreateClubUserReq request,
        io.grpc.stub.StreamObserver<Profile.CreateClubUserRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_CREATE_CLUB_USER, responseObserver);
    }

    /**
     * <pre>
     *模糊搜索用户
     * </pre>
     */
    public void searchUser(Profile.SearchUserReq request,
        io.grpc.stub.StreamObserver<Profile.SearchUserRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SEARCH_USER, responseObserver);
    }

    /**
     * <pre>
     *获取批量用户头像信息
     * </pre>
     */
    public void batchGetUserHeadInfo(Profile.BatchGetUserHeadInfoReq request,
        io.grpc.stub.StreamObserver<Profile.BatchGetUserHeadInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_BATCH_GET_USER_HEAD_INFO, responseObserver);
    }

    /**
     * <pre>
     *获取通讯好友中是注册用户
     * </pre>
     */
    public void getMobileFriend(Profile.GetMobileFriendReq request,
        io.grpc.stub.StreamObserver<Profile.GetMobileFriendRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_MOBILE_FRIEND, responseObserver);
    }

    /**
     * <pre>
     *手机号是否已经注册过了
     * </pre>
     */
    public void isRegistry(Profile.IsRegistryReq request,
        io.grpc.stub.StreamObserver<Profile.IsRegistryRsp> responseObserver) {
      // Even a yes-or-no answer must be sent as an IsRegistryRsp through onNext before
      // onCompleted. Completing with no message leaves blocking and future clients with a failed
      // call rather than an empty result.
      asyncUnimplementedUnaryCall(METHOD_IS_REGISTRY, responseObserver);
    }

    /**
     * <pre>
     *绑定微信
     * </pre>
     */
    public void bindWx(Profile.BindWxReq request,
        io.grpc.stub.StreamObserver<Profile.BindWxRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_BIND_WX, responseObserver);
    }

    /**
     * <pre>
     *发送绑定的短信
     * </pre>
     */
    public void sendBindMobileSms(Profile.SendBindMobileSmsReq request,
        io.grpc.stub.StreamObserver<Profile.SendBindMobileSmsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SEND_BIND_MOBILE_SMS, responseObserver);
    }

    /**
     * <pre>
     *绑定手机号
     * </pre>
     */
    public void bindMobile(Profile.BindMobileReq request,
        io.grpc.stub.StreamObserver<Profile.BindMobileRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_BIND_MOBILE, responseObserver);
    }

    /**
     * <pre>
     *获取已经绑定列表
     * </pre>
     */
    public void getBindList(Profile.GetBindListReq request,
        io.grpc.stub.StreamObserver<Profile.GetBindListRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_BIND_LIST, responseObserver);
    }

    /**
     * <pre>
     *更新离线用户信息
     * </pre>
     */
    public void modifyClubUserInfo(Profile.ModifyClubUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.ModifyClubUserInfoRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_MODIFY_CLUB_USER_INFO, responseObserver);
    }

    /**
     * <pre>
     *批量查询用户是否注册
     * </pre>
     */
    public void batchUserIsExist(Profile.BatchUserIsExistReq request,
        io.grpc.stub.StreamObserver<Profile.BatchUserIsExistRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_BATCH_USER_IS_EXIST, responseObserver);
    }

    /**
     * <pre>
     *获取手机号的信息
     * </pre>
     */
    public void getUserByMobile(Profile.GetUserByMobileReq request,
        io.grpc.stub.StreamObserver<Profile.GetUserByMobileRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_USER_BY_MOBILE, responseObserver);
    }

    /**
     * <pre>
     *下载应用（短信下载链接）
     * </pre>
     */
    public void sendRecommendAppSms(Profile.SendRecommendAppSmsReq request,
        io.grpc.stub.StreamObserver<Profile.SendRecommendAppSmsRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SEND_RECOMMEND_APP_SMS, responseObserver);
    }

    /**
     * <pre>
     *生成短信推荐下载的，短信内容
     * </pre>
     */
    public void getRecommendAppTxt(Profile.GetRecommendAppTxtReq request,
        io.grpc.stub.StreamObserver<Profile.GetRecommendAppTxtRsp> responseObserver) {
      // Last of the defaults, all built the same way, so a subclass that overrides nothing still
      // binds and serves all thirty-three paths, each answering UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(METHOD_GET_RECOMMEND_APP_TXT, responseObserver);
    }

    /**
     * Builds the server's routing table: one entry per descriptor, each pairing the descriptor
     * with a unary handler that wraps a MethodHandlers holding this instance and the matching
     * METHODID. The builder is keyed by getServiceDescriptor(). build() checks that the added
     * methods match that descriptor's list, and addMethod rejects a path added twice, so a
     * mismatch fails when the service is bound rather than when a request arrives.
     */
    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // For example, a request on sport.ProfileService/Login is parsed with the request marshaller
      // of METHOD_LOGIN into a LoginReq. The asyncUnaryCall handler waits for that single message
      // and the half-close, then calls invoke on the MethodHandlers built with METHODID_LOGIN,
      // which is 3, and that dispatches to login on this object. Every descriptor and id pairing
      // below must match, because invoke casts the request to the type implied by the id alone.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_SEND_REGISTRY_SMS,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.SendRegistrySmsReq,
                Profile.SendRegistrySmsRsp>(
                  this, METHODID_SEND_REGISTRY_SMS)))
          .addMethod(
            METHOD_VERIFY_SMS_CODE,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.VerifySmsCodeReq,
                Profile.VerifySmsCodeRsp>(
                  this, METHODID_VERIFY_SMS_CODE)))
          .addMethod(
            METHOD_REGISTRY_USER,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.RegistryUserReq,
                Profile.RegistryUserRsp>(
                  this, METHODID_REGISTRY_USER)))
          .addMethod(
            METHOD_LOGIN,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.LoginReq,
                Profile.LoginRsp>(
                  this, METHODID_LOGIN)))
          .addMethod(
            METHOD_LOGOUT,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.LogoutReq,
                Profile.LogoutRsp>(
                  this, METHODID_LOGOUT)))
          .addMethod(
            METHOD_MODIFY_USER_PASSWORD,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.ModifyUserPasswordReq,
                Profile.ModifyUserPasswordRsp>(
                  this, METHODID_MODIFY_USER_PASSWORD)))
          .addMethod(
            METHOD_SEND_FIND_PASSWORD_SMS,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.SendFindPasswordSmsReq,
                Profile.SendFindPasswordSmsRsp>(
                  this, METHODID_SEND_FIND_PASSWORD_SMS)))
          .addMethod(
            METHOD_FIND_USER_PASSWORD,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.FindUserPasswordReq,
                Profile.FindUserPasswordRsp>(
                  this, METHODID_FIND_USER_PASSWORD)))
          .addMethod(
            METHOD_GET_OWN_USER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetOwnUserInfoReq,
                Profile.GetOwnUserInfoRsp>(
                  this, METHODID_GET_OWN_USER_INFO)))
          .addMethod(
            METHOD_GET_USER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetUserInfoReq,
                Profile.GetUserInfoRsp>(
                  this, METHODID_GET_USER_INFO)))
          .addMethod(
            METHOD_BATCH_GET_USER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.BatchGetUserInfoReq,
                Profile.BatchGetUserInfoRsp>(
                  this, METHODID_BATCH_GET_USER_INFO)))
          .addMethod(
            METHOD_MODIFY_USER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.ModifyUserInfoReq,
                Profile.ModifyUserInfoRsp>(
                  this, METHODID_MODIFY_USER_INFO)))
          .addMethod(
            METHOD_GET_SPORT_TAG_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetSportTagListReq,
                Profile.GetSportTagListRsp>(
                  this, METHODID_GET_SPORT_TAG_LIST)))
          .addMethod(
            METHOD_GET_RECOMMEND_USER,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetRecommendUserReq,
                Profile.GetRecommendUserRsp>(
                  this, METHODID_GET_RECOMMEND_USER)))
          .addMethod(
            METHOD_SET_CLUB,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.SetClubReq,
                Profile.SetClubRsp>(
                  this, METHODID_SET_CLUB)))
          .addMethod(
            METHOD_CLEAR_CLUB,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.ClearClubReq,
                Profile.ClearClubRsp>(
                  this, METHODID_CLEAR_CLUB)))
          .addMethod(
            METHOD_DISABLE_OFFLINE,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.DisableOfflineReq,
                Profile.DisableOfflineRsp>(
                  this, METHODID_DISABLE_OFFLINE)))
          .addMethod(
            METHOD_BATCH_GET_OFFLINE_USER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.BatchGetOfflineUserInfoReq,
                Profile.BatchGetOfflineUserInfoRsp>(
                  this, METHODID_BATCH_GET_OFFLINE_USER_INFO)))
          .addMethod(
            METHOD_GET_OFFLINE_USER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetOfflineUserInfoReq,
                Profile.GetOfflineUserInfoRsp>(
                  this, METHODID_GET_OFFLINE_USER_INFO)))
          .addMethod(
            METHOD_CREATE_CLUB_USER,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.CreateClubUserReq,
                Profile.CreateClubUserRsp>(
                  this, METHODID_CREATE_CLUB_USER)))
          .addMethod(
            METHOD_SEARCH_USER,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.SearchUserReq,
                Profile.SearchUserRsp>(
                  this, METHODID_SEARCH_USER)))
          .addMethod(
            METHOD_BATCH_GET_USER_HEAD_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.BatchGetUserHeadInfoReq,
                Profile.BatchGetUserHeadInfoRsp>(
                  this, METHODID_BATCH_GET_USER_HEAD_INFO)))
          .addMethod(
            METHOD_GET_MOBILE_FRIEND,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetMobileFriendReq,
                Profile.GetMobileFriendRsp>(
                  this, METHODID_GET_MOBILE_FRIEND)))
          .addMethod(
            METHOD_IS_REGISTRY,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.IsRegistryReq,
                Profile.IsRegistryRsp>(
                  this, METHODID_IS_REGISTRY)))
          .addMethod(
            METHOD_BIND_WX,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.BindWxReq,
                Profile.BindWxRsp>(
                  this, METHODID_BIND_WX)))
          .addMethod(
            METHOD_SEND_BIND_MOBILE_SMS,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.SendBindMobileSmsReq,
                Profile.SendBindMobileSmsRsp>(
                  this, METHODID_SEND_BIND_MOBILE_SMS)))
          .addMethod(
            METHOD_BIND_MOBILE,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.BindMobileReq,
                Profile.BindMobileRsp>(
                  this, METHODID_BIND_MOBILE)))
          .addMethod(
            METHOD_GET_BIND_LIST,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetBindListReq,
                Profile.GetBindListRsp>(
                  this, METHODID_GET_BIND_LIST)))
          .addMethod(
            METHOD_MODIFY_CLUB_USER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.ModifyClubUserInfoReq,
                Profile.ModifyClubUserInfoRsp>(
                  this, METHODID_MODIFY_CLUB_USER_INFO)))
          .addMethod(
            METHOD_BATCH_USER_IS_EXIST,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.BatchUserIsExistReq,
                Profile.BatchUserIsExistRsp>(
                  this, METHODID_BATCH_USER_IS_EXIST)))
          .addMethod(
            METHOD_GET_USER_BY_MOBILE,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetUserByMobileReq,
                Profile.GetUserByMobileRsp>(
                  this, METHODID_GET_USER_BY_MOBILE)))
          .addMethod(
            METHOD_SEND_RECOMMEND_APP_SMS,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.SendRecommendAppSmsReq,
                Profile.SendRecommendAppSmsRsp>(
                  this, METHODID_SEND_RECOMMEND_APP_SMS)))
          .addMethod(
            METHOD_GET_RECOMMEND_APP_TXT,
            asyncUnaryCall(
              new MethodHandlers<
                Profile.GetRecommendAppTxtReq,
                Profile.GetRecommendAppTxtRsp>(
                  this, METHODID_GET_RECOMMEND_APP_TXT)))
          .build();
    }
  }

  /**
   * Non-blocking client: each method starts a call and returns at once, and the result arrives
   * later on the given StreamObserver, on a thread chosen by the channel's executor. Instances are
   * immutable, and the with* methods of AbstractStub return new instances through build that share
   * the same channel.
   */
  public static final class ProfileServiceStub extends io.grpc.stub.AbstractStub<ProfileServiceStub> {
    /**
     * Private, so instances come only from newStub or from build; this form uses default
     * CallOptions.
     */
    private ProfileServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry a modified set of call options, such as a deadline or call
     * credentials, alongside the same channel.
     */
    private ProfileServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when withDeadline, withCompression and similar methods derive a copy.
     * It must return this same stub type, so that chained with* calls keep the service methods
     * available.
     */
    @java.lang.Override
    protected ProfileServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ProfileServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     *发送注册短信
     * </pre>
     */
    public void sendRegistrySms(Profile.SendRegistrySmsReq request,
        io.grpc.stub.StreamObserver<Profile.SendRegistrySmsRsp> responseObserver) {
      // Opens a fresh ClientCall with this stub's options, sends the one request and half-closes.
      // The response is reported through onNext and then onCompleted, and a failure through
      // onError with a StatusRuntimeException. A ClientCall is never reused, so one stub can run
      // many calls concurrently.
      asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_REGISTRY_SMS, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *校验短信验证码
     * </pre>
     */
    public void verifySmsCode(Profile.VerifySmsCodeReq request,
        io.grpc.stub.StreamObserver<Profile.VerifySmsCodeRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_VERIFY_SMS_CODE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *用户注册。
     * </pre>
     */
    public void registryUser(Profile.RegistryUserReq request,
        io.grpc.stub.StreamObserver<Profile.RegistryUserRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_REGISTRY_USER, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *用户登陆。
     * </pre>
     */
    public void login(Profile.LoginReq request,
        io.grpc.stub.StreamObserver<Profile.LoginRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_LOGIN, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *登出。
     * </pre>
     */
    public void logout(Profile.LogoutReq request,
        io.grpc.stub.StreamObserver<Profile.LogoutRsp> responseObserver) {
      // The deadline, if any, comes from getCallOptions(), so a caller wanting a timeout applies
      // it to the stub first, for example stub.withDeadlineAfter(5, TimeUnit.SECONDS).logout(req,
      // observer).
      asyncUnaryCall(
          getChannel().newCall(METHOD_LOGOUT, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *修改密码。
     * </pre>
     */
    public void modifyUserPassword(Profile.ModifyUserPasswordReq request,
        io.grpc.stub.StreamObserver<Profile.ModifyUserPasswordRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_MODIFY_USER_PASSWORD, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *发送找回密码短信。
     * </pre>
     */
    public void sendFindPasswordSms(Profile.SendFindPasswordSmsReq request,
        io.grpc.stub.StreamObserver<Profile.SendFindPasswordSmsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_FIND_PASSWORD_SMS, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *找回密码。
     * </pre>
     */
    public void findUserPassword(Profile.FindUserPasswordReq request,
        io.grpc.stub.StreamObserver<Profile.FindUserPasswordRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_FIND_USER_PASSWORD, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取账号信息
     * </pre>
     */
    public void getOwnUserInfo(Profile.GetOwnUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.GetOwnUserInfoRsp> responseObserver) {
      // The method returns before the response arrives, so a remote failure is delivered only
      // through responseObserver and never thrown from this method.
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_OWN_USER_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取用户信息。
     * </pre>
     */
    public void getUserInfo(Profile.GetUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.GetUserInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_USER_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *批量获取用户信息。
     * </pre>
     */
    public void batchGetUserInfo(Profile.BatchGetUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.BatchGetUserInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_BATCH_GET_USER_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *更新用户信息。
     * </pre>
     */
    public void modifyUserInfo(Profile.ModifyUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.ModifyUserInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_MODIFY_USER_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取运动标签列表。
     * </pre>
     */
    public void getSportTagList(Profile.GetSportTagListReq request,
        io.grpc.stub.StreamObserver<Profile.GetSportTagListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_SPORT_TAG_LIST, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取推荐用户列表。
     * </pre>
     */
    public void getRecommendUser(Profile.GetRecommendUserReq request,
        io.grpc.stub.StreamObserver<Profile.GetRecommendUserRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_RECOMMEND_USER, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *设置俱乐部信息
     * </pre>
     */
    public void setClub(Profile.SetClubReq request,
        io.grpc.stub.StreamObserver<Profile.SetClubRsp> responseObserver) {
      // Several calls may be started back to back on the same stub. Each gets its own ClientCall,
      // and their responses may arrive in any order, each on its own observer.
      asyncUnaryCall(
          getChannel().newCall(METHOD_SET_CLUB, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *清空俱乐部信息
     * </pre>
     */
    public void clearClub(Profile.ClearClubReq request,
        io.grpc.stub.StreamObserver<Profile.ClearClubRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CLEAR_CLUB, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *将离线帐号变成登陆
     * </pre>
     */
    public void disableOffline(Profile.DisableOfflineReq request,
        io.grpc.stub.StreamObserver<Profile.DisableOfflineRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_DISABLE_OFFLINE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取多个离线帐号信息
     * </pre>
     */
    public void batchGetOfflineUserInfo(Profile.BatchGetOfflineUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.BatchGetOfflineUserInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_BATCH_GET_OFFLINE_USER_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取离线帐号信息
     * </pre>
     */
    public void getOfflineUserInfo(Profile.GetOfflineUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.GetOfflineUserInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_OFFLINE_USER_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *创建离线俱乐部帐号
     * </pre>
     */
    public void createClubUser(Profile.CreateClubUserReq request,
        io.grpc.stub.StreamObserver<Profile.CreateClubUserRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CREATE_CLUB_USER, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *模糊搜索用户
     * </pre>
     */
    public void searchUser(Profile.SearchUserReq request,
        io.grpc.stub.StreamObserver<Profile.SearchUserRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SEARCH_USER, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取批量用户头像信息
     * </pre>
     */
    public void batchGetUserHeadInfo(Profile.BatchGetUserHeadInfoReq request,
        io.grpc.stub.StreamObserver<Profile.BatchGetUserHeadInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_BATCH_GET_USER_HEAD_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取通讯好友中是注册用户
     * </pre>
     */
    public void getMobileFriend(Profile.GetMobileFriendReq request,
        io.grpc.stub.StreamObserver<Profile.GetMobileFriendRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_MOBILE_FRIEND, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *手机号是否已经注册过了
     * </pre>
     */
    public void isRegistry(Profile.IsRegistryReq request,
        io.grpc.stub.StreamObserver<Profile.IsRegistryRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_IS_REGISTRY, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *绑定微信
     * </pre>
     */
    public void bindWx(Profile.BindWxReq request,
        io.grpc.stub.StreamObserver<Profile.BindWxRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_BIND_WX, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *发送绑定的短信
     * </pre>
     */
    public void sendBindMobileSms(Profile.SendBindMobileSmsReq request,
        io.grpc.stub.StreamObserver<Profile.SendBindMobileSmsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_BIND_MOBILE_SMS, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *绑定手机号
     * </pre>
     */
    public void bindMobile(Profile.BindMobileReq request,
        io.grpc.stub.StreamObserver<Profile.BindMobileRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_BIND_MOBILE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取已经绑定列表
     * </pre>
     */
    public void getBindList(Profile.GetBindListReq request,
        io.grpc.stub.StreamObserver<Profile.GetBindListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_BIND_LIST, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *更新离线用户信息
     * </pre>
     */
    public void modifyClubUserInfo(Profile.ModifyClubUserInfoReq request,
        io.grpc.stub.StreamObserver<Profile.ModifyClubUserInfoRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_MODIFY_CLUB_USER_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *批量查询用户是否注册
     * </pre>
     */
    public void batchUserIsExist(Profile.BatchUserIsExistReq request,
        io.grpc.stub.StreamObserver<Profile.BatchUserIsExistRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_BATCH_USER_IS_EXIST, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取手机号的信息
     * </pre>
     */
    public void getUserByMobile(Profile.GetUserByMobileReq request,
        io.grpc.stub.StreamObserver<Profile.GetUserByMobileRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_USER_BY_MOBILE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *下载应用（短信下载链接）
     * </pre>
     */
    public void sendRecommendAppSms(Profile.SendRecommendAppSmsReq request,
        io.grpc.stub.StreamObserver<Profile.SendRecommendAppSmsRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_RECOMMEND_APP_SMS, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *生成短信推荐下载的，短信内容
     * </pre>
     */
    public void getRecommendAppTxt(Profile.GetRecommendAppTxtReq request,
        io.grpc.stub.StreamObserver<Profile.GetRecommendAppTxtRsp> responseObserver) {
      // This form returns nothing that refers to the call, so cancelling it needs a cancellable
      // Context around the call or the future stub instead.
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_RECOMMEND_APP_TXT, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous client that shares the same immutability and with* derivation as the async stub,
   * but whose methods return the response object directly.
   */
  public static final class ProfileServiceBlockingStub extends io.grpc.stub.AbstractStub<ProfileServiceBlockingStub> {
    /**
     * Private, so instances come only from newBlockingStub or from build; this form uses default
     * CallOptions.
     */
    private ProfileServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ProfileServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns the blocking type, so a copy made by withDeadlineAfter still offers the blocking
     * methods.
     */
    @java.lang.Override
    protected ProfileServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ProfileServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *发送注册短信
     * </pre>
     */
    public Profile.SendRegistrySmsRsp sendRegistrySms(Profile.SendRegistrySmsReq request) {
      // Blocks the current thread until the single response arrives and returns it. A non-OK
      // status, including deadline expiry or cancellation, is thrown as StatusRuntimeException.
      return blockingUnaryCall(
          getChannel(), METHOD_SEND_REGISTRY_SMS, getCallOptions(), request);
    }

    /**
     * <pre>
     *校验短信验证码
     * </pre>
     */
    public Profile.VerifySmsCodeRsp verifySmsCode(Profile.VerifySmsCodeReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_VERIFY_SMS_CODE, getCallOptions(), request);
    }

    /**
     * <pre>
     *用户注册。
     * </pre>
     */
    public Profile.RegistryUserRsp registryUser(Profile.RegistryUserReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_REGISTRY_USER, getCallOptions(), request);
    }

    /**
     * <pre>
     *用户登陆。
     * </pre>
     */
    public Profile.LoginRsp login(Profile.LoginReq request) {
      // For example, stub.withDeadlineAfter(2, TimeUnit.SECONDS).login(req) either returns a
      // LoginRsp or throws StatusRuntimeException with DEADLINE_EXCEEDED after about two seconds.
      // Without a deadline, the thread may wait indefinitely.
      return blockingUnaryCall(
          getChannel(), METHOD_LOGIN, getCallOptions(), request);
    }

    /**
     * <pre>
     *登出。
     * </pre>
     */
    public Profile.LogoutRsp logout(Profile.LogoutReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_LOGOUT, getCallOptions(), request);
    }

    /**
     * <pre>
     *修改密码。
     * </pre>
     */
    public Profile.ModifyUserPasswordRsp modifyUserPassword(Profile.ModifyUserPasswordReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_MODIFY_USER_PASSWORD, getCallOptions(), request);
    }

    /**
     * <pre>
     *发送找回密码短信。
     * </pre>
     */
    public Profile.SendFindPasswordSmsRsp sendFindPasswordSms(Profile.SendFindPasswordSmsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SEND_FIND_PASSWORD_SMS, getCallOptions(), request);
    }

    /**
     * <pre>
     *找回密码。
     * </pre>
     */
    public Profile.FindUserPasswordRsp findUserPassword(Profile.FindUserPasswordReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_FIND_USER_PASSWORD, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取账号信息
     * </pre>
     */
    public Profile.GetOwnUserInfoRsp getOwnUserInfo(Profile.GetOwnUserInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_OWN_USER_INFO, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取用户信息。
     * </pre>
     */
    public Profile.GetUserInfoRsp getUserInfo(Profile.GetUserInfoReq request) {
      // Returns the response object itself. A call that ends without a message is thrown as an
      // error instead, so callers do not receive null for a completed call.
      return blockingUnaryCall(
          getChannel(), METHOD_GET_USER_INFO, getCallOptions(), request);
    }

    /**
     * <pre>
     *批量获取用户信息。
     * </pre>
     */
    public Profile.BatchGetUserInfoRsp batchGetUserInfo(Profile.BatchGetUserInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_BATCH_GET_USER_INFO, getCallOptions(), request);
    }

    /**
     * <pre>
     *更新用户信息。
     * </pre>
     */
    public Profile.ModifyUserInfoRsp modifyUserInfo(Profile.ModifyUserInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_MODIFY_USER_INFO, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取运动标签列表。
     * </pre>
     */
    public Profile.GetSportTagListRsp getSportTagList(Profile.GetSportTagListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_SPORT_TAG_LIST, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取推荐用户列表。
     * </pre>
     */
    public Profile.GetRecommendUserRsp getRecommendUser(Profile.GetRecommendUserReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_RECOMMEND_USER, getCallOptions(), request);
    }

    /**
     * <pre>
     *设置俱乐部信息
     * </pre>
     */
    public Profile.SetClubRsp setClub(Profile.SetClubReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SET_CLUB, getCallOptions(), request);
    }

    /**
     * <pre>
     *清空俱乐部信息
     * </pre>
     */
    public Profile.ClearClubRsp clearClub(Profile.ClearClubReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_CLEAR_CLUB, getCallOptions(), request);
    }

    /**
     * <pre>
     *将离线帐号变成登陆
     * </pre>
     */
    public Profile.DisableOfflineRsp disableOffline(Profile.DisableOfflineReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_DISABLE_OFFLINE, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取多个离线帐号信息
     * </pre>
     */
    public Profile.BatchGetOfflineUserInfoRsp batchGetOfflineUserInfo(Profile.BatchGetOfflineUserInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_BATCH_GET_OFFLINE_USER_INFO, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取离线帐号信息
     * </pre>
     */
    public Profile.GetOfflineUserInfoRsp getOfflineUserInfo(Profile.GetOfflineUserInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_OFFLINE_USER_INFO, getCallOptions(), request);
    }

    /**
     * <pre>
     *创建离线俱乐部帐号
     * </pre>
     */
    public Profile.CreateClubUserRsp createClubUser(Profile.CreateClubUserReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_CREATE_CLUB_USER, getCallOptions(), request);
    }

    /**
     * <pre>
     *模糊搜索用户
     * </pre>
     */
    public Profile.SearchUserRsp searchUser(Profile.SearchUserReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SEARCH_USER, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取批量用户头像信息
     * </pre>
     */
    public Profile.BatchGetUserHeadInfoRsp batchGetUserHeadInfo(Profile.BatchGetUserHeadInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_BATCH_GET_USER_HEAD_INFO, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取通讯好友中是注册用户
     * </pre>
     */
    public Profile.GetMobileFriendRsp getMobileFriend(Profile.GetMobileFriendReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_MOBILE_FRIEND, getCallOptions(), request);
    }

    /**
     * <pre>
     *手机号是否已经注册过了
     * </pre>
     */
    public Profile.IsRegistryRsp isRegistry(Profile.IsRegistryReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_IS_REGISTRY, getCallOptions(), request);
    }

    /**
     * <pre>
     *绑定微信
     * </pre>
     */
    public Profile.BindWxRsp bindWx(Profile.BindWxReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_BIND_WX, getCallOptions(), request);
    }

    /**
     * <pre>
     *发送绑定的短信
     * </pre>
     */
    public Profile.SendBindMobileSmsRsp sendBindMobileSms(Profile.SendBindMobileSmsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SEND_BIND_MOBILE_SMS, getCallOptions(), request);
    }

    /**
     * <pre>
     *绑定手机号
     * </pre>
     */
    public Profile.BindMobileRsp bindMobile(Profile.BindMobileReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_BIND_MOBILE, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取已经绑定列表
     * </pre>
     */
    public Profile.GetBindListRsp getBindList(Profile.GetBindListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_BIND_LIST, getCallOptions(), request);
    }

    /**
     * <pre>
     *更新离线用户信息
     * </pre>
     */
    public Profile.ModifyClubUserInfoRsp modifyClubUserInfo(Profile.ModifyClubUserInfoReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_MODIFY_CLUB_USER_INFO, getCallOptions(), request);
    }

    /**
     * <pre>
     *批量查询用户是否注册
     * </pre>
     */
    public Profile.BatchUserIsExistRsp batchUserIsExist(Profile.BatchUserIsExistReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_BATCH_USER_IS_EXIST, getCallOptions(), request);
    }

    /**
     * <pre>
     *获取手机号的信息
     * </pre>
     */
    public Profile.GetUserByMobileRsp getUserByMobile(Profile.GetUserByMobileReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_USER_BY_MOBILE, getCallOptions(), request);
    }

    /**
     * <pre>
     *下载应用（短信下载链接）
     * </pre>
     */
    public Profile.SendRecommendAppSmsRsp sendRecommendAppSms(Profile.SendRecommendAppSmsReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SEND_RECOMMEND_APP_SMS, getCallOptions(), request);
    }

    /**
     * <pre>
     *生成短信推荐下载的，短信内容
     * </pre>
     */
    public Profile.GetRecommendAppTxtRsp getRecommendAppTxt(Profile.GetRecommendAppTxtReq request) {
      // Last blocking method. Like the others, it holds the calling thread for the full round
      // trip, so sequential calls add their latencies together.
      return blockingUnaryCall(
          getChannel(), METHOD_GET_RECOMMEND_APP_TXT, getCallOptions(), request);
    }
  }

  /**
   * Future-based client: each method starts the call and hands back a ListenableFuture at once, so
   * results can be combined or awaited without callbacks on a StreamObserver.
   */
  public static final class ProfileServiceFutureStub extends io.grpc.stub.AbstractStub<ProfileServiceFutureStub> {
    /**
     * Private, so instances come only from newFutureStub or from build; this form uses default
     * CallOptions.
     */
    private ProfileServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ProfileServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns the future type, so option-changing copies keep returning futures.
     */
    @java.lang.Override
    protected ProfileServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ProfileServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *发送注册短信
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.SendRegistrySmsRsp> sendRegistrySms(
        Profile.SendRegistrySmsReq request) {
      // futureUnaryCall starts the call and returns a future that completes with the response, or
      // fails with a StatusRuntimeException that get() wraps in ExecutionException. Cancelling the
      // future cancels the underlying call.
      return futureUnaryCall(
          getChannel().newCall(METHOD_SEND_REGISTRY_SMS, getCallOptions()), request);
    }

    /**
     * <pre>
     *校验短信验证码
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.VerifySmsCodeRsp> verifySmsCode(
        Profile.VerifySmsCodeReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_VERIFY_SMS_CODE, getCallOptions()), request);
    }

    /**
     * <pre>
     *用户注册。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.RegistryUserRsp> registryUser(
        Profile.RegistryUserReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_REGISTRY_USER, getCallOptions()), request);
    }

    /**
     * <pre>
     *用户登陆。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.LoginRsp> login(
        Profile.LoginReq request) {
      // For example, Futures.addCallback(stub.login(req), callback, executor) runs the callback on
      // that executor once the LoginRsp or the failure arrives, without blocking the caller.
      return futureUnaryCall(
          getChannel().newCall(METHOD_LOGIN, getCallOptions()), request);
    }

    /**
     * <pre>
     *登出。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.LogoutRsp> logout(
        Profile.LogoutReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_LOGOUT, getCallOptions()), request);
    }

    /**
     * <pre>
     *修改密码。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.ModifyUserPasswordRsp> modifyUserPassword(
        Profile.ModifyUserPasswordReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_MODIFY_USER_PASSWORD, getCallOptions()), request);
    }

    /**
     * <pre>
     *发送找回密码短信。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.SendFindPasswordSmsRsp> sendFindPasswordSms(
        Profile.SendFindPasswordSmsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SEND_FIND_PASSWORD_SMS, getCallOptions()), request);
    }

    /**
     * <pre>
     *找回密码。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.FindUserPasswordRsp> findUserPassword(
        Profile.FindUserPasswordReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_FIND_USER_PASSWORD, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取账号信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetOwnUserInfoRsp> getOwnUserInfo(
        Profile.GetOwnUserInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_OWN_USER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取用户信息。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetUserInfoRsp> getUserInfo(
        Profile.GetUserInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_USER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *批量获取用户信息。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.BatchGetUserInfoRsp> batchGetUserInfo(
        Profile.BatchGetUserInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_BATCH_GET_USER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *更新用户信息。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.ModifyUserInfoRsp> modifyUserInfo(
        Profile.ModifyUserInfoReq request) {
      // Calling get on the returned future blocks just like the blocking stub, while cancel on it
      // also cancels the remote call.
      return futureUnaryCall(
          getChannel().newCall(METHOD_MODIFY_USER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取运动标签列表。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetSportTagListRsp> getSportTagList(
        Profile.GetSportTagListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_SPORT_TAG_LIST, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取推荐用户列表。
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetRecommendUserRsp> getRecommendUser(
        Profile.GetRecommendUserReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_RECOMMEND_USER, getCallOptions()), request);
    }

    /**
     * <pre>
     *设置俱乐部信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.SetClubRsp> setClub(
        Profile.SetClubReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SET_CLUB, getCallOptions()), request);
    }

    /**
     * <pre>
     *清空俱乐部信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.ClearClubRsp> clearClub(
        Profile.ClearClubReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CLEAR_CLUB, getCallOptions()), request);
    }

    /**
     * <pre>
     *将离线帐号变成登陆
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.DisableOfflineRsp> disableOffline(
        Profile.DisableOfflineReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_DISABLE_OFFLINE, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取多个离线帐号信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.BatchGetOfflineUserInfoRsp> batchGetOfflineUserInfo(
        Profile.BatchGetOfflineUserInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_BATCH_GET_OFFLINE_USER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取离线帐号信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetOfflineUserInfoRsp> getOfflineUserInfo(
        Profile.GetOfflineUserInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_OFFLINE_USER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *创建离线俱乐部帐号
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.CreateClubUserRsp> createClubUser(
        Profile.CreateClubUserReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CREATE_CLUB_USER, getCallOptions()), request);
    }

    /**
     * <pre>
     *模糊搜索用户
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.SearchUserRsp> searchUser(
        Profile.SearchUserReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SEARCH_USER, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取批量用户头像信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.BatchGetUserHeadInfoRsp> batchGetUserHeadInfo(
        Profile.BatchGetUserHeadInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_BATCH_GET_USER_HEAD_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取通讯好友中是注册用户
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetMobileFriendRsp> getMobileFriend(
        Profile.GetMobileFriendReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_MOBILE_FRIEND, getCallOptions()), request);
    }

    /**
     * <pre>
     *手机号是否已经注册过了
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.IsRegistryRsp> isRegistry(
        Profile.IsRegistryReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_IS_REGISTRY, getCallOptions()), request);
    }

    /**
     * <pre>
     *绑定微信
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.BindWxRsp> bindWx(
        Profile.BindWxReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_BIND_WX, getCallOptions()), request);
    }

    /**
     * <pre>
     *发送绑定的短信
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.SendBindMobileSmsRsp> sendBindMobileSms(
        Profile.SendBindMobileSmsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SEND_BIND_MOBILE_SMS, getCallOptions()), request);
    }

    /**
     * <pre>
     *绑定手机号
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.BindMobileRsp> bindMobile(
        Profile.BindMobileReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_BIND_MOBILE, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取已经绑定列表
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetBindListRsp> getBindList(
        Profile.GetBindListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_BIND_LIST, getCallOptions()), request);
    }

    /**
     * <pre>
     *更新离线用户信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.ModifyClubUserInfoRsp> modifyClubUserInfo(
        Profile.ModifyClubUserInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_MODIFY_CLUB_USER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *批量查询用户是否注册
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.BatchUserIsExistRsp> batchUserIsExist(
        Profile.BatchUserIsExistReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_BATCH_USER_IS_EXIST, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取手机号的信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetUserByMobileRsp> getUserByMobile(
        Profile.GetUserByMobileReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_USER_BY_MOBILE, getCallOptions()), request);
    }

    /**
     * <pre>
     *下载应用（短信下载链接）
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.SendRecommendAppSmsRsp> sendRecommendAppSms(
        Profile.SendRecommendAppSmsReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SEND_RECOMMEND_APP_SMS, getCallOptions()), request);
    }

    /**
     * <pre>
     *生成短信推荐下载的，短信内容
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Profile.GetRecommendAppTxtRsp> getRecommendAppTxt(
        Profile.GetRecommendAppTxtReq request) {
      // Last future method. Each call opens a new ClientCall, so many futures from one stub can be
      // pending at the same time.
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_RECOMMEND_APP_TXT, getCallOptions()), request);
    }
  }

  /**
   * Dense ids from 0 to 32, one per descriptor, that select the branch in MethodHandlers.invoke.
   * They are compile-time constants so they can serve as case labels, and they must be distinct.
   * They stay inside this process and are never sent over the network, so renumbering them changes
   * nothing on the wire.
   */
  private static final int METHODID_SEND_REGISTRY_SMS = 0;
  private static final int METHODID_VERIFY_SMS_CODE = 1;
  private static final int METHODID_REGISTRY_USER = 2;
  private static final int METHODID_LOGIN = 3;
  private static final int METHODID_LOGOUT = 4;
  private static final int METHODID_MODIFY_USER_PASSWORD = 5;
  private static final int METHODID_SEND_FIND_PASSWORD_SMS = 6;
  private static final int METHODID_FIND_USER_PASSWORD = 7;
  private static final int METHODID_GET_OWN_USER_INFO = 8;
  private static final int METHODID_GET_USER_INFO = 9;
  private static final int METHODID_BATCH_GET_USER_INFO = 10;
  private static final int METHODID_MODIFY_USER_INFO = 11;
  private static final int METHODID_GET_SPORT_TAG_LIST = 12;
  private static final int METHODID_GET_RECOMMEND_USER = 13;
  private static final int METHODID_SET_CLUB = 14;
  private static final int METHODID_CLEAR_CLUB = 15;
  private static final int METHODID_DISABLE_OFFLINE = 16;
  private static final int METHODID_BATCH_GET_OFFLINE_USER_INFO = 17;
  private static final int METHODID_GET_OFFLINE_USER_INFO = 18;
  private static final int METHODID_CREATE_CLUB_USER = 19;
  private static final int METHODID_SEARCH_USER = 20;
  private static final int METHODID_BATCH_GET_USER_HEAD_INFO = 21;
  private static final int METHODID_GET_MOBILE_FRIEND = 22;
  private static final int METHODID_IS_REGISTRY = 23;
  private static final int METHODID_BIND_WX = 24;
  private static final int METHODID_SEND_BIND_MOBILE_SMS = 25;
  private static final int METHODID_BIND_MOBILE = 26;
  private static final int METHODID_GET_BIND_LIST = 27;
  private static final int METHODID_MODIFY_CLUB_USER_INFO = 28;
  private static final int METHODID_BATCH_USER_IS_EXIST = 29;
  private static final int METHODID_GET_USER_BY_MOBILE = 30;
  private static final int METHODID_SEND_RECOMMEND_APP_SMS = 31;
  /**
   * Highest id, 32: thirty-three calls take the ids 0 through 32, so a new call would take 33.
   */
  private static final int METHODID_GET_RECOMMEND_APP_TXT = 32;

  /**
   * One adapter type for all calls. It stores the service object and an id, and implements all
   * four ServerCalls handler interfaces, so the same class could back any call shape. bindService
   * wraps it only as a UnaryMethod, because every descriptor here is UNARY.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The single service object that bindService passes to every handler it creates, so all calls
     * reach the same instance.
     */
    private final ProfileServiceImplBase serviceImpl;
    /**
     * Selects the branch in invoke. It is fixed at construction and must be one of the METHODID
     * constants.
     */
    private final int methodId;

    /**
     * Stores its arguments without checks, so a bad id is noticed only when a request arrives and
     * invoke reaches its default branch.
     */
    public MethodHandlers(ProfileServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Called by the unary server handler once the request has been parsed. It picks the service
     * method by methodId and casts both arguments to that call's concrete types. The casts are
     * unchecked and hold only because bindService builds each handler with the id that matches the
     * descriptor whose marshallers produce those types; a mismatched pair would surface here as
     * ClassCastException.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, methodId 10 selects batchGetUserInfo, casting the request to
      // BatchGetUserInfoReq and the observer to one typed for BatchGetUserInfoRsp.
      switch (methodId) {
        // The case labels use the same constants that bindService passes to the constructor, so
        // routing stays intact after renumbering as long as the values stay distinct.
        case METHODID_SEND_REGISTRY_SMS:
          serviceImpl.sendRegistrySms((Profile.SendRegistrySmsReq) request,
              (io.grpc.stub.StreamObserver<Profile.SendRegistrySmsRsp>) responseObserver);
          break;
        case METHODID_VERIFY_SMS_CODE:
          serviceImpl.verifySmsCode((Profile.VerifySmsCodeReq) request,
              (io.grpc.stub.StreamObserver<Profile.VerifySmsCodeRsp>) responseObserver);
          break;
        case METHODID_REGISTRY_USER:
          serviceImpl.registryUser((Profile.RegistryUserReq) request,
              (io.grpc.stub.StreamObserver<Profile.RegistryUserRsp>) responseObserver);
          break;
        case METHODID_LOGIN:
          serviceImpl.login((Profile.LoginReq) request,
              (io.grpc.stub.StreamObserver<Profile.LoginRsp>) responseObserver);
          break;
        case METHODID_LOGOUT:
          serviceImpl.logout((Profile.LogoutReq) request,
              (io.grpc.stub.StreamObserver<Profile.LogoutRsp>) responseObserver);
          break;
        case METHODID_MODIFY_USER_PASSWORD:
          serviceImpl.modifyUserPassword((Profile.ModifyUserPasswordReq) request,
              (io.grpc.stub.StreamObserver<Profile.ModifyUserPasswordRsp>) responseObserver);
          break;
        case METHODID_SEND_FIND_PASSWORD_SMS:
          serviceImpl.sendFindPasswordSms((Profile.SendFindPasswordSmsReq) request,
              (io.grpc.stub.StreamObserver<Profile.SendFindPasswordSmsRsp>) responseObserver);
          break;
        case METHODID_FIND_USER_PASSWORD:
          serviceImpl.findUserPassword((Profile.FindUserPasswordReq) request,
              (io.grpc.stub.StreamObserver<Profile.FindUserPasswordRsp>) responseObserver);
          break;
        case METHODID_GET_OWN_USER_INFO:
          serviceImpl.getOwnUserInfo((Profile.GetOwnUserInfoReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetOwnUserInfoRsp>) responseObserver);
          break;
        case METHODID_GET_USER_INFO:
          serviceImpl.getUserInfo((Profile.GetUserInfoReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetUserInfoRsp>) responseObserver);
          break;
        case METHODID_BATCH_GET_USER_INFO:
          serviceImpl.batchGetUserInfo((Profile.BatchGetUserInfoReq) request,
              (io.grpc.stub.StreamObserver<Profile.BatchGetUserInfoRsp>) responseObserver);
          break;
        case METHODID_MODIFY_USER_INFO:
          serviceImpl.modifyUserInfo((Profile.ModifyUserInfoReq) request,
              (io.grpc.stub.StreamObserver<Profile.ModifyUserInfoRsp>) responseObserver);
          break;
        case METHODID_GET_SPORT_TAG_LIST:
          serviceImpl.getSportTagList((Profile.GetSportTagListReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetSportTagListRsp>) responseObserver);
          break;
        case METHODID_GET_RECOMMEND_USER:
          serviceImpl.getRecommendUser((Profile.GetRecommendUserReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetRecommendUserRsp>) responseObserver);
          break;
        case METHODID_SET_CLUB:
          serviceImpl.setClub((Profile.SetClubReq) request,
              (io.grpc.stub.StreamObserver<Profile.SetClubRsp>) responseObserver);
          break;
        case METHODID_CLEAR_CLUB:
          serviceImpl.clearClub((Profile.ClearClubReq) request,
              (io.grpc.stub.StreamObserver<Profile.ClearClubRsp>) responseObserver);
          break;
        case METHODID_DISABLE_OFFLINE:
          serviceImpl.disableOffline((Profile.DisableOfflineReq) request,
              (io.grpc.stub.StreamObserver<Profile.DisableOfflineRsp>) responseObserver);
          break;
        case METHODID_BATCH_GET_OFFLINE_USER_INFO:
          serviceImpl.batchGetOfflineUserInfo((Profile.BatchGetOfflineUserInfoReq) request,
              (io.grpc.stub.StreamObserver<Profile.BatchGetOfflineUserInfoRsp>) responseObserver);
          break;
        case METHODID_GET_OFFLINE_USER_INFO:
          serviceImpl.getOfflineUserInfo((Profile.GetOfflineUserInfoReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetOfflineUserInfoRsp>) responseObserver);
          break;
        case METHODID_CREATE_CLUB_USER:
          serviceImpl.createClubUser((Profile.CreateClubUserReq) request,
              (io.grpc.stub.StreamObserver<Profile.CreateClubUserRsp>) responseObserver);
          break;
        case METHODID_SEARCH_USER:
          serviceImpl.searchUser((Profile.SearchUserReq) request,
              (io.grpc.stub.StreamObserver<Profile.SearchUserRsp>) responseObserver);
          break;
        case METHODID_BATCH_GET_USER_HEAD_INFO:
          serviceImpl.batchGetUserHeadInfo((Profile.BatchGetUserHeadInfoReq) request,
              (io.grpc.stub.StreamObserver<Profile.BatchGetUserHeadInfoRsp>) responseObserver);
          break;
        case METHODID_GET_MOBILE_FRIEND:
          serviceImpl.getMobileFriend((Profile.GetMobileFriendReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetMobileFriendRsp>) responseObserver);
          break;
        case METHODID_IS_REGISTRY:
          serviceImpl.isRegistry((Profile.IsRegistryReq) request,
              (io.grpc.stub.StreamObserver<Profile.IsRegistryRsp>) responseObserver);
          break;
        case METHODID_BIND_WX:
          serviceImpl.bindWx((Profile.BindWxReq) request,
              (io.grpc.stub.StreamObserver<Profile.BindWxRsp>) responseObserver);
          break;
        case METHODID_SEND_BIND_MOBILE_SMS:
          serviceImpl.sendBindMobileSms((Profile.SendBindMobileSmsReq) request,
              (io.grpc.stub.StreamObserver<Profile.SendBindMobileSmsRsp>) responseObserver);
          break;
        case METHODID_BIND_MOBILE:
          serviceImpl.bindMobile((Profile.BindMobileReq) request,
              (io.grpc.stub.StreamObserver<Profile.BindMobileRsp>) responseObserver);
          break;
        case METHODID_GET_BIND_LIST:
          serviceImpl.getBindList((Profile.GetBindListReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetBindListRsp>) responseObserver);
          break;
        case METHODID_MODIFY_CLUB_USER_INFO:
          serviceImpl.modifyClubUserInfo((Profile.ModifyClubUserInfoReq) request,
              (io.grpc.stub.StreamObserver<Profile.ModifyClubUserInfoRsp>) responseObserver);
          break;
        case METHODID_BATCH_USER_IS_EXIST:
          serviceImpl.batchUserIsExist((Profile.BatchUserIsExistReq) request,
              (io.grpc.stub.StreamObserver<Profile.BatchUserIsExistRsp>) responseObserver);
          break;
        case METHODID_GET_USER_BY_MOBILE:
          serviceImpl.getUserByMobile((Profile.GetUserByMobileReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetUserByMobileRsp>) responseObserver);
          break;
        case METHODID_SEND_RECOMMEND_APP_SMS:
          serviceImpl.sendRecommendAppSms((Profile.SendRecommendAppSmsReq) request,
              (io.grpc.stub.StreamObserver<Profile.SendRecommendAppSmsRsp>) responseObserver);
          break;
        case METHODID_GET_RECOMMEND_APP_TXT:
          serviceImpl.getRecommendAppTxt((Profile.GetRecommendAppTxtReq) request,
              (io.grpc.stub.StreamObserver<Profile.GetRecommendAppTxtRsp>) responseObserver);
          break;
        default:
          // An id outside 0 to 32 can only come from a handler built with a bad id, since ids are
          // assigned only in bindService; it is treated as a programming error.
          throw new AssertionError();
      }
    }

    /**
     * Form used by client-streaming and bidirectional calls. Every id reaches the AssertionError
     * below, and this path is not taken, because bindService wraps every handler with
     * asyncUnaryCall, which calls only the unary invoke.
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
   * Builds a new ServiceDescriptor on each call from the service name and all thirty-three
   * descriptors. bindService uses it to key its builder. The ServiceDescriptor constructor rejects
   * a method path that names a different service or appears twice, so such an error surfaces the
   * first time this runs.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // This argument order is the order getMethods reports; it need not follow the METHODID numbers
    // and does not affect dispatch.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_SEND_REGISTRY_SMS,
        METHOD_VERIFY_SMS_CODE,
        METHOD_REGISTRY_USER,
        METHOD_LOGIN,
        METHOD_LOGOUT,
        METHOD_MODIFY_USER_PASSWORD,
        METHOD_SEND_FIND_PASSWORD_SMS,
        METHOD_FIND_USER_PASSWORD,
        METHOD_GET_OWN_USER_INFO,
        METHOD_GET_USER_INFO,
        METHOD_BATCH_GET_USER_INFO,
        METHOD_MODIFY_USER_INFO,
        METHOD_GET_SPORT_TAG_LIST,
        METHOD_GET_RECOMMEND_USER,
        METHOD_SET_CLUB,
        METHOD_CLEAR_CLUB,
        METHOD_DISABLE_OFFLINE,
        METHOD_BATCH_GET_OFFLINE_USER_INFO,
        METHOD_GET_OFFLINE_USER_INFO,
        METHOD_CREATE_CLUB_USER,
        METHOD_SEARCH_USER,
        METHOD_BATCH_GET_USER_HEAD_INFO,
        METHOD_GET_MOBILE_FRIEND,
        METHOD_IS_REGISTRY,
        METHOD_BIND_WX,
        METHOD_SEND_BIND_MOBILE_SMS,
        METHOD_BIND_MOBILE,
        METHOD_GET_BIND_LIST,
        METHOD_MODIFY_CLUB_USER_INFO,
        METHOD_BATCH_USER_IS_EXIST,
        METHOD_GET_USER_BY_MOBILE,
        METHOD_SEND_RECOMMEND_APP_SMS,
        METHOD_GET_RECOMMEND_APP_TXT);
  }
}
