// Stand-in for the app's API server: its state and rules (see ApiServer).
package com.renterix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Every endpoint with its rules, over in-memory accounts, actions, presents, orders and files.
 * Replies are maps written as JSON with the keys of the app's response beans.
 */
class Api {
    /** Error codes, as in business/constant/Code.java. */
    static final int Failure = -1, LoginInvalid = 1005, AccountInvalid = 100101, PasswordInvalid = 100102;

    /** Fixed settings: prices, membership and action rules. */
    static final int RingPrice = 10, HeartPrice = 5, FlowerPrice = 1;
    static final int RingWithdrawCents = 800, HeartWithdrawCents = 400, FlowerWithdrawCents = 80;
    static final int Member1m = 30, Member3m = 80, Member12m = 300;
    static final int ActionDays = 7;
    static final String[] Kinds = {"吃饭", "看电影", "唱歌", "运动", "旅行"};
    static final String[] MaleNames = {"帅哥美女", "帅哥", "美女"};
    /** Action status, as in Action.java. */
    static final int Opening = 1, Choosed = 2, Expired = 3;

    private static final DateTimeFormatter Iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final SecureRandom random = new SecureRandom();

    /** An error reply: thrown by a rule, answered as code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One uploaded file part. */
    static class Upload {
        final String name, fileName, type;
        final byte[] bytes;

