package com.dravatra.s3upload;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.dravatra.model.InitialiseModel;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

/**
 * Amazon S3 access for the photo and signature uploads, with the key, secret and bucket of the
 * saved "initialise_model". The system property dravatra.s3Endpoint, when set, points the client
 * at another S3 endpoint (e.g. a local stand-in). Buckets are addressed path-style
 * (endpoint/bucket/key).
 */
public class S3Utils {

    /** System property naming the S3 endpoint URL to use instead of Amazon's. */
    public static final String S3_ENDPOINT_PROPERTY = "dravatra.s3Endpoint";

    private S3Utils() {
    }

    /**
     * Never null. Before an initialise_model is saved, the client carries empty credentials and
     * no default bucket, so uploads fail only when they are made.
     */
    public static TransferUtility getTransferUtility(Context context) {
        InitialiseModel model = null;
        String json = GstiUtil.getSavedPreferences(context, "initialise_model");
        if (!TextUtils.isEmpty(json)) {
            try {
                model = new Gson().fromJson(json, InitialiseModel.class);
            } catch (RuntimeException e) {
                model = null;
            }
        }
        String accessKey = model != null && model.getAmazonS3AccessKey() != null ? model.getAmazonS3AccessKey() : "";
        String secretKey = model != null && model.getAmazonS3SecretAccessKey() != null ? model.getAmazonS3SecretAccessKey() : "";
        String bucket = model != null ? model.getAmazonS3BucketName() : null;

        AmazonS3Client s3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey),
                Region.getRegion(Regions.US_EAST_1));
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        String endpoint = System.getProperty(S3_ENDPOINT_PROPERTY);
        if (!TextUtils.isEmpty(endpoint)) {
            s3Client.setEndpoint(endpoint);
        }
        return TransferUtility.builder()
                .s3Client(s3Client)
                .context(context.getApplicationContext())
                .defaultBucket(bucket)
                .build();
    }
}
