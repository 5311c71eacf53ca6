/*
 * Binds history rows, each a map with name, use_money, day and address, to list items. The first
 * and last rows use their own layouts, giving the list a distinct top and bottom.
 */
package com.lansalix.icar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansalix.data.SysUtils;

import java.util.List;
import java.util.Map;

public class Act_History_Adapter extends BaseAdapter {

	private Context mcontext;
	private List<Map<String, String>> mlist;
	private LayoutInflater mInflater;
	class ViewHolder {
		TextView txtDate, txtAddress,txtName;
	}
	
	public Act_History_Adapter(Context context,List<Map<String, String>> list) {
		mcontext = context;
		mlist = list;
		mInflater = LayoutInflater.from(mcontext);
	}
	
	@Override
	public int getCount() {
		return  mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A new view is inflated on every call, and convertView is not reused. With a single row,
		// position 0 takes the first-row layout because that test comes first.
		if (position==0) view = mInflater.inflate(R.layout.lay_history_item1, null);
		else if (position==mlist.size()-1) view = mInflater.inflate(R.layout.lay_history_item3, null);
		else view = mInflater.inflate(R.layout.lay_history_item2, null);
			
		TextView txtDate = (TextView) view.findViewById(R.id.textView1);
		TextView txtAddress = (TextView) view.findViewById(R.id.textView3);
		TextView txtName = (TextView) view.findViewById(R.id.textView2);
		// use_money must parse as a number: Double.valueOf throws NumberFormatException on other
		// text and NullPointerException when the key is absent. Example: name A with use_money
		// 12.5 gives [A]洗车 followed by SysUtils.Scale(12.5) and 元.
		double mon = Double.valueOf(mlist.get(position).get("use_money"));
		txtName.setText("["+ mlist.get(position).get("name")+"]洗车"+ SysUtils.Scale(mon)+"元");
		txtDate.setText(mlist.get(position).get("day"));
		txtAddress.setText(mlist.get(position).get("address"));
		
		return view;
	}

}