        Upload(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class User {
        int id, sex, source, ring, heart, flower;
        String mobile, password, nick, avatar, voice, openId;
        LocalDate birthday;
        OffsetDateTime vipUntil, lastLogin;
        Set<Integer> follows = new LinkedHashSet<>(), blacks = new LinkedHashSet<>();
        Map<Integer, String> remarks = new HashMap<>();
    }

    static class Photo {
        int id, userId;
        String url;
    }

    static class Action {
        int id, userId, kind, male, ring, heart, flower, status = Opening, chooserId;
        OffsetDateTime createAt, expireAt;
        /** Participant user id to participation id, in joining order. */
        Map<Integer, Integer> parts = new LinkedHashMap<>();
        List<Map<String, Object>> complaints = new ArrayList<>();
    }

    /** A present, a goods or membership order, or a withdrawal. */
    static class Rec {
        int id, from, to, ring, heart, flower, month, cents, status;
        boolean member;
        String account, name;
        OffsetDateTime at = OffsetDateTime.now();
    }

    /** What a handler gets: the request JSON, the token's user, the uploads and the URL base. */
    static class Req {
        JsonObject d;
        User me;
        String token, base;
        List<Upload> files;

        String s(String k) {
            JsonElement e = d.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int i(String k) {
            try {
                return d.has(k) && !d.get(k).isJsonNull() ? d.get(k).getAsInt() : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean b(String k) {
            return d.has(k) && !d.get(k).isJsonNull() && d.get(k).getAsBoolean();
        }
    }

    private static class Route {
        boolean token;
        Function<Req, Map<String, Object>> fn;
    }

    final Map<String, Upload> files = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<Integer, Photo> photos = new LinkedHashMap<>();
    private final Map<Integer, Action> actions = new LinkedHashMap<>();
    private final List<Rec> presents = new ArrayList<>(), withdraws = new ArrayList<>();
    private final Map<Integer, Rec> orders = new LinkedHashMap<>();
    private int seq;

    Api() {
        access();
        user();
        action();
        goods();
    }

    private void on(String path, boolean token, Function<Req, Map<String, Object>> fn) {
        Route r = new Route();
        r.token = token;
        r.fn = fn;
        routes.put(path, r);
    }

    /**
     * Runs the endpoint at path; null for an unknown path. A missing or unknown token on an
     * endpoint that needs one fails with 1005.
     */
    synchronized Map<String, Object> call(String path, String token, JsonObject data, List<Upload> files, String base) {
        Route route = routes.get(path);
        if (route == null) {
            return null;
        }
        Req r = new Req();
        r.d = data;
        r.token = token;
        r.files = files;
        r.base = base;
        if (route.token) {
            r.me = token == null ? null : users.get(tokens.get(token));
            need(r.me != null, LoginInvalid, "登录已失效，请重新登录");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("message", "成功");
        Map<String, Object> body = route.fn.apply(r);
        if (body != null) {
            out.putAll(body);
        }
        return out;
    }

    static Map<String, Object> error(int code, String message) {
        return map("code", code, "message", message);
    }

    // ---- access: codes, accounts, sessions

    private void access() {
        on("/system/app_version/", false, r -> {
            int current;
            try {
                current = Integer.parseInt(r.s("current_version").trim());
            } catch (RuntimeException e) {
                current = 0;
            }
            // The server's app version is a setting (system property earth.server.version, default 5).
            return map("need_update", current < Integer.getInteger("earth.server.version", 5), "force_update", false,
                    "extral_url", r.base + "/download/");
        });
        on("/access/send_msg_code/", false, r -> {
            String mobile = r.s("mobile");
            need(!empty(mobile), AccountInvalid, "手机号不能为空");
            // A code stays the same until register or reset password uses it.
            String[] c = codes.computeIfAbsent(mobile,
                    k -> new String[]{String.valueOf(++seq), String.format("%06d", random.nextInt(1000000))});
            System.out.println("SMS to " + mobile + ": code " + c[1] + " (record_id " + c[0] + ")");
            return map("record_id", c[0], "iden_code", c[1], "mobile", mobile);
        });
        on("/access/validate_msg_code/", false, r -> {
            checkCode(r.s("mobile"), r.s("code"), r.i("record_id"));
            return null;
        });
        on("/access/register/", false, r -> {
            String mobile = r.s("mobile");
            need(!empty(mobile), AccountInvalid, "手机号不能为空");
            need(byMobile(mobile) == null, AccountInvalid, "该手机号已注册");
            need(!empty(r.s("password")), PasswordInvalid, "密码不能为空");
            checkCode(mobile, r.s("varify_code"), 0);
            checkNick(r.s("nick"), null);
            User u = newUser(r.s("nick"), r.i("sex"), r.s("birthday"));
            u.mobile = mobile;
            u.password = r.s("password");
            codes.remove(mobile);
            return session(u);
        });
        on("/access/login/", false, r -> {
            User u = byMobile(r.s("mobile"));
            need(u != null, AccountInvalid, "账号不存在");
            need(u.password.equals(r.s("password")), PasswordInvalid, "密码错误");
            return session(u);
        });
        on("/access/third_login/", false, r -> {
            String openId = r.s("openId");
            need(!empty(openId), AccountInvalid, "缺少openId");
            User u = users.values().stream()
                    .filter(x -> openId.equals(x.openId) && x.source == r.i("source")).findFirst().orElse(null);
            if (u == null) {
                String sex = String.valueOf(r.s("sex"));
                u = newUser(empty(r.s("nick")) ? "用户" + (seq + 1) : r.s("nick"),
                        sex.equals("男") || sex.equals("1") ? 1 : sex.equals("女") || sex.equals("2") ? 2 : 0,
                        r.s("birthday"));
                u.openId = openId;
                u.source = r.i("source");
                u.avatar = r.s("avatar_url");
            }
            return session(u);
        });
        on("/access/reset_password/", false, r -> {
            User u = byMobile(r.s("mobile"));
            need(u != null, AccountInvalid, "账号不存在");
            checkCode(u.mobile, r.s("varify_code"), 0);
            need(!empty(r.s("password")), PasswordInvalid, "密码不能为空");
            u.password = r.s("password");
            codes.remove(u.mobile);
            return null;
        });
        on("/access/nick_exist/", true, r -> {
            User u = users.values().stream().filter(x -> x.nick.equals(r.s("nick"))).findFirst().orElse(null);
            return map("user_exist", u != null, "nick", r.s("nick"), "user_id", u == null ? 0 : u.id);
        });
        on("/user/refresh_info/", true, r -> userReply(r.me, r.token));
    }

    private void checkCode(String mobile, String code, int recordId) {
        String[] c = mobile == null ? null : codes.get(mobile);
        need(c != null && c[1].equals(code) && (recordId == 0 || String.valueOf(recordId).equals(c[0])),
                Failure, "验证码错误");
    }

    private void checkNick(String nick, User self) {
        need(!empty(nick), Failure, "昵称不能为空");
        need(users.values().stream().noneMatch(x -> x != self && nick.equals(x.nick)), Failure, "昵称已存在");
    }

    private User newUser(String nick, int sex, String birthday) {
        User u = new User();
        u.id = ++seq;
        u.nick = nick;
        u.sex = sex;
        u.birthday = birthday == null || birthday.length() < 10 ? null : LocalDate.parse(birthday.substring(0, 10));
        users.put(u.id, u);
        return u;
    }

    /** Issues a new token (earlier ones stay valid) and answers the user. */
    private Map<String, Object> session(User u) {
        String token = u.id + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, u.id);
        u.lastLogin = OffsetDateTime.now();
        return userReply(u, token);
    }

    /** ResponseUser: the profile, the token (also the IM token) and the prices. */
    private Map<String, Object> userReply(User u, String token) {
        Map<String, Object> m = map("token", token, "rongtoken", token, "source", u.source, "user_id", u.id,
                "nick", u.nick, "avatar_url", u.avatar, "voice_url", u.voice, "age", age(u), "sex", u.sex,
                "birthday", u.birthday == null ? null : date(u.birthday.atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()),
                "mobile", u.mobile, "is_vip", vip(u) ? 1 : 0, "vip_expire_at", date(u.vipUntil),
                "flower_count", u.flower, "heart_count", u.heart, "ring_count", u.ring, "wealth", held(u),
                "last_login", date(u.lastLogin), "idencode_3party", String.valueOf(u.id),
                "member_12m", Member12m, "member_1m", Member1m);
        m.putAll(map("ring", (float) RingPrice, "flower", (float) FlowerPrice, "heart", (float) HeartPrice,
                "withdraw_ring", RingWithdrawCents / 100f, "withdraw_flower", FlowerWithdrawCents / 100f,
                "withdraw_heart", HeartWithdrawCents / 100f));
        return m;
    }

    // ---- user: profile, relations, album, presents, records

    private void user() {
        on("/user/view_info/", true, r -> {
            User u = target(r.i("user_id"), r.s("idencode_3party"));
            List<String> album = photos.values().stream().filter(p -> p.userId == u.id)
                    .map(p -> p.url).collect(Collectors.toList());
            return map("nick", u.nick, "avatar_url", u.avatar, "age", age(u), "sex", u.sex, "voice_url", u.voice,
                    "user_id", u.id, "wealth", held(u), "ring_count", u.ring, "flower_count", u.flower,
                    "heart_count", u.heart, "is_blackname", r.me.blacks.contains(u.id),
                    "is_attension", r.me.follows.contains(u.id), "album_list", album,
                    "nick_remark", r.me.remarks.get(u.id), "is_vip", vip(u) ? 1 : 0,
                    "starter_idencode_3party", String.valueOf(u.id));
        });
        on("/user/change_avatar/", true, r -> map("avatar_url", r.me.avatar = store(r, firstFile(r))));
        on("/user/change_voice/", true, r -> map("voice_url", r.me.voice = store(r, firstFile(r))));
        on("/user/set_selfnick/", true, r -> {
            checkNick(r.s("nick"), r.me);
            r.me.nick = r.s("nick");
            return null;
        });
        on("/user/set_sex/", true, r -> {
            need(r.i("sex") == 1 || r.i("sex") == 2, Failure, "性别无效");
            r.me.sex = r.i("sex");
            return null;
        });
        on("/user/add_attension/", true, r -> toggle(r, r.me.follows));
        on("/user/add_black/", true, r -> toggle(r, r.me.blacks));
        on("/user/set_nick_remark/", true, r -> {
            User u = target(r.i("nick_user_id"), null);
            if (empty(r.s("remark"))) {
                r.me.remarks.remove(u.id);
            } else {
                r.me.remarks.put(u.id, r.s("remark"));
            }
            return null;
        });
        on("/connect/related_list/", true, r -> {
            String kind = String.valueOf(r.s("kind"));
            List<User> list;
            if (kind.equals("mynotice")) {
                list = ids(r.me.follows);
            } else if (kind.equals("noticeme")) {
                list = users.values().stream().filter(u -> u.follows.contains(r.me.id)).collect(Collectors.toList());
            } else {
                need(kind.equals("blackname"), Failure, "未知类型");
                list = ids(r.me.blacks);
            }
            // Followings and followers leave out the black list.
            if (!kind.equals("blackname")) {
                list.removeIf(u -> r.me.blacks.contains(u.id));
            }
            return map("users", users(page(list, r), r.me));
        });
        on("/connect/user_charts/", true, r -> {
            String kind = String.valueOf(r.s("kind"));
            Function<User, Integer> score;
            if (kind.equals("wealth")) {
                score = this::held;
            } else if (kind.equals("richer")) {
                score = u -> sum(presents, p -> p.from == u.id);
            } else {
                need(kind.equals("beauty"), Failure, "未知榜单");
                score = u -> sum(presents, p -> p.to == u.id);
            }
            int sex = r.i("sex");
            List<User> list = users.values().stream().filter(u -> sex == 0 || u.sex == sex)
                    .sorted(Comparator.comparing(score).reversed()).collect(Collectors.toList());
            return map("users", users(page(list, r), r.me));
        });
        on("/user/album_list/", true, r -> {
            User u = r.i("user_id") == 0 ? r.me : target(r.i("user_id"), null);
            return map("images", images(photos.values().stream().filter(p -> p.userId == u.id).collect(Collectors.toList())));
        });
        on("/user/add_album_image/", true, r -> {
            need(!r.files.isEmpty(), Failure, "没有图片");
            List<Photo> added = new ArrayList<>();
            for (Upload f : r.files) {
                Photo p = new Photo();
                p.id = ++seq;
                p.userId = r.me.id;
                p.url = store(r, f);
                photos.put(p.id, p);
                added.add(p);
            }
            return map("images", images(added));
        });
        on("/user/del_album_image/", true, r -> {
            List<Integer> ids = new ArrayList<>();
            JsonElement e = r.d.get("album_id");
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> ids.add(x.getAsInt()));
            } else if (e != null) {
                ids.add(e.getAsInt());
            }
            need(!ids.isEmpty(), Failure, "没有选择图片");
            for (int id : ids) {
                need(photos.containsKey(id) && photos.get(id).userId == r.me.id, Failure, "只能删除自己的图片");
            }
            ids.forEach(photos::remove);
            return null;
        });
        on("/user/send_present/", true, r -> {
            User to = target(r.i("to_user_id"), r.s("to_user_idencode_3party"));
            need(to != r.me, Failure, "不能送给自己");
            Rec p = counts(r, "");
            need(r.me.ring >= p.ring && r.me.heart >= p.heart && r.me.flower >= p.flower, Failure, "礼物数量不足");
            add(r.me, -p.ring, -p.heart, -p.flower);
            add(to, p.ring, p.heart, p.flower);
            p.id = ++seq;
            p.from = r.me.id;
            p.to = to.id;
            presents.add(p);
            return null;
        });
        on("/user/present_in_record/", true, r -> map("records", presentRecords(r, true)));
        on("/user/present_out_record/", true, r -> map("records", presentRecords(r, false)));
        on("/user/purchase_record/", true, r -> map("records", goodsRecords(r,
                orders.values().stream().filter(o -> o.from == r.me.id && !o.member).collect(Collectors.toList()),
                RingPrice * 100, HeartPrice * 100, FlowerPrice * 100)));
        on("/user/withdraw_record/", true, r -> map("records", goodsRecords(r,
                withdraws.stream().filter(w -> w.from == r.me.id).collect(Collectors.toList()),
                RingWithdrawCents, HeartWithdrawCents, FlowerWithdrawCents)));
        on("/user/wealth_count_list/", true, r -> {
            int id = r.me.id;
            List<Rec> bought = orders.values().stream()
                    .filter(o -> o.from == id && !o.member && o.status == 2).collect(Collectors.toList());
            List<Rec> in = presents.stream().filter(p -> p.to == id).collect(Collectors.toList());
            List<Rec> out = presents.stream().filter(p -> p.from == id).collect(Collectors.toList());
            List<Rec> drawn = withdraws.stream().filter(w -> w.from == id).collect(Collectors.toList());
            Map<String, Object> m = map("wealth_ring_count", r.me.ring, "wealth_flower_count", r.me.flower,
                    "wealth_heart_count", r.me.heart);
            m.putAll(totals("purchase", bought));
            m.putAll(totals("withdraw", drawn));
            m.putAll(totals("out", out));
            m.putAll(totals("in", in));
            return m;
        });
    }

    /** Follow or black-list on (is_actived true) or off; answers the target user. */
    private Map<String, Object> toggle(Req r, Set<Integer> set) {
        User u = target(r.i("user_id"), null);
        need(u != r.me, Failure, "不能对自己操作");
        if (r.b("is_actived")) {
            set.add(u.id);
        } else {
            set.remove(u.id);
        }
        return map("users", users(List.of(u), r.me));
    }

    private List<Map<String, Object>> presentRecords(Req r, boolean in) {
        List<Rec> list = presents.stream().filter(p -> (in ? p.to : p.from) == r.me.id).collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Rec p : page(newestFirst(list), r)) {
            // The row shows the other side of the present.
            User other = users.get(in ? p.from : p.to);
            out.add(map("ring_count", p.ring, "flower_count", p.flower, "heart_count", p.heart,
                    "action_at", date(p.at), "from_user_nick", other.nick, "user_id", other.id,
                    "user_thumb", other.avatar));
        }
        return out;
    }

    private List<Map<String, Object>> goodsRecords(Req r, List<Rec> list, int ringCents, int heartCents, int flowerCents) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Rec o : page(newestFirst(list), r)) {
            out.add(map("ring_count", o.ring, "flower_count", o.flower, "heart_count", o.heart,
                    "ring_price", ringCents / 100f, "heart_price", heartCents / 100f,
                    "flower_price", flowerCents / 100f, "total_price", o.cents / 100f,
                    "action_at", date(o.at), "status", o.status));
        }
        return out;
    }

