/*
 * Launch screen that requests a splash ad from the KsAdSDK and, once the ad ends, is skipped,
 * fails to load or fails to show, starts MainActivity and finishes. Before the request it writes
 * three ad position values to ConfigStore and derives two boolean switches from stored config
 * strings. jumpPending covers the user leaving mid-ad: a click or any onStop sets it, and the next
 * onResume moves on to MainActivity.
 */
package com.obberix.lednew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.obberix.lednew.MainActivity;
import com.obberix.lednew.R;

import unnamed.ConfigStore;
import unnamed.Constants;
import unnamed.SettingsStore;
import unnamed.StringParser;

/**
 * App启动闪屏引导页
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Container that receives the ad view; fl_splash is looked up again in showSplashAd.
     */
    public FrameLayout splashFrame;
    /**
     * Placeholder image, hidden when the ad starts and shown again on error or when leaving.
     */
    public ImageView splashImage;

    /**
     * 广告被点击或页面离开后置为true，回到页面时跳转主页
     */
    public boolean jumpPending = false;


    /**
     * The listener routes every way the ad can finish to jumpToMain; a click only sets
     * jumpPending, so the move happens when the user comes back.
     */
    public final void showSplashAd(KsSplashScreenAd splashScreenAd) {
        View view = splashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String msg) {
                jumpToMain();
            }

            @Override
            public void onAdShowStart() {
                splashImage.setVisibility(View.GONE);
            }

            @Override
            public void onAdShowEnd() {
                jumpToMain();
            }

            @Override
            public void onAdClicked() {
                jumpPending = true;
            }

            @Override
            public void onSkippedAd() {
                jumpToMain();
            }
        });

        // Skips attaching if the activity is already closing; removeAllViews keeps a single ad
        // view in the container.
        if (!isFinishing()) {
            ViewGroup adContainer = findViewById(R.id.fl_splash);
            adContainer.removeAllViews();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adContainer.addView(view);
        }
    }


    /**
     * Clears the ad view and restores the placeholder before finishing, so this screen does not
     * stay in the back stack.
     */
    public final void jumpToMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        splashFrame.removeAllViews();
        splashImage.setVisibility(View.VISIBLE);
        finish();
    }

    public final void loadSplashAd(){
        KsScene scene = new KsScene.Builder(7010000004L)
            .needShowMiniWindow(true)
            .build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load failure hides the ad frame and goes straight on to MainActivity.
                splashFrame.setVisibility(View.GONE);
                splashImage.setVisibility(View.VISIBLE);
                jumpToMain();
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                splashFrame.setVisibility(View.VISIBLE);
                showSplashAd(ksSplashScreenAd);
            }
        });
    }

    public final void initAdConfig(){
        // Fixed values are written on every launch, overwriting anything stored under these keys.
        ConfigStore.put(Constants.KEY_AD_POS_1, "10");
        ConfigStore.put(Constants.KEY_AD_POS_2, "11");
        ConfigStore.put(Constants.KEY_AD_POS_3, "12");
    }

    /**
     * An empty or absent config stores true; otherwise the parsed number decides, e.g. "0" stores
     * false and "2" stores true.
     */
    public final void initSplashSwitch(){
        String splashCfg = SettingsStore.getInstance().getString(Constants.KEY_SPLASH_CONFIG, "");
        if ("".equals(splashCfg) || null == splashCfg) {
            SettingsStore.getInstance().putBoolean(Constants.KEY_SPLASH_SWITCH, true);
        } else {
            if (StringParser.toInt(splashCfg) >= 1) {
                SettingsStore.getInstance().putBoolean(Constants.KEY_SPLASH_SWITCH, true);
            } else {
                SettingsStore.getInstance().putBoolean(Constants.KEY_SPLASH_SWITCH, false);
            }
        }
    }

    /**
     * Same rule as initSplashSwitch, applied to the secondary config and switch keys.
     */
    public final void initSecondarySwitch(){
        String isShowSdkCfg = SettingsStore.getInstance().getString(Constants.KEY_SECONDARY_CONFIG, "");
        if ("".equals(isShowSdkCfg) || null == isShowSdkCfg) {
            SettingsStore.getInstance().putBoolean(Constants.KEY_SECONDARY_SWITCH, true);
        } else {
            if (StringParser.toInt(isShowSdkCfg) >= 1) {
                SettingsStore.getInstance().putBoolean(Constants.KEY_SECONDARY_SWITCH, true);
            } else {
                SettingsStore.getInstance().putBoolean(Constants.KEY_SECONDARY_SWITCH, false);
            }
        }
    }

    public final void initViews(){
        splashFrame = findViewById(R.id.fl_splash);
        splashImage = findViewById(R.id.iv_splash);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Views must be bound first because the ad callbacks use splashFrame and splashImage; both
        // switches are stored before the ad request starts.
        initViews();
        initAdConfig();
        initSplashSwitch();
        initSecondarySwitch();
        loadSplashAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by an ad click or an earlier onStop; returning to this screen then skips straight to
        // MainActivity.
        if (jumpPending) {
            jumpToMain();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop, e.g. pressing Home during the ad or opening the ad's target, marks the jump so
        // the next onResume leaves this screen.
        if (!jumpPending) {
            jumpPending = true;
        }
    }
}
