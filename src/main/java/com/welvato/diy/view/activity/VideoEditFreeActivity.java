package com.welvato.diy.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.CreateVideoBean;
import com.welvato.diy.view.App;
import com.welvato.diy.view.adapter.FreeVideoAdapter;

import java.util.List;

/**
 * Editor of a free (private) template video: the template editor with the free template's data
 * ("system": v3/template/create as CreateVideoFreeBean; "work": v3/works/aefredit), its slot grid
 * (FreeVideoAdapter) and no batch import or title (its binding has neither).
 */
public class VideoEditFreeActivity extends VideoEditActivity {

    @Override
    protected void obtainData() {
        templateType = "4";
        findViewById(R.id.relativeLayout_batch).setVisibility(View.GONE);
        super.obtainData();
    }

    @Override
    protected RecyclerView.Adapter createSceneAdapter(List<CreateVideoBean.WorklistBean.SceneBean> scenes) {
        FreeVideoAdapter adapter = new FreeVideoAdapter(this, scenes);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected void requestEditData(int requestCode) {
        if ("work".equals(type)) {
            posterPresenter.getAeFreeEditData(requestCode, 4, String.valueOf(id), App.loginSmsBean.getUserid());
        } else {
            posterPresenter.getCreateFreeVideoData(requestCode, 4, id, 2);
        }
    }
}
