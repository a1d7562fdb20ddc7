/*
 * Static bridge between the native game engine and Android: native code calls these methods to
 * check permissions, share, log in, pay, show ads, open web views and read app info, and Java-side
 * results are passed back through the native methods declared here. init has to run first, because
 * it stores the activity in actInstance, which nearly every other method dereferences, and it sets
 * up the SDK managers. Requests that touch the UI are posted with runOnUiThread. Results are
 * posted with runOnGLThread so native code receives them on the engine's thread. sIsLogabel,
 * derived from the debuggable flag, gates Log and is shared with the managers.
 */
package com.game.SuperMii;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class UtilityHelper {
    /**
     * Set by init and read by almost every method here; before init, any call that dereferences it
     * throws NullPointerException, which isInited lets callers check for first.
     */
    private static SuperMii actInstance = null;
    /**
     * True only for debuggable builds; it gates Log and is handed to the SDK managers in init so
     * they all follow the same switch.
     */
    private static boolean sIsLogabel = false;

    public static boolean isInited() {
        return actInstance != null;
    }

    public static void init(SuperMii activity) {
        actInstance = activity;

        // FLAG_DEBUGGABLE is set only for debug builds, so a release build keeps logging off; an
        // exception while reading the flags also leaves it off.
        try {
            sIsLogabel = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ex) {
            sIsLogabel = false;
        }
        // Order matters: actInstance and sIsLogabel are set before these calls because the
        // managers below receive them.
        MobileInfoUtil.init(sIsLogabel);
        AndroidPersonList.Init(actInstance);

        FacebookLoginShareManager.getInstance().init(activity, sIsLogabel);
        // Within this class, this is the only call that gives the billing manager the activity;
        // GooglePay later calls getInstance with null.
        GoogleBillingManager.getInstance(activity);
        GoogleAdManager.getInstance().init(activity, sIsLogabel);
        GoogleLoginManager.getInstance().init(activity, sIsLogabel);
        IronSourceAdManager.getInstance().init(activity, sIsLogabel);
        AdColonyManager.getInstance().init(activity, sIsLogabel);
        FirebaseManager.init(activity, sIsLogabel);
    }

    /**
     * Declared as Object, so callers don't need the SuperMii type; it is null until init has run.
     */
    public static Object getActivity() {
        return actInstance;
    }

    public static String GetMac() {
        return MobileInfoUtil.getMac(actInstance);
    }

    public static boolean isHavePermission(String permission) {
        // Compares against PERMISSION_GRANTED, so any other result, denied included, gives false.
        return ContextCompat.checkSelfPermission(actInstance, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHavePermissionWriteExtStorage() {
        // Build.VERSION_CODES.S is API 31: up to it the storage permission is really checked,
        // while on newer releases the method reports true without checking.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            return isHavePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return true;
    }

    public static boolean isHavePermissionReadContacts() {
        return isHavePermission(Manifest.permission.READ_CONTACTS);
    }

    public static boolean isHavePermissionWriteContacts() {
        return isHavePermission(Manifest.permission.WRITE_CONTACTS);
    }

    public static void requestPermissionWriteExtStorage() {
        // Mirrors isHavePermissionWriteExtStorage: above API 31 nothing is requested, because that
        // check already reports true there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            // Each permission has its own request code (10001 read contacts, 10002 write contacts,
            // 10003 storage) so the result delivered to the activity can be told apart.
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10003);
        }
    }

    public static void requestPermissionReadContacts() {
        requestPermission(Manifest.permission.READ_CONTACTS, 10001);
    }

    public static void requestPermissionWriteContacts() {
        requestPermission(Manifest.permission.WRITE_CONTACTS, 10002);
    }

    public static void requestPermission(String permission, int code) {
        // Asks for one permission at a time; the user's answer arrives later at the activity's
        // permission callback, not here.
        ActivityCompat.requestPermissions(actInstance, new String[]{permission}, code);
    }

    public static int getConnectedType() {
        // -1 means no usable network; otherwise it is the ConnectivityManager TYPE_* value, for
        // example 1 for TYPE_WIFI or 0 for TYPE_MOBILE.
        int state = -1;
        try {
            ConnectivityManager connMgr =
                    (ConnectivityManager) actInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            // A network that exists but is not available still gives -1, and any exception is
            // swallowed with the same result.
            if (null != activeNetworkInfo) {
                if (activeNetworkInfo.isAvailable()) {
                    state = activeNetworkInfo.getType();
                }
            }
        } catch (Exception ex) {
        }
        return state;
    }

    /**
     * Returns the extension with its dot, taken after the last '.' of the file name only. For
     * example, "/a.b/pic.png" gives ".png", and a name with no dot gives "".
     */
    private static String getFileType(String file) {
        File f = new File(file);
        String filename = f.getName();
        int index = filename.lastIndexOf('.');
        // Only the last dot of the name counts, so "archive.tar.gz" gives ".gz".
        return index < 0 ? "" : filename.substring(index);
    }

    public static boolean SaveImageToPhoto(final String path) {
        // The work is posted to the UI thread, so the true returned below only means the request
        // was queued; a missing file or a failed insert is reported by toast and log, never to the
        // caller.
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    File photoFile = new File(path);
                    if (!photoFile.exists()) {
                        ShowToastTip(path + "文件不存在！");
                    } else {
                        // insertImage copies the file into the media store under its own name; if
                        // it throws FileNotFoundException, the error is shown and the scan below
                        // still runs.
                        try {
                            //android系统的多媒体库
                            MediaStore.Images.Media.insertImage(actInstance.getContentResolver(), photoFile.getAbsolutePath(), photoFile.getName(), "SuperMe");
                        } catch (FileNotFoundException e) {
                            Log(e.toString());
                            ShowToastTip("save image:" + e.toString());
                        }
                        //广播
                        MediaScannerConnection.scanFile(actInstance, new String[]{photoFile.getAbsolutePath()},
                                null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String scanpath, Uri uri) {
                                        // The scanner passes a null uri when scanning failed, and
                                        // that value is still put into the broadcast.
                                        Log("file " + scanpath + " was scanned success: " + uri);
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(uri);
                                        actInstance.sendBroadcast(intent);
                                    }
                                });
                    }
                } catch (Exception e) {
                    Log(e.toString());
                    ShowToastTip("save photo error:" + e.toString());
                }
            }
        });
        return true;
    }

    public static void displayWebView(String url, int x, int y, int w, int h,
                                      boolean flexibleWidth, boolean cache, boolean isTransparentBg, String userAgent) {
        actInstance.mWebViewOperate.displayWebView(url, x, y, w, h, flexibleWidth, cache, isTransparentBg, userAgent);
    }

    public static void closeWebView() {
        actInstance.mWebViewOperate.closeWebView();
    }

    // Toast 弹出提示
    public static void ShowToastTip(String tip) {
        // An empty tip shows nothing and a null tip throws here. The toast is posted to the UI
        // thread, so callers on the GL thread can use this method.
        if (tip.length() > 0) {
            actInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Cocos2dxActivity.getContext(), tip, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void thirdLogin(int loginType) {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only loginType 3 and 5 are handled; any other value is ignored without a
                // message.
                switch (loginType) {
                    case 3: //facebook
                        FacebookLoginShareManager.getInstance().login();
                        break;
                    case 5: //google
                        GoogleLoginManager.getInstance().login();
                        break;
                }
            }
        });
    }

    public static void thirdLogout(int loginType) {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (loginType) {
                    case 3: //facebook
                        FacebookLoginShareManager.getInstance().logout();
                        break;
                    case 5: //google
                        GoogleLoginManager.getInstance().logout();
                        break;
                }
            }
        });
    }

    /**
     * This reverses thirdLogin's direction: the map becomes a JSON object, then UTF-8 bytes, which
     * are handed to native on the GL thread.
     */
    public static void thirdLoginResult(final int loginType, final Map<String, String> result) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For example, a map holding token=abc becomes {"token":"abc"}, and its UTF-8
                // bytes are what native receives.
                JSONObject object = new JSONObject(result);
                final String jsonstr = object.toString();
                Log("thirdLoginResult:" + jsonstr);
                // Sending bytes rather than a String gives native an explicit UTF-8 encoding, so
                // non-ASCII field values keep their meaning.
                byte[] bytes = jsonstr.getBytes(StandardCharsets.UTF_8);
                nativeThirdLoginResult(loginType, bytes);
            }
        });
    }

    /**
     * Same JSON-to-UTF-8 path as thirdLoginResult, ending in nativeThirdLogoutResult.
     */
    public static void thirdLogoutResult(final int loginType, final Map<String, String> result) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject(result);
                final String jsonstr = object.toString();
                Log("thirdLogoutResult:" + jsonstr);
                byte[] bytes = jsonstr.getBytes(StandardCharsets.UTF_8);
                nativeThirdLogoutResult(loginType, bytes);
            }
        });
    }

    // platform 11: system share
    public static void shareMsg(final String title, final String subTitle, final String file, final String url, final int mediaType, final int platform) {
        // mediaType 1 shares a file and 2 shares text; any other value does nothing.
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (mediaType) {
                    case 1: {
                        // Only file shares need storage. If the permission is missing, a request
                        // is issued and this share is dropped, not resumed after the grant.
                        if (isHavePermissionWriteExtStorage() == false) {
                            requestPermissionWriteExtStorage();
                            return;
                        }
                        // android 文件分享
                        try {
                            // A missing file is reported by toast, and any exception while
                            // checking ends the share quietly.
                            File photoFile = new File(file);
                            if (!photoFile.exists()) {
                                ShowToastTip(file + "文件不存在！");
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                        // Milliseconds divided by 100000 change every 100 seconds, so shares
                        // inside the same window get the same name; for example, 1234567890123 ms
                        // and pic.png give superme_share_12345678.png.
                        String fileName = "superme_share_" + (System.currentTimeMillis() / 100000) + getFileType(file);
                        switch (platform) {
                            case 11: {
                                //system分享
                                try {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("image/*");
                                    String uri = "";
                                    try {
                                        // The image shared is the media store copy's content uri
                                        // returned here, not the original path, so the receiving
                                        // app can read it through the content resolver.
                                        uri = MediaStore.Images.Media.insertImage(actInstance.getContentResolver(), file, fileName, "Create By SuperMe");
                                    } catch (FileNotFoundException e) {
                                        Log(e.getMessage());
                                    }
                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                                    // createChooser makes the system show its app picker each time
                                    // instead of reusing a default target.
                                    actInstance.startActivity(Intent.createChooser(intent, "SuperMe Share To"));
                                } catch (Exception exception) {
                                    Log("share_system:" + exception.toString());
                                }
                                break;
                            }
                            // Platforms 1 to 7 get only a toast, and 8 and 10 do nothing.
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7: {
                                //暂时还不做
                                ShowToastTip("平台暂不支持！");
                                break;
                            }
                            case 8:
                                break;
                            // Platform 9 passes title and the original path to
                            // FacebookLoginShareManager and does not use the media store copy or
                            // fileName.
                            case 9: { //Facebook
                                FacebookLoginShareManager.getInstance().shareImage(title, file);
                                break;
                            }
                            case 10:
                                break;
                        }
                    }
                    break;
                    // For text, platform 9 shares title and url, while 11 sends only url as
                    // EXTRA_TEXT; other platforms do nothing.
                    case 2: { //纯文本
                        switch (platform) {
                            case 9: { //Facebook
                                FacebookLoginShareManager.getInstance().shareURL(title, url);
                                break;
                            }
                            case 11: {
                                //system分享
                                try {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                                    sendIntent.setType("text/plain");
                                    Intent shareIntent = Intent.createChooser(sendIntent, "SuperMe Share To");
                                    actInstance.startActivity(shareIntent);
                                } catch (Exception exception) {
                                    Log("share_system:" + exception.toString());
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Same JSON-to-UTF-8 handoff as thirdLoginResult, but without logging.
     */
    public static void shareMsgResult(final int platform, final Map<String, String> result) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject(result);
                nativeShareResult(platform, object.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /**
     * The boolean from delete is discarded, so a failed delete is silent.
     */
    public static void DeleteFile(final String file) {
        File fileFile = new File(file);
        if(fileFile.exists()) {
            fileFile.delete();
        }
    }

    /**
     * A missing source leaves newFile untouched, and an existing newFile is overwritten because
     * FileOutputStream truncates it. Errors are only logged, so a failure partway through can
     * leave a partial copy.
     */
    public static void CopyFile(final String oldfile, final String newFile){
        try {
            File fileFile = new File(oldfile);
            if(fileFile.exists()) {
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream fosfrom = new FileInputStream(oldfile);
                     FileOutputStream fosto = new FileOutputStream(newFile)) {
                    byte bt[] = new byte[1024];
                    int c = 0;
                    // read returns -1 at end of stream; each round writes exactly c bytes, up to
                    // 1024, so a short last chunk is copied without padding.
                    while ((c = fosfrom.read(bt)) != -1) {
                        fosto.write(bt, 0, c);
                    }
                }
            }
        } catch (Exception ex) {
            Log(ex.getMessage());
        }
    }

    public static String GetPersonList(int start, int count) {
        return AndroidPersonList.GetPersonList(start, count);
    }

    public static int GetPersonCount() {
        return AndroidPersonList.GetPersonCount();
    }

    public static boolean setAddressBook(String name, int number) {
        // AndroidPersonList.setAddressBook takes the number first, so the two parameters are
        // passed in reverse order.
        return AndroidPersonList.setAddressBook(number, name);
    }

    public static void getPersonPhoto(int id) {
        AndroidPersonList.getPersonPhoto(id);
    }

    public static String getMetaData(String name) {
        String value = null;
        try {
            ApplicationInfo appInfo = actInstance.getPackageManager()
                    .getApplicationInfo(actInstance.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key gives null, and a missing package gives NameNotFoundException; both
            // end as "", so callers compare against "" rather than null.
            value = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return value == null ? "" : value;
    }

    public static String getResourcesString(String name) {
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException to the caller.
        int id = actInstance.getResources().getIdentifier(name, "string", actInstance.getPackageName());
        return actInstance.getResources().getString(id);
    }

    public static void RateApp(final String packName) {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GetChannelId always returns "google", so the store branch is the one taken.
                String channel = GetChannelId();
                if (channel.equals("google")) {
                    // An empty packName falls back to this app's own package.
                    String packageName = packName.isEmpty() ? actInstance.getPackageName() : packName;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The market scheme needs a store app; without one, ActivityNotFoundException
                    // is logged and nothing opens.
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    try {
                        actInstance.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Log(anfe.getMessage());
                    }
                } else {
                    // Opens a fixed website in whatever app handles the link.
                    String url = "https://www.studio.example";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        actInstance.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Log(anfe.getMessage());
                    }
                }
            }
        });
    }

    public static void OpenUrlWithBrowser(final String url) {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_VIEW picks the app that handles the uri's scheme; if there is none, the
                // error is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    actInstance.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Log(anfe.getMessage());
                }
            }
        });
    }

    public static void UmengFeedback() {
    }

    public static String GetChannelId() {
        return "google";
    }

    public static boolean IsSupportPay() {
        // True only when the manifest meta-data SUPPORT_GOOGLE_PAY is exactly "yes"; a missing
        // entry gives "" and so false.
        return getMetaData("SUPPORT_GOOGLE_PAY").equals("yes");
    }

    public static void GooglePay(final String productId) {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // null is passed because the billing manager got the activity in init.
                GoogleBillingManager.getInstance(null).pay(productId);
            }
        });
    }

    /**
     * Codes outside 0 to 4 keep the "error" default, the same as code 2. The mapping runs on the
     * caller's thread, and only the native call moves to the GL thread.
     */
    public static void googlePayResult(final int nResultCode, final String productId, final String orderId, final String receipt) {
        String state = "error";
        switch (nResultCode) {
            case 0:
            {
                state = "receiveproduce";
            }
            break;
            case 1:
            {
                state = "ok";
            }
            break;
            case 2:
            {
                state = "error";
            }
            break;
            case 3:
            {
                state = "cancel";
            }
            break;
            case 4:
            {
                state = "checkorder";
            }
            break;
        }

        // Copied into a final local because the Runnable can capture only effectively final
        // values, and state is reassigned in the switch.
        final String nativeState = state;
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeSetGooglePayResult(nativeState, productId, orderId, receipt);
            }
        });
    }

    /**
     * JNI binds each native method to the native library by its name and signature, so renaming
     * one or changing its parameters breaks that binding.
     */
    private static native void nativeSetGooglePayResult(String state, String productId, String orderId, String receipt);

    public static native float nativeGetScreenScale();

    public static void ShowTextView(final String title, final String text, final int maxLength, final boolean passWord) {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // startActivity returns at once, before EditTextActivity is created; title, text,
                // maxLength and the password flag reach it through the static initText call that
                // follows.
                Intent intent = new Intent(actInstance, EditTextActivity.class);
                actInstance.startActivity(intent);
                EditTextActivity.initText(title, text, maxLength, passWord);
            }
        });
    }

    public static void HideTextView() {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check turns the call into a no-op when no instance is present.
                if (EditTextActivity.getInstance() != null) {
                    EditTextActivity.getInstance().closeEditTextActivity();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. adType 7 returns before any platform is chosen; platform 0, 1
     * or 2 selects the manager, and any other value does nothing.
     */
    public static void showThirdAd(final int platform, final int adType) {
        if (adType == 7) {
            return;
        }
        if (platform == 0) //google
        {
            GoogleAdManager.getInstance().showAd(adType);
        } else if (platform == 1) //ironsource
        {
            IronSourceAdManager.getInstance().showAd(adType);
        } else if (platform == 2) //adcolony
        {
            AdColonyManager.getInstance().showAd(adType);
        }
    }

    /**
     * Same adType 7 skip and platform routing as showThirdAd.
     */
    public static void hideThirdAd(final int platform, final int adType) {
        if (adType == 7) {
            return;
        }
        if (platform == 0) //google
        {
            GoogleAdManager.getInstance().hideAd(adType);
        } else if (platform == 1) //ironsource
        {
            IronSourceAdManager.getInstance().hideAd(adType);
        } else if (platform == 2) //adcolony
        {
            AdColonyManager.getInstance().hideAd(adType);
        }
    }

    /**
     * Same adType 7 skip and platform routing as showThirdAd.
     */
    public static void preloadThirdAd(final int platform, final int adType) {
        if (adType == 7) {
            return;
        }
        if (platform == 0) //google
        {
            GoogleAdManager.getInstance().preloadAd(adType);
        } else if (platform == 1) //ironsource
        {
            IronSourceAdManager.getInstance().preloadAd(adType);
        } else if (platform == 2) //adcolony
        {
            AdColonyManager.getInstance().preloadAd(adType);
        }
    }

    /**
     * Only platform 0 reports a banner height; the others give 0.
     */
    public static int getAdBannerHeight(final int platform) {
        if (platform == 0) {
            return GoogleAdManager.getInstance().getAdBannerHeight();
        }
        return 0;
    }

    public static String GetAppVersion() {
        try {
            PackageManager manager = actInstance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(actInstance.getPackageName(), 0);
            // "1.0.0" below is returned only when this package's info cannot be found.
            return info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            Log(ex.getMessage());
        }
        return "1.0.0";
    }

    /**
     * Logs at info level under the tag supermii-cpp, and only in debuggable builds.
     */
    public static void Log(String msg) {
        if (sIsLogabel) {
            Log.i("supermii-cpp", msg);
        }
    }

    public static boolean isChinaChannel() {
        return false;
    }

    public static boolean areNotificationsEnabled() {
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(actInstance);
            return manager.areNotificationsEnabled();
        } catch (Exception err) {
            // If the check itself throws, notifications are reported as enabled.
            return true;
        }
    }

    public static void openNotificationsSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, actInstance.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, actInstance.getApplicationInfo().uid);
            intent.putExtra("app_package", actInstance.getPackageName());
            intent.putExtra("app_uid", actInstance.getApplicationInfo().uid);
            // FLAG_ACTIVITY_NEW_TASK is required because the screen is started from the
            // Application context, not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            actInstance.getApplication().startActivity(intent);
        } catch (Exception err) {
            // fall back to the app details screen
            Log(err.getMessage());
            // The fallback has no try of its own, so an exception here reaches the caller.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", actInstance.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            actInstance.getApplication().startActivity(intent);
        }
    }

    public static void evaluateJavascript(String script) {
        // Runs script in the activity's web view; messages from page script travel the other way
        // through onRecevieJsMessage.
        actInstance.mWebViewOperate.evaluateJavascript(script);
    }

    /**
     * Reports 0 when the request task succeeds, after launching the review flow, and 1 otherwise.
     */
    public static void inAppReview() {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReviewManager manager = ReviewManagerFactory.create(actInstance);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        if (task.isSuccessful()) {
                            // launchReviewFlow returns a Task that is not awaited, so 0 is sent as
                            // soon as the launch is requested.
                            manager.launchReviewFlow(actInstance, task.getResult());
                            onInAppReviewResult(0);
                        } else {
                            onInAppReviewResult(1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Like the on* methods below, this only forwards its arguments to the matching native method
     * on the GL thread, so callbacks from SDK or UI threads reach the game on its engine thread.
     */
    public static void onInAppReviewResult(final int state) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeInAppReviewResult(state);
            }
        });
    }

    private static native void nativeInAppReviewResult(int state);

    private static native void nativeShareResult(int platform, final byte[] result);

    public static void onAppEnterForeground() {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeAppEnterForeground();
            }
        });
    }

    public static void onAppEnterBackground() {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeAppEnterBackground();
            }
        });
    }

    private static native void nativeAppEnterForeground();

    private static native void nativeAppEnterBackground();

    public static void onThirdAdStartLoad(final int platform, final int adType) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeThirdAdStartLoad(platform, adType);
            }
        });
    }

    public static void onThirdAdClose(final int platform, final int adType) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeThirdAdClose(platform, adType);
            }
        });
    }

    public static void onThirdAdReceived(final int platform, final int adType) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeThirdAdReceived(platform, adType);
            }
        });
    }

    /**
     * coin is forwarded as the same String, with no parsing.
     */
    public static void onThirdAdReward(final int platform, final int adType, String coin) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeThirdAdReward(platform, adType, coin);
            }
        });
    }

    public static void onThirdAdShow(final int platform, final int adType) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeThirdAdShow(platform, adType);
            }
        });
    }

    public static void onPollfishUserNotEligible() {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativePollfishUserNotEligible();
            }
        });
    }

    /**
     * The array itself is captured, not a copy, so changing it before the GL thread runs changes
     * what native receives.
     */
    public static void onGetPhotoResult(final byte[] data) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeGetPhotoResult(data);
            }
        });
    }

    /**
     * buffer is captured by reference, as in onGetPhotoResult, and done is forwarded unchanged.
     */
    public static void onTextViewChange(final byte[] buffer, final boolean done) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnTextViewChange(buffer, done);
            }
        });
    }

    /**
     * Called from WebViewJavaScriptFunction on the WebView's background thread; posting to the GL
     * thread moves msg onto the engine's thread.
     */
    public static void onRecevieJsMessage(final String msg) {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnRecevieJsMessage(msg);
            }
        });
    }

    public static void onWebViewClose() {
        actInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnWebViewClose();
            }
        });
    }

    private static native void nativeOnWebViewClose();

    private static native void nativeOnRecevieJsMessage(String msg);

    private static native void nativeOnTextViewChange(byte[] buffer, boolean done);

    private static native void nativeGetPhotoResult(byte[] buffer);

    private static native void nativeThirdAdStartLoad(int platform, int adType);

    private static native void nativeThirdAdClose(int platform, int adType);

    private static native void nativeThirdAdReceived(int platform, int adType);

    private static native void nativeThirdAdReward(int platform, int adType, String coin);

    private static native void nativeThirdAdShow(int platform, int adType);

    private static native void nativePollfishUserNotEligible();

    private static native void nativeThirdLoginResult(int platform, byte[] buffer);

    private static native void nativeThirdLogoutResult(int platform, byte[] buffer);
}
