package com.mirito.xhby.ui;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.parser.ArticleListParser;
import com.mirito.xhby.parser.PageListParser;

import java.util.List;
import java.util.Map;

/**
 * Loads the sections of one issue with their articles and comment counts, and hands them to the
 * activity's handler as {date, groups, counts}. Unless mustOnline is set, the offline
 * copy under FileUtils.getChildPath is read first; what comes from the server is saved there.
 */
class PaperLoadRunnable implements Runnable {
	private static final String PAGE_LIST = "Pagelist_onlypages.xml";

	final NewsActivity activity;
	private final String date;
	private final boolean mustOnline;

	PaperLoadRunnable(NewsActivity activity, String date, boolean mustOnline) {
		this.activity = activity;
		this.date = date;
		this.mustOnline = mustOnline;
	}

	public void run() {
		String paper = activity.paperCode;
		String dir = FileUtils.getChildPath(paper, date);
		List groups = null;
		Map counts = null;
		try {
			String pages = mustOnline ? null : FileUtils.readDecodedFile(dir, PAGE_LIST);
			boolean cached = pages != null;
			if (!cached) {
				pages = ApiClient.getPagelistOnlyPages(paper, date);
			}
			groups = new PageListParser().parse(pages);
			if (groups != null) {
				for (Object o : groups) {
					CategoryInfo page = (CategoryInfo) o;
					String file = page.getId() + "_ipad.xml";
					String xml = cached ? FileUtils.readDecodedFile(dir, file) : null;
					if (xml == null) {
						xml = ApiClient.getPageIndexXml(paper, date, page.getId());
						FileUtils.writeEncodedFile(xml, dir, file);
					}
					page.setItems(new ArticleListParser().parse(xml));
				}
				if (!cached) {
					FileUtils.writeEncodedFile(pages, dir, PAGE_LIST);
				}
			}
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
			groups = null;
		}
		try {
			counts = CommentApi.getCommentNumberList(paper, date);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
		}
		activity.handler.obtainMessage(0, new Object[] { date, groups, counts }).sendToTarget();
	}
}
