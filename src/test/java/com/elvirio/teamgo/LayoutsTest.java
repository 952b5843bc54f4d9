/*
 * Checks that every findViewById in the main sources would find a view of the type it is cast to.
 * All layouts are inflated, and each source is scanned with regexes for layout names and lookups.
 * Ids are resolved by reflection on the R class the file imports. Misses are collected and
 * reported together.
 */
package com.elvirio.teamgo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.yvbqixpgh.nucblq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Inflates every layout, then finds, for each findViewById in the app's code, the view in one of
 * the layouts that file names (in any layout when it names none), through the R class the file
 * imports, with the type the code casts it to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private static final Pattern LAYOUT = Pattern.compile("R\\.layout\\.(\\w+)");
    /**
     * Group 1 is an optional cast just before the call, group 2 an android. prefix, group 3 the id
     * name; the lazy receiver part admits forms such as getView().findViewById. Example:
     * (TextView) row.findViewById(R.id.title) gives TextView, null, title.
     */
    private static final Pattern LOOKUP = Pattern.compile(
            "(?:\\(\\s*((?:[a-z]\\w*\\.)*[A-Z]\\w*)\\s*\\)\\s*)?[\\w.()]*?findViewById\\(\\s*(android\\.)?R\\.id\\.(\\w+)");

    private static int resource(String rClass, String kind, String name) throws Exception {
        // Reads the static int of the nested class, such as R$layout, by reflection.
        return Class.forName(rClass + "$" + kind).getField(name).getInt(null);
    }

    /** The class a cast names, by the file's imports, its package or android's widget and view packages. */
    private static Class<?> type(String name, String code, String pkg) throws Exception {
        Matcher imported = Pattern.compile("import ([\\w.]+\\." + name + ");").matcher(code);
        // Tried in order: the imported name, the file's package, then android.widget and
        // android.view; for an unimported TextView the third one succeeds.
        for (String candidate : new String[] { imported.find() ? imported.group(1) : name, pkg + "." + name,
                "android.widget." + name, "android.view." + name }) {
            try {
                return Class.forName(candidate);
            } catch (ClassNotFoundException e) {
                // try the next place
            }
        }
        throw new ClassNotFoundException(name);
    }

    @Test
    public void layoutsHoldTheViewsTheCodeCasts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<Integer, View> layouts = new HashMap<Integer, View>();
        for (Field layout : R.layout.class.getFields()) {
            // Inflated against a FrameLayout parent without attaching, so the root's layout params
            // are applied.
            layouts.put(layout.getInt(null),
                    LayoutInflater.from(activity).inflate(layout.getInt(null), new FrameLayout(activity), false));
        }
        // The path is relative to the working directory, so the test must run from the module
        // folder.
        List<Path> sources = Files.walk(Paths.get("src/main/java")).filter(p -> p.toString().endsWith(".java"))
                .collect(Collectors.toList());
        int lookups = 0;
        List<String> missing = new ArrayList<String>();
        for (Path source : sources) {
            String code = new String(Files.readAllBytes(source), "UTF-8");
            Matcher imported = Pattern.compile("import ([\\w.]+\\.R);").matcher(code);
            // Files that import no R use the test's own R.
            String rClass = imported.find() ? imported.group(1) : R.class.getName();
            Matcher pkg = Pattern.compile("package ([\\w.]+);").matcher(code);
            pkg.find();
            List<View> roots = new ArrayList<View>();
            for (Matcher m = LAYOUT.matcher(code); m.find(); ) {
                View root = layouts.get(resource(rClass, "layout", m.group(1)));
                assertNotNull(source + ": " + m.group(1), root);
                roots.add(root);
            }
            if (roots.isEmpty()) {
                // A file that names no layout is checked against all layouts.
                roots.addAll(layouts.values());
            }
            for (Matcher m = LOOKUP.matcher(code); m.find(); lookups++) {
                // android.R.id names, such as tabcontent, come from the platform R.
                int id = m.group(2) != null ? resource("android.R", "id", m.group(3)) : resource(rClass, "id", m.group(3));
                Class<?> type = m.group(1) == null ? View.class : type(m.group(1), code, pkg.group(1));
                boolean found = false;
                for (View root : roots) {
                    // findViewById gives null when the id is absent, and isInstance(null) is
                    // false, so a root counts only if it holds the id with the right type.
                    found |= type.isInstance(root.findViewById(id));
                }
                if (!found) {
                    missing.add(source.getFileName() + ": " + m.group(3) + " as " + type.getSimpleName());
                }
            }
        }
        assertTrue(missing.toString(), missing.isEmpty());
        // Guards against the pattern matching nothing, which would let the test pass with nothing
        // checked.
        assertTrue(lookups > 400);
    }
}
