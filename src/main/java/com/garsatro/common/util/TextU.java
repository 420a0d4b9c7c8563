/*
 * Builds styled SpannableStrings for TextViews and measures text width. createColoredText and
 * applyHighlight colour one or more ranges of a string. setClickableSegments styles "start,length"
 * ranges, ties each to the JumpModel at the same list index and sets the text on the view.
 * setSpanClickListener should be given that same SpannableString, so that a whole-view click fires
 * only when a touch misses its ClickableSpans.
 */
package com.garsatro.common.util;

import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsatro.common.AppHelper;
import com.garsatro.common.model.JumpModel;

import java.util.List;

public class TextU {

	/**
	 * 创建带颜色的 SpannableString（用于显示如：gift 1234567）
	 *
	 * @param prefix 普通文字前缀
	 * @param text   要设置颜色的部分（如 "1234567"）
	 * @param color  颜色值
	 * @param suffix 普通文字后缀
	 * @return SpannableString
	 */
	public static SpannableString createColoredText(String prefix, String text, int color, String suffix) {
		// Null parts become empty, which keeps the offsets valid and keeps "null" out of the
		// output.
		if(text == null) text = "";
		if(prefix == null) prefix = "";
		if(suffix == null) suffix = "";

		String full = prefix + text + suffix;
		SpannableString str = new SpannableString(full);

		// Prefix "gift " and text "123" colour the range [5, 8) of "gift 123"; an empty text gives
		// a zero-length span.
		int start = prefix.length();
		int end = start + text.length();

		str.setSpan(
			new ForegroundColorSpan(color),
			start,
			end,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		);

		return str;
	}

