// Stand-in of the app's server: the game, list, game-page, video, coupon and promotion routes of
// UserService.UserApi (success status 0, failure 1), answered from the catalogue and the
// in-memory state of BoxServer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.BoxServer.*;

/**
 * Registers handlers on the server given to the constructor, each turning a request into a JSON
 * answer built from the server's catalogue and its shared maps of favourites, video likes, pack
 * cards and claimed coupons. Most list routes follow one path: take s.games(r) or a catalogue
 * list, filter it with where or order it with top, cut a page with slice, then keep a fixed field
 * list through rows or pick. Failures leave a handler by throwing the result of fail or a Fail,
 * and a handler sets a success message by assigning r.msg. getPack, collect and receive first
 * check for an existing claim or a used-up count and only then add to the shared maps, so packs,
 * movies, gameInfo, couponCore and the coupon counts show those changes on later calls. A claimed
 * coupon's state is not stored: it is worked out each time from the claim time plus the coupon's
 * days, compared with now().
 */
class GameRoutes {
    // Field lists of the beans the routes answer with (bean.GameBean, ClassInfoBean, ...).
    static final String ROW = "id,types,logo,gamename,content,operate,discount,download,label,size,addtime,h5_url";
    static final String HOME_ROW = "id,tag,android_url,logo,gamename,content,operate,discount,download,label,types,size,version";
    static final String TYPE_ROW = "id,img,logo,gamename,keywords,discount,label,addtime,download,size,finetopstr,types";
    static final String CLASS_ROW = "id,logo,gamename,content,operate,discount,score,tag,download,label,size,android_url,finetopstr";
    static final String SEARCH_ROW = "id,logo,gamename,content,discount,tag,label,h5_url,version,platform";
    static final String H5_ROW = "id,img,logo,gamename,content,operate,discount,tag,types,label,h5_url,appid";
    static final String COLLECT_ROW = "id,types,logo,gamename,content,operate,discount,download,score,label,size,platform,android_url,tag,version";
    static final String INFO = "id,gamename,types,tag,logo,content,abstract,feature,imgs,label,size,plays,version,discount,score,"
            + "platform,android_pack,h5_url,movie,movie_img,download,android_url";
    static final String PROMO = "id,gamename,logo,seng_recharge,recharge_retio,send_vip,label";
    static final String REBATE = "id,gamename,tg_pic,tag,logo,plays,recharge_retio,seng_recharge,send_vip,label,recharge_type,rebate_desc";

    private final BoxServer s;

