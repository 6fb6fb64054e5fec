package com.welvato.diy.model.bean;

/**
 * Balance data sent with the watermark reply when the balance is short.
 */
public class BalanceBean {
}
