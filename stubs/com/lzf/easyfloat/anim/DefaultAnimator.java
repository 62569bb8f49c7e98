// Stand-in for EasyFloat 1.x: com.lzf.easyfloat.anim.DefaultAnimator (slides a float in from its
// side when shown and back out when dismissed; callers override it to change or drop that).
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.lzf.easyfloat.enums.SidePattern;

public class DefaultAnimator {

    public Animator enterAnim(View view, ViewGroup parentView, SidePattern sidePattern) {
        return slide(view, parentView, sidePattern, true);
    }

    public Animator exitAnim(View view, ViewGroup parentView, SidePattern sidePattern) {
        return slide(view, parentView, sidePattern, false);
    }

    private static Animator slide(View view, ViewGroup parent, SidePattern side, boolean enter) {
        String property;
        float away;
        if (side == SidePattern.BOTTOM) {
            property = "translationY";
            away = parent.getHeight() - view.getTop();
        } else if (side == SidePattern.RIGHT
                || (side != SidePattern.LEFT && view.getLeft() + view.getWidth() / 2 > parent.getWidth() / 2)) {
            property = "translationX";
            away = parent.getWidth() - view.getLeft();
        } else {
            property = "translationX";
            away = -view.getRight();
        }
        ObjectAnimator animator = enter
                ? ObjectAnimator.ofFloat(view, property, away, 0f)
                : ObjectAnimator.ofFloat(view, property, 0f, away);
        return animator.setDuration(500);
    }
}
