/*
 * Exposes two methods to JavaScript in a WebView: one shows a short toast, and the other refreshes
 * the reader view when the reader screen is in front.
 */
package app.coin.ui;

import app.utils.DeviceId;
import app.utils.ToastHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.dorvoza.readawrite.MyApplication;
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity;

public class JsBridge {

    private static void toggleReaderMenu(Activity act) {
        ((NewChapterReaderActivity) act).refreshReaderView();
    }

    @JavascriptInterface
    public void hideOrShowMenuBar() {
        Context ctx = DeviceId.getInstance().getContext();
        if (ctx instanceof MyApplication) {
            Activity act = ((MyApplication) ctx).getCurrentActivity();
            if (act instanceof NewChapterReaderActivity) {
                // JavaScript interface calls arrive off the main thread, so the view refresh is
                // posted to the main looper; if no reader activity is current, nothing happens.
                new Handler(Looper.getMainLooper()).post(() -> toggleReaderMenu(act));
            }
        }
    }

    @JavascriptInterface
    public void showToast(String pText) {
        ToastHelper.showShortToast(pText);
    }
}
