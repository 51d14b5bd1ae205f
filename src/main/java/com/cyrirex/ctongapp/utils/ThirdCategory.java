/*
 * Links three ListViews of AddressInfo so that a tap at one level chooses what the lower levels
 * show. The constructor stores the views, the full top list and the lists held per index in sub
 * and third, then gives all three views the same click listener type. Each click updates the shown
 * sub and third lists, reattaches the three adapters and passes them the current lists.
 */
package com.cyrirex.ctongapp.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrirex.ctongapp.adapter.Pop1Adapter;
import com.cyrirex.ctongapp.info.AddressInfo;

import java.util.List;

public class ThirdCategory {
	private ListView toplist, sublist, thirdlist;
	private List<AddressInfo> top, subShowList, thirdShowList;
	private List<List<AddressInfo>> sub, third;

	private Pop1Adapter pop1Adapter1, pop1Adapter2, pop1Adapter3;
	private Context context;

	public ThirdCategory(Context context, ListView toplist, ListView sublist,
			ListView thirdlist, List<AddressInfo> top,
			List<List<AddressInfo>> sub, List<List<AddressInfo>> third,
			Pop1Adapter pop1Adapter1, Pop1Adapter pop1Adapter2,
			Pop1Adapter pop1Adapter3) {

		this.context = context;
		this.toplist = toplist;
		this.sublist = sublist;
		this.thirdlist = thirdlist;

		this.top = top;
		this.sub = sub;
		this.third = third;
		this.pop1Adapter1 = pop1Adapter1;
		this.pop1Adapter2 = pop1Adapter2;
		this.pop1Adapter3 = pop1Adapter3;

		// New adapters are built only when all three passed-in adapters are null. subShowList and
		// thirdShowList are still null at this point, so the second and third adapters start
		// without lists until a click sets them.
		if (this.pop1Adapter1 == null && this.pop1Adapter2 == null
				&& this.pop1Adapter3 == null) {
			this.pop1Adapter1 = new Pop1Adapter(top, context);
			this.pop1Adapter2 = new Pop1Adapter(subShowList, context);
			this.pop1Adapter3 = new Pop1Adapter(thirdShowList, context);
		}

		thirdItemClick(toplist, sublist, thirdlist);

		if (pop1Adapter2 == null) {
			ShowUtils.testToast(context, "null");
		} else {
			ShowUtils.testToast(context, "NOtNull");
		}

	}

	/**
	 * 设置三个列表的点击监听
	 * 
	 * @param toplist
	 * @param sublist
	 * @param thirdlist
	 */
	public void thirdItemClick(ListView toplist, ListView sublist,
			ListView thirdlist) {
		toplist.setOnItemClickListener(new ListItemClick());
		sublist.setOnItemClickListener(new ListItemClick());
		thirdlist.setOnItemClickListener(new ListItemClick());
	}

	class ListItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {

			// A top tap at position 2 shows sub.get(2) and resets the third level to third.get(0).
			// The third list is picked by sub-list position alone, not by top position.
			if (adapterView == toplist) {
				// 一级list

				subShowList = sub.get(position);
				ShowUtils.testToast(context, "" + sub.size());
				ShowUtils.testToast(context, "" + third.size());
				thirdShowList = third.get(0);

			}

			// third.get(position) needs at least one item, since its first element is read below.
			if (adapterView == sublist) {
				// 二级list
				thirdShowList = third.get(position);
				ShowUtils.testToast(context,
						"" + thirdShowList.get(0).getAddress());

			}

			if (adapterView == thirdlist) {
				// 三级list
				ShowUtils.testToast(context, "3");
			}

			if (pop1Adapter2 == null) {
				ShowUtils.testToast(context, "null");
			} else {
				ShowUtils.testToast(context, "NOtNull");
			}

			// The adapters are reattached on every click and then given the current lists. Top
			// always receives the full list passed to the constructor.
			toplist.setAdapter(pop1Adapter1);
			sublist.setAdapter(pop1Adapter2);
			thirdlist.setAdapter(pop1Adapter3);
			pop1Adapter1.setList(top);
			pop1Adapter2.setList(subShowList);
			pop1Adapter3.setList(thirdShowList);

		}

	}

}
