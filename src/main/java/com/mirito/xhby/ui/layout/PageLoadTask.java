/*
 * Downloads one page-layout HTML document and rewrites it for the screen before the fragment's
 * WebView loads it. In the background it encodes each img src, reads the page width from a meta
 * tag and the image height from an imgHeight input, and picks a scale factor. It then rescales
 * every area coordinate by that factor and removes the viewport tag. The chosen mode and page size
 * go into the fragment, and onPostExecute uses them to resize the WebView when fitting height. Any
 * exception yields null and a failure toast.
 */
package com.mirito.xhby.ui.layout;

import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.mirito.xhby.data.BitmapDownloader;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.image.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PageLoadTask extends AsyncTask<Void, Integer, String> {
    final PageLayoutFragment fragment;
    private String          pageUrl;

    public PageLoadTask(PageLayoutFragment fragment, String url) {
        this.fragment = fragment;
        this.pageUrl = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        String html = null;
        try {
            // The page URL is encoded just as each image URL inside the page is.
            String url = SecureUrlBuilder.encodeUrl(pageUrl);
            String content = BitmapDownloader.downloadString(url);

            if (content != null) {
                // 将版面html页面中的图片url替换成编码后的图片url
                Pattern imgPattern = Pattern.compile(fragment.imgSrcPattern);
                Matcher imgMatcher = imgPattern.matcher(content);
                StringBuffer imgHtml = new StringBuffer();
                while (imgMatcher.find()) {
                    String imgUrl = imgMatcher.group(1);
                    String encodeUrl = SecureUrlBuilder.encodeUrl(imgUrl);
                    // Rebuilds the whole tag with only group 1 swapped, keeping its other
                    // attributes; quoteReplacement stops a $ or \ in the text from being read as a
                    // group reference.
                    imgMatcher.appendReplacement(imgHtml, Matcher.quoteReplacement(content.substring(imgMatcher.start(), imgMatcher.start(1)) + encodeUrl + content.substring(imgMatcher.end(1), imgMatcher.end())));
                }
                html = imgMatcher.appendTail(imgHtml).toString();

                // Both matchers scan the HTML after the image rewrite, so their offsets refer to
                // the rewritten text.
                Pattern coordsPattern = Pattern.compile(fragment.areaCoordsPattern);
                Matcher coordsMatcher = coordsPattern.matcher(html);
                Pattern metaWidthPattern = Pattern.compile(fragment.metaWidthPattern);
                Matcher metaWidthMatcher = metaWidthPattern.matcher(html);
                // Fallback width when no meta width matches; with several matches, the last one
                // wins.
                int metaWidth = 111;
                while (metaWidthMatcher.find()) {
                    // parseInt needs digits only; any other captured value throws, and the whole
                    // task returns null.
                    metaWidth = Integer.parseInt(metaWidthMatcher.group(1));
                }
                // Fallback height, likewise replaced by the last matching input.
                int imgHeight = 878;
                // 获取图片真实高度
                Pattern imgHeightPattern = Pattern.compile(fragment.imgHeightPattern);
                Matcher imgHeightMatcher = imgHeightPattern.matcher(html);
                while (imgHeightMatcher.find()) {
                    imgHeight = Integer.parseInt(imgHeightMatcher.group(1));
                }
                float scaleFactor;
                // Fits height when the image is taller than the visible area, e.g. 1800/1080 =
                // 1.67 > 1716/1080 = 1.59, so scale = 1716 / 1800 / 3 = 0.318 at density 3.
                if ((float) imgHeight / fragment.screenWidth > fragment.heightRatio) {
                    scaleFactor = (float) fragment.visibleHeight / imgHeight / fragment.density;
                    fragment.fitWidth = true;
                } else {
                    // Otherwise fits width, e.g. 1080 / 960 / 3 = 0.375 for a meta width of 960.
                    scaleFactor = (float) fragment.screenWidth / metaWidth / fragment.density;
                    fragment.fitWidth = false;
                }
                // These values size the WebView in onPostExecute when fitting height.
                fragment.pageWidth = metaWidth;
                fragment.pageHeight = imgHeight;
                StringBuffer coordsHtml = new StringBuffer();
                while (coordsMatcher.find()) {
                    String coords = coordsMatcher.group(1);
                    String[] pos = coords.split(",");
                    String result = "";
                    for (int i = 0; i < pos.length; i++) {
                        // Each value is scaled and truncated, e.g. "100,200,300,400" at 0.375
                        // becomes "37,75,112,150"; a space beside a comma makes parseInt throw.
                        pos[i] = String.valueOf((int) (Integer.parseInt(pos[i]) * scaleFactor));
                        if (i != pos.length - 1) {
                            result += pos[i] + ",";
                        } else {
                            result += pos[i];
                        }
                    }
                    coordsMatcher.appendReplacement(coordsHtml, Matcher.quoteReplacement(html.substring(coordsMatcher.start(), coordsMatcher.start(1)) + result + html.substring(coordsMatcher.end(1), coordsMatcher.end())));
                }
                html = coordsMatcher.appendTail(coordsHtml).toString();

                // 移除viewport标签
                html = html.replaceFirst(fragment.viewportPattern, "");
                Logger.debug(fragment.tag, html);
            }
        } catch (Exception e) {
            Logger.error(fragment.tag, "", e);
        }
        return html;
    }

    @Override
    protected void onPostExecute(String html) {
        if (html != null) {
            if (fragment.fitWidth) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.webView.getLayoutParams();
                params.height = fragment.visibleHeight;
                // Keeps the page's aspect ratio, e.g. 960 * (1716 / 1800) gives a width of 915;
                // the cast requires the WebView's parent to be a RelativeLayout.
                params.width = (int) (fragment.pageWidth * ((float) fragment.visibleHeight / fragment.pageHeight));
                fragment.webView.setLayoutParams(params);
            }
            // With a null base URL, relative references in the HTML are not resolved against the
            // page's address.
            fragment.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            ToastUtil.showResource(R.string.fail_to_get_page_layout);
        }
    }

}
