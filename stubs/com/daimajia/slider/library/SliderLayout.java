// Plain stand-in for the slider library's SliderLayout: the served library needs an Android
// support-v4 that no reachable registry serves. Slides flip by themselves with one framework
// animation; the chosen transformer is kept, but its page effect is not drawn.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.daimajia.slider.library.SliderTypes.TextSliderView;

public class SliderLayout extends ViewFlipper {

	public enum Transformer {
		Default, Accordion, Background2Foreground, CubeIn, DepthPage, Fade, FlipHorizontal, FlipPage,
		Foreground2Background, RotateDown, RotateUp, Stack, Tablet, ZoomIn, ZoomOutSlide, ZoomOut
	}

	private Transformer presetTransformer = Transformer.Default;

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInAnimation(context, android.R.anim.fade_in);
		setFlipInterval(4000);
		setAutoStart(true);
	}

	public void addSlider(TextSliderView slider) {
		// Slides are direct children here, unlike the library's inner view pager.
		addView(slider.getView());
	}

	public void removeAllSliders() {
		removeAllViews();
	}

	public void setPresetTransformer(Transformer transformer) {
		presetTransformer = transformer;
	}

	public Transformer getPresetTransformer() {
		return presetTransformer;
	}
}
