/*
 * Shows the help page in a WebView with JavaScript, app cache, DOM storage and database storage
 * enabled. Every link the user follows stays in that same view instead of going to another app.
 * The back image closes the screen.
 */
package com.lansalix.icar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Act_Help extends Activity{

	private CarApp app;
	private Context context;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_help);
		getActionBar().hide();
		context = this;
		app = (CarApp) getApplication();
		
		WebView webView = (WebView) findViewById(R.id.webView); 
		
		webView.loadUrl("http://www.help-site.example/help.html"); 
		
		WebSettings ws = webView.getSettings();     
		ws.setJavaScriptEnabled(true);   
		ws.setAppCacheEnabled(true);    
		ws.setLightTouchEnabled(true);    
		ws.setDomStorageEnabled(true);    
		ws.setDatabaseEnabled(true);    
		
		webView.setWebViewClient(new WebViewClient(){         
		  @Override     
		  public boolean shouldOverrideUrlLoading(WebView view, String url) {            
			view.loadUrl(url);  //在当前的webview中跳转到新的url           
			return true;     
			
		  }    
			
		}); 
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	public void OnClick(View v){
		if (v.getId()==R.id.imgBack) finish();
	}
}
