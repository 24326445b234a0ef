/*
 * List screen with pull-to-refresh and load-more, built on the title bar base. initView wires a
 * SmartRefreshLayout and RecyclerView, wraps the subclass adapter in a HeaderAndFooterWrapper, and
 * routes refresh and load-more gestures to the subclass's loadData, using pageIndex as the page
 * counter. loadData is expected to call updateData with the fetched page. updateData merges the
 * page into dataList, refreshes the adapter and empty state, and closes the refresh or load-more
 * animation. initData starts an automatic refresh, so the first page loads without user input.
 */
package com.dradetix.baseproject.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradetix.baseproject.R;
import com.dradetix.baseproject.base.BaseComponent;
import com.dradetix.baseproject.callback.Options;
import com.dradetix.baseproject.util.DensityUtils;
import com.dradetix.baseproject.widget.LoadPageView;
import com.dradetix.baseproject.widget.decoration.LinearDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类
 */
public abstract class BaseListActivity<T extends BaseComponent> extends BaseTitleActivity
        implements Options<T> {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    protected HeaderAndFooterWrapper adapter;
    protected LoadPageView loadPageView;
    /**
     * Pages are 1-based: a refresh resets this to 1, and each load-more increments it before
     * loadData runs.
     */
    protected int pageIndex = 1;
    protected List<T> dataList = new ArrayList<>();

    public int getPageSize() {
        return 15;
    }

    protected void initLoadPage(ViewGroup container) {
        // The load-page view is built on fl_list_container inside the title bar's content
        // container. Empty and error buttons share one retry listener that reruns initData.
        loadPageView = new LoadPageView.Build(container.findViewById(
                R.id.fl_list_container)).build();
        View.OnClickListener listener = getRetryListener();
        loadPageView.setEmptyButtonClickListener(listener);
        loadPageView.setErrorButtonClickListener(listener);
        // Zero means no custom empty image, so the view keeps its default.
        if(getEmptyImageRes()!=0){
            loadPageView.setEmptyViewImg(getEmptyImageRes());
        }
    }

    public void onRefresh() {
        pageIndex = 1;
        loadData(true);
    }

    /**
     * A refresh replaces dataList; a load-more appends. A page shorter than getPageSize, or null,
     * marks no more data. Example with size 15: a refresh returning 15 items leaves load-more
     * enabled, and a later load-more returning 7 finishes with no more data.
     */
    public void updateData(List<T> data, boolean isRefresh) {
        if(isRefresh){
            dataList.clear();
        }
        if(data!=null && data.size()>0){
            dataList.addAll(data);
        }
        // This uses loadPageView, so it assumes initLoadPage ran, which only happens when a
        // content container existed during initView.
        updateLoadState();
        //不足一页时视为没有更多数据
        if(isRefresh){
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(data==null || data.size()<getPageSize());
        }else {
            refreshLayout.finishLoadMore(0, true, data==null || data.size()<getPageSize());
        }
    }

    public abstract void loadData(boolean isRefresh);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        if(getContentContainer()!=null){
            initLoadPage(getContentContainer());
        }
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh_layout);
        //添加分割线
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if(itemDecoration!=null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        //添加布局管理器
        recyclerView.setLayoutManager(createLayoutManager());
        // The subclass adapter is wrapped, so headers and footers can be added through adapter,
        // and RecyclerView holds the wrapper.
        adapter = new HeaderAndFooterWrapper(createAdapter());
        recyclerView.setAdapter(adapter);
        //添加刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is advanced before the call so loadData can read the page number to
                // fetch.
                pageIndex++;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                BaseListActivity.this.onRefresh();
            }
        });
        //设置是否启用上拉加载
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        //设置是否启用下拉刷新
        refreshLayout.setEnableRefresh(isRefreshEnabled());
    }

    @Override
    protected void initData() {
        showContent();
    }

    protected abstract RecyclerView.Adapter createAdapter();

    public void showContent() {
        // autoRefresh returns true only when it actually starts a refresh; that refresh fires the
        // listener's onRefresh and so loadData(true). The load page is switched to content so the
        // list shows while data loads.
        if (refreshLayout.autoRefresh()) {
            if(loadPageView!=null){
                loadPageView.setLoadState(LoadPageView.LoadState.SUCCESS);
            }
        }
    }

    /**错误或空数据的按钮点击监听**/
    protected View.OnClickListener getRetryListener() {
        // Retry goes through handleRetryClick to initData, which triggers another auto refresh.
        return (v) ->handleRetryClick(v);
    }

   private void handleRetryClick(View v){
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
    /**空的图片**/
    protected int getEmptyImageRes(){
        return 0;
    }
    /**获取分割线，默认为1dp的线宽**/
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider thickness comes from getDividerWidth converted from dp to pixels, so overriding
        // that method alone changes it.
        return new LinearDecoration(0, 0, 0, DensityUtils.dpToPx(this,getDividerWidth()));
    }

    /**获取分割线宽度**/
    protected float getDividerWidth(){
        return 1.0f;
    }

    /**提供默认的线性布局**/
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**更新加载数据状态**/
    public void updateLoadState(){
        // The adapter notified is the header/footer wrapper. Empty is shown only with no items and
        // no headers or footers; for example, one header and zero items still shows content so the
        // header stays visible.
        recyclerView.getAdapter().notifyDataSetChanged();
        //检查状态
        loadPageView.setLoadState(dataList.isEmpty() && adapter.getHeadersCount()==0
                && adapter.getFootersCount()==0?LoadPageView.LoadState.EMPTY: LoadPageView.LoadState.SUCCESS);
    }
}
