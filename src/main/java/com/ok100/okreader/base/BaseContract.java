/*
 * The presenter attaches and detaches a view of type T; the view reports completion or an error.
 */
package com.ok100.okreader.base;

public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        void complete();

        void showError();

    }


}
