/*
 * Opens in a WebView the page that the privacy text links to: the HTML constant is parsed, and the
 * URL of its first link is trimmed of surrounding whitespace and loaded.
 */
package belleno.americalive.hdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;

public class Privacy_Policy_activity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_policy);
		// Opens the page that the privacy text of the exit screen links to
		Spanned link = Html.fromHtml(BelleNoApps_const.PRIVACY_POLICY1);
		// The constant must hold at least one link; any links after the first are ignored.
		URLSpan[] urls = link.getSpans(0, link.length(), URLSpan.class);
		WebView webView = (WebView) findViewById(R.id.webview_privacy);
		webView.loadUrl(urls[0].getURL().trim());
	}
}
