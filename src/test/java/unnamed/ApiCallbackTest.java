/*
 * Checks how ApiCallback routes Retrofit replies to its hooks by calling onResponse and onFailure
 * directly with a null call and recording each hook call in order.
 */
package unnamed;

import com.renranex.roar.result.BaseResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;

public class ApiCallbackTest {

    /**
     * Logs each hook as text so the whole order can be compared as one string.
     */
    private static class Recorder extends ApiCallback<BaseResult> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(BaseResult result) {
            calls.add("success " + result.getCode());
        }

        @Override
        public void onFail(BaseResult result) {
            calls.add("fail body " + result.getServerMsg());
        }

        @Override
        public void onFail(int code) {
            calls.add("fail " + code);
        }
    }

    private static BaseResult result(int code, String msg) {
        BaseResult result = new BaseResult();
        result.setCode(code);
        result.setServerMsg(msg);
        return result;
    }

    @Test
    public void routesByServerCodeHttpStatusAndNetworkFailure() {
        Recorder recorder = new Recorder();
        recorder.onResponse(null, Response.success(result(0, null)));
        // A body with code 401 reaches both onFail overloads, the body one first and then the code
        // one; the HTTP 500 gives only its status, and a network failure gives -1.
        recorder.onResponse(null, Response.success(result(401, "expired")));
        recorder.onResponse(null, Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        recorder.onFailure(null, new IOException());
        assertEquals("[success 0, fail body expired, fail 401, fail 500, fail -1]", recorder.calls.toString());
    }
}
