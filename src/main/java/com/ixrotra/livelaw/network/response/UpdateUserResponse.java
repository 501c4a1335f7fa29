/*
 * Declares no members and carries only what RegistrationResponse declares.
 */
package com.ixrotra.livelaw.network.response;

public class UpdateUserResponse extends RegistrationResponse {
}
