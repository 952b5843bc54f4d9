// Stand-in for the app's backend server: accounts, schools, profiles and friends (SERVER-API.md §2.1-2.3).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

final class AccountApi {
    private final Model db;
    private final Random random = new Random();

    AccountApi(Model db) {
        this.db = db;
    }

    JSONObject handle(Req r) throws JSONException {
        if (r.at("accounts/confirm_message/")) {
            return confirm(r);
        }
        if (r.at("accounts/register/")) {
            return register(r, "");
        }
        if (r.at("accounts/social_register/")) {
            return register(r, r.arg("openid"));
        }
        if (r.at("accounts/login/")) {
            Model.User user = byPhone(r.arg("username"));
            if (user == null || !user.password.equals(r.arg("password"))) {
                throw new Model.Fail("手机号或密码错误");
            }
            return login(user);
        }
        if (r.at("accounts/social_auth/weixin/")) {
            Model.User user = byOpenid(r.arg("openid"));
            if (user == null) {
                throw new Model.Fail("该微信号还没有注册");
            }
            return login(user);
        }
        if (r.at("accounts/location_check/")) {
            Model.School school = near(r.doubleArg("longitude"), r.doubleArg("latitude"));
            JSONObject data = new JSONObject().put("school_check", school == null ? 0 : 1);
            if (school != null) {
                data.put("school_id", school.id).put("school_name", school.name);
            }
            return Req.ok(data);
        }
        if (r.at("profile/update_school/")) {
            Model.User me = r.me();
            setSchool(me, r);
            JSONObject data = new JSONObject().put("school_check", me.schoolCheck);
            if (me.schoolCheck == 1) {
                data.put("school_id", r.intArg("school")).put("school_name", me.school);
            }
            return Req.reply(0, me.schoolCheck == 1 ? "认证成功" : "提交成功", data);
        }
        if (r.at("profile/update/")) {
            Model.User me = r.me();
            me.gender = r.arg("gender", me.gender);
            me.nickname = r.arg("nickname", me.nickname);
            me.grade = r.arg("grade", me.grade);
            me.major = r.arg("major", me.major);
            me.signature = r.arg("signature", me.signature);
            me.avatar = r.arg("avatar", me.avatar);
            me.images = r.arg("images", me.images);
            me.birthday = r.arg("birthday", me.birthday);
            return Req.ok(new JSONObject().put("profile", db.profile(me)));
        }
        if (r.at("profile/(\\d+)/")) {
            return profile(r.me(), db.users.find(r.id(1), "用户不存在"));
        }
        if (r.at("friends/list/")) {
            JSONArray list = new JSONArray();
            for (int friend : r.me().friends) {
                list.put(db.ref(friend));
            }
            return Req.ok(list);
        }
        if (r.at("friends/search/")) {
            String word = r.arg("wd");
            List<Model.User> found = new ArrayList<>();
            for (Model.User user : db.users.values()) {
                if (String.valueOf(user.id).equals(word) || !word.isEmpty() && user.nickname.contains(word)) {
                    found.add(user);
                }
            }
            JSONArray list = new JSONArray();
            for (Model.User user : Model.page(found, r.intArg("page"))) {
                list.put(db.ref(user.id));
            }
            return Req.ok(list);
        }
        if (r.at("friends/request/create/(\\d+)/")) {
            Model.User me = r.me();
            Model.User other = db.users.find(r.id(1), "用户不存在");
            if (other == me || me.friends.contains(other.id)) {
                throw new Model.Fail("不能添加该用户");
            }
            other.askedBy.add(me.id);
            BackendServer.notify("NOTIFY_FRIENDS", other.id, 300, me.nickname + "请求添加你为好友",
                    new JSONObject().put("user", db.profile(me)));
            return Req.ok(new JSONObject());
        }
        if (r.at("friends/request/accept/(\\d+)/")) {
            Model.User me = r.me();
            Model.User other = db.users.find(r.id(1), "用户不存在");
            if (!me.askedBy.remove(other.id)) {
                throw new Model.Fail("没有该好友请求");
            }
            other.askedBy.remove(me.id);
            me.friends.add(other.id);
            other.friends.add(me.id);
            BackendServer.notify("NOTIFY_FRIENDS", other.id, 301, me.nickname + "接受了你的好友请求",
                    new JSONObject().put("user", db.profile(me)));
            return Req.ok(new JSONObject());
        }
        return null;
    }

    /** The SMS code is sent to the phone and goes back in the reply, since RegisterActivity compares it itself. */
    private JSONObject confirm(Req r) throws JSONException {
        if (byPhone(r.arg("phone")) != null) {
            throw new Model.Fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        db.sms.put(r.arg("phone"), code);
        return Req.ok(new JSONObject().put("code", code));
    }

    private JSONObject register(Req r, String openid) {
        if (openid.isEmpty() ? byPhone(r.arg("username")) != null : byOpenid(openid) != null) {
            throw new Model.Fail("该账号已注册");
        }
        Model.User user = new Model.User();
        user.phone = r.arg("username");
        user.password = r.arg("password");
        user.openid = openid;
        user.gender = r.arg("gender");
        user.nickname = r.arg("nickname");
        user.avatar = r.arg("avatar");
        user.birthday = r.arg("birthday");
        setSchool(user, r);
        db.users.add(user);
        return Req.reply(0, "注册成功", new JSONObject());
    }

    private JSONObject login(Model.User user) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, user.id);
        return Req.ok(new JSONObject().put("token", token).put("profile", db.profile(user)));
    }

    private JSONObject profile(Model.User me, Model.User user) throws JSONException {
        int relation = me.friends.contains(user.id) ? 1
                : me.askedBy.contains(user.id) ? 2 : user.askedBy.contains(me.id) ? 3 : 0;
        JSONArray groups = new JSONArray();
        for (Model.Tribe tribe : db.tribes.values()) {
            if (db.rank(tribe, user.id) >= 0) {
                groups.put(db.summary(tribe));
            }
        }
        JSONArray photos = new JSONArray();
        for (Model.News item : db.news.values()) {
            if (item.user == user.id) {
                photos.put(item.images);
            }
        }
        return Req.ok(new JSONObject().put("profile", db.profile(user)).put("is_friend", relation)
                .put("groups", groups).put("news", photos));
    }

    /** school_check 1 names a known school by id; 0 gives a name and where it was entered, which teaches this server that school. */
    private void setSchool(Model.User user, Req r) {
        user.schoolCheck = r.intArg("school_check");
        if (user.schoolCheck == 1) {
            user.school = db.schools.find(r.intArg("school"), "学校不存在").name;
            return;
        }
        user.school = r.arg("school_name");
        for (Model.School school : db.schools.values()) {
            if (school.name.equals(user.school)) {
                return;
            }
        }
        if (!user.school.isEmpty()) {
            Model.School school = new Model.School();
            school.name = user.school;
            school.longitude = r.doubleArg("longitude");
            school.latitude = r.doubleArg("latitude");
            db.schools.add(school);
        }
    }

    /** The known school within about a kilometre (0.01°) of the position, or null. */
    private Model.School near(double longitude, double latitude) {
        for (Model.School school : db.schools.values()) {
            if (Math.hypot(school.longitude - longitude, school.latitude - latitude) < 0.01) {
                return school;
            }
        }
        return null;
    }

    private Model.User byPhone(String phone) {
        for (Model.User user : db.users.values()) {
            if (!phone.isEmpty() && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private Model.User byOpenid(String openid) {
        for (Model.User user : db.users.values()) {
            if (!openid.isEmpty() && user.openid.equals(openid)) {
                return user;
            }
        }
        return null;
    }
}
