/*
 * Shows moments from the same recommend endpoint as the follow list but with page 1, in a
 * MomentAdapter. Unlike the follow list, the cached load sends a reset flag and its result is
 * prepended to the rows already shown, so repeated loads stack newer items at the top. handleEvent
 * patches rows for the same event ids as the follow list, except 1004.
 */
package com.garsatro.laya.page.main.moment;

import com.garsatro.common.databinding.PageXrvLoadingTransparentNoTitleBinding;
import com.garsatro.common.event.EventM;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.laya.model.MomentModel;

import java.util.List;

public class MomentRecommendFragment extends BaseLoadFragment<PageXrvLoadingTransparentNoTitleBinding> {
    @Override
    public void refreshData() {
        pagePresenter.refresh();
    }

    @Override
    public void fetchData() {
        reloadData();
    }

    @Override
    public BaseList getList() {
        return HL.newRequest("api/square/moment/recommend").page(1)
                .toList(MomentModel.class, listPresenter.getListener());
    }

    @Override
    public void onDataReady(Object listObject) {
        listPresenter.setList((BaseList) listObject);
    }

    @Override
    public void initView() {
        pagePresenter.show();
        listPresenter.getRecycler().setAdapter(new MomentAdapter(activity, true));
        listPresenter.refresh(true, true);
    }

    @Override
    public void handleLoadResult(Object resultObject) {
        // With no rows yet, the result goes to the empty-state handling instead of the adapter;
        // otherwise it is inserted ahead of the current rows. finishLoading runs in both cases.
        if (listPresenter.adapter.isEmpty()) {
            loadingPresenter.showEmpty(resultObject);
        } else {
            listPresenter.adapter.addItemsAtStart((List) resultObject, false);
        }
        pagePresenter.finishLoading();
    }

    @Override
    public Object loadData2() {
        // reset is true only while the adapter holds no rows, as on the first load, and false for
        // every later load whose result will be prepended.
        return HL.newRequest("api/square/moment/recommend").page(1)
                .param("reset", listPresenter.adapter.isEmpty())
                .cache(MomentModel.class);
    }

    @Override
    public void handleEvent(EventM event) {
        switch (event.id) {
            case 1005:
                ((MomentAdapter) listPresenter.adapter).removeMomentById((Long) event.value);
                updateLoadingState(listPresenter.adapter.ensureDataList());
                break;
            case 1006:
                ((MomentAdapter) listPresenter.adapter).updateLikeState((MomentModel) event.value);
                break;
            case 1007:
                ((MomentAdapter) listPresenter.adapter).updateReplyCount((MomentModel) event.value);
                break;
            case 1010:
                ((MomentAdapter) listPresenter.adapter)
                        .updateFollowStatus((Long) event.value, (Integer) event.value2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pagePresenter.setRefreshInterval(60);
    }
}
