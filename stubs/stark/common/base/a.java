package stark.common.base;

/** Stand-in for an outside library's result callback. */
public interface a<T> {
    void onResult(boolean isSuccess, String msg, T data);
}
