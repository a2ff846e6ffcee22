/*
 * Builds its views once in initViews and wires each button to a small listener class that reaches
 * back into this activity's package-level fields. Every article shown goes through loadContent,
 * which reads articles[currentIndex], resets the collect and comment state, starts the image load
 * and then the content and comment-count tasks. onContentLoaded and the comment-badge methods are
 * how those tasks get back into the screen. The page-layout path leaves articles unset here and
 * hands the id to ArticleInfoLoadTask instead.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.ImageLoader;
import com.mirito.xhby.image.ShareUtils;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

import java.util.List;

/**
 * The article reader. It shows one article of a list ("PAGE" with the index "CHILD" and the paper
 * "CATEGORY"), or the one article of a page-layout link ("page_layout_id").
 */
public class ArticleActivity extends Activity implements AdapterView.OnItemClickListener {

	final String TAG = getClass().getSimpleName();

	/**
	 * The article on screen, replaced by each loadContent; sharing and the comments listener read
	 * it.
	 */
	ArticleInfo article;
	List<ArticleInfo> articles;
	/**
	 * Index into articles; onCreate takes it from the "CHILD" extra, which defaults to 0.
	 */
	int currentIndex;
	/**
	 * Reset to 0 whenever a new article loads, matching the not-collected button drawable.
	 */
	int collectFlag = 0;
	/**
	 * Read by ArticleCommentsListener; true stops the comments screen from opening.
	 */
	boolean commentDisabled = false;

	WebView webView;
	View progressView;
	TextView titleView;
	TextView commentCountText;
	EditText commentEditText;
	View sendButton;
	View previousButton;
	View nextButton;
	View increaseTextSizeButton;
	View decreaseTextSizeButton;
	IconTextItem[] tabs;

