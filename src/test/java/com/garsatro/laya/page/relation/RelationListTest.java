package com.garsatro.laya.page.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsatro.laya.TestApp;
import com.garsatro.laya.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Relations: the follows tab lists the users the signed-in user follows, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class RelationListTest {

    @Test
    public void follows() throws Exception {
        TestApp.loginByEmail("eve@example.com");
        RelationActivity page = TestApp.open(RelationActivity.class);
        RelationFragment follows = (RelationFragment) ((com.garsatro.common.adapter.BaseFragmentPagerAdapter) page.binding.vp.getAdapter()).getItem(0);
        // The list loads asynchronously, so the test waits for the presenter, its adapter and a
        // non-empty data list before reading.
        assertTrue("follow list", TestApp.idleUntil(() -> follows.listPresenter != null && follows.listPresenter.adapter != null
                && !follows.listPresenter.adapter.ensureDataList().isEmpty(), 10000));
        Set<Long> uids = new HashSet<>();
        // The uids go into a set so that order does not matter; repeated entries would also
        // collapse.
        for (Object user : (List<?>) follows.listPresenter.adapter.ensureDataList()) uids.add(((UserModel) user).uid);
        assertEquals(Set.of(10002L), uids);
    }
}
