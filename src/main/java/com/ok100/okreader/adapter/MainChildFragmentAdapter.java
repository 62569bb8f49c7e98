/*
 * Binds the rows of a home page list where each row is a section of books. The section's pageType
 * string is parsed as an integer to pick one of the registered layouts, and convert fills that
 * layout from the section's title and details list. Types 0 and 6 host a nested RecyclerView with
 * their own adapter: a vertical list for 0 and a three-column grid for 6. Types 1 and 4 bind the
 * first one or four books straight into fixed views. Every book tap starts BookDetailActivity with
 * the book id as a String under "bookid". changeColor tints the first match of the term stored by
 * setKeyWord.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.BookDetailActivity;
import com.ok100.okreader.model.bean.my.GetMainList;

public class MainChildFragmentAdapter extends BaseQuickAdapter<GetMainList.DataBeanX.ListBean, BaseViewHolder> {

    /**
     * Context from the constructor, used for the nested layout managers and adapters, the Glide
     * requests and starting BookDetailActivity.
     */
    private Context context;
    /**
     * Search term read by changeColor; it stays null until setKeyWord is called.
     */
    private String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public MainChildFragmentAdapter(Context context) {
        // Starts with no rows; the sections arrive later through the base adapter's data setters
        // such as setNewData.
        super(null);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<GetMainList.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(GetMainList.DataBeanX.ListBean entity) {
                // A pageType of 0, 1, 4 or 6 is used as the view type itself, and any other number
                // becomes 100, so pageType "3" gives type 100. A non-numeric pageType makes
                // parseInt throw NumberFormatException while the list binds.
                if (Integer.parseInt(entity.getPageType()) == 0 || Integer.parseInt(entity.getPageType()) == 1 ||
                        Integer.parseInt(entity.getPageType()) == 4 || Integer.parseInt(entity.getPageType()) == 6) {
                    return Integer.parseInt(entity.getPageType());
                } else {
                    return 100;
                }

            }
        });
        // Type 100 reuses the view6 layout, but convert has no branch for 100, so such rows show
        // that layout with nothing bound into it.
        getMultiTypeDelegate().registerItemType(0, R.layout.main_item_view0).registerItemType(1, R.layout.main_item_view1).
                registerItemType(4, R.layout.main_item_view4).registerItemType(6, R.layout.main_item_view6).
                registerItemType(100, R.layout.main_item_view6);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetMainList.DataBeanX.ListBean item) {
        // The view type chosen by the delegate decides which layout the holder has, so each case
        // touches only view ids from its own layout.
        int adapterPosition = helper.getItemViewType();
        switch (adapterPosition) {
            case 0:
                helper.setText(R.id.tv_view0_title, item.getPageTitle());
                // Only the row at layout position 0 hides its view_line divider.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.view_line, false);
                }
                helper.setText(R.id.tv_view0_title, item.getPageTitle());
                // A new layout manager and nested adapter are built on every bind, so a recycled
                // holder shows only this section's details.
                final RecyclerView recycleview_view0 = helper.getView(R.id.recycleview_view0);
                recycleview_view0.setLayoutManager(new LinearLayoutManager(context));
                MainView0Adapter mainView0Adapter = new MainView0Adapter(context);
                recycleview_view0.setAdapter(mainView0Adapter);
                mainView0Adapter.setNewData(item.getDetails());
                mainView0Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        Intent intent = new Intent(context, BookDetailActivity.class);
                        // The id is read from the nested adapter's own data at the tapped
                        // position, and "" + id turns it into a String extra.
                        intent.putExtra("bookid", "" + mainView0Adapter.getData().get(position).getBookId());
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.view_line, false);
                }
                helper.setText(R.id.tv_view1_title, item.getPageTitle());
                ImageView iv_view1_name1 = helper.getView(R.id.iv_view1_name1);
                try {
                    // Only the first book is shown here. The null check covers a missing image
                    // list, and the catch drops any other failure, such as an empty image list, so
                    // the row still binds without a cover.
                    if (item.getDetails().get(0).getImageDot().getData() != null) {
                        Glide.with(context)
                                .load(item.getDetails().get(0).getImageDot().getData().get(0).getUrl())
                                .into(iv_view1_name1);
                    }
                } catch (Exception e) {

                }

                // These reads sit outside the try, so details must hold at least one entry or
                // binding throws IndexOutOfBoundsException.
                helper.setText(R.id.tv_view1_name1, item.getDetails().get(0).getBookName());
                helper.setText(R.id.tv_view1_content1, item.getDetails().get(0).getBookBrief());
                helper.setText(R.id.tv_view1_author1, item.getDetails().get(0).getBookAutor());
                // Tapping anywhere in the ll_all container opens the first book, the same one
                // whose name and cover were bound above.
                helper.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("bookid", "" + item.getDetails().get(0).getBookId());
                        context.startActivity(intent);
                    }
                });
                break;
            case 4:
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.view_line, false);
                }
                helper.setText(R.id.tv_view4_title, item.getPageTitle());
                ImageView iv_view4_name1 = helper.getView(R.id.iv_view4_name1);
                ImageView iv_view4_name2 = helper.getView(R.id.iv_view4_name2);
                ImageView iv_view4_name3 = helper.getView(R.id.iv_view4_name3);
                ImageView iv_view4_name4 = helper.getView(R.id.iv_view4_name4);
                // The layout has four fixed slots, so details needs at least four entries. With
                // only three, get(3) throws.
                helper.setText(R.id.tv_view4_name1, item.getDetails().get(0).getBookName());
                helper.setText(R.id.tv_view4_name2, item.getDetails().get(1).getBookName());
                helper.setText(R.id.tv_view4_name3, item.getDetails().get(2).getBookName());
                helper.setText(R.id.tv_view4_name4, item.getDetails().get(3).getBookName());
                // One try wraps all four loads, so the first failure skips the rest. If the second
                // book's image list is empty, cover 1 loads but covers 2, 3 and 4 are never
                // requested.
                try {
                    Glide.with(context)
                            .load(item.getDetails().get(0).getImageDot().getData().get(0).getUrl())
                            .into(iv_view4_name1);
                    Glide.with(context)
                            .load(item.getDetails().get(1).getImageDot().getData().get(0).getUrl())
                            .into(iv_view4_name2);
                    Glide.with(context)
                            .load(item.getDetails().get(2).getImageDot().getData().get(0).getUrl())
                            .into(iv_view4_name3);
                    Glide.with(context)
                            .load(item.getDetails().get(3).getImageDot().getData().get(0).getUrl())
                            .into(iv_view4_name4);
                } catch (Exception e) {
                }

                // Each cover opens its own book, using the same index as its name and image.
                iv_view4_name1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("bookid", "" + item.getDetails().get(0).getBookId());
                        context.startActivity(intent);
                    }
                });
                iv_view4_name2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("bookid", "" + item.getDetails().get(1).getBookId());
                        context.startActivity(intent);
                    }
                });
                iv_view4_name3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("bookid", "" + item.getDetails().get(2).getBookId());
                        context.startActivity(intent);
                    }
                });
                iv_view4_name4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("bookid", "" + item.getDetails().get(3).getBookId());
                        context.startActivity(intent);
                    }
                });
                break;
            case 6:
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.view_line, false);
                }
                helper.setText(R.id.tv_view6_title, item.getPageTitle());
                final RecyclerView recycleview_view6 = helper.getView(R.id.recycleview_view6);
                // The grid has three columns, scrolls vertically and is not reversed.
                recycleview_view6.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));
                MainView6Adapter mainView6Adapter = new MainView6Adapter(context);
                recycleview_view6.setAdapter(mainView6Adapter);
                mainView6Adapter.setNewData(item.getDetails());
                mainView6Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        Intent intent = new Intent(context, BookDetailActivity.class);
                        // As in type 0, the id comes from the nested grid adapter's data at the
                        // tapped position.
                        intent.putExtra("bookid", "" + mainView6Adapter.getData().get(position).getBookId());
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Tints the first occurrence of keyWord in title with a fixed color. For title "abcKey" and
     * keyWord "Key", start is 3 and end is 6, so the span covers characters 3 to 5. If there is no
     * match, the builder is returned unstyled. keyWord must be set to a non-null value first, or
     * length() throws.
     */
    private SpannableStringBuilder changeColor(String title) {
        SpannableStringBuilder builder;
        int lens = keyWord.length();
        int start = title.indexOf(keyWord);
        int end = start + lens;
        builder = new SpannableStringBuilder(title);
        if (!title.contains(keyWord)) {
            return builder;
        }
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#5788ff"));
        builder.setSpan(yellowSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
