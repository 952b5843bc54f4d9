// Stand-in for the app's backend server: news feeds, news, likes and comments (SERVER-API.md §2.5-2.7).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Routes each news request by trying the path patterns in turn and returns null when none fits;
 * r.id and r.part read the groups of the last r.at, so each handler relies on its own match.
 * Posting needs tribe membership (rank 0 or more). Deleting needs authorship or a rank above 100,
 * and pinning needs a rank above 100. Deleting news also drops its comments, and a like notifies
 * the author unless the author liked it. Feeds prepend each match, reversing the order of
 * db.news.values(). Hot news then sorts by likes plus comments, and a tribe feed by pin rank.
 */
final class NewsApi {
    private final Model db;

    NewsApi(Model db) {
        this.db = db;
    }

    JSONObject handle(Req r) throws JSONException {
        if (r.at("news/(list|hot_news|group_news|friends_news)/")) {
            return feed(r, r.part(1), 0);
        }
        if (r.at("news/user_news_list/(\\d+)/")) {
            return feed(r, "user", r.id(1));
        }
        if (r.at("news/group/(\\d+)/")) {
            return feed(r, "group", r.id(1));
        }
        if (r.at("news/create/")) {
            Model.Tribe tribe = db.tribes.find(r.intArg("group_id"), "部落不存在");
            if (db.rank(tribe, r.me().id) < 0) {
                throw new Model.Fail("请先加入该部落");
            }
            Model.News item = new Model.News();
            item.user = r.me().id;
            item.tribe = tribe.id;
            item.content = r.arg("content");
            item.images = r.arg("images", "[]");
            item.created = Model.now();
            return Req.ok(db.post(db.news.add(item)));
        }
        if (r.at("news/(\\d+)/exist/")) {
            Model.News item = db.news.get(r.id(1));
            return item == null ? Req.reply(1, "该动态已删除", new JSONObject()) : Req.ok(db.post(item));
        }
        if (r.at("news/(\\d+)/delete/")) {
            Model.News item = news(r);
            if (item.user != r.me().id && db.rank(db.tribes.get(item.tribe), r.me().id) <= 100) {
                throw new Model.Fail("没有权限删除该动态");
            }
            db.news.remove(item.id);
            for (Model.Comment comment : db.commentsOf(item)) {
                db.comments.remove(comment.id);
            }
            return Req.ok(new JSONObject());
        }
        if (r.at("news/(\\d+)/(top|untop)/")) {
            Model.News item = news(r);
            if (db.rank(db.tribes.get(item.tribe), r.me().id) <= 100) {
                throw new Model.Fail("只有部落管理员可以置顶");
            }
            item.rank = r.part(2).equals("top") ? 100 : 0;
            return Req.ok(new JSONObject());
        }
        if (r.at("news/(\\d+)/report/")) {
            db.reports.add(new JSONObject().put("news", news(r).id).put("user", r.me().id)
                    .put("content", r.arg("content")).put("created", Model.now()));
            return Req.ok(new JSONObject());
        }
        if (r.at("news/(\\d+)/like/")) {
            Model.News item = news(r);
            Model.User me = r.me();
            if (!item.likes.add(me.id)) {
                throw new Model.Fail("你已经赞过了");
            }
            if (item.user != me.id) {
                BackendServer.notify("NOTIFY_NEWS", item.user, 401, me.nickname + "赞了你的动态",
                        new JSONObject().put("user", db.profile(me)).put("news", db.post(item)));
            }
            return Req.ok(new JSONObject());
        }
        if (r.at("news/(\\d+)/unlike/")) {
            if (!news(r).likes.remove(r.me().id)) {
                throw new Model.Fail("你还没有赞过");
            }
            return Req.ok(new JSONObject());
        }
        if (r.at("news/(\\d+)/comments/")) {
            JSONArray list = new JSONArray();
            for (Model.Comment comment : Model.after(db.commentsOf(news(r)), r.intArg("base"))) {
                list.put(db.comment(comment));
            }
            return Req.ok(list);
        }
        if (r.at("news/(\\d+)/comment/")) {
            return comment(r, news(r), r.me());
        }
        if (r.at("news/delete_comment/(\\d+)/")) {
            Model.Comment comment = db.comments.find(r.id(1), "评论不存在");
            Model.News item = db.news.get(comment.news);
            if (comment.user != r.me().id && (item == null || item.user != r.me().id)) {
                throw new Model.Fail("没有权限删除该评论");
            }
            db.comments.remove(comment.id);
            return Req.ok(new JSONObject());
        }
        return null;
    }

    private Model.News news(Req r) {
        return db.news.find(r.id(1), "该动态已删除");
    }

    /** Newest first, 25 after the cursor; hot news by likes and comments, a tribe's pinned news first. */
    private JSONObject feed(Req r, final String kind, int id) throws JSONException {
        List<Model.News> list = new ArrayList<>();
        for (Model.News item : db.news.values()) {
            if (kind.equals("list") || kind.equals("hot_news")
                    || kind.equals("group_news") && db.rank(db.tribes.get(item.tribe), r.me().id) >= 0
                    || kind.equals("friends_news") && r.me().friends.contains(item.user)
                    || kind.equals("user") && item.user == id
                    || kind.equals("group") && item.tribe == id) {
                list.add(0, item);
            }
        }
        if (kind.equals("hot_news") || kind.equals("group")) {
            Collections.sort(list, new Comparator<Model.News>() {
                @Override
                public int compare(Model.News a, Model.News b) {
                    return kind.equals("group") ? b.rank - a.rank
                            : b.likes.size() + db.commentsOf(b).size() - a.likes.size() - db.commentsOf(a).size();
                }
            });
        }
        JSONArray news = new JSONArray();
        for (Model.News item : Model.after(list, r.intArg("base"))) {
            news.put(db.post(item));
        }
        return Req.ok(new JSONObject().put("news", news));
    }

    /** reply is the user id answered to, or -1; that user and the author get a NOTIFY_NEWS message. */
    private JSONObject comment(Req r, Model.News item, Model.User me) throws JSONException {
        Model.Comment comment = new Model.Comment();
        comment.news = item.id;
        comment.user = me.id;
        comment.content = r.arg("content");
        comment.reply = r.arg("reply").isEmpty() ? -1 : r.intArg("reply");
        comment.created = Model.now();
        db.comments.add(comment);
        JSONObject data = new JSONObject().put("user", db.profile(me)).put("news", db.post(item));
        if (comment.reply > 0 && comment.reply != me.id && db.users.containsKey(comment.reply)) {
            BackendServer.notify("NOTIFY_NEWS", comment.reply, 400, me.nickname + comment.content, data);
        }
        if (item.user != me.id && item.user != comment.reply) {
            BackendServer.notify("NOTIFY_NEWS", item.user, 402, me.nickname + "评论了你的动态：" + comment.content, data);
        }
        return Req.ok(db.comment(comment));
    }
}
