/*
 * Renders Rong IM TextMessage items in the chat as a card built from the message's JSON extra,
 * with an optional title, a small side icon or a full-width image, body text and a tail row. When
 * the extra is absent or fails to parse, it falls back to the plain message body. The constructor
 * fixes the pixel sizes once, and bindMessageContentViewHolder reads them on each bind to size the
 * image. getSummarySpannable and onItemClick parse the same extra on their own. The summary
 * prefers the extra's "content" key. A click follows the "jump" object, the same key whose
 * presence makes the bind show the tail row.
 */
package com.garsatro.laya.page.main.message.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.logic.ImageL;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.TextU;
import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.JumpL;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

import org.json.JSONObject;

public class MyChatProvider extends BaseMessageItemProvider<TextMessage> {
    public final String logTag = "MyTextMsgProvider";
    /**
     * Sizes in pixels, fixed at construction: iconSize is the square side of the small icon, and
     * minWidth and maxWidth clamp the width of a full-width image; maxWidth is the screen width
     * minus 96dp.
     */
    public final int iconSize;
    public final int minWidth;
    public final int maxWidth;

    public MyChatProvider() {
        iconSize = ScreenL.dpToPx(40f);
        minWidth = ScreenL.dpToPx(200f);
        maxWidth = ScreenL.getScreenWidth() - ScreenL.dpToPx(96f);
        // Turns on the showReadState flag in the base provider's config for these items.
        mConfig.showReadState = true;
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView titleText = holder.getView(R.id.M6);
        TextView contentText = holder.getView(R.id.x4);
        View imageBack = holder.getView(R.id.j9);

        ImageSvgaView imageView = holder.getView(R.id.Z0);
        TextView imageText = holder.getView(R.id.h5);
        TextView textView = holder.getView(R.id.f3);
        View tailText = holder.getView(R.id.ud);
        View arrowImage = holder.getView(R.id.td);

        // The extra is parsed as JSON only when S.isNotEmpty(extra) holds; otherwise, and whenever
        // parsing or binding throws, the item shows only data.getContent() in textView and hides
        // the title, content, image area and tail.
        String extra = data.getExtra();
        if (S.isNotEmpty(extra)) {
            try {
                JSONObject obj = new JSONObject(extra);

                String title = JsonL.getString(obj, "title");
                String imageIntro = JsonL.getString(obj, "imageIntro");

                String content = JsonL.getString(obj, "content");
                // An extra without its own "content" key falls back to the message body, so the
                // card still shows the body text.
                if (S.isEmpty(content)) {
                    content = data.getContent();
                }
                String imageUrl = JsonL.getString(obj, "imageUrl");

                //标题
                if (S.isNotEmpty(title)) {
                    titleText.setText(title);
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }

                //有图片介绍，说明图片是小图，两边分布
                if (S.isNotEmpty(imageIntro)) {
                    //中间内容
                    if (S.isNotEmpty(content)) {
                        contentText.setText(content);
                        contentText.setVisibility(View.VISIBLE);
                    } else {
                        contentText.setVisibility(View.GONE);
                    }

                    // In this icon layout contentText carries the body and textView is hidden, the
                    // reverse of the full-image layout below.
                    imageBack.setVisibility(View.VISIBLE);
                    //图片
                    if (S.isNotEmpty(imageUrl)) {
                        // Width and height are reset to iconSize because the full-image branch
                        // rewrites these same layout params, and a holder bound earlier with a
                        // large image would otherwise keep that size.
                        imageView.getLayoutParams().width = iconSize;
                        imageView.getLayoutParams().height = iconSize;
                        // The icon gets a background drawable here; the full-image branch clears
                        // it again with resource 0.
                        imageView.setBackgroundResource(R.drawable.F1);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.checkAndLoad(imageUrl, ImageView.ScaleType.CENTER_CROP);
                        ViewL.setRoundCorner(imageView, ScreenL.dpToPx(5f));
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    imageText.setText(imageIntro);
                    imageText.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                } else {
                    //图片+正文，或单纯正文

                    //中间内容
                    contentText.setVisibility(View.GONE);

                    //图片
                    if (S.isNotEmpty(imageUrl)) {
                        imageText.setVisibility(View.GONE);
                        imageBack.setVisibility(View.VISIBLE);
                        imageView.setBackgroundResource(0);
                        imageView.setVisibility(View.VISIBLE);

                        //计算宽度，图片根据宽度放大
                        int width;
                        // The image width follows the wider of title and body as measured by
                        // TextU.measureTextWidth, then is clamped to minWidth..maxWidth; with
                        // minWidth 400 and maxWidth 900, widths 150 and 600 give 600, widths 150
                        // and 1200 give 900, and short text still gets 400.
                        int widthOfTitle = TextU.measureTextWidth(titleText, title);
                        int widthOfText = TextU.measureTextWidth(textView, content);
                        width = Math.max(widthOfTitle, widthOfText);
                        if (width < minWidth) {
                            width = minWidth;
                        } else if (width > maxWidth) {
                            width = maxWidth;
                        }
                        LogU.debug(logTag, "imageUrl", imageUrl);
                        LogU.debug(logTag, "width ", widthOfTitle + " " + widthOfText + " " + width);
                        imageView.getLayoutParams().width = width;

                        // optDouble returns NaN for a missing or non-numeric key, and NaN > 0 is
                        // false, so such extras, like zero or negative ratios, fall through to the
                        // size parsed from the URL.
                        double aspectRatio = obj.optDouble("aspectRatio");
                        //根据宽高比设置高度
                        if (aspectRatio > 0) {
                            LogU.debug(logTag, "aspectRatio", aspectRatio);
                            // Height is width times the ratio, truncated: width 600 with
                            // aspectRatio 0.75 gives 450.
                            int height = (int) (width * aspectRatio);
                            imageView.getLayoutParams().height = height;
                        } else {
                            int[] size = ImageL.parseImageSize(imageUrl);
                            if (size != null) {
                                // Multiplying before dividing keeps integer precision: width 600
                                // with size {1200, 800} gives 600*800/1200 = 400, while 800/1200
                                // alone would already be 0.
                                int height = width * size[1] / size[0];
                                imageView.getLayoutParams().height = height;
                            } else {
                                // With no usable ratio and no parsed size, the image is shown
                                // square.
                                imageView.getLayoutParams().height = width;
                            }
                        }

                        imageView.checkAndLoad(imageUrl, ImageView.ScaleType.CENTER_CROP);
                        ViewL.setRoundCorner(imageView, ScreenL.dpToPx(8f));
                    } else {
                        imageBack.setVisibility(View.GONE);
                    }

                    //正文
                    if (S.isNotEmpty(content)) {
                        textView.setText(content);
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }

                //尾部
                //需要跳转才显示
                if (obj.has("jump")) {
                    // The tail row appears only when the extra has a "jump" key, the object
                    // onItemClick acts on; its label comes from the separate "tail" key.
                    TextView jumpText = holder.getView(R.id.J6);
                    jumpText.setText(JsonL.getString(obj, "tail"));
                    tailText.setVisibility(View.VISIBLE);
                    arrowImage.setVisibility(View.VISIBLE);
                } else {
                    tailText.setVisibility(View.GONE);
                    arrowImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A failure part-way through leaves a half-set card, so the same plain-text state
                // as the no-extra branch is restored here.
                LogU.printException(e);
                titleText.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                imageBack.setVisibility(View.GONE);
                textView.setText(data.getContent());
                textView.setVisibility(View.VISIBLE);
                tailText.setVisibility(View.GONE);
                arrowImage.setVisibility(View.GONE);
            }
        } else {
            titleText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            imageBack.setVisibility(View.GONE);
            textView.setText(data.getContent());
            textView.setVisibility(View.VISIBLE);
            tailText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage data) {
        String result = "";

        TextMessage messageContent = data;
        if (messageContent != null) {
            try {
                String extra = messageContent.getExtra();
                // The extra's "content" wins when present; a parse failure is logged and handled
                // like a missing key.
                if (S.isNotEmpty(extra)) {
                    try {
                        JSONObject object = new JSONObject(extra);
                        String content = JsonL.getString(object, "content");
                        if (S.isNotEmpty(content)) {
                            return new SpannableString(content);
                        }
                    } catch (Exception e) {
                        LogU.printException(e);
                    }
                }
            } catch (Exception e) {
                LogU.error(logTag, "getSummarySpannable", e);
            }
            // Otherwise the message body is used; a null message or a null body yields an empty
            // SpannableString.
            String content = messageContent.getContent();
            if (content != null) {
                return new SpannableString(messageContent.getContent() != null ? messageContent.getContent() : result);
            }
        }

        return new SpannableString("");
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // Returns true for every TextMessage, plain ones included; the bind shows messages without
        // an extra as plain text.
        if (messageContent instanceof TextMessage) {
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int i) {
        //自定义消息的item view
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.r2, group, false);
        return new ViewHolder(group.getContext(), view);
    }

    @Override
    public boolean onItemClick(ViewHolder holder, TextMessage data, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        //消息item点击事件
        String extra = data.getExtra();
        // A click acts only when the extra holds a "jump" object, which is read into a JumpModel
        // and passed to JumpL.jumpByType. The holder's context must be a BaseActivity; otherwise
        // the cast throws and is logged, just like malformed JSON.
        if (S.isNotEmpty(extra)) {
            try {
                //点击消息跳转
                JSONObject object = new JSONObject(extra);
                JSONObject tail = object.optJSONObject("jump");
                if (tail != null) {
                    JumpModel model = (JumpModel) new JumpModel().read(tail);
                    JumpL.jumpByType((BaseActivity) holder.getContext(), model, true);
                }
            } catch (Exception e) {
                LogU.printException(e);
            }
        }
        // Returns false in every case, including after a jump.
        return false;
    }
}
