/*
 * Creates the BookApi implementation once from the Retrofit instance RemoteHelper owns, so every
 * caller of getApi goes through the same client and its token interceptor.
 */
package com.ok100.okreader.model.remote;

/**
 * 网络请求入口: RemoteRepository.getInstance().getApi()
 */
public class RemoteRepository {

    private static RemoteRepository sInstance;
    private BookApi mBookApi;

    private RemoteRepository() {
        // Creating this repository also builds RemoteHelper's client if that has not happened yet.
        mBookApi = RemoteHelper.getInstance().getRetrofit().create(BookApi.class);
    }

    public static RemoteRepository getInstance() {
        if (sInstance == null) {
            synchronized (RemoteRepository.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        return sInstance;
    }

    public BookApi getApi() {
        return mBookApi;
    }
}
