/*
 * Tests the per-user database: after a chat sign-in, each DAO is built once, and then its static
 * calls save, replace, order and delete tribes, keep friends and muted groups, and track news
 * likes. Small builders make bare Tribe and UserModel values, and ids() reduces tribe lists to ids
 * so results can be compared as lists or sets. Each test signs in first because the data belongs
 * to the signed-in user. The like test also signs in a second user to show that likes do not cross
 * users.
 */
package com.elvirio.teamgo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The per-user database, through the DAOs as the app uses them once chat is signed in. */
public class DaoTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a tribe with only an id and a name, so every other field keeps its default.
     */
    private static Tribe tribe(int id, String name) {
        Tribe tribe = new Tribe();
        tribe.id = id;
        tribe.name = name;
        return tribe;
    }

    /**
     * Maps a raw tribe list to its ids, keeping the list's order, so the order checks on
     * getRecentTribes can compare plain integer lists.
     */
    private static List<Integer> ids(List tribes) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object tribe : tribes) {
            ids.add(((Tribe) tribe).id);
        }
        return ids;
    }

    /**
     * Builds a user with only a username and a nick; a null nick is allowed and is filed under
     * "#".
     */
    private static UserModel user(String username, String nick) {
        UserModel user = new UserModel();
        user.setUsername(username);
        user.setNick(nick);
        return user;
    }

    @Test
    public void tribesAreSavedReplacedAndOrderedByLastActivity() throws Exception {
        // The sign-in comes before the DAO is built, the same order every test here keeps before
        // calling the static methods.
        chatSignIn("1001");
        new TribeDao(context);
        TribeDao.saveTribes(Arrays.asList(tribe(1, "A"), tribe(2, "B"), tribe(3, "C")));
        // Taken before tribe 2's activity is marked, so the check below proves the timestamp set
        // here survived the later saveTribe.
        long before = System.currentTimeMillis();
        TribeDao.updateLastActive(2);
        // The pause puts tribe 3's timestamp strictly after tribe 2's; without it both could fall
        // in the same millisecond and the order 3, 2 would not be certain.
        Thread.sleep(5);
        TribeDao.updateLastActive(3);
        // saving a known tribe updates it in place and keeps its last activity
        TribeDao.saveTribe(tribe(2, "B2"));
        // Only the first two places are checked; tribe 1 never had activity, and its place is not
        // asserted.
        assertEquals(Arrays.asList(3, 2), ids(TribeDao.getRecentTribes()).subList(0, 2));
        assertEquals("B2", ((Tribe) TribeDao.getTribeMap().get(2)).name);
        assertTrue(((Tribe) TribeDao.getTribeMap().get(2)).lastActive >= before);
        assertEquals(3, TribeDao.getTribes().size());

        // replacing drops the tribes missing from the list; saving keeps them
        TribeDao.replaceTribes(Arrays.asList(tribe(3, "C"), tribe(4, "D")));
        TribeDao.saveTribes(Arrays.asList(tribe(5, "E")));
        // Sets are compared because only membership matters here: replace dropped 1 and 2, and the
        // later save added 5 without removing 3 or 4.
        assertEquals(new HashSet<Integer>(Arrays.asList(3, 4, 5)), new HashSet<Integer>(ids(TribeDao.getTribes())));
        TribeDao.updateLastActive(5);
        // Tribe 5 is now the most recent, ahead of 3 and 2, whose timestamps are older.
        assertEquals(5, ids(TribeDao.getRecentTribes()).get(0).intValue());
        TribeDao.deleteTribe(3);
        assertEquals(new HashSet<Integer>(Arrays.asList(4, 5)), new HashSet<Integer>(ids(TribeDao.getTribes())));
    }

    @Test
    public void friendsAndMutedGroupsAreKept() {
        chatSignIn("1001");
        new UserDao(context);
        // 3003's nick begins with a digit and 6006 has no nick, so both are filed under "#";
        // 2002's nick gives "X".
        UserDao.saveUsers(Arrays.asList(user("2002", "小红"), user("3003", "9号"), user("6006", null)));
        // Relationship 0 stores the user without making them a friend, so it is left out of
        // getUserMap but getUser still finds it.
        UserDao.saveUser(user("4004", "路人"), 0);
        // only friends (relationship 1) are listed, filed under the first letter of the nick's pinyin
        assertEquals(new HashSet<String>(Arrays.asList("2002", "3003", "6006")), UserDao.getUserMap().keySet());
        assertEquals("#", ((UserModel) UserDao.getUserMap().get("6006")).initial);
        assertEquals("X", ((UserModel) UserDao.getUserMap().get("2002")).initial);
        assertEquals("#", ((UserModel) UserDao.getUserMap().get("3003")).initial);
        assertEquals("路人", UserDao.getUser("4004").getNick());
        assertNull(UserDao.getUser("5005"));

        assertNull(UserDao.getDisabledGroups());
        UserDao.setDisabledGroups(Arrays.asList("g1", "g2"));
        assertEquals(Arrays.asList("g1", "g2"), UserDao.getDisabledGroups());
        UserDao.setDisabledGroups(new ArrayList());
        assertNull(UserDao.getDisabledGroups());
    }

    @Test
    public void likeStatusIsPerUserAndNews() {
        chatSignIn("1001");
        new NewsLikeDao(context);
        assertFalse(NewsLikeDao.isLiked(7));
        NewsLikeDao.addLike(7);
        assertTrue(NewsLikeDao.isLiked(7));
        assertFalse(NewsLikeDao.isLiked(8));
        NewsLikeDao.removeLike(7);
        assertFalse(NewsLikeDao.isLiked(7));

        // The like is stored for 1001. The DAO is not rebuilt after the switch to 2002, so isLiked
        // follows the signed-in user by itself.
        NewsLikeDao.addLike(7);
        chatSignIn("2002");
        assertFalse(NewsLikeDao.isLiked(7));
    }
}
