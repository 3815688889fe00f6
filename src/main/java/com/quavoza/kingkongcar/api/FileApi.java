/*
 * Uploads local files to the file server. Each method wraps the file as a multipart part named
 * uploadFiles, keeping the file's own name, and sends it through an upload endpoint of
 * AppApiInterface created against the file base URL. Results go to the caller's observer.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.bean.AppFile;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.observer.BaseHttpObserver;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileApi extends ApiBase {

    private static volatile FileApi instance;

    AppApiInterface alarmInterface = retrofit.create(AppApiInterface.class);

    protected FileApi() {
        super(Domain.BASE_URL_FILE);
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads from each creating an
     * instance.
     */
    public static FileApi getInstance() {
        if (instance == null) {
            synchronized (FileApi.class) {
                if (instance == null) {
                    instance = new FileApi();
                }
            }
        }
        return instance;
    }

    /**
     * Dropping the instance makes the next getInstance build a new one, with a new interface proxy
     * created from that instance's retrofit.
     */
    public static void clearInstance(){
        instance = null;
    }

    public void upFile(File file, BaseHttpObserver<BaseResultResponse<AppFile>> observer) {
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part md = MultipartBody.Part.createFormData("uploadFiles", file.getName(), fileRQ);
        ApiSubscribe(alarmInterface.upFile(md), observer);
    }

    public void upOrderFile(File file, BaseHttpObserver<BaseResultResponse<AppFile>> observer) {
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part md = MultipartBody.Part.createFormData("uploadFiles", file.getName(), fileRQ);
        ApiSubscribe(alarmInterface.upOrderFile(md), observer);
    }
}
