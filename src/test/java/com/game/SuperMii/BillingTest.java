/*
 * Checks the Google Play purchase path as native sees it. UtilityHelper.GooglePay reports each
 * stage through nativeSetGooglePayResult, and the test reads those reports back with natives(). A
 * purchase first reports receiveproduce, then cancel, error or checkorder; checkorder carries the
 * order id and the receipt JSON. A purchase already held before start is reported while start
 * runs.
 */
package com.game.SuperMii;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class BillingTest extends GameTestCase {
    private static final String P = "nativeSetGooglePayResult(";

    /**
     * Drains every recorded native call and keeps only the pay results, so any other calls are
     * lost. The bare calls to pays() in the tests discard what start reported.
     */
    private static List<String> pays() {
        return natives().stream().filter(s -> s.startsWith(P)).collect(Collectors.toList());
    }

    @Test
    public void payCancelledOrUnknown() {
        start();
        assertTrue(UtilityHelper.IsSupportPay());
        pays();
        UtilityHelper.GooglePay("supermii_gold1");
        assertEquals(asList(P + "receiveproduce, supermii_gold1, , )", P + "cancel, supermii_gold1, , )"), pays());
        UtilityHelper.GooglePay("no_such_item");
        assertEquals(asList(P + "error, no_such_item, , )"), pays());
    }

    @Test
    public void paidFlow() {
        start();
        pays();
        BillingClient.payNextFlow("GPA.1");
        UtilityHelper.GooglePay("supermii_gold2");
        List<String> got = pays();
        assertEquals(2, got.size());
        assertEquals(P + "receiveproduce, supermii_gold2, , )", got.get(0));
        String done = got.get(1);
        assertTrue(done, done.startsWith(P + "checkorder, supermii_gold2, GPA.1, {"));
        // The receipt names supermii_google_gold2 while native is told supermii_gold2, so the
        // game's product id and the store's id differ.
        assertTrue(done, done.contains("\"orderId\":\"GPA.1\"") && done.contains("\"productId\":\"supermii_google_gold2\""));
    }

    @Test
    public void heldPurchaseConsumedAtStart() {
        Purchase held = BillingClient.holdPurchase("supermii_google_gold3", "GPA.2");
        start();
        assertEquals(asList(P + "checkorder, supermii_gold3, GPA.2, " + held.getOriginalJson() + ")"), pays());
    }
}
