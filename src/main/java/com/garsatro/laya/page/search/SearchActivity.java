/*
 * Runs a keyword search screen with an input box, a stored keyword history and a three-tab pager
 * of user, room and program results. keyword marks the active search: doSearch sets it, moves the
 * keyword to the front of the history saved through DBKeyValue, and fills the pager with three
 * result fragments for it. showHistory clears it, fills the pager with three TransparentFragment
 * placeholders and shows the history strip only when something is stored. Back, the delete icon
 * and touching the box during a search return to that history state; back with no active search
 * closes the screen.
 */
package com.garsatro.laya.page.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.page.fragment.TransparentFragment;
import com.garsatro.common.util.InputU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.recyclerview.RvL;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivitySearchBinding;
import com.garsatro.laya.db.DBKeyValue;

import java.util.Arrays;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Created with no fragments at the end of initView; showHistory and doSearch each replace its
     * whole set of three.
     */
    public BaseFragmentPagerAdapter pagerAdapter;
    public RvAdapter historyAdapter;
    /**
     * Non-null only while results are shown, apart from the start extra that initData consumes;
     * goBack, the touch listener and doSearch's repeat check all depend on it.
     */
    public String keyword;

    @Override
    public void goBack(boolean isTopBack) {
        // With a search active, back returns to the history state instead of closing; a second
        // back then finishes because showHistory nulls keyword.
        if(S.isNotEmpty(keyword)){
            clearInput();
        }else {
            finish();
        }
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // A keyword passed to start lands here; initData only puts it in the box and does not run
        // the search.
        keyword = intent.getStringExtra("key");
        return super.isIntentValid(intent);
    }

    @Override
    public void initView() {
        setTopBackVisible(true);

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the box holds text.
                binding.vDelete.setVisibility(
                        s.length() > 0 ? View.VISIBLE : View.GONE
                );
            }
        });

        binding.etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the box during a search switches back to history; returning false
                // leaves the touch unconsumed so the EditText still handles it.
                if(keyword != null){
                    showHistory();
                }
                return false;
            }
        });

        // 设置EditText的搜索监听器
        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 如果用户点击搜索按钮或按下Enter键
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 在此处执行搜索操作
                    doSearch(binding.etContent.getText().toString());
                    return true; // 表示事件已处理
                }
                return false; // 事件未处理
            }
        });


        binding.vDelete.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                clearInput();
            }
        });

        binding.vSearch.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                doSearch(binding.etContent.getText().toString());
            }
        });


        RvL.setupHorizontalList(binding.rvHistory, false);
        historyAdapter = new RvAdapter<String>(activity) {
            @Override
            public int getItemKey(int position, String model) {
                return R.layout.j0;
            }

            @Override
            public void bindItem(RvHolder holder, String keyword, int position) {
                holder.setText(R.id.m5, keyword);
            }


        }.setOnItemClickListener(new RvAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String keyword1, int position) {
                doSearch(keyword1);
            }
        });
        binding.rvHistory.setAdapter(historyAdapter);

        binding.vHistoryClean.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                PromptL.create(activity)
                        .setContent(R.string.Z3)
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passing null clears the stored history; showHistory then rereads
                                // the store to update the strip.
                                DBKeyValue.setSearchHistory(null);
                                showHistory();
                            }
                        })
                        .show();

            }
        });



        binding.vMenuTab.setExpand(true);
        // Three titles, in the same order as the three fragments set by doSearch and by
        // showHistory.
        binding.vMenuTab.configure(Arrays.asList(
                S.toStringSafe(R.string.n5),
                S.toStringSafe(R.string.X3),
                S.toStringSafe(R.string.J0)
                )
                , -2, -2,
                null,
                0xFF999999, 0xFF333333, 0xFF333333,
                14, 14,
                -2, -2,
                null,
                true, -2, -2,
                12,
                3, 2
        );

        binding.vMenuTab.setViewPager(binding.vp);
        binding.vMenuTab.setOnTabClickListener(new HorizontalMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int position, boolean clickSmooth) {
                // Only smooth clicks notify the page; any exception from getItem or onVisible is
                // ignored so a tab click cannot stop the screen.
                if(!clickSmooth) return;
                try {
                    pagerAdapter.getItem(position).onVisible();
                }catch (Exception ignore){}
            }
        });

        // Assigned after the tab listener that reads it and starts with no fragments, so
        // initData's showHistory must fill it before the pager shows anything.
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), null);
        binding.vp.setAdapter(pagerAdapter);
    }

    public final void clearInput(){
        // Emptying the box also hides the delete icon through the TextWatcher, and showHistory
        // resets keyword.
        binding.etContent.setText("");
        showHistory();
    }

    public final void doSearch(String _keyword) {
        // Empty input is ignored, and repeating the active keyword returns early so the result
        // fragments are not rebuilt.
        if(S.isEmpty(_keyword)) return;
        if(_keyword.equals(keyword)){
            LogU.log(className, "search same");
            return;
        }
        LogU.logValue(className, "search key", keyword);
        // 搜索
        InputU.hideKeyboard(binding.etContent);
        keyword = _keyword;
        // Rewrites the box, which matters when the search came from a history chip rather than
        // from typing.
        binding.etContent.setText(keyword);
        binding.etContent.setSelection(keyword.length()); // 光标到文本最后
        // Example: history [a, b, c] and a search for b gives [b, a, c], and that adapter list is
        // what gets stored.
        historyAdapter.remove(_keyword); // 新增前先移除同名的
        historyAdapter.insertItem(0, _keyword); // 重复搜索需要展示在最前面
        DBKeyValue.setSearchHistory(historyAdapter.ensureDataList());
        binding.vHistory.setVisibility(View.GONE);

        BaseList<BaseFragment> fragments = new BaseList<>();
        fragments.add(SearchUserFragment.newInstance(_keyword));
        fragments.add(SearchRoomFragment.newInstance(_keyword));
        fragments.add(SearchProgramFragment.newInstance(_keyword));
        pagerAdapter.setFragments(fragments);
        // Keeps the tab that was selected, so a new keyword opens on the same category.
        binding.vp.setCurrentItem(binding.vMenuTab.getCurPosition());
        binding.vp.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        if(S.isNotEmpty(keyword)){
            binding.etContent.setText(keyword);
            binding.etContent.setSelection(keyword.length());
            // Cleared so a search for this same text is not rejected as a repeat of the active
            // keyword.
            keyword = null;
        }
        showHistory();
    }

    public final void showHistory(){
        // Leaving the results state: a later search for the previous keyword runs again, and back
        // now closes the screen.
        keyword = null;

        pagerAdapter.setFragments(Arrays.<BaseFragment>asList(
                new TransparentFragment(),
                new TransparentFragment(),
                new TransparentFragment()
                ));

        // A non-empty stored history is loaded into the chips; otherwise the strip is hidden.
        if(!DBKeyValue.getSearchHistory().isEmpty()){
            historyAdapter.setDataList(DBKeyValue.getSearchHistory());
            binding.vHistory.setVisibility(View.VISIBLE);
        }else {
            binding.vHistory.setVisibility(View.GONE);
        }
    }

    public static void start(Context context, String key){
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

}
