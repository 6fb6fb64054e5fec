/*
 * The four setters on price, amount, paytype and ordertype let a caller fill the bean by hand,
 * while is_pay and downurl can only come from the reply. price is an int but amount is a string,
 * so the two are not interchangeable.
 */
package com.welvato.diy.poster.model;

/**
 * Payment state of a poster work, also filled locally as the purchase popup's parameters.
 */
public class PostPayStatusBean {

    /**
     * Reads 0 when the reply omits it.
     */
    private int is_pay;
    private String downurl;
    private int price;
    private String amount;
    private int paytype;
    private int ordertype;

    public int getIs_pay() {
        return is_pay;
    }

    public String getDownurl() {
        return downurl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }
}
