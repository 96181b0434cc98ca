/*
 * Static wrappers for liking, unliking, counting a download, deleting a video and deleting a
 * comment or reply. Each builds its ApiStore call and passes it to request(), which unwraps the
 * result with handleResult. On success, request discards the server's body and reports a fixed
 * integer to the optional callback. Failures never reach the callback. likeBody builds the type/id
 * map shared by like and unlike.
 */
package com.cy8.android.myapplication.home.util;

import com.base.core.config.BaseResponse;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 视频点赞/取消、下载计数、删除视频, 以及动态评论/回复的删除; 成功后回调
 */
public class VideoControl {

    public static void like(int id, String type, BaseCallback callback) {
        request(RetrofitClient.createApi(ApiStore.class).addLike(likeBody(id, type)), callback);
    }

    public static void unlike(int id, String type, BaseCallback callback) {
        request(RetrofitClient.createApi(ApiStore.class).removeLike(likeBody(id, type)), callback);
    }

    public static void downCount(int videoId, BaseCallback callback) {
        request(RetrofitClient.createApi(ApiStore.class).videoDownload(videoId), callback);
    }

    /**
     * Typed Integer because request delivers an Integer rather than the response body.
     */
    public static void deleteVideo(int videoId, BaseCallback<Integer> callback) {
        request(RetrofitClient.createApi(ApiStore.class).deleteVideo(videoId), callback);
    }

    public static void deleteComment(int commentId, BaseCallback<Integer> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", commentId);
        // The id is sent under the key comment_id in the request map.
        request(RetrofitClient.createApi(ApiStore.class).deleteComment(map), callback);
    }

    //回复也是一条评论, 同一接口删除
    public static void deleteReply(int replyId, BaseCallback<Integer> callback) {
        // The reply id is sent as comment_id.
        deleteComment(replyId, callback);
    }

    private static Map<String, Object> likeBody(int id, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        return map;
    }

    //成功时回调 1
    @SuppressWarnings("unchecked")
    private static void request(Observable<BaseResponse<Object>> call, BaseCallback callback) {
        call.compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(null) {
            @Override
            protected void onSuccess(Object o) {
                if (callback != null) callback.response(1);
            }
        });
    }
}
