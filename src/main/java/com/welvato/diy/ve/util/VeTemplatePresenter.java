package com.welvato.diy.ve.util;

import android.app.Activity;

import com.cykjlibrary.util.ToastUtil;
import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.model.MediaUiModel;
import com.quaveren.sxve.ui.model.SingletonTemplateModel;
import com.quaveren.sxve.ui.model.TemplateModel;
import com.quaveren.sxve.ui.model.TextUiModel;
import com.quaveren.sxvideoengine.SXTemplate;
import com.welvato.diy.ve.ui.TemplateEditActivity;
import com.welvato.diy.ve.weight.OnVeTemplateCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an unzipped video-engine template with its fonts into SingletonTemplateModel, then tells the callback
 * so that TemplateEditActivity can open on it. The model's asset taps go to the open TemplateEditActivity.
 */
public class VeTemplatePresenter {
    private final Activity activity;
    private OnVeTemplateCallBack onVeTemplateCallBack;

    private static final AssetDelegate EDITOR_DELEGATE = new AssetDelegate() {
        @Override
        public void pickMedia(MediaUiModel mediaModel) {
            if (TemplateEditActivity.instance != null) {
                TemplateEditActivity.instance.pickMedia(mediaModel);
            }
        }

        @Override
        public void editText(TextUiModel textUiModel) {
            if (TemplateEditActivity.instance != null) {
                TemplateEditActivity.instance.editText(textUiModel);
            }
        }
    };

    public VeTemplatePresenter(Activity activity) {
        this.activity = activity;
    }

    public void setOnVeTemplateCallBack(OnVeTemplateCallBack onVeTemplateCallBack) {
        this.onVeTemplateCallBack = onVeTemplateCallBack;
    }

    /**
     * Hands the fonts to the engine and loads the template in path; the callback hears of it only when the
     * template could be read.
     */
    public void setVeFontPathList(String path, List<String> fontPathList) {
        List<String> fonts = fontPathList == null ? new ArrayList<String>() : fontPathList;
        SXTemplate.setFontFiles(fonts.toArray(new String[0]));
        TemplateModel model;
        try {
            model = new TemplateModel(path, activity, EDITOR_DELEGATE, fonts);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("模板加载失败");
            return;
        }
        SingletonTemplateModel.getInstance().setModel(model);
        if (onVeTemplateCallBack != null) {
            onVeTemplateCallBack.pickMultiImage(path);
        }
    }
}
