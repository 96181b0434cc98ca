/*
 * Builds one titled, horizontally scrolling row of value buttons per attribute key found in the
 * sku list, and tracks one chosen value per key. Each click updates selected, then refresh
 * restyles every button; a value stays clickable only if some sku with stock matches it together
 * with the other current choices. Once every key has a value, the first sku matching all of them
 * goes to the listener. setSkuList must run first, because it fills values, items and the buttons
 * the other methods read.
 */
package com.cy8.android.myapplication.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格列表: 每个属性名一行可选值. 选中的值高亮; 与已选的其它属性组合后没有有库存 sku 的值不可点;
 * 每个属性都选定后回调 onSkuSelected
 */
public class SkuSelectScrollView extends ScrollView {
    /**
     * The ScrollView's single child, holding a title and a row for each attribute key.
     */
    private final LinearLayout content;
    private OnSkuListener listener;
    private List<Sku> skuList = new ArrayList<>();
    /**
     * Maps each key to its distinct values, both kept in order of first appearance across skuList.
     */
    private final Map<String, List<String>> values = new LinkedHashMap<>();
    /**
     * At most one chosen value per key; a key that is absent means nothing is chosen for it.
     */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * Every value button, each tagged with {key, value}.
     */
    private final List<TextView> items = new ArrayList<>();

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> list) {
        // A null list becomes empty, so no rows are built. The given list is kept rather than
        // copied, and any earlier selection is dropped.
        skuList = list == null ? new ArrayList<>() : list;
        values.clear();
        selected.clear();
        for (Sku sku : skuList) {
            for (SkuAttribute a : sku.getAttributes()) {
                List<String> vs = values.get(a.getKey());
                if (vs == null) values.put(a.getKey(), vs = new ArrayList<>());
                if (!vs.contains(a.getValue())) vs.add(a.getValue());
            }
        }
        content.removeAllViews();
        items.clear();
        for (Map.Entry<String, List<String>> e : values.entrySet()) {
            TextView title = new TextView(getContext());
            title.setText(e.getKey());
            title.setPadding(dp(12), dp(8), dp(12), dp(4));
            content.addView(title);
            HorizontalScrollView hs = new HorizontalScrollView(getContext());
            LinearLayout row = new LinearLayout(getContext());
            hs.addView(row);
            content.addView(hs);
            for (String v : e.getValue()) {
                TextView item = new TextView(getContext());
                item.setText(v);
                // The tag carries key and value, so the shared click lambda and refresh can read
                // them back.
                item.setTag(new String[]{e.getKey(), v});
                item.setGravity(Gravity.CENTER);
                item.setPadding(dp(12), dp(6), dp(12), dp(6));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                lp.setMargins(dp(12), dp(4), 0, dp(4));
                row.addView(item, lp);
                item.setOnClickListener(view -> onItemClick(((String[]) view.getTag())[0], ((String[]) view.getTag())[1]));
                items.add(item);
            }
        }
        refresh();
    }

    private void onItemClick(String key, String value) {
        SkuAttribute attr = attribute(key, value);
        // Clicking the value already chosen for this key clears that key instead of reselecting
        // it.
        if (value.equals(selected.get(key))) {
            selected.remove(key);
            refresh();
            if (listener != null) listener.onUnselected(attr);
            return;
        }
        // Replaces any other value chosen for the same key.
        selected.put(key, value);
        refresh();
        if (listener != null) {
            listener.onSelect(attr);
            // Null until every key has a value and some sku matches, so onSkuSelected fires only
            // for a complete selection.
            Sku sku = selectedSku();
            if (sku != null) listener.onSkuSelected(sku);
        }
    }

    /**
     * 选中 sku 的全部属性
     */
    public void setSelectedSku(Sku sku) {
        // Preselects from a sku without calling the listener; keys the sku lacks stay unchosen.
        selected.clear();
        if (sku != null) {
            for (SkuAttribute a : sku.getAttributes()) selected.put(a.getKey(), a.getValue());
        }
        refresh();
    }

    /**
     * 第一个还没选的属性名, 都选了为 null
     */
    public String getFirstUnelectedAttributeName() {
        // Walks keys in first-appearance order, so the answer follows the row order on screen.
        for (String key : values.keySet()) {
            if (!selected.containsKey(key)) return key;
        }
        return null;
    }

    /**
     * 全部无货: 所有值不可选
     */
    public void clearAllLayoutStatus() {
        selected.clear();
        // Disables every button without calling refresh; this state holds until setSkuList or
        // setSelectedSku refreshes again.
        for (TextView item : items) style(item, false, false);
    }

    private Sku selectedSku() {
        // Fewer chosen keys than attribute keys means the choice is incomplete. The returned sku
        // is the first match, and its stock is not checked.
        if (selected.size() < values.size()) return null;
        for (Sku sku : skuList) {
            if (matches(sku, selected)) return sku;
        }
        return null;
    }

    private void refresh() {
        for (TextView item : items) {
            String[] kv = (String[]) item.getTag();
            boolean isSelected = kv[1].equals(selected.get(kv[0]));
            // Puts this value over any choice for its key. Example: skus red/S with stock 2, red/M
            // with stock 0 and blue/M with stock 1, with red chosen. M tries {red, M}, which
            // matches only the empty sku, so M is disabled. Blue tries {blue}, which matches
            // blue/M, so blue stays enabled.
            Map<String, String> trial = new LinkedHashMap<>(selected);
            trial.put(kv[0], kv[1]);
            boolean enabled = false;
            for (Sku sku : skuList) {
                if (sku.getStockQuantity() > 0 && matches(sku, trial)) {
                    enabled = true;
                    break;
                }
            }
            // A chosen value stays enabled even when no sku with stock backs it, so it can still
            // be clicked to deselect.
            style(item, isSelected, enabled || isSelected);
        }
    }

    /**
     * True when every wanted pair appears among the sku's attributes. An empty map matches any
     * sku, and extra attributes on the sku are ignored.
     */
    private static boolean matches(Sku sku, Map<String, String> want) {
        for (Map.Entry<String, String> e : want.entrySet()) {
            boolean found = false;
            for (SkuAttribute a : sku.getAttributes()) {
                if (a.getKey().equals(e.getKey()) && a.getValue().equals(e.getValue())) found = true;
            }
            if (!found) return false;
        }
        return true;
    }

    private void style(TextView item, boolean isSelected, boolean enabled) {
        item.setEnabled(enabled);
        item.setSelected(isSelected);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setColor(isSelected ? Color.parseColor("#FFF1E8") : Color.parseColor("#F5F5F5"));
        bg.setStroke(dp(1), isSelected ? Color.parseColor("#FF5A36") : Color.TRANSPARENT);
        item.setBackground(bg);
        item.setTextColor(!enabled ? Color.parseColor("#CCCCCC") : isSelected ? Color.parseColor("#FF5A36") : Color.parseColor("#333333"));
    }

    /**
     * Returns the first attribute object in skuList with this key and value, or null if there is
     * none.
     */
    private SkuAttribute attribute(String key, String value) {
        for (Sku sku : skuList) {
            for (SkuAttribute a : sku.getAttributes()) {
                if (a.getKey().equals(key) && a.getValue().equals(value)) return a;
            }
        }
        return null;
    }

    /**
     * Converts dp to pixels using the screen density, truncating the fraction.
     */
    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
