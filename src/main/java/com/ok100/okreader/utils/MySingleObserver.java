/*
 * Raw-typed SingleObserver with empty default callbacks, so subclasses override only the ones they
 * need. Errors are silently dropped unless onError is overridden.
 */
package com.ok100.okreader.utils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class MySingleObserver<T> implements SingleObserver {
    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onSuccess(@NotNull Object o) {

    }

    @Override
    public void onError(@NotNull Throwable e) {

    }
}
