/*
 * Base for tab-group screens whose layout is wrapped in a selector frame. Each setContentView
 * overload ends in the three-argument one. It inflates R.layout.selector, puts the subclass view
 * in selectorLayout, and keeps contentContainer as the panel that setPanelView fills. showSelector
 * and hideSelector start an animation, change visibility and then call the onShown or onHidden
 * hook; onAttached and onRefresh are empty hooks for subclasses.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.mirito.xhby.R;

public class SelectorActivity extends TabActivityGroup {

    public static final String tag = SelectorActivity.class.getSimpleName();

    private Animation showAnimation;
    private Animation hideAnimation;

    private FrameLayout selectorLayout;
    private FrameLayout contentContainer;

    /**
     * Runs in onCreate, before a subclass's setContentView, so both animations exist before the
     * selector can be shown or hidden.
     */
    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.selector_show);
        showAnimation.setAnimationListener(new SelectorShowListener(this));
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.selector_hide);
        hideAnimation.setAnimationListener(new SelectorHideListener(this));
    }

    protected void onShown() {
    }

    /**
     * Swaps the panel to the one given view, filling the container. Before setContentView has run,
     * contentContainer is null and the call does nothing.
     */
    protected final void setPanelView(View panelView) {
        if (contentContainer != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(panelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
    }

    protected void onAttached() {
    }

    protected void onHidden() {
    }

    protected void onRefresh() {
    }

    /**
     * Acts only while the selector is visible on screen, so repeated calls run the animation and
     * onHidden once. Visibility becomes GONE right after the animation starts.
     */
    public void hideSelector() {
        if (selectorLayout != null && selectorLayout.isShown()) {
            selectorLayout.startAnimation(hideAnimation);
            selectorLayout.setVisibility(View.GONE);
            this.onHidden();
        }
    }

    /**
     * True before setContentView has run or while the panel holds no child view.
     */
    protected final boolean isSelectorEmpty() {
        return contentContainer == null || contentContainer.getChildCount() == 0;
    }

    public void showSelector() {
        if (selectorLayout != null && !selectorLayout.isShown()) {
            selectorLayout.startAnimation(showAnimation);
            selectorLayout.setVisibility(View.VISIBLE);
            onShown();
        }
    }


    /**
     * Shows when the layout exists and is hidden; otherwise it calls hideSelector, which itself
     * does nothing for a null or hidden layout.
     */
    public void toggleSelector() {
        if (this.selectorLayout != null && !this.selectorLayout.isShown()) {
            showSelector();
        } else {
            hideSelector();
        }
    }

    @Override
    public void onBackPressed() {
        // When embedded in a parent activity, back goes to the parent; only a top-level instance
        // handles it itself.
        Activity parent = getParent();
        if (parent != null) {
            parent.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initAnimations();
    }

    @Override
    public void setContentView(int layoutId) {
        // The int and single-view overloads only add full-size layout params, so every path
        // reaches the wrapping overload below.
        setContentView(getLayoutInflater().inflate(layoutId, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        // The subclass view goes inside selectorLayout, while pages go into contentContainer.
        View container = getLayoutInflater().inflate(R.layout.selector, null);
        contentContainer = (FrameLayout) container.findViewById(R.id.selector_content);
        selectorLayout = (FrameLayout) container.findViewById(R.id.selector_layout);
        selectorLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        super.setContentView(container, params);
    }

}
