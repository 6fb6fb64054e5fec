/*
 * Hosts a MemberFragment built with newInstance(true) in the member_fragment container, after
 * calling setTransparentBar(false). It sets up no events and ignores request callbacks.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.v4.app.FragmentTransaction;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.fragment.MemberFragment;

public class UpdateMemberActivity extends BaseActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_update_member);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        // A new fragment is added each time obtainData runs, into the container from
        // activity_update_member.
        fragmentTransaction.add(R.id.member_fragment,MemberFragment.newInstance(true));
        fragmentTransaction.commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRequestData(int e, String... p) {

    }
}
