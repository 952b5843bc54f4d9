/*
 * Checks the two preference stores: TokenStore keeps the session token and UserStore keeps the
 * profile, and clearing one leaves the other as it was.
 */
package com.elvirio.teamgo.utils.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.elvirio.teamgo.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void sessionAndProfileAreKeptAndClearedApart() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, the token reads as null but the user id reads as an empty string.
        assertNull(TokenStore.getToken(context));
        assertEquals("", UserStore.getUserId(context));

        UserModel user = new UserModel();
        user.setUsername("1001");
        user.setNick("小明");
        user.school = "北大";
        user.schoolCheck = 1;
        user.birthday = "2000-05-01";
        TokenStore.saveToken(context, "t1");
        UserStore.saveUser(context, user);
        // The profile is read back field by field, including school, school check and birthday.
        UserModel kept = UserStore.getUser(context);
        assertEquals("1001", kept.getUsername());
        assertEquals("小明", kept.getNick());
        assertEquals("北大", kept.school);
        assertEquals(1, kept.schoolCheck);
        assertEquals("2000-05-01", kept.birthday);

        // Clearing the token keeps the profile's id; clearing the profile afterwards keeps a token
        // saved in between.
        TokenStore.clear(context);
        assertNull(TokenStore.getToken(context));
        assertEquals("1001", UserStore.getUserId(context));
        TokenStore.saveToken(context, "t2");
        UserStore.clear(context);
        assertEquals("", UserStore.getUserId(context));
        assertEquals("t2", TokenStore.getToken(context));
    }
}
