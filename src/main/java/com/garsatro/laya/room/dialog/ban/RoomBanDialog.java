/*
 * Bottom dialog with two tabs over a view pager, each a RoomBanFragment: type 1 lists chat-banned
 * users and type 2 lists users kept out of the room. Clicking a tab syncs the pager and may call
 * onPreInit.
 */
package com.garsatro.laya.room.dialog.ban;

import androidx.fragment.app.Fragment;

import com.garsatro.common.AppHelper;
import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.databinding.DialogBottomTabVpWhiteBinding;
import com.garsatro.common.dialog.base.BaseDialogFragment;
import com.garsatro.laya.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 房间-禁言管理
 */
public class RoomBanDialog extends BaseDialogFragment<DialogBottomTabVpWhiteBinding> {
    @Override
    public void initView() {
        setDimmedTwoThirds(false);

        List<Fragment> fragments = new ArrayList<>();
        // Type 1 makes readArguments set chatBan to true. Any other value, here 2, selects the
        // keep-out list.
        fragments.add(RoomBanFragment.newInstance(1));
        fragments.add(RoomBanFragment.newInstance(2));
        binding.vp.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));

        binding.vMenuTab.configure(Arrays.asList(AppHelper.getStringById(R.string.e2),
                        AppHelper.getStringById(R.string.f2)), -2, -2, null, 0xff999999,
                0xff333333, 0xff333333, 15, 15, -2, -2, null,
                true, 0xff333333, 0xff333333, 14, 3, 2);
        binding.vMenuTab.setViewPager(binding.vp);
        // onPreInit runs only when the click callback passes canLogPoint as true. Other tab clicks
        // do nothing extra here.
        binding.vMenuTab.setOnTabClickListener((index, canLogPoint) -> {
            if (canLogPoint) {
                onPreInit();
            }
        });
    }
}