    private static Map<String, Object> totals(String prefix, List<Rec> list) {
        return map(prefix + "_ring_count", list.stream().mapToInt(x -> x.ring).sum(),
                prefix + "_flower_count", list.stream().mapToInt(x -> x.flower).sum(),
                prefix + "_heart_count", list.stream().mapToInt(x -> x.heart).sum());
    }

    private List<Map<String, Object>> images(List<Photo> list) {
        return list.stream().map(p -> map("album_id", p.id, "thumb_url", p.url, "image_url", p.url))
                .collect(Collectors.toList());
    }

    // ---- actions

    private void action() {
        on("/action/kind/", true, r -> {
            List<Map<String, Object>> kinds = new ArrayList<>();
            for (int k = 0; k < Kinds.length; k++) {
                kinds.add(map("id", k + 1, "name", Kinds[k]));
            }
            return map("kinds", kinds);
        });
        on("/action/start_action/", true, r -> {
            need(vip(r.me), Failure, "只有会员才能发布活动");
            need(r.i("require_kind") >= 1 && r.i("require_kind") <= Kinds.length, Failure, "活动内容无效");
            need(r.i("require_male") >= 0 && r.i("require_male") < MaleNames.length, Failure, "性别要求无效");
            Rec cost = counts(r, "cost_");
            Action a = new Action();
            a.id = ++seq;
            a.userId = r.me.id;
            a.kind = r.i("require_kind");
            a.male = r.i("require_male");
            a.ring = cost.ring;
            a.heart = cost.heart;
            a.flower = cost.flower;
            a.createAt = OffsetDateTime.now();
            a.expireAt = a.createAt.plusDays(ActionDays);
            actions.put(a.id, a);
            return map("records", List.of(action(a)));
        });
        on("/action/active_list/", true, r -> actionList(r, a -> true));
        on("/action/start_list/", true, r -> actionList(r, a -> a.userId == r.me.id));
        on("/action/applier_list/", true, r -> {
            int id = r.i("applier_id") == 0 ? r.me.id : r.i("applier_id");
            return actionList(r, a -> a.parts.containsKey(id));
        });
        on("/action/action_detail/", true, r -> {
            Action a = findAction(r);
            List<Map<String, Object>> persons = new ArrayList<>();
            a.parts.forEach((userId, partId) -> {
                User u = users.get(userId);
                persons.add(map("nick", u.nick, "avatar_url", u.avatar, "user_id", u.id, "participant_id", partId,
                        "ring_count", u.ring, "flower_count", u.flower, "heart_count", u.heart, "age", age(u),
                        "sex", u.sex, "applier_idencode_3party", String.valueOf(u.id)));
            });
            return map("complaint", a.complaints, "participate_users", persons,
                    "require_kind_name", Kinds[a.kind - 1], "title", title(a), "chooser_id", a.chooserId,
                    "expire_at", date(a.expireAt), "id", a.id, "require_kind", a.kind, "require_male", a.male,
                    "status", status(a), "cost_flower_count", a.flower, "cost_heart_count", a.heart,
                    "cost_ring_count", a.ring, "starter_id", a.userId);
        });
        on("/action/participate_action/", true, r -> {
            Action a = findAction(r);
            need(status(a) == Opening, Failure, "活动已结束");
            need(a.userId != r.me.id, Failure, "不能参加自己发起的活动");
            need(a.male == 0 || a.male == r.me.sex, Failure, "性别不符合要求");
            need(!a.parts.containsKey(r.me.id), Failure, "已经报名");
            a.parts.put(r.me.id, ++seq);
            return null;
        });
        on("/action/choose_participate/", true, r -> {
            Action a = findAction(r);
            need(a.userId == r.me.id, Failure, "只有发起者可以选择");
            need(status(a) == Opening, Failure, "活动不能再选择");
            need(a.parts.containsKey(r.i("applier_id")), Failure, "该用户没有报名");
            a.chooserId = r.i("applier_id");
            a.status = Choosed;
            return map("records", List.of(action(a)));
        });
        on("/action/make_complaint/", true, r -> {
            Action a = findAction(r);
            need(a.userId == r.me.id || a.chooserId == r.me.id, Failure, "只有活动双方可以投诉");
            need(!empty(r.s("description")), Failure, "请输入投诉原因");
            List<String> urls = new ArrayList<>();
            for (Upload f : r.files) {
                urls.add(store(r, f));
            }
            a.complaints.add(map("comlainant_id", r.me.id, "applier_int", a.chooserId,
                    "create_at", date(OffsetDateTime.now()), "attachment", urls, "process_status", 0,
                    "description", r.s("description")));
            return null;
        });
    }

