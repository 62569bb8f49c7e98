/*
 * Mutable holder for a payment order: order number, integer amount, channel and payment-method
 * display name, each read or assigned directly by its getter and setter with no checks.
 */
package com.ok100.newoder.localbean;

public class OderPostBean {
    private String payOrderNo;
    private int payValue;
    private int orderChannel=0;
    /**
     * Starts as prompt text instead of null, so reading the name before any setter still yields a
     * string.
     */
    private String payName="请选择支付方式";

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public int getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(int orderChannel) {
        this.orderChannel = orderChannel;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public int getPayValue() {
        return payValue;
    }

    public void setPayValue(int payValue) {
        this.payValue = payValue;
    }
}
