/*
 * Handles taps on the emoji grid of the create-news screen. An emoji tap reads the public static
 * String field of SmileUtils named by the tapped item. That text, rendered by
 * SmileUtils.getSmiledText, is appended to the content field. The delete key removes either a
 * whole emoji code or the one character just before the caret.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.view.adapter.ExpressionAdapter;

import java.lang.reflect.Field;

final class CreateNewsFragmentSmileListener implements AdapterView.OnItemClickListener {
    CreateNewsFragmentSmileListener(CreateNewsFragment fragment, ExpressionAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
    
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = (String)adapter.getItem(position);
        
        try {
            if(filename != "delete_expression") { // 不是删除键，显示表情
                @SuppressWarnings("rawtypes")
                Class clz = Class.forName("com.elvirio.teamgo.utils.chat.SmileUtils");
                @SuppressWarnings("unchecked")
                Field field = clz.getField(filename);
                // The field is static, so no object is passed to get.
                String content = (String)field.get(null);
                fragment.contentEditText.append(SmileUtils.getSmiledText(fragment.getActivity(), content));
            } else { // 删除文字或者表情
                if(!TextUtils.isEmpty(fragment.contentEditText.getText())) {
                    
                    int selectionStart = fragment.contentEditText.getSelectionStart();
                    // With the caret at the start there is nothing before it, so nothing is
                    // deleted.
                    if(selectionStart > 0) {
                        String body = fragment.contentEditText.getText().toString();
                        String tempStr = body.substring(0, selectionStart);
                        // Example: text "ab[xy" with the caret at 5 gives i = 2 and cs "[xy"; if
                        // SmileUtils holds that key all three characters go, otherwise only "y".
                        int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        if(i != -1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            if(SmileUtils.containsKey(cs.toString())) {
                                fragment.contentEditText.getEditableText().delete(i, selectionStart);
                            } else {
                                // The text before the caret holds a bracket but does not end in a
                                // known code, so only one character is removed.
                                fragment.contentEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                        } else {
                            fragment.contentEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }
    
    final CreateNewsFragment fragment;
    final ExpressionAdapter adapter;
}
