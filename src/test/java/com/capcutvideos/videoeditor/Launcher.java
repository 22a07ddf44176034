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
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * Not a test: ./start runs it to start a screen in Robolectric as a phone would, on a copy of the
 * project, click the view ids given (following the screens they open), print the visible views
 * and write target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /** Copies the config's folder to a new one, and its mv folder to the app's; returns the copy. */
    public static File copyProject(File config) throws Exception {
        File from = config.getAbsoluteFile().getParentFile();
        File to = Files.createTempDirectory("project").toFile();
        copy(from, to);
        copy(new File(from, "mv"), new File(RuntimeEnvironment.getApplication().getFilesDir(), "mv"));
        return new File(to, config.getName());
    }

    private static void copy(File from, File to) throws Exception {
        to.mkdirs();
        for (File file : from.listFiles(File::isFile)) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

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
        for (String click : System.getProperty("clicks").split(",", -1)) {
            if (!click.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
                idle(2000);
            }
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; idle(2000)) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "dialog ");
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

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
