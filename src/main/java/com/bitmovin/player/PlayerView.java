package com.bitmovin.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.ui.PlayerViewConfig;
import com.bitmovin.player.api.ui.UiConfig;
import com.bitmovin.player.core.playback.VideoOutput;
import com.bitmovin.player.ui.CustomMessageHandler;

/**
 * The view a {@link Player} is shown in. With a web UI configuration it hosts the web UI in a transparent
 * web view over the video (the UI page, style sheet and script are the app's assets); a
 * {@link CustomMessageHandler} connects that UI's script with the app. The host activity forwards its
 * lifecycle through onStart, onResume, onPause, onStop and onDestroy.
 */
public class PlayerView extends FrameLayout {
    private static final String BASE_WEB_UI_URL = "file:///android_asset/player-ui.html";
    private static final String CUSTOM_MESSAGE_HANDLER_INTERFACE_NAME = "BMPCustomMessageHandler";

    @Nullable
    private Player player;
    private final PlayerViewConfig config;
    @Nullable
    private WebView webView;
    private SurfaceView videoView;
    @Nullable
    private CustomMessageHandler customMessageHandler;

    public PlayerView(@NonNull Context context) {
        this(context, (Player) null, new PlayerViewConfig());
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.config = new PlayerViewConfig();
        createVideoView();
    }

    public PlayerView(@NonNull Context context, @Nullable Player player) {
        this(context, player, new PlayerViewConfig());
    }

    public PlayerView(@NonNull Context context, @Nullable Player player, @NonNull PlayerViewConfig config) {
        super(context);
        this.config = config;
        createVideoView();
        setPlayer(player);
        if (config.getUiConfig() instanceof UiConfig.WebUi) {
            createWebUi((UiConfig.WebUi) config.getUiConfig());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void createWebUi(UiConfig.WebUi ui) {
        WebView view = new WebView(getContext());
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setAllowFileAccess(true);
        addView(view);
        if (ui.getFocusUiOnInitialization()) {
            view.requestFocus();
        }
        Uri.Builder url = Uri.parse(BASE_WEB_UI_URL).buildUpon()
                .appendQueryParameter("uicss", ui.getCssLocation())
                .appendQueryParameter("uijs", ui.getJsLocation());
        if (ui.getSupplementalCssLocation() != null) {
            url.appendQueryParameter("supplementaluicss", ui.getSupplementalCssLocation());
        }
        if (ui.getVariant() != null) {
            url.appendQueryParameter("uimanager", ui.getVariant().getUiManagerFactoryFunction());
        }
        if (ui.getMetadataJson() != null) {
            url.appendQueryParameter("metadata", ui.getMetadataJson());
        }
        view.loadUrl(url.build().toString());
        this.webView = view;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** The surface the player's video is shown on, under the web UI. */
    private void createVideoView() {
        videoView = new SurfaceView(getContext());
        videoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoView);
    }

    /** Attaches another player (or none) to this view: its video moves to this view's surface. */
    public void setPlayer(@Nullable Player player) {
        if (this.player instanceof VideoOutput) {
            ((VideoOutput) this.player).setVideoSurfaceHolder(null);
        }
        this.player = player;
        if (player instanceof VideoOutput) {
            ((VideoOutput) player).setVideoSurfaceHolder(videoView.getHolder());
        }
    }

    @NonNull
    public PlayerViewConfig getConfig() {
        return config;
    }

    @Nullable
    public CustomMessageHandler getCustomMessageHandler() {
        return customMessageHandler;
    }

    /** Connects the handler with the web UI; null detaches the current one. */
    @SuppressLint("JavascriptInterface")
    public void setCustomMessageHandler(@Nullable CustomMessageHandler handler) {
        if (customMessageHandler != null) {
            customMessageHandler.setWebView(null);
        }
        this.customMessageHandler = handler;
        if (webView == null) {
            return;
        }
        webView.removeJavascriptInterface(CUSTOM_MESSAGE_HANDLER_INTERFACE_NAME);
        if (handler != null && handler.getJavascriptInterface() != null) {
            webView.addJavascriptInterface(handler.getJavascriptInterface(), CUSTOM_MESSAGE_HANDLER_INTERFACE_NAME);
            handler.setWebView(webView);
        }
    }

    public void onStart() {
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onStop() {
    }

    /** Releases the web UI; the player itself is owned and destroyed by its creator. */
    public void onDestroy() {
        setCustomMessageHandler(null);
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
        setPlayer(null);
    }
}
