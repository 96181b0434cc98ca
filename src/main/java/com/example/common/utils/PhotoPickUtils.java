/*
 * Opens the PictureSelector gallery for images, with a camera entry, compression and a
 * Glide-backed image engine. Single picks report through a listener, either as raw LocalMedia or
 * as plain paths via the OnPickListener adapter. Multi picks return through onActivityResult
 * instead. getPaths chooses one usable path per selected item.
 */
package com.example.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cy8.android.myapplication.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图(PictureSelector), 图片都会压缩; crop 为 true 时先裁剪
 */
public class PhotoPickUtils {

    /**
     * 选图结果: 每张图的路径(有压缩图时为压缩图)
     */
    public interface OnPickListener {
        void onPick(List<String> paths);
    }

    public static void pickSingle(Activity activity, boolean crop, OnResultCallbackListener<LocalMedia> listener) {
        // Compression is on for every pick, and crop only adds the crop step.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isEnableCrop(crop)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST, listener);
    }

    public static void pickSingle(Activity activity, boolean crop, OnPickListener listener) {
        // Adapts the LocalMedia callback to paths. Cancelling calls nothing, so the listener runs
        // only when a result arrives.
        pickSingle(activity, crop, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                listener.onPick(getPaths(result));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 多选, 已选的带入; 结果回到 onActivityResult(PictureConfig.CHOOSE_REQUEST)
     */
    public static void pickMoreImageNoCallback(Activity activity, List<LocalMedia> selectList, int maxNum) {
        // selectList marks earlier choices as already selected in the picker, and maxNum caps the
        // selection.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxNum)
                .isCamera(true)
                .isCompress(true)
                .selectionData(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    public static List<String> getPaths(List<LocalMedia> list) {
        List<String> paths = new ArrayList<>();
        // A null list gives an empty list; otherwise each item adds exactly one path.
        if (list == null) return paths;
        for (LocalMedia media : list) {
            // The preference order is compressed, then cropped, then real path, then raw path, so
            // an item that was both cropped and compressed yields the compressed file.
            if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) paths.add(media.getCompressPath());
            else if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) paths.add(media.getCutPath());
            else if (!TextUtils.isEmpty(media.getRealPath())) paths.add(media.getRealPath());
            else paths.add(media.getPath());
        }
        return paths;
    }

    /**
     * A stateless engine, shared through INSTANCE, that loads the picker's thumbnails and previews
     * with Glide.
     */
    private static class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and the completion callback are not used; the image goes into
            // the plain ImageView, as in the simple overload.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers load as bitmaps and grid cells are center-cropped, so thumbnails fill
            // their frames.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
