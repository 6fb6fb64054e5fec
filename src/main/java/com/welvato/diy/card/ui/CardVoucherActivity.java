/*
 * Shows a two-tab card screen in which a radio group switches between a coupon fragment and a
 * VIP-exchange fragment inside one frame layout. obtainData sets up the fragment manager and both
 * fragments, and puts the coupon fragment on screen. initEvent sends radio group changes to
 * onCheckedChanged. A tab switch hides one fragment and adds or shows the other, so each fragment
 * keeps its state while hidden. fm and both fragment fields are shared by obtainData and
 * onCheckedChanged, so a tab change works only after obtainData has set them.
 */
package com.welvato.diy.card.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvato.diy.R;
import com.welvato.diy.card.fragment.CouponFragment;
import com.welvato.diy.card.fragment.ExchangeVipFragment;
import com.welvato.diy.view.BaseActivity;

/**
 * 卡卷
 */

public class CardVoucherActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.card_radio_group)
    RadioGroup cardRadioGroup;
    @BindView(R.id.card_frame_layout)
    FrameLayout cardFrameLayout;
    /**
     * Null until obtainData runs; every tab switch then uses it to start a transaction.
     */
    private FragmentManager fm;
    private CouponFragment couponFragment;
    private ExchangeVipFragment exchangeVipFragment;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_card_voucher);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The manager is kept for tab switching. Fragments restored by the manager are reused; otherwise
        // only the coupon fragment is added at start, and the exchange fragment is created here but added
        // to card_frame_layout only the first time its tab is picked.
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // These tags must match the ones passed to add in onCheckedChanged. Otherwise a restored
        // fragment is not found here and a second copy is added on top of it.
        couponFragment = (CouponFragment) fm.findFragmentByTag("coupon");
        exchangeVipFragment = (ExchangeVipFragment) fm.findFragmentByTag("exchangeVip");
        if (exchangeVipFragment == null) {
            exchangeVipFragment = new ExchangeVipFragment();
        }

        if (couponFragment == null) {
            couponFragment = new CouponFragment();
            transaction.add(R.id.card_frame_layout, couponFragment, "coupon");
        }
        transaction.commit();
    }

    @Override
    protected void initEvent() {
        // The callback uses fm, couponFragment and exchangeVipFragment, and each of these is set
        // only in obtainData.
        cardRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {

    }

    @OnClick(R.id.return_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each check change commits one transaction that hides the other tab's fragment and then
        // adds the chosen one on its first display or shows it afterwards. Example: the first pick
        // of exchange_vip_btn hides couponFragment and adds exchangeVipFragment under the tag
        // "exchangeVip". Picking coupon_btn later hides that fragment and shows couponFragment,
        // which is already added.
        FragmentTransaction transaction = fm.beginTransaction();
        if(checkedId == R.id.coupon_btn) {
            if (!couponFragment.isAdded()) {
                transaction.hide(exchangeVipFragment).add(R.id.card_frame_layout, couponFragment, "coupon");
            } else {
                transaction.hide(exchangeVipFragment).show(couponFragment);
            }
        }
        else if (checkedId == R.id.exchange_vip_btn) {
            if (!exchangeVipFragment.isAdded()) {
                transaction.hide(couponFragment).add(R.id.card_frame_layout, exchangeVipFragment, "exchangeVip");
            } else {
                transaction.hide(couponFragment).show(exchangeVipFragment);
            }
        }
        // If checkedId matches neither button, the transaction is committed with nothing in it.
        transaction.commit();
    }
}
