/*
 * Lets the user rename one poster work, received as the serialized bean under "bean", with its
 * thumbnail shown for reference. Pressing save sends the id, user id and edited title as request
 * 1. A reply with error 0 shows a toast, posts an "update" event whose map holds the title, and
 * closes the screen. The detail screen's getMsg reads that map to change its own title.
 */
package com.welvato.diy.poster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.model.PosterWorkModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class MyWorkPosterSetWelvatoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.previewImg)
    ImageView previewImage;
    @BindView(R.id.nameEdit)
    EditText editText_title;
    @BindView(R.id.imageView_back_create)
    ImageView imageView_back_poster;
    @BindView(R.id.makeNow)
    Button bt_save;

    private PosterPresenter posterPresenter;
    /**
     * Stays null when the extra is missing. The save click then does nothing, while the back
     * button still works.
     */
    private PosterWorkModelBean.ListsBean.DataBean dataBean;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_poster_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter=new PosterPresenter(this);
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
          dataBean= (PosterWorkModelBean.ListsBean.DataBean) extras.getSerializable("bean");
           if(dataBean!=null){
            editText_title.setText(dataBean.getTitle());
            x.image().bind(previewImage,dataBean.getThumb(),imageOptions.build());
            }
        }
    }

    @Override
    protected void initEvent() {
        imageView_back_poster.setOnClickListener(this);
        bt_save.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
       HashMap<String,String> hashMap=new HashMap<>();
        switch (requestCode){
            case 1:
                hashMap.put("id",String.valueOf(dataBean.getId()));
                hashMap.put("userid", App.loginSmsBean.getUserid());
                // The title is sent as typed; an empty title is not rejected here.
                hashMap.put("title",editText_title.getText().toString());
                posterPresenter.getPosterSet(requestCode,4,hashMap);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int error) {
        super.onSuccess(requestCode, result, error);
        RequestResultBean bean= (RequestResultBean) result;
        switch (requestCode){
            case 1:
                // A non-zero error leaves the screen open and posts no event.
                if(bean.getError()==0){
                   // 更新页面数据
                   ToastUtil.show("设置成功");
                   HashMap<String, String> hashMap = new HashMap<>();
                   // The title is read from the field again, so any text changed while the request
                   // was pending is what gets posted.
                   hashMap.put("title",editText_title.getText().toString());
                   EventBus.getDefault().post(new MessageEvent("update",hashMap));
                   finish();
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.makeNow){
            if(dataBean!=null){
                requestTask(1);
            }
        }else   if(id==R.id.imageView_back_create){
            finish();
        }
    }
}
