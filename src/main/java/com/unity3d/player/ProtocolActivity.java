/*
 * Consent screen shown before the game: it reads a stored consent flag and either forwards
 * straight to MyMainActivity or shows a full-screen, non-cancelable dialog with the privacy policy
 * in a WebView. Accepting stores the flag, tells the game-center SDK the user agreed and then
 * forwards, while refusing ends the process. The preferences and editor are static fields set in
 * onCreate and later used by the accept handler.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.android.boot.Logger;
import com.by.kgsy.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.yyxx.buin.activity.MyMainActivity;

public class ProtocolActivity extends Activity {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private boolean isAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Consent is stored under the key "agree" in the private preferences file "aa" and
        // defaults to false, so a fresh install or cleared app data shows the dialog again.
        sharedPreferences = getSharedPreferences("aa", Activity.MODE_PRIVATE);
        isAgree = sharedPreferences.getBoolean("agree", false);
        editor = sharedPreferences.edit();

        setPrivacy();
    }

    private void setPrivacy() {

        if (!isAgree) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_protocol, null);
            WebView webView = view.findViewById(R.id.wv_privacy_content);
            webView.setBackgroundColor(Color.TRANSPARENT);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            // Every link is loaded inside this same WebView and true is returned, which keeps
            // navigation in the dialog instead of handing it to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            webView.loadUrl("http://203.0.113.10:8080/index.html");

            // 全屏展示的隐私政策对话框
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.FullScreenDialog)
                    .setView(view)
                    .setCancelable(false) // 禁止返回键关闭
                    .show();

            // 设置全屏
            Window window = dialog.getWindow();
            // Sizing is applied after show(), once the dialog window exists, so the dialog fills
            // the screen over a transparent background.
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            Button btRefuse = view.findViewById(R.id.bt_refuse);
            btRefuse.setOnClickListener(v -> {
                System.exit(0);
                finish();
            });

            Button btAccept = view.findViewById(R.id.bt_consent);
            btAccept.setOnClickListener(v -> {
                // commit writes synchronously, so the flag is on disk before the SDK is notified
                // and this activity finishes; the next launch then takes the else branch.
                editor.putBoolean("agree", true).commit();
                MiCommplatform.getInstance().onUserAgreed(this);
                startActivity(new Intent(this, MyMainActivity.class));
                Logger.log("onUserAgreed =>");
                finish();
            });
        }else {
            startActivity(new Intent(this, MyMainActivity.class));
            finish();
        }
    }
}
