/*
 * Binds room cards into a RecyclerView and, when the list uses a GridLayoutManager, spaces them as
 * a two-column grid. bindRoomItem is static so other screens can fill the same item layout. It
 * loads the cover, shows or hides the tag and recommendation mark, and fills in the owner, the
 * name and the formatted heat. It also installs a click that either creates or joins a room, or
 * enters the clicked one. The adapter creates one RoomSquareDecoration lazily and keeps it in a
 * field, so attach and detach add and remove the same instance.
 */
package com.garsatro.laya.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.room.model.RoomModel;

public class RoomAdapter extends RvAdapter<RoomModel> {

    public final int columns;
    public final int sourceType;

    public RoomAdapter(BaseActivity activity, int columns, int sourceType) {
        super(activity);
        // A zero or negative column count is replaced by 11. columns is only passed on to
        // JumpRoom.createOrJoinRoom and is not used for layout.
        if (columns <= 0) {
            columns = 11;
        }
        this.columns = columns;
        this.sourceType = sourceType;
    }

    public static void bindRoomItem(BaseActivity activity, View rootView, int columns, RoomModel room, int sourceType, boolean fromRoom) {
        int dp12 = ScreenL.dpToPx(12.0F);
        // The cover gets 12dp for the first two size arguments and 0 for the last two.
        ImageU.loadTransformIfNeeded((ImageView) rootView.findViewById(R.id.t0), room.cover, dp12, dp12, 0, 0);

        //标签
        TextView tvTag = rootView.findViewById(R.id.I6);
        // The tag shows only when it exists and has a non-empty name; otherwise it is GONE and
        // takes no space.
        if (room.tag != null && S.isNotEmpty(room.tag.name)) {
            tvTag.setText(room.tag.name);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        //推荐
        ImageView imRecommend = rootView.findViewById(R.id.e1);
        // The mark image is loaded only when a mark value exists.
        if (S.isNotEmpty(room.mark)) {
            imRecommend.setVisibility(View.VISIBLE);
            ImageU.loadFitCenterIfNeeded(imRecommend, room.mark);
        } else {
            imRecommend.setVisibility(View.GONE);
        }

        ((TextView) rootView.findViewById(R.id.K5)).setText(room.ownerName);
        ((TextView) rootView.findViewById(R.id.D5)).setText(room.name);
        ImageU.loadResourceFitCenterIfNeeded((ImageView) rootView.findViewById(R.id.O0), R.drawable.G0, 1);
        ((TextView) rootView.findViewById(R.id.Z4)).setText(FormatU.formatNumber(room.heat));

        rootView.setOnClickListener(new LimitClickListener() {

            @Override
            public void onLimitedClick(View v) {
                // fromRoom picks the action: true calls createOrJoinRoom with columns, while false
                // enters this room by id with sourceType. The listener captures room, so each
                // rebind of a recycled view installs a fresh listener.
                if (fromRoom) {
                    JumpRoom.createOrJoinRoom(activity, columns);
                } else {
                    JumpRoom.enterRoom(activity, room.id, null, sourceType);
                }
            }
        });
    }

    @Override
    public void onBindItem(RvHolder holder, RoomModel room, int position) {
        // The adapter always binds with fromRoom false, so a tap in the list enters the tapped
        // room.
        bindRoomItem(activity, holder.itemView, columns, room, sourceType, false);
    }

    @Override
    public int getItemLayout(int viewType, RoomModel item) {
        return R.layout.i0;
    }

    /**
     * Created on the first grid attach and kept so the same instance can be removed on detach.
     */
    public RecyclerView.ItemDecoration decoration;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers get no decoration.
        if (manager instanceof GridLayoutManager) {
            if (decoration == null) {
                decoration = new RoomSquareDecoration();
            }
            // Removing first keeps a single copy when the adapter is attached again to the same
            // RecyclerView.
            recyclerView.removeItemDecoration(decoration);
            recyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Puts 15dp between each column and the list edge and 5dp on each side of the middle gap, so
     * two neighbouring cards sit 10dp apart; each card also gets 10dp below it.
     */
    public static class RoomSquareDecoration extends RecyclerView.ItemDecoration {

        public final int outerSpacing = ScreenL.dpToPx(15.0F);
        public final int innerSpacing = ScreenL.dpToPx(10.0F);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (!(params instanceof GridLayoutManager.LayoutParams)) {
                return;
            }

            GridLayoutManager.LayoutParams gridParams = (GridLayoutManager.LayoutParams) params;
            //Spec占位格跳过
            if (gridParams.getSpanSize() > 1) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            //0 或 1，代表左右
            int spanIndex = gridParams.getSpanIndex();

            // Under RTL, span 0 is drawn on the right, so its outer 15dp goes to the right edge.
            // Any span index other than 0 is treated as the end column.
            final boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                if (spanIndex == 0) {
                    outRect.right = outerSpacing;
                    outRect.left = innerSpacing / 2;
                } else {
                    outRect.right = innerSpacing / 2;
                    outRect.left = outerSpacing;
                }
            } else {
                if (spanIndex == 0) {
                    outRect.left = outerSpacing;
                    outRect.right = innerSpacing / 2;
                } else {
                    outRect.left = innerSpacing / 2;
                    outRect.right = outerSpacing;
                }
            }
            // Set for every single-span item in both layout directions.
            outRect.bottom = innerSpacing;
        }
    }
}
