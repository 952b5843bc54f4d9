// Stand-in for the app's backend server: tribes, called "group" in the paths (SERVER-API.md §2.4).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes each tribe request by path and returns null when none matches. Access goes by db.rank:
 * list_mine files rank 200 under created and other ranks of 0 or more under joined. Edit needs a
 * rank above 100, join a negative rank, and leave exactly 0, so a creator cannot leave. fill
 * rejects an unknown category before changing any field, so a failed edit leaves the tribe as it
 * was. Search matches an exact id, or a name substring when the word is nonempty.
 */
final class TribeApi {
    private final Model db;

    TribeApi(Model db) {
        this.db = db;
    }

    JSONObject handle(Req r) throws JSONException {
        if (r.at("group/list_mine/")) {
            Model.User me = r.me();
            JSONArray created = new JSONArray();
            JSONArray joined = new JSONArray();
            for (Model.Tribe tribe : db.tribes.values()) {
                int rank = db.rank(tribe, me.id);
                if (rank >= 0) {
                    (rank == 200 ? created : joined).put(db.detail(tribe));
                }
            }
            return Req.ok(new JSONObject().put("create", created).put("join", joined));
        }
        if (r.at("group/create/")) {
            Model.Tribe tribe = new Model.Tribe();
            tribe.creator = r.me().id;
            tribe.created = Model.now();
            fill(tribe, r);
            return Req.ok(db.detail(db.tribes.add(tribe)));
        }
        if (r.at("group/(\\d+)/edit/")) {
            Model.Tribe tribe = tribe(r);
            if (db.rank(tribe, r.me().id) <= 100) {
                throw new Model.Fail("只有部落创建者可以编辑");
            }
            fill(tribe, r);
            return Req.ok(db.detail(tribe));
        }
        if (r.at("group/(\\d+)/join/")) {
            Model.Tribe tribe = tribe(r);
            if (db.rank(tribe, r.me().id) >= 0) {
                throw new Model.Fail("你已经是部落成员");
            }
            tribe.members.add(r.me().id);
            return Req.ok(new JSONObject());
        }
        if (r.at("group/(\\d+)/leave/")) {
            Model.Tribe tribe = tribe(r);
            int rank = db.rank(tribe, r.me().id);
            if (rank != 0) {
                throw new Model.Fail(rank < 0 ? "你不是部落成员" : "部落创建者不能退出部落");
            }
            tribe.members.remove(Integer.valueOf(r.me().id));
            return Req.ok(new JSONObject());
        }
        if (r.at("group/(\\d+)/detail/")) {
            Model.Tribe tribe = tribe(r);
            return Req.ok(new JSONObject().put("group", db.detail(tribe)).put("rank", db.rank(tribe, r.me().id)));
        }
        if (r.at("group/(\\d+)/members/")) {
            Model.Tribe tribe = tribe(r);
            JSONArray joined = new JSONArray();
            for (int member : Model.page(tribe.members, r.intArg("page"))) {
                joined.put(new JSONObject().put("person", db.ref(member)));
            }
            JSONArray created = new JSONArray().put(new JSONObject().put("person", db.ref(tribe.creator)));
            return Req.ok(new JSONObject().put("create", created).put("join", joined));
        }
        if (r.at("group/list/")) {
            List<Model.Tribe> found = new ArrayList<>();
            for (Model.Tribe tribe : db.byHeat()) {
                if (tribe.category.equals(r.arg("category"))) {
                    found.add(tribe);
                }
            }
            return Req.ok(details(Model.page(found, r.intArg("page"))));
        }
        if (r.at("group/search/")) {
            String word = r.arg("wd");
            List<Model.Tribe> found = new ArrayList<>();
            for (Model.Tribe tribe : db.byHeat()) {
                if (String.valueOf(tribe.id).equals(word) || !word.isEmpty() && tribe.name.contains(word)) {
                    found.add(tribe);
                }
            }
            return Req.ok(details(found));
        }
        if (r.at("group/recommend/")) {
            List<Model.Tribe> found = new ArrayList<>();
            for (Model.Tribe tribe : db.byHeat()) {
                if (db.rank(tribe, r.me().id) < 0) {
                    found.add(tribe);
                }
            }
            return Req.ok(new JSONObject().put("hint", new JSONArray())
                    .put("list", details(Model.page(found, r.intArg("page")))));
        }
        return null;
    }

    private Model.Tribe tribe(Req r) {
        return db.tribes.find(r.id(1), "部落不存在");
    }

    private void fill(Model.Tribe tribe, Req r) {
        if (!Model.CATEGORIES.contains(r.arg("category"))) {
            throw new Model.Fail("请选择部落类别");
        }
        tribe.name = r.arg("name");
        tribe.content = r.arg("content");
        tribe.logoUrl = r.arg("logo_url");
        tribe.permission = r.intArg("permission");
        tribe.category = r.arg("category");
        tribe.label = r.intArg("label");
    }

    private JSONArray details(List<Model.Tribe> tribes) throws JSONException {
        JSONArray list = new JSONArray();
        for (Model.Tribe tribe : tribes) {
            list.put(db.detail(tribe));
        }
        return list;
    }
}
