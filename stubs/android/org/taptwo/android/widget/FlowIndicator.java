// Replacement of the android-viewflow widget library (org.taptwo.android.widget), written from the app's
// callers: what a ViewFlow tells its indicator.
package org.taptwo.android.widget;

import android.view.View;

/**
 * Lacks the library's onScrolled callback.
 */
public interface FlowIndicator {
	void setViewFlow(ViewFlow viewFlow);

	void onSwitched(View view, int position);
}
