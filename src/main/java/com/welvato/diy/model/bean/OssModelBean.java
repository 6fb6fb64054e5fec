/*
 * Holds temporary object-storage credentials and locations: a status code, a security token, key
 * id and secret, bucket, endpoint, expiration, and callback, upload and return URLs. The field
 * names start with capitals, so each setter assigns its field without "this." because the
 * lowercase parameter does not hide it. Expiration is kept as a String, so any expiry check has to
 * parse it first.
 */
package com.welvato.diy.model.bean;

/**
 * oss临时授权信息的实体类
 */

public class OssModelBean {

    private int status;
    private String SecurityToken;
    private String BucketName;
    private String AccessKeyId;
    private String Endpoint;
    private String AccessKeySecret;
    private String Expiration;
    private String CallbackUrl;
    private String UploadUrl;
    private String ReturnUrl;


    public String getReturnUrl() {
        return ReturnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        // No "this." is needed because parameter returnUrl differs in case from field ReturnUrl,
        // and Java names are case-sensitive; the other setters rely on the same rule.
        ReturnUrl = returnUrl;
    }


    public String getUploadUrl() {
        return UploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        UploadUrl = uploadUrl;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }


    public String getCallbackUrl() {
        return CallbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        CallbackUrl = callbackUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBucketName() {
        return BucketName;
    }

    public void setBucketName(String bucketName) {
        BucketName = bucketName;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }
}
