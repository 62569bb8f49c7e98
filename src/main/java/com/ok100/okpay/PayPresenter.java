/*
 * Presenter for the pay contract; adds nothing to RxPresenter.
 */
package com.ok100.okpay;

import com.ok100.okreader.base.RxPresenter;

public class PayPresenter extends RxPresenter<PayContract.View> implements PayContract.Presenter {
}
