/*
 * Shows a full-screen WebView that loads the URL from the extraUrl intent extra, above a bottom
 * toolbar of back, forward, refresh and close image buttons. The booleans under showBackExtra,
 * showForwardExtra and showRefreshExtra hide their buttons when false and default to shown, while
 * close is always shown. The toolbar background and button images are read from the library's own
 * archive by bitmapFromJar, and the WebViewClient swaps the forward icon as history changes.
 * Button handlers find the WebView by webViewId, and cookie syncing starts in onCreate, stops in
 * onPause and restarts in onResume.
 */
package com.pelvoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AdBrowser extends Activity{
	
	private static final int toolbarId = 100;
	private static final int webViewId = 101;
	private static final int forwardButtonId = 102;
	private static final int backButtonId = 103;
	public static final String extraUrl = "extra_url";
	public static final String showBackExtra = "open_show_back";
	public static final String showForwardExtra = "open_show_forward";
	public static final String showRefreshExtra = "open_show_refresh";

	
	/**
	 * Finds the archive holding resPath through the class loader of AdAssetController, then reads
	 * resPath out of it as a JarEntry and decodes it into a Bitmap. Returns null on any failure,
	 * such as a resource the loader cannot find, whose null URL throws a NullPointerException
	 * caught below.
	 */
	public Bitmap bitmapFromJar(String resPath) {
        Bitmap b = null;
        JarFile jarFile = null;
        InputStream stream = null;
        try{
        	ClassLoader cldr = AdAssetController.class.getClassLoader();
        	//Resource url, reduced below to the path of the archive
        	String url = cldr.getResource(resPath).getFile();
        	
    		// Drops the first five characters when the path begins with the prefix from
    		// AdEncryption.decode.
    		if(url.startsWith(AdEncryption.decode(""))){
    			url = url.substring(5);
    		}
    		// Keeps only the text before the marker from AdRequest.decode; a marker at index 0 or
    		// not found leaves the string unchanged.
    		int apkpos = url.indexOf(AdRequest.decode(""));
    		if(apkpos > 0){
    			url = url.substring(0, apkpos);
    		}
    		jarFile = new JarFile(url);
    		JarEntry entry = jarFile.getJarEntry(resPath);
    		stream = jarFile.getInputStream(entry);
    		b = BitmapFactory.decodeStream(stream);

        }catch(Exception e){
        	e.printStackTrace();
        }finally{
        	if(jarFile != null){
        		try{jarFile.close();}catch(Exception e){}
        	}
        	if(null != stream){
        		try{stream.close();}catch(Exception e){}
        	}
        }
        

        return b;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout lm = new RelativeLayout(this);
		
		WebView mWebView = new WebView(this);
		//Request progress bar
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);	    
		Intent i = getIntent();
		
		LinearLayout toolbar = new LinearLayout(this);
		toolbar.setOrientation(LinearLayout.HORIZONTAL);
		toolbar.setId(toolbarId);
		// Each of the four buttons gets weight 25 of this fixed sum of 100, so a button set to
		// GONE leaves its quarter of the spare width unused instead of widening the others.
		toolbar.setWeightSum(100);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The web view fills the space above the toolbar; the ABOVE rule resolves through the id
		// set on the toolbar just before.
		rllp.addRule(RelativeLayout.ABOVE, toolbarId);
		
		toolbar.setBackgroundDrawable(new BitmapDrawable(bitmapFromJar(AdEncryption.decode(""))));
		
		lm.addView(mWebView, rllp);
		RelativeLayout.LayoutParams rllpToolbar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllpToolbar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lm.addView(toolbar, rllpToolbar);
		
		
		LinearLayout.LayoutParams baklp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		baklp.weight = 25;
		baklp.gravity= Gravity.CENTER_VERTICAL;
		ImageButton backButton = new ImageButton(this);
		backButton.setBackgroundColor(Color.TRANSPARENT);
		backButton.setId(backButtonId);
		
		toolbar.addView(backButton, baklp);
		if(!i.getBooleanExtra(showBackExtra, true))
			backButton.setVisibility(View.GONE);
		
		backButton.setImageBitmap(bitmapFromJar(AdRequest.decode("")));

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				WebView wv = (WebView) findViewById(webViewId);
				// Steps back through page history, and closes the activity once there is nothing
				// left to go back to.
				if(wv.canGoBack()) 
					wv.goBack();
				else
					finish();
			}
		});
		
		final ImageButton forwardButton = new ImageButton(this);
		forwardButton.setBackgroundColor(Color.TRANSPARENT);
		forwardButton.setId(forwardButtonId);
		LinearLayout.LayoutParams fwdlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		fwdlp.weight = 25;
		fwdlp.gravity= Gravity.CENTER_VERTICAL;
		toolbar.addView(forwardButton, fwdlp);
		
		if(!i.getBooleanExtra(showForwardExtra, true))
			forwardButton.setVisibility(View.GONE);
		
		forwardButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				WebView wv = (WebView) findViewById(webViewId);
				// Called even with no forward history; the button stays clickable and only its
				// icon, set by the WebViewClient, changes.
				wv.goForward();
			}
		});
		

		ImageButton refreshButton = new ImageButton(this);
		refreshButton.setImageBitmap(bitmapFromJar(AdEncryption.decode("")));
		refreshButton.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rlp.weight = 25;
		rlp.gravity = Gravity.CENTER_VERTICAL;
		toolbar.addView(refreshButton, rlp);
		
		
		if(!i.getBooleanExtra(showRefreshExtra, true))
			refreshButton.setVisibility(View.GONE );
		
		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				WebView wv = (WebView) findViewById(webViewId);
				wv.reload();
			}
		});


		ImageButton closeButton = new ImageButton(this);
		closeButton.setImageBitmap(bitmapFromJar(AdRequest.decode("")));
		closeButton.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		clp.weight = 25;
		clp.gravity = Gravity.CENTER_VERTICAL;
		toolbar.addView(closeButton, clp);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();	
			}
		});
		
		
		
		//Present a progress bar to the user
		this.requestWindowFeature(Window.FEATURE_PROGRESS);		 
		
		CookieSyncManager.createInstance(this);
		// createInstance must come before any getInstance call, including those in onPause and
		// onResume, or getInstance throws IllegalStateException.
		CookieSyncManager.getInstance().startSync();	
		//Enable JS
		mWebView.getSettings().setJavaScriptEnabled(true);
		
		String url = i.getStringExtra(extraUrl);
		mWebView.loadUrl(url);
		mWebView.setId(webViewId);

		//Handle link opening in the web-view
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ImageButton forwardButtonTmp = (ImageButton) findViewById(forwardButtonId);
				
				// Once loading ends, canGoForward picks between the two forward icons;
				// onPageStarted always shows the else-branch icon while a page loads.
				if(view.canGoForward()) 
					forwardButtonTmp.setImageBitmap(bitmapFromJar(AdRequest.decode("")));
				else
					forwardButtonTmp.setImageBitmap(bitmapFromJar(AdDefines.decode("")));
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				ImageButton forwardButtonTmp = (ImageButton) findViewById(forwardButtonId);
				//Disable forward until page finished
				forwardButtonTmp.setImageBitmap(bitmapFromJar(AdDefines.decode("")));
				
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading every link here and returning true keeps navigation inside this activity
				// instead of handing the link to another app.
				view.loadUrl(url);
                return true;
			}
			
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    
			    Activity activity = (Activity) view.getContext();
			    Toast.makeText(activity, AdRequest.decode("") + description, Toast.LENGTH_SHORT).show();
			}
		});
		this.setContentView(lm);
		
		
		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				  //Activities and WebViews measure progress with different scales.
				  //The progress meter will automatically disappear when we reach 100%
				  Activity act = (Activity) view.getContext();
				  
				  act.setTitle(AdRequest.decode(""));
				  // WebView reports 0 to 100 while the window progress bar runs 0 to 10000, so
				  // progress 42 becomes 4200; at 100 the bar hides itself and the title switches
				  // to the current URL.
				  act.setProgress(progress * 100);
				  if(progress == 100) {
					  act.setTitle(view.getUrl());
				  }
			}
		});			
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // Paired with startSync in onResume so cookies are synced only while the activity is in
        // the foreground.
        CookieSyncManager.getInstance().stopSync();
    }
    @Override
    protected void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }

}
