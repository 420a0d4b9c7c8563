/*
 * Shows a popup of message actions next to a long-pressed view, or centered on the Activity when
 * no anchor is set. The constructor inflates the layout and fills a grid of up to five columns
 * from the option list. show() measures the content and centers the popup horizontally over the
 * anchor, kept inside the screen edges. It places the popup above the anchor, or below it when
 * there is not enough room above, and points the triangle indicator at the anchor's center.
 * Tapping an item, when a click listener is set, dismisses the popup before passing the item's
 * position on, and every dismissal is forwarded to the dismiss listener with a null dialog.
 */
package io.rong.imkit.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.R;
import io.rong.imkit.config.IMKitThemeManager;

import java.util.List;

public class MessageLongClickPopup {

    private Context mContext;
    private View mAnchorView;
    private List<OptionItem> mOptionItems;
    private PopupWindow mPopupWindow;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private OptionsPopupDialog.OnOptionsItemClickedListener mItemClickedListener;
    /**
     * Looked up once from the inflated layout; adjustTriangleIndicator moves it by margin and
     * rotation on each anchored show, and the unanchored path hides it.
     */
    private ImageView mTriangleIndicator;
    private View mContentContainer;

    public MessageLongClickPopup(Context context, List<OptionItem> optionItems) {
        this.mContext = context;
        this.mOptionItems = optionItems;
        initPopupWindow();
    }

