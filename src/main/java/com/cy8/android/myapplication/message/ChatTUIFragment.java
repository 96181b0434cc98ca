/*
 * Shows the IM conversation list in the UI kit's ConversationLayout and opens ChatTUIActivity for
 * a tapped conversation, with type 2 for groups and 1 otherwise. A long press shows a popup menu
 * at the item, built from mConversationPopActions: two actions, pin and delete, created in
 * initData. Before each show, the pin action's label is switched in place on that shared list.
 * Each popup closes itself after ten seconds if it is still open.
 */
package com.cy8.android.myapplication.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.R;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatTUIFragment extends BaseFragment {
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;


    /**
     * The fragment root, saved in initUi; popups are shown against it and its postDelayed timer
     * closes them.
     */
    private View mBaseView;
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    /**
     * The popup's adapter shows this same list, so row i of the menu runs action i.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_chat_tui;
    }

    @Override
    public void initUi() {
        mBaseView = rootView;
    }

    @Override
    public void initData() {
        conversationLayout.initDefault();
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        conversationLayout.getConversationList().setItemAvatarRadius(5);
        conversationLayout.getConversationList().getAdapter().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // Only title, type and id are copied into the ChatInfo passed to the chat screen.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatName(messageInfo.getTitle());
                // 2 = group chat, 1 = one-to-one chat
                if (messageInfo.isGroup()) {
                    chatInfo.setType(2);
                } else {
                    chatInfo.setType(1);
                }
                chatInfo.setId(messageInfo.getId());
                ChatTUIActivity.start(mActivity, chatInfo);
            }
        });

        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                startPopShow(view, position, messageInfo);
            }
        });

        initPopMenuAction();
    }

    /**
     * Builds the pin action first and the delete action second; clear followed by addAll replaces
     * any earlier set instead of appending duplicates.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> actions = new ArrayList<PopMenuAction>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Both actions receive the list position and ConversationInfo captured by the
                // popup's row click.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        actions.add(action);

        mConversationPopActions.clear();
        mConversationPopActions.addAll(actions);
    }

    /**
     * Shows the pop menu for a conversation item.
     *
     * @param position position in the list
     * @param x        x
     * @param y        y
     */
    private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions, no popup is shown.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View itemPop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        // Tapping a row runs the matching action with this conversation, then closes this popup.
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                PopMenuAction menuAction = mConversationPopActions.get(i);
                if (menuAction.getActionClickListener() != null) {
                    menuAction.getActionClickListener().onActionClick(position, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        // Labels are matched by their text. A pinned conversation turns the chat_top label into
        // quit_chat_top and an unpinned one turns it back, so the single action object shows the
        // right label for each item.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        // A fresh adapter is created for each popup and fed the shared list after the label
        // update.
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, mBaseView, (int) x, (int) y);
        // The timer keeps this popup in a local, so it closes this one even if a later long press
        // has replaced mConversationPopWindow.
        final PopupWindow popWindow = mConversationPopWindow;
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10000);
    }

    private void startPopShow(final View view, final int position, final ConversationInfo messageInfo) {
        // x and y are the item view's position within its parent. The menu opens at its left edge,
        // half its height down; for example y 300 and height 121 give 360, because the int
        // division drops the half.
        float x = view.getX();
        float y = view.getY();
        showItemPopMenu(position, messageInfo, x, y + view.getHeight() / 2);
    }

    @Override
    public void initListener() {

    }
}
