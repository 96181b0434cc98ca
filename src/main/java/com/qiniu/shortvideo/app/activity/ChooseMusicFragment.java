/*
 * Shows one paged list of music for a single category and handles its row actions. Rows are loaded
 * 20 at a time from the bgm API and shown in ChooseMusicNewAdapter. Use, preview and cut actions
 * go to the MusicInterface passed in the arguments. Collecting a track calls the collect API and
 * then posts a MusicMarkEvent. The other category pages receive that event in onMarkEvent and
 * bring their own copy of the track's collect flag in line. The list first loads lazily, through
 * firstLoad, when the page is first shown.
 */
package com.qiniu.shortvideo.app.activity;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiniu.shortvideo.app.R;
import com.qiniu.shortvideo.app.adapter.ChooseMusicNewAdapter;
import com.qiniu.shortvideo.app.dialogs.MusicCutDialog;
import com.qiniu.shortvideo.app.interfaces.MusicInterface;
import com.qiniu.shortvideo.app.model.ApiMusic;
import com.qiniu.shortvideo.app.model.MusicListBean;
import com.qiniu.shortvideo.app.model.MusicMarkEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseMusicFragment extends BaseListFragment<MusicListBean> {
    private int cate_id;
    private ChooseMusicNewAdapter mAdapter;
    private long videoDurationMs;
    private MusicInterface musicInterface;

    /**
     * Everything the fragment needs goes into its arguments, and onCreate reads it back.
     */
    public static ChooseMusicFragment newInstance(long videoDurationMs, int id, MusicInterface musicInterface) {
        Bundle bundle = new Bundle();
        bundle.putLong("videoDurationMs", videoDurationMs);
        bundle.putInt("cate_id", id);
        // Stored with putSerializable, so the MusicInterface is read back by a cast in onCreate.
        bundle.putSerializable("interface", musicInterface);
        ChooseMusicFragment fragment = new ChooseMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If a key is missing, the duration falls back to 1 and the category to 1.
            videoDurationMs = getArguments().getLong("videoDurationMs", 1L);
            cate_id = getArguments().getInt("cate_id", 1);
            musicInterface = (MusicInterface) getArguments().getSerializable("interface");
        }
    }

    @Override
    public boolean needLazyload() {
        return true;
    }

    @Override
    public ChooseMusicNewAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        mAdapter = new ChooseMusicNewAdapter(getContext(), musicInterface);
        // With no item animator, notifyItemChanged and remove redraw rows without animation.
        recyclerView.setItemAnimator(null);
        mAdapter.bindToRecyclerView(recyclerView);
        initAdapterClick();
        return mAdapter;
    }

    public ChooseMusicNewAdapter getChooseMusicAdapter() {
        return mAdapter;
    }

    private void initAdapterClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row again clears the selection, matched by id; tapping any
                // other row selects that row.
                if (mAdapter.getClickedItem() != null && mAdapter.getClickedItem().id == mAdapter.getData().get(position).id) {
                    mAdapter.setClickItem(null);
                } else {
                    mAdapter.setClickItem(mAdapter.getData().get(position));
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_use) {
                    musicInterface.use(mAdapter.getItem(position));
                } else if (view.getId() == R.id.iv_cut) {
                    // The cut dialog gets the video duration, so the chosen range can be compared
                    // with the clip, and it reports back through the same MusicInterface.
                    new MusicCutDialog(getActivity(), mAdapter.getItem(position), videoDurationMs, musicInterface).show();
                } else if (view.getId() == R.id.iv_mark) {
                    final MusicListBean clicked = mAdapter.getItem(position);
                    RetrofitClient.createApi(ApiMusic.class).collect(clicked.id)
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<Object>(rxManager) {
                                @Override
                                protected void onSuccess(Object bean) {
                                    // clicked is captured before the request, so the result
                                    // applies to the tapped track even if rows moved meanwhile.
                                    MusicListBean item = clicked;
                                    // The position is looked up again after the response, since
                                    // the list may have been refreshed; -1 means the row is gone.
                                    int pos = mAdapter.getData().indexOf(item);
                                    // Toggles the flag between 0 and 1 on the shared bean, so the
                                    // row shows the new state when it is redrawn.
                                    item.collect = item.collect == 0 ? 1 : 0;
                                    // cate_ids is a comma list of category ids, such as "3,7"
                                    // becoming [3, 7]. onMarkEvent on the other pages checks it.
                                    // Any entry that is not a number makes parseInt throw.
                                    String[] split = item.cate_ids.split(",");
                                    List<Integer> strings = new ArrayList<>();
                                    for (String s : split) {
                                        strings.add(Integer.parseInt(s));
                                    }
                                    //收藏发送消息
                                    EventBus.getDefault().post(new MusicMarkEvent(item.id, item.collect, cate_id, strings));
                                    if (pos < 0) {
                                        return;
                                    }
                                    // On the 998 page the row is removed outright; on any other
                                    // page it is only redrawn.
                                    if (cate_id == 998) {
                                        //收藏
                                        mAdapter.remove(pos);
                                    } else {
                                        mAdapter.notifyItemChanged(pos);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("cate_id", cate_id);
        // On refresh it asks for the first 20. Otherwise the offset is the number of rows already
        // loaded: with 40 shown, the next request starts at 40.
        map.put("offset", isRefresh ? 0 : mAdapter.getData().size());
        RetrofitClient.createApi(ApiMusic.class).bgm(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<MusicListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<MusicListBean> date) {
                        // 成功
                        setEnd(date);
                        // A refresh replaces the rows, and a later page appends after them.
                        if (isRefresh) {
                            mAdapter.setNewData(date);
                        } else {
                            mAdapter.addData(date);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Besides the base failure handling, finishLoad is called so a failed
                        // request still ends the current load.
                        finishLoad();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkEvent(MusicMarkEvent event) {
        // Events from this same category are ignored, because the sender has already changed its
        // own rows in the collect callback.
        if (cate_id == event.send_cate_id) {
            return;
        }

        // The 999 page updates the matching row's flag and redraws everything; it ignores the
        // event's category list.
        if (cate_id == 999) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                //收藏和取消收藏
                if (mAdapter.getData().get(i).id == event.id) {
                    mAdapter.getData().get(i).collect = event.collect;
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }

        } else if (cate_id == 998) {
            //删除或者添加
            if (event.collect == 1) {
                //重新刷新列表
                isRefresh = true;
                // A new collection is not in this list, so the whole list reloads from offset 0.
                loadListData();
            } else {
                //取消收藏
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).id == event.id) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }
        } else {
            // Other pages only react when the track belongs to them. The int cate_id is boxed to
            // Integer, so contains compares values.
            if (event.ids.contains(cate_id)) {
                for (MusicListBean b : mAdapter.getData()) {
                    if (b.id == event.id) {
                        b.collect = event.collect;
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void firstLoad() {
        // The first load runs only when the lazy base class decides the page is shown.
        initUi();
    }
}
