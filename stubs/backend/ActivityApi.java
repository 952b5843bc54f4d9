// Stand-in for the app's backend server: activities and the chat groups it makes in the chat
// stand-in (SERVER-API.md §2.8-2.9).
package backend;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ActivityApi {
    private final Model db;

    ActivityApi(Model db) {
        this.db = db;
    }

    JSONObject handle(Req r) throws JSONException {
        if (r.at("activity/(list|list_mine)/")) {
            return list(r, r.part(1), 0);
        }
        if (r.at("activity/group/(\\d+)/")) {
            return list(r, "group", r.id(1));
        }
        if (r.at("activity/discover_focus/")) {
            return focus();
        }
        if (r.at("activity/create/")) {
            return create(r, r.me());
        }
        if (r.at("activity/(\\d+)/detail/")) {
            Model.Activity activity = db.activities.find(r.id(1), "活动不存在");
            JSONArray participants = new JSONArray();
            for (int member : activity.members) {
                if (member != activity.creator) {
                    participants.put(db.ref(member));
                }
            }
            return Req.ok(new JSONObject().put("activity", db.activity(activity))
                    .put("creator", db.ref(activity.creator)).put("participants", participants)
                    .put("is_in", activity.members.contains(r.me().id) ? 1 : 0));
        }
        if (r.at("activity/(\\d+)/join/")) {
            Model.Activity activity = db.activities.find(r.id(1), "活动不存在");
            if (activity.members.contains(r.me().id)) {
                throw new Model.Fail("你已经加入该活动");
            }
            if (activity.status == 1 || activity.limit > 0 && activity.members.size() >= activity.limit) {
                throw new Model.Fail(activity.status == 1 ? "活动已关闭报名" : "活动人数已满");
            }
            addToChatGroup(activity.chatKey, String.valueOf(r.me().id));
            activity.members.add(r.me().id);
            return Req.ok(new JSONObject());
        }
        if (r.at("activity/(\\d+)/(open|close)/")) {
            owned(r, db.activities.find(r.id(1), "活动不存在")).status = r.part(2).equals("open") ? 0 : 1;
            return Req.ok(new JSONObject());
        }
        if (r.at("activity/([^/]+)/leave/")) {
            Model.Activity activity = byChatGroup(r);
            if (activity.creator == r.me().id || !activity.members.remove(Integer.valueOf(r.me().id))) {
                throw new Model.Fail(activity.creator == r.me().id ? "活动创建者不能退出活动" : "你不在该活动中");
            }
            return Req.ok(new JSONObject());
        }
        if (r.at("activity/([^/]+)/release/")) {
            db.activities.remove(owned(r, byChatGroup(r)).id);
            return Req.ok(new JSONObject());
        }
        if (r.at("activity/([^/]+)/kick/")) {
            Model.Activity activity = owned(r, byChatGroup(r));
            if (r.intArg("kick") == activity.creator || !activity.members.remove(Integer.valueOf(r.intArg("kick")))) {
                throw new Model.Fail("不能移除该成员");
            }
            return Req.ok(new JSONObject());
        }
        if (r.at("activity/([^/]+)/getActivityId/")) {
            Model.Activity activity = byChatGroup(r);
            return Req.ok(new JSONObject().put("activity", db.activity(activity))
                    .put("creator", db.ref(activity.creator)));
        }
        if (r.at("chat/group/create/")) {
            List<String> members = names(r.arg("members"));
            StringBuilder name = new StringBuilder(r.me().nickname);
            for (String member : members) {
                name.append('、').append(db.users.find(Integer.parseInt(member), "用户不存在").nickname);
            }
            String group = EMGroupManager.getInstance()
                    .createGroupFor(String.valueOf(r.me().id), name.toString(), "", members).getGroupId();
            BackendServer.notifyGroup(group, r.me().nickname + "创建了群聊");
            return Req.ok(new JSONObject().put("group_id", group));
        }
        if (r.at("chat/group/invite/")) {
            List<String> invited = names(r.arg("invite"));
            addToChatGroup(r.arg("group_id"), invited.toArray(new String[0]));
            for (Model.Activity activity : db.activities.values()) {
                if (activity.chatKey.equals(r.arg("group_id"))) {
                    for (String member : invited) {
                        if (!activity.members.contains(Integer.parseInt(member))) {
                            activity.members.add(Integer.parseInt(member));
                        }
                    }
                }
            }
            return Req.ok(new JSONObject());
        }
        return null;
    }

    /** Newest first, 25 after the cursor: all, the ones I am in, or a tribe's; creators paired by index. */
    private JSONObject list(Req r, String kind, int tribe) throws JSONException {
        List<Model.Activity> found = new ArrayList<>();
        for (Model.Activity activity : db.activities.values()) {
            if (kind.equals("list") || kind.equals("list_mine") && activity.members.contains(r.me().id)
                    || kind.equals("group") && activity.tribe == tribe) {
                found.add(0, activity);
            }
        }
        JSONArray list = new JSONArray();
        JSONArray creators = new JSONArray();
        for (Model.Activity activity : Model.after(found, r.intArg("base"))) {
            list.put(db.activity(activity));
            creators.put(db.ref(activity.creator));
        }
        return Req.ok(new JSONObject().put("list", list).put("creator", creators));
    }

    /** Banners: the three newest activities with a cover (jump type 3) and the two hottest tribes (type 1). */
    private JSONObject focus() throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray jumpTo = new JSONArray();
        List<Model.Activity> activities = new ArrayList<>(db.activities.values());
        for (int i = activities.size() - 1; i >= 0 && list.length() < 3; i--) {
            Model.Activity activity = activities.get(i);
            if (!activity.img.isEmpty()) {
                list.put(new JSONObject().put("img", activity.img).put("jump_id", activity.id).put("jump_type", 3));
                jumpTo.put(db.activity(activity));
            }
        }
        List<Model.Tribe> tribes = db.byHeat();
        for (Model.Tribe tribe : tribes.subList(0, Math.min(2, tribes.size()))) {
            list.put(new JSONObject().put("img", tribe.logoUrl).put("jump_id", tribe.id).put("jump_type", 1));
            jumpTo.put(db.detail(tribe));
        }
        return Req.ok(new JSONObject().put("list", list).put("jump_to", jumpTo));
    }

    /** The creator's chat group of the activity is returned as chat_key; its description names the activity. */
    private JSONObject create(Req r, Model.User me) throws JSONException {
        Model.Tribe tribe = db.tribes.find(r.intArg("group_id"), "部落不存在");
        if (db.rank(tribe, me.id) < 0) {
            throw new Model.Fail("请先加入该部落");
        }
        Model.Activity activity = new Model.Activity();
        activity.creator = me.id;
        activity.tribe = tribe.id;
        activity.title = r.arg("title");
        activity.content = r.arg("content");
        activity.img = r.arg("img");
        activity.place = r.arg("place");
        activity.date = r.arg("activity_date");
        activity.limit = r.intArg("participant_limit");
        activity.created = Model.now();
        activity.members.add(me.id);
        db.activities.add(activity);
        activity.chatKey = EMGroupManager.getInstance().createGroupFor(String.valueOf(me.id), activity.title,
                String.valueOf(activity.id), new ArrayList<String>()).getGroupId();
        return Req.ok(db.activity(activity));
    }

    private Model.Activity byChatGroup(Req r) {
        for (Model.Activity activity : db.activities.values()) {
            if (activity.chatKey.equals(r.part(1))) {
                return activity;
            }
        }
        throw new Model.Fail("活动不存在");
    }

    private Model.Activity owned(Req r, Model.Activity activity) {
        if (activity.creator != r.me().id) {
            throw new Model.Fail("只有活动创建者可以这样做");
        }
        return activity;
    }

    private static List<String> names(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            names.add(array.getString(i));
        }
        return names;
    }

    private static void addToChatGroup(String group, String... members) {
        try {
            EMGroupManager.getInstance().addUsersToGroup(group, members);
        } catch (EaseMobException e) {
            throw new Model.Fail("聊天群不存在");
        }
    }
}
