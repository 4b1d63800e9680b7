// Part of the replacement for the app's own PHP server, which can't be had here (see StubServer).
package stubserver;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiData;
import com.netease.nimlib.sdk.local.NimCore;
import com.netease.nimlib.sdk.local.TeamServiceImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.Api.User;
import stubserver.StubServer.Req;

import static stubserver.Api.fail;
import static stubserver.Api.map;
import static stubserver.Api.ok;
import static stubserver.Api.relogin;
import static stubserver.Api.str;

/**
 * Replaces the server's event scripts: publish, the hall list (by city, tag or keyword, nearby),
 * my events, detail, members, join requests and their review, exit, sign-in, disband vote, status
 * and head count, red bags and reports. Event state: "0" open for sign-up, "1" sign-up stopped,
 * "2" started (at the start time), "3" finished (a day later), "4" disband vote, "5" disbanded.
 * userStatus is what EventDetailActivity switches on (see status()). Each event's team, with the
 * members let in or out, goes on to the IM service (newTeam hands on the organiser).
 */
final class Events {
    private static final long DAY = 24 * 3600_000L;

    static final class Event {
        String eid;
        String owner;
        String title;
        String content;
        long start;
        String address;
        String city;
        String lat;
        String lon;
        int limit;
        List<String> tags;
        List<String> media;
        String groupId;
        String state = "0";
        String stateBeforeVote;
        long voteEnd;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> applies = new LinkedHashMap<>();
        final Set<String> rejected = new LinkedHashSet<>();
        final Set<String> signed = new LinkedHashSet<>();
        final Set<String> agree = new LinkedHashSet<>();
        final Set<String> oppose = new LinkedHashSet<>();
        final Map<String, String> opened = new LinkedHashMap<>();
    }

    private final Api api;
    private final List<Event> events = new ArrayList<>();

