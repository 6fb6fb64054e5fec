/*
 * Opens a WorksFragment inside work_fragment and hands it the integer the caller passed in as
 * "position".
 */
package com.welvato.diy.view.activityzhangu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.fragment.WorksFragment;

public class WorkActivity extends BaseActivity {
    private int position=0;
    /**
     * Stores type under the "position" extra. For example, jumpWorkActivity(context, 2) leads the
     * fragment to receive position 2.
     */
    public static void jumpWorkActivity(Context context,int type){
        Intent intent=new Intent(context,WorkActivity.class);
        intent.putExtra("position",type);
        context.startActivity(intent);
    }
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_work_layout);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        // Falls back to 0 when the activity is started without the extra, such as by an intent
        // built elsewhere.
        position=getIntent().getIntExtra("position", 0);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        WorksFragment worksFragment=new WorksFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position", position);
        // The arguments are attached before the fragment is added, so it can read position when it
        // starts.
        worksFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.work_fragment,worksFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRequestData(int requestType, String... params) {

    }
}
