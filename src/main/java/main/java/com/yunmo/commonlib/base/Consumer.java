/*
 * A one-method callback that receives a single value.
 */
package main.java.com.yunmo.commonlib.base;

/**
 * Takes one value, e.g. the result of an upload.
 */
public interface Consumer<T> {
    void accept(T t);
}
