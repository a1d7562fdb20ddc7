// Stand-in for Google Play Billing's client: no Play store here, so it answers from a local store that only tests fill, and every billing flow ends unpaid unless a test pays the next one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Answers (other than launchBillingFlow's return value) are posted to the main looper.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    /** Purchases the store holds until they are consumed. */
    private static final List<Purchase> sStore = new ArrayList<>();
    /** Order id of the next flow's purchase, set only by a test; null leaves the flow unpaid. */
    private static String sNextOrderId;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the store holds a paid, unacknowledged purchase of productId (a Play product
     * id), as if bought before the app started. Consuming it takes it out of the store.
     */
    public static Purchase holdPurchase(String productId, String orderId) {
        Purchase purchase = newPurchase(productId, orderId);
        sStore.add(purchase);
        return purchase;
    }

    /** For tests only: the next billing flow, and only that one, ends paid with this order id. */
    public static void payNextFlow(String orderId) {
        sNextOrderId = orderId;
    }

    private static Purchase newPurchase(String productId, String orderId) {
        try {
            String token = UUID.nameUUIDFromBytes((orderId + "/" + productId)
                    .getBytes(StandardCharsets.UTF_8)).toString();
            return new Purchase(new JSONObject()
                    .put("orderId", orderId)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("acknowledged", false)
                    .toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        mHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** One ProductDetails for each product asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId()));
        }
        QueryProductDetailsResult result = new QueryProductDetailsResult(details);
        mHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), result));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> held = new ArrayList<>(sStore);
        mHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), held));
    }

    /**
     * Returns OK; the purchases listener then gets USER_CANCELED and no purchases, unless a test
     * paid this flow: then it gets OK and the new purchase, which the store holds until consumed.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String orderId = sNextOrderId;
        sNextOrderId = null;
        if (orderId == null) {
            mHandler.post(() -> mListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        } else {
            Purchase purchase = newPurchase(params.getProductDetails().getProductId(), orderId);
            sStore.add(purchase);
            mHandler.post(() -> mListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** Takes the purchase with the token out of the store. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        sStore.removeIf(purchase -> purchase.getPurchaseToken().equals(token));
        mHandler.post(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), token));
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
