package com.prirara.fitness.stub.backend;

import com.prirara.fitness.module.message.MessageCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sport.Aggregate;
import sport.ArticleOuterClass;
import sport.Common;
import sport.Discover;
import sport.ErrorsOuterClass.Errors;
import sport.Homepage;
import sport.Trends;

/**
 * TrendService, AggregateService, HomepageService and DiscoverService/NearTrend: trends with likes
 * and replies, the follow and nearby feeds, banners and the curated lists. Lists are newest first;
 * tid cursors are exclusive.
 */
final class TrendHandler {

    private static final String T = "/sport.TrendService/";
    private static final String H = "/sport.HomepageService/";

    private TrendHandler() {
    }

    static void register(final State st, Map<String, BackendServer.Command> c) {
        c.put(T + "PublishTrend", call -> {
            Trends.PBTrend trend = Trends.PBTrendPublishReq.parseFrom(call.data).getTrend();
            if (trend.getContent().getTxt().trim().isEmpty() && trend.getMedias().getMediasCount() == 0) {
                throw new BackendServer.Fail(Errors.E_TREND_PARAMS_VALUE, "empty trend");
            }
            st.newTrend(trend.toBuilder().setTid(0).setUid(call.uid).setTimestamp(System.currentTimeMillis()).build());
            return Trends.PBTrendPublishRsp.getDefaultInstance();
        });
        c.put(T + "DeleteTrend", call -> {
            long tid = Trends.PBTrendDeleteReq.parseFrom(call.data).getTid();
            if (st.trend(tid).trend.getUid() != call.uid) {
                throw new BackendServer.Fail(Errors.E_PERMISSION_DENIED_VALUE, "not your trend");
            }
            st.trends.remove(tid);
            st.handpicks.values().remove(tid);
            return Trends.PBTrendDeleteRsp.getDefaultInstance();
        });
        c.put(T + "LikeTrend", call -> {
            Trends.PBLike like = Trends.PBTrendLikeReq.parseFrom(call.data).getLike();
            State.Trend t = st.trend(like.getTid());
            if (!t.likes.containsKey(call.uid)) {
                like = Trends.PBLike.newBuilder().setId(++st.lastLikeId).setTid(like.getTid()).setUid(call.uid)
                        .setTimestamp(System.currentTimeMillis()).build();
                t.likes.put(call.uid, like);
                if (t.trend.getUid() != call.uid) {
                    st.post(t.trend.getUid(), MessageCenter.MESSAGE_TYPE_MOMENTS_LIKE, like);
                }
            }
            return Trends.PBTrendLikeRsp.getDefaultInstance();
        });
        c.put(T + "CancelLikeTrend", call -> {
            Trends.PBTrendCancelLikeReq req = Trends.PBTrendCancelLikeReq.parseFrom(call.data);
            if (st.trend(req.getTid()).likes.remove(call.uid) == null) {
                throw new BackendServer.Fail(Errors.E_TREND_LIKE_NOT_EXIST_VALUE, "not liked");
            }
            return Trends.PBTrendCancelLikeRsp.getDefaultInstance();
        });
        c.put(T + "ReplyTrend", call -> {
            Trends.PBReply reply = Trends.PBTrendReplyReq.parseFrom(call.data).getReply();
            State.Trend t = st.trend(reply.getTid());
            reply = reply.toBuilder().setId(++st.lastReplyId).setUid(call.uid).setTimestamp(System.currentTimeMillis()).build();
            t.replies.add(reply);
            Set<Long> told = new LinkedHashSet<>(Arrays.asList(t.trend.getUid(), reply.getReplytoId()));
            told.remove(call.uid);
            for (long to : told) {
                if (st.users.containsKey(to)) {
                    st.post(to, MessageCenter.MESSAGE_TYPE_MOMENTS_REPLY, reply);
                }
            }
            return Trends.PBTrendReplyRsp.newBuilder().setId(reply.getId()).build();
        });
        c.put(T + "RemoveReplyTrend", call -> {
            Trends.PBTrendRemoveReplyReq req = Trends.PBTrendRemoveReplyReq.parseFrom(call.data);
            State.Trend t = st.trend(req.getTid());
            for (Trends.PBReply reply : t.replies) {
                if (reply.getId() == req.getId()) {
                    if (reply.getUid() != call.uid && t.trend.getUid() != call.uid) {
                        throw new BackendServer.Fail(Errors.E_PERMISSION_DENIED_VALUE, "not your reply");
                    }
                    t.replies.remove(reply);
                    return Trends.PBTrendRemoveReplyRsp.getDefaultInstance();
                }
            }
            throw new BackendServer.Fail(Errors.E_TREND_REPLY_NOT_EXIST_VALUE, "no such reply");
        });
        c.put(T + "BatchGetTrend", call -> {
            Trends.PBTrendBatchGetReq req = Trends.PBTrendBatchGetReq.parseFrom(call.data);
            Trends.PBTrendBatchGetRsp.Builder rsp = Trends.PBTrendBatchGetRsp.newBuilder();
            for (long tid : req.getTidsList()) {
                if (st.trends.containsKey(tid)) {
                    rsp.addDetails(st.detail(call.uid, st.trends.get(tid), req.getFilter(), null));
                }
            }
            return rsp.build();
        });
        c.put(T + "PersonalTrend", call -> {
            Trends.PBTrendPersonalReq req = Trends.PBTrendPersonalReq.parseFrom(call.data);
            Trends.PBTrendPersonalRsp.Builder rsp = Trends.PBTrendPersonalRsp.newBuilder();
            for (State.Trend t : newest(st, req.getStartTid(), req.getCount(), Set.of(req.getUid()), req.getTypesList())) {
                rsp.addDetails(st.detail(call.uid, t, req.getFilter(), null));
            }
            return rsp.build();
        });
        c.put(T + "FollowTrend", call -> {
            Trends.PBTrendFollowReq req = Trends.PBTrendFollowReq.parseFrom(call.data);
            List<State.Trend> page = newest(st, req.getStartTid(), req.getCount(), followedAndSelf(st, call.uid), null);
            Trends.PBTrendFollowRsp.Builder rsp = Trends.PBTrendFollowRsp.newBuilder().setNextTid(next(st, page, req.getCount(), call.uid));
            for (State.Trend t : page) {
                rsp.addDetails(st.detail(call.uid, t, req.getFilter(), null));
            }
            return rsp.build();
        });
        c.put("/sport.AggregateService/GetFollowFeeds", call -> {
            Aggregate.PBAggFollowReq req = Aggregate.PBAggFollowReq.parseFrom(call.data);
            List<State.Trend> page = newest(st, req.getStartTid(), req.getCount(), followedAndSelf(st, call.uid), null);
            Aggregate.PBAggFollowRsp.Builder rsp = Aggregate.PBAggFollowRsp.newBuilder().setNextTid(next(st, page, req.getCount(), call.uid));
            for (State.Trend t : page) {
                ArticleOuterClass.Article article = articleOf(st, t);
                Trends.PBTrendDetail detail = st.detail(call.uid, t, req.getFilter(), null);
                rsp.addFeeds(article == null ? Aggregate.PBAggFeeds.newBuilder().setType(0).setTrend(detail)
                        : Aggregate.PBAggFeeds.newBuilder().setType(1).setArticle(article.toBuilder().setTrend(detail)).setTrend(detail));
            }
            return rsp.build();
        });
        c.put("/sport.AggregateService/NearFeeds", call -> {
            Aggregate.PBAggFeedsNearReq req = Aggregate.PBAggFeedsNearReq.parseFrom(call.data);
            List<Aggregate.PBAggFeeds> all = new ArrayList<>();
            for (State.Trend t : st.trends.values()) {
                ArticleOuterClass.Article article = articleOf(st, t);
                Common.PBPosition at = article != null ? st.clubPosition(article.getClubId()) : t.trend.hasPosition() ? t.trend.getPosition() : null;
                if (at != null) {
                    Trends.PBTrendDetail detail = st.detail(call.uid, t, req.getFilter(), req.getPos()).toBuilder()
                            .setDistance(State.distance(req.getPos(), at)).build();
                    all.add(article == null ? Aggregate.PBAggFeeds.newBuilder().setType(0).setTrend(detail).build()
                            : Aggregate.PBAggFeeds.newBuilder().setType(1).setArticle(article.toBuilder().setTrend(detail)).setTrend(detail).build());
                }
            }
            all.sort(Comparator.comparingDouble(f -> f.getTrend().getDistance()));
            long offset = State.offset(req.getCursor());
            List<Aggregate.PBAggFeeds> page = State.page(all, offset, req.getCount());
            return Aggregate.PBAggFeedsNearRsp.newBuilder().addAllFeeds(page)
                    .setCursor(State.cursor(offset + page.size(), offset + page.size() < all.size())).build();
        });
        c.put("/sport.DiscoverService/NearTrend", call -> {
            Discover.PBDiscoverTrendNearReq req = Discover.PBDiscoverTrendNearReq.parseFrom(call.data);
            List<Trends.PBTrendDetail> all = new ArrayList<>();
            for (State.Trend t : st.trends.values()) {
                if (t.trend.hasPosition()) {
                    all.add(st.detail(call.uid, t, req.getFilter(), req.getPos()));
                }
            }
            all.sort(Comparator.comparingDouble(Trends.PBTrendDetail::getDistance));
            long offset = State.offset(req.getCursor());
            List<Trends.PBTrendDetail> page = State.page(all, offset, req.getCount());
            return Discover.PBDiscoverTrendNearRsp.newBuilder().addAllDetails(page)
                    .setCursor(State.cursor(offset + page.size(), offset + page.size() < all.size())).build();
        });
        c.put(H + "GetBanners", call -> Homepage.GetBannerRsp.newBuilder().addAllBanners(st.banners).build());
        c.put(H + "GetHandpickTrends", call -> {
            Homepage.GetHandpickTrendsReq req = Homepage.GetHandpickTrendsReq.parseFrom(call.data);
            Homepage.GetHandpickTrendsRsp.Builder rsp = Homepage.GetHandpickTrendsRsp.newBuilder().setNextId(req.getStartId());
            for (Map.Entry<Long, Long> pick : st.handpicks.tailMap(req.getStartId(), false).entrySet()) {
                if (rsp.getTrendsCount() == count(req.getCount())) {
                    break;
                }
                State.Trend t = st.trends.get(pick.getValue());
                if (t != null) {
                    rsp.addTrends(Homepage.PickTrend.newBuilder().setTrend(st.detail(call.uid, t, State.DEFAULT_FILTER, null)))
                            .setNextId(pick.getKey());
                }
            }
            return rsp.build();
        });
        // the curators' side, which the app never sends: the caller's trends not picked yet join the picks, oldest first
        c.put(H + "SyncHandpickTrends", call -> {
            for (State.Trend t : st.trends.values()) {
                if (t.trend.getUid() == call.uid && !st.handpicks.containsValue(t.trend.getTid())) {
                    st.handpicks.put(st.handpicks.isEmpty() ? 1 : st.handpicks.lastKey() + 1, t.trend.getTid());
                }
            }
            return Homepage.SyncHandpickTrendsRsp.getDefaultInstance();
        });
        c.put(H + "GetHotTrends", call -> {
            Homepage.GetHotTrendsReq req = Homepage.GetHotTrendsReq.parseFrom(call.data);
            List<State.Trend> hot = new ArrayList<>(st.trends.descendingMap().values());
            hot.sort(Comparator.comparingInt(t -> -(t.likes.size() + t.replies.size())));
            Homepage.GetHotTrendsRsp.Builder rsp = Homepage.GetHotTrendsRsp.newBuilder();
            for (State.Trend t : State.page(hot, req.getStartId(), count(req.getCount()))) {
                rsp.addTrends(Homepage.PickTrend.newBuilder().setTrend(st.detail(call.uid, t, State.DEFAULT_FILTER, null)));
                rsp.addHeads(st.head(st.users.get(t.trend.getUid())));
            }
            return rsp.build();
        });
        c.put(H + "GetHandpickArticles", call -> {
            Homepage.GetHandpickArticlesReq req = Homepage.GetHandpickArticlesReq.parseFrom(call.data);
            List<Long> ids = st.handpickArticles;
            int from = req.getStartId() == 0 ? 0 : ids.indexOf(req.getStartId()) + 1;
            if (req.getStartId() != 0 && from == 0) {
                from = ids.size();
            }
            Homepage.GetHandpickArticlesRsp.Builder rsp = Homepage.GetHandpickArticlesRsp.newBuilder();
            for (long id : State.page(ids, from, count(req.getCount()))) {
                if (st.articles.containsKey(id)) {
                    rsp.addArticles(st.article(call.uid, st.articles.get(id)));
                }
            }
            return rsp.build();
        });
    }

