/*
 * Replaces the parent's article fetch with a local build. The title and image URLs come from the
 * "newsinfo" extra, and each image gets its own ImageView and its own LoadImageTask.
 */
package com.sydevo.xinhua.newsdetail.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * An album: its title and its pictures ("newsinfo"'s image array), each loaded from its URL.
 */
public class AlbumNewsDetailActivity extends TextNewsDetailActivity
{
	@Override
	protected void loadContent()
	{
		// No request is needed, so the progress view is dismissed before any image arrives.
		pgView.loadSuccess();
		pgView.setVisibility(View.GONE);
		tvTitle.setText(newsInfo.strTitle);
		for (String strUrl : newsInfo.strNewsThumb)
		{
			ImageView imgPicture = new ImageView(this);
			imgPicture.setAdjustViewBounds(true);
			llContent.addView(imgPicture);
			new LoadImageTask(imgPicture).execute(strUrl);
		}
	}

	private static class LoadImageTask extends AsyncTask<String, Void, Bitmap>
	{
		/**
		 * Held weakly so a closed screen's views can be collected. A lost view or a failed
		 * download leaves that image blank.
		 */
		private WeakReference<ImageView> imgView;

		LoadImageTask(ImageView imgView)
		{
			this.imgView = new WeakReference<ImageView>(imgView);
		}

		@Override
		protected Bitmap doInBackground(String... strUrl)
		{
			try
			{
				InputStream in = new URL(strUrl[0]).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			}
			catch (Exception e)
			{
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap)
		{
			if (bitmap != null && imgView.get() != null)
				imgView.get().setImageBitmap(bitmap);
		}
	}
}
