/*
 * Orders UserModel objects by calling compareTo on their initial fields. A non-UserModel argument
 * throws ClassCastException, and a null initial on lhs throws NullPointerException.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.elvirio.teamgo.model.UserModel;

import java.util.Comparator;

class FriendNameComparator implements Comparator {
	final MyFriendsActivity activity;

	FriendNameComparator(MyFriendsActivity activity) {
		this.activity = activity;
	}

	public int compare(Object lhs, Object rhs) {
		UserModel lhsUser = (UserModel) lhs;
		UserModel rhsUser = (UserModel) rhs;
		return lhsUser.initial.compareTo(rhsUser.initial);
	}
}
