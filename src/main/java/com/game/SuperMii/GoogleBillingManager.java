/*
 * Runs in-app purchases through Google Play Billing behind one shared instance. init maps each
 * local product ID to a Play product ID, builds the BillingClient and connects, and a successful
 * setup both replays owned purchases and loads product details. pay records the requested ID in
 * mPendingProductId and either launches the purchase flow at once or, when not connected or no
 * details are cached, queries details first and launches from that callback. Play reports results
 * to onPurchasesUpdated, which hands purchases to handlePurchase. Outcomes reach the game through
 * UtilityHelper.googlePayResult with a numeric status code, a local product ID, an order ID and
 * the purchase JSON.
 */
package com.game.SuperMii;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleBillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "GoogleBillingMgr";

    /**
     * Created once in init with this object as its PurchasesUpdatedListener, so purchase-flow
     * results come back to onPurchasesUpdated.
     */
    private BillingClient mBillingClient;
    /**
     * Activity from the first getInstance call; launchBillingFlow needs it to show the Play
     * purchase screen.
     */
    private Activity mActivity;
    /**
     * True only between a successful billing setup and a disconnect callback;
     * queryExistingPurchases and queryAllProductDetails check it, and pay defers while it is
     * false.
     */
    private boolean mIsConnected = false;

    // Local product ID -> Google Play SKU mapping
    private final Map<String, String> mProductToGoogleId = new ConcurrentHashMap<>();

    // Cached ProductDetails
    private final List<ProductDetails> mProductDetailsList = new ArrayList<>();

    // Pending product for purchase flow
    private String mPendingProductId = "";

    /**
     * Single shared instance, created by getInstance.
     */
    private static GoogleBillingManager sInstance;

    /**
     * Synchronized so concurrent first calls build one instance; the activity is used only on that
     * first call, and later calls ignore the argument and return the existing instance.
     */
    public static synchronized GoogleBillingManager getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new GoogleBillingManager();
            sInstance.init(activity);
        }
        return sInstance;
    }

    /**
     * Private so instances come only from getInstance, which calls init right after construction.
     */
    private GoogleBillingManager() {}

    /**
     * Fills the ID map before building and connecting the client, because the setup callback
     * queries product details from that map.
     */
    private void init(Activity activity) {
        mActivity = activity;

        // Build SKU mapping
        mProductToGoogleId.put("supermii_gold1", "supermii_google_gold1");
        mProductToGoogleId.put("supermii_gold2", "supermii_google_gold2");
        mProductToGoogleId.put("supermii_gold3", "supermii_google_gold3");
        mProductToGoogleId.put("supermii_gold4", "supermii_google_gold4");
        mProductToGoogleId.put("supermii_gold5", "supermii_google_gold5");
        mProductToGoogleId.put("supermii_callcard", "supermii_google_callcard");
        mProductToGoogleId.put("supermii_callcardbag", "supermii_google_callcardbag");
        mProductToGoogleId.put("supermii_experience_bag", "supermii_google_experience_bag");
        mProductToGoogleId.put("supermii_hat_bag", "supermii_google_hat_bag");
        mProductToGoogleId.put("supermii_weekcard", "supermii_google_weekcard");
        mProductToGoogleId.put("supermii_monthcard", "supermii_google_monthcard");
        // Twelve entries in all; each Play ID inserts google_ after the supermii_ prefix of the
        // local ID, and skuToProductId relies on these values being distinct to map back.
        mProductToGoogleId.put("supermii_yearcard", "supermii_google_yearcard");

        // Initialize BillingClient
        mBillingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .enableAutoServiceReconnection()
                .build();

        // Connection is asynchronous: purchases and product details are queried only from the
        // setup callback below.
        connectBillingClient();
    }

    private void connectBillingClient() {
        // Returns early when the client is not built or already connected, so calls from
        // queryAllProductDetails do not restart a live connection.
        if (mBillingClient == null || mIsConnected) return;

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                log("onBillingSetupFinished: " + responseCode);
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // Set before the queries because both return early while the flag is false.
                    mIsConnected = true;
                    queryExistingPurchases();
                    queryAllProductDetails();
                } else {
                    log("Billing setup failed: " + responseCode + ", msg: " + billingResult.getDebugMessage());
                    // A pay call waiting for the connection gets status 2 with its ID; with
                    // nothing pending the ID sent is the empty string.
                    UtilityHelper.googlePayResult(2, mPendingProductId, "", "");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag sends the next pay through queryAllProductDetails, which
                // starts a new connection.
                mIsConnected = false;
                log("Billing service disconnected");
            }
        });
    }

    /**
     * Lists in-app purchases Play still holds for the user and feeds each to handlePurchase, so a
     * purchase made earlier but never consumed is consumed and reported after setup.
     */
    private void queryExistingPurchases() {
        if (!mIsConnected) return;

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult,
                                                 List<Purchase> purchases) {
                log("queryPurchasesAsync result: " + billingResult.getResponseCode() +
                        ", count=" + purchases.size());
                // Non-OK results are only logged; nothing is reported to the game.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
            }
        });
    }

    /**
     * Without a connection it only starts connecting and returns; the setup callback calls it
     * again on success, so loading details and launching any pending purchase resume from there.
     */
    private void queryAllProductDetails() {
        if (!mIsConnected) {
            connectBillingClient();
            return;
        }

        // Build the in-app product list from all mapped Google IDs
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        // One INAPP product entry per mapped Play ID, twelve with the current map.
        for (String localId : mProductToGoogleId.keySet()) {
            String googleId = mProductToGoogleId.get(localId);
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(googleId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
        }

        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // The callback runs later; a pay call made before it completes still sees an empty cache
        // and starts another query.
        mBillingClient.queryProductDetailsAsync(queryParams, (billingResult, queryProductDetailsResult) -> {
            log("queryProductDetailsAsync resp: " + billingResult.getResponseCode());

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Cleared first so the cache holds only the latest result.
                mProductDetailsList.clear();
                mProductDetailsList.addAll(queryProductDetailsResult.getProductDetailsList());
                log("Got productDetails: " + queryProductDetailsResult);

                // If there was a pending purchase request, launch it now
                if (!mPendingProductId.isEmpty()) {
                    launchPurchaseFlow(mPendingProductId);
                }
            } else {
                // Only logs: mPendingProductId stays set and no status is sent, so the request is
                // launched only if a later query succeeds.
                log("Failed to query product details: " + billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Validates the local ID, records it as pending and launches now or after details load.
     * Example: pay("supermii_gold2") before setup finishes stores the ID and calls
     * queryAllProductDetails, which connects; the setup callback queries details, and their
     * callback launches the flow for supermii_google_gold2.
     */
    public void pay(String productId) {
        log("Request pay: " + productId);

        // An unmapped ID gets status 2 at once and does not replace a pending ID.
        if (!mProductToGoogleId.containsKey(productId)) {
            UtilityHelper.googlePayResult(2, productId, "", "");
            return;
        }

        // Only one purchase is tracked; a second pay before the first finishes overwrites this ID.
        mPendingProductId = productId;

        if (!mIsConnected || mProductDetailsList.isEmpty()) {
            // Connect and query first, will auto-launch purchase when ready
            queryAllProductDetails();
            return;
        }

        launchPurchaseFlow(productId);
    }

    /**
     * Finds the cached ProductDetails whose ID equals the mapped Play ID. Callers pass
     * mPendingProductId or the ID just stored in it, so the failure reports below, which read the
     * field, name the same product.
     */
    private void launchPurchaseFlow(String productId) {
        String googleId = mProductToGoogleId.get(productId);
        ProductDetails productDetails = mProductDetailsList.stream()
                .filter(d -> d.getProductId().equals(googleId))
                .findFirst()
                .orElse(null);

        if (productDetails == null) {
            log("productDetails not found for: " + googleId);
            UtilityHelper.googlePayResult(2, mPendingProductId, "", "");
            return;
        }

        // Notify that the purchase flow is starting
        UtilityHelper.googlePayResult(0, productId, "", "");

        // One product per flow, built from the cached details.
        BillingFlowParams.ProductDetailsParams productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build();

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(List.of(productDetailsParams))
                .build();

        // Returns once the purchase screen is launched or refused; the purchase outcome itself
        // arrives later in onPurchasesUpdated.
        BillingResult result = mBillingClient.launchBillingFlow(mActivity, flowParams);

        int responseCode = result.getResponseCode();
        log("launchBillingFlow result: " + responseCode + ", subCode: " + result.getResponseCode());
        // A refused launch reports status 2 here, after status 0 was already sent above.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            log("Failed to launch billing flow: " + result.getDebugMessage());
            UtilityHelper.googlePayResult(2, mPendingProductId, "", "");
        }
    }

    /**
     * OK with a list processes each purchase, USER_CANCELED sends status 3, and anything else, OK
     * with a null list included, sends status 2.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                    List<Purchase> purchases) {
        log("onPurchasesUpdated: " + billingResult.getResponseCode());

        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            UtilityHelper.googlePayResult(3, mPendingProductId, "", "");
        } else {
            UtilityHelper.googlePayResult(2, mPendingProductId, "", "");
        }

        // Cleared on every outcome, so a later setup or details callback does not relaunch a
        // finished purchase.
        mPendingProductId = "";
    }

    /**
     * Consumes purchased but unacknowledged items and then sends status 4; already acknowledged
     * ones get status 1 without consuming; pending ones are only logged and other states are
     * ignored.
     */
    private void handlePurchase(Purchase purchase) {
        log("handlePurchase: " + purchase.getProducts() + ", state=" + purchase.getPurchaseState());

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase so the product can be bought again
            if (!purchase.isAcknowledged()) {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        log("consume response: " + billingResult.getResponseCode());
                        // Reports only the first product of the purchase, mapped back to its local
                        // ID, and sends status 4 whatever the consume response code is.
                        String productId = purchase.getProducts().get(0);
                        UtilityHelper.googlePayResult(4, skuToProductId(productId),
                                purchase.getOrderId(), purchase.getOriginalJson());
                    }
                });
            } else {
                // Status 1 carries the same product, order ID and JSON arguments as the consume
                // path.
                UtilityHelper.googlePayResult(1, skuToProductId(purchase.getProducts().get(0)),
                        purchase.getOrderId(), purchase.getOriginalJson());
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // No status is sent for a pending purchase.
            log("Purchase pending for: " + purchase.getProducts());
        }
    }

    /**
     * Reverse lookup by linear scan of the map values: "supermii_google_gold3" returns
     * "supermii_gold3", and an unknown Play ID returns the empty string.
     */
    private String skuToProductId(String googleId) {
        for (Map.Entry<String, String> entry : mProductToGoogleId.entrySet()) {
            if (entry.getValue().equals(googleId)) {
                return entry.getKey();
            }
        }
        return "";
    }

    private void log(String msg) {
        // Logs unconditionally, unlike the login and ad managers, which check an mIsLogable flag.
        Log.i(TAG, msg);
    }
}
