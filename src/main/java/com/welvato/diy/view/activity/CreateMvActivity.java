package com.welvato.diy.view.activity;

import android.os.Handler;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.view.App;

import java.util.HashMap;

/**
 * Last step of a photo MV, on CreateActivity's form: v3/mv/save with the photos ("images", JSON of
 * their addresses) and the music, then v3/mv/render, then v3/mv/queryRender every 3 s until the MV is
 * made (error 0) or has failed (error 50001); the works page opens either way. Extras from
 * GalleryMvActivity: "id", "type", "title", "thumb", "music", "startPoint", "images".
 */
public class CreateMvActivity extends CreateActivity {

    private static final int POLL = 5;
    private final Handler handler = new Handler();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            requestTask(POLL, "noDialog");
        }
    };

    @Override
    protected void save(int requestCode) {
        HashMap<String, String> map = workMap();
        map.remove("userid");
        map.put("images", extras.getString("images"));
        posterPresenter.saveMvData(requestCode, 4, App.loginSmsBean.getUserid(), map);
    }

    @Override
    protected void render(int requestCode) {
        posterPresenter.renderMv(requestCode, 4, App.loginSmsBean.getUserid(), workId);
    }

    @Override
    protected String workType() {
        return "4";
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == POLL) {
            posterPresenter.getMvPollStatus(requestCode, 4, App.loginSmsBean.getUserid(), workId);
        } else {
            super.onRequestData(requestCode, params);
        }
    }

    @Override
    protected void onRenderStarted(String msg) {
        ToastUtil.show(msg);
        handler.postDelayed(poll, 3000);
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int viewType) {
        if (requestCode != POLL) {
            super.onSuccess(requestCode, obj, viewType);
            return;
        }
        RequestResultBean resultBean = (RequestResultBean) obj;
        if (resultBean.getError() == 0 || resultBean.getError() == 50001) {
            ToastUtil.show(resultBean.getMsg());
            toWorks();
        } else {
            handler.postDelayed(poll, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }
}
