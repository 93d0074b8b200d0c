/*
 * Shows the moment actions read from MomentsActionDao in a list backed by MomentsActionAdapter.
 * refresh queries the DAO on a background thread, then hands the result to the adapter on the UI
 * thread. It runs once in onCreate and again on each unread-count-change or new-feeds event. Each
 * time the screen resumes, it sets the stored unread count to zero and tells MessageUnreadManager.
 */
package com.prirara.fitness.module.moments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.MomentsActionDao;
import com.prirara.fitness.core.database.model.MomentsActionModel;
import com.prirara.fitness.core.event.message.MomentsActionUnreadCountChangeEvent;
import com.prirara.fitness.core.event.moments.NewFeedsLoadedForMomentsActionEvent;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.message.MessageUnreadManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsActionListActivity extends TitleBarActivity{

    @Bind(R.id.moments_action_list)
    ListView listView;

    MomentsActionAdapter adapter;
    MomentsActionDao momentsActionDao;

    public static void launch(Context context){
        Intent intent = new Intent(context, MomentsActionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("好友圈消息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain moments_action_list, which the ViewBinder requires for listView
        // before setAdapter is called.
        setContentView(R.layout.activity_moments_action_list);

        momentsActionDao = new MomentsActionDao();
        adapter = new MomentsActionAdapter(this);
        listView.setAdapter(adapter);

        refresh();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The count is zeroed before notifying so the new value is already stored when
        // MessageUnreadManager announces the change.
        UserSharedPreference.putInt(this, "key_unread_moments_action_count", 0);
        MessageUnreadManager.getInstance().notifyMomentsUnreadCountChange();
    }

    /**
     * The DAO query runs off the main thread. The adapter is changed and notified only inside
     * postUI, because list data has to change on the UI thread.
     */
    private void refresh(){
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MomentsActionModel> momentsActionModels = momentsActionDao.queryAllDescending();

                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(momentsActionModels);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }



    /**
     * Runs on the main thread and re-reads the whole list rather than applying the single change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentsActionUnreadCountChangeEvent event){
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewFeedsLoadedForMomentsActionEvent event){
        refresh();
    }

}
