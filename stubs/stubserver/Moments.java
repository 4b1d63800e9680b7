// Part of the replacement for the app's own PHP server, which can't be had here (see StubServer).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Api.User;
import stubserver.StubServer.Req;

import static stubserver.Api.fail;
import static stubserver.Api.map;
import static stubserver.Api.ok;
import static stubserver.Api.relogin;
import static stubserver.Api.str;

/**
 * Replaces the server's moment scripts (the circle): publish, the home feed (one's own and
 * friends' moments), one person's moments, one moment by id, like and unlike, comments and the
 * recent comments on one's moments, delete, the cover picture and the three latest pictures. A
 * moment may share an event (eId), which goes out with the event's card.
 * Times go out in seconds, as the adapters multiply them by 1000.
 */
final class Moments {
    static final class Moment {
        String id;
        String uid;
        String type;
        String text;
        String eid;
        long time;
        Map<String, Object> position;
        Map<String, Object> place;
        List<String> img;
        List<String> video;
        List<String> videoThum;
        final List<String> likes = new ArrayList<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    private final Api api;
    private final List<Moment> moments = new ArrayList<>();

    Moments(Api api) {
        this.api = api;
        api.on("pubMoments.php", this::publish);
        api.on("getMomentsHomepage.php", r -> api.withMe(r, me -> feed(me, null, r)));
        api.on("getMoments.php", r -> api.withMe(r, me -> feed(me, str(r.get("momentsUid")).isEmpty() ? me.userNo : str(r.get("momentsUid")), r)));
        api.on("getMomentById.php", r -> {
            Moment m = find(r.get("momentId"));
            return m == null ? new StubServer.Raw(404, "application/json", StubServer.GSON.toJson(fail("动态不存在")).getBytes(java.nio.charset.StandardCharsets.UTF_8)) : bean(m);
        });
        api.on("getMomentsHomepageInfo.php", r -> api.withMe(r, me -> {
            User u = api.users.get(str(r.get("otherUserNo")).isEmpty() ? me.userNo : str(r.get("otherUserNo")));
            return u == null ? fail("用户不存在") : ok("", "img", u.cover, "uid", u.userNo, "nickName", u.nickName, "userAvatar", u.avatar);
        }));
        api.on("getMomentsLastPublish.php", r -> {
            User u = api.users.get(str(r.get("uid")));
            if (u == null) {
                return fail("用户不存在");
            }
            List<String> pics = new ArrayList<>();
            for (int i = moments.size() - 1; i >= 0 && pics.size() < 3; i--) {
                Moment m = moments.get(i);
                if (m.uid.equals(u.userNo) && !m.img.isEmpty()) {
                    pics.add(m.img.get(0));
                }
            }
            return ok("", "lastPublish", pics);
        });
        api.on("likeMoments.php", r -> act(r, (me, m) -> {
            if (!m.likes.contains(me.userNo)) {
                m.likes.add(me.userNo);
            }
            return ok("点赞成功");
        }));
        api.on("unlikeMoments.php", r -> act(r, (me, m) -> {
            m.likes.remove(me.userNo);
            return ok("已取消点赞");
        }));
        api.on("pubComment.php", r -> act(r, (me, m) -> {
            if (str(r.get("text")).isEmpty()) {
                return fail("评论内容不能为空");
            }
            String id = api.newId();
            m.comments.add(map("commentId", id, "uid", me.userNo, "replyTo", str(r.get("replyTo")), "text", str(r.get("text")),
                    "time", String.valueOf(Api.seconds())));
            return ok("评论成功", "commentId", id);
        }));
        api.on("getRecentComments.php", this::recentComments);
        api.on("delMoments.php", r -> act(r, (me, m) -> {
            if (!m.uid.equals(me.userNo)) {
                return fail("只能删除自己的动态");
            }
            moments.remove(m);
            return ok("删除成功", "uid", me.userNo);
        }));
        // CircleFragment takes sign "0" as the cover's success.
        api.on("updateMomentsHomepageImg.php", r -> api.withMe(r, me -> {
            if (str(r.get("img")).isEmpty()) {
                return fail("没有收到图片");
            }
            me.cover = str(r.get("img"));
            return Api.map("sign", "0", "msg", "封面已更换");
        }));
    }

    interface Action {
        Object run(User me, Moment m);
    }

    private Moment find(String id) {
        for (Moment m : moments) {
            if (m.id.equals(str(id))) {
                return m;
            }
        }
        return null;
    }

