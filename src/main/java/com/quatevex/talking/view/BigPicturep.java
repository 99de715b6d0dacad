package com.quatevex.talking.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.tools.UrlUtils;

/**
 * 大图: one picture full screen. The extra "path" is a URL or a stored file id; a tap closes it.
 */
public class BigPicturep extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.big_picturep);
		String path = getIntent().getStringExtra("path");
		ImageView imageView = (ImageView) findViewById(R.id.big_picturep_iv);
		largeImageLoader.display(imageView, path != null && path.startsWith("http") ? path : UrlUtils.buildImageUrl(path));
		imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
