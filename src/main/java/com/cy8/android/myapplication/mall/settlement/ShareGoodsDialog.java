/*
 * Builds a centred share card for a GoodsDetailBean with its name, price, first picture and a QR
 * code for wap_link. Saving re-creates the card in an off-screen view_goods_share layout and
 * writes a snapshot through BitmapUtils. The drawable fetched by Glide in initView is held in
 * posterImg so the saved copy can show the picture without reloading it. Both paths guard against
 * an empty picture list, and the snapshot waits until the freshly generated QR code has been set.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Consumer;

public class ShareGoodsDialog extends BaseDialog {

    /**
     * These fields are package-visible so a view binder can assign them; they are used only after
     * binding has run.
     */
    @BindView(R.id.iv_poster)
    RoundedImageView iv_poster;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;

    @BindView(R.id.img_code)
    ImageView img_code;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Filled asynchronously by the Glide callback below; it stays null when there is no picture or
     * the load has not finished yet.
     */
    private Drawable posterImg;

    /**
     * Kept as the Activity for saveBitmap, separately from the inherited context.
     */
    private Activity mContext;
    private GoodsDetailBean detailBean;

    public ShareGoodsDialog(Activity context, GoodsDetailBean detailBean) {
        super(context, Gravity.CENTER);
        mContext = context;
        this.detailBean = detailBean;
    }

    @Override
    protected void initView() {
        iv_close.setOnClickListener(view -> {
            dismiss();
        });

        // The tap does nothing without a bean, since saveSingleUrl dereferences detailBean
        // directly.
        tv_sure.setOnClickListener(view -> {
            if (detailBean == null) {
                return;
            }
            saveSingleUrl();
        });

        // With a null bean the listeners still work, close dismisses, and save is a no-op.
        if (detailBean == null) {
            return;
        }

        tv_store_name.setText(detailBean.getName());

        // An empty getPics() list leaves the poster without a picture.
        String firstPic = detailBean.getPics().isEmpty() ? null : detailBean.getPics().get(0);
        // firstPic feeds both the cached Glide load and the on-screen poster; only the cached load
        // gets the QnUrl prefix for relative paths.
        String posterUrl = firstPic;
        if (!StringUtils.isEmpty(posterUrl)) {
            if (posterUrl != null && !posterUrl.startsWith("http")) {
                posterUrl = DefalutSp.QnUrl() + posterUrl;
            }
            // Kept only for the saved copy; the visible poster is loaded separately just below.
            Glide.with(context).load(posterUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    posterImg = drawable;
                }
            });
        }

        // When the list was empty, loadImagePlace receives null here.
        GlideUtil.loadImagePlace(context, firstPic, iv_poster);

        tv_price.setText("¥" + ConvertUtils.subToTwo(detailBean.getPrice()));

        KsstoreSp.getUserBean();

        // The QR code for wap_link is set on the visible card once the bitmap is emitted.
        ZXingUtils.createCodePic(detailBean.wap_link, context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
            }
        });
    }


    /**
     * Each tap inflates a new off-screen view, fills it, lays it out at screen size, regenerates
     * the QR code and schedules one save.
     */
    private void saveSingleUrl() {

        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_share, null);
        // These locals shadow the bound fields, so the visible dialog is never touched below.
        RoundedImageView iv_poster = view.findViewById(R.id.iv_poster);

        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_store_name = view.findViewById(R.id.tv_store_name);

        ImageView img_code = view.findViewById(R.id.img_code);

        KsstoreSp.getUserBean();

        tv_store_name.setText(detailBean.getName());
        tv_price.setText("¥" + ConvertUtils.subToTwo(detailBean.getPrice()));
        // Uses the cached drawable if the initView load is done; otherwise it starts another load
        // that may still be pending at capture time.
        if (posterImg != null) {
            iv_poster.setImageDrawable(posterImg);
        } else {
            // Repeats the empty-list guard because posterImg is also null when there was no
            // picture.
            GlideUtil.loadImagePlace(context, detailBean.getPics().isEmpty() ? null : detailBean.getPics().get(0), iv_poster);
        }

        int width = DeviceUtils.getScreenWidth(context);
        // Worked example: width 720 gives 667 * 720 = 480240, and dividing by 375 gives 1280.
        int height = 667 * width / 375;

        // A parentless inflated view has zero size until measured and laid out; screen width and
        // height are used here.
        BitmapUtils.layoutView(view, DeviceUtils.getScreenWidth(context), DeviceUtils.getScreenHeight(context), 0);

        ZXingUtils.createCodePic(detailBean.wap_link, context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
                // Give the off-screen view time to show its images before it is captured
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Bitmap bitmap1 = BitmapUtils.loadBitmapFromView(view);
                    // Written through the Activity given to the constructor.
                    BitmapUtils.saveBitmap(mContext, bitmap1);
                }, 800);

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_share_goods;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
