/*
 * Fragment that shows one remote image with zoom. newInstance stores the URL in the fragment's
 * arguments under "Content". onCreateView finds the views and starts Universal Image Loader, whose
 * listener switches between a progress bar, a placeholder shown on failure or cancel, and the
 * loaded image. Each rotate image replaces the shown bitmap with a copy turned by 10 degrees.
 */
package com.renterix.earth.componet;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renterix.core.component.ZoomableImageView;
import com.renterix.earth.R;
import com.renterix.earth.constant.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class ImageFragment extends Fragment {

	private ProgressBar pbLoading;
	private ImageView ivNoImage;
	private ZoomableImageView ivImage;
	private ImageView ivRotateLeft;
	private ImageView ivRotateRight;

	public static ImageFragment newInstance(String url) {
		ImageFragment fragment = new ImageFragment();
		Bundle bundle = new Bundle();
		// Fragment arguments survive when the system recreates the fragment, so the URL is kept
		// where a constructor parameter would be lost.
		bundle.putString("Content", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image, container, false);
		ivImage = (ZoomableImageView) view.findViewById(R.id.iv_image);
		ivRotateLeft = (ImageView) view.findViewById(R.id.iv_rotate_left);
		ivRotateRight = (ImageView) view.findViewById(R.id.iv_rotate_right);
		ivRotateLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rotate(ivImage);
			}
		});
		ivRotateRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rotate(ivImage);
			}
		});
		ivNoImage = (ImageView) view.findViewById(R.id.iv_no_image);
		pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
		ivImage.setZoomEnable(true);
		String url = getArguments().getString("Content");

		// Constants.imageOptions supplies the display options. Each callback below only changes
		// visibility, leaving exactly one of the progress bar, the placeholder or the image
		// showing.
		ImageLoader.getInstance().displayImage(url, ivImage, Constants.imageOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				ivNoImage.setVisibility(View.GONE);
				ivImage.setVisibility(View.GONE);
				ivRotateLeft.setVisibility(View.GONE);
				ivRotateRight.setVisibility(View.GONE);
				pbLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				ivNoImage.setVisibility(View.VISIBLE);
				ivImage.setVisibility(View.GONE);
				ivRotateLeft.setVisibility(View.GONE);
				ivRotateRight.setVisibility(View.GONE);
				pbLoading.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				ivNoImage.setVisibility(View.GONE);
				pbLoading.setVisibility(View.GONE);
				ivRotateLeft.setVisibility(View.GONE);
				ivRotateRight.setVisibility(View.GONE);
				ivImage.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				// Cancellation is handled like failure: only the placeholder shows.
				ivNoImage.setVisibility(View.VISIBLE);
				ivImage.setVisibility(View.GONE);
				ivRotateLeft.setVisibility(View.GONE);
				ivRotateRight.setVisibility(View.GONE);
				pbLoading.setVisibility(View.GONE);
			}
		});
		return view;
	}

	private void rotate(ImageView imageView) {
		// The view's drawable must be a BitmapDrawable, or the cast fails. Each call starts from
		// whatever bitmap is currently shown, so turns add up.
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		Matrix matrix = new Matrix();
		// createBitmap with this matrix sizes the result to the rotated bounds, so a 100x100
		// bitmap becomes about 116x116 after one 10-degree turn.
		matrix.setRotate(10f);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		imageView.setImageBitmap(bitmap);
	}
}
