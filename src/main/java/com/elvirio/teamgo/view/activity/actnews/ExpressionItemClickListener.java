/*
 * Handles taps on the expression grid of the news-detail reply box. A normal item's name is looked
 * up by reflection as a public static String field of SmileUtils, and its value is turned into
 * styled text appended at the end of the input. The delete item removes text before the cursor.
 * Any exception, such as a name with no matching field, is swallowed, so the tap has no effect.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.view.adapter.ExpressionAdapter;

import java.lang.reflect.Field;

final class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;
    final ExpressionAdapter adapter;

    ExpressionItemClickListener(NewsDetailActivity newsDetailActivity, ExpressionAdapter expressionAdapter) {
        this.activity = newsDetailActivity;
        this.adapter = expressionAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        String name = (String) this.adapter.getItem(position);
        try {
            if (name != "delete_expression") {
                Field field = Class.forName("com.elvirio.teamgo.utils.chat.SmileUtils").getField(name);
                this.activity.inputEditText.append(SmileUtils.getSmiledText(this.activity, (String) field.get(null)));
            } else if (!TextUtils.isEmpty(this.activity.inputEditText.getText())) {
                // Deletion needs a cursor past position 0; with "ab[x]" and the cursor at 5, "["
                // is at index 2 and all of "[x]" is removed if SmileUtils knows that key,
                // otherwise only "]" goes.
                int selectionStart = this.activity.inputEditText.getSelectionStart();
                if (selectionStart > 0) {
                    String beforeCursor = this.activity.inputEditText.getText().toString().substring(0, selectionStart);
                    int bracket = beforeCursor.lastIndexOf("[");
                    // Remove a whole emoji token before the cursor, otherwise a single character
                    if (bracket != -1) {
                        if (SmileUtils.containsKey(beforeCursor.substring(bracket, selectionStart).toString())) {
                            this.activity.inputEditText.getEditableText().delete(bracket, selectionStart);
                        } else {
                            this.activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    } else {
                        this.activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
