package callback;

import com.sylabex.ofo.network.ApiException;
import com.sylabex.ofo.network.IResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback for calls answering with the backend's IResult envelope: a successful
 * answer (HTTP 2xx and result 0) hands its data to onSuccess; anything else reaches onFailure as an
 * ApiException with the server's code and message (the HTTP status when there is no envelope).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ResultCallback implements Callback {

    public abstract void onSuccess(Call call, Object data);

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        if (response.isSuccessful() && body instanceof IResult && ((IResult) body).getResult() == 0) {
            onSuccess(call, ((IResult) body).getData());
            return;
        }
        if (body instanceof IResult) {
            IResult result = (IResult) body;
            onFailure(call, new ApiException(result.getResult(), result.getMessage()));
        } else {
            onFailure(call, new ApiException(response.code(), response.message()));
        }
    }
}
