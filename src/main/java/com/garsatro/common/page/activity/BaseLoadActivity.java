/*
 * Activity variant where background loading is written as loadData. getData returns its result,
 * which is null by default.
 */
package com.garsatro.common.page.activity;

import androidx.viewbinding.ViewBinding;

public abstract class BaseLoadActivity<Binding extends ViewBinding> extends BaseActivity<Binding> {

    // 后台加载数据的另一个名字
    @Override
    public Object getData() {
        return loadData();
    }

    public Object loadData() {
        return null;
    }

}
