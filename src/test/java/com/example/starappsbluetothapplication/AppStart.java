/*
 * A Robolectric test used as a launcher. It resolves an activity class from a system property,
 * runs it through setup, and lays its window out at the display size. It then walks the view tree
 * to collect text and draws the tree into a bitmap. The text and the PNG path go to standard
 * output; nothing is asserted, so the test fails only if a step throws.
 */
package com.example.starappsbluetothapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs an activity of the app (the launcher unless -Dactivity=Name
 * is given) under Robolectric, prints the visible text of its screen and writes a PNG of it under
 * target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Read from a JVM system property, for example -Dactivity=Name given on the test command
        // line; the value may be a full class name or a bare one.
        String name = System.getProperty("activity", "MySplashActivity");
        Class<?> type;
        try {
            type = Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A bare name such as the default MySplashActivity fails the first lookup and is found
            // here, under the activities subpackage of this test's package.
            type = Class.forName(AppStart.class.getPackage().getName() + ".activities." + name);
        }
        // asSubclass throws ClassCastException if the class is not an Activity. setup() takes the
        // activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), new Intent())
                .setup().get();
        // Runs the work posted during startup, so the capture shows the screen after that work
        // rather than before it.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The decor view is measured and laid out by hand with EXACTLY specs at the full display
        // size; otherwise it might have no size yet, and the text walk and the drawing would see
        // an unsized tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + type.getSimpleName() + " ==");
        System.out.print(text);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, for example
        // target/screen-MySplashActivity.png; mkdirs creates the folder if it does not exist yet.
        File out = new File("target", "screen-" + type.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("PNG: " + out.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder text) {
        // An invisible or gone view is skipped together with its whole subtree, so its children
        // print nothing even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Each label is trimmed and blank ones are dropped; every kept label becomes one line,
            // in depth-first child order.
            if (t != null && t.toString().trim().length() > 0) text.append(t.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }
}
