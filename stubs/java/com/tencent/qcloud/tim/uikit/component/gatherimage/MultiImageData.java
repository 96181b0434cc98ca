package com.tencent.qcloud.tim.uikit.component.gatherimage;

// Stand-in for TUIKit's data of a combined image (see TUIKit): up to nine image sources, their
// loaded bitmaps by index, and the image shown where one is missing.

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiImageData {
    private static final int MAX = 9;
    private final List<Object> imageUrls;
    private int defaultImageResId;
    private final Map<Integer, Bitmap> bitmaps = new HashMap<>();

    public MultiImageData(List<Object> imageUrls, int defaultImageResId) {
        this.imageUrls = imageUrls;
        this.defaultImageResId = defaultImageResId;
    }

    public List<Object> getImageUrls() {
        return imageUrls;
    }

    public int getDefaultImageResId() {
        return defaultImageResId;
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void putBitmap(Bitmap bitmap, int position) {
        synchronized (bitmaps) {
            bitmaps.put(position, bitmap);
        }
    }

    public Bitmap getBitmap(int position) {
        synchronized (bitmaps) {
            return bitmaps.get(position);
        }
    }

    public int size() {
        return imageUrls == null ? 0 : Math.min(imageUrls.size(), MAX);
    }
}