    private static int count(int asked) {
        return asked > 0 ? asked : 10;
    }

    /** Trends of the authors, tid below startTid (0: from the newest), newest first, with a medium of the types if any. */
    private static List<State.Trend> newest(State st, long startTid, long count, Set<Long> authors, List<Integer> types) {
        List<State.Trend> page = new ArrayList<>();
        Map<Long, State.Trend> below = startTid == 0 ? st.trends.descendingMap() : st.trends.headMap(startTid, false).descendingMap();
        for (State.Trend t : below.values()) {
            if (count > 0 && page.size() >= count) {
                break;
            }
            if (authors.contains(t.trend.getUid()) && (types == null || types.isEmpty() || hasMedium(t, types))) {
                page.add(t);
            }
        }
        return page;
    }

    private static boolean hasMedium(State.Trend t, List<Integer> types) {
        for (Common.PBMedia m : t.trend.getMedias().getMediasList()) {
            if (types.contains(m.getMtype())) {
                return true;
            }
        }
        return false;
    }

    private static Set<Long> followedAndSelf(State st, long uid) {
        Set<Long> authors = new HashSet<>(st.following(uid));
        authors.add(uid);
        return authors;
    }

    /** The next start tid: the page's last, or 0 when nothing older is left. */
    private static long next(State st, List<State.Trend> page, long count, long uid) {
        if (page.isEmpty() || page.size() < count) {
            return 0;
        }
        long last = page.get(page.size() - 1).trend.getTid();
        return newest(st, last, 1, followedAndSelf(st, uid), null).isEmpty() ? 0 : last;
    }

    private static ArticleOuterClass.Article articleOf(State st, State.Trend t) {
        for (ArticleOuterClass.Article a : st.articles.values()) {
            if (a.getTrendId() == t.trend.getTid()) {
                return a;
            }
        }
        return null;
    }
}