    Events(Api api) {
        this.api = api;
        api.on("addActivity.php", this::add);
        api.on("getActivities.php", this::list);
        api.on("getMyActivity.php", r -> api.withMe(r, me -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i).members.contains(me.userNo)) {
                    out.add(bean(tick(events.get(i)), null, null));
                }
            }
            return ok("", "activityList", out, "adImg", new ArrayList<>());
        }));
        api.on("getActivityInfo.php", r -> with(r, (me, e) -> ok("", "open", e.opened.containsKey(me.userNo),
                "openMoney", str(e.opened.get(me.userNo)), "activityInfo", java.util.Collections.singletonList(detail(e, me)))));
        api.on("getActivityMember.php", r -> with(r, (me, e) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String no : e.members) {
                User u = api.users.get(no);
                list.add(map("userNo", no, "name", u.nickName, "img", u.avatar));
            }
            return ok("", "numSize", e.members.size() + "/" + e.limit, "applyNum", String.valueOf(e.applies.size()), "memberList", list);
        }));
        api.on("getActivityApply.php", r -> with(r, (me, e) -> {
            if (!me.userNo.equals(e.owner)) {
                return fail("只有组织者可以查看申请");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> a : e.applies.entrySet()) {
                User u = api.users.get(a.getKey());
                list.add(map("id", a.getKey(), "name", u.nickName, "img", u.avatar, "type", a.getValue()));
            }
            return ok("", "userList", list);
        }));
        api.on("verifyMember.php", this::verify);
        api.on("joinActivity.php", r -> with(r, (me, e) -> {
            if (!"0".equals(e.state)) {
                return fail("活动已停止报名");
            }
            if (e.members.contains(me.userNo) || e.applies.containsKey(me.userNo)) {
                return fail("你已经报过名了");
            }
            if (e.members.size() >= e.limit) {
                return fail("活动人数已满");
            }
            e.rejected.remove(me.userNo);
            e.applies.put(me.userNo, "1");
            return ok("报名申请已提交，等待组织者审核");
        }));
        api.on("exitActivity.php", r -> with(r, (me, e) -> {
            if (e.rejected.remove(me.userNo) || "1".equals(e.applies.get(me.userNo))) {
                e.applies.remove(me.userNo);
                return ok("已退出活动");
            }
            if (me.userNo.equals(e.owner) || !e.members.contains(me.userNo)) {
                return fail("你不是该活动的参与者");
            }
            e.applies.put(me.userNo, "2");
            return ok("退出申请已提交，等待组织者同意");
        }));
        api.on("activitySign.php", this::sign);
        api.on("disbandActivity.php", this::disband);
        api.on("getDisbandStatus.php", r -> with(r, (me, e) -> {
            long left = Math.max(0, e.voteEnd - api.now()) / 60_000L;
            return ok("", "numSize", String.valueOf(e.agree.size()), "timeString", left / 60 + "小时" + left % 60 + "分钟",
                    "isVoted", e.agree.contains(me.userNo) || e.oppose.contains(me.userNo) ? "1" : "0");
        }));
        api.on("updateActivityStatus.php", r -> owned(r, (me, e) -> {
            switch (e.state) {
                case "0":
                    e.state = "1";
                    return ok("已停止报名，活动待开始");
                case "1":
                    e.state = "2";
                    return ok("活动已开始");
                case "2":
                    e.state = "3";
                    return ok("活动已结束");
                default:
                    return fail("当前状态不能变更");
            }
        }));
        api.on("updateActivityNum.php", r -> owned(r, (me, e) -> {
            int n = Api.num(r.get("numSize"), -1);
            if (!"0".equals(e.state)) {
                return fail("报名已停止，不能修改人数");
            }
            if (n <= e.limit || n > 100) {
                return fail("只能增加活动人数，且不超过100人");
            }
            e.limit = n;
            return ok("活动人数已修改为" + n + "人");
        }));
        api.on("openHelpBag.php", this::openBag);
        api.on("reportActivity.php", r -> with(r, (me, e) -> api.report(r, "activity", e.eid, r.get("content"))));
        api.on("reportActivityMember.php", r -> with(r, (me, e) -> api.report(r, "activityMember", r.get("items"), r.get("content"))));
    }

    // ---- lookup and state ----

    interface Action {
        Object run(User me, Event e);
    }

    private Event find(String eid) {
        for (Event e : events) {
            if (e.eid.equals(str(eid))) {
                return tick(e);
            }
        }
        return null;
    }

    private Object with(Req r, Action a) {
        User me = api.me(r);
        if (me == null) {
            return relogin();
        }
        Event e = find(r.get("eId"));
        return e == null ? fail("活动不存在") : a.run(me, e);
    }

    private Object owned(Req r, Action a) {
        return with(r, (me, e) -> me.userNo.equals(e.owner) ? a.run(me, e) : fail("只有组织者可以操作"));
    }

    /** Moves the state on with the clock: started at the start time, finished a day later. */
    private Event tick(Event e) {
        long now = api.now();
        if ("4".equals(e.state) && now > e.voteEnd) {
            endVote(e);
        }
        if (("0".equals(e.state) || "1".equals(e.state)) && now >= e.start) {
            e.state = "2";
        }
        if ("2".equals(e.state) && now >= e.start + DAY) {
            e.state = "3";
        }
        return e;
    }

    private void endVote(Event e) {
        e.state = e.stateBeforeVote;
        e.agree.clear();
        e.oppose.clear();
    }

    /** The viewer's status code, as EventDetailActivity.setBtn reads it. */
    private static String status(Event e, String me) {
        boolean owner = me.equals(e.owner);
        boolean member = e.members.contains(me);
        switch (e.state) {
            case "0":
                return owner ? "13" : member ? "2" : "1".equals(e.applies.get(me)) ? "1" : e.rejected.contains(me) ? "3" : "0";
            case "1":
                return owner ? "12" : member ? "2" : "5";
            case "2":
            case "3":
                return member ? (e.signed.contains(me) ? "9" : "8") : "0";
            case "4":
                return owner ? "7" : !member ? "0" : e.agree.contains(me) || e.oppose.contains(me) ? "6" : "2";
            default:
                return "0";
        }
    }

    // ---- beans ----

    private static String time(long t) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(t);
    }

    private static double distance(String lat1, String lon1, String lat2, String lon2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1));
            double a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            if (Double.parseDouble(lat1) < 0 || Double.parseDouble(lat2) < 0) {
                return -1;
            }
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** EventBean, the hall's item. */
    private Map<String, Object> bean(Event e, String lat, String lon) {
        User o = api.users.get(e.owner);
        double d = distance(e.lat, e.lon, lat, lon);
        String dist = d < 0 ? "" : d < 1000 ? Math.round(d) + "m" : String.format(Locale.US, "%.1fkm", d / 1000);
        return map("type", "0", "eid", e.eid, "title", e.title, "time", time(e.start), "address", e.address, "distance", dist,
                "numState", e.members.size() + "/" + e.limit, "lables", String.join(",", e.tags), "state", e.state,
                "nickName", o.nickName, "headImgUrl", o.avatar, "coverImgUrl", e.media.isEmpty() ? "" : e.media.get(0),
                "imgUrl", "", "clickUrl", "");
    }

    /** The event as a moment's activity (an EventBean, as the hall lists it), or null if there is none. */
    Map<String, Object> card(String eid) {
        Event e = find(eid);
        return e == null ? null : bean(e, null, null);
    }

    /** EventDetailBean.EventDetail. */
    private Map<String, Object> detail(Event e, User me) {
        User o = api.users.get(e.owner);
        return map("eid", e.eid, "title", e.title, "content", e.content, "time", time(e.start), "address", e.address,
                "latitude", e.lat, "longitude", e.lon, "numState", e.members.size() + "/" + e.limit, "lables", String.join(",", e.tags),
                "coverImgUrls", e.media, "state", e.state, "userStatus", status(e, me.userNo), "ownerNo", e.owner,
                "nickName", o.nickName, "headImgUrl", o.avatar, "groupId", e.groupId);
    }

    // ---- scripts ----

    /** addActivity (OSSUpload.doPublishEvent's map). */
    private Object add(Req r) {
        User me = api.me(r);
        if (me == null) {
            return relogin();
        }
        Event e = new Event();
        e.title = str(r.get("title"));
        e.content = str(r.get("content"));
        e.limit = Api.num(r.get("numSize"), 0);
        if (e.title.isEmpty()) {
            return fail("请填写活动标题");
        }
        if (e.limit < 2 || e.limit > 100) {
            return fail("活动人数应为2-100人");
        }
        try {
            e.start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(str(r.get("startTime"))).getTime();
        } catch (ParseException ex) {
            return fail("请选择活动开始时间");
        }
        if (e.start <= api.now()) {
            return fail("开始时间不能早于当前时间");
        }
        e.eid = api.newId();
        e.owner = me.userNo;
        e.address = str(r.get("address")).isEmpty() ? "线上活动" : str(r.get("address"));
        e.lat = str(r.get("lat")).isEmpty() ? "-1" : str(r.get("lat"));
        e.lon = str(r.get("lon")).isEmpty() ? "-1" : str(r.get("lon"));
        e.city = cityAt(e.lat, e.lon);
        e.tags = Api.list(r.get("items"));
        e.media = Api.list(r.get("media"));
        e.members.add(me.userNo);
        e.groupId = api.newTeam(me, e.title, new ArrayList<>()).id;
        events.add(e);
        return ok("发布成功", "eid", e.eid);
    }

    /**
     * getActivities: searchText is the hall's channel: "" or "推荐" lists all, "附近" those with a
     * place sorted by distance from latitude/longitude, anything else those with that tag or with
     * the text in title, content or address. cityName keeps events whose address names the city or
     * whose place lies in it (online ones always). Ten per currentPage, newest first; disbanded
     * events are left out.
     */
    private Object list(Req r) {
        if (api.me(r) == null) {
            return relogin();
        }
        String text = str(r.get("searchText"));
        String lat = str(r.get("latitude"));
        String lon = str(r.get("longitude"));
        String city = str(r.get("cityName")).replaceAll("市$", "");
        List<Event> found = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            Event e = tick(events.get(i));
            boolean cityOk = city.isEmpty() || e.address.contains(city) || city.equals(e.city) || "线上活动".equals(e.address);
            boolean textOk = text.isEmpty() || "推荐".equals(text) || ("附近".equals(text) ? distance(e.lat, e.lon, lat, lon) >= 0
                    : e.tags.contains(text) || e.title.contains(text) || e.content.contains(text) || e.address.contains(text));
            if (!"5".equals(e.state) && cityOk && textOk) {
                found.add(e);
            }
        }
        if ("附近".equals(text)) {
            found.sort(Comparator.comparingDouble(e -> distance(e.lat, e.lon, lat, lon)));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Event e : Api.page(found, Api.num(r.get("currentPage"), 0) * 10, 10)) {
            out.add(bean(e, lat, lon));
        }
        return ok("", "activityList", out, "adImg", "0".equals(str(r.get("currentPage"))) ? api.data.ads : new ArrayList<>());
    }

    /** The city of a place as Baidu's reverse geocoding gives it: the nearest known place's, within 50 km. */
    private static String cityAt(String lat, String lon) {
        try {
            List<PoiData.Place> near = PoiData.find(null, new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 50000, null, true);
            return near.isEmpty() ? "" : near.get(0).info.city.replaceAll("市$", "");
        } catch (RuntimeException ex) {
            return "";
        }
    }

    /** verifyMember: type "0" accepts otherUserNo's request (join or exit), "1" refuses it. */
    private Object verify(Req r) {
        return owned(r, (me, e) -> {
            String other = str(r.get("otherUserNo"));
            String kind = e.applies.get(other);
            if (kind == null) {
                return fail("该申请不存在");
            }
            boolean yes = "0".equals(r.get("type"));
            if (yes && "1".equals(kind) && e.members.size() >= e.limit) {
                return fail("活动人数已满");
            }
            e.applies.remove(other);
            Api.Team t = api.teams.get(e.groupId);
            if (yes && "1".equals(kind)) {
                e.members.add(other);
                t.members.putIfAbsent(other, "");
                NimCore.service(TeamServiceImpl.class).serverAddMembers(e.groupId, Collections.singleton(other));
            } else if (yes) {
                e.members.remove(other);
                e.signed.remove(other);
                t.members.remove(other);
                NimCore.service(TeamServiceImpl.class).serverRemoveMember(e.groupId, other);
            } else if ("1".equals(kind)) {
                e.rejected.add(other);
            }
            return ok(yes ? "已同意" : "已拒绝");
        });
    }

    private Object sign(Req r) {
        return with(r, (me, e) -> {
            if (!"2".equals(e.state)) {
                return fail("活动开始后才能打卡");
            }
            if (!e.members.contains(me.userNo)) {
                return fail("你不是该活动的参与者");
            }
            if (distance(e.lat, e.lon, r.get("latitude"), r.get("longitude")) > 1000) {
                return fail("不在打卡范围内");
            }
            e.signed.add(me.userNo);
            return ok("打卡成功");
        });
    }

    /**
     * disbandActivity: initiator "0" is the organiser starting a vote (before the event starts);
     * initiator "1" is a member's vote, agree "0" for yes and "1" for no. More than two thirds of
     * the members saying yes disbands the event; a vote that can no longer pass, or runs past a
     * day, ends it.
     */
    private Object disband(Req r) {
        return with(r, (me, e) -> {
            if ("0".equals(r.get("initiator"))) {
                if (!me.userNo.equals(e.owner)) {
                    return fail("只有组织者可以发起解散");
                }
                if (!"0".equals(e.state) && !"1".equals(e.state)) {
                    return fail("当前状态不能解散活动");
                }
                e.stateBeforeVote = e.state;
                e.state = "4";
                e.voteEnd = api.now() + DAY;
                e.agree.add(me.userNo);
            } else {
                if (!"4".equals(e.state) || !e.members.contains(me.userNo)) {
                    return fail("当前没有进行中的解散投票");
                }
                if (e.agree.contains(me.userNo) || e.oppose.contains(me.userNo)) {
                    return fail("你已经投过票了");
                }
                ("0".equals(r.get("agree")) ? e.agree : e.oppose).add(me.userNo);
            }
            int n = e.members.size();
            if (e.agree.size() * 3 > n * 2) {
                e.state = "5";
                return ok("活动已解散");
            }
            if ((n - e.oppose.size()) * 3 <= n * 2) {
                endVote(e);
                return ok("解散投票未通过");
            }
            return ok("0".equals(r.get("initiator")) ? "已发起解散投票" : "投票成功");
        });
    }

    /**
     * openHelpBag: a member who signed in opens the bag once (a sum between 0.50 and 3.00 goes to
     * the wallet); sign "2" asks a member who has not signed in to invite help, sign "3" asks anyone
     * else to share the event.
     */
    private Object openBag(Req r) {
        return with(r, (me, e) -> {
            if (e.opened.containsKey(me.userNo)) {
                return ok("红包已经拆过了", "openMoney", e.opened.get(me.userNo));
            }
            if (e.signed.contains(me.userNo)) {
                long cents = 50 + api.random.nextInt(251);
                e.opened.put(me.userNo, Api.money(cents));
                api.credit(me, cents, "活动红包");
                return ok("拆红包成功", "openMoney", Api.money(cents));
            }
            Map<String, Object> m = fail(e.members.contains(me.userNo) ? "打卡后邀请好友助力即可拆红包" : "报名参加并打卡即可拆红包，先分享活动吧");
            m.put("sign", e.members.contains(me.userNo) ? "2" : "3");
            return m;
        });
    }
}
