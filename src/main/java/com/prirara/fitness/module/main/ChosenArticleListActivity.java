/*
 * Shows a paged list of chosen articles under a title bar and opens a tapped article's web page
 * through BrowserActivity. init wires up the footer, the listeners and the adapter, then calls
 * refresh to fetch the first page. Each time the last row becomes visible, loadMore is called and
 * fetches the page after currentStartId. Both paths send their request through loadArticleList.
 * Results are parsed and written to the article database in a runnable passed to ThreadUtils.post,
 * then applied to the adapter in one passed to ThreadUtils.postUI. The flags hasMore, isRefreshing
 * and isLoadingMore are shared by all these paths and decide the footer text.
 */
package com.prirara.fitness.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.ArticleDao;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.main.fragments.discovery.activity.ArticleEventAdapter;
import com.prirara.fitness.protocol.chosen.GetChosenArticleRequestInfo;
import com.prirara.fitness.protocol.chosen.GetChosenArticlesResponseInfo;

import java.util.ArrayList;

import sport.ArticleOuterClass;

public class ChosenArticleListActivity extends TitleBarActivity {

    /**
     * Number of articles asked for in each request. A shorter page does not end paging; only an
     * empty page sets hasMore to false.
     */
    private static final int PAGE_COUNT = 30;
    @Bind(R.id.chosen_article_list)
    PullToRefreshListView chosenArticlesListView;

    ArticleEventAdapter adapter;
    ArticleDao articleDao;

