/*
 * One exchangeable good from the score goods list response, serializable, with prices and the
 * points deduction kept as strings and shown unchanged.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import java.io.Serializable;
import java.util.List;

public class ScoreGoodsBean implements Serializable {

    public int cate_id;
    public int zone;
    public int id;
    public String name;
    public String intro;
    public List<String> pics;
    public String labels;
    public String price;
    public int sales_volume;
    public String original_price;
    public String deduction_cny;
    public String deduction_num;
    public String giving;

}
