// Stand-in for the app's backend server (SERVER-API.md): a small in-memory HTTP server on the JDK's
// com.sun.net.httpserver that routes on the path alone, so every placeholder host of the app lands
// here once the system property teamgo.server points the app at it. It also keeps uploaded images
// (PUT or POST /upload/{key}; GET /{key} and /{key}@!thumb) and the APK that latest_version names.
package backend;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer implements HttpHandler {
    private final Model db = new Model();
    private final AccountApi accounts = new AccountApi(db);
    private final TribeApi tribes = new TribeApi(db);
    private final NewsApi news = new NewsApi(db);
    private final ActivityApi activities = new ActivityApi(db);
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private int version;
    private String apkKey = "";
    private HttpServer server;

    /** Starts on the port (0 = any free one) of 127.0.0.1 and gives the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Publishes a build: latest_version then names this version code and the URL of the APK. */
    public synchronized void release(int versionCode, byte[] apk) {
        version = versionCode;
        apkKey = "apk/teamgo-" + versionCode + ".apk";
        files.put(apkKey, apk);
        fileTypes.put(apkKey, "application/vnd.android.package-archive");
    }

    /** The last SMS code sent to the phone, as its owner reads it. */
    public synchronized String sms(String phone) {
        return db.sms.get(phone);
    }

    /** Arguments: port [versionCode apkFile]. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        if (args.length > 2) {
            backend.release(Integer.parseInt(args[1]), Files.readAllBytes(Paths.get(args[2])));
        }
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        if (path.startsWith("/api/")) {
            send(exchange, 200, "application/json; charset=utf-8", api(exchange, path.substring(5), body));
        } else if (path.startsWith("/upload/")) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                files.put(path.substring(8), body);
                fileTypes.put(path.substring(8), type == null ? "image/jpeg" : type);
            }
            send(exchange, 200, "application/json; charset=utf-8", Req.ok(new JSONObject()).toString());
        } else {
            String key = path.substring(1).replaceFirst("@!thumb$", "");
            byte[] file;
            String type;
            synchronized (this) {
                file = files.get(key);
                type = fileTypes.get(key);
            }
            if (file == null) {
                send(exchange, 404, "text/plain", "not found");
            } else {
                send(exchange, 200, type, file);
            }
        }
    }

    private synchronized String api(HttpExchange exchange, String path, byte[] body) throws IOException {
        Map<String, String> args = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), args);
        parse(new String(body, "UTF-8"), args);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Model.User user = auth == null || !auth.startsWith("Token ") ? null
                : db.users.get(db.tokens.get(auth.substring(6).trim()));
        Req r = new Req(path, exchange.getRequestHeaders().getFirst("Host"), args, user);
        JSONObject reply;
        try {
            // a token that names no session is refused, whatever the request
            if (auth != null && user == null) {
                throw new Model.Fail("请先登录");
            }
            reply = accounts.handle(r);
            if (reply == null) {
                reply = tribes.handle(r);
            }
            if (reply == null) {
                reply = news.handle(r);
            }
            if (reply == null) {
                reply = activities.handle(r);
            }
            if (reply == null) {
                reply = handle(r);
            }
        } catch (Model.Fail e) {
            reply = Req.reply(1, e.getMessage(), new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Req.reply(1, "请求有误", new JSONObject());
        }
        return (reply == null ? Req.reply(1, "没有这个请求", new JSONObject()) : reply).toString();
    }

    /** Feedback and the latest version. */
    private JSONObject handle(Req r) throws JSONException {
        if (r.at("feedback/submit/")) {
            db.feedback.add(new JSONObject().put("user", r.me().id).put("content", r.arg("content"))
                    .put("created", Model.now()));
            return Req.ok(new JSONObject());
        }
        if (r.at("latest_version/")) {
            return Req.ok(new JSONObject().put("version", version)
                    .put("url", apkKey.isEmpty() ? "" : "http://" + r.host + "/" + apkKey));
        }
        return null;
    }

    /** Sends a server notification (SERVER-API.md §5) as a chat text message from a reserved account. */
    static void notify(String from, int to, int type, String text, JSONObject data) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setReceipt(String.valueOf(to));
        message.addBody(new TextMessageBody(text));
        message.setAttribute("type", type);
        message.setAttribute("data", data.toString());
        EMChatManager.getInstance().deliverMessage(message);
    }

    /** Tells every member of a chat group of a change, as a group message from NOTIFY_CHATGROUP. */
    static void notifyGroup(String group, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("NOTIFY_CHATGROUP");
        message.setReceipt(group);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().deliverMessage(message);
    }

    private static void parse(String form, Map<String, String> args) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                args.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type, text.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
