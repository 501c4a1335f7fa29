/*
 * Wraps the list of Buzz items under the JSON key buzz with the inherited error fields; the list
 * is null when the key is absent.
 */
package com.ixrotra.livelaw.network.response;

import com.ixrotra.livelaw.network.models.Buzz;

import java.util.List;

public class BuzzListResponse extends ErrorCheckResponse {

    private List<Buzz> buzz;

    public BuzzListResponse() {
    }

    public List<Buzz> getBuzz() {
        return buzz;
    }

    public void setBuzz(List<Buzz> buzz) {
        this.buzz = buzz;
    }
}
