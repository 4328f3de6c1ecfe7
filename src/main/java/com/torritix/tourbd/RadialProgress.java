/*
 * Draws a 270-degree arc and asks for another frame after every draw, moving the arc's start 8
 * degrees each time, so it keeps spinning while it is drawn.
 */
package com.torritix.tourbd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The loading dialog's spinner: an arc that turns a little on every frame. */
public class RadialProgress extends View {
	
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float angle = 0;
	
	public RadialProgress(Context _context) {
		super(_context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
		paint.setColor(0xFF6200ED);
	}
	
	@Override
	protected void onDraw(Canvas _canvas) {
		// Insetting by the stroke width keeps the stroke, which is centred on the oval's edge,
		// inside the view.
		float inset = paint.getStrokeWidth();
		_canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 270, false, paint);
		angle = (angle + 8) % 360;
		postInvalidateOnAnimation();
	}
}
