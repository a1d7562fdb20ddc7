/*
 * Wraps the Google Mobile Ads SDK to load and show banner, rewarded, app-open, interstitial and
 * rewarded-interstitial ads, keyed by small integer ad types (1, 3, 4, 5/6/9 and 10). Public calls
 * such as showAd, preloadAd and hideAd set a per-type must-show flag and route through loadAd,
 * which runs on the UI thread and either starts a load or acts on an ad that is already loaded.
 * Each full-screen slot moves through load states 0 (idle), 1 (loading) and 2 (loaded); load
 * callbacks either show the ad at once or report it through UtilityHelper. initAds must run so the
 * SDK can finish initialising, and init must supply the activity before any queued or direct load
 * is carried out.
 */
package com.game.SuperMii;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Date;

public class GoogleAdManager {
	private boolean mIsInitSuccess = false;
	private RelativeLayout mAdLayout = null;
	private AdView mAdBanner;
	/**
	 * Four interstitial slots, each paired with its load state below; a type is mapped to a slot
	 * by AppConstants.getInterstitialIdx, and getInterstitialType maps a slot back to its type.
	 */
	private final InterstitialAd[] mInterstitialAds = new InterstitialAd[4];
	private final int[] mInterstitialAdsLoadState = new int[4];

	/**
	 * Three rewarded slots, loaded in parallel from the three unit IDs in
	 * mGoogleRewardedAdUnitIds, so up to three rewarded ads can be cached at once.
	 */
	private final RewardedAd[] mRewardedAds = new RewardedAd[3];
	private final int[] mRewardAdsLoadState = new int[3];

	private RewardedInterstitialAd mRewardedInterstitialAd = null;
	private int mRewardedInterstitialAdLoadState = 0;

	private AppOpenAd mAppOpenAd = null;
	private int mAppOpenAdLoadState = 0;
	/**
	 * Epoch milliseconds of the last successful app-open load, used by isAppOpenAdAvailable to
	 * expire the cached ad after four hours.
	 */
	private long mAppOpenAdLoadTime = 0;

	/**
	 * Both arrays are indexed directly by ad type, so every type passed to the public methods must
	 * be in 0..10 or the array access throws.
	 */
	private final boolean[] mAdMustShow = new boolean[11];
	private final int[] mAdsAutoLoadCount = new int[11];

	private SuperMiiApplication mAppInstance;
	private SuperMii mActInstance;
	private boolean mIsLogable = false;

	/**
	 * Ad types requested before the SDK reported initialisation; they are replayed in order once
	 * initialisation completes.
	 */
	private final ArrayList<Integer> waitLoadAdList = new ArrayList<>();
	// 广告创建的时候用的索引值
	private final String[] mGoogleAdUnitIds = {
			"",
			"ca-app-pub-0000000000000000/1000000001",
			"",
			"ca-app-pub-0000000000000000/1000000002",
			"ca-app-pub-0000000000000000/1000000003",
			"ca-app-pub-0000000000000000/1000000004",
			"ca-app-pub-0000000000000000/1000000005",
			"",
			"",
			"ca-app-pub-0000000000000000/1000000006",
			"ca-app-pub-0000000000000000/1000000007"
	};

	/**
	 * Used only by the type 3 branch, by slot index, instead of the type 3 entry of
	 * mGoogleAdUnitIds.
	 */
	private final String[] mGoogleRewardedAdUnitIds = {
		"ca-app-pub-0000000000000000/1000000002",
		"ca-app-pub-0000000000000000/1000000008",
		"ca-app-pub-0000000000000000/1000000009"
	};

	/**
	 * Lazily creates the single shared instance on first call.
	 */
	static GoogleAdManager getInstance() {
		if(sInstance == null) {
			sInstance = new GoogleAdManager();
		}
		return sInstance;
	}
	private static GoogleAdManager sInstance;

	private void log(String format) {
		if(mIsLogable) Log.i("GoogleAdManager", format);
	}

