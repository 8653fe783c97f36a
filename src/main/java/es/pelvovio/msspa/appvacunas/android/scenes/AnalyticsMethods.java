/*
 * Contract for screens that supply the name logged as a content view.
 */
package es.pelvovio.msspa.appvacunas.android.scenes;

public interface AnalyticsMethods {
    String getContentName();
}
