/*
 * Renders drawables into ARGB bitmaps. Clips bitmaps to rounded corners by painting a rounded mask
 * and then the image with SRC_IN into a new bitmap of the same size.
 */
package com.sydevo.xinhua.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ImageRadius
{
	/**
	 * Draws the drawable on a bitmap of its intrinsic size.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		// Both sizes must be positive; a drawable without an intrinsic size reports -1, and bitmap
		// creation then fails.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx)
	{
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// Set after the mask is drawn, SRC_IN keeps image pixels only where the mask is opaque, so
		// the corners stay transparent. A roundPx of 0 gives a plain copy.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