    private Object act(Req r, Action a) {
        User me = api.me(r);
        if (me == null) {
            return relogin();
        }
        Moment m = find(r.get("momentId"));
        return m == null ? fail("动态不存在") : a.run(me, m);
    }

    private static Map<String, Object> json(String s) {
        try {
            JsonElement e = JsonParser.parseString(str(s));
            return e.isJsonObject() ? StubServer.GSON.fromJson(e, Map.class) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * pubMoments, form or multipart (pubMoments2, whose files go to the moments bucket). The place
     * comes in baiduApiInfo as the JSON of a Baidu PoiInfo; it goes out as CircleBaiduInfo's
     * fields.
     */
    private Object publish(Req r) {
        User me = api.me(r);
        if (me == null) {
            return relogin();
        }
        Moment m = new Moment();
        m.type = str(r.get("type")).isEmpty() ? "img" : str(r.get("type"));
        m.text = str(r.get("text"));
        m.eid = str(r.get("eId"));
        m.img = new ArrayList<>(r.all("img[]"));
        m.video = new ArrayList<>(r.all("video[]"));
        m.videoThum = Api.list(r.get("videoThum"));
        for (byte[] f : r.files.values()) {
            m.img.add(api.store("http://liaoliao-moments" + Api.OSS_HOST + "/recentnews/" + me.userNo + "_" + api.newId() + ".jpg", f, "image/jpeg"));
        }
        if (m.text.isEmpty() && m.img.isEmpty() && m.video.isEmpty() && api.events.card(m.eid) == null) {
            return fail("动态内容不能为空");
        }
        Map<String, Object> pos = json(r.get("position"));
        if (pos != null) {
            m.position = map("longitude", String.valueOf(pos.get("longitude")), "latitude", String.valueOf(pos.get("latitude")));
        }
        Map<String, Object> poi = json(r.get("baiduApiInfo"));
        if (poi != null) {
            m.place = map("UID", poi.get("uid"), "name", poi.get("name"), "address", poi.get("address"), "city", poi.get("city"),
                    "province", poi.get("province"), "area", poi.get("area"));
        }
        m.id = api.newId();
        m.uid = me.userNo;
        m.time = Api.seconds();
        moments.add(m);
        return ok("发布成功", "momentId", m.id);
    }

    /** CircleBean.MomentsBean; a shared event goes out as its activity. */
    private Map<String, Object> bean(Moment m) {
        return map("activity", api.events.card(m.eid), "momentId", m.id, "type", m.type, "text", m.text, "uid", m.uid, "time", m.time, "heightSize", 0,
                "position", m.position, "baiduApiInfo", m.place, "likes", new ArrayList<>(m.likes), "img", m.img, "video", m.video,
                "videoThum", m.videoThum, "comments", new ArrayList<>(m.comments));
    }

    /** One person's moments (owner given), or the home feed: one's own and friends', no black-listed. */
    private Object feed(User me, String owner, Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = moments.size() - 1; i >= 0; i--) {
            Moment m = moments.get(i);
            boolean in = owner != null ? m.uid.equals(owner) : m.uid.equals(me.userNo) || me.friends.contains(m.uid);
            if (in && !me.black.contains(m.uid)) {
                all.add(bean(m));
            }
        }
        return ok("", "moments", Api.page(all, Api.num(r.get("from"), 0), Api.num(r.get("count"), 10)));
    }

    private static long id(Map<String, Object> recent) {
        return Long.parseLong((String) ((Map<?, ?>) recent.get("comments")).get("commentId"));
    }

    /** Comments by others on uid's moments, and replies to uid's comments, newest first. */
    private Object recentComments(Req r) {
        String uid = str(r.get("uid"));
        if (!api.users.containsKey(uid)) {
            return relogin();
        }
        List<String> mine = new ArrayList<>();
        for (Moment m : moments) {
            for (Map<String, Object> c : m.comments) {
                if (uid.equals(c.get("uid"))) {
                    mine.add((String) c.get("commentId"));
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Moment m : moments) {
            for (Map<String, Object> c : m.comments) {
                if (!uid.equals(c.get("uid")) && (m.uid.equals(uid) || mine.contains(c.get("replyTo")))) {
                    out.add(map("momentId", m.id, "comments", c));
                }
            }
        }
        out.sort((a, b) -> Long.compare(id(b), id(a)));
        return ok("", "recentComments", Api.page(out, Api.num(r.get("from"), 0), Api.num(r.get("count"), 10)));
    }
}
