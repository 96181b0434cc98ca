package com.cy8.android.myapplication.luckyBox.data;

import java.util.List;

/**
 * LuckyBoxMainAdapter reads pics.get(0), so pics must not be empty.
 */
public class LuckyBoxMainListBean {
    public int id;//id
    public List<String> pics;//图片
    public String title;//标题
    public String name;//名称
    public double price;//价格
    public int sales_volume;//参与人数

}
