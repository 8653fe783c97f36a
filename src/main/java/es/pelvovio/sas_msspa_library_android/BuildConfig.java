package es.pelvovio.sas_msspa_library_android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "es.pelvovio.sas_msspa_library_android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String LIBRARY_PACKAGE_NAME = "es.pelvovio.sas_msspa_library_android";
  // The setting msspa.host points the MSSPA services at another host.
  public static final String MSSPA_HOST = System.getProperty("msspa.host", "https://services.example:9443");
}
