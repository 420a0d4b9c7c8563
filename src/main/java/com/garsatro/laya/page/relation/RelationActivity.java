/*
 * Hosts two RelationFragment pages, type 1 then type 2, in a ViewPager driven by a
 * HorizontalMenuView tab strip. start puts the type in the intent, isIntentValid stores it in
 * state, and initData opens the second page when state is 2. A smooth tab click calls onVisible on
 * the fragment at that position.
 */
package com.garsatro.laya.page.relation;

import android.content.Context;
import android.content.Intent;

import com.garsatro.common.S;
import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityRelationBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RelationActivity extends BaseActivity<ActivityRelationBinding> {

    public static void start(Context context, int type){
        Intent intent = new Intent(context, RelationActivity.class);
        intent.putExtra(KeyC.typeKey, type);
        context.startActivity(intent);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // A missing extra falls back to 1, which keeps the pager on its first page.
        state = intent.getIntExtra(KeyC.typeKey, 1);
        return super.isIntentValid(intent);
    }

    @Override
    public void initView() {
        pagePresenter.prepare();
        setTopBackVisible(true);

        List<BaseFragment> fragments = new ArrayList<>();
        // Order matters: index 0 is type 1 and index 1 is type 2, matching the two titles below
        // and the setCurrentItem(1) jump in initData.
        fragments.add(RelationFragment.newInstance(1));
        fragments.add(RelationFragment.newInstance(2));
        binding.vp.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        HorizontalMenuView menuView = findMenuView();
        menuView.setExpand(false);
        menuView.setTabPadding(20);
        // Two titles for two fragments; a mismatch would leave a tab without a page or a page
        // without a tab.
        List<String> pageTitleList = Arrays.asList(S.toStringSafe(R.string.t), S.toStringSafe(R.string.o));

        // The colour literals are ARGB values, for example 0xFF999999 is an opaque grey used
        // alongside the darker 0xFF333333.
        menuView.configure(pageTitleList,
                -2, -2,
                null,
                0xFF999999, 0xFF333333, 0xFF333333,
                16, 16,
                -2, -2,
                null,
                true,
                0xFF333333, 0xFF333333, 15, 4, 0);

        menuView.setViewPager(binding.vp);
        menuView.setOnTabClickListener(new HorizontalMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int position, boolean clickSmooth) {
                // Only smooth clicks notify the fragment; the listener reads the captured
                // fragments list by position, so it must stay in pager order.
                if(!clickSmooth) return;
                fragments.get(position).onVisible();
            }
        });
    }

    @Override
    public void initData() {
        // Example: start with type 2 gives state 2 and opens index 1; any other value, including
        // the default 1, stays on index 0.
        if(state == 2){
            binding.vp.setCurrentItem(1);
        }
    }
}
