/*
 * Pairs a reading presenter with its view. The presenter loads a book's chapter list by id and
 * loads given TxtChapter entries. The view shows the BookChapterBean list or reports that chapter
 * loading finished or failed.
 */
package com.ok100.okreader.presenter.contract;

import com.ok100.okreader.base.BaseContract;
import com.ok100.okreader.model.bean.BookChapterBean;
import com.ok100.okreader.widget.page.TxtChapter;

import java.util.List;

public interface ReadContract extends BaseContract {

    interface Presenter extends BasePresenter<View> {
        void loadCategory(String bookId);

        void loadChapter(String bookId, List<TxtChapter> chapterList);
    }


    interface View extends BaseView {
        void showCategory(List<BookChapterBean> bookChapterList);

        void finishChapter();

        void errorChapter();
    }
}