    private Map<String, Object> actionList(Req r, java.util.function.Predicate<Action> filter) {
        List<Action> list = actions.values().stream().filter(filter).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return map("records", page(list, r).stream().map(this::action).collect(Collectors.toList()));
    }

    private Map<String, Object> action(Action a) {
        User s = users.get(a.userId);
        List<String> avatars = a.parts.keySet().stream().map(id -> users.get(id).avatar)
                .filter(x -> x != null).collect(Collectors.toList());
        return map("id", a.id, "user_id", a.userId, "title", title(a), "status", status(a),
                "cost_heart_count", a.heart, "cost_ring_count", a.ring, "cost_flower_count", a.flower,
                "create_at", date(a.createAt), "starter_avatar_url", s.avatar, "starter_nick", s.nick,
                "starter_idencode_3party", String.valueOf(s.id), "expire_at", date(a.expireAt),
                "part_count", a.parts.size(), "participant_avatar_urls", avatars,
                "require_kind_name", Kinds[a.kind - 1], "require_male_name", MaleNames[a.male],
                "require_kind", a.kind, "require_male", a.male);
    }

    private static String title(Action a) {
        return "求" + MaleNames[a.male] + Kinds[a.kind - 1];
    }

    /** An open action past its expiry reads as expired. */
    private static int status(Action a) {
        return a.status == Opening && OffsetDateTime.now().isAfter(a.expireAt) ? Expired : a.status;
    }

