// Stand-in for the app's backend server: one API request (path after /api/, query and form fields,
// the user its token names) and the reply envelope of SERVER-API.md §0.
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    final String path;
    final String host;
    final Map<String, String> args;
    private final Model.User user;
    private Matcher matcher;

    Req(String path, String host, Map<String, String> args, Model.User user) {
        this.path = path;
        this.host = host;
        this.args = args;
        this.user = user;
    }

    /** Whether the path matches regex; its groups are then read with id and part. */
    boolean at(String regex) {
        matcher = Pattern.compile(regex).matcher(path);
        return matcher.matches();
    }

    int id(int group) {
        return Integer.parseInt(matcher.group(group));
    }

    String part(int group) {
        return matcher.group(group);
    }

    String arg(String name) {
        return arg(name, "");
    }

    String arg(String name, String absent) {
        String value = args.get(name);
        return value == null ? absent : value;
    }

    int intArg(String name) {
        String value = arg(name).trim();
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    double doubleArg(String name) {
        String value = arg(name).trim();
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    Model.User me() {
        if (user == null) {
            throw new Model.Fail("请先登录");
        }
        return user;
    }

    static JSONObject ok(Object data) {
        return reply(0, "成功", data);
    }

    static JSONObject reply(int status, String info, Object data) {
        try {
            return new JSONObject().put("status", status).put("info", info).put("data", data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
