/*
 * Builds a custom toast from the copy-read toast layout, with the given text and a spinner image
 * that rotates continuously. make() creates a new instance on each call and show() displays it;
 * nothing is kept between calls.
 */
package com.iflytek.readassistant.ui.copy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.bookreader.R;

/**
 * 划词朗读中显示Toast
 * 
 */
public final class ToastHelper {

	private ToastHelper(Context context, CharSequence text, int duration) {
		// Inflated with a null parent, so the layout's root layout params are not applied.
		View toastView = LayoutInflater.from(context).inflate(
				R.layout.ra_view_copy_read_toast, null);
		
		contentTextView = (TextView) toastView
				.findViewById(R.id.copy_read_toast_content_textview);
		contentTextView.setText(text);
		
		loadingImageView = (ImageView) toastView.findViewById(R.id.copy_read_toast_loading_imageview);
		// Pivots at half its own width and height, so the image spins about its centre, one turn
		// every 800 ms, repeating without end at a constant rate.
		rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(800);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		loadingImageView.startAnimation(rotateAnimation);
		
		toast = new Toast(context);
		toast.setDuration(duration);
		toast.setView(toastView);
	}

	private Toast toast;
	private TextView contentTextView;
	private ImageView loadingImageView;
	private Animation rotateAnimation;

	public static ToastHelper make(final Context context,
			final CharSequence text, final int duration) {
		return new ToastHelper(context, text, duration);
	}

	public final void show() {
		if (null != toast) {
			toast.show();
		}
	}
}
