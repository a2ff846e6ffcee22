/*
 * Displays an image by loading its URL into a WebView with zoom enabled, under a title bar whose
 * back button goes to ImageViewerCloseListener. The ImageItem comes from the data_model extra.
 * Without it, nothing is loaded and the title text keeps its layout value.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ImageItem;

public class ImageViewer extends Activity {

    private final String tag = getClass().getSimpleName();
    
    RelativeLayout progressLayout;
    private TextView titleText;
    WebView webView;
    
    private void initViews(){
    	
    	webView = (WebView)findViewById(R.id.webview);
    	WebSettings settings = webView.getSettings();
        // Built-in zoom controls and zoom support are both switched on so the user can zoom the
        // image.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        
        titleText = (TextView)findViewById(R.id.id_title_text);
        progressLayout = (RelativeLayout)findViewById(R.id.progress);
        
        ((ImageButton)findViewById(R.id.id_title_back)).setOnClickListener(new ImageViewerCloseListener(this));
        
        ImageItem imgItem = (ImageItem)getIntent().getSerializableExtra("data_model");
        if(imgItem != null){
        	
        	// The client is set before loadUrl so that it receives the events of this first load.
        	webView.setWebViewClient(new ImageViewerWebClient(this));
        	MyApplication.isNetworkAvailable();
        	webView.loadUrl(imgItem.getUrl());
        	titleText.setText(imgItem.getTitle());
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_viewer);
		this.initViews();
	}
}
