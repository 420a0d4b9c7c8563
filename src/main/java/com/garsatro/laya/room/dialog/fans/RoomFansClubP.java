/*
 * Drives the fans-club strip in the room view and owns the single RoomFansClubDialog. onLoad finds
 * the member-count text and the head-avatar list, either of which may be absent, and makes taps on
 * them open the dialog. updateFansClub is the one entry point for strip data. It drops updates
 * older than the last accepted timestamp, copies the values into roomModel and redraws, and onShow
 * replays the roomModel values through it. openFansClub sends the join request and, on success,
 * refreshes the dialog if it is showing.
 */
package com.garsatro.laya.room.dialog.fans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.event.EventL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.recyclerview.RvL;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.DialogL;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;

import java.util.List;

import org.json.JSONObject;

public class RoomFansClubP extends RoomBaseP<RoomFansClubP> {


    public TextView memberCountView;
    public RecyclerView headRecycler;

    /**
     * Stays null when the layout has no head list, which updateFansClub checks for.
     */
    public RvAdapter headAdapter;

    /**
     * Created on the first showDialog call and reused after that.
     */
    public RoomFansClubDialog fansClubDialog;

    public RoomFansClubP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onLoad() {
        memberCountView = findView(R.id.D4);
        if (memberCountView != null) {
            memberCountView.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    showDialog();
                }
            });
        }

        headRecycler = findView(R.id.o3);
        if (headRecycler != null) {
            RvL.setupHorizontalList(headRecycler, true);
            headAdapter = new RvAdapter<String>(activity) {
                @Override
                public int getItemKey(int position, String item) {
                    return R.layout.i1;
                }

                @Override
                public void bindItem(RvHolder holder, String item, final int position) {
                    ImageView imageView = (ImageView) holder.getView(R.id.N0);
                    View badge = holder.getView(R.id.V8);
                    ImageView crownView = (ImageView) holder.getView(R.id.u2);
                    ImageU.loadPlaceholderIfNeeded(imageView, item);

                    // Position 0 gets the crown, positions 1 and 2 get the n1 and o1 badge
                    // backgrounds, and later positions get neither; every branch sets both views
                    // because holders are recycled.
                    if (position == 0) {
                        badge.setVisibility(View.GONE);
                        crownView.setVisibility(View.VISIBLE);
                    } else if (position == 1) {
                        badge.setBackgroundResource(R.drawable.n1);
                        badge.setVisibility(View.VISIBLE);
                        crownView.setVisibility(View.GONE);
                    } else if (position == 2) {
                        badge.setBackgroundResource(R.drawable.o1);
                        badge.setVisibility(View.VISIBLE);
                        crownView.setVisibility(View.GONE);
                    } else {
                        badge.setVisibility(View.GONE);
                        crownView.setVisibility(View.GONE);
                    }

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                    // A negative 16dp end margin makes neighbouring avatars overlap, except after
                    // the last one.
                    params.setMarginEnd(isLastPosition(position) ? 0 : -ScreenL.dpToPx(16.0F));
                    holder.itemView.setLayoutParams(params);
                    // A Z of itemCount minus position draws earlier avatars above later ones; with
                    // 5 items the values are 5, 4, 3, 2, 1.
                    holder.itemView.setTranslationZ(getItemCount() - position);
                }
            };
            headAdapter.setOnItemClickListener(new RvAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String model, int position) {
                    showDialog();
                }
            });
            headRecycler.setAdapter(headAdapter);
            headRecycler.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    showDialog();
                }
            });
        }
    }

    @Override
    public void onShow() {
        // Replays the stored values with the model's data timestamp, so the staleness check in
        // updateFansClub still applies.
        updateFansClub(roomModel.fansClubHeadList, roomModel.fansClubCount, roomModel.dataTms());
    }


    public void dismissDialog() {
        // Does nothing before the dialog is first created or while it is not showing.
        if (fansClubDialog != null && fansClubDialog.isShowing()) {
            fansClubDialog.dismiss();
        }
    }

    public void openFansClub() {
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/fans-club/open")
                        .withRoom(modelView.roomId)
                        .requestData(false);
            }

            @Override
            public void loadFail(Object obj) {
                // Only BaseData failures go to DialogL.checkData; any other failure object is
                // ignored.
                if (obj instanceof BaseData) {
                    BaseData data = (BaseData) obj;
                    DialogL.checkData(activity, data, true);
                }
            }

            @Override
            public void loadOK(Object obj) {
                BaseData data = (BaseData) obj;
                JSONObject object = data.data();
                // Event 1010 carries the current uid and the followStatus value, and it is posted
                // only when the response contains that key.
                if (object != null && object.has("followStatus")) {
                    EventL.post(1010, modelView.currentUid, object.opt("followStatus"));
                }
                // Only a showing dialog is refreshed here; a hidden one is reset on its next
                // showDialog call.
                if (fansClubDialog != null && fansClubDialog.isShowing()) {
                    fansClubDialog.onShowComplete();
                }
            }
        };
    }

    public void showDialog() {
        if (fansClubDialog == null) {
            fansClubDialog = new RoomFansClubDialog(modelView);
        } else {
            // A reused dialog is reset before it shows, so its old content stays hidden until it
            // loads again.
            fansClubDialog.onShowComplete();
        }
        fansClubDialog.showDialog();
    }

    public void updateFansClub(List fansClubHeadList, int fansClubCount, long tms) {
        // Only strictly older data is dropped: after 200 is accepted, 150 is ignored and another
        // 200 is applied.
        if (tms < timestamp) {
            LogU.warn(className, "update old");
            return;
        }
        this.timestamp = tms;
        // Written back to roomModel so that onShow and the dialog's member-count fallback read the
        // latest values.
        roomModel.fansClubCount = fansClubCount;
        roomModel.fansClubHeadList = fansClubHeadList;

        if (memberCountView != null) {
            String countText = S.getStringWithHash(R.string.m3, FormatU.formatCount(fansClubCount));
            memberCountView.setText(countText);
        }

        if (headAdapter != null) {
            // The avatar list is passed with a limit of 5, while the count text shows the full
            // total.
            headAdapter.setDataListLimit(fansClubHeadList, 5);
        }
    }

}
