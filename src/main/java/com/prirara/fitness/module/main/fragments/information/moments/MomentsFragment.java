package com.prirara.fitness.module.main.fragments.information.moments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.MomentsFeedsModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.feeds.FeedsDeleteEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.feeds.FeedsListAdapter;
import com.prirara.fitness.module.feeds.FeedsUtil;
import com.prirara.fitness.protocol.aggregate.GetAggregateMomentsRequestInfo;
import com.prirara.fitness.protocol.aggregate.GetAggregateMomentsResponseInfo;
import com.prirara.fitness.widget.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feeds of the users I follow, newest first. Pull-down reloads from the top; the last visible row
 * loads the page after the server's next tid, until that is 0.
 */
public class MomentsFragment extends BaseFragment {
    private static final int PAGE_SIZE = 10;

    private PullToRefreshListView momentsListView;

    private FeedsListAdapter adapter;
    private TextView loadingMoreText;

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;
    private long nextTid = 0;
    private int loadGeneration = 0;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moments, container, false);
    }

    @Override
    protected void init() {
        momentsListView = (PullToRefreshListView) findViewById(R.id.moments_list);
        View footerView = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        loadingMoreText = (TextView) footerView.findViewById(R.id.message);
        setLoadingMoreState();
        momentsListView.getRefreshableView().addFooterView(footerView);

        adapter = new FeedsListAdapter(getContext(), null);
        momentsListView.setAdapter(adapter);

        momentsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        momentsListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMore();
            }
        });

        refresh();
    }

    private void refresh() {
        if (!isRefreshing) {
            isRefreshing = true;
            loadGeneration++;
            isLoadingMore = false;
            loadData(0, true);
        }
    }

    private void loadMore() {
        if (!isRefreshing && !isLoadingMore && hasMore) {
            isLoadingMore = true;
            setLoadingMoreState();
            loadData(nextTid, false);
        }
    }

    /**
     * The authors are fetched before the feeds are stored, so the rows read back carry their user
     * info.
     */
    private void loadData(long startTid, final boolean refresh) {
        final int generation = loadGeneration;
        GetAggregateMomentsRequestInfo requestInfo =
                new GetAggregateMomentsRequestInfo(UserManager.getInstance().getLoginUid(), startTid, PAGE_SIZE);
        RequestTask<GetAggregateMomentsRequestInfo, GetAggregateMomentsResponseInfo> requestTask = new RequestTask<>(requestInfo,
                GetAggregateMomentsResponseInfo.class.getName(), new RequestListener<GetAggregateMomentsResponseInfo>() {
            @Override
            public void onSuccess(final GetAggregateMomentsResponseInfo response) {
                UserManager.getInstance().batchGetUserInfoByNet(response.getUidList(), new IListener<ArrayList<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> userInfoModels) {
                        if (generation == loadGeneration) {
                            save(response, refresh);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (generation == loadGeneration) {
                            save(response, refresh);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                if (generation != loadGeneration) {
                    return;
                }
                showToast("拉取动态失败");
                onLoadFinished(refresh);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    private void save(final GetAggregateMomentsResponseInfo response, final boolean refresh) {
        final int generation = loadGeneration;
        FeedsUtil.convertAndSaveAggregatedMomentsFeeds(response.getAggregateList(), new IListener<ArrayList<MomentsFeedsModel>>() {
            @Override
            public void onSuccess(ArrayList<MomentsFeedsModel> momentsFeedsModels) {
                if (generation != loadGeneration) {
                    return;
                }
                ArrayList<FeedsModel> feedsModels = new ArrayList<>();
                for (MomentsFeedsModel momentsFeedsModel : momentsFeedsModels) {
                    if (momentsFeedsModel != null && momentsFeedsModel.feedsModel != null) {
                        feedsModels.add(momentsFeedsModel.feedsModel);
                    }
                }
                if (refresh) {
                    adapter.setData(feedsModels);
                } else {
                    adapter.appendData(feedsModels);
                }
                adapter.notifyDataSetChanged();
                nextTid = response.getNextTid();
                hasMore = nextTid != 0;
                onLoadFinished(refresh);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (generation != loadGeneration) {
                    return;
                }
                onLoadFinished(refresh);
            }
        });
    }

    private void onLoadFinished(boolean refresh) {
        if (refresh) {
            isRefreshing = false;
        } else {
            isLoadingMore = false;
        }
        momentsListView.onRefreshComplete();
        setLoadingMoreState();
    }

    private void setLoadingMoreState() {
        if (!hasMore) {
            loadingMoreText.setText("已加载完所有数据");
        } else if (isLoadingMore) {
            loadingMoreText.setText("加载中...");
        } else {
            loadingMoreText.setText("上拉加载更多");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedsDeleteEvent event) {
        if (adapter.removeData(event.feedsTid)) {
            adapter.notifyDataSetChanged();
        }
    }
}
