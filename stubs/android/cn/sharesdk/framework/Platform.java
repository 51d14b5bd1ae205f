// Stand-in of the ShareSDK sharing service (cn.sharesdk), written from the app's callers: share() reaches no
// platform; it reports completion to the listener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	public Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Params go unread and only onComplete is sent; ShareSDK posts the content and can also report
	 * onError or onCancel.
	 */
	public void share(ShareParams params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}

	public static class ShareParams {
		private String title;
		private String text;
		private String imagePath;
		private Bitmap imageData;
		private int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
