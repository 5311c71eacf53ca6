/*
 * Runs the app's home screen: it shows how long ago the logged-in user last washed, sends each
 * tile tap to its screen, and checks for an app update. onCreate starts up to two background
 * requests. Their callbacks fill the shared CarApp state and the label, or hand a row to
 * TAppUpdate. OnShare later reads the share texts from the stored row. A scan tile opens
 * CaptureActivity; its result comes back through onActivityResult and leads to Act_Pay. Share taps
 * open a popup whose two buttons pick the share mode. Pressing back asks for confirmation before
 * the screen closes.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cmd.mlink.share.WechatShareManager;
import cmd.mlink.share.WechatShareManager.ShareContentWebpage;
import cmd.mlink.share.WechatShareUtil;

import com.lanronia.javaandroid.TDataSet;
import com.karics.library.zxing.android.CaptureActivity;
import com.lansalix.data.SqlDBX;
import com.lansalix.data.SysUtils;
import com.lansalix.data.TAppUpdate;
import com.lansalix.data.TEvents;
import com.lansalix.data.TSYS_INFO;
import com.lansalix.data.TUser_Info;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.List;
import java.util.Map;

public class Act_Main extends Activity {
	
	/**
	 * Holds this activity so the anonymous listeners and callbacks below can use it as their
	 * Context.
	 */
	private Context context;
	/**
	 * Shared application state: uid decides whether the user is logged in, and userInfo is written
	 * by event_info and read by OnShare.
	 */
	private CarApp app;
	private TextView txtlast;
	
	/**
	 * Kept as a field so the popup's button listeners can dismiss it; showShare replaces it on
	 * every call.
	 */
	private PopupWindow popupWindow;
	public Map<String, String> shareMap;
	
	/**
	 * Callback given to TUser_Info. OnStop gets either a TDataSet or null, and null is reported to
	 * the user as a network failure.
	 */
	private TEvents event_info=new TEvents() {
		
		@Override
		public void OnStop(Object result) {
			if (result!=null){
				TDataSet ds=(TDataSet)result;
					
				// Keeps only the first row, as a key/value map; OnShare later takes its six share
				// texts from this same map.
				app.userInfo=SqlDBX.DataSetToList(ds).get(0);
				
				// If the row's "day" value is "3", the label says 3 days have passed since the
				// last wash.
				txtlast.setText("距上次洗车，已经过了"+app.userInfo.get("day")+"天");
			}else{
				Toast.makeText(context, "网络发生故障,请检查网络设置！",Toast.LENGTH_LONG).show();
			}	
		}
		
		@Override
		public void OnStart() {
			
		}
	}; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		
		context=this;
		
		app=(CarApp) getApplication();			 
				
        setContentView(R.layout.lay_main);		
        // txtlast is set before the request starts because event_info writes to it when the result
        // comes back.
        txtlast=(TextView)findViewById(R.id.txtlast);
        
        // An empty uid means not logged in, so no user request is made here and the label says so
        // instead.
        if (app.uid.length()>0){
        	new TUser_Info(app.uid,event_info).execute();
        }else{
        	txtlast.setText("您还未登录！");	
        }        
        
        // The update check runs whether or not the user is logged in.
        updateCheck();
	}
	

	/**
	 * Dispatches on the clicked view's id. The user, scan, recharge and ticket tiles send a user
	 * with an empty uid to Act_Login first.
	 */
	public void OnClick(View view){
		if (view.getId()==R.id.imgUser){
			if (app.uid.length()<1) {
				startActivity(new Intent(context,Act_Login.class));
			}else{
				startActivity(new Intent(this,Act_User.class));
			}
		}else if (view.getId()==R.id.imgScan1||view.getId()==R.id.btnScan)
		{
			if (app.uid.length()<1) {
				startActivity(new Intent(context,Act_Login.class));
			}else{
				Intent intent = new Intent(context, CaptureActivity.class);
	            // Request code 100 is not checked in onActivityResult, which acts on any returned
	            // Intent.
	            startActivityForResult(intent, 100);
			}
		}else if (view.getId()==R.id.imgNet)
		{
			startActivity(new Intent(this, Act_Net.class));
			
		}else if (view.getId()==R.id.imgRecharge)
		{
			if (app.uid.length()>0){
				startActivity(new Intent(this,Act_Excharge.class));
			}else{
				startActivity(new Intent(this,Act_Login.class));
			}
		}else if (view.getId()==R.id.imgTicket)
		{
			if (app.uid.length()>0){
				startActivity(new Intent(context,Act_Ticket.class));
			}else{
				startActivity(new Intent(this,Act_Login.class));
			}
		}else if (view.getId()==R.id.imgShare)
		{
			showShare(view);
			
		}else if (view.getId()==R.id.txtHelp)
		{
			startActivity(new Intent(this, Act_Help.class));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    if (data!=null)
	    {
		    String ret = data.getStringExtra("result");
			if (ret.length()<16)
			{
				Toast.makeText(context, "设备识别错误", Toast.LENGTH_LONG).show();
			}else
			{
				String dev=SysUtils.getDevCode(ret);
				Intent intent = new Intent(context, Act_Pay.class);
				intent.putExtra("qrcode", dev);
				startActivity(intent);	
			}
	    }
	}
	
	/**
	 * Mode 0 sends the talk_* texts and passes 0 to shareByWebchat; any other mode sends the
	 * frends_* texts and passes 1. The built-in defaults apply only while app.userInfo is null;
	 * once it is set, all six values come from its map.
	 */
	private void OnShare(int mode)
	{
		// If the check fails, the user is asked to install the app and nothing is shared.
		if (!WechatShareUtil.isWebchatAvaliable(context))
		{
			Toast.makeText(context, "请先安装微信", Toast.LENGTH_LONG).show();
		}else{
			String frends_title="今天我在这里免费洗车了,好事大家一起分享！";
			String frends_content="";
			String frends_url="http://share.example/share.html";
			String talk_title="以后洗车不要钱了！";
			String talk_content="今天我在这里免费洗车了,好事大家一起分享！";
			String talk_url="http://share.example/share.html";
			
			if (app.userInfo!=null)
			{
				frends_title=app.userInfo.get("frends_title");
				frends_content=app.userInfo.get("frends_content");
				frends_url=app.userInfo.get("frends_url");
				talk_title=app.userInfo.get("talk_title");
				talk_content=app.userInfo.get("talk_content");
				talk_url=app.userInfo.get("talk_url");
			}
						
			// wxapievent is registered here, so the share outcome arrives in its onResp.
			WechatShareManager mShareManager = WechatShareManager.getInstance(context,wxapievent);	
			if (mode==0){
				ShareContentWebpage mShareContentWeb = (ShareContentWebpage) mShareManager.getShareContentWebpag(
						talk_title, talk_content, talk_url, R.drawable.wx);
				mShareManager.shareByWebchat(mShareContentWeb, 0);
			}else
			{
				ShareContentWebpage mShareContentWeb = (ShareContentWebpage) mShareManager.getShareContentWebpag(
							frends_title, frends_content, frends_url, R.drawable.wx);
				mShareManager.shareByWebchat(mShareContentWeb, 1);
				
			}
		}
	}
	
	/**
	 * Turns the share response code into a toast for success, cancel or denial; other codes show
	 * nothing, and incoming requests are ignored.
	 */
	private IWXAPIEventHandler wxapievent = new IWXAPIEventHandler() {

		@Override
		public void onReq(BaseReq req) {
			
		}

		@Override
		public void onResp(BaseResp resp) {
			switch (resp.errCode) {
	        case BaseResp.ErrCode.ERR_OK:
	            Toast.makeText(context, "分享成功！", Toast.LENGTH_LONG).show();
	            break;
	        case BaseResp.ErrCode.ERR_USER_CANCEL:
	        	Toast.makeText(context, "分享取消！", Toast.LENGTH_LONG).show();
	            break;
	        case BaseResp.ErrCode.ERR_AUTH_DENIED:
	        	Toast.makeText(context, "分享拒绝！", Toast.LENGTH_LONG).show();
	            break;
	        default:
	        	break;
	    }
		}
	};
	
	 /**
	  * Inflates pop_share to fill the screen as a focusable popup. Button 1 shares with mode 0 and
	  * button 2 with mode 1, and each dismisses the popup after calling OnShare.
	  */
	 private void showShare(View view) {
			View contentView = LayoutInflater.from(context).inflate(
					R.layout.pop_share, null);
			popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT, true);
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);	
			
			Button button1 = (Button) contentView.findViewById(R.id.button1);
			button1.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {	
					OnShare(0);
					
					popupWindow.dismiss();
				}			
			});

			Button button2 = (Button) contentView.findViewById(R.id.button2);
			button2.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					OnShare(1);
					
					popupWindow.dismiss();
				}
				
			});
			
			// 0x90000000 is black with alpha 0x90 (144 of 255), about 56% opaque, which dims the
			// screen behind the popup.
			ColorDrawable dw = new ColorDrawable(0x90000000);
			popupWindow.setBackgroundDrawable(dw);
			
			popupWindow.setTouchable(true);
			// Shown centred in the window that holds the tapped view, with no offset.
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	
	@Override
	public void onBackPressed() {
		OnClose();
	}

	/**
	 * Confirming calls finish() on this activity, and cancelling only dismisses the dialog.
	 */
	private void OnClose(){
		
		TDialog.Builder builder = new TDialog.Builder(context);
		builder.setMessage("确定退出系统吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	
	/**
	 * Asks TSYS_INFO for the system row tagged "icar". A null result or an empty list is ignored
	 * without telling the user. Otherwise the first row goes to TAppUpdate.
	 */
	private void updateCheck(){
		new TSYS_INFO("icar",new TEvents() {
			
			@Override
			public void OnStop(Object result) {
				if (result!=null){				
					List<Map<String, String>>  data=SqlDBX.DataSetToList((TDataSet) result);	
					if (data.size()>0) {						
						new TAppUpdate(context, data.get(0)); //获取新版本信息
					}					
				}
				
			}
			
			@Override
			public void OnStart() {
				
			}
		}).execute();	
	}
	
}
