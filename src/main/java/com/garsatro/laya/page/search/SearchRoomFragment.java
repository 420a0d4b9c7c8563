/*
 * Shows rooms that match a search keyword in a two-column grid, followed by recommended rooms when
 * the server sends them. The keyword travels through the fragment arguments into the keyword
 * field, and fetchData reloads only when it is non-empty. loadData2 parses the api/search/room
 * response into a SearchRoomM. onDataReady flattens its list and hotList into SearchLine rows,
 * with one separator line between the two groups. The adapter from initView draws rooms as
 * half-width cells and the separator as a full-width row.
 */
package com.garsatro.laya.page.search;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.S;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.PageRvLoadingWhiteNoTitleBinding;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.adapter.RoomAdapter;
import com.garsatro.laya.room.model.RoomModel;

import java.util.ArrayList;
import java.util.List;

public class SearchRoomFragment extends BaseLoadFragment<PageRvLoadingWhiteNoTitleBinding> {
    public String keyword;

    public static SearchRoomFragment newInstance(String keyword) {
        SearchRoomFragment fragment = new SearchRoomFragment();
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
        listPresenter.useGridLayout(2).setAdapter(new RvAdapter<SearchLine>(activity) {
            // Kept on the adapter so the same decoration instance can be removed before it is
            // added again on each attach.
            private RecyclerView.ItemDecoration decoration;

            @Override
            public void onBindItem(RvHolder holder, SearchLine item, int position) {
                // Separator lines get layout l0 with string a4. Room lines get layout i0 and are
                // bound through RoomAdapter.bindRoomItem.
                if (item.isEmpty()) {
                    holder.setTextRes(R.id.M6, R.string.a4);
                } else {
                    RoomAdapter.bindRoomItem(activity, holder.itemView, 11, item.room, 0, false);
                }
            }

            @Override
            public int getItemLayout(int viewType, SearchLine res) {
                if (res.isEmpty()) {
                    return R.layout.l0;
                } else {
                    return R.layout.i0;
                }
            }

            /**
             * @param recyclerView The RecyclerView this adapter is attached to.
             */
            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);

                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // In an XRecyclerView the layout positions run one ahead of the data
                            // indices, so position 1 maps to data item 0.
                            if (recyclerView instanceof XRecyclerView) {
                                position -= 1;
                            }
                            //越界
                            if (position < 0 || position >= getDataCount()) {
                                return gridLayoutManager.getSpanCount();
                            }

                            SearchLine item = getItem(position);
                            // Separators take all columns, so they always start a new row. For
                            // example, three matches and two hot rooms give spans 1,1,1,2,1,1: the
                            // third match sits alone on the second row, the separator fills the
                            // third row and the hot rooms fill the fourth.
                            if (item != null && item.isEmpty()) {
                                return gridLayoutManager.getSpanCount();
                            }
                            return 1;
                        }
                    });

                    if (decoration == null) {
                        decoration = new RoomAdapter.RoomSquareDecoration();
                    }
                    // Removing the decoration first keeps repeated attaches from stacking it and
                    // applying its spacing twice.
                    recyclerView.removeItemDecoration(decoration);
                    recyclerView.addItemDecoration(decoration);
                }
            }
        });
    }

    /**
     * 读取数据
     */
    @Override
    public Object loadData2() {
        return HL.create("api/search/room")
                .addParam("search", keyword)
                .loadModel(new SearchRoomM());
    }

    @Override
    public void onDataReady(Object result) {
        if (result instanceof SearchRoomM) {
            SearchRoomM model = (SearchRoomM) result;
            // Matches come first. The separator is added only when hotList has entries, so a
            // response with matches alone has no separator, and a response with only hot rooms
            // starts with it.
            List<SearchLine> lines = new ArrayList<>();
            if (S.isNotEmpty(model.list)) {
                for (RoomModel roomModel : model.list) {
                    lines.add(SearchLine.ofRoom(roomModel));
                }
            }
            if (S.isNotEmpty(model.hotList)) {
                lines.add(SearchLine.empty());
                for (RoomModel roomModel : model.hotList) {
                    lines.add(SearchLine.ofRoom(roomModel));
                }
            }
            listPresenter.setData(lines);
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        keyword = arguments.getString(KeyC.keyKey);
        super.readArguments(arguments);
    }
}
