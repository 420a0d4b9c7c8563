/*
 * Turns a RadioPageModel into a flat row list of section headers, program rows and a single room
 * row, and binds each row by its type. pageModel stays the source: setPageModel rebuilds every
 * row, setRecommendList and setRoomList first try to patch the matching rows in place and fall
 * back to a full rebuild, and appendGuessList adds rows at the end. Taps on a refreshable header
 * spin its icon and reach sectionRefreshListener with the section id. The model's program and room
 * ids can also be read out as JSON arrays.
 */
package com.garsatro.laya.page.main.radio;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.radio.model.RadioPageItemModel;
import com.garsatro.laya.radio.model.RadioPageModel;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.play.RadioL;
import com.garsatro.laya.room.model.RoomModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RadioAdapter extends RvAdapter<RadioPageItemModel> {
    /**
     * setRecommendList, setRoomList and appendGuessList change this model's lists, so a later
     * buildItems reflects them; while it is null those methods do nothing.
     */
    public RadioPageModel pageModel;
    /**
     * Slots are filled by index in bindRoomRow; indices 3 to 5 are treated as a second row, hidden
     * when three or fewer rooms are shown.
     */
    public static final int[] roomCardViewIds = {
            R.id.room_card_1, R.id.room_card_2, R.id.room_card_3, R.id.room_card_4, R.id.room_card_5, R.id.room_card_6
    };
    public OnSectionRefreshListener sectionRefreshListener;

    public RadioAdapter(BaseActivity activity) {
        super(activity);
    }

    public void setPageModel(RadioPageModel pageModel) {
        this.pageModel = pageModel;
        setDataList(buildItems(pageModel));
    }

    public void appendGuessList(BaseList<RadioProgramModel> list) {
        if (S.isEmpty(list) || pageModel == null) {
            return;
        }
        // Checked before the new items are merged into the model, so a header row is added only
        // when the guess list was empty before this call.
        boolean hasGuessHeader = S.isNotEmptyList(pageModel.guessList);
        if (pageModel.guessList == null) {
            pageModel.guessList = new BaseList<>();
        }
        pageModel.guessList.addAll(list);
        BaseList<RadioPageItemModel> items = new BaseList<>();
        // Example: with no earlier guess items and 10 new ones, 11 rows are appended, a header
        // plus 10 programs; a second call with 10 more appends only 10 rows.
        if (!hasGuessHeader) {
            items.add(RadioPageItemModel.section(RadioPageItemModel.SECTION_GUESS, R.string.radio_guess, false));
        }
        for (RadioProgramModel model : list) {
            items.add(RadioPageItemModel.program(RadioPageItemModel.SECTION_GUESS, model));
        }
        // Added at the end of the adapter, which matches buildItems placing the guess section
        // last.
        addAll(items);
    }

    @Override
    public int getItemLayoutId(int viewType, RadioPageItemModel item) {
        // Any type other than TYPE_SECTION or TYPE_ROOM gets the program layout.
        if (item.type == RadioPageItemModel.TYPE_SECTION) {
            return R.layout.item_radio_section;

        }
        if (item.type == RadioPageItemModel.TYPE_ROOM) {
            return R.layout.item_radio_room;
        }
        return R.layout.item_radio_program;
    }

    @Override
    public void bindItem(RvHolder holder, RadioPageItemModel item, int position) {
        if (item.type == RadioPageItemModel.TYPE_SECTION) {
            bindSectionHeader(holder, item);
            return;
        }
        if (item.type == RadioPageItemModel.TYPE_PROGRAM) {
            bindProgramItem(holder, item.program);
            return;
        }
        if (item.type == RadioPageItemModel.TYPE_ROOM) {
            bindRoomRow(holder, item.roomList);
        }
    }

    public final void bindSectionHeader(RvHolder holder, RadioPageItemModel item) {
        holder.setTextRes(R.id.tv_section_title, item.titleRes);
        View vRefresh = holder.getView(R.id.v_refresh);
        ImageView ivRefresh = holder.getView(R.id.iv_refresh);
        // Visibility, listener and animation are all set on each bind because holders are reused;
        // the else branch clears a spin and click handler left from a refreshable header.
        vRefresh.setVisibility(item.showRefresh ? View.VISIBLE : View.GONE);
        if (item.showRefresh) {
            vRefresh.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    // Clearing first restarts the spin on repeated taps: one full turn about the
                    // icon's centre over 500 ms at constant speed.
                    ivRefresh.clearAnimation();
                    RotateAnimation animation = new RotateAnimation(
                            0,
                            360,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f
                    );
                    animation.setDuration(500);
                    animation.setInterpolator(new LinearInterpolator());
                    ivRefresh.startAnimation(animation);
                    if (sectionRefreshListener != null) {
                        // Passes the bound row's section id and this click listener, not the view,
                        // to the page's handler.
                        sectionRefreshListener.onSectionRefresh(item.section, this);
                    }
                }
            });
        } else {
            ivRefresh.clearAnimation();
            vRefresh.setOnClickListener(null);
        }
    }

    public final void bindProgramItem(RvHolder holder, RadioProgramModel model) {
        if (model == null) {
            return;
        }
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageU.loadRoundCorner(ivCover, model.cover, ScreenL.dpToPx(8));
        ImageView ivTag = holder.getView(R.id.iv_tag);
        // The tag icon shows only for a non-empty tagIcon; author head and name are shown or
        // hidden together, decided by anchorName alone.
        if (S.isNotEmpty(model.tagIcon)) {
            ivTag.setVisibility(View.VISIBLE);
            ImageU.load(ivTag, model.tagIcon);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name, model.name);

        ImageView ivAuthor = holder.getView(R.id.iv_anchor_head);
        TextView tvAuthor = holder.getView(R.id.tv_anchor_name);
        if (S.isNotEmpty(model.anchorName)) {
            ImageU.loadHead(ivAuthor, model.anchorHead);
            tvAuthor.setText(model.anchorName);
            ivAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            ivAuthor.setVisibility(View.GONE);
            tvAuthor.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_play_count, FormatU.formatCount(model.playCount));

        // Selected state is read from RadioL at bind time; refreshProgramItems rebinds program
        // rows so it follows playback changes.
        holder.setSelectedById(R.id.v_play, RadioL.isProgramActive(model.programId));
        holder.setOnClickListenerById(R.id.v_play, new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                RadioL.playProgram(model);
            }
        });
    }

    public final void bindRoomRow(RvHolder holder, BaseList<RoomModel> roomList) {
        // Capped at six, the slot count. Example: 2 rooms leave the second row gone, slots 0 and 1
        // bound, slot 2 invisible so the first row keeps its spacing, and slots 3 to 5 gone; 5
        // rooms show the second row with slot 5 invisible.
        int visibleCount = S.isEmpty(roomList) ? 0 : Math.min(6, roomList.size());
        View vGroup = holder.getView(R.id.v_second_row);
        vGroup.setVisibility(visibleCount > 3 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < roomCardViewIds.length; i++) {
            ViewGroup itemView = holder.getView(roomCardViewIds[i]);
            if (i < visibleCount) {
                itemView.setVisibility(View.VISIBLE);
                View card = itemView.getChildCount() > 0 ? itemView.getChildAt(0) : itemView;
                bindRoomCard(card, roomList.get(i));
            } else {
                itemView.setVisibility(i >= 3 && visibleCount <= 3 ? View.GONE : View.INVISIBLE);
                itemView.setOnClickListener(null);
            }
        }
    }

    public final void bindRoomCard(View view, RoomModel room) {
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        ImageU.loadRoundCorner(ivCover, room.cover, ScreenL.dpToPx(15));
        TextView tvCategroy = view.findViewById(R.id.tv_tag);
        if (room.tag != null && S.isNotEmpty(room.tag.name)) {
            tvCategroy.setText(room.tag.name);
            tvCategroy.setVisibility(View.VISIBLE);
        } else {
            tvCategroy.setVisibility(View.GONE);
        }

        TextView tvAuthor = view.findViewById(R.id.tv_owner_name);
        tvAuthor.setText(room.ownerName);
        TextView tvTitle = view.findViewById(R.id.tv_name);
        tvTitle.setText(room.name);
        TextView tvHeat = view.findViewById(R.id.tv_heat);
        tvHeat.setText(FormatU.formatCount(room.heat));
        view.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpRoom.enterRoom(activity, room.id, null, 1);
            }
        });
    }

    /**
     * Rows run recommend, room, guess, each a header followed by content and only when its list is
     * non-empty; recommend and room headers show a refresh control, guess does not. Example: 3
     * recommend programs, 8 rooms and no guess items give 6 rows: header, 3 programs, header, one
     * room row holding 6 rooms.
     */
    public final BaseList buildItems(RadioPageModel model) {
        BaseList<RadioPageItemModel> items = new BaseList<>();
        if (model == null) {
            return items;
        }
        if (S.isNotEmptyList(model.recommendList)) {
            items.add(RadioPageItemModel.section(RadioPageItemModel.SECTION_RECOMMEND, R.string.radio_recommend, true));
            for (RadioProgramModel program : model.recommendList) {
                items.add(RadioPageItemModel.program(RadioPageItemModel.SECTION_RECOMMEND, program));
            }
        }
        if (S.isNotEmptyList(model.roomList)) {
            items.add(RadioPageItemModel.section(RadioPageItemModel.SECTION_ROOM, R.string.radio_room, true));
            items.add(RadioPageItemModel.room(limitRoomList(model.roomList)));
        }
        if (S.isNotEmptyList(model.guessList)) {
            items.add(RadioPageItemModel.section(RadioPageItemModel.SECTION_GUESS, R.string.radio_guess, false));
            for (RadioProgramModel program : model.guessList) {
                items.add(RadioPageItemModel.program(RadioPageItemModel.SECTION_GUESS, program));
            }
        }
        return items;
    }

    public static BaseList<RoomModel> limitRoomList(BaseList<RoomModel> roomList) {
        // Lists of six or fewer come back as the same instance; longer ones are copied into a new
        // list of their first six.
        if (S.isEmpty(roomList) || roomList.size() <= 6) {
            return roomList;
        }
        BaseList<RoomModel> limitedList = new BaseList<>();
        for (int i = 0; i < 6; i++) {
            limitedList.add(roomList.get(i));
        }
        return limitedList;
    }

    /**
     * Holds ids of non-null programs with a positive programId, in list order; without a page
     * model it is built from a null list.
     */
    public JSONArray getRecommendProgramJson() {
        return toProgramIdJson(pageModel == null ? null : pageModel.recommendList);
    }

    public JSONArray getGuessProgramJson() {
        return toProgramIdJson(pageModel == null ? null : pageModel.guessList);
    }

    public JSONArray getRoomIdJson() {
        JSONArray array = new JSONArray();
        if (pageModel == null || S.isEmpty(pageModel.roomList)) {
            return array;
        }
        // Only the first six rooms count, the same ones limitRoomList lets the room row show; null
        // rooms and ids of zero or less are skipped.
        int size = Math.min(6, pageModel.roomList.size());
        for (int i = 0; i < size; i++) {
            RoomModel room = pageModel.roomList.get(i);
            if (room != null && room.id > 0) {
                array.put(room.id);
            }
        }
        return array;
    }

    public static JSONArray toProgramIdJson(BaseList<RadioProgramModel> list) {
        List<Long> ids = new ArrayList<>();
        addProgramIds(ids, list);
        return JsonU.toJsonArray(ids);
    }

    public static void addProgramIds(List<Long> ids, BaseList<RadioProgramModel> list) {
        if (S.isEmpty(list)) {
            return;
        }
        for (RadioProgramModel item : list) {
            if (item != null && item.programId > 0) {
                ids.add(item.programId);
            }
        }
    }

    /**
     * Rebinds each program row one at a time, leaving headers and the room row untouched.
     */
    public void refreshProgramItems() {
        List<RadioPageItemModel> dataList = ensureDataList();
        if (S.isEmpty(dataList)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            RadioPageItemModel item = dataList.get(i);
            if (item != null && item.type == RadioPageItemModel.TYPE_PROGRAM) {
                refreshItem(i);
            }
        }
    }

    public void setRecommendList(BaseList<RadioProgramModel> list) {
        if (pageModel == null) {
            return;
        }
        // Stored on the model first so the full rebuild, used when the in-place update fails, sees
        // the new list. Example: with 4 rows shown, 4 new programs update in place; 5 programs or
        // an empty list force a rebuild, and an empty list removes the section.
        pageModel.recommendList = list;
        if (!updateProgramSection(RadioPageItemModel.SECTION_RECOMMEND, list)) {
            setDataList(buildItems(pageModel));
        }
    }

    public void setRoomList(BaseList<RoomModel> list) {
        if (pageModel == null) {
            return;
        }
        // The in-place update needs a non-empty list and an existing room row; otherwise the rows
        // are rebuilt, which drops the room section when the list is empty.
        pageModel.roomList = list;
        if (!updateRoomSection(list)) {
            setDataList(buildItems(pageModel));
        }
    }

    public final boolean updateProgramSection(int section, BaseList<RadioProgramModel> list) {
        List<RadioPageItemModel> dataList = ensureDataList();
        int startIndex = -1;
        int oldCount = 0;
        // Finds the first unbroken run of program rows in the given section; the scan stops at the
        // first other row after the run starts. Example: header, three recommend programs, room
        // header give startIndex 1 and oldCount 3.
        for (int i = 0; i < dataList.size(); i++) {
            RadioPageItemModel item = dataList.get(i);
            if (item.type == RadioPageItemModel.TYPE_PROGRAM && item.section == section) {
                if (startIndex < 0) {
                    startIndex = i;
                }
                oldCount++;
            } else if (startIndex >= 0) {
                break;
            }
        }
        int newCount = S.isEmpty(list) ? 0 : list.size();
        // Only an equal count is patched in place, row by row; a missing section or a size change
        // returns false so the caller rebuilds.
        if (startIndex < 0 || oldCount != newCount) {
            return false;
        }
        for (int i = 0; i < newCount; i++) {
            RadioPageItemModel item = dataList.get(startIndex + i);
            item.program = list.get(i);
            refreshItem(startIndex + i);
        }
        return true;
    }

    public final boolean updateRoomSection(BaseList<RoomModel> list) {
        if (S.isEmpty(list)) {
            return false;
        }
        List<RadioPageItemModel> dataList = ensureDataList();
        for (int i = 0; i < dataList.size(); i++) {
            RadioPageItemModel item = dataList.get(i);
            if (item.type == RadioPageItemModel.TYPE_ROOM) {
                // Only the first room row is updated, with the list capped at six.
                item.roomList = limitRoomList(list);
                refreshItem(i);
                return true;
            }
        }
        return false;
    }

    public boolean hasGuessList() {
        return pageModel != null && S.isNotEmptyList(pageModel.guessList);
    }

    public void setSectionRefreshListener(OnSectionRefreshListener sectionRefreshListener) {
        this.sectionRefreshListener = sectionRefreshListener;
    }

    public interface OnSectionRefreshListener {
        /**
         * Receives the section id of the tapped header and the click listener that fired.
         */
        void onSectionRefresh(int section, LimitClickListener view);
    }
}
