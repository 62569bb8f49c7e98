package com.ok100.okreader.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment built from the layout of getLayoutID: the layout is bound with ButterKnife and handed
 * to init. onVisible runs whenever the fragment becomes visible to the user once its views exist
 * (a page of a ViewPager is visible when selected, another fragment when its views are made);
 * the first time, it runs lazyLoad.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;
    private boolean isPrepared;
    private boolean isLoaded;
    private View mContentView;

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState, View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState, view);
        isPrepared = true;
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && isPrepared) {
            onVisible();
        }
    }

    protected void onVisible() {
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    /**
     * Looks the id up in this fragment's layout; null before onCreateView.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }
}
