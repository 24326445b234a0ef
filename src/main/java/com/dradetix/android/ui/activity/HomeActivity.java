/*
 * List screen built on BaseListActivity. It binds its own TitleBar, hands it to the base class,
 * and reports the title bar as hidden. Every load supplies three blank AccountListBean items. Rows
 * are inflated from the account item layout, and convert sets nothing on them.
 */
package com.dradetix.android.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dradetix.android.R;
import com.dradetix.android.entity.AccountListBean;
import com.dradetix.baseproject.activity.BaseListActivity;
import com.dradetix.baseproject.widget.TitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;

/**
 * 主页
 */
public class HomeActivity extends BaseListActivity<AccountListBean> {

  @BindView(R.id.title_bar)
  TitleBar titleBar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_home;
  }

  @Override
  protected void initView() {
    super.initView();
    initTitleBar();
  }

  @Override
  protected void initTitleBar() {
    // The bound view is copied into the base class field before `super.initTitleBar()` runs. This
    // way the base setup works on this activity's TitleBar, which the local field of the same name
    // would otherwise hide.
    super.titleBar = titleBar;
    super.initTitleBar();
  }

  @Override
  public String getTitleText() {
    return "密云";
  }

  @Override
  public boolean isTitleBarVisible() {
    return false;
  }

  @Override
  protected RecyclerView.Adapter createAdapter() {
    // `dataList` is the base class list handed to the adapter, so updateData changes what the
    // adapter shows.
    return new CommonAdapter<AccountListBean>(this, R.layout.item_account_list, dataList) {
      @Override
      protected void convert(ViewHolder holder, AccountListBean item, int pos) {

      }
    };
  }

  @Override
  public void loadData(boolean refresh) {
    // Each call creates three new blank items, and refresh is passed to updateData unchanged.
    updateData(Arrays.asList(new AccountListBean(), new AccountListBean(), new AccountListBean()), refresh);
  }
}
