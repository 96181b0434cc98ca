/*
 * Shows a dialog where the user drags a seek bar to pick where a fixed-length clip of a music
 * starts, and passes that span in seconds to the MusicInterface on confirm. The constructor fixes
 * the clip length, onCreate sizes the bar from it, and the listener keeps start current for the
 * confirm button.
 */
package com.qiniu.shortvideo.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.common.utils.ChatTimeTools;
import com.qiniu.shortvideo.app.R;
import com.qiniu.shortvideo.app.interfaces.MusicInterface;
import com.qiniu.shortvideo.app.model.MusicListBean;

/**
 * 裁剪音乐: 拖动选开始时间, 片段长度为视频时长(没有时为整首), 确定后按新时间段循环试听
 */
public class MusicCutDialog extends Dialog {
    private final MusicListBean music;
    private final MusicInterface musicInterface;
    private final long length;
    private long start;

    public MusicCutDialog(Activity activity, MusicListBean music, long videoDurationMs, MusicInterface musicInterface) {
        super(activity);
        this.music = music;
        this.musicInterface = musicInterface;
        long videoSeconds = videoDurationMs / 1000;
        // Integer division drops the milliseconds: a 15500 ms video gives 15, so a 60 s music gets
        // length 15. A zero video duration, or one not shorter than the music, gives the whole
        // music.
        length = videoSeconds > 0 && videoSeconds < music.duration ? videoSeconds : music.duration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_cut);
        ((TextView) findViewById(R.id.tv_title)).setText(music.name);
        TextView tvRange = findViewById(R.id.tv_range);
        SeekBar seekBar = findViewById(R.id.seek_bar);
        // Keeps start + length within the music: with 60 and 15 the bar runs 0 to 45, and when
        // length equals the duration it is 0.
        seekBar.setMax((int) (music.duration - length));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                start = progress;
                tvRange.setText(ChatTimeTools.getMinutesAndSeconds((int) start) + " - " + ChatTimeTools.getMinutesAndSeconds((int) (start + length)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        tvRange.setText(ChatTimeTools.getMinutesAndSeconds(0) + " - " + ChatTimeTools.getMinutesAndSeconds((int) length));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // start is still 0 here if the bar was never moved.
            musicInterface.cut(start, start + length);
            dismiss();
        });
    }
}
