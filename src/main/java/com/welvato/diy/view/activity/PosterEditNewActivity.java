package com.welvato.diy.view.activity;

import com.welvato.diy.model.bean.WorkBean;

/**
 * The poster editor as the template screens open it: with no extras, the work being the one the
 * caller has just created through v3/template/create and left in BaseActivity.workBean.
 */
public class PosterEditNewActivity extends PosterEditActivity {

    @Override
    protected WorkBean loadWork() {
        return workBean;
    }
}
