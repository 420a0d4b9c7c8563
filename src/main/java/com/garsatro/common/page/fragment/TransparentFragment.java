/*
 * Fragment with the transparent layout binding and no view setup or data loading.
 */
package com.garsatro.common.page.fragment;

import com.garsatro.common.databinding.ViewTransparentBinding;

public class TransparentFragment extends BaseFragment<ViewTransparentBinding> {

    @Override
    public void fetchData() {
    }

    @Override
    public void initView() {
    }
}
