package net.ixrovio;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ClickHandler;

/**
 * Shows the page given in the "url" extra, with a back button.
 */
public class WebActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.btnBack).setOnClickListener(new ClickHandler(1, this));
    }
}
