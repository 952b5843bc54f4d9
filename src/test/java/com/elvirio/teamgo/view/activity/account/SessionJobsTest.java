package com.elvirio.teamgo.view.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SessionJobsTest extends AppTestCase {

    @Test
    public void startWithoutSessionOpensLogin() throws Exception {
        Intent next = startApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInStoresTokenAndOpensMain() throws Exception {
        register("13800000001", "小明");
        MainActivity main = signIn("13800000001");
        assertNotNull(main);
        assertNotNull(TokenStore.getToken(RuntimeEnvironment.getApplication()));
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
