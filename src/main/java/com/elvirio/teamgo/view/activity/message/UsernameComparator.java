/*
 * Orders contacts by user name in natural String order, which compares character by character, so
 * "10" sorts before "9".
 */
package com.elvirio.teamgo.view.activity.message;

import com.elvirio.teamgo.model.UserModel;

import java.util.Comparator;

final class UsernameComparator implements Comparator<UserModel> {
    final GroupPickContactsActivity activity;

    UsernameComparator(final GroupPickContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(final UserModel lhs, final UserModel rhs) {
        return lhs.getUsername().compareTo(rhs.getUsername());
    }
}
