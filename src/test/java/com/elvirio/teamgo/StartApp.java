package com.elvirio.teamgo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvirio.teamgo.view.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command (README, Start): opens the app against the stand-ins and prints the screens it shows. */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        print("Splash", Robolectric.buildActivity(StartActivity.class).setup().get());
        Intent next = nextStarted();
        // The next screen is launched by the class name in the started intent, whatever screen the
        // splash chose.
        print("Screen reached", launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
    }

    private static void print(String title, Activity screen) {
        System.out.println(title + ": " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets; one with neither text nor hint prints
            // nothing.
            if (text.length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
