/*
 * Filters ContactsAdapter by nickname prefix. performFiltering builds the matching list from the
 * source list. publishResults copies that list into the adapter's items and notifies the view. A
 * null or empty query restores adapter.allContacts. Otherwise a contact matches when its nickname,
 * or any space-separated word of it, starts with the query.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.Filter;

import com.easemob.util.EMLog;
import com.elvirio.teamgo.model.UserModel;

import java.util.ArrayList;
import java.util.List;

final class ContactsFilter extends Filter {
	final ContactsAdapter adapter;
	List sourceItems = null;
	
	public ContactsFilter(ContactsAdapter adapter, List sourceItems){
		super();
		this.adapter = adapter;
		this.sourceItems = sourceItems;
	}
	
	protected final synchronized FilterResults performFiltering(CharSequence prefix) {
		final FilterResults results = new FilterResults();
		if (sourceItems == null) {
			sourceItems = new ArrayList();
		}
		EMLog.d("FriendsAdapter", "contacts original size: " + sourceItems.size());
		EMLog.d("FriendsAdapter", "contacts copy size: " + adapter.allContacts.size());

		if (prefix == null || prefix.length() == 0) {
			results.values = adapter.allContacts;
			results.count = adapter.allContacts.size();
		
		} else {
			String prefixString = prefix.toString();

			int count = sourceItems.size();
			List newValues = new ArrayList();

			for (int i = 0; i < count; i++) {
				final UserModel value = (UserModel) sourceItems.get(i);
				String valueText = value.getNick();

				// The match is case-sensitive. Example: query "Li" matches "Lily" directly and
				// "Ann Li" through its second word, but not "Ali" or "lily".
				if (!valueText.startsWith(prefixString)) {
					final String[] words = valueText.split(" ");
					final int wordCount = words.length;

					for (int k = 0; k < wordCount; k++) {
						if (words[k].startsWith(prefixString)) {
							newValues.add(value);
							break;
						}
					}
				} else {
					newValues.add(value);
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		EMLog.d("FriendsAdapter", "contacts filter results size: " + results.count);
		return results;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final synchronized void publishResults(CharSequence constraint, final FilterResults results) {
		// The adapter's list is refilled in place rather than replaced, keeping the reference the
		// ArrayAdapter superclass holds.
		adapter.items.clear();
		adapter.items.addAll((List) results.values);
		EMLog.d("FriendsAdapter", "publish contacts filter results size: " + results.count);

		// With no matches the adapter is invalidated rather than changed. The filtering flag is
		// true only for the duration of notifyDataSetChanged.
		if (results.count > 0) {
			adapter.filtering = true;
			adapter.notifyDataSetChanged();
			adapter.filtering = false;
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