    private Action findAction(Req r) {
        Action a = actions.get(r.i("action_id"));
        need(a != null, Failure, "活动不存在");
        return a;
    }

    // ---- goods: prices, orders and their completion, withdrawals

    private void goods() {
        on("/good/buy_price/", true, r -> map("ring", RingPrice, "flower", FlowerPrice, "heart", HeartPrice,
                "member_1m", Member1m, "member_3m", Member3m, "member_12m", Member12m));
        on("/good/withdraw_price/", true, r -> map("ring", RingWithdrawCents / 100f,
                "flower", FlowerWithdrawCents / 100f, "heart", HeartWithdrawCents / 100f));
        on("/good/present_buy/", true, r -> {
            Rec o = counts(r, "");
            o.cents = (o.ring * RingPrice + o.heart * HeartPrice + o.flower * FlowerPrice) * 100;
            return order(r, o);
        });
        on("/good/member_buy/", true, r -> {
            int month = r.i("month");
            need(month >= 1 && month <= 12, Failure, "月数无效");
            Rec o = new Rec();
            o.member = true;
            o.month = month;
            o.cents = (month == 12 ? Member12m : month == 3 ? Member3m : month * Member1m) * 100;
            return order(r, o);
        });
        // Called by the payment service (no token): pays the order, then delivers it once.
        on("/good/present_buy_complete/", false, r -> complete(r, false));
        on("/good/member_buy_complete/", false, r -> complete(r, true));
        on("/good/withdraw/", true, r -> {
            Rec w = counts(r, "");
            need(r.me.ring >= w.ring && r.me.heart >= w.heart && r.me.flower >= w.flower, Failure, "礼物数量不足");
            add(r.me, -w.ring, -w.heart, -w.flower);
            w.id = ++seq;
            w.from = r.me.id;
            w.status = 1;
            w.account = r.s("alipay_account");
            w.name = r.s("alipay_name");
            w.cents = w.ring * RingWithdrawCents + w.heart * HeartWithdrawCents + w.flower * FlowerWithdrawCents;
            withdraws.add(w);
            return map("withdraw_id", w.id);
        });
    }

