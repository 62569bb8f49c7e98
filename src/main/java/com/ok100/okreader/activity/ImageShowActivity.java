/*
 * Shows a swipeable full-screen gallery of the image addresses passed in the intent's "list"
 * extra, starting at the "position" extra. initWidget reads both extras and installs a pager
 * adapter that builds one Glide-loaded ImageView per page. A page-change listener calls setNumber
 * so the counter text follows the pager. The adapter and the counter both read the list field.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseActivity;

import java.util.ArrayList;

/**
 * 查看大图: the pictures of the "list" extra, opened at "position" (0 when absent); swipe between
 * them, a tap closes the viewer.
 */
public class ImageShowActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView tvNumber;
    private ArrayList<String> list;

    @Override
    protected int getContentId() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        list = getIntent().getStringArrayListExtra("list");
        // A missing extra becomes an empty list so getCount and setNumber never meet null; the
        // pager then simply shows no pages.
        if (list == null) {
            list = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        viewPager = findViewById(R.id.viewpager);
        tvNumber = findViewById(R.id.tv_number);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's object is the ImageView returned by instantiateItem, so identity is
                // enough to match view and object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageShowActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImageShowActivity.this).load(list.get(position)).into(imageView);
                // A tap on any image ends the activity.
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view the pager has let go of; without this, dropped pages would stay
                // in the container.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setNumber(position);
            }
        });
        // An out-of-range start index, for example 5 with three images or -1, falls back to the
        // first page.
        if (position < 0 || position >= list.size()) {
            position = 0;
        }
        viewPager.setCurrentItem(position, false);
        // Called directly because onPageSelected may not fire for a page that is already current,
        // such as page 0.
        setNumber(position);
    }

    private void setNumber(int position) {
        // For example, position 1 of three images shows "2/3"; with one image the counter is
        // hidden, and with none its text is empty.
        tvNumber.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
        tvNumber.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
