/*
 * Template base for activities: onCreate runs a fixed sequence of optional screen-density
 * adaptation, the subclass layout, system bar setup, bindings (ButterKnife, EventBus,
 * permissions), then the subclass's initView and initData. Each optional step is switched by a
 * boolean hook that subclasses override. Subscriptions passed to add collect in one
 * CompositeDisposable. onDestroy undoes the bindings and clears that composite through
 * releaseResources.
 */
package com.dradetix.baseproject.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradetix.baseproject.callback.DisposableCallback;
import com.dradetix.baseproject.util.DensityUtils;
import com.dradetix.baseproject.util.LocaleUtils;
import com.dradetix.baseproject.util.statusbar.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity implements DisposableCallback{
    protected Unbinder unbinder;
    protected RxPermissions rxPermissions;
    protected CompositeDisposable disposables;

    /**
     * 添加需要在销毁时统一释放的订阅
     */
    @Override
    public void add(Disposable disposable) {
        // The composite is created on the first add, so it stays null until then and
        // clearDisposables must allow for that.
        if(disposables == null){
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**1.是否启用屏幕适应**/
    public boolean isAdaptEnabled(){
        return true;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-wrapped context is used only on API 24 and above; older versions attach the
        // base context unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            super.attachBaseContext(LocaleUtils.wrapContext(newBase));
        }else {
            super.attachBaseContext(newBase);
        }
    }

    protected abstract int getLayoutId();

    /**2.是否启用权限**/
    public boolean isPermissionEnabled(){
        return false;
    }
    /**3.加载布局资源**/
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**4.是否启用butterknife注入**/
    public boolean isButterKnifeEnabled(){
        return true;
    }

    /**5.是否启用eventbus**/
    public boolean isEventBusEnabled(){
        return false;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bundle is altered before super.onCreate because the support fragment manager reads
        // this key there to restore fragments.
        if (savedInstanceState != null) {//清除保存的Fragment状态
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        if(isAdaptEnabled()){
            DensityUtils.setCustomDensity(this,getApplication());
        }
        // setContentView is overridable, so subclasses that override it (such as the title bar
        // base) receive this call and can wrap the layout.
        setContentView(getLayoutId());
        //必须放到setContentView后面
        configureSystemBars();
        initBindings();
        initView();
        initData();
    }

    /**6.是否启用状态栏**/
    public boolean isStatusBarEnabled(){
        return false;
    }
    /**7.是否启用沉浸式**/
    public boolean isImmersionEnabled(){
        return false;
    }

    /**8.配置系统栏**/
    public void configureSystemBars(){
        if(isStatusBarEnabled()){
            StatusBarUtils.setLightMode(this,true);//设置状态栏亮色
        }
        if(isImmersionEnabled()){
            StatusBarUtils.setImmersive(this);//设置沉浸式
        }
    }

    /**9.初始化id绑定**/
    public void initBindings(){
        if(isButterKnifeEnabled()){
            // unbinder stays null when ButterKnife is off, which releaseResources checks along
            // with Unbinder.EMPTY.
            unbinder = ButterKnife.bind(this);
        }
        if(isEventBusEnabled()){
            EventBus.getDefault().register(this);
        }
        if(isPermissionEnabled()){
            // rxPermissions is only non-null when isPermissionEnabled returned true at this point.
            initPermissions();
        }
    }
    /**10.初始化View**/
    protected abstract void initView();
    /**11.初始化数据**/
    protected abstract void initData();

    /**12.释放资源**/
    public void releaseResources(){
        if(unbinder !=null && unbinder != Unbinder.EMPTY){
            unbinder.unbind();
        }
        unbinder = null;
        // Unregistering asks the hook again, so it must return the same value it returned during
        // initBindings or registration and unregistration will not match.
        if(isEventBusEnabled()){
            EventBus.getDefault().unregister(this);
        }
        rxPermissions = null;
        clearDisposables();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }
    public void clearDisposables(){
        // CompositeDisposable.clear disposes every held subscription but keeps the composite
        // usable, so add still works after a clear.
        if(disposables!=null)   disposables.clear();
    }

    /**13.初始化权限**/
    public void initPermissions(){
        rxPermissions = new RxPermissions(this);
    }
}