	/**
	 * 成对的关键key包围的文字高亮显示，关键key本身被去掉
	 */
	public static SpannableString applyHighlight(String originalText, int textColor, int textSize, String highlightKeyWord) {
		// Empty inputs return empty text. Keys are removed in pairs, and the text each pair
		// encloses is coloured, and also sized in dip when textSize is positive.
		if(AppHelper.isEmpty(originalText) ||AppHelper.isEmpty(highlightKeyWord)) {
			return new SpannableString("");
		}

		// Every key is dropped from the displayed string, even an unpaired last one that gets no
		// span.
		String removeKeyWordText = originalText.replace(highlightKeyWord, "");
		//创建SpannableString用于富文本显示，去掉所有关键key
		SpannableString spannableString = new SpannableString(removeKeyWordText);

		// currentText has every key before the current pair removed, so its indices equal
		// positions in removeKeyWordText.
		String currentText = originalText;
		int from = 0;
		int startIndex;

		while ((startIndex = currentText.indexOf(highlightKeyWord, from)) != -1) {

			//第一个关键key去掉
			String text1 = currentText.substring(0, startIndex) + currentText.substring(startIndex + highlightKeyWord.length());

			// A missing closing key ends the loop. With key "#" on "a#bc#d#e", the span is [1,3)
			// over "bc" in "abcde", and the "#" at 4 has no partner.
			int endIndex = text1.indexOf(highlightKeyWord, startIndex);
			if(endIndex == -1) {
				break;
			}

			//第二个关键key去掉
			currentText = text1.substring(0, endIndex) + text1.substring(endIndex + highlightKeyWord.length());
			from = endIndex;//下一次从第二个关键位置查询

			if(textSize > 0) {
				spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			spannableString.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spannableString;
	}

	/**
	 * 精确计算文本像素宽度（针对 TextView 及其样式）
	 *
	 * @param textView 作为测量来源（字体、字号、样式等）
	 * @param text     目标文字
	 * @return 像素宽度，空时返回 0
	 */
	public static int measureTextWidth(TextView textView, String text) {
		if (AppHelper.isEmpty(text)) return 0;
		float[] charWidths = new float[text.length()];
		textView.getPaint().getTextWidths(text, charWidths);
		int width = 0;
		// Rounding each glyph width up can make the sum larger than measureText gives for the
		// whole string.
		for (int i = 0; i < charWidths.length; i++)
			width = width + (int) Math.ceil(charWidths[i]);
		// Less than 4 px per character counts as suspect. A plain Paint at the same text size
		// measures again, and its result is used only if it clears that bar; for example, 9 px for
		// three glyphs is re-checked.
		if (width < text.length() * 4) {
			Paint plainPaint = new Paint();
			plainPaint.setTextSize(textView.getTextSize());
			int plainWidth = (int) plainPaint.measureText(text);
			if (plainWidth >= text.length() * 4)
				return plainWidth;
		}
		return width;
	}

	// 工具方法：设置部分文字可点击并触发 JumpModel
	public static SpannableString setClickableSegments(TextView desc, String msg, List position, List<JumpModel> jumps, int clickTextColor, boolean hasUnderline) {
		// With msg "Hello world", the entry "6,5" marks "world" as [6, 11). Entries that are
		// malformed, out of range or of non-positive length are skipped.
		if(msg == null) msg = "";

		// 创建可编辑的 SpannableString，而不是直接使用 String
		SpannableString spannableString = new SpannableString(msg);

		if(AppHelper.isEmpty(position)) {
			desc.setText(spannableString);
			return spannableString;
		}

		// LinkMovementMethod is what delivers taps to the ClickableSpans set below.
		try {
			for(int pIndex = 0; pIndex < position.size(); pIndex++) {
				// A non-String element throws here, and the inner catch skips only that entry.
				String p = (String) position.get(pIndex);
				try {
					// 假设 p 的格式为 "start,length"
					String[] parts = p.split(",");
					if(parts.length != 2) continue;

					int start = Integer.parseInt(parts[0].trim());
					int length = Integer.parseInt(parts[1].trim());
					int end = start + length;

					if(start < 0 || end <= start || end > msg.length()) continue;

					// A range can be tapped only if jumps has a non-null element at the same
					// index; otherwise it is only styled.
					if(jumps != null && pIndex < jumps.size()) {
						// 点击事件
						JumpModel jumpModel = jumps.get(pIndex);
						if(jumpModel != null) {
							final ClickableSpan clickableSpan = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									jumpModel.jump();
								}
							};

							spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					// 设置颜色和下划线
					UnderlineSpan underlineSpan = new UnderlineSpan() {
						@Override
						public void updateDrawState(@NonNull TextPaint ds) {
							// A clickTextColor of 0 keeps the paint's current colour.
							if(clickTextColor != 0) {
								ds.setColor(clickTextColor);
							}

							ds.setUnderlineText(hasUnderline);
						}
					};

					// 设置 Span
					spannableString.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch(Exception e) {
					// 解析失败或 Span 设置失败，跳过此段
				}
			}

			// 使可点击文字响应点击
			desc.setMovementMethod(LinkMovementMethod.getInstance());
		} catch(Exception e) {
			LogU.logError(e);

			spannableString = new SpannableString(msg);
		}

		// 设置文本
		desc.setText(spannableString);
		return spannableString;
	}

	/**
	 * Span lookup uses text rather than the view's own text, so both must be the same object.
	 */
	public static void setSpanClickListener(final TextView textView, final SpannableString text, final View.OnClickListener clickListener) {
		// 设置 TextView 的触摸监听器
		textView.setOnTouchListener(new View.OnTouchListener() {
			public boolean isSpanPressed = false; // 标记是否按住 ClickableSpan

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				try {
					TextView widget = (TextView) view;
					int action = event.getAction();

					// 当手指按下或抬起时，判断是否按在 ClickableSpan 上
					if(action == MotionEvent.ACTION_DOWN) {
						// 获取点击位置的坐标
						int x = (int) event.getX();
						// Removing the padding and adding the scroll turns view coordinates into
						// Layout coordinates.
						int y = (int) event.getY();

						// 转换坐标为 TextView 内容区域的坐标
						x -= widget.getTotalPaddingLeft();
						y -= widget.getTotalPaddingTop();

						// 考虑 TextView 的滚动偏移
						x += widget.getScrollX();
						y += widget.getScrollY();

						Layout layout = widget.getLayout();
						if(layout != null) {
							int line = layout.getLineForVertical(y);
							int offset = layout.getOffsetForHorizontal(line, x);

							// 检查点击位置是否有 ClickableSpan
							ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
							// While there is no Layout yet, the flag keeps its last value.
							isSpanPressed = spans.length > 0; // 记录是否按住了 ClickableSpan
						}
					} else if(action == MotionEvent.ACTION_UP) {
						// 如果没有按住 ClickableSpan，才触发点击事件
						if(!isSpanPressed && clickListener != null) {
							clickListener.onClick(widget);
						}

						// 重置标记
						isSpanPressed = false;
					}
				} catch(Exception e) {
				}

				// Because the event is not consumed, the TextView's movement method still handles
				// taps on spans.
				return false; // 返回 false，让其他事件继续传递
			}
		});
	}

}
