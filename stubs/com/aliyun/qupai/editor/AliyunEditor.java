/*
 * init must come first: it loads clips and pasters from the config, then applySourceChange posts
 * onDataReady and the paster restore to the main looper, or onError if the config or a clip file
 * is missing. play posts this runnable every 40 ms; each run reports progress and, once the clock
 * reaches the summed clip durations, pauses and calls onEnd. Position is derived from uptime since
 * the last play or seek, so under Robolectric it moves with the looper clock.
 */
package com.aliyun.qupai.editor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseIntArray;

import com.aliyun.svideo.sdk.external.struct.AliyunIClipConstructor;
import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's editor, a native engine and renderer that can't be had here: it
 * reads the project config (see README), runs the play clock on the main looper and draws nothing.
 * Times are in microseconds.
 */
public class AliyunEditor implements Runnable {
    public static final int ERROR_FILE_NOT_FOUND = -100003;

    public interface Callback {
        void onDataReady();

        void onEnd();

        void onError(int errorCode);

        void onSeekDone();

        void onPlayProgress();
    }

    public interface PasterRestoreListener {
        void onPasterRestored(List<AliyunPasterController> pasters);
    }

    public final List<AliyunPasterController> pasters = new ArrayList<>();
    public final SparseIntArray transitions = new SparseIntArray();
    private final AliyunIClipConstructor clips = new AliyunIClipConstructor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final File config;
    private final Callback callback;
    private final PasterRestoreListener restore;
    private long position;
    private long startedAt;
    private boolean playing;

    public AliyunEditor(File config, Callback callback, PasterRestoreListener restore) {
        this.config = config;
        this.callback = callback;
        this.restore = restore;
    }

    public static JSONObject read(File config) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
    }

    public static List<AliyunClip> readClips(File config, JSONObject project) throws JSONException {
        JSONArray list = project.getJSONArray("clips");
        List<AliyunClip> result = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            AliyunClip clip = new AliyunClip();
            File file = new File(item.getString("path"));
            clip.source = (file.isAbsolute() ? file : new File(config.getAbsoluteFile().getParentFile(), file.getPath())).getPath();
            clip.duration = item.getLong("duration");
            clip.width = item.optInt("width");
            clip.height = item.optInt("height");
            result.add(clip);
        }
        return result;
    }

    public void init() {
        try {
            JSONObject project = read(config);
            clips.clips.addAll(readClips(config, project));
            JSONArray list = project.optJSONArray("pasters");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                pasters.add(new AliyunPasterController(this, p.getInt("type"), p.getString("source"), p.getLong("start"), p.getLong("duration")));
            }
        } catch (IOException | JSONException e) {
            main.post(() -> callback.onError(ERROR_FILE_NOT_FOUND));
            return;
        }
        applySourceChange();
    }

    public void applySourceChange() {
        for (AliyunClip clip : clips.clips) {
            if (!new File(clip.source).exists()) {
                main.post(() -> callback.onError(ERROR_FILE_NOT_FOUND));
                return;
            }
        }
        List<AliyunPasterController> restored = new ArrayList<>(pasters);
        main.post(callback::onDataReady);
        main.post(() -> restore.onPasterRestored(restored));
    }

    /** The stand-in keeps the effects in memory only. */
    public void saveEffectToLocal() {
    }

    public AliyunIClipConstructor getSourcePartManager() {
        return clips;
    }

    public long getClipStart(int index) {
        long start = 0;
        for (int i = 0; i < index; i++) {
            start += clips.clips.get(i).duration;
        }
        return start;
    }

    public long getStreamDuration() {
        return getClipStart(clips.clips.size());
    }

    public long getDuration() {
        return getStreamDuration();
    }

    public long getCurrentPlayPosition() {
        return playing ? Math.min(position + (SystemClock.uptimeMillis() - startedAt) * 1000, getStreamDuration()) : position;
    }

    public long getCurrentStreamPosition() {
        return getCurrentPlayPosition();
    }

    public int getVideoWidth() {
        return clips.clips.get(0).width;
    }

    public int getVideoHeight() {
        return clips.clips.get(0).height;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
            main.postDelayed(this, 40);
        }
    }

    public void resume() {
        if (position >= getStreamDuration()) {
            position = 0;
        }
        play();
    }

    public void pause() {
        position = getCurrentPlayPosition();
        playing = false;
        main.removeCallbacks(this);
    }

    public void replay() {
        pause();
        position = 0;
        play();
    }

    public void seek(long time) {
        position = time;
        startedAt = SystemClock.uptimeMillis();
        main.post(callback::onSeekDone);
    }

    public void applyTransition(int junction, int transitionId) {
        transitions.put(junction, transitionId);
    }

    public void run() {
        callback.onPlayProgress();
        if (getCurrentPlayPosition() < getStreamDuration()) {
            main.postDelayed(this, 40);
        } else {
            pause();
            callback.onEnd();
        }
    }
}
