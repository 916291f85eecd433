package unnamed;

import com.renranex.roar.result.BaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's Retrofit callbacks. A body whose code is 0 (or a body that is no BaseResult)
 * goes to onSuccess; a body with another code goes to onFail(body) and then onFail(code). A
 * response without a body passes its HTTP status to onFail(code), and a failed call passes
 * NETWORK_ERROR. Subclasses that override onResponse or onFailure call super to keep this.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * The code passed to onFail(int) when the call failed without a response.
     */
    private static final int NETWORK_ERROR = -1;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body == null) {
            onFail(response.code());
            return;
        }
        int code = body instanceof BaseResult ? ((BaseResult) body).getCode() : 0;
        if (code == 0) {
            onSuccess(body);
        } else {
            onFail(body);
            onFail(code);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(NETWORK_ERROR);
    }

    /**
     * The body of a response whose code is 0; never null.
     */
    public void onSuccess(T result) {
    }

    /**
     * The body of a response whose code is not 0; never null.
     */
    public void onFail(T result) {
    }

    /**
     * The server code of a failed result, the HTTP status of a response without a body, or
     * NETWORK_ERROR.
     */
    public void onFail(int code) {
    }
}