    /**
     * Id of the last article received, sent as startId for the next page. It is 0 for the first
     * page and goes back to 0 when a page comes back empty.
     */
    private long currentStartId = 0L;
    private boolean hasMore = true;
    /**
     * isRefreshing blocks loadMore and a second pull-down while a first-page load runs;
     * isLoadingMore keeps repeated last-item events from sending overlapping page requests.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Bumped by refresh(). A page load started under an older value discards its result.
     */
    private int refreshGeneration = 0;
    /**
     * Text view in the footer row. It must be assigned before the first setLoadingMoreState call,
     * because that method writes to it every time.
     */
    private TextView loadingMoreText;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChosenArticleListActivity.class);
        context.startActivity(intent);
    }
    //初始化标题栏的布局
    @Override
    protected void initTitleBar() {
        titleBar.setTitle("精选推荐");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_articles_list);
        //赋值
        articleDao = new ArticleDao();
        init();
    }

    /**
     * The footer is added before setAdapter, which older Android ListView versions require.
     * refresh is called last so its callbacks find the adapter already set.
     */
    private void init() {
        View view = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        loadingMoreText = (TextView) view.findViewById(R.id.message);
        setLoadingMoreState();
        //添加脚景
        chosenArticlesListView.getRefreshableView().addFooterView(view);
        //设置下拉刷新监听器
        chosenArticlesListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down that arrives while a refresh is running starts nothing new.
                if (!isRefreshing) {
                    refresh();
                    isLoadingMore = false;
                    setLoadingMoreState();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        //设置到底部监听器
        chosenArticlesListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Fires each time the last row shows; loadMore's own guard decides whether a
                // request is sent.
                loadMore();
            }
        });
        //生成适配器
        adapter = new ArticleEventAdapter(this);
        //把适配器传递给关联上适配器
        chosenArticlesListView.setAdapter(adapter);
        //关联上监听器
        chosenArticlesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions exclude the list's header views. With one header, a tap at
                // position 1 gives index 0. A tap on the footer row gives an index equal to
                // getCount, fails the check and is ignored.
                int p = position - chosenArticlesListView.getRefreshableView().getHeaderViewsCount();
                if (p >= 0 && p < adapter.getCount()) {

                    ArticleModel articleModel = adapter.getItem(p);
                    //跳转页面
                    String url = NetworkUtil.getCurrentWebUrlPrefix() + "/app/article.html?article_id=" + articleModel.id;
                    BrowserActivity.launch(ChosenArticleListActivity.this, url);
                }
            }
        });
        refresh();
    }
    //刷新相应数据
    private void refresh() {
        // Incremented first, so a loadMore already in flight sees a different value when it
        // returns and drops its page.
        refreshGeneration++;
        hasMore = true;
        isLoadingMore = false;
        setLoadingMoreState();
        chosenArticlesListView.setRefreshing(true);
        isRefreshing = true;
        // Start id 0 asks for the first page.
        loadArticleList(0, new RequestListener<GetChosenArticlesResponseInfo>() {

            @Override
            public void onSuccess(final GetChosenArticlesResponseInfo response) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null article list yields an empty list, which the posted UI step
                        // treats like an empty page.
                        final ArrayList<ArticleModel> articleModels = new ArrayList<>();
                        if (response.getArticleList() != null) {
                            for (ArticleOuterClass.Article article : response.getArticleList()) {
                                articleModels.add(ArticleModel.parseFrom(article));
                            }
                        }
                        articleDao.insertOrUpdateAll(articleModels);
                        ThreadUtils.postUI(new Runnable() {
                            @Override
                            public void run() {
                                // isRefreshing stays true until this UI step runs, so loadMore
                                // cannot start from a stale cursor before the new first page is in
                                // the adapter.
                                isRefreshing = false;
                                chosenArticlesListView.onRefreshComplete();
                                adapter.setData(articleModels);
                                adapter.notifyDataSetChanged();
                                chosenArticlesListView.onRefreshComplete();
                                // Example: a page whose last article has id 812 makes the next
                                // loadMore send startId 812.
                                if (articleModels.size() > 0) {
                                    hasMore = true;
                                    currentStartId = articleModels.get(articleModels.size() - 1).id;
                                } else {
                                    hasMore = false;
                                    currentStartId = 0;
                                }
                                setLoadingMoreState();
                            }
                        });
                    }
                });

            }

            @Override
            public void onError(int errorCode, String message) {
                // The adapter keeps its previous items and currentStartId is unchanged.
                isRefreshing = false;
                showToast("拉取列表失败，请稍后重试:" + errorCode);
                chosenArticlesListView.onRefreshComplete();
                setLoadingMoreState();
            }
        });
    }
    //加载更多内容
    private void loadMore() {
        // Proceeds only when no page load or refresh is running and the last page received was not
        // empty.
        if (isLoadingMore == false && hasMore == true && isRefreshing == false) {
            isLoadingMore = true;
            setLoadingMoreState();
            // Captured so the result can be matched against refreshGeneration when it returns.
            final int generation = refreshGeneration;
            loadArticleList(currentStartId, new RequestListener<GetChosenArticlesResponseInfo>() {
                //加载
                @Override
                public void onSuccess(final GetChosenArticlesResponseInfo response) {

                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            final ArrayList<ArticleModel> articleModels = new ArrayList<>();
                            if (response.getArticleList() != null) {
                                for (ArticleOuterClass.Article article : response.getArticleList()) {
                                    articleModels.add(ArticleModel.parseFrom(article));
                                }
                            }
                            // The page is stored in the database even if a refresh has since
                            // started; only the list update is skipped.
                            articleDao.insertOrUpdateAll(articleModels);
                            ThreadUtils.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (generation != refreshGeneration) {
                                        return;
                                    }
                                    isLoadingMore = false;
                                    // Appended after the existing rows; refresh is the only path
                                    // that replaces them.
                                    adapter.appendData(articleModels);
                                    adapter.notifyDataSetChanged();
                                    chosenArticlesListView.onRefreshComplete();
                                    chosenArticlesListView.onRefreshComplete();
                                    if (articleModels.size() > 0) {
                                        hasMore = true;
                                        currentStartId = articleModels.get(articleModels.size() - 1).id;
                                    } else {
                                        hasMore = false;
                                        currentStartId = 0;
                                    }
                                    setLoadingMoreState();
                                }
                            });
                        }
                    });


                }

                @Override
                public void onError(int errorCode, String message) {
                    showToast("拉取更多失败，请稍后重试");
                    // hasMore and currentStartId are left as they were, so the next time the last
                    // row becomes visible the same page is requested again.
                    isLoadingMore = false;
                    chosenArticlesListView.onRefreshComplete();
                    setLoadingMoreState();
                }
            });
        }

    }

    /**
     * 加载精选推荐列表
     *
     * @param startId  本页开始
     * @param listener 监听器
     */
    private void loadArticleList(long startId, final RequestListener<GetChosenArticlesResponseInfo> listener) {
        // Builds the request from startId and PAGE_COUNT. On success the wrapper only forwards the
        // response. On error it shows its own toast and ends the pull indicator, then forwards the
        // error, so the caller's toast follows.
        GetChosenArticleRequestInfo requestInfo = new GetChosenArticleRequestInfo(startId, PAGE_COUNT);
        RequestTask<GetChosenArticleRequestInfo, GetChosenArticlesResponseInfo> requestTask = new RequestTask<GetChosenArticleRequestInfo, GetChosenArticlesResponseInfo>(requestInfo, GetChosenArticlesResponseInfo.class.getName(), new RequestListener<GetChosenArticlesResponseInfo>() {
            @Override
            public void onSuccess(GetChosenArticlesResponseInfo response) {
                //回调参数
                listener.onSuccess(response);
            }
            //错误
            @Override
            public void onError(int errorCode, String message) {
                showToast("拉取动态失败");
                chosenArticlesListView.onRefreshComplete();
                listener.onError(errorCode, message);
            }
        });
        //发起网络请求
        NetRequester.getInstance().send(requestTask);
    }
    //设置上拉加载更多
    private void setLoadingMoreState() {
        // hasMore false takes priority: the "all loaded" text shows even while isLoadingMore is
        // set. The loading text wins over the idle prompt.
        if (!hasMore) {
            loadingMoreText.setText("已加载完所有数据");
        } else if (isLoadingMore) {
            loadingMoreText.setText("加载中...");
        } else {
            loadingMoreText.setText("上拉加载更多");
        }

    }

}
