package com.fenrevel.market;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.app.MainActivity;
import com.fenrevel.market.application.BoxApplication;
import com.gamebox.shiba.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in server, then MainActivity launched under Robolectric
 * the way the launcher starts it, through the guide (a first start) to the main screen. Prints the
 * texts each screen shows and saves the main screen as target/main-screen.png. Not a test: surefire
 * runs it only when asked for with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BoxApplication.class)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.baseUrl());
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("guide", launcher.getWindow().getDecorView());

        androidx.viewpager.widget.ViewPager pager = launcher.findViewById(R.id.layout_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        launcher.findViewById(R.id.fragment_guide_page_3_open).performClick();

        BaseActivity main = startNext();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> visibleTexts(main.getWindow().getDecorView()).size() > 5);
        View root = main.getWindow().getDecorView();
        show("main", root);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main-screen.png");
    }

    private static void show(String screen, View root) {
        System.out.println("== " + screen + " ==");
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
    }
}
