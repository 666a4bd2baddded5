package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's response model: the body that a request delivered (null when it failed
 * before one arrived).
 */
public class Response<T> {
    /**
     * Only the body is kept, whereas OkGo's Response also carries the status code, headers and
     * exception.
     */
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
