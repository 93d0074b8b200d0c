/*
 * Shows one user's feed entries in a pull-to-refresh list, ten per page. The first load and each
 * pull-down go through refreshFeeds, which requests from start id 0 and replaces the adapter data.
 * Reaching the last row goes through loadMoreFeeds, which requests from currentStartId and appends
 * the results. Both use loadFeedsList, then FeedsUtil.convertAndSaveFeeds, which stores the
 * entries and hands back stored models. The flags hasMore, isRefreshing and isLoadingMore gate
 * these requests and drive the footer text. refreshGeneration makes a refresh discard load-more
 * results that were started before it.
 */
package com.prirara.fitness.module.feeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.event.feeds.FeedsDeleteEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.protocol.feeds.GetUserFeedsListRequestInfo;
import com.prirara.fitness.protocol.feeds.GetUserFeedsListResponseInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedsListActivity extends TitleBarActivity {


	/**
	 * Intent extra key for the uid: launch writes it, and onCreate reads it with a default of 0.
	 */
	public static final String KEY_UID = "chatGuid";

	private long uid;

	/**
	 * Start id for the next page, taken as the tid of the last loaded entry; it becomes 0 after a
	 * refresh that returns no entries.
	 */
	private long currentStartId = 0;

	private static final int PAGE_COUNT = 10;

	/**
	 * Set false only when a load-more returns an empty page, after which loadMoreFeeds stops
	 * requesting; each refresh sets it back to true.
	 */
	private boolean hasMore = true;
	private boolean isRefreshing = false;
	private boolean isLoadingMore = false;
	/**
	 * Raised by every refresh; loadMoreFeeds compares its captured copy with this value to detect
	 * that a refresh started in between.
	 */
	private int refreshGeneration = 0;

	FeedsListAdapter adapter;
	private TextView loadingMoreText;

	/**
	 * Assigned by FeedsListActivity$$ViewBinder.bind and set to null by its unbind.
	 */
	@Bind(R.id.feeds_list)
	PullToRefreshListView feedsListView;

	@Override
	protected void initTitleBar() {
		// Titles the list as the viewer's own when uid equals the logged-in uid, otherwise as
		// another user's list.
		if (uid == UserManager.getInstance().getLoginUid()){
			titleBar.setTitle("我的动态");
		} else {
			titleBar.setTitle("动态列表");
		}
	}

	public static void launch(Context context, long uid) {
		Intent intent = new Intent(context, FeedsListActivity.class);
		intent.putExtra(KEY_UID, uid);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// uid must be set before super.onCreate, whose initTitleBar reads it, and before init,
		// because init sends the first request with it.
		uid = getIntent().getLongExtra(KEY_UID, 0L);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_feeds_list);

		init();
	}

	private void init() {
		// The footer's message view must be assigned before setLoadingMoreState runs, because that
		// method writes to it.
		View footer = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
		loadingMoreText = (TextView) footer.findViewById(R.id.message);
		setLoadingMoreState();
		feedsListView.getRefreshableView().addFooterView(footer);

		feedsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Ignores a pull while a refresh request is still outstanding, so only one refresh
				// is in flight.
				if (!isRefreshing) {
					refreshFeeds();
					isLoadingMore = false;
					setLoadingMoreState();
				}
			}

			// Does nothing; paging is driven by the last-item-visible listener instead.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});

		feedsListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				loadMoreFeeds();
			}
		});

		// The adapter starts empty, and the refresh below fills it.
		ArrayList<FeedsModel> items = new ArrayList<>();
		adapter = new FeedsListAdapter(this, items);
		feedsListView.setAdapter(adapter);
		refreshFeeds();
	}

	/**
	 * Resets paging so the first page replaces the whole list; the request uses start id 0.
	 */
	private void refreshFeeds() {
		hasMore = true;
		isLoadingMore = false;
		setLoadingMoreState();

		isRefreshing = true;
		// Any load-more already in flight captured the old value, so its callbacks return without
		// touching the list.
		refreshGeneration++;
		loadFeedsList(0, new RequestListener<GetUserFeedsListResponseInfo>() {
			@Override
			public void onSuccess(GetUserFeedsListResponseInfo response) {
				FeedsUtil.convertAndSaveFeeds(response.rsp.getDetailsList(), new IListener<ArrayList<FeedsModel>>() {
					@Override
					public void onSuccess(ArrayList<FeedsModel> feedsModels) {
						isRefreshing = false;
						adapter.setData(feedsModels);
						adapter.notifyDataSetChanged();
						feedsListView.onRefreshComplete();
						// For example, a page whose last entry has tid 5230 makes the next
						// load-more send start id 5230.
						if (feedsModels.size() > 0) {
							currentStartId = feedsModels.get(feedsModels.size() - 1).tid;
						} else {
							currentStartId = 0;
						}
					}

					@Override
					public void onError(int errorCode, String message) {
						isRefreshing = false;
						showToast("拉取动态列表失败，请稍后重试");
						feedsListView.onRefreshComplete();
					}
				});
			}

			@Override
			public void onError(int errorCode, String message) {
				isRefreshing = false;
				showToast("拉取动态列表失败，请稍后重试");
				feedsListView.onRefreshComplete();
			}
		});
	}

	private void loadMoreFeeds() {
		// Skips the request when a page is already loading, paging has ended, or a refresh is
		// running.
		if (isLoadingMore || !hasMore || isRefreshing) {
			return;
		} else {
			isLoadingMore = true;
			setLoadingMoreState();
			// Captures the generation so callbacks can tell whether a refresh replaced the list
			// meanwhile.
			final int generation = refreshGeneration;
			loadFeedsList(currentStartId, new RequestListener<GetUserFeedsListResponseInfo>() {
				@Override
				public void onSuccess(GetUserFeedsListResponseInfo response) {
					FeedsUtil.convertAndSaveFeeds(response.rsp.getDetailsList(), new IListener<ArrayList<FeedsModel>>() {
						@Override
						public void onSuccess(ArrayList<FeedsModel> feedsModels) {
							// A refresh happened after this request was sent, so appending would
							// mix in stale rows.
							if (generation != refreshGeneration) {
								return;
							}
							adapter.appendData(feedsModels);
							adapter.notifyDataSetChanged();
							if (feedsModels.size() > 0) {
								currentStartId = feedsModels.get(feedsModels.size() - 1).tid;
							} else {
								// An empty page ends paging, and the footer then shows that all
								// data has been loaded.
								hasMore = false;
							}
							isLoadingMore = false;
							setLoadingMoreState();
						}

						@Override
						public void onError(int errorCode, String message) {
							if (generation != refreshGeneration) {
								return;
							}
							isLoadingMore = false;
							setLoadingMoreState();
						}
					});
				}

				@Override
				public void onError(int errorCode, String message) {
					if (generation != refreshGeneration) {
						return;
					}
					showToast("拉取更多失败，请稍后重试");
					isLoadingMore = false;
					setLoadingMoreState();
				}
			});
		}
	}

	/**
	 * Builds a request for this uid from startId with PAGE_COUNT entries and wraps the caller's
	 * listener. On success the wrapper logs the count and forwards. On error it shows its own
	 * toast and ends the refresh indicator before forwarding.
	 */
	private void loadFeedsList(long startId, final RequestListener<GetUserFeedsListResponseInfo> listener) {
		GetUserFeedsListRequestInfo requestInfo = new GetUserFeedsListRequestInfo(uid, startId, PAGE_COUNT, false);
		RequestTask<GetUserFeedsListRequestInfo, GetUserFeedsListResponseInfo> requestTask = new RequestTask<>(
				requestInfo,
				GetUserFeedsListResponseInfo.class.getName(),
			new RequestListener<GetUserFeedsListResponseInfo>() {
				@Override
				public void onSuccess(GetUserFeedsListResponseInfo response) {
					Log.e(BaseActivity.TAG, "load feeds success,count is " + response.rsp.getDetailsCount());
					listener.onSuccess(response);
				}

				@Override
				public void onError(int errorCode, String message) {
					showToast("拉取动态失败");
					feedsListView.onRefreshComplete();
					listener.onError(errorCode, message);
				}
			}
		);

		NetRequester.getInstance().send(requestTask);
	}

	/**
	 * hasMore takes precedence: once paging has ended, the footer keeps the finished text even
	 * while isLoadingMore is set.
	 */
	private void setLoadingMoreState() {
		if (!hasMore) {
			loadingMoreText.setText("已加载完所有数据");
		} else {
			if (isLoadingMore) {
				loadingMoreText.setText("加载中...");
			} else {
				loadingMoreText.setText("上拉加载更多");
			}
		}
	}

	/**
	 * Runs on the main thread. It redraws only when removeData reports that the deleted tid was in
	 * the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FeedsDeleteEvent event) {
		boolean hasModify = adapter.removeData(event.feedsTid);
		if (hasModify) {
			adapter.notifyDataSetChanged();
		}
	}
}
