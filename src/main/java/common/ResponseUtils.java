package common;

import com.fenrevel.market.bean.request.EntityResponseBean;

/**
 * 接口返回结果判断
 */
public class ResponseUtils {

    /**
     * Same rule as BaseRequest.isSuccess: only code 100000 counts, and a missing response does not.
     */
    public static boolean isSuccess(EntityResponseBean bean) {
        return bean != null && bean.code == 100000;
    }
}
