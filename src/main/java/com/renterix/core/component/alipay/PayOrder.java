package com.renterix.core.component.alipay;

/**
 * One order to pay: its trade number, subject, description and price in yuan.
 */
public class PayOrder {

    private String tradeNo;
    private String subject;
    private String body;
    private float price;

    public PayOrder(String tradeNo, String subject, String body, float price) {
        this.tradeNo = tradeNo;
        this.subject = subject;
        this.body = body;
        this.price = price;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public float getPrice() {
        return price;
    }
}
