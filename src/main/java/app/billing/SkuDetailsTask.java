/*
 * Runs one of two unrelated jobs, chosen by kind, which each constructor fixes: 0 for a SKU
 * details query and 1 for reporting a finished download. The four Object fields hold different
 * types for each kind, so call() casts them back according to kind. For a query, the SKU list goes
 * to the billing service in chunks and each response is parsed into SkuDetails. The callback then
 * receives one status plus the collected list, or null. For a download, call() builds an optional
 * exception from the status code and returns whatever the download callback returns.
 */
package app.billing;

import android.os.Bundle;

import adapter.SkuResponseAdapter;

import billing.BillingClientCore;
import billing.BillingLogs;
import billing.BillingStatuses;
import billing.PendingParams;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzs;
import com.oblavex.litdownloader.library.DownloadAdapter;
import com.oblavex.litdownloader.library.DownloadErrors;
import com.oblavex.litdownloader.library.DownloadException;
import com.oblavex.litdownloader.library.DownloadRunner;
import com.oblavex.litdownloader.library.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class SkuDetailsTask implements Callable {
    /**
     * Picks the branch in call(): the billing constructor sets 0 and the download constructor sets
     * 1.
     */
    public final int kind;
    /**
     * Holds the billing client for kind 0 and the download callback for kind 1. The next three
     * fields hold the SKU type, SKU list and result callback for kind 0, and the status code,
     * download task and runner for kind 1.
     */
    public final Object client;
    public final Object skuType;
    public final Object skuList;
    public final Object listener;

    /**
     * The list must hold String SKU IDs, because each sublist is copied into an ArrayList<String>
     * and sent as ITEM_ID_LIST.
     */
    public SkuDetailsTask(BillingClientCore billingClient, String str, List list, SkuResponseAdapter callback) {
        this.kind = 0;
        this.client = billingClient;
        this.skuType = str;
        this.skuList = list;
        this.listener = callback;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    BillingClientCore billingClient = (BillingClientCore) this.client;
                    String str = (String) this.skuType;
                    List list = (List) this.skuList;
                    SkuResponseAdapter callback = (SkuResponseAdapter) this.listener;
                    billingClient.getClass();
                    ArrayList arrayList = new ArrayList<>();
                    // With an empty list the loop exits at once, giving response code 0, an empty
                    // message and an empty result list.
                    int size = list.size();
                    int i = 0;
                    String message;
                    int responseCode;
                    // Query the SKUs in chunks of 20
                    while (true) {
                        if (i >= size) {
                            message = "";
                            responseCode = 0;
                            break;
                        }
                        // Chunk ends are clamped to size. With 45 SKUs the loop sends [0,20) and
                        // [20,40), then [40,45), because next = 60 exceeds 45 and end becomes 45.
                        int next = i + 20;
                        int end = next > size ? size : next;
                        ArrayList<String> chunk = new ArrayList<>(list.subList(i, end));
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("ITEM_ID_LIST", chunk);
                        bundle.putString("playBillingLibraryVersion", billingClient.libraryVersion);
                        // Leaving this labeled block by break query, or by falling through to
                        // response code 4, discards every gathered result through arrayList = null
                        // below.
                        query: {
                            Bundle response;
                            try {
                                // The extended call uses API level 10 and a bundle of extra
                                // parameters; otherwise the older call uses API level 3 and sends
                                // no extra parameters.
                                if (billingClient.extendedApiSupported) {
                                    zzs service = billingClient.service;
                                    String packageName = billingClient.context.getPackageName();
                                    int apiVersion = billingClient.apiVersion;
                                    PendingParams purchaseFlags = billingClient.pendingPurchasesParams;
                                    boolean pendingPurchases = purchaseFlags.oneTimeEnabled;
                                    // Subscriptions get pending purchases only when the client
                                    // reports subscription support and the pending params enable
                                    // them. Unlike the one-time flag, this does not also require
                                    // apiVersion >= 9.
                                    boolean pendingSubscriptions = billingClient.subscriptionsSupported
                                            && purchaseFlags.subscriptionsEnabled;
                                    String version = billingClient.libraryVersion;
                                    Bundle extraParams = new Bundle();
                                    if (apiVersion >= 9) {
                                        extraParams.putString("playBillingLibraryVersion", version);
                                    }
                                    if (apiVersion >= 9 && pendingPurchases) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (pendingSubscriptions) {
                                        extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                    }
                                    response = service.zzl(10, packageName, str, bundle, extraParams);
                                } else {
                                    response = billingClient.service.zzk(3, billingClient.context.getPackageName(),
                                            str, bundle);
                                }
                            } catch (Exception e) {
                                // A failure in either remote call ends the query with code -1, a
                                // disconnection message and a null list.
                                zzb.zzl("BillingClient",
                                        "querySkuDetailsAsync got a remote exception (try to reconnect).", e);
                                billingClient.logFailure(BillingLogs.create(43, 8,
                                        BillingStatuses.serviceDisconnected));
                                message = "Service connection is disconnected.";
                                responseCode = -1;
                                break query;
                            }
                            // This default message covers both the null-response and null-list
                            // paths, which both end at code 4 with a null list.
                            message = "Item is unavailable for purchase.";
                            if (response == null) {
                                zzb.zzk("BillingClient", "querySkuDetailsAsync got null sku details list");
                                billingClient.logFailure(BillingLogs.create(44, 8,
                                        BillingStatuses.itemUnavailable));
                            } else {
                                // A bundle without DETAILS_LIST is read for its own code and
                                // message. A nonzero code is passed on unchanged, while code 0
                                // becomes error 6 because no list came with it.
                                if (!response.containsKey("DETAILS_LIST")) {
                                    responseCode = zzb.zzb(response, "BillingClient");
                                    message = zzb.zzg(response, "BillingClient");
                                    if (responseCode != 0) {
                                        zzb.zzk("BillingClient", "getSkuDetails() failed. Response code: " + responseCode);
                                        billingClient.logFailure(BillingLogs.create(23, 8,
                                                BillingStatuses.of(responseCode, message)));
                                        // This unlabeled break leaves the while loop rather than
                                        // the query block. So arrayList survives, and the callback
                                        // gets the error status together with any SKU details
                                        // gathered from earlier chunks.
                                        break;
                                    }
                                    zzb.zzk("BillingClient",
                                            "getSkuDetails() returned a bundle with neither an error nor a detail list.");
                                    billingClient.logFailure(BillingLogs.create(45, 8,
                                            BillingStatuses.of(6, message)));
                                    responseCode = 6;
                                    // As above, the loop ends here with code 6, and results from
                                    // earlier chunks are kept.
                                    break;
                                }
                                ArrayList<String> stringArrayList = response.getStringArrayList("DETAILS_LIST");
                                if (stringArrayList != null) {
                                    // Each entry is a JSON string. One that fails to parse aborts
                                    // the whole query with code 6 and a null list, dropping the
                                    // entries parsed before it.
                                    for (int j = 0; j < stringArrayList.size(); j++) {
                                        String json = stringArrayList.get(j);
                                        SkuDetails skuDetails;
                                        try {
                                            skuDetails = new SkuDetails(json);
                                        } catch (JSONException e) {
                                            zzb.zzl("BillingClient",
                                                    "Got a JSON exception trying to decode SkuDetails.", e);
                                            message = "Error trying to decode SkuDetails.";
                                            billingClient.logFailure(BillingLogs.create(47, 8,
                                                    BillingStatuses.of(6, "Error trying to decode SkuDetails.")));
                                            responseCode = 6;
                                            break query;
                                        }
                                        zzb.zzj("BillingClient", "Got sku details: ".concat(skuDetails.toString()));
                                        arrayList.add(skuDetails);
                                    }
                                    // Only a chunk whose details list was fully read moves the
                                    // loop on to the next chunk.
                                    i = next;
                                    continue;
                                }
                                zzb.zzk("BillingClient", "querySkuDetailsAsync got null response list");
                                billingClient.logFailure(BillingLogs.create(46, 8,
                                        BillingStatuses.itemUnavailable));
                            }
                            responseCode = 4;
                        }
                        // Reached only after leaving the query block early or after code 4, so
                        // these failures always report a null list.
                        arrayList = null;
                        break;
                    }
                    // Reached when every chunk succeeded with code 0, after an error break that
                    // keeps partial results, or after the null assignment above; the task itself
                    // always returns null.
                    callback.onResult(BillingStatuses.of(responseCode, message), arrayList);
                    return null;
                }
            default:
                {
                    DownloadAdapter downloadCallback = (DownloadAdapter) this.client;
                    Integer code = (Integer) this.skuType;
                    // Codes up to 8192 give a null exception. A larger code gets an exception
                    // whose message appends the text that DownloadErrors.messages holds for that
                    // code.
                    DownloadException exception = code.intValue() <= 8192 ? null
                            : new DownloadException(code.intValue(),
                                    "failed , cause:" + (String) DownloadErrors.messages.get(code.intValue()));
                    DownloadTask downloadTask = (DownloadTask) this.skuList;
                    // The callback receives the exception along with the task's file URI and URL
                    // and the runner's tag. Its return value becomes the result of call().
                    return downloadCallback.onResult(exception, downloadTask.getFileUri(), downloadTask.getUrl(),
                            ((DownloadRunner) this.listener).tag);
                }
        }
    }

    /**
     * Stores runner in listener, the callback in client, the code in skuType and the task in
     * skuList, matching the casts in the kind 1 branch.
     */
    public SkuDetailsTask(DownloadRunner runner, DownloadAdapter downloadCallback, Integer num,
            DownloadTask downloadTask) {
        this.kind = 1;
        this.listener = runner;
        this.client = downloadCallback;
        this.skuType = num;
        this.skuList = downloadTask;
    }
}
