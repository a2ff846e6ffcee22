/*
 * Sets up the activity's home screen, whose buttons lead to login, my works, voting, results and
 * web pages. Every button does nothing but show a waiting toast until the info field is set, and
 * onResume starts DetailLoadTask on each resume while it is still null.
 */
package com.mirito.xhby.ui.xh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.model.MediaInfo;
import com.mirito.xhby.ui.WebBrowserActivity;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.image.ToastUtil;

public class HomeActivity extends Activity {
    final String tag = this.getClass().getSimpleName();

    ImageView homeImage;
    TextView descText;
    MediaInfo info;
    ProgressBar progressBar;
    ImageButton cansaiButton;
    ImageButton jieguoButton;
    ImageButton toupiaoButton;
    ImageButton voteButton;

    /**
     * Handles every home button; the switch order does not matter because each case returns.
     */
    public void btnClick(View view) {
        if (this.info == null) {
            ToastUtil.show(this, R.string.message_waiting);
            return;
        }
        Intent localIntent;
        switch (view.getId()) {
        default:
            return;
        // Either login flag, the general one or the one for the activity, opens the user's works;
        // otherwise the login screen opens. A failed preference read ends the click silently.
        case R.id.xh_home_cansai:
            boolean b1;
            boolean b2;
            try {
                b1 = PrefUtils.getBoolean(this, "login");
                b2 = PrefUtils.getBoolean(this, "login_for_activity");
                if ((b1) || (b2)) {
                    localIntent = new Intent(this, MyWorkActivity.class);
                    startActivity(localIntent);
                    return;
                }
                startActivity(new Intent(this, LoginActivity.class));
            } catch (Exception localException) {
                return;
            }
            return;
        case R.id.xh_home_toupiao:
            startActivity(new Intent(this, FragmentTabs.class));
            return;
        case R.id.xh_home_jieguo:
            startActivity(new Intent(this, FragmentResultActivity.class));
            return;
        // Builds the vote page URL with order 1 when logged in and 0 when not. The phone is the
        // stored tel only when logged in and tel is not empty; otherwise it is the fixed all-zero
        // string.
        case R.id.xh_home_vote:
            Intent intent = new Intent(this, WebBrowserActivity.class);
            boolean loggedIn =  (PrefUtils.getBoolean(this, "login"));
            String tel = PrefUtils.getString(this, "");
            intent.putExtra(
                    "url",
                    String.format(
                            "http://portal.example/about/activityRedirect10000002.jsp?from=kjs&order=%s&phone=%s",
                            loggedIn ? "1" : "0",
                            loggedIn ? (StringUtils.isEmpty(tel) ? "00000000000" : tel)
                                    : "00000000000"));
            startActivity(intent);
            return;
        // Toggles the description between VISIBLE and INVISIBLE; INVISIBLE keeps its layout space,
        // so the screen does not reflow.
        case R.id.xh_home_image:
            if (descText.getVisibility() == View.VISIBLE) {
                descText.setVisibility(View.INVISIBLE);
            } else {
                descText.setVisibility(View.VISIBLE);
            }
            return;
        case R.id.xh_home_detail_activity:
            localIntent = new Intent(this, WebBrowserActivity.class);
            localIntent
                    .putExtra("url",
                            "http://portal.example/about/activityGuide10000002.html");
            startActivity(localIntent);
            return;
        case R.id.xh_home_detail_business:
            localIntent = new Intent(this, WebBrowserActivity.class);
            localIntent
                    .putExtra("url",
                            "http://portal.example/about/activityPartner10000001.html");
            startActivity(localIntent);
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xhactivity_home);
        homeImage = ((ImageView) findViewById(R.id.xh_home_image));
        descText = ((TextView) findViewById(R.id.xh_home_desc));
        cansaiButton = ((ImageButton) findViewById(R.id.xh_home_cansai));
        jieguoButton = ((ImageButton) findViewById(R.id.xh_home_jieguo));
        toupiaoButton = ((ImageButton) findViewById(R.id.xh_home_toupiao));
        voteButton = ((ImageButton) findViewById(R.id.xh_home_vote));
        progressBar = ((ProgressBar) findViewById(R.id.xh_home_progress));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.info == null)
            new DetailLoadTask(this).execute(new Void[0]);
    }
}
