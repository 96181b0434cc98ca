/*
 * Binds live-room chat messages to single text rows. An item flagged as first shows a fixed
 * highlighted notice whose wording depends on the constructor type. Other items show the sender
 * name and the message, and the row's background is chosen after layout from its line count.
 */
package com.cy8.android.myapplication.live.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.tencent.data.MsgChildData;

public class BarrageAdapter extends BaseQuickAdapter<MsgChildData, BaseViewHolder> {

    /**
     * 1 selects the host's notice and 2 the viewer's; any other value sets no text on the notice
     * row.
     */
    private int type;

    public BarrageAdapter(int type) {
        super(R.layout.item_barrage);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgChildData item) {
        TextView tv_barrage = helper.getView(R.id.tv_barrage);
        if (item.isFirstString) {
            if (type == 1) {//主播
                tv_barrage.setText(Html.fromHtml("<font color='#FFD500'>"+"星河直播官方帐号:欢迎开播！禁止未成年人直播或打赏、严禁主播诱导未成年人消费。如直播间出现违法违规、色情低俗、抽烟喝酒、诱导欺诈等行为，请及时举报。如主播在推广商品或服务中引导私下交易，以交友相亲等方式诱导打赏、私下转账或推厂此类服务，请谨慎判断，以防财产或人身损失。驾驶过程中直播存在安全风险，请及时停止。"+"</font> "));
            } else if (type == 2) {
                tv_barrage.setText(Html.fromHtml("<font color='#FFD500'>"+"星河直播官方帐号:欢迎进入直播间！禁止未成年人直播或打赏、严禁主播诱导未成年人消费。如直播间出现违法违规、色情低俗、抽烟喝酒、诱导欺诈等行为，请及时举报。如主播在推广商品或服务中引导私下交易，以交友相亲等方式诱导打赏、私下转账或推厂此类服务，请谨慎判断，以防财产或人身损失。驾驶过程中直播存在安全风险，请及时停止。"+"</font> "));
            }
            tv_barrage.setBackgroundResource(R.drawable.bg_black_corner_8_60);
            // Returning here means the notice row never gets the pre-draw listener and keeps its
            // background.
            return;
        }

        UserBean bean = KsstoreSp.getUserBean();

        String name = item.user.name+":";
        // The logged-in user's own messages use the word for "me" in place of their name.
        if (bean.getId() == item.user.id){
            name = "我"+":";
        }
        // The name and the body are HTML-escaped before fromHtml, so markup typed by users shows
        // as literal text; a null body becomes empty.
        String desc = item.desc == null ? "" : TextUtils.htmlEncode(item.desc);
        tv_barrage.setText(Html.fromHtml("<font color='#FFD500'>"+TextUtils.htmlEncode(name)+"</font> "+desc));
        // The line count is known only after layout, so the background is chosen just before the
        // next draw.
        tv_barrage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so it runs only once per bind.
                        tv_barrage.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tv_barrage.getLineCount();
                        Log.e("http", "行数：" + lineCount);
                        // Wrapped messages get the same background as the notice row, and
                        // single-line messages get the other rounded background.
                        if (lineCount > 1) {
                            tv_barrage.setBackgroundResource(R.drawable.bg_black_corner_8_60);
                        } else {
                            tv_barrage.setBackgroundResource(R.drawable.bg_black_corner_25_60);
                        }
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
    }
}
