/*
 * Read-only pair of amount and price, both kept as strings.
 */
package com.welvato.diy.model.bean;

public class PriceSumBean {

    private String amount;
    private String price;

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }
}
