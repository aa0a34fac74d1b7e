/*
 * Starts the app on a 360 by 800 dp xxhdpi phone screen with native graphics and lays out its root
 * view. It then prints every visible non-empty text depth-first and draws the root into a PNG
 * under target.
 */
package com.telmerex.www.sudokugamecesd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: shows the home screen, prints its texts and saves target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRun app = new AppRun().start();
        View root = app.layOutPhone();
        printTexts(root);
        // At xxhdpi one dp is three pixels, so 360 by 800 dp gives a 1080 by 2400 bitmap that the
        // whole screen fills.
        Bitmap bitmap = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
        app.server.stop();
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, so texts inside a gone group are
        // never printed, even if those texts are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
