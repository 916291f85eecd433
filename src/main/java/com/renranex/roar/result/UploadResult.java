package com.renranex.roar.result;

/**
 * Answer of an image upload (LoginRepository.uploadImage). Java, because its Kotlin caller reads
 * getUrl() as a method.
 */
public class UploadResult extends BaseResult {

    /**
     * 上传后的图片url. Empty or missing counts as a failed upload.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
