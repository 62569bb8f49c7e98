package com.ok100.okreader.presenter;

import com.ok100.okreader.RxBus;
import com.ok100.okreader.base.RxPresenter;
import com.ok100.okreader.event.DownloadMessage;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.presenter.contract.BookShelfContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the screens built on BookShelfContract. It keeps the shelf of collected books in
 * memory for the screen's lifetime.
 */
public class BookShelfPresenter extends RxPresenter<BookShelfContract.View> implements BookShelfContract.Presenter {

    private final List<CollBookBean> mCollBooks = new ArrayList<>();

    @Override
    public void refreshCollBooks() {
        if (mView != null) {
            mView.finishRefresh(new ArrayList<>(mCollBooks));
            mView.complete();
        }
    }

    @Override
    public void updateCollBooks(List<CollBookBean> collBookBeans) {
        if (collBookBeans != null) {
            for (CollBookBean bean : collBookBeans) {
                if (!mCollBooks.contains(bean)) {
                    mCollBooks.add(bean);
                }
            }
        }
        if (mView != null) {
            mView.finishUpdate();
        }
    }

    /**
     * There is no recommendation source, so the shelf is shown as it is.
     */
    @Override
    public void loadRecommendBooks(String gender) {
        refreshCollBooks();
    }

    @Override
    public void createDownloadTask(CollBookBean bean) {
        if (bean != null && !mCollBooks.contains(bean)) {
            mCollBooks.add(bean);
        }
        RxBus.getInstance().post(new DownloadMessage("已加入书架"));
    }
}
