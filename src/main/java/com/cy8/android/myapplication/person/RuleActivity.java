/*
 * Shows an agreement text selected by the "type" extra. Only "用户" is handled: it sets the
 * user-agreement title and fills the text from the cached config's user field. Any other or
 * missing type leaves the title and the text view as the layout defines them.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;

public class RuleActivity extends BaseActivity {
    public static void toRuleActivity(Context context, String type) {
        Intent intent = new Intent(context, RuleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String type;
    @BindView(R.id.tv_name)
    TextView tvName;
    @Override
    public int getContentLayout() {
        return R.layout.activity_rule;
    }

    @Override
    public void initUi() {
        base_title.setLineVisible(true);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        // Putting the constant first keeps this comparison working when no "type" extra was passed
        // and type is still null.
        if ("用户".equals(type)) {
            base_title.setDefalutTtitle("用户协议");
            tvName.setText(KsstoreSp.getConfigTxt().getUser());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
