/*
 * Screen that shows activity_login_state_listener and attaches a BookShelfPresenter. Every
 * BookShelfContract.View callback it implements has an empty body, so presenter results change
 * nothing on screen.
 */
package com.ok100.okreader.activity;

import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;

import java.util.List;

public class LoginStateListenerActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @Override
    protected int getContentId() {
        return R.layout.activity_login_state_listener;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }


    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String s) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        // Returns a new BookShelfPresenter each time it is called.
        return new BookShelfPresenter();
    }
}
