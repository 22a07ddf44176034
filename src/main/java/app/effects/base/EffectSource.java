/*
 * Scans the app's private mv folder for .mp4 files and turns each into an entry with an id, a
 * display name, a video path and a cover path, then builds a selectable text cell for it. Each
 * cell carries its entry as the view tag, which choosers read back to match a cell to an id.
 */
package app.effects.base;

import android.content.Context;
import android.widget.TextView;

import com.capcutvideos.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An effect found on the device. MVs are the files dir's mv/NAME.mp4, each with NAME.png as cover. */
public class EffectSource {
    public final int id;
    public final String name;
    public final String path;
    public final String thumb;

    public EffectSource(int id, File video) {
        this.id = id;
        // Every ".mp4" in the file name is removed, so "clip.mp4" gets the name "clip" and the
        // cover path ".../clip.png".
        name = video.getName().replace(".mp4", "");
        path = video.getPath();
        thumb = path.replace(".mp4", ".png");
    }

    public static List<EffectSource> list(Context context) {
        List<EffectSource> found = new ArrayList<>();
        File folder = new File(context.getFilesDir(), "mv");
        String[] names = folder.list();
        // The listing is null when the folder is missing, which gives an empty result.
        if (names != null) {
            // Sorting makes ids follow file name order, so separate scans of an unchanged folder
            // give the same ids.
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".mp4")) {
                    // The id is the count of entries added so far, so only .mp4 files are
                    // numbered: a.mp4, a.png, b.mp4 give ids 0 and 1.
                    found.add(new EffectSource(found.size(), new File(folder, name)));
                }
            }
        }
        return found;
    }

    public TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setText(name);
        cell.setPadding(24, 24, 24, 24);
        cell.setBackgroundResource(R.drawable.selectable);
        cell.setTag(this);
        return cell;
    }
}
