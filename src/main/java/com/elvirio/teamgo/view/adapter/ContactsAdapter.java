/*
 * Shows UserModel contacts in a list with initial-letter section headers and supports prefix
 * search. items is the list the ArrayAdapter superclass displays. allContacts is a copy taken at
 * construction, which ContactsFilter searches and restores, writing its results back into items.
 * getSections rebuilds the section tables from the current rows. getPositionForSection and
 * getSectionForPosition depend on it having run, because both tables stay null until then.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easemob.util.EMLog;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends ArrayAdapter implements SectionIndexer {

	boolean filtering;
	private LayoutInflater inflater;
	Context context;
	List<UserModel> items;
	private int resource;
	private ContactsFilter filter;
	private SparseIntArray positionSections;
	private SparseIntArray sectionPositions;
	List sections;
	List<UserModel> allContacts;

	public ContactsAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		// items is the same list reference handed to super, so when the filter clears and refills
		// items, the superclass shows the new rows.
		this.items = objects;
		// A separate copy, so clearing items during filtering does not lose the full contact set.
		allContacts = new ArrayList<UserModel>();
		allContacts.addAll(objects);
		inflater = LayoutInflater.from(context);

	}

	public final UserModel getContact(int position) {
		return (UserModel) super.getItem(position);
	}

	public int getCount() {
		return super.getCount();
	}

	public Filter getFilter() {
		if (filter == null) {
			filter = new ContactsFilter(this, allContacts);
		}
		return filter;
	}

	public Object getItem(int position) {
		return getContact(position);
	}

	/**
	 * SparseIntArray.get returns 0 for a missing key, so an unknown section or position maps to
	 * the first one.
	 */
	public int getPositionForSection(int sectionIndex) {
		return sectionPositions.get(sectionIndex);
	}

	public int getSectionForPosition(int position) {
		return positionSections.get(position);
	}

	public Object[] getSections() {

		sectionPositions = new SparseIntArray();
		positionSections = new SparseIntArray();
		int count = getCount();

		sections = new ArrayList();
		sections.add("#");
		sectionPositions.put(0, 0);
		positionSections.put(0, 0);
		// Section 0 is always "#" and holds row 0, whatever that row's initial is. A later row
		// opens a new section only when its initial differs from the last section's name. Example:
		// initials A, A, B, B give sections [#, A, B], with row 0 in #, row 1 in A and rows 2 and
		// 3 in B.
		for (int i = 1; i < count; i++) {

			String ch = getContact(i).initial;
			EMLog.d("FriendsAdapter", "contactadapter getsection getHeader:" + ch + " name:" + getContact(i).getNick());
			// Only the most recently added section is compared, so an initial that reappears after
			// a different one opens a second section with the same name.
			int section = sections.size() - 1;
			if (sections.get(section) != null && !sections.get(section).equals(ch)) {

				sections.add(ch);
				section = sections.size() - 1;
				sectionPositions.put(section, i);
			}
			positionSections.put(i, section);

		}

		return sections.toArray(new String[sections.size()]);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ContactViewHolder holder;

		if (convertView == null) {
			holder = new ContactViewHolder((byte) 0);
			convertView = inflater.inflate(resource, null);
			holder.row = (RelativeLayout) convertView.findViewById(R.id.rl);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = ((TextView) convertView.findViewById(R.id.name));
			holder.header = (TextView) convertView.findViewById(R.id.header);
			holder.school = (TextView) convertView.findViewById(R.id.school);
			holder.gender = (ImageView) convertView.findViewById(R.id.gender);
			// The listener is created once per inflated row and kept in the holder. Its position
			// is overwritten on every bind below, so a recycled row opens the contact it now
			// shows.
			holder.clickListener = new ContactClickListener(this, position);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		holder.clickListener.position = position;
		holder.row.setOnClickListener(holder.clickListener);

		UserModel contact = getContact(position);
		
		if (contact == null) {
			Log.d("FriendsAdapter", String.valueOf(position));
		}

		String username = contact.getNick();
		String header = contact.initial;
		String gender = contact.gender;

		String school = contact.school;

		// A header shows on row 0 and wherever the initial differs from the row above; a null
		// initial after row 0 or an empty initial hides it. Example: initials A, A, B show headers
		// on rows 0 and 2.
		if (position == 0 || (header != null && !header.equals(getContact(position - 1).initial))) {
			if (TextUtils.isEmpty(header)) {
				holder.header.setVisibility(View.GONE);
			} else {
				holder.header.setVisibility(View.VISIBLE);
				holder.header.setText(header);
			}
		} else {
			holder.header.setVisibility(View.GONE);
		}

		holder.name.setText(username);

		holder.school.setText(school);
		
		// Only the exact value "男" (male) picks drawable a_26; every other gender string gets
		// a_38.
		if (contact.gender.equals("男")) {
			holder.gender.setImageResource(R.drawable.a_26);
		} else {
			holder.gender.setImageResource(R.drawable.a_38);
		}
		
		VolleyHelper.loadImage(holder.avatar, contact.avatar + "@!thumb");

		return convertView;
	}

}