    GameRoutes(BoxServer s) {
        this.s = s;
        s.api("game/newIndex", this::newIndex);
        s.api("game/newstype", this::newstype);
        s.api("game/newsgame", r -> {
            List<JsonObject> l = top(s.games(r), "addtime");
            int i = r.page() - 1;
            return obj("newsplaygame", i < l.size() ? pick(l.get(i), TYPE_ROW) : null);
        });
        s.api("game/index_type", this::indexType);
        s.api("game/typeList", r -> obj("game", rows(slice(ranking(s.games(r), r.s("type")), r, 10), ROW)));
        s.api("game/getImg", r -> {
            JsonObject i = s.cat.getAsJsonObject("images").getAsJsonObject(r.s("type"));
            if (i == null) throw fail("没有图片");
            return obj("gid", str(i, "gid"), "pic", abs(r, str(i, "pic")));
        });
        s.api("game/getH5", r -> obj("gamelist", rows(slice(where(s.games(r), g -> str(g, "platform").equals("3")), r, 10), H5_ROW)));
        s.api("game/gameClass", r -> obj("class", s.cat.get("classes")));
        s.api("game/gameClassInfo", r -> rows(slice(where(s.games(r), g -> str(g, "class").equals(r.s("classId"))), r, 10), CLASS_ROW));
        s.api("game/hotGameSearch", r -> rows(first(top(s.games(r), "plays"), 8), SEARCH_ROW));
        s.api("game/gameSearchList", r -> {
            String k = r.s("keyword").trim().toLowerCase();
            return rows(k.isEmpty() ? new ArrayList<>() : where(s.games(r), g -> str(g, "gamename").toLowerCase().contains(k)), ROW);
        });
        s.api("game/openServer", this::openServer);
        s.api("game/gameOpenServer", r -> arr(servers(need(r.s("gid")))));
        s.api("game/noticeInfo", r -> {
            for (JsonObject n : list(s.cat, "notices")) {
                if (str(n, "id").equals(r.s("id"))) return pick(n, "id,title,content", "createtime", date(s.ago(n)));
            }
            throw fail("公告不存在");
        });
        s.api("game/getNotice", r -> rows(slice(list(s.cat, "notices"), r, 10), "id,title"));
        s.api("game/gameInfo", this::gameInfo);
        s.api("packs/get_list_by_game", this::packs);
        s.api("packs/get_pack", this::getPack);
        s.api("game/gamedown", r -> {
            JsonObject g = s.game(r.s("tag"));
            if (g == null) throw new Fail(1, "下载失败，游戏不存在");
            if (str(g, "apk").isEmpty()) throw new Fail(3, "正在分包中，请稍后再试");
            r.msg = "获取下载地址成功";
            return abs(r, str(g, "apk"));
        });
        s.api("game/collect", this::collect);
        s.api("game/myCollect", r -> {
            List<String> ids = new ArrayList<>(set(s.collects, str(s.needUser(r), "id")));
            Collections.reverse(ids);
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids) l.add(s.view(s.game(id), r));
            return rows(slice(l, r, 10), COLLECT_ROW);
        });
        s.api("game/chick_version", r -> obj("version", str(s.cat.getAsJsonObject("app"), "version")));
        s.api("game/update", r -> obj("url", abs(r, str(s.cat.getAsJsonObject("app"), "apk"))));
        s.api("game/getMovie", this::movies);
        s.api("game/gameActivity", this::activities);
        s.api("game/popularityList", r -> header(r, top(s.games(r), "plays"), PROMO + ",plays,seo,tag"));
        s.api("game/fist", r -> header(r, where(top(s.games(r), "addtime"), g -> dbl(g, "days") <= 30), PROMO + ",plays,seo,tag"));
        s.api("game/firstCharge", r -> header(r, where(s.games(r), g -> !str(g, "seng_recharge").isEmpty()), PROMO + ",plays,seo,tag"));
        s.api("game/sendVip", r -> header(r, where(s.games(r), g -> !str(g, "send_vip").isEmpty()), PROMO + ",plays,seo,tag"));
        s.api("game/apiDiscount", r -> {
            List<JsonObject> l = where(s.games(r), g -> !str(g, "discount").isEmpty());
            l.sort(Comparator.comparingDouble(g -> dbl(g, "discount")));
            return header(r, l, PROMO + ",discount");
        });
        s.api("game/rebateActivities", r -> wrap(rows(slice(where(s.games(r), g -> !str(g, "rebate_desc").isEmpty()), r, 10), REBATE)));
        s.api("game/rechargeRebate", r -> wrap(rows(slice(where(s.games(r), g -> !str(g, "recharge_retio").isEmpty()), r, 10), REBATE)));
        s.api("game/earnmoney", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : where(s.games(r), g -> g.has("trial") && str(g, "gamename").contains(r.s("name")))) {
                l.add(pick(g, "gamename,logo,img,tag,plays", "id", "t" + str(g, "id"), "gid", str(g, "id"),
                        "end_time", String.valueOf(s.at(dbl(g, "trial")))));
            }
            return wrap(arr(slice(l, r, 10)));
        });
        s.api("game/products", r -> wrap(rows(slice(top(s.games(r), "score"), r, 10), "id,gamename,tg_pic,score,plays,label")));
        s.api("game/apiWelfare", this::welfare);
        s.api("coupon/gameCoupon", this::gameCoupon);
        s.api("coupon/couponCore", this::couponCore);
        s.api("coupon/receive", this::receive);
        s.api("coupon/myTaskCoupon", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : s.myCoupons.getOrDefault(str(s.needUser(r), "id"), Collections.emptyList())) {
                if (state(m).equals(r.s("type"))) l.add(mine(m, r.s("uid")));
            }
            return wrap(arr(slice(l, r, 10)));
        });
        s.api("coupon/couponStatusCount", r -> {
            int[] n = new int[4];
            for (JsonObject m : s.myCoupons.getOrDefault(str(s.needUser(r), "id"), Collections.emptyList())) n[num(state(m), 0)]++;
            return wrap(obj("NoUseCount", "" + n[1], "UseCount", "" + n[2], "BeoverdueCount", "" + n[3]));
        });
    }

    /** Answers of the promotion beans: {"status","msg","list"} inside the envelope's data. */
    static JsonObject wrap(Object list) {
        return obj("status", 0, "msg", "", "list", list);
    }

    /** FistBean/DiscountBean: the first game's picture as header, then a page of games. */
    private JsonObject header(Req r, List<JsonObject> l, String fields) {
        JsonObject h = l.isEmpty() ? new JsonObject() : l.get(0);
        return wrap(obj("gid", str(h, "id"), "img", str(h, "img"), "game", rows(slice(l, r, 10), fields)));
    }

    private JsonObject need(String gid) {
        JsonObject g = s.game(gid);
        if (g == null) throw fail("游戏不存在");
        return g;
    }

    /** Rankings: type 1 recommended (score), 2 hot (downloads), 3 new (add time). */
    private static List<JsonObject> ranking(List<JsonObject> games, String type) {
        String k = type.equals("1") ? "score" : type.equals("2") ? "download" : type.equals("3") ? "addtime" : null;
        if (k == null) throw fail("参数错误");
        return top(games, k);
    }

    private Object newIndex(Req r) {
        List<JsonObject> g = s.games(r), hot = ranking(g, "2");
        return obj("weektop", obj("game", rows(first(hot, 6), ROW)),
                "finetop", obj("game", rows(first(ranking(g, "1"), 6), ROW)),
                "newtop", obj("game", rows(first(ranking(g, "3"), 6), ROW)),
                "topgame", hot.isEmpty() ? "" : str(hot.get(0), "id"),
                "banner", s.cat.get("banners"), "gamelist", rows(slice(hot, r, 10), HOME_ROW));
    }

    /** Home sections: one per category, with its games. */
    private Object newstype(Req r) {
        List<JsonObject> games = s.games(r), sections = new ArrayList<>();
        for (JsonObject c : list(s.cat, "classes")) {
            List<JsonObject> in = where(games, g -> str(g, "class").equals(str(c, "id")));
            if (!in.isEmpty()) sections.add(obj("alive_tille", str(c, "name"), "type", rows(in, TYPE_ROW)));
        }
        return obj("game_list", arr(slice(sections, r, 10)));
    }

    /** gamelisttype 1 fills finetop, 2 newtop, 3 weektop; the other two stay empty. */
    private Object indexType(Req r) {
        String t = r.s("gamelisttype");
        JsonArray page = rows(slice(ranking(s.games(r), t.equals("3") ? "2" : t.equals("2") ? "3" : t), r, 10), ROW);
        JsonObject d = obj("finetop", obj("game", new JsonArray()), "newtop", obj("game", new JsonArray()), "weektop", obj("game", new JsonArray()));
        d.add(t.equals("1") ? "finetop" : t.equals("2") ? "newtop" : "weektop", obj("game", page));
        return d;
    }

    /** A game's servers with their opening times (seconds), earliest first. */
    private List<JsonObject> servers(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = g.getAsJsonArray("servers");
        for (int i = 0; i < a.size(); i++) {
            JsonArray x = a.get(i).getAsJsonArray();
            long t = s.at(x.get(1).getAsDouble()) + x.get(2).getAsLong() * 3600;
            l.add(obj("server_id", String.format("%s%02d", str(g, "id"), i + 1), "server_name", x.get(0).getAsString(), "start_time", String.valueOf(t)));
        }
        l.sort(Comparator.comparingDouble(o -> dbl(o, "start_time")));
        return l;
    }

    /** type 1 = opens today, 2 = opens after today, 3 = opened before today (latest first). */
    private Object openServer(Req r) {
        long d = today();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : s.games(r)) {
            for (JsonObject sv : servers(g)) {
                long t = (long) dbl(sv, "start_time");
                String type = t < d ? "3" : t >= d + DAY ? "2" : "1";
                if (!type.equals(r.s("type"))) continue;
                JsonObject o = pick(g, "id,types,logo,gamename,content,discount,download,label,tag,size,version");
                sv.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                l.add(o);
            }
        }
        l.sort(Comparator.comparingDouble(o -> dbl(o, "start_time")));
        if (r.s("type").equals("3")) Collections.reverse(l);
        return arr(slice(l, r, 10));
    }

    private Object gameInfo(Req r) {
        JsonObject g = need(r.s("gid")), v = s.view(g, r);
        String id = str(g, "id");
        JsonObject app = s.cat.getAsJsonObject("app");
        JsonArray acts = new JsonArray();
        for (JsonObject a : list(g, "acts")) acts.add(pick(a, "id,title"));
        JsonObject info = pick(v, INFO, "collect", s.collects.getOrDefault(r.s("uid"), Collections.emptySet()).contains(id) ? "1" : "0",
                "player", (int) dbl(g, "plays"), "vip", str(v, "send_vip"), "rebate", str(v, "recharge_retio"),
                "tg_url", r.base + "friend_recom_register.html?gid=" + id, "qq_group", str(app, "qq_group"),
                "newgame_time", str(v, "addtime"), "newgame", dbl(g, "days") <= 30 ? "1" : "0", "isMark", "0", "ios_pack", "",
                "comment_counts", s.commentCount("2/" + id), "pack_counts", list(g, "packs").size(), "article_counts", 0,
                "activity_list", acts);
        List<JsonObject> like = where(list(s.cat, "games"), o -> !str(o, "id").equals(id));
        like.sort(Comparator.comparingInt(o -> str(o, "class").equals(str(g, "class")) ? 0 : 1));
        return obj("gameinfo", info, "like", rows(first(like, 4), "id,logo,gamename"));
    }

    private Object packs(Req r) {
        JsonObject g = need(r.s("game_id"));
        JsonArray l = new JsonArray();
        for (JsonObject p : list(g, "packs")) {
            Map<String, String> c = s.cards.getOrDefault(str(p, "id"), Collections.emptyMap());
            l.add(obj("id", str(p, "id"), "pack_name", str(p, "name"), "pack_abstract", str(p, "abstract"), "pack_logo", str(g, "logo"),
                    "pack_counts", str(p, "counts"), "pack_used_counts", String.valueOf((int) dbl(p, "used") + c.size()),
                    "start_time", String.valueOf(s.at(dbl(p, "start"))), "end_time", String.valueOf(s.at(dbl(p, "end"))),
                    "card", c.get(r.s("uid"))));
        }
        return obj("count", l.size(), "list", l);
    }

    /** Claims pack pid for uid: one card per user, while the pack is open and not used up. */
    private Object getPack(Req r) {
        String uid = str(s.needUser(r), "id");
        for (JsonObject g : list(s.cat, "games")) {
            for (JsonObject p : list(g, "packs")) {
                if (!str(p, "id").equals(r.s("pid"))) continue;
                Map<String, String> c = s.cards.computeIfAbsent(str(p, "id"), k -> new LinkedHashMap<>());
                if (c.containsKey(uid)) throw fail("您已领取过该礼包");
                if (now() < s.at(dbl(p, "start"))) throw fail("礼包未开始");
                if (now() > s.at(dbl(p, "end"))) throw fail("礼包已过期");
                if (dbl(p, "used") + c.size() >= dbl(p, "counts")) throw fail("礼包已领完");
                String card = s.code(12, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
                c.put(uid, card);
                s.userRoutes.notify(uid, "礼包领取成功", "《" + str(g, "gamename") + "》" + str(p, "name") + "：" + card);
                r.msg = "领取成功，礼包码：" + card;
                return obj("card", card);
            }
        }
        throw fail("礼包不存在");
    }

    /**
     * a=collect serves two calls: collect (sends channel) adds/removes a favourite game, and
     * likeVideo (no channel) likes/unlikes a game's video. type "1" adds, "2" removes.
     */
    private Object collect(Req r) {
        String uid = str(s.needUser(r), "id"), gid = str(need(r.s("gid")), "id");
        boolean video = !r.p.containsKey("channel");
        Set<String> set = set(video ? s.videoLikes : s.collects, uid);
        String what = video ? "点赞" : "收藏";
        if (r.s("type").equals("1")) {
            if (!set.add(gid)) throw fail("已" + what);
            r.msg = what + "成功";
        } else if (r.s("type").equals("2")) {
            if (!set.remove(gid)) throw fail("未" + what);
            r.msg = "已取消" + what;
        } else {
            throw fail("参数错误");
        }
        return null;
    }

    /** PagingBean of VideoBean: one video per game that has a movie; the video id is the game id. */
    private Object movies(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : where(s.games(r), o -> o.has("movie_img"))) {
            String id = str(g, "id");
            int likes = (int) dbl(g, "vlikes");
            for (Set<String> liked : s.videoLikes.values()) if (liked.contains(id)) likes++;
            l.add(pick(g, "id,gamename,platform,h5_url", "logoUrl", str(g, "logo"), "thumb", str(g, "movie_img"),
                    "isLike", s.videoLikes.getOrDefault(r.s("uid"), Collections.emptySet()).contains(id) ? 1 : 2,
                    "likeCount", likes, "commentCount", s.commentCount("2/" + id), "url", str(g, "movie"),
                    "startText", String.format("%.1f", dbl(g, "score") / 2), "tags", str(g, "label")));
        }
        return obj("count", l.size(), "size", r.size(10), "nowPage", r.page(), "list", arr(slice(l, r, 10)));
    }

    /** Events of one game (or of all when gid is empty), with their state from the current time. */
    private Object activities(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : list(s.cat, "games")) {
            if (!r.s("gid").isEmpty() && !r.s("gid").equals(str(g, "id"))) continue;
            for (JsonObject a : list(g, "acts")) {
                long st = s.at(dbl(a, "start")), en = s.at(dbl(a, "end"));
                l.add(pick(a, "id,title,type,content", "gamename", str(g, "gamename"), "create_time", "" + st, "end_time", "" + en,
                        "status", now() < st ? "未开始" : now() > en ? "已结束" : "进行中"));
            }
        }
        return wrap(arr(slice(l, r, 10)));
    }

    private Object welfare(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : list(s.cat, "welfare")) {
            JsonArray games = new JsonArray();
            for (JsonElement id : w.getAsJsonArray("gids")) {
                JsonObject g = s.view(s.game(id.getAsString()), r);
                if (r.s("platform").isEmpty() || r.s("platform").equals(str(g, "platform"))) {
                    games.add(pick(g, PROMO + ",big_img,tag", "keyId", games.size(), "welfare_name", str(w, "name")));
                }
            }
            l.add(pick(w, "img,des", "welfare_name", str(w, "name"), "gid", w.getAsJsonArray("gids").get(0).getAsString(), "list", games));
        }
        return wrap(arr(slice(l, r, 10)));
    }

    // ---- coupons: catalogue "coupons" (type 1 = for all games with gid "0", type 2 = one game) ----

    private JsonObject coupon(String id) {
        for (JsonObject c : list(s.cat, "coupons")) if (str(c, "id").equals(id)) return c;
        return null;
    }

    private int claims(String cid) {
        int n = 0;
        for (List<JsonObject> l : s.myCoupons.values()) n += where(l, m -> str(m, "cid").equals(cid)).size();
        return n;
    }

    private JsonObject claimed(String uid, String cid) {
        for (JsonObject m : s.myCoupons.getOrDefault(uid, Collections.emptyList())) if (str(m, "cid").equals(cid)) return m;
        return null;
    }

    /** A claimed coupon's state: "1" usable, "3" expired ("2" used: nothing spends coupons here). */
    private String state(JsonObject m) {
        return dbl(m, "time") + dbl(coupon(str(m, "cid")), "days") * DAY < now() ? "3" : "1";
    }

    private JsonObject mine(JsonObject m, String uid) {
        JsonObject c = coupon(str(m, "cid"));
        long t = (long) dbl(m, "time");
        return obj("id", str(m, "id"), "uid", uid, "status", state(m), "cid", str(c, "id"), "coupid", str(c, "id"),
                "coupon_name", str(c, "name"), "coupon_time_start", "" + t, "coupon_time_end", "" + (t + (long) dbl(c, "days") * DAY),
                "receiveTime", "" + t, "coupontype", str(c, "type"), "cumulative", str(c, "cumulative"), "reward_amount", str(c, "amount"),
                "desc", str(c, "desc"), "oeder_money", "", "orderID", "", "useTime", "", "appid", str(c, "gid"), "tag", str(c, "gid"));
    }

    /** Games with coupons of the type, name filtered by key, with their coupon totals. */
    private Object gameCoupon(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : where(s.games(r), o -> str(o, "gamename").contains(r.s("key")))) {
            List<JsonObject> cs = where(list(s.cat, "coupons"), c -> str(c, "gid").equals(str(g, "id")) && str(c, "type").equals(r.s("type")));
            double sum = 0;
            for (JsonObject c : cs) sum += dbl(c, "amount");
            if (!cs.isEmpty()) {
                l.add(pick(g, PROMO + ",plays,appid", "totalamount", new DecimalFormat("0.##").format(sum), "totalcount", "" + cs.size()));
            }
        }
        return wrap(arr(slice(l, r, 10)));
    }

    /** Coupons of a type for one game (gameid "0" = for all games), with the user's claim state. */
    private Object couponCore(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(s.cat, "coupons")) {
            if (!str(c, "type").equals(r.s("type")) || !(r.s("gameid").isEmpty() || str(c, "gid").equals(r.s("gameid")))) continue;
            JsonObject m = claimed(r.s("uid"), str(c, "id")), g = s.game(str(c, "gid"));
            long end = (m == null ? now() : (long) dbl(m, "time")) + (long) dbl(c, "days") * DAY;
            String name = g == null ? "全部游戏" : str(g, "gamename");
            l.add(pick(c, "id,gid,type,cumulative,desc", "cid", str(c, "id"), "coupon_name", str(c, "name"), "reward_amount", str(c, "amount"),
                    "discount", str(c, "amount"), "coupon_time_start", "" + s.day0, "coupon_time_end", "" + end, "create_time", "" + s.day0,
                    "update_time", "" + s.day0, "count", "" + ((int) dbl(c, "count") - claims(str(c, "id"))),
                    "receiveStatus", m == null ? "0" : "1", "collectionTime", m == null ? "" : str(m, "time"), "vateon", str(c, "days"),
                    "usetTimeDesc", "领取后" + str(c, "days") + "天内有效", "game_name", name, "gname", name, "tag", str(c, "gid")));
        }
        return wrap(arr(slice(l, r, 10)));
    }

    private Object receive(Req r) {
        String uid = str(s.needUser(r), "id");
        JsonObject c = coupon(r.s("id"));
        if (c == null) throw fail("代金券不存在");
        if (claimed(uid, str(c, "id")) != null) throw fail("您已领取过该代金券");
        if (claims(str(c, "id")) >= dbl(c, "count")) throw fail("代金券已领完");
        s.myCoupons.computeIfAbsent(uid, k -> new ArrayList<>()).add(obj("id", s.nextId(), "cid", str(c, "id"), "time", now()));
        r.msg = "领取成功";
        return null;
    }
}
