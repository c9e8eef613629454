/*
 * Renders the launcher and then the places list, with two places carrying the local test image.
 * Each screen is saved as a PNG screenshot in the target folder, and the file paths are printed.
 */
package com.oblenor.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start (README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.station();
        // The places take the current firebase.uid, the value the list compares place ids with.
        String image = Host.image(), uid = System.getProperty("firebase.uid");
        Host.push(uid, image, "Le Lac", "Hotel", "36.83", "10.23", "oui");
        Host.push(uid, image, "Nattes", "Cofe", "36.87", "10.35", "non");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        screenshot(main, "screenshot.png");
        main.findViewById(R.id.button_list).performClick();
        Activity list = Robolectric.buildActivity(MapsActivityList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits up to about five seconds for Glide to fill the first row's image. The result is
        // not checked, so the screenshot is taken either way.
        Host.waitFor(() -> ((ImageView) list.findViewById(R.id.image)).getDrawable() != null);
        screenshot(list, "list.png");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode lets this draw produce real pixels inside the JVM.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
