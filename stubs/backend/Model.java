// Stand-in for the app's backend server: its in-memory data and the JSON forms of SERVER-API.md §1.
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Model {
    static final int PAGE = 25;
    static final List<String> CATEGORIES =
            Arrays.asList("美食", "运动", "玩乐", "学习", "游戏", "情感", "影视", "艺术", "科技", "其他");

    /** Ends a request with status 1 and this info. */
    static final class Fail extends RuntimeException {
        Fail(String info) {
            super(info);
        }
    }

    static class Item {
        int id;
    }

    static final class User extends Item {
        String phone = "", password = "", openid = "", nickname = "", gender = "", avatar = "", school = "",
                signature = "", grade = "", major = "", birthday = "", images = "[]";
        int schoolCheck;
        final Set<Integer> friends = new LinkedHashSet<>();
        final Set<Integer> askedBy = new LinkedHashSet<>();
    }

    static final class School extends Item {
        String name;
        double longitude, latitude;
    }

    static final class Tribe extends Item {
        String name, content, logoUrl, category, created;
        int permission, label, creator;
        final List<Integer> members = new ArrayList<>();
    }

    static final class News extends Item {
        String content, images, created;
        int user, tribe, rank;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Comment extends Item {
        String content, created;
        int news, user, reply;
    }

    static final class Activity extends Item {
        String title, content, img, place, date, chatKey = "", created;
        int creator, tribe, limit, status;
        final List<Integer> members = new ArrayList<>();
    }

    /** Rows by id in the order they were added; ids come from a counter. */
    static final class Table<T extends Item> extends LinkedHashMap<Integer, T> {
        private int last;

        T add(T item) {
            item.id = ++last;
            put(item.id, item);
            return item;
        }

        T find(int id, String missing) {
            T item = get(id);
            if (item == null) {
                throw new Fail(missing);
            }
            return item;
        }
    }

    final Table<User> users = new Table<>();
    final Table<School> schools = new Table<>();
    final Table<Tribe> tribes = new Table<>();
    final Table<News> news = new Table<>();
    final Table<Comment> comments = new Table<>();
    final Table<Activity> activities = new Table<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** The last SMS code sent to each phone. */
    final Map<String, String> sms = new LinkedHashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    final List<JSONObject> feedback = new ArrayList<>();

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /** Page by index (0, 1, 2 …), PAGE rows each. */
    static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), page * PAGE);
        return list.subList(from, Math.min(list.size(), from + PAGE));
    }

    /** Page by cursor: the PAGE rows after the row whose id is base (from the start when base is 0). */
    static <T extends Item> List<T> after(List<T> list, int base) {
        int from = 0;
        if (base != 0) {
            while (from < list.size() && list.get(from).id != base) {
                from++;
            }
            from++;
        }
        from = Math.min(list.size(), from);
        return list.subList(from, Math.min(list.size(), from + PAGE));
    }

    int rank(Tribe tribe, int user) {
        return tribe.creator == user ? 200 : tribe.members.contains(user) ? 0 : -1;
    }

    int heat(Tribe tribe) {
        int heat = tribe.members.size() + 1;
        for (News item : news.values()) {
            if (item.tribe == tribe.id) {
                heat++;
            }
        }
        return heat;
    }

    /** All tribes, hottest first (newest first at equal heat). */
    List<Tribe> byHeat() {
        List<Tribe> list = new ArrayList<>(tribes.values());
        Collections.reverse(list);
        Collections.sort(list, new Comparator<Tribe>() {
            @Override
            public int compare(Tribe a, Tribe b) {
                return heat(b) - heat(a);
            }
        });
        return list;
    }

    List<Comment> commentsOf(News item) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (comment.news == item.id) {
                list.add(comment);
            }
        }
        return list;
    }

    JSONObject profile(User user) throws JSONException {
        return new JSONObject().put("user", user.id).put("nickname", user.nickname).put("school", user.school)
                .put("gender", user.gender).put("avatar", user.avatar).put("school_check", user.schoolCheck)
                .put("signature", user.signature).put("grade", user.grade).put("major", user.major)
                .put("birthday", user.birthday).put("images", user.images);
    }

    JSONObject ref(int user) throws JSONException {
        return new JSONObject().put("profile", profile(users.get(user)));
    }

    JSONObject summary(Tribe tribe) throws JSONException {
        return new JSONObject().put("name", tribe.name).put("id", tribe.id).put("logo_url", tribe.logoUrl)
                .put("content", tribe.content);
    }

    JSONObject detail(Tribe tribe) throws JSONException {
        return new JSONObject().put("category", tribe.category).put("name", tribe.name)
                .put("created", tribe.created).put("content", tribe.content).put("id", tribe.id)
                .put("heat", heat(tribe)).put("permission", tribe.permission).put("logo_url", tribe.logoUrl)
                .put("members_count", tribe.members.size() + 1).put("label", tribe.label);
    }

    JSONObject post(News item) throws JSONException {
        return new JSONObject().put("id", item.id).put("user", ref(item.user)).put("content", item.content)
                .put("images", item.images).put("created", item.created).put("likes_count", item.likes.size())
                .put("comments_count", commentsOf(item).size()).put("group", summary(tribes.get(item.tribe)))
                .put("rank", item.rank);
    }

    JSONObject comment(Comment comment) throws JSONException {
        return new JSONObject().put("content", comment.content).put("id", comment.id).put("reply", comment.reply)
                .put("created", comment.created).put("user", ref(comment.user));
    }

    JSONObject activity(Activity activity) throws JSONException {
        return new JSONObject().put("id", activity.id).put("content", activity.content)
                .put("title", activity.title).put("img", activity.img)
                .put("members_count", activity.members.size()).put("participant_limit", activity.limit)
                .put("status", activity.status).put("place", activity.place)
                .put("activity_date", activity.date).put("chat_key", activity.chatKey)
                .put("group", summary(tribes.get(activity.tribe)));
    }
}
