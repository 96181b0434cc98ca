package com.cy8.android.myapplication.mall.data;

public class ProductReceiveBean {
    //是否可以领取实物 0 不可以  1可以领取但是需要提示先实名认证 2可以领取
    public int status;
}
