package common;

import com.ss.android.bean.VPNDataBean;

public interface VpnCheckCallback {
    void onResult(boolean isSuccess, VPNDataBean data);
}
