/*
 * Binds a list of row maps to ticket item views. getView reuses recycled rows through a ViewHolder
 * kept in the view tag. It fills the sponsor text, picks a background pair from the row's type and
 * loads the row's image through the shared ImageLoader with the app's display options. One click
 * listener serves every button: it finds its row from the map stored in the button's tag and opens
 * Act_Ticket_Details with that map.
 */
package com.lansalix.icar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Act_Ticket_Adapter extends BaseAdapter{

	/**
	 * Caches the four child views of one row so a recycled row skips findViewById.
	 */
	class ViewHolder{
		TextView txtSupport;
		RelativeLayout layout;
		Button btnGet;
		ImageView image;
	}
	
	private LayoutInflater mInflater;
	private Context mcontext;
	private List<Map<String, String>> mlist;
	
	public Act_Ticket_Adapter(Context context, List<Map<String, String>>list){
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
		// The position doubles as the id, so an id only matches its row while the list is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null){
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.lay_ticket_item, null);
				viewHolder.txtSupport = (TextView)convertView.findViewById(R.id.textView1);
				viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout1);
				viewHolder.btnGet = (Button)convertView.findViewById(R.id.button1);
				viewHolder.image = (ImageView)convertView.findViewById(R.id.imageView1);
				convertView.setTag(viewHolder);
		}else{
				viewHolder = (ViewHolder)convertView.getTag();
		}
		// The type must be a numeric string. 1 to 5 choose blue, green, red, purple and yellow,
		// and any other number sets no background here.
		int type = Integer.valueOf(mlist.get(position).get("type"));
		viewHolder.txtSupport.setText("本活动由"+mlist.get(position).get("support")+"提供");
		if (type==1){
			viewHolder.layout.setBackgroundResource(R.drawable.blue_bg);
			viewHolder.btnGet.setBackgroundResource(R.drawable.blue_btn);
		}else if(type==2){
			viewHolder.layout.setBackgroundResource(R.drawable.green_bg);
			viewHolder.btnGet.setBackgroundResource(R.drawable.green_btn);
		}else if(type==3){
			viewHolder.layout.setBackgroundResource(R.drawable.red_bg);
			viewHolder.btnGet.setBackgroundResource(R.drawable.red_btn);
		}else if(type==4){
			viewHolder.layout.setBackgroundResource(R.drawable.purple_bg);
			viewHolder.btnGet.setBackgroundResource(R.drawable.purple_btn);
		}else if(type==5){
			viewHolder.layout.setBackgroundResource(R.drawable.yellow_bg);
			viewHolder.btnGet.setBackgroundResource(R.drawable.yellow_btn);
		}
		String imageUrl = mlist.get(position).get("imageurl");
		CarApp app = (CarApp) mcontext.getApplicationContext();
		ImageLoader.getInstance().displayImage(imageUrl, viewHolder.image,app.options);
		viewHolder.btnGet.setOnClickListener(OnClick);

		// Re-tagged on every bind, so a recycled button carries the map of the row it now shows.
		viewHolder.btnGet.setTag(mlist.get(position));
		return convertView;
	}

	private View.OnClickListener OnClick = new View.OnClickListener(){  
	    @Override
	    public void onClick(View v) {
	        //根据按钮的设置的事件，处理跳转  
	        
	        Intent intent = new Intent(mcontext,Act_Ticket_Details.class);
	        // The cast needs the row map to be Serializable; Act_Ticket_Details reads it back
	        // under the same "map" key.
	        intent.putExtra("map", (Serializable)v.getTag());
			mcontext.startActivity(intent);
	    }   
	};
	
	
}
