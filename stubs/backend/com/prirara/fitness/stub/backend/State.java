package com.prirara.fitness.stub.backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.prirara.fitness.util.EncryptUtil;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import sport.ArticleOuterClass;
import sport.Club;
import sport.Common;
import sport.ErrorsOuterClass.Errors;
import sport.Group;
import sport.Homepage;
import sport.Messagebox;
import sport.Profile;
import sport.Trends;

/**
 * The stand-in's whole state, in memory. Every access holds the lock on this object
 * (BackendServer.handle, WebServer). Handlers keep the rules; this class keeps the data and the
 * helpers several areas share.
 */
final class State {

    static final long SESSION_MS = 30L * 24 * 3600 * 1000;
    static final long SMS_MS = 10 * 60 * 1000;

    static final class User {
        Profile.UserInfo info;
        /** EncryptUtil.getEncryptedPassword of the password, "" if none was set. */
        String pwd = "";
        String openid = "";
    }

    static final class Session {
        long uid;
        int type;
        String loginId;
        long expires;
    }

    static final class Sms {
        String id;
        String mobile;
        String purpose;
        String code;
        /** Issued by VerifySmsCode; "" until then. */
        String token = "";
        long expires;
    }

    static final class Trend {
        Trends.PBTrend trend;
        /** uid -> like, in like order. */
        final Map<Long, Trends.PBLike> likes = new LinkedHashMap<>();
        final List<Trends.PBReply> replies = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();

    final Map<Long, User> users = new TreeMap<>();
    final Map<String, Long> mobiles = new HashMap<>();
    final Map<String, Long> openids = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** WeChat access tokens issued by the OAuth stand-in: token -> openid. */
    final Map<String, String> wxTokens = new HashMap<>();
    /** a -> the users a follows. */
    final Map<Long, Set<Long>> follows = new HashMap<>();
    /** owner -> the users the owner blacklisted. */
    final Map<Long, Set<Long>> blacks = new HashMap<>();
    /** uid -> last reported position and its time (ms). */
    final Map<Long, Common.PBPosition> positions = new HashMap<>();
    final Map<Long, Long> positionTimes = new HashMap<>();

    /** The stand-in's stored files by key: uploads and seed pictures. */
    final Map<String, byte[]> files = new HashMap<>();
    /** tid -> the users who reported it. */
    final Map<Long, Set<Long>> reports = new HashMap<>();

    final TreeMap<Long, Trend> trends = new TreeMap<>();
    /** pick id -> tid, the curated order. */
    final TreeMap<Long, Long> handpicks = new TreeMap<>();
    final List<Homepage.Banner> banners = new ArrayList<>();
    /** Articles without their trend detail, which is added per caller. */
    final TreeMap<Long, ArticleOuterClass.Article> articles = new TreeMap<>();
    final List<Long> handpickArticles = new ArrayList<>();
    final TreeMap<Long, Club.ClubInfo> clubs = new TreeMap<>();
    /** club id -> region code (6 digits), known only here. */
    final Map<Long, String> clubRegions = new HashMap<>();
    final List<Club.ClubBanner> clubBanners = new ArrayList<>();
    final TreeMap<Long, Group.PBGroup> groups = new TreeMap<>();
    final List<Group.PBGroupJoin> joins = new ArrayList<>();
    /** uid -> the user's message box, oldest first. */
    final Map<Long, List<Messagebox.PBMessage>> boxes = new HashMap<>();
    /** "uid:peer" -> 1 when uid turned off offline pushes from peer. */
    final Map<String, Integer> noPush = new HashMap<>();

    private long lastUid = 100000;
    long lastTid;
    long lastLikeId = 1;
    long lastReplyId;
    long lastGid = 900000000;
    private long lastMsgId;
    private long lastMsgTime;
    private WebServer web;

