/*
 * Starts the app's SDKs when the process starts and offers static entry points that set up IM push
 * and analytics from any Context. onCreate first sets up file paths, permission handling and
 * analytics pre-initialisation. It then reads the stored token and, only when one exists, calls
 * initHuanxinIM and then initUmeng. initHuanxinIM sets up push channels, notification text and
 * message settings, and ends by registering the push listener. Because these methods are static
 * and take a Context, they hold no state on the application instance.
 */
package com.obterex.life.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.obterex.baselibrary.base.BaseApplication;
import com.obterex.baselibrary.utils.SPUtils;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.provider.EaseSettingsProvider;
import com.hyphenate.easeui.utils.FilePathUtil;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.seldelio.odoctor.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends BaseApplication {

    private String TAG = "MyApplication";

    private SPUtils spUtils;

    private long startBackground = 0;
    private long startforeGround = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化文件路径
        FilePathUtil.init(this);

        //permission权限的初始化
        XXPermissions.setCheckMode(false);
        // 设置权限申请拦截器
        XXPermissions.setPermissionInterceptor(OnPermissionInterceptor.class);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        //友盟预初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "umeng");

        // The saved token decides what starts here. With no SPUtils instance or an empty token,
        // neither IM nor analytics is initialised at startup, and only the earlier steps run.
        spUtils = SPUtils.getInstance(appContext);
        //token不为空时才初始化
        if (spUtils != null && !TextUtils.isEmpty(spUtils.getToken())) {
            //初始化环信IM
            initHuanxinIM(appContext);
            //友盟初始化
            initUmeng(appContext);
        }

    }

    /**
     * 初始化环信IM消息
     *
     * @param context 上下文
     */
    public static void initHuanxinIM(Context context) {
        //初始化EMOptions对象
        EMOptions options = new EMOptions();
        // Three vendor push channels are enabled on one builder. The built config is set on
        // options before EaseIM init, so the IM client starts with push already configured for
        // those channels.
        EMPushConfig.Builder builder = new EMPushConfig.Builder(context);
        builder.enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY") // Init MiPush
                .enableHWPush() // Init HMSPush
                .enableVivoPush(); // Init VivoPush
        options.setPushConfig(builder.build());
        EaseIM.getInstance().init(context, options);
        // The notifier gets fixed values for every message. The title, small icon and both texts
        // ignore the message passed in, so every notification looks the same whatever the sender
        // or content.
        EaseIM.getInstance().getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getTitle(EMMessage message) {
                //you can update title here
                return " 国医在线医生端";
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                //you can update icon here
                return R.drawable.icon;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                return "您有一条国医在线医生端消息";
            }

            // fromUsersNum and messageNum are ignored, so a summary for many messages from several
            // users reads exactly like the one for a single message.
            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return "您有一条国医在线医生端消息";
            }

            // Tapping any notification opens MainActivity, built from the static appContext,
            // whatever message produced it.
            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // you can set what activity you want display when user click the notification
                return new Intent(appContext, MainActivity.class);
            }
        });

        //允许通知、声音、震动和扬声器
        EaseIM.getInstance().setSettingsProvider(new EaseSettingsProvider() {
            // Every check below returns true. Notification, sound, vibration and speaker output
            // are therefore on for all messages, and no per-user preference is consulted.
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isSpeakerOpened() {
                return true;
            }

        });

        //设置为debug模式还是正式模式
        EMClient.getInstance().setDebugMode(SPUtils.isDebug(context));

        // Registered last, after EaseIM has been initialised with the push config built above.
        setPushListener();

    }

    /**
     * 友盟初始化
     */
    public static void initUmeng(Context context) {
        //友盟同意隐私协议
        UMConfigure.submitPolicyGrantResult(context, true);
        // 用户同意隐私协议之后应用再调用此接口完成其他SDK的初始化
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        // 友盟页面采集设置(页面统计方式)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Registers the WeChat app id and secret with the social SDK. The next line gives the
        // FileProvider authority it uses when sharing files, which has to match a provider
        // declared for the app package.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.seldelio.odoctor.fileprovider");

        //Bugly本地异常捕获上报。bugly平台分配的appId以及调试模式
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
    }


    //注册推送监听
    public static void setPushListener() {
        // Only errors get handling of their own: each one is logged with the push type and error
        // code. isSupportPush keeps the default decision from PushListener.
        EMPushHelper.getInstance().setPushListener(new PushListener() {
            @Override
            public void onError(EMPushType pushType, long errorCode) {
                EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
            }

            @Override
            public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
                return super.isSupportPush(pushType, pushConfig);
            }
        });
    }

}
