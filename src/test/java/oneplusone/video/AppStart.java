package oneplusone.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import oneplusone.video.view.activities.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): runs the app under Robolectric as
 * its host, against the stand-in API server. The launcher activity, as the manifest declares it,
 * is launched and the app goes on by itself; each screen reached is printed and drawn to
 * target/screens/N-Screen.png, until the main screen has its content.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws IOException {
        System.out.println("stand-in API server: " + server.baseUrl());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; ; n++) {
            Activity screen = follow(intent);
            if (screen instanceof MainActivity) {
                waitFor(() -> ((MainActivity) screen).getSupportFragmentManager().getFragments().size() > 0);
                settle();
                show(n, screen);
                return;
            }
            show(n, screen);
            intent = nextStarted(screen);
        }
    }

    /** Lets the screen's requests be answered and its images load. */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void show(int n, Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", n + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen shown: " + screen.getClass().getSimpleName()
                + " \"" + screen.getTitle() + "\" -> " + file);
    }
}
