/*
 * Registers the ClubService commands in the server's shared command map. Each handler parses its
 * request from call.data, reads the shared State, and builds its response. BackendServer.handle
 * runs every handler inside synchronized(state), so the handlers take no lock of their own.
 * Unknown club or article ids become a Fail carrying the matching error code. The nearby club and
 * event lists are filtered, sorted by distance and then paged with State.page.
 */
package com.prirara.fitness.stub.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sport.ArticleOuterClass;
import sport.Club;
import sport.Common;
import sport.ErrorsOuterClass.Errors;
import sport.Trends;

/**
 * ClubService: the club list with its filters, a club's page, its articles and the nearby events.
 * A club is a user of role 3 whose uid is the club id, so following it is FriendService/Follow.
 */
final class ClubHandler {

    /**
     * Joined with each method name to form the cmd_name key, e.g.
     * "/sport.ClubService/GetClubInfo".
     */
    private static final String C = "/sport.ClubService/";

    private ClubHandler() {
    }

    /**
     * The lambdas keep st and read it again on every call, so they always see the current state
     * rather than a copy.
     */
    static void register(final State st, Map<String, BackendServer.Command> c) {
        c.put(C + "GetClubBanners", call -> Club.GetClubBannersRsp.newBuilder().addAllBanners(st.clubBanners).build());
        c.put(C + "GetNearbyClubs", call -> {
            Club.GetNearbyClubsReq req = Club.GetNearbyClubsReq.parseFrom(call.data);
            // The keyword is trimmed and lowercased, and matched case-insensitively against name
            // and address; an empty keyword matches every club.
            String keyword = req.getFilterKeyword().trim().toLowerCase();
            List<Club.ClubCoverInfo> all = new ArrayList<>();
            for (Club.ClubInfo club : st.clubs.values()) {
                double distance = State.distance(req.getPos(), club.getPos());
                // A positive maxDistance replaces the region filter entirely; otherwise the club's
                // region code is compared with filterCity, and a club with no region passes only
                // an empty filter.
                if ((req.getMaxDistance() > 0 ? distance <= req.getMaxDistance() : inRegion(st.clubRegions.get(club.getId()), req.getFilterCity()))
                        && (req.getFilterTagsCount() == 0 || hasFeature(club, req.getFilterTagsList()))
                        && (keyword.isEmpty() || club.getName().toLowerCase().contains(keyword) || club.getAddress().toLowerCase().contains(keyword))) {
                    // The cover falls back to the icon when the club has no banners.
                    all.add(Club.ClubCoverInfo.newBuilder().setClubId(club.getId()).setName(club.getName()).setIconUrl(club.getIconUrl())
                            .setCoverUrl(club.getBannersCount() > 0 ? club.getBanners(0) : club.getIconUrl()).setAddress(club.getAddress())
                            .setHotness(club.getHotness()).setDistance(distance).build());
                }
            }
            // Ties in distance are broken by club id, so equal distances keep the same order from
            // one page to the next.
            all.sort(Comparator.comparingDouble(Club.ClubCoverInfo::getDistance).thenComparingLong(Club.ClubCoverInfo::getClubId));
            List<Club.ClubCoverInfo> page = State.page(all, req.getStartPos(), req.getCount());
            // nextPos is the start plus the number returned, e.g. start 20 with 7 clubs gives 27.
            return Club.GetNearbyClubsRsp.newBuilder().addAllInfos(page).setNextPos(req.getStartPos() + page.size()).build();
        });
        c.put(C + "GetClubInfo", call -> {
            Club.ClubInfo club = club(st, Club.GetClubInfoReq.parseFrom(call.data).getClubId());
            // The caller's last known position; the distance is 0 when none is stored.
            Common.PBPosition at = st.positions.get(call.uid);
            return Club.GetClubInfoRsp.newBuilder().setClub(club).setRelation(st.relation(call.uid, club.getId()))
                    .setDistance(at == null ? 0 : State.distance(at, club.getPos())).build();
        });
        c.put(C + "GetArticleList", call -> {
            Club.GetArticleListReq req = Club.GetArticleListReq.parseFrom(call.data);
            // Called only for its not-found check; the result is unused.
            club(st, req.getClubId());
            Club.GetArticleListRsp.Builder rsp = Club.GetArticleListRsp.newBuilder();
            // Newest first by id: startId 0 starts from the top, and otherwise only ids strictly
            // below startId are taken, e.g. startId 50 yields 49, 48 and so on.
            Map<Long, ArticleOuterClass.Article> below = req.getStartId() == 0 ? st.articles.descendingMap()
                    : st.articles.headMap(req.getStartId(), false).descendingMap();
            for (ArticleOuterClass.Article a : below.values()) {
                // Only this club's articles are taken, up to count, or 10 when count is 0 or less;
                // the loop keeps scanning but adds nothing once the page is full.
                if (a.getClubId() == req.getClubId() && rsp.getArticlesCount() < (req.getCount() > 0 ? req.getCount() : 10)) {
                    // With trend filter 1 each article passes through st.article for the caller;
                    // otherwise the stored article is returned as is.
                    rsp.addArticles(req.getFilter().getTrend() == 1 ? st.article(call.uid, a) : a);
                }
            }
            return rsp.build();
        });
        c.put(C + "GetArticle", call -> {
            Club.GetArticleReq req = Club.GetArticleReq.parseFrom(call.data);
            ArticleOuterClass.Article a = st.articles.get(req.getId());
            if (a == null) {
                throw new BackendServer.Fail(Errors.E_CLUB_ARTICLE_NOT_FOUND_VALUE, "no article " + req.getId());
            }
            // The article's own page gets every reply; lists carry the first few.
            State.Trend t = st.trends.get(a.getTrendId());
            // The trend is replaced only when filter trend is 1 and the trend exists; otherwise
            // the stored article goes back unchanged.
            return Club.GetArticleRsp.newBuilder().setArticle(req.getFilter().getTrend() == 1 && t != null
                    ? a.toBuilder().setTrend(st.detail(call.uid, t, Trends.PBTrendFilter.getDefaultInstance(), null)).build() : a).build();
        });
        c.put(C + "GetNearbyEvents", call -> {
            Club.GetNearbyEventsReq req = Club.GetNearbyEventsReq.parseFrom(call.data);
            List<ArticleOuterClass.Article> all = new ArrayList<>();
            final Map<Long, Double> distances = new HashMap<>();
            for (ArticleOuterClass.Article a : st.articles.values()) {
                Common.PBPosition at = st.clubPosition(a.getClubId());
                // Only Event articles whose club has a known position are considered.
                if (a.getArticleType() == ArticleOuterClass.ArticleType.Event && at != null) {
                    double distance = State.distance(req.getPos(), at);
                    // A maxDistance of 0 or less means there is no limit.
                    if (req.getMaxDistance() <= 0 || distance <= req.getMaxDistance()) {
                        // Distances are kept by article id so that the sort below can read them.
                        distances.put(a.getId(), distance);
                        all.add(st.article(call.uid, a));
                    }
                }
            }
            all.sort(Comparator.comparingDouble((ArticleOuterClass.Article a) -> distances.get(a.getId())).thenComparingLong(ArticleOuterClass.Article::getId));
            // Unlike GetArticleList, startId here is an offset into the sorted list, not an
            // article id.
            List<ArticleOuterClass.Article> page = State.page(all, req.getStartId(), req.getCount());
            return Club.GetNearbyEventsRsp.newBuilder().addAllEvents(page).setNextId(req.getStartId() + page.size()).build();
        });
    }

    private static Club.ClubInfo club(State st, long id) throws BackendServer.Fail {
        Club.ClubInfo club = st.clubs.get(id);
        if (club == null) {
            throw new BackendServer.Fail(Errors.E_CLUB_NOT_FOUND_VALUE, "no club " + id);
        }
        return club;
    }

    /** Region codes: "XX0000" a province, "XXXX00" a city, else a district; "" matches all. */
    private static boolean inRegion(String region, String filter) {
        // An empty filter matches every region, even a missing one.
        if (filter.isEmpty()) {
            return true;
        }
        if (region == null || region.length() != 6 || filter.length() != 6) {
            return false;
        }
        // "110000" ends with "0000", so only 2 digits are compared and "110105" matches; "110100"
        // compares 4 digits. The "0000" test must come first because such codes also end with
        // "00".
        int digits = filter.endsWith("0000") ? 2 : filter.endsWith("00") ? 4 : 6;
        return region.regionMatches(0, filter, 0, digits);
    }

    private static boolean hasFeature(Club.ClubInfo club, List<Integer> tags) {
        // One matching feature type is enough.
        for (Club.ClubFeature f : club.getFeaturesList()) {
            if (tags.contains(f.getType())) {
                return true;
            }
        }
        return false;
    }
}
