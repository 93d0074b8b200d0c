package com.prirara.fitness.stub.backend;

import com.prirara.fitness.module.message.MessageCenter;

import java.util.Map;

import sport.Conversation;
import sport.ErrorsOuterClass.Errors;
import sport.Heartbeat;
import sport.Messagebox;

/**
 * MessageboxService/SyncMessage, ConversationService and the heartbeat. Each user's box is the
 * ordered list of PBMessage (msgid from one counter for all boxes, msgtime in ms, msgtype one of
 * MessageCenter's MESSAGE_TYPE_*); SyncMessage returns the messages after start_msgid, oldest
 * first. Nothing is ever removed from a box.
 */
final class MessageHandler {

    private MessageHandler() {
    }

    static void register(final State st, Map<String, BackendServer.Command> c) {
        c.put("/sport.MessageboxService/SyncMessage", call -> {
            Messagebox.PBMessageSyncReq req = Messagebox.PBMessageSyncReq.parseFrom(call.data);
            Messagebox.PBMessageSyncRsp.Builder rsp = Messagebox.PBMessageSyncRsp.newBuilder();
            int count = req.getCount() > 0 ? req.getCount() : 20;
            for (Messagebox.PBMessage m : st.box(call.uid)) {
                if (m.getMsgid() > req.getStartMsgid() && rsp.getMsgsCount() < count) {
                    rsp.addMsgs(m);
                }
            }
            return rsp.build();
        });
        c.put("/sport.ConversationService/PostConversationMessage", call -> {
            Conversation.PBConversationMessage m = Conversation.PBConversationMessagePostReq.parseFrom(call.data).getCmsg();
            long to = m.getToUid();
            if (m.getFromUid() != call.uid || to == call.uid || !st.users.containsKey(to)
                    || m.getMedia().getMtype() < 0 || m.getMedia().getMtype() > 3) {
                throw new BackendServer.Fail(Errors.E_CONVERSATION_PARAMS_VALUE, "bad message");
            }
            if (st.blacked(to).contains(call.uid)) {
                throw new BackendServer.Fail(Errors.E_CONVERSATION_IN_BLACKLIST_VALUE, "in the receiver's black list");
            }
            int type = st.relation(call.uid, to) == 3 ? MessageCenter.MESSAGE_TYPE_SINGLE_CHAT : MessageCenter.MESSAGE_TYPE_GREET;
            st.post(to, type, m.toBuilder().setTimestamp(System.currentTimeMillis()).build());
            offlinePush(st, to, call.uid, st.noPush.get(to + ":" + call.uid));
            return Conversation.PBConversationMessagePostRsp.getDefaultInstance();
        });
        c.put("/sport.ConversationService/DisableOfflinePush", call -> {
            Conversation.PBConversationOfflinePushDisableReq req = Conversation.PBConversationOfflinePushDisableReq.parseFrom(call.data);
            st.noPush.put(call.uid + ":" + req.getPeerUid(), req.getDisable());
            return Conversation.PBConversationOfflinePushDisableRsp.getDefaultInstance();
        });
        c.put("/sport.ConversationService/GetDisableOfflinePush", call -> {
            Conversation.PBConversationOfflinePushDisableGetReq req = Conversation.PBConversationOfflinePushDisableGetReq.parseFrom(call.data);
            Integer disable = st.noPush.get(call.uid + ":" + req.getPeerUid());
            return Conversation.PBConversationOfflinePushDisableGetRsp.newBuilder().setDisable(disable == null ? 0 : disable).build();
        });
        c.put("/sport.HeartbeatService/heartbeat", call -> {
            Heartbeat.HeartbeatReq.parseFrom(call.data);
            return Heartbeat.HeartbeatRsp.getDefaultInstance();
        });
    }

    /** The push service's part: a user without an open socket is notified unless muted (disable 1). */
    static void offlinePush(State st, long to, long from, Integer disable) {
        if (!st.online(to) && (disable == null || disable != 1)) {
            System.out.println("backend: offline push to " + to + ": new message from " + from);
        }
    }
}
