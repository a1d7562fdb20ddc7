package com.game.SuperMii;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the game's view is the engine's, and every Java service is set up by
 * UtilityHelper.init.
 */
public class SuperMii extends Cocos2dxActivity {
    public WebViewOperate mWebViewOperate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebViewOperate = new WebViewOperate(this);
        UtilityHelper.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        FacebookLoginShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
