/*
 * One ad item with its image URL and click target. open turns the jump type and content type into
 * an activity launch. noJump, an unknown jump type or a missing one starts nothing, and any error
 * during open is logged rather than thrown.
 */
package com.mirito.xhby.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.ui.WebBrowserActivity;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.ui.ShowPicAlbum;

import java.io.Serializable;

/**
 * 广告项数据类，内部包含图片地址以及点击打开的链接
 */
public class AdItem implements Serializable {
	// 广告ID
	private String adid;
	//跳转类型
	private String jumpType;
	// 图像链接
	private String imageUrl;
	// 点击链接
	private String url;
	// 内容类型
	private String contentType;
	
	public String getImageUrl() {
		return imageUrl;
	}

	public void open(Context context) {
        try {
        	Intent intent = null;
        	// Each comparison puts the constant first, so a null jumpType simply matches no
        	// branch.
        	if ("noJump".equals(jumpType)) {
        		//忽略该类型
        	} else if ("browser".equals(jumpType)) {
        		//系统浏览器
        		Uri uri = Uri.parse(url);
        		intent =  new Intent(Intent.ACTION_VIEW, uri);
        	} else if ("inApp".equals(jumpType)) {
        		//内置视图
        		String url = this.url;
        		// Only the web branch below reads the encoded url. customHtml content keeps its
        		// address as given, and this check is case-sensitive while the picture check
        		// ignores case.
        		if (!"customHtml".equals(contentType)) {
        			//当是内置HTML网页视图时，不需要进行转型处理
        			url = SecureUrlBuilder.encodeUrlPort18999(this.url);
        		}
        		if ("picture".equalsIgnoreCase(contentType)) {
        			//指定启动类
        			intent = new Intent(context, ShowPicAlbum.class);
        			// The album gets a one-element array holding the unencoded address and starts
        			// at index 0.
        			intent.putExtra("picture_list", new String[] { this.url});
        			intent.putExtra("picture_position", 0);
        		} else {
        			intent = new Intent(context, WebBrowserActivity.class);
					intent.putExtra("url", url);
        		}
        	}
        	if(intent != null){
        		context.startActivity(intent);
        	}
        } catch (Exception exception) {
            Logger.error("", exception.getMessage(), exception);
        }
    }

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public void setBanner(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setDetail(String url) {
		this.url = url;
	}

	public void setDetailType(String contentType) {
		this.contentType = contentType;
	}
	
}
