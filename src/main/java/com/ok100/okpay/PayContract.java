/*
 * Declares the pay screen's view and presenter contract; neither adds members.
 */
package com.ok100.okpay;

import com.ok100.okreader.base.BaseContract;

public interface PayContract {
    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
