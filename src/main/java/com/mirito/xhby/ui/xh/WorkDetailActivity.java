package com.mirito.xhby.ui.xh;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ChannelInfo;
import com.mirito.xhby.image.FileUtils;

import java.util.List;

public class WorkDetailActivity extends FragmentActivity {
    List works;
    TextView detailText;
    AlertDialog.Builder dialogBuilder;
    TextView voteText;
    private WorkPagerAdapter adapter;
    private final String tag = this.getClass().getSimpleName();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener = new WorkPageChangeListener(this);

    private void initDialog() {
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.dialogBuilder.setTitle("");
        this.dialogBuilder.setMessage("现在订购"
                + "\"" + "看江苏" + "\"" + "业务,"
                + "立即拥有更多投票权。");
        this.dialogBuilder.setPositiveButton("",
                new SubscribeClickListener(this));
        this.dialogBuilder
                .setNegativeButton("", null);
    }

    public void btnClick(View view) {
        try {
            WorkImageFragment localWorkImageFragment = (WorkImageFragment) this.adapter
                    .instantiateItem(this.viewPager, this.viewPager.getCurrentItem());
            ChannelInfo localChannelInfo = localWorkImageFragment.getWork();
            Bitmap localBitmap = localWorkImageFragment.getBitmap();
            Intent localIntent;
            switch (view.getId()) {
            default:
                return;
            case R.id.xh_workdetail_save:
                if (localBitmap == null)
                    return;
                new SaveImageTask(this, this, localBitmap)
                        .execute(new Void[0]);
                return;
            case R.id.xh_work_vote:
                if (MyApplication.isNetworkAvailable()
                        && (localChannelInfo != null))
                    new VoteTask(this, localChannelInfo)
                            .execute(new Void[0]);
                return;
            case R.id.xh_workdetail_back:
                finish();
                return;
            case R.id.xh_workdetail_share:
                if ((localChannelInfo == null) || (localBitmap == null))
                    return;
                localIntent = new Intent("android.intent.action.SEND");
                localIntent.setType("image/*");
                localIntent.putExtra("android.intent.extra.SUBJECT",
                        getString(R.string.text_share_subject));
                localIntent.putExtra("android.intent.extra.TITLE",
                        getString(R.string.text_share_subject));
                localIntent
                        .putExtra(
                                "android.intent.extra.TEXT",
                                String.format(
                                        getString(R.string.text_share),
                                        localChannelInfo.getDescription(),
                                        Integer.valueOf(localChannelInfo
                                                .getId())));
                if (FileUtils.saveBitmap(localBitmap,
                        FileUtils.rootDir, "share.jpg")) {
                    localIntent
                            .putExtra(
                                    "android.intent.extra.STREAM",
                                    Uri.parse("file://"
                                            + FileUtils.rootDir
                                            + "share.jpg"));
                }
                startActivity(localIntent);
            }
        } catch (Exception localException) {
            Logger.error(this.tag, "", localException);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xhactivity_work);
        this.viewPager = ((ViewPager) findViewById(R.id.xh_work_viewpager));
        this.detailText = ((TextView) findViewById(R.id.xh_work_detail));
        this.detailText.setMovementMethod(ScrollingMovementMethod
                .getInstance());
        this.voteText = ((TextView) findViewById(R.id.xh_work_vote));
        WorkListArgs localWorkListArgs = (WorkListArgs) getIntent()
                .getSerializableExtra("works");
        this.works = localWorkListArgs.works;
        int i = localWorkListArgs.position;
        if (this.works != null) {
            ChannelInfo localChannelInfo = (ChannelInfo) this.works.get(i);
            this.adapter = new WorkPagerAdapter(getSupportFragmentManager(),
                    this.works);
            this.viewPager.setOnPageChangeListener(this.pageListener);
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.setCurrentItem(i);
            String str1 = String.format(
                    getString(R.string.text_work_detail),
                    new Object[] { Integer.valueOf(localChannelInfo.getId()),
                            localChannelInfo.getDescription(),
                            localChannelInfo.getCode(),
                            localChannelInfo.getName() });
            this.detailText.setText(str1);
            String str2 = String.format(
                    getString(R.string.text_vote_num), new Object[] { Integer
                            .valueOf(localChannelInfo.getOrder()) });
            this.voteText.setText(str2);
        }
        initDialog();
    }
}
