/*
 * Holds the room's effect ban switches and routes each effect message to one of four sub-players:
 * big effect, entry effect, fans-club level and gift notice. Each sub-player is created and
 * started on first use and kept for later calls. Every show method returns early while the room
 * view is inactive. The constructor reads the ban flags once, with effectBanned taken from the
 * room model and the other three from persisted settings.
 */
package com.garsatro.laya.room.presenter.effect;

import com.garsatro.laya.model.SvgaModel;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.db.DBKeyValue;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.msg.RoomMsg;

/**
 * 直播间：特效播放器
 */
public class RoomEffectP extends RoomBaseP<RoomEffectP> {

    /**
     * Only the last three flags have setters; effectBanned keeps the room model's value read in
     * the constructor.
     */
    public boolean effectBanned, giftNoticeBanned, bigEffectBanned, enterEffectBanned;

    public RoomSendGiftNoticeEffectP sendGiftNoticeEffectP;
    public RoomBigEffectP bigEffectP;
    public RoomEnterEffectP enterEffectP;
    public RoomFansClubLevelEffectP fansClubLevelEffectP;


    // *******************************<💙 生命周期>******************************* \\
    public RoomEffectP(RoomModelView modelView) {
        super(modelView);
        effectBanned = modelView.roomModel.roomEffectBan;
        giftNoticeBanned = DBKeyValue.isBanSendGift();
        bigEffectBanned = DBKeyValue.isBanBigGift();
        enterEffectBanned = DBKeyValue.isBanEnter();
    }
    // *******************************<💙 工具>******************************* \\


    public static boolean isMp4Url(String url) {
        // Suffix test only: a url ending in .mp4 or .m4v counts as video, while a url like
        // x.mp4?v=1 ends in "1" and is treated as SVGA.
        return url != null
                && (url.endsWith("mp4") || url.endsWith("m4v"));
    }


    /**
     * Each setter updates the in-memory flag and also persists it, so a RoomEffectP built later
     * reads the same value in its constructor.
     */
    public void setBigEffectBanned(boolean banned) {
        bigEffectBanned = banned;
        DBKeyValue.setBanBigGift(banned);
    }

    public void setEnterEffectBanned(boolean banned) {
        enterEffectBanned = banned;
        DBKeyValue.setBanEnter(banned);
    }

    public void setGiftNoticeBanned(boolean banned) {
        giftNoticeBanned = banned;
        DBKeyValue.setBanSendGift(banned);
    }

    public void showBigEffect(RoomMsg msg) {
        if (!modelView.isActive || msg == null) {
            return;
        }

        if (bigEffectP == null) {
            bigEffectP = new RoomBigEffectP(modelView).start();
        }

        bigEffectP.playNext(msg);
    }

    public void showEnterEffect(RoomMsg msg) {
        if (!modelView.isActive || msg == null) {
            return;
        }

        if (enterEffectP == null) {
            enterEffectP = new RoomEnterEffectP(modelView).start();
        }

        enterEffectP.enqueueEffect(msg);
    }

    public void showFansClubLevelEffect(SvgaModel model) {
        if (!modelView.isActive || model == null) {
            return;
        }

        if (fansClubLevelEffectP == null) {
            fansClubLevelEffectP = new RoomFansClubLevelEffectP(modelView).start();
        }

        fansClubLevelEffectP.enqueueSvga(model);
    }

    public void showGiftEffect(RoomMsg msg) {
        if (!modelView.isActive) {
            return;
        }

        // The big effect is offered before the isHideEffect check, so hidden gift messages still
        // reach the big-effect player. msg must be non-null here: showBigEffect ignores null, but
        // the next line reads a field of msg.
        showBigEffect(msg);

        if (msg.isHideEffect) {
            return;
        }

        if (sendGiftNoticeEffectP == null) {
            sendGiftNoticeEffectP = new RoomSendGiftNoticeEffectP(modelView).start();
        }
        sendGiftNoticeEffectP.showEffect(msg);
    }

}
