/*
 * Short-video detail screen: starter puts a video id string into the "videoId" extra, and initUi
 * reads it back and adds H5VideoDetailFragment for that id into fl_fragment. The base title is
 * hidden, back finishes, and search opens MainSearchActivity.
 */
package com.cy8.android.myapplication.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.core.FragmentUtils;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.search.MainSearchActivity;
import com.example.common.widgets.NoDoubleClickListener;

/**
 * 短视频详情页
 */
public class H5VideoDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;

    /**
     * The "videoId" key must match the one read in initUi.
     */
    public static void starter(Context mContext, String items) {
        Intent intent = new Intent(mContext, H5VideoDetailActivity.class);
        intent.putExtra("videoId", items);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_video_detail;
    }


    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(fl_top);
        imgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        String videoId = getIntent().getStringExtra("videoId");
        // The fragment is added on each initUi call.
        FragmentUtils.addFragment(getSupportFragmentManager(), H5VideoDetailFragment.getInstance(videoId), R.id.fl_fragment);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        imgSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startNewActivity(MainSearchActivity.class);
            }
        });
    }


}
