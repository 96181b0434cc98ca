/*
 * Lets the user browse background music by category, preview a track and return the chosen one to
 * the caller. Categories are fetched once and turned into one ChooseMusicFragment per category in
 * a ViewPager with a tab indicator. Every fragment is given this activity as its MusicInterface,
 * so all pages share the single IjkMediaPlayer here. play, cut and stop go through one Runnable
 * posted on UIHandler, which keeps replaying a start-to-end window of the track. Changing pages or
 * leaving the screen stops the player, so only one preview sounds at a time.
 */
package com.qiniu.shortvideo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.MyLogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qiniu.shortvideo.app.R;
import com.qiniu.shortvideo.app.interfaces.MusicInterface;
import com.qiniu.shortvideo.app.model.ApiMusic;
import com.qiniu.shortvideo.app.model.MusicCategoriesBean;
import com.qiniu.shortvideo.app.model.MusicListBean;
import com.qiniu.shortvideo.app.utils.UIHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The activity is the MusicInterface callback for every page, so playback state lives here and not
 * in the fragments.
 */
public class ChooseMusicActivity extends AppCompatActivity implements MusicInterface, ViewPager.OnPageChangeListener {
    public static final String SELECTED_MUSIC_FILE = "selectedMusicFile";

    private MagicIndicator magicIndicator;
    private ViewPager viewpager;
    private CommonPagerAdapter pagerAdapter;
    public RxManager rxManager;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 页面change切换，不能同时播放多个音频，当切换页面时，需暂停上个页面播放音乐的adapter的音乐
     */
    private int mCurrentPage = 0;
    /**
     * Created in initPlayer before any page exists, and used by play, stop and cut until onDestroy
     * releases it and sets it to null.
     */
    private IjkMediaPlayer mIjkMediaPlayer;
    /**
     * The end of the preview window in milliseconds, already multiplied by 1000 by play or cut.
     */
    private long mEndTime;
    /**
     * The start of the preview window in milliseconds; the runnable seeks here on every pass.
     */
    private long mStartTime;

    /**
     * Loops the preview window: it seeks to the start, plays, and posts itself again after the
     * window length. For startTime 5 and endTime 20 it seeks to 5000 ms and repeats every 15000
     * ms.
     */
    private Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            mIjkMediaPlayer.seekTo((int) mStartTime);
            mIjkMediaPlayer.start();
            UIHandler.get().postDelayed(this, mEndTime - mStartTime);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_music);
        ButterKnife.bind(this);
        rxManager = new RxManager();
        viewpager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);

        // The player must exist before getCategory builds fragments that can call play.
        initPlayer();

        // If the caller passed no duration, 0 is what every category fragment receives.
        long videoDurationMs = getIntent().getLongExtra("videoDurationMs", 0);
        getCategory(videoDurationMs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    private void getCategory(long videoDurationMs) {
        fragments.clear();
        RetrofitClient.createApi(ApiMusic.class).categories()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<MusicCategoriesBean>>(rxManager, false) {
                    @Override
                    protected void onSuccess(List<MusicCategoriesBean> categoriesBean) {
                        List<String> titles = new ArrayList<>();
                        for (int i = 0; i < categoriesBean.size(); i++) {
                            MusicCategoriesBean musicCategoriesBean = categoriesBean.get(i);
                            titles.add(musicCategoriesBean.name);
                            fragments.add(ChooseMusicFragment.newInstance(videoDurationMs,
                                    musicCategoriesBean.id, ChooseMusicActivity.this));
                        }
                        // A limit equal to the page count keeps every category page alive once it
                        // is created, instead of destroying pages that scroll out of range.
                        viewpager.setOffscreenPageLimit(fragments.size());
                        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
                        viewpager.setAdapter(pagerAdapter);
                        viewpager.addOnPageChangeListener(ChooseMusicActivity.this);
                        // The titles list was filled in the same loop as fragments, so tab i
                        // matches page i.
                        TabUtils.getChooseMusicTab(ChooseMusicActivity.this, magicIndicator, titles, viewpager, R.color.color_999999, R.color.color_333333);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending loop pass before the player is released; otherwise a pass could run on
        // the nulled player.
        UIHandler.get().removeCallbacks(mMusicRunnable);
        stop();
        mIjkMediaPlayer.release();
        mIjkMediaPlayer = null;
        if (rxManager != null) {
            rxManager.unSubscribe();
        }
    }

    /**
     * 返回
     */
    public void onClickBack(View v) {
        stop();
        finish();
    }

    private void initPlayer() {
        mIjkMediaPlayer = new IjkMediaPlayer();
        mIjkMediaPlayer.setLooping(true);
    }

    /**
     * 播放音乐
     */
    @Override
    public void play(String uri, long startTime, long endTime) {
        // Stopping first also resets the player to idle, which setDataSource needs when another
        // track was loaded before.
        stop();
        // Inputs are scaled by 1000 into the milliseconds that seekTo and postDelayed use.
        mStartTime = startTime * 1000;
        mEndTime = endTime * 1000;
        try {
            mIjkMediaPlayer.setDataSource(uri);
            // Playback does not start here; the prepared callback posts mMusicRunnable, which
            // seeks to the window start and plays.
            mIjkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    UIHandler.get().post(mMusicRunnable);
                }
            });
            mIjkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If the source cannot be set, the error is only logged and nothing plays.
            MyLogUtils.e(e.getMessage());
        }
    }

    @Override
    public void stop() {
        // The pending loop pass is removed first so it cannot restart the player after the reset.
        UIHandler.get().removeCallbacks(mMusicRunnable);
        mIjkMediaPlayer.stop();
        mIjkMediaPlayer.reset();
    }

    /**
     * 使用音乐
     */
    @Override
    public void use(MusicListBean musicFile) {
        // The preview stops before the result goes back, and the chosen MusicListBean is returned
        // with RESULT_OK under SELECTED_MUSIC_FILE.
        stop();
        Intent intent = new Intent();
        //选中的音乐
        intent.putExtra(SELECTED_MUSIC_FILE, musicFile);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 成功裁剪音乐后，剪切音为新的时间段
     */
    @Override
    public void cut(long startTime, long endTime) {
        // The loaded track is kept: only the window changes, and the loop is posted again at once,
        // so playback jumps to the new start without preparing again.
        UIHandler.get().removeCallbacks(mMusicRunnable);
        mStartTime = startTime * 1000;
        mEndTime = endTime * 1000;
        UIHandler.get().post(mMusicRunnable);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the page that is already current does nothing, so playback goes on.
        if (mCurrentPage != position) {
            ((ChooseMusicFragment) fragments.get(mCurrentPage)).getChooseMusicAdapter().reset();
            stop();
            mCurrentPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
