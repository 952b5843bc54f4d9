/*
 * Shows the chat conversations that have at least one message, in ConversationTimeComparator
 * order, using a ConversationAdapter. refreshConversations clears and refills the same list object
 * that was handed to the adapter, then notifies it. Refreshes run when the fragment is shown again
 * and on resume, but not while it is hidden or while MainActivity reports a conflict. The context
 * menu deletes the pressed conversation through the SDK and removes it from the adapter.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.adapter.ConversationAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MessageFragment extends Fragment implements View.OnClickListener {
    InputMethodManager inputMethodManager;
    public RelativeLayout errorItemLayout;
    public TextView errorMessageView;
    private ListView listView;
    ConversationAdapter adapter;
    private boolean hidden;
    private List<EMConversation> conversations = new ArrayList<EMConversation>();

    /**
     * Walks the SDK's conversation table and keeps each non-empty conversation paired with its
     * last message time. It then sorts the pairs with ConversationTimeComparator and keeps only
     * the conversations.
     */
    private List<EMConversation> loadConversations() {
        Hashtable<String, EMConversation> hashtable = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> list = new ArrayList<Pair<Long, EMConversation>>();
        // Holding the Hashtable's own monitor during the walk blocks its synchronized methods,
        // such as put, from changing it mid-iteration; the sort runs after the lock is released.
        synchronized (hashtable) {
            Iterator<EMConversation> iterator = hashtable.values().iterator();
            do {
                if (!iterator.hasNext())
                    break;
                EMConversation conversation = iterator.next();
                // Skipping empty conversations also means getLastMessage is never asked of a
                // conversation without messages.
                if (conversation.getAllMessages().size() != 0)
                    list.add(new Pair<Long, EMConversation>(Long.valueOf(conversation.getLastMessage().getMsgTime()), conversation));
            } while (true);
        }
        // A sort failure is only printed, and loading continues with the pairs in whatever order
        // the list then holds.
        try {
            Collections.sort(list, new ConversationTimeComparator(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        List<EMConversation> sortedConversations = new ArrayList<EMConversation>();
        Pair<Long, EMConversation> pair;
        for (Iterator<Pair<Long, EMConversation>> pairIterator = list.iterator(); pairIterator.hasNext();) {
            pair = pairIterator.next();
            sortedConversations.add(pair.second);
        }
        return sortedConversations;
    }

    /**
     * The list is refilled in place because the adapter was built on this exact object. The null
     * check covers calls that arrive before onActivityCreated has created the adapter.
     */
    public final void refreshConversations() {
        conversations.clear();
        conversations.addAll(loadConversations());
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // After a conflict restore, setup stops here: there is no list view, adapter or error
        // views, so later refreshes only rebuild the backing list.
        if (bundle != null && bundle.getBoolean("isConflict", false))
            return;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        errorItemLayout = (RelativeLayout) getView().findViewById(R.id.rl_error_item);
        errorMessageView = (TextView) errorItemLayout.findViewById(R.id.tv_connect_errormsg);
        conversations.addAll(loadConversations());
        listView = (ListView) getView().findViewById(R.id.list);
        adapter = new ConversationAdapter(getActivity(), conversations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ConversationItemClickListener(this));
        registerForContextMenu(listView);
        listView.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * deleteMessages is the third deleteConversation argument: true for delete_message, false for
     * delete_conversation. True is returned only for those two items; any other item deletes nothing.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Boolean deleteMessages = false;
        Boolean handled = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessages = true;
            handled = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            handled = true;
            deleteMessages = false;
        }
        if (!handled)
            return super.onContextItemSelected(item);
        EMConversation conversation = (EMConversation)adapter.getItem(((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position);
        EMChatManager.getInstance().deleteConversation(conversation.getUserName(), conversation.isGroup(), deleteMessages);
        adapter.remove(conversation);
        adapter.notifyDataSetChanged();
        ((MainActivity) getActivity()).updateUnreadBadge();
        boolean result = false;
        if (handled.booleanValue())
            result = true;
        else
            result = super.onContextItemSelected(item);

        return result;
    }

    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View view, android.view.ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        getActivity();
        // Each view creation stores this instance in the static MainActivity.messageFragment,
        // replacing whatever fragment was stored there before.
        MainActivity.messageFragment = this;
        return inflater.inflate(R.layout.message_page, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden)
            refreshConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden, the refresh is left to onHiddenChanged; while MainActivity has isConflict
        // set, no refresh happens.
        if (!hidden && !((MainActivity)getActivity()).isConflict)
            refreshConversations();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only one flag is saved. isConflict wins, so account_removed is written only when there
        // is no conflict, and onActivityCreated reads back only isConflict.
        if (((MainActivity)getActivity()).isConflict)
            bundle.putBoolean("isConflict", true);
        else if (((MainActivity)getActivity()).isAccountRemoved)
            bundle.putBoolean("account_removed", true);
    }
}
