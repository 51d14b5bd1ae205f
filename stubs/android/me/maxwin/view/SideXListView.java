// Replacement of the pull-to-refresh list widget (me.maxwin.view.SideXListView), written from the app's
// callers: the app's own pull-to-refresh list, wedget.XListView, under the library's name, with the listener
// type its callers implement. Rows start at position 1.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrirex.ctongapp.wedget.XListView;

public class SideXListView extends XListView {
	public interface IXListViewListener extends XListView.IXListViewListener {
	}

	public SideXListView(Context context) {
		super(context);
	}

	public SideXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
