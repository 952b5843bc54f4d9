/*
 * Checks that ModelParser turns the server's JSON replies into models. Each reply comes from a
 * real call through api(): a login profile, a created group, a created news post and the user's
 * activity list. Every value in a model is compared with the JSON it came from. The last step
 * removes "school" from the profile and shows that parsing stops at a missing key: the fields read
 * before it are filled, and the fields after it stay null.
 */
package com.elvirio.teamgo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.model.UserModel;

import org.json.JSONObject;
import org.junit.Test;

/** The parsers on the backend stand-in's replies (SERVER-API.md §1). */
public class ModelParserTest extends AppTestCase {

    @Test
    public void parsesRepliesAndStopsAtAMissingKey() throws Exception {
        // register gives the token that the create calls below need; the login call takes no
        // token.
        String token = register("13800000011", "小明");
        JSONObject profile = api("/api/accounts/login/", null, "username", "13800000011", "password", "secret1")
                .getJSONObject("data").getJSONObject("profile");
        UserModel user = ModelParser.parseUser(profile);
        assertEquals(profile.getString("user"), user.getUsername());
        // The nick is read through the field here and through getNick further down; both must
        // carry the parsed name.
        assertEquals("小明", user.nickName);
        assertEquals("男", user.gender);
        assertEquals("2000-05-01", user.birthday);

        Tribe tribe = ModelParser.parseGroupDetail(api("/api/group/create/", token, "name", "跑团", "content", "一起跑",
                "logo_url", "http://pic.example/logo", "permission", "0", "category", "运动", "label", "0").getJSONObject("data"));
        assertEquals("运动", tribe.category);
        assertEquals("http://pic.example/logo", tribe.logo);
        // The group's creator counts as its first member, so a new group reports 1.
        assertEquals(1, tribe.memberCount);

        JSONObject news = api("/api/news/create/", token, "group_id", String.valueOf(tribe.id), "content", "早[:ee_1]",
                "images", "[]").getJSONObject("data");
        TribeInfo post = ModelParser.parsePost(news);
        assertEquals(news.getInt("id"), post.id);
        assertEquals("早[:ee_1]", post.content);
        assertEquals("小明", post.owner.getNick());
        // The parsed time keeps only the first 19 characters of the server's string, the
        // "yyyy-MM-ddTHH:mm:ss" part, dropping any fraction or zone that follows.
        assertEquals(news.getString("created").substring(0, 19), post.created);
        assertEquals("跑团", post.tribe.name);

        api("/api/activity/create/", token, "group_id", String.valueOf(tribe.id), "title", "夜跑", "participant_limit", "20",
                "place", "操场", "activity_date", "周五晚", "content", "", "img", "");
        JSONObject mine = api("/api/activity/list_mine/?base=0", token).getJSONObject("data");
        // An activity is parsed from two objects: the entry in "list" and its creator in
        // "creator", taken at the same index (0 here, the only activity).
        UserInfo activity = ModelParser.parseActivity(mine.getJSONArray("list").getJSONObject(0),
                mine.getJSONArray("creator").getJSONObject(0));
        assertEquals("夜跑", activity.title);
        assertEquals(20, activity.memberLimit);
        assertEquals("小明", activity.user.getNick());
        assertEquals(tribe.id, activity.tribe.id);

        // a reply without "school": what came before it is read, the rest stays unset
        profile.remove("school");
        // The same profile object is parsed again, now without its "school" key.
        user = ModelParser.parseUser(profile);
        assertEquals("小明", user.getNick());
        assertNull(user.school);
        assertNull(user.birthday);
    }
}
