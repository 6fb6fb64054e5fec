/*
 * Reads a title, topic id, category and type from the launching intent, passes the last three to a
 * SubjectFragment as arguments, and adds that fragment to the screen. setContentLayout must run
 * before obtainData, because the title view that obtainData fills is bound there. Both back arrows
 * close the screen, the search icon opens IndexSearchActivity, and onDismiss sets the window back
 * to full opacity.
 */
package com.welvato.diy.view.activityzhangu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.fragment.SubjectFragment;

/**
 * Shows a subject list by hosting a SubjectFragment in relativeLayout_subject_welvato, fed from the
 * intent extras.
 */
public class SubjectActivityWelvato extends BaseActivity implements View.OnClickListener , PopupWindow.OnDismissListener
{

    @BindView(R.id.relativeLayout_subject)
    RelativeLayout relativeLayout;
    @BindView(R.id.titleTxt)
    TextView textView_title;
    @BindView(R.id.imageView_back)
    ImageView imageView_back;
    @BindView(R.id.left_jiantou_back)
    ImageView imageView_left_jiantou_back;
    @BindView(R.id.rgChannel)
    RadioGroup radioGroup;
    @BindView(R.id.relativeLayout_subject_welvato)
    RelativeLayout relativeLayout_subject_welvato;
    @BindView(R.id.imageView_search)
    ImageView imageViewSearch;

    /**
     * Stays "-1" when the intent has no "link" extra, and is handed to the fragment under
     * "topicid".
     */
    private String topicid = "-1";
    private int category = 1;
    /**
     * Read without a containsKey check, so it is null when the extra is missing and the fragment
     * then gets a null "type".
     */
    private String type;

    /**
     * Created once with the activity; initFragment gives it its arguments and addFragment puts it
     * into the layout.
     */
    private SubjectFragment subjectFragment=new SubjectFragment();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_subject_welvato);
        ButterKnife.bind(this);

    }

    @Override
    protected void obtainData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the fragment is still built and added, using the defaults "-1", 1
        // and null.
        if (bundle != null) {
            // The title view becomes visible only when a "name" extra exists. For example, extras
            // holding name "Spring" and category 3 show "Spring", leave topicid at "-1" and pass
            // category 3.
            if( bundle.containsKey("name")){
                String title=bundle.getString("name");
                textView_title.setText(title);
                textView_title.setVisibility(View.VISIBLE);
            }
            if(bundle.containsKey("link")) {
                topicid = bundle.getString("link");
            }
            if(bundle.containsKey("category")) {
                category = bundle.getInt("category");
            }
            type=bundle.getString("type");
        }
        // initFragment comes first so the arguments are set before the add transaction.
        initFragment();
        addFragment();
        imageViewSearch.setVisibility(View.VISIBLE);
    }

    private  void  addFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.relativeLayout_subject_welvato,subjectFragment);
        transaction.commit();
    }

    //初始化并传入参数
    private void initFragment(){
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("topicid", topicid);
        bundle.putInt("category", category);
        subjectFragment.setArguments(bundle);
    }
    @Override
    protected void initEvent() {
        // Only the two back arrows go through onClick; the search icon's click is wired by its
        // @OnClick binding instead.
        imageView_left_jiantou_back.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestType, String... p) { }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
            case R.id.left_jiantou_back:
                finish();
                break;
        }
    }
    @Override
    public void onDismiss() {
        // Sets the window alpha back to 1 so the window is fully opaque again after a popup
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }


    @OnClick(R.id.imageView_search)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), IndexSearchActivity.class);
        startActivity(intent);
    }
}
