/*
 * Holds a parse result: an int type code, an is_win flag, a DataBean and a UserBean. DataBean puts
 * goods fields such as spu, spus, sku_id, price and group_price next to title, intro, pics and
 * user, and holds whichever ones the JSON fills.
 */
package com.cy8.android.myapplication.bean;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;

import java.util.List;

public class MouthTokenParseBean {
    //type 0未解析 1 商品 2 动态
    public int type;
    public boolean is_win;
    public DataBean data;
    public UserBean user;

    public static class DataBean {
        private String avatar;
        private String cover;
        public GoodsDetailBean spu;
        public GoodsDetailBean spus;
        public String group_price;//拼单的价格

        public int sku_id;
        public int id;
        public String intro;
        public String name;
        public String price;
        public int status;
        public int user_id;
        public String title;
        public List<String> pics;
        public UserBean user;

        public int tb_id;//拼单的id
        public String getOriginCover() {
            return cover;
        }
        public String getOriginAvatar() {
            return avatar;
        }

        /**
         * Prefixes the stored path with DefalutSp.QnUrl(): a base of b/ and a cover of c.jpg
         * return b/c.jpg, while getOriginCover returns c.jpg alone. getAvatar works the same way.
         */
        public String getCover() {
            return DefalutSp.QnUrl()+cover;
        }

        public String getAvatar() {
            return DefalutSp.QnUrl()+avatar;
        }

    }
}
