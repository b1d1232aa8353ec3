/*
 * Entry activity that gets its callback handling from WXCallbackActivity.
 */
package com.seldelio.odoctor.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

}
