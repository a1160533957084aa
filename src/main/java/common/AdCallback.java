package common;

/**
 * Result of an ad request made through AdApplication.showAd.
 */
public interface AdCallback {

    /**
     * No ad was shown for the request.
     */
    void onNoAd();
}