    private Map<String, Object> order(Req r, Rec o) {
        o.id = ++seq;
        o.from = r.me.id;
        o.status = 1;
        orders.put(o.id, o);
        return map("purchase_id", o.id, "status", 1, "total_price", o.cents / 100f);
    }

    private Map<String, Object> complete(Req r, boolean member) {
        Rec o = orders.get(r.i("purchase_id"));
        need(o != null && o.member == member, Failure, "订单不存在");
        if (o.status == 1) {
            o.status = 2;
            User u = users.get(o.from);
            if (member) {
                OffsetDateTime now = OffsetDateTime.now();
                u.vipUntil = (vip(u) ? u.vipUntil : now).plusMonths(o.month);
            } else {
                add(u, o.ring, o.heart, o.flower);
            }
        }
        return map("purchase_id", o.id, "status", o.status, "total_price", o.cents / 100f);
    }

    /** Reads the ring, heart and flower counts (keys after prefix): none negative, not all zero. */
    private static Rec counts(Req r, String prefix) {
        Rec c = new Rec();
        c.ring = r.i(prefix + "ring_count");
        c.heart = r.i(prefix + "heart_count");
        c.flower = r.i(prefix + "flower_count");
        need(c.ring >= 0 && c.heart >= 0 && c.flower >= 0 && c.ring + c.heart + c.flower > 0, Failure, "数量无效");
        return c;
    }

