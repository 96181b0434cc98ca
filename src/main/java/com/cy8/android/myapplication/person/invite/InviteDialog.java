/*
 * Shows a bottom-anchored, full-size dialog that pages through invite posters. Each page shows a
 * poster image, a QR code for the configured invite URL with the user's code appended, and the
 * code as text. As each page renders, its content layout is stored in flContainer under its poster
 * URL. currentUrl tracks the selected page: initBanner sets it to the first poster and page
 * changes update it. The save button and the two WxShareUtils buttons look up the selected page's
 * layout, render it to a bitmap, hand the bitmap on, then recycle it.
 */
package com.cy8.android.myapplication.person.invite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.banner.InviteData;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.rennelor.app.wxapi.WxShareUtils;
import com.qiniu.shortvideo.app.utils.UIHandler;
import com.zhengsr.viewpagerlib.anim.MzTransformer;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteDialog extends BaseDialog {

    /**
     * Assigned by InviteDialog_ViewBinding from the dialog's decor view and set back to null by
     * its unbind.
     */
    @BindView(R.id.bannerShare2)
    BannerViewPager bannerShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.tv_share_wx)
    TextView tvShareWx;
    @BindView(R.id.tv_share_cycle)
    TextView tvShareCycle;
    @BindView(R.id.tv_share_save)
    TextView tvShareSave;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;
    /**
     * Poster image URLs, one banner page each; the same strings are the keys of flContainer.
     */
    private List<String> posterList;
    private int currentIndex = 0;
    /**
     * Poster URL to the rendered content layout of its page. A page with a duplicate URL
     * overwrites the earlier entry, and a URL whose page has not rendered yet has no entry, so the
     * buttons do nothing for it.
     */
    private Map<String, ConstraintLayout> flContainer = new HashMap<>();
    /**
     * Stays empty if initBanner returns early; the lookup then finds nothing and every button
     * returns without acting.
     */
    private String currentUrl = "";

    private Activity activity;

    /**
     * Read once when the dialog is constructed; its code is appended to the invite URL that each
     * page encodes as a QR code.
     */
    private UserBean userBean = KsstoreSp.getUserBean();
    /**
     * Makes only the first rendered page schedule the banner padding adjustment.
     */
    private boolean firstLoad = true;

    public InviteDialog(@NonNull Activity context, List<String> posterList) {
        super(context, Gravity.BOTTOM);
        this.posterList = posterList;
        this.activity = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_invite;
    }

    @Override
    protected boolean isHeightMach() {
        return true;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags = 1280;
        getWindow().setAttributes(attributes);

        ZXingUtils.createCodePic(KsstoreSp.getConfig().getInvite().getUrl() + "?code=" + userBean.getCode(), context).subscribe(bitmap -> {
            List<InviteData> inviteDataList = new ArrayList<>();
            for (int i = 0; i < posterList.size(); i++) {
                InviteData inviteData = new InviteData();
                inviteData.inviteUrl = posterList.get(i);
                inviteData.bitmap = bitmap;
                inviteData.userName = userBean.getName();
                inviteData.inviteCode = userBean.getCode();
                inviteDataList.add(inviteData);
            }
        });

        // The file name is the current time in milliseconds. An IOException from saving shows a
        // short failure toast, and the bitmap is then not recycled.
        tvShareSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {
                    ConstraintLayout constraintLayout = flContainer.get(currentUrl);
                    if (constraintLayout == null) {
                        return;
                    }
                    Bitmap bitmap = BitmapUtils.getViewBitmap(constraintLayout);
                    BitmapUtils.saveToLocal(bitmap, System.currentTimeMillis() + "", activity);
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sets currentUrl to the first poster, so the buttons work before any swipe.
        initBanner(posterList);
        ivClose.setOnClickListener(v -> dismiss());
        tvShareWx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ConstraintLayout constraintLayout = flContainer.get(currentUrl);
                if (constraintLayout == null) {
                    return;
                }
                Bitmap bitmap = BitmapUtils.getViewBitmap(constraintLayout);
                // Same render-and-recycle path as saving, except the bitmap goes to
                // WxShareUtils.sharePic with the value 1.
                WxShareUtils.sharePic(context, bitmap, 1);
                bitmap.recycle();
            }
        });
        tvShareCycle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ConstraintLayout constraintLayout = flContainer.get(currentUrl);
                if (constraintLayout == null) {
                    return;
                }
                Bitmap bitmap = BitmapUtils.getViewBitmap(constraintLayout);
                // Identical to the handler above, except sharePic receives the value 2.
                WxShareUtils.sharePic(context, bitmap, 2);
                bitmap.recycle();
            }
        });
    }

    private void initBanner(List<String> data) {
        // A null or empty list leaves the banner unconfigured and currentUrl empty.
        if (EmptyUtils.isEmpty(data)) {
            return;
        }
        currentUrl = data.get(0);
        bannerShare.setPageMargin(DensityUtil.dp2px(20));
        bannerShare.setPageTransformer(false, new MzTransformer());
        PageBean<String> pageBean = new PageBean.Builder<String>().setDataObjects(data).builder();
        // Runs for each page view the banner builds, with s as that page's poster URL.
        bannerShare.setPageListener(pageBean, R.layout.item_invite_poster, new PageHelperListener<String>() {
            @Override
            public void getItemView(View view, String s) {
                ImageView imgView = view.findViewById(R.id.iv_poster);
                GlideUtil.loadImage(imgView, s);
                ImageView imageView = view.findViewById(R.id.img_code);
                // Each page generates its own QR bitmap. A failure is ignored and leaves the image
                // view unchanged; an empty result is not applied.
                ZXingUtils.createCodePic(KsstoreSp.getConfig().getInvite().getUrl() + "?code=" + userBean.getCode(), context).subscribe(bitmap -> {
                    if (EmptyUtils.isNotEmpty(bitmap)) {
                        imageView.setImageBitmap(bitmap);
                    }
                }, throwable -> {
                });
                AppCompatTextView tvCode = view.findViewById(R.id.tv_code);
                // Reads the user from KsstoreSp again rather than using the userBean cached in the
                // field.
                tvCode.setText(KsstoreSp.getUserBean().getCode());
                ConstraintLayout constraintLayout = view.findViewById(R.id.view_content);
                flContainer.put(s, constraintLayout);
                // The 500 ms delay gives the views time to be laid out before their widths are
                // read. Padding each side by half the width difference centres the page, e.g.
                // banner 1080 px and content 880 px gives 100 px padding on each side. The banner
                // is made visible only after the padding is set.
                if (firstLoad) {
                    firstLoad = false;
                    UIHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int padding = (bannerShare.getWidth() - constraintLayout.getWidth()) / 2;
                            bannerShare.setPadding(padding, 0, padding, 0);
                            bannerShare.setVisibility(View.VISIBLE);
                        }
                    }, 500);

                }
            }
        });
        bannerShare.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Wraps the position into the list range, e.g. with 3 posters, position 7 gives
                // index 1.
                int index = position % data.size();
                currentUrl = data.get(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