	private View collectButton;
	private View commentPanel;
	private View commentBar;
	private ImageView imageView;
	private ProgressBar imageProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);
		initViews();
		Bundle extras = getIntent().getExtras();
		String pageLayoutId = getIntent().getStringExtra("page_layout_id");
		// A page-layout link needs neither the PAGE nor the CATEGORY extra, so it returns before
		// they are read.
		if (pageLayoutId != null) {
			new ArticleInfoLoadTask(this, pageLayoutId).execute();
			return;
		}
		// Without page_layout_id the PAGE extra must be present, since its items become the
		// article list. CATEGORY only supplies the title and may be missing.
		CategoryInfo page = (CategoryInfo) extras.getSerializable("PAGE");
		ItemInfo category = (ItemInfo) extras.getSerializable("CATEGORY");
		if (category != null) {
			titleView.setText(category.getName());
		}
		articles = page.getItems();
		currentIndex = extras.getInt("CHILD", 0);
		// The first load may use the cache and also sets up the arrows.
		loadContent(true, true);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.article_title);
		findViewById(R.id.article_close).setOnClickListener(new ArticleCloseListener(this));
		webView = (WebView) findViewById(R.id.article_webview);
		webView.setOnTouchListener(new ArticleTouchListener(this));
		progressView = findViewById(R.id.article_progress);
		imageView = (ImageView) findViewById(R.id.article_image);
		imageProgress = (ProgressBar) findViewById(R.id.article_image_progress);
		previousButton = findViewById(R.id.article_previous);
		previousButton.setOnClickListener(new PreviousArticleListener(this));
		nextButton = findViewById(R.id.article_next);
		nextButton.setOnClickListener(new NextArticleListener(this));

		WebSettings.TextSize[] sizes = WebSettings.TextSize.values();
		// The preference holds an ordinal of WebSettings.TextSize, which has five values from
		// SMALLEST (0) to LARGEST (4). NORMAL, ordinal 2, is used when nothing is stored.
		int size = PreferenceManager.getDefaultSharedPreferences(this).getInt("TextSize", WebSettings.TextSize.NORMAL.ordinal());
		webView.getSettings().setTextSize(sizes[size]);
		increaseTextSizeButton = findViewById(R.id.article_text_larger);
		increaseTextSizeButton.setOnClickListener(new TextSizeIncreaseListener(this));
		// With five sizes, larger turns off at ordinal 4 and smaller turns off at 0; in between
		// both stay on.
		increaseTextSizeButton.setEnabled(size < sizes.length - 1);
		decreaseTextSizeButton = findViewById(R.id.article_text_smaller);
		decreaseTextSizeButton.setOnClickListener(new TextSizeDecreaseListener(this));
		decreaseTextSizeButton.setEnabled(size > 0);

		collectButton = findViewById(R.id.article_collect);
		collectButton.setOnClickListener(new CollectToggleListener(this));
		commentCountText = (TextView) findViewById(R.id.article_comment_count);
		commentCountText.setOnClickListener(new ArticleCommentsListener(this));
		commentBar = findViewById(R.id.article_comment_bar);
		commentBar.setOnClickListener(new ArticleCommentClickListener(this));
		commentPanel = findViewById(R.id.article_comment_panel);
		commentEditText = (EditText) findViewById(R.id.comment_edittext);
		commentEditText.addTextChangedListener(new ArticleCommentTextWatcher(this));
		sendButton = findViewById(R.id.article_comment_send);
		sendButton.setOnClickListener(new ArticleCommentSubmitListener(this));
		findViewById(R.id.article_comment_cancel).setOnClickListener(new ArticleToggleClickListener(this));

		// The share_operation array must hold at least two labels, one for each Weibo tab.
		String[] labels = getResources().getStringArray(R.array.share_operation);
		tabs = new IconTextItem[] { new IconTextItem(labels[0], android.R.drawable.ic_menu_share),
				new IconTextItem(labels[1], android.R.drawable.ic_menu_share),
				new IconTextItem(getString(R.string.share_email), android.R.drawable.ic_dialog_email) };
		GridView tabView = (GridView) findViewById(R.id.article_tabs);
		tabView.setAdapter(new ArticleTabAdapter(this, this, R.layout.article_tab, android.R.id.text1, tabs));
		tabView.setOnItemClickListener(this);
	}

	/**
	 * Shows articles[currentIndex]. The first load of a screen also sets which arrows can be
	 * used; later moves leave that to the arrows' own listeners.
	 */
	final void loadContent(boolean useCache, boolean first) {
		article = articles.get(currentIndex);
		if (TextUtils.isEmpty(article.getResolvedLink())) {
			// Live news and page-layout articles carry no HTML path; their page is served by id.
			article.setResolvedLink(ApiClient.getLiveNewsArticleUrl(article.getId()));
		}
		if (first) {
			ArticleIndexRange range = new ArticleIndexRange(this, 0, articles.size() - 1);
			previousButton.setEnabled(currentIndex > range.first);
			nextButton.setEnabled(currentIndex < range.last);
		}
		// The collect state and comment count belong to the old article, so both are reset before
		// the new one loads. The count stays hidden until CommentCountLoadTask reports back.
		collectFlag = 0;
		collectButton.setBackgroundResource(R.drawable.news_collect_no);
		commentCountText.setVisibility(View.INVISIBLE);
		String image = article.getImage();
		imageView.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
		if (!TextUtils.isEmpty(image)) {
			// Clearing the drawable keeps the previous article's picture from showing while the
			// new one loads.
			imageView.setImageDrawable(null);
			imageProgress.setVisibility(View.VISIBLE);
			Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
			ArticleImageCallback callback = new ArticleImageCallback(this, imageProgress, imageView, fadeIn);
			// When loadDrawable returns a drawable at once, the callback is run here by hand with
			// it; otherwise the callback is left to ImageLoader.
			Drawable cached = ImageLoader.loadDrawable(this, image, callback);
			if (cached != null) {
				callback.onImageLoaded(cached, image);
			}
		}
		// Both tasks read the article field set above.
		new ArticleContentLoadTask(this, useCache).execute();
		new CommentCountLoadTask(this).execute();
	}

	final void onContentLoaded() {
		progressView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		previousButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
	}

	final void showCommentPanel() {
		commentPanel.setVisibility(View.VISIBLE);
	}

	final void dismissCommentPanel() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
		commentPanel.setVisibility(View.GONE);
	}

	/** Folds the comment bar away; the sending task empties the text once it is sent. */
	final void clearCommentInput() {
		commentEditText.clearFocus();
		commentPanel.setVisibility(View.GONE);
	}

	final void showCommentBadge() {
		// Comments are allowed again, so a later tap on the count opens them.
		commentDisabled = false;
		Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		animation.setAnimationListener(new ShowOnAnimationEndListener(this));
		// The hidden count cannot run an animation of its own, so the bar beside it fades in.
		commentBar.startAnimation(animation);
	}

	/** An article whose count is "-1" takes no comments. */
	final void hideCommentBadge() {
		commentDisabled = true;
		commentCountText.setVisibility(View.GONE);
	}

	/** The share tabs: Sina Weibo, Tencent Weibo, e-mail. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null link leaves just the title and a trailing space.
		String text = article.getTitle() + " " + (article.getLink() == null ? "" : article.getLink());
		// Positions follow the order of the tabs array built in initViews.
		if (position == 0) {
			ShareUtils.shareViaWeiboType1(this, text, article.getImage());
		} else if (position == 1) {
			ShareUtils.shareViaWeiboType2(this, text, article.getImage());
		} else {
			// E-mail sends the title and the source rather than the title-and-link text.
			ShareUtils.shareByEmail(this, article.getTitle(), article.getSource());
		}
	}
}
