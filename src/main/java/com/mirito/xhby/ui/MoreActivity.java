/*
 * Shows the More tab. Its menu entries are dispatched by doClick on view id and open settings,
 * feedback, favourites, comments, search or web pages in WebBrowserActivity. The screen also has a
 * footer button wired to ClearCacheClickListener and a label with the installed version name.
 * onCreate sets up the views once, while onResume starts a new CacheSizeTask each time the screen
 * comes back to the front.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.image.ToastUtil;

public class MoreActivity extends Activity {
  
  final String TAG = getClass().getSimpleName();
  ProgressBar footProgress;
  Button footButton;
  
  /**
   * Chooses the action by the clicked view's id. Web entries pass their address to
   * WebBrowserActivity in the "url" extra, and any id not listed shows a toast instead.
   */
  public void doClick(View v) {
    switch(v.getId()) {
      case R.id.more_setting:
        startActivity(new Intent(this, SettingsActivity.class));
        break;
      case R.id.more_ad:
        Intent adIntent = new Intent(this, WebBrowserActivity.class);
        // This entry's page path goes through SecureUrlBuilder.encodeUrl, while the other web
        // entries put their address string into the extra directly.
        String adUrl = SecureUrlBuilder.encodeUrl("about/GuangGaoJieQia_iPhone.html");
        adIntent.putExtra("url", adUrl);
        startActivity(adIntent);
        break;
      case R.id.more_about: {
        Intent aboutIntent = new Intent(this, WebBrowserActivity.class);
        String aboutUrl = "http://epaper.publisher.example/about/about.html";
        aboutIntent.putExtra("url", aboutUrl);
        startActivity(aboutIntent);
        break;
      }
      case R.id.more_zazhi1:{
        Intent channelItent = new Intent(this, WebBrowserActivity.class);
        String channelUrl = "http://qz.newsportal.example";
        channelItent.putExtra("url", channelUrl);
        startActivity(channelItent);
        break;
      }
      case R.id.more_zazhi2: {
        Intent channelItent = new Intent(this, WebBrowserActivity.class);
        String channelUrl = "";
        channelItent.putExtra("url", channelUrl);
        startActivity(channelItent);
        break;
      }
      case R.id.more_zazhi3: {
        Intent channelItent = new Intent(this, WebBrowserActivity.class);
        String channelUrl = "";
        channelItent.putExtra("url", channelUrl);
        startActivity(channelItent);
        break;
      }
      case R.id.more_zazhi4: {
        Intent channelItent = new Intent(this, WebBrowserActivity.class);
        String channelUrl = "";
        channelItent.putExtra("url", channelUrl);
        startActivity(channelItent);
        break;
      }
      case R.id.more_zazhi5: {
        Intent channelItent = new Intent(this, WebBrowserActivity.class);
        String channelUrl = "";
        channelItent.putExtra("url", channelUrl);
        startActivity(channelItent);
        break;
      }
      case R.id.more_feedback:
        Intent feedIntent = new Intent(this, FeedBackActivity.class);
        startActivity(feedIntent);
        break;
      case R.id.more_search:
        // Asks the system to start this activity's search interface.
        onSearchRequested();
        break;
      case R.id.more_collection:
        Intent favoriteIntent = new Intent(this, FavoriteActivity.class);
        startActivity(favoriteIntent);
        break;
      case R.id.more_comments:
        Intent commentsIntent = new Intent(this, MyCommentsActivity.class);
        startActivity(commentsIntent);
        break;
      default:
        ToastUtil.showMessage("");
    }
  }

  @Override
  public void onBackPressed() {
    try {
      // Forwards the press to the host activity. If there is no parent, the resulting exception is
      // caught and the press does nothing.
      getParent().onBackPressed();
    } catch (Exception e) {
    }
  }
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.more);
    TextView titleView = (TextView) findViewById(R.id.id_main_title);
    TextView version = (TextView) findViewById(R.id.id_main_version);
    titleView.setText(getString(R.string.title_more));
    
    // Here the footer button and progress bar come from this screen's own layout, not from an
    // inflated footer view.
    footButton = (Button) findViewById(R.id.foot_btn);
    footProgress = (ProgressBar) findViewById(R.id.foot_pb);
    // The progress bar starts GONE, leaving only the button visible.
    footProgress.setVisibility(View.GONE);
    footButton.setOnClickListener(new ClearCacheClickListener(this));
    
    try {
      // Reads the version name of this app's own package. If the lookup throws
      // NameNotFoundException, it is only logged and the label keeps its layout text.
      version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      Logger.error(TAG, e.getMessage(), e);
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    // A fresh task object is created and executed on every resume, not only once after onCreate.
    CacheSizeTask task = new CacheSizeTask(this);
    task.execute();
  }
}
