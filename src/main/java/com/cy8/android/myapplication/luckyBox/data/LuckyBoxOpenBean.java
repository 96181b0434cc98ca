/*
 * Result of opening boxes: the lucky value and the list of won prizes, each with a name and
 * picture.
 */
package com.cy8.android.myapplication.luckyBox.data;

import java.util.List;

public class LuckyBoxOpenBean {
    public int lucky;//幸运值
    public List<WinningBean> winning;//中奖

    public static class WinningBean {
        public String name;//奖品名称
        public String pic;//奖品图
    }

}
