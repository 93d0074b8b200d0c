/*
 * Defines the client and server plumbing for a unary RPC service named sport.GroupService with
 * thirteen operations on groups, members and group messages, each taking one Group request message
 * and returning one Group response message. Static MethodDescriptor fields fix each operation's
 * full wire name and protobuf-lite marshallers. Three stub classes turn a Channel plus CallOptions
 * into async, blocking or future calls against those descriptors. On the server, a subclass of
 * GroupServiceImplBase overrides the operations it serves, and bindService registers each
 * descriptor with a MethodHandlers object that routes incoming calls back into that subclass by an
 * integer method id. The descriptors, method ids, bindService entries and the getServiceDescriptor
 * list must stay in step whenever an operation is added or removed.
 */
package sport;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Acts only as a namespace: every member is static or a nested class, and callers get clients only
 * through newStub, newBlockingStub or newFutureStub rather than constructing anything directly.
 */
public class GroupServiceGrpc {

  /**
   * Private so the holder class cannot be instantiated; the nested stub constructors are private
   * too, which leaves the three factory methods as the only way to obtain a client.
   */
  private GroupServiceGrpc() {}

  /**
   * Read only by getServiceDescriptor; every method descriptor below spells the same service name
   * as its own literal, so renaming the service means editing this constant and each
   * generateFullMethodName call together, or the descriptor list and the registered methods will
   * disagree.
   */
  public static final String SERVICE_NAME = "sport.GroupService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<Group.PBGroupCreateReq,
      Group.PBGroupCreateRsp> METHOD_CREATE_GROUP =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "CreateGroup"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupCreateReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupCreateRsp.getDefaultInstance()));
  /**
   * generateFullMethodName joins service and method with a slash, so this descriptor is addressed
   * on the wire as sport.GroupService/UpdateGroupMeta; client and server match calls on that exact
   * string, so the method part must stay identical on both sides.
   */
  public static final io.grpc.MethodDescriptor<Group.PBGroupMetaUpdateReq,
      Group.PBGroupMetaUpdateRsp> METHOD_UPDATE_GROUP_META =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "UpdateGroupMeta"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupMetaUpdateReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupMetaUpdateRsp.getDefaultInstance()));
  /**
   * Each marshaller is built from a message's default instance, which serves as the prototype the
   * lite runtime uses to parse incoming bytes into that type; passing another message's default
   * instance here would make calls deserialize into the wrong class.
   */
  public static final io.grpc.MethodDescriptor<Group.PBGroupDestroyReq,
      Group.PBGroupDestroyRsp> METHOD_DESTROY_GROUP =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "DestroyGroup"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupDestroyReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupDestroyRsp.getDefaultInstance()));
  /**
   * MethodType.UNARY is what lets ClientCalls and ServerCalls treat the call as one request
   * followed by one response; every descriptor in this class uses it, which is why MethodHandlers
   * only ever needs its unary invoke.
   */
  public static final io.grpc.MethodDescriptor<Group.PBGroupChangeOwnerReq,
      Group.PBGroupChangeOwnerRsp> METHOD_CHANGE_GROUP_OWNER =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "ChangeGroupOwner"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupChangeOwnerReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupChangeOwnerRsp.getDefaultInstance()));
  /**
   * Like the other descriptors, this one is created once when the class loads and then reused by
   * every stub call and by bindService, so the stubs keep no per-call descriptor state of their
   * own.
   */
  public static final io.grpc.MethodDescriptor<Group.PBGroupAddMembersReq,
      Group.PBGroupAddMembersRsp> METHOD_ADD_GROUP_MEMBERS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "AddGroupMembers"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupAddMembersReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupAddMembersRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Group.PBGroupJoinAckReq,
      Group.PBGroupJoinAckRsp> METHOD_ACK_JOIN_GROUP =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "AckJoinGroup"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupJoinAckReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupJoinAckRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Group.PBGroupDelMembersReq,
      Group.PBGroupDelMembersRsp> METHOD_DEL_GROUP_MEMBERS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "DelGroupMembers"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupDelMembersReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupDelMembersRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Group.PBGroupMemberSetReq,
      Group.PBGroupMemberSetRsp> METHOD_SET_GROUP_MEMBER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "SetGroupMemberInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupMemberSetReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupMemberSetRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Group.PBGroupMemberGetReq,
      Group.PBGroupMemberGetRsp> METHOD_GET_GROUP_MEMBER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "GetGroupMemberInfo"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupMemberGetReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupMemberGetRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Group.PBGroupGetReq,
      Group.PBGroupGetRsp> METHOD_GET_GROUP =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "GetGroup"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupGetReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupGetRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Group.PBGroupUserListReq,
      Group.PBGroupUserListRsp> METHOD_LIST_USER_GROUPS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "ListUserGroups"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupUserListReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupUserListRsp.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<Group.PBGroupNearbyReq,
      Group.PBGroupNearbyRsp> METHOD_NEARBY_GROUPS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "NearbyGroups"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupNearbyReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupNearbyRsp.getDefaultInstance()));
  /**
   * Declaration order carries no meaning: routing on the server goes by the METHODID value paired
   * with each descriptor in bindService, not by position here or in getServiceDescriptor.
   */
  public static final io.grpc.MethodDescriptor<Group.PBGroupMessagePostReq,
      Group.PBGroupMessagePostRsp> METHOD_POST_GROUP_MESSAGE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "sport.GroupService", "PostGroupMessage"),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupMessagePostReq.getDefaultInstance()),
          io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Group.PBGroupMessagePostRsp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static GroupServiceStub newStub(io.grpc.Channel channel) {
    // Each call wraps the given channel in a fresh stub with default CallOptions; the stub only
    // holds the channel, so its lifecycle stays with the caller and is shared by every stub built
    // on it.
    return new GroupServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static GroupServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on the returned stub occupy the calling thread until the server replies or the call
    // fails, so keep it off threads that must stay responsive.
    return new GroupServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static GroupServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on the returned stub come back at once with a Guava ListenableFuture that later
    // completes with the response or fails with the call's status.
    return new GroupServiceFutureStub(channel);
  }

  /**
   * Server-side base: an implementation subclasses this, overrides the operations it supports and
   * hands itself to a server through bindService; any operation left unoverridden answers callers
   * with an UNIMPLEMENTED status instead of leaving them waiting.
   */
  public static abstract class GroupServiceImplBase implements io.grpc.BindableService {

    public void createGroup(Group.PBGroupCreateReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupCreateRsp> responseObserver) {
      // asyncUnimplementedUnaryCall closes the call on responseObserver with Status.UNIMPLEMENTED
      // naming this descriptor's full method name; an override must instead finish the call itself
      // with one onNext followed by onCompleted, or with onError.
      asyncUnimplementedUnaryCall(METHOD_CREATE_GROUP, responseObserver);
    }

    public void updateGroupMeta(Group.PBGroupMetaUpdateReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupMetaUpdateRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_UPDATE_GROUP_META, responseObserver);
    }

    public void destroyGroup(Group.PBGroupDestroyReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupDestroyRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_DESTROY_GROUP, responseObserver);
    }

    public void changeGroupOwner(Group.PBGroupChangeOwnerReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupChangeOwnerRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_CHANGE_GROUP_OWNER, responseObserver);
    }

    public void addGroupMembers(Group.PBGroupAddMembersReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupAddMembersRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_ADD_GROUP_MEMBERS, responseObserver);
    }

    public void ackJoinGroup(Group.PBGroupJoinAckReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupJoinAckRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_ACK_JOIN_GROUP, responseObserver);
    }

    public void delGroupMembers(Group.PBGroupDelMembersReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupDelMembersRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_DEL_GROUP_MEMBERS, responseObserver);
    }

    public void setGroupMemberInfo(Group.PBGroupMemberSetReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupMemberSetRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SET_GROUP_MEMBER_INFO, responseObserver);
    }

    public void getGroupMemberInfo(Group.PBGroupMemberGetReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupMemberGetRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_GROUP_MEMBER_INFO, responseObserver);
    }

    public void getGroup(Group.PBGroupGetReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupGetRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_GROUP, responseObserver);
    }

    public void listUserGroups(Group.PBGroupUserListReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupUserListRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_LIST_USER_GROUPS, responseObserver);
    }

    public void nearbyGroups(Group.PBGroupNearbyReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupNearbyRsp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_NEARBY_GROUPS, responseObserver);
    }

    public void postGroupMessage(Group.PBGroupMessagePostReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupMessagePostRsp> responseObserver) {
      // As in every default here, request is ignored, so an operation the subclass does not
      // override never inspects what the client sent.
      asyncUnimplementedUnaryCall(METHOD_POST_GROUP_MESSAGE, responseObserver);
    }

    /**
     * Builds the registration a server uses to route calls: each descriptor is paired with a
     * MethodHandlers holding this instance and a method id, and asyncUnaryCall adapts that handler
     * into a server call handler. Because routing is by id, pairing a descriptor with another
     * operation's id would send its requests into the wrong override and fail on the cast inside
     * invoke. Each call builds a fresh definition around the same instance.
     */
    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The builder is seeded with getServiceDescriptor, and build checks the added methods
      // against that list, so a descriptor added here but missing there, or the reverse, fails
      // when the service is bound.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_CREATE_GROUP,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupCreateReq,
                Group.PBGroupCreateRsp>(
                  this, METHODID_CREATE_GROUP)))
          .addMethod(
            METHOD_UPDATE_GROUP_META,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupMetaUpdateReq,
                Group.PBGroupMetaUpdateRsp>(
                  this, METHODID_UPDATE_GROUP_META)))
          .addMethod(
            METHOD_DESTROY_GROUP,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupDestroyReq,
                Group.PBGroupDestroyRsp>(
                  this, METHODID_DESTROY_GROUP)))
          .addMethod(
            METHOD_CHANGE_GROUP_OWNER,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupChangeOwnerReq,
                Group.PBGroupChangeOwnerRsp>(
                  this, METHODID_CHANGE_GROUP_OWNER)))
          .addMethod(
            METHOD_ADD_GROUP_MEMBERS,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupAddMembersReq,
                Group.PBGroupAddMembersRsp>(
                  this, METHODID_ADD_GROUP_MEMBERS)))
          .addMethod(
            METHOD_ACK_JOIN_GROUP,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupJoinAckReq,
                Group.PBGroupJoinAckRsp>(
                  this, METHODID_ACK_JOIN_GROUP)))
          .addMethod(
            METHOD_DEL_GROUP_MEMBERS,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupDelMembersReq,
                Group.PBGroupDelMembersRsp>(
                  this, METHODID_DEL_GROUP_MEMBERS)))
          .addMethod(
            METHOD_SET_GROUP_MEMBER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupMemberSetReq,
                Group.PBGroupMemberSetRsp>(
                  this, METHODID_SET_GROUP_MEMBER_INFO)))
          .addMethod(
            METHOD_GET_GROUP_MEMBER_INFO,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupMemberGetReq,
                Group.PBGroupMemberGetRsp>(
                  this, METHODID_GET_GROUP_MEMBER_INFO)))
          .addMethod(
            METHOD_GET_GROUP,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupGetReq,
                Group.PBGroupGetRsp>(
                  this, METHODID_GET_GROUP)))
          .addMethod(
            METHOD_LIST_USER_GROUPS,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupUserListReq,
                Group.PBGroupUserListRsp>(
                  this, METHODID_LIST_USER_GROUPS)))
          .addMethod(
            METHOD_NEARBY_GROUPS,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupNearbyReq,
                Group.PBGroupNearbyRsp>(
                  this, METHODID_NEARBY_GROUPS)))
          .addMethod(
            METHOD_POST_GROUP_MESSAGE,
            asyncUnaryCall(
              new MethodHandlers<
                Group.PBGroupMessagePostReq,
                Group.PBGroupMessagePostRsp>(
                  this, METHODID_POST_GROUP_MESSAGE)))
          .build();
    }
  }

  /**
   * Asynchronous client: each method starts the call and returns immediately, and the outcome
   * arrives later through the supplied StreamObserver.
   */
  public static final class GroupServiceStub extends io.grpc.stub.AbstractStub<GroupServiceStub> {
    private GroupServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private GroupServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with-methods, such as withDeadlineAfter, call build to get a copy carrying
     * the changed CallOptions, so a stub is never altered in place and each caller can derive its
     * own variant from a shared one.
     */
    @java.lang.Override
    protected GroupServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new GroupServiceStub(channel, callOptions);
    }

    /**
     * Opens a new ClientCall per invocation from the stub's channel and options; asyncUnaryCall
     * sends the single request and half-closes, and the response or failure comes back through
     * responseObserver as onNext then onCompleted, or as onError.
     */
    public void createGroup(Group.PBGroupCreateReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupCreateRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CREATE_GROUP, getCallOptions()), request, responseObserver);
    }

    public void updateGroupMeta(Group.PBGroupMetaUpdateReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupMetaUpdateRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_UPDATE_GROUP_META, getCallOptions()), request, responseObserver);
    }

    public void destroyGroup(Group.PBGroupDestroyReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupDestroyRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_DESTROY_GROUP, getCallOptions()), request, responseObserver);
    }

    /**
     * Same shape as every async method here: only the descriptor differs, and the compiler ties
     * the request and observer types to that descriptor's type parameters.
     */
    public void changeGroupOwner(Group.PBGroupChangeOwnerReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupChangeOwnerRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CHANGE_GROUP_OWNER, getCallOptions()), request, responseObserver);
    }

    public void addGroupMembers(Group.PBGroupAddMembersReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupAddMembersRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ADD_GROUP_MEMBERS, getCallOptions()), request, responseObserver);
    }

    public void ackJoinGroup(Group.PBGroupJoinAckReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupJoinAckRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ACK_JOIN_GROUP, getCallOptions()), request, responseObserver);
    }

    public void delGroupMembers(Group.PBGroupDelMembersReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupDelMembersRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_DEL_GROUP_MEMBERS, getCallOptions()), request, responseObserver);
    }

    public void setGroupMemberInfo(Group.PBGroupMemberSetReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupMemberSetRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SET_GROUP_MEMBER_INFO, getCallOptions()), request, responseObserver);
    }

    public void getGroupMemberInfo(Group.PBGroupMemberGetReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupMemberGetRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_GROUP_MEMBER_INFO, getCallOptions()), request, responseObserver);
    }

    public void getGroup(Group.PBGroupGetReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupGetRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_GROUP, getCallOptions()), request, responseObserver);
    }

    public void listUserGroups(Group.PBGroupUserListReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupUserListRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_USER_GROUPS, getCallOptions()), request, responseObserver);
    }

    /**
     * Options such as a deadline apply per call because getCallOptions is read each time a call is
     * opened, so they must be set on the stub before the method is invoked.
     */
    public void nearbyGroups(Group.PBGroupNearbyReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupNearbyRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_NEARBY_GROUPS, getCallOptions()), request, responseObserver);
    }

    public void postGroupMessage(Group.PBGroupMessagePostReq request,
        io.grpc.stub.StreamObserver<Group.PBGroupMessagePostRsp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_POST_GROUP_MESSAGE, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous client: each method returns the response directly or throws a
   * StatusRuntimeException carrying the failure status.
   */
  public static final class GroupServiceBlockingStub extends io.grpc.stub.AbstractStub<GroupServiceBlockingStub> {
    private GroupServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private GroupServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Overridden so that with-methods on this stub return a blocking stub instead of the base
     * type, keeping the typed methods below available on derived copies.
     */
    @java.lang.Override
    protected GroupServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new GroupServiceBlockingStub(channel, callOptions);
    }

    /**
     * Unlike the async and future stubs, blockingUnaryCall takes channel, descriptor and options
     * separately and creates the call itself, waiting on the current thread; setting a deadline on
     * the stub keeps a stalled server from holding that thread indefinitely.
     */
    public Group.PBGroupCreateRsp createGroup(Group.PBGroupCreateReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_CREATE_GROUP, getCallOptions(), request);
    }

    public Group.PBGroupMetaUpdateRsp updateGroupMeta(Group.PBGroupMetaUpdateReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_UPDATE_GROUP_META, getCallOptions(), request);
    }

    public Group.PBGroupDestroyRsp destroyGroup(Group.PBGroupDestroyReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_DESTROY_GROUP, getCallOptions(), request);
    }

    /**
     * Any failure status from the server, including UNIMPLEMENTED from an unoverridden base
     * method, surfaces here as a thrown StatusRuntimeException rather than as a returned value.
     */
    public Group.PBGroupChangeOwnerRsp changeGroupOwner(Group.PBGroupChangeOwnerReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_CHANGE_GROUP_OWNER, getCallOptions(), request);
    }

    public Group.PBGroupAddMembersRsp addGroupMembers(Group.PBGroupAddMembersReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_ADD_GROUP_MEMBERS, getCallOptions(), request);
    }

    public Group.PBGroupJoinAckRsp ackJoinGroup(Group.PBGroupJoinAckReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_ACK_JOIN_GROUP, getCallOptions(), request);
    }

    public Group.PBGroupDelMembersRsp delGroupMembers(Group.PBGroupDelMembersReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_DEL_GROUP_MEMBERS, getCallOptions(), request);
    }

    public Group.PBGroupMemberSetRsp setGroupMemberInfo(Group.PBGroupMemberSetReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SET_GROUP_MEMBER_INFO, getCallOptions(), request);
    }

    public Group.PBGroupMemberGetRsp getGroupMemberInfo(Group.PBGroupMemberGetReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_GROUP_MEMBER_INFO, getCallOptions(), request);
    }

    public Group.PBGroupGetRsp getGroup(Group.PBGroupGetReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_GROUP, getCallOptions(), request);
    }

    public Group.PBGroupUserListRsp listUserGroups(Group.PBGroupUserListReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_LIST_USER_GROUPS, getCallOptions(), request);
    }

    /**
     * The response is returned only after the server has completed the call, so an empty response
     * message still means the call succeeded.
     */
    public Group.PBGroupNearbyRsp nearbyGroups(Group.PBGroupNearbyReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_NEARBY_GROUPS, getCallOptions(), request);
    }

    public Group.PBGroupMessagePostRsp postGroupMessage(Group.PBGroupMessagePostReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_POST_GROUP_MESSAGE, getCallOptions(), request);
    }
  }

  /**
   * Future client: each method returns a ListenableFuture at once; get on it throws
   * ExecutionException wrapping the status exception when the call fails, and cancelling the
   * future cancels the underlying call.
   */
  public static final class GroupServiceFutureStub extends io.grpc.stub.AbstractStub<GroupServiceFutureStub> {
    private GroupServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private GroupServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected GroupServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new GroupServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall sends the single request on a new ClientCall and completes the returned
     * future with the one response the server sends.
     */
    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupCreateRsp> createGroup(
        Group.PBGroupCreateReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CREATE_GROUP, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupMetaUpdateRsp> updateGroupMeta(
        Group.PBGroupMetaUpdateReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_UPDATE_GROUP_META, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupDestroyRsp> destroyGroup(
        Group.PBGroupDestroyReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_DESTROY_GROUP, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupChangeOwnerRsp> changeGroupOwner(
        Group.PBGroupChangeOwnerReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CHANGE_GROUP_OWNER, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupAddMembersRsp> addGroupMembers(
        Group.PBGroupAddMembersReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ADD_GROUP_MEMBERS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupJoinAckRsp> ackJoinGroup(
        Group.PBGroupJoinAckReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ACK_JOIN_GROUP, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupDelMembersRsp> delGroupMembers(
        Group.PBGroupDelMembersReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_DEL_GROUP_MEMBERS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupMemberSetRsp> setGroupMemberInfo(
        Group.PBGroupMemberSetReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SET_GROUP_MEMBER_INFO, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupMemberGetRsp> getGroupMemberInfo(
        Group.PBGroupMemberGetReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_GROUP_MEMBER_INFO, getCallOptions()), request);
    }

    /**
     * Listeners attached to this future run when the call finishes, which lets callers chain work
     * without blocking a thread the way the blocking stub does.
     */
    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupGetRsp> getGroup(
        Group.PBGroupGetReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_GROUP, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupUserListRsp> listUserGroups(
        Group.PBGroupUserListReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_LIST_USER_GROUPS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupNearbyRsp> nearbyGroups(
        Group.PBGroupNearbyReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_NEARBY_GROUPS, getCallOptions()), request);
    }

    /**
     * Same pattern as the other future methods; the descriptor alone decides the wire name and the
     * marshallers used for request and response.
     */
    public com.google.common.util.concurrent.ListenableFuture<Group.PBGroupMessagePostRsp> postGroupMessage(
        Group.PBGroupMessagePostReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_POST_GROUP_MESSAGE, getCallOptions()), request);
    }
  }

  /**
   * Dense ids 0 to 12, one per operation, used only as switch keys in MethodHandlers.invoke and as
   * the second argument in bindService; they never travel on the wire, but each must be unique,
   * and a new operation needs a new id, a switch case and a bindService entry.
   */
  private static final int METHODID_CREATE_GROUP = 0;
  private static final int METHODID_UPDATE_GROUP_META = 1;
  private static final int METHODID_DESTROY_GROUP = 2;
  private static final int METHODID_CHANGE_GROUP_OWNER = 3;
  private static final int METHODID_ADD_GROUP_MEMBERS = 4;
  private static final int METHODID_ACK_JOIN_GROUP = 5;
  private static final int METHODID_DEL_GROUP_MEMBERS = 6;
  private static final int METHODID_SET_GROUP_MEMBER_INFO = 7;
  private static final int METHODID_GET_GROUP_MEMBER_INFO = 8;
  private static final int METHODID_GET_GROUP = 9;
  private static final int METHODID_LIST_USER_GROUPS = 10;
  private static final int METHODID_NEARBY_GROUPS = 11;
  private static final int METHODID_POST_GROUP_MESSAGE = 12;

  /**
   * Adapter that lets one class stand in for any call shape: it implements all four ServerCalls
   * method interfaces, holds the service instance and an id, and dispatches on the id. Only the
   * unary interface is reached, because bindService wraps every handler with asyncUnaryCall.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation whose overrides receive the calls; every handler created in one
     * bindService call holds the same instance.
     */
    private final GroupServiceImplBase serviceImpl;
    /**
     * Selects which override invoke calls; set from one of the METHODID constants and never
     * changed afterwards.
     */
    private final int methodId;

    public MethodHandlers(GroupServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch: the casts are unchecked because Req and Resp are erased, and they hold only
     * because bindService pairs each id with the descriptor of matching types. For example, a
     * handler built with id 9 casts the request to PBGroupGetReq and calls getGroup on the service
     * instance.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CREATE_GROUP:
          serviceImpl.createGroup((Group.PBGroupCreateReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupCreateRsp>) responseObserver);
          break;
        case METHODID_UPDATE_GROUP_META:
          serviceImpl.updateGroupMeta((Group.PBGroupMetaUpdateReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupMetaUpdateRsp>) responseObserver);
          break;
        case METHODID_DESTROY_GROUP:
          serviceImpl.destroyGroup((Group.PBGroupDestroyReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupDestroyRsp>) responseObserver);
          break;
        case METHODID_CHANGE_GROUP_OWNER:
          serviceImpl.changeGroupOwner((Group.PBGroupChangeOwnerReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupChangeOwnerRsp>) responseObserver);
          break;
        case METHODID_ADD_GROUP_MEMBERS:
          serviceImpl.addGroupMembers((Group.PBGroupAddMembersReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupAddMembersRsp>) responseObserver);
          break;
        case METHODID_ACK_JOIN_GROUP:
          serviceImpl.ackJoinGroup((Group.PBGroupJoinAckReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupJoinAckRsp>) responseObserver);
          break;
        case METHODID_DEL_GROUP_MEMBERS:
          serviceImpl.delGroupMembers((Group.PBGroupDelMembersReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupDelMembersRsp>) responseObserver);
          break;
        case METHODID_SET_GROUP_MEMBER_INFO:
          serviceImpl.setGroupMemberInfo((Group.PBGroupMemberSetReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupMemberSetRsp>) responseObserver);
          break;
        case METHODID_GET_GROUP_MEMBER_INFO:
          serviceImpl.getGroupMemberInfo((Group.PBGroupMemberGetReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupMemberGetRsp>) responseObserver);
          break;
        case METHODID_GET_GROUP:
          serviceImpl.getGroup((Group.PBGroupGetReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupGetRsp>) responseObserver);
          break;
        case METHODID_LIST_USER_GROUPS:
          serviceImpl.listUserGroups((Group.PBGroupUserListReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupUserListRsp>) responseObserver);
          break;
        case METHODID_NEARBY_GROUPS:
          serviceImpl.nearbyGroups((Group.PBGroupNearbyReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupNearbyRsp>) responseObserver);
          break;
        case METHODID_POST_GROUP_MESSAGE:
          serviceImpl.postGroupMessage((Group.PBGroupMessagePostReq) request,
              (io.grpc.stub.StreamObserver<Group.PBGroupMessagePostRsp>) responseObserver);
          break;
        // An id with no case means a handler was built with a value outside 0 to 12;
        // AssertionError surfaces that on the first call instead of dropping the request silently.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Shared entry point for client-streaming and bidirectional shapes; with no streaming
     * operations every id falls to the default branch, which stays unreached while bindService
     * registers only unary calls.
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
   * Builds a new descriptor on each call from SERVICE_NAME and all thirteen method descriptors;
   * bindService seeds its builder with it, so this list is what the bound methods are checked
   * against.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_CREATE_GROUP,
        METHOD_UPDATE_GROUP_META,
        METHOD_DESTROY_GROUP,
        METHOD_CHANGE_GROUP_OWNER,
        METHOD_ADD_GROUP_MEMBERS,
        METHOD_ACK_JOIN_GROUP,
        METHOD_DEL_GROUP_MEMBERS,
        METHOD_SET_GROUP_MEMBER_INFO,
        METHOD_GET_GROUP_MEMBER_INFO,
        METHOD_GET_GROUP,
        METHOD_LIST_USER_GROUPS,
        METHOD_NEARBY_GROUPS,
        METHOD_POST_GROUP_MESSAGE);
  }
}
