/*
 * Plain event holder whose only payload is a sex string, stored in a public field.
 */
package com.ok100.okreader.event;

/**
 * 猜你喜欢
 */

public class RecommendBookEvent {
    public String sex;

    public RecommendBookEvent(String sex) {
        this.sex = sex;
    }
}
