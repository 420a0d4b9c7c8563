/*
 * Shows a bottom dialog that pages through three RoomAdminOperationFragment lists, created with
 * type keys 1, 2 and 3, in a view pager driven by a horizontal tab menu. initView fills the pager
 * first, then styles the menu with three labels, then links the menu to the pager so tab clicks
 * and swipes stay in step. Choosing a tab that is selected calls onPreInit.
 */
package com.garsatro.laya.room.dialog.operation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garsatro.common.S;
import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.databinding.DialogBottomTabVpWhiteBinding;
import com.garsatro.common.dialog.base.BaseDialogFragment;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.laya.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomAdminOperationDialog extends BaseDialogFragment<DialogBottomTabVpWhiteBinding> {
    public final String tag;

    public RoomAdminOperationDialog() {
        tag = "RoomAdminOperationDialog";
    }

    @Override
    public void initView() {
        setDimmedTwoThirds(false);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RoomAdminOperationFragment.newInstance(1));
        fragmentList.add(RoomAdminOperationFragment.newInstance(2));
        fragmentList.add(RoomAdminOperationFragment.newInstance(3));
        // The child fragment manager keeps the page fragments under this dialog rather than the
        // host activity; the adapter must be set before setViewPager below links the menu to it.
        binding.vp.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList));

        // Labels match pages by position: the first string names the page with type key 1, the
        // second key 2, the third key 3.
        binding.vMenuTab.configure(Arrays.asList(S.getStringById(R.string.g2),
                S.getStringById(R.string.e2), S.getStringById(R.string.f2))
                , ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0xFF999999, 0xFF333333, 0xFF333333
                , 15, 15, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, true, 0xFF333333, 0xFF333333, 14, 3, 2);
        binding.vMenuTab.setViewPager(binding.vp);
        binding.vMenuTab.setOnTabClickListener(new HorizontalMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int v, boolean isSelected) {
                // onPreInit runs only when the clicked tab reports it is selected; other clicks do
                // nothing here.
                if (isSelected) {
                    onPreInit();
                }
            }
        });
    }
}
