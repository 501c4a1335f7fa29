package com.ixrotra.livelaw.network.response;

/**
 * Account deletion result: only the inherited error state.
 */
public class DeleteAccountResponse extends ErrorCheckResponse {
}
