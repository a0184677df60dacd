// Plain stand-in for the slider library's TextSliderView (see SliderLayout): one slide that shows
// the image at the given file URL.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows no description text, unlike the library's.
 */
public class TextSliderView {

	private final ImageView imageView;

	public TextSliderView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	public TextSliderView image(String url) {
		imageView.setImageURI(Uri.parse(url));
		return this;
	}

	public View getView() {
		return imageView;
	}
}
