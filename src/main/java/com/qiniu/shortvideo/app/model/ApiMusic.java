package com.qiniu.shortvideo.app.model;

import com.base.core.config.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the background music of the video editor. Paths are relative to the base
 * URL of the Retrofit instance, and no request is sent until the returned Observable is
 * subscribed.
 */
public interface ApiMusic {

    /** Music categories (id, name); the category with id 998 lists the user's collected music. */
    @GET("music/categories")
    Observable<BaseResponse<List<MusicCategoriesBean>>> categories();

    /** Music of one category; query: cate_id (998 for the collected ones), limit, offset. */
    @GET("music/bgm")
    Observable<BaseResponse<List<MusicListBean>>> bgm(@QueryMap Map<String, Object> map);

    /** Collects or uncollects the music with this id (a toggle of its collect flag); no result. */
    @POST("music/collect/{id}")
    Observable<BaseResponse<Object>> collect(@Path("id") int id);
}
