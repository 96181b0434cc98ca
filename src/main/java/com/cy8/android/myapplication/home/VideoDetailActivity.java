/*
 * Full-screen host for the video detail fragment. The static starter puts the list query and the
 * start position into the Intent; initUi hides the base title, makes the top bar transparent and
 * adds the fragment built from those extras; initListener wires the back and search buttons.
 */
package com.cy8.android.myapplication.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.core.FragmentUtils;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.cy8.android.myapplication.home.search.MainSearchActivity;

/**
 * 全屏视频详情: 按 params 加载同一列表, 从 position 开始播放
 */
public class VideoDetailActivity extends BaseActivity {

    public static void toVideoDetailActivity(Context context, VideoParams params, int position) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(findViewById(R.id.fl_top));
        // The cast expects params stored as VideoParams; a missing extra yields null, which is
        // passed on as it is.
        VideoParams params = (VideoParams) getIntent().getSerializableExtra("params");
        // Position defaults to 0 when the extra is missing.
        FragmentUtils.addFragment(getSupportFragmentManager(),
                VideoDetailFragment.getInstance(params, getIntent().getIntExtra("position", 0)), R.id.fl_fragment);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Back only finishes this activity; search opens the search screen on top of it.
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.img_search).setOnClickListener(v -> startNewActivity(MainSearchActivity.class));
    }
}
