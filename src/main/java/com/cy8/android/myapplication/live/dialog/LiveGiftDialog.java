/*
 * Presents a bottom sheet with two tabs, all gifts and received gifts, paged by a ViewPager under
 * a MagicIndicator. The stream name travels in the arguments bundle and is read in
 * onActivityCreated. That method builds both pages, the pager adapter and the tab strip, then
 * styles the window: bottom gravity, transparent background, full width and content height. Views
 * are bound in onCreateView and unbound in onDestroy.
 */
package com.cy8.android.myapplication.live.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.ui.LiveGiftAllFragment;
import com.cy8.android.myapplication.live.ui.LiveGiftGetFragment;
import com.example.common.indicator.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveGiftDialog extends DialogFragment {
    // The system re-creates the dialog through this constructor; stream_name comes back with the arguments.
    public LiveGiftDialog() {
    }

    /**
     * The key "stream_name" must match the one read back in onActivityCreated.
     */
    public LiveGiftDialog(String stream_name) {
        Bundle bundle = new Bundle();
        bundle.putString("stream_name", stream_name);
        setArguments(bundle);
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private Unbinder unbinder;
    private View rootView;
    /**
     * Pages in tab order, index 0 all gifts and index 1 received gifts, matching the order of
     * titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private String stream_name;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_live_gift, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The stream name is present only when arguments were set, as the one-argument constructor
        // does.
        stream_name = getArguments().getString("stream_name");
        List<String> titles = new ArrayList<>();
        titles.add("全部礼物");
        titles.add("收到礼物");
        fragments.add(new LiveGiftAllFragment());
        fragments.add(LiveGiftGetFragment.getInstance(stream_name));

        // With two pages, a limit of 2 keeps both alive, so switching tabs does not re-create the
        // received-gifts page.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The child fragment manager is used because the pages live inside this dialog fragment.
        CommonPagerAdapter adapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        TabUtils.getDialogTab(getActivity(), magicIndicator, titles, viewPager, R.color.navigation_txt, R.color.navigation_txt_select);

        // getDialog() exists by this point. MATCH_PARENT width with BOTTOM gravity gives a
        // full-width sheet sized to its content.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 将window的背景置为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
