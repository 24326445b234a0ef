/*
 * Title bar built in code as a FrameLayout with four children: a left icon, a centred title, and a
 * right text and a right image that share the end slot. The left and right views start GONE.
 * setLeftVisible reveals the icon, and setRightImageAndClick decides which right view, if any,
 * appears and gets the click listener.
 */
package com.dradetix.baseproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradetix.baseproject.util.DensityUtils;

/**
 * 标题栏：左侧图标、居中标题、右侧文字或图标
 */
public class TitleBar extends FrameLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of horizontal padding, converted to pixels once, widens the tap area of each side
        // view.
        int padding = DensityUtils.dpToPx(context, 12);
        leftView = new ImageView(context);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setVisibility(GONE);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // setTextSize without a unit is in sp.
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        rightTextView = new TextView(context);
        rightTextView.setPadding(padding, 0, padding, 0);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setVisibility(GONE);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        // Both right views use the same gravity and overlap, which is why setRightImageAndClick
        // keeps at most one visible.
        rightImageView = new ImageView(context);
        rightImageView.setPadding(padding, 0, padding, 0);
        rightImageView.setVisibility(GONE);
        addView(rightImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLeftVisible(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftDrawable(int resId) {
        leftView.setImageResource(resId);
    }

    public void setLeftClick(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * 图片为0且文字为空时右侧不显示
     */
    public void setRightImageAndClick(int imageRes, String text, View.OnClickListener listener) {
        View shown = null;
        // Both are hidden first, so a second call replaces whatever an earlier call showed.
        rightImageView.setVisibility(GONE);
        rightTextView.setVisibility(GONE);
        // An image wins over text: with imageRes set and text non-empty, only the image shows and
        // the text view keeps its old text.
        if (imageRes != 0) {
            rightImageView.setImageResource(imageRes);
            shown = rightImageView;
        } else if (!TextUtils.isEmpty(text)) {
            rightTextView.setText(text);
            shown = rightTextView;
        }
        // With imageRes 0 and empty text, nothing shows and the listener is attached to neither
        // view.
        if (shown != null) {
            shown.setVisibility(VISIBLE);
            shown.setOnClickListener(listener);
        }
    }
}
