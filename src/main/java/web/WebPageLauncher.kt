/*
 * openWebPage puts the URL and title into intent extras and starts WebPageActivity. The activity
 * builds its layout in code: a fixed-height title bar above a WebView that loads the URL.
 */
package web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 在应用内打开网页（协议、政策等 H5 页面）。
 */
object WebPageLauncher {

    const val EXTRA_URL = "url"
    const val EXTRA_TITLE = "title"

    fun openWebPage(context: Context, url: String, title: String) {
        val intent = Intent(context, WebPageActivity::class.java)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_TITLE, title)
        // The new-task flag is needed when launching from an application or service context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/**
 * 标题栏 + WebView 的网页页面。
 */
class WebPageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val title = TextView(this).apply {
            text = intent.getStringExtra(WebPageLauncher.EXTRA_TITLE)
            textSize = 17f
            gravity = Gravity.CENTER
            // The 48 is scaled by display density, so at density 3.0 the bar is 144 pixels tall.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * density).toInt())
        }
        val webView = WebView(this).apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            // Zero height with weight 1 lets the WebView take all the height left below the title.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            loadUrl(intent.getStringExtra(WebPageLauncher.EXTRA_URL).orEmpty())
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(webView)
        })
    }
}
