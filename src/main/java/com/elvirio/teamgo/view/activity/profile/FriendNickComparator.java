/*
 * Sorts UserModel items by initial, using the first item's initial.compareTo. A null first initial
 * or a non-UserModel argument makes compare throw.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.elvirio.teamgo.model.UserModel;

import java.util.Comparator;

class FriendNickComparator implements Comparator {
	final MyFriendsActivity activity;

	FriendNickComparator(MyFriendsActivity activity) {
		this.activity = activity;
	}

	public int compare(Object o1, Object o2) {
		UserModel model1 = (UserModel) o1;
		UserModel model2 = (UserModel) o2;
		return model1.initial.compareTo(model2.initial);
	}
}
