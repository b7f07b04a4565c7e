package com.dormetro.notebook;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dormetro.notebook";
  public static final String BUILD_TYPE = "release";
  public static final String BUCKET_NAME_IMAGE = "notebook-media-v2/images";
  public static final String BUCKET_NAME_VIDEO = "notebook-media-v2/videos";
  public static final String AMAZON_BASE_URL = "https://s3.eu-west-2.amazonaws.com/notebook-media-v2/";
  public static final String AMAZON_TEST_BASE_URL = "https://s3.eu-west-2.amazonaws.com/notebook-media-v3/";
  public static final String TEST_BUCKET = "notebook-media-v3";
  public static final String COGNITO_POOL_ID = "COGNITO_POOL_ID_PLACEHOLDER";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "2.1.3";
}
