package com.ixrotra.livelaw.network.response;

/**
 * Sign-up (e-mail or Google) result: the same user fields as a login; a non-null email means success.
 */
public class RegistrationResponse extends LoginResponse {
}
