package com.quatevex.talking.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is set through setMText.
 */
public class MyTextView extends TextView
{
	public MyTextView(Context context)
	{
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setMText(CharSequence text)
	{
		setText(text);
	}
}
