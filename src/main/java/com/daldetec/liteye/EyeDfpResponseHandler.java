/*
 * Callback that parses a JSON response body into an IResult of EyeDfpId and updates the shared
 * EyeConnector. A non-empty device id sets its id and expiry, clears fetching and saves the data
 * as JSON under "eye_id". An empty body, missing data or id, or any parse exception calls
 * retryFetch instead. It always returns null.
 */
package com.daldetec.liteye;

import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.I_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylabex.ofo.network.IResult;

import kotlin.jvm.functions.Function1;

public final class EyeDfpResponseHandler implements Function1 {
    public final EyeConnector state;

    public EyeDfpResponseHandler(EyeConnector state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object body) {
        String resp = (String) body;
        EyeConnector instance = this.state;
        I_2 logger = LitEyeSupport.logger;
        if (TextUtils.isEmpty(resp)) {
            logger.k("LitEye", "watch() ==> resp is empty...");
            instance.retryFetch();
        } else {
            try {
                // An anonymous TypeToken keeps the generic argument, so Gson builds EyeDfpId data
                // instead of a map.
                IResult<EyeDfpId> result = new Gson().fromJson(resp, new TypeToken<IResult<EyeDfpId>>() { }.getType());
                if (result != null && result.getData() != null && !TextUtils.isEmpty(((EyeDfpId) result.getData()).getDfpId())) {
                    EyeDfpId data = (EyeDfpId) result.getData();
                    instance.dfpId = data.getDfpId();
                    instance.expireTime = data.getExp();
                    instance.fetching = false;
                    instance.storage.putString("eye_id", new Gson().toJson(data));
                } else {
                    instance.retryFetch();
                }
            } catch (Exception e) {
                // Malformed JSON lands here and is retried like an empty response.
                instance.retryFetch();
                logger.k("LitEye", "watch()==> call ==> detect is empty...");
            }
        }

        return null;
    }

}
