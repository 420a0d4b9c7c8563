/*
 * Builds common dialogs on top of PromptL and BaseDialog for a given BaseActivity. The confirm
 * dialog maps its two buttons to false and true on a ResultBoolListener, and the permission dialog
 * sends the user to the app's settings. The banner dialog sizes a scrollable image to the screen.
 * When the image size is unknown, it first fetches the size and then calls itself again.
 */
package com.garsatro.common.dialog;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ImageL;
import com.garsatro.common.logic.LanguageL;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.TextU;
import com.garsatro.common.view.banner.BannerListener;

public class DialogL {

	//显示确认弹框
	public static BaseDialog showConfirmDialog(BaseActivity aty, String confirm, String cancel, final ResultBoolListener listener) {
		// The characters 1 and 2 in the h0 text are replaced with the confirm and cancel labels
		// before highlighting.
		SpannableString content = TextU.applyHighlight(S.getStringById(R.string.h0).replace("1", confirm).replace("2", cancel), -30976, 0, "#");
		// The y0 button reports false to the listener and the a button reports true.
		return PromptL.create(aty).setMessage(content).setButtons(R.string.y0, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onBoolResult(false);
				}
			}, R.string.a, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onBoolResult(true);
				}
			}).setCancelable(false).dialog;
	}

	//显示权限弹窗
	public static BaseDialog showPermissionDialog(final BaseActivity aty, String permission, View.OnClickListener listener, boolean cancelable) {
		//注：非中文时在权限名前方再添加一个空格
		String permissionRef = LanguageL.isChinese() ? permission : " " + permission;
        SpannableString content = TextU.createColoredText(S.getStringById(R.string.g0), permissionRef, -30976, "，" + S.getStringById(R.string.m0));

        BaseDialog dialog = PromptL.create(aty).setMessage(content).setButton(R.string.l0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				PermissionL.openAppSettings(aty);
            }
        }).setDismissible(cancelable).setCancelable(false).dialog;

		// Only a dialog that cannot be dismissed gets the left button, which forwards the click to
		// listener when listener is not null.
		if(!cancelable)
			dialog.setLeftButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null)
						listener.onClick(v);
				}
			}, true);
		return dialog;
	}

	//注：显示 banner 对应的大图
	public static void showBannerDetail(final String tag, final BaseActivity aty, final BannerModel banner, int[] imageSize, final BannerListener listener) {
		if(banner == null) {
			LogU.d(tag, "showBannerDetailDialog bean is NULL");
			return;
		}
		if(imageSize == null)
			imageSize = ImageL.getImageSize(banner.image);
		if(imageSize != null) {
			// Worked example: a screen 1080 pixels wide gives a width of 945, and an 800x1200
			// image then gets a height of 1200 * 945 / 800 = 1417. Multiplying before dividing
			// means integer division drops only the final remainder.
			int width = ScreenL.getScreenWidth() * 7 / 8;
            int imageHeight = imageSize[1] * width / imageSize[0];

            int maxHeight = ScreenL.getScreenHeight() * 4 / 5 - ScreenL.dpToPx(60.0F);

            final BaseDialog dialog = new BaseDialog(aty, R.layout.g);
            dialog.setDefaultCloseButton();

            ScrollView layout = dialog.findViewById(R.id.x);
            layout.getLayoutParams().width = width;
            // The scroll view is capped at maxHeight while the image keeps its full scaled height,
            // so a tall image scrolls inside the dialog.
            layout.getLayoutParams().height = Math.min(imageHeight, maxHeight);
            layout.requestLayout();

            ImageView image = dialog.findViewById(R.id.m);
            image.getLayoutParams().width = width;
            image.getLayoutParams().height = imageHeight;
            image.requestLayout();
            ImageU.loadFitCenter(image, banner.image);

            // The image is clickable only when the banner has a jump target; the listener receives
            // index 0, and the dialog is then cancelled.
            if (banner.jump != null)
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onBannerClick(0, banner);
                        dialog.cancel();
                    }
                });
            dialog.show();
        } else
            //注：请求图片尺寸
			new ReqHDialog(aty) {
				@Override
				public Object loadData() {
					int[] imageSize = ImageU.getRemoteBitmapSize(banner.image);
					return imageSize;
				}

				@Override
				public void loadOK(Object data) {
					int[] imageSize = (int[]) data;
					// Passing the fetched size makes the second call go straight to the sizing
					// branch; a size with a zero or negative side shows nothing.
					if(imageSize[0] > 0 && imageSize[1] > 0)
						DialogL.showBannerDetail(tag, aty, banner, imageSize, listener);
				}
			};
	}
}
