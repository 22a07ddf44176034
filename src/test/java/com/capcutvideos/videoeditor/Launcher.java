/*
 * Helpers shared with AppTest, plus a single run driven from outside through system properties.
 * start opens the editor or publish screen on a copied project and clicks the named ids in turn,
 * following each activity that gets started. It then prints the visible view tree and any dialog
 * that is showing, and saves a PNG of the screen to target/screen.png. Native graphics mode lets
 * the draw produce real pixels.
 */
package com.capcutvideos.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.capcutvideos.videoeditor.editor.editor.EditorActivity;
import com.capcutvideos.videoeditor.editor.publish.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** Not a test: ./start runs it (see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Plain files go into a new temp folder; the files of each subfolder go, flattened, into the
     * app's files/mv. The result is the config's own path inside that copy.
     */
    public static File copyProject(File config) throws Exception {
        File to = Files.createTempDirectory("project").toFile();
        File mv = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mv");
        mv.mkdirs();
        // getAbsoluteFile gives a bare "project.json" a parent folder; without it, getParentFile
        // would be null.
        for (File file : config.getAbsoluteFile().getParentFile().listFiles()) {
            for (File item : file.isFile() ? new File[]{file} : file.listFiles()) {
                Files.copy(item.toPath(), new File(file.isFile() ? to : mv, item.getName()).toPath());
            }
        }
        return new File(to, config.getName());
    }

    /**
     * Rounds up to whole 50 ms steps: idle(120) runs 3 steps, or 150 ms of looper time. The short
     * real sleeps let worker threads such as the compose keep pace.
     */
    public static void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    @Test
    public void start() throws Exception {
        Class<? extends Activity> screen = "publish".equals(System.getProperty("screen")) ? PublishActivity.class : EditorActivity.class;
        Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(EditorActivity.EXTRA_CONFIG, copyProject(new File(System.getProperty("config"))).getPath())).setup().get();
        idle(2000);
        // The -1 limit keeps empty entries: "a,,b" clicks a, then only follows started activities,
        // then clicks b. Each name is resolved as an id resource.
        for (String click : System.getProperty("clicks").split(",", -1)) {
            if (!click.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
                idle(2000);
            }
            // Each started activity replaces the current one until none is pending, so later
            // clicks and the final dump use the last screen.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; idle(2000)) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println(activity.getClass().getSimpleName() + " finishing: " + activity.isFinishing() + ", toast: " + ShadowToast.getTextOfLatestToast());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "dialog ");
        }
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    /**
     * Skips invisible and gone views with their subtrees. Each level indents by two spaces,
     * positive ids print by entry name, and TextViews add their quoted text.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + (view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
