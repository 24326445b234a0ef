/*
 * Login screen with phone and password inputs and a login button, wired to the fields by BindView
 * annotations. Button clicks are delivered to onClick, which switches on the clicked view's id.
 */
package com.dradetix.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.R;
import com.dradetix.baseproject.activity.BaseTitleActivity;

public class LoginActivity extends BaseTitleActivity {

  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.et_pwd)
  EditText mEtPwd;
  @BindView(R.id.bt_login)
  Button mBtLogin;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }

  /**
   * Only the ids listed here get a listener from the binding class, so any new case in the switch
   * also needs its id added here.
   */
  @OnClick({R.id.bt_login})
  public void onClick(View v){
    switch (v.getId()){
      case R.id.bt_login:

        break;
    }
  }

}
