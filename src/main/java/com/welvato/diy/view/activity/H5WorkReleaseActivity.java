/*
 * Shows a form for a cover title. It pre-fills the title field from the launching intent, shows
 * the header title and the delete icon, and makes the back arrow close the screen. obtainData and
 * initEvent read the bound view fields, so they depend on setContentLayout having run
 * ButterKnife.bind first.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.utils.EditTextClearUtils;
import com.welvato.diy.view.BaseActivity;

public class H5WorkReleaseActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.titleTxt)
    TextView tv_H5_release_title;
    @BindView(R.id.et_h5_release_title)
    EditText etTitle;
    @BindView(R.id.iv_del_h5_title)
    ImageView ivDel;
    @BindView(R.id.left_jiantou_back)
    ImageView left_jiantou_back;
    @BindView(R.id.imageView_del)
    ImageView imageView_del;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_h5_release);
        // Fills the @BindView fields. Until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();
        // A missing "H5WebName" extra yields null, which setText shows as an empty field.
        String title = intent.getStringExtra("H5WebName");
        etTitle.setText(title);
        left_jiantou_back.setOnClickListener(this);
        tv_H5_release_title.setVisibility(View.VISIBLE);
        tv_H5_release_title.setText("设置封面标题");
        imageView_del.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvent() {
        // Links the title field to ivDel through EditTextClearUtils, which owns the clear
        // behaviour.
        EditTextClearUtils.addclerListener(etTitle, ivDel);
        imageView_del.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... strings) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_del:
                break;
            case R.id.left_jiantou_back:
                finish();
                break;
        }
    }
}
