/*
 * Receives either a typed success result or an untyped failure error.
 */
package es.pelvovio.msspa.appvacunas.android.data;

public interface BusinessCallback<T> {
    void success(T result);

    void failure(Object error);
}
