/*
 * Shows users that match a search keyword as a vertical list, followed by recommended users when
 * the server returns them. The keyword comes from the fragment arguments, and fetchData reloads
 * only when it is non-empty. loadData2 parses the api/search/user response into a SearchUserM, and
 * onDataReady turns its list and hotList into SearchLine rows with a separator between the two
 * groups. The adapter from initView binds each user row. Tapping a row opens that user's profile,
 * and tapping the avatar of a user with a room enters the room.
 */
package com.garsatro.laya.page.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.PageRvLoadingWhiteNoTitleBinding;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends BaseLoadFragment<PageRvLoadingWhiteNoTitleBinding> {
    public String keyword;

    public static SearchUserFragment newInstance(String keyword) {
        SearchUserFragment fragment = new SearchUserFragment();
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
        listPresenter.useLinearLayout().setAdapter(new RvAdapter<SearchLine>(activity) {
            @Override
            public void onBindItem(RvHolder holder, SearchLine line, int position) {
                UserModel item = line.user;
                // Lines without a user are drawn as separators using string a4. getItemLayout
                // applies the same null test to choose layout l0, so the layout and the binding
                // stay in step.
                if (item == null) {
                    holder.setTextRes(R.id.M6, R.string.a4);
                } else {
                    //加载头像
                    ImageView imageView = holder.getView(R.id.N0);
                    ImageU.loadPlaceholderIfNeeded(imageView, item.head);

                    //处理房间提示
                    ImageView roomImageView = holder.getView(R.id.c1);
                    // A positive roomId shows the room marker and turns the avatar into a shortcut
                    // into that room. The avatar's own click listener takes the tap, so the row's
                    // profile click does not fire.
                    if (item.roomId > 0) {
                        roomImageView.setVisibility(View.VISIBLE);
                        imageView.setOnClickListener(new LimitClickListener() {
                            @Override
                            public void onLimitedClick(View v) {
                                JumpRoom.enterRoomById(activity, item.roomId);
                            }
                        });
                    } else {
                        // Both calls matter because holders are recycled. Otherwise a row last
                        // bound to a user in a room would still open that old room.
                        // setOnClickListener(null) leaves the view clickable, so
                        // setClickable(false) is what lets taps on the avatar reach the row again.
                        roomImageView.setVisibility(View.GONE);
                        imageView.setOnClickListener(null);
                        imageView.setClickable(false);
                    }

                    //加载名字
                    holder.setText(R.id.D5, item.name);

                    UserL.setLevelBackgroundAlt(holder.getView(R.id.H8), item.gender);

                    //加载图标
                    ViewGroup imagesGroup = holder.getView(R.id.O9);
                    UserL.bindImages(imagesGroup, item.iconList);

                    UserL.bindUserCard(holder.getView(R.id.Cd), item.uid, item.suid, false, false);

                    setDividerVisible(holder, position);
                }
            }

            @Override
            public int getItemLayout(int viewType, SearchLine res) {
                if (res.user == null) {
                    return R.layout.l0;
                } else {
                    return R.layout.m0;
                }
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<SearchLine>() {
            @Override
            public void onItemClick(View itemView, SearchLine item, int position) {
                // Separator rows carry no user, so taps on them do nothing.
                if (item.user != null) {
                    JumpPage.openProfile(item.user.uid);
                }
            }
        });
    }

    /**
     * 读取数据
     */
    @Override
    public Object loadData2() {
        return HL.create("api/search/user")
                .addParam("search", keyword)
                .loadModel(new SearchUserM());
    }

    @Override
    public void onDataReady(Object result) {
        if (result instanceof SearchUserM) {
            SearchUserM model = (SearchUserM) result;
            // Direct matches come first. The separator and the hot users are appended only when
            // hotList has entries, so with matches alone there is no separator, and with only hot
            // users the list starts with it.
            List<SearchLine> lines = new ArrayList<>();
            if (S.isNotEmpty(model.list)) {
                for (UserModel roomModel : model.list) {
                    lines.add(SearchLine.ofUser(roomModel));
                }
            }
            if (S.isNotEmpty(model.hotList)) {
                lines.add(SearchLine.empty());
                for (UserModel roomModel : model.hotList) {
                    lines.add(SearchLine.ofUser(roomModel));
                }
            }
            listPresenter.setData(lines);
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        // keyword is set before super.readArguments, so it is already in place for anything the
        // base class does with these arguments.
        keyword = arguments.getString(KeyC.keyKey);
        super.readArguments(arguments);
    }
}
