/*
 * Shows one ticket's page in a WebView, loaded from the "url" entry of the map passed in by the
 * list, and lets the user claim the ticket with a button. A 60-second countdown keeps the button
 * unclickable and shows the seconds left; when it ends the button becomes clickable again. A click
 * sends TUser_Ticket_Create with the uid and the row's "qrcode" entry. The event then toasts
 * either a network-error text on a null result or the message the server returned.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lansalix.data.TEvents;
import com.lansalix.data.TUser_Ticket_Create;

import java.util.Map;

public class Act_Ticket_Details extends Activity {

	private CarApp app;
	Map<String, String> map;
	private TimeCount time;//倒计时对象
	Button btnGet;
	
	//事件
	private Context context;
	private TEvents event=new TEvents(){
		public void OnStart(){}
		public void OnStop(Object result){
			if(result == null){
				Toast.makeText(context, "网络发生故障", Toast.LENGTH_LONG).show();
			}else{
				DSProxy.TSM.User_Ticket_CreateReturns ret = (DSProxy.TSM.User_Ticket_CreateReturns)result;
				Toast.makeText(context, ret.msg, Toast.LENGTH_LONG).show();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_ticket_details);
		getActionBar().hide();
		context = this;
		app = (CarApp)getApplication();
		Intent intent =getIntent();
		// Expects the intent to carry the "map" extra with "url" and "qrcode" entries, as set by
		// Act_Ticket_Adapter.
		map =(Map<String, String>)intent.getSerializableExtra("map");
		WebView webView = (WebView) findViewById(R.id.webView);
	    webView.loadUrl(map.get("url"));
	    WebSettings ws=webView.getSettings();
	    ws.setJavaScriptEnabled(true);
	    ws.setAppCacheEnabled(true);
	    ws.setLightTouchEnabled(true);
	    ws.setDomStorageEnabled(true);
	    ws.setDatabaseEnabled(true);
	    webView.setWebViewClient(new WebViewClient(){        
            @Override  
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  
                // Loading the link in this same view and returning true keeps navigation inside
                // the WebView instead of handing it to another app.
                view.loadUrl(url);  
                return true;
            }  
        });
	    btnGet = (Button)findViewById(R.id.button1);
	    //总共60秒，每1秒通知一次  
	    time=new TimeCount(60000,1000);  
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starting here rather than in onCreate reruns the full 60 seconds each time the screen
		// becomes visible again.
		time.start();
	}

	public void OnClick(View view){
		if (view.getId()==R.id.imgBack){
			finish();
		}else if(view.getId()==R.id.button1){
			new TUser_Ticket_Create(app.uid,map.get("qrcode").toString(),event).execute();
		}
	}
	
	//定义子类，继承CountDownTimer
	class TimeCount extends CountDownTimer{  
	        //millisInFuture 表示以毫秒为单位 倒计时的总数  
	        //countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法  
	        public TimeCount(long millisInFuture, long countDownInterval) {  
	            super(millisInFuture, countDownInterval);  
	        }  
	        //间隔时间执行的方法  
	        @Override  
	        public void onTick(long millisUntilFinished) {  
	            btnGet.setClickable(false);//设置不能点击  
	            // Integer division gives whole seconds; for example, 45300 ms left shows 45.
	            btnGet.setText("领取洗车券("+millisUntilFinished/1000+"秒)");//设置倒计时时间  
	        }  
	        //倒计执行结束之后执行的方法  
	        @Override  
	        public void onFinish() {  
	            //设置按钮为可以点击  
	            btnGet.setText("领取洗车券");  
	            btnGet.setClickable(true);  
	        }  
	  
	    }  
	
}
