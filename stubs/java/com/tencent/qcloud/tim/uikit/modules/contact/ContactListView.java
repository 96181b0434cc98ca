package com.tencent.qcloud.tim.uikit.modules.contact;

// Stand-in for TUIKit's contact list (see TUIKit; the app's authors added the search field,
// setGroupMembers and getEt_search): the logged-in user's friends (data source 1) or a group's
// other members (5, after setGroupId), from the IM SDK stand-in, filtered by the search text.
// With a select listener each row has a check box; friends given by setGroupMembers are already
// in the group and show checked and fixed. Without one, a tap goes to the item click listener.

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactListView extends LinearLayout {
    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private static final int FRIEND_LIST = 1, GROUP_MEMBER_LIST = 5;
    private final EditText etSearch;
    private final TextView empty;
    private final Adapter adapter = new Adapter();
    private final List<ContactItemBean> all = new ArrayList<>(), shown = new ArrayList<>();
    private final Set<String> members = new HashSet<>(), selected = new HashSet<>();
    private String groupId;
    private OnSelectChangedListener selectListener;
    private OnItemClickListener clickListener;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        etSearch = new EditText(context);
        etSearch.setHint("搜索");
        etSearch.setSingleLine();
        etSearch.setVisibility(GONE);
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        addView(etSearch, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));
        FrameLayout body = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        body.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty = new TextView(context);
        empty.setText("暂无联系人");
        empty.setTextColor(Color.parseColor("#999999"));
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(GONE);
        body.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setViewSearchVisibility(int visibility) {
        etSearch.setVisibility(visibility);
    }

    public EditText getEt_search() {
        return etSearch;
    }

    /** The group's current members: listed friends among them are shown as already in. */
    public void setGroupMembers(List<ContactItemBean> groupMembers) {
        members.clear();
        for (ContactItemBean b : groupMembers) members.add(b.getId());
        adapter.notifyDataSetChanged();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        selectListener = listener;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Only data sources 1 and 5 load anything in this stub; TUIKit's list also loads the black
     * list, groups and contacts (2, 3 and 4), which here leave the list as it was.
     */
    public void loadDataSource(int dataSource) {
        if (dataSource == GROUP_MEMBER_LIST) {
            V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                    new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                        public void onSuccess(V2TIMGroupMemberInfoResult result) {
                            List<ContactItemBean> list = new ArrayList<>();
                            for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList())
                                if (!m.getUserID().equals(V2TIMManager.getInstance().getLoginUser()))
                                    list.add(new ContactItemBean().covertTIMGroupMemberFullInfo(m));
                            show(list);
                        }

                        public void onError(int code, String desc) {
                            show(new ArrayList<>());
                        }
                    });
        } else if (dataSource == FRIEND_LIST) {
            ImCloud.call("GET", "imsdk/friends", new V2TIMValueCallback<JsonElement>() {
                public void onSuccess(JsonElement data) {
                    List<ContactItemBean> list = new ArrayList<>();
                    for (JsonElement e : data.getAsJsonArray()) {
                        JsonObject p = e.getAsJsonObject();
                        list.add(new ContactItemBean(p.get("userID").getAsString(), p.get("nickName").getAsString(), p.get("faceUrl").getAsString()));
                    }
                    show(list);
                }

                public void onError(int code, String desc) {
                    show(new ArrayList<>());
                }
            });
        }
    }

    private void show(List<ContactItemBean> list) {
        all.clear();
        all.addAll(list);
        filter();
    }

    private void filter() {
        String q = etSearch.getText().toString().trim();
        shown.clear();
        for (ContactItemBean b : all)
            if (q.isEmpty() || b.getId().contains(q) || b.getNickname() != null && b.getNickname().contains(q)) shown.add(b);
        empty.setVisibility(shown.isEmpty() ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return shown.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            ContactItemBean b = shown.get(position);
            boolean in = members.contains(b.getId());
            h.check.setVisibility(selectListener != null ? VISIBLE : GONE);
            h.check.setChecked(in || selected.contains(b.getId()));
            h.check.setEnabled(!in);
            h.itemView.setAlpha(in ? 0.5f : 1f);
            h.avatar.setIcon(b.getAvatarurl());
            h.name.setText(b.getNickname() != null && !b.getNickname().isEmpty() ? b.getNickname() : b.getId());
            h.itemView.setOnClickListener(v -> {
                if (selectListener == null) {
                    if (clickListener != null) clickListener.onItemClick(h.getAdapterPosition(), b);
                } else if (!in) {
                    boolean now = !selected.contains(b.getId());
                    if (now) selected.add(b.getId());
                    else selected.remove(b.getId());
                    h.check.setChecked(now);
                    selectListener.onSelectChanged(b, now);
                }
            });
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ConversationIconView avatar;
        final TextView name;

        Holder(Context c) {
            super(new LinearLayout(c));
            float dp = c.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
            check = new CheckBox(c);
            check.setClickable(false);
            row.addView(check);
            avatar = new ConversationIconView(c);
            avatar.setRadius(4);
            row.addView(avatar, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
            name = new TextView(c);
            name.setTextSize(16);
            name.setTextColor(Color.parseColor("#333333"));
            name.setPadding((int) (12 * dp), 0, 0, 0);
            row.addView(name);
        }
    }
}
