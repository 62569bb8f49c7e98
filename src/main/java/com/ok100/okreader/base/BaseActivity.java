package com.ok100.okreader.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate runs the hooks in this order: initData, the layout from
 * getContentId, ButterKnife binding, initWidget, processLogic. Open screens are kept in a list so
 * that one screen can close others by class.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final List<Activity> sActivities = new ArrayList<>();

    protected abstract int getContentId();

    /**
     * Runs before the layout is set, with the saved state of a recreated screen (or null).
     */
    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void processLogic() {
    }

    /**
     * Called between binding and initWidget; BaseMVPActivity attaches its presenter here.
     */
    void onViewsBound() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
        initData(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        onViewsBound();
        initWidget();
        processLogic();
    }

    @Override
    protected void onDestroy() {
        sActivities.remove(this);
        super.onDestroy();
    }

    /**
     * Finishes every open screen of exactly this class.
     */
    public void finishActivities(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
