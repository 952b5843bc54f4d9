/*
 * Builds the popup that switches the news feed between the nearby, hot and group filters. It
 * inflates the layout and wires each of the three text views to a click handler that reports a
 * label and index to the FilterSelectListener and then dismisses the popup. The window is sized to
 * half the screen width.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

/**
 * PopupWindow for news feed change <br>
 */
public final class NewsFeedPopupWindow extends PopupWindow {
    
    /**
     * Receives the chosen filter and is shared by all three click handlers.
     */
    private FilterSelectListener listener;
    private View contentView;
    
    /** pop layout */
    private LinearLayout popLayout;
    
    private TextView plazaView;
    private TextView hotView;
    private TextView groupsView;
    
    @SuppressWarnings("deprecation")
    public NewsFeedPopupWindow(Activity context, FilterSelectListener listener) {
        
        this.listener = listener;
        // 通过Layoutinflater获取
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.newsfeed_change_popup, null);
        
        popLayout = (LinearLayout)contentView.findViewById(R.id.pop_layout);
        plazaView = (TextView)contentView.findViewById(R.id.plaza);
        hotView = (TextView)contentView.findViewById(R.id.hot);
        groupsView = (TextView)contentView.findViewById(R.id.groups);
        
        // Indices 0, 1 and 2 stand for nearby, hot and group, in that order.
        plazaView.setOnClickListener(new NearbyClickListener(this, listener));
        hotView.setOnClickListener(new HotClickListener(this, listener));
        groupsView.setOnClickListener(new GroupClickListener(this, listener));
        
        // 获取屏幕的高宽
        @SuppressWarnings("unused")
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置大小
        this.setContentView(contentView);
        // Half the display width, e.g. 540 pixels on a screen 1080 pixels wide; the height follows
        // the content.
        this.setWidth(width / 2);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        
        // 设置Popwindow可获得焦点
        this.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, dismiss
        // it; on older platform versions this also needs the background drawable set below.
        this.setOutsideTouchable(true);
        // 刷新窗架
        this.update();
        
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
    }
}
