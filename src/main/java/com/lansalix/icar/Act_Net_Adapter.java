/*
 * Turns a list of string maps into rows of the lay_net_item layout, each showing name, distance,
 * address, price and time. Item ids are simply list positions.
 */
package com.lansalix.icar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansalix.data.SysUtils;

import java.util.List;
import java.util.Map;

public class Act_Net_Adapter extends BaseAdapter{

	private List<Map<String, String>> mlist;
	private Context mcontext;
	private LayoutInflater mInflater; 
	
	/**
	 * Keeps the given list itself rather than a copy, so getCount and getView read whatever that
	 * list holds.
	 */
	public Act_Net_Adapter(Context context,List<Map<String, String>> list) {
		this.mcontext = context;  
        this.mlist = list;
        this.mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return  mlist.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when none is recycled; its child views are saved in the tag
		// so a reused row skips the lookups.
		ViewHolder viewHolder = null;  
        if (convertView == null) {  
            viewHolder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.lay_net_item, null);  
            viewHolder.name = (TextView)convertView.findViewById(R.id.textView2); 
            viewHolder.distance=(TextView)convertView.findViewById(R.id.txtPwd);
            viewHolder.address=(TextView)convertView.findViewById(R.id.textView3);
            viewHolder.price=(TextView)convertView.findViewById(R.id.txtAddress);        
            viewHolder.maxtime=(TextView)convertView.findViewById(R.id.textView7);
            viewHolder.image=(ImageView)convertView.findViewById(R.id.imageView1);
            
            convertView.setTag(viewHolder);  
        } else {  
            viewHolder = (ViewHolder) convertView.getTag();  
        }  
        
        // Double.valueOf throws on a missing or non-numeric "distance", "def_time" or "def_money".
        // def_time is divided by 60 before SysUtils.Scale, so "300" gives 5.0 before scaling.
        double dist=SysUtils.Scale(Double.valueOf(mlist.get(position).get("distance")));
        double time=SysUtils.Scale(Double.valueOf(mlist.get(position).get("def_time"))/60);
        double min=SysUtils.Scale(Double.valueOf(mlist.get(position).get("def_money")));
        
        viewHolder.name.setText(mlist.get(position).get("name"));  
        // The double is joined as text, so a distance of 1.5 shows as "1.5km".
        viewHolder.distance.setText(dist+"km");
        viewHolder.address.setText(mlist.get(position).get("address"));
        viewHolder.price.setText(min+"元");        
        viewHolder.maxtime.setText(time+"分钟");
        
        return convertView;  
	}

	/**
	 * Cached child views of one row, stored as that row's tag.
	 */
	class ViewHolder {  
        TextView name;  
        TextView distance;
        TextView address;
        TextView price;        
        TextView maxtime;
        ImageView image;
    } 

}
