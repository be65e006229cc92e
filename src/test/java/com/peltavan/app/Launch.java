/*
 * Launches MainActivity through Robolectric's full setup, runs the work that setup posted, then
 * captures what the window would draw.
 */
package com.peltavan.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, the Android host here: MainActivity resumed and visible,
 * prints the URL its WebView loaded and saves the screen to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Launch
{
    @Test
    public void start() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ad loads and config fetches complete through the main looper, so draining it first lets
        // the printed URL reflect them.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(shadowOf(MainActivity.webView).getLastLoadedUrl());

        View decor = activity.getWindow().getDecorView();
        // The decor view's laid-out size comes from the qualifier; createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and try-with-resources closes
        // the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/launch.png"))
        {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
