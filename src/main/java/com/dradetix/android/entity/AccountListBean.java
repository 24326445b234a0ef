/*
 * List-row model with no fields of its own beyond BaseBean; HomeActivity fills its list with blank
 * instances.
 */
package com.dradetix.android.entity;

import com.dradetix.baseproject.base.BaseBean;

public class AccountListBean extends BaseBean {

}
