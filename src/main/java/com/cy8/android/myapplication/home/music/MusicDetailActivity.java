/*
 * Hosts the music video detail screen: it hides the base title, makes the top bar transparent,
 * finishes on the back icon and opens MainSearchActivity from the search icon. It then places a
 * MusicVideoDetailFragment built from the "id" and "position" intent extras into fl_fragment.
 * toVideoDetailActivity is the entry point that puts those two extras.
 */
package com.cy8.android.myapplication.home.music;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.core.FragmentUtils;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.cy8.android.myapplication.home.search.MainSearchActivity;
import com.example.common.widgets.NoDoubleClickListener;

public class MusicDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;

    @Override
    public int getContentLayout() {
        // This shared layout must contain img_back, img_search and fl_top, because the binding
        // class throws when any of them is missing, and it must contain fl_fragment, because the
        // fragment is added there.
        return R.layout.activity_video_detail;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(fl_top);
        imgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        VideoParams params = (VideoParams) getIntent().getSerializableExtra("params");

        // If an extra is absent, the fragment gets id -1 and position 0, so opening without the
        // helper still shows something.
        FragmentUtils.addFragment(getSupportFragmentManager(),
                MusicVideoDetailFragment.getInstance(getIntent().getIntExtra("id",-1),
                getIntent().getIntExtra("position",0)), R.id.fl_fragment);
    }

    @Override
    public void initListener() {
        imgSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startNewActivity(MainSearchActivity.class);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * MusicUseActivity calls this with its music id and the tapped grid index.
     */
    public static void toVideoDetailActivity(Context activity,int id, int position) {
        Intent intent = new Intent(activity, MusicDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("position",position);
        activity.startActivity(intent);
    }

}
