package app.ads;

/** Callback that receives a boolean result. */
public interface InitCallback {
    /**
     * The callback gets a single boolean result.
     */
    void onResult(boolean success);
}
