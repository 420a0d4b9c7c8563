package com.garsatro.laya.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsatro.laya.TestApp;
import com.garsatro.laya.db.DBKeyValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Search: a keyword goes to the history and the user tab lists the matching users from the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void usersAndHistory() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        SearchActivity page = TestApp.open(SearchActivity.class);
        page.binding.etContent.setText("Bob");
        page.binding.vSearch.performClick();
        assertEquals("Bob", DBKeyValue.getSearchHistory().get(0));

        SearchUserFragment users = (SearchUserFragment) page.pagerAdapter.getItem(0);
        assertTrue("user results", TestApp.idleUntil(() -> users.listPresenter != null && users.listPresenter.adapter != null
                && !users.listPresenter.adapter.ensureDataList().isEmpty(), 10000));
        List<?> lines = users.listPresenter.adapter.ensureDataList();
        SearchLine first = (SearchLine) lines.get(0);
        assertEquals("Bob", first.user.name);
    }
}
