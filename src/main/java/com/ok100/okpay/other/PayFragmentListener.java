/*
 * Two no-argument callbacks, doNext and doComplete, for an implementing listener.
 */
package com.ok100.okpay.other;

public interface PayFragmentListener {
    public void doNext();
    public void doComplete();
}
