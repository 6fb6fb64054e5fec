package com.welvato.diy.card.bean;

/**
 * Answer of the recharge coupon request; none of its values are read yet.
 */
public class RechargeCouponInfo {
}
