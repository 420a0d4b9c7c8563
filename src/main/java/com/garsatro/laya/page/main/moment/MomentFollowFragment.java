/*
 * Shows a paged list of moments from the api/square/moment/recommend endpoint with page 0, bound
 * to a MomentAdapter, and keeps the shown rows in step with app events. getList builds the list
 * request wired to the list presenter's listener, loadData2 returns the cached result, and
 * onDataReady hands the list to the presenter. handleEvent patches single rows in place rather
 * than reloading.
 */
package com.garsatro.laya.page.main.moment;

import com.garsatro.common.databinding.PageXrvLoadingTransparentNoTitleBinding;
import com.garsatro.common.event.EventM;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.laya.model.MomentModel;

public class MomentFollowFragment extends BaseLoadFragment<PageXrvLoadingTransparentNoTitleBinding> {
    @Override
    public void fetchData() {
        reloadData();
    }

    @Override
    public BaseList getList() {
        return HL.newRequest("api/square/moment/recommend").page(0).toList(MomentModel.class,listPresenter.getListener());
    }

    @Override
    public void onDataReady(Object listObject) {
        listPresenter.setList((BaseList) listObject);
    }

    @Override
    public void initView() {
        pagePresenter.show();
        listPresenter.getRecycler().setAdapter(new MomentAdapter(activity,true));
        listPresenter.refresh(true,true);
    }

    @Override
    public Object loadData2() {
        return HL.newRequest("api/square/moment/recommend").page(0).cache(MomentModel.class);
    }
    @Override
    public void refreshData() {
        pagePresenter.refresh();
    }
    @Override
    public void handleEvent(EventM event) {
        // Each case casts event.value, and value2 for 1010, to a fixed type, so the sender must
        // post a Long for 1005 and 1010, a MomentModel for 1006 and 1007, and an Integer value2
        // for 1010; other ids are ignored.
        switch (event.id){
            case 1004:
                // Only this case requests fresh data; the others change rows already in the
                // adapter.
                requestData(false,0);
                break;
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
        // Set after super.onResume, so the 60-second interval is applied again on every resume.
        pagePresenter.setRefreshIntervalSeconds(60);
    }
}
