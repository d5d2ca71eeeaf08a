/*
 * Starts the activity the package manager lists as this package's launcher, then prints the text
 * of each direct TextView child of the content root, in brackets. It asserts nothing, so it passes
 * whenever the launch succeeds.
 */
package com.zalvero.ebookapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, on Robolectric, and prints what the home screen shows.
 * Run by name: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared; the next
        // line would then throw and fail the run.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        // The content view's first child is the inflated layout root. Only its direct TextView
        // children are printed; nested ones are not.
        ViewGroup screen = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof TextView) System.out.println("[" + ((TextView) screen.getChildAt(i)).getText() + "]");
        }
    }
}
