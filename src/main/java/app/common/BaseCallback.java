package app.common;

import com.sylabex.ofo.network.ApiException;
import com.sylabex.ofo.network.IResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback for the backend's IResult envelope: a successful envelope hands its data to
 * onResponse(call, data); an unsuccessful one, or an HTTP error, goes to onFailure as an
 * ApiException with the envelope's (or the HTTP) code and message.
 */
public abstract class BaseCallback<T> implements Callback<IResult<T>> {

    public abstract void onResponse(Call<IResult<T>> call, T data);

    @Override
    public abstract void onFailure(Call<IResult<T>> call, Throwable th);

    @Override
    public final void onResponse(Call<IResult<T>> call, Response<IResult<T>> response) {
        IResult<T> body = response.body();
        if (response.isSuccessful() && body != null && body.getSuccess()) {
            onResponse(call, body.getData());
        } else if (body != null) {
            onFailure(call, new ApiException(body.getResult(), body.getMessage()));
        } else {
            onFailure(call, new ApiException(response.code(), response.message()));
        }
    }
}
