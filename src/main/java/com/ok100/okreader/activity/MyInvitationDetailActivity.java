/*
 * Shows one article: it reads the "artId" and "pictype" extras, fetches the article with findArt,
 * builds a header view whose layout depends on pictype, and loads the article's content list into
 * a single adapter. initWidget creates the adapter and reads artId. processLogic starts the
 * request. The success callback first adds the header and then sets the rows, so the adapter must
 * exist before any response arrives. The presenter is bound, but every BookShelfContract.View
 * callback here is empty, so all screen updates come from httpArtFind's own observer.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gw.swipeback.SwipeBackLayout;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.AddInvitationDetailListAdapter;
import com.ok100.okreader.adapter.PictureListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.ArtDetailBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationDetailActivity extends BaseMVPActivity<BookShelfContract.Presenter>
        implements BookShelfContract.View {

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in initWidget; it receives both the header built by addView and the content rows
     * from the response.
     */
    AddInvitationDetailListAdapter addInvitationDetailListAdapter;
    private String artId="";
    /**
     * Header widgets; they are looked up again from each new header in addView.
     */
    private TextView tv_name,tv_title,tv_zan_number;
    private ImageView iv_head;
    @Override
    protected int getContentId() {
        return R.layout.activity_my_invitation_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        // httpArtFind reads this value, so it must be set before processLogic sends the request.
        artId=getIntent().getStringExtra("artId");
        addInvitationDetailListAdapter=new AddInvitationDetailListAdapter(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(addInvitationDetailListAdapter);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        httpArtFind(artId);
    }


    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void showErrorTip(String errMsg) {

    }

    @Override
    public void finishUpdate() {

    }
    /**
     * Chooses a header layout by pictype. "0" shows the first picture with rounded corners, "1"
     * shows every picture in a 3-column grid, and any other value shows the first picture in a
     * third layout. All three then get the author name, the title and a circular avatar. Each call
     * adds one more header to the adapter.
     */
    public void addView(ArtDetailBean artDetailBean){
        LayoutInflater mInflater = LayoutInflater.from(this);
        View headerView;
        String pictype=getIntent().getStringExtra("pictype");
        // equals is called directly on the extra, so the caller must supply "pictype".
        if(pictype.equals("0")){
            headerView = mInflater.inflate(R.layout.my_invitation_adapter1_head, null);
            ImageView imageView=headerView.findViewById(R.id.imageview);

            // The corner radius is 9dp, converted to pixels for this device.
            RequestOptions requestOptions = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(this,9), GlideRoundedCornersTransform.CornerType.ALL));

            // Only index 0 is loaded. With an empty picture list, get(0) throws, and httpArtFind's
            // catch then skips setting the content rows as well.
            Glide.with(this).load(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl()).apply(requestOptions).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full-size viewer receives a one-element list under the "list" key.
                    Intent intent = new Intent(MyInvitationDetailActivity.this, ImageShowActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl());
                    intent.putStringArrayListExtra("list",list);
                    startActivity(intent);
                }
            });
        }
        else if(pictype.equals("1")){
            headerView = mInflater.inflate(R.layout.my_invitation_adapter3_head, null);
            // This local variable hides the activity's recycleview field; it is the grid inside
            // the header, not the main list.
            RecyclerView recycleview=headerView.findViewById(R.id.recycleview_picture);
            PictureListAdapter pictureListAdapter=new PictureListAdapter(this);
            ArrayList<String> strings=new ArrayList<>();
            // Collects every picture URL in server order, so the grid keeps that order.
            for (int i = 0; i <artDetailBean.getData().getAppArt().getPicsFormat().getData().size() ; i++) {
                strings.add(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(i).getUrl());
            }
            pictureListAdapter.setNewData(strings);

            recycleview.setLayoutManager(new GridLayoutManager(this,3));
            recycleview.setAdapter(pictureListAdapter);
            // With nested scrolling off, the grid does not take part in nested scrolling and is
            // moved by the outer list.
            recycleview.setNestedScrollingEnabled(false);
        }
        else {
            headerView = mInflater.inflate(R.layout.my_invitation_adapter2_head, null);
            ImageView imageView=headerView.findViewById(R.id.imageview);

            RequestOptions requestOptions = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(this,9), GlideRoundedCornersTransform.CornerType.ALL));

            Glide.with(this).load(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl()).apply(requestOptions).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyInvitationDetailActivity.this, ImageShowActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl());
                    intent.putStringArrayListExtra("list",list);
                    startActivity(intent);
                }
            });
        }
        // All three header layouts must contain tv_name, tv_title and iv_head, or these lookups
        // return null.
        tv_name=headerView.findViewById(R.id.tv_name);
        tv_title=headerView.findViewById(R.id.tv_title);
        iv_head=headerView.findViewById(R.id.iv_head);
        tv_name.setText(artDetailBean.getData().getAppArt().getUserName());
        tv_title.setText(artDetailBean.getData().getAppArt().getArtTitle());
        // Crops the avatar to a circle and keeps it in both the disk and memory caches.
        RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(this).load(artDetailBean.getData().getAppArt().getUserLogo()).apply(options).into(iv_head);
        addInvitationDetailListAdapter.addHeaderView(headerView);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    public void httpArtFind(String artId) {
        // findArt goes through MyFunction, runs on the io scheduler and delivers its result on the
        // main thread, so the UI can be changed in the callbacks.
        RemoteRepository.getInstance().getApi().findArt(artId).map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ArtDetailBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ArtDetailBean artDetailBean) {
                // errno 0 means success; any other code only shows errmsg in a toast.
                if (artDetailBean.getErrno() == 0) {
                   try{
                       // The header is added before the rows. If addView throws, the catch also
                       // skips setNewData, so no rows appear.
                       addView(artDetailBean);
                       addInvitationDetailListAdapter.setNewData(artDetailBean.getData().getContentList());
                   }catch (Exception e){

                   }

                } else {
                    Toast.makeText(MyInvitationDetailActivity.this, artDetailBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure is only logged, and the screen stays empty.
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }


}