	/**
	 * Initialisation completes asynchronously; until mIsInitSuccess turns true, loadAd only queues
	 * the requested types.
	 */
	public void initAds(SuperMiiApplication theApp) {
		mAppInstance = theApp;
		MobileAds.initialize(theApp, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				mIsInitSuccess = true;
				// The queued types are replayed only if init has already supplied the activity,
				// because loadAd posts its work through that activity.
				if(null != mActInstance) {
					for(int i = 0; i < waitLoadAdList.size(); ++i) {
						loadAd(waitLoadAdList.get(i));
					}
				}
			}
		});

	}

	/**
	 * Must run before any load reaches the runOnUiThread step in loadAd, since mActInstance is
	 * dereferenced there.
	 */
	public void init(SuperMii act, boolean isLogable) {
		mActInstance = act;
		mIsLogable = isLogable;
	}

	/**
	 * Setting the must-show flag before loading makes either branch show the ad: an already loaded
	 * ad is shown by loadAd, and a new one is shown by its onAdLoaded callback.
	 */
	public void showAd(final int type) {
		log("showAd:" + type);
		mAdMustShow[type] = true;
		loadAd(type);
	}

	private void loadAd(final int type) {
		if(!mIsInitSuccess) {
			log("广告sdk还没初始化完成，缓存广告类型：" + type);
			waitLoadAdList.add(type);
			return;
		}
		log("加载广告类型：" + type);
		// All ad creation and showing happens on the UI thread; the branch is chosen by type, and
		// types without a branch (0, 2, 7, 8) do nothing.
		mActInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(type == 1) {
					// The banner is created once and then only toggled; its visibility follows the
					// must-show flag, so a preload keeps it hidden with GONE.
					if(mAdBanner == null) mAdBanner = createBannerAd(mGoogleAdUnitIds[1]);
					mAdBanner.setVisibility(mAdMustShow[type] ? View.VISIBLE : View.GONE);
					UtilityHelper.onThirdAdReceived(0, 1);
				} else if(type == 3) {
					// Each idle slot starts loading, and the first loaded slot is shown when a
					// show was requested. Example: states {2,0,1} with must-show set shows slot 0
					// and returns before slot 1 starts; without must-show it reports slot 0 as
					// received, starts slot 1 and skips slot 2, which is still loading.
					for (int rewardIdx = 0; rewardIdx < mRewardAdsLoadState.length; ++rewardIdx) {
						log("激励广告加载状态：" + mRewardAdsLoadState[rewardIdx]);
						if(mRewardAdsLoadState[rewardIdx] == 0) {
							createRewardedVideoAd(rewardIdx, mGoogleRewardedAdUnitIds[rewardIdx]);
						} else if(mRewardAdsLoadState[rewardIdx] == 2) {
							if(mAdMustShow[type]) {
								log("激励广告预加载好，直接显示：" + rewardIdx);
								showRewardedAd(rewardIdx);
								return;
							} else {
								UtilityHelper.onThirdAdReceived(0, type);
								log("激励广告预加载好，通知C++：" + rewardIdx);
							}
						}
					}
				} else if(type == 4) {
					// An app-open ad older than four hours counts as unavailable, and
					// isAppOpenAdAvailable resets its state to 0 so that createAppOpenAd can start
					// a fresh load.
					if (isAppOpenAdAvailable()) {
						if (mAdMustShow[type]) {
							showAppOpenAd();
							log("开屏广告可用直接显示！");
						} else {
							log("开屏广告可用无需显示！");
						}
					} else {
						createAppOpenAd();
					}
				} else if(type == 6
					|| type == 5
					|| type == 9) {
					// Slots in state 1 are left alone, so repeated calls while a load is in flight
					// neither start a second load nor show anything; the onAdLoaded callback
					// handles the must-show flag later.
					int interstitialAdIdx = AppConstants.getInterstitialIdx(type);
					if(mInterstitialAdsLoadState[interstitialAdIdx] == 0) {
						createInterstitialAd(interstitialAdIdx, mGoogleAdUnitIds[type]);
					} else if(mInterstitialAdsLoadState[interstitialAdIdx] == 2) {
						if(mAdMustShow[type]) {
							showInterstitialAd(interstitialAdIdx);
						} else {
							UtilityHelper.onThirdAdReceived(0, type);
						}
					}
				} else if(type == 10) {
					// Same three-state handling as the interstitial branch, for the single
					// rewarded-interstitial slot.
					if(mRewardedInterstitialAdLoadState == 0) {
						createRewardedInterstitialAd(mGoogleAdUnitIds[type]);
					} else if(mRewardedInterstitialAdLoadState == 2) {
						if(mAdMustShow[type]) {
							showRewardedInterstitialAd();
						} else {
							UtilityHelper.onThirdAdReceived(0, type);
						}
					}
				}
			}
		});
	}

	private AdRequest createAdRequest() {
		return new AdRequest.Builder().build();
	}

	/**
	 * Only the banner is actually hidden; for other types, clearing the flag just makes a pending
	 * load report receipt instead of showing the ad.
	 */
	public void hideAd(int type) {
		mAdMustShow[type] = false;
		log("hideGoogleAd:" + type);
		if(type == 1) {
			if(mAdBanner != null) {
				mActInstance.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mAdBanner.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	/**
	 * Clearing the flag first makes the load end in onThirdAdReceived rather than a show, even if
	 * a show had been requested earlier.
	 */
	public void preloadAd(int type) {
		mAdMustShow[type] = false;
		loadAd(type);
		log("preloadGoogleAd:" + type);
	}

	private AdView createBannerAd(String adUnitId)
	{
		// One full-screen RelativeLayout overlay is added to the activity the first time and
		// reused as the parent of the banner, which is pinned bottom-centre.
		if(mAdLayout == null) {
			mAdLayout = new RelativeLayout(mActInstance);
			mActInstance.addContentView(mAdLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		UtilityHelper.onThirdAdStartLoad(0, 1);
		AdView ad = new AdView(mActInstance);
		ad.setAdUnitId(adUnitId);
		RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		ad.setLayoutParams(adLayoutParams);
		// The adaptive size must be set before loadAd on the view is called.
		ad.setAdSize(getBannerAdSize());
		mAdLayout.addView(ad);
		ad.loadAd(createAdRequest());

		return ad;
	}

	private void createAppOpenAd() {
		// A load already in flight or finished is not restarted; only state 0 proceeds.
		if(mAppOpenAdLoadState != 0) return;
		log("加载开屏广告:" + 4);
		mAppOpenAdLoadState = 1;
		UtilityHelper.onThirdAdStartLoad(0, 4);
		AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(AppOpenAd appOpenAd) {
				super.onAdLoaded(appOpenAd);
				log("开屏广告加载完成.");
				mAppOpenAdLoadState = 2;
				mAppOpenAd = appOpenAd;
				// Stamping the load time here starts the four-hour validity window checked by
				// wasLoadTimeLessThanNHoursAgo.
				mAppOpenAdLoadTime = (new Date()).getTime();
				// A successful load resets the retry budget, so later failures get three fresh
				// retries.
				mAdsAutoLoadCount[4] = 0;
				if(mAdMustShow[4]) {
					showAppOpenAd();
				} else {
					UtilityHelper.onThirdAdReceived(0, 4);
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
				mAppOpenAdLoadState = 0;
				mAppOpenAd = null;
				log("开屏广告加载失败：" + loadAdError.toString());

				// 加载失败后等15到25秒再重试，最多3次
				if(mAdsAutoLoadCount[4]++ < 3) {
					// The Handler binds to the looper of the thread running this callback. The
					// delay is 15000 ms plus a random 0–10000 ms; since the counter is tested
					// before incrementing, retries happen at counts 0, 1 and 2, and stop after the
					// third.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							log("定时重新加载开屏广告.");
							createAppOpenAd();
						}
					}, (long)(15000 + 10000 * Math.random()));
				}
			}
		};
		AppOpenAd.load(
				mAppInstance, mGoogleAdUnitIds[4], createAdRequest(),
				loadCallback);
	}

	private boolean showAppOpenAd() {
		// If no valid ad exists, a close event is still reported so the caller does not wait for
		// an ad that will never appear.
		if (isAppOpenAdAvailable()) {
			log("开始显示开屏广告！");
			mAppOpenAd.setFullScreenContentCallback(
					new FullScreenContentCallback() {
						@Override
						public void onAdShowedFullScreenContent() {
							super.onAdShowedFullScreenContent();
							log("开屏广告显示成功！");
							UtilityHelper.onThirdAdShow(0, 4);
							// Six seconds after the ad appears, the timer posts a back event if
							// the ad is still flagged and held.
							scheduleAutoCloseLaunchAd(6000);
						}

						/** Called when fullscreen content failed to show from parent activity. */
						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							super.onAdFailedToShowFullScreenContent(adError);
							log("开屏广告显示失败:" + adError.toString());
							// On failure or dismissal, the reference and state are cleared so that
							// the next type 4 request starts a new load.
							mAppOpenAd = null;
							mAppOpenAdLoadState = 0;
							mAdMustShow[4] = false;
							UtilityHelper.onThirdAdClose(0, 4);
						}

						@Override
						public void onAdDismissedFullScreenContent() {
							super.onAdDismissedFullScreenContent();
							log("开屏广告显示完成！");
							mAppOpenAd = null;
							mAppOpenAdLoadState = 0;
							mAdMustShow[4] = false;
							UtilityHelper.onThirdAdClose(0, 4);
						}

						@Override
						public void onAdImpression() {
							super.onAdImpression();
							log("开屏广告Impression！");
						}
					});
			mAppOpenAd.show(mActInstance);
			return true;
		} else {
			log("Can not show open ad.");
			mAppOpenAd = null;
			mAdMustShow[4] = false;
			UtilityHelper.onThirdAdClose(0, 4);
			return false;
		}
	}

	private void createInterstitialAd(int idx, String adUnitId) {
		// The type is derived from the slot so that callbacks report and index flags under the
		// game's type number rather than the slot number.
		if(mInterstitialAdsLoadState[idx] != 0) return;
		final int adType = AppConstants.getInterstitialType(idx);
		mInterstitialAdsLoadState[idx] = 1;
		UtilityHelper.onThirdAdStartLoad(0, adType);
		InterstitialAd.load(mActInstance,
				adUnitId,
				createAdRequest(),
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						super.onAdLoaded(interstitialAd);
						log("插页广告加载成功：" + adType);
						mInterstitialAdsLoadState[idx] = 2;
						mInterstitialAds[idx] = interstitialAd;
						mAdsAutoLoadCount[adType] = 0;
						if(mAdMustShow[adType]) {
							showInterstitialAd(idx);
						} else {
							UtilityHelper.onThirdAdReceived(0, adType);
						}
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						super.onAdFailedToLoad(loadAdError);
						mInterstitialAdsLoadState[idx] = 0;
						mInterstitialAds[idx] = null;
						log("插页广告加载失败:" + adType + ":" + loadAdError.toString());
						// Unlike the app-open and rewarded paths, the retry budget is checked
						// inside the delayed task, so every failure schedules a task; after three
						// retries since the last success, the task does nothing.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								// 如果还是加载失败 就15秒后再重试
								if(mAdsAutoLoadCount[adType]++ < 3) {
									createInterstitialAd(idx, adUnitId);
								}
							}
						}, 15000);
					}
				});
	}

	private void showInterstitialAd(final int idx)
	{
		// Guards against showing an empty slot or one still loading; in that case nothing is
		// reported and the flag stays set.
		if (mInterstitialAds[idx] == null || mInterstitialAdsLoadState[idx] != 2) {
			log("插页广告还没创建或者还没加载完成");
			return;
		}
		final int adType = AppConstants.getInterstitialType(idx);
		mInterstitialAds[idx].setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				super.onAdFailedToShowFullScreenContent(adError);
				log("插页广告显示失败：" + adType + ":" + adError.toString());
				UtilityHelper.onThirdAdClose(0, adType);
			}

			@Override
			public void onAdShowedFullScreenContent() {
				super.onAdShowedFullScreenContent();
				log("插页广告显示成功：" + adType);
				UtilityHelper.onThirdAdShow(0, adType);
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				super.onAdDismissedFullScreenContent();
				log("插页广告关闭：" + adType);
				UtilityHelper.onThirdAdClose(0, adType);
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
				log("插页广告Impression！");
			}
		});
		// The callbacks stay attached to the shown ad object, so show, dismiss and close events
		// still arrive after the slot below is cleared.
		mInterstitialAds[idx].show(mActInstance);
		 // 无论这次有没有显示出来，都必须销毁广告
		mAdMustShow[adType] = false;
		// Resetting the state to 0 lets the next loadAd for this type start a new load at once.
		mInterstitialAdsLoadState[idx] = 0;
		mInterstitialAds[idx] = null;
	}

	private void createRewardedVideoAd(int idx, String adUnitId) {
		// Only idle slots start; the retry counter at index 3 is shared by all three rewarded
		// slots, so failures across slots draw from one budget of three.
		if(mRewardAdsLoadState[idx] != 0) return;
		mRewardAdsLoadState[idx] = 1;
		UtilityHelper.onThirdAdStartLoad(0, 3);
		RewardedAd.load(mActInstance,
				adUnitId,
				createAdRequest(),
				new RewardedAdLoadCallback() {
					@Override
					public void onAdLoaded(RewardedAd rewardedAd) {
						super.onAdLoaded(rewardedAd);
						log("激励广告加载完成：" + idx);
						mRewardAdsLoadState[idx] = 2;
						mRewardedAds[idx] = rewardedAd;
						mAdsAutoLoadCount[3] = 0;
						if(mAdMustShow[3]) {
							showRewardedAd(idx);
						} else {
							UtilityHelper.onThirdAdReceived(0, 3);
						}
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						super.onAdFailedToLoad(loadAdError);
						mRewardAdsLoadState[idx] = 0;
						mRewardedAds[idx] = null;
						log("激励广告加载失败：" + idx + ",errorCode:" + loadAdError.toString());
						// Here the budget is checked before scheduling, with a 15–25 second random
						// delay, matching the app-open retry pattern.
						if(mAdsAutoLoadCount[3]++ < 3) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									createRewardedVideoAd(idx, adUnitId);
									log("定时重新加载激励广告：" + idx);
								}
							}, (long)(15000 + 10000 * Math.random()));
						}
					}
				});
	}

	private void showRewardedAd(final int idx)
	{
		// The shown ad is captured in a local variable before the slot is cleared at the end of
		// this method.
		RewardedAd rewardAd = mRewardedAds[idx];
		if (rewardAd == null || mRewardAdsLoadState[idx] != 2) {
			log("插页广告还没创建或者还没加载完成");
			return;
		}
		final int adType = 3;
		rewardAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				super.onAdFailedToShowFullScreenContent(adError);
				log("激励广告显示失败：" + idx + ":" + adError.toString());
				UtilityHelper.onThirdAdClose(0, adType);
			}

			@Override
			public void onAdShowedFullScreenContent() {
				super.onAdShowedFullScreenContent();
				log("激励广告显示成功：" + idx);
				UtilityHelper.onThirdAdShow(0, adType);
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				super.onAdDismissedFullScreenContent();
				log("激励广告关闭：" + idx);
				UtilityHelper.onThirdAdClose(0, adType);
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
				log("激励广告Impression！");
			}
		});
		// The reward is reported separately from the close event, so the caller can tell a
		// completed view from a dismissed one.
		mRewardedAds[idx].show(mActInstance, new OnUserEarnedRewardListener() {
			@Override
			public void onUserEarnedReward(RewardItem rewardItem) {
				log("激励广告完成，获得奖励：" + idx);
				UtilityHelper.onThirdAdReward(0, adType, "");
			}
		});
		// 无论这次有没有显示出来，都必须销毁广告
		mAdMustShow[adType] = false;
		// Clearing only this slot leaves other loaded rewarded slots cached for later requests.
		mRewardAdsLoadState[idx] = 0;
		mRewardedAds[idx] = null;
	}

	private void createRewardedInterstitialAd(String adUnitId) {
		// Single-slot counterpart of createInterstitialAd, with a fixed type of 10 and the same
		// retry budget checked inside the delayed task.
		if(mRewardedInterstitialAdLoadState != 0) return;
		final int adType = 10;
		mRewardedInterstitialAdLoadState = 1;
		UtilityHelper.onThirdAdStartLoad(0, adType);
		RewardedInterstitialAd.load(mActInstance,
				adUnitId,
				createAdRequest(),
				new RewardedInterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(RewardedInterstitialAd ad) {
						super.onAdLoaded(ad);
						log("插页激励广告加载成功：" + adType);
						mRewardedInterstitialAdLoadState = 2;
						mRewardedInterstitialAd = ad;
						mAdsAutoLoadCount[adType] = 0;
						if(mAdMustShow[adType]) {
							showRewardedInterstitialAd();
						} else {
							UtilityHelper.onThirdAdReceived(0, adType);
						}
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						super.onAdFailedToLoad(loadAdError);
						mRewardedInterstitialAdLoadState = 0;
						mRewardedInterstitialAd = null;
						log("插页激励广告加载失败:" + adType + ":" + loadAdError.toString());
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								// 如果还是加载失败 就15秒后再重试
								if(mAdsAutoLoadCount[adType]++ < 3) {
									createRewardedInterstitialAd(adUnitId);
								}
							}
						}, 15000);
					}
				});
	}

	private void showRewardedInterstitialAd()
	{
		// Skips silently when nothing is loaded; the must-show flag then stays set, so a later
		// onAdLoaded shows the ad.
		if (mRewardedInterstitialAd == null || mRewardedInterstitialAdLoadState != 2) {
			log("插页激励广告还没创建或者还没加载完成");
			return;
		}
		final int adType = 10;
		mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				super.onAdFailedToShowFullScreenContent(adError);
				log("插页激励广告显示失败：" + adType + ":" + adError.toString());
				UtilityHelper.onThirdAdClose(0, adType);
			}

			@Override
			public void onAdShowedFullScreenContent() {
				super.onAdShowedFullScreenContent();
				log("插页激励广告显示成功：" + adType);
				UtilityHelper.onThirdAdShow(0, adType);
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				super.onAdDismissedFullScreenContent();
				log("插页激励广告关闭：" + adType);
				UtilityHelper.onThirdAdClose(0, adType);
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
				log("插页激励广告Impression！");
			}
		});
		mRewardedInterstitialAd.show(mActInstance, new OnUserEarnedRewardListener() {
			@Override
			public void onUserEarnedReward(RewardItem rewardItem) {
				log("插页激励广告完成，获得奖励");
				UtilityHelper.onThirdAdReward(0, adType, "");
			}
		});
		// 无论这次有没有显示出来，都必须销毁广告
		mAdMustShow[adType] = false;
		// The cleared state lets the next type 10 request start a fresh load.
		mRewardedInterstitialAdLoadState = 0;
		mRewardedInterstitialAd = null;
	}

	private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
		// Example: an ad loaded 5 hours ago gives a difference of 18,000,000 ms, which is not
		// below 4 × 3,600,000 = 14,400,000, so the result is false.
		long dateDifference = (new Date()).getTime() - mAppOpenAdLoadTime;
		long numMilliSecondsPerHour = 3600000;
		return (dateDifference < (numMilliSecondsPerHour * numHours));
	}

	public boolean isAppOpenAdAvailable() {
		// Check if app open ad is available and has been generated less than 4 hours ago.
		if(mAppOpenAd != null) {
			if (wasLoadTimeLessThanNHoursAgo(4)) {
				return true;
			} else {
				// The stale ad reference is kept, but state 0 allows createAppOpenAd to replace it
				// on the next load.
				mAppOpenAdLoadState = 0;
			}
		}
		return false;
	}

	private AdSize getBannerAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = mActInstance.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts physical pixels to density-independent pixels, since the adaptive size takes a
		// dp width. Example: 1080 px at density 2.75 gives 392.7, which truncates to 392.
		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActInstance, adWidth);
	}

	public int getAdBannerHeight() {
		// Recomputes the same adaptive size used for the banner and converts its height to pixels
		// for the current activity.
		return getBannerAdSize().getHeightInPixels(mActInstance);
	}

	/**
	 * The back event is posted only if the app-open ad is still flagged to show and still held;
	 * once dismissal clears both, the timer does nothing.
	 */
	private void scheduleAutoCloseLaunchAd(long milliseconds) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mAdMustShow[4]) {
					if(mAppOpenAd != null) {
						SuperMiiApplication.getApplication().postBackEvent();
					}
				}
			}
		}, milliseconds);
	}

	/**
	 * Same delayed back-event pattern as the launch-ad timer, gated on the must-show flag of type
	 * 9.
	 */
	private void scheduleAutoCloseInterLaunchAd(long milliseconds) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mAdMustShow[9]) {
					if(mInterstitialAds[9] != null) {
						SuperMiiApplication.getApplication().postBackEvent();
					}
				}
			}
		}, milliseconds);
	}
}
