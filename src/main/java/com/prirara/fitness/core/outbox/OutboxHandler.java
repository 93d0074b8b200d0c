/*
 * Sends one outbox task according to its taskType: a normal request is rebuilt from stored data if
 * needed, given a result hook and sent through NetRequester, and the hook reports back to Outbox
 * and posts an EventBus event.
 */
package com.prirara.fitness.core.outbox;

import com.prirara.fitness.core.database.model.OutboxTaskModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.event.outbox.OutboxRequestErrorEvent;
import com.prirara.fitness.core.event.outbox.OutboxRequestSuccessEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.util.Logger;

import org.greenrobot.eventbus.EventBus;

public class OutboxHandler {
    /**
     * 具体处理不同的发件
     * @param task
     * @return true: 任务类型可被处理
     */
    public static boolean handle(OutboxTaskModel task) {
        // Returns true for NORMAL_REQUEST and CHAT, and false for any other type, in which case no
        // send is attempted.
        boolean isSuccess = true;
        switch (task.taskType) {
            case OutboxType.NORMAL_REQUEST:
                handleNormalRequestEvent(task);
                break;
            case OutboxType.CHAT:
                handleChatEvent(task);
                break;
            default:
                isSuccess = false;
        }
        return isSuccess;
    }

    private static boolean isNetServiceError(int code) {
        // Returns false for every code, so in onError the putIn branch is not taken and each error
        // finishes the task and posts an error event.
        return false;
    }

    private static void handleNormalRequestEvent(final OutboxTaskModel taskModel) {
        // The deserialized request is cached on the model so a later putIn reuses it; if data
        // cannot be turned back into a RequestTask, the task is logged and gets neither a send nor
        // a finish call.
        if (taskModel.requestTask == null) {
            taskModel.requestTask = (RequestTask) RequestTask.toObject(taskModel.data);
            if (taskModel.requestTask == null) {
                Logger.e("OutboxHandler", "init requestTask from data failed," +
                        "taskModel.taskId" + taskModel.taskId);
                return;
            }
        }

        // The hook is set before send so the request's result reaches Outbox.
        taskModel.requestTask.setRequestHook(new RequestTask.RequestHook() {
            @Override
            public void onSuccess(RequestTask task) {
                // finish is requested before the success event is posted, so listeners may run
                // before the row is deleted.
                Outbox.getInstance().finish(taskModel);
                EventBus.getDefault().post(new OutboxRequestSuccessEvent(taskModel));
            }

            @Override
            public void onError(RequestTask task) {
                if (taskModel.attemptTime < taskModel.maxAttemptTime && isNetServiceError(task.getRetCode())) {
                    Outbox.getInstance().putIn(taskModel);
                } else {
                    // 超过最大尝试次数或非网络服务错误则不再存入发件箱
                    Outbox.getInstance().finish(taskModel);
                    EventBus.getDefault().post(new OutboxRequestErrorEvent(taskModel));
                }
            }
        });
        NetRequester.getInstance().send(taskModel.requestTask);
    }

    private static void handleChatEvent(OutboxTaskModel task) {
        SingleChatModel singleChatModel = (SingleChatModel) SingleChatModel.toObject(task.data);

    }
}