    /**
     * Aims the indicator at the anchor's horizontal center in popup coordinates and moves the 7dp
     * gap to the side facing the anchor. At density 2, an anchor at x=100 with width 200 has
     * center 200; with popupX=50 the left margin is 200-50-16=134px. That value is then clamped to
     * the range [-8, popupWidth-24] px.
     */
    private void adjustTriangleIndicator(int anchorX, int anchorWidth, int popupX, int popupWidth, boolean isShowAbove) {
        if (mTriangleIndicator == null || mContentContainer == null) return;
        mTriangleIndicator.setVisibility(View.VISIBLE);
        int indicatorMargin = 16;
        int indicatorHalfWidth = 4;
        int anchorCenterX = anchorX + anchorWidth / 2;
        int triangleLeftMargin = anchorCenterX - popupX - dpToPx(indicatorMargin / 2);
        int minMargin = -dpToPx(indicatorHalfWidth);
        int maxMargin = popupWidth - dpToPx(indicatorMargin / 2 + indicatorHalfWidth);
        if (triangleLeftMargin < minMargin) {
            triangleLeftMargin = minMargin;
        } else if (triangleLeftMargin > maxMargin) {
            triangleLeftMargin = maxMargin;
        }
        ViewGroup.MarginLayoutParams containerLp = (ViewGroup.MarginLayoutParams) mContentContainer.getLayoutParams();
        FrameLayout.LayoutParams triangleLp = (FrameLayout.LayoutParams) mTriangleIndicator.getLayoutParams();
        triangleLp.leftMargin = triangleLeftMargin;
        // Above the anchor, the indicator is flipped to point down and sits at the bottom edge, so
        // the container's 7dp gap moves to its bottom margin; below the anchor, everything mirrors
        // to the top.
        if (isShowAbove) {
            mTriangleIndicator.setRotation(180);
            triangleLp.gravity = Gravity.START | Gravity.BOTTOM;
            containerLp.topMargin = 0;
            containerLp.bottomMargin = dpToPx(7);
        } else {
            mTriangleIndicator.setRotation(0);
            triangleLp.gravity = Gravity.START | Gravity.TOP;
            containerLp.topMargin = dpToPx(7);
            containerLp.bottomMargin = 0;
        }
        mTriangleIndicator.setLayoutParams(triangleLp);
        mContentContainer.setLayoutParams(containerLp);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 7dp at density 2.75 is 19.25,
     * which gives 19.
     */
    private int dpToPx(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when the identifier
     * is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.rc_popup_message_long_click, null);
        RecyclerView rv = contentView.findViewById(R.id.rc_recycler_message_long_click);
        mTriangleIndicator = contentView.findViewById(R.id.rc_popup_triangle_indicator);
        mContentContainer = contentView.findViewById(R.id.rc_popup_content_container);
        // One column per item, capped at five: 3 items give a single row of 3, while 7 items give
        // 5 columns over two rows.
        int items = Math.min(mOptionItems.size(), 5);
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, items);
        rv.setLayoutManager(layoutManager);
        OptionsAdapter adapter = new OptionsAdapter(mOptionItems);
        rv.setAdapter(adapter);
        // The popup is focusable, and with a background drawable set and outside touches enabled,
        // a tap outside it dismisses it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        // The popup does not take the soft keyboard, and the window beneath is not resized for it.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    // No DialogInterface exists here, so the listener receives null.
                    mOnDismissListener.onDismiss(null);
                }
            }
        });
        // show() measures again before each placement, so this measurement is not used for
        // positioning.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public static MessageLongClickPopup newInstance(Context context, List<OptionItem> optionItems) {
        return new MessageLongClickPopup(context, optionItems);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public MessageLongClickPopup setAnchorView(View view) {
        this.mAnchorView = view;
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public MessageLongClickPopup setOptionsPopupDialogListener(OptionsPopupDialog.OnOptionsItemClickedListener listener) {
        this.mItemClickedListener = listener;
        return this;
    }

    public void show() {
        // A popup is not attached to an Activity that is already finishing.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mPopupWindow == null) return;
        if (mAnchorView != null) {
            int[] location = new int[2];
            mAnchorView.getLocationOnScreen(location);
            View contentView = mPopupWindow.getContentView();
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupHeight = contentView.getMeasuredHeight();
            int popupWidth = contentView.getMeasuredWidth();
            // This reserves a band of 40dp plus the status bar at the top of the screen; a popup
            // whose top would fall inside it is moved below the anchor.
            int actionBarHeight = dpToPx(40) + getStatusBarHeight();
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int padding = dpToPx(10);
            // At density 2 on a 1080px screen, padding is 20px. An anchor at x=900 with width 200
            // and a 400px popup gives left=800. Since 800+400 exceeds 1060, left becomes
            // 1080-400-20=660.
            int left = location[0] + mAnchorView.getWidth() / 2 - popupWidth / 2;
            if (left < padding) {
                left = padding;
            } else if (left + popupWidth > width - padding) {
                left = width - popupWidth - padding;
            }
            // The popup's bottom edge meets the anchor's top. An anchor at y=150 with a 120px
            // popup gives top=30. At density 2 with a 48px status bar, the band is 128px, so top
            // becomes 150 plus the anchor height.
            int yOffset = popupHeight;
            int top = location[1] - yOffset;
            boolean isShowAbove = true;
            if (top < actionBarHeight) {
                top = location[1] + mAnchorView.getHeight();
                isShowAbove = false;
            }
            adjustTriangleIndicator(location[0], mAnchorView.getWidth(), left, popupWidth, isShowAbove);
            mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, left, top);
        } else {
            // Without an anchor the indicator is hidden and the popup is centered on the
            // Activity's decor view; with a non-Activity context nothing is shown.
            if (mTriangleIndicator != null) {
                mTriangleIndicator.setVisibility(View.GONE);
            }
            if (mContext instanceof Activity) {
                View decorView = ((Activity) mContext).getWindow().getDecorView();
                mPopupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Binds each OptionItem to a grid cell with its title and an optional icon. It reads the outer
     * popup's context, listener and dismiss().
     */
    public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder> {
        private List<OptionItem> items;

        public OptionsAdapter(List<OptionItem> items) {
            this.items = items;
        }

        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            OptionItem item = items.get(position);
            holder.titleView.setText(item.title);
            // Visibility is set on every path because holders are recycled. The icon appears only
            // when iconResId is non-zero and IMKitThemeManager.getAttrResId returns a non-zero
            // resource.
            if (item.iconResId != 0) {
                int resId = IMKitThemeManager.getAttrResId(mContext, item.iconResId);
                if (resId != 0) {
                    holder.iconView.setImageResource(resId);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener a tap does nothing, not even dismiss. The position is
                    // read before dismiss() and refers to the list given to the constructor.
                    if (mItemClickedListener != null) {
                        int adapterPosition = holder.getAdapterPosition();
                        dismiss();
                        mItemClickedListener.onOptionsItemClicked(adapterPosition);
                    }
                }
            });
        }

        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_popup_message_long_click_item, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView titleView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.rc_popup_item_icon);
                titleView = itemView.findViewById(R.id.rc_popup_item_text);
            }
        }
    }

    /**
     * An iconResId of 0 means the cell shows no icon.
     */
    public static class OptionItem {
        public String title;
        public int iconResId;

        public OptionItem(String title, int iconResId) {
            this.title = title;
            this.iconResId = iconResId;
        }
    }
}
