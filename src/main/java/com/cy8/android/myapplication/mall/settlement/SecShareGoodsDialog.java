/*
 * Shows a centered dialog with one goods item's name, price, first picture and a QR code built
 * from its wap link, and on the confirm button renders an off-screen copy of that content and
 * saves it as an image. initView fills the dialog's views and separately loads the first picture
 * into posterImg so that saveSingleUrl can reuse it. saveSingleUrl inflates its own layout, sizes
 * it to the screen, and once the QR bitmap arrives waits 800 ms on the main thread before drawing
 * the view into a bitmap and saving it. detailBean is fixed at construction; when it is null the
 * dialog keeps its inflated defaults and confirm does nothing.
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
import com.cy8.android.myapplication.mall.data.SecGoodsDetailBean;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Consumer;

public class SecShareGoodsDialog extends BaseDialog {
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

    private Activity mContext;
    private SecGoodsDetailBean detailBean;
    private Drawable posterImg;

    /**
     * The activity is kept as mContext because the save step passes it to BitmapUtils.saveBitmap.
     */
    public SecShareGoodsDialog(Activity context, SecGoodsDetailBean detailBean) {
        super(context, Gravity.CENTER);
        this.mContext = context;
        this.detailBean = detailBean;
    }


    @Override
    protected void initView() {
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_sure.setOnClickListener(v -> {
            // Without detail data there is nothing to render, so confirm ignores the click.
            if ( detailBean == null){
                return;
            }
            saveSingleUrl( );
        });
        // The close and confirm listeners are set before this return, so they work even when there
        // is no data to show.
        if (detailBean == null) {
            return;
        }
        tv_store_name.setText(detailBean.spus.getName());
        // Only the first picture is used. An empty list leaves picUrl null.
        String picUrl =  detailBean.spus.getPics().isEmpty() ? null : detailBean.spus.getPics().get(0);
        if (!StringUtils.isEmpty(picUrl)) {
            // Relative paths get the DefalutSp.QnUrl() prefix, so "a/b.jpg" becomes that prefix
            // plus "a/b.jpg"; anything starting with "http", https included, is kept as is.
            if (picUrl != null && !picUrl.startsWith("http")) {
                picUrl = DefalutSp.QnUrl() + picUrl;
            }
            // The drawable is only cached in posterImg, not shown; it lets the saved image use a
            // ready picture instead of starting a second load.
            Glide.with(context).load(picUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    posterImg = drawable;
                }
            });
        }
        if (!detailBean.spus.getPics().isEmpty()) {
            GlideUtil.loadImagePlace(context, detailBean.spus.getPics().get(0), iv_poster);
        }
        // Price text is the yuan sign followed by the value that ConvertUtils.subToTwo returns for
        // detailBean.price.
        tv_price.setText("¥" + ConvertUtils.subToTwo(detailBean.price));
        KsstoreSp.getUserBean();
        ZXingUtils.createCodePic(detailBean.wap_link, context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
            }
        });

    }


    /**
     * Builds the share image from a fresh layout rather than capturing the dialog itself.
     */
    private void saveSingleUrl( ){
        // Inflated with no parent, the view is never attached to a window, so it gets no size
        // until it is laid out by hand below.
        View shareView = LayoutInflater.from(context).inflate(R.layout.view_goods_share, null);
        RoundedImageView posterView = (RoundedImageView) shareView.findViewById(R.id.iv_poster);
        TextView priceView = (TextView) shareView.findViewById(R.id.tv_price);
        TextView storeNameView = (TextView) shareView.findViewById(R.id.tv_store_name);

        // This local img_code shadows the field, so the QR set below changes only the saved image,
        // not the dialog.
        ImageView img_code = (ImageView) shareView.findViewById(R.id.img_code);
        KsstoreSp.getUserBean();
        storeNameView.setText(detailBean.spus.getName());
        priceView.setText("¥" + ConvertUtils.subToTwo(detailBean.price));
        // The cached drawable is used first because a load started now into the detached view may
        // not finish before the capture.
        if (posterImg != null) {
            posterView.setImageDrawable(posterImg);
        }else if (!detailBean.spus.getPics().isEmpty()){
            GlideUtil.loadImagePlace(context, detailBean.spus.getPics().get(0), posterView);
        }

        int height = DeviceUtils.getScreenWidth(context) * 667 / 375;
        // The view is laid out at full screen width and height so it has a size for the later draw
        // into a bitmap.
        BitmapUtils.layoutView(shareView, DeviceUtils.getScreenWidth(context),
                DeviceUtils.getScreenHeight(context),0);
        ZXingUtils.createCodePic(detailBean.wap_link, context).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                img_code.setImageBitmap(bitmap);
                // Captures 800 ms later, without blocking the thread that delivers the QR bitmap.
                // The saved image holds whatever images have arrived by then.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Bitmap map = BitmapUtils.loadBitmapFromView(shareView);
                    BitmapUtils.saveBitmap( mContext, map);
                }, 800);
            }
        });

    }
    @Override
    protected int getContentView() {
        // Its views must carry the ids that the binding class looks up for the @BindView fields.
        return R.layout.dialog_share_goods;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
