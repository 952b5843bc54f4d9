/*
 * Handles taps in the news editor's emoticon grid. An emoticon cell appends its text form to the
 * content input, and the delete cell removes either the character before the caret or a whole
 * emoticon code ending there.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.view.adapter.ExpressionAdapter;

import java.lang.reflect.Field;

final class SmileItemClickListener implements AdapterView.OnItemClickListener {
  final CreateNewsActivity activity;
  final ExpressionAdapter adapter;

  SmileItemClickListener(CreateNewsActivity activity, ExpressionAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long l) {
    String filename = (String)adapter.getItem(position);

    try {
      if (filename != "delete_expression") { // input expression
        // The cell's name is looked up as a public static field of SmileUtils. That field's string
        // value is converted to display text and appended at the end of the input, not at the
        // caret.
        Class clazz = Class.forName("com.elvirio.teamgo.utils.chat.SmileUtils");
        Field field = clazz.getField(filename);
        activity.contentInput.append(SmileUtils.getSmiledText(activity,
                                                              (String)field.get(null)));
      }
      else { // delete expression
        if (!TextUtils.isEmpty(activity.contentInput.getText())) {
          int selectionStart = activity.contentInput.getSelectionStart();

          if (selectionStart > 0) {
            String body = activity.contentInput.getText().toString().substring(0, selectionStart);
            // Deletion looks back from the caret. For text "ab[x]" with the caret at 5, the last
            // "[" is at 2, so the key is "[x]"; if SmileUtils knows that key, indices 2 to 5 are
            // deleted, otherwise only the "]" before the caret goes.
            int i = body.lastIndexOf("[");

            if (i == -1) {
              activity.contentInput.getEditableText().delete(selectionStart - 1, selectionStart);
            }
            else {
              String key = body.substring(i, selectionStart).toString();

              if (SmileUtils.containsKey(key)) {
                activity.contentInput.getEditableText().delete(i, selectionStart);
              }
              else {
                activity.contentInput.getEditableText().delete(selectionStart - 1, selectionStart);
              }
            }
          }
        }
      }
    }
    catch (Exception e) {
    }
  }
}
