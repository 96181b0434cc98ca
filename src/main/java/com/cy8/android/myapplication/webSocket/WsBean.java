package com.cy8.android.myapplication.webSocket;

import com.cy8.android.myapplication.luckyBox.data.BarrageBean;

import java.util.List;

/**
 * A websocket message: type config, version or luck_blind_box (with the winners to show).
 */
public class WsBean {
    private String type;
    private List<BarrageBean> lbb_winning_data;

    public String getType() {
        return type;
    }

    public List<BarrageBean> getLbb_winning_data() {
        return lbb_winning_data;
    }
}
