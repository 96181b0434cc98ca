package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's image element (see ImCloud): the local file of a message being
// sent, then the image the IM service of the backend stand-in keeps, offered as original, thumb
// and large (one stored file; the stand-in service makes no smaller copies), each downloadable.

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0, V2TIM_IMAGE_TYPE_THUMB = 1, V2TIM_IMAGE_TYPE_LARGE = 2;
    private final String path;
    private final List<V2TIMImage> images = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return images;
    }

    void uploaded(String url, File f) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(f)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException ignored) {
        }
        stored(url, Math.max(o.outWidth, 0), Math.max(o.outHeight, 0), (int) f.length());
    }

    void stored(String url, int width, int height, int size) {
        images.clear();
        if (url == null) return;
        String name = url.substring(url.lastIndexOf('/') + 1);
        for (int type : new int[]{V2TIM_IMAGE_TYPE_ORIGIN, V2TIM_IMAGE_TYPE_THUMB, V2TIM_IMAGE_TYPE_LARGE}) {
            V2TIMImage i = new V2TIMImage();
            i.type = type;
            i.uuid = type + "_" + name;
            i.url = url;
            i.width = width;
            i.height = height;
            i.size = size;
            images.add(i);
        }
    }

    public static class V2TIMImage {
        String uuid, url;
        int type, size, width, height;

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            ImCloud.download(url, path, callback);
        }
    }
}
