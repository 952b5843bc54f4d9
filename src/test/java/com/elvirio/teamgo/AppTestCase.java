package com.elvirio.teamgo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.elvirio.teamgo.db.TeamDbHelper;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.StartActivity;
import com.elvirio.teamgo.view.activity.account.LoginActivity;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Runs each test against a fresh backend stand-in that the app reaches through teamgo.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer backend;
    protected String server;
    /** The URLs of the requests that the app has sent since signIn opened the login screen. */
    protected final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    /** Drops the chat listeners that the apps of tests run before this class left on the chat stand-in. */
    @BeforeClass
    public static void freshChat() {
        EMChatManager.instance = new EMChatManager();
    }

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        server = "http://127.0.0.1:" + backend.start(0);
        System.setProperty("teamgo.server", server);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("teamgo.server");
        EMChatManager.instance = new EMChatManager();
        TeamDbHelper.closeInstance();
    }

    /** Runs the main looper until the condition holds: Volley answers come from its own threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /** The next activity that the app started, waited for. */
    protected static Intent nextStarted() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity that an intent names, as the system would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sends a form to the backend stand-in, as the app's screens would, and gives its reply. */
    protected JSONObject api(String path, String token, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Token " + token);
        }
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Registers a user with the backend stand-in and gives the token of its login. */
    protected String register(String phone, String nickname) throws Exception {
        api("/api/accounts/register/", null, "username", phone, "password", "secret1", "gender", "男",
                "nickname", nickname, "school_check", "0", "school_name", "", "avatar", "",
                "birthday", "2000-05-01", "longitude", "0", "latitude", "0");
        return api("/api/accounts/login/", null, "username", phone, "password", "secret1")
                .getJSONObject("data").getString("token");
    }

    /** Signs a user in to the chat stand-in, as the app does after its login reply. */
    protected static void chatSignIn(String user) {
        EMChatManager.getInstance().login(user, "secret1", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /** The photo picker's answer: small JPEG files written under these names in the pictures folder. */
    protected static Intent pickedPhotos(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        for (String name : names) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            paths.add(file.getPath());
        }
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }

    /** Opens the app at the splash and waits for the screen it routes to. */
    protected static Intent startApp() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        return nextStarted();
    }

    /** Starts the app and signs in on the login screen; gives the main screen that opens. */
    protected MainActivity signIn(String phone) throws Exception {
        LoginActivity login = launch(LoginActivity.class, startApp());
        VolleyHelper.getRequestQueue().addRequestFinishedListener(request -> sent.add(request.getUrl()));
        ((EditText) login.findViewById(R.id.nickNameEditText)).setText(phone);
        ((EditText) login.findViewById(R.id.password_EditText)).setText("secret1");
        login.click_to_login(new View(login));
        Intent main = nextStarted();
        assertNotNull(main.getComponent());
        MainActivity screen = launch(MainActivity.class, main);
        settle();
        return screen;
    }

    /**
     * Scrolls the list to its end while the server refuses the session, or is out of reach when
     * offline, then back to its top with the server as before: the failed load must have ended.
     */
    protected void failLoadMore(ZrcListView list, boolean offline) throws Exception {
        String token = TokenStore.getToken(list.getContext());
        if (offline) {
            System.setProperty("teamgo.server", "http://127.0.0.1:1");
        } else {
            TokenStore.saveToken(list.getContext(), "expired");
        }
        long before = apiRequests();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> apiRequests() > before);
        assertFalse(list.isLoadingMore);
        System.setProperty("teamgo.server", server);
        TokenStore.saveToken(list.getContext(), token);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private long apiRequests() {
        synchronized (sent) {
            return sent.stream().filter(url -> url.contains("/api/")).count();
        }
    }

    /** Waits until every request the app has sent is answered and handed to its listener. */
    protected static void settle() throws Exception {
        Field field = RequestQueue.class.getDeclaredField("mCurrentRequests");
        field.setAccessible(true);
        Set<?> current = (Set<?>) field.get(VolleyHelper.getRequestQueue());
        waitFor(() -> {
            synchronized (current) {
                return current.isEmpty();
            }
        });
    }
}