    String newId() {
        return new BigInteger(128, random).toString(16);
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---- sessions ----

    /** Opens a session and returns its token. */
    String newSession(long uid, int type, String loginId) {
        Session s = new Session();
        s.uid = uid;
        s.type = type;
        s.loginId = loginId;
        s.expires = System.currentTimeMillis() + SESSION_MS;
        String token = newId();
        sessions.put(token, s);
        return token;
    }

    /** Throws 1003 for an unknown token, 1007 for another user's, 1008 for an expired one. */
    Session checkSession(String token, long uid) throws BackendServer.Fail {
        Session s = sessions.get(token);
        if (s == null) {
            throw new BackendServer.Fail(Errors.E_ACCESS_SESSION_NOT_EXIST_VALUE, "no session");
        }
        if (s.uid != uid) {
            throw new BackendServer.Fail(Errors.E_ACCESS_TOKEN_NOT_MATCH_VALUE, "token of another user");
        }
        if (s.expires < System.currentTimeMillis()) {
            throw new BackendServer.Fail(Errors.E_ACCESS_SESSION_EXPIRED_VALUE, "session expired");
        }
        return s;
    }

    // ---- users and relations ----

    User newUser(long uid, String nick) {
        if (uid == 0) {
            uid = lastUid + 1;
        }
        lastUid = Math.max(lastUid, uid);
        User u = new User();
        u.info = Profile.UserInfo.newBuilder().setUid(uid).setNick(nick != null ? nick : "用户" + uid).setVersion(1).build();
        users.put(uid, u);
        return u;
    }

    User user(long uid, int code) throws BackendServer.Fail {
        User u = users.get(uid);
        if (u == null) {
            throw new BackendServer.Fail(code, "no user " + uid);
        }
        return u;
    }

    void setMobile(User u, String mobile) {
        mobiles.remove(u.info.getMobile());
        u.info = u.info.toBuilder().setMobile(mobile).build();
        mobiles.put(mobile, u.info.getUid());
    }

    Set<Long> following(long a) {
        return follows.computeIfAbsent(a, k -> new TreeSet<>());
    }

    Set<Long> fans(long t) {
        Set<Long> s = new TreeSet<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) {
            if (e.getValue().contains(t)) {
                s.add(e.getKey());
            }
        }
        return s;
    }

    Set<Long> blacked(long owner) {
        return blacks.computeIfAbsent(owner, k -> new TreeSet<>());
    }

    /** 1 v follows t, 2 t follows v, 3 both, 0 neither (and for v == t). */
    int relation(long v, long t) {
        if (v == t) {
            return 0;
        }
        return (following(v).contains(t) ? 1 : 0) + (following(t).contains(v) ? 2 : 0);
    }

    /** The user's info with ext as seen by viewer. */
    Profile.UserInfo info(long viewer, User u) {
        long t = u.info.getUid();
        return u.info.toBuilder().setExt(Profile.UserInfoExt.newBuilder()
                .setArticleNum(articleNum(t))
                .setFanNum(fans(t).size())
                .setFollowNum(following(t).size())
                .setRelation(relation(viewer, t))
                .setBlack1(blacked(viewer).contains(t))).build();
    }

    Profile.UserHeadInfo head(User u) {
        return Profile.UserHeadInfo.newBuilder().setUid(u.info.getUid()).setNick(u.info.getNick())
                .setHeadUrl(u.info.getHeadUrl()).setSex(u.info.getSex()).setDesc(u.info.getDesc()).build();
    }

    int articleNum(long uid) {
        int n = 0;
        for (Trend t : trends.values()) {
            if (t.trend.getUid() == uid) {
                n++;
            }
        }
        return n;
    }

    // ---- message boxes ----

    /** Appends a message to the user's box and tells the user's push sockets. Message times never repeat, so they keep the boxes' order. */
    void post(long uid, int type, MessageLite content) {
        lastMsgTime = Math.max(System.currentTimeMillis(), lastMsgTime + 1);
        Messagebox.PBMessage m = Messagebox.PBMessage.newBuilder().setMsgid(++lastMsgId).setMsgtype(type)
                .setMsgtime(lastMsgTime).setMsgcontent(content.toByteString()).build();
        box(uid).add(m);
        web.push(uid, m.getMsgid());
    }

    boolean online(long uid) {
        return web.online(uid);
    }