    // ---- helpers

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile != null && u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** The user named by id, or else by the IM id (the user id as a string). */
    private User target(int id, String imId) {
        if (id == 0 && imId != null) {
            try {
                id = Integer.parseInt(imId.trim());
            } catch (NumberFormatException e) {
                id = 0;
            }
        }
        User u = users.get(id);
        need(u != null, AccountInvalid, "用户不存在");
        return u;
    }

    private List<User> ids(Set<Integer> ids) {
        return ids.stream().map(users::get).collect(Collectors.toList());
    }

    /** List rows (User.java) as the viewer sees them. */
    private List<Map<String, Object>> users(List<User> list, User viewer) {
        return list.stream().map(u -> map("user_id", u.id, "idencode_3party", String.valueOf(u.id),
                "user_nick", u.nick, "user_avatar_url", u.avatar, "user_voice_url", u.voice, "wealth", held(u),
                "ring_count", u.ring, "flower_count", u.flower, "heart_count", u.heart, "age", age(u), "sex", u.sex,
                "is_attension", viewer.follows.contains(u.id), "is_blackname", viewer.blacks.contains(u.id)))
                .collect(Collectors.toList());
    }

    private Upload firstFile(Req r) {
        need(!r.files.isEmpty(), Failure, "没有上传文件");
        return r.files.get(0);
    }

