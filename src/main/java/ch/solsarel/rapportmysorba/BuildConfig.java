package ch.solsarel.rapportmysorba;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.solsarel.rapportmysorba_beta";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2170;
  public static final String VERSION_NAME = "2.12.24";
}
