/*
 * Adds empty and error overlays to a container and switches between them and the container's
 * original children. The children present when build() runs are captured as the content. Both
 * overlays are appended after them, start hidden and fill the container. setLoadState makes
 * exactly one of the three groups visible, and the setters customise the empty image and what the
 * two buttons do.
 */
package com.dradetix.baseproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 盖在容器内容之上的加载状态页：内容、空数据、错误
 */
public class LoadPageView {
    public enum LoadState {SUCCESS, EMPTY, ERROR}

    private final List<View> contentViews = new ArrayList<>();
    private final ImageView emptyImage;
    private final Button emptyButton;
    private final Button errorButton;
    private final View emptyView;
    private final View errorView;

    private LoadPageView(ViewGroup container) {
        // Captured before the overlays are added, so children added to the container later are not
        // toggled with the content.
        for (int i = 0; i < container.getChildCount(); i++) {
            contentViews.add(container.getChildAt(i));
        }
        Context context = container.getContext();
        emptyImage = new ImageView(context);
        emptyButton = new Button(context);
        emptyButton.setText("重新加载");
        emptyView = createStateView(container, "暂无数据", emptyImage, emptyButton);
        errorButton = new Button(context);
        errorButton.setText("重试");
        // The error overlay gets no image, so setEmptyViewImg affects only the empty overlay.
        errorView = createStateView(container, "加载失败", null, errorButton);
    }

    private static View createStateView(ViewGroup container, String word, ImageView image, Button button) {
        LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        if (image != null) {
            layout.addView(image);
        }
        TextView text = new TextView(container.getContext());
        text.setText(word);
        text.setTextColor(Color.DKGRAY);
        layout.addView(text);
        layout.addView(button);
        layout.setVisibility(View.GONE);
        // Each overlay is sized to fill the container and, being added after the content, follows
        // it in child order.
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setLoadState(LoadState state) {
        for (View view : contentViews) {
            // Content views are GONE for both EMPTY and ERROR, so they give up their space to the
            // visible overlay.
            view.setVisibility(state == LoadState.SUCCESS ? View.VISIBLE : View.GONE);
        }
        emptyView.setVisibility(state == LoadState.EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == LoadState.ERROR ? View.VISIBLE : View.GONE);
    }

    public void setEmptyViewImg(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyButtonClickListener(View.OnClickListener listener) {
        emptyButton.setOnClickListener(listener);
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    /**
     * Holds only the container; children are captured when build() is called, so the container
     * must be populated first.
     */
    public static class Build {
        private final ViewGroup container;

        public Build(ViewGroup container) {
            this.container = container;
        }

        public LoadPageView build() {
            return new LoadPageView(container);
        }
    }
}
