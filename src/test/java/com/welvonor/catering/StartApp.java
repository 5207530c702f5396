/*
 * Launches the splash screen under Robolectric, then keeps building whatever activity the current
 * screen started, settling its background work each time, until a screen starts nothing further.
 * The last screen reached is reported: its decor view's texts are printed, and the view is drawn
 * into an ARGB_8888 bitmap that is written as a PNG to the path given by the start.png property.
 * The server replacement, launch, settle and texts come from AppTestCase.
 */
package com.welvonor.catering;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): Robolectric is the host. It starts the app from its launcher against the
 * server replacement, follows the screens the app opens, prints the texts of the one it reaches
 * and writes a PNG of it (-Dstart.png, target/start.png by default). Not a test: surefire's
 * default run leaves it out, `-Dtest=StartApp` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("server replacement at " + server.baseUrl());
        Activity screen = launch(DWSplashActivity.class);
        Intent next;
        // getNextStartedActivity consumes the recorded intent, so each pass only sees what the
        // newest screen started; the loop ends at the first screen that starts nothing.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // The started intent names its target class as a string, so the class is loaded by
            // name and narrowed to Activity before Robolectric can build it.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            settle();
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName() + "\n" + texts(decor));
        // The bitmap takes the decor's laid-out size, which follows the w360dp-h640dp qualifier.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }
}
