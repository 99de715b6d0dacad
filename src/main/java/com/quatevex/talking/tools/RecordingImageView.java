package com.quatevex.talking.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The recording dialog's volume meter: a bar from the bottom, as high as the last volume (0-100).
 */
public class RecordingImageView extends ImageView
{
	private int progress;
	private final Paint paint = new Paint();

	public RecordingImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setColor(0xFF4CAF50);
	}

	public void setProgress(int volume)
	{
		progress = Math.max(0, Math.min(100, volume));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int h = getHeight();
		canvas.drawRect(getWidth() / 3, h - h * progress / 100, getWidth() * 2 / 3, h, paint);
	}
}
