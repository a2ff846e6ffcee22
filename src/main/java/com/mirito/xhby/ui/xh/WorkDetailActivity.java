/*
 * Pages through a list of works passed in the works extra, starting at the given position. It
 * shows the starting work's details and vote count, and offers save, vote, back and share actions
 * on the visible page. Each action reads the current fragment's work and bitmap and then hands off
 * to SaveImageTask, VoteTask or a share intent.
 */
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
    /**
     * List of ChannelInfo items taken from the WorkListArgs extra; it is also the adapter's data.
     */
    List works;
    TextView detailText;
    AlertDialog.Builder dialogBuilder;
    TextView voteText;
    private WorkPagerAdapter adapter;
    private final String tag = this.getClass().getSimpleName();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener = new WorkPageChangeListener(this);

    /**
     * Prepares a dialog builder with a subscription message; the positive button goes to
     * SubscribeClickListener, and the negative button has no listener, so it just dismisses the
     * dialog.
     */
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

    /**
     * Any exception in finding the current fragment or in an action is logged and the click is
     * dropped.
     */
    public void btnClick(View view) {
        try {
            // FragmentPagerAdapter.instantiateItem returns the fragment already attached for the
            // current position, so this gets the visible page's work and bitmap without making a
            // new page.
            WorkImageFragment fragment = (WorkImageFragment) this.adapter
                    .instantiateItem(this.viewPager, this.viewPager.getCurrentItem());
            ChannelInfo work = fragment.getWork();
            Bitmap bitmap = fragment.getBitmap();
            Intent intent;
            switch (view.getId()) {
            default:
                return;
            case R.id.xh_workdetail_save:
                if (bitmap == null)
                    return;
                new SaveImageTask(this, this, bitmap)
                        .execute(new Void[0]);
                return;
            // Voting needs a network and a loaded work; otherwise the tap does nothing.
            case R.id.xh_work_vote:
                if (MyApplication.isNetworkAvailable()
                        && (work != null))
                    new VoteTask(this, work)
                            .execute(new Void[0]);
                return;
            case R.id.xh_workdetail_back:
                finish();
                return;
            // Shares the subject, plus text formatted from the description and id.
            case R.id.xh_workdetail_share:
                if ((work == null) || (bitmap == null))
                    return;
                intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.SUBJECT",
                        getString(R.string.text_share_subject));
                intent.putExtra("android.intent.extra.TITLE",
                        getString(R.string.text_share_subject));
                intent
                        .putExtra(
                                "android.intent.extra.TEXT",
                                String.format(
                                        getString(R.string.text_share),
                                        work.getDescription(),
                                        Integer.valueOf(work
                                                .getId())));
                // Writes the bitmap to rootDir plus share.jpg and attaches it as a file URI only
                // when saving succeeds; otherwise the text is shared without an image. rootDir is
                // joined without a separator, so it must end with one.
                if (FileUtils.saveBitmap(bitmap,
                        FileUtils.rootDir, "share.jpg")) {
                    intent
                            .putExtra(
                                    "android.intent.extra.STREAM",
                                    Uri.parse("file://"
                                            + FileUtils.rootDir
                                            + "share.jpg"));
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error(this.tag, "", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xhactivity_work);
        this.viewPager = ((ViewPager) findViewById(R.id.xh_work_viewpager));
        this.detailText = ((TextView) findViewById(R.id.xh_work_detail));
        // Lets the detail text scroll when the description is longer than the view.
        this.detailText.setMovementMethod(ScrollingMovementMethod
                .getInstance());
        this.voteText = ((TextView) findViewById(R.id.xh_work_vote));
        // The extra must be a WorkListArgs; a missing one makes args null and onCreate throws.
        // When works is null, no adapter or texts are set.
        WorkListArgs args = (WorkListArgs) getIntent()
                .getSerializableExtra("works");
        this.works = args.works;
        int position = args.position;
        if (this.works != null) {
            ChannelInfo work = (ChannelInfo) this.works.get(position);
            this.adapter = new WorkPagerAdapter(getSupportFragmentManager(),
                    this.works);
            this.viewPager.setOnPageChangeListener(this.pageListener);
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.setCurrentItem(position);
            // Fills the detail and vote texts from the starting work: id, description, code and
            // name, then getOrder as the vote count.
            String detail = String.format(
                    getString(R.string.text_work_detail),
                    new Object[] { Integer.valueOf(work.getId()),
                            work.getDescription(),
                            work.getCode(),
                            work.getName() });
            this.detailText.setText(detail);
            String votes = String.format(
                    getString(R.string.text_vote_num), new Object[] { Integer
                            .valueOf(work.getOrder()) });
            this.voteText.setText(votes);
        }
        initDialog();
    }
}
