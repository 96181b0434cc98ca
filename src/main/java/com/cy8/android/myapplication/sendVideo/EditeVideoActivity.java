/*
 * Lets the user describe a recorded video with #topics, then save it to the gallery or publish it.
 * initUi turns the incoming path into a file path and sets up the topic list and input filters.
 * The text watcher colours #topics and fetches topic suggestions for the last '#' word. Publishing
 * runs in order: comressVideo, then setCompress (shrinking large files), then
 * QnUploadHelper.uploadPic, then publicVideo, which posts the URL, size, topics and description.
 * The fields intent_path, isSave, needsave, positon, isUnderText and progressDialog are shared
 * across these steps, and onDestroy deletes record files when needsave is set.
 */
package com.cy8.android.myapplication.sendVideo;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.home.dialog.TipsDialog;
import com.cy8.android.myapplication.person.IdAuthInfoActivity;
import com.example.common.utils.FileUtils;
import com.example.common.utils.LogUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.DrawableCenterTextView;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.shortvideo.app.utils.Config;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class EditeVideoActivity extends BaseActivity implements TextWatcher {
    /**
     * Read from the "needsave" extra, default true; it decides whether leaving asks to save and
     * whether onDestroy deletes record files.
     */
    private boolean needsave = true;
    /**
     * Set by the save button; once true, leaving skips the save prompt and onDestroy keeps the
     * edited file.
     */
    private boolean isSave = false;
    @BindView(R.id.edt_des)
    NoteContentEditText edtDes;
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    TopicAdapter adapter;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_save)
    DrawableCenterTextView tvSave;
    @BindView(R.id.tv_fabu)
    DrawableCenterTextView tvFabu;
    private String intent_path;
    /**
     * Caret position captured in afterTextChanged and restored by refreshUI, because setText moves
     * the caret.
     */
    int positon;
    /**
     * Set by the input filter when incoming text carries an UnderlineSpan; afterTextChanged skips
     * all processing while it is true.
     */
    boolean isUnderText = false;
    /**
     * -1 means no background music id was passed; publicVideo sends bgm_id only when it differs
     * from -1.
     */
    private int bgm_id=-1;
    @Override
    public void initUi() {
        if (getIntent().hasExtra("intent_path")) {
            intent_path = getIntent().getStringExtra("intent_path");
            // A content URI is resolved through the MediaStore DATA column, because later code
            // needs a filesystem path for File, FileUtils and MediaMetadataRetriever.
            if (intent_path.startsWith("content://")) {
                Uri uri = Uri.parse(intent_path);
                String[] proj = { MediaStore.Images.Media.DATA };
                Cursor cursor = managedQuery(uri, proj, null, null, null);
                int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                intent_path = cursor.getString(actual_image_column_index);
            }
        }
        needsave = getIntent().getBooleanExtra("needsave", true);
        base_title.setDefalutTtitle("编辑视频");
        bgm_id=getIntent().getIntExtra("bgm_id",-1);
        adapter = new TopicAdapter();
        rvTopic.setLayoutManager(new LinearLayoutManager(mActivity));
        rvTopic.setAdapter(adapter);
        // The first filter never changes input, since returning null keeps the source as is; it
        // only records whether underlined text arrived. The LengthFilter caps the text at 50
        // chars, which is the limit refreshUI warns about.
        edtDes.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                SpannableString sp = new SpannableString(source);
                // 获取全部的span;
                Object[] spans = sp.getSpans(0, sp.length(), Object.class);
                if (spans != null) {
                    for (Object span : spans) {
                        if (span instanceof UnderlineSpan) {
                            isUnderText = true;
                            return null;
                        }
                    }
                }
                isUnderText = false;
                return null;
            }
        }, new InputFilter.LengthFilter(50)
        });

    }

    @Override
    public void initData() {
        Glide.with(mActivity).load(intent_path).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCover);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appends the tapped topic after the existing text, which fires the text watcher
                // and re-colours the topics.
                String string = (String) adapter.getData().get(position);
                edtDes.append(string);
            }
        });
        edtDes.addTextChangedListener(this);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving makes no copy; it only broadcasts a media scan so the existing file
                // appears in the gallery, and it does nothing if the file is missing.
                if (!FileUtils.isFileExists(intent_path)) {
                    return;
                }
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent2.setData(Uri.fromFile(new File(intent_path)));
                mActivity.sendBroadcast(intent2);
                showMessage("成功");
                isSave = true;
            }
        });
        tvTopic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                edtDes.append("#");


            }
        });
        base_title.rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt appears only for a video that may be saved and has not been saved
                // yet; every branch sends finishRecord before finishing.
                if (needsave && !isSave) {
                    TipsDialog dialog = new TipsDialog(mActivity);
                    dialog.show();
                    dialog.setTitle("", "是否保存至本地？");
                    dialog.setLeft("不保存");
                    dialog.setRight("保存");
                    dialog.setListener(new TipsDialog.CommonListener() {
                        @Override
                        public void left() {
                            finishRecord();
                            finish();
                        }

                        @Override
                        public void right() {
                            finishRecord();
                            // performClick runs the save handler synchronously, so isSave is
                            // already true when finish() leads to onDestroy, and the edited file
                            // is kept.
                            tvSave.performClick();
                            finish();
                        }
                    });
                } else {
                    finishRecord();
                    finish();
                }
            }
        });
        tvFabu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A description is required; the check uses the whole text, topics included.
                if (EmptyUtils.isEmpty(edtDes.getText().toString())) {
                    showError("请输入视频描述");
                } else {
                    // Passes an empty password, so publicVideo adds no pay_password.
                    comressVideo("");
                }
            }
        });

    }

    /**
     * 压缩视频
     */
    private void comressVideo(String pwd) {
        setCompress(intent_path, new BaseCallback<String>() {
            @Override
            public void response(String data) {
                // Shown once the compressed or original path is ready; the compression dialog was
                // already dismissed in setCompress's onSuccess.
                showProgressDialog().setText("发布中...");
                try {
                    QnUploadHelper.uploadPic(data, new BaseCallback<String>() {
                        @Override
                        public void response(String data2) {
                            // An empty upload result closes the dialog and stops publishing
                            // without a message.
                            if (EmptyUtils.isEmpty(data2)) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                return;
                            }
                            // data2 is the uploaded video URL, passed on as the post's url and
                            // cover base.
                            publicVideo(data2, pwd);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showError("发布失败");
                }

            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.video_edite;
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the title-bar handler so the same save prompt applies.
        base_title.rlLeft.performClick();
    }

    public void refreshUI() {
        Editable editable = edtDes.getEditableText();//获取EditText控件中的文字是editable,
        String editableStr = edtDes.getText().toString();//获取所要输入的文字的字符串
        // Restores the caret before any colouring, for the case where no topic matches and setText
        // is skipped.
        edtDes.setSelection(positon);//恢复光标位置
        if (editableStr.length() == 50) {
            showMessage("最多只能输入50个字");
        }
        // A topic is '#' followed by one or more chars that are neither '#' nor space; for
        // example, "hi #cat #dog x" matches "#cat" and "#dog".
        Pattern r2 = Pattern.compile("#[^# ]+");
        Matcher m2 = r2.matcher(editableStr);
        SpannableStringBuilder style2 = new SpannableStringBuilder(editableStr);
        boolean has = false;
        while (m2.find()) {
            has = true;
            int start = m2.start();
            int end = m2.end();  //设置标签的颜色（有多种设置颜色的方式）
            style2.setSpan(new ForegroundColorSpan(Color.parseColor("#5CB3F5")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text is replaced only when a topic exists; setText resets the caret, so it is
        // restored again. Callers remove the watcher first so this setText does not re-enter
        // afterTextChanged.
        if (has) {
            edtDes.setText(style2);
            edtDes.setSelection(positon);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("Editable", "beforeTextChanged==" + s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("Editable", "onTextChanged==" + s);
        // Compares the whole field, so this fires only when the entire text is exactly "#" (list
        // all topics) or " " (clear the list).
        if (s.toString().equals("#")) {
            setTopicRv("");
        } else if (s.toString().equals(" ")) {
            setTopicRv(" ");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isUnderText) {
            return;
        }
        Log.d("Editable", "afterTextChanged==" + s.toString());
        // The caret is saved before refreshUI replaces the text.
        positon = edtDes.getSelectionEnd();
        Log.d("positon", positon + "");
        // Detached so refreshUI's setText cannot call this method again in a loop; every return
        // path below attaches it again.
        edtDes.removeTextChangedListener((TextWatcher) this);
        refreshUI();
        String str = edtDes.getText().toString();
        // Only the text after the last '#' drives the suggestions.
        int index = str.lastIndexOf("#");
        if (index == -1) {
            edtDes.addTextChangedListener((TextWatcher) this);//重新给EditText添加监听
            return;
        }
        // Example: "hi #ca" gives "#ca", which searches with the '#' included. "hi #cat x"
        // contains a space, so the list is cleared. A bare "#" lists topics for an empty name.
        String content = str.substring(index, str.length());
        if (content.contains(" ")) {
            setTopicRv(" ");
        } else {
            if (!content.equals("#")) {
                setTopicRv(content);
            } else {
                setTopicRv("");
            }
        }
        edtDes.addTextChangedListener((TextWatcher) this);//重新给EditText添加监听
    }

    /**
     * "" queries with an empty name, " " clears the list, and any other key is searched as given.
     */
    public void setTopicRv(String key) {
        if (key.equals("")) {
            searchTopic("");
        } else if (key.equals(" ")) {
            adapter.setNewData(null);
        } else {
            searchTopic(key);
        }

    }

    public void searchTopic(String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", key);
        RetrofitClient.createApi(ApiStore.class).getTopic(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<String>>(rxManager) {
                    @Override
                    protected void onSuccess(List<String> data) {
                        // A non-empty typed key is added to the end of the server results so the
                        // user can pick their own text.
                        if (EmptyUtils.isNotEmpty(key)) {
                            data.add(key);
                        }
                        adapter.setNewData(data);
                    }
                });
        // Runs before the request finishes, so the list at first holds only the key itself until
        // onSuccess replaces it.
        adapter.setNewData(Arrays.asList(key));
    }

    /**
     * Collects the matched topics without '#', comma-joined; "a #cat #dog" gives "cat,dog", and
     * text with no topics gives "".
     */
    public String getAllTopic() {
        String string = edtDes.getText().toString();
        Pattern r2 = Pattern.compile("#[^# ]+");
        Matcher m2 = r2.matcher(string);
        SpannableStringBuilder style2 = new SpannableStringBuilder(string);
        String s = "";
        while (m2.find()) {
            String group = m2.group();
            String replace = group.replace("#", "");
            s = s + replace + ",";
        }
        if (EmptyUtils.isNotEmpty(s)) {
            // Drops the trailing comma added after the last topic.
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public void publicVideo(String data, String pwd) {
        // Width and height come from intent_path, the file before compression, not the file that
        // was uploaded.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(intent_path);
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("intent_path", width + "/" + height);
        Map<String, Object> params = new HashMap<>();
        params.put("url", data);
        params.put("width", width);
        params.put("height", height);
        // The cover is the uploaded URL with a fixed suffix appended; no separate image is
        // uploaded.
        params.put("cover", data + "?vframe/jpg/offset/1");
        params.put("topics", getAllTopic());
        params.put("intro", edtDes.getText().toString());
        if(bgm_id!=-1)
            params.put("bgm_id",bgm_id);
        if (EmptyUtils.isNotEmpty(pwd)) {
            params.put("pay_password", pwd);
        }
        RetrofitClient.createApi(ApiStore.class).publicVideo(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("发布成功，待审核！");
                        // On success the screen signals the end of recording, asks works lists to
                        // refresh through EventBus, and closes.
                        finishRecord();
                        EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                        finish();
                    }

                    @Override
                    protected void onFailure(String s, int code) {
                        super.onFailure(s, code);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // A failure with code 1002 offers identity verification; cancelling does
                        // nothing more, and other codes only close the progress dialog after the
                        // base handling.
                        if (code == 1002) {
                            TipsDialog dialog = new TipsDialog(mActivity);
                            dialog.show();
                            dialog.setTitle("", "发布视频需要实名认证");
                            dialog.setLeft("取消");
                            dialog.setRight("去认证");
                            dialog.setListener(new TipsDialog.CommonListener() {
                                @Override
                                public void left() {

                                }

                                @Override
                                public void right() {
                                    IdAuthInfoActivity.start(mActivity);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Sends a broadcast with a fixed custom action; it is called before each finish() on this
     * screen.
     */
    private void finishRecord() {
        Intent intent = new Intent();
        intent.setAction("com.nangch.broadcasereceiver.MYRECEIVER");
        sendBroadcast(intent);
    }

    private AlertDialog progressDialog;

    /**
     * Each call builds and shows a new non-cancelable dialog and overwrites progressDialog, so
     * only the latest one can be dismissed through the field. It returns the hint view so callers
     * can change its text.
     */
    public TextView showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(view);
        ProgressBar pb_loading = view.findViewById(R.id.pb_loading);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText("视频处理中");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pb_loading.setIndeterminateTintList(ContextCompat.getColorStateList(this, R.color.price_color));
        }
        progressDialog = builder.create();
        progressDialog.show();
        return tv_hint;
    }

    /**
     * Folder for compressed output; each run writes a new timestamped .mp4 there.
     */
    public String outputVideoPath = "/mnt/sdcard/videokit/";
    private String currentOutputVideoPath;

    private void setCompress(String path, final BaseCallback<String> callback) {
        if (EmptyUtils.isNotEmpty(path)) {
            // Files under 10 MiB (10 * 1024 * 1024 bytes) skip compression and go straight to the
            // callback. An empty path does nothing and never calls the callback.
            if (FileUtils.getFileSizeForbyte(path) < 10 * 1024 * 1024) {
                callback.response(path);
                return;
            }
            showProgressDialog();
            // A millisecond timestamp name keeps successive passes from overwriting each other's
            // output.
            currentOutputVideoPath = outputVideoPath + System.currentTimeMillis() + ".mp4";
            File f = new File(currentOutputVideoPath);
            // An existing file at this name is deleted. Otherwise the folder and an empty file are
            // created first, and errors there are only logged.
            if (f.exists()) {
                f.delete();
            } else {
                try {
                    FileUtils.createOrExistsDir("/mnt/sdcard/videokit/");
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.e(TimeUtils.millis2String(System.currentTimeMillis()) + "开始时间");

            // Uses the library's low-quality preset; the listener reports the result
            // asynchronously.
            VideoCompress.compressVideoLow(path, f.getAbsolutePath(), new VideoCompress.CompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Results still above 5 MiB are compressed again. Example: 40 MB becomes 12
                    // MB, which is compressed again to 4 MB, and that path goes to the callback.
                    if (FileUtils.getFileSizeForbyte(currentOutputVideoPath) > 5 * 1024 * 1024) {
                        setCompress(currentOutputVideoPath, callback);
                    } else {
                        callback.response(currentOutputVideoPath);
                        LogUtils.e(TimeUtils.millis2String(System.currentTimeMillis()) + "压缩前" + FileUtils.getFileSize(path) + "压缩后" + FileUtils.getFileSize(currentOutputVideoPath));
                    }
                }

                @Override
                public void onFail() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onProgress(float percent) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When saving applied, the record file is always deleted, and the edited file is deleted
        // too unless the user saved it.
        if (needsave) {
            new File(Config.RECORD_FILE_PATH).delete();
            if (!isSave) {
                new File(Config.EDITED_FILE_PATH).delete();
            }
        }
    }
}
