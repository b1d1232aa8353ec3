// Stand-in for the Hyphenate EaseUI kit's EaseVoiceRecorder (SDK not served by Maven Central here).
package com.hyphenate.easeui.manager;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import com.hyphenate.easeui.utils.FilePathUtil;

import java.io.File;

/**
 * Records a voice message from the microphone into an AMR file (FilePathUtil's voice folder,
 * else the app's cache folder).
 */
public class EaseVoiceRecorder {
    private static final String TAG = "EaseVoiceRecorder";

    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean recording;

    /** The handler would get microphone level updates; the stand-in sends none. */
    public EaseVoiceRecorder(Handler handler) {
    }

    /** Starts recording; returns the file path, or null when the microphone cannot be used. */
    public String startRecording(Context context) {
        discardRecording();
        File dir = FilePathUtil.getVoiceDir() != null ? FilePathUtil.getVoiceDir() : context.getCacheDir();
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot record", e);
            release();
            file = null;
            return null;
        }
        startTime = System.currentTimeMillis();
        recording = true;
        return file.getAbsolutePath();
    }

    /** Stops recording; returns the length in seconds, or 0 when nothing usable was recorded. */
    public int stopRecording() {
        if (!recording) {
            return 0;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "recording failed", e);
            release();
            deleteFile();
            return 0;
        }
        release();
        if (file == null || !file.exists() || file.length() == 0) {
            deleteFile();
            return 0;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /** Stops recording and deletes the file. */
    public void discardRecording() {
        if (recording) {
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Nothing recorded yet; the file is deleted anyway.
            }
            release();
            deleteFile();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void deleteFile() {
        if (file != null && file.exists()) {
            file.delete();
        }
        file = null;
    }
}
