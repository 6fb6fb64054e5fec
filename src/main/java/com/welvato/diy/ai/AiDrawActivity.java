/*
 * Lets the user build an image-generation request (prompt text, a style, one of three resolutions,
 * a picture count of 1 to 6, and picks from three tag lists) and sends it as action 1 through
 * PosterPresenter, then opens AiDrawQueryActivity with the returned task id and closes. The
 * request values live in the fields textPam, aiStylePam, resolutionPam and picNumPam: click
 * listeners and obtainData write them, and onRequestData reads them. A second path picks one
 * gallery picture after a storage-permission check. Separately, backCompressFile stores compressed
 * files and requests an OSS key (action 2). That key starts an UploadImagesThread, whose callbacks
 * count successful uploads in finishNum. Once the count matches list_file's size, onFinished
 * submits the draw request.
 */
package com.welvato.diy.ai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.ai.adapter.AiDescAdapter;
import com.welvato.diy.ai.adapter.AiStyleAdapter;
import com.welvato.diy.ai.bean.AiDesc;
import com.welvato.diy.ai.bean.AiRecommendInfo;
import com.welvato.diy.ai.bean.AiResult;
import com.welvato.diy.ai.bean.AiStyle;
import com.welvato.diy.ai.util.AiUtil;
import com.welvato.diy.callback.OnBackCompressFileListener;
import com.welvato.diy.callback.XUploadFilesCallback;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.model.bean.FileMvModelBean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.UploadImgBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.upload.UploadImagesThread;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives compressed files through OnBackCompressFileListener and upload progress and results
 * through XUploadFilesCallback, both handled further down.
 */
