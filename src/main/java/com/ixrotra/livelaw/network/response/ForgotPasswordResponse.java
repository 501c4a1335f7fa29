/*
 * Declares no members, so it carries exactly what RegistrationResponse declares.
 */
package com.ixrotra.livelaw.network.response;

public class ForgotPasswordResponse extends RegistrationResponse {
}
