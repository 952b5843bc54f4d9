/*
 * Shows expression images. Each item is a drawable resource name, which getView looks up as an id
 * in the app's own package at bind time and sets on the row's ImageView.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.yvbqixpgh.nucblq.R;

import java.util.List;

public final class ExpressionAdapter extends ArrayAdapter {

	public ExpressionAdapter(Context context, List data) {
		// getView inflates row_expression itself, so the resource id 1 given to super is not used
		// for these rows.
		super(context, 1, data);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		String filename = (String) getItem(position);
		// getIdentifier returns 0 when no drawable has that name.
		int id = getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName());
		imageView.setImageResource(id);
		return convertView;
	}

}