    /** Keeps the file and answers its URL, served back by ApiServer. */
    private String store(Req r, Upload f) {
        String key = ++seq + "_" + String.valueOf(f.fileName).replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, f);
        return r.base + "/files/" + key;
    }

    /** Page page_num (from 1) of count_perpage rows. */
    private static <T> List<T> page(List<T> list, Req r) {
        int size = r.i("count_perpage") > 0 ? r.i("count_perpage") : 20;
        int from = (Math.max(1, r.i("page_num")) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static List<Rec> newestFirst(List<Rec> list) {
        List<Rec> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((Rec x) -> x.id).reversed());
        return out;
    }

    private static void add(User u, int ring, int heart, int flower) {
        u.ring += ring;
        u.heart += heart;
        u.flower += flower;
    }

    /** Value of the goods held, at the goods prices. */
    private int held(User u) {
        return u.ring * RingPrice + u.heart * HeartPrice + u.flower * FlowerPrice;
    }

    private static int sum(List<Rec> list, java.util.function.Predicate<Rec> filter) {
        return list.stream().filter(filter).mapToInt(p -> p.ring * RingPrice + p.heart * HeartPrice + p.flower * FlowerPrice).sum();
    }

    private static boolean vip(User u) {
        return u.vipUntil != null && u.vipUntil.isAfter(OffsetDateTime.now());
    }

    private static int age(User u) {
        return u.birthday == null ? 0 : Period.between(u.birthday, LocalDate.now()).getYears();
    }

    /** A date as joda's DateTime.toString() writes it, e.g. 2026-12-17T22:54:22.000+08:00. */
    static String date(OffsetDateTime t) {
        return t == null ? null : Iso.format(t);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static void need(boolean ok, int code, String message) {
        if (!ok) {
            throw new Fail(code, message);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }
}
