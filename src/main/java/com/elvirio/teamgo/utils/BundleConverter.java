/*
 * Converts TribeInfo, Tribe and UserInfo models to and from Android Bundles under fixed string
 * keys. Each to/from pair must use identical keys, because a renamed key on one side silently
 * yields defaults (0, null, false) on the other. UserInfo only has a to-Bundle direction here.
 */
package com.elvirio.teamgo.utils;

import android.os.Bundle;

import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.model.UserInfo;

public final class BundleConverter {

    /**
     * convert a news item to bundle
     */
    public static Bundle newsToBundle(TribeInfo news) {
        Bundle bundle = new Bundle();
        // owner and tribe are dereferenced, so both must be non-null.
        bundle.putInt("id", news.id);
        // creator_id holds getUsername() and creator_name holds getNick(); bundleToNews restores
        // them with the matching setters.
        bundle.putString("creator_name", news.owner.getNick());
        bundle.putString("creator_school", news.owner.school);
        bundle.putString("creator_gender", news.owner.gender);
        bundle.putString("creator_avatar", news.owner.avatar);
        bundle.putString("creator_id", news.owner.getUsername());
        // Keys do not all match field names: news_time carries created.
        bundle.putString("news_content", news.content);
        bundle.putString("tribe_name", news.tribe.name);
        bundle.putInt("tribe_id", news.tribe.id);
        // Like and comment counts use the keys news_praisenum and news_commendnum; bundleToNews
        // reads the same spellings, so keep them in step.
        bundle.putInt("news_praisenum", news.likeCount);
        bundle.putInt("news_commendnum", news.commentCount);
        bundle.putString("news_images", news.images);
        bundle.putString("news_time", news.created);
        // liked and rank go in as boolean and int, so the readers must use the same getter types
        // or Bundle returns the default.
        bundle.putBoolean("news_ilike", news.liked);
        bundle.putInt("news_rank", news.rank);
        return bundle;
    }

    /**
     * convert bundle to a news item
     */
    public static TribeInfo bundleToNews(Bundle bundle) {
        TribeInfo news = new TribeInfo();
        // Missing keys read as 0, null or false, since the single-argument getters fall back to
        // those defaults.
        news.id = bundle.getInt("id");
        // Writes through owner and tribe, so new TribeInfo() must leave both non-null.
        news.owner.setUsername(bundle.getString("creator_id"));
        news.owner.setNick(bundle.getString("creator_name"));
        news.owner.school = bundle.getString("creator_school");
        news.owner.gender = bundle.getString("creator_gender");
        news.owner.avatar = bundle.getString("creator_avatar");
        news.content = bundle.getString("news_content");
        news.tribe.name = bundle.getString("tribe_name");
        news.tribe.id = bundle.getInt("tribe_id");
        news.likeCount = bundle.getInt("news_praisenum");
        news.commentCount = bundle.getInt("news_commendnum");
        news.created = bundle.getString("news_time");
        news.liked = bundle.getBoolean("news_ilike");
        news.images = bundle.getString("news_images");
        news.rank = bundle.getInt("news_rank");
        return news;
    }


    /**
     * convert a tribe to bundle
     */
    public static Bundle tribeToBundle(Tribe group) {
        Bundle bundle = new Bundle();
        // Keys differ from field names: name goes under title and officialType under label;
        // bundleToTribe must read the same keys.
        bundle.putInt("id", group.id);
        bundle.putString("title", group.name);
        bundle.putString("content", group.content);
        bundle.putString("category", group.category);
        bundle.putString("logo", group.logo);
        bundle.putInt("member_count", group.memberCount);
        bundle.putInt("permission", group.permission);
        bundle.putInt("label", group.officialType);
        bundle.putInt("heat",group.heat);
        // myRank is always written, so a bundle made here never hits the -1 fallback in
        // bundleToTribe.
        bundle.putInt("my_rank",group.myRank);
        return bundle;
    }

    /**
     * convert bundle to a tribe
     */
    public static Tribe bundleToTribe(Bundle bundle) {
        Tribe tribe = new Tribe();
        tribe.id = bundle.getInt("id");
        tribe.name = bundle.getString("title");
        tribe.content = bundle.getString("content");
        tribe.category = bundle.getString("category");
        tribe.logo = bundle.getString("logo");
        tribe.memberCount = bundle.getInt("member_count");
        tribe.permission = bundle.getInt("permission");
        tribe.officialType = bundle.getInt("label");
        tribe.heat = bundle.getInt("heat");
        // Defaults to -1 when my_rank is absent, so such a bundle is distinguishable from rank 0
        // (joined tribes) and rank 200 (created tribes).
        tribe.myRank = bundle.getInt("my_rank", -1);
        return tribe;
    }

    /**
     * Convert activity into bundle
     */
    public static Bundle activityToBundle(UserInfo activity) {
        Bundle result = new Bundle();
        // Keys follow the activity layout, not UserInfo fields: place goes under location, date
        // under time.
        result.putInt("id", activity.id);
        // activity.user and activity.tribe are both dereferenced, so either being null throws
        // NullPointerException.
        result.putString("creator_avatar", activity.user.avatar);
        result.putString("content", activity.content);
        result.putString("title", activity.title);
        result.putString("image", activity.image);
        result.putInt("members_count", activity.memberCount);
        result.putInt("members_limit", activity.memberLimit);
        result.putInt("status", activity.status);
        result.putString("location", activity.place);
        result.putString("time", activity.date);
        result.putString("chatgroup_id", activity.chatGroupId);

        // extras
        result.putInt("tribe_id", activity.tribe.id);
        result.putString("tribe_title", activity.tribe.name);
        result.putString("tribe_logo", activity.tribe.logo);
        result.putString("tribe_content", activity.tribe.content);
        // chatGroupId is written under both chatgroup_id and chat_key.
        result.putString("chat_key", activity.chatGroupId);

        return result;
    }

}
