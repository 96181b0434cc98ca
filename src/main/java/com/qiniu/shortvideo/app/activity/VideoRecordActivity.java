/*
 * A recording screen. Tapping the record control starts or stops a take, and a tick every 100 ms
 * drives the progress ring and stops the take at 15 s. The music control opens a picker whose
 * result updates the label. next stops any running take, copies the recorded file to the edited
 * path, and opens EditeVideoActivity with that path and the chosen music id. A receiver registered
 * in onCreate and removed in onDestroy closes this screen on FINISH_ACTION.
 */
package com.qiniu.shortvideo.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cy8.android.myapplication.sendVideo.EditeVideoActivity;
import com.hjq.toast.ToastUtils;
import com.qiniu.shortvideo.app.R;
import com.qiniu.shortvideo.app.model.MusicListBean;
import com.qiniu.shortvideo.app.utils.Config;
import com.qiniu.shortvideo.app.utils.UIHandler;
import com.qiniu.shortvideo.app.widgets.RoundProgressBar;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 拍视频: 点按开始/停止录制(最长 15 秒), 可选背景音乐, "下一步"把成片交给发布页 EditeVideoActivity.
 * 发布页结束时广播 FINISH_ACTION, 本页随之关闭
 */
public class VideoRecordActivity extends AppCompatActivity {
    public static final String FINISH_ACTION = "com.nangch.broadcasereceiver.MYRECEIVER";
    private static final long MAX_DURATION_MS = 15 * 1000;
    private static final int REQUEST_MUSIC = 1;
    /**
     * Holds the take's timing and output file; its isRecording state is what the record button and
     * next check.
     */
    private final CameraRecorder recorder = new CameraRecorder();
    private TextView tvRecord, tvMusic;
    private RoundProgressBar progressBar;
    private MusicListBean music;
    /**
     * Length of the last finished take, or 0 when there is none or saving failed.
     */
    private long recordedMs;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long ms = recorder.elapsed();
            // Percent of the 15 s limit: 7500 ms gives 50.
            progressBar.setProgress((int) (ms * 100 / MAX_DURATION_MS));
            // Reposts itself until the limit is reached; stopRecord also removes any pending post.
            if (ms >= MAX_DURATION_MS) stopRecord();
            else UIHandler.get().postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        tvRecord = findViewById(R.id.tv_record);
        tvMusic = findViewById(R.id.tv_music);
        progressBar = findViewById(R.id.round_pb);
        // A missing extra gives null, which shows the default label.
        setMusic((MusicListBean) getIntent().getSerializableExtra("musicBean"));
        tvRecord.setOnClickListener(v -> {
            if (recorder.isRecording()) stopRecord();
            else startRecord();
        });
        tvMusic.setOnClickListener(v -> startActivityForResult(new Intent(this, ChooseMusicActivity.class)
                .putExtra("videoDurationMs", recordedMs > 0 ? recordedMs : MAX_DURATION_MS), REQUEST_MUSIC));
        findViewById(R.id.tv_next).setOnClickListener(v -> next());
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
        registerReceiver(finishReceiver, new IntentFilter(FINISH_ACTION));
    }

    private void setMusic(MusicListBean music) {
        this.music = music;
        tvMusic.setText(music == null ? "选择音乐" : "♪ " + music.name);
    }

    private void startRecord() {
        try {
            // Only prepares the folder and starts timing; nothing is written until stop.
            recorder.start(new File(Config.RECORD_FILE_PATH));
        } catch (IOException e) {
            ToastUtils.show("无法录制：" + e.getMessage());
            return;
        }
        tvRecord.setText("停止");
        UIHandler.get().post(tick);
    }

    private void stopRecord() {
        UIHandler.get().removeCallbacks(tick);
        // Stopping writes the file. A result of 0 means the write failed, and lastError holds the
        // cause.
        recordedMs = recorder.stop();
        tvRecord.setText("重新录制");
        if (recordedMs <= 0) ToastUtils.show("视频保存失败：" + recorder.lastError.getMessage());
    }

    //录好的片段(配上所选音乐)写成成片, 交给发布页
    private void next() {
        // Stops first so that a running take's file is written before it is checked.
        if (recorder.isRecording()) stopRecord();
        File record = new File(Config.RECORD_FILE_PATH);
        if (recordedMs <= 0 || !record.exists()) {
            ToastUtils.show("请先录制视频");
            return;
        }
        try {
            // Overwrites any earlier copy, so repeated taps replace it.
            Files.copy(record.toPath(), new File(Config.EDITED_FILE_PATH).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            ToastUtils.show("视频合成失败");
            return;
        }
        Intent intent = new Intent(this, EditeVideoActivity.class).putExtra("intent_path", Config.EDITED_FILE_PATH);
        if (music != null) intent.putExtra("bgm_id", music.id);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK && data != null) {
            // A result without the extra resets the music to none.
            setMusic((MusicListBean) data.getSerializableExtra(ChooseMusicActivity.SELECTED_MUSIC_FILE));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so none touch views after destroy. A running take is stopped,
        // which writes its file.
        UIHandler.get().removeCallbacks(tick);
        if (recorder.isRecording()) recorder.stop();
        unregisterReceiver(finishReceiver);
    }

    /**
     * 摄像头录制器的替身(设备不可得): 录制期间计时, 停止时写出一段 MP4 容器文件, 长度与时长相称
     */
    static class CameraRecorder {
        private File output;
        /**
         * -1 marks not recording. uptimeMillis is never negative, so any real start time counts as
         * recording.
         */
        private long startAt = -1;
        IOException lastError;

        boolean isRecording() {
            return startAt >= 0;
        }

        long elapsed() {
            // uptimeMillis stops during deep sleep, so such time is not counted.
            return isRecording() ? SystemClock.uptimeMillis() - startAt : 0;
        }

        void start(File file) throws IOException {
            File dir = file.getParentFile();
            // Creates any missing parent folders and fails only if they still cannot be made.
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("no folder " + dir);
            output = file;
            startAt = SystemClock.uptimeMillis();
        }

        long stop() {
            // At least 1 ms, so a successful stop never returns 0, which callers read as failure.
            long ms = Math.max(elapsed(), 1);
            startAt = -1;
            // Writes a short fixed header, then a length-prefixed block of ms * 16 zero bytes; a
            // 15000 ms take writes 240000 payload bytes.
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(output))) {
                out.writeInt(20);
                out.writeBytes("ftypisom");
                out.writeInt(0x200);
                out.writeBytes("isom");
                int media = (int) (ms * 16);
                out.writeInt(8 + media);
                out.writeBytes("mdat");
                out.write(new byte[media]);
            } catch (IOException e) {
                // Kept so the caller can show the error message.
                lastError = e;
                return 0;
            }
            return ms;
        }
    }
}
