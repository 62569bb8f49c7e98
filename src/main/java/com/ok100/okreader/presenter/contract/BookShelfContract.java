/*
 * Pairs a bookshelf presenter with its view. The presenter refreshes and updates CollBookBean
 * books, loads recommendations for a gender and creates download tasks. The view gets the
 * refreshed list, an update-finished signal or an error message.
 */
package com.ok100.okreader.presenter.contract;

import com.ok100.okreader.base.BaseContract;
import com.ok100.okreader.model.bean.CollBookBean;

import java.util.List;

public interface BookShelfContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void refreshCollBooks();

        void updateCollBooks(List<CollBookBean> collBookBeans);

        void loadRecommendBooks(String gender);

        void createDownloadTask(CollBookBean bean);
    }

    interface View extends BaseContract.BaseView {
        void finishRefresh(List<CollBookBean> collBookBeans);

        void finishUpdate();

        void showErrorTip(String error);
    }
}
