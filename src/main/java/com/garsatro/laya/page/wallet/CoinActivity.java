/*
 * Shows the user's coin balance and a server-supplied list of coin products, and buys a product
 * once the user confirms a prompt. initData starts a page load, and the result of loadData2
 * reaches onDataReady, which stores the page model, writes the balance kept in My and fills the
 * product list. A confirmed purchase goes through a request dialog. Its returned data is parsed
 * into My, and initData then runs again, so the balance and list are refreshed after each buy.
 */
package com.garsatro.laya.page.wallet;

import android.graphics.Color;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.TextU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityMyCoinBinding;
import com.garsatro.laya.model.ProductModel;
import com.garsatro.laya.model.page.CoinPageModel;
import com.garsatro.laya.my.My;

/**
 * 我的游戏币. <br>
 */
@Route(path = "/PAGE/GAMECOIN")
public class CoinActivity extends BaseLoadActivity<ActivityMyCoinBinding> {

    /**
     * Filled in onDataReady from the response of loadData2.
     */
    public CoinPageModel pageModel;

    @Override
    public void initView() {
        setTopBarTitle(R.string.v);
        // The top-bar icon and the detail row each open a web page; the detail link picks the
        // game-currency tab through its query parameter.
        setTopEndIcon(R.drawable.D, new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openServiceTab(1);
            }
        });
        binding.vDetail.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openWebUrl("h5/consumer_details/index.html?tab=gamecurrency");
            }
        });

        // 商品列表
        recyclerPresenter.setSpacing(3).setAdapter(new RvAdapter<ProductModel>(activity) {
            @Override
            public int getItemKey(int position, ProductModel model) {
                // Every product uses the same item layout, so the key ignores both position and
                // model.
                return R.layout.L;
            }

            @Override
            public void bindItem(RvHolder holder, ProductModel m, int position) {
                holder.setText(R.id.D5, m.name);
                // VISIBLE is set explicitly in the other branch because a holder bound earlier to
                // a product without priceLack may still be GONE.
                if (S.isEmpty(m.priceLack)) {
                    holder.setVisibilityById(R.id.La, View.GONE);
                } else {
                    holder.setText(R.id.E5, m.priceLack);
                    holder.setVisibilityById(R.id.La, View.VISIBLE);
                }
                holder.setText(R.id.X5, m.getShowPrice());
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<ProductModel>() {
            @Override
            public void onItemClick(View v, ProductModel item, int position) {
                // 支付确认
                showBuyConfirm(item);
            }
        });
    }

    @Override
    public Object loadData2() {
        // The response is parsed into a fresh CoinPageModel, which onDataReady casts back.
        return HL.request("api/trade/item/recharge-coin").executeData(new CoinPageModel());
    }

    /**
     * Returns null because the products are not a paged list here; onDataReady fills them from
     * the page model.
     */
    @Override
    public BaseList getListModel() {
        return null;
    }

    @Override
    public void onDataReady(Object data) {
        pageModel = (CoinPageModel) data;
        // The balance shown comes from My rather than from the page model, which is why a purchase
        // updates My before reloading.
        binding.tvCount.setText(String.valueOf(My.getCoin()));
        recyclerPresenter.setData(pageModel.productList);
    }

    @Override
    public void initData() {
        loadPageData();
    }

    /**
     * Builds and highlights the prompt text; the create-coin order is sent with the product id
     * only when the user confirms.
     */
    private void showBuyConfirm(final ProductModel product) {
        // Every "1" in the template becomes the shown price and every "2" becomes the product
        // name, in a single pass over the template.
        final String msg = fillTemplate(S.getString(R.string.w5), product.getShowPrice(), product.name);
        PromptL.create(activity).setMessage(TextU.applyHighlight(msg, Color.RED, 0, "#")).setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReqHDialog(activity) {
                    @Override
                    public Object loadData() {
                        return HL.request("api/trade/order/create-coin")
                                .putLong("itemId", product.id)
                                .executeModel();
                    }

                    @Override
                    public void loadOK(Object d) {
                        // My is updated before initData so the reload's onDataReady shows the new
                        // balance.
                        My.parseGold(((BaseModel) d).data());
                        initData();
                    }
                };
            }
        }).show();
    }

    /**
     * Works one character at a time and never rescans its output, so digits inside one or two are
     * copied as they are. For example, template "1 for 2" with "9.99" and "Gold" gives "9.99 for
     * Gold", and a template with no '1' or '2' comes back unchanged.
     */
    private static String fillTemplate(String template, String one, String two) {
        StringBuilder sb = new StringBuilder();
        for (char c : template.toCharArray()) {
            if (c == '1') {
                sb.append(one);
            } else if (c == '2') {
                sb.append(two);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
