/*
 * Drives a mixed feed in which each item's pageType string picks one of four row layouts: a banner
 * carousel, a single featured book, a horizontal strip or a vertical list. The book clicks in the
 * banner, strip and list end in httpSelectChapters, which asks the remote API for the book's
 * chapters and opens the detail screen at the first chapter. Only the banner first checks the
 * stored login flag and sends signed-out users to the login screen. The Activity held in mContext
 * is the context for Glide, the nested adapters, toasts and every startActivity call.
 */
package com.ok100.okreader.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.activity.PlayBookListActivity;
import com.ok100.okreader.bean.ScriptListBean;
import com.ok100.okreader.model.bean.my.SelectChaptersBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPlayListMainAdapter extends BaseQuickAdapter<ScriptListBean.DataBeanX.ListBean, BaseViewHolder> {
    private Activity mContext;


    public MainPlayListMainAdapter(Activity mContext) {
        // No layout id is passed, because the multi-type delegate registered below supplies a
        // layout for each item type. The adapter starts with no data.
        super(null);
        this.mContext = mContext;
        setMultiTypeDelegate(new MultiTypeDelegate<ScriptListBean.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(ScriptListBean.DataBeanX.ListBean homeSpecListBean) {
                //根据你的实体类来判断布局类型
                return Integer.parseInt(homeSpecListBean.getPageType());
            }
        });
        // Only types 1 to 4 get a layout, and convert switches on the same four values.
        getMultiTypeDelegate().registerItemType(1, R.layout.main_play_list1)
                .registerItemType(2, R.layout.main_play_list2)
                .registerItemType(3, R.layout.main_play_list3)
                .registerItemType(4, R.layout.main_play_list4);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScriptListBean.DataBeanX.ListBean item) {

        switch (holder.getItemViewType()) {
            case 1:
                // The whole banner case sits inside one try. A detail without an image aborts it
                // before the title is set, so the row stays partly bound.
                try {
                    ArrayList<String> imageUrlList = new ArrayList<>();
                    // One link is taken per detail, in order, so a banner position equals an index
                    // into item.getDetails(). The click handler below depends on this.
                    for (int i = 0; i < item.getDetails().size(); i++) {
                        String url = item.getDetails().get(i).getImageDot().getData().get(0).getUrl();
                        imageUrlList.add(url);
                    }

                    BannerImageAdapter adapter = new BannerImageAdapter<String>(imageUrlList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                            // RoundedCorners(30) rounds each slide's bitmap. This is separate from
                            // the banner's own rounding of 20.
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
                            Glide.with(holder.itemView)
                                    .load(data)
                                    .apply(options)
                                    .into(holder.imageView);
                        }
                    };
                    Banner banner = holder.getView(R.id.banner);
                    banner.setBannerRound(20);

                    banner.setIndicator(new CircleIndicator(mContext));
                    banner.setIndicatorNormalWidth((int) BannerUtils.dp2px(1));
                    banner.setIndicatorSpace((int) BannerUtils.dp2px(1));


                    banner.setAdapter(adapter).setIndicator(new CircleIndicator(mContext));

                    adapter.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The stored isLogin value defaults to "1" when absent. A user with no
                            // saved flag is therefore treated as signed out and sent to login
                            // instead of loading chapters.
                            if (((String) SharePreferencesUtil.get(mContext, "isLogin", "1")).equals("1")) {
                                Intent intent = new Intent(mContext, LoginAActivity.class);
                                mContext.startActivity(intent);
                                return;
                            }
                            // position is the slide index, which maps back to the detail that
                            // supplied that slide's link.
                            httpSelectChapters("" + item.getDetails().get(position).getBookId());
                        }
                    });

                    holder.setText(R.id.tv_title, item.getPageTitle());

                } catch (Exception e) {
                }


                break;
            case 2:
                ImageView imageView = holder.getView(R.id.imageview);
                try {
                    // Only the first detail is shown. Its image load is guarded, but the title and
                    // brief below are not, so this type needs at least one detail.
                    Glide.with(mContext).load(item.getDetails().get(0).getImageDot().getData().get(0).getUrl()).into(imageView);
                } catch (Exception e) {
                }
                holder.setText(R.id.tv_title, item.getDetails().get(0).getBookName());
                holder.setText(R.id.tv_content, item.getDetails().get(0).getBookBrief());


                // Tapping the image opens the book list screen, not the featured book's chapters.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PlayBookListActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                break;
            case 3:

                // A new nested adapter is built on every bind and fed the item's details list
                // directly. Click positions therefore index the same list.
                FragmentJvbenListAdapter2 adapter2 = new FragmentJvbenListAdapter2(mContext);
                RecyclerView recycleview6 = holder.getView(R.id.recycleview);
                LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(mContext);
                // Horizontal orientation makes this type a sideways strip, while type 4 below
                // keeps the default vertical layout.
                linearLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycleview6.setLayoutManager(linearLayoutManager6);
                adapter2.setNewData(item.getDetails());
                recycleview6.setAdapter(adapter2);
                adapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        httpSelectChapters("" + item.getDetails().get(position).getBookId());
                    }
                });
                holder.setText(R.id.tv_title, item.getPageTitle());
                break;
            case 4:
                FragmentJvbenListAdapter1 adapter1 = new FragmentJvbenListAdapter1(mContext);
                RecyclerView recycleview5 = holder.getView(R.id.recycleview);
                recycleview5.setLayoutManager(new LinearLayoutManager(mContext));
                adapter1.setNewData(item.getDetails());
                recycleview5.setAdapter(adapter1);

                adapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        httpSelectChapters("" + item.getDetails().get(position).getBookId());
                    }
                });
                holder.setText(R.id.tv_title, item.getPageTitle());
                break;
        }
    }


    //获取章节列表，有章节时打开详情页
    private void httpSelectChapters(String bookId) {
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the activity start and the toast happen.
        RemoteRepository.getInstance().getApi().selectChapters(bookId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SelectChaptersBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SelectChaptersBean selectChaptersBean) {
                        // errno 0 means success, and an empty chapter list then does nothing. For
                        // example, a book whose chapters have ids 12 and 13 opens the detail
                        // screen with bookcid "12".
                        if (selectChaptersBean.getErrno() == 0) {

                            List<SelectChaptersBean.DataBean.ListBean> chapterlist = selectChaptersBean.getData().getList();
                            if (chapterlist.size() > 0) {
                                Intent intent = new Intent(mContext, PlayBookDetailActivity.class);
                                intent.putExtra("bookid", "" + bookId);
                                intent.putExtra("bookcid", "" + chapterlist.get(0).getId());
                                mContext.startActivity(intent);
                            }
                        } else {
                            // Any non-zero errno shows the server's errmsg as a short toast.
                            Toast.makeText(mContext, selectChaptersBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        Log.e("eeeee", String.valueOf(throwable.getMessage()));
                    }
                });
    }
}
