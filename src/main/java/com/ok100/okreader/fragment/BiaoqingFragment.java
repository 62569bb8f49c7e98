/*
 * Shows a six-column grid of emoji labels: either a fixed list of thirteen animated labels or the
 * other keys of FaceManager's face map, chosen by the "teshu" argument. A tap looks up the label
 * at that position and hands it to the OnEmojiItemClick callback. A label in the animated list
 * goes to clickGif, and any other label goes to click. The fragment needs an arguments Bundle,
 * since init reads it without a null check.
 */
package com.ok100.okreader.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.BiaoqingNewAdapter;
import com.ok100.okreader.base.BaseFragment;

import io.github.rockerhieu.emojicon.emoji.People;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import share.sss.com.emoji.lib.FaceManager;

public class BiaoqingFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private int myMiaobi = 0;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_biaoqing;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState, @NonNull View view) {
        Bundle arguments = getArguments();
        // A missing key yields null, and TextUtils.equals(null, "1") is false, so only the exact
        // value "1" gives isNormal false, which shows the static faces; any other value shows the
        // animated list.
        String teshu = arguments.getString("teshu");
        Boolean isNormal = true;
        if (TextUtils.equals(teshu, "1")) {
            isNormal = false;
        } else {
            isNormal = true;
        }
        setBaoqingRecycleView(isNormal);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setBaoqingRecycleView(Boolean isGif) {
        // tishiGif is used twice: as the content of the animated page and, in the click handler,
        // as the test that sends a label to clickGif.
        List<String> tishiGif = new ArrayList<>();
        List<String> data = new ArrayList<>();
        tishiGif.add("[大哭D]");
        tishiGif.add("[飞吻D]");
        tishiGif.add("[害羞D]");
        tishiGif.add("[色迷淡D]");
        tishiGif.add("[生气D]");
        tishiGif.add("[送花D]");
        tishiGif.add("[捂脸D]");
        tishiGif.add("[心碎D]");
        tishiGif.add("[右亲亲D]");
        tishiGif.add("[左亲亲D]");
        tishiGif.add("[红绿灯]");
        tishiGif.add("[骰子]");
        tishiGif.add("[熊猫机]");
        if (isGif){
            data.addAll(tishiGif);
        }else {
            // Static faces: every key of the face map that is not an animated one
            Iterator<String> iterator = FaceManager.getInstance().getmFaceMap().keySet().iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                // Animated labels that are also keys of the face map are skipped, so no label
                // appears in both lists; the remaining keys keep the map's iteration order.
                if (tishiGif.contains(str)) {
                    continue;
                } else {
                    data.add(str);
                }

            }
        }
        recycleview.setLayoutManager(new GridLayoutManager(getActivity(),6,GridLayoutManager.VERTICAL, false));
        BiaoqingNewAdapter biaoqingAdapter = new BiaoqingNewAdapter(getActivity());
        recycleview.setAdapter(biaoqingAdapter);
        Arrays.asList(People.DATA);
        biaoqingAdapter.setNewData(data);
        biaoqingAdapter.notifyDataSetChanged();
        biaoqingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               String label=biaoqingAdapter.getData().get(position);
                // With no callback set the tap is dropped; the callback is read at click time, so
                // setOnEmojiItemClick may be called after init.
                if (onEmojiItemClick != null) {
                    if (tishiGif.contains(label)){
                        onEmojiItemClick.clickGif(label);
                    }else {
                        onEmojiItemClick.click(label);
                    }
                }
            }
        });

    }


    public interface OnEmojiItemClick {
        void clickGif(String emoji);
        void click(String emoji);
    }

    public BiaoqingFragment.OnEmojiItemClick onEmojiItemClick;

    public BiaoqingFragment.OnEmojiItemClick getOnEmojiItemClick() {
        return onEmojiItemClick;
    }

    public void setOnEmojiItemClick(BiaoqingFragment.OnEmojiItemClick onEmojiItemClick) {
        this.onEmojiItemClick = onEmojiItemClick;
    }
}
