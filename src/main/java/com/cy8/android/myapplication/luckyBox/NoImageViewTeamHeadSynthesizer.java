/*
 * Builds one square group avatar by tiling up to nine member images onto a single bitmap. load
 * works out the grid columns and the tile size from the image count and output width. A
 * ThreadHelper worker then fetches every image through GlideEngine at that tile size, stores each
 * into the MultiImageData, and draws the result into a new bitmap passed to the BitmapCallback.
 * Drawing reads the column count and tile size that load stored in fields, so load must run before
 * synthesis for non-empty data. A failed load falls back to a bundled icon, and a missing bitmap
 * at draw time falls back to the data's default resource.
 */
package com.cy8.android.myapplication.luckyBox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.cy8.android.myapplication.R;
import com.example.common.utils.MyLogUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.MultiImageData;
import com.tencent.qcloud.tim.uikit.component.gatherimage.Synthesizer;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class NoImageViewTeamHeadSynthesizer implements Synthesizer {

    /**
     * Pixel size of the output bitmap; the tile size comes from the width only, so
     * setMaxWidthHeight must be called before load.
     */
    int maxWidth = 500;
    int maxHeight = 500;
    int bgColor = Color.parseColor("#FFFFFF");
    Context mContext;
    //原始数据
    MultiImageData multiImageData;
    //需要合成的图片尺寸，正方形
    int targetImageSize;
    //合成图的id，区分不同合成图
    String currentTargetID;
    /**
     * Set by load from calculateGridParam; drawDrawable uses it to turn an index into a row and
     * column.
     */
    private int mColumnCount;
    private String mImageId = "";

    /**
     * Pixel spacing between tiles, and between the tiles and the edge.
     */
    private int mGap = 2;

    public NoImageViewTeamHeadSynthesizer(Context mContext, MultiImageData multiImageData, String testId) {
        this.mContext = mContext;
        this.multiImageData = multiImageData;
        mImageId = testId;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidthHeight(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public MultiImageData getMultiImageData() {
        return multiImageData;
    }

    public int getDefaultImage() {
        return multiImageData.getDefaultImageResId();
    }

    public void setDefaultImage(int defaultImageResId) {
        multiImageData.setDefaultImageResId(defaultImageResId);
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getGap() {
        return mGap;
    }

    public void setGap(int mGap) {
        this.mGap = mGap;
    }

    /**
     * 计算要画的行列数,子类可重写此方法进行自定义
     * @param imageCount 图片张数，
     * @return [0]表示行数,[1]表示列数
     */
    protected int[] calculateGridParam(int imageCount) {
        // Worked counts: 2 gives [1,2], 4 gives [2,2], 5 gives [2,3] because 5 % 3 is not zero so
        // there are 5/3 + 1 rows, and 9 gives [3,3]; a count of 0 yields one row of zero columns.
        int[] result = new int[2];
        if (imageCount < 3) {// 2者都为1行
            result[0] = 1;
            result[1] = imageCount;
        } else if (3 <= imageCount && imageCount <= 4) {//2*2
            result[0] = 2;
            result[1] = 2;
        } else { // 3*3
            result[0] = (imageCount % 3 == 0) ? imageCount / 3 : imageCount / 3 + 1;
            result[1] = 3;
        }
        return result;
    }

    @Override
    public Bitmap synthesizeImageList() {
        // The canvas draws straight into this ARGB_8888 bitmap, so the returned bitmap already
        // holds the tiles.
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawDrawable(canvas);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * 异步加载图片
     */
    @Override
    public boolean asyncLoadImageList() {
        // URL index i maps to bitmap slot i, which drawDrawable reads back by the same index.
        List<Object> imageUrlData = multiImageData.getImageUrls();
        for (int i = 0; i < imageUrlData.size(); i++) {
            // Bundled icon that fills the slot when the Glide load is interrupted or fails with an
            // ExecutionException; other exceptions are not caught here.
            Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_user_icon);
            try {
                // targetImageSize must already be set by load so that images are fetched at tile
                // size.
                Bitmap bitmap = asyncLoadImage(imageUrlData.get(i), targetImageSize);
                multiImageData.putBitmap(bitmap, i);
            } catch (InterruptedException e) {
                e.printStackTrace();
                multiImageData.putBitmap(bitmap2, i);
            } catch (ExecutionException e) {
                e.printStackTrace();
                multiImageData.putBitmap(bitmap2, i);
            }

        }
        // Always reports success, because failed loads are replaced by the fallback icon rather
        // than signalled.
        return true;
    }

    @Override
    public void drawDrawable(Canvas canvas) {

        canvas.drawColor(bgColor);
        int bitmapSize = multiImageData.size();
        // Offsets around the centre gap: for a 500 canvas with gap 2, the i_ values are 251 (start
        // of the lower or right half) and the j_ values are 249 (end of the upper or left half).
        int i_maxHeight = (maxHeight + mGap) / 2;
        int j_maxHeight = (maxHeight - mGap) / 2;
        int i_maxWidth = (maxWidth + mGap) / 2;
        int j_maxWidth = (maxWidth - mGap) / 2;

        // The grid is recomputed here only when the tile size holds the -1 marker; otherwise the
        // values computed by load are kept.
        if (targetImageSize == -1) {
            int[] rowCol = calculateGridParam(multiImageData.size());
            mColumnCount = rowCol[1];
            targetImageSize = (maxWidth - (mColumnCount + 1) * mGap) / (mColumnCount == 1 ? 2 : mColumnCount);
        }

        // Offset that centres one tile on an axis: 168 for a 164 tile and 126 for a 247 tile on a
        // 500 canvas.
        int xoy = (maxHeight - targetImageSize) / 2;

        for (int i = 0; i < bitmapSize; i++) {
            int row = i / mColumnCount;
            int column = i % mColumnCount;

            // Plain grid position; a single column adds half a tile, so one 248 tile lands at
            // (126,126)-(374,374), centred.
            int left = (int) (column * targetImageSize + (mColumnCount == 1 ? 0.5 : 0) * targetImageSize + (column + 1) * mGap);
            //第一列坐标(左边) * per + (column+1)间隔距离
            int top = (int) (targetImageSize * (row + (mColumnCount == 1 ? 0.5 : 0)) + (row + 1) * mGap);
            //第一行的左上坐标(top), 宽度是per*width， 高度也是per*width (正方形)
            int right = left + targetImageSize;
            int bottom = top + targetImageSize;

            Bitmap targetBitmap = multiImageData.getBitmap(i);
            //根据图片数量的大小处理位置。
            if (bitmapSize == 1) {
                drawBitmapAtPosition(canvas, left, top, right, bottom, targetBitmap);
            } else if (bitmapSize == 2) {
                //第二位第一列1坐标(右边)
                drawBitmapAtPosition(canvas, left, xoy, right, xoy + targetImageSize, targetBitmap);
            } else if (bitmapSize == 3) {
                // Three 247 tiles: the first is centred in the top half at x 126, and the other
                // two fill the bottom half from y 251, at x 2 and 251.
                if (i == 0) {
                    drawBitmapAtPosition(canvas, xoy, top, xoy + targetImageSize, bottom, targetBitmap);
                } else {
                    drawBitmapAtPosition(canvas, mGap * i + targetImageSize * (i - 1), i_maxHeight, mGap * i + targetImageSize * i, i_maxHeight + targetImageSize, targetBitmap);

                }
            } else if (bitmapSize == 4) {

                drawBitmapAtPosition(canvas, left, top, right, bottom, targetBitmap);

            } else if (bitmapSize == 5) {
                // Five 164 tiles: two in the top half meet at the centre, (85,85)-(249,249) and
                // (251,85)-(415,249), then three run across the bottom half at x 2, 168 and 334.
                if (i == 0) {
                    drawBitmapAtPosition(canvas, j_maxWidth - targetImageSize, j_maxWidth - targetImageSize, j_maxWidth, j_maxWidth, targetBitmap);
                } else if (i == 1) {
                    drawBitmapAtPosition(canvas, i_maxWidth, j_maxWidth - targetImageSize, i_maxWidth + targetImageSize, j_maxWidth, targetBitmap);
                } else {
                    drawBitmapAtPosition(canvas, mGap * (i - 1) + targetImageSize * (i - 2), i_maxHeight, mGap * (i - 1) + targetImageSize * (i - 1), i_maxHeight + targetImageSize, targetBitmap);

                }

            } else if (bitmapSize == 6) {
                // Six tiles: indices 0 to 2 end at y 249 just above the centre, and 3 to 5 start
                // at y 251 just below it.
                if (i < 3) {
                    drawBitmapAtPosition(canvas, (mGap * (i + 1)) + i * targetImageSize, j_maxHeight - targetImageSize, mGap * (i + 1) + (i + 1) * targetImageSize, j_maxHeight, targetBitmap);
                } else if (i >= 3) {
                    drawBitmapAtPosition(canvas, (i - 2) * mGap + (i - 3) * targetImageSize, i_maxHeight, (i - 2) * mGap + (i - 2) * targetImageSize, i_maxHeight + targetImageSize, targetBitmap);
                }
            } else if (bitmapSize == 7) {
                // Seven tiles in three rows: one centred at the top, three in the middle row at y
                // 168, and three at the bottom starting at 251 + 82 = 333.
                if (i == 0) {
                    drawBitmapAtPosition(canvas, xoy, mGap, xoy + targetImageSize, mGap + targetImageSize, targetBitmap);
                } else if (i > 0 && i < 4) {
                    drawBitmapAtPosition(canvas, mGap * i + targetImageSize * (i - 1), xoy, mGap * i + targetImageSize * i, xoy + targetImageSize, targetBitmap);
                } else if (i >= 4) {
                    drawBitmapAtPosition(canvas, mGap * (i - 3) + targetImageSize * (i - 4), i_maxHeight + targetImageSize / 2, mGap * (i - 3) + targetImageSize * (i - 3), i_maxHeight + targetImageSize / 2 + targetImageSize, targetBitmap);
                }
            } else if (bitmapSize == 8) {
                // Eight tiles: two at the top meet at the centre, three sit in the middle row at y
                // 168, and three sit at the bottom from y 333.
                if (i == 0) {
                    drawBitmapAtPosition(canvas, j_maxWidth - targetImageSize, mGap, j_maxWidth, mGap + targetImageSize, targetBitmap);
                } else if (i == 1) {
                    drawBitmapAtPosition(canvas, i_maxWidth, mGap, i_maxWidth + targetImageSize, mGap + targetImageSize, targetBitmap);
                } else if (i > 1 && i < 5) {
                    drawBitmapAtPosition(canvas, mGap * (i - 1) + targetImageSize * (i - 2), xoy, mGap * (i - 1) + targetImageSize * (i - 1), xoy + targetImageSize, targetBitmap);
                } else if (i >= 5) {
                    drawBitmapAtPosition(canvas, mGap * (i - 4) + targetImageSize * (i - 5), i_maxHeight + targetImageSize / 2, mGap * (i - 4) + targetImageSize * (i - 4), i_maxHeight + targetImageSize / 2 + targetImageSize, targetBitmap);
                }
            } else if (bitmapSize == 9) {
                drawBitmapAtPosition(canvas, left, top, right, bottom, targetBitmap);
            }
        }
    }

    public void drawBitmapAtPosition(Canvas canvas, int left, int top, int right, int bottom, Bitmap targetBitmap) {
        // A missing bitmap is replaced by the data's default resource only when a positive
        // resource id is set; otherwise the slot stays background.
        if (targetBitmap == null && multiImageData.getDefaultImageResId() > 0) {
            targetBitmap = BitmapFactory.decodeResource(mContext.getResources(), multiImageData.getDefaultImageResId());
        }
        if (targetBitmap != null) {
            Rect rect = new Rect(left, top, right, bottom);
            // A null source rect draws the whole bitmap, scaled to fill the target rect.
            canvas.drawBitmap(targetBitmap, null, rect, null);
        }
    }

    //异步同步加载图片
    private Bitmap asyncLoadImage(final Object image, int imageSize) throws ExecutionException, InterruptedException {
        // Blocks until Glide delivers the bitmap, which is why load calls it from a worker thread.
        return GlideEngine.loadBitmap(image, imageSize);
    }

    /**
     * 加载图片开始合成
     */
    public void load(final BitmapCallback callback) {
        //下载图片并合成
        if (multiImageData.size() < 1) {
            MyLogUtils.e("111111111111111111111111");
            // With no images nothing is fetched, and a blank background is returned at once on the
            // caller's thread.
            callback.complete(synthesizeImageList());
        } else {
            currentTargetID = buildTargetSynthesizedId();
            int[] rowCol = calculateGridParam(multiImageData.size());
            mColumnCount = rowCol[1];
            // A single column still divides by 2 so one image covers half the width: at 500 wide
            // with gap 2 this gives (500 - 4) / 2 = 248 for one column, (500 - 6) / 2 = 247 for
            // two and (500 - 8) / 3 = 164 for three.
            targetImageSize = (maxWidth - (mColumnCount + 1) * mGap) / (mColumnCount == 1 ? 2 : mColumnCount);

            // Loading and drawing run on a ThreadHelper worker, so complete is called on that
            // thread, not the caller's.
            ThreadHelper.INST.execute(() -> {
                asyncLoadImageList();
                callback.complete(synthesizeImageList());
            });
        }

    }

    /**
     * 生成当前目标合成图ID
     */
    public String buildTargetSynthesizedId() {
        String idStr;
        int size = multiImageData.size();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < size; i++) {
            // Each index is joined to its URL, so URLs a and b give "0a1b"; the same URLs in
            // another order produce a different MD5 id.
            stringBuffer.append(i + "" + multiImageData.getImageUrls().get(i));
        }
        idStr = stringBuffer.toString();
        return MD5Utils.getMD5String(idStr);
    }

    /**
     * Receives the finished avatar bitmap once synthesis ends.
     */
    public interface BitmapCallback{
        void complete(Bitmap bitmap);
    }


}
