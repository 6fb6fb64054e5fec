/*
 * Expense-records screen: adds ExpensesRecordFragment to its container when created and closes on
 * the back arrow; the paged records are loaded by the fragment, so this activity sends no requests
 * of its own.
 */
package com.welvato.diy.view.activity;

import android.view.View;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.fragment.ExpensesRecordFragment;

/**
 * 账户明细: hosts ExpensesRecordFragment, the user's paged expense records.
 */
public class AccountDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_account_details);
    }

    @Override
    protected void obtainData() {
        // The fragment is added once here; this screen keeps no other reference to it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.account_details_container, new ExpensesRecordFragment())
                .commit();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.left_jiantou_back).setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {

    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only registered click target.
        if (v.getId() == R.id.left_jiantou_back) {
            finish();
        }
    }
}
