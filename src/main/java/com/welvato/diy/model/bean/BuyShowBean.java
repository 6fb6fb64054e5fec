/*
 * Holds the purchase and pricing state for a buy screen as plain fields with getters and setters,
 * with no logic of its own. Flags are ints that use 0 and 1 as the field comments list them, while
 * prices mix float and int types, so callers that compare or add them must convert first. No field
 * is validated or defaulted explicitly, so anything never set reads as 0, 0.0 or null.
 */
package com.welvato.diy.model.bean;

public class BuyShowBean {
    /**
     * Stored as an int rather than a boolean, so callers test against 1, and any other value from
     * the source matches neither listed case.
     */
    private int is_enough_balance; //0-不够，1-足够，
    private int is_have_videos; //1-有视频,0-无视频
    private int free_count; //免费条数
    private int vip_num; //vip价格
    private String download_url; //下载地址
    /**
     * Kept as a double even though it is an id, so a caller needing a whole-number id must cast,
     * e.g. 12.0 becomes 12.
     */
    private double xdid; //续点id
    private float xdnum;  //续点价值
    private String xdtitle; //续点标题
    /**
     * Also a double, so a comparison with an integral pay type code compares 1.0 with 1 after
     * widening.
     */
    private double paytype;	//支付类型
    private String title; //标题

    private float amount; //金额
    private int is_vip; //是否是VIP
    /**
     * The current price is a float while sum_price below is an int, so a comparison such as 9.9
     * against 19 widens the int to float first.
     */
    private float price; //现价
    private int sum_price; //原价
    private float watermark_price; //去水印价格

    public int getIs_enough_balance() {
        return is_enough_balance;
    }

    public void setIs_enough_balance(int is_enough_balance) {
        this.is_enough_balance = is_enough_balance;
    }

    public int getIs_have_videos() {
        return is_have_videos;
    }

    public void setIs_have_videos(int is_have_videos) {
        this.is_have_videos = is_have_videos;
    }

    public int getFree_count() {
        return free_count;
    }

    public void setFree_count(int free_count) {
        this.free_count = free_count;
    }

    public int getVip_num() {
        return vip_num;
    }

    public void setVip_num(int vip_num) {
        this.vip_num = vip_num;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public double getXdid() {
        return xdid;
    }

    public void setXdid(double xdid) {
        this.xdid = xdid;
    }

    public float getXdnum() {
        return xdnum;
    }

    public void setXdnum(float xdnum) {
        this.xdnum = xdnum;
    }

    public String getXdtitle() {
        return xdtitle;
    }

    public void setXdtitle(String xdtitle) {
        this.xdtitle = xdtitle;
    }

    public double getPaytype() {
        return paytype;
    }

    public void setPaytype(double paytype) {
        this.paytype = paytype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getSum_price() {
        return sum_price;
    }

    public void setSum_price(int sum_price) {
        this.sum_price = sum_price;
    }

    public float getWatermark_price() {
        return watermark_price;
    }

    public void setWatermark_price(float watermark_price) {
        this.watermark_price = watermark_price;
    }
}
