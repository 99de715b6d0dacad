package com.quatevex.talking.tools;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A TextView whose setMText also draws image spans that cover no characters (the emoji that
 * CircleExpandableAdapter places at a position): each gets one character of its own to stand on.
 */
public class MyTextView extends TextView
{
	public MyTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setMText(CharSequence text)
	{
		if (!(text instanceof Spanned)) {
			setText(text);
			return;
		}
		Spanned spanned = (Spanned) text;
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		List holders = new ArrayList();
		for (ImageSpan span : spanned.getSpans(0, spanned.length(), ImageSpan.class)) {
			ImageSpanHolder holder = new ImageSpanHolder(this);
			holder.span = span;
			holder.startIndex = spanned.getSpanStart(span);
			holder.endIndex = spanned.getSpanEnd(span);
			if (holder.startIndex == holder.endIndex) {
				builder.removeSpan(span);
				holders.add(holder);
			}
		}
		// From the last position back, so inserting a character leaves earlier positions in place.
		Collections.sort(holders, new Comparator() {
			public int compare(Object a, Object b) {
				return ((ImageSpanHolder) b).startIndex - ((ImageSpanHolder) a).startIndex;
			}
		});
		for (Object item : holders) {
			ImageSpanHolder holder = (ImageSpanHolder) item;
			builder.insert(holder.startIndex, "\uFFFC");
			builder.setSpan(holder.span, holder.startIndex, holder.startIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(builder);
	}
}
