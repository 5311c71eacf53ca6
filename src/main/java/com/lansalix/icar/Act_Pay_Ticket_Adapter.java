/*
 * Binds each ticket row map to a lay_pay_ticket_item view for the picker's ListView. getView
 * reuses the offered convertView and its ViewHolder tag. It inflates the row and caches its four
 * TextViews only for new rows, then fills them from the ticket_id, start_time, stop_time, shop and
 * remark keys.
 */
package com.lansalix.icar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class Act_Pay_Ticket_Adapter extends BaseAdapter {

	private Context mcontext;
	/**
	 * The list is stored as passed rather than copied, so its size and rows are read each time
	 * they are called for.
	 */
	private List<Map<String, String>> mlist;
	private LayoutInflater mInflater;

	public Act_Pay_Ticket_Adapter(Context context, List<Map<String, String>> list) {
		mcontext = context;
		mlist = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.lay_pay_ticket_item, null);
			holder.ticket = (TextView) v.findViewById(R.id.txtBill);
			holder.Time = (TextView) v.findViewById(R.id.txtTime);
			holder.Shop = (TextView) v.findViewById(R.id.txtShop);
			holder.Remark = (TextView) v.findViewById(R.id.txtRemark);
			v.setTag(holder); // 将Holder存储到convertView中
		} else {
			holder = (ViewHolder) v.getTag();
		}

		holder.ticket.setText(mlist.get(position).get("ticket_id"));
		// A missing key gives null from the map, which shows up as the text null in these
		// concatenations.
		holder.Time.setText("有效期" + mlist.get(position).get("start_time")
				+ "至" + mlist.get(position).get("stop_time"));
		holder.Shop.setText("活动赞助提供方" + mlist.get(position).get("shop"));
		holder.Remark.setText(mlist.get(position).get("remark"));
		
		return v;
	}

	class ViewHolder {
		TextView ticket, Time, Shop, Remark;
		ImageView image;
	}
}
