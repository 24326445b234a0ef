/*
 * Wraps every subclass layout under a shared title bar. The overridden setContentView, reached
 * from BaseActivity.onCreate with getLayoutId, inflates activity_title_bar and places the subclass
 * layout inside its content frame. It then sets up the TitleBar from hooks (left icon, title text,
 * right icon or text), or hides the bar and its divider. Left clicks finish the activity by
 * default; right clicks call onRightClick, which does nothing unless overridden.
 */
package com.dradetix.baseproject.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradetix.baseproject.R;
import com.dradetix.baseproject.callback.Defaults;
import com.dradetix.baseproject.widget.TitleBar;

/**
 * TitleBar基类
 */
public abstract class BaseTitleActivity extends BaseActivity implements Defaults{
    protected TitleBar titleBar;
    /**返回键的图标**/
    private static final int backIconRes = R.mipmap.topbar_back_white;
    protected View titleDivider;
    private FrameLayout contentContainer;

    protected FrameLayout getContentContainer(){
        return contentContainer;
    }

    public int getLeftIconRes() {
        return backIconRes;
    }

    public String getRightText() {
        return null;
    }

    private void handleRightClick(View v){
        onRightClick();
    }

    public void onRightClick() {

    }

    private void handleLeftClick(View v){
        onBackClick();
    }

    public void onBackClick() {
        finish();
    }

    protected void initTitleBar(){
        // Returning 0 from getLeftIconRes hides the back button entirely.
        if(getLeftIconRes()!=0){
            titleBar.setLeftVisible(true);
            titleBar.setLeftDrawable(getLeftIconRes());
            titleBar.setLeftClick((v)->handleLeftClick(v));
        }else {
            titleBar.setLeftVisible(false);
        }
        if(!TextUtils.isEmpty(getTitleText())){
            titleBar.setTitleText(getTitleText());
        }
        // The right side is set up when either an icon or text is given, with text drawn in white.
        if(getRightIconRes()!=0 || !TextUtils.isEmpty(getRightText())){
            titleBar.setRightTextColor(Color.WHITE);
            titleBar.setRightImageAndClick(getRightIconRes(), getRightText(), (v)->handleRightClick(v));
        }
    }


    /**
     * 标题栏是否显示
     */
    public boolean isTitleBarVisible() {
        return true;
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_title_bar);
        // Inflating with a null parent drops the layout's own root size attributes, so
        // match_parent params are set explicitly to fill the container.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = findViewById(R.id.fl_contenview);
        contentContainer.addView(view);
        titleBar = findViewById(R.id.titlebar);
        titleDivider = findViewById(R.id.v_line);
        // Layouts without a title bar skip all title setup; a missing divider just ends the method
        // early.
        if(titleBar!=null){
            if (isTitleBarVisible()) {
                initTitleBar();
                if(titleDivider == null) return;
                titleDivider.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
                if(titleDivider == null) return;
                titleDivider.setVisibility(View.GONE);
            }
        }
    }
}
