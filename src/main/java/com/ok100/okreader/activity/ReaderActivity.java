/*
 * Reads the book from the intent, fetches its chapter list and turns each entry into a TxtChapter
 * in mChapters, then fetches chapter 0's text and hands it to the PageView. Page taps, the seek
 * bar, the chapter buttons and the drawer catalogue all move by index into mChapters through
 * openChapter, which commits mCurChapter only once that chapter's text arrives. Menu bars, the
 * drawer, night mode and the add-to-shelf prompt are layered on top, and onBackPressed closes them
 * one step at a time.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.MyBookCatalogueAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.BookChapterBean;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.AddBookBean;
import com.ok100.okreader.model.bean.my.ChapterInfoUsing;
import com.ok100.okreader.model.bean.my.MyChapterInfoBean;
import com.ok100.okreader.model.local.BookRepository;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.widget.page.PageMode;
import com.ok100.okreader.widget.page.PageView;
import com.ok100.okreader.widget.page.TxtChapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 阅读页: loads the book's chapter list, shows a chapter's text page by page, a catalogue in the
 * side drawer, night mode and font size, and on leaving a book not on the shelf asks to add it.
 * Views are bound by ReaderActivity_ViewBinding.
 */
public class ReaderActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    public static final String EXTRA_IS_ADD_BOOK = "extra_is_add_book";

    /**
     * initWidget dereferences these views straight away, so they must be bound before it runs.
     */
    PageView mPvPage;
    TextView mTvPageTip;
    TextView mTvBrief;
    TextView mTvPreChapter;
    SeekBar mSbChapterProgress;
    TextView mTvNextChapter;
    TextView mTvCategory;
    TextView mTvNightMode;
    TextView mTvSetting;
    RelativeLayout mLlBottomMenu;
    RelativeLayout read_ll_up_menu;
    RecyclerView recyclerView;
    DrawerLayout mDlSlide;
    LinearLayout mLlLeftView;
    View bar;
    TextView tv_book_mulu;
    TextView tv_book_title;
    View view_bottom_night;
    View rl_addbook_all;
    ImageView imageview_back;

    /**
     * Read from the intent in initWidget and dereferenced at once for the title, so the extra must
     * be present; its get_id() keys the chapter list, detail and add-book requests.
     */
    private CollBookBean mCollBook;
    /** True when the book is on the user's bookshelf; otherwise leaving asks to add it. */
    private boolean isAddBook;
    /**
     * Filled only by httpChapterList; the catalogue adapter is given this same list, so a position
     * in the drawer is an index here.
     */
    private final List<TxtChapter> mChapters = new ArrayList<>();
    private MyBookCatalogueAdapter mCatalogueAdapter;
    /**
     * Stays -1 until a chapter's text loads, and a failed load leaves the previous value. With -1
     * a next-page tap opens index 0, while a previous-page tap only toasts.
     */
    private int mCurChapter = -1;
    private boolean isNight = false;
    private boolean isMenuShow = false;

    /**
     * @param isCollected keep the book in the books collected on this device
     * @param isAddBook   the book is already on the user's bookshelf
     */
    public static void startActivity(Context context, CollBookBean collBook, boolean isCollected, boolean isAddBook) {
        // The book travels as a Serializable extra and is read back with getSerializableExtra in
        // initWidget.
        context.startActivity(new Intent(context, ReaderActivity.class)
                .putExtra(EXTRA_COLL_BOOK, collBook)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra(EXTRA_IS_ADD_BOOK, isAddBook));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_read;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        mCollBook = (CollBookBean) getIntent().getSerializableExtra(EXTRA_COLL_BOOK);
        isAddBook = getIntent().getBooleanExtra(EXTRA_IS_ADD_BOOK, false);
        // Saving to the local BookRepository happens only when isCollected was passed as true.
        if (getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false)) {
            BookRepository.getInstance().saveCollBook(mCollBook);
        }
        tv_book_title.setText(mCollBook.getTitle());
        mTvBrief.setText(mCollBook.getTitle());
        tv_book_mulu.setText("目录");
        // The add-to-shelf prompt and the night overlay start hidden; onBackPressed and setNight
        // show them later.
        rl_addbook_all.setVisibility(View.GONE);
        view_bottom_night.setVisibility(View.GONE);
        // Hides both bars and sets isMenuShow to false, so the first centre tap shows the menu.
        toggleMenu(false);

        mCatalogueAdapter = new MyBookCatalogueAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mCatalogueAdapter);
        mCatalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDlSlide.closeDrawers();
            // Opens the tapped chapter at its first page.
            openChapter(position, false);
        });

        mPvPage.setPageMode(PageMode.SLIDE);
        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                // A centre tap flips both menu bars together.
                toggleMenu(!isMenuShow);
            }

            @Override
            public void prePage() {
                // Turning back past the start opens the previous chapter with atEnd true, so
                // reading continues from its last page; at chapter 0 only a toast shows.
                if (mCurChapter > 0) {
                    openChapter(mCurChapter - 1, true);
                } else {
                    Toast.makeText(ReaderActivity.this, "已经是第一页了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void nextPage() {
                // The next chapter opens at its first page; on the last chapter only a toast
                // shows.
                if (mCurChapter < mChapters.size() - 1) {
                    openChapter(mCurChapter + 1, false);
                } else {
                    Toast.makeText(ReaderActivity.this, "已经是最后一页了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mPvPage.setOnPageChangeListener((position, pageCount) -> {
            // Example: position 2 of 10 pages shows "3/10", sets the bar's max to 9 and its
            // progress to 2; with 0 pages Math.max keeps the max at 0.
            mTvPageTip.setText((position + 1) + "/" + pageCount);
            mSbChapterProgress.setMax(Math.max(0, pageCount - 1));
            mSbChapterProgress.setProgress(position);
        });
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Jumps only when the thumb is released, so dragging does not reload a page for
                // each step.
                mPvPage.skipToPage(seekBar.getProgress());
            }
        });
        mTvPreChapter.setOnClickListener(v -> {
            if (mCurChapter > 0) {
                // Unlike a page turn, this button opens the previous chapter at its first page.
                openChapter(mCurChapter - 1, false);
            }
        });
        mTvNextChapter.setOnClickListener(v -> {
            if (mCurChapter < mChapters.size() - 1) {
                openChapter(mCurChapter + 1, false);
            }
        });
        mTvCategory.setOnClickListener(v -> {
            toggleMenu(false);
            // Highlights the current chapter; Math.max keeps a -1 from being passed to
            // scrollToPosition before any chapter has loaded.
            mCatalogueAdapter.setSelectItem(mCurChapter);
            recyclerView.scrollToPosition(Math.max(mCurChapter, 0));
            mDlSlide.openDrawer(mLlLeftView);
        });
        mTvNightMode.setOnClickListener(v -> setNight(!isNight));
        // 字号: steps 14 → 16 → 18 → 20 → 22 and round again.
        mTvSetting.setOnClickListener(v -> {
            // A size off the cycle steps by two as well: 15 becomes 17, 19 and 21, then 23 is over
            // 22 and wraps to 14.
            int size = mPvPage.getTextSize() + 2;
            mPvPage.setTextSize(size > 22 ? 14 : size);
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Runs once the listeners are wired, because a successful reply calls openChapter and
        // fills the PageView.
        httpChapterList();
    }

    private void toggleMenu(boolean show) {
        // isMenuShow drives the centre tap and the back key, so it must change together with both
        // bars.
        isMenuShow = show;
        read_ll_up_menu.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBottomMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setNight(boolean night) {
        isNight = night;
        // The page, the catalogue and the bottom overlay switch together; the label names the mode
        // the next tap switches to.
        mPvPage.setNightMode(night);
        mCatalogueAdapter.setNight(night);
        view_bottom_night.setVisibility(night ? View.VISIBLE : View.GONE);
        mTvNightMode.setText(night ? "日间" : "夜间");
    }

    /**
     * 章节目录
     */
    private void httpChapterList() {
        // Requested on the io scheduler and observed on the main thread, because onSuccess writes
        // to views; the subscription goes to addDisposable.
        RemoteRepository.getInstance().getApi().chapterList(mCollBook.get_id())
                .map(new MyFunction<ChapterInfoUsing>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ChapterInfoUsing>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ChapterInfoUsing bean) {
                        if (bean.getErrno() == 0 && bean.getData() != null) {
                            // Cleared before rebuilding so a repeated call does not append
                            // duplicates; each chapter's id is stored as its link, which
                            // openChapter sends to chapterInfo.
                            mChapters.clear();
                            for (BookChapterBean chapterBean : bean.getData()) {
                                TxtChapter chapter = new TxtChapter();
                                chapter.setBookId(chapterBean.getBookId());
                                chapter.setLink(chapterBean.getId());
                                chapter.setTitle(chapterBean.getTitle());
                                mChapters.add(chapter);
                            }
                            mCatalogueAdapter.setNewData(mChapters);
                            // An empty list shows a placeholder page and leaves mCurChapter at -1.
                            if (mChapters.isEmpty()) {
                                mPvPage.setChapter(mCollBook.getTitle(), "暂无章节", false);
                            } else {
                                openChapter(0, false);
                            }
                        } else {
                            Toast.makeText(ReaderActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the chapter list keeps its earlier contents.
                        Toast.makeText(ReaderActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 章节内容; atEnd opens it on its last page (turning back into it).
     */
    private void openChapter(final int index, final boolean atEnd) {
        // The index must be within mChapters; every caller checks the bounds first, because get
        // would throw otherwise.
        final TxtChapter chapter = mChapters.get(index);
        RemoteRepository.getInstance().getApi().chapterInfo(chapter.getLink())
                .map(new MyFunction<MyChapterInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyChapterInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyChapterInfoBean bean) {
                        if (bean.getErrno() == 0 && bean.getData() != null) {
                            // State changes only on success. Example: with 5 chapters and index 4,
                            // previous is enabled and next is disabled.
                            mCurChapter = index;
                            mCatalogueAdapter.setSelectItem(index);
                            mPvPage.setChapter(chapter.getTitle(), bean.getData().getContent(), atEnd);
                            mTvPreChapter.setEnabled(index > 0);
                            mTvNextChapter.setEnabled(index < mChapters.size() - 1);
                        } else {
                            Toast.makeText(ReaderActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ReaderActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 加入书架; finish closes the reader after it.
     */
    private void httpAddBook(final boolean finish) {
        JsonObject gsonObject = new JsonObject();
        // The body is the JSON object {"bookId": id}.
        gsonObject.addProperty("bookId", mCollBook.get_id());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonObject.toString());
        RemoteRepository.getInstance().getApi().addBook(requestBody)
                .map(new MyFunction<AddBookBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AddBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AddBookBean bean) {
                        if (bean.getErrno() == 0) {
                            // Setting isAddBook stops onBackPressed from showing the prompt again;
                            // the reader closes only when finish was asked.
                            isAddBook = true;
                            Toast.makeText(ReaderActivity.this, "加入书架成功", Toast.LENGTH_SHORT).show();
                            if (finish) {
                                finish();
                            }
                        } else if (bean.getErrno() == 604) {
                            // errno 604 opens LoginAActivity instead of a toast, and the reader
                            // stays open even when finish was true.
                            startActivity(new Intent(ReaderActivity.this, LoginAActivity.class));
                        } else {
                            Toast.makeText(ReaderActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors are dropped: with finish true the prompt is already hidden and the
                    // reader stays open.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_back:
                onBackPressed();
                break;
            case R.id.read_tv_brief:
                // 简介: the book's detail page
                startActivity(new Intent(this, BookDetailActivity.class).putExtra("bookid", mCollBook.get_id()));
                break;
            // bottom1 adds from the menu and keeps reading; tv_bottom_addbook adds and then
            // closes; tv_bottom_cancle closes without adding; a tap on the prompt backdrop only
            // hides it.
            case R.id.bottom1:
                // 加入书架 in the menu
                if (isAddBook) {
                    Toast.makeText(this, "已在书架中", Toast.LENGTH_SHORT).show();
                } else {
                    httpAddBook(false);
                }
                break;
            case R.id.tv_bottom_addbook:
                rl_addbook_all.setVisibility(View.GONE);
                httpAddBook(true);
                break;
            case R.id.tv_bottom_cancle:
                rl_addbook_all.setVisibility(View.GONE);
                finish();
                break;
            case R.id.rl_addbook_all:
                rl_addbook_all.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Each press undoes one layer: drawer, then menu, then shows the prompt once for a book
        // not on the shelf. A second press while the prompt is visible leaves the reader.
        if (mDlSlide.isDrawerOpen(mLlLeftView)) {
            mDlSlide.closeDrawers();
        } else if (isMenuShow) {
            toggleMenu(false);
        } else if (!isAddBook && rl_addbook_all.getVisibility() != View.VISIBLE) {
            // 是否加入书架
            rl_addbook_all.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {
    }

    @Override
    public void finishUpdate() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showErrorTip(String s) {
    }
}