public class AiDrawActivity extends BaseActivity implements OnBackCompressFileListener, XUploadFilesCallback {
    /**
     * Sent as the storage-permission request code, so onRequestPermissionsResult can recognise the
     * answer to that request.
     */
    private static final int MY_PERMISSIONS_REQUEST_DOWN = 1;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.clear_text_btn)
    TextView clearTextBtn;
    @BindView(R.id.smart_edit_btn)
    TextView smartEditBtn;
    @BindView(R.id.ai_desc_edit)
    EditText aiDescEdit;
    @BindView(R.id.art_list_selected)
    RecyclerView artListSelected;
    @BindView(R.id.make_ai_btn)
    TextView makeAiBtn;

    @BindView(R.id.edit_num_text)
    TextView editNumText;
    @BindView(R.id.ai_style_list)
    RecyclerView aiStyleList;
    @BindView(R.id.ai_st)
    RadioButton aiSt;
    @BindView(R.id.ai_ft)
    RadioButton aiFt;
    @BindView(R.id.ai_ht)
    RadioButton aiHt;
    @BindView(R.id.bi_radio_group)
    RadioGroup biRadioGroup;
    @BindView(R.id.ai_num_text)
    TextView aiNumText;
    @BindView(R.id.add_ai_img)
    ImageView addAiImg;
    @BindView(R.id.remove_ai_img)
    ImageView removeAiImg;
    @BindView(R.id.num_text)
    TextView numText;
    @BindView(R.id.art_list_default)
    RecyclerView artListDefault;
    @BindView(R.id.modifier_selected_list)
    RecyclerView modifierSelectedList;
    @BindView(R.id.modifier_default_list)
    RecyclerView modifierDefaultList;
    @BindView(R.id.draw_style_list_selected)
    RecyclerView drawStyleListSelected;
    @BindView(R.id.draw_style_list_default)
    RecyclerView drawStyleListDefault;
    @BindView(R.id.add_pic_btn)
    ImageView addPicBtn;
    @BindView(R.id.imageView_delete)
    ImageView imageView_delete;
    /**
     * Each of the three tag groups has a pair of adapters: a "default" adapter over the full list
     * from AiUtil, and a "select" adapter over only the items currently selected.
     */
    private AiDescAdapter drawStyleSelectAdapter;
    private AiDescAdapter drawStyleDefaultAdapter;
    private AiDescAdapter artSelectAdapter;
    private AiDescAdapter artDefaultAdapter;
    private AiDescAdapter modifierSelectAdapter;
    private AiDescAdapter modifierDefaultAdapter;
    private AiStyleAdapter aiStyleDefaultAdapter;

    private List<AiDesc> drawStyleSelectList = new ArrayList<>();
    private List<AiDesc> artSelectList = new ArrayList<>();

    private List<AiDesc> modifierSelectList = new ArrayList<>();
    /**
     * Collects the chosen descs from all three groups in commitData so they can be appended to the
     * prompt.
     */
    private List<AiDesc> titalAiList = new ArrayList<>();

    private PosterPresenter posterPresenter;
    /**
     * Matches the ai_st radio button, the default pick when no recommendation is passed in.
     */
    private String resolutionPam = "1024*1536";
    private String aiStylePam = "古风";
    /**
     * Kept between 1 and 6 by the add and remove buttons.
     */
    private int picNumPam = 1;
    private String textPam = "中国山水画";
    private LoadingDailog loadingDailog;
    /**
     * Set only when the starting intent carries extras, and read only within obtainData.
     */
    private AiRecommendInfo.ListBean listBean;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_draw_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Adapters are built before the extras are read, because the recommendation branch
        // positions aiStyleDefaultAdapter and scrolls its list.
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        initRe();
        initDrawStyle();
        initArtList();
        initModifierList();

        Bundle bundleExtra = getIntent().getExtras();
        // When extras exist, "ai_recommend" is cast and used directly. The same
        // AiUtil.getStyleIndex result picks the highlighted style, the scroll target and the
        // aiStylePam value, so all three stay consistent.
        if(bundleExtra!=null){
           listBean  = (AiRecommendInfo.ListBean) bundleExtra.getSerializable("ai_recommend");
           aiDescEdit.setText(listBean.getText()+"");
           // The character count is set here from the recommendation text, alongside the text
           // itself.
           editNumText.setText(listBean.getText().length()+"");
           String style = listBean.getStyle();
            aiStyleDefaultAdapter.setPositon(AiUtil.getStyleIndex(style));
           aiStyleList.scrollToPosition(AiUtil.getStyleIndex(style));
           aiStylePam = AiUtil.getAiStyle().get(AiUtil.getStyleIndex(style)).getStyle();

           // Only these two resolution strings are matched, ignoring case. Any other value selects
           // ai_ht and "1536*1024". The radio listener is set only in initEvent, so each branch sets
           // resolutionPam itself.
           if(listBean.getResolution().equalsIgnoreCase("1024*1536")){
               biRadioGroup.check(R.id.ai_st);
               resolutionPam = "1024*1536";
           }else if(listBean.getResolution().equalsIgnoreCase("1024*1024")){
               biRadioGroup.check(R.id.ai_ft);
               resolutionPam = "1024*1024";
           }else {
               biRadioGroup.check(R.id.ai_ht);
               resolutionPam = "1536*1024";
           }
        }

    }

    /**
     * Builds the modifier tag row pair and wires it the same way as initArtList and initDrawStyle.
     */
    private void initModifierList() {
        LinearLayoutManager drawStyleLinearLayoutManager = new LinearLayoutManager(this);
        drawStyleLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        modifierSelectAdapter = new AiDescAdapter(R.layout.adapter_ai_desc_layout, modifierSelectList, this);
        modifierSelectedList.setLayoutManager(drawStyleLinearLayoutManager);
        modifierSelectedList.setAdapter(modifierSelectAdapter);
        modifierSelectAdapter.setMultiple(false);

        LinearLayoutManager drawStyleLinearLayoutManager1 = new LinearLayoutManager(this);
        drawStyleLinearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);


        modifierDefaultAdapter = new AiDescAdapter(R.layout.adapter_ai_desc_layout, AiUtil.getModifierList(), this);
        modifierDefaultList.setLayoutManager(drawStyleLinearLayoutManager1);
        modifierDefaultList.setAdapter(modifierDefaultAdapter);

        modifierDefaultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setPositon updates the tapped item in the default adapter. The selected list is
                // then rebuilt from every item whose isSelected is true, so it mirrors the default
                // list's flags.
                modifierDefaultAdapter.setPositon(position);
                List<AiDesc> data_source = adapter.getData();

                modifierSelectList.clear();
                for (AiDesc data : data_source) {
                    if (data.isSelected()) {
                        modifierSelectList.add(data);
                    }
                }

                // The selected-row adapter gets the same list object that was just refilled.
                modifierSelectAdapter.setNewData(modifierSelectList);
            }
        });
    }

    /**
     * Builds the artist tag rows: a horizontal selected row over artSelectList and a horizontal
     * full row over AiUtil.getArtist().
     */
    private void initArtList() {
        LinearLayoutManager drawStyleLinearLayoutManager = new LinearLayoutManager(this);
        drawStyleLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        artSelectAdapter = new AiDescAdapter(R.layout.adapter_ai_desc_layout, artSelectList, this);
        artListSelected.setLayoutManager(drawStyleLinearLayoutManager);
        artListSelected.setAdapter(artSelectAdapter);
        artSelectAdapter.setMultiple(false);
        LinearLayoutManager drawStyleLinearLayoutManager1 = new LinearLayoutManager(this);
        drawStyleLinearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);


        artDefaultAdapter = new AiDescAdapter(R.layout.adapter_ai_desc_layout, AiUtil.getArtist(), this);
        artListDefault.setLayoutManager(drawStyleLinearLayoutManager1);
        artListDefault.setAdapter(artDefaultAdapter);

        artDefaultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same rebuild as the modifier listener: after the tap updates selection,
                // artSelectList is refilled with every selected artist entry in list order.
                artDefaultAdapter.setPositon(position);
                List<AiDesc> data_source = adapter.getData();

                artSelectList.clear();
                for (AiDesc data : data_source) {
                    if (data.isSelected()) {
                        artSelectList.add(data);
                    }
                }

                artSelectAdapter.setNewData(artSelectList);
            }
        });
    }


    /**
     * Builds the drawing-style tag rows from AiUtil.getPicStyleList(), mirroring the artist and
     * modifier groups.
     */
    private void initDrawStyle() {
        LinearLayoutManager drawStyleLinearLayoutManager = new LinearLayoutManager(this);
        drawStyleLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        drawStyleSelectAdapter = new AiDescAdapter(R.layout.adapter_ai_desc_layout, drawStyleSelectList, this);
        drawStyleListSelected.setLayoutManager(drawStyleLinearLayoutManager);
        drawStyleListSelected.setAdapter(drawStyleSelectAdapter);
        drawStyleSelectAdapter.setMultiple(false);

        LinearLayoutManager drawStyleLinearLayoutManager1 = new LinearLayoutManager(this);
        drawStyleLinearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);


        drawStyleDefaultAdapter = new AiDescAdapter(R.layout.adapter_ai_desc_layout, AiUtil.getPicStyleList(), this);
        drawStyleListDefault.setLayoutManager(drawStyleLinearLayoutManager1);
        drawStyleListDefault.setAdapter(drawStyleDefaultAdapter);

        drawStyleDefaultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Refills drawStyleSelectList from the selection flags after the tap, then shows
                // it in the selected row.
                drawStyleDefaultAdapter.setPositon(position);
                List<AiDesc> data_source = adapter.getData();

                drawStyleSelectList.clear();
                for (AiDesc data : data_source) {
                    if (data.isSelected()) {
                        drawStyleSelectList.add(data);
                    }
                }

                drawStyleSelectAdapter.setNewData(drawStyleSelectList);
            }
        });


    }

    /**
     * Shows the AiUtil.getAiStyle() entries in a horizontal grid two rows tall. A tap both
     * highlights the item and stores its style string.
     */
    private void initRe() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        aiStyleList.setLayoutManager(gridLayoutManager);
        aiStyleDefaultAdapter = new AiStyleAdapter(R.layout.adapter_ai_style_layout, AiUtil.getAiStyle(), this);
        aiStyleList.setAdapter(aiStyleDefaultAdapter);

        aiStyleDefaultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                aiStyleDefaultAdapter.setPositon(position);
                AiStyle aiStyle = (AiStyle) adapter.getData().get(position);

                // Only this field is used for the request, so the highlight and the sent style
                // change together.
                aiStylePam = aiStyle.getStyle();

            }
        });

    }

    @Override
    protected void initEvent() {
        // Keeps resolutionPam in step with the checked button. The three strings are the same ones
        // obtainData matches against a recommendation.
        biRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.ai_st:
                        resolutionPam = "1024*1536";
                        break;
                    case R.id.ai_ft:
                        resolutionPam = "1024*1024";
                        break;
                    case R.id.ai_ht:
                        resolutionPam = "1536*1024";
                        break;
                }
            }
        });

        aiDescEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the live character count of the prompt box.
                editNumText.setText(String.valueOf(editable.length()));
            }
        });
    }

    @Override
    public void onRequestData(int actionId, String... params) {
        switch (actionId) {
            case 1:
                // The map sends the current field values. For the prompt, that means the text
                // commitData composed just before requesting action 1.
                HashMap<String, String> stringListHashMap = new HashMap<>();
                stringListHashMap.put("text", textPam);
                stringListHashMap.put("style", aiStylePam);
                stringListHashMap.put("resolution", resolutionPam);
                stringListHashMap.put("num", String.valueOf(picNumPam));
                stringListHashMap.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.getAiDrawCreat(stringListHashMap, actionId, 4);
                break;
            case 2:
                posterPresenter.getOssKey(actionId, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int action, Object result, int level) {
        super.onSuccess(action, result, level);
        RequestResultBean requestResultBean = (RequestResultBean) result;
        if (requestResultBean.getError() == 0) {
            switch (action) {
                case 1:
                    AiResult data = (AiResult) requestResultBean.getData();
                    // The task id is passed on as a string under "taskid". finish() then removes
                    // this screen, so going back skips the form.
                    int taskId = data.getTaskId();
                    Intent intent = new Intent(this, AiDrawQueryActivity.class);
                    intent.putExtra("taskid", String.valueOf(taskId));
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    OssModelBean ossBean = (OssModelBean) requestResultBean.getData();
                    // The dialog is sized to list_file.size() images, and the thread uploads that
                    // same list with this activity as its callback.
                    uploadDialog = new UploadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile, 0, list_file.size(), "正在上传");
                    uploadDialog.show();
                    uploadImagesThread = new UploadImagesThread(list_file, AiDrawActivity.this, ossBean);
                    uploadImagesThread.start();
                    break;
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
        }
    }

    @OnClick({R.id.return_btn, R.id.smart_edit_btn, R.id.clear_text_btn, R.id.make_ai_btn,R.id.add_ai_img,R.id.remove_ai_img,R.id.add_pic_btn,R.id.imageView_delete})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.return_btn:
                finish();
                break;
            case R.id.smart_edit_btn:
                aiDescEdit.setText(AiUtil.getSmartDesc());
                break;
            case R.id.clear_text_btn:
                aiDescEdit.setText("");
                break;
            case R.id.make_ai_btn:
                // A vip value of 0 opens the member upgrade screen instead of sending anything.
                if(App.loginSmsBean.getVip()==0){
                    startActivity(new Intent(this,UpdateMemberActivity.class));
                    return;
                }
                commitData();
                break;
            case R.id.add_ai_img:
                // The count stays within 1 to 6. Taps beyond either bound change nothing, the
                // label included.
                if(picNumPam<6){
                    picNumPam++;
                    aiNumText.setText(String.valueOf(picNumPam));
                }
                break;
            case R.id.remove_ai_img:
                if(picNumPam>1){
                    picNumPam--;
                    aiNumText.setText(String.valueOf(picNumPam));
                }
                break;

            case R.id.add_pic_btn:{
                //先判断有没有权限
                if (ContextCompat.checkSelfPermission(AiDrawActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The picker opens only after the user grants the permission, through
                    // onRequestPermissionsResult. That is why this branch breaks instead of
                    // calling skipToGallery.
                    ActivityCompat.requestPermissions(AiDrawActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    break;
                }
                skipToGallery();
            }
            break;
            case R.id.imageView_delete:{
                // Resets the preview button to its default image and clears haveGalleryPic.
                imageView_delete.setVisibility(View.GONE);
                addPicBtn.setImageResource(R.drawable.add_pic_btn);
                haveGalleryPic = false;
            }
            break;
        }
    }

    /**
     * Concatenates the prompt text with the descs of the drawing-style, artist and modifier picks,
     * in that order, with no separator. For example, text "cat" with one selected desc "oil" gives
     * "catoil". If the result is empty, a smart description replaces it.
     */
    private void commitData() {
        titalAiList.addAll(drawStyleSelectList);
        titalAiList.addAll(artSelectList);
        titalAiList.addAll(modifierSelectList);

        StringBuilder stringBuilder = new StringBuilder(aiDescEdit.getText().toString());

        for (AiDesc aiDesc : titalAiList) {
            stringBuilder.append(aiDesc.getDesc());
        }

        textPam = stringBuilder.toString();
        if(textPam.equalsIgnoreCase("")){
            textPam = AiUtil.getSmartDesc();
        }

        requestTask(1);
    }
    private UploadDialog uploadDialog;
    private UploadImagesThread uploadImagesThread = null;
    private List<String> list_url = new ArrayList<>();
    private int finishNum;

    /**
     * Rebuilds list_file from the paths in list_screen and skips any path whose file is missing.
     * The toast uses the zero-based index, so a missing second path reports 1.
     */
    private void getNeedUploadFile() {
        list_file.clear();
        for (int i = 0; i < list_screen.size(); i++) {
            File file = new File(list_screen.get(i));
            if (file.exists()) {
                list_file.add(file);
            } else {
                ToastUtil.show("第" + i + "张图片不存在");
            }
        }
    }

    private List<String> list_screen = new ArrayList<>();
    private List<File> list_file = new ArrayList<>();

    /**
     * Opens the image selector with no camera, a 3-column grid and single selection. Its request
     * code 1 is what onActivityResult checks.
     */
    private void skipToGallery() {
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig selectConfig = new MediaSelectConfig();
        selectConfig.setShowCamera(false);
        selectConfig.setImageSpanCount(3);
        // single selection
        selectConfig.setSelectMode(0);
        imageSelector.setMediaConfig(selectConfig);
        imageSelector.startImageAction(AiDrawActivity.this, 1);
    }

    private boolean haveGalleryPic = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first entry of "select_result" is kept, and it replaces any earlier pick in
        // list_screen.
        if (requestCode == 1 && data != null) {
            ArrayList<String> mImageList = data.getStringArrayListExtra("select_result");
            list_screen.clear();
            list_screen.add(mImageList.get(0));
            addPicBtn.setImageURI(Uri.parse(mImageList.get(0)));
            imageView_delete.setVisibility(View.VISIBLE);
            haveGalleryPic = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_DOWN) {
            // Only the first grant result is read, which matches the single permission requested
            // in onClick.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                skipToGallery();
            } else {
                // Permission Denied
                Toast.makeText(this, "请授予app存储权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void backCompressFileMvModel(List<FileMvModelBean> files) {
    }

    @Override
    public void backCompressFile(List<File> files) {
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
        list_file.clear();
        list_file.addAll(files);
        requestTask(2);
    }

    @Override
    public void onSuccess(String result, int tag) {
        UploadImgBean uploadImgBean = new Gson().fromJson(result, UploadImgBean.class);
        Log.i("TAG===", uploadImgBean.getData().getUrl());

        list_url.add(uploadImgBean.getData().getUrl());
        uploadDialog.setMessage(100);
        finishNum++;
    }

    @Override
    public void onError(String ex, int tag) {
        // Resetting finishNum means a later onFinished cannot reach list_file's size from earlier
        // successes.
        finishNum = 0;
        uploadDialog.dismiss();
        // The upload callbacks may arrive on a thread without a Looper, and a Toast needs one
        // there. Looper.prepare() throws if this thread already has a Looper, and Looper.loop()
        // handles the toast's messages and returns, as the Looper is told to quit first.
        Looper.prepare();
        // An APN type of 0 is reported as having no network. Any other value gets the generic
        // upload-failure message.
        if (NetWorkUtils.getAPNType(AiDrawActivity.this) == 0) {
            //处理网络问题
            ToastUtil.show("当前没有网络");
        } else {
            ToastUtil.show(R.string.upload_failure);
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    @Override
    public void progress(long total, long current, int tag) {
        // Percent of the current file. For example, current 512 of total 2048 gives 25. The image
        // shown is finishNum + 1, because finishNum counts only completed uploads.
        uploadDialog.setMessage((int) (current * 1.0 / total * 100));
        uploadDialog.setCurrentImage(finishNum + 1);
    }

    @Override
    public void onFinished(int tag) {
        // Submits the draw request only once every file has reported success. With 3 files, this
        // waits until finishNum reaches 3.
        if (finishNum == list_file.size()) {
            uploadDialog.dismiss();
            commitData();
        }
    }

    @Override
    public void onCancelled(String msg, int tag) {

    }
}
