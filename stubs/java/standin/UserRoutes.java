// Stand-in of the app's server: the account, message and comment routes of UserService.SdkApiS
// (success status 1, failure 0), the avatar upload, the UserApi comment routes, and the small H5
// pages the app opens. Users, SMS codes, tokens, inboxes and comments are kept in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.BoxServer.*;

class UserRoutes {
    private final BoxServer s;
    private final JsonObject app;
    private final Map<String, String> smsCodes = new HashMap<>(); // mobile -> last code sent
    private final Map<String, String> tokens = new HashMap<>();   // reset token -> user id
    private final Map<String, List<JsonObject>> inbox = new HashMap<>(); // uid -> messages, newest first
    private int nextUid = 10001;

    UserRoutes(BoxServer s) {
        this.s = s;
        app = s.cat.getAsJsonObject("app");
        for (JsonObject u : list(s.cat, "users")) add(u.deepCopy());
        for (JsonObject g : list(s.cat, "games")) {
            for (JsonObject c : list(g, "comments")) {
                s.comments.add(obj("id", s.nextId(), "key", "2/" + str(g, "id"), "uid", "0", "nick", str(c, "nick"), "content", str(c, "text"),
                        "score", (int) dbl(c, "score"), "time", s.ago(c), "parent", "0", "likes", (int) dbl(c, "likes")));
            }
        }
        s.sdk("userbox/do_init_v2", this::init);
        s.sdk("userbox/login", this::login);
        s.sdk("userbox/register", this::register);
        s.sdk("userbox/send_message", this::sendMessage);
        s.sdk("userbox/check_smscode", r -> {
            JsonObject u = byName(r.s("mobile"), true);
            if (u == null) throw fail("该手机号未注册");
            useCode(r.s("mobile"), r.s("code"));
            String token = s.code(32, "0123456789abcdef");
            tokens.put(token, str(u, "id"));
            return obj("token", token, "id", str(u, "id"));
        });
        s.sdk("userbox/forget_password", r -> {
            if (!r.s("id").equals(tokens.get(r.s("token")))) throw fail("验证已失效，请重新获取验证码");
            if (r.s("password").isEmpty()) throw fail("请输入新密码");
            s.user(r.s("id")).addProperty("password", r.s("password"));
            tokens.remove(r.s("token"));
            r.msg = "密码重置成功";
            return null;
        });
        s.sdk("userbox/modify_password", r -> {
            JsonObject u = s.needUser(r);
            if (!str(u, "password").equals(r.s("password"))) throw fail("原密码错误");
            if (r.s("newpassword").isEmpty()) throw fail("请输入新密码");
            u.addProperty("password", r.s("newpassword"));
            r.msg = "密码修改成功";
            return null;
        });
        s.sdk("user/bind_mobile", r -> {
            JsonObject u = s.needUser(r);
            if (byName(r.s("mobile"), true) != null) throw fail("该手机号已被绑定");
            useCode(r.s("mobile"), r.s("code"));
            u.addProperty("mobile", r.s("mobile"));
            r.msg = "绑定成功";
            return null;
        });
        s.sdk("userbox/idcard_verify", r -> {
            JsonObject u = s.needUser(r);
            if (str(u, "idcard_verify").equals("1")) throw fail("已认证");
            if (r.s("real_name").trim().isEmpty()) throw fail("请输入真实姓名");
            if (!r.s("idcard").matches("\\d{17}[\\dXx]")) throw fail("身份证号格式错误");
            u.addProperty("real_name", r.s("real_name").trim());
            u.addProperty("idcard", r.s("idcard"));
            u.addProperty("idcard_verify", "1");
            r.msg = "认证成功";
            return null;
        });
        s.sdk("userbox/user_center_box", this::center);
        s.sdk("userbox/modify_edit", r -> {
            JsonObject u = s.needUser(r);
            if (r.s("nick_name").isEmpty() && r.s("autograph").isEmpty()) throw fail("参数错误");
            if (!r.s("nick_name").isEmpty()) u.addProperty("nick_name", r.s("nick_name"));
            if (!r.s("autograph").isEmpty()) u.addProperty("autograph", r.s("autograph"));
            r.msg = "修改成功";
            return pick(u, "nick_name,autograph");
        });
        s.sdk("userbox/upload_image", r -> {
            JsonObject u = s.needUser(r);
            byte[] f = r.files.get("icon_url");
            if (f == null || f.length == 0) throw fail("请选择图片");
            String path = "upload/avatar/" + str(u, "id") + "_" + s.nextId() + (r.fileNames.get("icon_url").toLowerCase().endsWith(".png") ? ".png" : ".jpg");
            s.uploads.put(path, f);
            u.addProperty("icon", path);
            r.msg = "上传成功";
            return abs(r, path);
        });
        s.sdk("coin/log", r -> {
            List<JsonObject> l = list(s.needUser(r), "log");
            return obj("count", l.size(), "list", arr(slice(l, r, 10)));
        });
        s.sdk("user/pay_box_user", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : list(s.needUser(r), "pays")) {
                JsonObject g = s.game(str(p, "gid"));
                l.add(obj("money", str(p, "money"), "create_time", "" + s.ago(p), "game_name", str(g, "gamename"),
                        "icon", abs(r, str(g, "logo")), "productNAME", str(p, "product")));
            }
            return obj("count", "" + l.size(), "list", arr(slice(l, r, 10)));
        });
        s.sdk("userbox/trumpetlist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : list(s.needUser(r), "trumpets")) {
                JsonObject g = s.game(str(t, "gid"));
                l.add(obj("trumpet", (int) dbl(t, "trumpet"), "game_name", str(g, "gamename"), "icon", abs(r, str(g, "logo")),
                        "nick_name", str(t, "nick"), "create_time", "" + s.ago(t),
                        "last_login_time", dbl(t, "login") <= 0 ? "0" : "" + (s.t0 - (long) (dbl(t, "login") * DAY))));
            }
            return obj("count", "" + l.size(), "list", arr(slice(l, r, 10)));
        });
        s.sdk("message/get_message_list", r -> rows(inbox.get(str(s.needUser(r), "id")), "id,title,desc,create_time,is_read,action,ext"));
        s.sdk("message/unread_counts", r -> unread(str(s.needUser(r), "id")));
        s.sdk("message/get_message_info", r -> {
            for (JsonObject m : inbox.get(str(s.needUser(r), "id"))) {
                if (!str(m, "id").equals(r.s("user_message_id"))) continue;
                m.addProperty("is_read", "1");
                return pick(m, "id,title,desc", "create_time", str(m, "create_time"), "attach_type", "0", "image", "",
                        "api_url", "", "is_get", "0", "attach_count", "0");
            }
            throw fail("消息不存在");
        });
        s.sdk("comment/comment_list_v2", this::commentList);
        s.sdk("comment/do_comment_v2", r -> addComment(r, r.s("comment_type") + "/" + r.s("dynamics_id"), r.s("content")));
        s.sdk("likeinfo/comment_like", r -> like(r, r.s("comment_id"), true));
        s.sdk("likeinfo/cancel_comment_like", r -> like(r, r.s("comment_id"), false));
        s.api("game/comment", this::videoComments);
        s.api("game/postComment", r -> addComment(r, "2/" + r.s("gid"), r.s("text")));
        s.api("game/commentLike", r -> like(r, r.s("cid"), !r.s("type").equals("2")));
    }

    /** Adds a user: defaults, coin log from the "coins" seeds (oldest first), inbox, coupons. */
    private void add(JsonObject u) {
        String id = str(u, "id");
        nextUid = Math.max(nextUid, num(id, 0) + 1);
        for (String k : "mobile,autograph,icon,real_name,idcard".split(",")) if (!u.has(k)) u.addProperty(k, "");
        if (!u.has("idcard_verify")) u.addProperty("idcard_verify", "0");
        int bal = (int) dbl(u, "coin");
        for (JsonObject c : list(u, "coins")) bal -= (int) dbl(c, "change");
        List<JsonObject> log = new ArrayList<>();
        for (JsonObject c : list(u, "coins")) {
            bal += (int) dbl(c, "change");
            log.add(0, obj("coin_change", str(c, "change"), "coin_counts", "" + bal, "type_text", str(c, "text"), "type", str(c, "type"),
                    "create_time", date(s.ago(c))));
        }
        u.add("log", arr(log));
        List<JsonObject> box = new ArrayList<>();
        for (JsonObject m : list(s.cat, "messages")) {
            box.add(obj("id", s.nextId(), "title", str(m, "title"), "desc", str(m, "desc"), "create_time", s.ago(m), "is_read", "0", "action", "", "ext", ""));
        }
        inbox.put(id, box);
        for (JsonObject c : list(u, "coupons")) {
            s.myCoupons.computeIfAbsent(id, k -> new ArrayList<>()).add(obj("id", s.nextId(), "cid", str(c, "cid"), "time", s.ago(c)));
        }
        s.users.put(id, u);
    }

    /** Puts a message at the top of a user's inbox (e.g. a claimed pack's card). */
    void notify(String uid, String title, String desc) {
        inbox.get(uid).add(0, obj("id", s.nextId(), "title", title, "desc", desc, "create_time", now(), "is_read", "0", "action", "", "ext", ""));
    }

    private String unread(String uid) {
        return "" + where(inbox.get(uid), m -> str(m, "is_read").equals("0")).size();
    }

    /** The user whose user name (or, with mobile, whose phone) is name. */
    private JsonObject byName(String name, boolean mobile) {
        for (JsonObject u : s.users.values()) {
            if (!name.isEmpty() && (name.equals(str(u, "mobile")) || !mobile && name.equals(str(u, "username")))) return u;
        }
        return null;
    }

    private void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) throw fail("验证码错误");
        smsCodes.remove(mobile);
    }

    private String icon(JsonObject u, Req r) {
        return abs(r, str(u, "icon").isEmpty() ? str(app, "avatar") : str(u, "icon"));
    }

    private Object init(Req r) {
        JsonArray names = new JsonArray(), packs = new JsonArray();
        for (JsonObject g : list(s.cat, "games")) {
            names.add(str(g, "gamename"));
            if (g.has("apk")) packs.add(pick(s.view(g, r), "id,android_pack,logo,tag,version"));
        }
        JsonObject u = s.user(r.s("uid"));
        return obj("app_icon", abs(r, str(app, "icon")), "app_notice", str(app, "notice"),
                "update_info", obj("version", str(app, "version"), "content", str(app, "update")), "update_url", abs(r, str(app, "apk")),
                "actstatic_enabled", 1, "business_enbaled", 1, "discount_enabled", 1, "good_product_enabled", 1, "box_static", 1,
                "consult", obj("task_bonus", (int) dbl(app, "task_bonus"), "notice", app.get("consult"), "protocol", app.get("protocol")),
                "game_names", names, "game_packs", packs, "msg_info", u == null ? "0" : unread(str(u, "id")),
                "channel", r.s("channel").isEmpty() ? str(app, "channel") : r.s("channel"),
                "start_page", abs(r, str(app, "start_page")), "start_page_link", str(app, "start_gid"), "qq_zixun", str(app, "qq"));
    }

    /** Logs in by user name or bound phone number. */
    private Object login(Req r) {
        JsonObject u = byName(r.s("username"), false);
        if (u == null) throw fail("用户不存在");
        if (!str(u, "password").equals(r.s("password"))) throw fail("密码错误");
        r.msg = "登录成功";
        return pick(u, "id,username,nick_name,mobile,idcard_verify", "icon_url", icon(u, r));
    }

    /** Phone mode (mobile + code from send_message, name defaults to the phone) or user-name mode. */
    private Object register(Req r) {
        String mobile = r.s("mobile"), name = r.s("username").trim();
        if (name.isEmpty()) name = mobile;
        if (name.isEmpty()) throw fail("请输入用户名");
        if (r.s("password").isEmpty()) throw fail("请输入密码");
        if (byName(name, false) != null) throw fail("用户名已存在");
        if (!mobile.isEmpty()) {
            if (byName(mobile, true) != null) throw fail("该手机号已注册");
            useCode(mobile, r.s("code"));
        }
        int coin = (int) dbl(app, "register_coin");
        JsonArray coins = new JsonArray();
        coins.add(obj("change", coin, "text", "注册奖励", "type", "1", "days", 0));
        JsonObject u = obj("id", "" + nextUid, "username", name, "password", r.s("password"), "mobile", mobile, "nick_name", name,
                "coin", coin, "platform_money", 0, "is_vip", 0, "coins", coins);
        add(u);
        r.msg = "注册成功";
        return pick(u, "id,username,mobile,coin,nick_name,platform_money", "icon_url", icon(u, r));
    }

    /** type 1 register and 3 bind need an unused phone, type 2 (reset) a registered one. */
    private Object sendMessage(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
        boolean known = byName(mobile, true) != null;
        if (r.s("type").equals("2") && !known) throw fail("该手机号未注册");
        if (!r.s("type").equals("2") && known) throw fail("该手机号已被使用");
        String code = s.code(6, "0123456789");
        smsCodes.put(mobile, code);
        // The code is only printed to standard output in this stub, whereas the app's real server
        // delivers it to the phone by SMS. A tester therefore reads the code from the console and
        // passes it to register, check_smscode or bind_mobile.
        System.out.println("[SMS] to " + mobile + ": 验证码 " + code + " (type " + r.s("type") + ")");
        r.msg = "验证码已发送";
        return null;
    }

    private Object center(Req r) {
        JsonObject u = s.needUser(r);
        String id = str(u, "id");
        int spent = 0, packs = 0, sign = (int) dbl(app, "sign_coin"), vip = (int) dbl(u, "is_vip");
        for (JsonObject c : list(u, "log")) spent -= Math.min(0, (int) dbl(c, "coin_change"));
        for (Map<String, String> c : s.cards.values()) if (c.containsKey(id)) packs++;
        String card = str(u, "idcard");
        return obj("icon_url", icon(u, r), "mobile", str(u, "mobile"), "coin", (int) dbl(u, "coin"), "platform_coin_ratio", str(app, "coin_ratio"),
                "deplete_coin", "" + spent, "recom_bonus", 0, "platform_money", (int) dbl(u, "platform_money"), "pl_coin", "0",
                "recom_top", "0", "rank_recom_top", "0", "is_vip", vip, "autograph", str(u, "autograph"), "nick_name", str(u, "nick_name"),
                "idcard_info", obj("idcard_verify", num(str(u, "idcard_verify"), 0), "real_name", str(u, "real_name"),
                        "idcard", card.isEmpty() ? "" : card.substring(0, 3) + "***********" + card.substring(14)),
                "collectCount", "" + s.collects.getOrDefault(id, Collections.emptySet()).size(), "pcakCount", "" + packs,
                "sign_day_bonus", obj("normal", sign, "vip_extra", vip == 1 ? sign : 0), "follow", "0", "fans", "0");
    }

    // ---- comments: stored under "comment_type/dynamics_id"; a video's id is its game's id ----

    private JsonObject comment(String id) {
        for (JsonObject c : s.comments) if (str(c, "id").equals(id)) return c;
        throw fail("评论不存在");
    }

    private int likes(JsonObject c) {
        return (int) dbl(c, "likes") + s.commentLikes.getOrDefault(str(c, "id"), Collections.emptySet()).size();
    }

    private boolean liked(JsonObject c, String uid) {
        return s.commentLikes.getOrDefault(str(c, "id"), Collections.emptySet()).contains(uid);
    }

    /** Top-level comments under key, newest first (type "1": most liked first). */
    private List<JsonObject> thread(String key, String type) {
        List<JsonObject> l = where(s.comments, c -> str(c, "key").equals(key) && str(c, "parent").equals("0"));
        l.sort(Comparator.comparingDouble(c -> -(type.equals("1") ? likes(c) : dbl(c, "time"))));
        return l;
    }

    private String[] author(JsonObject c, Req r) {
        JsonObject u = s.user(str(c, "uid"));
        return new String[]{u == null ? str(c, "nick") : str(u, "nick_name"), u == null ? abs(r, str(app, "avatar")) : icon(u, r)};
    }

    private Object commentList(Req r) {
        String key = r.s("comment_type") + "/" + r.s("dynamics_id");
        List<JsonObject> all = thread(key, r.s("type"));
        double sum = 0, week = 0;
        int n = 0, nw = 0;
        for (JsonObject c : all) {
            if (dbl(c, "score") <= 0) continue;
            sum += dbl(c, "score");
            n++;
            if (dbl(c, "time") > now() - 7 * DAY) {
                week += dbl(c, "score");
                nw++;
            }
        }
        String avg = String.format("%.1f", n == 0 ? 0 : sum / n);
        JsonArray list = new JsonArray();
        for (JsonObject c : slice(all, r, 10)) {
            String[] a = author(c, r);
            list.add(obj("id", str(c, "id"), "uid", str(c, "uid"), "uid_nickname", a[0], "uid_iconurl", a[1], "content", str(c, "content"),
                    "create_time", str(c, "time"), "is_fake", "0", "likes", likes(c), "dislike", "0", "like_type", liked(c, r.s("uid")) ? 1 : 2,
                    "child", obj("count", where(s.comments, x -> str(x, "parent").equals(str(c, "id"))).size()), "uid_vip", 0,
                    "imgs", new JsonArray(), "order", "" + (list.size() + 1), "bonus", "0"));
        }
        return obj("count", "" + all.size(), "list", list, "game_score", obj("avg_score", avg, "new_version_score", avg,
                "last_7days_score", nw == 0 ? avg : String.format("%.1f", week / nw)));
    }

    /** PagingBean of GameComment for a game's (video's) comments. */
    private Object videoComments(Req r) {
        List<JsonObject> all = thread("2/" + r.s("gid"), "2");
        JsonArray list = new JsonArray();
        for (JsonObject c : slice(all, r, 10)) {
            String[] a = author(c, r);
            list.add(obj("id", str(c, "id"), "content", str(c, "content"), "nickName", a[0], "avatarUrl", a[1],
                    "createTime", str(c, "time"), "isLike", liked(c, r.s("uid")) ? 1 : 2, "likeCount", likes(c)));
        }
        return obj("count", all.size(), "size", r.size(10), "nowPage", r.page(), "list", list);
    }

    private Object addComment(Req r, String key, String text) {
        JsonObject u = s.needUser(r);
        if (text.trim().isEmpty()) throw fail("评论内容不能为空");
        if (key.endsWith("/")) throw fail("参数错误");
        s.comments.add(obj("id", s.nextId(), "key", key, "uid", str(u, "id"), "content", text.trim(), "score", num(r.s("score"), 0),
                "time", now(), "parent", r.s("parent").isEmpty() ? "0" : r.s("parent"), "likes", 0));
        r.msg = "评论成功";
        return null;
    }

    private Object like(Req r, String cid, boolean on) {
        String uid = str(s.needUser(r), "id");
        Set<String> set = set(s.commentLikes, str(comment(cid), "id"));
        if (on && !set.add(uid)) throw fail("已点赞");
        if (!on && !set.remove(uid)) throw fail("未点赞");
        r.msg = on ? "点赞成功" : "已取消点赞";
        return obj("operate", on ? "1" : "2", "bonus", 0);
    }

    // ---- H5 pages opened in WebViewActivity / AgreementDialog / AcInfoActivity ----

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String button(String label, String js) {
        return "<button onclick=\"window.cybox&&cybox." + js + "()\">" + label + "</button>";
    }

    /** The HTML for path, or null when it is not a page. */
    String page(String path, Req r) {
        JsonObject u = s.user(r.s("uid"));
        String who = u == null ? "<p>请先登录</p>" : "<p>" + esc(str(u, "nick_name")) + "，当前积分：" + str(u, "coin") + "</p>";
        switch (path) {
            case "Api/H5sdk/kefu.html":
                return html("联系客服", "<p>客服QQ：" + str(app, "qq") + "</p><p>玩家QQ群：" + str(app, "qq_group") + "</p><p>在线时间：9:00-22:00</p>");
            case "Api/H5sdk/sign.html":
                return html("签到", who + "<p>每日签到可得" + str(app, "sign_coin") + "积分，VIP 双倍。</p>");
            case "Api/H5sdk/welfare.html":
                return html("邀请好友", who + "<p>邀请好友注册游戏盒子，好友下载游戏即得积分。</p>" + button("立即邀请", "inviteFriends"));
            case "Api/H5sdk/welfare1.html":
                if (u == null) return html("福利任务", who);
                return html("福利任务", who + "<p>绑定手机：" + (str(u, "mobile").isEmpty() ? button("去绑定", "bindPhone") : "已完成")
                        + "</p><p>实名认证：" + (str(u, "idcard_verify").equals("1") ? "已完成" : button("去认证", "intentCertification"))
                        + "</p><p>完成任务奖励" + str(app, "task_bonus") + "积分</p>");
            case "Api/H5sdk/mylb.html":
                StringBuilder b = new StringBuilder();
                for (JsonObject g : list(s.cat, "games")) {
                    for (JsonObject p : list(g, "packs")) {
                        String card = u == null ? null : s.cards.getOrDefault(str(p, "id"), Collections.emptyMap()).get(str(u, "id"));
                        if (card != null) b.append("<li>").append(str(g, "gamename")).append(" · ").append(str(p, "name")).append("：").append(card).append("</li>");
                    }
                }
                return html("我的礼包", u == null ? who : b.length() == 0 ? "<p>还没有领取礼包</p>" : "<ul>" + b + "</ul>");
            case "Api/H5sdk/user_agreement.html":
            case "Api/H5sdk/privacy_policy.html":
                boolean terms = path.contains("agreement");
                return html(terms ? "用户协议" : "隐私政策", terms
                        ? "<p>使用本游戏盒子即表示您同意遵守平台规则，文明游戏，不得利用平台从事违法活动。</p>"
                        : "<p>我们仅收集提供服务所必需的信息（如账号、设备标识），不会向第三方出售您的个人信息。</p>");
            case "Api/H5sdk/gameactivities.html":
                for (JsonObject g : list(s.cat, "games")) {
                    for (JsonObject a : list(g, "acts")) {
                        if (str(a, "id").equals(r.s("aid"))) return html(esc(str(a, "title")), "<p>" + esc(str(a, "content")) + "</p>");
                    }
                }
                return html("活动不存在", "<p>未找到该活动</p>");
            case "friend_recom_register.html":
                return html("好友邀请", "<p>你的好友邀请你加入游戏盒子" + (r.s("c").isEmpty() ? "" : "（邀请码 " + esc(r.s("c")) + "）")
                        + "</p><p><a href=\"" + abs(r, str(app, "apk")) + "\">下载游戏盒子</a></p>");
            default:
                for (JsonObject g : list(s.cat, "games")) {
                    if (path.equals(str(g, "h5"))) return html(str(g, "gamename"), "<p>" + str(g, "abstract") + "</p><p>（H5 游戏占位页）</p>");
                }
                return null;
        }
    }
}
