/*
 * Walks through the screens without asserting anything: each save idles the main looper before
 * drawing, so every PNG shows its screen after the pending work has run.
 */
package com.braravio.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app as a user starts it: the stub server, then SplashActivity under Robolectric until
 * MainActivity shows. Prints what it reached and saves a PNG of each screen under target/screens/.
 * Run with: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppRunner {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "splash");
        MainActivity main = startApp();
        System.out.println("Reached " + main.getClass().getSimpleName() + " showing " + grid(main).getAdapter().getItemCount() + " wallpapers");
        save(main, "main");
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(androidx.core.view.GravityCompat.START);
        save(main, "drawer");
        main.findViewById(R.id.textView_about).performClick();
        // A click only records the intent, so the target activity is built from that intent to get
        // a screen to save.
        save(Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get(), "about");
        main.findViewById(R.id.textView_setting).performClick();
        save(Robolectric.buildActivity(Settings.class, nextStarted()).setup().get(), "settings");
        main.findViewById(R.id.textView_cat).performClick();
        save(main, "category");
    }

    static void save(Activity activity, String name) throws Exception {
        // Ten rounds of 100 ms looper time with short real sleeps give work on other threads time
        // to finish and post its results before the drawing.
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw paint real pixels, and the @Config qualifiers set
        // the size of the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
