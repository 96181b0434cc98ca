/*
 * Lets the user write a text post with up to six picked images and publish it. Tapping send
 * requires non-empty trimmed text and disables the button. It then uploads each selected image's
 * compressed file through QnUploadHelper and, once every upload callback has returned, posts the
 * text and the returned URLs to sendDynamic. The picker result arrives in onActivityResult and
 * replaces selectList, which the adapter, the preview click and the next picker launch all read.
 * On success a RefreshOrder event is posted on EventBus and the screen closes; on failure the send
 * button is enabled again.
 */
package com.cy8.android.myapplication.message.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.message.adapter.DynamicImageAdapter;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicSendActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;

    /**
     * Cap on selected images; the same value goes to the grid adapter and to the picker, so both
     * stop at six.
     */
    private int maxSelectNum = 6;
    private DynamicImageAdapter adapter;
    /**
     * Current selection; onActivityResult replaces the whole list, so anything holding the old
     * reference must be handed the new one, as onActivityResult does for the adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Launches this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DynamicSendActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_dynamic_send;
    }

    @Override
    public void initUi() {
        // The shared title bar is hidden because the layout has its own back and send views.
        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Three-column grid with scrolling turned off, so the image grid is laid out at full
        // height instead of scrolling on its own.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rv_img.setLayoutManager(manager);
        rv_img.addItemDecoration(new GridDecoration(false, 5, 3));
        // onAddPicClickListener is a field initializer, so it is already set when initData runs.
        adapter = new DynamicImageAdapter(mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rv_img.setAdapter(adapter);
        adapter.setOnItemClickListener(new DynamicImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reads the field at click time, so it sees the list most recently set by
                // onActivityResult.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // Only images open the full-screen preview; tapping a video item does nothing.
                int mediaType = PictureMimeType.isHasImage(pictureType) ? PictureConfig.TYPE_IMAGE : PictureConfig.TYPE_VIDEO;
                if (mediaType == PictureConfig.TYPE_IMAGE) {
                    // 预览图片
                    PictureSelector.create(mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                }
            }
        });
    }

    private DynamicImageAdapter.onAddPicClickListener onAddPicClickListener = new DynamicImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passes the current selection so the picker can start from it; the result comes back
            // through onActivityResult with the CHOOSE_REQUEST code.
            PhotoPickUtils.pickMoreImageNoCallback(mActivity, selectList, maxSelectNum);
        }
    };

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Stays disabled for the whole upload-and-post sequence so a second tap cannot start
        // another one; only the failure path of send enables it again.
        tv_send.setEnabled(false);
        List<String> pathList = new ArrayList();
        List<String> thumbList = new ArrayList();
        if (EmptyUtils.isNotEmpty(selectList)) {
            // One path per selected item, so pathList has the same size as selectList.
            for (LocalMedia media : selectList) {
                pathList.add(media.getCompressPath());
            }
            if (pathList.size() == 0) {
                send(1, thumbList);
            } else {
                final List<String> headList = new ArrayList<>();
                for (int i = 0; i < pathList.size(); i++) {
                    QnUploadHelper.uploadPic(pathList.get(i), new BaseCallback<String>() {
                        @Override
                        public void response(String s) {
                            // Each callback appends its result, and the callback whose append
                            // brings the count up to the number of paths triggers the post. With
                            // three images, the third callback to return sends, whatever order the
                            // uploads finished in.
                            headList.add(s);
                            if (headList.size() == pathList.size()) {
                                // Removes every null result, so an upload that produced no URL
                                // just leaves that image out; with three uploads and one null,
                                // images holds two URLs.
                                headList.removeAll(Collections.singleton((String) null));
                                thumbList.addAll(headList);
                                send(1, thumbList);
                            }
                        }
                    });
                }
            }
        } else {
            // No images selected: post straight away with an empty images list.
            send(1, thumbList);
        }
    }

    /**
     * @param type 1,发布图文
     */
    private void send(int type, List<String> thumbList) {
        // Request body: type, trimmed text and, for type 1, the list of uploaded image URLs.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("content", et_content.getText().toString().trim());
        if (type == 1) {
            map.put("images", thumbList);
        }
        RetrofitClient.createApi(ApiStore.class).sendDynamic(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("发布成功");
                        // Tells EventBus subscribers to reload before this screen closes.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Enables sending again so the user can retry; the uploaded URLs are held
                        // only in locals, so a retry uploads the images again.
                        tv_send.setEnabled(true);
                    }
                });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Text is required: a post with images but blank text is rejected here, before any
                // upload starts.
                String content = et_content.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showMessage("请输入发布内容");
                    return;
                }
                uploadImage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; a cancelled pick leaves the
        // selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
