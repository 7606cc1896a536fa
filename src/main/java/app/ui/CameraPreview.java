/*
 * Shows the device camera's preview on a transparent surface that keeps the screen on. The surface
 * callbacks drive the camera: creation opens it and binds it to this view's holder, a size change
 * starts the preview, and destruction releases it. The camera lives in a static field, so all
 * instances share one camera.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView {
	public SurfaceHolder holder;
	public static Camera camera;
	public SurfaceHolder.Callback callback;

	public CameraPreview(Context context) {
		super(context);

		// Any setup failure is printed and not rethrown, so construction still completes.
		try {
			callback = new HolderCallback();
			holder = getHolder();
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			holder.addCallback(callback);
			setBackgroundColor(Color.TRANSPARENT);
			setKeepScreenOn(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void release() {
		if(camera != null) camera.release();
		// Cleared after release so the callbacks and later calls see no camera.
		camera = null;
	}

	@Override
	public void dispatchDraw(Canvas canvas) {

		super.dispatchDraw(canvas);
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);
	}

	public class HolderCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			if (CameraPreview.camera != null) CameraPreview.camera.startPreview();
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// A failure to open or attach is ignored; after a failed open camera is null.
			try{
				CameraPreview.camera = null;
				CameraPreview.camera = Camera.open();
				CameraPreview.camera.setPreviewDisplay(CameraPreview.this.holder);
			} catch(Throwable throwable) {}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			release();
		}
	}
}
