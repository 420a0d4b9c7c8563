/*
 * Shows the signed-in user's "me" page: the profile header, relation counters, red-point markers,
 * and entry rows that open the profile, relation lists, gold, store, bag and several web pages.
 * initView wires every click listener and shows the cached gold amount from My. Each fetchData
 * calls reloadData, which requests "api/home/me"; onDataReady fills the header, counters and
 * optional rows from the MePageModel. handleEvent later updates only the gold text, and
 * refreshData just scrolls back to the top without reloading.
 */
package com.garsatro.laya.page.main.me;

import android.view.View;
import android.widget.ImageView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.event.EventM;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.util.FormatU;
import com.garsatro.laya.databinding.FragmentMeBinding;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.page.MePageModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.relation.RelationActivity;
import com.garsatro.laya.page.relation.VisitorActivity;
import com.garsatro.laya.page.setting.AboutActivity;
import com.garsatro.laya.page.setting.SettingActivity;
import com.garsatro.laya.radio.page.RadioCollectActivity;

public class MeFragment extends BaseLoadFragment<FragmentMeBinding> {

    /**
     * A refresh only scrolls to the top; new data comes only through fetchData.
     */
    @Override
    public void refreshData() {
        binding.sv.smoothScrollTo(0, 0);
    }

    @Override
    public void fetchData() {
        reloadData();
    }

    @Override
    public BaseList getList() {
        return null;
    }

    @Override
    public void onDataReady(Object o) {
        // The scroll view becomes visible only once data has arrived.
        binding.sv.setVisibility(View.VISIBLE);
        MePageModel userProfileMo = (MePageModel) o;
        ImageU.loadPlaceholderIfNeeded(binding.ivHead, userProfileMo.user.head);
        // The null branch still calls checkAndLoad on both views, so a user without style data
        // updates the frame and widget as well.
        if (userProfileMo.user.style != null) {
            binding.vHeadFrame.checkAndLoad(userProfileMo.user.style.headFrame, ImageView.ScaleType.FIT_CENTER);
            binding.vHeadWidget.checkAndLoad(userProfileMo.user.style.headWidget, ImageView.ScaleType.FIT_CENTER);
        } else {
            binding.vHeadFrame.checkAndLoad(null, ImageView.ScaleType.FIT_CENTER);
            binding.vHeadWidget.checkAndLoad(null, ImageView.ScaleType.FIT_CENTER);
        }

        binding.tvName.setText(userProfileMo.user.name);

        NameColorL.applyNameColor(binding.tvName, userProfileMo.user);
        binding.vGender.setVisibility(View.VISIBLE);
        UserL.setLevelImage(binding.ivGender, userProfileMo.user.gender);
        UserL.setLevelText(binding.tvAge, userProfileMo.user.birthday);
        UserL.bindImages(binding.vMedalList, userProfileMo.user.iconList);

        UserL.bindUserCard(binding.inUid.vUidBody,
                userProfileMo.user.uid,
                userProfileMo.user.suid,
                true, false);

        // Totals go in as plain numbers; the "Add" values go through ViewL.setBadgeCount on the
        // separate badge views.
        binding.tvVisitor.setText(String.valueOf(userProfileMo.relation.visitorCount));
        ViewL.setBadgeCount(binding.tvVisitorNew, userProfileMo.relation.visitorAdd);

        binding.tvFollow.setText(String.valueOf(userProfileMo.relation.followCount));
        binding.tvFans.setText(String.valueOf(userProfileMo.relation.fansCount));
        ViewL.setBadgeCount(binding.tvFansNew, userProfileMo.relation.fansAdd);

        // The guild and agent rows show only when their URL is non-empty. A listener is attached
        // only when the row is shown; it captures this model, so it opens the URL from that
        // response.
        boolean hasGuild = S.isNotEmpty(userProfileMo.guildUrl);
        binding.vGuild.setVisibility(hasGuild ? View.VISIBLE : View.GONE);
        if (hasGuild) {
            binding.vGuild.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    JumpWeb.openFullScreenUrl(userProfileMo.guildUrl);
                }
            });
        }
        boolean hasAgent = S.isNotEmpty(userProfileMo.rechargeAgentUrl);
        binding.vAgent.setVisibility(hasAgent ? View.VISIBLE : View.GONE);
        if (hasAgent) {
            binding.vAgent.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    JumpWeb.openFullScreenUrl(userProfileMo.rechargeAgentUrl);
                }
            });
        }
        // The spacer shows only when exactly one of the two rows is visible. Example: guild shown
        // and agent hidden → spacer visible; both shown or both hidden → gone.
        binding.vGuildAgentSpace.setVisibility(hasGuild == hasAgent ? View.GONE : View.VISIBLE);

        // Each red point follows its flag from the latest response.
        ViewL.setVisible(binding.vBagRedPoint, userProfileMo.bagRedPoint);
        ViewL.setVisible(binding.vLevelRedPoint, userProfileMo.levelRedPoint);
        ViewL.setVisible(binding.vMedalRedPoint, userProfileMo.medalRedPoint);
    }

    @Override
    public void initView() {
        // Called before any data arrives, so the page starts in the presenter's initial status.
        pagePresenter.initStatus();
        // One shared listener serves the profile header and the medal row. It reads My.getUid() at
        // click time, not at setup time.
        LimitClickListener onClickProfile = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.openProfile(My.getUid());
            }
        };
        binding.vProfile.setOnClickListener(onClickProfile);
        binding.vMedalRow.setOnClickListener(onClickProfile);
        binding.vVisitor.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.startPage(activity, VisitorActivity.class);
            }
        });
        binding.vFollow.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Relation list tab 1 is opened from follows, tab 2 from fans.
                RelationActivity.start(activity, 1);
            }
        });
        binding.vFans.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                RelationActivity.start(activity, 2);
            }
        });

        // Shows the cached gold right away; afterwards it changes only through handleEvent, not
        // through onDataReady.
        binding.tvMyGold.setText(My.getGoldString());
        binding.vAccount.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.openGold();
            }
        });

        binding.vStore.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openStore();
            }
        });
        binding.vBag.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openBelongings(0);
            }
        });
        binding.vLevel.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openFullScreenUrl("h5/membership_level/index.html");
            }
        });

        binding.vMedal.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The uid is appended when clicked, so it always matches the current user.
                JumpWeb.openFullScreenUrl("h5/medal/index.html?targetUid=" + My.getUid());
            }
        });

        binding.vAnchor.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openFullScreenUrl("h5/workspace/index.html");
            }
        });
        binding.vFaq.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openServiceTab(0);
            }
        });
        binding.vSetting.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.startPage(activity, SettingActivity.class);
            }
        });
        binding.vAbout.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.startPage(activity, AboutActivity.class);
            }
        });
        binding.vFansClub.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Same click-time uid lookup as the medal page.
                JumpWeb.openFullScreenUrl("h5/fan_club/index.html?tab=joined&targetUid=" + My.getUid());
            }
        });
        binding.vCollect.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.startPage(activity, RadioCollectActivity.class);
            }
        });

    }

    @Override
    public Object loadData2() {
        return HL.newRequest("api/home/me").execute(new MePageModel());
    }

    /**
     * Reacts only to event id 1001 and ignores every other id.
     */
    @Override
    public void handleEvent(EventM event) {
        if (event.id != 1001) {
            return;
        }
        //更新我的金币
        binding.tvMyGold.setText(FormatU.e(My.getGold()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets zero delay again on every resume.
        pagePresenter.setDelay(0);
    }
}
