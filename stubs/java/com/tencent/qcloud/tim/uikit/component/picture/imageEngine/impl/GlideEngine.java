package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

// Stand-in for TUIKit's Glide image engine (see TUIKit): a blocking load of one image as a square
// bitmap, for use off the main thread.

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.concurrent.ExecutionException;

public class GlideEngine {
    public static Bitmap loadBitmap(Object imageUrl, int targetImageSize) throws InterruptedException, ExecutionException {
        if (imageUrl == null) return null;
        return Glide.with(TUIKit.getAppContext()).asBitmap().load(imageUrl)
                .apply(new RequestOptions().centerCrop()).submit(targetImageSize, targetImageSize).get();
    }
}
