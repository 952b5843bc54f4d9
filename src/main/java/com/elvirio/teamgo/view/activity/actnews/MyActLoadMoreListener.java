/*
 * Requests the next page of MyActActivity using the id of the last loaded item as the cursor. An
 * empty list falls back to 0, the same value a refresh uses.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.widget.LoadMoreListener;

final class MyActLoadMoreListener implements LoadMoreListener {
    MyActLoadMoreListener(MyActActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoad() {
        int last;
        if(activity.actList.size() == 0) {
            last = 0;
        } else {
            last = ((UserInfo) activity.actList.get(activity.actList.size() - 1)).id;
        }
        activity.loadPage(last);
    }
    
    final MyActActivity activity;
}
