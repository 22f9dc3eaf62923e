/*
 * Routes the hardware back button in this Capacitor bridge activity to web history first, so the
 * app only closes after two presses within two seconds when the page cannot go back.
 */
package com.talvibex.shiai;

import android.webkit.WebView;
import android.widget.Toast;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    // 记录上次按返回键的时间戳
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        WebView webView = bridge.getWebView();

        if (webView != null && webView.canGoBack()) {
            // 1. 优先处理 WebView 内部历史：如果 WebView 能回退，就回退
            webView.goBack();
        } else {
            // 2. WebView 无法回退：检查时间间隔
            long currentTime = System.currentTimeMillis();

            // Since the timestamp starts at 0, a first press only shows the toast; for example,
            // presses at 10000 and 11500 ms differ by 1500, so the app exits.
            if ((currentTime - lastBackPressTime) < 2000) {
                // 如果在 2 秒内按了第二次，执行退出
                super.onBackPressed();
            } else {
                // 否则，记录时间并提示用户
                lastBackPressTime = currentTime;
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