    List<Messagebox.PBMessage> box(long uid) {
        return boxes.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    long lastMsgId(long uid) {
        List<Messagebox.PBMessage> box = box(uid);
        return box.isEmpty() ? 0 : box.get(box.size() - 1).getMsgid();
    }

    // ---- trends ----

    Trend trend(long tid) throws BackendServer.Fail {
        Trend t = trends.get(tid);
        if (t == null) {
            throw new BackendServer.Fail(Errors.E_TREND_NOT_EXIST_VALUE, "no trend " + tid);
        }
        return t;
    }

    Trend newTrend(Trends.PBTrend trend) {
        Trend t = new Trend();
        t.trend = trend.toBuilder().setTid(trend.getTid() != 0 ? trend.getTid() : lastTid + 1).build();
        lastTid = Math.max(lastTid, t.trend.getTid());
        trends.put(t.trend.getTid(), t);
        return t;
    }

    /** The trend as the viewer sees it: counts, the viewer's like, the first replies, the distance. */
    Trends.PBTrendDetail detail(long viewer, Trend t, Trends.PBTrendFilter filter, Common.PBPosition pos) {
        Trends.PBLike like = t.likes.get(viewer);
        Trends.PBTrendDetail.Builder b = Trends.PBTrendDetail.newBuilder().setTrend(t.trend)
                .setLikeTotal(t.likes.size()).setLikedId(like == null ? 0 : like.getId()).setReplyTotal(t.replies.size())
                .addAllReplys(page(t.replies, 0, filter.getReplys()));
        Common.PBPosition from = pos != null ? pos : positions.get(viewer);
        if (t.trend.hasPosition() && from != null) {
            b.setDistance(distance(from, t.trend.getPosition()));
        }
        return b.build();
    }

    /** The article with its trend as the viewer sees it. */
    ArticleOuterClass.Article article(long viewer, ArticleOuterClass.Article a) {
        Trend t = trends.get(a.getTrendId());
        return t == null ? a : a.toBuilder().setTrend(detail(viewer, t, DEFAULT_FILTER, null)).build();
    }

    static final Trends.PBTrendFilter DEFAULT_FILTER = Trends.PBTrendFilter.newBuilder().setReplys(3).build();

    Common.PBPosition clubPosition(long clubId) {
        Club.ClubInfo club = clubs.get(clubId);
        return club == null ? null : club.getPos();
    }

    // ---- helpers ----

    /** items[offset, offset + count) of the list, clipped; count 0 takes the rest. */
    static <T> List<T> page(List<T> items, long offset, long count) {
        int from = (int) Math.min(Math.max(offset, 0), items.size());
        return new ArrayList<>(items.subList(from, (int) Math.min(items.size(), count > 0 ? from + count : items.size())));
    }

    /** Haversine distance in metres. */
    static double distance(Common.PBPosition a, Common.PBPosition b) {
        double r = Math.PI / 180;
        double h = Math.pow(Math.sin((b.getLat() - a.getLat()) * r / 2), 2)
                + Math.cos(a.getLat() * r) * Math.cos(b.getLat() * r) * Math.pow(Math.sin((b.getLon() - a.getLon()) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** An opaque paging cursor: the next offset as text, empty at the end. */
    static ByteString cursor(long next, boolean more) {
        return more ? ByteString.copyFromUtf8(Long.toString(next)) : ByteString.EMPTY;
    }

    static long offset(ByteString cursor) {
        return cursor.isEmpty() ? 0 : Long.parseLong(cursor.toStringUtf8());
    }

    // ---- seed ----

    void load(String json, WebServer web) {
        this.web = web;
        long now = System.currentTimeMillis();
        Map<String, Object> seed = obj(Json.parse(json));
        for (Object o : list(seed.get("users"))) {
            Map<String, Object> m = obj(o);
            User u = newUser(num(m, "uid"), str(m, "nick"));
            u.info = u.info.toBuilder().setSex((int) num(m, "sex")).setDesc(str(m, "desc")).setRole((int) num(m, "role"))
                    .setClubId(num(m, "club_id")).setProvince((int) num(m, "province")).setCity((int) num(m, "city"))
                    .setHeadUrl(m.containsKey("head") ? web.seedImage(str(m, "head")) : "").build();
            for (long sport : longs(m.get("like_sports"))) {
                u.info = u.info.toBuilder().addLikeSports((int) sport).build();
            }
            if (m.containsKey("mobile")) {
                setMobile(u, str(m, "mobile"));
            }
            if (m.containsKey("lat")) {
                positions.put(u.info.getUid(), pos(m));
                positionTimes.put(u.info.getUid(), System.currentTimeMillis());
            }
            following(u.info.getUid()).addAll(longs(m.get("follows")));
            if (m.containsKey("password")) {
                u.pwd = EncryptUtil.getEncryptedPassword(str(m, "password"));
            }
        }
        for (Object o : list(seed.get("clubs"))) {
            Map<String, Object> m = obj(o);
            Club.ClubInfo.Builder c = Club.ClubInfo.newBuilder().setId(num(m, "id")).setName(str(m, "name"))
                    .setIconUrl(web.seedImage(str(m, "icon"))).setPos(pos(m)).setAddress(str(m, "address"))
                    .setTransport(str(m, "transport")).setPhone(str(m, "phone")).setHotness((int) num(m, "hotness"));
            for (Object b : list(m.get("banners"))) {
                c.addBanners(web.seedImage((String) b));
            }
            for (long f : longs(m.get("features"))) {
                c.addFeatures(Club.ClubFeature.newBuilder().setType((int) f));
            }
            c.addAllCoaches(longs(m.get("coaches")));
            Club.Syllabus.Builder syllabus = Club.Syllabus.newBuilder();
            Map<String, Object> days = obj(m.get("syllabus"));
            String[] names = {"mon", "tue", "wen", "thu", "fri", "sat", "sun"};
            for (int d = 0; d < names.length; d++) {
                for (Object course : list(days.get(names[d]))) {
                    Map<String, Object> k = obj(course);
                    Club.CourseInfo info = Club.CourseInfo.newBuilder().setCouchUid(num(k, "coach_uid")).setStart((int) num(k, "start"))
                            .setEnd((int) num(k, "end")).setName(str(k, "name")).setClassroom(str(k, "classroom")).build();
                    switch (d) {
                        case 0: syllabus.addMon(info); break;
                        case 1: syllabus.addTue(info); break;
                        case 2: syllabus.addWen(info); break;
                        case 3: syllabus.addThu(info); break;
                        case 4: syllabus.addFri(info); break;
                        case 5: syllabus.addSat(info); break;
                        default: syllabus.addSun(info);
                    }
                }
            }
            clubs.put(c.getId(), c.setSyllabus(syllabus).build());
            clubRegions.put(c.getId(), str(m, "region"));
        }
        for (Object o : list(seed.get("club_banners"))) {
            Map<String, Object> m = obj(o);
            clubBanners.add(Club.ClubBanner.newBuilder().setImageUrl(web.seedImage(str(m, "image"))).setJumpUrl(str(m, "jump_url")).build());
        }
        for (Object o : list(seed.get("banners"))) {
            Map<String, Object> m = obj(o);
            banners.add(Homepage.Banner.newBuilder().setImageUrl(web.seedImage(str(m, "image"))).setJumpUrl(str(m, "jump_url")).build());
        }
        for (Object o : list(seed.get("trends"))) {
            Map<String, Object> m = obj(o);
            Trends.PBTrend.Builder t = Trends.PBTrend.newBuilder().setTid(num(m, "tid")).setUid(num(m, "uid"))
                    .setContent(Common.PBText.newBuilder().setTxt(str(m, "text")))
                    .setTimestamp(now - num(m, "minutes_ago") * 60000);
            Common.PBMultiMedia.Builder medias = Common.PBMultiMedia.newBuilder();
            for (Object image : list(m.get("images"))) {
                medias.addMedias(image(web.seedImage((String) image)));
            }
            t.setMedias(medias);
            if (m.containsKey("lat")) {
                t.setPosition(pos(m));
            }
            Trend trend = newTrend(t.build());
            for (long uid : longs(m.get("liked_by"))) {
                trend.likes.put(uid, Trends.PBLike.newBuilder().setId(++lastLikeId).setTid(t.getTid()).setUid(uid)
                        .setTimestamp(t.getTimestamp()).build());
            }
        }
        for (Object o : list(seed.get("articles"))) {
            Map<String, Object> m = obj(o);
            long clubId = num(m, "club_id");
            String image = web.seedImage(str(m, "image"));
            long time = now - num(m, "minutes_ago") * 60000;
            Trend trend = newTrend(Trends.PBTrend.newBuilder().setUid(clubId).setTimestamp(time)
                    .setContent(Common.PBText.newBuilder().setTxt(str(m, "title")))
                    .setMedias(Common.PBMultiMedia.newBuilder().addMedias(image(image))).build());
            ArticleOuterClass.Article.Builder a = ArticleOuterClass.Article.newBuilder().setId(num(m, "id")).setClubId(clubId)
                    .setTrendId(trend.trend.getTid()).setTimestamp(time).setTitle(str(m, "title")).setImageUrl(image)
                    .setSummary(str(m, "summary")).setContent(str(m, "content"));
            if (m.containsKey("event")) {
                Map<String, Object> e = obj(m.get("event"));
                long start = now + num(e, "starts_in_hours") * 3600000;
                a.setArticleType(ArticleOuterClass.ArticleType.Event).setEvent(ArticleOuterClass.ClubEvent.newBuilder()
                        .setStart(start).setEnd(start + num(e, "hours") * 3600000).setAddress(str(e, "address"))
                        .setPrice((int) num(e, "price")).setRegisterNum((int) num(e, "register_num")));
            }
            articles.put(a.getId(), a.build());
        }
        for (long tid : longs(seed.get("handpick_trends"))) {
            handpicks.put((long) handpicks.size() + 1, tid);
        }
        handpickArticles.addAll(longs(seed.get("handpick_articles")));
        for (Object o : list(seed.get("groups"))) {
            Map<String, Object> m = obj(o);
            Group.PBGroupMeta.Builder meta = Group.PBGroupMeta.newBuilder().setGid(num(m, "gid")).setName(str(m, "name"))
                    .setDesc(str(m, "desc")).setJoinMode((int) num(m, "join_mode")).setPosition(pos(m)).setOwner(num(m, "owner"));
            if (m.containsKey("head")) {
                meta.setHeadPortrait(image(web.seedImage(str(m, "head"))));
            }
            meta.addAllManager(longs(m.get("managers")));
            Group.PBGroup.Builder g = Group.PBGroup.newBuilder().setMeta(meta);
            for (long member : longs(m.get("members"))) {
                g.addMembers(Group.PBGroupMember.newBuilder().setUid(member));
            }
            groups.put(meta.getGid(), g.build());
            lastGid = Math.max(lastGid, meta.getGid());
        }
    }

    /** An image medium (mtype 1) whose PBImage holds the URL. */
    static Common.PBMedia image(String url) {
        return Common.PBMedia.newBuilder().setMtype(1).setContent(Common.PBImage.newBuilder()
                .setContent(ByteString.copyFromUtf8(url)).setWidth(480).setHeigth(320).build().toByteString()).build();
    }

    static Common.PBPosition pos(Map<String, Object> m) {
        return Common.PBPosition.newBuilder().setLat(dbl(m, "lat")).setLon(dbl(m, "lon")).setAddr(str(m, "addr")).build();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return o == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    static List<Long> longs(Object o) {
        List<Long> l = new ArrayList<>();
        for (Object n : list(o)) {
            l.add(((Double) n).longValue());
        }
        return l;
    }

    static String str(Map<String, Object> m, String k) {
        Object o = m.get(k);
        return o == null ? "" : o.toString();
    }

    static long num(Map<String, Object> m, String k) {
        Object o = m.get(k);
        return o == null ? 0 : ((Double) o).longValue();
    }

    static double dbl(Map<String, Object> m, String k) {
        Object o = m.get(k);
        return o == null ? 0 : (Double) o;
    }
}
