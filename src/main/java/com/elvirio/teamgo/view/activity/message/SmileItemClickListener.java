/*
 * Handles taps in the chat screen's emoji grid. A normal item's name is read by reflection as a
 * static String field of SmileUtils, converted to styled text and appended to the input. The
 * delete item removes the emoji or character just before the cursor. Any exception, including a
 * missing field, is swallowed, so the tap is ignored.
 */
package com.elvirio.teamgo.view.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.view.adapter.ExpressionAdapter;

import java.lang.reflect.Field;

final class SmileItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;
    final ExpressionAdapter expressionAdapter;

    SmileItemClickListener(ChatActivity activity, ExpressionAdapter expressionAdapter) {
        this.activity = activity;
        this.expressionAdapter = expressionAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = (String) expressionAdapter.getItem(position);
        try {
            if (name != "delete_expression") {
                Class smiles = Class
                        .forName("com.elvirio.teamgo.utils.chat.SmileUtils");
                Field field = smiles.getField(name);
                String smile = (String) field.get(null);
                activity.inputEditText.append(SmileUtils.getSmiledText(activity, smile));
            } else if (!TextUtils.isEmpty(activity.inputEditText.getText())) {
                // Deletion works back from the cursor, so nothing happens at position 0.
                int end = activity.inputEditText.getSelectionStart();
                if (end > 0) {
                    String content = activity.inputEditText.getText().toString().substring(0, end);
                    // For example, with text "hi[ab]" and the cursor at the end, the slice from
                    // the last '[' is "[ab]". If SmileUtils holds it as a key, the whole tag is
                    // removed; otherwise only the final character is.
                    int start = content.lastIndexOf("[");
                    if (start != -1) {
                        String substring = content.substring(start, end);
                        if (SmileUtils.containsKey(substring)) {
                            activity.inputEditText.getEditableText().delete(start, end);
                        } else {
                            activity.inputEditText.getEditableText().delete(end - 1, end);
                        }
                    } else {
                        // With no '[' before the cursor, a single character is removed.
                        activity.inputEditText.getEditableText().delete(end - 1, end);
                    }
                }
            }

        } catch (Exception e) {
        }
    }
}
