/*
 * Shows a web page whose address and title arrive as the "url" and "title" extras of the launching
 * Intent. The hook methods depend on running in order: layout first, then view lookup, then data
 * setup, then listeners. initData sets zoom by screen density, turns on JavaScript and cache-first
 * loading, loads the page and clears the WebView's cookies. setSynCookies copies one cookie from
 * the loopj PersistentCookieStore into the WebView's CookieManager.
 */
package com.AlvaTix.UKeBao.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.cookie.Cookie;

import java.util.List;

/**
 * 显示网页
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;

	private WebView webView_WebViewActivity;

	private ImageButton imb_title_bar_back;

	private TextView tv_title_bar_name;

	@Override
	public void dealLogicBeforeFindView() {
		// The layout must be set before findViews, because every findViewById call there looks up
		// views in this layout.
		setContentView(R.layout.activity_webview);
	}

	@Override
	public void findViews() {
		mContext = this;
		webView_WebViewActivity = (WebView) findViewById(R.id.webView_WebViewActivity);
		imb_title_bar_back = (ImageButton) findViewById(R.id.imb_title_bar_back);
		tv_title_bar_name = (TextView) findViewById(R.id.tv_title_bar_name);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData() {

		tv_title_bar_name.setText("");

		Intent intent = getIntent();
		// Both extras are read as strings, so the caller must put them under exactly these keys.
		String webUrl = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");

		tv_title_bar_name.setText(title);

		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int densityDpi = dm.densityDpi;

		// Only an exact density match picks FAR or MEDIUM; any other density, such as 320 dpi,
		// falls through to CLOSE.
		if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			webView_WebViewActivity.getSettings().setDefaultZoom(
					WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			webView_WebViewActivity.getSettings().setDefaultZoom(
					WebSettings.ZoomDensity.MEDIUM);
		} else {
			webView_WebViewActivity.getSettings().setDefaultZoom(
					WebSettings.ZoomDensity.CLOSE);
		}
		webView_WebViewActivity.loadUrl(webUrl);
		webView_WebViewActivity.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// The client loads every clicked link in this same WebView and returns true, so navigation
		// never leaves the screen for another browser.
		webView_WebViewActivity.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		WebSettings settings = webView_WebViewActivity.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		// With LOAD_CACHE_ELSE_NETWORK, a cached copy is used even when it has expired, and the
		// network is used only when nothing is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		CookieSyncManager.createInstance(mContext);
		CookieManager cookieManager = CookieManager.getInstance();
		// Clears every cookie the WebView holds.
		cookieManager.removeAllCookie();
		webView_WebViewActivity.getSettings().setBlockNetworkImage(false);
		
	}
	
	/**
	 * 加载cookie
	 */
	
	public void setSynCookies(Context context, String url) {
		// CookieSyncManager.getInstance at the end of this method works only after createInstance
		// has been called.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Session cookies, which have no expiry, are dropped before the stored cookie is set for
		// this URL.
		cookieManager.removeSessionCookie();
		cookieManager.setCookie(url, getCookieText());//cookies是在HttpClient中获得的cookie
		// sync pushes the cookie change from memory into the WebView's persistent store.
		CookieSyncManager.getInstance().sync();
	}
	
	private String getCookieText(){
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this); 
		List<Cookie> mCookies = myCookieStore.getCookies(); 
		// Only the first stored cookie is returned, as its toString text.
		return mCookies.get(0).toString();
	}

	@Override
	public void setListeners() {
		imb_title_bar_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's back button closes this screen and returns to the previous one.
		case R.id.imb_title_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

}
