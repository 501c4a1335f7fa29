/*
 * Adds no fields to ErrorCheckResponse; only the inherited error fields are read.
 */
package com.ixrotra.livelaw.network.response;

public class BookmarkNewsResponse extends ErrorCheckResponse{
    public BookmarkNewsResponse() {
        super();
    }
}
