/*
 * Lists radio programs that match a search keyword in a single vertical list. newInstance stores
 * the keyword in the arguments under KeyC.keyKey, readArguments copies it into the keyword field,
 * and fetchData starts a reload only once that field passes S.isNotEmpty. loadData2 sends the
 * keyword as the search parameter to api/search/program, and onDataReady hands the loaded list to
 * listPresenter. The adapter built in initView draws each row and opens the program page when a
 * row is tapped.
 */
package com.garsatro.laya.page.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.PageRvLoadingWhiteNoTitleBinding;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.page.RadioProgramActivity;

public class SearchProgramFragment extends BaseLoadFragment<PageRvLoadingWhiteNoTitleBinding> {
    /**
     * Filled from the arguments in readArguments. While it fails the S.isNotEmpty check, fetchData
     * sends no request, so a null or empty keyword leaves the list unloaded.
     */
    public String keyword;

    public static SearchProgramFragment newInstance(String keyword) {
        SearchProgramFragment fragment = new SearchProgramFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KeyC.keyKey, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refreshData() {
        listPresenter.refresh();
    }

    @Override
    public void fetchData() {
        if (S.isNotEmpty(keyword)) {
            reloadData();
        }
    }

    @Override
    public BaseList getList() {
        return null;
    }

    /**
     * 初始化布局和配置
     */
    @Override
    public void initView() {
        // Each row uses layout k0. The badge and anchor views get their visibility set in both
        // branches because holders are recycled: a row last bound to an item with a badge or an
        // anchor would otherwise keep showing it for an item without one.
        listPresenter.useLinearLayout().setAdapter(new RvAdapter<RadioProgramModel>(activity) {
            @Override
            public void onBindItem(RvHolder holder, RadioProgramModel item, int position) {
                //加载封面
                ImageView imageView = holder.getView(R.id.t0);
                ImageU.loadPlaceholderRoundedIfNeeded(imageView, item.cover, ScreenL.dpToPx(8.0F));

                //更新徽章
                ImageView tagImageView = holder.getView(R.id.p2);
                if (S.isNotEmpty(item.tagIcon)) {
                    tagImageView.setVisibility(View.VISIBLE);
                    ImageU.loadFitCenterIfNeeded(tagImageView, item.tagIcon);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                holder.setText(R.id.D5, item.name); //节目名字
                ImageView headView = holder.getView(R.id.N0); //头像
                TextView anchorNameView = holder.getView(R.id.X3); //主播名字
                if (S.isNotEmpty(item.anchorName)) { //有主播名字
                    ImageU.loadPlaceholderIfNeeded(headView, item.anchorHead); //头像
                    anchorNameView.setText(item.anchorName); //主播名字
                    headView.setVisibility(View.VISIBLE);
                    anchorNameView.setVisibility(View.VISIBLE);
                } else {
                    headView.setVisibility(View.GONE);
                    anchorNameView.setVisibility(View.GONE);
                }


                holder.setText(R.id.U5, FormatU.formatCount(item.playCount)); //播放量
                // C1 is reset to unselected on every bind, so no selected state carries over from
                // a recycled holder.
                holder.setSelectedById(R.id.C1, false);

            }

            @Override
            public int getItemLayout(int viewType, RadioProgramModel res) {
                return R.layout.k0;
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<RadioProgramModel>() {
            @Override
            public void onItemClick(View itemView, RadioProgramModel item, int position) {
                RadioProgramActivity.launchProgramModel(activity, item);
            }
        });
    }

    /**
     * 读取数据
     */
    @Override
    public Object loadData2() {
        return HL.create("api/search/program")
                .addParam("search", keyword)
                .loadList(RadioProgramModel.class);
    }

    @Override
    public void onDataReady(Object result) {
        // The cast assumes that the loadList call in loadData2 produced a BaseList of
        // RadioProgramModel. A result of any other type would throw ClassCastException here.
        listPresenter.setData((BaseList<RadioProgramModel>) result);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // keyword is read before super.readArguments runs, so it is already set for anything the
        // base class does with the same arguments.
        keyword = arguments.getString(KeyC.keyKey);
        super.readArguments(arguments);
    }
}
