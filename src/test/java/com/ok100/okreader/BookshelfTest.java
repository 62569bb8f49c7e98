package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.activity.BookDetailActivity;
import com.ok100.okreader.activity.BookListActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.ReaderActivity;
import com.ok100.okreader.model.bean.my.MyBookList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Books: adding a book to the shelf from its detail, the shelf (BookListActivity) and deleting from it. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    /** The book's detail adds it to the shelf, then opens the shelf, which lists it and opens it in the reader. */
    @Test
    public void aBookAddedFromItsDetailIsOnTheShelfAndOpens() {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810016101");
        BookDetailActivity detail = openBook(main);
        TextView add = detail.findViewById(R.id.tv_addbook);
        AppRun.until(() -> "+加书架".contentEquals(add.getText()), 5000);
        FeedTest.tap(add);
        AppRun.until(() -> ShadowToast.showedToast("加入书架成功") && "进入书架".contentEquals(add.getText()), 5000);

        FeedTest.tap(add);
        Activity shelf = AppRun.follow(detail);
        assertTrue(shelf instanceof BookListActivity);
        RecyclerView books = shelf.findViewById(R.id.recycleview);
        AppRun.until(() -> titles(books).equals(List.of("少年远行记")), 5000);
        View first = FeedTest.row(books, 0);
        assertEquals("少年远行记", ((TextView) first.findViewById(R.id.tv_book_name)).getText().toString());
        FeedTest.tap(first);
        Activity reader = AppRun.follow(shelf);
        assertTrue(reader instanceof ReaderActivity);
        reader.finish();
        shelf.finish();
        detail.finish();
    }

    /** The profile tab's 我的书架 shows the shelf; in edit mode the chosen book is deleted from it. */
    @Test
    public void theShelfFromTheProfileTabDeletesTheChosenBook() {
        BookMainActivity main = AppRun.toMain();
        bookOnShelf(main, "13810016111").finish();

        View tab = ProfileTest.profileTab(main);
        AppRun.tap(tab.findViewById(R.id.rl_my_book));
        Activity shelf = AppRun.follow(main);
        assertTrue(shelf instanceof BookListActivity);
        RecyclerView books = shelf.findViewById(R.id.recycleview);
        AppRun.until(() -> titles(books).equals(List.of("少年远行记")), 5000);

        FeedTest.tap(shelf.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.ll_bottom_view).getVisibility());
        FeedTest.tap(FeedTest.row(books, 0));
        TextView delete = shelf.findViewById(R.id.tv_delete);
        assertEquals("删除(1)", delete.getText().toString());
        FeedTest.tap(delete);
        AppRun.until(() -> ShadowToast.showedToast("删除成功") && titles(books).isEmpty(), 5000);
        assertEquals("删除", delete.getText().toString());
        shelf.finish();
    }

    /** Select-all in edit mode chooses the books only, not the shelf's trailing link tile, and deletes them. */
    @Test
    public void selectAllOnTheShelfDeletesEveryBook() {
        BookMainActivity main = AppRun.toMain();
        BookDetailActivity detail = bookOnShelf(main, "13810016121");
        FeedTest.tap(detail.findViewById(R.id.tv_addbook));
        Activity shelf = AppRun.follow(detail);
        RecyclerView books = shelf.findViewById(R.id.recycleview);
        AppRun.until(() -> titles(books).equals(List.of("少年远行记")), 5000);

        FeedTest.tap(shelf.findViewById(R.id.tv_edit));
        FeedTest.tap(shelf.findViewById(R.id.tv_all_choose));
        TextView delete = shelf.findViewById(R.id.tv_delete);
        assertEquals("删除(1)", delete.getText().toString());
        FeedTest.tap(delete);
        AppRun.until(() -> ShadowToast.showedToast("删除成功") && titles(books).isEmpty(), 5000);
        shelf.finish();
        detail.finish();
    }

    /** Signs in, opens the feed's book and adds it to the shelf from its detail, which it returns. */
    private static BookDetailActivity bookOnShelf(BookMainActivity main, String phone) {
        AppRun.signIn(main, phone);
        BookDetailActivity detail = openBook(main);
        TextView add = detail.findViewById(R.id.tv_addbook);
        AppRun.until(() -> "+加书架".contentEquals(add.getText()), 5000);
        FeedTest.tap(add);
        AppRun.until(() -> "进入书架".contentEquals(add.getText()), 5000);
        return detail;
    }

    /** Opens the book of the feed tab's book row. */
    static BookDetailActivity openBook(BookMainActivity main) {
        RecyclerView list = FeedTest.feedTab(main);
        FeedTest.row(list, FeedTest.rowOfType(list, "12")).performClick();
        Activity detail = AppRun.follow(main);
        assertTrue(detail instanceof BookDetailActivity);
        TextView name = detail.findViewById(R.id.tv_book_name);
        AppRun.until(() -> "少年远行记".contentEquals(name.getText()), 5000);
        return (BookDetailActivity) detail;
    }

    /** The titles of the shelf's books (its last tile is the link to more books, not a book). */
    private static List<String> titles(RecyclerView books) {
        List<String> out = new ArrayList<>();
        if (books.getAdapter() == null) {
            return out;
        }
        List<?> data = ((BaseQuickAdapter<?, ?>) books.getAdapter()).getData();
        for (int i = 0; i < data.size() - 1; i++) {
            out.add(((MyBookList.DataBean.ListBean) data.get(i)).getBookBame());
        }
        return out;
    }
}
