package com.solrorex.android.app;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.solrorex.android.jni.BGCoreJNIBridge;

/**
 * The game's GL view. Each pointer's press, move and release goes to the core with that
 * pointer's id; a move also carries the pointer's previous position.
 */
public class BGOGLESView extends GLSurfaceView {
	/** The view's context, for the dialogs that BGActivity builds on it. */
	public Context mContext;

	// Last position of each pointer, by pointer id
	private SparseArray<Point> lastPositions = new SparseArray<Point>();

	public BGOGLESView(Context context) {
		super(context);
		mContext = context;
	}

	public void attach(BGActivity activity) {
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		int id = event.getPointerId(index);
		int x = (int) event.getX(index);
		int y = (int) event.getY(index);

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			lastPositions.put(id, new Point(x, y));
			BGCoreJNIBridge.pointer_pressed(x, y, id);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				Point last = lastPositions.get(event.getPointerId(i));
				if (last != null) {
					int prevX = last.x;
					int prevY = last.y;
					last.set((int) event.getX(i), (int) event.getY(i));
					BGCoreJNIBridge.pointer_moved(last.x, last.y, prevX, prevY, event.getPointerId(i));
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			lastPositions.remove(id);
			BGCoreJNIBridge.pointer_released(x, y, id);
			break;
		}
		return true;
	}
}
