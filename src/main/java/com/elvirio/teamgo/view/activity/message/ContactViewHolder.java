/*
 * Caches the avatar, name and delete-badge views of one grid cell.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
    ImageView avatar;
    TextView name;
    ImageView badge; // 删除图标
}
