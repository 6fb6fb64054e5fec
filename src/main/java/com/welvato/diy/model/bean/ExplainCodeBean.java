package com.welvato.diy.model.bean;

/**
 * Reply of the redeem-code explanation request.
 */
public class ExplainCodeBean {
}
