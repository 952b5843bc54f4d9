/*
 * Lookup from a tribe category name to the drawable resource used as its tag background; the
 * instance initializer puts ten keys when the map is built, and TribeListAdapter keeps one as its
 * static categoryTagColors.
 */
package com.elvirio.teamgo.view.adapter;

import com.yvbqixpgh.nucblq.R;

import java.util.HashMap;

@SuppressWarnings("serial")
final class CategoryTagMap extends HashMap {
    {
        // Several keys share a color, so the mapping is many-to-one, and a category not listed
        // here has no entry.
        put("美食", R.drawable.category_tag_green);
        put("运动", R.drawable.category_tag_blue);
        put("玩乐", R.drawable.category_tag_purple);
        put("学习", R.drawable.category_tag_red);
        put("游戏", R.drawable.category_tag_green);
        put("情感", R.drawable.category_tag_orange);
        put("影视", R.drawable.category_tag_blue);
        put("艺术", R.drawable.category_tag_orange);
        put("科技", R.drawable.category_tag_yellow);
        put("其他", R.drawable.category_tag_purple);
    }
}
