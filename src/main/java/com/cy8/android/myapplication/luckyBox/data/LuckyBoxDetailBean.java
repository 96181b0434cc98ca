package com.cy8.android.myapplication.luckyBox.data;

import java.util.List;

/**
 * Each entry in goods becomes one row in LuckyBoxDetailAdapter.
 */
public class LuckyBoxDetailBean {
    public int id;//盲盒id
    public List<String> pics;//商品图
    public String title;//标题
    public String name;//名称
    public double price;//价格
    public int sales_volume;//已参与人数
    public List<String> join_users;//参与人头像
    public List<GoodsBean> goods;//商品

    public static class GoodsBean {
        public String name;//商品名称
        public String pic;//商品图片
        public double price;//商品价格
    }
}
